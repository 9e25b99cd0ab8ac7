/*
 * Shows a lesson's quiz attempts as rows of score and creation time. The caller passes the record
 * list and an OnItemClickListener. A tapped row reports its current adapter position, which
 * indexes into that same list.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.databinding.ReviewItemViewBinding;
import com.torderio.elearning.model.course.CoursesRecordResponse;

import java.util.List;

import app.courses.listener.OnItemClickListener;

/** The quiz attempts of a lesson (ReviewActivity): score and time; a tap opens that attempt's answers. */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.Holder> {
    private final Context context;
    /**
     * The caller's list is held, not copied, so the caller must call a notify method after
     * changing it.
     */
    private final List<CoursesRecordResponse.DataBean.ListBean> records;
    private final OnItemClickListener listener;

    public ReviewAdapter(Context context, List<CoursesRecordResponse.DataBean.ListBean> records, OnItemClickListener listener) {
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ReviewItemViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CoursesRecordResponse.DataBean.ListBean record = records.get(position);
        // Wrapped in String.valueOf because TextView.setText(int) would treat the score as a
        // string resource id.
        holder.binding.scoreText.setText(String.valueOf(record.getScore()));
        holder.binding.timeText.setText(record.getCreated_at());
        // Reads the position at click time instead of capturing position, which may be stale after
        // inserts or removals. A removed holder gives RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return records == null ? 0 : records.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ReviewItemViewBinding binding;

        Holder(ReviewItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
