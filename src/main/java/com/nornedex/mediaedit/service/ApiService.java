/*
 * Declares the server endpoints for Retrofit, which builds the implementation from these
 * annotations. Each method returns an unstarted Call whose path is resolved against the base URL
 * of the Retrofit instance, and a Call runs only once. Every POST returns CreateModel except the
 * two logins, which return ObjectModel with the login answer. Each GET returns an ObjectModel,
 * ArrayModel or ListModel.
 */
package com.nornedex.mediaedit.service;

import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.CertifyBean;
import com.nornedex.mediaedit.bean.Fans;
import com.nornedex.mediaedit.bean.GroupItem;
import com.nornedex.mediaedit.bean.Message;
import com.nornedex.mediaedit.bean.Resource;
import com.nornedex.mediaedit.bean.StyleAndRole;
import com.nornedex.mediaedit.bean.StyleAndRoleHolder;
import com.nornedex.mediaedit.bean.UserRequest;
import com.nornedex.mediaedit.service.module.ArrayModel;
import com.nornedex.mediaedit.service.module.CertifyInfo;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.ListModel;
import com.nornedex.mediaedit.service.module.LoginResponse;
import com.nornedex.mediaedit.service.module.ObjectModel;
import com.nornedex.mediaedit.service.module.OneKeyLoginRequest;
import com.nornedex.mediaedit.service.module.RankTag;
import com.nornedex.mediaedit.service.module.SmsLoginRequest;
import com.nornedex.mediaedit.service.module.SmsRequest;
import com.nornedex.mediaedit.service.module.User;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The server's interface. Paged lists take current and pageSize in their query map; every call
 * except the three logins and the code request needs the user's token.
 */
public interface ApiService {

    // 登录
    @POST("sms/code")
    Call<CreateModel> sendSmsCode(@Body SmsRequest request);

    /**
     * Returns the login answer inside ObjectModel rather than a CreateModel, so the caller reads
     * it from the model's data.
     */
    @POST("user/login")
    Call<ObjectModel<LoginResponse>> login(@Body SmsLoginRequest request);

    @POST("user/oneKeyLogin")
    Call<ObjectModel<LoginResponse>> oneKeyLogin(@Body OneKeyLoginRequest request);

    // 用户资料
    @POST("user/update")
    Call<CreateModel> userUpdate(@Body UserRequest request);

    /**
     * The type string is sent as the query parameter type, exactly as passed.
     */
    @GET("user/rankTags")
    Call<ArrayModel<RankTag>> userRankTags(@Query("type") String type);

    @GET("user/roleAndStyle")
    Call<ObjectModel<StyleAndRoleHolder>> roleAndStyleGet();

    @POST("user/roleAndStyle")
    Call<CreateModel> roleAndStyleSet(@Body StyleAndRole request);

    /**
     * idType goes as a query parameter and uses the same codes as CertifyBean.idType.
     */
    @GET("user/certify")
    Call<ObjectModel<CertifyInfo>> getCertifyInfo(@Query("idType") int idType);

    @POST("user/certify")
    Call<CreateModel> certify(@Body CertifyBean request);

    @GET("user/info")
    Call<ObjectModel<User>> theyInfo(@Query("userId") int userId);

    /**
     * Follow and cancelFollow take the same Fans body and differ only in path.
     */
    @POST("user/follow")
    Call<CreateModel> userFollow(@Body Fans fans);

    @POST("user/follow/cancel")
    Call<CreateModel> cancelFollow(@Body Fans fans);

    // 作品
    @POST("resource/create")
    Call<CreateModel> createResource(@Body Resource resource);

    /**
     * These work calls send a whole AudioBean as the JSON body.
     */
    @POST("work/resing")
    Call<CreateModel> workResing(@Body AudioBean audioBean);

    @POST("work/resing/edit")
    Call<CreateModel> workResingEdit(@Body AudioBean audioBean);

    /**
     * QueryMap sends each entry as a query parameter, so page values go as strings such as "1".
     * Retrofit rejects a null key or value.
     */
    @GET("work/resing/list")
    Call<ListModel<AudioBean>> workSingList(@QueryMap Map<String, String> params);

    @POST("work/create")
    Call<CreateModel> workCreate(@Body AudioBean audioBean);

    @GET("work/mine")
    Call<ListModel<AudioBean>> mineWork(@QueryMap Map<String, String> params);

    @POST("work/delete")
    Call<CreateModel> mineWorkDelete(@Body AudioBean audioBean);

    @GET("work/they")
    Call<ListModel<AudioBean>> theyWorks(@QueryMap Map<String, String> params);

    // 群组
    @GET("group/mine")
    Call<ListModel<GroupItem>> mineGroups(@QueryMap Map<String, String> params);

    @GET("group/they")
    Call<ListModel<GroupItem>> theyGroups(@QueryMap Map<String, String> params);

    // 消息
    @GET("message/dialog")
    Call<ListModel<Message>> messageDialog(@QueryMap Map<String, String> params);

    @GET("message/list")
    Call<ListModel<Message>> messageList(@QueryMap Map<String, String> params);

    /**
     * The Message is sent as the JSON body.
     */
    @POST("message/create")
    Call<CreateModel> messageCreate(@Body Message message);
}
