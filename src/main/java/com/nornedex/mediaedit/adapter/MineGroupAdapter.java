/*
 * Lists joined groups with a background image, name and intro. Tapping a row starts a launcher
 * activity in another app by explicit component name, and shows a toast when that start throws.
 */
package com.nornedex.mediaedit.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.GroupItem;
import com.nornedex.mediaedit.util.GlideUtils;
import com.nornedex.mediaedit.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MineGroupAdapter extends BaseQuickAdapter<GroupItem, BaseViewHolder> {

    private Context context;
    private List<GroupItem> data;

    public MineGroupAdapter(Context context, List<GroupItem> data) {
        super(R.layout.item_joined_group, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupItem groupItem) {
        // Without a context nothing is bound, since the image load and the click launch both need
        // it.
        if (context == null) {
            return;
        }

        // The mine background drawable is passed as the fallback image for the group's head image.
        GlideUtils.displayImageView(context, holder.findView(R.id.iv_group_bg),
                groupItem.getHeadImage(), R.mipmap.mine_background);
        holder.setText(R.id.tv_group_name, groupItem.getName());
        holder.setText(R.id.tv_group_intro, groupItem.getIntro());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launch the companion app; fails if it is not installed
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName("com.nornedex.app", "com.nornedex.app.ui.main.WelcomeActivity");
                    intent.setComponent(cn);
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast("请先下载并安装“草根音乐”");
                }
            }
        });
    }
}
