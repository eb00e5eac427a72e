package com.nornedex.mediaedit.service;

import com.alibaba.fastjson.JSON;
import com.nornedex.mediaedit.service.module.ObjectModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a request and reports it to a RequestCallBack. An answer with code 0 goes to success;
 * any other code, an HTTP error or a failed connection goes to error with the server's message or
 * the failure's. A cancelled call reports nothing more.
 */
public class ApiManager {

    public static <T extends ObjectModel<?>> void getObject(Call<T> call, RequestCallBack<T> callBack) {
        run(call, callBack);
    }

    public static <T extends ObjectModel<?>> void post(Call<T> call, RequestCallBack<T> callBack) {
        run(call, callBack);
    }

    private static <T extends ObjectModel<?>> void run(Call<T> call, RequestCallBack<T> callBack) {
        callBack.onStart();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                if (body != null && body.getCode() == ObjectModel.CODE_SUCCESS) {
                    callBack.success(body);
                } else if (body != null) {
                    callBack.error(body.getMessage());
                } else {
                    callBack.error(errorMessage(response));
                }
                callBack.onComplete();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (call.isCanceled()) return;
                callBack.error(t.getMessage() == null ? "网络错误" : t.getMessage());
                callBack.onComplete();
            }
        });
    }

    /**
     * The message of an error answer's body, or the HTTP status when the body has none.
     */
    private static String errorMessage(Response<?> response) {
        try {
            ObjectModel<?> model = JSON.parseObject(response.errorBody().string(), ObjectModel.class);
            if (model != null && model.getMessage() != null) {
                return model.getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "请求失败(" + response.code() + ")";
    }
}
