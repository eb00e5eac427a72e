/*
 * Binds audio beans into rows with a name, a duration and a waveform whose chosen range is written
 * back to the bean's cut start and end, so the list passed in carries the edit state for whoever
 * reads it later. DraggableModule lets rows be dragged to reorder them.
 */
package com.nornedex.mediaedit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.view.AudioWaveView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class AudioEditAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder>
        implements DraggableModule {

    private Context context;
    private List<AudioBean> list;

    public AudioEditAdapter(Context context, List<AudioBean> list) {
        super(R.layout.item_audio_wave, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioBean item) {
        if (item == null) {
            return;
        }
        // 音源
        String name = item.getName();
        holder.setText(R.id.tv_audio_name, TextUtils.isEmpty(name) ? item.getSourceName() : name);

        // 音源波纹
        AudioWaveView waveView = holder.findView(R.id.audio_wave_view);

        // The waveform shows once the bean is decoded or has a positive duration.
        if (item.isDecode() || item.getTimeMillis() > 0) {
            waveView.setVisibility(View.VISIBLE);
        } else {
            waveView.setVisibility(View.GONE);
        }

        // Reads the milliseconds as a date and keeps minute and second fields, so 75000 gives
        // 01′15 where the zone offset is whole hours.
        String time = new SimpleDateFormat("mm′ss").format(item.getTimeMillis());
        // A cut end of 0 means no range yet, so the default range ends at the full duration.
        if (item.getCutEnd() == 0) {
            item.setCutEnd(item.getTimeMillis());
        }
        holder.setText(R.id.tv_time, TextUtils.isEmpty(time) ? "00′00" : time);
        waveView.setTotalTime((int) item.getTimeMillis());
        waveView.layout();
        // Set again on every bind; the closure holds this bind's item, so a recycled row writes to
        // its new bean.
        waveView.setOnRangeChangeListener(new AudioWaveView.OnRangeChangeListener() {
            @Override
            public void onRangeChange(int start, int end) {
                // The wave view reports whole seconds; the bean keeps ms.
                item.setCutStart(start * 1000L);
                item.setCutEnd(end * 1000L);
            }
        });
    }
}
