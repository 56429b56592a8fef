/*
 * Describes one media file, and equality and hash use only id. Two items with id 7 but different
 * filePath are equal and both hash to 7.
 */
package com.jalrazo.drug.mall.video;

public class MediaInfo {

    public int id;
    public int duration;
    /**
     * 播放路径
     */
    public String filePath;

    public int type;
    public String title;
    public boolean isSquare;
    public String mimeType;//文件的MimeType类型
    public long addTime;//文件添加时间
    public String thumbnailPath;

    @Override
    public boolean equals(Object obj) {
        boolean b = false;
        // The exact class must match, so a subclass instance is never equal to a MediaInfo.
        if (obj != null && obj.getClass() == this.getClass()) {
            MediaInfo info = (MediaInfo) obj;
            b = this.id == info.id;
        }
        return b;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
