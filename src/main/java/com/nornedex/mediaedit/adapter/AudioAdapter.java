/*
 * Binds AudioBean rows into a list with play and pause buttons, a waveform, counters and an
 * optional selection checkbox. Rows whose duration is not yet known ask MediaPlayerUtil for it,
 * store it on the bean and draw the waveform on the UI thread. When the host is an
 * AudioListActivity, the play and pause buttons report the playing bean to it, and this adapter's
 * setPlayingAudio redraws every row with the matching icons. Selection lives in selectList, which
 * the checkbox handler, addSelectList and clearSelectList change and which survives rebinds and
 * setSelectMode changes.
 */
package com.nornedex.mediaedit.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.ui.AudioListActivity;
import com.nornedex.mediaedit.util.MediaPlayerUtil;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.view.AudioWaveView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Locale;

public class AudioAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Limit checked in the checkbox click handler before an unselected bean is added.
     */
    private static final int MAX_SELECT = 6;
    public interface OnLongClickListener {
        void onLongClick(View v, AudioBean audioBean);
    }
    /**
     * Held as an Activity so the duration callback can post back through runOnUiThread and the
     * click handlers can reach AudioListActivity.
     */
    private Activity context;
    private OnLongClickListener onLongClickListener;
    /**
     * Membership is tested with contains and remove, so it follows AudioBean's equals; it is only
     * emptied by clearSelectList.
     */
    private ArrayList<AudioBean> selectList = new ArrayList<>();
    private boolean isSelectMode = false;
    /**
     * Compared by id, not by reference, in convert to decide which row shows the pause icon.
     */
    private AudioBean playingAudio = null;

    public AudioAdapter(Activity context, OnLongClickListener onLongClickListener) {
        super(R.layout.item_audio);
        this.context = context;
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Rebinds every row so the checkbox shows or hides; the selection itself is kept.
     */
    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        return isSelectMode;
    }

    /**
     * Passing null shows the play icon on every row.
     */
    public void setPlayingAudio(AudioBean playingAudio) {
        this.playingAudio = playingAudio;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioBean audioBean) {
        if (audioBean == null) {
            return;
        }
        String name = audioBean.getName();
        // Falls back to the source name when the name is null or empty.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(name) ? audioBean.getSourceName() : name);
        holder.setText(R.id.tv_time, audioBean.getCreateTime());
        holder.setText(R.id.start_time, "00:00");
        // A zero count shows as blank text rather than "0"; likes, comments and plays are handled
        // alike.
        int likeCount = audioBean.getLikeCount();
        if (likeCount == 0) {
            holder.setText(R.id.tv_like, "");
        } else {
            holder.setText(R.id.tv_like, likeCount + "");
        }
        int commentCount = audioBean.getCommentCount();
        if (commentCount == 0) {
            holder.setText(R.id.tv_comment, "");
        } else {
            holder.setText(R.id.tv_comment, commentCount + "");
        }
        int playCount = audioBean.getPlayCount();
        if (playCount == 0) {
            holder.setText(R.id.tv_listener, "");
        } else {
            holder.setText(R.id.tv_listener, playCount + "");
        }

        // Unknown duration: query it first, then show the waveform
        AudioWaveView waveView = holder.findView(R.id.audio_wave);
        // The wave view remembers the bean it shows, so a late answer for a recycled row is kept
        // off it.
        waveView.setTag(audioBean);
        // A duration of 0 or below counts as unknown and triggers the query.
        if (audioBean.getTimeMillis() <= 0) {
            holder.setText(R.id.end_time, "00:00");
            waveView.setVisibility(View.INVISIBLE);

            MediaPlayerUtil.getInstance()
                    .getMusicTime(audioBean.getUrl(), new MediaPlayerUtil.MediaCallBack() {
                        @Override
                        public void complete(int duration) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stored on the bean before the tag check, so even a bean
                                    // whose row was recycled skips the query on its next bind.
                                    audioBean.setTimeMillis(duration);
                                    // Compared by reference: if the holder has since been bound to
                                    // another bean, the view must not be touched.
                                    if (waveView.getTag() != audioBean) {
                                        return;
                                    }
                                    // Whole minutes and seconds of the milliseconds, e.g. 75000
                                    // -> "01:15".
                                    holder.setText(R.id.end_time, String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60));

                                    waveView.setVisibility(View.VISIBLE);
                                    waveView.setTotalTime(duration);
                                    waveView.setDrawLine(false);
                                    waveView.layout();
                                }
                            });
                        }
                    });
        } else {
            long timeMillis = audioBean.getTimeMillis();
            // Minutes are not wrapped at 60, so 3,725,000 ms shows "62:05".
            holder.setText(R.id.end_time, String.format(Locale.US, "%02d:%02d", timeMillis / 60000, timeMillis / 1000 % 60));

            waveView.setVisibility(View.VISIBLE);
            // The int cast holds for durations up to about 24.8 days of milliseconds.
            waveView.setTotalTime((int) timeMillis);
            waveView.setDrawLine(false);
            waveView.layout();
        }

        ImageView ivPlay = holder.findView(R.id.iv_play);
        ImageView ivPause = holder.findView(R.id.iv_pause);
        // Matched by id, so another bean instance for the same audio still shows as playing.
        if (playingAudio != null && playingAudio.getId() == audioBean.getId()) {
            ivPlay.setVisibility(View.GONE);
            ivPause.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.GONE);
        }
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback and then hands this row's start_time view to the player.
                MediaPlayerUtil.getInstance().playComposition(audioBean.getUrl());
                MediaPlayerUtil.getInstance().setTvTime(holder.findView(R.id.start_time));
                if (context instanceof AudioListActivity) {
                    ((AudioListActivity) context).setPlayingAudio(audioBean);
                }
            }
        });
        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing also clears the host's playing item when the host is an
                // AudioListActivity.
                MediaPlayerUtil.getInstance().pauseMusic();
                if (context instanceof AudioListActivity) {
                    ((AudioListActivity) context).setPlayingAudio(null);
                }
            }
        });

        ImageView ivCheckBox = holder.findView(R.id.iv_check_box);
        // Layouts without a checkbox are tolerated; select mode then has no visible effect on the
        // row.
        if (ivCheckBox != null) {
            if (isSelectMode) {
                ivCheckBox.setVisibility(View.VISIBLE);
            } else {
                ivCheckBox.setVisibility(View.GONE);
            }
            // The icon is set on every bind because a recycled view keeps the image of its
            // previous row.
            if (selectList.contains(audioBean)) {
                holder.setImageResource(R.id.iv_check_box, R.drawable.ic_check_circle);
            } else {
                holder.setImageResource(R.id.iv_check_box, R.drawable.ic_unchecked_circle);
            }

            ivCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int size = 0;
                    if (context instanceof AudioListActivity) {
                        ArrayList<AudioBean> dataList = ((AudioListActivity) context).getAudioList();
                        if (dataList != null) {
                            size = dataList.size();
                        }
                    }
                    // At the limit an unselected item is refused; a selected one can still be
                    // unselected.
                    if (size >= MAX_SELECT) {
                        boolean contains = selectList.contains(audioBean);
                        if (!contains) {
                            ToastUtil.showToast(String.format("最多选择%s个音频", MAX_SELECT));
                            return;
                        }
                    }
                    // Toggles membership and swaps this row's icon in place without a full rebind.
                    if (selectList.contains(audioBean)) {
                        holder.setImageResource(R.id.iv_check_box, R.drawable.ic_unchecked_circle);
                        selectList.remove(audioBean);
                    } else {
                        holder.setImageResource(R.id.iv_check_box, R.drawable.ic_check_circle);
                        selectList.add(audioBean);
                    }
                }
            });
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(v, audioBean);
                }
                // Returning false leaves the long press unconsumed, so other handling of it can
                // still run.
                return false;
            }
        });
    }

    public ArrayList<AudioBean> getSelectList() {
        return selectList;
    }

    /**
     * Merges the given beans, skipping ones already present by equals; null or empty input is
     * ignored. Rows are not rebound, so icons change on the next notify.
     */
    public void addSelectList(ArrayList<AudioBean> selectList) {
        if (selectList == null || selectList.size() == 0) {
            return;
        }
        for (AudioBean bean : selectList) {
            if (!this.selectList.contains(bean)) {
                this.selectList.add(bean);
            }
        }
    }

    /**
     * Empties the selection and rebinds all rows so every checkbox shows unchecked.
     */
    public void clearSelectList() {
        if (selectList != null) {
            selectList.clear();
            notifyDataSetChanged();
        }
    }
}
