package com.jalrazo.drug.mall.entity;

/**
 * One price step of a goods (from "num" boxes on) or one area of the lottery.
 */
public class AreaBean {
    private String num;
    private String price;
    // Discount ratio, empty when the step is a fixed price
    private String ratio;
    private double fullMoney;
    private int winPriceNum;
    private boolean select;

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getRatio() {
        return ratio;
    }

    public double getFullMoney() {
        return fullMoney;
    }

    public int getWinPriceNum() {
        return winPriceNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
