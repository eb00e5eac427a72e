/*
 * Binds the include_add_layout layout, which has a LinearLayout root holding four ImageView and
 * four RelativeLayout children tagged for file, location, photo and video. The inflate overloads
 * produce the view tree and delegate to bind. bind checks all eight IDs in turn and builds the
 * binding only when each one resolves. Callers can then reach the containers and the icons
 * directly, for example to set click listeners on the RelativeLayout fields.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

public final class IncludeAddLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * Private, so bind is the only constructor caller, and each argument it passes has already been
   * checked for null.
   */
  private IncludeAddLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFile,
      @NonNull ImageView ivLocation, @NonNull ImageView ivPhoto, @NonNull ImageView ivVideo,
      @NonNull RelativeLayout rlFile, @NonNull RelativeLayout rlLocation,
      @NonNull RelativeLayout rlPhoto, @NonNull RelativeLayout rlVideo) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.ivLocation = ivLocation;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.rlFile = rlFile;
    this.rlLocation = rlLocation;
    this.rlPhoto = rlPhoto;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root's layout_* attributes then have no
    // container to produce layout params, so prefer the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is not passed to the inflater. Attachment happens separately below,
    // so a non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.include_add_layout, parent, false);
    // Requires a non-null parent when true; with a null parent addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAddLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it names the view
    // that was missing. Because checks stop at the first null, a layout missing both ivPhoto and
    // rlVideo reports only ivPhoto.
    missingId: {
      id = R.id.ivFile;
      ImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // The RelativeLayout lookups come after all four ImageView lookups, so a missing icon is
      // reported before a missing container.
      id = R.id.rlFile;
      RelativeLayout rlFile = rootView.findViewById(id);
      if (rlFile == null) {
        break missingId;
      }

      id = R.id.rlLocation;
      RelativeLayout rlLocation = rootView.findViewById(id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      RelativeLayout rlPhoto = rootView.findViewById(id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root has another type throws
      // ClassCastException here rather than a missing-view error.
      return new IncludeAddLayoutBinding((LinearLayout) rootView, ivFile, ivLocation, ivPhoto,
          ivVideo, rlFile, rlLocation, rlPhoto, rlVideo);
    }
    // getResourceName returns the package-qualified name, so the message ends with something like
    // id/rlFile and points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
