/*
 * Shows a list of report items in a RecyclerView, with one of two row layouts per item chosen from
 * its category. One is a full row with an audit label, a description with topic links, a media
 * area, likes, comments and share. The other is a compact row with a tagged title and one cover
 * image. onBindViewHolder sends full rows through initTitle, configImgAndVideo and the share and
 * delete handlers, and compact rows through configTouGaoHolder. Rows share the measured titleWidth
 * and the host's listeners, and each full holder gets an OrientationUtils on bind that is released
 * on recycle. Draft rows (status -1) can be deleted, which removes them from the backing list and
 * reports back through OnItemDeleteListener.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.baoliao.config.Config;
import com.tj.baoliao.database.DraftBaoLiao;
import com.tj.baoliao.database.OnDeleteListener;
import com.tj.baoliao.dialog.BaoLiaoHintDialog;
import com.tj.baoliao.topic.Topic;
import com.tj.baoliao.utils.BaoLiaoDraftHelper;
import com.tj.baoliao.utils.BaoLiaoHelper;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.baoliao.helper.BLTopHandler;
import com.zc.hubei_news.ui.baoliao.helper.BLZanStateCallback;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.topic.helper.TopicHelper;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.UserIdentityUtil;
import com.zc.hubei_news.videoview.QianChuanVideoCallback;
import com.zc.hubei_news.view.expland.SuffixTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter keeps the caller's list object rather than a copy, so the host and the draft-delete
 * handlers here both change the same list. The context must be an Activity, because every full row
 * casts it to one when it creates OrientationUtils.
 */
