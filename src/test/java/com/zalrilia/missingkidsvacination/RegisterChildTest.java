/*
 * Drives the child registration form of MainActivity under Robolectric against the ApiServer kept
 * in server, which signIn starts before each test along with a signed-in activity. fillForm picks
 * the missing and current districts, tehsils and UCs through choose, and each pick waits until the
 * spinner below it has loaded its choices. It then types every text field through fillTextFields.
 * The tests press submit and check the toast, the child the server stored, and which fragment or
 * form is shown afterwards. The last test leaves the current places at their star item to check
 * that the form refuses to submit.
 */
package com.zalrilia.missingkidsvacination;

import static com.zalrilia.missingkidsvacination.Device.type;
import static com.zalrilia.missingkidsvacination.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.zalrilia.missingkidsvacination.fragments.StatsFragment;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterChildTest {
    /**
     * Kept so tests can read server.children(), which returns deep copies of the stored children,
     * so asserting on them cannot change the store.
     */
    private ApiServer server;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = Device.server();
        main = Device.signIn();
    }

    private Spinner spinner(int id) {
        return main.findViewById(id);
    }

    /** Picks the item at position and waits until the next spinner holds its choices and the star item. */
    private void choose(int id, int position, int next, int nextChoices) {
        spinner(id).setSelection(position);
        // The count includes the star item at position 0, so nextChoices 2 waits for a count of 3;
        // after this wait, the next choose or setSelection on that spinner picks from its loaded
        // choices rather than an empty list.
        waitFor(() -> spinner(next).getAdapter() != null && spinner(next).getCount() == nextChoices + 1);
    }

    private void fillTextFields() {
        // These typed values are the ones asserted after submit: age "3" arrives as Age 3. No
        // street is typed, so ApiServer.save joins only house "14" and town "Saddar" into "14,
        // Saddar".
        type(main.findViewById(R.id.cvAicName), "Aslam");
        type(main.findViewById(R.id.cvTeamNo), "12");
        type(main.findViewById(R.id.cvNameofChild), "Ali");
        type(main.findViewById(R.id.cvFathersName), "Imran");
        type(main.findViewById(R.id.cvAgeofChild), "3");
        type(main.findViewById(R.id.cvCareGiveName), "Sana");
        type(main.findViewById(R.id.cvmissingHouseNo), "12A");
        type(main.findViewById(R.id.cvmissingTown), "Walton");
        type(main.findViewById(R.id.cvMissingContactNo), "03001234567");
        type(main.findViewById(R.id.cvCurrentHouseNumber), "14");
        type(main.findViewById(R.id.cvCurrentTown), "Saddar");
    }

    private void fillForm() {
        // A count of 4 is the star item plus three districts; the picks below start only once the
        // current district's list has loaded.
        waitFor(() -> spinner(R.id.cvCurrentDistrict).getCount() == 4);
        // Lahore where the child went missing, Rawalpindi where it lives now: both lists are loaded
        // before either tehsil is picked, then both UC lists before either UC.
        choose(R.id.cvMissingDistrict, 1, R.id.cvMissingTehsil, 2);
        // Positions count the star item as 0, so position 1 above gives the missing district code
        // "35" and position 2 here gives the current "37", as asserted below. Tehsils and UCs map
        // the same way, e.g. missing tehsil 2 gives "3502" and its UC 1 gives 350201.
        choose(R.id.cvCurrentDistrict, 2, R.id.cvCurrentTehsil, 2);
        choose(R.id.cvMissingTehsil, 2, R.id.cvMissingUC, 2);
        choose(R.id.cvCurrentTehsil, 1, R.id.cvCurrentUC, 2);
        // No spinner depends on the UCs, so these picks need no wait.
        spinner(R.id.cvMissingUC).setSelection(1);
        spinner(R.id.cvCurrentUC).setSelection(2);
        fillTextFields();
    }

    @Test
    public void submitPostsTheChildWithTheChosenPlacesAndShowsAFreshForm() {
        fillForm();
        // Kept to compare with the name field found after the save: getting a different view that
        // is also empty shows the form was rebuilt.
        EditText form = main.findViewById(R.id.cvNameofChild);
        main.findViewById(R.id.submitbtn).performClick();

        // Waits for the toast carrying the message ApiServer.save answers with, so the child is
        // stored before server.children() is read.
        waitFor(() -> "Child information saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> children = server.children();
        assertEquals(1, children.size());
        JsonObject child = children.get(0);
        assertEquals("Ali", child.get("ChildName").getAsString());
        assertEquals(3, child.get("Age").getAsInt());
        assertEquals("35", child.get("MissingDisCode").getAsString());
        assertEquals("3502", child.get("MissingTehCode").getAsString());
        // District and tehsil codes are compared as strings but UC ids as numbers, matching how
        // each field is read from the stored JSON.
        assertEquals(350201, child.get("MissingUCId").getAsInt());
        assertEquals("37", child.get("PresentDisCode").getAsString());
        assertEquals("3701", child.get("PresentTehCode").getAsString());
        assertEquals(370102, child.get("PresentUCId").getAsInt());
        assertEquals("03001234567", child.get("ContactNo").getAsString());
        assertEquals("12A", child.get("MissingHouseNo").getAsString());
        assertEquals("14, Saddar", child.get("PresentAddress").getAsString());

        EditText fresh = main.findViewById(R.id.cvNameofChild);
        assertNotSame(form, fresh);
        assertEquals("", fresh.getText().toString());
    }

    @Test
    public void leavingBeforeTheSaveIsAnsweredKeepsTheScreenLeftFor() {
        fillForm();
        main.findViewById(R.id.submitbtn).performClick();
        // Leaving for the counts right after submit, then waiting for outstanding answers, checks
        // two things: the save still lands exactly once, and the late answer leaves StatsFragment
        // in content_frame.
        Device.leaveFor(main, R.id.menuCounts);
        Device.waitForTheAnswers();

        assertEquals(1, server.children().size());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof StatsFragment);
    }

    @Test
    public void aStarredPlaceLeftEmptyIsRefusedAndNothingIsPosted() {
        // Only the missing-place spinners are chosen; the current district, tehsil and UC stay at
        // the star item, which the form treats as empty.
        waitFor(() -> spinner(R.id.cvCurrentDistrict).getCount() == 4);
        choose(R.id.cvMissingDistrict, 1, R.id.cvMissingTehsil, 2);
        choose(R.id.cvMissingTehsil, 1, R.id.cvMissingUC, 2);
        spinner(R.id.cvMissingUC).setSelection(1);
        fillTextFields();
        main.findViewById(R.id.submitbtn).performClick();
        waitFor(() -> true);

        assertEquals("Please enter all required (*) data to proceed !", ShadowToast.getTextOfLatestToast());
        // An empty store shows the refused form sent no save.
        assertTrue(server.children().isEmpty());
    }
}
