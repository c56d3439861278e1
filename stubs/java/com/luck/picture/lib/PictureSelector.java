// Stand-in for PictureSelector (com.luck.picture.lib, in the modified 2.x form the app calls): no build
// for the support library is served here. Opens the stand-in picker (gallery or camera) for a result,
// reads the picked list back from the result, and previews pictures: full screen, or (the form with a
// view) as a slide show over that view, each picture for 1.2 s, the time the caller waits per picture.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static final String EXTRA_RESULT = "extra_result_media";
    static final long SLIDE_MS = 1200;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    Activity getActivity() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable list = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return list == null ? new ArrayList<LocalMedia>() : (List<LocalMedia>) list;
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class)
                .putExtra(PicturePreviewActivity.EXTRA_POSITION, position)
                .putExtra(PicturePreviewActivity.EXTRA_MEDIAS, new ArrayList<>(medias));
        activity.startActivity(intent);
    }

    /** With autoPlay the pictures from position on are shown in turn over the view, then closed. */
    public void externalPicturePreview(final int position, final List<LocalMedia> medias, boolean autoPlay, final View over) {
        if (!autoPlay || over.getWindowToken() == null) {
            externalPicturePreview(position, medias);
            return;
        }
        final ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(0xCC000000);
        final PopupWindow popup = new PopupWindow(image, over.getWidth(), over.getHeight());
        int[] at = new int[2];
        over.getLocationInWindow(at);
        popup.showAtLocation(over, Gravity.NO_GRAVITY, at[0], at[1]);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            int index = position;

            @Override
            public void run() {
                if (index >= medias.size() || activity.isFinishing()) {
                    popup.dismiss();
                    return;
                }
                Glide.with(activity).load(medias.get(index++).getPath()).into(image);
                handler.postDelayed(this, SLIDE_MS);
            }
        });
    }
}
