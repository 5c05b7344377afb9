/*
 * Runs the child-detail screen end to end. Each test registers a child at the ApiServer, signs in,
 * opens the list and taps the row. It then hands the screen a photo from a camera or gallery
 * result and presses update, and checks what the server recorded. Setup gives the device a GPS
 * fix, a camera app and an external Pictures directory. The Gallery provider and the
 * FileImageDecoder shadow supply a picked file and file decoding. Further tests cover having no
 * location, having no photo, and leaving the screen while work is pending.
 */
package com.zalrilia.missingkidsvacination;

import static com.zalrilia.missingkidsvacination.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalrilia.missingkidsvacination.fragments.NonVaccinatedChildrenData;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Applies FileImageDecoder to every test in this class, so that decoding a captured or picked file
 * works.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NonVaccinatedChildDetailTest.FileImageDecoder.class)
public class NonVaccinatedChildDetailTest {
    private ApiServer server;
    private MainActivity main;

    /** The device's gallery: answers a picked image's DATA column with the file behind it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets it before each
         * pick.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Whatever the URI, projection or selection, the query returns one row with only the
            // DATA column, set to path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The phone's image decoder for a file, which Robolectric's legacy graphics leaves out at SDK 35:
     * reads the file as a stream, which it decodes.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor file, long length, boolean preferAnimation, ImageDecoder.Source source) throws IOException {
            // Opens the descriptor as a stream and passes it to the stream-based nCreate with an
            // 8192-byte buffer; the length argument is not used.
            return nCreate(new FileInputStream(file), new byte[8192], preferAnimation, source);
        }
    }

    @Before
    public void start() throws Exception {
        server = Device.server();
        Context context = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A fix stamped with the current time on an enabled GPS provider is what GpsTracker picks.
        // Its 31.5204 and 74.3587 come back later as the strings that the server records.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5204);
        fix.setLongitude(74.3587);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Registering an activity for ACTION_IMAGE_CAPTURE means that resolving the capture intent
        // finds a camera app.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // As on a phone, Pictures lies in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Registers Ali, signs in, opens the list and taps Ali's row. */
    private void openDetail() throws IOException {
        // Registered before signing in, because the wait below expects the list to show exactly
        // one row.
        Device.registerChild("Ali");
        main = Device.signIn();
        // clickMenuItem only queues the fragment swap; the rows appear after the looper runs and
        // the server answers, which waitFor covers.
        shadowOf(main).clickMenuItem(R.id.menuNonVaccinatedChildren);
        waitFor(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() == 1);
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The detail's views exist once its back-stacked transaction has run.
        waitFor(() -> main.findViewById(R.id.dpChildName) != null);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * In these tests, option 0 of the chooser starts the camera and option 1 the gallery. The
     * started intent is returned so that the test can answer it with a result.
     */
    private IntentForResult pickPhoto(int option) {
        main.findViewById(R.id.flSelfie).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static void writeImage(OutputStream out) throws IOException {
        // try-with-resources closes the stream, so the file is complete before the app reads it.
        try (OutputStream image = out) {
            // A blank 64 by 48 bitmap saved as JPEG at quality 90 is enough for decoding and
            // compression.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, image);
        }
    }

    /** The gallery hands back a photo that it holds as a file; returns what asked for it. */
    private Intent pickFromGallery() throws IOException {
        File picked = File.createTempFile("gallery", ".jpg");
        writeImage(new FileOutputStream(picked));
        Gallery.path = picked.getPath();
        // Registers Gallery under "media", the authority of MediaStore content URIs, so the URI
        // handed back below resolves to it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        IntentForResult gallery = pickPhoto(1);
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        return gallery.intent;
    }

    private void updateAndWaitForTheList() {
        main.findViewById(R.id.dpUpdate).performClick();
        // The text has to match the app's toast exactly, including its trailing space.
        waitFor(() -> "Child's Vaccination Status updated successfuly ".equals(ShadowToast.getTextOfLatestToast()));
        // The list shows its empty view once the updated child is no longer listed.
        waitFor(() -> main.findViewById(R.id.noChildAvialable) != null
                && main.findViewById(R.id.noChildAvialable).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPhotoFromTheCameraAndThePlaceMarkTheChildVaccinated() throws Exception {
        openDetail();
        // Each expected string joins the screen's label, with its own spacing around the colon, to
        // the values given in Device.registerChild.
        assertEquals("Child Name : Ali", text(R.id.dpChildName));
        assertEquals("Father's Name : Father of Ali", text(R.id.dpFathersName));
        assertEquals("Age : 4", text(R.id.dpChildAge));
        assertEquals("AIC Name :Aslam", text(R.id.dpAICName));
        assertEquals("Team No:7", text(R.id.dpTeamNumber));
        assertEquals("Care Giver Name :Mother of Ali", text(R.id.dpCareGiverName));
        assertEquals("Address :Ravi Town", text(R.id.dpAddress));

        IntentForResult camera = pickPhoto(0);
        // The app chooses the output URI through its FileProvider, and its last segment is the
        // file name that the camera has to write into Pictures.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zalrilia.missingkidsvacination.fileprovider", output.getAuthority());
        // The camera app writes the photo into the file behind that URI.
        writeImage(new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), output.getLastPathSegment())));
        // The result Intent is empty, as a camera returns it when EXTRA_OUTPUT was set; the app
        // reads the photo from the file instead.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ImageView preview = main.findViewById(R.id.ivSelfie);
        // Compression runs as a background task, so the preview is polled until its drawable
        // appears.
        waitFor(() -> preview.getDrawable() != null);
        File compressed = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "emr/images");
        // One capture must leave exactly one compressed copy in Pictures/emr/images.
        assertEquals(1, compressed.list().length);

        // The chooser is kept so that the next check can tell a newly shown dialog apart from it.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        preview.performClick();
        assertNotSame(chooser, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        updateAndWaitForTheList();
        // Ali is the only child registered, so Ali is the first record.
        JsonObject child = server.children().get(0);
        assertTrue(child.get("Is_Vaccinated").getAsBoolean());
        // The fix's double values arrive at the server as these decimal strings.
        assertEquals("31.5204", child.get("Latitude").getAsString());
        assertEquals("74.3587", child.get("Longitude").getAsString());
        // Only checks that the picture decodes as Base64 to a non-empty result; the image content
        // itself is not checked.
        assertTrue(Base64.decode(child.get("ChildPicture").getAsString(), Base64.DEFAULT).length > 0);
    }

    @Test
    public void aPhotoFromTheGalleryIsCompressedShownAndSent() throws Exception {
        openDetail();
        // ACTION_PICK shows that option 1 started the gallery and not the camera.
        assertEquals(Intent.ACTION_PICK, pickFromGallery().getAction());
        ImageView preview = main.findViewById(R.id.ivSelfie);
        waitFor(() -> preview.getDrawable() != null);

        updateAndWaitForTheList();
        assertTrue(server.children().get(0).get("Is_Vaccinated").getAsBoolean());
    }

    @Test
    public void withoutAPlaceTheSettingsAreOfferedAndWithoutAPhotoNothingIsSent() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, GpsTracker cannot get a location, and opening the detail must
        // offer the settings dialog instead.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openDetail();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        assertEquals("Location settings", shadowOf(settings).getTitle().toString());

        main.findViewById(R.id.dpUpdate).performClick();
        // A condition that is always true idles the main looper once and returns.
        waitFor(() -> true);
        assertEquals("Please Capture Image of Vaccinated Child", ShadowToast.getTextOfLatestToast());
        // The record is still unvaccinated, so no update was sent.
        assertFalse(server.children().get(0).get("Is_Vaccinated").getAsBoolean());
    }

