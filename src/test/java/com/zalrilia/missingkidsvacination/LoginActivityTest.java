/*
 * Drives LoginActivity against the ApiServer under Robolectric. A correct sign-in must finish the
 * screen, start MainActivity and store a bearer token. An empty or wrong sign-in must show a
 * toast, stay on the screen and store nothing.
 */
package com.zalrilia.missingkidsvacination;

import static com.zalrilia.missingkidsvacination.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalrilia.missingkidsvacination.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void start() throws Exception {
        // Starts the shared ApiServer on first use and resets it before each test.
        Device.server();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String username, String password) {
        Device.type(login.findViewById(R.id.etUsername), username);
        Device.type(login.findViewById(R.id.etPassword), password);
        // performClick runs SignIn at once, but Retrofit hands the answer to the main looper
        // later, so callers have to wait for it.
        login.findViewById(R.id.btnSignIn).performClick();
    }

    @Test
    public void rightCredentialsSaveTheTokenAndOpenTheMainScreen() {
        signIn(Device.USERNAME, Device.PASSWORD);
        // waitFor idles the main looper until onResponse has run and called finish.
        waitFor(() -> login.isFinishing());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token must be "bearer", a space, and 36 characters of hex digits and dashes as the
        // ApiServer issues it; this shows that both parts were joined with the space.
        assertTrue(new SharedPref(login).GetToken().matches("bearer [0-9a-f-]{36}"));
    }

    @Test
    public void emptyOrWrongCredentialsToastAndStay() {
        signIn(Device.USERNAME, "");
        // The empty-field check returns before any call is made, so this toast is already present
        // without waiting.
        assertEquals("Please enter username and password", ShadowToast.getTextOfLatestToast());

        signIn(Device.USERNAME, "wrong");
        // Waits on the toast text rather than a fixed time, because the unsuccessful answer also
        // arrives through the looper.
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals("Wrong username or password"));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // GetToken falls back to the empty string, so this shows that nothing was saved.
        assertEquals("", new SharedPref(login).GetToken());
    }
}
