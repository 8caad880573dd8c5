/*
 * Shows a camera preview in an inflated layout and records it to an MP4 file in DCIM/zcbb/video on
 * external storage, with a progress bar that advances in 100 ms ticks up to a set maximum length.
 * The usual path starts with createOutputFile, which makes a temp file and calls prepareRecording.
 * That opens and configures the camera and builds a prepared MediaRecorder. startRecord then
 * starts the recorder and schedules a timer task, and stopRecord or stopAndRelease end the
 * recording. The camera, recorder, timer, output file and recording flag are shared fields, so
 * initRecorder needs outputFile set first and startRecord needs a prepared recorder.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quaverex.wxb.R;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;

/**
 * Registers itself as the recorder's error listener; onError resets whichever recorder reports the
 * error.
 */
public class MovieRecorderView extends LinearLayout implements MediaRecorder.OnErrorListener {

    private MediaRecorder recorder;
    private Camera camera;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Timer timer;
    private int videoWidth;
    private int videoHeight;
    /**
     * Zeroed by prepareRecording and by startRecord, and read back through getTimeCount.
     */
    int timeCount;
    boolean autoStart;
    int maxSeconds;
    /**
     * Stays null until createOutputFile succeeds. An existing non-empty file makes
     * createOutputFile return early and reuse it.
     */
    File outputFile = null;
    private String tag = getClass().getSimpleName();
    FileReadyListener recordCallback;
    /**
     * Set true only after recorder.start() returns and false only after recorder.stop() returns;
     * stopRecord does nothing while it is false.
     */
    private boolean recording = false;

    ProgressBar progressBar;

    public MovieRecorderView( Context context, AttributeSet attrs, int defStyleAttr ) {

        super( context, attrs, defStyleAttr );
        // Attributes are read by position in the styleable array. The defaults are a 320x240
        // video, autoStart true and 16 seconds.
        TypedArray a = context.obtainStyledAttributes( attrs, R.styleable.MovieRecorderView, defStyleAttr, 0 );
        videoWidth = a.getInteger( 2, 320 );
        videoHeight = a.getInteger( 3, 240 );
        autoStart = a.getBoolean( 0, true );
        maxSeconds = a.getInteger( 1, 16 );

        // Inflates the layout into this LinearLayout, so the surface and progress bar below are
        // found among this view's own children.
        LayoutInflater.from( context ).inflate( R.layout.movie_recorder_view, this );
        surfaceView = (SurfaceView) findViewById( R.id.surface_camera );
        progressBar = (ProgressBar) findViewById( R.id.progress );
        // The bar counts 100 ms ticks, ten per second, so the default 16 seconds gives a max of
        // 160.
        progressBar.setMax(maxSeconds*10);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback( new PreviewSurfaceCallback( this ) );
        // Push-buffer surfaces are what the legacy Camera preview needs on old platform versions;
        // newer versions ignore the setting.
        surfaceHolder.setType( SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );

        Log.d( tag, "MovieRecorderView: 执行了构造函数" );
        a.recycle();
    }

    public MovieRecorderView( Context context ) {
        // Chains through the two-argument constructor to the three-argument one with defStyleAttr
        // 0.
        this( context, null );
    }

