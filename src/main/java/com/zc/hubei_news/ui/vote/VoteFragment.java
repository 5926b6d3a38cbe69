/*
 * Shows one vote inside a fragment, lets the member pick options, and submits the choice. After
 * the view is created, the fragment asks the server whether the current member has already voted,
 * then loads the vote detail. It fills a header view and a list of options from that detail, and
 * submits the chosen item ids when the button is tapped. The setters for vote id, raffle id, count
 * id and the HD flag must be called before the view is created, because both requests read those
 * fields. The inner adapter reads the fragment's vote, calls back into it, and keeps the pending
 * selection. After a successful submit the vote is marked closed and the list is rebound to show
 * results.
 */
package com.zc.hubei_news.ui.vote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ShakeType;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ImageUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.tj.tjbase.customview.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 投票
 */
@ContentView(R.layout.fragment_vote_detail)
public class VoteFragment extends BaseFragment {

    /**
     * Hosts the header view plus one row per vote option; load-more is switched off in init.
     */
    @ViewInject(R.id.vote_item_recyvler_view)
    private LoadMoreRecyclerView recyclerView;

    @ViewInject(R.id.vote_submit)
    private TextView voteSubmitBtn;

    /**
     * Nothing is requested unless this is positive, so it must be set before onViewCreated runs.
     */
    private int voteId;
    /**
     * When positive, a successful vote draws a raffle chance with this id instead of the vote's
     * own draw raffle id.
     */
    private int raffleId;
    /**
     * Passed through unchanged to the detail request.
     */
    private int countId;
    private boolean isFromHD;

    /**
     * Null until the detail response parses; the click handler and the adapter both read it.
     */
    private Vote vote;
    /**
     * This same list instance is given to the adapter, so clearing it, refilling it and calling
     * notifyDataSetChanged is how new options reach the screen.
     */
    List<VoteItem> mVoteItems = new ArrayList<>();
    private VoteItemAdapter adapter;

    private ItemDivider itemDivider;
    private VoteTopViewHolder holder;
    // 是否已经投过票
    private boolean isUserVote;
    private int theme_style;
    /**
     * Once the member taps a radio button or checkbox, the server's default selections are no
     * longer reapplied on each bind.
     */
    private boolean isSigleCHange = false;
    private boolean isMultiChange = false;
    /**
     * Told the vote title after each detail load, or an empty string when parsing fails.
     */
    private OnVoteTitleListener onVoteTitleListener;

    public void setVoteId(int id) {
        voteId = id;
    }

