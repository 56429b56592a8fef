package com.jalrazo.drug.mall.entity;

/**
 * Posted when the one-yuan buy goods must reload; has no state.
 */
public class RefreshOneBuyGoods {
}
