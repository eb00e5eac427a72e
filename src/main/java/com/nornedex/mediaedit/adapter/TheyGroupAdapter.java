/*
 * Binds GroupItem data to group rows, showing the image, name, member and active counts and intro,
 * then switches between a join button and a joined label. Joined groups show joined_btn, with text
 * that depends on join status, and hide join_btn; other groups show join_btn only. The layout
 * defaults to item_group unless a layout id is passed to the second constructor.
 */
package com.nornedex.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.GroupItem;
import com.nornedex.mediaedit.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kproduce.roundcorners.RoundButton;

import java.util.List;

public class TheyGroupAdapter extends BaseQuickAdapter<GroupItem, BaseViewHolder> {

    private Context context;
    private boolean inWork = false;
    private boolean isOne = false;

    public TheyGroupAdapter(Context context, List<GroupItem> data) {
        super(R.layout.item_group, data);
        this.context = context;
    }

    /**
     * The supplied layout must contain the same view ids that convert looks up.
     */
    public TheyGroupAdapter(Context context, List<GroupItem> data, int layoutResId) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupItem groupItem) {
        ImageView groupImage = helper.findView(R.id.group_image);
        GlideUtils.displayImageView(context, groupImage, groupItem.getHeadImage(), R.mipmap.the_default_avatar);
        helper.setText(R.id.group_name, groupItem.getName());
        // Counts are prefixed with an empty string so setText receives text and does not treat the
        // int as a string resource id.
        helper.setText(R.id.member_count, "" + groupItem.getMemberCount());
        helper.setText(R.id.active_count, "" + groupItem.getActiveCount());
        helper.setText(R.id.group_intro, groupItem.getIntro());
        RoundButton joinBtn = helper.findView(R.id.join_btn);
        // join_btn is hidden first and then set again by the branch below, so a recycled row does
        // not keep the state of its previous group.
        joinBtn.setVisibility(View.GONE);
        if (groupItem.isJoined()) {
            helper.findView(R.id.joined_btn).setVisibility(View.VISIBLE);
            // Join status 0 shows the pending-review text; any other status shows the layout's
            // joined text, so a recycled row does not keep the pending label.
            if (groupItem.getJoinStatus() == 0) {
                helper.setText(R.id.joined_btn, "审核中");
            } else {
                helper.setText(R.id.joined_btn, "已加入");
            }
            helper.findView(R.id.join_btn).setVisibility(View.GONE);
        } else {
            helper.findView(R.id.joined_btn).setVisibility(View.GONE);
            helper.findView(R.id.join_btn).setVisibility(View.VISIBLE);
        }
    }
}
