/*
 * Holds one points change: a type label, its time and a long points amount; an empty one has null
 * strings and zero points.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A points change; also posted, empty, when the points changed.
 */
public class ScoreBean {
    private String typeStr;
    private String createTime;
    private long points;

    public String getTypeStr() {
        return typeStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getPoints() {
        return points;
    }
}
