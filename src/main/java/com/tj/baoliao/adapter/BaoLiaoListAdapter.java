/*
 * Binds one reported-content list item per BaoLiaoListBean: author, text, time, address, a picture
 * grid or a video cover, an optional reply block, a like widget and an inline comment list. The
 * mode passed to the constructor selects the extras: the main list marks the signed-in user's own
 * unchecked posts, while any other mode shows an audit-status label instead. setEdit and
 * setFromRecommend change flags that convert reads, so they affect the rows bound after the call.
 * Tapping a row opens the detail screen with the bean's id and title, and the delete button hands
 * the row's current adapter position to the registered ItemDeleteCallBack.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.view.NineGridLayout;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All rows share the single layout tjbaoliao_item_main_list; what varies per row is only which
 * parts are shown and what they hold.
 */
public class BaoLiaoListAdapter extends BaseQuickAdapter<BaoLiaoListBean, BaseViewHolder> {

    /**
     * MAIN_LIST and MINE are the two mode values; convert tests only for MAIN_LIST, so any other
     * value, MINE included, takes the audit-label branch.
     */
    public static int MAIN_LIST = 1;
    Context context;
    public static int MINE = 2;
    /**
     * Defaults to MAIN_LIST but is always overwritten by the constructor argument.
     */
    private int type = MAIN_LIST;
    /**
     * When true, every bound row shows its delete view.
     */
    private boolean isEdit;
    /**
     * When true, the row's ll_top_comment section is hidden at the end of convert.
     */
    private boolean isFromRecommend;

    public boolean isFromRecommend() {
        return isFromRecommend;
    }

