/*
 * Lays out AudioBean works as cards in a two-column staggered grid, sizing each card from the
 * screen width and its adapter position before loading the cover. Non-original works get a visible
 * type label with their type text, and the like label shows the count when it is positive. The
 * container must sit in a StaggeredGridLayoutManager, because its layout params are cast to that
 * type.
 */
package com.nornedex.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.util.DisplayUtils;
import com.nornedex.mediaedit.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TheyWorkAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {

    private Context context;
    private List<AudioBean> data;

    public TheyWorkAdapter(Context context, List<AudioBean> data) {
        super(R.layout.item_they_work, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioBean workItem) {
        LinearLayout container = helper.findView(R.id.container);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) container.getLayoutParams();
        layoutParams.width = (DisplayUtils.getScreenWidth()) / 2;
        // Even positions are treated as the left column, with a 21 dp outer margin on the left;
        // odd positions are the right column, with that margin on the right. The inner margin is 5
        // dp on both.
        if (helper.getAdapterPosition() % 2 == 0) {
            layoutParams.leftMargin = DisplayUtils.dp2px(context, 21);
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 5);
        } else {
            layoutParams.leftMargin = DisplayUtils.dp2px(context, 5);
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 21);
        }
        container.setLayoutParams(layoutParams);
        ImageView imageView = helper.findView(R.id.image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The cover is as wide as the card and 26 dp shorter: on a 1080 px screen at density 3,
        // the width is 540 px and the height is 540 − 78 = 462 px.
        params.height = layoutParams.width - DisplayUtils.dp2px(context, 26);
        params.width = layoutParams.width;
        imageView.setLayoutParams(params);
        GlideUtils.displayImageView(context, imageView, workItem.getCoverImage(), R.mipmap.mine_background);
        // The type label is hidden for originals so a recycled row does not keep another work's
        // label.
        if (!workItem.isOriginal()) {
            helper.findView(R.id.type).setVisibility(View.VISIBLE);
            helper.setText(R.id.type, workItem.getTypeText());
        } else {
            helper.findView(R.id.type).setVisibility(View.GONE);
        }
        helper.setText(R.id.work_name, workItem.getName());
        if (workItem.getLikeCount() > 0) {
            // The count is turned into a string so that setText does not read it as a resource id.
            // When likes are 0 or less, the label shows the layout's text.
            helper.setText(R.id.btn_like, "" + workItem.getLikeCount());
        } else {
            helper.setText(R.id.btn_like, "赞");
        }
    }
}
