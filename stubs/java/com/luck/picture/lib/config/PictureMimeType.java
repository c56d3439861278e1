// Stand-in for PictureSelector (com.luck.picture.lib, in the modified 2.x form the app calls): no build
// for the support library is served here. The media kind passed to openGallery/openCamera.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
