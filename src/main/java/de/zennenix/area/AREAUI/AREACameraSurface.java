/*
 * Shows the live preview of the back camera on this surface through the legacy Camera API. It
 * drives the camera from its own SurfaceHolder callbacks. Creating the surface stores the holder
 * and opens the camera, with the display rotation taken from the back camera's sensor orientation.
 * A surface change restarts the preview, and destroying the surface stops the preview and releases
 * the camera. Every camera action first checks the CAMERA permission; without it the callbacks do
 * nothing and nothing is thrown.
 */
package de.zennenix.area.AREAUI;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.PermissionChecker;

public class AREACameraSurface extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private SurfaceHolder holder;
    private Context context;

    public AREACameraSurface(Context context) {
        super(context);
        this.context = context;
        // Registering itself as the holder's callback is what makes surfaceCreated, surfaceChanged
        // and surfaceDestroyed fire. Both constructors do it.
        getHolder().addCallback(this);
    }

    public AREACameraSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder must be stored before startCamera runs, because setPreviewDisplay uses it.
        // Calling startCamera before this point would pass a null holder.
        this.holder = holder;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PermissionChecker.checkSelfPermission(this.getContext(), android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED){
            // mCamera is null here if the permission was missing when the surface was created or
            // if startCamera failed. In that case the preview restart is skipped.
            if (mCamera != null) {
                mCamera.startPreview();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PermissionChecker.checkSelfPermission(this.getContext(), android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED){
            if (mCamera != null) {
                mCamera.stopPreview();
                // The preview callback is cleared before release. Setting the field to null
                // afterwards means a later surfaceChanged finds no camera, and a new
                // surfaceCreated opens a fresh one.
                mCamera.setPreviewCallback(null);
                mCamera.release();
                mCamera = null;
            }
        }
    }

    public void startCamera() {
        if (PermissionChecker.checkSelfPermission(this.getContext(), android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                //Calc the angle of the Cameras preview
                int displayOrientation;
                // This runs before Camera.open, so a CameraAccessException thrown here lands in
                // the catch before any camera is held.
                displayOrientation = calcDisplayOrientation(getContext());

                //start the camera
                mCamera = Camera.open();
                mCamera.setPreviewDisplay(holder);
                mCamera.setDisplayOrientation(displayOrientation);
                mCamera.getParameters().setRecordingHint(true);
                mCamera.getParameters().setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
                mCamera.getParameters().setPreviewFrameRate(30);
                mCamera.startPreview();
            } catch (Exception e) {
                // Any failure after open releases the camera and clears the field, so the device
                // is not left locked. Apart from that the exception is swallowed, and no preview
                // appears.
                if (mCamera != null) {
                    mCamera.release();
                    mCamera = null;
                }
            }
        }
    }

    /**
     * Finds the first back-facing camera and turns its sensor orientation into 180 minus the
     * orientation, wrapped into 0..359. For example, 90 gives 90, 270 gives -90 + 360 = 270, 0
     * gives 180 and 180 gives 0. It reads camera2 characteristics on Lollipop and later, and the
     * legacy CameraInfo otherwise.
     */
    public int calcDisplayOrientation(Context context) throws CameraAccessException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIds = cameraManager.getCameraIdList();
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                int facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    int orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    int degrees = orientation - 180;
                    degrees = degrees * (-1);
                    if (degrees < 0) {
                        degrees = degrees + 360;
                    }

                    return degrees;
                }
            }
        } else { //for version lower than Lollipop
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    int orientation = info.orientation;
                    int degrees = orientation - 180;
                    degrees = degrees * (-1);
                    if (degrees < 0) {
                        degrees = degrees + 360;
                    }

                    return degrees;
                }
            }
        }

        // Returned when no back-facing camera is listed, so the preview is left unrotated.
        return 0;
    }
}
