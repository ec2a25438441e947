package nl.briberel.hotspot.api;

import f.c_2;

import java.util.List;

import nl.briberel.hotspot.model.HotspotExt;
import nl.briberel.hotspot.model.distancematrix.DistanceMatrixResponse;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HotspotApi {
    @GET("location")
    c_2<List<HotspotExt>> getLocations();

    @GET
    c_2<DistanceMatrixResponse> getHotspot(@Url String location);

    @GET
    c_2<ResponseBody> getWithAuthorization(@Url String url, @Header("Authorization") String authorization);

    /**
     * UserName and Password are sent as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST
    c_2<ResponseBody> login(@Url String url, @Field("UserName") String username, @Field("Password") String password);

    /**
     * Wrapping the body in Response exposes the status code and headers as well.
     */
    @GET
    c_2<Response<ResponseBody>> fetchResponse(@Url String url);

    @GET
    c_2<ResponseBody> fetchPage(@Url String url);
}
