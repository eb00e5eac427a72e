/*
 * Shows chat messages as sent or received bubbles: a multi-type delegate picks the layout from who
 * sent each message, and convert fills the timestamp, text and avatar, then, for sent messages,
 * the progress and failure marks from the send status. A message counts as sent when its sender id
 * equals the id given to the constructor or it reports itself as self; getItemType, setStatus and
 * setContent each repeat this test, so they must change together.
 */
package com.nornedex.mediaedit.adapter;

import android.content.Context;
import android.util.Log;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.Message;
import com.nornedex.mediaedit.bean.message.MsgSendStatus;
import com.nornedex.mediaedit.util.FormatUtils;
import com.nornedex.mediaedit.util.GlideUtils;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChatAdapter extends BaseDelegateMultiAdapter<Message, BaseViewHolder> {

    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;
    private static final int TYPE_SEND_VIDEO = 5;
    private static final int TYPE_RECEIVE_VIDEO = 6;
    private static final int TYPE_SEND_FILE = 7;
    private static final int TYPE_RECEIVE_FILE = 8;
    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;

    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;
    private static final int SEND_FILE = R.layout.item_file_send;
    private static final int RECEIVE_FILE = R.layout.item_file_receive;
    private static final int SEND_AUDIO = R.layout.item_audio_send;
    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;

    /**
     * Id of the local user, compared with each message's sender id.
     */
    private int senderId;

    public ChatAdapter(Context context, int senderId, List<Message> data) {
        super(data);
        this.senderId = senderId;
        this.setMultiTypeDelegate(new BaseMultiTypeDelegate<Message>() {

            @Override
            public int getItemType(List<? extends Message> data, int position) {
                Message msg = data.get(position);
                // Returns one of the two text type codes, chosen by the sent test.
                boolean isSend = msg.getSenderId() == senderId || msg.isSelf();
                return (isSend) ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
            }
        });

        //建议使用链式调用
        getMultiTypeDelegate().addItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .addItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        // Content first, then status; status only touches the progress and failure views of sent
        // rows.
        setContent(helper, item);
        setStatus(helper, item);
    }

    /**
     * 设置状态
     *
     * @param helper
     * @param item
     */
    private void setStatus(BaseViewHolder helper, Message item) {
        Log.i("xek helper", helper.getItemViewType() + "");
        // Received rows never look up the progress or failure ids.
        MsgSendStatus status = item.getSendStatus();
        boolean isSend = item.getSenderId() == senderId || item.isSelf();
        if (isSend) {
            //发送端
            if (status == MsgSendStatus.SENDING) {
                //发送中
                helper.setVisible(R.id.chat_item_progress, true)
                        .setVisible(R.id.chat_item_fail, false);
            } else if (status == MsgSendStatus.FAILED) {
                //发送失败
                helper.setVisible(R.id.chat_item_progress, false)
                        .setVisible(R.id.chat_item_fail, true);
            } else if (status == MsgSendStatus.SENT) {
                //发送成功
                helper.setVisible(R.id.chat_item_progress, false)
                        .setVisible(R.id.chat_item_fail, false);
            }
        }
    }

    /**
     * 设置内容
     *
     * @param helper
     * @param item
     */
    private void setContent(BaseViewHolder helper, Message item) {
        // getSendTime must be non-null; its epoch milliseconds are formatted by
        // FormatUtils.getChatDateTime.
        helper.setText(R.id.item_tv_time, FormatUtils.getChatDateTime(item.getSendTime().getTime()));
        helper.setText(R.id.chat_item_content_text, item.getContent());
        boolean isSend = item.getSenderId() == senderId || item.isSelf();
        // Sent rows show the user's avatar, received rows the friend's; both pass the default
        // avatar to GlideUtils as the fallback image.
        if (isSend) {
            //发送端
            GlideUtils.displayCircleImg(getContext(), helper.findView(R.id.chat_item_header),
                    item.getUserHeadImgUrl(), R.mipmap.the_default_avatar);
        } else {
            //接收方
            GlideUtils.displayCircleImg(getContext(), helper.findView(R.id.chat_item_header),
                    item.getFriendHeadImgUrl(), R.mipmap.the_default_avatar);

        }
    }
}
