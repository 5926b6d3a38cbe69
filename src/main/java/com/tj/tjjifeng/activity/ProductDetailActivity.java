/*
 * Displays one points-mall product, fetched again on every resume using the id passed in the
 * launching intent. A successful response fills the text rows and the image banner, and sends the
 * HTML detail into a WebView that was preloaded with a local template page. The redeem button is
 * then set by a chain of checks: purchase limit, publish state, end time, stock, start time and
 * user score. The first check that fails recolours the button, sets its text and returns. Only
 * when every check passes does a tap lead to phone binding or to OrderCommitActivity with the
 * product.
 */
package com.tj.tjjifeng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.android.material.tabs.TabLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.view.RatioImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/*
 * 名称： 商品详情
 */
public class ProductDetailActivity extends JBaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView back;
    private TextView title,product_name, integral,remain;
    private TextView merchantName, deliveryType,conversionExplain,go_change;
    private LinearLayout layoutChangeTime;
    private LinearLayoutCompat layoutConversionExplain;
    private TextView productChangeTime;
    private WebView web_detail;
    /**
     * Local asset page loaded once into web_detail. invokeJs later calls its setContent function
     * on it to insert the product detail.
     */
    public static final String huodong_template_uri = "file:///android_asset/activityContent.html";
    /**
     * Null until the first successful response, then replaced on every resume. The redeem click
     * reads it when tapped.
     */
    private Product product;
    /**
     * Read in initView from the "commodityId" extra, defaulting to 0 when that extra is absent,
     * and sent as-is in the detail request.
     */
    private int commodityId;
    /**
     * Static, so every instance of this screen shares it. initView rewrites both slots each time
     * it runs.
     */
    public static final String[] tabTitles = new String[2];
    private RelativeLayout loading_layout;
    private ConvenientBanner convenientBanner;
    private TextView tv_banner_num_indicator;
    private RoundedCornerLayout layoutBanner;
    private ImageView ivSaleOut;

    /**
     * Factory for banner pages. Each page gets its own TopItemHolder with its own image view.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_integral_product_detail;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    @Override
    protected void onResume() {
        // Fetching here instead of once at creation means stock, limits and the score-based button
        // state are rebuilt after coming back from another screen.
        super.onResume();
        getCommodityDetailed();
    }

    /**
     * Requests the detail for commodityId. onSuccess does all the UI work inside the callback, and
     * onFinished hides the loading overlay after success and after error alike.
     */
    private void getCommodityDetailed(){
        JiFengApi.getCommodityDetailed(commodityId,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                product = JifenParser.getCommodityDetailed(s);
                // The parsed id is overwritten with the requested id, so the Product handed to the
                // order screen carries the id this screen was opened with.
                product.setId(ProductDetailActivity.this.commodityId);
                // Sent to the page as one single-quoted JavaScript argument, after escapeJs has
                // escaped it.
                invokeJs("setContent", product.getDetail());

                initTopPics();
                product_name.setText(product.getName());
                // For example, a price of 500 shows "500", and a remain of 3 shows "剩余3个".
                integral.setText(String.format("%d", product.getPrice()));
                remain.setText(String.format("剩余%d个", product.getRemain()));
                merchantName.setText(product.getMerchantName());
                // Only delivery type 1 is shown as pickup (自提). Every other value is shown as
                // express delivery (快递).
                deliveryType.setText(product.getDeliveryType() == 1 ? "自提" : "快递");
                conversionExplain.setText(product.getConversionExplain());
                if (TextUtils.isEmpty(product.getConversionExplain())) {
                    layoutConversionExplain.setVisibility(View.GONE);
                } else {
                    layoutConversionExplain.setVisibility(View.VISIBLE);
                }
                // Time text cases: with no start and no end the row is hidden and "永久有效" is set
                // anyway. With only an end E it reads "E 截止", and with only a start S it reads "自
                // S 起". With both it reads "S 至", a line break, then E.
                String startTime = product.getConversionStartTime();
                String endTime = product.getConversionEndTime();
                String strDuration = "";
                if (TextUtils.isEmpty(startTime)) {
                    layoutChangeTime.setVisibility(TextUtils.isEmpty(endTime) ? View.GONE : View.VISIBLE);
                    strDuration = TextUtils.isEmpty(endTime) ? "永久有效" : String.format("%s 截止", endTime);
                } else {
                    layoutChangeTime.setVisibility(View.VISIBLE);
                    strDuration = TextUtils.isEmpty(endTime) ? String.format("自 %s 起", startTime) : String.format("%s 至 \r\n%s", startTime, endTime);
                }
                productChangeTime.setText(strDuration);

                // The purchase-limit check runs first, so an over-limit product shows "超出限购次数"
                // even if it is also unpublished or sold out.
                if(!product.canConversion()){
                    go_change.setBackgroundResource(R.drawable.common_bg_btn_grey);
                    go_change.setText("超出限购次数");
                    go_change.setOnClickListener(null);
                }else{
                    // Only publish value 2 counts as on sale. Every greyed branch also clears the
                    // click listener, so an action set on an earlier resume cannot fire.
                    if (product.getPublish() != 2){
                        go_change.setBackgroundResource(R.drawable.common_bg_btn_grey);
                        go_change.setText("已下架");
                        go_change.setOnClickListener(null);
                        return;
                    }

                    // 结束时间判断
                    if (product.getConverEndTime() > 0 && System.currentTimeMillis() > product.getConverEndTime()) {
                        // Reached only when an end time above zero exists and has passed. It is
                        // compared with System.currentTimeMillis, so it is in epoch milliseconds.
                        go_change.setBackgroundResource(R.drawable.common_bg_btn_grey);
                        go_change.setText("已结束");
                        go_change.setOnClickListener(null);
                        return;
                    }

                    // Stock is checked after the end time, so a product that has both ended and
                    // sold out shows "已结束".
                    if (product.getRemain() <= 0) {
                        go_change.setBackgroundResource(R.drawable.common_bg_btn_grey);
                        go_change.setText("已兑完");
                        go_change.setOnClickListener(null);
                        return;
                    }
                    // 开始时间判断
                    if (product.getConverStartTime() > 0 && System.currentTimeMillis() < product.getConverStartTime()) {
                        // A start time still in the future gets an orange background instead of
                        // grey, but still has no click action.
                        go_change.setBackgroundResource(R.drawable.common_bg_btn_orange);
                        go_change.setText("未开始");
                        go_change.setOnClickListener(null);
                        return;
                    }

                    //判断是否大于用户积分
                    if (product.getPrice() > User.getInstance().getScore()) {
                        // The comparison is strict: a price of 500 with a score of 300 lands here,
                        // while a score of exactly 500 passes. Here the button leads to the
                        // user-score screen instead of ordering.
                        go_change.setBackgroundResource(R.drawable.common_bg_btn_red);
                        go_change.setText("积分不够，去做任务");
                        go_change.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TJAppProviderImplWrap.getInstance().handleOpenUserScoreActivity(ProductDetailActivity.this);
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        return;
                    }

                    // Every check passed, so the button can start an order.
                    go_change.setBackgroundResource(R.drawable.common_bg_btn_red);
                    go_change.setText("立即兑换");
                    go_change.setOnClickListener(v -> {
                        // An unbound phone opens the binding screen and does not place the order.
                        // The user has to tap again afterwards.
                        if (!User.getInstance().isBindPhone()) {
                            TJAppProviderImplWrap.getInstance().launchBindPhone(ProductDetailActivity.this);
                            ClickTracker.trackViewOnClick(v);
                            return;
                        }

                        if (product != null) {
                            // The whole product is passed as the "product" extra. The next screen
                            // gets its id from the requested commodityId set above.
                            Intent intent = new Intent(ProductDetailActivity.this, OrderCommitActivity.class);
                            intent.putExtra("product", product);
                            startActivity(intent);
                        }
                        ClickTracker.trackViewOnClick(v);
                    });

                }


            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Only a toast is shown; the views and button keep whatever the last successful
                // response set.
                Toast.makeText(ProductDetailActivity.this, "商品详情加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                loading_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Binds views, prepares the WebView and reads commodityId. getCommodityDetailed uses that
     * field directly, so it has to be set before the request runs.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.base_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.base_tablayout);
        go_change = (TextView) findViewById(R.id.go_change);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        back = (ImageView) findViewById(R.id.back);
        convenientBanner = findViewById(R.id.convenientBanner);

        layoutBanner = findViewById(R.id.layout_banner);
        tv_banner_num_indicator = findViewById(R.id.tv_banner_num_indicator);
        product_name = (TextView) findViewById(R.id.product_detail_name);
        integral = (TextView) findViewById(R.id.product_detail_integral);
        remain =(TextView)findViewById(R.id.product_detail_remain);
        merchantName = findViewById(R.id.product_detail_merchantName);
        deliveryType = findViewById(R.id.product_detail_deliveryType);
        web_detail = findViewById(R.id.product_detail_web_detail);
        conversionExplain = findViewById(R.id.product_detail_conversion_explain);
        layoutConversionExplain = findViewById(R.id.layout_conversion_explain);
        ivSaleOut = findViewById(R.id.iv_sale_out);
        layoutChangeTime = findViewById(R.id.ll_change_time);
        productChangeTime = findViewById(R.id.product_detail_change_time);

        initWebDetail();

        back.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        title.setText("商品详情");
        commodityId = getIntent().getIntExtra("commodityId", 0);

        tabTitles[0] = "基本信息";
        tabTitles[1] = "商品详情";
    }


    /**
     * JavaScript must be on for the "javascript:" URLs built by invokeJs to run. Pinch zoom works
     * without on-screen controls, and the layout is a single column fitted to the screen. The
     * template is loaded only here.
     */
    private void initWebDetail() {
        WebSettings webseting = web_detail.getSettings();
        webseting.setJavaScriptEnabled(true);
        web_detail.setWebViewClient(new MyWebViewClient());
        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(true);
        webseting.setDisplayZoomControls(false);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webseting.setLoadWithOverviewMode(true);
        web_detail.loadUrl(huodong_template_uri);
    }

    /**
     * shouldOverrideUrlLoading returns true, which cancels every navigation the page starts
     * itself, such as a tapped link, so the template page stays loaded.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            new AlphaAnimation(1.0f, 0.0f).setDuration(500);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    /**
     * Builds and loads "javascript:action('p1','p2')". Each parameter goes through String.valueOf,
     * so null becomes 'null'. It is then escaped, single-quoted and followed by a comma. For
     * example, invokeJs("setContent", "it's") loads javascript:setContent('it\'s'), and no
     * parameters give javascript:setContent(). An empty action does nothing.
     */
    public void invokeJs(final String action, final Object... params) {
        // 在UI线程中执行
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action))
                    return;

                StringBuffer buf = new StringBuffer("javascript:" + action + "(");
                StringBuffer Params = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        Params.append("'" + escapeJs(String.valueOf(params[i])) + "',");
                    }
                }
                if (!TextUtils.isEmpty(Params.toString())) {
                    // Drops the trailing comma left by the loop. It is skipped when there were no
                    // parameters, because deleting from an empty buffer would fail.
                    buf.append(Params.deleteCharAt(Params.length() - 1));
                }
                buf.append(")");
                if (web_detail != null) {
                    String invokeJs = buf.toString();
                    web_detail.loadUrl(invokeJs);
                }
            }

        });

    }

    // 转义参数，使其可安全放入单引号包裹的 JS 字符串中
    private static String escapeJs(String value) {
        // Backslashes are doubled first. Otherwise the backslashes added by the later replacements
        // would be doubled again. For example, a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * A null or empty picture list becomes one empty-string entry, so the banner always has a
     * page. With more than one picture, the counter starts at "1/size", the banner loops and turns
     * every 3000 ms. Both branches make the built-in dots transparent, so the counter text is the
     * only visible position cue.
     */
    private void initTopPics() {
        List<String> topPics = product.getPics();
        if (topPics == null) {
            topPics = new ArrayList<>();
        }

        if (topPics.isEmpty()){
            topPics.add("");
        }

        layoutBanner.setVisibility(View.VISIBLE);
        final int size = topPics.size();
        if (size > 1) {
            tv_banner_num_indicator.setText(String.format("%d/%d", 1, size));
            tv_banner_num_indicator.setVisibility(View.VISIBLE);

            convenientBanner.startTurning(3000);
            convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
            convenientBanner.setCanLoop(true);
        } else {
            tv_banner_num_indicator.setVisibility(View.GONE);
            convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
            convenientBanner.setCanLoop(false);
        }
        convenientBanner.setPages(cbViewHolderCreator, topPics);
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        convenientBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based; for example, the third of three pictures shows "3/3".
                tv_banner_num_indicator.setText(String.format("%d/%d", position + 1, size));
            }
        });
    }

    /**
     * One banner page: createView makes a centre-cropped RatioImageView with equal horizontal and
     * vertical weights, and UpdateUI loads the page's URL into it through GlideUtils.
     */
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<String>, ImageLoaderInterface {

        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(1);
            image.setVerticalWeight(1);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtils.loadImage(image, data, "options");
        }
    }
}
