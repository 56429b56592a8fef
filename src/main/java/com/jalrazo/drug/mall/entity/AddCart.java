package com.jalrazo.drug.mall.entity;

/**
 * Posted when the cart changed; has no state.
 */
public class AddCart {
}
