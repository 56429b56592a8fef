/*
 * Represents one business scope node with id, name and certification, and childList nesting
 * sub-scopes to any depth. The checked flag is the only mutable state, toggled by a picker.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A business scope, with its sub scopes.
 */
public class RangeBean implements Serializable {
    private String id;
    private String name;
    private String certification;
    private List<RangeBean> childList;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCertification() {
        return certification;
    }

    public List<RangeBean> getChildList() {
        return childList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        // Scopes from different answers are matched by id (contains/indexOf in the scope picker).
        if (this == o)
            return true;
        if (o == null || o.getClass() != getClass())
            return false;
        RangeBean other = (RangeBean) o;
        // A null or empty id makes the bean equal only to itself; two beans with id "7" are equal
        // even if their names or checked flags differ.
        return id != null && !id.isEmpty() && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id != null && !id.isEmpty() ? id.hashCode() : super.hashCode();
    }
}
