/*
 * Binds the fragment_plan layout to four public final fields: an EditText, a CropImageView, a
 * LabelsView and a TextView. inflate builds the tree from R.layout.fragment_plan and gives its
 * root to bind. bind resolves ed_phone, img_head, role_group and tv_tag in that order and throws a
 * NullPointerException naming the first missing id.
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
import com.donkingliang.labels.LabelsView;
import com.yalantis.ucrop.view.CropImageView;

public final class FragmentPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edPhone;

  /**
   * img_head is also an id in fragment_mine, where it is bound as an ImageView. Here the view must
   * be a CropImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView imgHead;

  @NonNull
  public final LabelsView roleGroup;

  @NonNull
  public final TextView tvTag;

  private FragmentPlanBinding(@NonNull LinearLayout rootView, @NonNull EditText edPhone,
      @NonNull CropImageView imgHead, @NonNull LabelsView roleGroup, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.edPhone = edPhone;
    this.imgHead = imgHead;
    this.roleGroup = roleGroup;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below, so bind always gets the layout root; the parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup. For example, if ed_phone and img_head are found but
    // role_group is missing, the message names role_group and tv_tag is never checked.
    missingId: {
      id = R.id.ed_phone;
      EditText edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.img_head;
      CropImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.role_group;
      LabelsView roleGroup = rootView.findViewById(id);
      if (roleGroup == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this cast is the last check.
      return new FragmentPlanBinding((LinearLayout) rootView, edPhone, imgHead, roleGroup, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
