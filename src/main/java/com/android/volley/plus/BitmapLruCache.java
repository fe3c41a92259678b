/*
 * Answers ImageLoader lookups and stores from an LRU map keyed by URL, evicting the least recently
 * used bitmaps once their summed byte size passes maxSize.
 */
package com.android.volley.plus;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for Volley's ImageLoader, sized in bytes.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Counts bytes per row times rows: a 100x100 ARGB_8888 bitmap has 400-byte rows, so it
        // uses 40000 of maxSize.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
