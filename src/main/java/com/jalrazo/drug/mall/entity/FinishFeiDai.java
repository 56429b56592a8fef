/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.jalrazo.drug.mall.entity;

public class FinishFeiDai {
}
