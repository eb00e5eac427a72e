/*
 * Shows another user's profile page for the id passed in the "userId" intent extra. initData
 * requests the profile, and on success stores it in user and calls updateViews. updateViews fills
 * in the header, badges, level, top work and counters, wires the follow buttons, and builds a
 * two-page pager of the user's works and groups. A missing user or a failed request closes the
 * page, and onDestroy cancels a request that is still pending.
 */
package com.nornedex.mediaedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.bean.Fans;
import com.nornedex.mediaedit.databinding.ActivityTheyBinding;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.RequestCallBack;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.ObjectModel;
import com.nornedex.mediaedit.service.module.RankTag;
import com.nornedex.mediaedit.service.module.User;
import com.nornedex.mediaedit.util.GlideUtils;
import com.nornedex.mediaedit.util.StatusBarUtil;
import com.nornedex.mediaedit.util.StringUtil;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;

import retrofit2.Call;

public class TheyActivity extends BaseActivity<ActivityTheyBinding> {
    /**
     * Profile returned by the server. It stays null until the request succeeds, and updateViews
     * does nothing until then.
     */
    private User user;
    /**
     * Kept so that onDestroy can cancel the profile request.
     */
    private Call<ObjectModel<User>> call;
    /**
     * Id of the profile shown. It is used for the request, the follow calls and both list
     * fragments.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("xek i", "created");
        // 0 means the extra is missing. finish() does not end this method, so super.onCreate()
        // still runs after it.
        userId = getIntent().getIntExtra("userId", 0);
        if (userId == 0) {
            ToastUtil.showToast("该用户不存在");
            finish();
        }
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        getWindow().setBackgroundDrawable(null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initViews() {
        viewBinding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected ActivityTheyBinding getViewBinding() {
        return ActivityTheyBinding.inflate(getLayoutInflater());
    }

    /**
     * Does nothing while user is null, so it only has an effect after a successful load. The
     * listeners and the pager adapter are set up again each time it runs.
     */
    private void updateViews() {
        if (user == null) return;
        // Nickname plus a suffix when the nickname is set. Otherwise the gender picks the title: 0
        // gives a neutral page title, 1 the male form, and any other value the female form.
        viewBinding.navTitle.setText(TextUtils.isEmpty(user.getNickName()) ?
                user.getGender() == 0 ? "主页" :
                        (user.getGender() == 1 ? "他的主页" : "她的主页") :
                user.getNickName() + "的主页");
        GlideUtils.displayImageView(this, viewBinding.ivTheyHead,
                user.getHeadImgUrl(), R.mipmap.the_default_avatar);
        viewBinding.tvTheyName.setText(user.getNickName());
        // An empty signature leaves whatever the layout already shows.
        if (!TextUtils.isEmpty(user.getMoments())) {
            viewBinding.tvTheySign.setText(user.getMoments());
        }
        if (user.getRoleName() != null) {
            // The label shows how many roles there are: three role names give "标签(3)", and the
            // names themselves are joined with three spaces.
            viewBinding.tvRoleNumber.setText(String.format("标签(%s)",user.getRoleName().length));
            viewBinding.tvRoles.setText(TextUtils.join("   ", user.getRoleName()));
        } else {
            viewBinding.tvRoles.setText("尚未设置标签");
        }
        // Each badge icon is only set when its flag is true. A false flag leaves the layout's
        // default image.
        if (user.isPhoneCertified()) {
            viewBinding.ivPhoneAuthor.setImageResource(R.mipmap.ic_phone_author);
        }
        if (user.isIDCardCertified()) {
            viewBinding.ivIdentityAuthor.setImageResource(R.mipmap.ic_identity_author);
        }
        if (user.isCompany()) {
            viewBinding.ivCompanyAuthor.setImageResource(R.mipmap.ic_company_author);
        }
        RankTag rankInfo = user.getRankInfo();
        if (rankInfo != null) {
            viewBinding.layoutLevel.setVisibility(View.VISIBLE);
            // Gender 1 gets the boy icon and color. Every other value, 0 included, gets the girl
            // ones.
            if (user.getGender() == 1) {
                viewBinding.ivLevelTag.setImageResource(R.mipmap.ic_level_boy);
                viewBinding.tvLevelName.setBackgroundColor(getResources().getColor(R.color.boyLevelColor));
            } else {
                viewBinding.ivLevelTag.setImageResource(R.mipmap.ic_level_girl);
                viewBinding.tvLevelName.setBackgroundColor(getResources().getColor(R.color.girlLevelColor));
            }
            viewBinding.tvLevelName.setText(rankInfo.getRankName());
            String tag = rankInfo.getTag();
            if (!TextUtils.isEmpty(tag)) {
                // Only the text before the first comma is shown: a tag "a,b" shows "a".
                if (tag.contains(",")) {
                    String[] split = tag.split(",");
                    viewBinding.tvLevelIntro.setText(split[0]);
                } else {
                    viewBinding.tvLevelIntro.setText(tag);
                }
            }
        } else {
            viewBinding.layoutLevel.setVisibility(View.GONE);
        }
        // With no top work, its whole box is hidden. Otherwise every count goes through
        // StringUtil.getCount.
        if (user.getTopWork() == null) {
            viewBinding.topbox.setVisibility(View.GONE);
        } else {
            GlideUtils.displayImageView(this, viewBinding.topImage,
                    user.getTopWork().getCoverImage(), R.mipmap.the_default_avatar);
            viewBinding.topName.setText(user.getTopWork().getName());
            viewBinding.topPlayCount.setText(StringUtil.getCount(user.getTopWork().getPlayCount()));
            viewBinding.topCommentCount.setText(StringUtil.getCount(user.getTopWork().getCommentCount()));
            viewBinding.topCollectCount.setText(StringUtil.getCount(user.getTopWork().getCollectCount()));
            viewBinding.topLikeCount.setText(StringUtil.getCount(user.getTopWork().getLikeCount()));
        }
        viewBinding.tvLikeCount.setText(StringUtil.getCount(user.getLikeCount()));
        viewBinding.tvFansCount.setText(StringUtil.getCount(user.getFansCount()));
        viewBinding.tvFollowCount.setText(StringUtil.getCount(user.getFollowCount()));
        viewBinding.tvActiveCount.setText(StringUtil.getCount(user.getActiveCount()));

        // A count of zero shows as blank text rather than "0", and 5 shows as "5".
        viewBinding.tvWorkCount.setText(user.getWorkCount() == 0 ? "" : "" + user.getWorkCount());
        viewBinding.tvGroupCount.setText(user.getGroupCount() == 0 ? "" : "" + user.getGroupCount());

        // One Fans object, holding the viewed user's id as the target, is shared by both the
        // follow and unfollow requests below.
        Fans fans = new Fans();
        fans.setToUserId(userId);
        // On someone else's page, the button shown depends on whether they are already followed.
        // On the signed-in user's own page, the private message button is hidden and neither
        // follow button is made visible here.
        if (UserStatus.getUserId() != userId) {
            if (user.isFollowed()) {
                viewBinding.tvUnfollow.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvFollow.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.tvPrivateMsg.setVisibility(View.GONE);
        }
        viewBinding.tvUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the buttons are swapped and user's followed flag is cleared, so the
                // page state matches the server without a reload.
                ApiManager.post(apiService.cancelFollow(fans), new NormalRequestCallback<CreateModel>() {
                    @Override
                    public void success(CreateModel result) {
                        viewBinding.tvUnfollow.setVisibility(View.GONE);
                        viewBinding.tvFollow.setVisibility(View.VISIBLE);
                        user.setFollowed(false);
                    }
                });
            }
        });
        viewBinding.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the unfollow path: on success Unfollow is shown, Follow is hidden and
                // the flag is set.
                ApiManager.post(apiService.userFollow(fans), new NormalRequestCallback<CreateModel>() {
                    @Override
                    public void success(CreateModel result) {
                        viewBinding.tvUnfollow.setVisibility(View.VISIBLE);
                        viewBinding.tvFollow.setVisibility(View.GONE);
                        user.setFollowed(true);
                    }
                });
            }
        });

        ViewPager2 viewPager = viewBinding.viewpager;

        // Both fragments are created up front and handed out by createFragment, so position 0 is
        // always works and position 1 is always groups.
        Fragment[] fragments = new Fragment[]{
                TheyWorkFragment.newInstance(userId),
                TheyGroupFragment.newInstance(userId)
        };
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The limit of 3 is above the page count of 2, so both pages are kept once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected tab's label and count use textColorSecondary, and the other tab
                // uses textColorForth.
                if (position == 0) {
                    viewBinding.tvWork.setTextColor(getResources().getColor(R.color.textColorSecondary));
                    viewBinding.tvWorkCount.setTextColor(getResources().getColor(R.color.textColorSecondary));
                    viewBinding.tvGroup.setTextColor(getResources().getColor(R.color.textColorForth));
                    viewBinding.tvGroupCount.setTextColor(getResources().getColor(R.color.textColorForth));
                } else {
                    viewBinding.tvWork.setTextColor(getResources().getColor(R.color.textColorForth));
                    viewBinding.tvWorkCount.setTextColor(getResources().getColor(R.color.textColorForth));
                    viewBinding.tvGroup.setTextColor(getResources().getColor(R.color.textColorSecondary));
                    viewBinding.tvGroupCount.setTextColor(getResources().getColor(R.color.textColorSecondary));
                }
            }
        });
        viewBinding.layoutWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0, true);
            }
        });
        viewBinding.layoutGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, true);
            }
        });
        viewBinding.navBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Re-reads the extra if the field still holds 0. A missing extra still gives 0, which is
        // then sent as the id.
        if (userId == 0) {
            userId = getIntent().getIntExtra("userId", 0);
        }
        call = apiService.theyInfo(userId);
        ApiManager.getObject(call, new RequestCallBack<ObjectModel<User>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void success(ObjectModel<User> result) {
                // An empty response or empty data is treated as a missing user: a toast is shown
                // and the page closes.
                if (result == null || result.getData() == null) {
                    ToastUtil.showToast("该用户不存在");
                    finish();
                    return;
                }
                user = result.getData();
                updateViews();
            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast(msg);
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the request if it is still held and drops the reference before the base
        // teardown.
        if (call != null) {
            call.cancel();
            call = null;
        }
        super.onDestroy();
    }
}
