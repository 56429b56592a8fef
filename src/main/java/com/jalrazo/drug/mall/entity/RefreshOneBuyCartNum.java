package com.jalrazo.drug.mall.entity;

/**
 * Posted when the one-yuan buy cart changed; has no state.
 */
public class RefreshOneBuyCartNum {
}
