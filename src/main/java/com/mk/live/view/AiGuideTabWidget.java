/*
 * Wraps an existing panel so it can be hosted as a tab widget. The panel's root view is fetched
 * once and handed back on every createView call, and visibility changes are forwarded to the
 * panel. The argument and teardown hooks do nothing.
 */
package com.mk.live.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hp.torderio.ui.aiguide.AiGuidePanel;

/** Adapter that shows the AI-guide panel as a tab widget. */
public class AiGuideTabWidget implements BaseViewWidget {
    private final AiGuidePanel panel;
    private View content;

    public AiGuideTabWidget(AiGuidePanel panel) {
        this.panel = panel;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The root is cached on the first call, so each later call returns the same view instance
        // instead of fetching it again.
        if (content == null) {
            content = panel.getRoot();
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) parent.removeView(content); // detach from any previous parent before reuse
        return content;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        panel.onPanelVisible(isVisibleToUser);
    }

    @Override public void setArguments(Bundle bundle) {}
    @Override public void destroyView() {}
    @Override public void destroy() {}

    public AiGuidePanel getPanel() { return panel; }
}
