package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The password / SMS login screen.
 */
public abstract class FragmentLoginNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final InputCodeViewItemBinding d;

  @NonNull
  public final com.torderio.elearning.ui.widget.CleanableEditText e;

  @NonNull
  public final com.torderio.elearning.ui.widget.CleanableEditText f;

  @NonNull
  public final android.widget.ImageView g;

  @NonNull
  public final android.widget.ImageView h;

  @NonNull
  public final android.widget.ImageView i;

  @NonNull
  public final android.widget.ImageView k;

  @NonNull
  public final android.view.View l;

  @NonNull
  public final android.widget.LinearLayout o;

  @NonNull
  public final android.view.View p;

  @NonNull
  public final android.widget.TextView s;

  @NonNull
  public final android.widget.RelativeLayout t;

  @NonNull
  public final android.widget.TextView x;

  @NonNull
  public final android.widget.TextView y;

  @NonNull
  public final android.widget.TextView z;

  @NonNull
  public final android.widget.TextView A;

  protected FragmentLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView a, android.widget.TextView b, android.widget.TextView c, InputCodeViewItemBinding d, com.torderio.elearning.ui.widget.CleanableEditText e, com.torderio.elearning.ui.widget.CleanableEditText f, android.widget.ImageView g, android.widget.ImageView h, android.widget.ImageView i, android.widget.ImageView k, android.view.View l, android.widget.LinearLayout o, android.view.View p, android.widget.TextView s, android.widget.RelativeLayout t, android.widget.TextView x, android.widget.TextView y, android.widget.TextView z, android.widget.TextView A) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.k = k;
    this.l = l;
    this.o = o;
    this.p = p;
    this.s = s;
    this.t = t;
    this.x = x;
    this.y = y;
    this.z = z;
    this.A = A;
  }
}
