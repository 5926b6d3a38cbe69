/*
 * Supplies a ViewPager with one fragment per column in tabColumns, picking the fragment class in
 * getItem from the column's link flag, id, content type and name. The page title and tab image
 * come from the same column. instantiateItem and destroyItem keep a position-to-fragment map that
 * getCurrentFragment reads. getItemPosition always returns POSITION_NONE, so each
 * notifyDataSetChanged rebuilds every page from the current list. isHompePage, parentName and the
 * listeners are read while pages are built, so they should be set before the pager first asks for
 * items.
 */
package com.zc.hubei_news.ui.composite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.utils.gilde.palette.OnPaletteColumnCallBack;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.LiveFragment;
import com.zc.hubei_news.ui.audio.AudioListFragment;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.news.BPNewsListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornMainFragment;
import com.zc.hubei_news.ui.subscribe.ColumnType;
import com.zc.hubei_news.ui.television.fragment.TVListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;
import com.zc.hubei_news.ui.web.ColumnWebFragment;
import com.zc.hubei_news.utils.L;

import java.util.List;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = "ColumnPagerAdapter";
    private Context context;
    private List<Column> tabColumns;

    /**
     * Set only by the constructor that takes a CompositeFragment.MyScrollListener, and otherwise
     * null; it is handed to each NewsListFragment built for a NEWS column.
     */
    private RecyclerView.OnScrollListener myScrollListener;

    private String parentName;
    /**
     * Stays 0 when the adapter is built through the second or third constructor; it is passed to
     * the news-list factory methods and compared with column ids in resolveChannelName.
     */
    private int parentId;
    /**
     * Chooses the home or district factory methods and the tracking label in getItem; pages
     * already built keep the value they were created with.
     */
    private  boolean isHompePage;
    public ColumnPagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns,int parentId) {
        super(fm);
        this.parentId = parentId;
        this.context = context;
        this.tabColumns = tabColumns;
    }

    public void setOnPaletteColumnCallBack(OnPaletteColumnCallBack onPaletteColumnCallBack) {
        this.onPaletteColumnCallBack = onPaletteColumnCallBack;
    }

    private OnPaletteColumnCallBack onPaletteColumnCallBack;

    /**
     * Unlike the first constructor, this one leaves parentId at 0, so resolveChannelName only
     * picks parentName for a column whose id is 0.
     */
    public ColumnPagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns, CompositeFragment.MyScrollListener myScrollListener) {
        super(fm);
        this.context = context;
        this.tabColumns = tabColumns;
        this.myScrollListener = myScrollListener;
    }

    public ColumnPagerAdapter(FragmentManager fm,  Context context, List<Column> list) {
        this(fm,context,list,0);
    }

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }
    public void setParentName(String  _parentName) {
        this.parentName = _parentName;
    }
    /**
     * 当栏目为父栏目且设置了父栏目名称时使用父栏目名称，否则使用栏目自身名称
     */
    private  String resolveChannelName( int  columnId , String _columnName){
        // Example: with parentId 12 and parentName "A", column 12 resolves to "A" and column 13
        // keeps its own name; with parentName empty, column 12 also keeps its own name.
        if ( this.parentId  ==  columnId){
            if ( TextUtils.isEmpty(parentName)){
                return _columnName;
            }else {
                return parentName;
            }


        }else {
            return  _columnName ;
        }
    }
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Throws if position is outside tabColumns; FragmentStatePagerAdapter calls this only for
        // positions below getCount.
        Column column = tabColumns.get(position);
        int contentType = column.getContentType();
        // A link column gets a web fragment whatever its content type, using the raw column name
        // rather than resolveChannelName.
        if (column.getIsLink() == 1) {
            if (fragment instanceof ColumnWebFragment){
                return null;
            }
            fragment = ColumnWebFragment.newInstance(column.getId(), column.getName());

        } else {

            // This id is checked before the content type, so that column always gets a
            // BPNewsListFragment; its last factory argument is false, while NewsListFragment gets
            // true.
            if (column.getId()==1839 ){
                if ( fragment instanceof   BPNewsListFragment){
                    return null;
                }
                fragment  =  isHompePage?
                        BPNewsListFragment.newInstanceHome(this.parentId,column.getId(),
                                resolveChannelName( column.getId(),  column.getName()),false):
                        BPNewsListFragment.newInstanceDistrict(this.parentId,column.getId(),
                                resolveChannelName( column.getId(),  column.getName()),false);

            }else if (contentType == ColumnType.SUBSCIBE_HORN){
                if (fragment instanceof SubcriceHornMainFragment){
                    return null;
                }
                fragment = new SubcriceHornMainFragment();
            }else if (contentType == ColumnType.NEWS) {
                // Within NEWS columns, only a column named exactly "订阅" gets the subscription
                // fragment in place of a news list.
                if ("订阅".equals(column.getName())) {
                    if (fragment instanceof SubcriceHornMainFragment){
                        return null;
                    }
                    fragment = new SubcriceHornMainFragment();
                }else {

                    if (fragment instanceof NewsListFragment){
                        return null;
                    }
                    NewsListFragment newsFragment = null;
                    if ( isHompePage ){
                        newsFragment = NewsListFragment.newInstanceHome(this.parentId,column.getId(),
                                resolveChannelName( column.getId(),  column.getName()),true);
                    }else {
                        newsFragment = NewsListFragment.newInstanceDistrict(this.parentId,column.getId(),
                                resolveChannelName( column.getId(),  column.getName()),true);
                    }

                    // myScrollListener is null unless the scroll-listener constructor was used.
                    newsFragment.setMyScrollListener(myScrollListener);

                    // mColumnNoExitListener is read when the exception fires, not when the page is
                    // built, so a listener set later still receives it; if none is set, the call
                    // is dropped.
                    newsFragment.setmColumnNoExitListener(new NewsListFragment.ColumnNoExitListener() {
                        @Override
                        public void noColumnException() {
                            if (mColumnNoExitListener != null) {
                                mColumnNoExitListener.noColumnException();
                            }
                        }
                    });
                    fragment = newsFragment;
                }
            }else if (contentType == ColumnType.VIDEO){
                if (fragment instanceof VideoListFragment){
                    return null;
                }
                // Both branches use the page key "home_pg"; only the second label differs: "首页" on
                // the home page, "县市区" otherwise.
                fragment = isHompePage?    VideoListFragment.newInstance(column.getId(),new QuickTrackingPage("home_pg", "首页", resolveChannelName( column.getId(),  column.getName()))):
                        VideoListFragment.newInstance(column.getId(),new QuickTrackingPage("home_pg", "县市区",resolveChannelName( column.getId(),  column.getName()))) ;
            }else if (contentType == ColumnType.LIVE){
                if (fragment instanceof TVListFragment){
                    return null;
                }
                fragment = new TVListFragment();
            } else if (contentType == ColumnType.LIVEROOM) {//看直播
                if (fragment instanceof LiveFragment){
                    return null;
                }
                fragment = new LiveFragment();
            }else if (contentType == ColumnType.GALLERY){
                if (fragment instanceof GalleryListFragment){
                    return null;
                }
                fragment = GalleryListFragment.newInstance(column.getId());
            }else if (contentType == ColumnType.AUDIO) {//电台
                if (fragment instanceof AudioListFragment){
                    return null;
                }
                fragment =   AudioListFragment.newInstance(column.getId());
            }else if (contentType == ColumnType.POLITICS){
                if (fragment instanceof PoliticsFragment){
                    return null;
                }
                fragment = PoliticsFragment.newInstance(column.getId(), column.getName());
            } else//默认new 出NewsListFragment 就行了
            {
                if (fragment instanceof NewsListFragment){
                    return null;
                }
                // Any content type not matched above falls back to a news list, unlike the NEWS
                // branch without the scroll listener or the no-column callback.
                fragment  =  isHompePage?
                        NewsListFragment.newInstanceHome(this.parentId,column.getId(),
                                resolveChannelName( column.getId(),  column.getName()),true):
                        NewsListFragment.newInstanceDistrict(this.parentId,column.getId(),
                                resolveChannelName( column.getId(),  column.getName()),true);

            }
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already held for this position or builds one through getItem;
        // storing it lets getCurrentFragment reach pages that are alive.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the entry makes getCurrentFragment return null for a page the pager has
        // destroyed.
        fragmentHashMap.remove(position);
    }

    @Override
    public int getCount() {
        // A null column list yields zero pages rather than an exception.
        if (tabColumns != null) {
            return tabColumns.size();
        }
        return 0;
    }

    public String getPageTitleImage(int position) {
        // Position must be a valid index into tabColumns; the same holds for the two title getters
        // below.
        L.i(TAG, "getPageTitle " + tabColumns.get(position).getColumn_img());
        return tabColumns.get(position).getColumn_img();
    }

    public int getPageTitleImageIsShow(int position) {
        L.i(TAG, "getPageTitle " + tabColumns.get(position).getIsShowImageResource());
        return tabColumns.get(position).getIsShowImageResource();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        L.i(TAG, "getPageTitle " + tabColumns.get(position).getName());
        return tabColumns.get(position).getName()
                ;
    }

    @Override
    public void notifyDataSetChanged() {
        L.i(TAG, "notifyDataSetChanged");
        // Clearing before super stops fragments built for the old list from being returned;
        // instantiateItem refills the map as the pages are rebuilt.
        fragmentHashMap.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        L.i(TAG, "getItemPosition " + object);
        // Returning POSITION_NONE for every object makes the pager discard and recreate all pages
        // on notifyDataSetChanged, so a replaced column list never shows fragments built for old
        // columns.
        return POSITION_NONE;
    }

    /**
     * Maps page position to its live fragment; entries exist only between instantiateItem and
     * destroyItem, or until the next clear.
     */
    private SparseArray<Fragment> fragmentHashMap = new SparseArray<Fragment>();

    /**
     * Returns null for a position that is not instantiated or was cleared by notifyDataSetChanged
     * or setColumns.
     */
    public Fragment getCurrentFragment(int position) {
        return fragmentHashMap.get(position);
    }

    ColumnPagerAdapter.ColumnNoExitListener mColumnNoExitListener;

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    /**
     * Fired through NewsListFragment's own no-column callback for pages built in the NEWS branch.
     */
    public interface ColumnNoExitListener {
        void noColumnException();
    }

    /**
     * Replaces the list and empties the fragment map but does not notify the pager; the caller
     * must call notifyDataSetChanged to rebuild pages. columns must be non-null, since its size is
     * logged.
     */
    public void setColumns(List<Column> columns) {
        this.tabColumns = columns;
        Log.e("LoginEvent", "tabColumns.size()=" + tabColumns.size());
        fragmentHashMap.clear();
    }
}
