// Stand-in for PictureSelector (com.luck.picture.lib): no build for the support library is served here.
// The picker screen, built in code: a grid of the device's pictures (MediaStore, newest first, limited
// to the time window when one is given) to tick, with a done button; or, opened for the camera, the
// device's camera app, whose picture is saved to the cache folder. The picks go back as the result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX = "max";
    static final String EXTRA_MIN = "min";
    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_SELECTED = "selected";
    static final String EXTRA_GIF = "gif";
    static final String EXTRA_THUMB = "thumb";
    static final String EXTRA_START = "start";
    static final String EXTRA_END = "end";
    private static final int REQUEST_CAMERA = 1;

    private final List<LocalMedia> images = new ArrayList<>();
    private final List<LocalMedia> picked = new ArrayList<>();
    private int max;
    private int min;
    private boolean single;
    private int thumb;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        if (in.getBooleanExtra(EXTRA_CAMERA, false)) {
            // Without EXTRA_OUTPUT the camera app returns only a small preview bitmap in the
            // "data" extra, and that is what onActivityResult saves as a JPEG in the cache folder.
            // PictureSelector instead hands the camera an output file, so its result is the
            // full-size photo.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getPackageManager()) == null) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                startActivityForResult(capture, REQUEST_CAMERA);
            }
            return;
        }
        max = in.getIntExtra(EXTRA_MAX, 9);
        min = in.getIntExtra(EXTRA_MIN, 0);
        single = in.getBooleanExtra(EXTRA_SINGLE, false);
        thumb = in.getIntExtra(EXTRA_THUMB, 160);
        query(in.getLongExtra(EXTRA_START, -1), in.getLongExtra(EXTRA_END, -1), in.getBooleanExtra(EXTRA_GIF, true));
        @SuppressWarnings("unchecked")
        List<LocalMedia> selected = (List<LocalMedia>) in.getSerializableExtra(EXTRA_SELECTED);
        if (selected != null) {
            for (LocalMedia s : selected) {
                for (LocalMedia image : images) {
                    if (image.getPath().equals(s.getPath()) && !picked.contains(image)) {
                        picked.add(image);
                    }
                }
            }
        }
        setContentView(buildScreen());
    }

    private void query(long start, long end, boolean gif) {
        StringBuilder where = new StringBuilder("1=1");
        List<String> args = new ArrayList<>();
        if (start >= 0) {
            where.append(" AND ").append(MediaStore.Images.Media.DATE_ADDED).append(">=?");
            args.add(String.valueOf(start));
        }
        if (end >= 0) {
            where.append(" AND ").append(MediaStore.Images.Media.DATE_ADDED).append("<=?");
            args.add(String.valueOf(end));
        }
        if (!gif) {
            where.append(" AND ").append(MediaStore.Images.Media.MIME_TYPE).append("!=?");
            args.add("image/gif");
        }
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                where.toString(), args.toArray(new String[0]), MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                media.setPath(cursor.getString(0));
                media.setCreatetime(cursor.getLong(1));
                images.add(media);
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private View buildScreen() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        TextView back = text("返回", pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = text("选择图片", pad);
        title.setGravity(Gravity.CENTER);
        done = text("", pad);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picked.size() < min) {
                    Toast.makeText(PictureSelectorActivity.this, "最少选择" + min + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    deliver(picked);
                }
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);
        if (images.isEmpty()) {
            root.addView(text("没有可选的图片", pad));
        }
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(new Grid());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        updateDone();
        return root;
    }

    private TextView text(String value, int pad) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void updateDone() {
        done.setText(single ? "" : "完成(" + picked.size() + "/" + max + ")");
    }

    private void onPictureClick(LocalMedia media) {
        if (single) {
            List<LocalMedia> one = new ArrayList<>();
            one.add(media);
            deliver(one);
            return;
        }
        if (picked.contains(media)) {
            picked.remove(media);
        } else if (picked.size() >= max) {
            Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            picked.add(media);
        }
        updateDone();
    }

    private void deliver(List<LocalMedia> result) {
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, new ArrayList<>(result)));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (requestCode != REQUEST_CAMERA || bitmap == null) {
            finish();
            return;
        }
        long now = System.currentTimeMillis();
        File file = new File(getCacheDir(), "camera_" + now + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCreatetime(now / 1000);
        List<LocalMedia> one = new ArrayList<>();
        one.add(media);
        deliver(one);
    }

    private class Grid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int side = getResources().getDisplayMetrics().widthPixels / 4;
            FrameLayout cell = new FrameLayout(PictureSelectorActivity.this);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
            cell.setPadding(2, 2, 2, 2);
            ImageView image = new ImageView(PictureSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(PictureSelectorActivity.this);
            badge.setBackgroundColor(0xFFFFB300);
            badge.setTextColor(0xFFFFFFFF);
            badge.setPadding(dp(6), 0, dp(6), 0);
            cell.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final LocalMedia media = images.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            Glide.with(PictureSelectorActivity.this).load(media.getPath())
                    .apply(new RequestOptions().override(thumb, thumb).centerCrop())
                    .into((ImageView) cell.getChildAt(0));
            TextView badge = (TextView) cell.getChildAt(1);
            int index = picked.indexOf(media);
            badge.setText(index < 0 ? "" : String.valueOf(index + 1));
            badge.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPictureClick(media);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
