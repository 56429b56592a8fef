/*
 * Holds up to three addresses of one gallery picture. Only the plain address can be set, by the
 * constructor or the setter. The middle and watermark addresses are only read.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * A picture shown in the image gallery.
 */
public class AttachInfoBean implements Serializable {
    private String attach_url;
    private String attach_middle;
    private String attach_watermark;

    public AttachInfoBean() {
    }

    /**
     * Builds an entry from a single address, leaving the middle and watermark addresses null.
     */
    public AttachInfoBean(String attach_url) {
        this.attach_url = attach_url;
    }

    public String getAttach_url() {
        return attach_url;
    }

    public void setAttach_url(String attach_url) {
        this.attach_url = attach_url;
    }

    public String getAttach_middle() {
        return attach_middle;
    }

    public String getAttach_watermark() {
        return attach_watermark;
    }
}
