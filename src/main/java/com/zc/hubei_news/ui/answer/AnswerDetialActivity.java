/*
 * Shows the detail of one question-and-answer item whose id arrives in the launching Intent, and
 * lets the user like it, comment on it and share it. initEvent reads the id, attaches a
 * three-column image grid backed by imageList, and then calls getMySubscribeSelfMedia. That
 * method's network result fills the views and copies key fields into the shared content object.
 * The like and comment handlers act on content, and share reads newBaoLiaoDetailData, so these
 * actions only have real data after a result has arrived. initZanState looks in the local like
 * store to pick the like icon.
 */
package com.zc.hubei_news.ui.answer;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mvp.library.helper.RxHelper;
import com.tj.basesharelibrary.bean.ShareItem;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerDetialActivity extends MvpBaseActivity {
    /**
     * Intent extra key under which callers pass the item id as an int.
     */
    public static final String INTENT_KEY_ID = "answerId";
    private static final String TAG = AnswerDetialActivity.class.getSimpleName();
    /**
     * Stays -1 when the Intent carries no id, and in that case -1 is still sent to the server as
     * "id".
     */
    private int id = -1;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.media_anthor_photo)
    ImageView authorTPhoto;
    @BindView(R.id.media_anthor_title)
    TextView authorTitleTV;
    @BindView(R.id.media_desc)
    TextView media_descTV;
    @BindView(R.id.tv_date)
    TextView dateTV;
    @BindView(R.id.tv_reply)
    TextView replyTV;
    @BindView(R.id.comment_number)
    TextView commentTotal;
    @BindView(R.id.zan_number)
    TextView zanNumber;
    @BindView(R.id.btn_zan)
    ImageView zanBtn;

    @BindView(R.id.btn_comment_publish)
    TextView btn_comment_publish;

    /**
     * The adapter reads imageList by reference, so appending URLs and calling notifyDataSetChanged
     * is how images appear.
     */
    private AnswerImageAdapter adapter;
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Set only in onNext for a non-null result; share returns early while it is still null.
     */
    private AnswerDetialDataBean newBaoLiaoDetailData;

    /**
     * Filled from the response and handed to the like, comment and comment-publish handlers; until
     * a result arrives it holds only what a new Content holds.
     */
    Content content = new Content();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_detial;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        // Must be read before getMySubscribeSelfMedia runs, since that call puts id into the
        // request parameters.
        id = getIntent().getIntExtra(INTENT_KEY_ID, -1);
        title.setText("问答详情");
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setHasFixedSize(false);
        adapter = new AnswerImageAdapter(getContext(), imageList);
        mRecyclerView.setAdapter(adapter);

        // Passes the tapped position along with the whole list, so the viewer can open at that
        // picture; tapping the second cell passes 1.
        adapter.setmOnItemClickListener(new AnswerImageAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int data) {

                OpenHandler.openImagesActivity(getContext(), imageList, data);

            }
        });
        // Runs after the adapter exists, because onNext writes into the list the adapter shows.
        getMySubscribeSelfMedia();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void getDataForNet(boolean isShowLoadv) {
    }


    /**
     * Sends the user id and item id and binds the reply to the screen. The loading indicator shown
     * first is hidden in onError or in onComplete.
     */
    public void getMySubscribeSelfMedia() {
        showLoading();
        HashMap<String, Object> paramsMap = new HashMap<>();

        ComParamsHelper.setUserId(paramsMap);
        paramsMap.put("id", id);

        RetrofitHelper.getBaseApi().getAnswerDetial(paramsMap)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<AnswerDetialDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AnswerDetialDataBean detialDataBean) {
                        // A null result leaves every view unchanged.
                        if (detialDataBean != null) {
                            newBaoLiaoDetailData = detialDataBean;
                            // The same content type 16 is set on the share object in share().
                            content.setContentType(16);
                            content.setId(detialDataBean.getId());
                            content.setIsAllowComment(true);
                            content.setTitle("" + detialDataBean.getTitle());
                            // This count is the base that onClickZan adds one to after a
                            // successful like.
                            content.setTopCount(detialDataBean.getTopCount());

                            // Runs after the id is set, because the like lookup is built from
                            // content.toTop().
                            initZanState();
                            String headImgUrl = detialDataBean.getMemberResourceUrl();
                            authorTitleTV.setText("" + detialDataBean.getMemberNickname());
                            GlideUtils.loaderImage(getContext(), headImgUrl, authorTPhoto);

                            media_descTV.setText("" + detialDataBean.getDescription());
                            dateTV.setText("" + detialDataBean.getPublishTime());
                            List<String> pictureUrlList = detialDataBean.getPictureUrlList();

                            // A null or empty list hides the grid. Otherwise the URLs are appended
                            // to imageList, the list the adapter renders.
                            if (pictureUrlList != null && pictureUrlList.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                imageList.addAll(pictureUrlList);
                                adapter.notifyDataSetChanged();
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            String replyContent = detialDataBean.getReplyContent();
                            // A null or empty reply hides the view. Otherwise the text is shown on
                            // a new line under a label.
                            if (TextUtils.isEmpty(replyContent)) {
                                replyTV.setVisibility(View.GONE);
                            } else {
                                replyTV.setVisibility(View.VISIBLE);
                                replyTV.setText("回复：" + "\n" + replyContent);
                            }

                            // A zero count hides the number instead of showing "0": a commentCount
                            // of 0 hides commentTotal, and 5 shows "5".
                            if (detialDataBean.getCommentCount() != 0) {
                                commentTotal.setText("" + detialDataBean.getCommentCount());
                            } else {
                                commentTotal.setVisibility(View.GONE);
                            }
                            if (detialDataBean.getTopCount() != 0) {
                                zanNumber.setText("" + detialDataBean.getTopCount());
                            } else {
                                zanNumber.setVisibility(View.GONE);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The loader is hidden here as well, since RxJava does not call onComplete
                        // after onError.
                        hideLoading();
                        ToastUtils.showToast("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @OnClick({R.id.back})
    public void clickView(View view) {
        finish();
    }

    /**
     * Asks TopHandler to record a like for content. On success the local count rises by one and
     * the number is shown even if it was hidden at zero, so 0 becomes "1". In either case
     * initZanState then refreshes the icon.
     */
    @OnClick({R.id.btn_zan})
    public void onClickZan(View view) {

        if (content == null) {
            return;
        }

        if (content == null) {
            return;
        }
        try {
            Log.e(TAG, "onClickZan:点赞数1 " + content.getTopCount());
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean data) {
                    if (data) {
                        content.setTopCount(content.getTopCount() + 1);
                        Log.e(TAG, "onClickZan:点赞数2 " + content.getTopCount());
                        zanNumber.setText("" + content.getTopCount());
                        zanNumber.setVisibility(View.VISIBLE);
                    }
                    // Runs whatever the result, so the icon follows the stored like state.
                    initZanState();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the pressed icon if TopDao already holds a record for content, and the normal icon
     * otherwise. Any exception is printed and the icon is left as it was.
     */
    private void initZanState() {
        try {
            if (content == null) {
                return;
            }
            TopDao topDao = new TopDao();

            boolean exist = topDao.exist(content.toTop());

            if (exist) {
                zanBtn.setImageResource(R.mipmap.video_btn_like_press);
            } else {
                zanBtn.setImageResource(R.mipmap.video_btn_like_normal);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.btn_comment_publish})
    public void onClickPublishComment(View view) {

        // Comments are forced on before content is handed to the publish screen.
        content.setIsAllowComment(true);
        OpenHandler.openCommentPublish(getContext(), content, false);
    }
    /**
     * Opens the comment list for the same content object.
     */
    @OnClick(R.id.comment_icon)
    public void comment_icon(View view) {
        content.setIsAllowComment(true);

        OpenHandler.openCommentActivity(getContext(),content);
    }

    @OnClick({R.id.baoliao_share_btn})
    public void share(View view) {
        // Sharing needs the loaded detail for its id, URL and subtitle, so nothing happens before
        // the request has succeeded.
        if (newBaoLiaoDetailData == null) {
            return;
        } else {
            NewBaoLiaoShare newBaoLiaoShare = new NewBaoLiaoShare();

            newBaoLiaoShare.setId(newBaoLiaoDetailData.getId());
            newBaoLiaoShare.setContentType(16);
            newBaoLiaoShare.setShareUrl(newBaoLiaoDetailData.getShareUrl());
            // The share title is a fixed text and the subtitle is the item's title.
            newBaoLiaoShare.setShareTitle("问答");
            newBaoLiaoShare.setShareSubTitle(newBaoLiaoDetailData.getTitle());

            OpenHandler.openShareDialog(getContext(), newBaoLiaoShare, ShareItem.getSimpleShareList());
        }

    }
}