    public void setFromRecommend(boolean fromRecommend) {
        isFromRecommend = fromRecommend;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * The context kept here is the one passed to the detail-screen launch in the row click
     * listener; other bindings take their context from the item views.
     */
    public BaoLiaoListAdapter(Context mContext, int type, List<BaoLiaoListBean> beans) {
        super(R.layout.tjbaoliao_item_main_list, beans);
        this.context = mContext;
        this.type = type;
    }

    /**
     * Rebuilds the whole row on every bind, including fresh click listeners, a new LayoutManager
     * and a new comment adapter, so a recycled view keeps no state from its previous bean except
     * where a branch leaves a view untouched.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaoLiaoListBean content) {
        TextView title = helper.getView(R.id.baoliao_item_title);
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        TextView time = helper.getView(R.id.baoliao_item_time);
        TextView username = helper.getView(R.id.baoliao_item_username);
        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        ImageView iv_video = helper.getView(R.id.iv_video);
        TextView tv_myshow_audit = helper.getView(R.id.tv_myshow_audit);
        TopLayout tl_top = helper.getView(R.id.tl_top);
        View view_delete = helper.getView(R.id.view_delete);
        TextView tv_me = helper.getView(R.id.tv_me);
        LinearLayout ll_nine_container = helper.getView(R.id.ll_nine_container);
        ImageView userPhoto = helper.getView(R.id.baoliao_item_userphoto);
        TextView tv_baoliao_address = helper.getView(R.id.tv_baoliao_address);
        NineGridLayout layout_nine_grid = helper.getView(R.id.layout_nine_grid);
        LinearLayout ll_replay = helper.getView(R.id.ll_replay);
        TextView tv_replay_title = helper.getView(R.id.tv_replay_title);
        TextView tv_replay_content = helper.getView(R.id.tv_replay_content);
        ImageView iv_replay_photo = helper.getView(R.id.iv_replay_photo);
        // An empty or null reply hides the reply block; otherwise the header depends on
        // selfMediaFre: a self-media reply shows the channel logo and the channel name followed by
        // a fixed suffix, while a missing or non-self-media selfMediaFre shows the fixed
        // administrator label with no photo.
        String replayContent = content.getReplyContent();
        if (TextUtils.isEmpty(replayContent)) {
            ll_replay.setVisibility(View.GONE);
        } else {
            ll_replay.setVisibility(View.VISIBLE);
            BaoLiaoListBean.SelfMediaFreClass selfMediaFre = content.getSelfMediaFre();
            if (selfMediaFre != null) {

                if (selfMediaFre.isSelfMediaFre()) {
                    iv_replay_photo.setVisibility(View.VISIBLE);
                    String logoUrl = selfMediaFre.getLogoUrl();
                    String title1 = selfMediaFre.getSelfMediaFreChannelName();
                    GlideUtils.loadCircleImage(iv_replay_photo, logoUrl);
                    tv_replay_title.setText(title1 + "已回复：");
                    tv_replay_content.setText(replayContent);
                } else {
                    iv_replay_photo.setVisibility(View.GONE);
                    tv_replay_title.setText("管理员已回复：");
                    tv_replay_content.setText(replayContent);
                }
            } else {
                iv_replay_photo.setVisibility(View.GONE);
                tv_replay_title.setText("管理员已回复：");
                tv_replay_content.setText(replayContent);
            }

        }

        ImageView iv_video_tag = helper.getView(R.id.iv_baoliao_video_tag);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        RecyclerView myshow_comment_list = helper.getView(R.id.myshow_comment_list);
        ImageView iv_triangle = helper.getView(R.id.iv_triangle);
        // Both edit states set the visibility explicitly so that a recycled row never keeps the
        // delete view from its previous bind.
        if (isEdit) {
            view_delete.setVisibility(View.VISIBLE);
        } else {
            view_delete.setVisibility(View.GONE);
        }
        // The position is read at click time through getAdapterPosition rather than captured at
        // bind time, so it matches the row's current place after earlier items have been removed.
        view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.itemDelete(helper.getAdapterPosition());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        title.setText(content.getDescription());
        username.setText(content.getMemberNickname());
        time.setText(content.getPublishTime());
        List<BLPicBean> pictureUrlList = content.getPictureUrlList();
        // The grid container appears only for a non-empty picture list; the video branch further
        // down may still hide the grid inside it.
        if (pictureUrlList != null && pictureUrlList.size() > 0) {
            ll_nine_container.setVisibility(View.VISIBLE);
            layout_nine_grid.setUrlList(pictureUrlList);
        } else {
            ll_nine_container.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content.getMemberResourceUrl())) {
            GlideUtils.loadCircleImage(userPhoto, content.getMemberResourceUrl());
        }
        String address = content.getAddress();
        // Only the main list checks authorship: tv_me appears when a user is signed in (user id
        // above 0), the bean's memberId string equals that id (user 42 matches "42"), and the
        // status is STATUS_NOT_CHECK.
        if (type == MAIN_LIST) {
            int userId1 = User.getInstance().getUserId();
            if (userId1 > 0) {
                if (content.getMemberId().equals(userId1 + "") && content.getStatus() == BaoLiaoListBean.STATUS_NOT_CHECK) {
                    tv_me.setVisibility(View.VISIBLE);
                } else {
                    tv_me.setVisibility(View.GONE);
                }
            } else {
                tv_me.setVisibility(View.GONE);
            }

            // The audit label belongs to the other mode and is always hidden in the main list.
            tv_myshow_audit.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(address)) {
                helper.setGone(R.id.ll_address, false);
                tv_baoliao_address.setText(address);
            } else {
                helper.setGone(R.id.ll_address, true);
            }
        } else {
            if (!TextUtils.isEmpty(address)) {
                helper.setGone(R.id.ll_address, false);
                tv_baoliao_address.setText(address);
            } else {
                helper.setGone(R.id.ll_address, true);
            }
            // This local context shadows the field within this block only; the row click listener
            // below still uses the field.
            Context context = tv_baoliao_address.getContext();
            // Each of the three known statuses gets its own text and colour; any other status
            // hides the label.
            if (content.getStatus() == BaoLiaoListBean.STATUS_NOT_CHECK) {
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("未审核");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_0060c2));
            } else if (content.getStatus() == BaoLiaoListBean.STATUS_CHECKED) {
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("审核通过");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_00c284));
            } else if (content.getStatus() == BaoLiaoListBean.STATUS_FAILD_CHECK) {
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("审核未通过");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_d70c2a));
            } else {
                tv_myshow_audit.setVisibility(View.GONE);
            }
        }
        // The id is captured once and shared by the row click listener and the like widget's Top
        // data.
        int id = content.getId();

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRout.launchBaoLiaoDetialActivity(context, id, content.getTitle());
                ClickTracker.trackViewOnClick(v);
            }
        });


        // A video post shows the cover in rl_video and hides the picture grid, overriding the grid
        // visibility set earlier; the video tag icon stays hidden in both branches.
        boolean existStream = content.isIsExistStream();
        if (existStream) {

            iv_video_tag.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);
            layout_nine_grid.setVisibility(View.GONE);
            BLVideoBean streamInfo = content.getStreamInfo();

            //配置视频尺寸
            int videoWidth = streamInfo.getVideoWidth();
            int videoHeight = streamInfo.getVideoHeight();
            // Of each pair of setMaxHeight calls the second one is in effect, so a landscape video
            // such as 1920x1080 caps the cover at 150 and a portrait one at 200.
            if (videoWidth > videoHeight) {
                iv_video.setMaxHeight(200);
                iv_video.setMaxHeight(150);
                GlideUtils.loaderHanldeRoundImage(content.getStreamInfo().getSamplePicUrl(), iv_video);
            } else {
                iv_video.setMaxHeight(150);
                iv_video.setMaxHeight(200);
                GlideUtils.loaderHanldeRoundImage(content.getStreamInfo().getSamplePicUrl(), iv_video);
            }

        } else {
            iv_video_tag.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
            layout_nine_grid.setVisibility(View.VISIBLE);
        }

        // A positive count is shown as the number; zero or a negative value shows the fixed
        // comment label instead.
        int countComment = content.getCommentCount();
        if (countComment > 0) {
            tv_comment.setText(countComment + "");
        } else {
            tv_comment.setText("评论");
        }
        int countTop = content.getTopCount();
        // The like widget receives the content type BAOLIAO, the post id as a string, the like
        // count, the NORMAL state and the title, nickname and member id.
        tl_top.setTopData(new Top(TypeContent.BAOLIAO.value(), id + "", countTop, Top.NORMAL, content.getTitle(), content.getMemberNickname(), content.getMemberId()));
        //设置评论
        if (content.getCommentArr() != null && content.getCommentArr().size() > 0) {
            // When there are inline comments, a nested list is built from them and shown together
            // with the triangle pointer; otherwise both are hidden.
            ArrayList<CommentArrBean> commentArr = content.getCommentArr();
            Context context1 = iv_triangle.getContext();
            myshow_comment_list.setLayoutManager(new LinearLayoutManager(context1));
            myshow_comment_list.setAdapter(new BaoLiaoListCommentAdapter(context1, commentArr));
            myshow_comment_list.setVisibility(View.VISIBLE);
            iv_triangle.setVisibility(View.VISIBLE);
        } else {
            myshow_comment_list.setVisibility(View.GONE);
            iv_triangle.setVisibility(View.GONE);
        }
        // setGone hides the view when its flag is true, so rows shown from a recommendation source
        // lose the like and comment section.
        helper.setGone(R.id.ll_top_comment, isFromRecommend);

    }

    /**
     * Until a callback is set, taps on the delete view only report the click to the tracker.
     */
    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    private ItemDeleteCallBack callBack;

    /**
     * Receives the adapter position of the row whose delete view was tapped.
     */
    public interface ItemDeleteCallBack {
        void itemDelete(int position);
    }

}
