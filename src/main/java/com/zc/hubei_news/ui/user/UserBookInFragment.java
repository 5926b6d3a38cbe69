/*
 * Renders one month of the sign-in calendar as a 7-column grid and marks signed, today and
 * selected days. onCreate reads the page position and the opening date from the arguments and
 * derives mCalendar from the position. onCreateView takes year and month from that calendar,
 * copies the activity's shared day and starts initData. initData requests the month's sign-in
 * records, and both its success and error paths call initData2. initData2 builds the cell list and
 * hands it to the adapter created in onActivityCreated. Taps rewrite the shared day and the
 * activity title, and setUserVisibleHint reapplies that day when the page becomes visible.
 */
package com.zc.hubei_news.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.UserBookInData;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.user.adapter.UserCalenderAdapter;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.zc.hubei_news.utils.CalendarUtil;
import com.zc.hubei_news.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_userbookin)
public class UserBookInFragment extends BaseFragment implements MyOnItemClickListener {
    @ViewInject(R.id.work_list)
    private RecyclerView userBookinList;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    private Calendar mCalendar;

    private User user;
    private UserCalenderAdapter calenderAdapter;
    private List<UserBookInData> bookInData;
    private List<UserBookInData> bookInDataFromServer;
    private int year;
    private String date_today_chinese;
    private int day;
    private int month;
    private int mPageNumber;//每个fragment对应的page的数字
    private int sysCurDay;
    private int sysCurMonth;
    private int sysCurYear;
    private Bundle bundle;

    /**
     * Set once the view exists; setUserVisibleHint only touches cells after that, because earlier
     * calls have no grid.
     */
    private boolean isPrepared = false;
    private boolean isVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = this.getArguments();
        sysCurDay = bundle.getInt("sysCurDay");
        sysCurMonth = bundle.getInt("sysCurMonth");
        sysCurYear = bundle.getInt("sysCurYear");
        mPageNumber = bundle.getInt("position");
        // The month this page shows is derived from the pager position alone.
        mCalendar = CalendarUtil.getSelectCalendar(mPageNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userbookin, null);
        x.view().inject(this, view);
        isPrepared = true;

