/*
 * Binds the fragment_role layout by holding typed references to its LinearLayout root and six
 * child views, so callers do not repeat lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required ID in a fixed order and throws as soon as one is
 * absent. Every field is final, so a binding keeps the same views for its whole life.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.view.PickTimeView;
import com.kproduce.roundcorners.CircleImageView;

public final class FragmentRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PickTimeView datePicker;

  @NonNull
  public final EditText edName;

  @NonNull
  public final CircleImageView imgNan;

  @NonNull
  public final CircleImageView imgNv;

  @NonNull
  public final TextView tvNan;

  @NonNull
  public final TextView tvNv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentRoleBinding(@NonNull LinearLayout rootView, @NonNull PickTimeView datePicker,
      @NonNull EditText edName, @NonNull CircleImageView imgNan, @NonNull CircleImageView imgNv,
      @NonNull TextView tvNan, @NonNull TextView tvNv) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.edName = edName;
    this.imgNan = imgNan;
    this.imgNv = imgNv;
    this.tvNan = tvNan;
    this.tvNv = tvNv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have no container to produce layout
    // params, so use the three-argument overload whenever the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and attached by hand below, so a non-null parent
    // here only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_role, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block to the error code below, with id still
    // holding the ID that was not found. Lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.date_picker;
      PickTimeView datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.img_nan;
      CircleImageView imgNan = rootView.findViewById(id);
      if (imgNan == null) {
        break missingId;
      }

      id = R.id.img_nv;
      CircleImageView imgNv = rootView.findViewById(id);
      if (imgNv == null) {
        break missingId;
      }

      id = R.id.tv_nan;
      TextView tvNan = rootView.findViewById(id);
      if (tvNan == null) {
        break missingId;
      }

      id = R.id.tv_nv;
      TextView tvNv = rootView.findViewById(id);
      if (tvNv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRoleBinding((LinearLayout) rootView, datePicker, edName, imgNan, imgNv,
          tvNan, tvNv);
    }
    // Converts the numeric ID to its full resource name so the message names the view, for example
    // one ending in id/ed_name if that lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
