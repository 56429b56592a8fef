package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterRegion;
import com.jalrazo.drug.mall.entity.RegionBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class RegionDialog extends Dialog {

    private List<RegionBean> provinceList = new ArrayList<>();
    private List<RegionBean> cityList = new ArrayList<>();
    private List<RegionBean> districtList = new ArrayList<>();
    private AdapterRegion adapterRegion;
    private ListView lv_region;
    private OnSelectRegionListener onSelectRegionListener;
    private TextView tv_province_name;
    private TextView tv_city_name;
    private TextView tv_district_name;
    private Activity activity;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    /**
     * Province name read from preferences when the dialog is built. getList uses it once to
     * preselect the matching province row by name, then clears it.
     */
    private String curProvince = PreferenceUtils.getCurrentProvince();
    /**
     * Level on screen: 1 province, 2 city, 3 district. It picks which code and position fields a
     * row tap writes and which checked index a reply applies.
     */
    private int current = 1;
    /**
     * Row positions checked at each level; -1 means no row is checked yet.
     */
    private int pPosition = -1;
    private int cPosition = -1;
    private int dPosition = -1;
    private TextView tv_tip1;
    private TextView tv_tip2;
    private TextView tv_tip3;
    private View v_1;
    private View v_2;
    private View v_3;

    public RegionDialog(Activity activity) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
    }

    public void setOnSelectRegionListener(OnSelectRegionListener onSelectRegionListener) {
        this.onSelectRegionListener = onSelectRegionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_region, null, false));
        // Full screen width, pinned to the bottom and 480 dp tall, converted to pixels for this
        // device.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.height = DensityUtil.dip2px(activity, 480);

        ImageView iv_close = findViewById(R.id.iv_close);
        lv_region = findViewById(R.id.lv_region);
        tv_province_name = findViewById(R.id.tv_province_name);
        tv_city_name = findViewById(R.id.tv_city_name);
        tv_district_name = findViewById(R.id.tv_district_name);
        LinearLayout ll_select_province = findViewById(R.id.ll_select_province);
        LinearLayout ll_select_city = findViewById(R.id.ll_select_city);
        LinearLayout ll_select_district = findViewById(R.id.ll_select_district);
        tv_tip1 = findViewById(R.id.tv_tip1);
        tv_tip2 = findViewById(R.id.tv_tip2);
        tv_tip3 = findViewById(R.id.tv_tip3);
        v_1 = findViewById(R.id.v_1);
        v_2 = findViewById(R.id.v_2);
        v_3 = findViewById(R.id.v_3);

        // The district tab only opens after a city is picked. The city tab opens only when a saved
        // ad code exists or a province has been tapped.
        ll_select_district.setEnabled(false);
        if (!NullUtil.isStringEmpty(PreferenceUtils.getAdCode())) {
            // A saved ad code "110105" gives province code "11" and city code "1101". This needs
            // at least four characters. No district code is derived, so the district tab stays
            // disabled.
            provinceCode = PreferenceUtils.getAdCode().substring(0, 2);
            cityCode = PreferenceUtils.getAdCode().substring(0, 4);
            tv_province_name.setText(curProvince);
            ll_select_city.setEnabled(true);
        } else {
            ll_select_city.setEnabled(false);
        }

        adapterRegion = new AdapterRegion(getContext(), new ArrayList<>());
        lv_region.setAdapter(adapterRegion);
        lv_region.setOnItemClickListener((parent, view1, position, id) -> {
            RegionBean regionBean = adapterRegion.getItem(position);
            if (current == 1) {
                pPosition = position;
                provinceCode = regionBean.getCode();
                ll_select_city.setEnabled(true);
                ll_select_district.setEnabled(false);
                // performClick runs the city tab's listener straight away: current becomes 2 and
                // the children of provinceCode are fetched. That is why provinceCode must be
                // assigned before this click.
                ll_select_city.performClick();
                tv_province_name.setText(regionBean.getName());
                tv_city_name.setText("请选择");
                tv_district_name.setText("请选择");
            } else if (current == 2) {
                cPosition = position;
                cityCode = regionBean.getCode();
                ll_select_district.setEnabled(true);
                ll_select_district.performClick();
                tv_city_name.setText(regionBean.getName());
                tv_district_name.setText("请选择");
            } else if (current == 3) {
                dPosition = position;
                districtCode = regionBean.getCode();
                tv_district_name.setText(regionBean.getName());
                if (onSelectRegionListener != null) {
                    // The names come from the tab labels. The province name can therefore be the
                    // saved one shown in onCreate, not a tapped row.
                    onSelectRegionListener.finishSelect(districtCode, tv_province_name.getText().toString(), tv_city_name.getText().toString(), tv_district_name.getText().toString());
                }
                dismiss();
            }
        });

        ll_select_province.setOnClickListener(v -> {
            current = 1;
            showText();
            // "00" asks the endpoint for the top level, the provinces.
            getList("00");
        });
        ll_select_city.setOnClickListener(v -> {
            current = 2;
            showText();
            getList(provinceCode);
        });
        ll_select_district.setOnClickListener(v -> {
            current = 3;
            showText();
            getList(cityCode);
        });

        iv_close.setOnClickListener(v -> dismiss());

        // Always opens on the province list, even when a saved ad code already fills the province
        // tab.
        ll_select_province.performClick();
    }

    /**
     * Loads the children of `code` into the shared adapter. The level is read when the reply
     * arrives, not when the request is sent. A failed request leaves the list empty.
     */
    private void getList(String code) {
        // The previous level's rows go at once, so no tap made while the request runs is read at
        // the new level.
        adapterRegion.clear();
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // GET request with the parent code as the "code" parameter. The reply arrives in the
        // handler below.
        OKhttpUtils.getInstance().doGet(activity, "https://api.shop.example/blade-system/region/select", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                if (JsonUtil.getInstance().isSuccess(json)) {
                    List<RegionBean> list = JsonUtil.getInstance().getDataArrayByName(json, "data", RegionBean.class);

                    // Cleared again so that only this reply's rows are shown, even if an earlier
                    // reply landed after this request was sent.
                    adapterRegion.clear();
                    // An empty reply leaves the list empty for this level.
                    if (!NullUtil.isListEmpty(list)) {
                        adapterRegion.addData(list);

                        // The first row whose name equals the saved province sets pPosition and
                        // empties curProvince. The preselection from preferences is therefore
                        // applied at most once.
                        if (!NullUtil.isStringEmpty(curProvince)) {
                            for (RegionBean bean : list) {
                                if (bean.getName().equals(curProvince)) {
                                    pPosition = list.indexOf(bean);
                                    curProvince = "";
                                }
                            }
                        }

                        // The per-level lists are only appended to here. Loading a level twice
                        // adds its rows twice.
                        if (current == 1) {
                            provinceList.addAll(list);
                            adapterRegion.setCheckedIndex(pPosition);
                        } else if (current == 2) {
                            cityList.addAll(list);
                            adapterRegion.setCheckedIndex(cPosition);
                        } else if (current == 3) {
                            districtList.addAll(list);
                            adapterRegion.setCheckedIndex(dPosition);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                adapterRegion.clear();
            }
        });
    }

    /**
     * Highlights the active tab. Its tip and underline show and its name gets the darker color.
     * The other tabs use INVISIBLE, not GONE, so they keep their space and the tab row does not
     * shift.
     */
    private void showText() {
        tv_tip1.setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_tip2.setVisibility(current == 2 ? View.VISIBLE : View.INVISIBLE);
        tv_tip3.setVisibility(current == 3 ? View.VISIBLE : View.INVISIBLE);

        v_1.setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
        v_2.setVisibility(current == 2 ? View.VISIBLE : View.INVISIBLE);
        v_3.setVisibility(current == 3 ? View.VISIBLE : View.INVISIBLE);

        tv_province_name.setTextColor(getContext().getResources().getColor(current == 1 ? R.color.text_333 : R.color.text_999));
        tv_city_name.setTextColor(getContext().getResources().getColor(current == 2 ? R.color.text_333 : R.color.text_999));
        tv_district_name.setTextColor(getContext().getResources().getColor(current == 3 ? R.color.text_333 : R.color.text_999));
    }

    /**
     * finishSelect receives the chosen district's code together with the three names shown on the
     * tabs.
     */
    public interface OnSelectRegionListener {
        void finishSelect(String districtCode, String provinceName, String cityName, String districtName);
    }
}
