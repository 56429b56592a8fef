package com.jalrazo.drug.mall.entity;

/**
 * One row of the approval summary: title with text content or a picture.
 */
public class ApproveInfo {
    private String title;
    private String content;
    private String img;

    public ApproveInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public ApproveInfo(String title, String content, String img) {
        this.title = title;
        this.content = content;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
