/*
 * Holds typed references to the views of the item_image_send layout, whose root is a LinearLayout.
 * Both inflate overloads end in bind, which finds six children by id in a fixed order and
 * constructs the binding only if every lookup succeeds, so a returned binding never holds a null
 * field; the root fills both rootView and llTextSend.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundImageView;

/**
 * A view binding for {@link com.nornedex.mediaedit.R.layout#item_image_send}
 */
public final class ItemImageSendBinding implements ViewBinding {
  public final RoundImageView bivPic;

  public final ImageView chatItemFail;

  public final RoundImageView chatItemHeader;

  public final RelativeLayout chatItemLayoutContent;

  public final ProgressBar chatItemProgress;

  public final TextView itemTvTime;

  /**
   * Alias of the root, not a found child; the cast in bind throws ClassCastException if the root
   * is not a LinearLayout.
   */
  public final LinearLayout llTextSend;

  private final LinearLayout rootView;

  private ItemImageSendBinding(LinearLayout rootView, RoundImageView bivPic,
      ImageView chatItemFail, RoundImageView chatItemHeader, RelativeLayout chatItemLayoutContent,
      ProgressBar chatItemProgress, TextView itemTvTime, LinearLayout llTextSend) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextSend = llTextSend;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemImageSendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemImageSendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching the root; a true
    // flag then adds it through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_image_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemImageSendBinding bind(View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run in field order; the first null leaves this block with id still set to that
    // lookup's resource, and the later lookups are skipped.
    missingId: {
      id = R.id.bivPic;
      RoundImageView bivPic = rootView.findViewById(id);
      if (bivPic == null) {
        break missingId;
      }

      id = R.id.chat_item_fail;
      ImageView chatItemFail = rootView.findViewById(id);
      if (chatItemFail == null) {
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

      id = R.id.chat_item_progress;
      ProgressBar chatItemProgress = rootView.findViewById(id);
      if (chatItemProgress == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = rootView.findViewById(id);
      if (itemTvTime == null) {
        break missingId;
      }

      LinearLayout llTextSend = (LinearLayout) rootView;

      return new ItemImageSendBinding((LinearLayout) rootView, bivPic, chatItemFail, chatItemHeader,
          chatItemLayoutContent, chatItemProgress, itemTvTime, llTextSend);
    }
    // If chat_item_fail and every later view were absent, only chat_item_fail would be named,
    // because the checks stopped at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
