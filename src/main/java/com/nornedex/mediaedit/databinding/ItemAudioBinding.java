/*
 * Binds the item_audio layout, exposing its LinearLayout root and twelve child views: a wave view,
 * play and pause icons, a check box image, an inner LinearLayout and seven TextViews. Both inflate
 * overloads inflate the layout and delegate to bind. bind looks each ID up in field order and
 * builds the binding only if all twelve resolve. Every reference is final, so a binding stays tied
 * to the one view tree it was built from. That makes it suitable to keep alongside a list row that
 * is reused.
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

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioWaveView audioWave;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvListener;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only caller, and each argument it passes has already been checked for
   * null.
   */
  private ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull AudioWaveView audioWave,
      @NonNull TextView endTime, @NonNull ImageView ivCheckBox, @NonNull ImageView ivPause,
      @NonNull ImageView ivPlay, @NonNull LinearLayout layoutActive, @NonNull TextView startTime,
      @NonNull TextView tvComment, @NonNull TextView tvLike, @NonNull TextView tvListener,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.endTime = endTime;
    this.ivCheckBox = ivCheckBox;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.layoutActive = layoutActive;
    this.startTime = startTime;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvListener = tvListener;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not applied. The three-argument
    // form avoids this for list rows that will live in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached regardless of attachToParent. The parent, if any, only provides layout
    // params, and attachment is done below.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    // Requires parent to be non-null when true; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup. The first null lookup therefore breaks out
    // with id naming that view, and later lookups are not attempted.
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

      id = R.id.iv_check_box;
      ImageView ivCheckBox = rootView.findViewById(id);
      if (ivCheckBox == null) {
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

      // layout_active is looked up like the rest; the binding does not check whether it contains
      // the TextViews that follow.
      id = R.id.layout_active;
      LinearLayout layoutActive = rootView.findViewById(id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_listener;
      TextView tvListener = rootView.findViewById(id);
      if (tvListener == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // tv_time is the last of the twelve checks, so reaching the constructor means every lookup
      // succeeded.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemAudioBinding((LinearLayout) rootView, audioWave, endTime, ivCheckBox, ivPause,
          ivPlay, layoutActive, startTime, tvComment, tvLike, tvListener, tvName, tvTime);
    }
    // Converts the ID to its resource name for the message. If, say, iv_pause was the first one
    // missing, the text ends with id/iv_pause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
