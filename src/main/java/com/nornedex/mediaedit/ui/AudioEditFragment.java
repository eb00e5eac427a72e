/*
 * Edits the audio list held by AudioListActivity. An edit button checks the count, shows a loading
 * dialog and calls downloadFile, which fetches each missing file; checkAudiosExist starts the
 * pending cut, insert or mix through AudioTaskCreator once every path exists. Results arrive in
 * onReceiveAudioMsg as EventBus events, which fill editedList, start SoundPlayUtil playback and,
 * on a new audio session, build an Equalizer whose five bars share minEQLevel as offset.
 * Confirming the complete dialog uploads each edited file, then registers a resource and a work.
 * initViews must run first, since it registers for events and builds both adapters.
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
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.AudioEditAdapter;
import com.nornedex.mediaedit.adapter.AudioEditedAdapter;
import com.nornedex.mediaedit.base.BaseFragment;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.AudioMsgEvent;
import com.nornedex.mediaedit.bean.Resource;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.databinding.FragmentAudioEditBinding;
import com.nornedex.mediaedit.service.AliyunOSS;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.AudioTaskCreator;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.User;
import com.nornedex.mediaedit.util.DownloadFileUtil;
import com.nornedex.mediaedit.util.FileUtil;
import com.nornedex.mediaedit.util.MediaPlayerUtil;
import com.nornedex.mediaedit.util.SoundPlayUtil;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works on two lists: list, the source audios taken from the activity, and editedList, the results
 * of edits so far. Several methods cast getActivity() to AudioListActivity, so the fragment must
 * be attached to that activity.
 */
public class AudioEditFragment extends BaseFragment<FragmentAudioEditBinding> {


    public static final String EDIT_AUDIOS = "edit_audios";
    private AudioEditAdapter audioEditAdapter;
    private AudioEditedAdapter audioEditedAdapter;
    /**
     * Read from AudioListActivity.getAudioList(). The drag adapter, downloadFile and
     * checkAudiosExist all work on it, and each finished download writes its local path back into
     * the matching bean.
     */
    private ArrayList<AudioBean> list;
    /**
     * Results of cut, insert and mix events. A bean is added only if the list does not already
     * contain it by equals, and resetView empties it.
     */
    private ArrayList<AudioBean> editedList = new ArrayList<>();

    private short bass = 0;
    private short reverb = 0;
    /**
     * Values last sent to SoundPlayUtil: bar progress minus the bar's centre, which is 50 for
     * tempo and rate and 12 for pitch. They start at 1 until a bar is released, and tempo and
     * pitchSemi are also passed to play when an edited item's play button is tapped.
     */
    private float tempo = 1;
    private float pitchSemi = 1;
    private float rate = 1;

    private BassBoost bassBoost;
    private PresetReverb presetReverb;
    /**
     * Created in setupEqualizer, released in resetView and onDestroy. While it is null the five
     * band bars ignore releases.
     */
    private Equalizer equalizer;
    /**
     * Used only to read a downloaded file's duration. One instance is reused across downloads and
     * released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    private ArrayList<String> reverbNames = new ArrayList<>();
    private ArrayList<Short> reverbNumbers = new ArrayList<>();

    /**
     * Lower end of the equalizer's band level range. Bar progress 0 maps to it, so every level
     * sent is progress + minEQLevel.
     */
    private short minEQLevel = 0;
    private short maxEQLevel = 0;
    /**
     * Filled in setupEqualizer with the band indexes 0 to 4 and the levels read from the five
     * bars.
     */
    private short[] levelArr;
    private short[] bandArr;

    /**
     * Session of the last audio_play event that built an equalizer. It starts at 0, so an event
     * carrying session 0 is ignored until another session arrives.
     */
    private int audioSession;

    /**
     * The edit type (1 to 3) that an edit button asked for, kept until it starts, so the download
     * that completes the list starts it once, whichever call fetched it. 0 when none waits.
     */
    private int pendingType;

    /**
     * The container argument is not used; the binding is inflated with the fragment's own layout
     * inflater and no parent.
     */
    @Override
    protected FragmentAudioEditBinding getViewBinding(ViewGroup container) {
        return FragmentAudioEditBinding.inflate(getLayoutInflater());
    }

