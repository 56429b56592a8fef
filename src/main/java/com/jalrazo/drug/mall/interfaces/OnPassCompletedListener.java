/*
 * Single callback that receives the full typed password as one string.
 */
package com.jalrazo.drug.mall.interfaces;

/**
 * Called once the pay password has been typed in full.
 */
public interface OnPassCompletedListener {

    void onPassCompleted(String passWord);
}
