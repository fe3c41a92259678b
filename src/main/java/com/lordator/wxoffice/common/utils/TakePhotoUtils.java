/*
 * Applies the app's fixed settings to a TakePhoto instance. One method turns on compression and
 * the other sets the gallery and rotation options, which apply to pictures taken or picked after
 * the call.
 */
package com.lordator.wxoffice.common.utils;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * TakePhoto 的压缩与选图配置
 */
public class TakePhotoUtils {

    /** 开启压缩（最大 200KB、长边 800px），结果图片带 compressPath */
    public static void configCompress(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(200 * 1024)
                .setMaxPixel(800)
                .create();
        // The compressed result is written as a separate file rather than replacing the picked
        // one.
        takePhoto.onEnableCompress(config, false);
    }

    /** 使用系统相册，纠正拍照角度 */
    public static void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }
}
