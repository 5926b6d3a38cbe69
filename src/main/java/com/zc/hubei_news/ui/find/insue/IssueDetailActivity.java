package com.zc.hubei_news.ui.find.insue;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.baoliao.bean.BaoLVideo;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.find.insue.adapter.IssueCommentListAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 分类信息（房产/招聘/二手）详情（extra "BID" 为节目 id）：标题、内容、发布人、图片和视频，下面是评论和发表评论
 */
public class IssueDetailActivity extends BaseActivityByDust {
    @ViewInject(R.id.tv_issue_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_issue_user)
    private TextView tvUser;
    @ViewInject(R.id.tv_issue_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_issue_message)
    private TextView tvMessage;
    @ViewInject(R.id.ll_issue_images)
    private LinearLayout llImages;
    @ViewInject(R.id.comment_list)
    private RecyclerView commentList;
    @ViewInject(R.id.et_comment)
    private EditText etComment;
    @ViewInject(R.id.tv_more_comment)
    private TextView tvMoreComment;

    private int bid;
    private BaoliaoContent content;
    private IssueCommentListAdapter commentAdapter;
    private Page page = new Page();
    private boolean commentLoadFailed;

    @Override
    protected int getLayout() {
        return R.layout.activity_issue_detail;
    }

    @Override
    protected void initEventAndData() {
        bid = getIntent().getIntExtra("BID", 0);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new IssueCommentListAdapter(this);
        commentList.setAdapter(commentAdapter);
        loadDetail();
        page.setFirstPage();
        loadComments();
    }

    private void loadDetail() {
        MMSApi.getProgram(bid, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                content = JsonParser.getProgram(result);
                if (content == null) {
                    showToast("获取失败");
                    return;
                }
                showDetail();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("获取失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showDetail() {
        tvTitle.setText(content.getTitle());
        tvUser.setText(TextUtils.isEmpty(content.getUsernickname()) ? content.getUsername() : content.getUsernickname());
        tvTime.setText(content.getTime());
        tvMessage.setText(content.getMessage());
        llImages.removeAllViews();
        final List<String> imgUrlList = content.getImgUrlList();
        if (imgUrlList != null) {
            for (int i = 0; i < imgUrlList.size(); i++) {
                final int position = i;
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                llImages.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                GlideUtils.loaderImage(this, imgUrlList.get(i), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openImagesActivity(IssueDetailActivity.this, new ArrayList<>(imgUrlList), position);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
        }
        List<BaoLVideo> videoList = content.getVideoList();
        if (videoList != null) {
            for (final BaoLVideo video : videoList) {
                TextView videoView = new TextView(this);
                videoView.setText("播放视频");
                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openVideoPlayer(IssueDetailActivity.this, content.getTitle(),
                                content.getVideoScreenshot(), video.getVideoUrl(), true);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                llImages.addView(videoView);
            }
        }
    }

    private void loadComments() {
        MMSApi.getComments(bid, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                commentLoadFailed = false;
                List<Comment> comments = JsonParser.getComments(result);
                if (page.isFirstPage()) {
                    commentAdapter.clear();
                }
                if (comments != null && !comments.isEmpty()) {
                    commentAdapter.addComments(comments);
                    tvMoreComment.setVisibility(comments.size() < page.getPageSize() ? View.GONE : View.VISIBLE);
                } else {
                    tvMoreComment.setVisibility(View.GONE);
                }
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                commentLoadFailed = true;
                showToast("获取失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void sendComment() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        String text = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入评论内容");
            return;
        }
        MMSApi.saveComment(0, bid, text, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 评论接口回 {"success":true}，与 CommentPublishDialog 读法相同
                if (isCommentSaved(result)) {
                    showToast("评论成功");
                    etComment.setText("");
                    page.setFirstPage();
                    loadComments();
                } else {
                    showToast("评论失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("评论失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static boolean isCommentSaved(String result) {
        try {
            return new JSONObject(result).getBoolean("success");
        } catch (JSONException e) {
            return false;
        }
    }

    @Event(value = {R.id.back_btn, R.id.btn_send_comment, R.id.tv_more_comment}, type = View.OnClickListener.class)
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.btn_send_comment) {
            sendComment();
        } else if (id == R.id.tv_more_comment) {
            if (!commentLoadFailed) {
                page.nextPage();
            }
            loadComments();
        }
        ClickTracker.trackViewOnClick(v);
    }
}
