/*
 * Checks the counts screen shown in MainActivity against the server's tallies under Robolectric.
 * The first test registers three children and marks one vaccinated directly through Device.api(),
 * using the token saved by sign-in. It then opens the counts from the menu and reads both labels.
 * The second test leaves the counts for the register screen as the connection drops and checks the
 * toast.
 */
package com.zalrilia.missingkidsvacination;

import static com.zalrilia.missingkidsvacination.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zalrilia.missingkidsvacination.fragments.StatsFragment;
import com.zalrilia.missingkidsvacination.models.User.UpdateChildDataModel;
import com.zalrilia.missingkidsvacination.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {
    @Test
    public void countsShowWhatTheServerCounts() throws Exception {
        Device.server();
        MainActivity main = Device.signIn();
        Device.registerChild("Ali");
        Device.registerChild("Bilal");
        UpdateChildDataModel vaccinated = new UpdateChildDataModel();
        vaccinated.setId(Device.registerChild("Zara"));
        // Only the Id is set on the update; ApiServer matches the child by Id, and the counts read
        // nothing but Is_Vaccinated.
        Device.api().MarkChildAsVaccinated(new SharedPref(main).GetToken(), vaccinated).execute();

        shadowOf(main).clickMenuItem(R.id.menuCounts);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof StatsFragment);
        TextView nvc = main.findViewById(R.id.NVC), vc = main.findViewById(R.id.VC);
        waitFor(() -> nvc.getText().toString().endsWith(": 1"));
        // Three children are registered and one is marked, so the server counts nv 1 and nvc 3 - 1
        // = 2. The view with id NVC shows the vaccinated 1, while VC shows the non-vaccinated 2.
        assertEquals("VACCINATED CHILD COUNT : 1", nvc.getText().toString());
        assertEquals("NON-VACCINATED CHILD COUNT : 2", vc.getText().toString());
    }

    @Test
    public void aDroppedConnectionAfterLeavingTheCountsOnlyTellsTheScreenLeftFor() throws Exception {
        Device.server();
        MainActivity main = Device.signIn();
        Device.leaveAsTheConnectionDrops(main, R.id.menuCounts, R.id.menuRegisterChild);
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
    }
}
