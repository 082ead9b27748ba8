package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the EasyPhotos library's album screen (not served for the support library): a
 * grid of the pictures in the device's Pictures and DCIM folders, newest first, with the camera
 * as the first cell when asked for. Tapping marks a picture, up to the count; "完成" returns the
 * marked paths.
 */
public class AlbumActivity extends Activity {

    public static final String EXTRA_CAMERA = "camera";
    public static final String EXTRA_AUTHORITY = "authority";
    public static final String EXTRA_COUNT = "count";
    private static final int REQUEST_CAMERA = 1;
    private static final String CAMERA = "";

    private final List<String> mPhotos = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mCount;
    private TextView mDone;
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCount = getIntent().getIntExtra(EXTRA_COUNT, 1);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            mPhotos.add(CAMERA);
        }
        List<File> files = new ArrayList<>();
        // Only files directly inside the public Pictures and DCIM folders are listed, and their
        // subfolders (such as DCIM/Camera) are not read. EasyPhotos instead builds its album from
        // the media store.
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] found = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (found != null) {
                files.addAll(Arrays.asList(found));
            }
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)")) {
                mPhotos.add(file.getAbsolutePath());
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mDone = new TextView(this);
        mDone.setGravity(Gravity.END);
        mDone.setPadding(32, 32, 32, 32);
        mDone.setOnClickListener(v -> finishWith(mSelected));
        root.addView(mDone);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, mPhotos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return cell(mPhotos.get(position));
            }
        });
        // A tap on a picture marks or unmarks it here. EasyPhotos opens its preview on such a tap
        // and marks pictures through the selector in the cell's corner.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String photo = mPhotos.get(position);
            if (CAMERA.equals(photo)) {
                takePicture();
            } else if (mSelected.remove(photo) || mSelected.size() < mCount && mSelected.add(photo)) {
                ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
                updateDone();
            }
        });
        root.addView(grid);
        setContentView(root);
        updateDone();
    }

    private View cell(String photo) {
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        FrameLayout cell = new FrameLayout(this);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        if (CAMERA.equals(photo)) {
            TextView camera = new TextView(this);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            cell.addView(camera);
            return cell;
        }
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AlbumBuilder.sImageEngine.loadPhoto(this, photo, image);
        cell.addView(image);
        if (mSelected.contains(photo)) {
            TextView mark = new TextView(this);
            mark.setText(String.valueOf(mSelected.indexOf(photo) + 1));
            mark.setBackgroundColor(0xFFE0352B);
            mark.setTextColor(0xFFFFFFFF);
            mark.setPadding(16, 4, 16, 4);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return cell;
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mCount + ")");
        mDone.setEnabled(!mSelected.isEmpty());
    }

    private void takePicture() {
        mCameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getIntent().getStringExtra(EXTRA_AUTHORITY), mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            finishWith(new ArrayList<>(Arrays.asList(mCameraFile.getAbsolutePath())));
        }
    }

    private void finishWith(ArrayList<String> paths) {
        // Only the path list goes into the result. EasyPhotos also returns the picked pictures as
        // Photo objects under its RESULT_PHOTOS key.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EasyPhotos.RESULT_PATHS, paths));
        finish();
    }
}
