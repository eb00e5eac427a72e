/*
 * Keeps the signed-in user's profile, token, login flag and recent search keywords on the device
 * through Android SharedPreferences. Profile fields and search history live in the private "user"
 * preferences file, while the token and login flag go through SPUtils. Saving a profile also sets
 * the login flag, and clearing it unsets the flag. getUserInfo rebuilds a User only when a
 * non-empty token is stored and the saved id is not 0. Search history is kept as a JSON string
 * array, oldest first, and handed out newest first.
 */
package com.nornedex.mediaedit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nornedex.mediaedit.MediaEditApp;
import com.nornedex.mediaedit.service.module.IntegralLevel;
import com.nornedex.mediaedit.service.module.LoginResponse;
import com.nornedex.mediaedit.service.module.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户信息管理类
 */
public class UserStatus {

    // user info
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_IMG = "user_img";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_SEX = "user_sex";
    public static final String USER_LEVEL = "user_level";
    public static final String USER_BIRTHDAY = "user_birthday";
    public static final String TOKEN_TIME = "token_time";
    public static final String USER_BACKGROUND_IMG = "user_background_img";
    /**
     * The login flag and the token are read and written through SPUtils; every other key here goes
     * straight to the "user" preferences file.
     */
    public static final String LOGIN_STATUS = "login_status";
    public static final String USER_WITH_ROLE = "user_with_role";
    public static final String USER_MOMENTS = "user_moments";

