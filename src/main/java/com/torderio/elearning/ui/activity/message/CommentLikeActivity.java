/*
 * Builds the two-tab message screen. Each tab gets its own view model wired to the shared binding:
 * MessageListViewModel for comments and CommentLikeViewModel for likes. A FragmentPagerAdapter
 * over a fixed two-element fragment array feeds the ViewPager, and the TabLayout takes its titles
 * from it. The "title" extra chooses the first tab, and the right icon sends a mark-read call to
 * whichever view model owns the visible tab.
 */
package com.torderio.elearning.ui.activity.message;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.torderio.elearning.R;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.ActivityCommentLikeTabViewBinding;
import com.torderio.elearning.ui.adapter.MessageContentAdapter;
import com.torderio.elearning.ui.fragment.CommentFragment;
import com.torderio.elearning.ui.fragment.LikeFragment;
import com.torderio.elearning.viewmodels.CommentLikeViewModel;
import com.torderio.elearning.viewmodels.MessageListViewModel;

/**
 * Comment and like messages in two tabs (CourseRouter.openCommentList / openLikeList, extra
 * "title" 2 or 3 picks the tab). The right icon marks every message of the shown tab read.
 */
public class CommentLikeActivity extends BaseActivity {
    private ActivityCommentLikeTabViewBinding mBinding;
    private MessageListViewModel commentViewModel;
    private CommentLikeViewModel likeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything touches mBinding, since every later step reads views from it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_comment_like_tab_view);
        // Registers this screen with the application object before the view models are built from
        // it.
        BaseApplication.getInstance().setCurrentActivity(this);
        commentViewModel = new MessageListViewModel(this, null, null);
        commentViewModel.setLikeTabBinding(mBinding);
        likeViewModel = new CommentLikeViewModel(this, "", null);
        likeViewModel.setTabBinding(mBinding);

        // The fragments are created once and held here, so getItem hands back the same instances
        // each time. Each one wraps the view model built above, and the order must match titles.
        final Fragment[] tabs = {CommentFragment.newInstance(commentViewModel), LikeFragment.newInstance(likeViewModel)};
        final String[] titles = {getString(StringIds.message_comment_title), getString(StringIds.message_favorite_title)};
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager report tab visibility through
        // setUserVisibleHint instead of limiting the lifecycle state of the fragments that are off
        // screen.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after the adapter is set, so the tabs pick up the two page titles.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // When the extra is absent, the default MESSAGE_COMMENT opens the comment tab. Any other
        // value, whatever it is, lands on the like tab.
        int title = getIntent().getIntExtra("title", MessageContentAdapter.MESSAGE_COMMENT);
        mBinding.viewPager.setCurrentItem(title == MessageContentAdapter.MESSAGE_COMMENT ? 0 : 1);
        mBinding.leftIcon.setOnClickListener(v -> finish());
        mBinding.rightIcon.setOnClickListener(v -> {
            // Reads the visible page at click time, so a swipe after onCreate is respected: index
            // 0 means comments, anything else means likes.
            if (mBinding.viewPager.getCurrentItem() == 0) {
                commentViewModel.markMessagesRead(true, "COMMENT", null, 0);
            } else {
                likeViewModel.markMessageRead(true, "FAVORITE", null, 0);
            }
        });
    }

    /**
     * Left empty on purpose, since onCreate already does all the setup.
     */
    @Override
    protected void initActionBar() {
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void initListener() {
    }
}
