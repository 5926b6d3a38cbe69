/*
 * Shows a topic ("special") as a row of horizontal column tabs above a ViewPager of per-column
 * card pages, behind a blurred and grayed background image. getData loads the topic and derives
 * the starting column index. It then builds the tab adapter and the pager adapter, whose selection
 * state stays in sync through the shared Column chosen flags and curColumnId. The pages' fragments
 * and the pager both call showBgImg, which accepts only requests for the current column. Analytics
 * events are reported on load, resume and stop, with load time taken from startTime/endTime and
 * stay time from inTime/outTime.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.special.adapter.FlyCardTitleAdapter;
import com.zc.hubei_news.ui.special.adapter.FlyCardViewPagerAdapter;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.List;

import org.xutils.common.Callback;

public class SpecialFlyCardActivity extends JBaseActivity implements View.OnClickListener {

    private Context context;
    /**
     * endTime and startTime bracket the topic request, so endTime - startTime is the load duration
     * sent with the "in" event; onStop zeroes both.
     */
    private long endTime;
    private long startTime;
    /**
     * inTime is reset on every onResume and outTime is set in onStop, so outTime - inTime is the
     * time spent in the most recent visible period.
     */
    private long inTime;
    private long outTime;
    private ViewPager viewPager;
    private ViewGroup rootView;       //顶层父布局
    private BlurView blurView;      //高斯模糊


    /**
     * -1 means no column was requested, and initColumnIndex then falls back to the first column.
     */
    private int columnId = -1;
    private int specialId;
    private int fromFlag;
    private String requestId;
    private ImageView image;
    private JTextView tvSpecialName;
    private RecyclerView rcyFlyCard;
    private FlyCardTitleAdapter flyCardTitleAdapter;
    private FlyCardViewPagerAdapter viewPagerAdapter;
    private Special special;
    private List<Column> columns;
    /**
     * Background requests for any other column are dropped by showBgImg, so only the visible page
     * sets the image.
     */
    private int curColumnId;//当前顶部导航ID


    @Override
    protected int getLayout() {
        return R.layout.activity_special_fly_card;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(R.color.tjbase_transparent)).init();
    }

    @Override
    protected void initEventAndData() {
        inTime = System.currentTimeMillis();
        // specialId defaults to 0 and fromFlag defaults to 0 when the intent lacks them; both are
        // passed on to the request and to the analytics calls.
        specialId = getIntent().getIntExtra("specialId", 0);
        requestId = getIntent().getStringExtra("requestId");
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        columnId = getIntent().getIntExtra("columnId", -1);//跳转到用户选中的分类号

        initView();
    }

    public void initView() {
        rootView = findViewById(R.id.root_view);
        blurView = findViewById(R.id.blur_view);
        // The blur samples rootView's content through RenderScript at radius 5, so the image
        // placed under it shows blurred.
        blurView.setupWith(rootView, getBlurAlgorithm())
                .setBlurRadius(5);

        image = findViewById(R.id.image);
        tvSpecialName = findViewById(R.id.tv_special_name);//专题名字
        rcyFlyCard = findViewById(R.id.rcy_fly_card);//顶部导航栏
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyFlyCard.setLayoutManager(manager);

        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each column's chosen flag is set to match the swiped-to page before the tab
                // adapter redraws, so exactly one tab is highlighted.
                for (int i = 0; i < columns.size(); i++) {
                    Column col = columns.get(i);
                    col.setChosen(i == position);
                }
                curColumnId = columns.get(position).getId();
                if (flyCardTitleAdapter != null) {
                    flyCardTitleAdapter.notifyDataSetChanged();
                }

                //导航跟随滚动并切换背景图层
                rcyFlyCard.scrollToPosition(position);
                // The page's image URL is used only when the topic has no fixed background URL.
                showBgImg(curColumnId, viewPagerAdapter.getImageUrl(position));
            }
        });

        context = this;
        getData();
    }

    //获取模糊算法
    private BlurAlgorithm getBlurAlgorithm() {
        return new RenderScriptBlur(this);
    }

    private void showTabs() {
        flyCardTitleAdapter = new FlyCardTitleAdapter(context, columns);
        rcyFlyCard.setAdapter(flyCardTitleAdapter);
        // A tab tap repeats the page-selection steps; setCurrentItem may also fire onPageSelected,
        // which repeats the same updates harmlessly.
        flyCardTitleAdapter.setOnItemClickListener(new FlyCardTitleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                for (int i = 0; i < columns.size(); i++) {
                    Column col = columns.get(i);
                    col.setChosen(i == position);
                }
                curColumnId = columns.get(position).getId();
                viewPager.setCurrentItem(position);//跟随点击切换
                flyCardTitleAdapter.notifyDataSetChanged();
                showBgImg(curColumnId, viewPagerAdapter.getImageUrl(position));
            }
        });
    }

    private void showContents(int index) {
        viewPagerAdapter = new FlyCardViewPagerAdapter(getSupportFragmentManager(), columns, specialId);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeping every column's page alive means each fragment loads once and is not recreated
        // when swiping back; 3 is used when there are no columns.
        viewPager.setOffscreenPageLimit(columns == null || columns.isEmpty() ? 3 : columns.size());
        // Index 0 is already the pager's default, and -1 (no columns) must not be passed to
        // setCurrentItem.
        if (index > 0) {//优先显示到用户选中的分类
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Maps the requested columnId to a pager position. For example, with column ids [11, 22, 33],
     * columnId 22 gives 1, while -1 or the unknown 99 both give 0; -1 is returned only when there
     * are no columns.
     */
    private int initColumnIndex() {
        if (columns == null || columns.isEmpty()) {//栏目为空
            return -1;
        }
        if (columnId <= 0) {
            return 0;
        }
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getId() == columnId) {
                return i;
            }
        }
        return 0;
    }

    public void getData() {
        startTime = System.currentTimeMillis();
        try {
            Api.getSpecialContentById(specialId, fromFlag, 20, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    endTime = System.currentTimeMillis();
                    // When parsing yields null, nothing is shown and no error message appears;
                    // only request failures reach onError.
                    special = JsonParser.getSpecialContentById(result);
                    if (special != null) {
                        BuryingPointHelper.view(specialId, requestId);
                        tvSpecialName.setText(special.getTitle());
                        columns = special.getColumns();
                        //初始化ColumnIndex
                        int index = initColumnIndex();
                        // The initial column is flagged chosen before showTabs builds the adapter,
                        // so the first tab drawing already highlights it.
                        if (index >= 0) {
                            Column col = columns.get(index);
                            col.setChosen(true);
                            curColumnId = col.getId();
                        }

                        showTabs();
                        showContents(index);

                        // The first "in" event is sent here, because onResume skips reporting
                        // while special is still null.
                        QianChuanFun("in");

                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示背景图层
     *
     * @param columnId 顶部导航id
     * @param imgUrl   图片url
     */
    public void showBgImg(int columnId, String imgUrl) {
        //校验当前columnId
        if (columnId != this.curColumnId) {
            return;
        }
        // The topic's own background URL takes priority. The caller's imgUrl is used only when it
        // is empty, and with neither, the image is cleared so a previous column's picture does not
        // linger.
        String defaultImgUrl = special.getModeFkBgColorUrl();
        if (TextUtils.isEmpty(defaultImgUrl) && (this.curColumnId == columnId)) {
            defaultImgUrl = imgUrl;
        }
        if (TextUtils.isEmpty(defaultImgUrl)) {
            GlideApp.with(context).clear(image);
            image.setImageDrawable(null);
            return;
        }
        GlideUtils.loaderGifORImageNoHolder(context, defaultImgUrl, image);
        GrayUitls.setGray(image);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
        // Each time the screen returns to the foreground, another "in" event is sent; its load
        // duration is 0 after a previous onStop has zeroed the timers.
        if (special != null) {
            QianChuanFun("in");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        outTime = System.currentTimeMillis();
        if (special != null) {
            // The timers are zeroed so that later "in" events do not report the original load time
            // again.
            startTime = 0L;
            endTime = 0L;
            QianChuanFun("out");
        }
    }


    /**
     * Any behaviorType other than "in" is reported as "out". Both events carry the topic's editor,
     * content and channel fields, with an empty fourth argument.
     */
    private void QianChuanFun(String behaviorType) {
        if (special == null) {
            return;
        }
        if (behaviorType.equals("in")) {
            QianChuanBPHelper.contentDetailIn(special.getEditorId(), special.getEditor(), special.getContentId(), "", special.getContentType(), endTime - startTime, special.getChannelName(), fromFlag);
        } else {
            QianChuanBPHelper.contentDetailOut(special.getEditorId(), special.getEditor(), special.getContentId(), "", special.getContentType(), outTime - inTime, false, special.getChannelName(), fromFlag);
        }
    }
}
