// Stand-in for TakePhoto (com.jph.takephoto): compression settings; the stand-in takes them but keeps the picked file as is.
package com.jph.takephoto.compress;

public class CompressConfig {
    public static class Builder {
        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
