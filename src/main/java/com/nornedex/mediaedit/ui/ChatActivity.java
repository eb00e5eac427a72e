/*
 * Shows a one-to-one chat with a friend. Callers start it through jumpActivity, which puts the
 * current user's id, avatar and nickname and the friend's id and name into the intent; initViews
 * reads them back. initContent attaches an empty adapter and triggers a refresh, so onRefresh
 * loads history page by page and inserts each page at the top of the list. Sending builds a
 * Message marked SENDING and appends it. updateMsg then posts it to the server and sets its status
 * to SENT or FAILED when the answer arrives. The shared map holds the history query, and only its
 * page entry changes between refreshes.
 */
package com.nornedex.mediaedit.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.ChatAdapter;
import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.bean.Message;
import com.nornedex.mediaedit.bean.message.MsgSendStatus;
import com.nornedex.mediaedit.bean.message.MsgType;
import com.nornedex.mediaedit.databinding.ActivityChatBinding;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.DefaultApiService;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.RequestCallBack;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.ListModel;
import com.nornedex.mediaedit.util.ChatUiHelper;
import com.nornedex.mediaedit.util.StatusBarUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.nornedex.mediaedit.view.chat.RecordButton;
import com.nornedex.mediaedit.view.chat.StateButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ChatActivity extends BaseActivity<ActivityChatBinding> implements OnRefreshListener {

    private ChatAdapter mAdapter;
    private EditText mEtContent;
    private SmartRefreshLayout mSwipeRefresh;
    private RecyclerView mRvChat;
    private RelativeLayout mRlBottomLayout;
    private LinearLayout mLlContent;
    private LinearLayout mLlEmotion;
    private ImageView mIvAdd;
    private ImageView mIvEmo;
    private ImageView mIvAudio;
    private ImageView ivAudio;
    private LinearLayout mLlAdd;

    private StateButton mBtnSend;
    private RecordButton mBtnAudio;

    /**
     * senderId is handed to ChatAdapter and stamped on every outgoing message.
     */
    private int senderId;
    private String senderHeadImage;
    private int friendId;
    private String friendNickName;
    private String nickName;

    /**
     * Next history page to request. It starts at 1 and grows by one after each successful load,
     * even when that page comes back empty.
     */
    private int page=1;
    /**
     * Query for the history list. friendId and pageSize stay fixed after initViews; page is
     * rewritten before every request.
     */
    private HashMap<String,String> map=new HashMap<>();

    @Override
    protected ActivityChatBinding getViewBinding() {
        return ActivityChatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent=getIntent();
        // Missing extras give 0 for ids and null for strings. Only the friend name gets a
        // fallback: a fixed placeholder that is shown as the title.
        senderId=intent.getIntExtra("senderId",0);
        senderHeadImage=intent.getStringExtra("headImage");
        friendId=intent.getIntExtra("friendId",0);
        friendNickName=intent.getStringExtra("friendNickName");
        if(friendNickName==null){
            friendNickName="好友昵称";
        }
        nickName=intent.getStringExtra("nickName");

        map.put("friendId",friendId+"");
        map.put("pageSize","10");
        map.put("page",page+"");

        // The lookups below read the layout set here, so they must come after setContentView.
        setContentView(R.layout.activity_chat);
        mLlContent = findViewById(R.id.llContent);
        mRvChat = findViewById(R.id.rv_chat_list);
        mEtContent = findViewById(R.id.et_content);
        mRlBottomLayout = findViewById(R.id.bottom_layout);
        mIvAdd = findViewById(R.id.ivAdd);
        mIvEmo = findViewById(R.id.ivEmo);
        mBtnSend = findViewById(R.id.btn_send);
        mIvAudio = findViewById(R.id.ivAudio);
        mBtnAudio = findViewById(R.id.btnAudio);
        mLlEmotion = findViewById(R.id.rlEmotion);
        mLlAdd = findViewById(R.id.llAdd);
        mSwipeRefresh=findViewById(R.id.swipe_chat);
        findViewById(R.id.common_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleView=findViewById(R.id.common_toolbar_title);
        titleView.setText(friendNickName);

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));

        // initContent uses the views found above, so it runs last.
        initContent();
    }

    protected void initContent() {
        // The adapter starts empty; rows come only from onRefresh and from sent messages.
        mAdapter=new ChatAdapter(this,senderId,new ArrayList<>());
        LinearLayoutManager manager=new LinearLayoutManager(this);
        mRvChat.setLayoutManager(manager);
        mRvChat.setAdapter(mAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        // Load-more is off, so pulling down is the only way to fetch older history. autoRefresh
        // fires the first onRefresh right away.
        mSwipeRefresh.setEnableLoadMore(false);
        mSwipeRefresh.autoRefresh();

        initChatUi();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        map.put("page",page+"");
        // The spinner stays until the answer or the failure, so no second pull can ask for the
        // same page while this one is loading.
        ApiManager.getObject(apiService.messageList(map), new NormalRequestCallback<ListModel<Message>>() {
            @Override
            public void success(ListModel<Message> result) {
                // Example: the first refresh asks for page 1 and leaves page at 2, so the next
                // pull asks for page 2. A response without data or list only advances the page.
                // Each list is inserted at index 0, above what is shown, so older history appears
                // on top.
                page+=1;
                if(result.getData()!=null&&result.getData().getList()!=null){
                    mAdapter.addData(0,result.getData().getList());
                }
            }

            @Override
            public void onComplete() {
                // Runs after success or failure and closes the spinner either way.
                mSwipeRefresh.finishRefresh(true);
            }
        });
    }

    private void initChatUi(){
        // The helper receives every input-area view here. The rest of this method only adds list
        // scrolling, tap-to-dismiss and sending.
        final ChatUiHelper mUiHelper=ChatUiHelper.with(this);
        mUiHelper.bindContentLayout(mLlContent)
                .bindToSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd)
                .bindToEmojiButton(mIvEmo)
                .bindAudioBtn(mBtnAudio)
                .bindAudioIv(mIvAudio)
                .bindEmojiData();

        //底部布局弹出,聊天列表上升
        this.mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list was shrunk, for example by the keyboard or a
                // panel opening. The scroll is posted so it runs after this layout pass. It is
                // skipped on an empty list, where getItemCount()-1 would be -1.
                if (bottom < oldBottom) {
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount()>0) {
                                mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });

        //点击空白区域关闭键盘
        this.mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the panels and the keyboard and resets the emoji
                // icon. Returning false leaves the event to the list, so scrolling still works.
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                mEtContent.clearFocus();
                mIvEmo.setImageResource(R.mipmap.ic_emoji);
                return false;
            }
        });

        //发送消息
        this.mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before the field is cleared.
                sendTextMsg(mEtContent.getText().toString());
                mEtContent.setText("");
            }
        });
    }

    /**
     * 发送文本消息
     */
    private void sendTextMsg(String content){
        Message baseSendMessage=getBaseSendMessage(MsgType.TEXT);
        baseSendMessage.setContent(content);
        // The message is appended, so right now its index is getItemCount()-1.
        mAdapter.addData(baseSendMessage);
        updateMsg(mAdapter.getItemCount()-1,baseSendMessage);
    }

    /**
     * Fills the fields every outgoing message shares: sender, friend, current time, the user's
     * avatar and the SENDING status. updateMsg later replaces that status.
     */
    private Message getBaseSendMessage(MsgType msgType){
        Message message=new Message();
        message.setSenderId(senderId);
        message.setFriendId(friendId);
        message.setSendTime(new Date());
        message.setSendStatus(MsgSendStatus.SENDING);
        message.setUserHeadImgUrl(senderHeadImage);
        return message;
    }

    /**
     * position is the adapter index at send time. Both callbacks change the Message object itself
     * and then refresh the row it is on now, since a history page inserted above it moves it.
     */
    private void updateMsg(int position,final Message message){
        // Both callbacks only change the message's status, so the row shows SENDING until one of
        // them runs.
        ApiManager.post(DefaultApiService.instance.messageCreate(message), new RequestCallBack<CreateModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void success(CreateModel result) {
                message.setSendStatus(MsgSendStatus.SENT);
                mAdapter.notifyItemChanged(mAdapter.getItemPosition(message));
            }

            @Override
            public void error(String msg) {
                message.setSendStatus(MsgSendStatus.FAILED);
                mAdapter.notifyItemChanged(mAdapter.getItemPosition(message));
            }

            @Override
            public void onComplete() {

            }
        });

        // This scroll runs as soon as the request is queued, not when it answers, so the new
        // message is shown at once.
        mRvChat.scrollToPosition(mAdapter.getItemCount()-1);
    }

    /**
     * Builds the intent that initViews reads. headImage and nickName are left out when there is no
     * user info, so the activity gets null for them.
     */
    public static void jumpActivity(Context context,int friendId,String friendNickName){
        Intent intent=new Intent(context,ChatActivity.class);
        intent.putExtra("senderId", UserStatus.getUserId());
        if(UserStatus.getUserInfo()!=null){
            intent.putExtra("headImage",UserStatus.getUserInfo().getHeadImgUrl());
            intent.putExtra("nickName",UserStatus.getUserInfo().getNickName());
        }
        intent.putExtra("friendId",friendId);
        intent.putExtra("friendNickName",friendNickName);
        context.startActivity(intent);
    }
}
