/*
 * Shows one column of a topic as a swipeable stack of cards, created through newInstance with the
 * column and topic ids as arguments. After the view exists, initView wires the card listener and
 * initData fetches the column's contents, which show passes to the card adapter. Whenever a card
 * comes to the front, curIndex is updated and the hosting SpecialFlyCardActivity is asked to show
 * that card's picture as background. A feedback group id is also fetched for that card, which
 * decides whether the share dialog offers a dislike option. The share, audio and comment buttons
 * act on the card at curIndex.
 */
package com.zc.hubei_news.ui.special;

import android.os.Bundle;
import android.view.View;

import com.efs.sdk.base.core.util.Log;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.utils.ToastUtils;
import com.waynetoo.swipecardsview.SwipeCardsView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.special.adapter.FlyCardAdapter;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.EmptyLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 说明：飞卡
 */
@ContentView(R.layout.fragment_special_fly_card)
public class SpecialFlyCardFragment extends BaseFragment {

    @ViewInject(R.id.swipCardsView)
    private SwipeCardsView swipeCardsView;
    @ViewInject(R.id.emptyLayout)
    private EmptyLayout emptyLayout;

    private FlyCardAdapter adapter;
    /**
     * The same Page instance is passed to the request, and its page number and size are copied
     * into the audio context.
     */
    private final Page page = new Page();
    private int mCurColumnId;//当前栏目Id
    private int specialId;//专题Id
    /**
     * curIndex is an index into mShowCategoryContents, updated by onShow, and is read by the
     * buttons and getFlycardPictureUrl.
     */
    private int curIndex;//当前Item数据 索引
    /**
     * -1 means no feedback group, which hides the dislike entry in the share dialog.
     */
    private int feedbackGroupId = -1;  // 反馈、不喜欢的各种原因类别

    //显示的内容数据源
    private List<Content> mShowCategoryContents;


    /**
     * The ids travel through the arguments Bundle so onCreate can read them back when the fragment
     * is recreated.
     */
    public static SpecialFlyCardFragment newInstance(int columnId, int specialId) {
        SpecialFlyCardFragment categoryFragment = new SpecialFlyCardFragment();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        args.putInt("specialId", specialId);
        categoryFragment.setArguments(args);
        return categoryFragment;
    }

    public int getColumnId() {
        return mCurColumnId;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurColumnId = bundle.getInt("columnId");
            specialId = bundle.getInt("specialId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Event({R.id.rl_fly_card_quit, R.id.rl_fly_card_share, R.id.rl_fly_card_audio, R.id.rl_fly_card_comment})
    private void onBtnClick(View v) {
        // Quit is handled before any content lookup, so it works even when no data has loaded.
        if (v.getId() == R.id.rl_fly_card_quit) {
            requireActivity().finish();
            return;
        }

        // The other buttons do nothing until contents have loaded.
        final Content content = mShowCategoryContents == null ? null : mShowCategoryContents.get(curIndex);
        if (content == null) {
            return;
        }
        int contentId = content.getContentId();
        switch (v.getId()) {
            case R.id.rl_fly_card_share:
                openShareDialog(content);
                break;
            case R.id.rl_fly_card_audio://播放音频
                QianChuanBPHelper.playButtonClick(content.getContentType(), content.getPublishTime(), content.getSource());
                // Audio playback starts only for a positive content id, but the play-button
                // analytics event is sent either way.
                if (contentId > 0) {
                    AudioPlayerHelper.getAudioPlayList(requireContext(), contentId, FromFlag.SPECIAL, content.getAudioType());
                }
                break;
            case R.id.rl_fly_card_comment:
                if (content.isAllowComment()) {
                    OpenHandler.openCommentPublish(context, content, false);
                } else {
                    ToastUtils.showToast("该内容不允许评论");
                }
                break;
        }
    }

    private void initView() {
        // Keeping the last card keeps the final item visible after the others are swiped away.
        swipeCardsView.retainLastCard(true);//保留最后一张
        swipeCardsView.enableSwipe(true);//能否滑动
        swipeCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            @Override
            public void onShow(int index) {//当前显示哪个 view
                curIndex = index;
                if (mShowCategoryContents != null) {
                    // The activity ignores this request unless this fragment's column is the
                    // current tab, so offscreen pages do not change the background.
                    Content content = mShowCategoryContents.get(curIndex);
                    ((SpecialFlyCardActivity) requireActivity()).showBgImg(mCurColumnId, content.getFlycardPictureUrl());
                    // 获取反馈原因类别Id
                    getFeedbackGroupId(content);
                }
            }

            @Override
            public void onCardVanish(int index, SwipeCardsView.SlideType type) {//view 消失的方向
                // Vanish direction is not acted on; both cases fall through to nothing.
                switch (type) {
                    case TOP:
                        break;
                    case BOTTOM:
                        break;
                }
            }

            @Override
            public void onItemClick(View cardImageView, int index) {//当前点击view 的index
                if (mShowCategoryContents != null) {
                    Content content = mShowCategoryContents.get(index);
                    OpenHandler.openContent(context, content);
                }

            }
        });
    }