    /**
     * Re-reads the activity's list and gives it to the drag adapter. Nothing happens until
     * initViews has built the adapter and read the list once, so earlier calls are dropped rather
     * than failing.
     */
    public void updateList() {
        if (audioEditAdapter != null && list != null) {
            list = ((AudioListActivity) getActivity()).getAudioList();
            audioEditAdapter.setNewInstance(list);
            showEmptyView();
        }
    }

    /**
     * A null or empty list shows the empty layout and any other list hides it. It runs after each
     * change of list.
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
        super.initViews();
        // Registered here and unregistered in onDestroy, so onReceiveAudioMsg only gets events
        // between the two.
        EventBus.getDefault().register(this);

        // If the host activity is not an AudioListActivity, this cast throws.
        list = ((AudioListActivity) getActivity()).getAudioList();
        audioEditAdapter = new AudioEditAdapter(getActivity(), list);
        showEmptyView();

        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder holder, int pos) {
                // Colours are read on each drag. Start fades from background_1A1D27 to
                // background_20242E, and onItemDragEnd runs the reverse pair.
                int color = getResources().getColor(R.color.background_1A1D27);
                int endColor = getResources().getColor(R.color.background_20242E);
                // 开启一个背景颜色渐变动画
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // ValueAnimator.ofArgb needs Lollipop or later, so on older devices the row
                    // keeps its colour. The listener repaints the row's itemView with each
                    // interpolated ARGB value over 300 ms.
                    ValueAnimator anim = ValueAnimator.ofArgb(color, endColor);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }
                    });
                    anim.setDuration(300);
                    anim.start();
                }

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder holder, int pos) {
                int color = getResources().getColor(R.color.background_20242E);
                int endColor = getResources().getColor(R.color.background_1A1D27);
                // 开启一个背景颜色渐变动画
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator anim = ValueAnimator.ofArgb(color, endColor);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }
                    });
                    anim.setDuration(300);
                    anim.start();
                }
            }
        };

        // 开启拖动
        audioEditAdapter.getDraggableModule().setDragEnabled(true);
        audioEditAdapter.getDraggableModule().setOnItemDragListener(listener);
        // Sets the directions a swipe may take, toward start or end.
        audioEditAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.recycler.setAdapter(audioEditAdapter);


        viewBinding.recyclerEdited.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The edited adapter is built on editedList. onReceiveAudioMsg hands the same list over
        // again with setNewInstance after adding results.
        audioEditedAdapter = new AudioEditedAdapter(getActivity(), editedList);
        audioEditedAdapter.setListener(new AudioEditedAdapter.OnClickListener() {
            @Override
            public void onClick(View view, String path) {
                // iv_play first stops the list player and clears the activity's playing audio, so
                // only the edited clip sounds. It then plays path with the current tempo and
                // pitchSemi values.
                switch (view.getId()) {
                    case R.id.iv_play: {
                        MediaPlayerUtil.getInstance().stopMusic();
                        ((AudioListActivity) getActivity()).setPlayingAudio(null);
                        SoundPlayUtil.getInstance().play(path, tempo, pitchSemi);
                        break;
                    }
                    case R.id.iv_pause: {
                        SoundPlayUtil.getInstance().pauseMusic();
                        break;
                    }
                }
            }
        });
        viewBinding.recyclerEdited.setAdapter(audioEditedAdapter);

        // Type 0 only prefetches missing files. A later edit button may then find every file on
        // disk and start its edit at once.
        downloadFile(0);
        initEvent();
    }


    private void initEvent() {
        viewBinding.tvSing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RecordActivity.class);
                startActivity(intent);
            }
        });

        viewBinding.layoutCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cut needs at least one audio, while insert and mix below need two. The loading
                // dialog stays up until an action event, an error event or a failed download hides
                // it, or Back cancels it.
                if (list == null || list.size() == 0) {
                    ToastUtil.showToast("请选择音频");
                    return;
                }
                showLoadingDialog("请稍侯...");
                // Marks a cut as pending. It starts when the last missing file lands, or at once
                // if none is missing.
                downloadFile(1);
            }
        });


        viewBinding.layoutInsert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (list == null || list.size() < 2) {
                    ToastUtil.showToast("请至少选择两个音频");
                    return;
                }
                showLoadingDialog("请稍侯...");
                downloadFile(2);
            }
        });


        viewBinding.layoutMix.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (list == null || list.size() < 2) {
                    ToastUtil.showToast("请至少选择两个音频");
                    return;
                }
                showLoadingDialog("请稍侯...");
                downloadFile(3);
            }
        });

        viewBinding.tempoSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows progress minus 50 as a float, so a bar at 70 reads 20.0 and one at 50
                // reads 0.0.
                viewBinding.tempoShow.setText(String.format("速度: %s", (float) (progress - 50)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AudioBean editBean = audioEditedAdapter.getEditBean();
                if (editBean != null) {
                    // The bean keeps the raw bar position, not the offset value, so
                    // updateEqualizer can put it straight back into the bar.
                    editBean.setTempo(seekBar.getProgress());
                }
                // The label updates while the bar is dragged, but the value is sent only on
                // release. For example, a release at 30 sends tempo -20.
                tempo = (seekBar.getProgress() - 50);
                SoundPlayUtil.getInstance().setTempoChange(tempo);
            }
        });


        viewBinding.pitchSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The centre is 12, so progress 24 reads 12.0 and progress 0 reads -12.0.
                viewBinding.pitchShow.setText(String.format("音调: %s", (float) (progress - 12)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AudioBean editBean = audioEditedAdapter.getEditBean();
                if (editBean != null) {
                    editBean.setPitch(seekBar.getProgress());
                }
                // Progress minus 12. A release at 15 sends 3, while the bean stores 15.
                pitchSemi = (seekBar.getProgress() - 12);
                Log.e("AA", "onStopTrackingTouch  pitch" + pitchSemi + "%");
                SoundPlayUtil.getInstance().setPitchSemi(pitchSemi);
            }
        });

        // 变速变音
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
                // Rate is not stored in the edited bean, so updateEqualizer cannot restore it. A
                // release at 60 sends 10.
                rate = (seekBar.getProgress() - 50);
                SoundPlayUtil.getInstance().setRateChange(rate);
            }
        });

        viewBinding.layoutSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the channel count to 1 and toggles the two indicator views so only the
                // chosen one shows.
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

        viewBinding.spMusic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if (presetReverb != null) {
                    // Spinner position pos indexes reverbNumbers, so that list must follow the
                    // spinner entries in order. Selections are ignored while no PresetReverb
                    // exists.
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
                // Nothing is uploaded until the user confirms the dialog opened here.
                showProtectTip();
            }
        });
    }

    /**
     * Each bar drives one band, index 0 for sb60 up to 4 for sb14000. The level sent is progress +
     * minEQLevel, so for a range of -1500 to 1500, progress 2000 sets 500. The edited bean stores
     * the bar position, not the level.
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
                // A release before the first equalizer exists, or after resetView released it,
                // moves the bar but changes no band.
                if (equalizer == null) return;
                equalizer.setBandLevel((short) 0, (short) (seekBar.getProgress() + minEQLevel));
                AudioBean editBean = audioEditedAdapter.getEditBean();
                if (editBean != null) {
                    editBean.setLevel60((short) seekBar.getProgress());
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
                if (equalizer == null) return;
                equalizer.setBandLevel((short) 1, (short) (seekBar.getProgress() + minEQLevel));
                AudioBean editBean = audioEditedAdapter.getEditBean();
                if (editBean != null) {
                    editBean.setLevel230((short) seekBar.getProgress());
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
                if (equalizer == null) return;
                equalizer.setBandLevel((short) 2, (short) (seekBar.getProgress() + minEQLevel));
                AudioBean editBean = audioEditedAdapter.getEditBean();
                if (editBean != null) {
                    editBean.setLevel910((short) seekBar.getProgress());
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
                if (equalizer == null) return;
                equalizer.setBandLevel((short) 3, (short) (seekBar.getProgress() + minEQLevel));
                AudioBean editBean = audioEditedAdapter.getEditBean();
                if (editBean != null) {
                    editBean.setLevel3600((short) seekBar.getProgress());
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
                if (equalizer == null) return;
                equalizer.setBandLevel((short) 4, (short) (seekBar.getProgress() + minEQLevel));
                AudioBean editBean = audioEditedAdapter.getEditBean();
                if (editBean != null) {
                    editBean.setLevel14000((short) seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Returns to the operation buttons and hides layout, the panel that audio_play and
     * updateEqualizer show. It empties editedList and stops edited playback. Because the equalizer
     * is released and nulled, the next setupEqualizer takes its first branch again: it re-reads
     * the range, recentres all five bars and rewires their listeners.
     */
    private void resetView() {
        viewBinding.layoutOperation.setVisibility(View.VISIBLE);
        viewBinding.layout.setVisibility(View.GONE);
        viewBinding.tvEditedFile.setVisibility(View.GONE);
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
     * EventBus delivers these on the main thread, so the view changes below need no posting. Types
     * are matched by exact string, and an unknown type has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAudioMsg(AudioMsgEvent event) {
        if (event == null) return;
        if (event.type.equals("audio_decode_complete")) {
            if (audioEditAdapter != null) {
                // Only the first bean whose path matches is marked decoded. The whole adapter is
                // refreshed even when none matched.
                if (TextUtils.isEmpty(event.path)) return;
                for (AudioBean audioBean : list) {
                    if (event.path.equals(audioBean.getPath())) {
                        audioBean.setDecode(true);
                        break;
                    }
                }
                audioEditAdapter.notifyDataSetChanged();
            }
        } else if (event.type.equals("audio_play")) {
            // A repeat of the current session is ignored, so the existing equalizer stays. A new
            // session shows the panel and builds an equalizer on it that carries over the bar
            // levels.
            if (event.audioSession != audioSession) {
                viewBinding.layout.setVisibility(View.VISIBLE);
                setupEqualizer(event.audioSession);
                audioSession = event.audioSession;
            }
        } else if (event.type.equals("audio_play_complete")) {
            if (audioEditedAdapter != null) {
                // With no play audio set, the adapter draws every row as stopped.
                audioEditedAdapter.setPlayAudio(null);
                audioEditedAdapter.notifyDataSetChanged();
            }
        } else if (event.type.equals("audio_action_cut") || event.type.equals("audio_action_insert")
                || event.type.equals("audio_action_mix")) {
            // One branch serves all three operations. Results are appended, so edits made one
            // after another stack up until resetView clears them.
            if (event.audioBeans != null && event.audioBeans.size() > 0) {
                for (AudioBean audioBean : event.audioBeans) {
                    if (!editedList.contains(audioBean)) {
                        editedList.add(audioBean);
                    }
                }
            }
            if (editedList.size() > 0) {
                viewBinding.tvEditedFile.setVisibility(View.VISIBLE);
                viewBinding.layoutOperation.setVisibility(View.GONE);
                // The first result is marked as playing and started at tempo 1 and pitch 1, after
                // the list player is stopped and the activity's playing audio is cleared.
                audioEditedAdapter.setPlayAudio(editedList.get(0));
                audioEditedAdapter.setNewInstance(editedList);
                MediaPlayerUtil.getInstance().stopMusic();
                ((AudioListActivity) getActivity()).setPlayingAudio(null);
                SoundPlayUtil.getInstance().play(editedList.get(0).getPath(), 1, 1);
            }
            // The dialog closes and event.msg is shown even when no beans arrived.
            hideLoadingDialog();
            ToastUtil.showToast(event.msg);
        } else if (event.type.equals("audio_opera_error")) {
            hideLoadingDialog();
            ToastUtil.showToast(event.msg);
        } else if (event.type.equals("audio_decode")) {
            // Reuses the loading dialog and replaces its message if it is already showing.
            showLoadingDialog(event.msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the list player, the length probe and the equalizer, and stops edited
        // playback, so no audio outlives the fragment.
        MediaPlayerUtil.getInstance().releaseMusic();
        SoundPlayUtil.getInstance().stopMusic();
        if (mediaPlayer != null) mediaPlayer.release();
        if (equalizer != null) equalizer.release();
    }

    /**
     * These guards repeat the button checks because checkAudiosExist may call them from a download
     * callback. Each one hands the whole list to AudioTaskCreator with the activity as context.
     */
    private void cutAudios(Context context, ArrayList<AudioBean> audioBeans) {
        if (audioBeans == null || audioBeans.size() == 0) {
            ToastUtil.showToast("请选择音频");
            return;
        }
        AudioTaskCreator.createCutAudiosTask(context, audioBeans);
    }

    private void insertAudios(Context context, ArrayList<AudioBean> audioBeans) {
        if (audioBeans == null || audioBeans.size() < 2) {
            ToastUtil.showToast("请至少选择两个音频");
            return;
        }
        AudioTaskCreator.createInsertAudioTask(context, audioBeans);
    }

    private void mixAudios(Context context, ArrayList<AudioBean> audioBeans) {
        if (audioBeans == null || audioBeans.size() < 2) {
            ToastUtil.showToast("请至少选择两个音频");
            return;
        }
        AudioTaskCreator.createMixAudiosTask(context, audioBeans);
    }

    private void decodeAudios(Context context, ArrayList<AudioBean> audioBeans) {
        if (audioBeans == null || audioBeans.size() == 0) {
            ToastUtil.showToast("请选择音频");
            return;
        }
        AudioTaskCreator.createDecodeAudiosTask(context, audioBeans);
    }


    /**
     * Type selects what runs once every file in the list is on disk: 0 only downloads, 1 cuts, 2
     * inserts and 3 mixes (see checkAudiosExist); a type other than 0 stays pending until it
     * starts. Only files not yet on disk are downloaded. Downloads finish asynchronously, so the
     * edit usually starts from the success callback of the last file to arrive, not from this loop.
     */
    private void downloadFile(int type) {
        // With no list there is nothing to do, and pendingType is left unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        // Type 0 must not overwrite a waiting edit, so a prefetch keeps an earlier cut, insert or
        // mix pending.
        if (type != 0) pendingType = type;
        try {
            for (int i = 0; i < list.size(); i++) {
                AudioBean bean = list.get(i);
                // The check covers the whole list, not just this bean. Once every file exists, it
                // starts the pending operation and the loop stops.
                if (checkAudiosExist(pendingType)) break;
                // Files already on disk are skipped. Every other file starts its own download in
                // this same pass, without waiting for the others.
                if (FileUtil.checkFileExist(bean.getPath())) continue;
                String url = bean.getUrl();
                // The suffix comes from the last URL segment. A segment of song.mp3 gives .mp3,
                // a.b.mp3 also gives .mp3, and a segment with no dot falls back to .wav.
                String[] split = url.split("/");
                String file = split[split.length - 1];
                String suffix = ".wav";
                if (file.contains(".")) {
                    String[] fileSplit = file.split("[.]");
                    suffix = "." + fileSplit[fileSplit.length - 1];
                }
                // The file name is the bean name without spaces plus the current millis and the
                // suffix, so My Song becomes MySong followed by the millis and .mp3, and repeated
                // downloads get distinct names.
                DownloadFileUtil.getInstance().download(bean.getUrl(), "/nornedex",
                        bean.getName().replaceAll(" ", "") + System.currentTimeMillis() + suffix, new DownloadFileUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(String filePath) {
                                // Posted to the UI thread because the work below touches the
                                // adapter and may start an edit task. Nothing is left to do once
                                // the fragment has left its activity.
                                if (getActivity() == null) return;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The bean's path now names the downloaded file, which
                                            // is what checkAudiosExist tests.
                                            bean.setPath(filePath);
                                            // The duration is probed only when it is unknown. The
                                            // shared MediaPlayer is reset before reuse because
                                            // setDataSource needs the idle state. prepare runs
                                            // synchronously on the UI thread, and getDuration
                                            // returns milliseconds.
                                            if (bean.getTimeMillis() <= 0) {
                                                if (mediaPlayer == null) {
                                                    mediaPlayer = new MediaPlayer();
                                                } else {
                                                    mediaPlayer.reset();
                                                }
                                                mediaPlayer.setDataSource(filePath);
                                                mediaPlayer.prepare();//预加载音频
                                                int duration = mediaPlayer.getDuration();//获取音频的时间
                                                bean.setTimeMillis(duration);
                                            }
                                            // Reached only when the probe did not throw. A failed
                                            // probe leaves the path set but the bean not marked
                                            // decoded.
                                            bean.setDecode(true);
                                            // The row is refreshed only when no cut range is set,
                                            // that is, when both ends are 0.
                                            if (audioEditAdapter != null && bean.getCutEnd() == 0 && bean.getCutStart() == 0) {
                                                audioEditAdapter.notifyItemChanged(audioEditAdapter.getItemPosition(bean));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Re-checked after every finished download, even one
                                        // whose length could not be read. When this was the last
                                        // missing file, the pending operation starts now.
                                        checkAudiosExist(pendingType);
                                    }
                                });
                            }

                            @Override
                            public void onDownloadFailed() {
                                // The loading dialog closes but pendingType stays set, so a later
                                // downloadFile call that completes the list still starts the
                                // waiting edit.
                                ToastUtil.showToast("文件下载失败");
                                hideLoadingDialog();
                            }

                            @Override
                            public void onDownloading(int progress) {
                            }

                            @Override
                            public void onDownloadStart() {
                            }
                        }
                );
            }

        } catch (Exception e) {
            // An exception, such as one from a bean with a null URL or name, ends the loop.
            // Downloads already started keep running.
            e.printStackTrace();
        }
    }

