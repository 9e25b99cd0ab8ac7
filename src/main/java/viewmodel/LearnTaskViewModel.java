/*
 * Keeps the level list of one learn task together with the views that show it. The page hands in
 * its binding through setBinding, and its adapter and list through bindAdapter. loadLearnTasks
 * then redraws that list and updates the empty text.
 */
package viewmodel;

import android.content.Context;
import android.view.View;

import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;
import com.torderio.elearning.databinding.HomeLearnTaskViewBinding;
import com.torderio.elearning.model.course.CoursesResponse;
import com.torderio.elearning.ui.adapter.LearnTaskLevelAdapter;
import com.torderio.elearning.viewmodels.BaseViewModel2;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels of one learn task for LearnTaskLevelActivity. The endpoint settings name no learn-task
 * endpoint, so a load shows the levels the page was given and ends the refresh.
 */
public class LearnTaskViewModel extends BaseViewModel2 {
    public List<CoursesResponse.DataBean.ListBean> itemList = new ArrayList<>();
    private HomeLearnTaskViewBinding binding;
    private RecyclerAdapterWithHF adapter;
    private LearnTaskLevelAdapter learnTaskAdapter;

    public LearnTaskViewModel(Context context) {
        super(context);
    }

    public void setBinding(HomeLearnTaskViewBinding binding) {
        this.binding = binding;
    }

    public void bindAdapter(RecyclerAdapterWithHF adapter, List<CoursesResponse.DataBean.ListBean> items) {
        this.adapter = adapter;
        // Replaces itemList with the caller's own list object, so changes the caller later makes
        // to that list are what loadLearnTasks shows.
        this.itemList = items;
    }

    public void setLearnTaskAdapter(LearnTaskLevelAdapter adapter) {
        this.learnTaskAdapter = adapter;
    }

    /**
     * Each step is skipped while its adapter or binding is unset. The empty text is visible only
     * when itemList has no items.
     */
    public void loadLearnTasks(boolean isRefresh, String id) {
        if (adapter != null) {
            adapter.notifyDataSetChangedHF();
        }
        if (binding != null) {
            binding.recyclerView.setRefreshCompleted();
            binding.emptyText.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
