/*
 * Tracks the root view of whichever page the pager makes primary, so callers can reach the visible
 * page through getPrimaryItem.
 */
package com.torderio.elearning.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class DragDetailFragmentPagerAdapter extends FragmentPagerAdapter{

	public DragDetailFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public View getPrimaryItem() {
		return mCurrentView;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// A plain View page is stored without calling super, while a Fragment page goes through
		// super first. Any other object leaves the previous view in place.
		if(object instanceof View) {
			mCurrentView = (View) object;
		} else if(object instanceof Fragment) {
			super.setPrimaryItem(container, position, object);
			mCurrentView = ((Fragment) object).getView();
		}
	}

	private View mCurrentView;
}
