/*
 * Exercises the non-vaccinated children list of MainActivity under Robolectric. signIn brings up
 * the server and a signed-in activity before each test, and openList selects the list's menu item
 * and returns its RecyclerView once that view exists. The tests then do one of three things:
 * register children through Device and read each row's labels with text, check the no-children
 * view on an empty list, or drop the connection while leaving the list and check the toast.
 */
package com.zalrilia.missingkidsvacination;

import static com.zalrilia.missingkidsvacination.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NonVaccinatedChildrenDataTest {
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // The returned ApiServer is not kept, as no test here reads the server's store.
        Device.server();
        main = Device.signIn();
    }

    private RecyclerView openList() {
        shadowOf(main).clickMenuItem(R.id.menuNonVaccinatedChildren);
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        return main.findViewById(R.id.recyclerView);
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if id names a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachChildIsARowWithItsLabels() throws Exception {
        Device.registerChild("Ali");
        Device.registerChild("Bilal");

        RecyclerView list = openList();
        // Bilal, registered second, is expected at index 1, so this relies on rows keeping
        // registration order; the father and age texts come from what Device.registerChild sends.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals("Child Name : Bilal", text(row, R.id.tvTitle));
        assertEquals("Father's Name : Father of Bilal", text(row, R.id.tvDescription));
        assertEquals("Age : 4", text(row, R.id.tvAge));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.noChildAvialable).getVisibility());
    }

    @Test
    public void anEmptyListShowsNoChildAvailable() {
        openList();
        waitFor(() -> main.findViewById(R.id.noChildAvialable).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDroppedConnectionAfterLeavingTheListOnlyTellsTheScreenLeftFor() {
        Device.leaveAsTheConnectionDrops(main, R.id.menuNonVaccinatedChildren, R.id.menuCounts);
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
    }
}
