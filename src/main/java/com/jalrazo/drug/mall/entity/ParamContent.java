/*
 * Wraps one list of Content entries, returned as stored and null when absent.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * A group of goods parameters.
 */
public class ParamContent {
    private List<Content> entries;

    public List<Content> getEntries() {
        return entries;
    }
}
