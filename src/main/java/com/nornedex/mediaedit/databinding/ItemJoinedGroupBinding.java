/*
 * Holds typed references to the three child views of the item_joined_group layout. Both inflate
 * overloads end in bind, which finds each child by id in order and throws naming the first missing
 * one; the root gets no field of its own beyond rootView and is cast to LinearLayout only when the
 * binding is built.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundImageView;

/**
 * A view binding for {@link com.nornedex.mediaedit.R.layout#item_joined_group}
 */
public final class ItemJoinedGroupBinding implements ViewBinding {
  public final RoundImageView ivGroupBg;

  public final TextView tvGroupIntro;

  public final TextView tvGroupName;

  private final LinearLayout rootView;

  private ItemJoinedGroupBinding(LinearLayout rootView, RoundImageView ivGroupBg,
      TextView tvGroupIntro, TextView tvGroupName) {
    this.rootView = rootView;
    this.ivGroupBg = ivGroupBg;
    this.tvGroupIntro = tvGroupIntro;
    this.tvGroupName = tvGroupName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemJoinedGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemJoinedGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only; attaching is left to the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_joined_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemJoinedGroupBinding bind(View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_group_bg;
      RoundImageView ivGroupBg = rootView.findViewById(id);
      if (ivGroupBg == null) {
        break missingId;
      }

      id = R.id.tv_group_intro;
      TextView tvGroupIntro = rootView.findViewById(id);
      if (tvGroupIntro == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new ItemJoinedGroupBinding((LinearLayout) rootView, ivGroupBg, tvGroupIntro,
          tvGroupName);
    }
    // Only reachable through a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
