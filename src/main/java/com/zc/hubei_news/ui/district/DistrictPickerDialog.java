/*
 * Bottom-anchored dialog that lets the user pick a province, city and district on three linked
 * wheels and hands the chosen names to a listener. On construction the area tree is flattened into
 * name arrays and lookup maps. The first selection comes from saved preferences, a stored location
 * or built-in defaults, and only then are change listeners attached. Turning a wheel refills the
 * wheels below it and moves them to their first entry. The current names and code live in fields
 * that the confirm button reads.
 */
package com.zc.hubei_news.ui.district;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.tj.tjjifeng.bean.AreaListBean;
import com.tj.tjjifeng.bean.DistrictModel;
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.OnWheelChangedListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

/**
 * One instance serves as click listener for both buttons and as change listener for all three
 * wheels, telling sources apart by view id or by wheel identity.
 */
public class DistrictPickerDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {

    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    /**
     * key - 区 values - 邮编
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<>();
    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName = "";
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName = "";
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";
    /**
     * 当前区的邮政编码
     */
    protected String mCurrentZipCode = "";
    /**
     * The city and district wheels get a new adapter every time their parent selection changes;
     * the province wheel's adapter is set once.
     */
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView mCloseAddressPicker;
    private TextView mCompleteAddressPicker;
    /**
     * Receives the three current names on confirm; the zip code is not passed along.
     */
    private OnAreaPickedListener areaPickedListener;
    /**
     * Besides feeding the lookup maps, the tree is indexed directly by wheel positions in
     * updateCities and updateAreas, so wheel order must stay equal to list order.
     */
    private AreaListBean mDatasBeanList;

    /**
     * The whole UI is built here, so the area data must already be loaded when the dialog is
     * created.
     */
    public DistrictPickerDialog(Context context, OnAreaPickedListener areaPickedListener, AreaListBean mDatasBeanList) {
        super(context, R.style.MyDialogStyle);
        this.areaPickedListener = areaPickedListener;
        this.mDatasBeanList = mDatasBeanList;
        init();
    }

