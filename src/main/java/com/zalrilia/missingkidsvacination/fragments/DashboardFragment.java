/*
 * Collects one child's details on a single form and posts them to the server as a new record.
 * Location is chosen through a cascade that runs twice, once for the missing place and once for
 * the current place. Picking a district fetches its tehsils, and picking a tehsil fetches its UCs,
 * each step filling the next spinner through an async Retrofit call. The chosen codes are kept in
 * fields that ValidateForm reads, so the form can only be sent once both UC spinners hold a real
 * choice. A successful save swaps in a fresh copy of this fragment, which clears the form and
 * loads districts again.
 */
package com.zalrilia.missingkidsvacination.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.zalrilia.missingkidsvacination.R;
import com.zalrilia.missingkidsvacination.apiconfig.APIClient;
import com.zalrilia.missingkidsvacination.apiconfig.GetDataService;
import com.zalrilia.missingkidsvacination.models.Locations.DistrictsResponse;
import com.zalrilia.missingkidsvacination.models.Locations.TehsilsResponse;
import com.zalrilia.missingkidsvacination.models.Locations.UCResponse;
import com.zalrilia.missingkidsvacination.models.User.SaveKidDataModel;
import com.zalrilia.missingkidsvacination.models.User.SaveKidDataResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class DashboardFragment extends Fragment {
    /**
     * Shared by every fetch and by the submit. Each call replaces it with a new dialog, and its
     * callback dismisses whichever dialog the field holds when the response arrives.
     */
    private ProgressDialog dialog;
    Spinner missingDistricts;
    Spinner missingTehsils;
    Spinner currentDistricts;
    Spinner currentTehsils;
    Spinner missingUCs;
    Spinner currentUCs;
    int SelectedOptionIndex;
    String SelectedOption;
    Button SubmitButton;
    String SelectedOptionVal;
    /**
     * Codes chosen in the six location spinners. An empty string means the prompt row is selected,
     * and null means that spinner has not reported a choice yet. ValidateForm reads these both to
     * check the form and to build the saved model.
     */
    String MissingSelectedDistrictCode;
    String CurrentSelectedDistrictCode;
    String CurrentSelectedTehsilCode;
    String MissingSelectedTehsilCode;
    String CurrentSelectedUcCode;
    String MissingSelectedUcCode;
    TextInputEditText AICName;
    TextInputEditText NameOfChild;
    TextInputEditText FatherName;
    TextInputEditText AgeOfChild;
    TextInputEditText TeamNo;
    TextInputEditText CareGiveName;
    TextInputEditText MissingHouseNumber;
    TextInputEditText MissingTown;
    TextInputEditText MissingStreetNumber;
    TextInputEditText MissingContactNo;
    TextInputEditText CurrentHouseNumber;
    TextInputEditText CurrentTown;
    TextInputEditText CurrentStreetNumber;
    TextInputEditText CurrentPhoneNumber;
    /**
     * District rows from the last successful fetch. Both district spinners map a position back to
     * this list, so it must stay in step with the array their adapter was built from.
     */
    List<DistrictsResponse.Datum> districtslocal= new ArrayList<>();
    FragmentManager fragmentManager;

    Button Search;
    Button Register;
    EditText OptionValue;
    Spinner SearchOptions;
    /**
     * Binds every view before wiring the button and starting the district fetch, because the fetch
     * callback fills spinners that must already be bound.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.dashboard_fragment,container,false);
        missingDistricts=view.findViewById(R.id.cvMissingDistrict);
        missingTehsils=view.findViewById(R.id.cvMissingTehsil);
        currentTehsils=view.findViewById(R.id.cvCurrentTehsil);
        currentDistricts=view.findViewById(R.id.cvCurrentDistrict);
        missingUCs=view.findViewById(R.id.cvMissingUC);
        currentUCs=view.findViewById(R.id.cvCurrentUC);
        SubmitButton=view.findViewById(R.id.submitbtn);
        AICName=view.findViewById(R.id.cvAicName);
        NameOfChild=view.findViewById(R.id.cvNameofChild);
        FatherName=view.findViewById(R.id.cvFathersName);
        AgeOfChild=view.findViewById(R.id.cvAgeofChild);
        TeamNo=view.findViewById(R.id.cvTeamNo);
        CareGiveName=view.findViewById(R.id.cvCareGiveName);
        MissingHouseNumber=view.findViewById(R.id.cvmissingHouseNo);
        MissingTown=view.findViewById(R.id.cvmissingTown);
        MissingStreetNumber=view.findViewById(R.id.cvmissingStreetNo);
        MissingContactNo=view.findViewById(R.id.cvMissingContactNo);
        CurrentHouseNumber=view.findViewById(R.id.cvCurrentHouseNumber);
        CurrentTown=view.findViewById(R.id.cvCurrentTown);
        CurrentStreetNumber=view.findViewById(R.id.cvCurrentStreetNumber);
        CurrentPhoneNumber=view.findViewById(R.id.cvCurrentContactNumber);
        fragmentManager = getFragmentManager();
        SubmitButton.setOnClickListener((v)->ValidateForm());
        // Runs on each new view, including the fresh fragment placed after a save, so districts
        // are always reloaded.
        GetDistricts();
        return view;
    }


    /**
     * Shows a progress dialog and requests the district list asynchronously. The callback runs
     * later on the main thread, where it either stores and displays the result or shows a toast.
     */
    public void GetDistricts() {
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Fetching Districts please wait...");
        dialog.show();
        GetDataService service = APIClient.getRetrofitInstance().create(GetDataService.class);
        // Division code 0 is sent as the path segment, so the request path is GetDistrictList/0.
        Call<DistrictsResponse> call = service.getAllDistricts(0);
        call.enqueue(new Callback<DistrictsResponse>() {
            @Override
            public void onResponse(Call<DistrictsResponse> call, retrofit2.Response<DistrictsResponse> response) {
                // The reply can come after the fragment is detached, when getContext() returns
                // null. Returning here skips the dialog and toast work for a screen that is gone.
                if(!isAdded()) return;
                dialog.dismiss();
                // Retrofit leaves body() null for non-2xx replies, so the null test must come
                // first. Only a message of exactly OK counts as success.
                if(!(response.body()==null) && response.body().getMessage().equals("OK")){
                    // Stored before SetDistricts so the spinner listeners can turn a position back
                    // into a district code.
                    districtslocal=response.body().getData();
                    SetDistricts(response.body().getData());
                }
                else{
                    Toast.makeText(getContext(),"==> Districts didn't load properly",Toast.LENGTH_SHORT).show();
                }
            }
            // Reached on network or conversion errors, where no server response exists at all.
            @Override
            public void onFailure(Call<DistrictsResponse> call, Throwable t) {
                if(!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(),"Something Went Wrong",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one label array with a prompt at index 0 followed by the names, so spinner position p
     * shows list item p-1. For three districts the array has four entries, and position 2 maps to
     * list.get(1). The same adapter backs both district spinners, which still keep separate
     * selections.
     */
    void SetDistricts(List<DistrictsResponse.Datum> list){
        int size= list.size();
        String[] array=new String[size+1];
        array[0]="District * ";
        for(int i=1;i<array.length;i++){
            array[i]=list.get(i-1).getName();
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, array);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        missingDistricts.setAdapter(arrayAdapter);
        missingDistricts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, so it clears the code instead of fetching. Any real
                // pick fetches tehsils for the missing-location side, marked by type 0.
                if(missingDistricts.getSelectedItemPosition()>0) {
                    MissingSelectedDistrictCode=districtslocal.get(missingDistricts.getSelectedItemPosition() - 1).getCode();
                    GetTehsils(MissingSelectedDistrictCode,0);
                }
                else{
                    MissingSelectedDistrictCode="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        currentDistricts.setAdapter(arrayAdapter);
        currentDistricts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(currentDistricts.getSelectedItemPosition()>0) {
                    String SelectedDistrictCode = districtslocal.get(currentDistricts.getSelectedItemPosition() - 1).getCode();
                    // Shows the raw code chosen for the current location, then fetches its tehsils
                    // with type 1.
                    Toast.makeText(getContext(),"Selected District : "+SelectedDistrictCode,Toast.LENGTH_SHORT).show();
                    CurrentSelectedDistrictCode=SelectedDistrictCode;
                    GetTehsils(CurrentSelectedDistrictCode,1);
                }
                else{
                    CurrentSelectedDistrictCode="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    ///////////////////////////////////////////////////////////////FETCH TEHSIL
    public void GetTehsils(String code,int type) {

        // Follows the same request pattern as GetDistricts. The type is not sent to the server; it
        // is carried into SetTehsils to decide which tehsil spinner receives the result.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Fetching tehsils please wait...");
        dialog.show();
        GetDataService service = APIClient.getRetrofitInstance().create(GetDataService.class);
        // The district code becomes the path segment, as in GetTehsilList/{code}.
        Call<TehsilsResponse> call = service.getAllTehsils(code);
        call.enqueue(new Callback<TehsilsResponse>() {
            @Override
            public void onResponse(Call<TehsilsResponse> call, retrofit2.Response<TehsilsResponse> response) {
                if(!isAdded()) return;
                dialog.dismiss();
                if(!(response.body()==null) && response.body().getMessage().equals("OK")){
                    SetTehsils(response.body().getData(),type);
                }
                else{
                    Toast.makeText(getContext(),"==> Districts didn't load properly",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TehsilsResponse> call, Throwable t) {
                if(!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(),"Something Went Wrong",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same prompt-plus-names layout as SetDistricts. Type 0 fills the missing-location
     * tehsil spinner, and any other value fills the current-location one.
     */
    void SetTehsils(List<TehsilsResponse.Datum> list,int type){
        int size= list.size();
        String[] array=new String[size+1];
        array[0]="Tehsils *";
        for(int i=1;i<array.length;i++){
            array[i]=list.get(i-1).getName();
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, array);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        if(type==0) {
            missingTehsils.setAdapter(arrayAdapter);
            missingTehsils.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(missingTehsils.getSelectedItemPosition()>0) {
                        // Reads from the list captured when this adapter was built. A later fetch
                        // for another district installs its own list and listener, so positions
                        // always match the labels on screen.
                        MissingSelectedTehsilCode=list.get(missingTehsils.getSelectedItemPosition() - 1).getCode();
                        GetUCs(MissingSelectedTehsilCode,0);
                    }
                    else{
                        MissingSelectedTehsilCode="";
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        else{
            currentTehsils.setAdapter(arrayAdapter);
            currentTehsils.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(currentTehsils.getSelectedItemPosition()>0) {
                        // A real current-location tehsil pick starts the UC fetch for the current
                        // side.
                        CurrentSelectedTehsilCode=list.get(currentTehsils.getSelectedItemPosition() - 1).getCode();
                        GetUCs(CurrentSelectedTehsilCode,1);
                    }
                    else{
                        CurrentSelectedTehsilCode="";

                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }


    ///////////////////////////////// FETCH UCs
    public void GetUCs(String tehsilcode,int type) {
        // Fetches the UCs for one tehsil code and passes them to SetUCs with the same type flag.
        // The reply is handled the same way as the district and tehsil fetches.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Fetching UCs please wait...");
        dialog.show();

        GetDataService service = APIClient.getRetrofitInstance().create(GetDataService.class);
        Call<UCResponse> call = service.getUC(tehsilcode);
        call.enqueue(new Callback<UCResponse>() {
            @Override
            public void onResponse(Call<UCResponse> call, retrofit2.Response<UCResponse> response) {
                if(!isAdded()) return;
                dialog.dismiss();
                if(!(response.body()==null) && response.body().getMessage().equals("OK")){
                    SetUCs(response.body().getData(),type);
                }
                else{
                    Toast.makeText(getContext(),"==> Districts didn't load properly",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UCResponse> call, Throwable t) {
                if(!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(),"Something Went Wrong",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills one UC spinner. Unlike districts and tehsils, a UC is identified by its id rather than
     * a code, and a selection here ends the cascade without another fetch.
     */
    public void SetUCs(List<UCResponse.Datum> list,int type){
        int size= list.size();
        String[] array=new String[size+1];
        array[0]="UCs *";
        for(int i=1;i<array.length;i++){
            array[i]=list.get(i-1).getName();
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, array);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        if(type==0) {
            missingUCs.setAdapter(arrayAdapter);
            missingUCs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(missingUCs.getSelectedItemPosition()>0) {
                        // The id is stored as text so that ValidateForm's empty-string test works.
                        // It is turned back into an int with Integer.parseInt when the model is
                        // built.
                        MissingSelectedUcCode=list.get(missingUCs.getSelectedItemPosition() - 1).getId().toString();
                    }
                    else{
                        MissingSelectedUcCode="";
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {


                }
            });
        }
        else{
            currentUCs.setAdapter(arrayAdapter);
            currentUCs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(currentUCs.getSelectedItemPosition()>0) {
                        // Same rule for the current side: the prompt clears the id, and any other
                        // row stores that UC's id as text.
                        CurrentSelectedUcCode=list.get(currentUCs.getSelectedItemPosition() - 1).getId().toString();
                    }
                    else{
                        CurrentSelectedUcCode="";
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    ////////////////////////////////////////////////////////////////////////// VALIDATE FORM
    void ValidateForm(){
        // The nested checks amount to a single AND. isValid ends true only when the AIC, child,
        // father, age, team and caregiver fields are non-empty and both UC ids are set. Address
        // and contact fields are optional, and the district and tehsil codes are not checked on
        // their own.
        boolean isValid=true;
        if(AICName!=null && !AICName.getText().toString().isEmpty()){
            if(NameOfChild!=null && !NameOfChild.getText().toString().isEmpty()){
                if(FatherName!=null && !FatherName.getText().toString().isEmpty()){
                    if(AgeOfChild!=null && !AgeOfChild.getText().toString().isEmpty()){
                        if(TeamNo!=null && !TeamNo.getText().toString().isEmpty()){
                            if(CareGiveName!=null && !CareGiveName.getText().toString().isEmpty()){
                                if(CurrentSelectedUcCode!=null && !CurrentSelectedUcCode.isEmpty()){
                                    if(MissingSelectedUcCode!=null && !MissingSelectedUcCode.isEmpty()){
                                        isValid=true;
                                    }else{
                                        isValid=false;
                                    }
                                }else{
                                    isValid=false;
                                }
                            }else {
                                isValid=false;
                            }
                        }else{
                            isValid=false;
                        }
                    }else{
                            isValid=false;
                        }
                }else{
                    isValid=false;
                }
            }else{
                isValid=false;
            }
        }else{
            isValid=false;
        }

        if(isValid){
            // Reached only after validation, so every text field read below is bound and both UC
            // ids are non-empty.
            SaveKidDataModel model=new SaveKidDataModel();
            model.setChildName(NameOfChild.getText().toString());
            model.setAICName(AICName.getText().toString());
            model.setFatherName(FatherName.getText().toString());
            // The age text must parse as a plain int. For example, "4" gives 4, while "4 years"
            // makes Integer.parseInt throw NumberFormatException.
            model.setAge(Integer.parseInt(AgeOfChild.getText().toString()));
            model.setTeamNo(TeamNo.getText().toString());
            model.setCareGiverName(CareGiveName.getText().toString());
            // Division codes are sent empty for both places, so only district, tehsil and UC
            // describe each location.
            model.setPresentDivCode("");
            model.setPresentDisCode(CurrentSelectedDistrictCode);
            model.setPresentTehCode(CurrentSelectedTehsilCode);
            // The stored UC id text goes back to an int here. A UC whose id was 57 is stored as
            // "57" and sent as 57.
            model.setPresentUCId(Integer.parseInt(CurrentSelectedUcCode));
            model.setPresentHouseNo(CurrentHouseNumber.getText().toString());
            model.setPresentTown(CurrentTown.getText().toString());
            model.setPresentStreet(CurrentStreetNumber.getText().toString());
            model.setPresentContactNo(CurrentPhoneNumber.getText().toString());

            // Fills the missing-location block the same way as the current one above.
            model.setMissingDivCode("");
            model.setMissingDisCode(MissingSelectedDistrictCode);
            model.setMissingTehCode(MissingSelectedTehsilCode);
            model.setMissingUCId(Integer.parseInt(MissingSelectedUcCode));
            model.setMissingHouseNo(MissingHouseNumber.getText().toString());
            model.setMissingTown(MissingTown.getText().toString());
            model.setMissingStreet(MissingStreetNumber.getText().toString());
            // The missing-location phone number goes into the model's general contact field, not
            // into a Missing-prefixed setter.
            model.setContactNo(MissingContactNo.getText().toString());
            Submit(model);
        }else{
            Toast.makeText(getContext(),"Please enter all required (*) data to proceed !",Toast.LENGTH_LONG).show();
        }
    }


    //////////////////////////////////////////////////////////////////////////SUBMIT
    public void Submit(SaveKidDataModel userDetail) {
        // Posts the model as a JSON body and waits for the save result in the callback.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Checking credendtials & logging in please wait...");
        dialog.show();
        GetDataService service = APIClient.getRetrofitInstance().create(GetDataService.class);
        Call<SaveKidDataResponse> call = service.SaveKid(userDetail);
        call.enqueue(new Callback<SaveKidDataResponse>() {
            @Override
            public void onResponse(Call<SaveKidDataResponse> call, retrofit2.Response<SaveKidDataResponse> response) {
                if(!isAdded()) return;
                dialog.dismiss();
                // Success means the status field equals the string "true". Any other status, or a
                // null body, goes to the else branch.
                if(!(response.body()==null) && response.body().getStatus().equals("true")){
                    Toast.makeText(getContext(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                    // Replacing this fragment with a new instance clears every field and selection
                    // and reloads districts, ready for the next child.
                    DashboardFragment sfFragment = new DashboardFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // commit() throws IllegalStateException once the activity has saved its state.
                    // The exception is ignored, so the record stays saved and the old form stays
                    // on screen.
                    try {
                        fragmentTransaction.replace(R.id.content_frame, sfFragment, "search").commit();
                    } catch (IllegalStateException ignored) {
                    }
                }
                else{
                    // Shows the server's own message when a body exists, and generic text
                    // otherwise.
                    String message = response.body() != null ? response.body().getMessage() : "Something Went wrong !";
                    Toast.makeText(getContext(),message,Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<SaveKidDataResponse> call, Throwable t) {
                if(!isAdded()) return;
                dialog.dismiss();
                // Appends the exception's message so that network or parsing errors show up to the
                // user.
                Toast.makeText(getContext(),"Something Went wrong !"+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