    /**
     * True when every bean is non-null and its path names an existing file; a null bean counts as
     * missing. An empty list counts as complete. On true, types 1 to 3 start their operation at
     * once and clear the pending type, while type 0 only reports.
     */
    private boolean checkAudiosExist(int type) {
        // The loop stops at the first missing file.
        boolean isExist = true;
        for (AudioBean audio : list) {
            if (audio == null || !FileUtil.checkFileExist(audio.getPath())) {
                isExist = false;
                break;
            }
        }
        if (isExist) {
            // The pending type is cleared before the operation starts. Download callbacks that
            // arrive afterwards pass 0 and cannot start it a second time.
            if (type != 0) pendingType = 0;
            if (type == 1) {
                cutAudios(getActivity(), list);
            } else if (type == 2) {
                insertAudios(getActivity(), list);
            } else if (type == 3) {
                mixAudios(getActivity(), list);
            }
        }
        return isExist;
    }

    /**
     * Priority 0 on the given session. Only the first equalizer sets the seek bar ranges, centres
     * the bars and wires their listeners. Later sessions release the old instance and get a new
     * enabled one, and the bars keep the range read the first time.
     */
    public void setupEqualizer(int audioSession) {
        // The range is read only here. For -1500 to 1500 the maximum is 3000 and every bar is set
        // to 1500, which maps to level 0; an odd span rounds the centre down.
        if (equalizer == null) {
            equalizer = new Equalizer(0, audioSession);
            equalizer.setEnabled(true);
            minEQLevel = equalizer.getBandLevelRange()[0];
            maxEQLevel = equalizer.getBandLevelRange()[1];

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
            // The old instance is released before a new one is made on the new session, and the
            // bars keep their positions.
            equalizer.release();
            equalizer = new Equalizer(0, audioSession);
            equalizer.setEnabled(true);
        }

        // The levels the bars show are stored and applied to the new instance pair by pair, by
        // index, so a new session sounds as the bars read. This happens only when both arrays are
        // non-empty and of equal length.
        bandArr = new short[]{0, 1, 2, 3, 4};
        // Each level is bar progress + minEQLevel, the same mapping the bar listeners use.
        levelArr = new short[]{(short) (viewBinding.sb60.getProgress() + minEQLevel),
                (short) (viewBinding.sb230.getProgress() + minEQLevel),
                (short) (viewBinding.sb910.getProgress() + minEQLevel),
                (short) (viewBinding.sb3600.getProgress() + minEQLevel),
                (short) (viewBinding.sb14000.getProgress() + minEQLevel)};
        if (bandArr != null && bandArr.length > 0 && levelArr != null && levelArr.length > 0 && levelArr.length == bandArr.length) {
            for (int i = 0; i < bandArr.length; i++) {
                equalizer.setBandLevel(bandArr[i], levelArr[i]);
            }
        }
    }