    private void setDialoglayout() {
        // Window attributes are changed before setContentView inside init; assigning flags
        // replaces any existing flags with only the dim flag, and the dim level is 0.5.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        lp.dimAmount = 0.5f;
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);//用户可点击返回销毁
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);// 设置生效.
        getWindow().setWindowAnimations(R.style.bottomPopupAnimation);
    }

    protected void init() {
        setDialoglayout();
        setContentView(R.layout.activity_addresspicker);
        mViewProvince = findViewById(R.id.id_province);
        mViewCity = findViewById(R.id.id_city);
        mViewDistrict = findViewById(R.id.id_district);
        mCloseAddressPicker = findViewById(R.id.close_addresspicker);
        mCloseAddressPicker.setOnClickListener(this);
        mCompleteAddressPicker = findViewById(R.id.complete_addresspicker);
        mCompleteAddressPicker.setOnClickListener(this);
        // 设置省市区数据
        setUpData();
        // 添加change事件
        setUpListener();
    }

    /**
     * Close dismisses without notifying anyone, while complete reports whatever names the last
     * wheel change or the default selection left in the fields.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_addresspicker:
                dismiss();
                break;
            case R.id.complete_addresspicker:
                areaPickedListener.getPickedArea(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
                dismiss();
                break;
            default:
                break;
        }
        // Runs for every click, after any dismiss.
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * 添加省市区WheelView监听事件
     */
    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities(false);
        } else if (wheel == mViewCity) {
            updateAreas(false);
        } else if (wheel == mViewDistrict) {
            // Mirrors the two key forms used in initProvinceData: the plain city name first, then
            // province name plus city name for the city name that repeats across provinces.
            String[] v = mDistrictDatasMap.get(mCurrentCityName);
            if (v == null) {
                v = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName);
            }
            if (v != null) {
                // newValue indexes the same array the district adapter was built from, so it stays
                // in range while the lookup returns that array.
                mCurrentDistrictName = v[newValue];
                // Codes are keyed by district name only, so when two districts share a name the
                // code stored last is returned.
                mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
            }
        }
    }

    /**
     * 设置省市区数据
     */
    private void setUpData() {
        initProvinceData();
        // The province adapter must exist before setDefaultArea moves the province wheel to a
        // saved index.
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(getContext(), mProvinceDatas));
        //默认选中位置
        setDefaultArea();
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        // Runs after setDefaultArea, so the city and district lists are built from the province
        // wheel position chosen there, and the selections and names are recomputed.
        updateCities(true);
        updateAreas(true);
    }

    /**
     * 设置默认选择的地区
     */
    private void setDefaultArea() {
        List<AreaListBean.DatasBean> datas = mDatasBeanList.getDatas();
        if (datas != null && datas.size() > 0) {
            String defaultProvince = "湖北省";
            String defaultCity = "武汉市";
            String defaultDistrict = "江岸区";
            // Precedence: a saved user choice, then a stored location, then the built-in names
            // above; each single name still falls back to its built-in value if that key is
            // missing.
            if (!TextUtils.isEmpty(ConfigKeep.getString("_USER_AREA_CHOOSE_AREA_CODE", ""))) {
                //有选择过就直接定位到已选择的地区
                defaultProvince = ConfigKeep.getString("_USER_AREA_CHOOSE_PROVINCE", defaultProvince);
                defaultCity = ConfigKeep.getString("_USER_AREA_CHOOSE_CITY", defaultCity);
                defaultDistrict = ConfigKeep.getString("_USER_AREA_CHOOSE_DISTRICT", defaultDistrict);
            } else if (!TextUtils.isEmpty(ConfigKeep.getString("_USER_AREA_LOCATION_AREA_CODE", ""))) {
                //没有选择过就定位到本地获取的地区
                defaultProvince = ConfigKeep.getString("_USER_AREA_LOCATION_PROVINCE", defaultProvince);
                defaultCity = ConfigKeep.getString("_USER_AREA_LOCATION_CITY", defaultCity);
                defaultDistrict = ConfigKeep.getString("_USER_AREA_LOCATION_DISTRICT", defaultDistrict);
            }
            // If no province matches, no wheel is moved here and the current names are later
            // filled from wheel positions by updateCities and updateAreas.
            for (int provinceIndex = 0; provinceIndex < datas.size(); provinceIndex++) {
                String name = datas.get(provinceIndex).getName();
                if (TextUtils.equals(name, defaultProvince)) {
                    mCurrentProviceName = name;
                    //设置当前省选中位置
                    mViewProvince.setCurrentItem(provinceIndex);
                    List<AreaListBean.DatasBean.ChildrenBeanX> children = datas.get(provinceIndex).getChildren();
                    if (children != null && !children.isEmpty()) {
                        for (int cityIndex = 0; cityIndex < children.size(); cityIndex++) {
                            if (TextUtils.equals(children.get(cityIndex).getName(), defaultCity)) {
                                AreaListBean.DatasBean.ChildrenBeanX areaBean = children.get(cityIndex);
                                mCurrentCityName = areaBean.getName();
                                //设置当前市选中位置
                                mViewCity.setCurrentItem(cityIndex);
                                List<AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean> childStreets = areaBean.getChildren();
                                if (childStreets != null && !childStreets.isEmpty()) {
                                    for (int districtIndex = 0; districtIndex < childStreets.size(); districtIndex++) {
                                        if (TextUtils.equals(childStreets.get(districtIndex).getName(), defaultDistrict)) {
                                            mCurrentDistrictName = childStreets.get(districtIndex).getName();
                                            mCurrentZipCode = childStreets.get(districtIndex).getCode();
                                            //设置当前区选中位置
                                            mViewDistrict.setCurrentItem(districtIndex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas(boolean getDefaultArea) {
        // Position of the city wheel, used both against the city name array and against the tree's
        // city list further down.
        int pCurrent = mViewCity.getCurrentItem();
        String[] provinceCities = mCitisDatasMap.get(mCurrentProviceName);
        // Example: with two cities for the province and pCurrent 2, the city and district names
        // are cleared and the district wheel keeps its old adapter.
        if (provinceCities != null && provinceCities.length > pCurrent) {
            mCurrentCityName = provinceCities[pCurrent];
        } else {
            mCurrentCityName = "";
            mCurrentDistrictName = "";
            return;
        }
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName);
            // A single empty entry keeps the district wheel from having no items when the city has
            // no district list.
            if (areas == null) {
                areas = new String[]{""};
            }
            if (mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName).length > 0) {
                mCurrentDistrictName = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName)[0];
            }
        } else if (mDistrictDatasMap.get(mCurrentCityName).length > 0) {
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(getContext(), areas));
        // Unlike setDefaultArea, this picks the saved district if non-empty, else the stored
        // location district, else the built-in name, without checking the stored area codes.
        if (getDefaultArea) {
            String defaultDistrict = ConfigKeep.getString("_USER_AREA_CHOOSE_DISTRICT", "");
            if (TextUtils.isEmpty(defaultDistrict)) {
                defaultDistrict = ConfigKeep.getString("_USER_AREA_LOCATION_DISTRICT", "江岸区");
            }
            // Walks the tree by wheel positions, which works because mProvinceDatas and the city
            // arrays were built in the same order as the tree lists.
            List<AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean> childStreets = mDatasBeanList.getDatas().get(mViewProvince.getCurrentItem()).getChildren().get(pCurrent).getChildren();
            if (childStreets != null && childStreets.size() > 0) {
                boolean find = false;
                for (int i = 0; i < childStreets.size(); i++) {
                    if (TextUtils.equals(childStreets.get(i).getName(), defaultDistrict)) {
                        //设置当前区的位置
                        mCurrentDistrictName = childStreets.get(i).getName();

                        mViewDistrict.setCurrentItem(i);
                        find = true;
                    }
                }
                // Example: districts named A, B, C and a default of D match nothing, so the wheel
                // goes to index 0 and the name becomes A.
                if (!find) {
                    mViewDistrict.setCurrentItem(0);
                    mCurrentDistrictName = childStreets.get(0).getName();
                }
            }
        } else {
            // After a manual province or city change the district wheel always restarts at its
            // first entry.
            mViewDistrict.setCurrentItem(0);
        }
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities(boolean getDefaultArea) {
        // Province name is read from the wheel position, so this is the step that keeps
        // mCurrentProviceName in step with the province wheel.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), cities);
        mViewCity.setViewAdapter(adapter);
        if (getDefaultArea) {
            // Same preference order as in updateAreas: saved city, then stored location city, then
            // the built-in name.
            String defaultCity = ConfigKeep.getString("_USER_AREA_CHOOSE_CITY", "");
            if (TextUtils.isEmpty(defaultCity)) {
                defaultCity = ConfigKeep.getString("_USER_AREA_LOCATION_CITY", "武汉市");
            }
            List<AreaListBean.DatasBean.ChildrenBeanX> childList = mDatasBeanList.getDatas().get(pCurrent).getChildren();
            if (childList != null && childList.size() > 0) {
                boolean find = false;
                for (int i = 0; i < childList.size(); i++) {
                    // The loop does not stop at a match, so if names repeat the last matching
                    // index wins.
                    if (TextUtils.equals(childList.get(i).getName(), defaultCity)) {
                        mCurrentCityName = childList.get(i).getName();
                        mViewCity.setCurrentItem(i);
                        find = true;
                    }
                }
                if (!find) {
                    mViewCity.setCurrentItem(0);
                    mCurrentCityName = childList.get(0).getName();
                }
            }

        } else {
            // A manual province change resets the city wheel to its first entry before the
            // districts are rebuilt.
            mViewCity.setCurrentItem(0);
        }
        // Chaining here makes a province change cascade through to the district wheel and the zip
        // code.
        updateAreas(getDefaultArea);
    }

    /**
     * Fills mProvinceDatas, the province-to-cities map, the city-to-districts map and the
     * district-to-code map in one pass over the tree, keeping the tree's order in every array.
     */
    protected void initProvinceData() {
        // A null children list at any level is read as an empty list, so that province or city
        // simply gets no entries below it.
        try {
            List<AreaListBean.DatasBean> provinceList = mDatasBeanList.getDatas();
            mProvinceDatas = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<AreaListBean.DatasBean.ChildrenBeanX> cityList = provinceList.get(i).getChildren();
                if (cityList == null) {
                    cityList = Collections.emptyList();
                }
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List<AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean> areaList = cityList.get(j).getChildren();
                    if (areaList == null) {
                        areaList = Collections.emptyList();
                    }
                    String[] areaNames = new String[areaList.size()];
                    DistrictModel[] districtArray = new DistrictModel[areaList.size()];
                    for (int k = 0; k < areaList.size(); k++) {
                        DistrictModel districtModel = new DistrictModel(areaList.get(k).getName(), areaList.get(k).getCode());
                        // The code map is filled across all provinces, so a later district with an
                        // already used name overwrites the earlier entry.
                        mZipcodeDatasMap.put(areaList.get(k).getName(), areaList.get(k).getCode());
                        districtArray[k] = districtModel;
                        areaNames[k] = districtModel.getName();
                    }
                    if (TextUtils.equals(cityNames[j], "市辖区")) {
                        //“市辖区”在多个省重复出现，键前加上省名称
                        mDistrictDatasMap.put(provinceList.get(i).getName() + cityNames[j], areaNames);
                    } else {
                        mDistrictDatasMap.put(cityNames[j], areaNames);
                    }
                }
                // Keyed by province name; provinces sharing a name would keep only the last city
                // array.
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            // Any failure is only printed; maps keep the entries added before it.
            e.printStackTrace();
        }
    }
}
