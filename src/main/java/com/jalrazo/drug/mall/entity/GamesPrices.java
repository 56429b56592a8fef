/*
 * Read-only totals of game winnings: cash as a double, and points and two win counts as ints,
 * exposed through getters only.
 */
package com.jalrazo.drug.mall.entity;

public class GamesPrices {
    /*
    * money：总现金
    * userPoints：总积分
    * winPriceSumCount：任意次获奖
    * winPriceCount：累计中奖
    * */
    private double money=0.0;
    /**
     * With no setters, the ints stay 0 and money keeps its explicit 0.0 unless the fields are
     * written directly.
     */
    private int userPoints;
    private int winPriceSumCount;
    private int winPriceCount;

    public double getMoney() {
        return money;
    }

    public int getWinPriceSumCount() {
        return winPriceSumCount;
    }

    public int getWinPriceCount() {
        return winPriceCount;
    }

    public int getUserPoints() {
        return userPoints;
    }
}
