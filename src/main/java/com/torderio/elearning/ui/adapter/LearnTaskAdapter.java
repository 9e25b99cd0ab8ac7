/*
 * Drives a home-screen list whose rows are chosen by each HomeItem's type. There are three
 * collapsible status sections (pending, processing, completed), each hosting its own nested
 * LearnStatusAdapter list, plus a levels list backed by LearnLevelAdapter and heats grids backed
 * by LearnHeatsAdapter. onCreateViewHolder maps the type to a holder, and onBindViewHolder hands
 * that item's data list to the holder's fillData. The status holders read the stored "status" int
 * and "isClickMore" flag from AnalyticsTracker, both when built and on every bind, to decide which
 * section starts expanded and whether its empty state is refreshed. Each status holder also stores
 * its binding in an adapter field, so getBindingInfo and the LearnTaskListener callbacks can reach
 * those section views from outside.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.courses.listener.AnalyticsTracker;

import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.ImageRes;
import com.torderio.elearning.databinding.ProcessingItemInfoBinding;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.hp.torderio.widget.CustomLinearLayoutManager;
import com.hp.torderio.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the caller's homeData list reference rather than its own list. A row's view
 * type is that item's raw type field, so the list must hold types that match the constants below.
 */
public class LearnTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. PENDING through LEVELS (1 to 4) are contiguous, which isFirstHeatsPosition
     * relies on. The same codes are passed to LearnTaskListener.onItemClick and to each inner
     * LearnStatusAdapter.
     */
    public static final int ITEM_TYPE_PENDING = 1;
    public static final int ITEM_TYPE_PROCESSING = 2;
    public static final int ITEM_TYPE_COMPLETED = 3;
    public static final int ITEM_TYPE_LEVELS = 4;
    public static final int ITEM_TYPE_HEATS = 5;
    /**
     * Cleared by the first HeatsViewHolder built. Each bind then sets the heats title by position.
     */
    boolean isFirst = true;
    Context mContext;
    /**
     * Latest binding created for each status section, written by the holder constructors. Each
     * stays null until that section's holder exists and is replaced if RecyclerView builds another
     * holder of the same type.
     */
    ProcessingItemInfoBinding pendingBinding;
    ProcessingItemInfoBinding completedBinding;
    private int index;
    ProcessingItemInfoBinding processingBinding;
    private double process;
    /**
     * Starts as the constructor argument but is overwritten from AnalyticsTracker's stored
     * "isClickMore" flag whenever a status holder is built or bound.
     */
    private boolean isClickMore;
    List<HomeItem> homeData;
    /**
     * tvCount in each section is filled from the bound list's size, not from these counts.
     */
    public int pendingSize, processingSize, completedSize;
    private LearnTaskListener onItemClick;


    /**
     * The size arguments come in the order processingSize, pendingSize, completeSize, which
     * differs from the field declaration order, so callers must pass them in that order.
     */
    public LearnTaskAdapter(int userId, double process, boolean isClickMore, Context context, List<HomeItem> homeData, int processingSize, int pendingSize, int completeSize, LearnTaskListener onItemClick) {
        // Captures the stored "status" at construction. The holders re-read the same key
        // themselves, so a status saved later still takes effect when they are built or bound.
        this.index = AnalyticsTracker.getInt(context, "status");
        this.process = process;
        this.isClickMore = isClickMore;
        this.mContext = context;
        this.homeData = homeData;
        this.processingSize = processingSize;
        this.pendingSize = pendingSize;
        this.completedSize = completeSize;
        this.onItemClick = onItemClick;
    }

    /**
     * The three status sections share the processing_item_info layout and differ only in how their
     * holder configures it. Inflating against parent without attaching lets the layout root's
     * layout_ attributes apply.
     */
    private BaseHomeViewHolder createPendingViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.processing_item_info, parent, false);
        return new PendingViewHolder(view);
    }

    private BaseHomeViewHolder createProcessingViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.processing_item_info, parent, false);
        return new ProcessingViewHolder(view);
    }

    private BaseHomeViewHolder createCompletedViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.processing_item_info, parent, false);
        return new CompletedViewHolder(view);
    }

    /**
     * Inflated with a null root, so the layout root's layout_ attributes are not applied to the
     * item view; the same holds for the heats view below.
     */
    private BaseHomeViewHolder createLevelViewHolder() {
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.learn_level_part, null);
        return new LevelViewHolder(view);
    }

    private BaseHomeViewHolder createHeatsViewHolder() {
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.learn_heats_part, null);
        return new HeatsViewHolder(view);
    }

    /**
     * Returns pending, processing and completed, in that fixed order. Any entry is null until that
     * section's holder has been created.
     */
    public List<ProcessingItemInfoBinding> getBindingInfo() {
        List<ProcessingItemInfoBinding> bindings = new ArrayList<>();
        bindings.add(pendingBinding);
        bindings.add(processingBinding);
        bindings.add(completedBinding);
        return bindings;
    }

    /**
     * onItemClick receives the ITEM_TYPE_ code of the section whose arrow was tapped, plus that
     * section's binding. The adapter never toggles a section itself, so opening or closing it is
     * left to the listener.
     */
    public interface LearnTaskListener {
        void onItemClick(int code, ProcessingItemInfoBinding bindingP);

        void onItemLevel(int course_id);
    }

    @Override
    public int getItemCount() {
        // homeData must be non-null; each entry becomes one row.
        return homeData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return homeData.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseHomeViewHolder) holder).fillData(homeData.get(position).data);
        // This bind-time check overrides the title state set in the holder constructor, because a
        // recycled heats holder may land at a different position.
        if (holder instanceof HeatsViewHolder) {
            ((HeatsViewHolder) holder).part_name.setVisibility(isFirstHeatsPosition(position) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True when every item before position has a type from 1 to 4, so no heats or unknown row
     * comes earlier. Example: types [2, 1, 3, 4, 5, 5] give true for position 4 and false for
     * position 5, because item 4 has type 5. Position 0 always gives true.
     */
    private boolean isFirstHeatsPosition(int position) {
        for (int i = 0; i < position; i++) {
            int type = homeData.get(i).type;
            if (type < ITEM_TYPE_PENDING || type > ITEM_TYPE_LEVELS) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public BaseHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 to 4, not only ITEM_TYPE_HEATS, falls through to a heats holder.
        if (viewType == ITEM_TYPE_PROCESSING) {
            return createProcessingViewHolder(parent);
        } else if (viewType == ITEM_TYPE_PENDING) {
            return createPendingViewHolder(parent);
        } else if (viewType == ITEM_TYPE_COMPLETED) {
            return createCompletedViewHolder(parent);
        } else if (viewType == ITEM_TYPE_LEVELS) {
            return createLevelViewHolder();
        } else {
            return createHeatsViewHolder();
        }
    }

    /**
     * Completed section. At creation its list is expanded only when the stored status is
     * ITEM_TYPE_COMPLETED and isClickMore is false, and its progress view is always hidden.
     */
    public class CompletedViewHolder extends BaseHomeViewHolder {
        RecyclerView recyclerView;

        ProcessingItemInfoBinding itemInfoBinding;
        LearnStatusAdapter adapter;
        ImageView completedImgDown;
        private int itemType;

        public CompletedViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the inflated view to its generated binding class; all later view access in
            // this holder goes through itemInfoBinding.
            itemInfoBinding = DataBindingUtil.bind(itemView);
            recyclerView = itemInfoBinding.recyclerView;
            // Stops the inner list from taking part in nested scrolling with the outer list it
            // sits inside.
            recyclerView.setNestedScrollingEnabled(false);
            // Publishes this binding for getBindingInfo; a later CompletedViewHolder replaces it.
            completedBinding = itemInfoBinding;
            completedImgDown = itemInfoBinding.imgDown;
            itemInfoBinding.progressView.setVisibility(View.GONE);
            itemInfoBinding.emptyFooter.setVisibility(View.GONE);
            itemInfoBinding.listFooter.setVisibility(View.INVISIBLE);

            isClickMore = AnalyticsTracker.getBoolean(mContext, "isClickMore");
            // Example: status 3 with isClickMore true leaves this section collapsed, showing the
            // closed arrow icon.
            if (ITEM_TYPE_COMPLETED == AnalyticsTracker.getInt(mContext, "status") && !isClickMore) {
                recyclerView.setVisibility(View.VISIBLE);
                itemInfoBinding.imgDown.setImageDrawable(mContext.getResources().getDrawable(ImageRes.ic_list_open));
            } else {
                recyclerView.setVisibility(View.GONE);
                itemInfoBinding.imgDown.setImageDrawable(mContext.getResources().getDrawable(ImageRes.ic_list_closed));
            }
            itemInfoBinding.tvTitle.setText(StringIds.status_completed);
            Drawable topCompleted = mContext.getResources().getDrawable(ImageRes.ic_completed);
            // setCompoundDrawables draws the icon within its current bounds, so the bounds must be
            // set first or the icon would have no size.
            topCompleted.setBounds(0, 0, topCompleted.getMinimumWidth(), topCompleted.getMinimumHeight());
            itemInfoBinding.tvTitle.setCompoundDrawables(topCompleted, null, null, null);

            // The arrow tap only notifies the listener with this section's code and binding; list
            // visibility is not changed here.
            completedImgDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(ITEM_TYPE_COMPLETED, itemInfoBinding);
                    }
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            // The inner list adapter gets this section's code, and its rows arrive later through
            // fillData.
            adapter = new LearnStatusAdapter(mContext, ITEM_TYPE_COMPLETED);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void fillData(List mData) {
            // Re-reads both stored values on every bind, so the empty-state branch follows the
            // current status rather than the one at creation.
            isClickMore = AnalyticsTracker.getBoolean(mContext, "isClickMore");
            if (ITEM_TYPE_COMPLETED == AnalyticsTracker.getInt(mContext, "status")  && !isClickMore) {
                // The empty layout is only updated while the section counts as expanded; otherwise
                // it keeps whatever visibility it already had.
                if (mData.size() == 0) {
                    itemInfoBinding.emptyLayout.setVisibility(View.VISIBLE);
                    itemInfoBinding.tvEmpty.setText(mContext.getResources().getString(StringIds.empty_completed));
                    itemInfoBinding.emptyFooter.setVisibility(View.INVISIBLE);
                    itemInfoBinding.listFooter.setVisibility(View.INVISIBLE);
                } else {
                    itemInfoBinding.emptyLayout.setVisibility(View.GONE);
                    itemInfoBinding.emptyFooter.setVisibility(View.INVISIBLE);
                    itemInfoBinding.listFooter.setVisibility(View.INVISIBLE);
                }
            }
            // For the completed section, both footers end up invisible in every case, overriding
            // the branch above.
            itemInfoBinding.emptyFooter.setVisibility(View.INVISIBLE);
            itemInfoBinding.listFooter.setVisibility(View.INVISIBLE);
            // The count comes from the bound list's size, so mData must be non-null. The count is
            // updated on every bind, expanded or not.
            itemInfoBinding.tvCount.setText("" + mData.size());
            adapter.setData(mData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Processing section. Unlike the other two, it is expanded when the stored status is
     * ITEM_TYPE_PROCESSING or isClickMore is true.
     */
    public class ProcessingViewHolder extends BaseHomeViewHolder {
        RecyclerView recyclerView;

        ProcessingItemInfoBinding itemInfoBinding;
        LearnStatusAdapter adapter;
        ImageView processingImgDown;

        public ProcessingViewHolder(@NonNull View itemView) {
            super(itemView);
            itemInfoBinding = DataBindingUtil.bind(itemView);
            recyclerView = itemInfoBinding.recyclerView;
            recyclerView.setNestedScrollingEnabled(false);
            processingBinding = itemInfoBinding;
            processingImgDown = itemInfoBinding.imgDown;
            // Only the processing section keeps progressView visible; the pending and completed
            // sections hide it.
            itemInfoBinding.progressView.setVisibility(View.VISIBLE);
            itemInfoBinding.listFooter.setVisibility(View.VISIBLE);

            isClickMore = AnalyticsTracker.getBoolean(mContext, "isClickMore");
            // Example: status 1 with isClickMore true expands this section while the pending
            // section stays collapsed.
            if (ITEM_TYPE_PROCESSING == AnalyticsTracker.getInt(mContext, "status") || isClickMore) {
                recyclerView.setVisibility(View.VISIBLE);
                itemInfoBinding.imgDown.setImageDrawable(mContext.getResources().getDrawable(ImageRes.ic_list_open));
            } else {
                recyclerView.setVisibility(View.GONE);
                itemInfoBinding.imgDown.setImageDrawable(mContext.getResources().getDrawable(ImageRes.ic_list_closed));
            }
            itemInfoBinding.tvTitle.setText(StringIds.status_processing);
            Drawable topLearning = mContext.getResources().getDrawable(ImageRes.ic_processing);
            topLearning.setBounds(0, 0, topLearning.getMinimumWidth(), topLearning.getMinimumHeight());
            itemInfoBinding.tvTitle.setCompoundDrawables(topLearning, null, null, null);

            processingImgDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClick) {
                        onItemClick.onItemClick(ITEM_TYPE_PROCESSING, itemInfoBinding);
                    }
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            adapter = new LearnStatusAdapter(mContext, ITEM_TYPE_PROCESSING);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void fillData(List mData) {
            isClickMore = AnalyticsTracker.getBoolean(mContext, "isClickMore");
            if (ITEM_TYPE_PROCESSING == AnalyticsTracker.getInt(mContext, "status") || isClickMore) {
                // An empty list shows the empty layout and its footer in place of the list footer,
                // while a non-empty list shows only the list footer.
                if (mData.size() == 0) {
                    itemInfoBinding.emptyLayout.setVisibility(View.VISIBLE);
                    itemInfoBinding.tvEmpty.setText(mContext.getResources().getString(StringIds.empty_processing));
                    itemInfoBinding.emptyFooter.setVisibility(View.VISIBLE);
                    itemInfoBinding.listFooter.setVisibility(View.GONE);
                } else {
                    itemInfoBinding.emptyLayout.setVisibility(View.GONE);
                    itemInfoBinding.emptyFooter.setVisibility(View.GONE);
                    itemInfoBinding.listFooter.setVisibility(View.VISIBLE);
                }
            }
            itemInfoBinding.tvCount.setText("" + mData.size());
            adapter.setData(mData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pending section. At creation it is expanded only when the stored status is ITEM_TYPE_PENDING
     * and isClickMore is false, and its progress view is hidden.
     */
    public class PendingViewHolder extends BaseHomeViewHolder {
        RecyclerView recyclerView;

        ProcessingItemInfoBinding itemInfoBinding;
        LearnStatusAdapter adapter;
        ImageView pendingImgDown;
        private int itemType;

        public PendingViewHolder(@NonNull View itemView) {
            super(itemView);
            itemInfoBinding = DataBindingUtil.bind(itemView);
            recyclerView = itemInfoBinding.recyclerView;
            recyclerView.setNestedScrollingEnabled(false);
            // Publishes this binding for getBindingInfo; a later PendingViewHolder replaces it.
            pendingBinding = itemInfoBinding;
            pendingImgDown = itemInfoBinding.imgDown;

            itemInfoBinding.progressView.setVisibility(View.GONE);
            itemInfoBinding.listFooter.setVisibility(View.VISIBLE);

            isClickMore = AnalyticsTracker.getBoolean(mContext, "isClickMore");
            if (ITEM_TYPE_PENDING == AnalyticsTracker.getInt(mContext, "status")  && !isClickMore) {
                recyclerView.setVisibility(View.VISIBLE);
                itemInfoBinding.imgDown.setImageDrawable(mContext.getResources().getDrawable(ImageRes.ic_list_open));
            } else {
                recyclerView.setVisibility(View.GONE);
                itemInfoBinding.imgDown.setImageDrawable(mContext.getResources().getDrawable(ImageRes.ic_list_closed));
            }

            itemInfoBinding.tvTitle.setText(StringIds.status_pending);
            Drawable topPending = mContext.getResources().getDrawable(ImageRes.ic_pending);
            topPending.setBounds(0, 0, topPending.getMinimumWidth(), topPending.getMinimumHeight());
            itemInfoBinding.tvTitle.setCompoundDrawables(topPending, null, null, null);

            pendingImgDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(ITEM_TYPE_PENDING, itemInfoBinding);
                    }
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            adapter = new LearnStatusAdapter(mContext, ITEM_TYPE_PENDING);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void fillData(List mData) {
            isClickMore = AnalyticsTracker.getBoolean(mContext, "isClickMore");
            // Same rule as at construction. When it fails, the empty-state and footer visibility
            // are left unchanged.
            if (ITEM_TYPE_PENDING == AnalyticsTracker.getInt(mContext, "status")  && !isClickMore) {
                if (mData.size() == 0) {
                    itemInfoBinding.emptyLayout.setVisibility(View.VISIBLE);
                    itemInfoBinding.tvEmpty.setText(mContext.getResources().getString(StringIds.empty_pending));
                    itemInfoBinding.emptyFooter.setVisibility(View.VISIBLE);
                    itemInfoBinding.listFooter.setVisibility(View.GONE);
                } else {
                    itemInfoBinding.emptyLayout.setVisibility(View.GONE);
                    itemInfoBinding.emptyFooter.setVisibility(View.GONE);
                    itemInfoBinding.listFooter.setVisibility(View.VISIBLE);

                }
            }
            itemInfoBinding.tvCount.setText("" + mData.size());
            adapter.setData(mData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Levels section: a vertical list of LearnLevelAdapter rows. Tapping a level passes its course
     * id to CourseRouter's showLoadingDialog rather than to LearnTaskListener.onItemLevel.
     */
    public class LevelViewHolder extends BaseHomeViewHolder {
        RecyclerView part_content;
        LearnLevelAdapter adapter;

        public LevelViewHolder(@NonNull View itemView) {
            super(itemView);
            part_content = itemView.findViewById(ViewIds.part_content);
            TextView part_name = itemView.findViewById(ViewIds.part_name);
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            part_content.setLayoutManager(linearLayoutManager);
            adapter = new LearnLevelAdapter(mContext, new LearnLevelAdapter.LearnLevelListener() {
                @Override
                public void onItemLevel(String courses_id) {
                    CourseRouter.Companion.getInstance(mContext).showLoadingDialog(courses_id);
                }
            });
            part_content.setAdapter(adapter);
        }

        @Override
        public void fillData(List mData) {
            adapter.setData(mData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Heats section: a two-column grid with its own empty-state layout. Only the first heats row
     * in the list shows the part_name title.
     */
    public class HeatsViewHolder extends BaseHomeViewHolder {
        RecyclerView part_content;
        LearnHeatsAdapter adapter;
        TextView part_name;
        LinearLayout line_empty;

        public HeatsViewHolder(@NonNull View itemView) {
            super(itemView);
            part_name = itemView.findViewById(ViewIds.part_name);
            // only the first heats section shows its title
            if (isFirst) {
                part_name.setVisibility(View.VISIBLE);
            } else {
                part_name.setVisibility(View.GONE);
            }
            // Initial state only; each bind sets the title again for the holder's position.
            isFirst = false;
            part_content = itemView.findViewById(ViewIds.part_content);
            line_empty = itemView.findViewById(ViewIds.line_empty);
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            part_content.setLayoutManager(manager);
            // The divider is added once per holder here; adding it in fillData would stack another
            // decoration on every rebind.
            part_content.addItemDecoration(new RecycleViewDivider(mContext, 0, 55, Color.parseColor("#ffffffff")));
            adapter = new LearnHeatsAdapter(mContext);
            part_content.setAdapter(adapter);
        }

        @Override
        public void fillData(List mData) {
            // line_empty replaces the grid content when the heats list is empty; mData must be
            // non-null.
            if (mData.size() == 0) {
                line_empty.setVisibility(View.VISIBLE);
            } else {
                line_empty.setVisibility(View.GONE);
            }
            adapter.setData(mData);
            adapter.notifyDataSetChanged();
        }

    }
}
