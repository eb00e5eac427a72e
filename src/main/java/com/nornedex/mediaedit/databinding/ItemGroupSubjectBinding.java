/*
 * Wraps item_group_subject, whose ConstraintLayout root is the only view it references. bind just
 * null-checks and casts that root, and both inflate overloads route through it.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

public final class ItemGroupSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemGroupSubjectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSubjectBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw; without it, bind(null) would return a binding
    // whose getRoot() is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout throws ClassCastException here.
    return new ItemGroupSubjectBinding((ConstraintLayout) rootView);
  }
}
