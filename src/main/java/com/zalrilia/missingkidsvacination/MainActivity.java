/*
 * Asks for fine location when it is not yet granted, shows the dashboard on a fresh start, and on
 * each menu choice builds a new fragment and swaps it into content_frame. The result of the
 * permission request is not handled here, so a screen that needs location has to cope with a
 * denial itself.
 */
package com.zalrilia.missingkidsvacination;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalrilia.missingkidsvacination.fragments.DashboardFragment;
import com.zalrilia.missingkidsvacination.fragments.NonVaccinatedChildrenData;
import com.zalrilia.missingkidsvacination.fragments.StatsFragment;

/**
 * Holds the screens in content_frame: registering a child first, the others from the menu.
 */
public class MainActivity extends AppCompatActivity {
    private static final int LOCATION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        // After a recreation such as a rotation, the fragment manager restores the fragment that
        // was showing. Calling show again would replace it with a fresh dashboard.
        if (savedInstanceState == null)
            show(new DashboardFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuRegisterChild)
            show(new DashboardFragment());
        else if (id == R.id.menuCounts)
            show(new StatsFragment());
        else if (id == R.id.menuNonVaccinatedChildren)
            show(new NonVaccinatedChildrenData());
        else
            return super.onOptionsItemSelected(item);
        // Returning true marks the item as handled; items not matched above go to the superclass
        // instead.
        return true;
    }

    private void show(Fragment fragment) {
        // replace drops whatever screen is in the frame, and these menu switches add no back stack
        // entry. Every screen is given the tag "search".
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "search").commit();
    }
}
