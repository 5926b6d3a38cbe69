/*
 * Shows self-media categories in a four-column grid, loaded once when initEvent runs. Tapping a
 * category opens its media list through OpenHandler, with the category's name and id. The search
 * label opens SearchSubMediaActivity, and back and close both finish the screen. A failed or
 * finished load hands the list to SmartRefreshHelp's empty view, whose retry repeats the whole
 * request.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mvp.library.helper.RxHelper;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MediaCategoryActivity extends MvpBaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_search)
    TextView inputSearch;
    @BindView(R.id.search_close)
    TextView searchClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MediaCategoryItemAdapter listAdapter;
    private List<CategoryBean> myCategoryList = new ArrayList<>();
    private Page page = new Page();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_media_category;
    }

    @Override
    protected void initEvent() {
        // Four cells per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        listAdapter = new MediaCategoryItemAdapter(getContext(), myCategoryList);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setmOnItemClickListener(new MediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos indexes myCategoryList directly because the adapter was built on that same
                // list.
                CategoryBean content = myCategoryList.get(pos);
                String name = content.getCategoryName();
                // The id becomes text by concatenation, for example 12 becomes "12", and is passed
                // on with the name.
                String id = content.getId()+"";
                OpenHandler.openCategoryDownMediaListActivity(getContext(),name,id);
            }

        });
        getSelfMediaCategory();
    }

    @Override
    protected void getDataForNet(boolean isShowDialog) {
    }

    @Override
    protected void initInjector() {
    }




    public void getSelfMediaCategory() {
        // Both arguments are fixed literals, so every load and retry asks for the same category
        // set, with no paging.
        RetrofitHelper.getBaseApi().getSelfMediaCategory("ecdc5307-888e-4322-8817-f04bd81a7e82", "0")
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<CategoryDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CategoryDataBean categoryBean) {
                        List<CategoryBean> categoryBeans = categoryBean.getList();
                        // A null or empty result leaves the list and grid as they were.
                        if (categoryBeans != null && categoryBeans.size() > 0) {
                            myCategoryList.clear();
                            myCategoryList.addAll(categoryBeans);
                            listAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is logged, and the empty view with its retry is shown for it.
                        e.printStackTrace();
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // A null is passed for the refresh layout in place of one. The retry
                        // reloads the full category set.
                        SmartRefreshHelp.showEmptyView(null,recyclerView,mEmptyLayout,myCategoryList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                getSelfMediaCategory();
                            }
                        });
                    }
                });
    }



    @OnClick({R.id.back, R.id.tv_search, R.id.search_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The back and close views share the same exit.
        if (id == R.id.back || id == R.id.search_close) {
            finish();
        } else if (id == R.id.tv_search) {
            startActivity(new Intent(getContext(), SearchSubMediaActivity.class));
        }
    }
}
