// Stand-in for the ZXing scanning fragment (library not served): shows the layout set through
// CodeUtils, runs the device camera's preview while it is resumed and decodes each preview frame
// with the served ZXing core library; a QR code read goes to the scan callback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import h.y.a.b.a;

public class CaptureFragment extends Fragment {
    public static final String LAYOUT_ID = "layout_id";

    private a.a_2 analyzeCallback;
    /** The open camera while the fragment is resumed, else null. */
    public Camera camera;

    /** Sets the callback that receives scan results. */
    public void a(a.a_2 callback) {
        this.analyzeCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args != null ? args.getInt(LAYOUT_ID, 0) : 0;
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return new View(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        camera = Camera.open();
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        camera.setPreviewCallback(this::decode);
        camera.startPreview();
        a.camera = camera;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            a.camera = null;
        }
    }

    /**
     * Reads one NV21 preview frame: its luminance plane goes to the QR reader. A frame without a
     * code is skipped (scanning goes on); a code that is found but can't be read is a failure.
     */
    public void decode(byte[] frame, Camera from) {
        Camera.Size size = from.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, size.width, size.height, 0, 0,
                size.width, size.height, false);
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return;
        } catch (ChecksumException | FormatException e) {
            if (analyzeCallback != null) {
                analyzeCallback.a();
            }
            return;
        }
        int[] pixels = source.renderThumbnail();
        Bitmap barcode = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
        if (analyzeCallback != null) {
            analyzeCallback.a(barcode, result.getText());
        }
    }
}
