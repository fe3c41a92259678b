// Stand-in for TakePhoto (com.jph.takephoto): one picked image as a local file path (no compression: the compress path is the file itself).
package com.jph.takephoto.model;

public class TImage {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return path;
    }
}
