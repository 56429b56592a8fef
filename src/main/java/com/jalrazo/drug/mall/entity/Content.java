package com.jalrazo.drug.mall.entity;

/**
 * One name/value row of the goods parameters.
 */
public class Content {
    private String name;
    private String value;
    // True when the value can be copied
    private boolean flag;

    public Content(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Content(String name, String value, boolean flag) {
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isFlag() {
        return flag;
    }
}
