/*
 * A callback with one method that receives the clicked user-name View.
 */
package com.torderio.elearning.ui.fragment.article;

import android.view.View;

public interface TextViewClickListener{
    public void onUserNameClick(View view);
}
