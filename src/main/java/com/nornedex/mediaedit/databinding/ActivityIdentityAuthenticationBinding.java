/*
 * Collects the views of the identity authentication form into typed final fields behind a
 * ScrollView root. inflate builds R.layout.activity_identity_authentication and hands the root to
 * bind. bind resolves fourteen child views by ID in a fixed order and then calls the private
 * constructor. The first lookup that comes back null stops the sequence, and its ID is turned into
 * a resource name for a NullPointerException. As a result, every field of a returned instance is
 * non-null.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityIdentityAuthenticationBinding implements ViewBinding {
  /**
   * Root of the form, declared as a ScrollView because bind casts the root it is given to that
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText edIDCard;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView imgPhotographPositive;

  @NonNull
  public final ImageView imgPhotographSide;

  @NonNull
  public final ImageView imgPositive;

  @NonNull
  public final ImageView imgSide;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * The switch widget comes from the external switchbutton library, so the view with ID
   * sb_longTime must be that exact class or one of its subclasses, or the typed lookup fails with
   * a cast error.
   */
  @NonNull
  public final SwitchButton sbLongTime;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this constructor, after checking each view for null, so it trusts its
   * arguments and assigns them field by field in the same order as the parameters.
   */
  private ActivityIdentityAuthenticationBinding(@NonNull ScrollView rootView,
      @NonNull EditText edIDCard, @NonNull EditText edName,
      @NonNull ImageView imgPhotographPositive, @NonNull ImageView imgPhotographSide,
      @NonNull ImageView imgPositive, @NonNull ImageView imgSide, @NonNull ImageView ivBack,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llStatus,
      @NonNull SwitchButton sbLongTime, @NonNull TextView tvCommit, @NonNull TextView tvRemark,
      @NonNull TextView tvSelectDate, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.edIDCard = edIDCard;
    this.edName = edName;
    this.imgPhotographPositive = imgPhotographPositive;
    this.imgPhotographSide = imgPhotographSide;
    this.imgPositive = imgPositive;
    this.imgSide = imgSide;
    this.ivBack = ivBack;
    this.llRemark = llRemark;
    this.llStatus = llStatus;
    this.sbLongTime = sbLongTime;
    this.tvCommit = tvCommit;
    this.tvRemark = tvRemark;
    this.tvSelectDate = tvSelectDate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The single-argument form passes a null parent and false, so the root gets no parent layout
   * parameters and is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call itself never attaches, which keeps the returned value the inflated root
    // rather than the parent; attachment happens on the next lines, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_identity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root that was inflated elsewhere and resolves its children; the root must be a
   * ScrollView, or the cast at construction throws ClassCastException even when every lookup
   * succeeds.
   */
  @NonNull
  public static ActivityIdentityAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Leaving this labelled block early is the only way to reach the throw below. For example, if
    // ed_name and tv_status were both absent, only ed_name is reported, because ed_ID_card passes
    // and the break at ed_name skips every later lookup.
    missingId: {
      id = R.id.ed_ID_card;
      EditText edIDCard = rootView.findViewById(id);
      if (edIDCard == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.img_photograph_positive;
      ImageView imgPhotographPositive = rootView.findViewById(id);
      if (imgPhotographPositive == null) {
        break missingId;
      }

      id = R.id.img_photograph_side;
      ImageView imgPhotographSide = rootView.findViewById(id);
      if (imgPhotographSide == null) {
        break missingId;
      }

      id = R.id.img_positive;
      ImageView imgPositive = rootView.findViewById(id);
      if (imgPositive == null) {
        break missingId;
      }

      id = R.id.img_side;
      ImageView imgSide = rootView.findViewById(id);
      if (imgSide == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.sb_longTime;
      SwitchButton sbLongTime = rootView.findViewById(id);
      if (sbLongTime == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_selectDate;
      TextView tvSelectDate = rootView.findViewById(id);
      if (tvSelectDate == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means all fourteen views were found and the return
      // below is always reached.
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityIdentityAuthenticationBinding((ScrollView) rootView, edIDCard, edName,
          imgPhotographPositive, imgPhotographSide, imgPositive, imgSide, ivBack, llRemark,
          llStatus, sbLongTime, tvCommit, tvRemark, tvSelectDate, tvStatus);
    }
    // id still holds the value set just before the failing lookup; getResourceName resolves it
    // against the root's own resources to produce a readable package:type/name label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
