// Stand-in for ScanCamera, the camera screen of the bank-card SDK (the SDK's own source can't be had),
// written from the classes of com.melmevio.wintoneocr that it owns. It runs the device's camera
// (android.hardware.Camera): preview frames are held, a focus task refocuses every 2.5 s, the tip is
// dismissed by a tap, the shutter focuses and takes the picture (PictureTakenCallback builds it from the
// held frame), flash toggles the torch, back releases the camera and closes. The picture goes to the
// recognition kernel (com.dalbelia.bankcard.BankCardAPI, a device stand-in); a recognised number comes back
// to the caller as the SDK hands it over: extras StringR (the number as char[]), PicR (400x80 strip) and
// devCode, which the caller passes on to ShowResult.
package com.melmevio.wintoneocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.dalbelia.bankcard.BankCardAPI;
import com.melmevio.R;

import java.util.Arrays;
import java.util.Timer;

public class ScanCamera extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    Camera camera;
    boolean focusStopped;
    Timer timer;
    ToneGenerator toneGenerator;
    byte[] previewData;
    Bitmap bitmap;
    int surfaceWidth;
    int surfaceHeight;
    int previewWidth;
    View shownView;
    View hiddenView;
    BankCardAPI cardKernel = new BankCardAPI();
    final Camera.ShutterCallback shutterCallback = new ShutterSoundCallback(this);
    final Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);
    private final CameraHandler handler = new CameraHandler(this);
    private String devCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_camera);
        devCode = getIntent().getStringExtra("devCode");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        surfaceWidth = dm.widthPixels;
        surfaceHeight = dm.heightPixels;
        ((SurfaceView) findViewById(R.id.scan_preview)).getHolder().addCallback(this);
        hiddenView = findViewById(R.id.scan_tip);
        shownView = findViewById(R.id.scan_shutter);
        hiddenView.setOnClickListener(new PreviewToggleClickListener(this));
        shownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        findViewById(R.id.scan_flash).setOnClickListener(new FlashClickListener(this));
        final View.OnClickListener release = new ReleaseClickListener(this);
        final View.OnClickListener close = new FinishClickListener(this);
        findViewById(R.id.scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release.onClick(v);
                close.onClick(v);
            }
        });
        // The camera is opened on the next turn of the main looper
        handler.sendEmptyMessage(0);
    }

    void onHandlerMessage() {
        if (camera != null || isFinishing()) {
            return;
        }
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        previewWidth = parameters.getPreviewSize().width;
        parameters.setFlashMode("off");
        camera.setParameters(parameters);
        camera.setPreviewCallback(this);
        camera.startPreview();
        timer = new Timer();
        timer.schedule(new AutoFocusTask(this), 1000, 2500);
    }

    private void takePicture() {
        if (camera != null) {
            focusStopped = true;
            camera.autoFocus(new TakePictureCallback(this, false, camera.getParameters()));
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        previewData = data;
    }

    /** Recognises the picture; a number found becomes the screen's result. */
    void processBitmap(Bitmap picture) {
        char[] result = new char[30];
        int[] strip = new int[400 * 80];
        int length = cardKernel.RecognizeBitmap(picture, result, strip);
        if (length > 0) {
            Intent data = new Intent();
            data.putExtra("StringR", Arrays.copyOf(result, length));
            data.putExtra("PicR", strip);
            data.putExtra("devCode", devCode);
            setResult(RESULT_OK, data);
        } else {
            Toast.makeText(this, "未能识别银行卡号，请重新扫描", Toast.LENGTH_LONG).show();
        }
    }

    void releaseCamera(Camera c) {
        c.setPreviewCallback(null);
        c.stopPreview();
        c.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (camera != null) {
            releaseCamera(camera);
        }
        super.onDestroy();
    }
}
