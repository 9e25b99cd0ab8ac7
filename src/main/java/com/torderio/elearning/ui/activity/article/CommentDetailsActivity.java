/*
 * Shows one comment as a header above a paged list of further comments, using the comment passed
 * as the serialized "item" extra and a view model built from the "articleId" and "articleType"
 * extras. The view model loads pages into the list adapter, and the header shows either a voice
 * player or text styled by audit status and authorship. Header and list share playback state
 * through the MessageManager singleton. If the header's comment is already playing, the header
 * takes over the manager's view binding, and finish hands the previous binding back.
 */
package com.torderio.elearning.ui.activity.article;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.date.DateFormatter;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.voice.NotifycationUIManager;
import com.torderio.elearning.databinding.ActivitySingleListBinding;
import com.torderio.elearning.databinding.ItemCommentDetailsHeaderBinding;
import com.torderio.elearning.databinding.VoicePlayLayoutBinding;
import com.torderio.elearning.ColorIds;
import com.torderio.elearning.DrawableIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.ui.adapter.ArticleCommentFragmentAdapter;
import com.torderio.elearning.ui.adapter.CommentDetailsAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.article.ArticleCommentViewModel2;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.voice.MessageManager;

import app.speech.SpeechPlayer;

import app.voice.VoiceRecorder;

