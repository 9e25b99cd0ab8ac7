package com.hp.torderio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The earlier graphic captcha dialog layout (graphic_code_dialog); the mapper binds its root.
 */
public abstract class GraphicCodeDialogBinding extends ViewDataBinding {

  protected GraphicCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
