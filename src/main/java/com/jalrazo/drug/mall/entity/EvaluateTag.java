/*
 * Tag with an id and a name that are only read, plus a checked flag that the picking screen
 * changes through its setter.
 */
package com.jalrazo.drug.mall.entity;

/**
 * An evaluation tag that can be picked.
 */
public class EvaluateTag {
    private String id;
    private String evaluationName;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
