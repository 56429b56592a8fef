/*
 * Carries an order's carrier code and number together with its trace. The carrier's raw JSON in
 * logiInformation is not parsed here, while trace_list holds ready Delivery entries. Both are
 * returned as stored.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * Logistics record of an order; logiInformation holds the carrier's raw JSON.
 */
public class Logistics {
    private String logiCode;
    private String logiNo;
    private String logiVO;
    private String logiInformation;
    private List<Delivery> trace_list;

    public String getLogiCode() {
        return logiCode;
    }

    public String getLogiNo() {
        return logiNo;
    }

    public String getLogiVO() {
        return logiVO;
    }

    public String getLogiInformation() {
        return logiInformation;
    }

    public List<Delivery> getTrace_list() {
        return trace_list;
    }
}