public class CommentDetailsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Voice layout binding that MessageManager held before the header took it over; finish
     * restores it, so it stays null unless that happened.
     */
    VoicePlayLayoutBinding oldBinding;

    /**
     * Comment shown in the header; its id selects which comments load and which audio plays, so
     * the "item" extra must be present.
     */
    CommentBean mBean;

    /**
     * Header root, kept so finish can look up its binding again.
     */
    private View headerView;

    ActivitySingleListBinding mBinding;
    ArticleCommentViewModel2 mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_single_list);

        mBean = (CommentBean) getIntent().getSerializableExtra("item");
        Intent intent = getIntent();
        initView(true);
        // The view model must exist before setupRecyclerView, which binds views to it and reads
        // its targetType and avatarUrls while filling the header.
        mViewModel = new ArticleCommentViewModel2(this, intent.getStringExtra("articleId"), intent.getStringExtra("articleType"));
        setupRecyclerView();
        mBinding.actionBar.rightButton.setVisibility(View.GONE);
        mBinding.actionBar.backButton.setOnClickListener(this);
        mBinding.actionBar.titleText.setText(StringIds.comment_details_title);
        BaseApplication.lastCheckTime = System.currentTimeMillis();

    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initWidget() {

    }

    private void setupRecyclerView() {
        mBinding.recyclerView.setLinearLayout();
        CommentDetailsAdapter adapter = new CommentDetailsAdapter(this, mViewModel);
        RecyclerAdapterWithHF recyclerAdapter = new RecyclerAdapterWithHF(adapter);


        // Inflated without a parent and bound right away, so the view model and fillHeader work on
        // the same header binding.
        ItemCommentDetailsHeaderBinding binding = DataBindingUtil.bind(headerView = LayoutInflater.from(this).inflate(LayoutResourceIds.item_comment_details_header, null));

        mViewModel.bindViews(mBinding, binding);

        recyclerAdapter.addHeader(headerView);
        // The view model gets the wrapping adapter and the inner adapter's item list, so it can
        // fill the list and notify the wrapper, which also counts the header row.
        mViewModel.bindAdapter(recyclerAdapter, adapter.mItemList);
        mBinding.recyclerView.setAdapter(recyclerAdapter);
        // Pull-to-refresh is off, so paging comes only from automatic load-more at the end of the
        // list.
        mBinding.recyclerView.setRefreshEnable(false);
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
        mBinding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadComments(String.valueOf(mBean.getId()), true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadComments(String.valueOf(mBean.getId()), false);
            }

            @Override
            public void onNoMore() {

            }
        });
        // The first load uses the same arguments as a refresh; the numeric id is sent as a string.
        mViewModel.loadComments(String.valueOf(mBean.getId()), true);
        fillHeader(mBean, binding);
    }

    /**
     * Chooses between a voice layout and a styled text layout, then sets the avatar and tags the
     * clickable area with the comment for the view model's listener.
     */
    public void fillHeader(CommentBean item, ItemCommentDetailsHeaderBinding binding) {

        binding.authorNameText.setText(item.getAuthor_display_name());
        binding.timeText.setText(DateFormatter.formatTime(item.getCreated_time()));
        // targetType must be exactly the name of an ArticleType constant, otherwise valueOf throws
        // IllegalArgumentException.
        if (ArticleType.FOLLOWING == ArticleType.valueOf(mViewModel.targetType)) {
            binding.contentText.setVisibility(View.GONE);
            binding.voiceLayout.getRoot().setVisibility(View.VISIBLE);
            MessageManager manager = MessageManager.getInstance();
            binding.voiceLayout.durationText.setText(ArticleCommentFragmentAdapter.formatAudioDuration(item.getAudio_resource_duration()));

            binding.voiceLayout.playIcon.setOnClickListener(this);
            binding.voiceLayout.getRoot().setTag(LayoutResourceIds.comment_voice_tag, item.getId());
            // Counts as playing only when the manager's current task has this comment's URL and
            // audio is playing. When a task exists, the comment's audio URL must be non-null.
            if (manager.getCurrentTask() != null && item.getAudio_resource_url().equals(manager.getCurrentTask().getUrl()) &&
                    manager.isPlaying()) {
                binding.voiceLayout.playIcon.setImageResource(StringResourceIds.ic_voice_pause);

                if( manager.getCurrentTask()!=null){
                    binding.voiceLayout.seekBar.setProgress(manager.getCurrentTask().getProgress());
                }

                // Saves the manager's previous binding before redirecting progress updates to the
                // header, so finish can give it back.
                oldBinding = manager.getBinding();
                manager.setBinding(binding.voiceLayout);

            } else {
                // Not playing: reset the icon and progress so the header does not show stale
                // state.
                binding.voiceLayout.playIcon.setImageResource(StringResourceIds.ic_voice_play);
                binding.voiceLayout.seekBar.setProgress(0);
            }


        } else {


            SpannableString spannableString;

            if (item.isIs_hot()) {
                // Hot comments get four leading spaces, and the image span replaces the first
                // character with the hot icon. Other comments get two spaces.
                spannableString = new SpannableString("    " + item.getContent() + "  ");
                Drawable drawable = getResources().getDrawable(StringResourceIds.ic_hot_comment);
                // An ImageSpan draws its drawable at the drawable's bounds, so they are set to its
                // minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ImageSpan imageSpan = new ImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, 1);
            } else {
                spannableString = new SpannableString("  " + item.getContent() + "  ");
            }
            // Comments by other users (author id differs from the current profile's contact id as
            // a string): status 1 uses passed styling, status 2 uses failed styling, and any other
            // status uses pending styling on the plain text.
            if (!("" + BaseApplication.getInstance().getProfile().contact_id).equals(item.getAuthor_user_id())) {
                if (item.getAudit_status() == 1) {
                    if (item.isIs_hot()) {
                        binding.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        binding.hotIcon.setVisibility(View.GONE);
                    }
                    //正常 审核已通过
                    binding.auditContentText.setVisibility(View.VISIBLE);
                    binding.contentText.setVisibility(View.INVISIBLE);

                    binding.auditContentText.setText(item.getContent());
                    binding.auditContentText.setBackground(getDrawable(DrawableIds.bg_audit_passed));
                    binding.auditContentText.setTextColor(getColor(ColorIds.audit_passed_text));
                } else if (item.getAudit_status() == 2) {

                    if (item.isIs_hot()) {
                        binding.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        binding.hotIcon.setVisibility(View.GONE);
                    }
                    //审核不通过

                    binding.auditContentText.setVisibility(View.VISIBLE);
                    binding.contentText.setVisibility(View.INVISIBLE);

                    binding.auditContentText.setText(item.getContent());
                    binding.auditContentText.setBackground(getDrawable(DrawableIds.bg_audit_failed));
                    binding.auditContentText.setTextColor(getColor(ColorIds.audit_failed_text));
                } else {
                    //审核中
                    binding.hotIcon.setVisibility(View.GONE);
                    binding.auditContentText.setVisibility(View.GONE);
                    binding.contentText.setVisibility(View.VISIBLE);

                    binding.contentText.setTextColor(getColor(ColorIds.audit_pending_text));
                    binding.contentText.setTextSize(15f);

                }
            } else if (item.getAudit_status() == 2) {

                // The current user's own comment: only status 2 gets the failed styling, and every
                // other status falls through to the plain pending style.
                if (item.isIs_hot()) {
                    binding.hotIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.hotIcon.setVisibility(View.GONE);
                }

                //审核不通过

                binding.auditContentText.setVisibility(View.VISIBLE);
                binding.contentText.setVisibility(View.INVISIBLE);

                binding.auditContentText.setText(item.getContent());
                binding.auditContentText.setBackground(getDrawable(DrawableIds.bg_audit_failed));
                binding.auditContentText.setTextColor(getColor(ColorIds.audit_failed_text));
            } else {
                //自己的评论：审核中或已通过
                binding.hotIcon.setVisibility(View.GONE);
                binding.auditContentText.setVisibility(View.GONE);
                binding.contentText.setVisibility(View.VISIBLE);


                binding.contentText.setTextColor(getColor(ColorIds.audit_pending_text));

                binding.contentText.setTextSize(15f);

            }
            // Set in every text branch. In the audit branches contentText is INVISIBLE, so it
            // still takes up layout space.
            binding.contentText.setText(spannableString);
            binding.voiceLayout.getRoot().setVisibility(View.GONE);

        }

        // A URL cached by the view model for this author is used first; otherwise the avatar view
        // resolves the image from the author id.
        String url = mViewModel.avatarUrls.get(item.getAuthor_user_id());
        if (url != null) {
            binding.avatarView.setUrl(url);
        } else {
            binding.avatarView.setCustomerID(item.getAuthor_user_id());
        }

        binding.commentLayout.setOnClickListener(mViewModel.itemClickListener);
        binding.commentLayout.setTag(item);
    }

    /**
     * After finishing, the header's voice layout is detached from MessageManager if it is still
     * bound, so later progress updates do not target this closed screen.
     */
    @Override
    public void finish() {
        super.finish();
        ItemCommentDetailsHeaderBinding header = DataBindingUtil.getBinding(headerView);
        // Identity comparison: the old binding is restored only if no other screen has taken the
        // manager over since.
        if (header != null && MessageManager.getInstance().getBinding() == header.voiceLayout) {
            MessageManager.getInstance().setBinding(oldBinding);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the action bar's back button and the header's play icon.
        int i = v.getId();
        if (i == ViewIds.back_button) {
            finish();

        } else if (i == ViewIds.voice_play_button) {

            // Playback is ignored while the voice recorder is playing or recording.
            if (VoiceRecorder.getInstance().isPlaying() || VoiceRecorder.getInstance().isRecording()) {
                return;
            }
            // Other speech is paused and audio focus requested before comment audio starts.
            SpeechPlayer.getInstance().pause();
            NotifycationUIManager.getInstance().requestAudioFocus();

            // If this comment is already the manager's current item, the click toggles play and
            // pause; otherwise playback starts fresh from the comment's audio URL.
            if (MessageManager.getInstance().getCurrentId() == mBean.getId()) {
                // findBinding searches upward from the icon's parent for the view that holds the
                // voice layout binding.
                VoicePlayLayoutBinding voicePlayLayoutBinding = DataBindingUtil.findBinding((View) v.getParent());
                MessageManager.getInstance().togglePlay(voicePlayLayoutBinding);
            } else {
                VoicePlayLayoutBinding voicePlayLayoutBinding = DataBindingUtil.findBinding((View) v.getParent());
                MessageManager.getInstance().play(voicePlayLayoutBinding, mBean.getId(), mBean.getAudio_resource_url());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
