/*
 * Holds a title view and the nested binding of an included course message layout.
 * ItemCourseTiemViewBindingImpl supplies both from mapBindings, and the constructor stores them as
 * they are.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCourseTiemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final ItemMessageCourseViewBinding itemMessageCourseView;

    protected ItemCourseTiemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView titleView
            , ItemMessageCourseViewBinding itemMessageCourseView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.itemMessageCourseView = itemMessageCourseView;
    }
}
