/*
 * Lets the user pick a column and sub-column under a parent area and returns the choice to the
 * caller. startForResult passes the parent id, name and intro. initEventAndData reads them, builds
 * the list and fetches the children of that parent. Tapping an entry packs a ShortcutColumn into
 * the result and finishes. Tapping the title opens SelectedCityActivity, and an OK result from it
 * replaces parentId and parentName and reloads the list.
 */
package com.zc.hubei_news.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ShortcutColumn;
import com.zc.hubei_news.modules.adapter.DistrictAreaAdapter;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.weather.activity.SelectedCityActivity;
import com.zc.hubei_news.utils.ShortcutUtils;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 开放区域订阅界面
 *
 */
public class NewDistrictSubscribeActivity extends BaseActivityByDust {


    /**
     * Defaults to 0 when the extra is missing; a city choice in onActivityResult replaces it.
     */
    private int parentId;
    public static final String KEY_PARENT_ID = "KEY_PARENT_ID";
    public static final String KEY_PARENT_NAME = "KEY_PARENT_NAME";
    private static final String KEY_PARENT_INTRO = "KEY_PARENT_INTRO";
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.userHeaderTitle)
    private JTextView userHeaderTitle;

    private DistrictAreaAdapter adapter;
    private String parentName;
    private String parentIntro;
    /**
     * Identifies the SelectedCityActivity result in onActivityResult.
     */
    private static final int REQUEST_CODE_UPDATE_ADRESS = 999;

    /**
     * On a column tap the caller receives RESULT_OK under requestCode, with extras built by
     * ShortcutUtils.parseExtras.
     */
    public static void startForResult(Activity activity,
        int parentId, String parentName, String parentIntro,
        int requestCode) {

        Intent intent = new Intent(activity, NewDistrictSubscribeActivity.class);
        intent.putExtra(KEY_PARENT_ID, parentId);
        intent.putExtra(KEY_PARENT_NAME, parentName);
        intent.putExtra(KEY_PARENT_INTRO, parentIntro);
        activity.startActivityForResult(intent, requestCode);
    }

    @Event(R.id.user_header_back)
    private void onClickFinish(View view) {
        finish();
    }

    //变更城市
    @Event(R.id.userHeaderTitle)
    private void titleClick(View view) {
        // Sends the current name and id under "title_name" and "parentId", the same keys
        // onActivityResult reads back.
        Intent intent = new Intent(getContext(), SelectedCityActivity.class);
        intent.putExtra("title_name", parentName);
        intent.putExtra("parentId", parentId);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_ADRESS);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_district_subscribe_new;
    }

    @Override
    protected void initEventAndData() {
        // Extras must be read first, because initView sets the title from parentName and
        // requestData queries by parentId.
        initIntent(getIntent());
        initView();
        initData();
    }

    private void initIntent(Intent intent) {
        parentId = intent.getIntExtra(KEY_PARENT_ID, 0);
        parentName = intent.getStringExtra(KEY_PARENT_NAME);
        parentIntro = intent.getStringExtra(KEY_PARENT_INTRO);
    }

    private void initView() {
        userHeaderTitle.setText(parentName);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DistrictAreaAdapter();
        adapter.setOnColumnClickListener(new DistrictAreaAdapter.OnColumnClickListener() {
            @Override
            public void onColumnClick(int colId, String colName, int subColId,
                String subColName) {
                // The current parent goes into the result too, so a city changed earlier in this
                // screen is the one returned.
                ShortcutColumn shortcutColumn = new ShortcutColumn();
                shortcutColumn.setColumnId(colId);
                shortcutColumn.setColumnName(colName);
                shortcutColumn.setSubColumnId(subColId);
                shortcutColumn.setSubColumnName(subColName);
                shortcutColumn.setParentId(parentId);
                shortcutColumn.setParentName(parentName);
                Intent intent = new Intent();
                Bundle bundle = ShortcutUtils.parseExtras(shortcutColumn);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        requestData();
    }

    private void requestData() {
        Api.listLocalColumnByParentId(parentId,
            new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The first column in the response is treated as the parent and its children
                    // are listed. A null or empty response only shows a toast and leaves the
                    // adapter unchanged.
                    List<Column> columnList = JsonParser
                        .listLocalColumnByParentId(result);
                    if (columnList != null && !columnList.isEmpty()) {
                        Column parentColumn = columnList.get(0);
                        List<Column> childColList = parentColumn
                            .getChildColumns();
                        showColumnList(childColList);
                    } else {
                        ToastUtils.showToast("未获取到栏目");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failure only logs and shows a toast; any list already shown stays.
                    ex.printStackTrace();
                    ToastUtils.showToast("栏目获取失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
    }

  private void showColumnList(List<Column> columnList) {
    adapter.setDataList(columnList);
  }

    @Override
    public void finish() {
        super.finish();
        // The slide-up exit animation plays on every finish, including after a result is set.
        overridePendingTransition(0, R.anim.base_slide_up_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result is only logged, and an OK result with null data is ignored, so the
        // current parent stays.
        if (requestCode == REQUEST_CODE_UPDATE_ADRESS) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    parentName = data.getStringExtra("title_name");
                    parentId = data.getIntExtra("parentId", 0);
                    userHeaderTitle.setText(parentName);
                    // Reloads with the new parentId; setDataList replaces the rows only if the
                    // request succeeds.
                    requestData();
                }
            } else {
                Log.i("TAG", "调用解决方案发生错误");
            }
        }
    }
}
