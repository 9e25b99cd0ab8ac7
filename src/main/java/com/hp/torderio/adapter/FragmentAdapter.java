/*
 * Feeds a ViewPager-style pager from two parallel lists, one fragment per page, with each title
 * looked up by the same position.
 */
package com.hp.torderio.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

  private List<String> pageTitles = new ArrayList<>(); // 页卡标题列表
  private List<Fragment> fragments = new ArrayList<>();

  protected FragmentAdapter() {
    super(null);
  }

  @Override
  public int getCount() {
    return this.fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles may be fewer than fragments or null; with 3 fragments and 2 titles, position 2 shows
    // "No Title".
    if (position < pageTitles.size() && pageTitles.get(position) != null) {
      return pageTitles.get(position);
    } else {
      return "No Title";
    }
  }
}
