// Stand-in for PlayerBase's IRender: the view that shows the video frames.
package com.kk.taurus.playerbase.render;

import android.view.View;

public interface IRender {
    View getRenderView();
}
