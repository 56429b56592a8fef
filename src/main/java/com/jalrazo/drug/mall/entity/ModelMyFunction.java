/*
 * Describes one grid entry built in code through the constructor. Only statusText can change
 * afterwards, through its setter, so a caller can update the status text on an existing entry
 * without rebuilding it.
 */
package com.jalrazo.drug.mall.entity;

/**
 * An entry of a function grid.
 */
public class ModelMyFunction {
    private String functionName;
    /**
     * drawbleId is an int passed through unchanged and never checked here.
     */
    private int drawbleId;
    private String statusText;

    public ModelMyFunction(String functionName, int drawbleId, String statusText) {
        this.functionName = functionName;
        this.drawbleId = drawbleId;
        this.statusText = statusText;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getDrawbleId() {
        return drawbleId;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
