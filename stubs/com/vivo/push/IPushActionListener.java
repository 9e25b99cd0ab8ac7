// Stand-in for the vivo push SDK's state listener, which can't be had.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
