/*
 * Opens the video list for one column. It reads the column name, id and subcolumn flag from the
 * launching Intent and shows the name as the title. Into the container it adds a ChildTabFragment
 * when subcolumns exist, or a VideoListFragment otherwise. xUtils annotations supply the layout,
 * the title view and the back-button handler.
 */
package com.zc.hubei_news.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.video.fragment.ChildTabFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_child_list)
public class VideoChildListActivity extends BaseActivity {
    Intent intent;
    private int columnId;
    private boolean existSubcolumn;
    @ViewInject(R.id.title)
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        intent = getIntent();
        titleView.setText(intent.getStringExtra("columnName"));
        // Missing extras default to column id 0 and to no subcolumns.
        columnId = intent.getIntExtra("columnId",0);
        existSubcolumn = intent.getBooleanExtra("existSubcolumn",false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would stack a second one in the container.
        if (supportFragmentManager.findFragmentById(R.id.video_fragment_container) != null) return;
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.video_fragment_container,
                existSubcolumn?ChildTabFragment.newInstance(columnId):VideoListFragment.newInstance(columnId));
        // Allowing state loss avoids the exception a normal commit throws once the activity's
        // state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Event(R.id.iv_goback)
    private void onClickBack(View view) {
        finish();
    }
}
