package com.zalrilia.missingkidsvacination;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: starts the API server's stand-in, points the app at it and
 * launches the launcher activity under Robolectric, then prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = Device.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("API server stand-in at " + server.url() + " (user " + Device.USERNAME + ", password " + Device.PASSWORD + ")");
        System.out.println("Screen " + login.getClass().getSimpleName() + " (" + login.getTitle() + "):");
        print(login.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof EditText)
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        else if (view instanceof TextView && view.isShown())
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
