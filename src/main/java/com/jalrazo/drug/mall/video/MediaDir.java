/*
 * Describes a media directory; equality and hash depend only on dirName. Two entries with the same
 * name but different id or fileCount count as one in a HashSet, and a null dirName hashes to 0.
 */
package com.jalrazo.drug.mall.video;

public class MediaDir {
    public int type;
    public String dirName;
    public String VideoDirPath;
    public int fileCount;
    public int id;
    public int resId;
    public String thumbnailUrl;

    @Override
    public boolean equals(Object obj) {
        boolean b = false;
        // The exact class must match, so a subclass instance is never equal to a MediaDir.
        if (obj != null && obj.getClass() == this.getClass()) {
            MediaDir info = (MediaDir) obj;
            b = this.dirName.equals(info.dirName);
        }
        return b;
    }

    @Override
    public int hashCode() {
        return dirName == null ? 0 : dirName.hashCode();
    }
}
