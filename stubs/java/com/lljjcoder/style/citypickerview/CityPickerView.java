// Stand-in for com.lljjcoder.style.citypickerview.CityPickerView (crazyandcoder citypicker, not
// served by the registry). Own code written from the app's calls: a dialog at the bottom of the
// screen with three wheels (province, city, district) built on the LoopView stand-in, and
// "取消"/"确定" buttons. Turning a wheel refills the wheels to its right; confirming hands the three
// chosen beans to the OnCityItemClickListener, cancelling or Back calls its onCancel().
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityParseHelper;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bottom dialog where the user picks a province, city and district on three LoopView
 * wheels, filled from CityParseHelper's data. init() must come before showCityPicker(), which
 * needs its context and loaded data; showCityPicker() does nothing while its dialog is showing or
 * when there are no provinces. Turning the province wheel refills the city and district wheels
 * from their first entries, and the city wheel refills the district wheel. Choices are read from
 * wheel indices, clamped to each list's size. Confirming dismisses the dialog, so onCancel() is
 * not called, and then passes the three beans (city or district null when its list is empty) to
 * onSelected(). The cancel button, Back and a touch outside the dialog all cancel it, which calls
 * onCancel().
 */
public class CityPickerView {

    private Context context;
    private final CityParseHelper parseHelper = new CityParseHelper();
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private Dialog dialog;

    private LoopView provinceWheel;
    private LoopView cityWheel;
    private LoopView districtWheel;

    /** Keeps the context the dialog is shown in (an Activity) and loads the city data. */
    public void init(Context context) {
        this.context = context;
        parseHelper.initData(context);
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        List<ProvinceBean> provinces = parseHelper.getProvinceBeenArray();
        if (provinces.isEmpty()) {
            return;
        }

        provinceWheel = newWheel(config.isProvinceCyclic());
        cityWheel = newWheel(config.isCityCyclic());
        districtWheel = newWheel(config.isDistrictCyclic());

        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            provinceNames.add(p.getName());
        }
        provinceWheel.setItems(provinceNames);
        int provinceIndex = Math.max(0, provinceNames.indexOf(config.getDefaultProvinceName()));
        provinceWheel.setCurrentPosition(provinceIndex);
        fillCities(config.getDefaultCityName(), config.getDefaultDistrict());

        provinceWheel.setListener(index -> fillCities(null, null));
        cityWheel.setListener(index -> fillDistricts(null));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xfff2f2f2);
        TextView cancel = newButton("取消");
        TextView title = newButton("选择地区");
        title.setTextColor(0xff333333);
        title.setGravity(Gravity.CENTER);
        TextView confirm = newButton("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (LoopView wheel : new LoopView[]{provinceWheel, cityWheel, districtWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        d.setOnCancelListener(di -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        cancel.setOnClickListener(v -> d.cancel());
        confirm.setOnClickListener(v -> {
            ProvinceBean province = currentProvince();
            CityBean city = currentCity(province);
            DistrictBean district = currentDistrict(city);
            d.dismiss();
            if (listener != null) {
                listener.onSelected(province, city, district);
            }
        });
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog = d;
        d.show();
    }

    private LoopView newWheel(boolean cyclic) {
        LoopView wheel = new LoopView(context);
        if (!cyclic) {
            wheel.setNotLoop();
        }
        return wheel;
    }

    private TextView newButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xff0a74e8);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        button.setPadding(pad * 4 / 3, pad, pad * 4 / 3, pad);
        return button;
    }

    private ProvinceBean currentProvince() {
        return parseHelper.getProvinceBeenArray().get(provinceWheel.getSelectedItem());
    }

    private CityBean currentCity(ProvinceBean province) {
        List<CityBean> cities = parseHelper.getPro_CityMap().get(province.getName());
        return cities == null || cities.isEmpty() ? null : cities.get(Math.min(cityWheel.getSelectedItem(), cities.size() - 1));
    }

    private DistrictBean currentDistrict(CityBean city) {
        if (city == null) {
            return null;
        }
        List<DistrictBean> districts = parseHelper.getCity_DisMap().get(currentProvince().getName() + city.getName());
        return districts == null || districts.isEmpty() ? null
                : districts.get(Math.min(districtWheel.getSelectedItem(), districts.size() - 1));
    }

    // refills the city wheel for the selected province, preselecting the named city if present
    private void fillCities(String cityName, String districtName) {
        ProvinceBean province = currentProvince();
        List<String> names = new ArrayList<>();
        List<CityBean> cities = parseHelper.getPro_CityMap().get(province.getName());
        if (cities != null) {
            for (CityBean c : cities) {
                names.add(c.getName());
            }
        }
        cityWheel.setItems(names);
        cityWheel.setCurrentPosition(Math.max(0, names.indexOf(cityName)));
        fillDistricts(districtName);
    }

    // refills the district wheel for the selected city, preselecting the named district if present
    private void fillDistricts(String districtName) {
        CityBean city = currentCity(currentProvince());
        List<String> names = new ArrayList<>();
        if (city != null) {
            List<DistrictBean> districts = parseHelper.getCity_DisMap().get(currentProvince().getName() + city.getName());
            if (districts != null) {
                for (DistrictBean d : districts) {
                    names.add(d.getName());
                }
            }
        }
        districtWheel.setItems(names);
        districtWheel.setCurrentPosition(Math.max(0, names.indexOf(districtName)));
    }
}
