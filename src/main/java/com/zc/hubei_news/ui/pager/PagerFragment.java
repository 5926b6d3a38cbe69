/*
 * Pages through an issue's pages in a ViewPager. updateListData stores the PagerVo items and
 * installs a fresh ViewPagerAdapter. Each page inflates a thumbnail image with a HotAreaView on
 * top, which holds one region per article. Tapping a region opens PagerDetailActivity for that
 * article. Selecting a page reports its index through PagerSelectCallBack, so a caller can keep
 * other views in step.
 */
package com.zc.hubei_news.ui.pager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.pager.bean.PagerPointVo;
import com.zc.hubei_news.ui.pager.bean.PagerVo;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PagerFragment extends PagerBaseFragment {

    private ViewPager viewPager;
    /**
     * The adapter reads this list whenever it creates a page, so the list must hold the data for
     * every page the pager can show.
     */
    private List<PagerVo> list = new ArrayList<>();

    private PagerSelectCallBack pagerSelectCallBack;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_pager;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) fragmentView.findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (null != pagerSelectCallBack) {
                    pagerSelectCallBack.itemSelectedCallBack(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void updateListData(List<PagerVo> res) {
        list.clear();
        list.addAll(res);
        // A new adapter drops all existing pages, so they are rebuilt from the new list. Before
        // initView has run, the data is only stored.
        if (null != viewPager) viewPager.setAdapter(new ViewPagerAdapter());
        setSelectPager(0);
    }

    public void setSelectPager(int i) {
        // Out-of-range indexes, and calls made before the view exists, are ignored. The move to
        // the page is animated.
        if (null != viewPager && i >= 0 && i < list.size()) viewPager.setCurrentItem(i, true);
    }

    public void setPagerSelectCallBack(PagerSelectCallBack pagerSelectCallBack) {
        this.pagerSelectCallBack = pagerSelectCallBack;
    }

    public interface PagerSelectCallBack {
        void itemSelectedCallBack(int position);
    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View hotView = LayoutInflater.from(context).inflate(R.layout.item_pager_list_layout, null);
            ImageView imageView = (ImageView) hotView.findViewById(R.id.iv_pager);
            HotAreaView hotAreaView = (HotAreaView) hotView.findViewById(R.id.hotView);
            PagerVo pagerVo = list.get(position);
            String url = list.get(position).getThumbnailJpgPath();
            // The thumbnail path must be non-null. Backslashes in it are turned into forward
            // slashes before the image is loaded.
            if (url.contains("\\")) url = url.replace("\\", "/");
            GlideUtils.loaderImageDefaultScaleType(context, url, imageView);

            if (null != list.get(position).getArticles() && list.get(position).getArticles().size() > 0) {
                // Regions are added in article order, so the child index that HotAreaView reports
                // equals the article index used below.
                for (int i = 0; i < list.get(position).getArticles().size(); i++) {
                    hotAreaView.setPdfImg(list.get(position).getArticles().get(i).getCoordinate());
                }
            }

            hotAreaView.setTouchCallBack(new HotAreaView.TouchEventCallBack() {
                @Override
                public void touchEvent(int articlePosition) {
                    // articlePosition is the index of the tapped region inside this page's
                    // HotAreaView.
                    PagerPointVo vo = list.get(position).getArticles().get(articlePosition);

                    if (articlePosition < list.get(position).getArticles().size()) {
                        if (!TextUtils.isEmpty(vo.getUrl())) {
                            Intent intent = new Intent(context, PagerDetailActivity.class);
                            intent.putExtra("url", vo.getUrl());
                            intent.putExtra("pagerPointVo", vo);
                            intent.putExtra("title", vo.getTitle());
                            context.startActivity(intent);
                        }
                    }
                }
            });
            // The page is added to the container and returned as its key object. isViewFromObject
            // compares that key by identity, and destroyItem removes it.
            container.addView(hotView);
            return hotView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
