/*
 * Holds a start date and an end date as strings, exposed through getters only.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A settlement period.
 */
public class Period {
    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