    private void initData() {
        Log.i("contentClassifyId", "SpecialFlyCardActivity==>getContentData");
        Api.listSpecialContentsByContentClassifyId(mCurColumnId, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The audio context records this topic, column and page, so audio started from
                // these contents is tied to this list; the parser receives it along with
                // specialId.
                AudioType audioType = new AudioType();
                audioType.setAudioFrom(2);
                audioType.setAudioSpecialId(specialId);
                audioType.setAudioClassifyId(mCurColumnId);
                audioType.setAudioPageNo(page.getPageNo());
                audioType.setAudioPageSize(page.getPageSize());
                mShowCategoryContents = JsonParser.listSpecialContentsByContentClassifyId(result, specialId, audioType);
                // A null or empty result swaps the card stack for the no-data state.
                if (mShowCategoryContents == null || mShowCategoryContents.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                    swipeCardsView.setVisibility(View.GONE);
                    return;
                }
                //有数据展示
                emptyLayout.setVisibility(View.GONE);
                swipeCardsView.setVisibility(View.VISIBLE);

                show(mShowCategoryContents);
            }
        });
    }


    private void show(List<Content> data) {
        // The adapter is created once. On a later load, its data is replaced, it is re-attached,
        // and the stack is reset to position 0.
        if (adapter == null) {
            adapter = new FlyCardAdapter(data, context);
            swipeCardsView.setAdapter(adapter);
        } else {
            adapter.setData(data);
            swipeCardsView.setAdapter(adapter);
            swipeCardsView.notifyDatasetChanged(0);
        }
        // The background starts from the first card's picture, or an empty URL when there is no
        // data, in which case the activity falls back to the topic background or clears the image.
        String defaultImgUrl = "";
        if (data != null && !data.isEmpty()) {
            defaultImgUrl = data.get(0).getFlycardPictureUrl();
        }
        ((SpecialFlyCardActivity) requireActivity()).showBgImg(mCurColumnId, defaultImgUrl);

    }

    /**
     * 获取feedbackGroupId(反馈原因类别id)
     * 如果没有：不显示“不喜欢”选项
     */
    private void getFeedbackGroupId(final Content content) {
        if (content == null) {
            return;
        }
        // The response is read from the "feedbackGroupId" field; a parse exception or a missing
        // field leaves or sets -1, and request failures are ignored.
        Api.getFeedbackGroupId(content.getRealId(), content.getContentType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject josnObj = JsonParser.filterData(result);
                    feedbackGroupId = josnObj.optInt("feedbackGroupId", -1);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void openShareDialog(final Content content) {
        // The dislike item is included only when the current card has a feedback group id of 0 or
        // more.
        List<ShareItem> dislikeItems = ShareItem.getSimpleShareList(true, feedbackGroupId >= 0);
        OpenHandler.openShareDialog(requireActivity(), content, dislikeItems).setOnShareTypeClickListener(new OnShareTypeClickListener() {
            @Override
            public boolean onShareTypeClick(int type) {
                // Only the report entry is handled here; every call returns false.
                switch (type) {
                    case ShareType.TYPE_REPORT://举报
                        OpenHandler.openReportActivity(requireActivity(), content);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returns null when no contents are loaded or curIndex is outside the list.
     */
    public String getFlycardPictureUrl() {
        String result = null;
        if (mShowCategoryContents != null && !mShowCategoryContents.isEmpty()) {
            if (curIndex >= 0 && curIndex < mShowCategoryContents.size()) {
                //获得飞卡背景图Url
                result = mShowCategoryContents.get(curIndex).getFlycardPictureUrl();
            }
        }
        return result;
    }

}
