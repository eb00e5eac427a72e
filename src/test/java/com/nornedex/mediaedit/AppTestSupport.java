package com.nornedex.mediaedit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nornedex.mediaedit.bean.Resource;
import com.nornedex.mediaedit.service.AliyunOSS;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.DefaultApiService;
import com.nornedex.mediaedit.service.RequestCallBack;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.LoginResponse;
import com.nornedex.mediaedit.service.module.ObjectModel;
import com.nornedex.mediaedit.service.module.SmsLoginRequest;
import com.nornedex.mediaedit.service.module.SmsRequest;
import com.nornedex.mediaedit.stubserver.StubServer;
import com.nornedex.mediaedit.util.UserStatus;

import org.junit.BeforeClass;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit2.Call;

/**
 * What the app's tests share: the server stand-in on a free loopback port (started before the
 * app's Constant is read), a login, and waiting on the main looper for answers.
 */
public abstract class AppTestSupport {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startForApp();
    }

    /**
     * Idles the main looper until done holds, for at most 15 s of real time.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static Map<String, String> page(int current, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "" + current);
        params.put("pageSize", "" + pageSize);
        return params;
    }

    public static Call<CreateModel> smsCodeRequest(String phone) {
        SmsRequest request = new SmsRequest();
        request.setPhone(phone);
        return DefaultApiService.instance.sendSmsCode(request);
    }

    /**
     * Logs phone in through the server's SMS path and stores the user and token as the app does.
     */
    public static LoginResponse login(String phone) throws Exception {
        send(smsCodeRequest(phone));
        SmsLoginRequest request = new SmsLoginRequest();
        request.setPhone(phone);
        request.setCode(server.smsCode(phone));
        LoginResponse response = send(DefaultApiService.instance.login(request)).body.getData();
        UserStatus.saveUserInfo(response);
        UserStatus.setUserToken(response.getToken());
        return response;
    }

    /**
     * Uploads file through AliyunOSS, as the app's uploads do, and registers it as a resource of
     * the given length in seconds; returns the resource id.
     */
    public static int uploadResource(File file, int seconds) throws Exception {
        String key = AliyunOSS.INS.createReSingObject(file.getPath(), "resing", UserStatus.getUserId());
        CountDownLatch uploaded = new CountDownLatch(1);
        AliyunOSS.INS.upload(file.getPath(), key, new AliyunOSS.UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(PutObjectResult result) {
                uploaded.countDown();
            }

            @Override
            public void onFail(ClientException clientException, ServiceException serviceException) {
            }
        });
        assertTrue("upload failed", uploaded.await(10, TimeUnit.SECONDS));
        Resource resource = new Resource();
        resource.setContent("/" + key);
        resource.setType(3);
        resource.setSize(seconds);
        return send(DefaultApiService.instance.createResource(resource)).body.getData().getId();
    }

    public static class Answer<T> {
        public T body;
        public String error;
        boolean done;
    }

    /**
     * Runs call through ApiManager, idling the main looper until the callback completes.
     */
    public static <T extends ObjectModel<?>> Answer<T> send(Call<T> call) throws InterruptedException {
        Answer<T> answer = new Answer<>();
        ApiManager.getObject(call, new RequestCallBack<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void success(T result) {
                answer.body = result;
            }

            @Override
            public void error(String msg) {
                answer.error = msg;
            }

            @Override
            public void onComplete() {
                answer.done = true;
            }
        });
        idleUntil(() -> answer.done);
        return answer;
    }
}
