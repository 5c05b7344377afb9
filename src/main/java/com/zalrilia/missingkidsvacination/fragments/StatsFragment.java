/*
 * When its view is created, this fragment requests the child counts with the stored token and
 * writes them into two TextViews. A transport failure shows a toast only while the fragment is
 * attached.
 */
package com.zalrilia.missingkidsvacination.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrilia.missingkidsvacination.R;
import com.zalrilia.missingkidsvacination.apiconfig.APIClient;
import com.zalrilia.missingkidsvacination.apiconfig.GetDataService;
import com.zalrilia.missingkidsvacination.models.Stats.VaccinatedChildCountResponse;
import com.zalrilia.missingkidsvacination.utils.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatsFragment extends Fragment {
    /**
     * Both are assigned before GetStats starts, so the callback can always write to them.
     */
    TextView NVC, VC;
    FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment, container, false);
        NVC = view.findViewById(R.id.NVC);
        VC = view.findViewById(R.id.VC);
        // Called on every view creation, so the counts are fetched again each time the screen is
        // rebuilt.
        GetStats();
        fragmentManager = getFragmentManager();
        return view;
    }

    void GetStats() {

        GetDataService service = APIClient.getRetrofitInstance().create(GetDataService.class);
        Call<VaccinatedChildCountResponse> call = service.getVaccinatedChildCount(new SharedPref(getContext()).GetToken());

        call.enqueue(new Callback<VaccinatedChildCountResponse>() {
            @Override
            public void onResponse(Call<VaccinatedChildCountResponse> call, Response<VaccinatedChildCountResponse> response) {
                // Only a 200 with a body updates the text. Other status codes leave the layout's
                // default text without a toast, while a transport failure shows one if the screen
                // is still shown.
                if (response.body() != null && response.code() == 200) {
                    // NVC gets getNv() under the vaccinated label, and VC gets getNvc() under the
                    // non-vaccinated label. Both values are converted with toString(), so they
                    // must be non-null.
                    NVC.setText("VACCINATED CHILD COUNT : " + response.body().getNv().toString());
                    VC.setText("NON-VACCINATED CHILD COUNT : " + response.body().getNvc().toString());
                }
            }

            @Override
            public void onFailure(Call<VaccinatedChildCountResponse> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getContext(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
