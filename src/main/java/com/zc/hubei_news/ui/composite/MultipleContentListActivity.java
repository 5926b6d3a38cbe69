/*
 * Hosts a single list fragment for the column passed in the intent, choosing the fragment type
 * from the column's content type. The title shows the column name, and the back button closes the
 * screen.
 */
package com.zc.hubei_news.ui.composite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 综合页过一次后，直接显示列表内容
 */
@ContentView(R.layout.activity_more_mulcontent)
public class MultipleContentListActivity extends BaseActivity {

    /**
     * Intent extra key for the serializable Column; its id is passed on to whichever fragment is
     * chosen.
     */
    public final static String EXTRA_COTLUMN = "column";

    private Column column;
    @ViewInject(R.id.title)
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transaction is begun before the column check. When the extra is missing, nothing is
        // added or committed, and only the bare layout shows.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        column = (Column) getIntent().getSerializableExtra(EXTRA_COTLUMN);
        if (column != null) {
            this.title.setText(column.getName());
            int contentType = column.getContentType();
            Fragment fragment = null;
            // 0: 内容, 9: 视频, 6: 图集
            switch (contentType) {
                case 0:
                    fragment = NewsListFragment.newInstance(column.getId());
                    break;
                case 9:
                    fragment = VideoListFragment.newInstance(column.getId());
                    break;
                case 6:
                    fragment = GalleryListFragment.newInstance(column.getId());
                    break;
                // Any other content type falls back to the news list, the same as type 0.
                default:
                    fragment = NewsListFragment.newInstance(column.getId());
                    break;
            }
            transaction.add(R.id.column_fragment_container, fragment);
            // Commits even if the activity state was already saved, accepting that this add may be
            // lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Closes the screen when the back view is tapped.
     */
    @Event({R.id.back})
    private void onClickBack(View view) {
        finish();
    }

}
