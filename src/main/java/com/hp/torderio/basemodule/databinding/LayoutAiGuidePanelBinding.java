/*
 * Inflates the AI guide panel and looks up its header container, list and footer container once,
 * so callers reach them as fields. The inflated LinearLayout is the root that getRoot returns.
 */
package com.hp.torderio.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torderio.china.ecollege.R;

/**
 * View binding for layout_ai_guide_panel: the header, node list and footer of the AI guide panel.
 */
public final class LayoutAiGuidePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final RecyclerView rvAiGuide;

  @NonNull
  public final FrameLayout footerContainer;

  private LayoutAiGuidePanelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.headerContainer = rootView.findViewById(R.id.header_container);
    this.rvAiGuide = rootView.findViewById(R.id.rv_ai_guide);
    this.footerContainer = rootView.findViewById(R.id.footer_container);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiGuidePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the root to a container
    // itself. The layout's root must be a LinearLayout, or the cast throws ClassCastException.
    View root = inflater.inflate(R.layout.layout_ai_guide_panel, null, false);
    return new LayoutAiGuidePanelBinding((LinearLayout) root);
  }
}
