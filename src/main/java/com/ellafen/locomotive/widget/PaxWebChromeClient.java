/*
 * Bridges a WebView's page progress, camera and microphone permission prompts, and file-upload
 * requests to the hosting Activity or Fragment. An upload request stores the page's callback in a
 * field and launches a picker, photo or video-capture intent, from the Fragment when one was given
 * so that the result reaches it. The host must forward its onActivityResult here; that method
 * turns the returned data or the prepared camera file into a Uri and completes the stored
 * callback. Request codes separate images from video, and cameraImagePath and videoUri carry the
 * capture target from launch to result.
 */
package com.ellafen.locomotive.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaxWebChromeClient extends WebChromeClient {

    private ProgressBar bar;
    /**
     * Output Uri of the latest video capture, used as the result when the camera app returns no
     * data Uri.
     */
    Uri videoUri;

    private Fragment fragment;
    /**
     * Set only by the Fragment constructor; decides which host starts each intent and so receives
     * its result.
     */
    boolean isFragment = false;
    private Activity mActivity;

    public PaxWebChromeClient(@NonNull Activity mActivity, ProgressBar bar) {
        this.mActivity = mActivity;
        this.bar = bar;
    }

    public PaxWebChromeClient(@NonNull Fragment fragment, Activity mActivity, ProgressBar bar) {
        this.fragment = fragment;

        this.mActivity = mActivity;

        isFragment = true;

        this.bar = bar;


    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden but its progress is not reset; the else branch makes it visible
        // again when a new load reports progress.
        if (newProgress == 100) {
            bar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == bar.getVisibility()) {
                bar.setVisibility(View.VISIBLE);
            }
            bar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Asks the user before granting; the dialog cannot be cancelled by back or an outside
        // touch, so the user must either grant every requested resource or deny the request.
        new AlertDialog.Builder(mActivity)
                .setMessage(request.getOrigin() + " 请求使用相机或麦克风")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Single-Uri callback for image requests from the openFileChooser overloads; onActivityResult
     * completes it only below API 21.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * These openFileChooser overloads are not part of the public WebChromeClient API; older
     * WebView versions call them by signature. This one ignores acceptType and opens an image
     * content picker under the image request code.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        if (isFragment) {
            fragment.startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CODE_RECORDER_IMAGE);
        } else {
            mActivity.startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CODE_RECORDER_IMAGE);

        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        if (isFragment) {
            fragment.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_RECORDER_IMAGE);
        } else {
            mActivity.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_RECORDER_IMAGE);

        }
    }

    /**
     * Array callback for video requests from onShowFileChooser, completed on a video result on API
     * 21 and above.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Array callback for image requests from onShowFileChooser, completed on an image result on
     * API 21 and above.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    private final static int CHOOSE_REQUEST_CODE = 0x9001;
    /**
     * Request code shared by the image launches of the openFileChooser overloads and
     * onShowFileChooser; onActivityResult branches on it.
     */
    private final static int REQUEST_CODE_RECORDER_IMAGE = 1022;

    /**
     * Video accept types go straight to the camera, and if it cannot be launched the callback gets
     * null at once so the page is not left waiting. Any other type opens one chooser offering a
     * content picker, photo capture and gallery pick.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        if (acceptType.contains("video")) {
            uploadFile = uploadMsg;
            if (!captureVideoFromCamera()) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
        } else {
            uploadMessage = uploadMsg;

            // The photo is written to a subfolder of the public Pictures directory, which is
            // created on demand and named after the current time in milliseconds.
            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TestApp");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            File file = new File(appDir + File.separator + fileName);
            // Stored with a file: scheme so that onActivityResult can parse it back into a Uri
            // when the camera returns no data.
            cameraImagePath = "file:" + file.getAbsolutePath();
            Uri uri = Uri.fromFile(file);

            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            Intent[] intentArray;
            intentArray = new Intent[]{captureIntent, chooserIntent};
            String chooser = "Image Chooser";
            Intent chooserIntent1 = Intent.createChooser(i, chooser);
            // EXTRA_INITIAL_INTENTS lists the camera and gallery options beside the content picker
            // in the same chooser.
            chooserIntent1.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            if (isFragment) {
                fragment.startActivityForResult(chooserIntent1, REQUEST_CODE_RECORDER_IMAGE);
            } else {
                mActivity.startActivityForResult(chooserIntent1, REQUEST_CODE_RECORDER_IMAGE);

            }
        }

    }

    /**
     * Single-Uri callback for video requests from the three-argument openFileChooser, completed on
     * a video result below API 21.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * file: Uri string of the file the camera was told to write to, read back when the result
     * carries no data.
     */
    private String cameraImagePath;
    /**
     * Request code for video capture started by captureVideoFromCamera.
     */
    private final static int REQUEST_CODE_RECORDER_VIDEO = 1011;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
        boolean isVideo = false;
        boolean isImage = false;
        // Returning false hands the request back to the WebView's default handling, and the
        // callback is not stored.
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes == null)
            return false;
        for (String acceptType : acceptTypes) {
            if (acceptType.contains("video")) {
                isVideo = true;
                break;
            }
        }
        for (String acceptType : acceptTypes) {
            if (acceptType.contains("image")) {
                isImage = true;
                break;
            }
        }
        // An accept list naming neither images nor video, e.g. "application/pdf" or an empty
        // string, is treated as images; when both appear, images win because isImage is checked
        // first.
        if (!(isVideo || isImage)) {
            isImage = true;
        }
        if (isImage) {


            // Completes any earlier pending image request with null before storing the new one, so
            // the earlier page request is not left waiting.
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
            }
            uploadMessageArray = filePathCallbacks;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera option is added only when a camera app resolves and the output file could
            // be created; otherwise the chooser offers the content picker alone.
            if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                } catch (IOException ex) {
                    Log.e("mashangweb", "Image file creation failed", ex);
                }
                if (photoFile != null) {
                    cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    // From API 24 a FileProvider content Uri is passed, because file: Uris cannot
                    // be shared with other apps there. The authority is the package name plus
                    // ".fileprovider" and has to match a provider declared in the manifest.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", photoFile));
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                } else {
                    takePictureIntent = null;
                }
            }
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.setType("image/*");
            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }
            // The content picker is the main intent, and the optional camera intent appears as an
            // extra choice.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            if (isFragment) {
                fragment.startActivityForResult(chooserIntent, REQUEST_CODE_RECORDER_IMAGE);
            } else {
                mActivity.startActivityForResult(chooserIntent, REQUEST_CODE_RECORDER_IMAGE);

            }
            return true;

        } else if (isVideo) {
            // For video the callback is kept only when the camera launched; otherwise it gets null
            // immediately. In both cases the method returns true.
            if (captureVideoFromCamera()) {

                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = filePathCallbacks;

            } else {
                filePathCallbacks.onReceiveValue(null);
            }
        }
        return true;

    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        mActivity.startActivityForResult(
                Intent.createChooser(i, "Choose"),
                CHOOSE_REQUEST_CODE);
    }

    /**
     * Must be called from the host's onActivityResult; codes other than the image and video ones
     * are ignored. Each branch delivers to the callback stored for the running API level and then
     * clears it, so a later result cannot complete it twice.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_RECORDER_IMAGE) {
            // On API 21 and above, image results go to the array callback from onShowFileChooser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri[] results = null;

                if (resultCode == Activity.RESULT_OK) {
                    // A successful result with no pending array callback returns early.
                    if (uploadMessageArray == null)
                        return;

                    // A null intent, or one without a data string, is taken as a camera capture
                    // and answered with cameraImagePath; otherwise the picked item's Uri is used.
                    if (intent == null) {
                        if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    }
                }

                // A cancelled or failed result sends null, which tells the page that no file was
                // chosen.
                uploadMessageArray.onReceiveValue(results);
                uploadMessageArray = null;
                return;
            }
            if (requestCode != REQUEST_CODE_RECORDER_IMAGE)
                return;
            // Below API 21 the single-Uri callback is used instead; without one there is nothing
            // to complete.
            if (null == uploadMessage)
                return;
            Uri uri = null;
            // With no intent the camera file is reported; with an intent, only an OK result yields
            // its data Uri.
            if (intent == null) {
                if (cameraImagePath != null) {
                    uri = Uri.parse(cameraImagePath);
                }
            } else if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        } else if (requestCode == REQUEST_CODE_RECORDER_VIDEO) {
            Uri result = null;
            if (REQUEST_CODE_RECORDER_VIDEO != requestCode || Activity.RESULT_OK != resultCode) {
                result = null;
            } else {
                // If the camera app returned no data Uri, the output Uri prepared in
                // captureVideoFromCamera is used.
                if (intent == null || intent.getData() == null) {
                    result = null;
                } else {
                    result = intent.getData();
                }
                if (result == null) {
                    result = videoUri;
                }
            }
            // The API level picks the callback type, an array on 21 and above and a single Uri
            // below; either one is cleared after use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null != filePathCallback) {
                    if (result != null) {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                    filePathCallback = null;
                }
            } else {
                if (null != uploadFile) {
                    if (result != null) {
                        uploadFile.onReceiveValue(result);
                    } else {
                        uploadFile.onReceiveValue(null);
                    }
                    uploadFile = null;
                }
            }
        }
    }

    /**
     * Creates a uniquely named empty .jpg in the public Pictures directory, e.g.
     * img_<yyyyMMdd_HHmmss>_<random digits>.jpg, and throws IOException if it cannot be created.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * 启动视频录制
     */
    private boolean captureVideoFromCamera() {
        File mediaFile = null;
        File mediaStorageDir = null;
        // Prefers the app's external cache when storage is mounted and falls back to the internal
        // cache; the file is named after the current time in milliseconds.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mediaStorageDir = mActivity.getExternalCacheDir();
        }

        if (mediaStorageDir == null) {
            mediaStorageDir = mActivity.getCacheDir();
        }

        mediaFile = new File(mediaStorageDir, System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Same API 24 switch as for photos: a FileProvider content Uri above M, a file Uri at M or
        // below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            videoUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mediaFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            videoUri = Uri.fromFile(mediaFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // 检查相机权限
        if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // 有可用的相机应用时调起录像。
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                // Returns true only when the camera permission is held, a recorder app resolves
                // and the launch does not throw; a false result leaves no request pending.
                try {
                    if (isFragment) {

                        fragment.startActivityForResult(intent, REQUEST_CODE_RECORDER_VIDEO);
                    } else {
                        mActivity.startActivityForResult(intent, REQUEST_CODE_RECORDER_VIDEO);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } else {
            // Without the permission, only a toast is shown; no permission request is made and
            // false is returned.
            Toast.makeText(mActivity, "请开启相机权限", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
