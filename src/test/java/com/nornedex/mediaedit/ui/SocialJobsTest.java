/*
 * Drives the social features through the real screens under Robolectric, with data set up
 * beforehand through DefaultApiService calls sent by the base class's send helper. Each test first
 * logs users in and creates follows, messages or works, then builds the activities and waits with
 * idleUntil until the asynchronously loaded lists hold the expected rows. The helpers rely on
 * shared state: the login session that UserStatus reads, which friends() leaves on the first user,
 * and the base class's server, which some tests stop and restart to force failures. home() has to
 * run before any tab or chat is reached, because the home screen is only reached through the
 * intent that LoginActivity starts.
 */
package com.nornedex.mediaedit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornedex.mediaedit.AppTestSupport;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.ChatAdapter;
import com.nornedex.mediaedit.adapter.MineMessageAdapter;
import com.nornedex.mediaedit.base.CommonListFragment;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.CertifyBean;
import com.nornedex.mediaedit.bean.Fans;
import com.nornedex.mediaedit.bean.GroupItem;
import com.nornedex.mediaedit.bean.Message;
import com.nornedex.mediaedit.bean.Resource;
import com.nornedex.mediaedit.bean.UserRequest;
import com.nornedex.mediaedit.bean.message.MsgSendStatus;
import com.nornedex.mediaedit.service.DefaultApiService;
import com.nornedex.mediaedit.util.UserStatus;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * J18 to J20 from the app's start: two users who follow each other, share the official groups and
 * exchange messages.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest extends AppTestSupport {

    /**
     * Logs in as phone and sets that account's nick name, so the session is left on this user.
     */
    private static void name(String phone, String nickName) throws Exception {
        login(phone);
        UserRequest user = new UserRequest();
        user.setNickName(nickName);
        send(DefaultApiService.instance.userUpdate(user));
    }

    /**
     * Acts as the logged-in user: follows user to, then sends each text to that user in order;
     * with no texts it only follows.
     */
    private static void followAndSay(int to, String... texts) throws Exception {
        Fans fans = new Fans();
        fans.setToUserId(to);
        send(DefaultApiService.instance.userFollow(fans));
        for (String text : texts) {
            Message message = new Message();
            message.setFriendId(to);
            message.setContent(text);
            send(DefaultApiService.instance.messageCreate(message));
        }
    }

    /**
     * Makes friend (b) and me (a), logged in as a at the end; returns b's id.
     */
    private static int friends(String a, String b, String... more) throws Exception {
        // Each name() call leaves the session on that user, so UserStatus.getUserId() read right
        // after it is that user's id.
        name(b, "小乙");
        int friend = UserStatus.getUserId();
        name(a, "小甲");
        int me = UserStatus.getUserId();
        // Every chat therefore starts with "你好" from a and "你好呀" from b, followed by b's extra
        // lines; with ten extras that is 12 messages in all.
        followAndSay(friend, "你好");
        login(b);
        followAndSay(me, "你好呀");
        followAndSay(me, more);
        // Logs back in as a so the screens built next are seen by a.
        login(a);
        return friend;
    }

    private static AudioListActivity home() {
        // The storage permissions are granted before LoginActivity is built.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric does not start the next activity by itself, so the intent that LoginActivity
        // started is taken and used to build the home screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(AudioListActivity.class, next).setup().get();
    }

    private static RecyclerView socialList(AudioListActivity home) throws Exception {
        home.viewBinding.bottomNavigation.setSelectedItemId(R.id.tab_mine_social);
        // Runs the posted work on the main looper so the tab switch commits its fragment before it
        // is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The social tab's fragment is looked up under the tag "f3"; the cast fails if another
        // fragment holds that tag.
        GroupFragment group = (GroupFragment) home.getSupportFragmentManager().findFragmentByTag("f3");
        return group.viewBinding.recyclerContent;
    }

    @Test
    public void socialTabListsGroupsAndOpensChat() throws Exception {
        int friend = friends("13700000101", "13700000102");
        AudioListActivity home = home();
        RecyclerView list = socialList(home);
        // The adapter is set only once the groups arrive, so it is checked for null first; two
        // groups are expected, which is also the group count checked on the user page.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        GroupFragment group = (GroupFragment) home.getSupportFragmentManager().findFragmentByTag("f3");
        group.viewBinding.etSearch.setText("哼唱");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("哼唱交流", text(list, 0, R.id.tv_group_name));
        // A keyword that matches no group leaves no row on screen.
        group.viewBinding.etSearch.setText("无此群");
        idleUntil(() -> list.getChildCount() == 0);
        // Clearing the box lists all the joined groups again.
        group.viewBinding.etSearch.setText("");
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        group.viewBinding.tvMineChat.performClick();
        // The same RecyclerView switches to MineMessageAdapter for the chats, so the test waits
        // for the adapter's type rather than for a row count.
        idleUntil(() -> list.getAdapter() instanceof MineMessageAdapter);
        assertEquals("小乙", text(list, 0, R.id.tv_user_name));
        assertEquals("你好呀", text(list, 0, R.id.tv_last_content));
        row(list, 0).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The default 0 makes a missing friendId extra fail the comparison instead of passing
        // silently.
        assertEquals(friend, chat.getIntExtra("friendId", 0));
    }

    /**
     * The chat that a tap on the first entry of the social tab's chats opens.
     */
    private static ChatActivity openChat() throws Exception {
        AudioListActivity home = home();
        RecyclerView list = socialList(home);
        // The groups come first, as on screen; a chat list asked for before they arrive is replaced.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        GroupFragment group = (GroupFragment) home.getSupportFragmentManager().findFragmentByTag("f3");
        group.viewBinding.tvMineChat.performClick();
        idleUntil(() -> list.getAdapter() instanceof MineMessageAdapter);
        row(list, 0).performClick();
        // The tap only records a started intent, so the ChatActivity is built from it here.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static Message last(ChatAdapter adapter) {
        // Throws on an empty list, so callers wait for the data to load before they call it.
        return adapter.getData().get(adapter.getData().size() - 1);
    }

    @Test
    public void chatLoadsHistoryPagesOnTopAndSends() throws Exception {
        String[] more = new String[10];
        for (int i = 0; i < more.length; i++) more[i] = "第" + i + "句";
        friends("13700000201", "13700000202", more);
        ChatActivity chat = openChat();
        assertEquals("小乙", ((TextView) chat.findViewById(R.id.common_toolbar_title)).getText().toString());
        RecyclerView list = chat.findViewById(R.id.rv_chat_list);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        // Twelve messages exist, but the first page shows only the newest ten, "第0句" to "第9句".
        idleUntil(() -> adapter.getData().size() == 10);
        assertEquals("第0句", adapter.getData().get(0).getContent());
        assertEquals("第9句", last(adapter).getContent());
        SmartRefreshLayout refresh = chat.findViewById(R.id.swipe_chat);
        // A second pull while the first is loading asks for no page again.
        refresh.autoRefresh();
        refresh.autoRefresh();
        // The older two, "你好" and "你好呀", are added at the top, so the list grows from 10 to 12 and
        // "第0句" moves from index 0 to index 2.
        idleUntil(() -> adapter.getData().size() == 12);
        assertEquals("你好", adapter.getData().get(0).getContent());
        assertEquals("第0句", adapter.getData().get(2).getContent());
        assertEquals("你好", text(list, 0, R.id.chat_item_content_text));

        EditText input = chat.findViewById(R.id.et_content);
        View sendButton = chat.findViewById(R.id.btn_send);
        // The send button stays disabled while the input is empty.
        assertFalse(sendButton.isEnabled());
        input.setText("在吗");
        assertTrue(sendButton.isEnabled());
        sendButton.performClick();
        assertEquals("", input.getText().toString());
        // Checked before any idling: the message is added at once as SENDING and only turns SENT
        // after the server answers, which makes 13 items.
        assertEquals(MsgSendStatus.SENDING, last(adapter).getSendStatus());
        idleUntil(() -> last(adapter).getSendStatus() == MsgSendStatus.SENT);
        assertEquals(13, adapter.getData().size());

        View bottom = chat.findViewById(R.id.bottom_layout);
        View emoji = chat.findViewById(R.id.rlEmotion);
        View add = chat.findViewById(R.id.llAdd);
        // Each panel button switches the bottom area: emoji shows the emoji panel, add swaps it
        // for the add panel, and audio hides the whole bottom area and the text input and shows
        // the hold-to-talk button.
        chat.findViewById(R.id.ivEmo).performClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, emoji.getVisibility());
        chat.findViewById(R.id.ivAdd).performClick();
        assertEquals(View.GONE, emoji.getVisibility());
        assertEquals(View.VISIBLE, add.getVisibility());
        chat.findViewById(R.id.ivAudio).performClick();
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btnAudio).getVisibility());
    }

    @Test
    public void sendMarkedFailedWhenServerIsGone() throws Exception {
        friends("13700000301", "13700000302");
        ChatActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.rv_chat_list);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        idleUntil(() -> adapter.getData().size() == 2);
        ((EditText) chat.findViewById(R.id.et_content)).setText("还在吗");
        // The server is stopped after the history has loaded, so only the send request fails; the
        // finally block restarts it even if the wait times out, so the tests that follow still
        // have a server.
        server.stop();
        try {
            chat.findViewById(R.id.btn_send).performClick();
            idleUntil(() -> last(adapter).getSendStatus() == MsgSendStatus.FAILED);
        } finally {
            server.restart();
        }
        assertEquals("还在吗", last(adapter).getContent());
        // Row 2 is the third item, the failed message placed after the two history messages.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.chat_item_fail).getVisibility());
    }

    /**
     * Publishes a work for the logged-in user: an identity record, a stored file, workCreate.
     */
    private static void publish(String name) throws Exception {
        CertifyBean certify = new CertifyBean();
        certify.setIdType(1);
        certify.setName("张三");
        certify.setIcn("11010519491231002X");
        certify.setFrontImg("front.jpg");
        certify.setBackImg("back.jpg");
        certify.setValidDate("长期");
        send(DefaultApiService.instance.certify(certify));
        // The nanoTime part keeps keys unique, so publishing eleven works in one test puts eleven
        // different files.
        String key = "work/" + UserStatus.getUserId() + "/" + System.nanoTime() + ".wav";
        // Stores a few bytes at the bucket path on the test server with a plain PUT; close()
        // releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "bucket/" + key)
                .put(RequestBody.create(null, "RIFF".getBytes())).build()).execute().close();
        Resource resource = new Resource();
        resource.setContent("/" + key);
        resource.setType(3);
        AudioBean work = new AudioBean();
        work.setName(name);
        // The id of the created resource becomes the work's singId, so createResource has to
        // succeed before workCreate is sent.
        work.setSingId(send(DefaultApiService.instance.createResource(resource)).body.getData().getId());
        send(DefaultApiService.instance.workCreate(work));
    }

    private static TheyActivity userPage(Intent intent) throws Exception {
        TheyActivity page = Robolectric.buildActivity(TheyActivity.class, intent).setup().get();
        // Waits for the counts to be filled in and for the second tab's fragment to exist, since
        // tab() casts the fragments under "f0" and "f1" without a null check.
        idleUntil(() -> page.viewBinding.tvFansCount.getText().length() > 0
                && page.getSupportFragmentManager().findFragmentByTag("f1") != null);
        return page;
    }

    private static RecyclerView tab(TheyActivity page, String tag) {
        return ((CommonListFragment<?>) page.getSupportFragmentManager().findFragmentByTag(tag)).viewBinding.mRecycler;
    }

    @Test
    public void userPageShowsCountsAndBothTabs() throws Exception {
        friends("13700000401", "13700000402");
        publish("春天");
        AudioListActivity home = home();
        MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        // Tapping the user area on the home fragment opens the logged-in user's own page, which is
        // why the private-message button is expected to be hidden.
        main.viewBinding.layoutUser.performClick();
        TheyActivity page = userPage(shadowOf(home).getNextStartedActivity());
        assertEquals("小甲的主页", page.viewBinding.navTitle.getText().toString());
        // a and b follow each other, so a has one fan and follows one user; the one work is "春天"
        // from publish and the two groups are the ones joined.
        assertEquals("1", page.viewBinding.tvFansCount.getText().toString());
        assertEquals("1", page.viewBinding.tvFollowCount.getText().toString());
        assertEquals("1", page.viewBinding.tvWorkCount.getText().toString());
        assertEquals("2", page.viewBinding.tvGroupCount.getText().toString());
        assertEquals("春天", page.viewBinding.topName.getText().toString());
        assertEquals(View.GONE, page.viewBinding.tvPrivateMsg.getVisibility());

        RecyclerView works = tab(page, "f0");
        RecyclerView groups = tab(page, "f1");
        idleUntil(() -> works.getAdapter().getItemCount() == 1 && groups.getAdapter().getItemCount() == 2);
        assertEquals("春天", text(works, 0, R.id.work_name));
        assertEquals("新人报到", text(groups, 0, R.id.group_name));
        // A row bound again for other data shows that data's likes and join state.
        AudioBean work = (AudioBean) ((BaseQuickAdapter<?, ?>) works.getAdapter()).getItem(0);
        GroupItem joined = (GroupItem) ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getItem(0);
        // The items are changed in place and then the whole list is bound again: a like count of 3
        // shows "3" and 0 shows "赞"; join status 0 shows "审核中" and 1 shows "已加入".
        work.setLikeCount(3);
        joined.setJoinStatus(0);
        assertEquals("3", rebound(works, R.id.btn_like));
        assertEquals("审核中", rebound(groups, R.id.joined_btn));
        work.setLikeCount(0);
        joined.setJoinStatus(1);
        assertEquals("赞", rebound(works, R.id.btn_like));
        assertEquals("已加入", rebound(groups, R.id.joined_btn));
    }

    @Test
    public void worksTabAsksForAFailedPageAgain() throws Exception {
        login("13700000601");
        // Eleven works, one more than the first page of ten, so exactly one more page remains.
        for (int i = 0; i < 11; i++) publish("作品" + i);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheyActivity.class);
        intent.putExtra("userId", UserStatus.getUserId());
        RecyclerView works = tab(userPage(intent), "f0");
        idleUntil(() -> works.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) works.getParent();
        // The load-more footer is taken as the refresh layout's last child; it is expected to hide
        // once the failed load ends.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        server.stop();
        try {
            refresh.autoLoadMore();
            idleUntil(() -> footer.getVisibility() == View.GONE);
        } finally {
            server.restart();
        }
        // With the server back, the same load is asked for again and brings the eleventh work.
        refresh.autoLoadMore();
        idleUntil(() -> works.getAdapter().getItemCount() == 11);
    }

    @Test
    public void followToggles() throws Exception {
        int friend = friends("13700000501", "13700000502");
        // Nothing in the app opens another user's page: it is started as its onCreate expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheyActivity.class);
        intent.putExtra("userId", friend);
        TheyActivity page = userPage(intent);
        assertEquals(View.VISIBLE, page.viewBinding.tvUnfollow.getVisibility());
        // Unfollowing is checked on the server through theyInfo as well as on screen: b's fan
        // count drops to 0, and following again sets isFollowed.
        page.viewBinding.tvUnfollow.performClick();
        idleUntil(() -> page.viewBinding.tvFollow.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.viewBinding.tvUnfollow.getVisibility());
        assertEquals(0, send(DefaultApiService.instance.theyInfo(friend)).body.getData().getFansCount());
        page.viewBinding.tvFollow.performClick();
        idleUntil(() -> page.viewBinding.tvUnfollow.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.viewBinding.tvFollow.getVisibility());
        assertTrue(send(DefaultApiService.instance.theyInfo(friend)).body.getData().isFollowed());
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out by hand at a fixed 1080 by 1920, because otherwise
        // Robolectric makes no view holders and findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The text of the first row after the whole list is bound again, each row in place. */
    private static String rebound(RecyclerView list, int id) {
        // The adapter is told every item changed, and row() then lays the list out again, so row 0
        // is rebound to the changed item.
        list.getAdapter().notifyDataSetChanged();
        return text(list, 0, id);
    }
}
