/*
 * Declares the server endpoints as a Retrofit interface: three location lookups keyed by a path
 * code, a child save, a login form post, and three calls that carry an Authorization header.
 * APIClient's Retrofit instance builds the implementation. Each method returns a Call that the
 * caller runs with enqueue or execute.
 */
package com.zalrilia.missingkidsvacination.apiconfig;

import com.zalrilia.missingkidsvacination.models.Locations.DistrictsResponse;
import com.zalrilia.missingkidsvacination.models.Locations.TehsilsResponse;
import com.zalrilia.missingkidsvacination.models.Locations.UCResponse;
import com.zalrilia.missingkidsvacination.models.Stats.VaccinatedChildCountResponse;
import com.zalrilia.missingkidsvacination.models.User.ChildInfoDataModel;
import com.zalrilia.missingkidsvacination.models.User.ChildInformationResponse;
import com.zalrilia.missingkidsvacination.models.User.SaveKidDataModel;
import com.zalrilia.missingkidsvacination.models.User.SaveKidDataResponse;
import com.zalrilia.missingkidsvacination.models.User.UpdateChildDataModel;
import com.zalrilia.missingkidsvacination.models.User.UpdateChildResponse;
import com.zalrilia.missingkidsvacination.models.User.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GetDataService {
    /**
     * Retrofit URL-encodes path values and puts them into the relative path, which resolves
     * against the base URL. Paths below that start with / resolve from the host root instead.
     */
    @GET("GetDistrictList/{DivisionCode}")
    Call<DistrictsResponse> getAllDistricts(@Path("DivisionCode") int divisionCode);

    @GET("GetTehsilList/{DistrictCode}")
    Call<TehsilsResponse>getAllTehsils(@Path("DistrictCode") String tehsil);

    @GET("GetUCList/{TehsilCode}")
    Call<UCResponse> getUC(@Path("TehsilCode") String tehsil);

    /**
     * The model goes out as the JSON request body, converted by the Gson factory that APIClient
     * registers.
     */
    @POST("/api/ChildInformation/SaveChildInformation")
    Call<SaveKidDataResponse> SaveKid(@Body SaveKidDataModel detail);

    /**
     * Sends the three fields as an application/x-www-form-urlencoded body, not JSON.
     */
    @FormUrlEncoded
    @POST("/Token")
    Call<UserResponse>Login(@Field("Username") String username,@Field("Password") String password,@Field("grant_type") String grant_type);

    /**
     * The authkey string is sent unchanged as the Authorization header value, with nothing added
     * in front of it.
     */
    @GET("/GetStatusCount")
    Call<VaccinatedChildCountResponse> getVaccinatedChildCount(@Header("Authorization") String authkey);

    @POST ("/NVCList")
    Call<ChildInformationResponse> GetChildList(@Header("Authorization") String authkey,@Body ChildInfoDataModel detail);

    @POST("/UpdateStatus")
    Call<UpdateChildResponse> MarkChildAsVaccinated(@Header("Authorization") String authkey,@Body UpdateChildDataModel detail);
}
