/*
 * Pairs a certificate type with the remark explaining its rejection; both are strings read through
 * getters only.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * Why an approval was rejected, by certificate type.
 */
public class Reason implements Serializable {
    private String type;
    private String remark;

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }
}
