/*
 * Hosts a camera view that takes photos or records video, and routes each result according to
 * mode. In mode -1, photos go through cropImage, which opens the crop screen with request code 1.
 * onActivityResult then hands the cropped path back to the host activity and finishes it. In mode
 * 5, both photos and videos are packed into an Intent with a one-item "images" list and a "path"
 * string. That Intent goes to the host's onCaptureResult only when the host is a
 * CameraAblumActivity. Recording start and stop events are forwarded to a RecordCallback supplied
 * by the host.
 */
package com.nd.truck.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.nd.truck.R;
import com.nd.truck.enums.CacheDirEnum;
import com.nd.truck.ui.camera.CameraAblumActivity;
import com.nd.truck.ui.ucrop.ImageUcropActivity;
import com.nd.truck.widget.JCameraViews;

import h.b0.a.g_2;
import h.e.a.b.b;
import h.e.a.b.c;
import h.e.a.b.d_2;
import h.n.a.a.e0.a;
import h.n.a.a.n0.i_2;
import h.n.a.a.n0.l_2;

import java.io.File;
import java.util.ArrayList;

public class PostCameraFragment extends Fragment {

    public JCameraViews cameraView;
    /**
     * Read only once, in setupCamera during onCreateView, so setPresetPath must run before the
     * view is created; any non-empty value hides the camera switch control.
     */
    public String presetPath;


    /**
     * -1:拍照后裁剪, 5:结果交给CameraAblumActivity
     */
    public int mode;

    public interface RecordCallback {
        void onRecordStart();

        void onRecordStop();
    }


    /**
     * The record-state listener calls this directly with no null check, so it must be set before
     * the user can start recording.
     */
    public RecordCallback recordCallback;

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // cameraView is assigned here and nowhere else, so setupCamera, onPause and onResume all
        // depend on this view having been created first.
        View view = inflater.inflate(R.layout.activity_camera, container, false);
        cameraView = view.findViewById(R.id.cam_view);
        setupCamera();
        return view;
    }

    /**
     * Configures the camera view's save path, error, capture, record-state and back listeners. The
     * listeners read mode and recordCallback when each event fires, not at setup, so setMode can
     * still change behaviour after the view exists.
     */
    public final void setupCamera() {
        cameraView.setSaveVideoPath(CacheDirEnum.CACHE_VIDEO.getPath());
        if (!TextUtils.isEmpty(presetPath)) {
            cameraView.setHideSwitch(true);
        }
        cameraView.setMediaQuality(1600000); //设置视频质量
        cameraView.setErrorLisenter(new c() {
            @Override
            public void d() {
                Log.d("CJT", "camera error");
            }

            @Override
            public void e() {

            }
        });
        // 拍照成功返回图片bitmap，录像成功返回视频路径与首帧
        cameraView.setJCameraLisenter(new d_2() {
            @Override
            public void a(String url, Bitmap firstFrame) {
                Log.d("xiakai", "url:" + url + ", firstFrame:"
                        + h.e.a.d.e_2.a(firstFrame));
                if (mode == 5) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    LocalMedia media = new LocalMedia();
                    media.f(url);
                    ArrayList<LocalMedia> localMedias = new ArrayList<>();
                    localMedias.add(media);
                    bundle.putSerializable("images", localMedias);
                    bundle.putString("path", url);
                    intent.putExtras(bundle);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof CameraAblumActivity) {
                        ((CameraAblumActivity) activity).onCaptureResult(intent);
                    }
                } else
                    getActivity();
            }

            @Override
            public void a(Bitmap bitmap) {
                String bitPath = h.e.a.d.e_2.a(bitmap);
                Log.i("xiakai", "bitmap = " + bitPath);
                if (mode == -1) {
                    cropImage(bitPath);
                } else if (mode == 5) {
                    // Same packaging as the video branch, so CameraAblumActivity receives
                    // identical "images" and "path" extras whether a photo or a video was taken.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    LocalMedia media = new LocalMedia();
                    media.f(bitPath);
                    ArrayList<LocalMedia> localMedias = new ArrayList<>();
                    localMedias.add(media);
                    bundle.putSerializable("images", localMedias);
                    bundle.putString("path", bitPath);
                    intent.putExtras(bundle);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof CameraAblumActivity) {
                        ((CameraAblumActivity) activity).onCaptureResult(intent);
                    }
                }
            }
        });

        // Both a(long) and b() report a stop, so onRecordStop can be reached by either path;
        // a(long) also logs the reported duration.
        cameraView.setRecordStateListener(new h.e.a.b.e_2() {
            @Override
            public void a() {
                recordCallback.onRecordStart();
            }

            @Override
            public void a(long time) {
                Log.e("录制状态回调", "录制时长：" + time);
                recordCallback.onRecordStop();
            }

            @Override
            public void b() {
                recordCallback.onRecordStop();
            }
        });
        // The left control closes the host without setting a result, so a caller waiting on it
        // gets the default cancelled result.
        cameraView.setLeftClickListener(new b() {
            @Override
            public void a() {
                getActivity().finish();
            }
        });
    }

    public void onRecordProgress(long duration) {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPresetPath(String presetPath) {
        this.presetPath = presetPath;
    }

    public static Uri findOrInsertImageUri(Context context, String imageFilePath) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{imageFilePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            //imageFilePath已经存在于媒体数据库，直接返回已存在的uri
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            //imageFilePath不存在媒体数据库，先往媒体数据库插入imageFilePath，然后返回插入文件的uri
            if (cursor != null) {
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imageFilePath);
            return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Builds the input and output Uris and launches ImageUcropActivity with request code 1, which
     * onActivityResult matches. When eqVersion is true, the input is resolved to a MediaStore
     * content Uri through findOrInsertImageUri. Otherwise an isHttp path is parsed as a Uri, and
     * anything else is wrapped as a file Uri.
     */
    public void cropImage(String uri) {
        boolean isHttp = a.i(uri);
        boolean eqVersion = l_2.a();
        String cameraPath = eqVersion ? a.e(a.a(getContext(), Uri.parse(uri))) : a.f(uri);
        Uri uris = isHttp || eqVersion ? Uri.parse(uri) : Uri.fromFile(new File(uri));
        if (eqVersion) {
            uris = findOrInsertImageUri(getActivity(), uris.getPath());
        }

        Log.i("xiakai", "uris::" + uris.getPath());

        // The crop output goes in the directory that i_2.a gives, under a name built from
        // h.n.a.a.n0.e_2.a("IMG_") followed by cameraPath.
        String outputCameraPath = i_2.a(getActivity());
        String outPutName = TextUtils.isEmpty("") ? h.n.a.a.n0.e_2.a("IMG_") + cameraPath
                : "";
        File file = new File(outputCameraPath, outPutName);
        Intent intent = new Intent(getActivity(), ImageUcropActivity.class);
        Bundle bundle = new Bundle();
        // These are the uCrop library's input and output Uri extra names.
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uris);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(file));
        Log.i("xiakai", "uri::" + Uri.fromFile(file));
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Only request code 1, the crop, is handled. A null data Intent returns early and leaves the
     * host open; otherwise the path from g_2.a(data) goes back under "url" with RESULT_OK, and the
     * host finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (requestCode == 1) {
            String cropPath = g_2.a(data).getPath();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url", cropPath);
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Camera pause and resume follow the fragment lifecycle, so the camera is released and
        // reacquired with the screen.
        cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
    }
}
