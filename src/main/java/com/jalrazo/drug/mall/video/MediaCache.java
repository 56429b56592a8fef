/*
 * Pairs a MediaDir with a list of MediaInfo items.
 */
package com.jalrazo.drug.mall.video;

import java.util.List;

public class MediaCache {
    public MediaDir dir;
    public List<MediaInfo> list;
}
