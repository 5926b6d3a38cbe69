/*
 * Shows one vote's detail, lets a logged-in user pick items and submit a ballot, and then offers a
 * raffle chance. On creation it first asks the server whether this user has already voted and then
 * loads the vote detail. The detail is fed to two stacked adapters: the vote's top area, then one
 * row per vote item. Rows show radio buttons or checkboxes and keep the user's picks in the inner
 * adapter. The submit listener checks the vote, login and selection before posting the picked item
 * ids. A successful ballot disables voting, refreshes both adapters with the returned totals and
 * may open the raffle dialog.
 */
package com.tj.tjvote;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.utils.ImageUtils;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.ShakeType;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.tj.tjvote.adapter.TopAreaAdapter;
import com.tj.tjvote.http.VoteApi;
import com.tj.tjvote.http.VotePaser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;

public class VoteFragment extends JBaseFragment {
    SmartRefreshView mRefreshLayout;
    private ViewGroup recyclerViewRootLayout;
    private ItemDivider itemDivider;
    private TextView voteSubmitBtn;
    private TopAreaAdapter topAdapter;
    private VoteItemAdapter adapter;
    private Vote vote;// 投票信息
    /**
     * Must be positive for any request to be made; it is set by the hosting activity before the
     * fragment is attached.
     */
    private int voteId;
    private int raffleId;
    private int countId;
    /**
     * A style code derived from the template returned with the detail; it keeps its previous
     * value, 0 at first, when no template is parsed.
     */
    private int theme_style;
    private boolean isFromHD = false;
    /**
     * True when the pre-check returned code 2, the same code that submitVote treats as "already
     * voted". It is copied into the Vote so that rows open with results instead of choices.
     */
    private boolean isUserVote = false;
    /**
     * Once a radio button is tapped, a default item no longer overrides the user's single-choice
     * pick on rebind.
     */
    private boolean isSigleCHange = false;
    /**
     * Once a checkbox is tapped, default items are no longer added to the multiple-choice
     * selection on rebind.
     */
    private boolean isMultiChange = false;

    public void setVoteId(int id) {
        voteId = id;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvote_fragment_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        voteSubmitBtn = (TextView) findViewById(R.id.vote_submit);
        // init must run first because the server callbacks write into topAdapter and adapter.
        init();
        validateHasBallotOrNotByMember();
    }

    private void init() {
        // The list only shows one loaded vote, so pull-to-refresh and load-more are turned off.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setRecycleOffset(300);
        mRefreshLayout.setLayoutManager(layoutManager);

        // All rows of view type 0 share this pool, which keeps up to 20 spare views.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRefreshLayout.getRecyclerView().setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager,false);
        mRefreshLayout.setAdapter(delegateAdapter);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        topAdapter = new TopAreaAdapter(mContext);
        adapter = new VoteItemAdapter();
        // The order in this list is the on-screen order, with the top area above the vote item
        // rows.
        adapters.add(topAdapter);
        adapters.add(adapter);

        delegateAdapter.setAdapters(adapters);
        voteSubmitBtn.setOnClickListener(submit);
    }

    public void setIsFromHD(boolean f) {
        this.isFromHD = f;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    // 获取用户是否已经投票
    private void validateHasBallotOrNotByMember() {
        // With a non-positive vote id nothing is requested, so loadData never runs and the loading
        // view is not hidden here.
        if (voteId > 0) {
            VoteApi.validateHasBallotOrNotByMember(voteId, new CallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    int code = VotePaser.addBallotData(t);
                    if (code == 2) {
                        isUserVote = true;
                    } else {
                        isUserVote = false;
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // loadData is chained from onFinished rather than onSuccess. The detail is
                    // therefore requested after the check completes, whatever its code, and
                    // isUserVote is already set by then.
                    loadData();
                }
            });
        }
    }

