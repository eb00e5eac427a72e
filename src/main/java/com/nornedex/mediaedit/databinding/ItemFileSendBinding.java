/*
 * Binds item_file_send, a LinearLayout row like the receive row with a failure image and a
 * progress bar added, ten child references in all. Both inflate overloads end in bind, which finds
 * nine views by id in field order and reuses the root for llTextSend. It throws a
 * NullPointerException carrying the resource name of the first id not found, so a returned binding
 * holds every field non-null.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundImageView;

public final class ItemFileSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final RoundImageView chatItemHeader;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  /**
   * Aliases the root rather than a separate child, so anything set on it affects the whole row
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout llTextSend;

  @NonNull
  public final TextView msgTvFileName;

  @NonNull
  public final TextView msgTvFileSize;

  @NonNull
  public final LinearLayout rcMessage;

  @NonNull
  public final TextView rcMsgCanceled;

  @NonNull
  public final ImageView rcMsgIvFileTypeImage;

  private ItemFileSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatItemFail,
      @NonNull RoundImageView chatItemHeader, @NonNull ProgressBar chatItemProgress,
      @NonNull TextView itemTvTime, @NonNull LinearLayout llTextSend,
      @NonNull TextView msgTvFileName, @NonNull TextView msgTvFileSize,
      @NonNull LinearLayout rcMessage, @NonNull TextView rcMsgCanceled,
      @NonNull ImageView rcMsgIvFileTypeImage) {
    this.rootView = rootView;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextSend = llTextSend;
    this.msgTvFileName = msgTvFileName;
    this.msgTvFileSize = msgTvFileSize;
    this.rcMessage = rcMessage;
    this.rcMsgCanceled = rcMsgCanceled;
    this.rcMsgIvFileTypeImage = rcMsgIvFileTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only provides layout params. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_file_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileSendBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in order: chat_item_fail, chat_item_header, chat_item_progress,
    // item_tv_time, then the message views. If two views are absent, only the earlier one is
    // reported.
    missingId: {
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

      // The root is reused with no lookup or null check, so id stays at R.id.item_tv_time. The
      // next lookup reassigns id before it can break, so a failure is never reported under the
      // wrong name.
      LinearLayout llTextSend = (LinearLayout) rootView;

      id = R.id.msg_tv_file_name;
      TextView msgTvFileName = rootView.findViewById(id);
      if (msgTvFileName == null) {
        break missingId;
      }

      id = R.id.msg_tv_file_size;
      TextView msgTvFileSize = rootView.findViewById(id);
      if (msgTvFileSize == null) {
        break missingId;
      }

      id = R.id.rc_message;
      LinearLayout rcMessage = rootView.findViewById(id);
      if (rcMessage == null) {
        break missingId;
      }

      id = R.id.rc_msg_canceled;
      TextView rcMsgCanceled = rootView.findViewById(id);
      if (rcMsgCanceled == null) {
        break missingId;
      }

      id = R.id.rc_msg_iv_file_type_image;
      ImageView rcMsgIvFileTypeImage = rootView.findViewById(id);
      if (rcMsgIvFileTypeImage == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through llTextSend, as a field, so the two always
      // refer to one view.
      return new ItemFileSendBinding((LinearLayout) rootView, chatItemFail, chatItemHeader,
          chatItemProgress, itemTvTime, llTextSend, msgTvFileName, msgTvFileSize, rcMessage,
          rcMsgCanceled, rcMsgIvFileTypeImage);
    }
    // The exception carries the resolved resource name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
