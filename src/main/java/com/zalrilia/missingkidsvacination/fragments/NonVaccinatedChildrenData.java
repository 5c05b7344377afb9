/*
 * On view creation, requests page 1 (page size 500) of non-vaccinated children and shows them in a
 * RecyclerView through PostRecyclerAdapter. The response callback turns each record into a
 * PostItem: it adds label prefixes such as "Child Name : " and puts " N/A " in place of null AIC
 * name, team number, address or caregiver. NonVaccinatedChildDetail reads these items as they are.
 * After a successful update, that screen puts a new instance of this fragment in its place, which
 * loads the list again. An empty page shows the "no child" text, and a missing body or a status
 * other than "true" shows a toast.
 */
package com.zalrilia.missingkidsvacination.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrilia.missingkidsvacination.R;
import com.zalrilia.missingkidsvacination.apiconfig.APIClient;
import com.zalrilia.missingkidsvacination.apiconfig.GetDataService;
import com.zalrilia.missingkidsvacination.models.User.ChildInfoDataModel;
import com.zalrilia.missingkidsvacination.models.User.ChildInformationResponse;
import com.zalrilia.missingkidsvacination.recyclerviewpagination.PostItem;
import com.zalrilia.missingkidsvacination.recyclerviewpagination.PostRecyclerAdapter;
import com.zalrilia.missingkidsvacination.utils.SharedPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class NonVaccinatedChildrenData extends Fragment {
    private static final String TAG = "Non Vacinated Screen";
    FragmentManager fragmentManager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    TextView NoChildAvailable;
    private PostRecyclerAdapter adapter;
    private int currentPage = 1;
    private boolean isLastPage = false;
    /**
     * Set to recordsTotal from each successful response.
     */
    private int totalPage = 0;
    private boolean isLoading = false;
    private ProgressDialog dialog;
    /**
     * Increases once per mapped record and is never reset, so it counts every record added to this
     * instance.
     */
    int itemCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.pagination_list_kids, container,false);
        // The adapter starts empty and is filled only in the response callback.
        adapter = new PostRecyclerAdapter(new ArrayList<>());
        fragmentManager = getFragmentManager();
        ButterKnife.bind(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        NoChildAvailable = view.findViewById(R.id.noChildAvialable);
        // Stays hidden until a successful response returns an empty page.
        NoChildAvailable.setVisibility(View.INVISIBLE);
        doApiCall();
        return  view;
    }



    public void FetchChildData(ChildInfoDataModel model) {
        // Shows a progress dialog, then posts the paging model with the stored token. The response
        // is handled asynchronously on the Retrofit callback.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Fetching list of all non-vaccinated children please wait...");
        dialog.show();
        GetDataService service = APIClient.getRetrofitInstance().create(GetDataService.class);
        // create a call object for the request method
        List<PostItem> childList = new ArrayList<>();
        Call<ChildInformationResponse> call = service.GetChildList(new SharedPref(getContext()).GetToken(), model);
        call.enqueue(new Callback<ChildInformationResponse>() {
            @Override
            public void onResponse(Call<ChildInformationResponse> call, retrofit2.Response<ChildInformationResponse> response) {
                // Callbacks that arrive after the fragment is detached return early, so
                // getContext() and the views are not used then.
                if (!isAdded()) return;
                dialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getStatus().equals("true")) {
                        totalPage = response.body().getData().getRecordsTotal();
                        for (int i = 0; i < response.body().getData().getData().size(); i++) {
                            itemCount++;
                            PostItem item = new PostItem();
                            // Labels are added here because the detail screen displays these
                            // fields without adding its own.
                            item.setTitle("Child Name : " + response.body().getData().getData().get(i).getChildName());
                            item.setDescription("Father's Name : " + response.body().getData().getData().get(i).getFatherName());
                            // Age is converted with toString(), so this needs a non-null age in
                            // every record.
                            item.setAge("Age : " + response.body().getData().getData().get(i).getAge().toString());
                            item.setId(response.body().getData().getData().get(i).getId());
                            if (response.body().getData().getData().get(i).getAICName() != null)
                                item.setAICName(response.body().getData().getData().get(i).getAICName());
                            else
                                item.setAICName(" N/A ");
                            if (response.body().getData().getData().get(i).getTeamNo() != null)
                                item.setTeamNo(response.body().getData().getData().get(i).getTeamNo().toString());
                            else
                                item.setTeamNo(" N/A ");
                            if (response.body().getData().getData().get(i).getPresentAddress() != null)
                                item.setPresentAddress(response.body().getData().getData().get(i).getPresentAddress().toString());
                            else
                                item.setPresentAddress(" N/A ");
                            if (response.body().getData().getData().get(i).getCareGiverName() != null)
                                item.setCareGiverName(response.body().getData().getData().get(i).getCareGiverName());
                            else
                                item.setCareGiverName(" N/A ");
                            item.setContactNumber("Contact No : " + response.body().getData().getData().get(i).getPresentContactNo());
                            childList.add(item);
                        }
                        adapter.addItems(childList);
                        // If the page has no records, the empty-state text is shown; otherwise it
                        // is hidden.
                        if (response.body().getData().getData().size() <= 0) {
                            NoChildAvailable.setVisibility(View.VISIBLE);
                        } else {
                            NoChildAvailable.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        Toast.makeText(getContext(), "No Children available for vaccination", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "No Children available for vaccination", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChildInformationResponse> call, Throwable t) {
                if (!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests one page of 500. Records past that size are not requested by this fragment.
     */
    private void doApiCall() {
        ChildInfoDataModel childDataModel = new ChildInfoDataModel();
        childDataModel.setPage(1);
        childDataModel.setPageSize(500);
        FetchChildData(childDataModel);
    }
}