        year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based months used in the
        // request and in comparisons with sysCurMonth.
        month = mCalendar.get(Calendar.MONTH) + 1;
        // Copied at build time, so a day tapped on another page before this one is built becomes
        // this page's selected day.
        day = UserBookInActivity.day;
        initData();
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context != null) {
            calenderAdapter = new UserCalenderAdapter(context);
            calenderAdapter.setListener(this);
            // Seven columns, one per weekday; initData2 pads the front of the list so day 1 lands
            // in its weekday column.
            userBookinList.setLayoutManager(new GridLayoutManager(context, 7));
            userBookinList.setAdapter(calenderAdapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            if (isPrepared) {
                // Leading blank cells have a null signtime and are skipped.
                if (bookInData != null && bookInData.size() > 0) {
                    for (int i = 0; i < bookInData.size(); i++) {//遍历集合
                        if (bookInData.get(i).getSigntime() != null) {
                            // Only the opening month's real today gets the today flag; the same
                            // day number in any other month is flagged as the selection instead.
                            if (UserBookInActivity.day == Integer.parseInt(bookInData.get(i).getSigntime())) {//判断是否为今天
                                //判断年月是否都为今年今月
                                if (year == sysCurYear && month == sysCurMonth && UserBookInActivity.day == sysCurDay) {
                                    bookInData.get(i).setIsToday(true);
                                } else {
                                    bookInData.get(i).setIsToday(false);
                                    bookInData.get(i).setIsTodayInOtherMonth(true);
                                }
                            } else {
                                // Clearing the flag on the other days drops a selection carried
                                // over from another page.
                                bookInData.get(i).setIsTodayInOtherMonth(false);
                            }
                        }
                    }
                    calenderAdapter.notifyDataSetChanged();
                }
            }
        } else {
            isVisible = false;
        }
    }


    private void initData2() {
        String yearAndMonth = year + "-" + month;
        int monthDayNum;
        int weekByDay = Utils.getWeek(yearAndMonth + "-" + "01");//获得那一天对应的周
        date_today_chinese = year + "年" + month + "月" + day + "日";
        bookInData = new ArrayList<UserBookInData>();
        // weekByDay - 1 blank cells come first: if Utils.getWeek returns 3 for the 1st, two blanks
        // come before day 1.
        for (int i = 0; i < weekByDay - 1; i++) {
            UserBookInData userBookInData = new UserBookInData();
            userBookInData.setSigntime(null);
            userBookInData.setIsToday(false);//添加到bean中
            bookInData.add(userBookInData);
        }
        monthDayNum = Utils.getMonthDayNum(yearAndMonth);
        for (int i = 0; i < monthDayNum; i++) {//能展示多少个Item项
            String dayOfMonth = (i + 1) + "";
            UserBookInData userBookInData = new UserBookInData();
            userBookInData.setSigntime(dayOfMonth);
            //从服务器请求过来的数据，循环遍历
            for (int h = 0; h < bookInDataFromServer.size(); h++) {
                String temp = bookInDataFromServer.get(h).getSigntime();
                // Each server signtime is read after its last '-', so a value ending in "-07"
                // marks day 7; duplicate records just set the same flag again. The empty list from
                // the error path leaves every day unsigned.
                int day = Integer.parseInt(temp.substring(temp.lastIndexOf("-") + 1));
                if (i + 1 == day) {
                    userBookInData.setIsBookined(true);
                }
            }
            //判断当前日期对应的位置----判断本月
            if (i == sysCurDay - 1 && yearAndMonth.equals(sysCurYear + "-" + sysCurMonth)) {
                // Comparison uses the unpadded year-month string built above, which matches
                // sysCurYear + "-" + sysCurMonth; the zero-padded form is used only for the
                // request.
                userBookInData.setIsToday(true);
            } else {
                // Outside the opening month, the cell matching the field day (the shared day
                // copied at build) is marked as selected; the loop's local day is out of scope
                // here.
                if (i == day - 1)
                    userBookInData.setIsTodayInOtherMonth(true);
            }
            bookInData.add(userBookInData);
        }
        calenderAdapter.setUserBookInDataList(bookInData);
        calenderAdapter.notifyDataSetChanged();
    }

    private void initData() {
        user = User.getInstance();
        p("..........year:" + year + ".........month:" + month);
        String monthStr = String.valueOf(month);
        String yearAndMonth = "";
        // Month is sent as two digits: 3 becomes year + "-03", and 11 stays year + "-11".
        if (monthStr.length() == 2) {
            yearAndMonth = year + "-" + month;
        } else {
            //判断是否已"0"开头
            boolean includeZero = monthStr.startsWith("0");
            if (!includeZero)//如果不是以"0"开头
                yearAndMonth = year + "-0" + month;
            else {
                yearAndMonth = year + "-" + month;
            }
        }
        // Every callback below hides this again.
        loading_layout.setVisibility(View.VISIBLE);
        try {
            Api.getUserBookinData(user.getUserId(), yearAndMonth, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loading_layout.setVisibility(View.GONE);
                    bookInDataFromServer = JsonParser.getUserBookInData(result);
                    initData2();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    loading_layout.setVisibility(View.GONE);
                    ex.printStackTrace();
                    if (context != null) {
                        Toast.makeText(context, "网络异常，签到数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                    // On failure the grid is still built, just with no signed days.
                    bookInDataFromServer = new ArrayList<UserBookInData>();
                    initData2();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    loading_layout.setVisibility(View.GONE);
                }

                @Override
                public void onFinished() {
                    loading_layout.setVisibility(View.GONE);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // The tapped cell's number becomes the shared day, so the title shows it and later pages
        // and month switches reuse it.
        day = Integer.parseInt(bookInData.get(position).getSigntime());
        UserBookInActivity.day = day;
        date_today_chinese = year + "年" + month + "月" + day + "日";
        ((UserBookInActivity) getLifecycleActivity()).changeTitle(date_today_chinese);
        // Exactly one cell keeps the selection flag; the today flag is left alone, so today stays
        // marked.
        for (int i = 0; i < bookInData.size(); i++) {
            if (i == position) {
                bookInData.get(i).setIsTodayInOtherMonth(true);
            } else {
                bookInData.get(i).setIsTodayInOtherMonth(false);
            }
        }
        calenderAdapter.setUserBookInDataList(bookInData);
        calenderAdapter.notifyDataSetChanged();
    }
}
