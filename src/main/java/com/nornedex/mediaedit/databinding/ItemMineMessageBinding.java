/*
 * Holds typed references to the four child views of the item_mine_message layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which resolves each child by id in a fixed
 * order and either returns a binding with every field set or throws naming the first id it could
 * not find.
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

/**
 * A view binding for {@link com.nornedex.mediaedit.R.layout#item_mine_message}
 */
public final class ItemMineMessageBinding implements ViewBinding {
  public final ImageView ivUserImg;

  public final TextView tvLastContent;

  public final TextView tvLastTime;

  public final TextView tvUserName;

  private final LinearLayout rootView;

  private ItemMineMessageBinding(LinearLayout rootView, ImageView ivUserImg,
      TextView tvLastContent, TextView tvLastTime, TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserImg = ivUserImg;
    this.tvLastContent = tvLastContent;
    this.tvLastTime = tvLastTime;
    this.tvUserName = tvUserName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMineMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMineMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached leaves attaching to the caller's flag; when it is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.item_mine_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMineMessageBinding bind(View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The checks run in field order, so with both tv_last_time and tv_user_name missing, only
      // tv_last_time is reported.
      id = R.id.iv_user_img;
      ImageView ivUserImg = rootView.findViewById(id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.tv_last_content;
      TextView tvLastContent = rootView.findViewById(id);
      if (tvLastContent == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = rootView.findViewById(id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four children
      // were already found.
      return new ItemMineMessageBinding((LinearLayout) rootView, ivUserImg, tvLastContent,
          tvLastTime, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
