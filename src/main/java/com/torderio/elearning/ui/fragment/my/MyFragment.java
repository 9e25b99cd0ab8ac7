/*
 * Builds the profile page. The layout is inflated once, and 500 ms later track entries are filled
 * in and the avatar is wired to open an AvatarDialog. Later calls to onCreateView return the same
 * root without repeating the setup.
 */
package com.torderio.elearning.ui.fragment.my;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.databinding.FragmentMyBinding;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.my.MineInfo;
import com.torderio.elearning.ui.dialog.AvatarDialog;
import com.torderio.elearning.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment {

    FragmentMyBinding mBinding;
    CourseRouter mAppNavigator;
    Dialog dialog;

    /**
     * String ids of the track titles. One MineInfo is built per id.
     */
    private int[] mineTrackContent = new int[]{
            StringIds.trackTitleFirst, StringIds.trackTitleSecond
    };

    /**
     * Empty, so the bounds check in initTrackInfoView never assigns an icon.
     */
    private int[] mineTrackIcon = new int[]{};
    private List<MineInfo> mineInfoTrack = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mBinding == null) {
            // Inflated without a parent. The binding is kept, so the same view is returned on
            // every onCreateView.
            mBinding = DataBindingUtil.inflate(inflater, LayoutResourceIds.fragmentMy, null, false);
            mAppNavigator = CourseRouter.Companion.getInstance(mContext);

            // Runs on the main thread 500 ms after first inflation. It is scheduled only inside
            // the null-binding branch, so it does not repeat when the view is recreated.
            mBinding.firstImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTrackInfoView();
                    initMyLearning();
                }
            }, 500);

        }
        return mBinding.getRoot();
    }

    private void initTrackInfoView() {
        mBinding.topInfo.trackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Two ids give two entries, each with the number "0".
        for (int i = 0, size = mineTrackContent.length; i < size; i++) {
            MineInfo mineInfo = new MineInfo();
            mineInfo.setTitle(getString(mineTrackContent[i]));
            mineInfo.setNumber("0");
            // Guards against an icon array shorter than the title array. With the empty array this
            // is never true.
            if (i < mineTrackIcon.length) {
                mineInfo.setHeadIcon(mineTrackIcon[i]);
            }
            mineInfoTrack.add(mineInfo);
        }
    }


    public void initMyLearning() {
        mBinding.topInfo.avatar.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the avatar view id is handled, and clicks from other views are ignored.
            if (v.getId() == ViewIds.avatarView) {
                AvatarDialog.Builder builder = new AvatarDialog.Builder(getActivity());
                // The dialog is kept in a field so the item callback can dismiss it. Choosing any
                // item only closes the dialog.
                dialog = builder.create(new AvatarDialog.ItemListener() {
                    @Override
                    public void onItemClick(String item) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    };
}
