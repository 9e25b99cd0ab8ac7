/*
 * Holds the rating dialog's views, including a nested LayoutScoreStarBinding for the star row, and
 * creates the binding from an inflater or an existing root. Inflating goes through bind, which
 * builds CourseScoreDialogBindingImpl with the default DataBindingComponent. That subclass finds
 * the views and passes them to the protected constructor in parameter order, where each is stored
 * once in a final field.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the lesson rating dialog. */
public abstract class CourseScoreDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View bottomBar;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.EditText commentEdit;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.TextView ratingText;
    /**
     * A binding object of its own, built by the subclass over the view with id star_binding.
     */
    @NonNull
    public final com.torderio.elearning.databinding.LayoutScoreStarBinding starBinding;
    @NonNull
    public final android.widget.TextView submitButton;
    @NonNull
    public final android.widget.LinearLayout tagContainer;
    @NonNull
    public final android.widget.TextView titleText;

    protected CourseScoreDialogBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View bottomBar
            , android.widget.TextView closeButton
            , android.widget.EditText commentEdit
            , android.widget.TextView countText
            , android.widget.ImageView coverImage
            , android.widget.TextView ratingText
            , com.torderio.elearning.databinding.LayoutScoreStarBinding starBinding
            , android.widget.TextView submitButton
            , android.widget.LinearLayout tagContainer
            , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.closeButton = closeButton;
        this.commentEdit = commentEdit;
        this.countText = countText;
        this.coverImage = coverImage;
        this.ratingText = ratingText;
        this.starBinding = starBinding;
        this.submitButton = submitButton;
        this.tagContainer = tagContainer;
        this.titleText = titleText;
    }

    @NonNull
    public static CourseScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseScoreDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters here; attaching is done on the next line.
        View root = inflater.inflate(R.layout.course_score_dialog, parent, false);
        // A true attachToParent with a null parent is ignored rather than reported.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CourseScoreDialogBinding bind(@NonNull View view) {
        return new CourseScoreDialogBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
