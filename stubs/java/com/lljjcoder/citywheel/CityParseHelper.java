// Stand-in for com.lljjcoder.citywheel.CityParseHelper (crazyandcoder citypicker, not served by
// the registry). Own code: reads the picker's province/city/district data (JSON resource
// /citypicker/city_data.json on the class path) and indexes it: cities by province name, districts
// by province name + city name (joined with no separator). It also remembers a current province
// and city for its callers.
package com.lljjcoder.citywheel;

import android.content.Context;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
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
                ProvinceBean province = new ProvinceBean(p.getString("id"), p.getString("name"));
                JSONArray cities = p.getJSONArray("cityList");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityBean city = new CityBean(c.getString("id"), c.getString("name"));
                    JSONArray districts = c.getJSONArray("cityList");
                    for (int k = 0; k < districts.length(); k++) {
                        JSONObject d = districts.getJSONObject(k);
                        city.getCityList().add(new DistrictBean(d.getString("id"), d.getString("name")));
                    }
                    province.getCityList().add(city);
                    city_DisMap.put(province.getName() + city.getName(), city.getCityList());
                }
                provinceBeanArrayList.add(province);
                pro_CityMap.put(province.getName(), province.getCityList());
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city data " + DATA_RESOURCE + " unreadable", e);
        }
        if (!provinceBeanArrayList.isEmpty()) {
            provinceBean = provinceBeanArrayList.get(0);
            cityBean = provinceBean.getCityList().isEmpty() ? null : provinceBean.getCityList().get(0);
        }
    }

    private String readData() throws IOException {
        InputStream in = CityParseHelper.class.getResourceAsStream(DATA_RESOURCE);
        if (in == null) {
            throw new IOException("missing resource " + DATA_RESOURCE);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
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
