/*
 * Camera preview fragment for scanning. It builds its camera host from a QRCameraListener, gives
 * the camera view the preview callback passed to newInstance, and places that view inside the
 * fragment_qr layout. The preview is hidden on pause and shown again on resume.
 */
package com.evmera.education;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camera.resources.IdRes;
import com.camera.resources.LayoutRes;
import com.evmera.education.util.CameraActionListener;
import com.evmera.education.camera.CameraConfigBuilder;
import com.evmera.education.camera.CameraFragment;
import com.evmera.education.camera.CameraView;

/**
 * 对照相视图的优化
 */
public class QRCameraFragment extends CameraFragment  {
	// 照相视图
	public CameraView cameraView;
	private final String className = getClass().getSimpleName() ;
	CameraActionListener listener;
	private QRCameraListener cameraHelper;

	/**
	 * Static, so a later newInstance call replaces the callback for every instance; onCreateView
	 * reads it.
	 */
	static Camera.PreviewCallback previewCallback = null ;
	public static QRCameraFragment newInstance( Camera.PreviewCallback previewCallback) {
		QRCameraFragment f = new QRCameraFragment();
		Bundle args = new Bundle();
		// The front-camera preference is always false here.
		args.putBoolean("com.commonsware.cwac.camera.demo.USE_FFC",
				false);
		f.setArguments(args);
		QRCameraFragment.previewCallback = previewCallback ;
		return f;
	}


	boolean scanPending = false;
	int mode = 0;
	/**
	 * Counted once, when the fragment object is constructed.
	 */
	public boolean hasCamera = (Camera.getNumberOfCameras() > 0); // 检测是否有摄像头
	String cameraId = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here because the listener takes the activity, which is reachable from onCreate.
		cameraHelper = new QRCameraListener( this, getActivity());
		CameraConfigBuilder builder = new CameraConfigBuilder( cameraHelper);
		setHost(builder.useDefaults().build());
	}


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		cameraView = (CameraView) super.onCreateView(inflater, container,
				savedInstanceState);
		cameraView.setPreviewCallback( previewCallback);
		View cameraControls = inflater.inflate( LayoutRes.fragment_qr,
				container, false);

		ViewGroup previewHolder = (ViewGroup) cameraControls
				.findViewById(IdRes.camera_view);
		// The superclass's preview is moved into the layout's camera_view container, and the
		// layout root is returned.
		previewHolder.addView(cameraView);

		return cameraControls;
	}


	@Override
	public void onPause() {
		super.onPause();
		cameraView.setVisibility(View.INVISIBLE);
	}


	@Override
	public void onResume() {
		super.onResume();
		cameraView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDetach(){
		if(getActivity()!=null && getActivity() instanceof QRResultListener){
	          getActivity() ;
		}
		super.onDetach() ;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

	}

}