    private void loadData() {
        if (voteId > 0) {
            VoteApi.ballotDetailed(voteId, countId, new CallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    vote = VotePaser.ballotDetailed(t);
                    // The title is reported before the null check so that the host can show its
                    // default title when parsing fails.
                    if (onVoteTitleListener != null) {
                        onVoteTitleListener.onVoteTitle(vote != null ? vote.getTitle() : "");
                    }
                    if (vote == null) {
                        return;
                    }
                    TemplateStyle style = VotePaser.getTemplateTheme(t);//获取皮肤
                    if (style != null) {
                        theme_style = StyleType.typeTheme(style.getStyle());
                    }
                    // The voted flag and theme must be stored on the Vote before it reaches the
                    // adapters, since rows read them while binding.
                    vote.setIsUserVoted(isUserVote);
                    vote.setTheme_style(theme_style);
                    topAdapter.update(vote);
                    adapter.setVote(vote);
                    adapter.notifyDataSetChanged();

                    // Shows the points granted for viewing the content, as parsed from the same
                    // response.
                    int point = VotePaser.getPoints(t);
                    ToastUtils.showToastCustom(mContext.getString(R.string.look_content),point);
                }

                @Override
                public void onFinished() {
                    // The submit button is only shown once a vote exists. Binding rows later sets
                    // it again according to whether voting is allowed and whether the user has
                    // voted.
                    mRefreshLayout.hideLoading();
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
     * Implemented by the hosting activity to put the vote title into its header. It is called once
     * per detail load, with an empty string when no vote was parsed.
     */
    interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }

    private OnVoteTitleListener onVoteTitleListener;

    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }

    /**
     * Checks run in this order: vote loaded, voting still open, user logged in, then at least one
     * item picked. Each early exit still records the click with ClickTracker. A user who is not
     * logged in is sent to the login screen and must tap again afterwards.
     */
    View.OnClickListener submit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (vote == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // 1. 验证是否允许投票
            if (!vote.isAllowVote()) {
                ToastUtils.showToast("投票已结束");
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // 2. 验证用户是否已登录
            if (!User.isAlreadyLogined()) {
                TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (adapter == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // 3. 提交投票活动
            String ids = adapter.getSelectedVoteItemIds();
            if (TextUtils.isEmpty(ids)) {
                ToastUtils.showToast("请选择投票项");
            } else {
                // The "submitted" toast appears as soon as the request is sent. The success or
                // failure toasts from submitVote follow when the response arrives.
                submitVote(ids);
                ToastUtils.showToast("投票已提交");
            }
            ClickTracker.trackViewOnClick(v);
        }
    };

    /**
     * Posts the ballot for the logged-in user and the loaded vote with the comma-joined item ids.
     * The response code is handled three ways: 0 failed, 1 accepted and 2 already voted.
     */
    private void submitVote(String ids) {
        int customerID = User.getInstance().getUserId();
        String voteScheduleId = String.valueOf(vote.getId());
        VoteApi.addBallotData(customerID, voteScheduleId, ids, new CallBack<String>() {
            @Override
            public void onWaiting() {
                super.onWaiting();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                int code = VotePaser.addBallotData(t);
                if (code == 0) {
                    ToastUtils.showToast("投票失败");
                } else if (code == 1) {
                    ToastUtils.showToast("投票成功");
                    // The accepted response may carry fresh totals and item percentages. When it
                    // does not parse, the old figures stay, but voting is still closed below.
                    Vote voteResult = VotePaser.addBallotDataSucc(t);
                    if (voteResult != null) {
                        vote.setTotal(voteResult.getTotal());
                        vote.setVoteItems(voteResult.getVoteItems());
                    }
                    // Closing the vote makes every rebound row hide its choices, show results and
                    // hide the submit button.
                    vote.setIsAllowVote(false);
                    topAdapter.update(vote);
                    adapter.setVote(vote);
                    adapter.notifyDataSetChanged();

                    int point = VotePaser.getPoints(t);
                    ToastUtils.showToastCustom(mContext.getString(R.string.vote_success),point);

                    // Picks the raffle source. A raffle id passed in from the intent wins, tagged
                    // as coming from the HD or LR source by isFromHD. Otherwise the vote's own
                    // draw raffle id is adopted with VOTE_SUC. With neither, both the source type
                    // and the raffle id stay 0.
                    int sourceType = 0;
                    if (raffleId > 0) {
                        sourceType = isFromHD ? ShakeType.HD_VOTE_SUC : ShakeType.LR_VOTE_SUC;
                    } else {
                        if (vote.getDrawRaffleId() > 0) {
                            sourceType = ShakeType.VOTE_SUC;
                            raffleId = vote.getDrawRaffleId();
                        }
                    }
                    // The dialog is opened only when the chance request reports success. Its
                    // positive button opens the raffle screen with the form value returned here
                    // and the chosen raffleId.
                    TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(mContext, raffleId, voteId, sourceType, new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean success, int form) {
                            if (success) {
                                TJAppProviderImplWrap.getInstance().openObtainRaffleDialogFromHuodongSignup(mContext, "恭喜您获得一次抽奖机会~", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                    }
                                }, new ObtainRaffleDialog.OnClickPositiveListener() {
                                    @Override
                                    public void onClickPositive() {
                                        TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext, form, raffleId, 0, "", 2, 2, raffleId);
                                    }
                                }, new ObtainRaffleDialog.OnClickCloseListener() {
                                    @Override
                                    public void onClickClose() {

                                    }
                                });
                            }
                        }

                    });

                } else if (code == 2) {
                    // Only the item rows are rebound here, which switches them to the results
                    // view; the top area is not updated.
                    ToastUtils.showToast("已经投过票");
                    vote.setIsAllowVote(false);
                    adapter.notifyDataSetChanged();
                }
            }

            // A network or request error gets the same toast as a code 0 refusal.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("投票失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Holds one vote item row: choice controls, title, optional image, and a result bar with its
     * percentage. The choice and result layouts are shown or hidden as a pair while binding.
     */
    class VoteItemViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup chooseLayout;
        public CheckBox checkBox;
        public RadioButton radioButton;
        public TextView text;
        public ImageView image;
        public ViewGroup resultLayout;
        public ProgressBar progressBar;
        public TextView percent;

        public VoteItemViewHolder(View itemView) {
            super(itemView);
            chooseLayout =  itemView.findViewById(R.id.vote_choose_layout);
            checkBox =  itemView.findViewById(R.id.vote_checkbox);
            radioButton =  itemView.findViewById(R.id.vote_radiobtn);
            text =  itemView.findViewById(R.id.vote_item_text);
            image =  itemView.findViewById(R.id.vote_item_image);
            resultLayout =  itemView.findViewById(R.id.vote_item_result_layout);
            progressBar = itemView.findViewById(R.id.vote_item_progress_bar);
            percent =  itemView.findViewById(R.id.vote_item_percent);
        }
    }