    public MovieRecorderView( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    /**
     * 初始化摄像头
     *
     * @throws IOException IOException
     */

    public void initCamera() throws IOException {
        Log.d( tag, "initCamera: 初始化相机" );
        // Every camera (re)initialisation starts the progress bar again from zero.
        progressBar.setProgress(0);
        // An open camera is released before reopening, because Camera.open fails while this
        // process still holds the device.
        if ( camera != null ) {
            releaseCamera();
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null if there is none.
            // A thrown exception also leaves camera null, so the setup block below is skipped and
            // no IOException is raised.
            camera = Camera.open();
        } catch ( Exception e ) {
            e.printStackTrace();
            releaseCamera();
        }

        if ( camera != null ) {
            setCameraParameters();
            // Rotates the preview 90 degrees for portrait display; initRecorder gives the file the
            // matching 90 degree orientation hint.
            camera.setDisplayOrientation( 90 );
            camera.setPreviewDisplay( surfaceHolder );
            camera.startPreview();
            camera.autoFocus( null );
            // unlock comes last, after the preview is running. It hands the camera to the media
            // recorder, which initRecorder attaches with setCamera.
            camera.unlock();
        }
    }

    /**
     * 预览比例
     *
     * @param sizes        摄像头支持的预览集合
     * @param width        宽
     * @param height       高
     * @return Camera.Size
     */
    public static Camera.Size getOptimalPreviewSize( List<Camera.Size> sizes, int width, int height ) {
        // Keeps only sizes whose width/height ratio is within 0.05 of width/height, and picks the
        // one whose height is closest to the requested height. If no size passes the ratio test,
        // it takes the closest height among all sizes.
        final double ASPECT_TOLERANCE = 0.05;
        double targetRatio = (double) width / height;
        // A null list returns null. An empty list also returns null, because neither loop assigns
        // a size.
        if ( sizes == null ) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = height;

        // Try to find an size match aspect ratio and size
        for ( Camera.Size size : sizes ) {
            double ratio = (double) size.width / size.height;
            if ( Math.abs( ratio - targetRatio ) > ASPECT_TOLERANCE ) {
                continue;
            }
            // The strict less-than keeps the earliest of several equally close sizes.
            if ( Math.abs( size.height - targetHeight ) < minDiff ) {
                optimalSize = size;
                minDiff = Math.abs( size.height - targetHeight );
            }
        }

        if ( optimalSize == null ) {
            minDiff = Double.MAX_VALUE;
            for ( Camera.Size size : sizes ) {
                if ( Math.abs( size.height - targetHeight ) < minDiff ) {
                    optimalSize = size;
                    minDiff = Math.abs( size.height - targetHeight );
                }
            }
        }
        return optimalSize;
    }

    /**
     * 相机参数的初始化设置
     */
    private void setCameraParameters() {
        // Picks a preview size and optionally sets continuous-video focus, an exposure step, auto
        // white balance and steady-photo scene mode, then applies them all in one setParameters
        // call.
        Camera.Size previewSize = null;
        if ( camera != null ) {
            Camera.Parameters parameters = camera.getParameters();
            // 获取摄像头支持的PreviewSize列表
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            if ( supportedPreviewSizes != null ) {
                // Passes the first listed size's height as the width and its width as the height.
                // Example: if the first entry is 1280x720, the target is 720 wide by 1280 high,
                // ratio 0.5625. Landscape entries then fail the ratio test, and the fallback
                // returns the entry whose height is nearest 1280.
                previewSize = getOptimalPreviewSize( supportedPreviewSizes,
                        supportedPreviewSizes.get( 0 ).height, supportedPreviewSizes.get( 0 ).width );
            }
            parameters.setPreviewSize( previewSize.width, previewSize.height );
            // Set parameters
            parameters.set( "orientation", "portrait" );
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Focus and scene modes are set only when the device lists them, because setParameters
            // throws on a value the camera rejects.
            if ( focusModes != null && focusModes.contains( Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO ) ) {
                parameters.setFocusMode( Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO );
            }
            // Exposure compensation is an index in device-defined steps; 1 is one step above
            // neutral.
            parameters.setExposureCompensation( ( 1 ) );
            parameters.setWhiteBalance( Camera.Parameters.WHITE_BALANCE_AUTO );
            List<String> sceneModes = parameters.getSupportedSceneModes();
            if ( sceneModes != null && sceneModes.contains( Camera.Parameters.SCENE_MODE_STEADYPHOTO ) ) {
                parameters.setSceneMode( Camera.Parameters.SCENE_MODE_STEADYPHOTO );
            }
            camera.setParameters( parameters );
        }
    }

    /**
     * 释放相机
     */
    final void releaseCamera() {
        // lock() takes the camera back from the media recorder (undoing initCamera's unlock)
        // before release. Nulling the field makes repeated calls do nothing.
        if ( camera != null ) {
            camera.setPreviewCallback( null );
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    /**
     * 创建视频录制文件
     */
    public void createOutputFile() {
        // The early return also skips prepareRecording, so a reused file does not reinitialise the
        // camera or recorder.
        if ( outputFile != null && outputFile.exists() && outputFile.length() > 0 ) {
            Log.d( tag, "createRecordDir: 创建文件返回" );
            return;
        }
        Log.d( tag, "创建存储文件" );
        // The mkdirs result is not checked; a directory that cannot be made only shows up as the
        // IOException from createTempFile.
        File dir = new File( Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "zcbb/video/" );
        // 目录不存在则创建
        if ( !dir.exists() ) {
            dir.mkdirs();
        }
        try {
            // On failure outputFile keeps its old value; initRecorder refuses a null one.
            outputFile = File.createTempFile( "zcbbrecording", ".mp4", dir );
        } catch ( IOException e ) {
            Log.e( tag, "createOutputFile: " + e.getMessage() );
        }
        // Runs even when createTempFile failed, in which case initRecorder throws for a null file
        // and prepareRecording logs it.
        prepareRecording();
    }

    /**
     * 初始化视频拍摄
     */
    public void initRecorder() throws IOException {
        Log.d( tag, "initRecord: 初始化录像" );
        if ( outputFile == null ) {
            throw new IOException( "no output file" );
        }
        // A fresh recorder is built on every call; any previous one is only dropped here, not
        // released.
        recorder = new MediaRecorder();
        recorder.reset();
        if ( camera != null ) {
            recorder.setCamera( camera );
        }
        recorder.setOnErrorListener( this );
        recorder.setPreviewDisplay( surfaceHolder.getSurface() );

        // MediaRecorder needs this order: sources, then output format, then encoders and sizes,
        // then output file, then prepare. Calls out of order throw IllegalStateException.
        recorder.setVideoSource( MediaRecorder.VideoSource.CAMERA );// 视频源
        recorder.setAudioSource( MediaRecorder.AudioSource.VOICE_RECOGNITION );// 音频源
        recorder.setOutputFormat( MediaRecorder.OutputFormat.MPEG_4 ); // 视频输出格式   
        recorder.setAudioEncoder( MediaRecorder.AudioEncoder.AAC );// 音频格式
        recorder.setVideoSize( videoWidth, videoHeight );// 视频尺寸   
        // 256 * 1024 = 262,144 bits per second.
        recorder.setVideoEncodingBitRate( 256 * 1024 );// 比特率    
        recorder.setOrientationHint( 90 );
        recorder.setVideoEncoder( MediaRecorder.VideoEncoder.H264 );// 视频录制格式   
        recorder.setOutputFile( outputFile.getAbsolutePath() );
        // prepare() can throw IOException, which reaches prepareRecording's catch.
        recorder.prepare();
    }

    /**
     * 初始化相机和录像机
     */
    public void prepareRecording() {
        // An IOException from either step is only logged and ends the sequence. timeCount is reset
        // only when both steps succeed.
        try {
            initCamera();
            initRecorder();
            timeCount = 0;
        } catch ( IOException e ) {
            Log.e( tag, "init: 初始化错误：" + e.getMessage() );
        }
    }

    /**
     * 开始录制
     */
    public void startRecord( FileReadyListener callback ) {
        // The callback is stored before starting, even if the start then fails.
        recordCallback = callback;
        try {
            // A recorder that is null or was never prepared throws here. One of the catches takes
            // it and recording stays false.
            recorder.start();
            recording = true;
        } catch ( IllegalStateException e ) {
            e.printStackTrace();
        } catch ( RuntimeException e ) {
            e.printStackTrace();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        // A recorder that failed to prepare does not start; no progress is counted for it.
        if ( !recording ) {
            return;
        }

        try {
            timeCount = 0;
            // The one-element array is handed to the task so it can count down total ticks, 10 per
            // second of maxSeconds.
            final int[] time = {maxSeconds*10};// 进度条总刻度，每100毫秒一格
            // A new Timer is made on each start. The task first runs at once, then every 100 ms on
            // the timer's own thread, not the UI thread.
            timer = new Timer();
            timer.schedule( new RecordProgressTask(this,time),0,100);

        } catch ( Exception e ) {
            e.printStackTrace();
        }

    }

    /**
     * The recorder is stopped and released before the camera, since releaseCamera re-locks and
     * releases the device the recorder was using.
     */
    public void stopAndRelease(){
        stopRecord();
        releaseRecorder();
        releaseCamera();
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        if (!recording){
            Log.d(tag,"stopRecord: 录像没开始，不执行停止方法");
            return;
        }
        Log.d(tag,"stopRecord: 停止录制");
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(maxSeconds*10);
        // The timer is cancelled first so no further progress ticks are scheduled.
        if ( timer != null ) {
            timer.cancel();
        }

        if ( recorder != null ) {
            // Listeners and the preview surface are detached before stop(). stop() can throw a
            // RuntimeException, for example when too little data was recorded; recording is
            // cleared only after stop() returns.
            recorder.setOnInfoListener( null );
            recorder.setOnErrorListener( null );
            recorder.setPreviewDisplay( null );
            try {
                recorder.stop();
                recording = false;
            } catch ( IllegalStateException e ) {
                e.printStackTrace();
            } catch ( RuntimeException e ) {
                e.printStackTrace();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    private void releaseRecorder() {
        // Cleared even when release throws, so another recording needs prepareRecording (or
        // createOutputFile) first.
        if ( recorder != null ) {
            recorder.setOnErrorListener( null );
            try {
                recorder.release();
            } catch ( IllegalStateException e ) {
                e.printStackTrace();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
        recorder = null;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public File getOutputFile() {
        return outputFile;
    }

    @Override
    public void onError( MediaRecorder mediaRecorder, int what, int extra ) {
        // reset() returns the recorder to its idle state, so it must be configured and prepared
        // again before another start.
        try {
            if ( mediaRecorder != null ) {
                mediaRecorder.reset();
            }
        } catch ( IllegalStateException e ) {
            e.printStackTrace();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