    /**
     * Loads an edited bean's stored bar positions into the five band bars and the pitch and tempo
     * bars, then shows the panel. setProgress only fires onProgressChanged, so the labels update,
     * but the equalizer and SoundPlayUtil values change only on the next release or setupEqualizer
     * call.
     */
    public void updateEqualizer(AudioBean audioBean) {
        if (audioBean == null) {
            return;
        }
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
     * Created on first use and then reused. setMessage replaces the text when the dialog is
     * already showing.
     */
    private ProgressDialog mProgressDialog;

    public void showLoadingDialog(String text) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        }
        mProgressDialog.setMessage(text);
        if (!mProgressDialog.isShowing()) {
            // Cancelable, so Back can close it before an edit reports back.
            mProgressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing before the first showLoadingDialog call.
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 上传
     */
    private void upLoadWork() {
        // Each edited file is uploaded separately. On upload success a resource is posted, and
        // when that succeeds the bean is filled in and posted as a work through createWork.
        if (editedList == null || editedList.size() == 0) {
            return;
        }
        for (AudioBean audioBean : editedList) {
            String filePath = audioBean.getPath();
            // The object name built here becomes the resource content and part of the bean's sing
            // resource address.
            String fileName = AliyunOSS.INS.createMp3Object(filePath, "work", UserStatus.getUserId());
            AliyunOSS.INS.upload(filePath, fileName, new AliyunOSS.UploadListener() {
                @Override
                public void onStart() {
                    // Each upload start shows the wait dialog, and each way an upload ends calls
                    // WaitDialog.dismiss.
                    WaitDialog.show((AppCompatActivity) getActivity(), "请稍后...");
                }

                @Override
                public void onSuccess(PutObjectResult result) {
                    Resource resource = new Resource();
                    // The content is the object name with a leading slash, and the type is 3. The
                    // author falls back to an empty string when UserStatus has no user info.
                    resource.setContent("/" + fileName);
                    resource.setType(3);
                    User user = UserStatus.getUserInfo();
                    if (user != null) {
                        resource.setAuthor(user.getNickName());
                    } else {
                        resource.setAuthor("");
                    }
                    ApiManager.post(apiService.createResource(resource), new NormalRequestCallback<CreateModel>() {
                        @Override
                        public void success(CreateModel response) {
                            // Turns the bean into a work with fixed name, intro, images and flags,
                            // id 0, and the id returned by createResource as its sing id.
                            audioBean.setSingResource("http://uploads.example/" + fileName);
                            audioBean.setName("哼唱编辑作品");
                            audioBean.setSingId(response.getData().getId());

                            audioBean.setIntro("人间的烟火不会太完美，生活的节奏因人而不同");
                            audioBean.setCoverImage("http://uploads.example/work/%23useId/%23date/202153112335928896698");
                            audioBean.setBackgroundImage("http://uploads.example/work/%23useId/%23date/202153112343626337076");
                            audioBean.setId(0);
                            audioBean.setStatus(1);
                            audioBean.setWarrantType(1);
                            audioBean.setCover(1);

                            createWork(audioBean);
                        }

                        @Override
                        public void error(String message) {
                            super.error(message);
                            WaitDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFail(ClientException clientException, ServiceException serviceException) {
                    // The toast is posted with runOnUiThread, so getActivity() must still return
                    // the activity at this point.
                    getActivity().runOnUiThread(new Runnable() {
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
     * Final step of an upload. Both success and error dismiss the wait dialog.
     */
    private void createWork(AudioBean audioBean) {
        ApiManager.post(apiService.workCreate(audioBean), new NormalRequestCallback<CreateModel>() {
            @Override
            public void success(CreateModel response) {
                ToastUtil.showToast("上传成功");
                WaitDialog.dismiss();
            }

            @Override
            public void error(String message) {
                super.error(message);
                ToastUtil.showToast("上传失败，请稍后重试");
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Makes the text from the first 《 through the first 》 clickable and coloured, and a click
     * opens WebActivity on Constant.userProtectUrl plus Constant.userUpload. If 《 is absent the
     * start is -1, and if 》 comes first the range is reversed; setSpan then throws, the catch
     * prints the trace and no dialog appears.
     */
    private void showProtectTip() {
        try {
            String content = getResources().getString(R.string.copyright_protocol);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(content);
            int protocolStart = content.indexOf("《");
            int protocolEnd = content.indexOf("》") + 1;
            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    WebActivity.startActivity(getActivity(), Constant.userProtectUrl + Constant.userUpload);
                                }
                            }, protocolStart, protocolEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6adfb9")), protocolStart, protocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Not cancelable, so only the cancel view closes it without action. The sure view
            // closes it and then calls upLoadWork.
            CustomDialog dialog = CustomDialog.build((AppCompatActivity) getActivity(), R.layout.dialog_user_protocol, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ((TextView) v.findViewById(R.id.tv_title)).setText("独家协议");
                    TextView tvContent = v.findViewById(R.id.tv_content);
                    tvContent.setLineSpacing(5, 1);
                    // LinkMovementMethod is what lets the ClickableSpan receive taps.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setText(builder);
                    v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                    v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            upLoadWork();
                        }
                    });
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments bundle is empty because the fragment reads its data from the activity in
     * initViews.
     */
    public static AudioEditFragment newInstance() {
        AudioEditFragment fragment = new AudioEditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
