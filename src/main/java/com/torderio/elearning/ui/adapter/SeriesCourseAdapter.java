/*
 * Shows a series' lessons as numbered rows, numbered from the row position rather than the lesson
 * data. Each row's title passes through ClickThrottle.formatText. A tap sends the current adapter
 * position to SeriesCourseViewModel.onItemClick, so the view model indexes the same lessons list.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.R;
import com.torderio.elearning.model.course.CoursesSeriesResponse;

import java.util.List;

import app.courses.listener.ClickThrottle;
import app.courses.tracking.SeriesCourseViewModel;

/** The lessons of one series (SeriesCourseDetailsActivity): number and title; a tap goes to the view model. */
public class SeriesCourseAdapter extends RecyclerView.Adapter<SeriesCourseAdapter.Holder> {
    private final Context context;
    /**
     * Held by reference; a change to it needs a notify call before the rows match again.
     */
    private final List<CoursesSeriesResponse.DataBean.LessonsBean> lessons;
    private final SeriesCourseViewModel viewModel;

    public SeriesCourseAdapter(Context context, List<CoursesSeriesResponse.DataBean.LessonsBean> lessons, SeriesCourseViewModel viewModel) {
        this.context = context;
        this.lessons = lessons;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching it, so the layout params come from the
        // RecyclerView and the RecyclerView adds the view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_course_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CoursesSeriesResponse.DataBean.LessonsBean lesson = lessons.get(position);
        // Numbering is 1-based from the position, e.g. position 0 shows "1", so reordering lessons
        // renumbers them.
        holder.number.setText(String.valueOf(position + 1));
        holder.title.setText(ClickThrottle.formatText(lesson.getTitle()));
        // Uses the holder's current position at click time, not the bound one, so a shifted row
        // still reports correctly. A detached holder gives -1.
        holder.itemView.setOnClickListener(v -> viewModel.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return lessons == null ? 0 : lessons.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // The lookups run once per holder, and the two views are reused on every bind.
            number = itemView.findViewById(R.id.text_number);
            title = itemView.findViewById(R.id.course_title);
        }
    }
}
