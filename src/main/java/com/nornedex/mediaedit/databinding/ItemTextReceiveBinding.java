/*
 * Holds typed references to the views of the item_text_receive layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which finds four children by id in a fixed
 * order and builds the binding only when all are found, so no field of a returned binding is null;
 * the root fills both rootView and llTextReceive.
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
 * A view binding for {@link com.nornedex.mediaedit.R.layout#item_text_receive}
 */
public final class ItemTextReceiveBinding implements ViewBinding {
  public final TextView chatItemContentText;

  public final ImageView chatItemHeader;

  public final LinearLayout chatItemLayoutContent;

  public final TextView itemTvTime;

  /**
   * Same object as rootView; bind takes it from the root by cast rather than a lookup, so it can
   * never be reported missing.
   */
  public final LinearLayout llTextReceive;

  private final LinearLayout rootView;

  private ItemTextReceiveBinding(LinearLayout rootView, TextView chatItemContentText,
      ImageView chatItemHeader, LinearLayout chatItemLayoutContent, TextView itemTvTime,
      LinearLayout llTextReceive) {
    this.rootView = rootView;
    this.chatItemContentText = chatItemContentText;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTextReceiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTextReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_text_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTextReceiveBinding bind(View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // findViewById also checks the root itself as well as every descendant, so how deeply a view
      // is nested in the layout does not matter.
      id = R.id.chat_item_content_text;
      TextView chatItemContentText = rootView.findViewById(id);
      if (chatItemContentText == null) {
        break missingId;
      }

      id = R.id.chat_item_header;
      ImageView chatItemHeader = rootView.findViewById(id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_layout_content;
      LinearLayout chatItemLayoutContent = rootView.findViewById(id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = rootView.findViewById(id);
      if (itemTvTime == null) {
        break missingId;
      }

      LinearLayout llTextReceive = (LinearLayout) rootView;

      return new ItemTextReceiveBinding((LinearLayout) rootView, chatItemContentText, chatItemHeader,
          chatItemLayoutContent, itemTvTime, llTextReceive);
    }
    // Only reached by a break: with chat_item_layout_content absent, the two earlier finds are
    // discarded and this names chat_item_layout_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
