package com.jalrazo.drug.mall.entity;

/**
 * Posted when orders must reload; has no state.
 */
public class RefreshOrder {
}
