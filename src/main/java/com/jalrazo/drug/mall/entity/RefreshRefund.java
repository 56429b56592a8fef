package com.jalrazo.drug.mall.entity;

/**
 * Posted when refunds must reload; has no state.
 */
public class RefreshRefund {
}
