/*
 * Declares every backend call as a POST. Methods with fields send a form-encoded body whose names
 * match the @Field values. Calls with no parameters omit @FormUrlEncoded, because Retrofit rejects
 * a form-encoded method that has no @Field. createOrder instead sends its OrderRequest as a JSON
 * body through the Gson converter.
 */
package com.zalvobex.matka.Retrofit.retrofit;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;
import com.zalvobex.matka.Retrofit.Model.OrderRequest;
import com.zalvobex.matka.Retrofit.Model.OrderResponse;
import com.zalvobex.matka.Retrofit.Model.ResponseAppLimitation.ResponseAppLimitation;
import com.zalvobex.matka.Retrofit.Model.ResponseBanner.ResponseBanner;
import com.zalvobex.matka.Retrofit.Model.ResponseGetGames.ResponseGetGames;
import com.zalvobex.matka.Retrofit.Model.ResponseGetUserProfile.ResponseGetUserProfile;
import com.zalvobex.matka.Retrofit.Model.ResponseMorning.ResponseMorning;
import com.zalvobex.matka.Retrofit.Model.ResponseRegistration.ResponseRegister;
import com.zalvobex.matka.Retrofit.Model.ResponseSelectCategory.ResponseSelectCategory;
import com.zalvobex.matka.Retrofit.Model.ResponseUpdateprofile.ResponseUpdateprofile;
import com.zalvobex.matka.Retrofit.Model.ResponseVerifyPin.ResponseVerifyPin;
import com.zalvobex.matka.Retrofit.Model.ResponseWalletRecharge.ResponseWalletRecharge;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiServices {

    @FormUrlEncoded
    @POST("register")
    Call<ResponseRegister> register(@Field("name") String name, @Field("mobile") String mobile,
                                    @Field("password") String password);

    @FormUrlEncoded
    @POST("verifypin")
    Call<ResponseVerifyPin> verifypin(@Field("mobile") String mobile, @Field("password") String pin);

    @FormUrlEncoded
    @POST("updateprofile")
    Call<ResponseUpdateprofile> updateprofile(@Field("user_id") String user_id, @Field("mobile") String mobile,
                                              @Field("email") String email);

    @FormUrlEncoded
    @POST("getUserProfile")
    Call<ResponseGetUserProfile> getUserProfile(@Field("user_id") String user_id);

    @POST("getAppLimitation")
    Call<ResponseAppLimitation> getAppLimitation();

    @FormUrlEncoded
    @POST("addfund")
    Call<ResponseWalletRecharge> addfund(@Field("user_id") String user_id, @Field("amount") String amount);

    @POST("createOrder")
    Call<OrderResponse> createOrder(@Body OrderRequest orderRequest);

    @POST("getGames")
    Call<ResponseGetGames> getGames();

    @POST("getBanners")
    Call<ResponseBanner> getBanners();

    @POST("getCategories")
    Call<ResponseSelectCategory> getCategories();

    @FormUrlEncoded
    @POST("getChart")
    Call<ResponseMorning> getChart(@Field("game_id") String game_id);

    /**
     * Each List is sent as one repeated field per element, in list order. For example, digits [5,
     * 7] become digits=5&digits=7, so the server can pair each digit with the points value at the
     * same position.
     */
    @FormUrlEncoded
    @POST("placeBid")
    Call<BaseResponse<Object>> placeBid(@Field("user_id") String user_id, @Field("game_id") String game_id,
                                        @Field("date") String date, @Field("digits") List<String> digits,
                                        @Field("points") List<String> points);
}
