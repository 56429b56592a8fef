/*
 * Single callback that receives the selected RangeBean items together in one list.
 */
package com.jalrazo.drug.mall.interfaces;

import com.jalrazo.drug.mall.entity.RangeBean;

import java.util.List;

/**
 * Reports the business ranges currently selected.
 */
public interface OnSelectRangeListener {

    void selectList(List<RangeBean> list);
}
