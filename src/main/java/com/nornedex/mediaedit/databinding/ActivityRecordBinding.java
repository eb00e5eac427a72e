/*
 * Binds the activity_record layout to typed, non-null view fields, several of them rounded-corner
 * views from the roundcorners library. inflate builds the layout and passes its root to bind,
 * while bind alone suits a root that already exists. bind searches the root for eleven ids one
 * after another and returns a new instance only if every search succeeds. Otherwise it throws at
 * the first absent view, reporting its resource name. getRoot gives back the RelativeLayout that
 * all the lookups were made from.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundRelativeLayout;
import com.kproduce.roundcorners.RoundTextView;

public final class ActivityRecordBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; a layout whose top element is another class
   * makes binding throw a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSingResume;

  @NonNull
  public final RoundRelativeLayout layoutReSing;

  @NonNull
  public final LinearLayout layoutSingOperation;

  @NonNull
  public final RoundRelativeLayout layoutSingPause;

  @NonNull
  public final RoundRelativeLayout layoutSingPlay;

  @NonNull
  public final RoundRelativeLayout layoutSingResume;

  @NonNull
  public final RoundRelativeLayout layoutSingUpload;

  @NonNull
  public final LinearLayout llSingPlay;

  @NonNull
  public final RoundTextView tvSingPause;

  @NonNull
  public final TextView tvSingTime;

  /**
   * Reachable only through bind, which passes views it has already confirmed are present.
   */
  private ActivityRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSingResume, @NonNull RoundRelativeLayout layoutReSing,
      @NonNull LinearLayout layoutSingOperation, @NonNull RoundRelativeLayout layoutSingPause,
      @NonNull RoundRelativeLayout layoutSingPlay, @NonNull RoundRelativeLayout layoutSingResume,
      @NonNull RoundRelativeLayout layoutSingUpload, @NonNull LinearLayout llSingPlay,
      @NonNull RoundTextView tvSingPause, @NonNull TextView tvSingTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSingResume = ivSingResume;
    this.layoutReSing = layoutReSing;
    this.layoutSingOperation = layoutSingOperation;
    this.layoutSingPause = layoutSingPause;
    this.layoutSingPlay = layoutSingPlay;
    this.layoutSingResume = layoutSingResume;
    this.layoutSingUpload = layoutSingUpload;
    this.llSingPlay = llSingPlay;
    this.tvSingPause = tvSingPause;
    this.tvSingTime = tvSingTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the call yields the layout's own
    // root, which bind needs; the parent serves only to derive layout params.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming the
    // view that failed; later ids are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sing_resume;
      ImageView ivSingResume = rootView.findViewById(id);
      if (ivSingResume == null) {
        break missingId;
      }

      id = R.id.layout_re_sing;
      // findViewById is generic, so a view with this id whose class is not RoundRelativeLayout
      // fails here with a ClassCastException rather than a null result.
      RoundRelativeLayout layoutReSing = rootView.findViewById(id);
      if (layoutReSing == null) {
        break missingId;
      }

      id = R.id.layout_sing_operation;
      LinearLayout layoutSingOperation = rootView.findViewById(id);
      if (layoutSingOperation == null) {
        break missingId;
      }

      id = R.id.layout_sing_pause;
      RoundRelativeLayout layoutSingPause = rootView.findViewById(id);
      if (layoutSingPause == null) {
        break missingId;
      }

      id = R.id.layout_sing_play;
      RoundRelativeLayout layoutSingPlay = rootView.findViewById(id);
      if (layoutSingPlay == null) {
        break missingId;
      }

      id = R.id.layout_sing_resume;
      RoundRelativeLayout layoutSingResume = rootView.findViewById(id);
      if (layoutSingResume == null) {
        break missingId;
      }

      id = R.id.layout_sing_upload;
      RoundRelativeLayout layoutSingUpload = rootView.findViewById(id);
      if (layoutSingUpload == null) {
        break missingId;
      }

      id = R.id.ll_sing_play;
      LinearLayout llSingPlay = rootView.findViewById(id);
      if (llSingPlay == null) {
        break missingId;
      }

      id = R.id.tv_sing_pause;
      RoundTextView tvSingPause = rootView.findViewById(id);
      if (tvSingPause == null) {
        break missingId;
      }

      id = R.id.tv_sing_time;
      TextView tvSingTime = rootView.findViewById(id);
      if (tvSingTime == null) {
        break missingId;
      }

      // Runs only if all eleven lookups found their views.
      return new ActivityRecordBinding((RelativeLayout) rootView, ivBack, ivSingResume,
          layoutReSing, layoutSingOperation, layoutSingPause, layoutSingPlay, layoutSingResume,
          layoutSingUpload, llSingPlay, tvSingPause, tvSingTime);
    }
    // Turns the failing id into its resource name, for example one ending in id/tv_sing_time, so
    // the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
