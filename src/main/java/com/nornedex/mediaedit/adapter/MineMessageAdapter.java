/*
 * Binds each Message to a chat-list row of item_mine_message: the friend's avatar is loaded as a
 * circle through GlideUtils, the name and last content are set as text, and the last time is shown
 * as hours and minutes. Tapping a row opens ChatActivity with that friend's id and nickname.
 */
package com.nornedex.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.Message;
import com.nornedex.mediaedit.ui.ChatActivity;
import com.nornedex.mediaedit.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class MineMessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    private Context context;

    private List<Message> data;

    public MineMessageAdapter(Context context, List<Message> data) {
        super(R.layout.item_mine_message, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Message message) {
        // With no context, neither the image load nor the click jump can run, so the row is left
        // unbound.
        if (context == null) {
            return;
        }
        ImageView userImg = helper.findView(R.id.iv_user_img);
        GlideUtils.displayCircleImg(context, userImg, message.getFriendHeadImgUrl(), R.mipmap.the_default_avatar);
        helper.setText(R.id.tv_user_name, message.getFriendNickName());
        helper.setText(R.id.tv_last_content, message.getLastContent());
        // The HH:mm pattern keeps only the 24-hour clock time, so 21:05 on any day shows as 21:05,
        // with no date.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        helper.setText(R.id.tv_last_time, sdf.format(message.getLastTime()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatActivity.jumpActivity(context, message.getFriendId(), message.getFriendNickName());
            }
        });
    }
}
