// Stand-in for TakePhoto (com.jph.takephoto): picking photos through the system pick intents.
package com.jph.takephoto.app;

import android.content.Intent;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {
    /** Up to limit images (ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE). */
    void onPickMultiple(int limit);

    /** One image (ACTION_PICK). */
    void onPickFromGallery();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
