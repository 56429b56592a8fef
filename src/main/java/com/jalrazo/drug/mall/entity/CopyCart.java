package com.jalrazo.drug.mall.entity;

/**
 * Posted after the cart was copied to other stores; has no state.
 */
public class CopyCart {
}
