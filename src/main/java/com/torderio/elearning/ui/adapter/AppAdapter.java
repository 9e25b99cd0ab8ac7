/*
 * Shows a list of apps, given as ResolveInfo entries, each row with the app's icon and label, and
 * passes a tapped row's entry to the listener supplied at construction. Icons and labels are
 * loaded through the PackageManager of the row's context every time a row is bound.
 */
package com.torderio.elearning.ui.adapter;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.databinding.DialogCustomerShareItemViewBinding;
import com.torderio.elearning.R;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ResolveInfo> apps;
    private final OnAppClickListener listener;

    public interface OnAppClickListener {
        void onAppClick(ResolveInfo app);
    }

    public AppAdapter(List<ResolveInfo> apps, OnAppClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResolveInfo app = apps.get(position);

        PackageManager pm = holder.itemView.getContext().getPackageManager();
        DialogCustomerShareItemViewBinding binding =
                (DialogCustomerShareItemViewBinding) ((BindingHolder) holder).getBinding();

        binding.shareIcon.setImageDrawable(app.loadIcon(pm));
        binding.shareTitle.setText(app.loadLabel(pm));

        // The lambda captures this position's entry; rebinding a recycled holder replaces the
        // listener, so a tap reports the app currently shown in that row.
        holder.itemView.setOnClickListener(v -> listener.onAppClick(app));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_customer_share_item_view, parent, false);
        return new BindingHolder(v);
    }

    /**
     * Holds the binding made from the item view; onBindViewHolder casts it to
     * DialogCustomerShareItemViewBinding, which matches the layout inflated in onCreateViewHolder.
     */
    static class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BindingHolder(View v) {
            super(v);
            this.binding = DataBindingUtil.bind(v);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
