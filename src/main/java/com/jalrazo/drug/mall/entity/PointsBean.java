/*
 * Describes one points range offered as a filter choice, built from a lower bound fullPointsNum
 * and an upper bound winPriceNum, plus a select flag the filter toggles.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A points range of the points mall filter; winPriceNum is null for an open range.
 */
public class PointsBean {
    private String fullPointsNum;
    private String winPriceNum;
    /**
     * False until setSelect is called.
     */
    private boolean select;

    public PointsBean(String fullPointsNum, String winPriceNum) {
        this.fullPointsNum = fullPointsNum;
        this.winPriceNum = winPriceNum;
    }

    public String getFullPointsNum() {
        return fullPointsNum;
    }

    public String getWinPriceNum() {
        return winPriceNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
