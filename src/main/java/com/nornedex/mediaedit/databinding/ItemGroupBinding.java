/*
 * Binds the item_group layout: a RoundLinearLayout root holding count labels, a group image, name
 * and intro labels, and two RoundButtons. inflate delegates to bind, which fetches seven children
 * by id in a fixed order and reuses the root as container. It throws a NullPointerException with
 * the resource name of the first child not found, so every field of a returned binding is
 * non-null.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundButton;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView activeCount;

  /**
   * Same object as rootView; bind takes it from the cast root, not through an id lookup.
   */
  @NonNull
  public final RoundLinearLayout container;

  @NonNull
  public final RoundImageView groupImage;

  @NonNull
  public final TextView groupIntro;

  @NonNull
  public final TextView groupName;

  /**
   * Both join buttons are required; bind fails if either join_btn or joined_btn is absent.
   */
  @NonNull
  public final RoundButton joinBtn;

  @NonNull
  public final RoundButton joinedBtn;

  @NonNull
  public final TextView memberCount;

  private ItemGroupBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView activeCount,
      @NonNull RoundLinearLayout container, @NonNull RoundImageView groupImage,
      @NonNull TextView groupIntro, @NonNull TextView groupName, @NonNull RoundButton joinBtn,
      @NonNull RoundButton joinedBtn, @NonNull TextView memberCount) {
    this.rootView = rootView;
    this.activeCount = activeCount;
    this.container = container;
    this.groupImage = groupImage;
    this.groupIntro = groupIntro;
    this.groupName = groupName;
    this.joinBtn = joinBtn;
    this.joinedBtn = joinedBtn;
    this.memberCount = memberCount;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens solely via addView, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so whichever search returns null first is the one the error
    // names. For example, with group_intro absent, group_name and later ids are never searched.
    missingId: {
      id = R.id.active_count;
      TextView activeCount = rootView.findViewById(id);
      if (activeCount == null) {
        break missingId;
      }

      // The root is cast with no lookup. A root that is not a RoundLinearLayout throws here, after
      // active_count has been found and before group_image is searched, and id still holds
      // R.id.active_count.
      RoundLinearLayout container = (RoundLinearLayout) rootView;

      id = R.id.group_image;
      RoundImageView groupImage = rootView.findViewById(id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.group_intro;
      TextView groupIntro = rootView.findViewById(id);
      if (groupIntro == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.join_btn;
      RoundButton joinBtn = rootView.findViewById(id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.joined_btn;
      RoundButton joinedBtn = rootView.findViewById(id);
      if (joinedBtn == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = rootView.findViewById(id);
      if (memberCount == null) {
        break missingId;
      }

      // The root is cast again and passed as both the root and container, so getRoot() and
      // container always return the same object.
      return new ItemGroupBinding((RoundLinearLayout) rootView, activeCount, container, groupImage,
          groupIntro, groupName, joinBtn, joinedBtn, memberCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
