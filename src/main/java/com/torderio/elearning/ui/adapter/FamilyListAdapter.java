/*
 * Shows a fixed list of five rows inflated from the family item layout, and fills two text views
 * in each row from its position.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.databinding.FamilyItemViewBinding;

public class FamilyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;

    public static final int ITEM_TYPE_TOP = 1;
    public static final int ITEM_TYPE_VIEW = 2;

    public FamilyListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    private final LayoutInflater mLayoutInflater;

    @Override
    public int getItemCount() {
        // The count is fixed at 5 whatever the data, so only positions 0 to 4 are ever bound.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Example: row 2 shows "2" in num and "2name" in name; count is never set here.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).num.setText(position + "");
            ((ItemViewHolder) holder).name.setText(position + "name");
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder and layout.
        return new ItemViewHolder(mLayoutInflater.inflate(LayoutResourceIds.family_item_view, parent, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;
        TextView num;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // The binding's views map to the fields as written: num holds timeText, name holds
            // detailText and count holds nameText.
            FamilyItemViewBinding binding = DataBindingUtil.bind(itemView);
            num = binding.timeText;
            name = binding.detailText;
            count = binding.nameText;
        }
    }


}
