/*
 * Shows a ten-column grid of score choices and passes the chosen score to the host activity. The
 * listener is taken from the host in onAttach and handed to the adapter when the views are set up,
 * so score callbacks go straight from the adapter to the host.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseFragment;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.adapter.FeedbackRecommendScoreAdapter;

/**
 * 类描述：意见反馈-推荐评分Fragment
 */
public class UserFeedBackRecommendScoreFragment extends JBaseFragment {

    private OnScoreSelectedListener onScoreSelectedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, the field stays null and the adapter is
        // given null.
        if (context instanceof OnScoreSelectedListener) {
            this.onScoreSelectedListener = (OnScoreSelectedListener) context;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_feedback_recommend_score;
    }

    @Override
    protected void initEventAndData() {
        // Closing finishes the whole host activity, not just this fragment.
        findViewById(R.id.btn_close).setOnClickListener((View v) -> {
            requireActivity().finish();
            ClickTracker.trackViewOnClick(v);
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The span count of 10 lays out ten score cells per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 10));
        recyclerView.setAdapter(new FeedbackRecommendScoreAdapter().setOnScoreSelectedListener(onScoreSelectedListener));
    }

    public interface OnScoreSelectedListener {

        void onScoreSelected(int score);
    }
}
