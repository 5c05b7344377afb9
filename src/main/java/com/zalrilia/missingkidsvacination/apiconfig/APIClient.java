package com.zalrilia.missingkidsvacination.apiconfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static final String Live_URL="http://172.16.8.13:4236";
    private static final String Development_URL="http://203.0.113.10:1001";
    // The api.url setting points the app at another server, such as the stand-in in stubs/.
    private static final String BASE_URL=System.getProperty("api.url", Development_URL);
    private static Retrofit retrofit = null;

    public static Retrofit getRetrofitInstance() {
        if(retrofit==null){
            retrofit = new Retrofit.Builder()
                    // here we have to assign base url to the retrofit variable and build it
                    .baseUrl(BASE_URL)
                    // for getting data in Gson that is converter factory.
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
