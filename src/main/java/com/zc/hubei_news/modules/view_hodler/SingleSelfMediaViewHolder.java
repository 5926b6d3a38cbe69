/*
 * Binds a self-media block: one account's avatar and name, a swipeable pager of its items, and a
 * follow button. setContent reads only the first entry of the content's media array. Tapping the
 * account row opens its detail screen. Tapping the follow button sends logged-out users to the
 * login screen, and otherwise toggles the follow through MediaSubHandler. The follow state lives
 * on the MediaJsonArrayBean: bindSubscribeState draws it on bind, and doSubscribeOrCancle writes
 * the new state back to the bean, redraws the button and posts a MediaSubEvent.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lzf.easyfloat.utils.DisplayUtils;
import com.tj.tjbase.NoDoubleClickListener;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.MultipleSelfMediaPagerAdapter;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleSelfMediaViewHolder extends RecyclerView.ViewHolder {

    private JImageView selfMediaAvatar;
    private JTextView tvSource;
    private LinearLayout mLlSelfMedia;
    private ViewPager mViewPager;
    private JTextView mSubStateTv;

    /**
     * Views are found once here and reused on every bind.
     */
    public SingleSelfMediaViewHolder(View view) {
        super(view);
        mLlSelfMedia = view.findViewById(R.id.ll_self_media);
        selfMediaAvatar = view.findViewById(R.id.self_media_avatar);
        tvSource = view.findViewById(R.id.tv_source);
        mSubStateTv = view.findViewById(R.id.sub_state_tv);
        mViewPager = view.findViewById(R.id.viewpager);
    }

    public void setContent(Content content, final Context context) {
        SelfMediaJsonBean selfMediaJsonBean = content.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArray = selfMediaJsonBean.getMediaJsonArray();
        // With an empty array the views are cleared and the listeners removed, so a recycled holder
        // shows nothing from its previous item.
        if (mediaJsonArray.size() > 0) {
            // Only index 0 is shown, even when the array holds several accounts.
            final SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean = mediaJsonArray.get(0);
            tvSource.setText(mediaJsonArrayBean.getName());
            //头像
            GlideUtils.loaderCircleHead(context, mediaJsonArrayBean.getLconImagePath(), selfMediaAvatar);
            GrayUitls.setGray(selfMediaAvatar);

            mLlSelfMedia.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    //公众号详情界面
                    OpenHandler.openMediaDetail(context, mediaJsonArrayBean.getId());
                }
            });

            List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> selfMediaListJson
                    = mediaJsonArrayBean.getSelfMediaListJson();

            if (selfMediaListJson.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                int screenWidth = ScreenUtils.getScreenWidth(context);
                // The pager gets a 16:9 height over the screen width minus 40dp. For example, a
                // 1080px screen where 40dp is 120px gives (1080 - 120) * 9 / 16 = 540px. Its
                // layout params are replaced on each bind.
                int height = (screenWidth - DisplayUtils.INSTANCE.dp2px(context, 40)) * 9 / 16;
                mViewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                // Two pages are kept on each side of the current one, with a 10dp gap between
                // pages.
                mViewPager.setOffscreenPageLimit(2);
                mViewPager.setPageMargin(DisplayUtils.INSTANCE.dp2px(context, 10));

                MultipleSelfMediaPagerAdapter adapter = new MultipleSelfMediaPagerAdapter(context, selfMediaListJson);
                mViewPager.setAdapter(adapter);
            } else {
                mViewPager.setVisibility(View.GONE);
            }

            // Any value other than 1 is drawn as not followed.
            int subState = mediaJsonArrayBean.getIsSubscribe();
            mSubStateTv.setVisibility(View.VISIBLE);
            bindSubscribeState(subState,context);
            //关注和取消关注
            mSubStateTv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The follow call runs only for a logged-in user; a logged-out tap only starts
                    // the login activity.
                    if (!User.isAlreadyLogined()) {
                        context.startActivity(new Intent(context, UserLoginActivity.class));
                    } else {
                        doSubscribeOrCancle(mediaJsonArrayBean, context);
                    }
                }
            });
        } else {
            tvSource.setText("");
            selfMediaAvatar.setImageDrawable(null);
            mLlSelfMedia.setOnClickListener(null);
            mViewPager.setAdapter(null);
            mViewPager.setVisibility(View.GONE);
            mSubStateTv.setVisibility(View.GONE);
            mSubStateTv.setOnClickListener(null);
        }
    }

    /**
     * State 1 shows the followed text on common_round_media_gery_sub with base_subtitle_color
     * text. Any other value shows the follow prompt on common_round_media_red_sub with main_color
     * text.
     */
    private void bindSubscribeState(int subState, Context context) {
        if (subState == 1) {
            mSubStateTv.setText("已关注");
            mSubStateTv.setBackgroundResource(R.drawable.common_round_media_gery_sub);
            mSubStateTv.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
        } else {
            mSubStateTv.setText("+关注");
            mSubStateTv.setBackgroundResource(R.drawable.common_round_media_red_sub);
            mSubStateTv.setTextColor(context.getResources().getColor(R.color.main_color));
        }
    }

    /**
     * The result arrives through the callback, and nothing changes unless hasSubscribed is true.
     * Then state 1 marks the bean and the button as followed, and any other state as not followed,
     * using the same styles as bindSubscribeState. Writing the state into the bean keeps the
     * button correct when the holder is bound again from the same data.
     */
    private void doSubscribeOrCancle(final SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean, final Context context) {
        MediaSubHandler.isSubscribe(mediaJsonArrayBean.getId(), mediaJsonArrayBean.getName(),
                new CallbackInterface1() {
                    @Override
                    public void onComplete(boolean hasSubscribed, int state) {
                        if (hasSubscribed) {
                            if (state == 1) {
                                mediaJsonArrayBean.setIsSubscribe(1);
                                mSubStateTv.setText("已关注");
                                mSubStateTv.setBackgroundResource(R.drawable.common_round_media_gery_sub);
                                mSubStateTv.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));

                            } else {
                                mediaJsonArrayBean.setIsSubscribe(0);
                                mSubStateTv.setText("+关注");
                                mSubStateTv.setBackgroundResource(R.drawable.common_round_media_red_sub);
                                mSubStateTv.setTextColor(context.getResources().getColor(R.color.main_color));
                            }
                            // The event carrying the new state is posted on the default EventBus
                            // after both a follow and an unfollow.
                            EventBus.getDefault().post(new MediaSubEvent(state));
                        }
                    }
                });
    }


}
