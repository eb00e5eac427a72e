/*
 * Lets the user cut, splice or merge a list of audio entries, then adjust and upload the results.
 * Entries come from the launching intent or from EventBus messages. downloadFile fetches each
 * entry to a local file, and once every entry has a path, checkAudiosExist hands the list to
 * AudioTaskCreator for the chosen type. Results come back as messages in onReceiveAudioMsg, which
 * fills editedList and starts playback; a playback message carries a session id that
 * setupEqualizer binds reverb and equalizer effects to, and the seek bars feed tempo, pitch, rate
 * and band levels. Completing shows a protocol dialog whose confirm uploads each edited file,
 * registers it as a resource and then creates a work.
 */
package com.nornedex.mediaedit.ui;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.AudioEditAdapter;
import com.nornedex.mediaedit.adapter.AudioEditedAdapter;
import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.AudioMsgEvent;
import com.nornedex.mediaedit.bean.Resource;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.databinding.ActivityAudioEditBinding;
import com.nornedex.mediaedit.service.AliyunOSS;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.AudioTaskCreator;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.User;
import com.nornedex.mediaedit.util.AppSysUtils;
import com.nornedex.mediaedit.util.DownloadFileUtil;
import com.nornedex.mediaedit.util.MediaPlayerUtil;
import com.nornedex.mediaedit.util.SoundPlayUtil;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps two lists: the sources in list, shown by a draggable adapter, and the results in
 * editedList. The type chosen at launch decides which AudioTaskCreator task runs.
 */
public class AudioEditActivity extends BaseActivity<ActivityAudioEditBinding> {

    public static final String EDIT_TYPE = "edit_type";//0代表剪切 1代表拼接 2代表合并

    /**
     * Key for the ArrayList<AudioBean> extra that startActivity writes and initViews reads.
     */
    public static final String EDIT_AUDIOS = "edit_audios";

    private AudioEditAdapter audioEditAdapter;

    private AudioEditedAdapter audioEditedAdapter;

    /**
     * Source entries. initViews turns a null extra into an empty list, and each entry's path is
     * filled in when its download succeeds.
     */
    private ArrayList<AudioBean> list;

    /**
     * Read from the intent with default 0. Values other than 1 or 2 get the cut labels, the
     * operate button treats anything but 0 as needing two entries, and checkAudiosExist starts
     * nothing for a value outside 0 to 2.
     */
    private int type = 0;

    /**
     * These effects are bound to the current playback session; setupEqualizer replaces them and
     * onDestroy releases them.
     */
    private BassBoost bassBoost;

    private PresetReverb presetReverb;

    private Equalizer equalizer;

    /**
     * One dialog is created lazily and reused, so repeated show calls only change its message.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Used only to measure the duration of downloaded files; it is created once and reset before
     * each new data source.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Results delivered by edit messages; an entry already contained (by equals) is not added
     * twice.
     */
    private ArrayList<AudioBean> editedList = new ArrayList<>();

    private short bass = 0;

    private short reverb = 0;

    /**
     * Tempo sent to SoundPlayUtil. It stays 1 until the slider is released, after which it is
     * progress minus 50, so progress 50 gives 0.
     */
    private float tempo = 1;
    /**
     * Pitch in semitones after the slider is released: progress minus 12, so progress 12 gives 0
     * and 24 gives 12.
     */
    private float pitchSemi = 1;
    /**
     * Rate after the slider is released: progress minus 50, like tempo.
     */
    private float rate = 1;

    private ArrayList<String> reverbNames = new ArrayList<>();

    /**
     * Preset number for each spinner position. initEvent fills it, and it must run before
     * setupEqualizer reads it by the selected position.
     */
    private ArrayList<Short> reverbNumbers = new ArrayList<>();

    /**
     * Band level range reported by the Equalizer. Seek bar progress runs from 0 to max minus min,
     * and adding minEQLevel turns a progress into a level.
     */
    private short minEQLevel = 0;
    private short maxEQLevel = 0;
    /**
     * Band indices and the matching levels that setupEqualizer applies to a new Equalizer.
     */
    private short[] bandArr;
    private short[] levelArr;
    /**
     * Session id the effects were last built for. It starts at 0, so a play message carrying 0
     * builds no effects.
     */
    private int audioSession;

