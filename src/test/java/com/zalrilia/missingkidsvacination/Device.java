package com.zalrilia.missingkidsvacination;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;


import com.zalrilia.missingkidsvacination.apiconfig.APIClient;
import com.zalrilia.missingkidsvacination.apiconfig.GetDataService;
import com.zalrilia.missingkidsvacination.models.User.SaveKidDataModel;

import apiserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * What the tests share: the API server's stand-in, started once (on api.port, else a free port) with
 * api.url pointing at it, as the app keeps one Retrofit; the user's typing; waiting for the server's
 * answers; signing in; and leaving a screen before its answer comes.
 */
final class Device {
    static final String USERNAME = "fieldteam", PASSWORD = "polio2026";
    private static ApiServer server;

    static ApiServer server() throws IOException {
        if (server == null) {
            server = ApiServer.start(Integer.getInteger("api.port", 0));
            System.setProperty("api.url", server.url());
        }
        server.reset();
        return server;
    }

    static GetDataService api() {
        return APIClient.getRetrofitInstance().create(GetDataService.class);
    }

    /** Registers a child of age 4 at the stand-in, as another field team would; returns its id. */
    static int registerChild(String name) throws IOException {
        SaveKidDataModel child = new SaveKidDataModel();
        child.setChildName(name);
        child.setFatherName("Father of " + name);
        child.setAge(4);
        child.setAICName("Aslam");
        child.setTeamNo("7");
        child.setCareGiverName("Mother of " + name);
        child.setPresentTown("Ravi Town");
        return api().SaveKid(child).execute().body().getData().getId();
    }

    static void type(EditText field, String text) {
        field.setText(text);
    }

    /** Runs the main looper, where Retrofit hands its answers, until done holds. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Dispatcher calls() {
        return ((OkHttpClient) APIClient.getRetrofitInstance().callFactory()).dispatcher();
    }

    /** Waits until every call on its way has its answer, and the app has handled it. */
    static void waitForTheAnswers() {
        waitFor(() -> calls().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a screen from the menu; it shows at once, before any answer is handled. */
    static void open(MainActivity main, int menuItem) {
        shadowOf(main).clickMenuItem(menuItem);
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** Backs out of the progress dialog, if one shows, and picks another screen from the menu. */
    static void leaveFor(MainActivity main, int menuItem) {
        Dialog progress = ShadowDialog.getLatestDialog();
        if (progress != null)
            progress.cancel();
        open(main, menuItem);
    }

    /** Opens a screen, leaves it for another, and then the connection drops before either is answered. */
    static void leaveAsTheConnectionDrops(MainActivity main, int openItem, int leaveItem) {
        // The stand-in answers one call at a time: while it is held, the calls stay on their way.
        synchronized (server) {
            open(main, openItem);
            leaveFor(main, leaveItem);
            calls().cancelAll();
        }
        waitForTheAnswers();
    }

    /** Signs in through the launcher, allows location, and returns the main screen it opens, its districts in. */
    static MainActivity signIn() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.etUsername), USERNAME);
        type(login.findViewById(R.id.etPassword), PASSWORD);
        login.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> login.isFinishing());
        Intent main = shadowOf(login).getNextStartedActivity();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitForTheAnswers();
        return screen;
    }
}
