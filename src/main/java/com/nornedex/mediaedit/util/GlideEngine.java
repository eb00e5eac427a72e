/*
 * Loads images for PictureSelector through Glide, with one shared instance handed out by
 * createGlideEngine. Plain loads go straight into the ImageView. The preview load decodes a Bitmap
 * first, reports loading start and end to an optional callback, and then shows the image in
 * exactly one of two views: the subsampling view for long images, or the plain ImageView. Folder
 * covers and grid items are small center-cropped thumbnails with a placeholder.
 */
package com.nornedex.mediaedit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.nornedex.mediaedit.R;

/**
 * PictureSelector 图片加载引擎，由 Glide 加载
 */
public class GlideEngine implements ImageEngine {

    /**
     * Null until createGlideEngine is first called; the same object is returned from then on.
     */
    private static GlideEngine instance;

    /**
     * Protected so subclasses can extend the engine; other code gets the instance through
     * createGlideEngine.
     */
    protected GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // Made lazily on the first call rather than when the class loads.
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 预览图片：长图交给 longImageView 分块显示，其他图片显示在 imageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Loaded as a Bitmap so its width and height are known before choosing which view shows
        // it.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The callback is optional; when given, it shows a loading indicator until
                        // the load fails or finishes.
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        // A long image needs a longImageView to show it in; without one, every
                        // image goes to imageView.
                        boolean isLongImg = longImageView != null
                                && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                        if (isLongImg) {
                            longImageView.setVisibility(View.VISIBLE);
                            // Hiding the plain view keeps only one of the two views visible.
                            imageView.setVisibility(View.GONE);
                            longImageView.setQuickScaleEnabled(true);
                            longImageView.setZoomEnabled(true);
                            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                            // Starts at the top of the image, at scale 0 (the minimum scale).
                            longImageView.setImage(ImageSource.cachedBitmap(resource),
                                    new ImageViewState(0, new PointF(0, 0), 0));
                        } else {
                            // longImageView may be null here, so it is only hidden when one was
                            // given.
                            if (longImageView != null) {
                                longImageView.setVisibility(View.GONE);
                            }
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(resource);
                        }
                    }

                    // Nothing is done when the load is cleared, so the views keep showing the
                    // bitmap they were given.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decoded at 180x180 and center-cropped; sizeMultiplier 0.5 halves that to about 90x90
        // pixels, and default_cover shows until the load ends.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.mipmap.default_cover)
                .into(imageView);
    }

    /**
     * 图片列表
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are decoded at 200x200 and center-cropped with no size multiplier, so
        // they come out larger than folder covers.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.mipmap.default_cover)
                .into(imageView);
    }
}
