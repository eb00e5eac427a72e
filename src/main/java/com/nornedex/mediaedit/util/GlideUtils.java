/*
 * Loads images into ImageViews with Glide, caching all variants on disk and showing the given
 * resource while loading and on failure. Remote urls, meaning those starting with "http" (which
 * includes https), are wrapped by buildGlideUrl so the request carries a Referer header. Any other
 * string, such as a local path, is handed to Glide as it is.
 */
package com.nornedex.mediaedit.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.nornedex.mediaedit.common.Constant;

/**
 * 加载图片的工具类
 */
public class GlideUtils {
    /**
     * 正常加载图片 支持url 路径
     */
    public static void displayImageView(Context context, final ImageView imageView, String url, int defaultResourceId) {
        // An empty or null url takes the plain branch, so buildGlideUrl never receives one from
        // here.
        if(!TextUtils.isEmpty(url) && url.startsWith("http")){
            Glide.with(context)
                    .load(buildGlideUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defaultResourceId)
                    .error(defaultResourceId)
                    .into(imageView);
        }else {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defaultResourceId)
                    .error(defaultResourceId)
                    .into(imageView);
        }
    }

    /**
     * 本地资源图片加载
     */
    public static void displayImgByRes(Context context, final ImageView imageView, int resId) {

        // No placeholder or error resource is set for resource images.
        Glide.with(context)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 圆形头像加载
     */
    public static void displayCircleImg(Context context, final ImageView imageView, String url, int defaultResourceId) {

        if(!TextUtils.isEmpty(url) && url.startsWith("http")){
            Glide.with(context)
                    .load(buildGlideUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defaultResourceId)
                    .circleCrop()
                    .error(defaultResourceId)
                    .into(imageView);
        }else {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defaultResourceId)
                    .circleCrop()
                    .error(defaultResourceId)
                    .into(imageView);
        }
    }

    // 构建添加Header请求头的GlideUrl
    public static GlideUrl buildGlideUrl(String url){
        // Returns null for an empty url; the callers in this class only pass urls that start with
        // "http".
        if(TextUtils.isEmpty(url)) return null;
        // LazyHeaders attaches Constant.headRefer as the Referer on every request for this url,
        // the same header MediaPlayerUtil sends for audio.
        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Referer", Constant.headRefer)
                .build());
    }
}