    public void setRaffleId(int id) {
        raffleId = id;
    }

    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // init must run before the server check, because the callbacks write into the header
        // holder and the adapter it creates.
        super.onViewCreated(view, savedInstanceState);
        init();
        validateHasBallotOrNotByMember();
    }

    private void init() {

        // Tints the submit button with the current theme color.
        ViewUtils.setDrawableThemeColor(context, voteSubmitBtn, 0, 0);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        // Inflated without a parent and set as the list header, so it scrolls together with the
        // option rows.
        View view = LayoutInflater.from(context).inflate(R.layout.vote_top_layout, null);
        holder = new VoteTopViewHolder(view);
        recyclerView.setHeaderView(view);
        recyclerView.setLoadMoreEnable(false);
        adapter = new VoteItemAdapter(context, mVoteItems);
        recyclerView.setAdapter(adapter);
    }

    public void setIsFromHD(boolean isFromHD) {
        this.isFromHD = isFromHD;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    /**
     * 当前用户是否投过票
     */
    private void validateHasBallotOrNotByMember() {
        // With no positive vote id, no request is made and the list stays empty.
        if (voteId > 0) {
            Api.validateHasBallotOrNotByMember(voteId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // Uses the same parser as submission, where code 2 means the member has
                    // already voted; any other code counts as not voted.
                    int validateCode = JsonParser.addBallotData(result);
                    if (validateCode == 2) {
                        isUserVote = true;
                    } else {
                        isUserVote = false;
                    }
                }

                @Override
                public void onFinished() {
                    // onFinished runs after success or failure, so the detail still loads when the
                    // check fails, with isUserVote left false.
                    super.onFinished();
                    loadData();
                }
            });
        }
    }

    /**
     * 投票详情
     */
    private void loadData() {
        if (voteId > 0) {
            Api.ballotDetailed(voteId, countId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    json = result;
                    // Shows a toast for the points carried in the response.
                    ToastUtils.showToastCustom(context.getString(R.string.look_content),JsonParser.getPoints(json));
                    vote = JsonParser.ballotDetailed(result);

                    if(vote != null){
                        // 浏览量统计
                        BaseApi.clickPlayCount(context,"","",vote.getStartTime(),vote.getId(),vote.getTitle(),3,vote.getEditor(),vote.getEditorId(),null);
                    }

                    // Runs before the null check on vote, so the listener hears an empty title
                    // even when parsing fails.
                    if (onVoteTitleListener != null) {
                        onVoteTitleListener.onVoteTitle(vote != null ? vote.getTitle() : "");
                    }
                    // Resolved before setVoteInfo, which branches on theme_style.
                    TemplateStyle templateStyle = JsonParser.getTemplateTheme(result);
                    if (templateStyle != null) {
                        String style = templateStyle.getStyle();
                        theme_style = StyleType.typeTheme(style);
                    }
                    if (vote == null) {
                        // The submit button is then hidden by onFinished.
                        return;
                    }
                    // 设置投票状态是否完成
                    vote.setIsUserVoted(isUserVote);
                    // The copied flag lets both the header and the adapter decide whether to show
                    // results or choices.
                    setVoteInfo(vote);

                    List<VoteItem> items = vote.getVoteItems();
                    if (items != null) {
                        // Replaces the rows in place rather than appending, so a repeated load
                        // does not duplicate options.
                        mVoteItems.clear();
                        mVoteItems.addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFinished() {
                    // The adapter also sets the button's visibility when it binds rows on the next
                    // layout pass, so that later decision wins. If the vote has no items, no row
                    // is bound and the button stays visible here.
                    if (vote != null) {
                        voteSubmitBtn.setVisibility(View.VISIBLE);
                    } else {
                        voteSubmitBtn.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 顶部数据
     */
    private void setVoteInfo(Vote vote) {
        if (vote == null) {
            return;
        }

        // The template header shows a type badge whose background depends on single or multiple
        // choice. When the vote is closed, or open but already voted, it swaps lin_vote for the
        // vote-over text. When the vote is open and not yet voted, those two views are left as
        // they are.
        if (theme_style == 1) {

            holder.lin_template.setVisibility(View.VISIBLE);

            holder.typeText.setVisibility(View.GONE);

            holder.vote_template_type.setText(vote.getType().getLabel());
            if (vote.getType() == Vote.Type.multiple) {
                holder.vote_template_type.setBackgroundResource(R.mipmap.vote_details_title_left_bg_jy);
            } else {
                holder.vote_template_type.setBackgroundResource(R.mipmap.vote_details_title_left_single_bg_jy);
            }

            // 判断是否结束
            if (vote.isAllowVote()) {
                // 判断是否投过票
                if (vote.isUserVoted()) {
                    holder.lin_vote.setVisibility(View.GONE);
                    holder.tx_vote_over.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lin_vote.setVisibility(View.GONE);
                holder.tx_vote_over.setVisibility(View.VISIBLE);
            }
        } else {
            // In the non-template style, only the themed type label is shown.
            holder.lin_template.setVisibility(View.GONE);

            holder.typeText.setVisibility(View.VISIBLE);
            ViewUtils.setColorToCurrentTheme(holder.typeText);
            holder.typeText.setText(vote.getType().getLabel());
        }

        holder.titleText.setText(vote.getTitle());

        // The description row collapses when the text is empty or null.
        if (!TextUtils.isEmpty(vote.getDesc())) {
            holder.descText.setText(vote.getDesc());
            holder.descText.setVisibility(View.VISIBLE);
        } else {
            holder.descText.setVisibility(View.GONE);
        }

        // 投票人数
        holder.totalText.setText("已有" + String.valueOf(vote.getTotal()) + "投票");

        holder.questionText.setText(vote.getQuestion());
        // Sizes the header image to a 16:9 aspect ratio before Glide loads into it.
        ViewUtils.setViewRate(holder.imageView, 16, 9);
        GlideUtils.loaderImage(context, vote.getImage(), holder.imageView);

        // Row binds that happen later can hide this button again.
        voteSubmitBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Header views are bound by xUtils injection from the inflated top layout.
     */
    class VoteTopViewHolder {

        @ViewInject(R.id.vote_type)
        public TextView typeText;

        @ViewInject(R.id.vote_title)
        public TextView titleText;

        @ViewInject(R.id.vote_desc)
        public TextView descText;

        @ViewInject(R.id.vote_total)
        public TextView totalText;

        @ViewInject(R.id.vote_question)
        public TextView questionText;

        @ViewInject(R.id.vote_image)
        public ImageView imageView;
        @ViewInject(R.id.lin_template)
        private LinearLayout lin_template;
        @ViewInject(R.id.lin_vote)
        private LinearLayout lin_vote;
        @ViewInject(R.id.vote_template_type)
        private TextView vote_template_type;
        @ViewInject(R.id.tx_vote_over)
        private TextView tx_vote_over;

        public VoteTopViewHolder(View view) {
            x.view().inject(this, view);
        }
    }

    /**
     * 投票
     */
    @Event(R.id.vote_submit)
    private void onClickCommit(View v) {
        if (vote == null) {
            return;
        }
        if (!vote.isAllowVote()) {
            ToastUtils.showToast("投票已结束");
            return;
        }
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }

        // An empty or null id string stops here with a prompt to choose an option.
        if (adapter == null) {
            return;
        }

        String itemIds = adapter.getSelectedVoteItemIds();
        if (TextUtils.isEmpty(itemIds)) {
            ToastUtils.showToast("请选择投票项");
            return;
        }

        submitVote(itemIds);
        // This toast appears as soon as the request starts, before the server replies.
        ToastUtils.showToast("投票已提交");
    }

    private void submitVote(String itemIds) {
        // Sends the logged-in user's id, the vote id and the comma-joined item ids; a progress
        // dialog is shown while waiting and dismissed in onFinished.
        Api.addBallotData(User.getInstance().getUserId(), String.valueOf(vote.getId()), itemIds, new CallBack<String>() {
            @Override
            public void onWaiting() {
                super.onWaiting();
                showDialog("正在投票...");
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                int validateCode = JsonParser.addBallotData(result);
                // Code 0 is failure, 1 is success and 2 is already voted; any other code changes
                // nothing apart from dismissing the dialog.
                if (validateCode == 0) {
                    ToastUtils.showToast("投票失败");
                } else if (validateCode == 1) {
                    ToastUtils.showToast("投票成功");
                    // The success response is parsed again for the updated total and per-item
                    // results, which replace the vote's items when present.
                    Vote vo = JsonParser.addBallotDataSucc(result);
                    // 投票后的数据
                    if (vo != null) {
                        // 设置投票人数
                        holder.totalText.setText("已有" + String.valueOf(vo.getTotal()) + "投票");
                        List<VoteItem> items = vo.getVoteItems();
                        if (items != null) {
                            for (int i = 0; i < items.size(); i++ ) {
                                String title = items.get(i).getTitle();
                                Log.e(TAG, "投票成功" + "title" + title);
                            }
                            vote.setVoteItems(items);
                        }
                    }
                    // Closing the vote makes each rebound row show results and hide the choices
                    // and the submit button.
                    vote.setIsAllowVote(false);
                    // These are the new items when the success response carried them; otherwise
                    // they are the items from the detail load.
                    List<VoteItem> items = vote.getVoteItems();
                    if (items != null) {
                        mVoteItems.clear();
                        mVoteItems.addAll(items);
                        adapter.notifyDataSetChanged();
                    }

                    ToastUtils.showToastCustom(context.getString(R.string.vote_success),JsonParser.getPoints(result));


                    // 如果是来自多个抽奖列表
                    if(raffleId > 0){
                        if(isFromHD) {
                            ShakeChanceHandler.getDrawRaffleChance(context, raffleId, voteId, ShakeType.HD_VOTE_SUC, null);
                        }else{
                            ShakeChanceHandler.getDrawRaffleChance(context, raffleId, voteId, ShakeType.LR_VOTE_SUC, null);
                        }
                    }else if(vote.getDrawRaffleId() > 0){// 单个抽奖
                        ShakeChanceHandler.getDrawRaffleChance(context, vote.getDrawRaffleId(), voteId, ShakeType.VOTE_SUC, null);
                    }

                } else if (validateCode == 2) {
                    ToastUtils.showToast("已经投过票");
                    // The options are kept as they are; only the rows are rebound into their
                    // closed, results-only state.
                    vote.setIsAllowVote(false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or callback error shows the same failure toast as code 0.
                ToastUtils.showToast("投票失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dismissDialog();
            }
        });
    }

    /**
     * Holds the pending selection. A single-choice vote uses selectedItemPosition, where -1 means
     * none. A multiple-choice vote uses selectedItemIdsSet, which stores adapter positions that
     * getSelectedVoteItemIds maps to item ids.
     */
    class VoteItemAdapter extends RecyclerView.Adapter<VoteItemViewHolder> {
        private Context context;
        private List<VoteItem> items;
        private int selectedItemPosition = -1;
        private HashSet<Integer> selectedItemIdsSet = new HashSet<>();

        public VoteItemAdapter(Context context, List<VoteItem> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public VoteItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.vote_item, viewGroup, false);
            return new VoteItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final VoteItemViewHolder holder, final int position) {
            final VoteItem item = items.get(position);
            holder.text.setText(item.getTitle());
            holder.progressBar.setProgress(item.getPercent());
            holder.percent.setText(item.getPercent() + "%");

            // The row position stored in the tags lets the shared click listeners know which row
            // was tapped, even after the view is recycled.
            holder.radioButton.setTag(position);
            holder.checkBox.setTag(position);

            if (!TextUtils.isEmpty(item.getImage())) {
                ImageLoaderInterface.imageLoader.displayImage(item.getImage(),
                        holder.image, ImageLoaderInterface.options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // Before the remote image arrives, the view is sized to the
                                // default placeholder's aspect ratio; once it loads, the view is
                                // resized to the bitmap's ratio.
                                int[] imgSize = new int[2];
                                ImageUtils.getImageWidthHeightFromRes(context, R.drawable.common_list_item_default_img, imgSize);
                                ImageUtils.setImageViewRatio(context, (ImageView) view, imgSize[0], imgSize[1]);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ImageUtils.setImageViewRatio(context, (ImageView) view, loadedImage);
                                super.onLoadingComplete(imageUri, view, loadedImage);
                            }
                        }, null);

                holder.image.setVisibility(View.VISIBLE);
                // The click handler reads the URL back from the tag and opens the image viewer at
                // that URL's index among all option images.
                holder.image.setTag(item.getImage());

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = (String) view.getTag();
                        ArrayList<String> list = vote.getAllVoteItemImgs();
                        if(list != null && list.size() > 0){
                            int position = list.indexOf(url);
                            OpenHandler.openImagesActivity(context,list,position);
                        }
                        //埋点
                        ClickTracker.trackViewOnClick(view);
                    }
                });
            } else {
                holder.image.setVisibility(View.GONE);
            }

            // Rows 0 to 3 get progress drawables 1 to 4, and every later row falls back to
            // drawable 1; for example, row 5 uses vote_progressbar1.
            if (position == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(drawable);
            } else if (position == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar2);
                holder.progressBar.setProgressDrawable(drawable);
            } else if (position == 2) {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar3);
                holder.progressBar.setProgressDrawable(drawable);
            } else if (position == 3) {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar4);
                holder.progressBar.setProgressDrawable(drawable);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(drawable);
            }

            if (vote.getType() == Vote.Type.multiple) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);

                if (item.isDefault() && !isMultiChange) {
                    // Default items are re-added on every bind until the user taps a checkbox.
                    selectedItemIdsSet.add(position);
                }

                holder.checkBox.setTag(position);
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The limit is checked before adding the tapped row. For example, with a
                        // maximum of 2 and positions {0, 3} already chosen, ticking a third row
                        // finds a size of 2 >= 2, so the box is unticked and a toast is shown. A
                        // maximum of 0 means no limit.
                        isMultiChange = true;
                        int p = (int) view.getTag();
                        CheckBox box = (CheckBox) view;
                        if (box.isChecked()) {
                            int maxCount = vote.getMultiselectNumber(); // 可选
                            if (maxCount > 0 && selectedItemIdsSet.size() >= maxCount) {
                                showToast("最多可选" + vote.getMultiselectNumber() + "项");
                                box.setChecked(false);
                                //埋点
                                ClickTracker.trackViewOnClick(view);
                                return;
                            } else {
                                selectedItemIdsSet.add(p);
                            }
                        } else {
                            selectedItemIdsSet.remove(p);
                        }
                        //埋点
                        ClickTracker.trackViewOnClick(view);
                    }
                });

                // The checked state is applied from the set after the listener is attached;
                // setChecked does not fire an OnClickListener, so recycled rows show the stored
                // state without changing it.
                if (selectedItemIdsSet != null && selectedItemIdsSet.contains(position)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }

            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);

                // When several single-choice items are marked as default, the last one bound
                // becomes the selection.
                if (item.isDefault() && !isSigleCHange) {
                    selectedItemPosition = position;
                }

                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isSigleCHange = true;
                        selectedItemPosition = (int) view.getTag();
                        // Rebinding every row unticks the radio button that was chosen before,
                        // since the radio buttons live in separate rows.
                        notifyDataSetChanged();
                        //埋点
                        ClickTracker.trackViewOnClick(view);
                    }
                });

                if (position == selectedItemPosition) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
            }

            // Results are shown and the choices hidden when the vote is closed or the member has
            // voted. Every row applies the same rule to the shared submit button, so it ends up
            // consistent with the vote's state.
            if (vote.isAllowVote()) {
                if (vote.isUserVoted()) {
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    voteSubmitBtn.setVisibility(View.GONE);
                    holder.chooseLayout.setVisibility(View.GONE);
                } else {
                    holder.resultLayout.setVisibility(View.GONE);
                    voteSubmitBtn.setVisibility(View.VISIBLE);
                    holder.chooseLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.resultLayout.setVisibility(View.VISIBLE);
                holder.chooseLayout.setVisibility(View.GONE);
                voteSubmitBtn.setVisibility(View.GONE);
            }
        }

        /**
         * Returns null when no vote is loaded, and an empty string when nothing is selected. A
         * single-choice vote yields one item id. A multiple-choice vote yields comma-joined ids in
         * HashSet iteration order, so positions {1, 2} with item ids 11 and 12 give "11,12" or
         * "12,11".
         */
        public String getSelectedVoteItemIds() {
            if (vote == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            if (vote.getType() == Vote.Type.single) {
                // getItem returns null for -1, so a single-choice vote with nothing picked
                // produces an empty string.
                VoteItem item = getItem(selectedItemPosition);
                if (item != null) {
                    sb.append(String.valueOf(item.getItemId()));
                }
            } else {
                if (selectedItemIdsSet != null) {
                    for (Integer i : selectedItemIdsSet) {
                        VoteItem item = getItem(i);
                        if (item != null) {
                            sb.append(String.valueOf(item.getItemId())).append(",");
                        }
                    }
                    // Every appended id is followed by a comma, so any non-empty builder ends with
                    // one, which is removed here.
                    if (sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1);  // 删除最后面的,
                    }
                }
            }
            return sb.toString();
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        /**
         * Bounds-checked lookup that returns null instead of throwing, for -1 or for positions
         * left in the set after the list shrinks.
         */
        public VoteItem getItem(int position) {
            if (items != null && position >= 0 && position < items.size()) {
                return items.get(position);
            } else {
                return null;
            }
        }
    }

    /**
     * Row views are bound by xUtils injection from the inflated item layout.
     */
    class VoteItemViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.vote_item_text)
        public TextView text;

        @ViewInject(R.id.vote_item_percent)
        public TextView percent;

        @ViewInject(R.id.vote_item_progress_bar)
        public ProgressBar progressBar;

        @ViewInject(R.id.vote_item_image)
        public ImageView image;

        @ViewInject(R.id.vote_radiobtn)
        public RadioButton radioButton;

        @ViewInject(R.id.vote_checkbox)
        public CheckBox checkBox;

        @ViewInject(R.id.vote_item_result_layout)
        public ViewGroup resultLayout;

        @ViewInject(R.id.vote_choose_layout)
        public ViewGroup chooseLayout;

        public VoteItemViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Called from loadData with the parsed vote title, or an empty string when parsing fails.
     */
    interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }
}
