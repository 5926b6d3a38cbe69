/*
 * Shows a rotating "24-hour hot" ranking inside a list row, three entries per marquee page, with a
 * button that opens the full hot-list screen. setContent takes the entries from the bound Content
 * and pads the list so its length is a multiple of three. It then deals the entries round-robin
 * into three equal lists and hands the first list to a MarqueeLayoutAdapter. That adapter reads
 * the other two lists at the same position to fill each page's second and third slots. The views
 * are injected in the constructor, so setContent can only run after construction.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HoursHotListBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.special.NewTwentyFourHourHotActivity;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Row holder whose three fields are bound by id from the row view during construction; setContent
 * re-binds everything on each call.
 */
public class TwentyFourHourHotListViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;

    @ViewInject(R.id.rl_more)
    RelativeLayout mRlMore;

    @ViewInject(R.id.tv_title)
    JTextView mTvTitle;

    /**
     * The xUtils injection fills the annotated fields, which stay null until it has run.
     */
    public TwentyFourHourHotListViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content mContent, final Context mContext) {
        // The "more" area always opens the full hot-list screen, then records the click for
        // analytics.
        mRlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext,NewTwentyFourHourHotActivity.class));
                ClickTracker.trackViewOnClick(view);
            }
        });
        FontScaleUtil.setFontScaleStandardSize(mTvTitle);
        // The ranking comes from the hot-list bean carried by the bound Content; ranks shown later
        // are positions in this original list.
        List<HoursHotListBean.RollShowTopLstBean> rollShowTopLst = mContent.getHoursHotListBean().getRollShowTopLst();
        List<HoursHotListBean.RollShowTopLstBean> rollShowTemp = new ArrayList<>();
        // A length that is not a multiple of three is tripled, which makes it one: with 4 entries
        // A B C D the working list becomes 12 long (A B C D A B C D A B C D). An empty list is 0
        // mod 3, so it stays empty and takes the else branch below.
        if (rollShowTopLst.size() % 3 != 0) {
            rollShowTemp.addAll(rollShowTopLst);
            rollShowTemp.addAll(rollShowTopLst);
            rollShowTemp.addAll(rollShowTopLst);
        } else {
            rollShowTemp.addAll(rollShowTopLst);
        }
        List<HoursHotListBean.RollShowTopLstBean> styleFlashArraysOne = new ArrayList<>();
        List<HoursHotListBean.RollShowTopLstBean> styleFlashArraysTwo = new ArrayList<>();
        List<HoursHotListBean.RollShowTopLstBean> styleFlashArraysThree = new ArrayList<>();
        if (rollShowTemp.size() > 0) {
            for (int i = 0; i < rollShowTemp.size(); i++) {
                // Round-robin dealing: element i goes to list i % 3. With the 12-item example,
                // list one is A D C B, list two is B A D C and list three is C B A D, giving pages
                // (A,B,C), (D,A,B), (C,D,A), (B,C,D). The three lists always end up the same
                // length.
                int index = i % 3;
                if (index == 0) {
                    styleFlashArraysOne.add(rollShowTemp.get(i));
                } else if (index == 1) {
                    styleFlashArraysTwo.add(rollShowTemp.get(i));
                } else {
                    styleFlashArraysThree.add(rollShowTemp.get(i));
                }
            }
            // The adapter's item count comes from list one. Each marquee page inflates
            // item_twenty_four_hot and shows the elements at the same index in all three lists.
            MarqueeLayoutAdapter mMarqueeLayoutAdapter = new MarqueeLayoutAdapter<HoursHotListBean.RollShowTopLstBean>(styleFlashArraysOne) {
                @Override
                public void initView(View view, final int pos, final HoursHotListBean.RollShowTopLstBean item) {
                    LinearLayout layout1 = view.findViewById(R.id.layout1);
                    LinearLayout layout2 = view.findViewById(R.id.layout2);
                    LinearLayout layout3 = view.findViewById(R.id.layout3);


                    JTextView topNumOne = view.findViewById(R.id.tv_rank1);
                    JImageView imgIconOne = view.findViewById(R.id.iv_photo1);
                    TextView itemTitleOne = view.findViewById(R.id.tv_title1);

                    JTextView topNumTwo = view.findViewById(R.id.tv_rank2);
                    JImageView imgIconTwo = view.findViewById(R.id.iv_photo2);
                    TextView itemTitleTwo = view.findViewById(R.id.tv_title2);

                    JTextView topNumThree = view.findViewById(R.id.tv_rank3);
                    JImageView imgIconThree = view.findViewById(R.id.iv_photo3);
                    TextView itemTitleThree = view.findViewById(R.id.tv_title3);
                    // pos indexes list one, and lists two and three are read with the same pos;
                    // this stays in range because the dealing made all three lists equal in
                    // length.
                    final HoursHotListBean.RollShowTopLstBean contontOne = styleFlashArraysOne.get(pos);
                    itemTitleOne.setText(contontOne.getContentTitle() + "");
                    // indexOf returns the first match in the original list, so a repeated copy
                    // from the tripling shows its entry's real rank. In the example, the second A
                    // still shows 1.
                    topNumOne.setText(rollShowTopLst.indexOf(contontOne) + 1 + "");
                    GlideUtils.loaderGifORImage(mContext, contontOne.getPicUrl(), imgIconOne);
                    // A tap builds a minimal Content from the entry's id, content id and type,
                    // with both flags set to 0, and passes it to OpenHandler to open the article.
                    // It then records the click.
                    layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int contentType = contontOne.getContentType();
                            int id = contontOne.getId();
                            int contonetId = contontOne.getContentId();
                            Content content = new Content();
                            content.setId(id);
                            content.setContentId(contonetId);
                            content.setFromFlag(0);
                            content.setIsSpecialContent(0);
                            content.setContentType(contentType);
                            OpenHandler.openContent(mContext, content);
                            ClickTracker.trackViewOnClick(v);
                        }
                    });
                    // Second slot of the page, filled and wired exactly like the first, from list
                    // two.
                    final HoursHotListBean.RollShowTopLstBean conTentTwo = styleFlashArraysTwo.get(pos);
                    itemTitleTwo.setText(conTentTwo.getContentTitle() + "");
                    topNumTwo.setText(rollShowTopLst.indexOf(conTentTwo) + 1 + "");
                    GlideUtils.loaderGifORImage(mContext, conTentTwo.getPicUrl(), imgIconTwo);
                    layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int contentType = conTentTwo.getContentType();
                            int id = conTentTwo.getId();
                            int contonetId = conTentTwo.getContentId();
                            Content content = new Content();
                            content.setId(id);
                            content.setContentId(contonetId);
                            content.setFromFlag(0);
                            content.setIsSpecialContent(0);
                            content.setContentType(contentType);
                            OpenHandler.openContent(mContext, content);
                            ClickTracker.trackViewOnClick(v);
                        }
                    });
                    // Third slot, from list three; its handler builds its own local Content, which
                    // shadows the setContent parameter.
                    final HoursHotListBean.RollShowTopLstBean conTentThree = styleFlashArraysThree.get(pos);
                    itemTitleThree.setText(conTentThree.getContentTitle() + "");
                    topNumThree.setText(rollShowTopLst.indexOf(conTentThree) + 1 + "");
                    GlideUtils.loaderGifORImage(mContext, conTentThree.getPicUrl(), imgIconThree);
                    layout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int contentType = conTentThree.getContentType();
                            int id = conTentThree.getId();
                            int contonetId = conTentThree.getContentId();
                            Content mContent = new Content();
                            mContent.setId(id);
                            mContent.setContentId(contonetId);
                            mContent.setFromFlag(0);
                            mContent.setIsSpecialContent(0);
                            mContent.setContentType(contentType);
                            OpenHandler.openContent(mContext, mContent);
                            ClickTracker.trackViewOnClick(v);
                        }
                    });
                }

                @Override
                public int getItemLayoutId() {
                    return R.layout.item_twenty_four_hot;
                }
            };
            // A new adapter is attached on every bind, so a recycled holder drops the previous
            // row's pages before the marquee restarts.
            mMarqueeLayout.setAdapter(mMarqueeLayoutAdapter);
            mMarqueeLayout.start();
        } else {
            // No entries: the previous content's marquee is stopped and cleared.
            mMarqueeLayout.stop();
            mMarqueeLayout.setAdapter(null);
        }
    }
}
