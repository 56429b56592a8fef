/*
 * Tracks one picked picture or video: its local path, its uploaded url, a video flag, and the
 * progress number and text that change while the upload runs. Equality and hash code rest on path
 * alone, so a collection of models behaves as a set of paths.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A picture or video picked for upload, with its upload progress.
 */
public class PhotoModel {
    private String path;
    private String url;
    private String videoImage;
    private byte[] mByte;
    private boolean video;
    private boolean oritation_flag;
    private int progress;
    private String proText;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setOritation_flag(boolean oritation_flag) {
        this.oritation_flag = oritation_flag;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getProText() {
        return proText;
    }

    public void setProText(String proText) {
        this.proText = proText;
    }

    public byte[] getmByte() {
        return mByte;
    }

    @Override
    public boolean equals(Object o) {
        // The picker hands back paths only, so pictures with the same path are the same.
        if (this == o)
            return true;
        if (o == null || o.getClass() != getClass())
            return false;
        PhotoModel other = (PhotoModel) o;
        // With a null or empty path a model equals only itself; two models that both have path
        // "a.jpg" are equal, but two with empty paths are not.
        return path != null && !path.isEmpty() && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        // Matches equals: a non-empty path gives the path's hash, otherwise the identity hash;
        // setPath changes both, so a model held in a hash set must keep its path.
        return path != null && !path.isEmpty() ? path.hashCode() : super.hashCode();
    }
}
