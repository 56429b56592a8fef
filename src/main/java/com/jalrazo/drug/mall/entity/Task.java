/*
 * Holds one points task: an int image id, a name, score text and a done status, all given to the
 * constructor. Only status can change afterwards, letting a list mark a task done in place.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A points task.
 */
public class Task {
    private String taskName;
    private String taskScore;
    private int imageId;
    // 1 = done
    private int status;

    /**
     * Arguments come image id first, unlike the field order.
     */
    public Task(int imageId, String taskName, String taskScore, int status) {
        this.imageId = imageId;
        this.taskName = taskName;
        this.taskScore = taskScore;
        this.status = status;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskScore() {
        return taskScore;
    }

    public int getImageId() {
        return imageId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
