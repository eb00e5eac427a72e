/*
 * Drives the app's API calls and upload path against the test server from AppTestSupport and
 * asserts its answers. A wrong SMS code and a missing token each give an error text and no body.
 * Listing works two per page ends with an empty page. A work's URL returns the bytes that were
 * uploaded. Each test logs in with its own phone number, and listing filters by user id, so the
 * works of one test don't show up in another's pages.
 */
package com.nornedex.mediaedit.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.service.module.ListModel;
import com.nornedex.mediaedit.service.module.LoginResponse;
import com.nornedex.mediaedit.service.module.ObjectModel;
import com.nornedex.mediaedit.service.module.SmsLoginRequest;
import com.nornedex.mediaedit.AppTestSupport;
import com.nornedex.mediaedit.util.UserStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;

/**
 * The server rules the jobs rest on, through the app's ApiService, ApiManager and AliyunOSS
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest extends AppTestSupport {
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        send(smsCodeRequest("13900000001"));
        SmsLoginRequest request = new SmsLoginRequest();
        request.setPhone("13900000001");
        // Adds one to the real code, wraps at a million and pads to six digits, so the code always
        // differs. For example, "123456" becomes "123457" and "999999" becomes "000000".
        request.setCode(String.format("%06d", (Integer.parseInt(server.smsCode("13900000001")) + 1) % 1000000));
        Answer<ObjectModel<LoginResponse>> answer = send(DefaultApiService.instance.login(request));
        assertNull(answer.body);
        assertEquals("验证码错误", answer.error);
    }

    @Test
    public void missingTokenIsRefused() throws Exception {
        // An empty token stands for a logged-out user.
        UserStatus.setUserToken("");
        Answer<ListModel<AudioBean>> answer = send(DefaultApiService.instance.mineWork(page(1, 20)));
        assertNull(answer.body);
        assertEquals("请先登录", answer.error);
    }

    @Test
    public void pagingEnds() throws Exception {
        login("13900000002");
        // One uploaded resource backs all three works.
        int resourceId = uploadResource("a".getBytes());
        for (int i = 0; i < 3; i++) {
            AudioBean audio = new AudioBean();
            audio.setSingId(resourceId);
            send(DefaultApiService.instance.workResing(audio));
        }
        // Three works at two per page split as 2, 1 and then 0.
        assertEquals(2, list(1).size());
        assertEquals(1, list(2).size());
        assertEquals(0, list(3).size());
    }

    @Test
    public void uploadedFileComesBackByUrl() throws Exception {
        login("13900000003");
        byte[] bytes = "RIFF-audio-bytes".getBytes();
        AudioBean audio = new AudioBean();
        audio.setSingId(uploadResource(bytes));
        send(DefaultApiService.instance.workResing(audio));
        // The test logged in with this phone has a single work, so the first entry is the one just
        // made.
        String url = list(1).get(0).getUrl();
        // Fetches with a plain OkHttpClient, outside the app's API layer, and reads the whole
        // body.
        byte[] downloaded = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(bytes, downloaded);
    }

    private static List<AudioBean> list(int current) throws Exception {
        // The page size is fixed at 2 so that three works need more than one page.
        Map<String, String> params = page(current, 2);
        // Filters the list to the logged-in user's works.
        params.put("userId", "" + UserStatus.getUserId());
        return send(DefaultApiService.instance.workSingList(params)).body.getData().getList();
    }

    /**
     * Uploads bytes through AliyunOSS and registers them as a resource; returns its id.
     */
    private static int uploadResource(byte[] bytes) throws Exception {
        // Only the suffix is ".wav"; the bytes need not form a real wav.
        File file = File.createTempFile("upload", ".wav");
        Files.write(file.toPath(), bytes);
        // Registers the resource with a length of 0 seconds.
        return uploadResource(file, 0);
    }
}
