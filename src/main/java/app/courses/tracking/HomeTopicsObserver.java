/*
 * Receives the home topics response and switches the special courses views between the topic list
 * and a retry state. A non-empty topic list replaces the view model's topicItems and goes to the
 * activity. An error shows contentLayout and wires its button to a TopicsRetryClickListener, which
 * reloads through the same view model and activity. The view model's specialViewBinding must be
 * set before any callback runs.
 */
package app.courses.tracking;

import android.view.View;

import com.torderio.elearning.model.dashboard.HomeTopicsResponse;
import com.torderio.elearning.ui.activity.course.SpecialCoursesActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HomeTopicsObserver implements Observer<HomeTopicsResponse> {
    final SeriesCourseViewModel viewModel;
    final SpecialCoursesActivity activity;

    HomeTopicsObserver(SeriesCourseViewModel viewModel, SpecialCoursesActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HomeTopicsResponse homeTopicsResponse) {
        viewModel.specialViewBinding.contentLayout.setVisibility(View.GONE);
        viewModel.specialViewBinding.topDivider.setVisibility(View.VISIBLE);


        // An empty list leaves topicItems and the activity's data unchanged, although the retry
        // state has already been hidden above.
        if (homeTopicsResponse != null & homeTopicsResponse.getData().getList().size() > 0) {
            viewModel.topicItems.clear();
            viewModel.topicItems.addAll(homeTopicsResponse.getData().getList());
            activity.setData(viewModel.topicItems);
        }
    }

    @Override
    public void onError(Throwable e) {
        viewModel.specialViewBinding.contentLayout.setVisibility(View.VISIBLE);
        viewModel.specialViewBinding.topDivider.setVisibility(View.GONE);
        viewModel.specialViewBinding.button.setOnClickListener(new TopicsRetryClickListener(this));
    }

    @Override
    public void onComplete() {

    }
}
