/*
 * Presents a bottom-anchored dialog with three linked wheels for choosing province, city and
 * district from an AreaListBean tree, and reports the chosen names to an OnAreaPickedListener. The
 * constructor builds the window and views, flattens the tree into name arrays and lookup maps,
 * then wires the wheels. Turning the province wheel rebuilds the city wheel, which in turn
 * rebuilds the district wheel. The mCurrent* fields hold the selection shared between these steps
 * and the confirm button.
 */
package com.tj.tjjifeng.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.AreaListBean;
import com.tj.tjjifeng.bean.DistrictModel;
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.OnWheelChangedListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

public class UserAddressPickerDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    private Context context;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView mCloseAddressPicker;
    private TextView mCompleteAddressPicker;
    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * key - 省 value - 市s
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * key - 市 values - 区s
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    /**
     * key - 区 values - 邮编
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";

    /**
     * 当前区的邮政编码
     */
    protected String mCurrentZipCode = "";
    /**
     * Raw area tree from the caller; it is read once during init, when the lookup maps are built
     * from it.
     */
    private AreaListBean mDatasBeanList;
    private OnAreaPickedListener areaPickedListener;

    /**
     * All setup runs here, so the dialog is fully populated as soon as it is constructed, before
     * show() is called.
     */
    public UserAddressPickerDialog(Context context, OnAreaPickedListener areaPickedListener, AreaListBean list) {
        super(context, R.style.TJJifengMyDialogStyle);
        this.context = context;
        this.areaPickedListener = areaPickedListener;
        this.mDatasBeanList = list;
        init();
    }

    /**
     * Must run before setContentView so the window is already full width, bottom gravity and
     * dimmed when the content is inflated.
     */
    private void setDialoglayout() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置背景半透明
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度占满
        // Assigning rather than OR-ing replaces every existing window flag with dim-behind only;
        // dimAmount 0.5 then darkens what lies behind to half brightness.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.dimAmount = 0.5f;
        setCanceledOnTouchOutside(true);//点击外部可取消
        setCancelable(true);//可以按返回键取消
        window.setGravity(Gravity.BOTTOM);//显示在底部
        window.setAttributes(lp);
        window.setWindowAnimations(com.tj.basesharelibrary.R.style.bottomPopupAnimation);
    }

    protected void init() {
        setDialoglayout();
        setContentView(R.layout.tjjifen_activity_addresspicker);
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mCloseAddressPicker = (TextView) findViewById(R.id.close_addresspicker);
        mCloseAddressPicker.setOnClickListener(this);
        mCompleteAddressPicker = (TextView) findViewById(R.id.complete_addresspicker);
        mCompleteAddressPicker.setOnClickListener(this);
        // Data is loaded before listeners are attached, so the setCurrentItem calls made during
        // setup reach no listener.
        setUpData();
        setUpListener();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_addresspicker) {
            dismiss();
        } else if (id == R.id.complete_addresspicker) {
            // Sends whatever is currently selected. The district can be the "" placeholder when a
            // city has no districts.
            areaPickedListener.getPickedArea(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
            dismiss();
        }
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * 设置监听方法
     */
    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            String[] currentDis = mDistrictDatasMap.get(mCurrentCityName);
            if (currentDis == null) {
                // The fallback matches the province-prefixed keys that initProvinceData uses for
                // cities named "市辖区".
                currentDis = mDistrictDatasMap.get(mCurrentProviceName
                        + mCurrentCityName);
            }
            if (currentDis != null) {
                mCurrentDistrictName = currentDis[newValue];
                mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
            }
        }
    }

    /**
     * 设置数据
     */
    private void setUpData() {

        initProvinceData();
        ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(context,
                mProvinceDatas);
        mViewProvince.setViewAdapter(provinceAdapter);
        // 设置省份默认显示
        setDefaultArea();
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        updateAreas();
    }

    /**
     * 设置默认省市区
     */
    private void setDefaultArea() {
        List<AreaListBean.DatasBean> list = mDatasBeanList.getDatas();
        if (list != null && !list.isEmpty()) {
            // The loop does not break, so if several entries match, the last one decides the
            // selection.
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getName(), "湖北省")) {
                    mCurrentProviceName = list.get(i).getName();
                    mViewProvince.setCurrentItem(i);
                    List<AreaListBean.DatasBean.ChildrenBeanX> city = list.get(i).getChildren();
                    if (city != null && !city.isEmpty()) {
                        mCurrentCityName = city.get(0).getName();
                        List<AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean> dis = city.get(0).getChildren();
                        mCurrentDistrictName = dis.get(0).getName();
                        mCurrentZipCode = dis.get(0).getCode();
                    }
                }
            }
        }
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        String[] cityList = mCitisDatasMap.get(mCurrentProviceName);
        // If the province has no city list, or the index is past its end, the city name becomes
        // "". For example, index 3 against a 2-city array gives "".
        mCurrentCityName = cityList == null || pCurrent >= cityList.length ? "" : cityList[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        // Example: province "P" with city "市辖区" is stored under "P市辖区", so the plain lookup misses
        // and the prefixed key finds it.
        if (areas == null) {
            areas = mDistrictDatasMap.get(mCurrentProviceName
                    + mCurrentCityName);
            if (areas == null || areas.length == 0) {
                // A one-element placeholder keeps the wheel non-empty so index 0 is always valid
                // below.
                areas = new String[]{""};
            }
            mCurrentDistrictName = areas[0];
        } else {
            if (areas.length == 0) {
                areas = new String[]{""};
            }
            mCurrentDistrictName = areas[0];
        }
        ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(context, areas);
        mViewDistrict.setViewAdapter(areaAdapter);
        // Resets the district to the first entry, matching mCurrentDistrictName = areas[0].
        mViewDistrict.setCurrentItem(0);
        // The zip code comes from the flat name map, so it is null when the district is the ""
        // placeholder or has no entry.
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        // Assumes mProvinceDatas was filled by initProvinceData and the wheel index lies within
        // it.
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(context, cities);
        mViewCity.setViewAdapter(cityAdapter);
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 解析省市区数据
     */

    protected void initProvinceData() {
        try {
            List<AreaListBean.DatasBean> Provicelist = mDatasBeanList.getDatas();
            mProvinceDatas = new String[Provicelist.size()];
            for (int i = 0; i < Provicelist.size(); i++) {
                //遍历所有省的数据
                mProvinceDatas[i] = Provicelist.get(i).getName();
                List<AreaListBean.DatasBean.ChildrenBeanX> city_list = Provicelist.get(i).getChildren();
                String[] cityNames = new String[city_list.size()];
                for (int j = 0; j < city_list.size(); j++) {
                    //遍历省下面的所有市的数据
                    cityNames[j] = city_list.get(j).getName();
                    List<AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean> dis_list = city_list.get(j).getChildren();
                    String[] distrinctNameArray = new String[dis_list.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[dis_list.size()];
                    for (int j2 = 0; j2 < dis_list.size(); j2++) {
                        //遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(
                                dis_list.get(j2).getName(), dis_list.get(j2).getCode());
                        //区/县对于的邮编，保存到mZipcodeDatasMap
                        mZipcodeDatasMap.put(dis_list.get(j2).getName(), dis_list.get(j2).getCode());
                        distrinctArray[j2] = districtModel;
                        distrinctNameArray[j2] = districtModel.getName();
                    }
                    // Cities with this name get the province name prepended to their key so each
                    // province keeps its own district list. Other cities are keyed by name only.
                    if (TextUtils.equals(cityNames[j], "市辖区")) {
                        mDistrictDatasMap.put(Provicelist.get(i).getName() + cityNames[j], distrinctNameArray);
                    } else {
                        mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                    }
                }
                mCitisDatasMap.put(Provicelist.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
