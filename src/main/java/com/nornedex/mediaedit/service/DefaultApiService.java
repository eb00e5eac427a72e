package com.nornedex.mediaedit.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.util.UserStatus;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds the one ApiService. Requests go to Constant.serverUrl with the stored token as their
 * Authorization header, bodies travel as JSON, and callbacks run on the main thread.
 */
public class DefaultApiService {

    public static final ApiService instance = create();

    private static ApiService create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read for every request, so a login or logout takes effect at
                    // once. Without a token the header is left out.
                    String token = UserStatus.getUserToken();
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(Constant.serverUrl)
                .client(client)
                .addConverterFactory(new FastJsonConverterFactory())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }

    /**
     * Reads answers into the call's declared type and writes request bodies as JSON, both with
     * fastjson.
     */
    private static class FastJsonConverterFactory extends Converter.Factory {
        private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    return JSON.parseObject(body.string(), type);
                } finally {
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return value -> RequestBody.create(JSON_TYPE, JSON.toJSONBytes(value));
        }
    }
}