    /**
     * Writes everything in one editor and applies it asynchronously. Id, gender and role are
     * always written, so a partly filled User overwrites them with 0 or false. Text fields that
     * are null or empty are skipped, which leaves any earlier stored value in place. Only the
     * level's name is kept.
     */
    public static void saveUserInfo(User userInfo){
        if(userInfo == null) return;
        SharedPreferences sharedPreferences = MediaEditApp.getInstance().getSharedPreferences("user", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(USER_ID,userInfo.getId());
        if(!TextUtils.isEmpty(userInfo.getNickName())) {
            editor.putString(USER_NAME, userInfo.getNickName());
        }
        editor.putInt(USER_SEX,userInfo.getGender());
        if(!TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
            editor.putString(USER_IMG, userInfo.getHeadImgUrl());
        }
        editor.putBoolean(USER_WITH_ROLE,userInfo.isWithRole());
        if(!TextUtils.isEmpty(userInfo.getMoments())) {
            editor.putString(USER_MOMENTS, userInfo.getMoments());
        }
        if(userInfo.getLevel() != null && !TextUtils.isEmpty(userInfo.getLevel().getName())){
            editor.putString(USER_LEVEL,userInfo.getLevel().getName());
        }
        if(!TextUtils.isEmpty(userInfo.getBirthday())) {
            editor.putString(USER_BIRTHDAY, userInfo.getBirthday());
        }
        if(!TextUtils.isEmpty(userInfo.getHeadBackground())) {
            editor.putString(USER_BACKGROUND_IMG, userInfo.getHeadBackground());
        }
        editor.apply();
        // A non-null save always sets the login flag, though isLogin itself checks only the token.
        saveLoginStatus(true);
    }

    /**
     * Returns null when no non-empty token is stored or when the saved id is the default 0.
     * Missing strings come back as null, and the level is always a new IntegralLevel carrying only
     * the stored name.
     */
    public static User getUserInfo(){
        if(!isLogin()) return null;
        SharedPreferences sharedPreferences = MediaEditApp.getInstance().getSharedPreferences("user", Context
                .MODE_PRIVATE);
        User user = new User();
        user.setId(sharedPreferences.getInt(USER_ID,0));
        if(user.getId() == 0){
            return null;
        }
        user.setNickName(sharedPreferences.getString(USER_NAME,null));
        user.setHeadImgUrl(sharedPreferences.getString(USER_IMG,null));
        user.setWithRole(sharedPreferences.getBoolean(USER_WITH_ROLE,false));
        user.setGender(sharedPreferences.getInt(USER_SEX,0));
        user.setMoments(sharedPreferences.getString(USER_MOMENTS,null));
        user.setBirthday(sharedPreferences.getString(USER_BIRTHDAY,null));
        user.setHeadBackground(sharedPreferences.getString(USER_BACKGROUND_IMG,null));
        IntegralLevel level = new IntegralLevel();
        level.setName(sharedPreferences.getString(USER_LEVEL,null));
        user.setLevel(level);
        return user;
    }

    /**
     * Parses the stored JSON array and reverses it so the most recently added keyword comes first;
     * stored ["a","b","c"] is returned as [c, b, a]. With no stored value, a new empty ArrayList
     * is returned.
     */
    public static List<String> getHistoryKeywords(){
        SharedPreferences sharedPreferences = MediaEditApp.getInstance().getSharedPreferences("user", Context
                .MODE_PRIVATE);
        String historyKeywords = sharedPreferences.getString("historyKeywords",null);
        if(historyKeywords != null){
            List<String> list = JSON.parseArray(historyKeywords, String.class);
            Collections.reverse(list);
            return list;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * 删除所有的历史搜索关键字
     */
    public static void deleteAllHistoryKeywords(){
        SharedPreferences sharedPreferences = MediaEditApp.getInstance().getSharedPreferences("user", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes an empty JSON array instead of removing the key, so getHistoryKeywords parses it
        // to an empty list.
        editor.putString("historyKeywords","[]");
        editor.apply();
    }

    /**
     * 添加历史搜索关键字
     * @param keywords
     */
    public static void addHistoryKeywords(final String keywords){
        // 统一在子线程中存储
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = MediaEditApp.getInstance().getSharedPreferences("user", Context
                        .MODE_PRIVATE);
                // Each call starts its own thread, so the write lands some time after
                // addHistoryKeywords returns, and a read made straight away may not include the
                // new keyword yet.
                List<String> list = getHistoryKeywords();
                // The read gives newest first; this turns it back to the stored order, oldest first.
                Collections.reverse(list);
                // Finds the last index equal to the keyword; because every add removes the earlier
                // copy first, there is at most one. For example, stored [a, b, c] plus "b" becomes
                // [a, c] and then [a, c, b], which reads back as [b, c, a].
                int repeatIndex = -1;
                for(int i=0;i<list.size();i++){
                    if(list.get(i).equals(keywords)){
                        repeatIndex = i;
                    }
                }
                if(repeatIndex >= 0){
                    list.remove(repeatIndex);
                }
                // At most one entry, the oldest, is dropped per call. With 21 entries, one is
                // removed and the new one added, so the list stays at 21.
                if(list.size()>20){
                    list.remove(0);
                }
                list.add(keywords);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("historyKeywords", JSON.toJSONString(list));
                editor.apply();
            }
        }).start();
    }
    public static int getUserId(){
        SharedPreferences sharedPreferences = MediaEditApp.getInstance().getSharedPreferences("user", Context
                .MODE_PRIVATE);
        return sharedPreferences.getInt(USER_ID,0);
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo(){
        SharedPreferences sharedPreferences = MediaEditApp.getInstance().getSharedPreferences("user", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing the editor removes every key in the "user" file, so the search history goes as
        // well, not only the profile.
        editor.clear();
        editor.apply();
        saveLoginStatus(false);
    }

    /**
     * 保存用户信息
     * @param loginResponse
     */
    public static void saveUserInfo(LoginResponse loginResponse) {
        // Only id, nickname, head image and role are copied. Gender is written as 0 because the
        // int is always saved, the null level is skipped, and birthday, moments and background
        // image keep their earlier stored values.
        if(loginResponse == null) return;
        User user = new User();
        user.setId(loginResponse.getUserId());
        user.setNickName(loginResponse.getNickName());
        user.setHeadImgUrl(loginResponse.getHeadImageUrl());
        user.setWithRole(loginResponse.isWithRole());
        saveUserInfo(user);
    }

    public static void saveLoginStatus(boolean loginStatus) {
        SPUtils.putAnyByKey(LOGIN_STATUS,loginStatus);
    }

    public static String getUserToken(){
        return SPUtils.getAnyByKey(USER_TOKEN,"");
    }

    /**
     * An empty or null token is passed through unchanged. Any other value gets the "Bearer "
     * prefix, so "abc" is stored and later returned by getUserToken as "Bearer abc".
     */
    public static void setUserToken(String token){
        if(TextUtils.isEmpty(token)) {
            SPUtils.putAnyByKey(USER_TOKEN, token);
        }else{
            SPUtils.putAnyByKey(USER_TOKEN,"Bearer "+token);
        }
    }

    public static boolean isLogin(){
        return getUserToken() != null && getUserToken().length() > 0;
    }
    public static boolean getTokenStatus(){
        SharedPreferences sharedPreferences = MediaEditApp.getInstance().getSharedPreferences("user", Context
                .MODE_PRIVATE);
        long tokenTime = sharedPreferences.getLong(TOKEN_TIME,0);
        // True while less than seven days (7*24*60*60*1000 = 604,800,000 ms, within int range)
        // have passed since TOKEN_TIME. With no stored time the base is 0, so the result is false.
        return System.currentTimeMillis() - tokenTime < 7*24*60*60*1000;
    }
}
