/*
 * Binds the item_edited_audio layout: a LinearLayout root holding a waveform view, start and end
 * time labels, play, pause and expand images, and a name label. Both inflate overloads lead into
 * bind. bind looks up each of the seven children by id and stops at the first one not found, so
 * any returned binding has every field non-null.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.view.AudioWaveView;

public final class ItemEditedAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioWaveView audioWave;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAudioName;

  private ItemEditedAudioBinding(@NonNull LinearLayout rootView,
      @NonNull AudioWaveView audioWave, @NonNull TextView endTime, @NonNull ImageView ivExpand,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull TextView startTime,
      @NonNull TextView tvAudioName) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.endTime = endTime;
    this.ivExpand = ivExpand;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.startTime = startTime;
    this.tvAudioName = tvAudioName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditedAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditedAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives one path for both cases. The parent's
    // layout params still apply, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edited_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditedAudioBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it pointing at the view that came
    // back null. The searches run in a fixed order: if both end_time and iv_play were absent, the
    // error would name end_time and iv_play would never be searched.
    missingId: {
      id = R.id.audio_wave;
      AudioWaveView audioWave = rootView.findViewById(id);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ItemEditedAudioBinding((LinearLayout) rootView, audioWave, endTime, ivExpand,
          ivPause, ivPlay, startTime, tvAudioName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable without looking up R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
