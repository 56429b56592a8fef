/*
 * Wraps a single list of Delivery entries, returned as stored and null when absent.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * Logistics answer of the new JD interface.
 */
public class NewJD {
    private List<Delivery> trackings;

    public List<Delivery> getTrackings() {
        return trackings;
    }
}
