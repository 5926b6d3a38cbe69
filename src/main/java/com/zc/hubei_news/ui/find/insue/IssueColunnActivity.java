/*
 * Shows the categories of one posting type (house, job or second-hand) as tabs over a ViewPager.
 * The type comes from the "type" extra and sets the title, the category request and the extra
 * passed on to the publish screen. The categories from MMSApi.listCategoryByType go to
 * IssueColumnAdapter, and the loading overlay is removed when the request finishes. The publish
 * button opens IssuePublishActivity for a logged-in user and the login screen otherwise.
 */
package com.zc.hubei_news.ui.find.insue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.find.insue.adapter.IssueColumnAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 *  描述：发布信息栏目类
 */
@ContentView(R.layout.activity_issue_colunn)
public class IssueColunnActivity extends BaseActivity {
    /**
     * Intent extra key; AttentionFragment sends the same "type" key, and it is forwarded to
     * IssuePublishActivity.
     */
    public static final String TYPE = "type";   //类型
    public static final int House = 1;  //房产类型(1:房产  2:招聘  3:二手物品)
    public static final int Job = 2;  //招聘
    public static final int SecondHand = 3;  //二手

    private int type;
    private List<Column> columnList;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.column_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.title)
    private TextView tvTitle;
    private IssueColumnAdapter columnAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    private void initview() {
        // A missing extra defaults to 1, so the screen behaves as House; a value outside 1 to 3
        // sets no title.
        type = getIntent().getIntExtra(TYPE, 1);
        if (type == House) {
            tvTitle.setText("房产");
        } else if (type == Job) {
            tvTitle.setText("招聘");
        } else if (type == SecondHand) {
            tvTitle.setText("二手");
        }

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        columnAdpater = new IssueColumnAdapter(getSupportFragmentManager());
        // Keeps the selected tab in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(columnAdpater);
        // Called after setAdapter so the tabs are built from the adapter that is already attached.
        tabLayout.setupWithViewPager(viewPager);
        loadColumnData();
    }

    private void loadColumnData() {
        MMSApi.listCategoryByType(type, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                columnList = JsonParser.listIssueCategoryByParentId(result);
                // A null parse result keeps the adapter's current list, but it is still notified.
                if (columnList != null) {
                    columnAdpater.setContentList(columnList);
                }
                columnAdpater.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the tabs stay as they were and only a toast is shown.
                showToast("获取失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the loading overlay is hidden in either case.
                loading_layout.setVisibility(View.GONE);
            }
        });
    }

    @Event(value = {R.id.back_btn, R.id.tv_publish}, type = View.OnClickListener.class)
    private void OnBtnClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_publish:
                // Publishing needs a logged-in user; otherwise the login screen opens and the type
                // is not passed on.
                if (User.isAlreadyLogined()) {
                    Intent intent = new Intent(context, IssuePublishActivity.class);
                    intent.putExtra(TYPE, type);
                    startActivity(intent);
                } else {
                    OpenHandler.openUserLoginActivity(context);
                }

                break;
        }
    }
}
