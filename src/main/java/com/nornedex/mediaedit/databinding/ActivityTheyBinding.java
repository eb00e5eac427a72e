package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.view.ArcImageView;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundRelativeLayout;
import com.kproduce.roundcorners.RoundTextView;

/**
 * View binding for the views of the layout "activity_they".
 * 布局 "activity_they" 中视图的视图绑定。
 */

public final class ActivityTheyBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and exposed only through getRoot().
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * 'content' is associated with the view with id 'content' which is "@+id/content".
   */
  @NonNull
  public final LinearLayout content;

  /**
   * 'ivCompanyAuthor' is associated with the view with id 'iv_company_author' which is "@+id/iv_company_author".
   */
  @NonNull
  public final ImageView ivCompanyAuthor;

  /**
   * 'ivIdentityAuthor' is associated with the view with id 'iv_identity_author' which is "@+id/iv_identity_author".
   */
  @NonNull
  public final ImageView ivIdentityAuthor;

  /**
   * 'ivLevelTag' is associated with the view with id 'iv_level_tag' which is "@+id/iv_level_tag".
   */
  @NonNull
  public final ImageView ivLevelTag;

  /**
   * 'ivPhoneAuthor' is associated with the view with id 'iv_phone_author' which is "@+id/iv_phone_author".
   */
  @NonNull
  public final ImageView ivPhoneAuthor;

  /**
   * 'ivTheyBg' is associated with the view with id 'iv_they_bg' which is "@+id/iv_they_bg".
   */
  @NonNull
  public final ArcImageView ivTheyBg;

  /**
   * 'ivTheyHead' is associated with the view with id 'iv_they_head' which is "@+id/iv_they_head".
   */
  @NonNull
  public final RoundImageView ivTheyHead;

  /**
   * 'layoutGroup' is associated with the view with id 'layout_group' which is "@+id/layout_group".
   */
  @NonNull
  public final LinearLayout layoutGroup;

  /**
   * 'layoutLevel' is associated with the view with id 'layout_level' which is "@+id/layout_level".
   */
  @NonNull
  public final RoundRelativeLayout layoutLevel;

  /**
   * 'layoutWork' is associated with the view with id 'layout_work' which is "@+id/layout_work".
   */
  @NonNull
  public final LinearLayout layoutWork;

  /**
   * 'navBack' is associated with the view with id 'nav_back' which is "@+id/nav_back".
   */
  @NonNull
  public final ImageView navBack;

  /**
   * 'navMore' is associated with the view with id 'nav_more' which is "@+id/nav_more".
   */
  @NonNull
  public final ImageView navMore;

  /**
   * 'navShare' is associated with the view with id 'nav_share' which is "@+id/nav_share".
   */
  @NonNull
  public final ImageView navShare;

  /**
   * 'navTitle' is associated with the view with id 'nav_title' which is "@+id/nav_title".
   */
  @NonNull
  public final TextView navTitle;

  /**
   * 'toolbar' is associated with the view with id 'toolbar' which is "@+id/toolbar".
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * 'topCollectCount' is associated with the view with id 'top_collect_count' which is "@+id/top_collect_count".
   */
  @NonNull
  public final TextView topCollectCount;

  /**
   * 'topCommentCount' is associated with the view with id 'top_comment_count' which is "@+id/top_comment_count".
   */
  @NonNull
  public final TextView topCommentCount;

  /**
   * 'topImage' is associated with the view with id 'top_image' which is "@+id/top_image".
   */
  @NonNull
  public final RoundImageView topImage;

  /**
   * 'topLikeCount' is associated with the view with id 'top_like_count' which is "@+id/top_like_count".
   */
  @NonNull
  public final TextView topLikeCount;

  /**
   * 'topName' is associated with the view with id 'top_name' which is "@+id/top_name".
   */
  @NonNull
  public final TextView topName;

  /**
   * 'topPlayCount' is associated with the view with id 'top_play_count' which is "@+id/top_play_count".
   */
  @NonNull
  public final TextView topPlayCount;

  /**
   * 'topbox' is associated with the view with id 'topbox' which is "@+id/topbox".
   */
  @NonNull
  public final FrameLayout topbox;

  /**
   * 'tvActiveCount' is associated with the view with id 'tv_active_count' which is "@+id/tv_active_count".
   */
  @NonNull
  public final TextView tvActiveCount;

  /**
   * 'tvFansCount' is associated with the view with id 'tv_fans_count' which is "@+id/tv_fans_count".
   */
  @NonNull
  public final TextView tvFansCount;

  /**
   * 'tvFollow' is associated with the view with id 'tv_follow' which is "@+id/tv_follow".
   */
  @NonNull
  public final RoundTextView tvFollow;

  /**
   * 'tvFollowCount' is associated with the view with id 'tv_follow_count' which is "@+id/tv_follow_count".
   */
  @NonNull
  public final TextView tvFollowCount;

  /**
   * 'tvGroup' is associated with the view with id 'tv_group' which is "@+id/tv_group".
   */
  @NonNull
  public final TextView tvGroup;

  /**
   * 'tvGroupCount' is associated with the view with id 'tv_group_count' which is "@+id/tv_group_count".
   */
  @NonNull
  public final TextView tvGroupCount;

  /**
   * 'tvLevelIntro' is associated with the view with id 'tv_level_intro' which is "@+id/tv_level_intro".
   */
  @NonNull
  public final RoundTextView tvLevelIntro;

  /**
   * 'tvLevelName' is associated with the view with id 'tv_level_name' which is "@+id/tv_level_name".
   */
  @NonNull
  public final TextView tvLevelName;

  /**
   * 'tvLikeCount' is associated with the view with id 'tv_like_count' which is "@+id/tv_like_count".
   */
  @NonNull
  public final TextView tvLikeCount;

  /**
   * 'tvPrivateMsg' is associated with the view with id 'tv_private_msg' which is "@+id/tv_private_msg".
   */
  @NonNull
  public final RoundTextView tvPrivateMsg;

  /**
   * 'tvRoleNumber' is associated with the view with id 'tv_role_number' which is "@+id/tv_role_number".
   */
  @NonNull
  public final TextView tvRoleNumber;

  /**
   * 'tvRoles' is associated with the view with id 'tv_roles' which is "@+id/tv_roles".
   */
  @NonNull
  public final TextView tvRoles;

  /**
   * 'tvTheyName' is associated with the view with id 'tv_they_name' which is "@+id/tv_they_name".
   */
  @NonNull
  public final TextView tvTheyName;

  /**
   * 'tvTheySign' is associated with the view with id 'tv_they_sign' which is "@+id/tv_they_sign".
   */
  @NonNull
  public final TextView tvTheySign;

  /**
   * 'tvUnfollow' is associated with the view with id 'tv_unfollow' which is "@+id/tv_unfollow".
   */
  @NonNull
  public final RoundTextView tvUnfollow;

  /**
   * 'tvWork' is associated with the view with id 'tv_work' which is "@+id/tv_work".
   */
  @NonNull
  public final TextView tvWork;

  /**
   * 'tvWorkCount' is associated with the view with id 'tv_work_count' which is "@+id/tv_work_count".
   */
  @NonNull
  public final TextView tvWorkCount;

  /**
   * 'viewpager' is associated with the view with id 'viewpager' which is "@+id/viewpager".
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind(). Most parameters share the type TextView or
   * ImageView. A swapped argument in the call at the end of bind() still compiles and silently
   * points a field at the wrong view, so the argument order must match this parameter list
   * exactly.
   */
  private ActivityTheyBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout content,
      @NonNull ImageView ivCompanyAuthor, @NonNull ImageView ivIdentityAuthor,
      @NonNull ImageView ivLevelTag, @NonNull ImageView ivPhoneAuthor,
      @NonNull ArcImageView ivTheyBg, @NonNull RoundImageView ivTheyHead,
      @NonNull LinearLayout layoutGroup, @NonNull RoundRelativeLayout layoutLevel,
      @NonNull LinearLayout layoutWork, @NonNull ImageView navBack, @NonNull ImageView navMore,
      @NonNull ImageView navShare, @NonNull TextView navTitle, @NonNull Toolbar toolbar,
      @NonNull TextView topCollectCount, @NonNull TextView topCommentCount,
      @NonNull RoundImageView topImage, @NonNull TextView topLikeCount, @NonNull TextView topName,
      @NonNull TextView topPlayCount, @NonNull FrameLayout topbox, @NonNull TextView tvActiveCount,
      @NonNull TextView tvFansCount, @NonNull RoundTextView tvFollow,
      @NonNull TextView tvFollowCount, @NonNull TextView tvGroup, @NonNull TextView tvGroupCount,
      @NonNull RoundTextView tvLevelIntro, @NonNull TextView tvLevelName,
      @NonNull TextView tvLikeCount, @NonNull RoundTextView tvPrivateMsg,
      @NonNull TextView tvRoleNumber, @NonNull TextView tvRoles, @NonNull TextView tvTheyName,
      @NonNull TextView tvTheySign, @NonNull RoundTextView tvUnfollow, @NonNull TextView tvWork,
      @NonNull TextView tvWorkCount, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.content = content;
    this.ivCompanyAuthor = ivCompanyAuthor;
    this.ivIdentityAuthor = ivIdentityAuthor;
    this.ivLevelTag = ivLevelTag;
    this.ivPhoneAuthor = ivPhoneAuthor;
    this.ivTheyBg = ivTheyBg;
    this.ivTheyHead = ivTheyHead;
    this.layoutGroup = layoutGroup;
    this.layoutLevel = layoutLevel;
    this.layoutWork = layoutWork;
    this.navBack = navBack;
    this.navMore = navMore;
    this.navShare = navShare;
    this.navTitle = navTitle;
    this.toolbar = toolbar;
    this.topCollectCount = topCollectCount;
    this.topCommentCount = topCommentCount;
    this.topImage = topImage;
    this.topLikeCount = topLikeCount;
    this.topName = topName;
    this.topPlayCount = topPlayCount;
    this.topbox = topbox;
    this.tvActiveCount = tvActiveCount;
    this.tvFansCount = tvFansCount;
    this.tvFollow = tvFollow;
    this.tvFollowCount = tvFollowCount;
    this.tvGroup = tvGroup;
    this.tvGroupCount = tvGroupCount;
    this.tvLevelIntro = tvLevelIntro;
    this.tvLevelName = tvLevelName;
    this.tvLikeCount = tvLikeCount;
    this.tvPrivateMsg = tvPrivateMsg;
    this.tvRoleNumber = tvRoleNumber;
    this.tvRoles = tvRoles;
    this.tvTheyName = tvTheyName;
    this.tvTheySign = tvTheySign;
    this.tvUnfollow = tvUnfollow;
    this.tvWork = tvWork;
    this.tvWorkCount = tvWorkCount;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same NestedScrollView that was passed to bind(). The return type is narrowed from
   * ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Layout params on the root element of activity_they are not resolved
   * against any container, and the result is attached to nothing.
   */
  @NonNull
  public static ActivityTheyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. A null parent with true reaches
   * parent.addView and throws NullPointerException.
   */
  @NonNull
  public static ActivityTheyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the layout's own root instead of
    // parent, because bind() needs that root. A non-null parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_they, parent, false);
    // Attaching happens before bind(). If a required view is missing, the exception is thrown
    // after root has already been added to parent, and root stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView whose subtree holds every id below. Lookups search
   * rootView and its descendants only. Each call builds a new binding, and nothing is cached.
   */
  @NonNull
  public static ActivityTheyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id. The
    // success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view. If several views are
      // absent, only the first one in this order is reported.
      id = R.id.content;
      // The result of findViewById is cast to the declared type at this assignment. A view with
      // this id but a different class throws ClassCastException here instead of the missing-view
      // error.
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_company_author;
      ImageView ivCompanyAuthor = rootView.findViewById(id);
      if (ivCompanyAuthor == null) {
        break missingId;
      }

      id = R.id.iv_identity_author;
      ImageView ivIdentityAuthor = rootView.findViewById(id);
      if (ivIdentityAuthor == null) {
        break missingId;
      }

      id = R.id.iv_level_tag;
      ImageView ivLevelTag = rootView.findViewById(id);
      if (ivLevelTag == null) {
        break missingId;
      }

      id = R.id.iv_phone_author;
      ImageView ivPhoneAuthor = rootView.findViewById(id);
      if (ivPhoneAuthor == null) {
        break missingId;
      }

      id = R.id.iv_they_bg;
      ArcImageView ivTheyBg = rootView.findViewById(id);
      if (ivTheyBg == null) {
        break missingId;
      }

      id = R.id.iv_they_head;
      RoundImageView ivTheyHead = rootView.findViewById(id);
      if (ivTheyHead == null) {
        break missingId;
      }

      id = R.id.layout_group;
      LinearLayout layoutGroup = rootView.findViewById(id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layout_level;
      RoundRelativeLayout layoutLevel = rootView.findViewById(id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_work;
      LinearLayout layoutWork = rootView.findViewById(id);
      if (layoutWork == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_more;
      ImageView navMore = rootView.findViewById(id);
      if (navMore == null) {
        break missingId;
      }

      id = R.id.nav_share;
      ImageView navShare = rootView.findViewById(id);
      if (navShare == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      // The same id is bound as a RelativeLayout in ActivityWebBinding. In this layout it must be
      // an androidx Toolbar, or the assignment throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_collect_count;
      TextView topCollectCount = rootView.findViewById(id);
      if (topCollectCount == null) {
        break missingId;
      }

      id = R.id.top_comment_count;
      TextView topCommentCount = rootView.findViewById(id);
      if (topCommentCount == null) {
        break missingId;
      }

      id = R.id.top_image;
      RoundImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.top_like_count;
      TextView topLikeCount = rootView.findViewById(id);
      if (topLikeCount == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = rootView.findViewById(id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_play_count;
      TextView topPlayCount = rootView.findViewById(id);
      if (topPlayCount == null) {
        break missingId;
      }

      id = R.id.topbox;
      FrameLayout topbox = rootView.findViewById(id);
      if (topbox == null) {
        break missingId;
      }

      id = R.id.tv_active_count;
      TextView tvActiveCount = rootView.findViewById(id);
      if (tvActiveCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      RoundTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = rootView.findViewById(id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_count;
      TextView tvGroupCount = rootView.findViewById(id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = R.id.tv_level_intro;
      RoundTextView tvLevelIntro = rootView.findViewById(id);
      if (tvLevelIntro == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = rootView.findViewById(id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_private_msg;
      RoundTextView tvPrivateMsg = rootView.findViewById(id);
      if (tvPrivateMsg == null) {
        break missingId;
      }

      id = R.id.tv_role_number;
      TextView tvRoleNumber = rootView.findViewById(id);
      if (tvRoleNumber == null) {
        break missingId;
      }

      id = R.id.tv_roles;
      TextView tvRoles = rootView.findViewById(id);
      if (tvRoles == null) {
        break missingId;
      }

      id = R.id.tv_they_name;
      TextView tvTheyName = rootView.findViewById(id);
      if (tvTheyName == null) {
        break missingId;
      }

      id = R.id.tv_they_sign;
      TextView tvTheySign = rootView.findViewById(id);
      if (tvTheySign == null) {
        break missingId;
      }

      id = R.id.tv_unfollow;
      RoundTextView tvUnfollow = rootView.findViewById(id);
      if (tvUnfollow == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      id = R.id.tv_work_count;
      TextView tvWorkCount = rootView.findViewById(id);
      if (tvWorkCount == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast only after all 40 lookups succeed. A root of another type that contains
      // every id passes them all and then fails here with ClassCastException.
      return new ActivityTheyBinding((NestedScrollView) rootView, content, ivCompanyAuthor,
          ivIdentityAuthor, ivLevelTag, ivPhoneAuthor, ivTheyBg, ivTheyHead, layoutGroup,
          layoutLevel, layoutWork, navBack, navMore, navShare, navTitle, toolbar, topCollectCount,
          topCommentCount, topImage, topLikeCount, topName, topPlayCount, topbox, tvActiveCount,
          tvFansCount, tvFollow, tvFollowCount, tvGroup, tvGroupCount, tvLevelIntro, tvLevelName,
          tvLikeCount, tvPrivateMsg, tvRoleNumber, tvRoles, tvTheyName, tvTheySign, tvUnfollow,
          tvWork, tvWorkCount, viewpager);
    }
    // getResourceName yields the "package:type/entry" form, for example
    // "com.nornedex.mediaedit:id/tv_work" if tv_work was the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException and never as a null field. Callers that
    // want to handle it must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
