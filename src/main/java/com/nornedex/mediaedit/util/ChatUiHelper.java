package com.nornedex.mediaedit.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.databinding.ItemEmojiVprecyBinding;
import com.nornedex.mediaedit.view.chat.IndicatorView;
import com.nornedex.mediaedit.view.chat.RecordButton;
import com.nornedex.mediaedit.view.chat.StateButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面输入区域控制
 * Joins the chat screen's input views: the emoji and add buttons open their panel in the bottom
 * layout (and close the keyboard), a second tap goes back to the keyboard; the voice button
 * switches between the text box and the hold-to-talk button; the send button is enabled only
 * while the text box holds text. The content layout's height is held during a switch, so the
 * list does not jump while the keyboard and a panel trade places.
 */
public class ChatUiHelper {

    /**
     * 表情：Unicode 表情 U+1F600 到 U+1F64F，每页 3 行 7 列
     */
    private static final int EMOJI_START = 0x1F600;
    private static final int EMOJI_END = 0x1F64F;
    private static final int EMOJI_COLUMNS = 7;
    private static final int EMOJI_PAGE_SIZE = EMOJI_COLUMNS * 3;
    /**
     * How long the content height stays held after a switch, in ms.
     */
    private static final long UNLOCK_DELAY = 200;

    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private RelativeLayout mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private StateButton mSendButton;
    private RecordButton mAudioButton;
    private EditText mEditText;
    /**
     * The content layout's own height and weight, given back after a lock.
     */
    private int mContentHeight;
    private float mContentWeight;

    private ChatUiHelper(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        if (contentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            mContentHeight = contentLayout.getLayoutParams().height;
            mContentWeight = ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).weight;
        }
        return this;
    }

    public ChatUiHelper bindToSendButton(StateButton sendButton) {
        mSendButton = sendButton;
        updateSendButton();
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        // Tapping the text box while a panel is open closes the panel and brings the keyboard.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && isVisible(mBottomLayout)) {
                    lockContentHeight();
                    hideBottomLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        updateSendButton();
        return this;
    }

    /**
     * The bottom layout holds the emoji and add panels; it starts hidden.
     */
    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        mBottomLayout.setVisibility(View.GONE);
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mAddLayout, mEmojiLayout);
            }
        });
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mEmojiLayout, mAddLayout);
            }
        });
        return this;
    }

    /**
     * The hold-to-talk button; it starts hidden, with the text box shown.
     */
    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
        mAudioButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * The voice button: in text mode it hides the text box, the panels and the keyboard and shows
     * the hold-to-talk button; in voice mode it goes back to the text box and the keyboard.
     */
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        audioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible(mAudioButton)) {
                    hideAudioButton();
                    showSoftInput();
                } else {
                    mEditText.setVisibility(View.GONE);
                    mAudioButton.setVisibility(View.VISIBLE);
                    hideBottomLayout(false);
                    hideSoftInput();
                }
            }
        });
        return this;
    }

    /**
     * Fills the emoji panel: pages of 3 by 7 emoji in its pager, one indicator dot per page.
     * Tapping an emoji inserts it at the cursor of the text box. Call after bindEmojiLayout and
     * bindEditText.
     */
    public ChatUiHelper bindEmojiData() {
        List<String> emojis = new ArrayList<>();
        for (int codePoint = EMOJI_START; codePoint <= EMOJI_END; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        ViewPager viewPager = mEmojiLayout.findViewById(R.id.vp_emoji);
        final IndicatorView indicatorView = mEmojiLayout.findViewById(R.id.ind_emoji);
        final List<View> pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int start = 0; start < emojis.size(); start += EMOJI_PAGE_SIZE) {
            List<String> pageEmojis = emojis.subList(start, Math.min(start + EMOJI_PAGE_SIZE, emojis.size()));
            RecyclerView recyclerView = ItemEmojiVprecyBinding.inflate(inflater, viewPager, false).getRoot();
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, EMOJI_COLUMNS));
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                    R.layout.item_emoji, new ArrayList<>(pageEmojis)) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, String item) {
                    helper.setText(R.id.et_emoji, item);
                }
            };
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                String emoji = (String) quickAdapter.getItem(position);
                int selection = Math.max(mEditText.getSelectionStart(), 0);
                mEditText.getText().insert(selection, emoji);
            });
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        indicatorView.initIndicator(pages.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.playTo(position);
            }
        });
        return this;
    }

    /**
     * Hides the bottom layout if it shows; with showSoftInput, the keyboard comes up instead.
     */
    public void hideBottomLayout(boolean showSoftInput) {
        if (isVisible(mBottomLayout)) {
            mBottomLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * A tap on a panel's button: if that panel shows, back to the keyboard; otherwise that panel
     * shows (the other one hides) and the keyboard closes. Voice mode ends first.
     */
    private void togglePanel(LinearLayout panel, LinearLayout otherPanel) {
        lockContentHeight();
        if (isVisible(mBottomLayout) && isVisible(panel)) {
            hideBottomLayout(true);
        } else {
            if (isVisible(mAudioButton)) {
                hideAudioButton();
            }
            otherPanel.setVisibility(View.GONE);
            panel.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
        unlockContentHeightDelayed();
    }

    private void hideAudioButton() {
        mAudioButton.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
    }

    private void updateSendButton() {
        if (mSendButton != null && mEditText != null) {
            mSendButton.setEnabled(!TextUtils.isEmpty(mEditText.getText()));
        }
    }

    /**
     * Fixes the content layout at its current height (weight 0), so it keeps its size while the
     * keyboard and a panel change places.
     */
    private void lockContentHeight() {
        if (mContentLayout == null || !(mContentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        params.height = mContentLayout.getHeight();
        params.weight = 0.0f;
        mContentLayout.setLayoutParams(params);
    }

    /**
     * Gives the content layout its own height and weight back after UNLOCK_DELAY, when the switch
     * has settled.
     */
    private void unlockContentHeightDelayed() {
        if (mContentLayout == null || !(mContentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
                params.height = mContentHeight;
                params.weight = mContentWeight;
                mContentLayout.setLayoutParams(params);
            }
        }, UNLOCK_DELAY);
    }

    private static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
