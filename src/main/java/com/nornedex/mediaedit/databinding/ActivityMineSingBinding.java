/*
 * Binds the layout R.layout.activity_mine_sing, a search field, back image, list and two text
 * views under a LinearLayout root, into typed fields. The inflate overloads create the view tree
 * and pass it to bind. bind looks up each of the five children by ID in turn. It builds the
 * binding only when none is missing, and otherwise throws a NullPointerException naming the first
 * absent ID.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

public final class ActivityMineSingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etsearch;

  @NonNull
  public final ImageView ivGoBack;

  /**
   * The RecyclerView is only located here; its adapter and layout manager are left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView recyclerWorks;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so bind's null checks always run before an instance exists.
   */
  private ActivityMineSingBinding(@NonNull LinearLayout rootView, @NonNull EditText etsearch,
      @NonNull ImageView ivGoBack, @NonNull RecyclerView recyclerWorks, @NonNull TextView tvHint,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etsearch = etsearch;
    this.ivGoBack = ivGoBack;
    this.recyclerWorks = recyclerWorks;
    this.tvHint = tvHint;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root without a parent and without parent layout parameters.
   */
  @NonNull
  public static ActivityMineSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by a separate addView call rather than by the inflater, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityMineSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as long as it is a LinearLayout, which the cast in the
   * return requires.
   */
  @NonNull
  public static ActivityMineSingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // With the lookups in this order, a tree lacking both tv_hint and tv_sure is reported as
    // missing tv_hint, since the break skips the remaining checks.
    missingId: {
      id = R.id.etsearch;
      EditText etsearch = rootView.findViewById(id);
      if (etsearch == null) {
        break missingId;
      }

      id = R.id.iv_go_back;
      ImageView ivGoBack = rootView.findViewById(id);
      if (ivGoBack == null) {
        break missingId;
      }

      id = R.id.recycler_works;
      RecyclerView recyclerWorks = rootView.findViewById(id);
      if (recyclerWorks == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityMineSingBinding((LinearLayout) rootView, etsearch, ivGoBack, recyclerWorks,
          tvHint, tvSure);
    }
    // getResourceName turns the failed ID into package:type/name text for the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