    // Set by the operate button until the operation starts, so the download that completes the
    // list starts it once, whichever call fetched it.
    private boolean operationPending;

    // Entries whose download is running, so a second call does not fetch them again.
    private final Set<AudioBean> downloading = Collections.synchronizedSet(new HashSet<>());

    @Override
    protected ActivityAudioEditBinding getViewBinding() {
        return ActivityAudioEditBinding.inflate(getLayoutInflater());
    }

    /**
     * Shows the empty placeholder when list is null or empty, otherwise hides it; callers run it
     * after list changes.
     */
    private void showEmptyView() {
        if (list == null || list.size() == 0) {
            viewBinding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            viewBinding.layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing extra gives 0, so the screen opens in cut mode.
        type = intent.getIntExtra(EDIT_TYPE, 0);
        list = intent.getParcelableArrayListExtra(EDIT_AUDIOS);
        // The adapter and the download loop get a list even when the intent carried none.
        if (list == null) list = new ArrayList<>();
        super.initViews();
        audioEditAdapter = new AudioEditAdapter(this, list);
        showEmptyView();
        if (type == 1) {
            viewBinding.tvTitle.setText("作品拼接");
            viewBinding.tvOperation.setText("拼接");
        } else if (type == 2) {
            viewBinding.tvTitle.setText("作品合并");
            viewBinding.tvOperation.setText("合并");
        } else {
            viewBinding.tvTitle.setText("作品裁剪");
            viewBinding.tvOperation.setText("裁剪");
        }
        // While a row is dragged, its background animates over 300 ms between two colors, and back
        // again when the drag ends. ValueAnimator.ofArgb exists from API 21, so older devices skip
        // the animation.
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder holder, int position) {
                int fromColor = getResources().getColor(R.color.background_1A1D27);//变色前
                int toColor = getResources().getColor(R.color.background_20242E);//变色后
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator valueAnimator = ValueAnimator.ofArgb(fromColor, toColor);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }
                    });
                    valueAnimator.setDuration(300);
                    valueAnimator.start();
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder holder, int position) {
                int fromColor = getResources().getColor(R.color.background_20242E);//变色前
                int toColor = getResources().getColor(R.color.background_1A1D27);//变色后
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator valueAnimator = ValueAnimator.ofArgb(fromColor, toColor);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }
                    });
                    valueAnimator.setDuration(300);
                    valueAnimator.start();
                }
            }
        };
        //开启拖拽
        audioEditAdapter.getDraggableModule().setDragEnabled(true);
        audioEditAdapter.getDraggableModule().setOnItemDragListener(listener);
        // Rows can also be swiped toward the start or the end, as well as dragged.
        audioEditAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.setAdapter(audioEditAdapter);
        viewBinding.recyclerEdited.setLayoutManager(new LinearLayoutManager(this));
        audioEditedAdapter = new AudioEditedAdapter(this, editedList);
        // Play stops MediaPlayerUtil first, so only SoundPlayUtil sounds, and it passes the
        // current tempo and pitchSemi so the preview uses the slider values.
        audioEditedAdapter.setListener(new AudioEditedAdapter.OnClickListener() {
            @Override
            public void onClick(View v, String url) {
                int id = v.getId();
                if (id == R.id.iv_play) {
                    //播放
                    MediaPlayerUtil.getInstance().stopMusic();
                    SoundPlayUtil.getInstance().play(url, tempo, pitchSemi);
                } else if (id == R.id.iv_pause) {
                    //暂停
                    SoundPlayUtil.getInstance().pauseMusic();
                }
            }
        });
        viewBinding.recyclerEdited.setAdapter(audioEditedAdapter);
        // Fetches missing files in the background. next is false, so the operation starts only if
        // an earlier press left operationPending set.
        downloadFile(false);
        initEvent();
    }

    private void initEvent() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewBinding.tvAudioAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选取音频
                Intent intent = new Intent(AudioEditActivity.this, MineSingActivity.class);
                startActivity(intent);
            }
        });
        viewBinding.tvSing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到录音界面
                Intent intent = new Intent(AudioEditActivity.this, RecordActivity.class);
                startActivity(intent);
            }
        });
        viewBinding.tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat presses, so the download and the operation are not
                // requested twice.
                if (AppSysUtils.isFastClick()) {
                    return;
                }
                // Cut needs at least one entry; splice and merge need at least two. cutAudios,
                // insertAudios and mixAudios repeat the same checks.
                if (type == 0 && (list == null || list.size() == 0)) {
                    ToastUtil.showToast("请选择音频");
                    return;
                }
                if (type != 0 && (list == null || list.size() < 2)) {
                    ToastUtil.showToast("请至少选择两个音频");
                    return;
                }
                // The dialog stays up until a result or error message, or a failed download, hides
                // it.
                showLoadingDialog("请稍侯...");
                downloadFile(true);
            }
        });
        viewBinding.tempoSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the offset value, e.g. progress 70 reads 20.0.
                viewBinding.tempoShow.setText(String.format("速度: %s", (float) (progress - 50)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The edited bean stores the raw progress so updateEqualizer can restore the bar,
                // while the player gets the offset value.
                AudioBean audioBean = audioEditedAdapter.getEditBean();
                if (audioBean != null) {
                    audioBean.setTempo(seekBar.getProgress());
                }
                tempo = seekBar.getProgress() - 50;
                SoundPlayUtil.getInstance().setTempoChange(tempo);
            }
        });

        viewBinding.pitchSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 reads -12.0 and progress 24 reads 12.0.
                viewBinding.pitchShow.setText(String.format("音调: %s", (float) (progress - 12)));


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AudioBean audioBean = audioEditedAdapter.getEditBean();
                if (audioBean != null) {
                    audioBean.setPitch(seekBar.getProgress());
                }
                pitchSemi = seekBar.getProgress() - 12;
                Log.e("AA", "onStopTrackingTouch  pitch" + pitchSemi + "%");
                SoundPlayUtil.getInstance().setPitchSemi(pitchSemi);
            }
        });
        viewBinding.rateSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewBinding.rateShow.setText(String.format("变速变音率: %s", (float) (progress - 50)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Unlike tempo and pitch, rate is not saved into the edited bean.
                rate = seekBar.getProgress() - 50;
                SoundPlayUtil.getInstance().setRateChange(rate);
            }
        });

        viewBinding.layoutSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen channel count goes to SoundPlayUtil, and the marker under the chosen
                // option becomes visible.
                SoundPlayUtil.getInstance().setChannels(1);
                viewBinding.viewDouble.setVisibility(View.INVISIBLE);
                viewBinding.viewSingle.setVisibility(View.VISIBLE);
            }
        });
        viewBinding.layoutDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayUtil.getInstance().setChannels(2);
                viewBinding.viewDouble.setVisibility(View.VISIBLE);
                viewBinding.viewSingle.setVisibility(View.INVISIBLE);
            }
        });
        // The spinner lists reverb_presets in PresetReverb's order, so each position is its preset.
        for (short i = 0; i < viewBinding.spMusic.getCount(); i++) reverbNumbers.add(i);
        // A choice is applied at once only when a reverb exists. setupEqualizer also reads the
        // selected position, so a choice made before playback takes effect when the effects are
        // built.
        viewBinding.spMusic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                //使用预设
                if (presetReverb != null) {
                    presetReverb.setPreset(reverbNumbers.get(pos));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        viewBinding.btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetView();
            }
        });
        viewBinding.btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProtectTip();
            }
        });
    }

    /**
     * Attaches listeners to the five band bars, which map in order to bands 0 to 4. On release
     * each sets level = progress + minEQLevel; with a range of -1500 to 1500, progress 1000 gives
     * -500. Each also saves the raw progress in the edited bean. This runs only from the
     * first-time branch of setupEqualizer, and every listener does nothing while equalizer is
     * null.
     */
    private void initEqSBEvent() {
        viewBinding.sb60.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (equalizer != null) {
                    equalizer.setBandLevel((short) 0, (short) (seekBar.getProgress() + minEQLevel));
                    AudioBean audioBean = audioEditedAdapter.getEditBean();
                    if (audioBean != null) {
                        audioBean.setLevel60((short) seekBar.getProgress());
                    }
                }
            }
        });
        viewBinding.sb230.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (equalizer != null) {
                    equalizer.setBandLevel((short) 1, (short) (seekBar.getProgress() + minEQLevel));
                    AudioBean audioBean = audioEditedAdapter.getEditBean();
                    if (audioBean != null) {
                        audioBean.setLevel230((short) seekBar.getProgress());
                    }
                }
            }
        });
        viewBinding.sb910.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (equalizer != null) {
                    equalizer.setBandLevel((short) 2, (short) (seekBar.getProgress() + minEQLevel));
                    AudioBean audioBean = audioEditedAdapter.getEditBean();
                    if (audioBean != null) {
                        audioBean.setLevel910((short) seekBar.getProgress());
                    }
                }
            }
        });
        viewBinding.sb3600.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (equalizer != null) {
                    equalizer.setBandLevel((short) 3, (short) (seekBar.getProgress() + minEQLevel));
                    AudioBean audioBean = audioEditedAdapter.getEditBean();
                    if (audioBean != null) {
                        audioBean.setLevel3600((short) seekBar.getProgress());
                    }
                }
            }
        });
        viewBinding.sb14000.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (equalizer != null) {
                    equalizer.setBandLevel((short) 4, (short) (seekBar.getProgress() + minEQLevel));
                    AudioBean audioBean = audioEditedAdapter.getEditBean();
                    if (audioBean != null) {
                        audioBean.setLevel14000((short) seekBar.getProgress());
                    }
                }
            }
        });
    }

    /**
     * Returns to the source list: hides the effect panel and the results, restores the add and
     * operate buttons, and stops playback. Nulling equalizer makes the next setupEqualizer take
     * its first-time branch, which re-reads the range, recenters the bars and reattaches their
     * listeners.
     */
    private void resetView() {
        viewBinding.layout.setVisibility(View.GONE);
        viewBinding.tvEditedFile.setVisibility(View.GONE);
        viewBinding.tvAudioAdd.setVisibility(View.VISIBLE);
        viewBinding.tvOperation.setVisibility(View.VISIBLE);
        if (editedList != null) {
            editedList.clear();
        }
        if (audioEditedAdapter != null) {
            audioEditedAdapter.notifyDataSetChanged();
        }
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        SoundPlayUtil.getInstance().stopMusic();
    }

    /**
     * Runs on the main thread and dispatches on msg.type, which is compared with equals and so
     * must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAudioMsg(AudioMsgEvent msg) {
        if (msg == null) return;
        // Only the first entry whose path equals msg.path is marked decoded; a message with an
        // empty path changes nothing.
        if (msg.type.equals("audio_decode_complete")) {
            if (audioEditAdapter != null) {
                if (TextUtils.isEmpty(msg.path)) return;
                for (AudioBean audioBean : list) {
                    if (msg.path.equals(audioBean.getPath())) {
                        audioBean.setDecode(true);
                        break;
                    }
                }
                audioEditAdapter.notifyDataSetChanged();
            }
        } else if (msg.type.equals("audio_play")) {
            //开始播放音频，获取该音频的SessionId
            if (msg.audioSession != audioSession) {
                viewBinding.layout.setVisibility(View.VISIBLE);
                setupEqualizer(msg.audioSession);
                audioSession = msg.audioSession;
            }
        } else if (msg.type.equals("audio_play_complete")) {
            if (audioEditedAdapter != null) {
                audioEditedAdapter.setPlayAudio(null);
                audioEditedAdapter.notifyDataSetChanged();
            }

        } else if (msg.type.equals("audio_select_add")) {
            if (msg.audioBeans != null && msg.audioBeans.size() > 0) {
                if (list == null) list = msg.audioBeans;
                else {
                    for (AudioBean audioBean : msg.audioBeans) {
                        if (!list.contains(audioBean)) {
                            list.add(audioBean);
                        }
                    }
                }
                downloadFile(false);
                audioEditAdapter.notifyDataSetChanged();
                showEmptyView();
            }
        } else if (msg.type.equals("audio_action_cut") || msg.type.equals("audio_action_insert") ||
                msg.type.equals("audio_action_mix")) {
            //编辑完成
            if (msg.audioBeans != null && msg.audioBeans.size() > 0) {
                for (AudioBean audioBean : msg.audioBeans) {
                    if (!editedList.contains(audioBean)) {
                        editedList.add(audioBean);
                    }
                }
            }
            // With at least one result, the source controls are hidden and the first result is
            // marked playing and started at tempo and pitch 1.
            if (editedList.size() > 0) {
                viewBinding.tvAudioAdd.setVisibility(View.GONE);
                viewBinding.tvOperation.setVisibility(View.GONE);
                viewBinding.tvEditedFile.setVisibility(View.VISIBLE);
                audioEditedAdapter.setPlayAudio(editedList.get(0));
                audioEditedAdapter.notifyDataSetChanged();
                MediaPlayerUtil.getInstance().stopMusic();
                SoundPlayUtil.getInstance().play(editedList.get(0).getPath(), 1, 1);
            }
            hideLoadingDialog();
            ToastUtil.showToast(msg.msg);
        } else if (msg.type.equals("audio_opera_error")) {
            hideLoadingDialog();
            ToastUtil.showToast(msg.msg);
        } else if (msg.type.equals("audio_decode")) {
            // Intermediate decode messages reuse the loading dialog to show their text.
            showLoadingDialog(msg.msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MediaPlayerUtil.getInstance().releaseMusic();
        SoundPlayUtil.getInstance().stopMusic();
        if (mediaPlayer != null) mediaPlayer.release();
        if (equalizer != null) equalizer.release();
        if (presetReverb != null) presetReverb.release();
    }

    /**
     * The guard matches the operate button's check; with at least one entry the cut task is
     * created with this context.
     */
    private void cutAudios(Context context, ArrayList<AudioBean> audioList) {
        if (audioList == null || audioList.size() == 0) {
            ToastUtil.showToast("请选择音频");
            return;
        }
        AudioTaskCreator.createCutAudiosTask(context, audioList);
    }

    /**
     * Splicing needs at least two entries, as the operate button also checks.
     */
    private void insertAudios(Context context, ArrayList<AudioBean> audioList) {
        if (audioList == null || audioList.size() < 2) {
            ToastUtil.showToast("请至少选择两个音频");
            return;
        }
        AudioTaskCreator.createInsertAudioTask(context, audioList);
    }

    /**
     * Merging needs at least two entries, as the operate button also checks.
     */
    private void mixAudios(Context context, ArrayList<AudioBean> audioList) {
        if (audioList == null || audioList.size() < 2) {
            ToastUtil.showToast("请至少选择两个音频");
            return;
        }
        AudioTaskCreator.createMixAudiosTask(context, audioList);
    }

    private void decodeAudios(Context context, ArrayList<AudioBean> audioList) {
        if (audioList == null || audioList.size() == 0) {
            ToastUtil.showToast("请选择音频");
            return;
        }
        AudioTaskCreator.createDecodeAudiosTask(context, audioList);
    }

    /**
     * Starts this screen with the edit type and the entries as extras, which initViews reads back.
     */
    public static void startActivity(Context context, int type, ArrayList<AudioBean> list) {
        Intent intent = new Intent(context, AudioEditActivity.class);
        intent.putExtra(EDIT_TYPE, type);
        intent.putExtra(EDIT_AUDIOS, list);
        context.startActivity(intent);
    }

    /**
     * Downloads the entries that have no path and no running download. It stops early when
     * checkAudiosExist reports that all paths are set; with next true that check also starts the
     * operation, at once or from the download that sets the last path.
     */
    private void downloadFile(boolean next) {
        // Nothing happens on an empty list, and the pending flag is not set in that case.
        if (list == null || list.size() == 0) return;
        // OR keeps a pending request from an earlier call, so a later call with false cannot
        // cancel it.
        operationPending |= next;
        try {
            for (int i = 0; i < list.size(); i++) {
                AudioBean bean = list.get(i);
                // Checked on each pass. When every path is set, the pending operation runs right
                // here and the loop stops.
                boolean isExist = checkAudiosExist(operationPending);
                if (isExist) return;
                // An entry with a path is skipped, and so is one whose download is already
                // running, because add returns false for a bean already in the set. With entries A
                // (has a path), B and C, the first call starts B and C; a second call while they
                // run starts nothing.
                if (!TextUtils.isEmpty(bean.getPath()) || !downloading.add(bean)) continue;
                // The file name is the last segment of the URL; a segment without a dot gets .wav
                // appended, e.g. a last segment abc is saved as abc.wav.
                String[] urls = bean.getUrl().split("/");
                String name = urls[urls.length - 1];
                if (!name.contains(".")) {
                    name = name + ".wav";
                }
                // The callbacks may arrive off the main thread; success moves its work to the UI
                // thread.
                DownloadFileUtil.getInstance().download(bean.getUrl(), "/nornedex", name, new DownloadFileUtil.OnDownloadListener() {

                    @Override
                    public void onDownloadSuccess(String path) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removing the bean first lets a later call retry it if this
                                // callback fails before setting the path.
                                downloading.remove(bean);
                                try {
                                    bean.setPath(path);
                                    // A known duration is kept; otherwise the file is prepared
                                    // synchronously to read it.
                                    if (bean.getTimeMillis() <= 0) {
                                        if (mediaPlayer == null) {
                                            mediaPlayer = new MediaPlayer();
                                        } else {
                                            mediaPlayer.reset();
                                        }
                                        mediaPlayer.setDataSource(path);
                                        mediaPlayer.prepare();
                                        int duration = mediaPlayer.getDuration();
                                        bean.setTimeMillis(duration);
                                    }
                                    bean.setDecode(true);
                                    if (audioEditAdapter != null) {
                                        // The row is refreshed only when no cut range has been
                                        // set, which leaves edited rows untouched.
                                        if (bean.getCutEnd() == 0 && bean.getCutStart() == 0) {
                                            audioEditAdapter.notifyItemChanged(audioEditAdapter.getItemPosition(bean));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A pending operation starts from the callback that sets the last
                                // missing path, even when the file could not be measured. Before
                                // that point this check returns false and does nothing.
                                checkAudiosExist(operationPending);
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {
                        // After a failure the bean can be downloaded again. operationPending stays
                        // set, so a later download that completes the list still starts the
                        // operation.
                        downloading.remove(bean);
                        ToastUtil.showToast("文件下载失败");
                        hideLoadingDialog();
                    }

                    @Override
                    public void onDownloadStart() {

                    }
                });
            }
        } catch (Exception e) {
            ToastUtil.showToast("操作失败");
            hideLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when every bean is non-null and has a non-empty path; an empty list also
     * returns true. When next is true it clears the pending flag and dispatches on type, and a
     * type outside 0 to 2 starts nothing.
     */
    private boolean checkAudiosExist(boolean next) {
        // Stops at the first null bean or empty path. list must be non-null here; downloadFile
        // checks this before calling.
        boolean exist = true;
        for (AudioBean bean : list) {
            if (bean == null || TextUtils.isEmpty(bean.getPath())) {
                exist = false;
                break;
            }
        }
        // Clearing the flag before dispatching means the operation starts once per request, even
        // if later downloads call this check again.
        if (exist && next) {
            operationPending = false;
            if (type == 0) {
                cutAudios(this, list);
            } else if (type == 1) {
                insertAudios(this, list);
            } else if (type == 2) {
                mixAudios(this, list);
            }
        }
        return exist;
    }

    /**
     * Builds reverb and equalizer effects on the given session. The reverb is always recreated
     * with the spinner's preset. The equalizer is created fresh the first time, which reads the
     * range and centers the bars; after that it is recreated and keeps the bars. Either way, the
     * bar levels are then applied to all five bands.
     */
    public void setupEqualizer(int audioSession) {
        // The effects of the previous session are released; the new reverb takes the chosen preset.
        if (presetReverb != null) presetReverb.release();
        // Priority 0 is passed when creating both effects.
        presetReverb = new PresetReverb(0, audioSession);
        presetReverb.setEnabled(true);
        // Reads reverbNumbers by the selected position, so the list must already be filled by
        // initEvent.
        presetReverb.setPreset(reverbNumbers.get(viewBinding.spMusic.getSelectedItemPosition()));
        if (equalizer == null) {
            //获取Equalizer实例
            equalizer = new Equalizer(0, audioSession);
            equalizer.setEnabled(true);
            //获取均衡控制器支持的最小值和最大值
            minEQLevel = equalizer.getBandLevelRange()[0];
            maxEQLevel = equalizer.getBandLevelRange()[1];
            // With a range of -1500 to 1500, each bar gets max 3000 and progress 1500, which maps
            // to level 0.
            viewBinding.sb60.setMax(maxEQLevel - minEQLevel);
            viewBinding.sb60.setProgress((maxEQLevel - minEQLevel) / 2);
            viewBinding.sb230.setMax(maxEQLevel - minEQLevel);
            viewBinding.sb230.setProgress((maxEQLevel - minEQLevel) / 2);
            viewBinding.sb910.setMax(maxEQLevel - minEQLevel);
            viewBinding.sb910.setProgress((maxEQLevel - minEQLevel) / 2);
            viewBinding.sb3600.setMax(maxEQLevel - minEQLevel);
            viewBinding.sb3600.setProgress((maxEQLevel - minEQLevel) / 2);
            viewBinding.sb14000.setMax(maxEQLevel - minEQLevel);
            viewBinding.sb14000.setProgress((maxEQLevel - minEQLevel) / 2);
            initEqSBEvent();
        } else {
            equalizer.release();
            equalizer = new Equalizer(0, audioSession);
            equalizer.setEnabled(true);
        }
        // The levels the bars show are saved and applied, so a new session's Equalizer sounds as
        // the bars read. They are applied only when both arrays are non-empty and the same length,
        // and bandArr[i] is used as the band index.
        bandArr = new short[]{0, 1, 2, 3, 4};
        levelArr = new short[]{(short) (viewBinding.sb60.getProgress() + minEQLevel), (short) (viewBinding.sb230.getProgress() + minEQLevel),
                (short) (viewBinding.sb910.getProgress() + minEQLevel), (short) (viewBinding.sb3600.getProgress() + minEQLevel),
                (short) (viewBinding.sb14000.getProgress() + minEQLevel)};
        if (bandArr == null || bandArr.length <= 0 || levelArr == null || levelArr.length <= 0 || levelArr.length != bandArr.length)
            return;
        for (short i = 0; i < bandArr.length; i++) {
            //设置均衡控制器参数
            equalizer.setBandLevel(bandArr[i], levelArr[i]);
        }
    }

    /**
     * Shows the panel and moves the band, pitch and tempo bars to the bean's saved raw progress.
     * setProgress does not fire onStopTrackingTouch, so the effect, tempo and pitch values change
     * only on the next release or setupEqualizer. A null bean changes nothing.
     */
    public void updateEqualizer(AudioBean audioBean) {
        if (audioBean == null) return;
        viewBinding.layout.setVisibility(View.VISIBLE);
        viewBinding.sb60.setProgress(audioBean.getLevel60());
        viewBinding.sb230.setProgress(audioBean.getLevel230());
        viewBinding.sb910.setProgress(audioBean.getLevel910());
        viewBinding.sb3600.setProgress(audioBean.getLevel3600());
        viewBinding.sb14000.setProgress(audioBean.getLevel14000());
        viewBinding.pitchSeek.setProgress(audioBean.getPitch());
        viewBinding.tempoSeek.setProgress(audioBean.getTempo());
    }

    /**
     * The message is updated even when the dialog is already showing; it is shown only if hidden,
     * and it can be cancelled by the user.
     */
    public void showLoadingDialog(String hint) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(hint);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists; it then does nothing.
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Uploads each edited file in turn. After an upload succeeds, a resource of type 3 is
     * registered, the bean is filled with work fields, and createWork is posted; each bean goes
     * through its own chain. Nothing happens when editedList is empty.
     */
    private void upLoadWork() {
        if (editedList == null || editedList.size() == 0) return;
        for (AudioBean bean : editedList) {
            String file = bean.getPath();
            // The object name built here is reused as the resource content after a leading slash,
            // and inside the stored sing resource address.
            String fileName = AliyunOSS.INS.createMp3Object(file, "work", UserStatus.getUserId());
            AliyunOSS.INS.upload(file, fileName, new AliyunOSS.UploadListener() {
                @Override
                public void onStart() {
                    // A wait dialog is shown for each upload that starts, and the callbacks below
                    // dismiss it.
                    WaitDialog.show(AudioEditActivity.this, "请稍后...");
                }

                @Override
                public void onSuccess(PutObjectResult putObjectResult) {
                    Resource resource = new Resource();
                    resource.setContent("/" + fileName);
                    resource.setType(3);
                    // The author is the user's nickname, or an empty string when no user info is
                    // available.
                    User user = UserStatus.getUserInfo();
                    if (user != null) {
                        resource.setAuthor(user.getNickName());
                    } else {
                        resource.setAuthor("");
                    }
                    ApiManager.post(apiService.createResource(resource), new NormalRequestCallback<CreateModel>() {

                        @Override
                        public void success(CreateModel createModel) {
                            // The bean becomes the work payload, with the created resource's id,
                            // fixed text and images, id 0 and status, warrant and cover flags set
                            // to 1.
                            bean.setSingResource("http://media.example/" + fileName);
                            bean.setName("哼唱编辑作品");
                            bean.setSingId(createModel.getData().getId());
                            bean.setIntro("人间的烟火不会太完美，生活的节奏因人而不同");
                            bean.setCoverImage("http://media.example/work/%23useId/%23date/202153112335928896698");
                            bean.setBackgroundImage("http://media.example/work/%23useId/%23date/202153112343626337076");
                            bean.setId(0);
                            bean.setStatus(1);
                            bean.setWarrantType(1);
                            bean.setCover(1);
                            createWork(bean);
                        }

                        @Override
                        public void error(String msg) {
                            super.error(msg);
                            ToastUtil.showToast(msg);
                            WaitDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFail(ClientException clientException, ServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("上传失败，请稍后重试");
                        }
                    });

                    WaitDialog.dismiss();
                }
            });
        }
    }

    /**
     * Posts the bean as a new work. On success this screen finishes.
     */
    private void createWork(AudioBean audioBean) {
        ApiManager.post(apiService.workCreate(audioBean), new NormalRequestCallback<CreateModel>() {
            @Override
            public void success(CreateModel createModel) {
                ToastUtil.showToast("上传成功");
                WaitDialog.dismiss();
                finish();
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                // One specific server message opens identity authentication instead of only being
                // shown through the base callback.
                if (msg.equals("身份认证后方可执行该操作")) {
                    Intent intent = new Intent(AudioEditActivity.this, IdentityAuthenticationActivity.class);
                    startActivity(intent);
                }
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Shows a non-cancellable protocol dialog. Cancel only closes it; confirm closes it and starts
     * upLoadWork.
     */
    private void showProtectTip() {
        try {
            String protectTip = getResources().getString(R.string.copyright_protocol);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(protectTip);
            // The link covers the first 《 through the first 》, including both brackets. If either
            // is missing, setSpan gets an invalid range and the exception is caught, so no dialog
            // appears.
            int linkTipIndex = protectTip.indexOf("《");
            int end = protectTip.indexOf("》") + 1;
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    WebActivity.startActivity(AudioEditActivity.this, Constant.userProtectUrl + Constant.userUpload);
                }
            }, linkTipIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6adfb9")), linkTipIndex
                    , end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CustomDialog.build(this, R.layout.dialog_user_protocol, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ((TextView) v.findViewById(R.id.tv_title)).setText("独家协议");
                            TextView textView = v.findViewById(R.id.tv_content);
                            textView.setLineSpacing(5, 1.0f);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setText(spannableString);
                            v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                }
                            });
                            v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                    upLoadWork();
                                }
                            });
                        }
                    }).setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
