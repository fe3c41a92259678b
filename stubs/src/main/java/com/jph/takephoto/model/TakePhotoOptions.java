// Stand-in for TakePhoto (com.jph.takephoto): picking options; the stand-in takes them but always uses the system picker.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    public static class Builder {
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
