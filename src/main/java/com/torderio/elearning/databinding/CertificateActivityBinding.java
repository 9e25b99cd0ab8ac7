/*
 * Creates the binding for layout certificate_activity: the inflate overloads inflate the layout
 * and both delegate to bind. bind wraps the root in CertificateActivityBindingImpl with the
 * default binding component. The type has no view fields, so the views are reached from getRoot.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of layout certificate_activity, which the module's binding mapper names; no view of it is read. */
public abstract class CertificateActivityBinding extends ViewDataBinding {

    protected CertificateActivityBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CertificateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertificateActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still applies parent's layout params to the root. The
        // root is added to parent only if attachToParent is true and parent is non-null. With the
        // one-argument overload, parent is null and the root is returned unattached.
        View root = inflater.inflate(R.layout.certificate_activity, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CertificateActivityBinding bind(@NonNull View view) {
        // The default component can be null if DataBindingUtil.setDefaultComponent was never
        // called.
        return new CertificateActivityBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