    private void assertTheListShows() {
        // Whatever fragment sits in content_frame must be the list, because Back popped the
        // detail.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NonVaccinatedChildrenData);
    }

    @Test
    public void goingBackWhileThePhotoIsCompressedShowsTheList() throws Exception {
        // The compression runs at once, and hands the photo back as a message the app has yet to handle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openDetail();
        pickFromGallery();
        // Back pops the detail while the compressed photo's message is still queued. The idle that
        // follows delivers it after the screen is gone, and the list must still show.
        main.onBackPressed();
        waitFor(() -> true);
        assertTheListShows();
    }

    @Test
    public void goingBackBeforeTheUpdateIsAnsweredStillTellsItsOutcome() throws Exception {
        openDetail();
        pickFromGallery();
        waitFor(() -> ((ImageView) main.findViewById(R.id.ivSelfie)).getDrawable() != null);
        // Starts the update call and shows its progress dialog.
        main.findViewById(R.id.dpUpdate).performClick();
        // Back closes the progress dialog, then the screen.
        ShadowDialog.getLatestDialog().cancel();
        // Pops the detail off the back stack while the update call is still on its way.
        main.onBackPressed();
        // Waits until OkHttp has no running calls and the main looper has handled the answer.
        Device.waitForTheAnswers();

        // The outcome toast must still show even though the detail screen has already gone.
        assertEquals("Child's Vaccination Status updated successfuly ", ShadowToast.getTextOfLatestToast());
        assertTheListShows();
    }
}
