/*
 * Binds the item_audio_receive layout, keeping its LinearLayout root and seven named views. Six of
 * these are found by ID lookup. The seventh, llTextReceive, is the root itself. The inflate
 * overloads build the tree and call bind, which runs the lookups in order and throws on the first
 * ID it cannot resolve.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundImageView;

public final class ItemAudioReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView chatItemHeader;

  @NonNull
  public final LinearLayout chatItemLayoutContent;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private, so instances exist only after bind has resolved every view. The rootView and
   * llTextReceive arguments are the same object.
   */
  private ItemAudioReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView chatItemHeader, @NonNull LinearLayout chatItemLayoutContent,
      @NonNull TextView itemTvTime, @NonNull ImageView ivAudio,
      @NonNull LinearLayout llTextReceive, @NonNull RelativeLayout rlAudio,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.itemTvTime = itemTvTime;
    this.ivAudio = ivAudio;
    this.llTextReceive = llTextReceive;
    this.rlAudio = rlAudio;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes cannot take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. A non-null parent only supplies layout params, and attachment is
    // handled just below.
    View root = inflater.inflate(R.layout.item_audio_receive, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any null lookup jump to the exception with id naming the missing
    // view; lookups stop at the first failure.
    missingId: {
      id = R.id.chat_item_header;
      RoundImageView chatItemHeader = rootView.findViewById(id);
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

      id = R.id.ivAudio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      // This view is the layout root, so it is taken by cast rather than looked up and can never
      // be reported missing. A non-LinearLayout root fails here with ClassCastException. id is
      // left unchanged by this step.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      id = R.id.rlAudio;
      RelativeLayout rlAudio = rootView.findViewById(id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // llTextReceive and the cast rootView are the same instance, so getRoot and llTextReceive
      // return the same view.
      return new ItemAudioReceiveBinding((LinearLayout) rootView, chatItemHeader,
          chatItemLayoutContent, itemTvTime, ivAudio, llTextReceive, rlAudio, tvDuration);
    }
    // Turns the failing ID into its resource name, such as one ending in id/rlAudio, so the
    // message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