    /**
     * Renders one row per VoteItem and owns the user's current picks. For single-choice votes that
     * is a row position; for multiple-choice votes it is a set of positions. Picks are stored by
     * position and only mapped to item ids when the ballot is built, so they refer to indexes in
     * the current items list.
     */
    class VoteItemAdapter extends DelegateAdapter.Adapter<VoteItemViewHolder> {

        private int selectedItemPosition = -1;
        /**
         * Despite the name, this holds row positions, not item ids; getSelectedVoteItemIds turns
         * them into ids.
         */
        private HashSet<Integer> selectedItemIdsSet = new HashSet<Integer>();
        private List<VoteItem> items;
        private Vote vote;

        /**
         * A null vote leaves the previous items in place, but the vote field is still set to null.
         */
        public void setVote(Vote vote) {
            this.vote = vote;
            if (vote != null) {
                items = vote.getVoteItems();
            }
        }

        @Override
        public VoteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.tjvote_vote_item, parent, false);
            return new VoteItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(VoteItemViewHolder holder, int position) {
            // Assumes setVote has given a non-null vote, because binding also reads vote fields
            // further down.
            VoteItem item = items.get(position);
            holder.text.setText(item.getTitle());
            holder.progressBar.setProgress(item.getPercent());
            holder.percent.setText(item.getPercent() + "%");

            // Positions are stored as tags so that click listeners read the row they currently
            // belong to, even after a holder is recycled.
            holder.radioButton.setTag(position);
            holder.checkBox.setTag(position);

            // Rows without an image hide the ImageView entirely. Rows with one load it with a
            // placeholder for the empty, loading and failed states.
            if (!TextUtils.isEmpty(item.getImage())) {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageForEmptyUri(R.mipmap.tjbase_default_bg)
                        .showImageOnLoading(R.mipmap.tjbase_default_bg)
                        .showImageOnFail(R.mipmap.tjbase_default_bg).build();
                ImageLoaderInterface.imageLoader.displayImage(item.getImage(), holder.image, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // While loading, the view is sized to the default image's aspect ratio, so
                        // the row does not jump. On completion it is resized to the loaded
                        // bitmap's ratio.
                        int[] imgWidthHeight = new int[2];
                        ImageUtils.getImageWidthHeightFromRes(mContext, R.drawable.tjbase_item_default_img, imgWidthHeight);
                        ImageUtils.setImageViewRatio(mContext, (ImageView) view, imgWidthHeight[0], imgWidthHeight[1]);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ImageUtils.setImageViewRatio(mContext, (ImageView) view, loadedImage);
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }
                }, null);
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setTag(item.getImage());
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clickURL = (String) v.getTag();
                        ArrayList<String> allImagePath = vote.getAllVoteItemImgs();
                        int index = 0;
                        if (allImagePath != null && allImagePath.size() > 0) {
                            index = allImagePath.indexOf(clickURL);
                        }
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            } else {
                holder.image.setVisibility(View.GONE);
            }

            Drawable drawable;
            Resources resources = VoteFragment.this.getResources();
            // The first four rows each get their own bar drawable, and every row after that reuses
            // the first one.
            if (position == 0) {
                drawable = resources.getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(drawable);
            } else if (position == 1) {
                drawable = resources.getDrawable(R.drawable.vote_progressbar2);
                holder.progressBar.setProgressDrawable(drawable);
            } else if (position == 2) {
                drawable = resources.getDrawable(R.drawable.vote_progressbar3);
                holder.progressBar.setProgressDrawable(drawable);
            } else if (position == 3) {
                drawable = resources.getDrawable(R.drawable.vote_progressbar4);
                holder.progressBar.setProgressDrawable(drawable);
            } else {
                drawable = resources.getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(drawable);

            }
            // Multiple-choice votes use checkboxes and a position set; any other type uses radio
            // buttons and one position.
            if (vote.getType() == Vote.Type.multiple) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                // Default items are added to the selection each time this row binds, until the
                // user taps a checkbox.
                if (item.isDefault() && !isMultiChange) {
                    selectedItemIdsSet.add(position);
                }
                holder.checkBox.setTag(position);
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before the set is changed, so later rebinds stop re-adding default
                        // items, including one the user has just unchecked.
                        isMultiChange = true;
                        int pos = (int) v.getTag();
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            // A limit of 0 or below means no cap. With a limit of 3 and 3
                            // positions already picked, a fourth tap is rejected and its box is
                            // unchecked again.
                            if (vote.getMultiselectNumber() > 0 && selectedItemIdsSet.size() >= vote.getMultiselectNumber()) {
                                ToastUtils.showToast("最多可选" + vote.getMultiselectNumber() + "项");
                                checkBox.setChecked(false);
                                ClickTracker.trackViewOnClick(v);
                                return;
                            }
                            selectedItemIdsSet.add(pos);
                        } else {
                            selectedItemIdsSet.remove(pos);
                        }
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                // The checked state is always reset from the set, so recycled views never keep a
                // stale tick from another row.
                if (selectedItemIdsSet != null && selectedItemIdsSet.contains(position)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
                // Without the isSigleCHange guard, the notifyDataSetChanged after a tap would
                // rebind the default row and move the pick back onto it.
                if (item.isDefault() && !isSigleCHange) {
                    selectedItemPosition = position;
                }
                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSigleCHange = true;
                        // Every row is rebound so that the previously checked radio button clears,
                        // giving single selection across rows.
                        selectedItemPosition = (int) v.getTag();
                        notifyDataSetChanged();
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                if (position == selectedItemPosition) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
            }
            // Choices and the submit button are shown only while voting is open and the user has
            // not voted. In every other case the rows show results and the button is hidden.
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
         * 获取选择的投票项
         */
        public String getSelectedVoteItemIds() {
            // For single choice, a position of -1 or out of range maps to no item and gives an
            // empty string. For multiple choice, positions {0, 2} with item ids 11 and 15 give
            // "11,15", or "15,11", since HashSet order is not fixed.
            if (vote == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            if (vote.getType() == Vote.Type.single) {
                VoteItem item = getItem(selectedItemPosition);
                if (item != null) {
                    sb.append(String.valueOf(item.getItemId()));
                }
            } else {
                if (selectedItemIdsSet != null) {
                    Iterator<Integer> iterator = selectedItemIdsSet.iterator();
                    while (iterator.hasNext()) {
                        int i = iterator.next();
                        VoteItem item = getItem(i);
                        if (item != null) {
                            sb.append(String.valueOf(item.getItemId()));
                            sb.append(",");
                        }
                    }
                    // Drops the trailing comma, so "11," becomes "11"; an empty builder is left as
                    // is.
                    if (sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }
            }
            return sb.toString();
        }

        @Override
        public int getItemCount() {
            // Zero rows until a vote with items has been set.
            return items != null ? items.size() : 0;
        }

        public VoteItem getItem(int position) {
            // Returns null rather than throwing for -1, for any out-of-range position, or when
            // there are no items, so callers only need a null check.
            return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }
    }

}
