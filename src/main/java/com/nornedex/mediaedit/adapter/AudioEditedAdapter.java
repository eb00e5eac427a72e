/*
 * Lists finished audio files with name, duration and a static waveform, and marks one as playing
 * by comparing file paths with playAudio. The play and pause buttons set or clear playAudio, pass
 * the clicked view and the item's path to the listener, and rebind all rows so that only the
 * matching row shows the pause icon. The listener receives the same path from both buttons.
 */
package com.nornedex.mediaedit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.view.AudioWaveView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class AudioEditedAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {
    public interface OnClickListener {
        void onClick(View v, String path);
    }

    private Context context;
    private List<AudioBean> list;
    private OnClickListener listener;
    /**
     * Item whose path is treated as playing; null when none. getEditBean returns it.
     */
    private AudioBean playAudio = null;

    public AudioEditedAdapter(Context context, List<AudioBean> list) {
        super(R.layout.item_edited_audio, list);
        this.context = context;
        this.list = list;
    }

    /**
     * No rebind happens here, so icons change only when rows are next bound.
     */
    public void setPlayAudio(AudioBean playAudio) {
        this.playAudio = playAudio;
    }

    public AudioBean getEditBean() {
        return playAudio;
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioBean item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_audio_name, item.getName());

        // 播放按钮
        ImageView ivPlay = holder.findView(R.id.iv_play);
        ImageView ivPause = holder.findView(R.id.iv_pause);
        holder.setText(R.id.start_time, "00:00");
        // Hours are dropped, so 3,725,000 ms shows 02:05 where the zone offset is whole hours.
        holder.setText(R.id.end_time, new SimpleDateFormat("mm:ss").format(item.getTimeMillis()));
        AudioWaveView waveView = holder.findView(R.id.audio_wave);
        waveView.setTotalTime((int) item.getTimeMillis());
        waveView.setDrawLine(false);
        waveView.layout();
        // Rows match by path, not identity; a playing item with a null or empty path matches no
        // row.
        boolean isPlay = playAudio != null && !TextUtils.isEmpty(playAudio.getPath())
                && playAudio.getPath().equals(item.getPath());
        if (isPlay) {
            //播放中，显示暂停
            ivPlay.setVisibility(View.GONE);
            ivPause.setVisibility(View.VISIBLE);
        } else {
            //播放停止，显示start
            ivPlay.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.GONE);
        }
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio = item;
                // Icons on this row switch at once; the rebind after the listener then resets
                // every other row to play.
                ivPlay.setVisibility(View.GONE);
                ivPause.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onClick(v, item.getPath());
                }
                notifyDataSetChanged();
            }
        });

        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With playAudio cleared, the rebind shows the play icon on all rows.
                playAudio = null;
                ivPlay.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onClick(v, item.getPath());
                }
                notifyDataSetChanged();
            }
        });

    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
