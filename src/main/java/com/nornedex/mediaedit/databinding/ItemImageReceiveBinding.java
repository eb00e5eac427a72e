/*
 * Holds typed references to the views of the item_image_receive layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which finds four children by id in a fixed
 * order and builds the binding only when all are found, so a returned binding never holds a null
 * field.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundImageView;

/**
 * A view binding for {@link com.nornedex.mediaedit.R.layout#item_image_receive}
 */
public final class ItemImageReceiveBinding implements ViewBinding {
  public final RoundImageView bivPic;

  public final RoundImageView chatItemHeader;

  public final RelativeLayout chatItemLayoutContent;

  public final TextView itemTvTime;

  /**
   * Not a child: bind stores the root LinearLayout here, so this field and getRoot() return the
   * same view.
   */
  public final LinearLayout llTextReceive;

  private final LinearLayout rootView;

  private ItemImageReceiveBinding(LinearLayout rootView, RoundImageView bivPic,
      RoundImageView chatItemHeader, RelativeLayout chatItemLayoutContent, TextView itemTvTime,
      LinearLayout llTextReceive) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemImageReceiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemImageReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without adding it;
    // the flag is then honoured by addView, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_image_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemImageReceiveBinding bind(View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bivPic;
      // findViewById searches the root and all of its descendants, so each id only has to appear
      // somewhere in the tree.
      RoundImageView bivPic = rootView.findViewById(id);
      if (bivPic == null) {
        break missingId;
      }

      id = R.id.chat_item_header;
      RoundImageView chatItemHeader = rootView.findViewById(id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_layout_content;
      RelativeLayout chatItemLayoutContent = rootView.findViewById(id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = rootView.findViewById(id);
      if (itemTvTime == null) {
        break missingId;
      }

      LinearLayout llTextReceive = (LinearLayout) rootView;

      return new ItemImageReceiveBinding((LinearLayout) rootView, bivPic, chatItemHeader,
          chatItemLayoutContent, itemTvTime, llTextReceive);
    }
    // Reached only through a break: if chat_item_header is absent, bivPic has already been found,
    // id still names chat_item_header, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
