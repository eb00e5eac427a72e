/*
 * Binds the audio list screen's layout, whose root is a LinearLayout, to typed references for nine
 * child views, among them a ViewPager2 and a BottomNavigationView. inflate builds the tree from
 * R.layout.activity_audio_list and passes it to bind. bind finds each view by ID and hands them to
 * the private constructor. The first absent ID ends binding with a NullPointerException that names
 * it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.nornedex.mediaedit.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityAudioListBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this layout must keep a LinearLayout at the top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAudioAdd;

  @NonNull
  public final TextView tvAudioEdit;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAudioListBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout llBottom,
      @NonNull TextView tvAudioAdd, @NonNull TextView tvAudioEdit, @NonNull TextView tvReport,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.ivBack = ivBack;
    this.layoutTop = layoutTop;
    this.llBottom = llBottom;
    this.tvAudioAdd = tvAudioAdd;
    this.tvAudioEdit = tvAudioEdit;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated detached, so the parent only provides layout params; with attachToRoot true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_audio_list, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same scheme as the edit screen binding, but it checks nine IDs in field order, from
   * bottom_navigation to view_pager.
   */
  @NonNull
  public static ActivityAudioListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // The assignment casts to the Material BottomNavigationView, so a view of another type under
      // this ID throws ClassCastException.
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_audio_add;
      TextView tvAudioAdd = rootView.findViewById(id);
      if (tvAudioAdd == null) {
        break missingId;
      }

      id = R.id.tv_audio_edit;
      TextView tvAudioEdit = rootView.findViewById(id);
      if (tvAudioEdit == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, since several arguments share
      // the TextView type and a swap would still compile.
      return new ActivityAudioListBinding((LinearLayout) rootView, bottomNavigation, ivBack,
          layoutTop, llBottom, tvAudioAdd, tvAudioEdit, tvReport, tvTitle, viewPager);
    }
    // id still holds the ID last searched; for example, if only the ViewPager2 is missing, id is
    // R.id.view_pager and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