public class MyTabBaoliaoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BAOLIAO = 0;
    private static final int TYPE_TOUGAO = 1;
    /**
     * Used for resources, Glide, dialogs and navigation, and cast to Activity for
     * OrientationUtils.
     */
    private Context mContext;
    /**
     * The constructor replaces this initial empty list with the caller's list, which may be null;
     * getItemCount allows null, but getItem and binding do not.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> contentList = new ArrayList<>();
    private OnItemDeleteListener onItemDeleteListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Pixel width of a description view, measured once from the first full row that gets laid out
     * and then reused for every later row. It stays 0 until that first layout pass, which is why
     * initTitle checks for 0.
     */
    private int titleWidth;

    public MyTabBaoliaoListAdapter(Context context, List<BaoLiaoListResponse.DataBean.ListBean> contentList) {
        super();
        this.mContext = context;
        this.contentList = contentList;
    }

    /**
     * Plain positional lookup with no bounds or null check; an out-of-range position throws from
     * the list.
     */
    public BaoLiaoListResponse.DataBean.ListBean getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's category decides the layout: categories that Config treats as report
        // categories get the full row, and all others get the compact row.
        BaoLiaoListResponse.DataBean.ListBean content = getItem(position);
        return Config.isBaoLiaoByCategory(content.getCategoryId()) ? TYPE_BAOLIAO : TYPE_TOUGAO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout and holder class, so
        // onBindViewHolder can dispatch on the holder's class alone.
        if (viewType == TYPE_TOUGAO) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_looktougao_new_list_item, parent, false);
            return new TGViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_lookbaoliao_new_list_item, parent, false);
            return new BLViewHolder(view);
        }
    }

    /**
     * Needs titleWidth to be set already, because SuffixTextView is given that width before the
     * text so it can fit the text and place its suffix. Topic links open the topic detail page,
     * and a click anywhere else in the text or on the suffix goes to the item click listener with
     * the title view and the bound position.
     */
    private void initTitleByTitleWidth(final BLViewHolder holder, final BaoLiaoListResponse.DataBean.ListBean content, final int position) {
        holder.title.initWidth(titleWidth);
        String description = BaoLiaoHelper.handlerDescription(content.getDescription());
        holder.title.setOriginalText(TopicHelper.showTextWithTopic(description, content.getAssTopicList(),
                new TopicHelper.OnTopicClickListener() {
                    @Override
                    public void onTopicClick(Topic topic) {
                        OpenHandler.openTopicDetail(mContext, topic.getId());
                    }

                    @Override
                    public void onOtherClick() {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(holder.title, position);
                        }
                    }
                }));
        holder.title.setOnSuffixClickListener(new SuffixTextView.OnSuffixClickListener() {
            @Override
            public void onSuffixClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.title, position);
                }
            }
        });
    }

    private void initTitle(final BLViewHolder holder, final BaoLiaoListResponse.DataBean.ListBean content, final int position) {
        // An empty or null description hides the view and skips the width step, so no layout
        // listener is added for such rows.
        if (TextUtils.isEmpty(content.getDescription())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            // On the first bind nothing has been measured yet, so setting the text waits for the
            // next global layout. The listener removes itself first so that it runs only once,
            // then stores the measured width for all rows and finishes setting up this title.
            if (titleWidth == 0) {
                holder.title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        titleWidth = holder.title.getMeasuredWidth();
                        initTitleByTitleWidth(holder, content, position);
                    }
                });
            } else {
                initTitleByTitleWidth(holder, content, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Compact rows are bound fully in configTouGaoHolder and skip everything below.
        if (holder instanceof TGViewHolder) {
            configTouGaoHolder((TGViewHolder) holder, position);
            return;
        }
        final BLViewHolder bHolder = (BLViewHolder) holder;
        // A new OrientationUtils is made on every bind and disabled straight away, so the screen
        // only turns when the fullscreen callbacks in configSingVideo ask for it. onViewRecycled
        // releases it and sets it to null.
        bHolder.orientationUtils = new OrientationUtils((Activity) mContext, bHolder.gsyVideoPlayer);
        bHolder.orientationUtils.setEnable(false);
        bHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        final BaoLiaoListResponse.DataBean.ListBean content = contentList.get(position);
        // Hidden by default on every bind so a recycled holder doesn't keep a delete button from a
        // draft it showed before; only the draft case below shows it again.
        bHolder.deleteView.setVisibility(View.INVISIBLE);
        if (content != null) {
            bHolder.typeView.setVisibility(View.VISIBLE);
            Resources res = mContext.getResources();
            // Status codes map to labels and colours: 0 not reviewed, 1 approved, 2 rejected, 3
            // approval withdrawn, -1 draft. Any other value sets nothing, so the label keeps the
            // text and colour from the holder's last bind.
            if (content.getStatus() == 0) {
                bHolder.typeView.setText("未审核");
                bHolder.typeView.setTextColor(res.getColor(R.color.mbl_audit_not));
            } else if (content.getStatus() == 1) {
                bHolder.typeView.setText("审核通过");
                bHolder.typeView.setTextColor(res.getColor(R.color.mbl_audit_suceed));
            } else if (content.getStatus() == 2) {
                bHolder.typeView.setText("审核未通过");
                bHolder.typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));
            } else if (content.getStatus() == 3) {
                bHolder.typeView.setText("取消已通过审核");
                bHolder.typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));
            } else if (content.getStatus() == -1) {
                bHolder.typeView.setText("草稿");
                bHolder.typeView.setTextColor(res.getColor(R.color.mbl_draft));
                bHolder.deleteView.setVisibility(View.VISIBLE);
            }

            initTitle(bHolder, content, position);
            String memberNickname = content.getMemberNickname();
            bHolder.Uname.setText(memberNickname);
            // Falls back from the publish time to the creation time; if both are empty the time
            // view is hidden instead of showing blank text.
            String time = content.getPublishTime();
            if (TextUtils.isEmpty(time)) {
                time = content.getCreationTime();
            }
            bHolder.time.setText(time);
            bHolder.time.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);

            // Sets up the media area and returns the list the share handler takes its image from.
            // With several items, that list has already been reordered and trimmed to at most
            // nine.
            List<PictureBean> pictureBeans = configImgAndVideo(bHolder, content, position);

            GlideUtils.loaderHead(mContext, content.getMemberResourceUrl(), bHolder.photo);
            String address = content.getAddress();
            if (!TextUtils.isEmpty(address)) {
                bHolder.llAddress.setVisibility(View.VISIBLE);
                bHolder.tvBaoLiaoAddress.setText(address);
            } else {
                bHolder.llAddress.setVisibility(View.GONE);
            }
            // Like, comment and share controls are only shown for approved items (status 1).
            bHolder.layoutBottom.setVisibility(content.getStatus() == 1 ? View.VISIBLE : View.GONE);

            int topCount = content.getTopCount();
            // Any count of zero or below is shown as 0, so a negative value from the server never
            // shows up.
            if (topCount > 0) {
                bHolder.tvLikeNum.setText(topCount + "");
            } else {
                bHolder.tvLikeNum.setText("0");
            }
            // A Content object is built only to carry this item's id, like count, nickname and
            // fixed type settings into BLTopHandler through toTop. The callback shows the like
            // count again once the like request ends, whether or not it succeeded.
            final Content topContent = new Content();
            topContent.setContentType(16);
            topContent.setId(content.getId());
            topContent.setIsAllowComment(true);
            topContent.setLikeType("12");
            topContent.setTopCount(content.getTopCount());
            topContent.setEditor(content.getMemberNickname());
            BLTopHandler.easyTopBaoLiao(topContent.toTop(), bHolder.ivLike, bHolder.tvLikeNum, new BLZanStateCallback() {
                @Override
                public void onComplete(boolean isZan, boolean isSuccess, String msg) {
                    bHolder.tvLikeNum.setVisibility(View.VISIBLE);
                }
            });
            TopHandler.easyComment(content.getCommentCount(), bHolder.tvCommentCount);
            IdentityInfoBean identityInfo = content.getIdentityInfo();
            UserIdentityUtil.setUserIdentity(mContext, identityInfo, bHolder.ivUserLevel, false);

            // The identity label shows only when identification text is present; otherwise it is
            // hidden and cleared, so text from a recycled row cannot come back.
            if (identityInfo != null && !TextUtils.isEmpty(identityInfo.getIdentification())) {
                bHolder.userIdentity.setVisibility(View.VISIBLE);
                bHolder.userIdentity.setText(identityInfo.getIdentification());
            } else {
                bHolder.userIdentity.setVisibility(View.GONE);
                bHolder.userIdentity.setText("");
            }

            // The share payload is built when the button is clicked, not at bind time. It uses the
            // item's share URL, a fixed title, the description (empty string if missing) as
            // subtitle, and an image picked by getShareImg from the list returned by
            // configImgAndVideo.
            bHolder.llBaoLiaoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewBaoLiaoShare newBaoLiaoShare = new NewBaoLiaoShare();
                    newBaoLiaoShare.setId(content.getId());
                    newBaoLiaoShare.setContentType(16);
                    newBaoLiaoShare.setShareUrl(content.getShareUrl());
                    newBaoLiaoShare.setShareTitle("报料");
                    String description = content.getDescription();
                    newBaoLiaoShare.setShareSubTitle(StringUtil.isEmpty(description) ? "" : description);
                    String shareImg = getShareImg(pictureBeans);
                    newBaoLiaoShare.setShareImg(shareImg);
                    OpenHandler.openShareDialog(mContext, newBaoLiaoShare, ShareItem.getSimpleShareList());
                    ClickTracker.trackViewOnClick(v);
                }
            });

            // The confirm dialog shows for any row whose delete button is visible, but only drafts
            // (status -1) are really deleted. For other statuses confirming only records the
            // dialog click.
            bHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    new BaoLiaoHintDialog(mContext)
                            .setMessage("确认删除此条报料？")
                            .setCancel("不删除", null)
                            .setConfirm("删除此条", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (content.getStatus() == -1) {
                                        DraftBaoLiao draftBaoLiao = new DraftBaoLiao();
                                        draftBaoLiao.setID(content.getId());
                                        // The local draft is deleted by id. The list entry is
                                        // removed only in the onDelete callback, using the
                                        // position captured at bind time; the whole list is then
                                        // refreshed and the host is told which position was
                                        // removed.
                                        BaoLiaoDraftHelper.delete(view.getContext(), draftBaoLiao, new OnDeleteListener() {
                                            @Override
                                            public void onDelete() {
                                                contentList.remove(position);
                                                notifyDataSetChanged();
                                                if (onItemDeleteListener != null) {
                                                    onItemDeleteListener.onItemDelete(view, position);
                                                }
                                            }
                                        });
                                    }
                                    ClickTracker.trackDialog(dialog, which);
                                }
                            })
                            .show();
                    ClickTracker.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Compact rows show no media player, likes or share, just the status label, author, time, one
     * cover image and a title with a rounded tag in front.
     */
    private void configTouGaoHolder(final TGViewHolder holder, final int position) {
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        final BaoLiaoListResponse.DataBean.ListBean content = contentList.get(position);

        // The title view's current text size, in pixels, is passed in so the tag's corner radius
        // grows with the font.
        holder.title.setText(buildTouGaoTitle(content.getContentTitle(), holder.title.getTextSize()));
        holder.deleteView.setVisibility(View.INVISIBLE);
        Resources res = mContext.getResources();
        holder.typeView.setVisibility(View.VISIBLE);
        // A non-empty receive list overrides the status, showing the 已取稿 label in the approved
        // colour. In that case the delete button stays hidden even for a draft.
        if (CollectionUtils.isNotEmpty(content.getReceiveList())) {
            holder.typeView.setText("已取稿");
            holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_suceed));
        } else {
            if (content.getStatus() == 0) {
                holder.typeView.setText("未审核");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_not));
            } else if (content.getStatus() == 1) {
                holder.typeView.setText("审核通过");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_suceed));
            } else if (content.getStatus() == 2) {
                holder.typeView.setText("审核未通过");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));
            } else if (content.getStatus() == 3) {
                holder.typeView.setText("取消已通过审核");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));
            } else if (content.getStatus() == -1) {
                holder.typeView.setText("草稿");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_draft));
                holder.deleteView.setVisibility(View.VISIBLE);
            }
        }

        String memberNickname = content.getMemberNickname();
        holder.Uname.setText(memberNickname);
        String time = content.getPublishTime();
        if (TextUtils.isEmpty(time)) {
            time = content.getCreationTime();
        }
        holder.time.setText(time);
        holder.time.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderHead(mContext, content.getMemberResourceUrl(), holder.photo);
        // Missing pictures give a null URL. The Glide request still pending on the view is cleared
        // before the default background is set, so a late load from an earlier bind cannot replace
        // it.
        String imgUrl = getTouGaoImgUrl(content);
        if (TextUtils.isEmpty(imgUrl)) {
            GlideApp.with(mContext).clear(holder.ivImage);
            holder.ivImage.setImageResource(R.mipmap.common_default_bg);
        } else {
            GlideUtils.loaderImageWithBaoliao(mContext, imgUrl, holder.ivImage);
        }
        IdentityInfoBean identityInfo = content.getIdentityInfo();
        UserIdentityUtil.setUserIdentity(mContext, identityInfo, holder.ivUserLevel, false);

        if (identityInfo != null && !TextUtils.isEmpty(identityInfo.getIdentification())) {
            holder.userIdentity.setVisibility(View.VISIBLE);
            holder.userIdentity.setText(identityInfo.getIdentification());
        } else {
            holder.userIdentity.setVisibility(View.GONE);
            holder.userIdentity.setText("");
        }
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                new BaoLiaoHintDialog(mContext)
                        .setMessage("确认删除此条投稿？")
                        .setCancel("不删除", null)
                        .setConfirm("删除此条", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (content.getStatus() == -1) {
                                    DraftBaoLiao draftBaoLiao = new DraftBaoLiao();
                                    draftBaoLiao.setID(content.getId());
                                    BaoLiaoDraftHelper.delete(view.getContext(), draftBaoLiao, new OnDeleteListener() {
                                        @Override
                                        public void onDelete() {
                                            contentList.remove(position);
                                            notifyDataSetChanged();
                                            if (onItemDeleteListener != null) {
                                                onItemDeleteListener.onItemDelete(view, position);
                                            }
                                        }
                                    });
                                }
                                ClickTracker.trackDialog(dialog, which);
                            }
                        })
                        .show();
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    /**
     * Builds the compact row title as a padded 投稿 label drawn on a rounded main-colour background
     * in white, at a fixed 14dp size, then one plain space and the title if there is one. With an
     * empty title the result is just the label and the space.
     */
    private CharSequence buildTouGaoTitle(String contentTitle, float textSize) {
        SpannableString spanBg = new SpannableString("  投稿  ");
        int bgColor = mContext.getResources().getColor(R.color.main_color);
        RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(bgColor, Color.WHITE, 0, (int) textSize);
        // Both spans cover the whole label, spaces included, so the rounded background also spans
        // the two leading and two trailing spaces.
        spanBg.setSpan(span, 0, spanBg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBg.setSpan(new AbsoluteSizeSpan(14, true), 0, spanBg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(spanBg).append(" ");
        if (!TextUtils.isEmpty(contentTitle)) {
            ssb.append(contentTitle);
        }
        return ssb;
    }

    /**
     * Picks the cover for a compact row: the first entry of type 1 if any, otherwise the first of
     * type 2. For [type 2 A, type 1 B, type 1 C] it returns B; for [type 2 A] it returns A; a null
     * or empty list gives null, and the caller then shows the default background.
     */
    private String getTouGaoImgUrl(BaoLiaoListResponse.DataBean.ListBean content) {
        List<PictureBean> pictureUrlList = content.getPictureUrlList();
        if (pictureUrlList == null || pictureUrlList.isEmpty()) {
            return null;
        }
        String videoImgUrl = null;
        String imgUrl = null;
        for (PictureBean pictureBean : pictureUrlList) {
            // The isEmpty checks keep the first URL of each type; a later entry of the same type
            // can only take the slot if the earlier one had an empty URL.
            if (pictureBean.getType() == 2 && TextUtils.isEmpty(videoImgUrl)) {
                videoImgUrl = pictureBean.getPicUrl();
            } else if (pictureBean.getType() == 1 && TextUtils.isEmpty(imgUrl)) {
                imgUrl = pictureBean.getPicUrl();
            }
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        return videoImgUrl;
    }

    /**
     * Only the first entry is used. A type 2 entry's URL goes through
     * GlideUtils.getImgWithBaoliao, and any other type's URL is used as is. A null or empty list
     * gives an empty string, not null.
     */
    private String getShareImg(List<PictureBean> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        PictureBean bean = list.get(0);
        if (bean.getType() == 2) {
            return GlideUtils.getImgWithBaoliao(bean.getPicUrl());
        }
        return bean.getPicUrl();
    }

    /**
     * Picks one of three media layouts from the number of entries: one video gives the inline
     * player, one image gives a single sized picture, and two or more give a three-column grid. No
     * entries hides the whole container.
     */
    private List<PictureBean> configImgAndVideo(BLViewHolder bHolder, BaoLiaoListResponse.DataBean.ListBean content, int position) {
        // The container's tag marks which item the pending single-image load belongs to. Clearing
        // it on every bind makes any callback from an earlier bind of this holder fail the check
        // in onResourceReady.
        bHolder.flImgVideoContainer.setTag(null);
        List<PictureBean> pictureList = content.getPictureUrlList();
        if (pictureList != null && !pictureList.isEmpty()) {
            bHolder.flImgVideoContainer.setVisibility(View.VISIBLE);
            if (pictureList.size() == 1) {
                PictureBean pictureBean = pictureList.get(0);
                final String picUrl = pictureBean.getPicUrl();
                // 视频
                if (pictureBean.getType() == 2) {
                    // mRecyclerView
                    bHolder.mRecyclerView.setVisibility(View.GONE);
                    // The grid adapter is dropped along with hiding the grid, so a recycled holder
                    // doesn't keep another item's photo adapter.
                    bHolder.mRecyclerView.setAdapter(null);
                    // ivSingleImg
                    bHolder.ivSingleImg.setVisibility(View.GONE);
                    // rlSingleVideo
                    bHolder.rlSingleVideo.setVisibility(View.VISIBLE);
                    configSingVideo(bHolder, picUrl, content, position);
                } else {
                    // mRecyclerView
                    bHolder.mRecyclerView.setVisibility(View.GONE);
                    bHolder.mRecyclerView.setAdapter(null);
                    // rlSingleVideo
                    bHolder.rlSingleVideo.setVisibility(View.GONE);

                    // The single image stays hidden until the image's size is known, so a recycled
                    // holder never shows an old picture at the wrong size.
                    bHolder.ivSingleImg.setVisibility(View.GONE);
                    bHolder.flImgVideoContainer.setTag(content);

                    // This low-resolution thumbnail load is only used to read the image's
                    // proportions; the displayed image is loaded again into ivSingleImg by
                    // GlideUtils once the size is set.
                    Glide.with(mContext).load(picUrl)
                            .thumbnail(0.1f)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // Identity check against the item bound now: if the holder was
                                    // rebound to something else before this load finished, the
                                    // result is ignored.
                                    if (bHolder.flImgVideoContainer.getTag() != content) {
                                        return;
                                    }
                                    // Wider than tall (ratio above 1) gives a landscape 4:3 box;
                                    // square or taller gives a portrait 3:4 box. An 800×600 image
                                    // has ratio 1.33, so the width becomes dp_250 in pixels and
                                    // the height three quarters of it; if that width were 500 px
                                    // the height would be 375. A 600×800 image gets width dp_245
                                    // and height width × 4/3, so 490 px would give 653 px after
                                    // truncation.
                                    float ratio = resource.getIntrinsicWidth() * 1f / resource.getIntrinsicHeight();
                                    if (ratio > 1) {
                                        ViewGroup.LayoutParams layoutParams = bHolder.ivSingleImg.getLayoutParams();
                                        layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_250);
                                        layoutParams.height = layoutParams.width * 3 / 4;
                                        bHolder.ivSingleImg.setLayoutParams(layoutParams);
                                        // The tag was matched to this item above. This keeps the
                                        // image from reappearing after the holder was rebound to
                                        // a video or grid row.
                                        if (bHolder.flImgVideoContainer.getTag() != null) {
                                            bHolder.ivSingleImg.setVisibility(View.VISIBLE);
                                        }
                                        GlideUtils.loaderImageWithBaoliao(mContext, picUrl, bHolder.ivSingleImg);
                                    } else {
                                        ViewGroup.LayoutParams layoutParams = bHolder.ivSingleImg.getLayoutParams();
                                        layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_245);
                                        layoutParams.height = (int) (layoutParams.width * 4f / 3);
                                        bHolder.ivSingleImg.setLayoutParams(layoutParams);
                                        if (bHolder.flImgVideoContainer.getTag() != null) {
                                            bHolder.ivSingleImg.setVisibility(View.VISIBLE);
                                        }
                                        GlideUtils.loaderImageWithBaoliao(mContext, picUrl, bHolder.ivSingleImg);
                                    }
                                }
                            });
                    // Tapping the single image opens the image viewer with only this URL, starting
                    // at index 0.
                    bHolder.ivSingleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> urls = new ArrayList<String>();
                            urls.add(picUrl);
                            OpenHandler.openImagesActivity(mContext, urls, 0);
                            ClickTracker.trackViewOnClick(v);
                        }
                    });

                }
                return pictureList;
            } else {
                // Moves the first video to the end and caps the list at nine entries. This
                // reorders the item's own picture list in place, so a later rebind sees the new
                // order.
                final List<PictureBean> showPictureList = getShowPictureList(pictureList);
                // recycleview
                bHolder.mRecyclerView.setVisibility(View.VISIBLE);
                // rlSingleVideo
                bHolder.rlSingleVideo.setVisibility(View.GONE);
                // ivSingleImg
                bHolder.ivSingleImg.setVisibility(View.GONE);
                // Only non-video URLs are collected, in grid order, so the viewer pages through
                // images without videos.
                final ArrayList<String> imageList = getImagList(showPictureList);

                // A new layout manager and PhotoAdapter are created on every bind, so the grid
                // always shows this item's entries.
                bHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                PhotoAdapter adapter = new PhotoAdapter(mContext, showPictureList, showPictureList.size());
                bHolder.mRecyclerView.setAdapter(adapter);
                adapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        // Grid positions index showPictureList. An image's place in imageList is
                        // looked up by its URL, since videos may still sit between images.
                        PictureBean pictureBean = showPictureList.get(position);
                        if (pictureBean.getType() == 2) {
                            OpenHandler.openVideoPlayer(mContext, "", pictureBean.getPicUrl(), true);
                        } else {
                            // If two images share a URL, indexOf returns the first one's index, so
                            // the viewer opens at that image.
                            OpenHandler.openImagesActivity(mContext, imageList, imageList.indexOf(pictureBean.getPicUrl()));
                        }
                    }
                });
                return showPictureList;
            }
        } else {
            bHolder.flImgVideoContainer.setVisibility(View.GONE);
            return pictureList;
        }
    }

    /**
     * Sets up the holder's reused option builder for this item's video URL and builds it onto the
     * player. It also adds the play and play-out reports, fullscreen handling, a mobile-data
     * confirmation before starting, and item-click forwarding from the thumbnail.
     */
    private void configSingVideo(final BLViewHolder bHolder, final String picUrl,
                                 final BaoLiaoListResponse.DataBean.ListBean content, final int position) {
        // The thumbnail view is the holder's own JImageView, made in the constructor; the same
        // image URL is loaded into it as the video's cover.
        GlideUtils.loaderImageWithBaoliao(mContext, picUrl, bHolder.imageView);
        // Android allows a view only one parent. The player took this view on an earlier build, so
        // it must be detached before the builder gives it to the player again.
        if (bHolder.imageView.getParent() != null) {
            ((ViewGroup) bHolder.imageView.getParent()).removeView(bHolder.imageView);
        }
        Map<String, String> mMapHeadData = new HashMap<String, String>();
        mMapHeadData.put("ee", "33");
        bHolder.gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(bHolder.imageView)
                .setUrl(picUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(BLViewHolder.TAG)
                .setMapHeadData(mMapHeadData)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setPlayPosition(position)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setAutoFullWithSize(true)
                .setVideoAllCallBack(new QianChuanVideoCallback() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        bHolder.gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    protected void onVideoPlay() {
                        // The play and play-out reports send the item id, the report content type
                        // and the current player's duration; play-out sends the duration as both
                        // values.
                        if (content != null) {
                            QianChuanBPHelper.videoPlay(content.getId(), Content.Type.BAO_LIAO.value(),
                                    bHolder.gsyVideoPlayer.getCurrentPlayer().getDuration(), false, "", "", "",
                                    "", "", 0L);
                        }
                    }

                    @Override
                    protected void onVideoOut() {
                        if (content != null) {
                            QianChuanBPHelper.videoPlayOut(content.getId(), Content.Type.BAO_LIAO.value(),
                                    bHolder.gsyVideoPlayer.getCurrentPlayer().getDuration(),
                                    bHolder.gsyVideoPlayer.getCurrentPlayer().getDuration(), "", "", "", 0L);
                        }
                    }

                    // 退出全屏
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //竖屏的切换代码
                        if (bHolder.orientationUtils != null) {
                            bHolder.orientationUtils.backToProtVideo();
                        }
                    }

                    // 进入全屏
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //横屏的切换代码
                        if (bHolder.orientationUtils != null) {
                            bHolder.orientationUtils.resolveByClick();
                        }
                    }
                })
                .build(bHolder.gsyVideoPlayer);
        bHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        bHolder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The fullscreen button is handled here and opens a window fullscreen player through
        // resolveFullBtn.
        bHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(bHolder.gsyVideoPlayer);
                ClickTracker.trackViewOnClick(v);
            }
        });

        GSYBaseVideoPlayer currentPlayer = bHolder.gsyVideoPlayer.getCurrentPlayer();
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        };
        bHolder.gsyVideoPlayer.setNeedShowWifiTip(false);
        // Starting playback checks Utils.isCanMobileNetPlay first. If it returns false, a
        // confirmation dialog appears, and confirming starts the player and sets the allow-play
        // flag in ConfigKeep; cancelling does nothing.
        bHolder.gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isCanMobileNetPlay(mContext)) {
                    bHolder.gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int type) {
                            if (bHolder.gsyVideoPlayer != null) {
                                bHolder.gsyVideoPlayer.startPlayLogic();
                            }
                            ConfigKeep.setAllowPlay(true);
                        }

                        @Override
                        public void cancle() {  }
                    });
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        // A tap on the thumbnail, outside the start button, opens the item like any other tap on
        // the row.
        currentPlayer.getThumbImageViewLayout().setOnClickListener(clickListener);
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Example: for [I1, V, I2] the first video moves to the end, giving [I1, I2, V]. For ten
     * entries with a video first, the result is I1…I9 and the video is cut by the nine-entry cap.
     * A list without videos is returned unchanged and uncapped. Any list that is cut is a subList
     * view of the item's list.
     */
    private List<PictureBean> getShowPictureList(List<PictureBean> pictureList) {
        if (pictureList == null) {
            return new ArrayList<>();
        }
        int typeVideoIndex = indexVideoType(pictureList);
        if (typeVideoIndex == -1) {
            return pictureList;
        }
        PictureBean videoPictureBean = pictureList.get(typeVideoIndex);
        pictureList.remove(typeVideoIndex);
        pictureList.add(videoPictureBean);
        return pictureList.size() > 9 ? pictureList.subList(0, 9) : pictureList;
    }

    /**
     * Returns the index of the first entry of type 2, or -1 if there is none; only that first
     * video is moved by getShowPictureList.
     */
    private int indexVideoType(List<PictureBean> picList) {
        for (int i = 0; i < picList.size(); i++) {
            PictureBean pictureBean = picList.get(i);
            if (pictureBean.getType() == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps every entry not of type 2, in order, so its indexes match the viewer's pages but not
     * always the grid positions.
     */
    private ArrayList<String> getImagList(List<PictureBean> urlList) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            PictureBean bean = urlList.get(i);
            if (bean.getType() != 2) {
                imageUrls.add(bean.getPicUrl());
            }
        }
        return imageUrls;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, though getItem would throw on it.
        return contentList == null ? 0 : contentList.size();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BLViewHolder) {
            ((BLViewHolder) holder).onRecycled();
        }
    }

    /**
     * Called after a draft is deleted and the list has been refreshed, with the position the row
     * had when it was bound.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(View v, int position);
    }

    /**
     * Shared by row taps, title taps, suffix taps and video thumbnail taps; the view passed is
     * whichever one was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }

    /**
     * Holds the full row's views plus per-holder objects that are reused on every bind: a video
     * option builder, a thumbnail view that is not in the layout, and an OrientationUtils that
     * lasts from bind to recycle.
     */
    public static class BLViewHolder extends RecyclerView.ViewHolder {
        /**
         * Passed to the player builder as its play tag, together with the bound position.
         */
        public static final String TAG = "BLViewHolder";
        public View deleteView;
        public TextView tvLikeNum;
        public LinearLayout imgLayout;
        public SuffixTextView title;
        public TextView time;
        public ImageView photo;
        public ImageView ivLike;
        public LinearLayout llLike;
        public LinearLayout llRoot;
        public TextView userIdentity;
        public ImageView ivUserLevel;
        public RelativeLayout rlSingleVideo;
        private FrameLayout flImgVideoContainer;
        private ImageView ivSingleImg;
        public VodVideoPlayer gsyVideoPlayer;
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        private JImageView imageView;
        private RecyclerView mRecyclerView;
        private OrientationUtils orientationUtils;
        private LinearLayout llBaoLiaoShare;
        private TextView tvCommentCount;
        private RelativeLayout layoutBottom;
        private TextView typeView;
        public TextView Uname;
        private LinearLayout llAddress;
        public TextView tvBaoLiaoAddress;

        public BLViewHolder(View convertView) {
            super(convertView);
            deleteView = convertView.findViewById(R.id.baoliao_item_delete);
            layoutBottom = convertView.findViewById(R.id.baoliao_layout_operate);
            llAddress = convertView.findViewById(R.id.line_address);
            userIdentity = (TextView) convertView.findViewById(R.id.baoliao_item_identity);
            tvLikeNum = (TextView) convertView.findViewById(R.id.tv_baoliao_praise);
            mRecyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
            tvBaoLiaoAddress = convertView.findViewById(R.id.tv_baoliao_address);
            imgLayout = (LinearLayout) convertView.findViewById(R.id.baoliao_item_image_layout);
            photo = (ImageView) convertView.findViewById(R.id.baoliao_item_userphoto);
            title = (SuffixTextView) convertView.findViewById(R.id.baoliao_item_title);
            llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
            time = (TextView) convertView.findViewById(R.id.baoliao_item_time);
            Uname = convertView.findViewById(R.id.baoliao_item_username);
            llLike = (LinearLayout) convertView.findViewById(R.id.ll_baoliao_praise);
            ivLike = (ImageView) convertView.findViewById(R.id.iv_baoliao_praise);
            ivUserLevel = (ImageView) convertView.findViewById(R.id.iv_study_user);
            flImgVideoContainer = (FrameLayout) convertView.findViewById(R.id.fl_img_video_container);
            ivSingleImg = (ImageView) convertView.findViewById(R.id.iv_single_img);
            rlSingleVideo = (RelativeLayout) convertView.findViewById(R.id.rl_single_video);
            gsyVideoPlayer = (VodVideoPlayer) convertView.findViewById(R.id.vvp_single_video);
            llBaoLiaoShare = (LinearLayout) convertView.findViewById(R.id.ll_baoliao_share);
            tvCommentCount = (TextView) convertView.findViewById(R.id.tv_baoliao_comment);
            typeView = (TextView) convertView.findViewById(R.id.mybaoliao_type);
            // Made in code, not from the layout; configSingVideo attaches it to the player as its
            // thumbnail and detaches it before each rebuild.
            imageView = new JImageView(convertView.getContext());
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }

        /**
         * Disables orientation handling, releases its listener and sets it to null, so the
         * fullscreen callbacks of this holder's player do nothing until the next bind.
         */
        protected void onRecycled() {
            if (this.orientationUtils != null) {
                this.orientationUtils.setEnable(false);
                this.orientationUtils.releaseListener();
                this.orientationUtils = null;
            }
        }
    }

    /**
     * Views for the compact row, looked up once from the contribution layout. Its delete button
     * and status label use the same ids as the full row's.
     */
    public static class TGViewHolder extends RecyclerView.ViewHolder {
        public View deleteView;
        public ImageView ivImage;
        public TextView title;
        public TextView time;
        public ImageView photo;
        public LinearLayout llRoot;
        public TextView userIdentity;
        public ImageView ivUserLevel;
        private TextView typeView;
        public TextView Uname;

        public TGViewHolder(View convertView) {
            super(convertView);
            deleteView = convertView.findViewById(R.id.baoliao_item_delete);
            userIdentity = (TextView) convertView.findViewById(R.id.baoliao_item_identity);
            photo = (ImageView) convertView.findViewById(R.id.baoliao_item_userphoto);
            title = (TextView) convertView.findViewById(R.id.baoliao_item_title);
            llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
            time = (TextView) convertView.findViewById(R.id.baoliao_item_time);
            Uname = convertView.findViewById(R.id.baoliao_item_username);
            ivUserLevel = (ImageView) convertView.findViewById(R.id.iv_study_user);
            typeView = (TextView) convertView.findViewById(R.id.mybaoliao_type);
            ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
        }
    }

    /**
     * A ReplacementSpan that draws its text in a rounded rectangle of the given colour, as wide as
     * the text plus padding on each side and as tall as the line.
     */
    public static class RoundBackgroundColorSpan extends ReplacementSpan {
        private final int bgColor;
        private final int textColor;
        private final int padding;
        private final int radius;

        public RoundBackgroundColorSpan(int bgColor, int textColor, int padding, int radius) {
            this.bgColor = bgColor;
            this.textColor = textColor;
            this.padding = padding;
            this.radius = radius;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The reserved width is the text width plus padding on both sides. The font metrics
            // are left unchanged, so the span doesn't change the line height.
            return (int) (paint.measureText(text, start, end) + 2 * padding);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Width is worked out the same way as in getSize, so the background fills the space
            // reserved for the span. The rectangle runs from the line's top to its bottom, and the
            // radius is used for both corner axes.
            float width = paint.measureText(text, start, end) + padding * 2;
            paint.setColor(bgColor);
            RectF rectF = new RectF(x, top, x + width, bottom);
            canvas.drawRoundRect(rectF, radius, radius, paint);

            Paint.FontMetrics fm = paint.getFontMetrics();
            // Centres the text vertically in the line. With top 0, bottom 40, ascent −30 and
            // descent 8, delta = 20 − (−22 / 2) = 31, so the baseline is 31 and the glyphs run
            // from 1 to 39.
            float delta = (bottom - top) / 2f - (fm.ascent + fm.descent) / 2;
            float baseline = top + delta;
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + padding, baseline, paint);
        }
    }
}
