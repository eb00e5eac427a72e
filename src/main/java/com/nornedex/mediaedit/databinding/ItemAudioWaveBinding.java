/*
 * Binds the item_audio_wave layout, holding its LinearLayout root, a FrameLayout, an AudioWaveView
 * and two TextViews. inflate builds the view tree and delegates to bind. bind resolves the four
 * IDs in order and throws on the first that is absent. Each field is final, so the binding stays
 * tied to the tree it was built from.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.view.AudioWaveView;

public final class ItemAudioWaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout audioScrollBar;

  @NonNull
  public final AudioWaveView audioWaveView;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only caller, and it passes views already checked for null.
   */
  private ItemAudioWaveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout audioScrollBar, @NonNull AudioWaveView audioWaveView,
      @NonNull TextView tvAudioName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.audioScrollBar = audioScrollBar;
    this.audioWaveView = audioWaveView;
    this.tvAudioName = tvAudioName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case. Any parent only supplies layout params, and attachment is
    // done below.
    View root = inflater.inflate(R.layout.item_audio_wave, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioWaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id first, so a null result breaks out with id naming that
    // view; later lookups are skipped.
    missingId: {
      id = R.id.audio_scroll_bar;
      FrameLayout audioScrollBar = rootView.findViewById(id);
      if (audioScrollBar == null) {
        break missingId;
      }

      id = R.id.audio_wave_view;
      AudioWaveView audioWaveView = rootView.findViewById(id);
      if (audioWaveView == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      // tv_time is checked last, so it is reported only when the other three views are present.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException here.
      return new ItemAudioWaveBinding((LinearLayout) rootView, audioScrollBar, audioWaveView,
          tvAudioName, tvTime);
    }
    // Looks up the resource name of the failing ID so the message identifies the missing view, for
    // example one ending in id/audio_scroll_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
