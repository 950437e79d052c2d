// Stand-in for com.lljjcoder.citywheel.CityParseHelper (crazyandcoder citypicker, not served by
// the registry). Own code: reads the picker's province/city/district data (JSON resource
// /citypicker/city_data.json on the class path) and indexes it: cities by province name, districts
// by province name + city name (joined with no separator). It also remembers the current province
// and city its callers set.
package com.lljjcoder.citywheel;

import android.content.Context;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityParseHelper {

    private static final String DATA_RESOURCE = "/citypicker/city_data.json";

    private final ArrayList<ProvinceBean> provinceBeanArrayList = new ArrayList<>();
    private final Map<String, List<CityBean>> pro_CityMap = new HashMap<>();
    private final Map<String, List<DistrictBean>> city_DisMap = new HashMap<>();

    private ProvinceBean provinceBean;
    private CityBean cityBean;

    /** Loads the data once; later calls keep what was loaded. */
    public void initData(Context context) {
        if (!provinceBeanArrayList.isEmpty()) {
            return;
        }
        try {
            JSONArray provinces = new JSONArray(readData());
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.getString("name"));
                List<CityBean> cityList = new ArrayList<>();
                JSONArray cities = p.getJSONArray("cityList");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityBean city = new CityBean(c.getString("name"));
                    List<DistrictBean> districtList = new ArrayList<>();
                    JSONArray districts = c.getJSONArray("cityList");
                    for (int k = 0; k < districts.length(); k++) {
                        districtList.add(new DistrictBean(districts.getJSONObject(k).getString("name")));
                    }
                    cityList.add(city);
                    city_DisMap.put(province.getName() + city.getName(), districtList);
                }
                provinceBeanArrayList.add(province);
                pro_CityMap.put(province.getName(), cityList);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city data " + DATA_RESOURCE + " unreadable", e);
        }
    }

    private String readData() throws IOException {
        try (InputStream in = CityParseHelper.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) {
                throw new IOException("missing resource " + DATA_RESOURCE);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public ArrayList<ProvinceBean> getProvinceBeenArray() {
        return provinceBeanArrayList;
    }

    /** Cities keyed by province name. */
    public Map<String, List<CityBean>> getPro_CityMap() {
        return pro_CityMap;
    }

    /** Districts keyed by province name followed by city name. */
    public Map<String, List<DistrictBean>> getCity_DisMap() {
        return city_DisMap;
    }

    public ProvinceBean getProvinceBean() {
        return provinceBean;
    }

    public void setProvinceBean(ProvinceBean provinceBean) {
        this.provinceBean = provinceBean;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }
}
