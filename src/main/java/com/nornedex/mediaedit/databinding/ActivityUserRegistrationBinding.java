package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

/**
 * View binding for the views of the layout "activity_user_registration".
 * 布局 "activity_user_registration" 中视图的视图绑定。
 */

public final class ActivityUserRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 'controlsContainer' is associated with the view with id 'controls_container' which is "@+id/controls_container".
   */
  @NonNull
  public final FrameLayout controlsContainer;

  /**
   * 'ivBack' is associated with the view with id 'iv_back' which is "@+id/iv_back".
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * 'tvNext' is associated with the view with id 'tv_next' which is "@+id/tv_next".
   */
  @NonNull
  public final TextView tvNext;

  /**
   * 'tvTitle' is associated with the view with id 'tv_title' which is "@+id/tv_title".
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * tvNext and tvTitle are both TextView, so swapping them in the call at the end of bind()
   * compiles and binds each field to the other view.
   */
  private ActivityUserRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout controlsContainer, @NonNull ImageView ivBack, @NonNull TextView tvNext,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.ivBack = ivBack;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root. parent, when given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_user_registration, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // Root is attached before bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      // Lookups are scoped to rootView's subtree. iv_back and tv_title, which activity_web also
      // uses, therefore resolve to this layout's views.
      id = R.id.controls_container;
      FrameLayout controlsContainer = rootView.findViewById(id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four views were found. A root of another
      // type throws ClassCastException here.
      return new ActivityUserRegistrationBinding((LinearLayout) rootView, controlsContainer, ivBack,
          tvNext, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
