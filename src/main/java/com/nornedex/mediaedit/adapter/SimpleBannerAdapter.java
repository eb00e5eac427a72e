/*
 * Binds banner pages from ModuleItem data, loading each item's picture into banner_image and
 * handling taps by the item's schema. A tap with the nornedex scheme launches the installed app if
 * it is present. Otherwise, or on an exception, it opens the download URL through jumpWebApp.
 * Every page uses the single layout passed to the constructor.
 */
package com.nornedex.mediaedit.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.ModuleItem;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.util.AppSysUtils;
import com.nornedex.mediaedit.util.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class SimpleBannerAdapter extends BaseBannerAdapter<ModuleItem> {

    private int layoutRes;
    private Context context;
    private OnBannerClickListener listener;

    public SimpleBannerAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public SimpleBannerAdapter(Context context, int layoutRes, OnBannerClickListener listener) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    protected void bindData(BaseViewHolder<ModuleItem> holder, final ModuleItem data, final int position, int pageSize) {
        final ImageView bannerImage = holder.findViewById(R.id.banner_image);
        GlideUtils.displayImgByRes(context, bannerImage, data.getPicSource());
        holder.findViewById(R.id.banner_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String scheme = data.getSchema();
                // Items with a null or empty schema do nothing when tapped.
                if (TextUtils.isEmpty(scheme)) {
                    return;
                }
                if (scheme.equals(Constant.nornedexScheme)) {
                    try {
                        // Both a failed package check and a null launch intent fall back to the
                        // download page, so a missing or unlaunchable app sends the user there
                        // instead.
                        boolean presence = AppSysUtils.checkPackageInfo("com.nornedex.app");
                        if (presence) {
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.nornedex.app");
                            if (intent != null) {
                                // NEW_TASK is set because context may not be an Activity, and
                                // starting an activity from a non-Activity context requires this
                                // flag.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                jumpWebApp(context, Constant.nornedexDownloadUrl);
                            }
                        } else {
                            jumpWebApp(context, Constant.nornedexDownloadUrl);
                        }
                    } catch (Exception e) {
                        jumpWebApp(context, Constant.nornedexDownloadUrl);
                    }
                } else if (scheme.equals(Constant.editMusicScheme)) {

                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        // The viewType is ignored; all pages share the constructor's layout.
        return layoutRes;
    }

    /**
     * 打开正常网页
     */
    private void jumpWebApp(Context context, String url) {
        // ACTION_VIEW on the parsed URL lets the system pick a handler for it, such as a browser.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public interface OnBannerClickListener {
        void onClick(int pos);
    }
}
