/*
 * Renders answered question records as a RecyclerView, one card per record showing its title above
 * a vertical stack of rows built during binding. For each segment of a record, onBindViewHolder
 * inflates either one row per option (non-text segments) or a single text row, then fills a
 * verdict line from the segment's correctness flag, its result and its expected answer. Rows are
 * inflated and bound by hand with DataBindingUtil.bind, so the card's container is cleared and
 * rebuilt on every bind. Each holder is a BindingHolder, which onCreateViewHolder guarantees.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.databinding.AnswerItemContentTextViewBinding;
import com.torderio.elearning.databinding.AnswerItemContentViewBinding;
import com.torderio.elearning.databinding.AnswerItemFirstViewBinding;
import com.torderio.elearning.R;
import com.torderio.elearning.model.course.CoursesRecordDetailsResponse;

import java.util.List;

public class AnswerDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CoursesRecordDetailsResponse.DataBean.ListBean> messageList;
    private Context mContext;

    public AnswerDetailsAdapter(List<CoursesRecordDetailsResponse.DataBean.ListBean> messageList, Context mContext) {
        this.messageList = messageList;
        this.mContext=mContext;
    }
    @Override
    public int getItemCount() {
        return messageList.size();
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CoursesRecordDetailsResponse.DataBean.ListBean listBean = messageList.get(position);
        // This cast holds only because onCreateViewHolder always returns a BindingHolder; adding
        // other view types would need a check here.
        BindingHolder contract = (BindingHolder) holder;
        final AnswerItemFirstViewBinding binding = (AnswerItemFirstViewBinding) contract.getBinding();

        binding.textView.setText(listBean.getTitle());
        final ViewGroup view = binding.linearLayout;
        // Holders are recycled, so rows left from the previously bound record must be removed
        // first or they would pile up under this record's title.
        view.removeAllViews();
        for (int i = 0; i < listBean.getSegment().size(); i++) {
            // For a non-text segment each option gets its own row; if content_options is empty, no
            // row is added and no verdict is shown for that segment.
            if (!listBean.getSegment().get(i).isIs_text()) {
                // one row per option; the result line is shown under the last one
                for (int j = 0; j < listBean.getSegment().get(i).getContent_options().size(); j++) {
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.answer_item_content_view, null);
                    // Width is nine tenths of the screen, with integer division done first: a 1080
                    // px screen gives 108*9 = 972 px, and so does a 1085 px screen.
                    inflate.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils2.getScreenWidth(mContext)/10*9, ConstraintLayout.LayoutParams.WRAP_CONTENT));
                    AnswerItemContentViewBinding binds = DataBindingUtil.bind(inflate);
                    binds.textViewFirst.setText(listBean.getSegment().get(i).getContent_options().get(j));
                    // The verdict block is made visible only on the last option row, so it appears
                    // once beneath all of the segment's options.
                    if (j==listBean.getSegment().get(i).getContent_options().size()-1){
                        binds.linearLayout.setVisibility(View.VISIBLE);
                        // Correct answer: the third line is hidden and the second shows the
                        // right-answer prefix plus the result.
                        if (listBean.getSegment().get(i).isIs_correct()){
                            binds.textViewThird.setVisibility(View.GONE);
                            String ok=mContext.getResources().getString(R.string.answer_right_prefix);
                            binds.textViewSecond.setText(ok+listBean.getSegment().get(i).getResult());
                        }else {
                            String wrong=mContext.getResources().getString(R.string.answer_wrong_prefix);
                            String answer=mContext.getResources().getString(R.string.answer_correct_prefix);
                            // Wrong with no expected answer stored: only the result is shown, with
                            // the neutral result prefix; otherwise the third line shows the given
                            // result as wrong and the second shows the expected answer.
                            if (TextUtils.isEmpty(listBean.getSegment().get(i).getAnswer())){
                                binds.textViewThird.setVisibility(View.GONE);
                                binds.textViewSecond.setText(mContext.getResources().getString(R.string.answer_result_prefix)+listBean.getSegment().get(i).getResult());
                            }else {
                                binds.textViewThird.setVisibility(View.VISIBLE);
                                binds.textViewThird.setText(wrong+listBean.getSegment().get(i).getResult());
                                binds.textViewSecond.setText(answer+listBean.getSegment().get(i).getAnswer());
                            }
                        }
                    }
                    view.addView(inflate);
                }

            } else {
                // A text segment becomes one full-screen-width row showing the segment's content,
                // with the same verdict logic as the last option row above.
                View inflat = LayoutInflater.from(mContext).inflate(R.layout.answer_item_content_text_view, null);
                inflat.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils2.getScreenWidth(mContext), ConstraintLayout.LayoutParams.WRAP_CONTENT));
                AnswerItemContentTextViewBinding binds = DataBindingUtil.bind(inflat);
                binds.textViewFirst.setText(listBean.getSegment().get(i).getContent());
                if (listBean.getSegment().get(i).isIs_correct()) {
                    binds.textViewThird.setVisibility(View.GONE);
                    String ok=mContext.getResources().getString(R.string.answer_right_prefix);
                    binds.textViewSecond.setText(ok+listBean.getSegment().get(i).getResult());
                } else {
                    String wrong=mContext.getResources().getString(R.string.answer_wrong_prefix);
                    String answer=mContext.getResources().getString(R.string.answer_correct_prefix);
                    if (TextUtils.isEmpty(listBean.getSegment().get(i).getAnswer())){
                        binds.textViewThird.setVisibility(View.GONE);
                        binds.textViewSecond.setText(mContext.getResources().getString(R.string.answer_result_prefix)+listBean.getSegment().get(i).getResult());
                    }else {
                        binds.textViewThird.setVisibility(View.VISIBLE);
                        binds.textViewThird.setText(wrong+listBean.getSegment().get(i).getResult());
                        binds.textViewSecond.setText(answer+listBean.getSegment().get(i).getAnswer());
                    }
                }
                view.addView(inflat);
            }
        }
        // Forces pending binding updates to run now, so the card is complete when this method
        // returns rather than on the next frame.
        BindingHolder.peekBinding(contract).executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.answer_item_first_view, parent, false);
        return new AnswerDetailsAdapter.BindingHolder(v);
    }
    /**
     * Keeps the data binding created from the card view so onBindViewHolder can reach its views
     * without lookups.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BindingHolder(View v) {
            super(v);
            this.binding = DataBindingUtil.bind(v);
        }

        /**
         * Returns the same binding as getBinding, reachable statically from inside the adapter.
         */
        static ViewDataBinding peekBinding(BindingHolder bindingHolder) {
            return bindingHolder.binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

    }
}
