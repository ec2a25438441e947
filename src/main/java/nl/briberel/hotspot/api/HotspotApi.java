/*
 * Declares the app's HTTP calls as Retrofit methods, each returning an RxJava Observable that
 * performs the request when subscribed. Only getLocations uses a path relative to the base URL;
 * every other method takes a full URL through @Url.
 */
package nl.briberel.hotspot.api;

import rx.Observable;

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
    Observable<List<HotspotExt>> getLocations();

    @GET
    Observable<DistanceMatrixResponse> getDistanceMatrix(@Url String url);

    @GET
    Observable<ResponseBody> getWithAuthorization(@Url String url, @Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> login(@Url String url, @Field("UserName") String username, @Field("Password") String password);

    /**
     * Wrapping the body in Response also exposes the status code and headers.
     */
    @GET
    Observable<Response<ResponseBody>> fetchResponse(@Url String url);

    @GET
    Observable<ResponseBody> fetchPage(@Url String url);
}
