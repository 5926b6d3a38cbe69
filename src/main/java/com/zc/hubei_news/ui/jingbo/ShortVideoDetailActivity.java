/*
 * Full-screen vertical pager of short videos, opened with a list, a start position and the page
 * number that list came from. Pull-to-refresh reloads from the first page and load-more requests
 * the next one. Each response is merged into mShortVideoList, then the adapter is notified and
 * every created page fragment gets its updated bean. Playback follows the activity lifecycle
 * through GSYVideoManager: it resumes on start and resume, pauses on pause and stop, and is
 * released on destroy.
 */
package com.zc.hubei_news.ui.jingbo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.jingbo.adapter.ShortVideoDetailAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoDetailActivity extends JBaseActivity {
  private static final String TAG = ShortVideoDetailActivity.class.getSimpleName();

  /**
   * The extra keys here must match those read in initEventAndData. The list travels as a
   * Serializable extra, so its elements must be serializable too.
   */
  public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> shortVideoBeanArrayList, int position, int pageNo) {
    Intent mIntent = new Intent(context, ShortVideoDetailActivity.class);
    mIntent.putExtra("data_position", position);
    mIntent.putExtra("data_video_list", shortVideoBeanArrayList);
    mIntent.putExtra("pageIndex", pageNo);
    context.startActivity(mIntent);
  }

  /**
   * Handed to the adapter once and afterwards only changed in place by showListData; it is never
   * reassigned.
   */
  private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
  private ViewPager2 viewPager;
  private ShortVideoDetailAdapter mShortVideoDetailAdapter;
  /**
   * Holds the page number used for each request. It starts from the launcher's pageIndex, so
   * load-more continues after the pages already shown.
   */
  private Page mPage = new Page();

  private SmartRefreshLayout smartRefreshLayout;
  private View mBtnBack;

  @Override
  protected int getLayout() {
    return R.layout.activity_short_video_detail_layout;
  }

  @Override
  protected void initEventAndData() {
    mBtnBack = findViewById(R.id.btn_back);
    mBtnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShortVideoDetailActivity.this.finish();
      }
    });
    smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
    viewPager = (ViewPager2) findViewById(R.id.short_video_viewpager);
    viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
    mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this);
    // The activity must be started with this extra; a missing list makes addAll throw.
    ArrayList<ShortVideoBean> shortVideoBeans = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
    mShortVideoList.addAll(shortVideoBeans);
    mShortVideoDetailAdapter.setShortVideoList(mShortVideoList);

    viewPager.setAdapter(mShortVideoDetailAdapter);
    int position = getIntent().getIntExtra("data_position", 0);

    // An out-of-range position leaves the pager on item 0. Passing false jumps straight to the
    // page without a scroll animation.
    if (mShortVideoList != null && position < mShortVideoList.size()) {
      viewPager.setCurrentItem(position, false);
    }
    // Defaults to 0 when the extra is absent.
    int pageNo=getIntent().getIntExtra("pageIndex", 0);
    mPage.setPageNo(pageNo);
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);

        int size = mShortVideoList.size();

      }

    });
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            Log.e(TAG, "onRefresh: ");
            // Resets to the first page before requesting, so showListData replaces the list
            // instead of appending.
            mPage.setFirstPage();
            getData();
          }
        }

        );
    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            Log.e(TAG, "onLoadMore: ");
            // Advances the page before the request; onError rolls it back if the load fails.
            mPage.nextPage();
            getData();
          }
        }

        );



  }

  /**
   * 分页获取数据
   */

  private void getData() {
    // One callback serves both refresh and load-more. The page state in mPage is what tells
    // showListData which of the two it was.
    Api.getVideoList(1, mPage, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        // Both animations are stopped because the callback cannot tell which gesture started the
        // request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(result);
        showListData(smartRefreshLayout, mPage, mShortVideoDetailAdapter, shortVideoList, mShortVideoList);
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {

        ex.printStackTrace();
        ToastUtils.showToast("加载失败");
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A failed load-more asks for the same page again next time; on the first page this does
        // nothing.
        mPage.rollBackPage();
      }

      @Override
      public void onCancelled(CancelledException cex) {
        cex.printStackTrace();
      }

      @Override
      public void onFinished() {

      }
    });
  }


  @Override
  protected void initStatusBar() {
    ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
  }

  @Override
  protected boolean hasAudioFloat() {
    // Returns false for the base activity's audio-float hook on this screen.
    return false;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Playback resumes here and in onResume, so a pause without a stop resumes as well.
    GSYVideoManager.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    GSYVideoManager.onPause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results arrive at the activity, so they are forwarded only to the fragment on the current
    // page. The null checks cover a result that arrives before initEventAndData has set these
    // fields up.
    if (mShortVideoDetailAdapter != null && viewPager != null && mShortVideoList != null) {
      int position = viewPager.getCurrentItem();
      if (mShortVideoList.size() > position) {
        Fragment fragment = mShortVideoDetailAdapter.getItemFragment(position);
        if (fragment != null) {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
      }
    }
  }

  /**
   * First page: clears the no-more-data flag and replaces the list, emptying it and showing a
   * toast when nothing came back. Later pages: appends the results, and disables further load-more
   * when the page is empty or short. For example, with a page size of 10, a response of 7 items is
   * appended and load-more then stops.
   */
  public void showListData(SmartRefreshLayout smartRefreshLayout, Page page,
                           RecyclerView.Adapter adapter, List datas, List mDatas) {
    if (page.isFirstPage()) {
      smartRefreshLayout.setNoMoreData(false);

      if (datas == null || datas.size() == 0) {
        mDatas.clear();
        if (smartRefreshLayout != null) {
          ToastUtils.showToast("暂无数据");
        }
      } else {
        mDatas.clear();
        mDatas.addAll(datas);
      }
      adapter.notifyDataSetChanged();
      updateVideoDetailFragment();
    } else {
      int count = mDatas.size();

      if (datas == null || datas.size() == 0) {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();

      } else {
        if (datas.size() < page.getPageSize()) {
          smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mDatas.addAll(datas);
      }
      updateVideoDetailFragment();
      adapter.notifyDataSetChanged();

    }
  }

  /**
   * Pushes each bean to the fragment at the same index, flagging the one on the current page.
   * Pages whose fragment the adapter returns as null are skipped.
   */
  private void updateVideoDetailFragment() {
    if (mShortVideoList == null || mShortVideoList.size() == 0) {
      return;
    }
    for (int i = 0; i < mShortVideoList.size(); i++) {
      ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(i);
      if (itemFragment != null) {
        itemFragment.updateVideoDetailBean(mShortVideoList.get(i), i == viewPager.getCurrentItem());
      }
    }


  }

  @Override
  public void onPause() {
    super.onPause();
    GSYVideoManager.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    GSYVideoManager.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases every player, on top of the pause already done in onPause and onStop.
    GSYVideoManager.releaseAllVideos();
  }
}
