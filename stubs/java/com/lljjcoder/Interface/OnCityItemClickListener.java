// Stand-in for com.lljjcoder.Interface.OnCityItemClickListener (crazyandcoder citypicker, not
// served by the registry). Own code: told what the user confirmed in the CityPickerView, or that
// the picker was cancelled. Both callbacks do nothing unless overridden.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
