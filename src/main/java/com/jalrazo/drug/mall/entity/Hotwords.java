/*
 * Wraps one hot search word in a single read-only string.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A hot search word.
 */
public class Hotwords {
    private String words;

    public String getWords() {
        return words;
    }
}
