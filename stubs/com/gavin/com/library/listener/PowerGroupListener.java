// Stand-in for the StickyDecoration library's PowerGroupListener (com.gavin.com.library, not on
// Maven Central): names the group of a list position and builds the view drawn as its header.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
