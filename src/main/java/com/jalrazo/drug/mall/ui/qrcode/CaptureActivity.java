/*
 * Reads a barcode or QR code from the camera preview and returns its text. Once the preview
 * surface exists and camera permission is granted, openCamera starts the preview and asks for one
 * frame. onPreviewFrame decodes that frame on a new thread, first as delivered and then turned a
 * quarter. onDecoded, back on the main thread, either asks for the next frame or finishes. The
 * camera field ties these steps together: surfaceDestroyed releases it and sets it to null, which
 * ends the loop.
 */
package com.jalrazo.drug.mall.ui.qrcode;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Barcode / QR scanner. Decodes camera preview frames and returns the first text found as the
 * "result" extra with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private Camera.Size previewSize;
    /**
     * Filled once in onCreate, then only read by each decode thread.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                BarcodeFormat.QR_CODE));
        // TRY_HARDER spends more time per frame to find more codes, and the format list keeps the
        // reader from trying every format it knows.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        SurfaceView sv_preview = findViewById(R.id.sv_preview);
        sv_preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Permission is asked each time the surface is created. On refusal a toast shows and the
        // screen closes without setResult, so the caller sees RESULT_CANCELED.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                openCamera(holder);
            } else {
                ToastUtil.showShort("请到设置中开启" + getResources().getString(R.string.app_name) + "的相机权限~");
                finish();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Clearing the callback and stopping the preview come before release, and the null
            // then tells a decode that is still running that the camera is gone.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back camera; the next call then throws
            // and ends in the catch, just as a busy camera does.
            camera = Camera.open();
            // The screen is portrait; the sensor is landscape.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when listed, because an unsupported mode would make
            // setParameters throw.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // One-shot: a single frame arrives and the callback unregisters, so at most one decode
            // runs at a time; onDecoded re-arms it.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // No camera, or it is in use elsewhere.
            ToastUtil.showShort("无法打开相机");
            finish();
        }
    }

    /**
     * One frame at a time: decoded off the main thread, then the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        int width = previewSize.width;
        int height = previewSize.height;
        // With a 1280x720 preview, the first try reads a 1280x720 plane and the second a 720x1280
        // one built by rotate.
        new Thread(() -> {
            Result result = decode(data, width, height);
            if (result == null) {
                // A 1D barcode held level in the portrait view lies across the landscape frame.
                result = decode(rotate(data, width, height), height, width);
            }
            Result found = result;
            // onDecoded runs on the main thread, like surfaceDestroyed, so its null check cannot
            // race the release.
            runOnUiThread(() -> onDecoded(found));
        }).start();
    }

    private void onDecoded(Result result) {
        // The camera is gone once the surface was destroyed.
        if (camera == null) {
            return;
        }
        if (result == null) {
            camera.setOneShotPreviewCallback(this);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    /** Decodes the luminance (Y) plane of an NV21 frame; null when nothing is found. */
    private Result decode(byte[] data, int width, int height) {
        try {
            // Only the first width*height bytes, the Y plane, are read, cropped to the full frame
            // and not mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // A reader per frame: decoding runs on its own thread.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    /** Turns the Y plane a quarter clockwise: the result is height wide and width high. */
    private static byte[] rotate(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) goes to row x, column height-1-y. With width 4 and height 2, (0,0)
                // lands at index 1 and (0,1) at index 0, so the first source column, read bottom
                // to top, becomes the first row.
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return rotated;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public String getTitleCenter() {
        return "扫一扫";
    }
}
