/*
 * Points-range filter popup that builds a fixed list of five ranges in a three-column grid. After
 * any tap exactly one entry is selected. On confirm it dismisses itself and reports the chosen
 * bounds to the registered SelectOnclick, and the 全部 entry reports null for both.
 */
package com.jalrazo.drug.mall.util;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterPointsMall;
import com.jalrazo.drug.mall.entity.PointsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义局部阴影背景的积分筛选弹窗
 */
public class CustomPartShadowPopupView extends PartShadowPopupView {
    private List<PointsBean> PointsArr = new ArrayList<>();
    /**
     * These bounds are kept between confirms, so if nothing is selected at confirm the previous
     * bounds are reported again, or null before any choice.
     */
    String maxPoints = null;
    String minPoints =null;
    public SelectOnclick selectOnclick;
    private Activity context;

    public CustomPartShadowPopupView(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_list;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Clearing first means that re-running initialization does not append a second copy of the
        // five ranges.
        PointsArr.clear();
        PointsArr.add(new PointsBean("0", "500"));
        PointsArr.add(new PointsBean("500", "2000"));
        PointsArr.add(new PointsBean("5000","10000"));
        PointsArr.add(new PointsBean("10000",null));
        PointsArr.add(new PointsBean("全部",null));
        RecyclerView recyclerView = findViewById(R.id.type_recyclerview);
        // Three columns put the five entries into two rows.
        GridLayoutManager llm = new GridLayoutManager(context, 3);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        AdapterPointsMall adapterPointsMall = new AdapterPointsMall(context, PointsArr);
        recyclerView.setAdapter(adapterPointsMall);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                for (int i = 0; i < PointsArr.size(); i++) {
                    if (PointsArr.get(i).isSelect()) {
                        // The selected entry marked 全部 clears both bounds to null; any other
                        // selected entry supplies minPoints from getFullPointsNum and maxPoints
                        // from getWinPriceNum.
                        if (!PointsArr.get(i).getFullPointsNum().equals("全部")){
                            maxPoints = PointsArr.get(i).getWinPriceNum();
                            minPoints = PointsArr.get(i).getFullPointsNum();
                        }else {
                            maxPoints = null;
                            minPoints =null;
                        }
                    }
                }
                // The listener is optional: with none set the selection is computed but not
                // reported. Arguments go max first, min second.
                if (selectOnclick != null){
                    selectOnclick.seletPoints(maxPoints, minPoints);
                }
            }
        });

        adapterPointsMall.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps the selection single,
                // and replaceData then redraws the grid with the new flags.
                for (PointsBean bean : PointsArr) {
                    bean.setSelect(false);
                }
                PointsArr.get(position).setSelect(true);
                adapter.replaceData(PointsArr);
            }
        });
    }

    public interface SelectOnclick{
        void seletPoints(String maxPoints, String minPoints);
    }

    /**
     * 设置选择点击事件
     */
    public void setSelect(SelectOnclick select) {
        selectOnclick = select;
    }
}
