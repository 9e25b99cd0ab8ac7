/*
 * Fetches the user's learning achievement summary and writes its three counts into a sliding tab
 * layout and its ranking into a text view of the binding. setBinding and setTabLayout must both be
 * called before loadAchievement, since the callback uses both. Each call makes one request. A
 * missing binding, response or data object, or any error, leaves the current display as it is.
 */
package app.learning.records;

import android.content.Context;

import com.torderio.elearning.databinding.ActivityLearningBinding;
import com.torderio.elearning.model.my.MyLearnAchievementResponse;
import com.torderio.elearning.ui.widget.hometab.slidingTab.SlidingTabLayout;
import com.torderio.elearning.viewmodels.BaseViewModel2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import api.MyLearningApi;
import api.RxRequestRunner;

public class LearningAchievementViewModel extends BaseViewModel2 {

    public List<String> tabNumbers = new ArrayList<>();
    ActivityLearningBinding binding;
    private SlidingTabLayout tabLayout;

    public LearningAchievementViewModel(Context context) {
        super(context);
    }

    public void loadAchievement() {
        RxRequestRunner.getInstance().subscribeWithScheduler(
                MyLearningApi.instance.getAchievementSummary(), new Observer<MyLearnAchievementResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyLearnAchievementResponse response) {
                        // Nothing is updated while no binding is attached or when the response
                        // carries no data.
                        if (binding == null) return;
                        if (response == null || response.getData() == null)
                            return;

                        // The counts are passed positionally in the order lesson, article,
                        // certificate, so tab i of the layout receives element i of this list.
                        ArrayList<String> tabs = new ArrayList<>(3);
                        MyLearnAchievementResponse.DataBean achievementCount = response.getData();
                        tabs.add(String.valueOf(achievementCount.getLesson_num()));
                        tabs.add(String.valueOf(achievementCount.getArticle_num()));
                        tabs.add(String.valueOf(achievementCount.getCertificate_num()));

                        tabLayout.changeTabNumber(tabs);

                        // Example: a ranking of 7 is shown as "NO.7".
                        binding.rankText.setText("NO." + achievementCount.getRanking());

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void setBinding(ActivityLearningBinding binding) {
        this.binding = binding;
    }

    public void setTabLayout(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
