/*
 * Holds one disease article as read back: id, title, description, picture string, creation time
 * and view count, then text sections on cause, symptoms, prompts, therapy and common use, and the
 * list of goods for it. Every member is read through a getter and none can be changed.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * An article about a disease, with the drugs for it.
 */
public class RelatedBean {
    private String id;
    private String title;
    private String description;
    private String pics;
    private String createTime;
    /**
     * A long view count, zero when never set.
     */
    private long pviews;
    private String pathogeny;
    private String symptom;
    private String prompt;
    private String therapyPrinciple;
    private String commonUse;
    private List<GoodsBean> products;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPics() {
        return pics;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getPviews() {
        return pviews;
    }

    public String getPathogeny() {
        return pathogeny;
    }

    public String getSymptom() {
        return symptom;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getTherapyPrinciple() {
        return therapyPrinciple;
    }

    public String getCommonUse() {
        return commonUse;
    }

    public List<GoodsBean> getProducts() {
        return products;
    }
}
