/*
 * Holds typed references to the views of the item_they_work layout, whose root is a
 * RoundLinearLayout that also fills the container field. Both inflate overloads end in bind, which
 * finds seven children by id in a fixed order, with the root cast for container placed between the
 * like and image lookups. The binding is built only when every lookup succeeds, so a returned
 * binding never holds a null field.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.view.DrawableTextView;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;

/**
 * A view binding for {@link com.nornedex.mediaedit.R.layout#item_they_work}
 */
public final class ItemTheyWorkBinding implements ViewBinding {
  public final DrawableTextView btnComment;

  public final DrawableTextView btnLike;

  /**
   * Same object as rootView, so changes made through container, such as padding or visibility,
   * affect the whole row that getRoot returns.
   */
  public final RoundLinearLayout container;

  public final ImageView image;

  public final RoundFrameLayout imageContainer;

  public final RoundTextView type;

  public final LinearLayout workArea;

  public final TextView workName;

  private final RoundLinearLayout rootView;

  private ItemTheyWorkBinding(RoundLinearLayout rootView, DrawableTextView btnComment,
      DrawableTextView btnLike, RoundLinearLayout container, ImageView image,
      RoundFrameLayout imageContainer, RoundTextView type, LinearLayout workArea,
      TextView workName) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.container = container;
    this.image = image;
    this.imageContainer = imageContainer;
    this.type = type;
    this.workArea = workArea;
    this.workName = workName;
  }

  @Override
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  public static ItemTheyWorkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTheyWorkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_they_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTheyWorkBinding bind(View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btn_comment;
      DrawableTextView btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_like;
      DrawableTextView btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      // container needs no lookup and cannot cause a break; a root that is not a RoundLinearLayout
      // throws ClassCastException here, after only two lookups have run.
      RoundLinearLayout container = (RoundLinearLayout) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      RoundFrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.type;
      RoundTextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.work_area;
      LinearLayout workArea = rootView.findViewById(id);
      if (workArea == null) {
        break missingId;
      }

      id = R.id.work_name;
      TextView workName = rootView.findViewById(id);
      if (workName == null) {
        break missingId;
      }

      // rootView is cast again although container already holds the same reference, so both fields
      // end up pointing at one view.
      return new ItemTheyWorkBinding((RoundLinearLayout) rootView, btnComment, btnLike, container,
          image, imageContainer, type, workArea, workName);
    }
    // With image_container and work_name both absent, this reports image_container, since the
    // later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
