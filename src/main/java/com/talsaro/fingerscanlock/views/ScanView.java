/*
 * Draws a fingerprint-scan lock screen and turns a press-and-hold on the finger image into an
 * unlock or a denial. A press inside the finger image switches the view to SCANNING and starts
 * updateRunnable, which redraws every 100 ms. Each onDraw moves a scan light down the finger, and
 * every completed sweep increments currentScanCount. On release, the count is compared with the
 * scan count in Settings: a match plays the SUCCESS animation, in which two shutter halves slide
 * apart every 25 ms and then the hosting Activity is finished. Any other count shows DENIED with
 * optional toast, sound and vibration. The context must be an Activity, and dispose() releases
 * sounds and bitmaps.
 */
package com.talsaro.fingerscanlock.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.talsaro.fingerscanlock.R;
import com.talsaro.fingerscanlock.bo.Settings;

public class ScanView extends View {
    Bitmap shutterUp;
    Bitmap shutterDown;
    Bitmap fingerNormal;
    Bitmap fingerDenied;
    Bitmap fingerSuccess;
    Bitmap scanLight;
    Bitmap bgLight;

    /**
     * Seven frames for the optional pattern drawn above the finger; the frame shown is chosen by
     * currentScanCount modulo 7, so it cycles once per sweep.
     */
    private Bitmap[] center;

    Rect fingerRect;
    Rect touchRect;

    float scanLightStartY, scanLightEndY, scanLightCurrentY;
    float bgLightStartY, bgLightEndY, bgLightCurrentY;

    /**
     * Not read anywhere; movement per frame comes from SCAN_ITERATION_TIME and the timeElapsed
     * argument instead.
     */
    float scanLightUpdateIncrement = 8;
    float bgLightUpdateIncrement = 8;

    float shutterUpCurrentY = 0, shutterDownCurrentY = 0;

    /**
     * Multiplied by timeElapsed to give the fraction of the travel covered per frame: 1.5 × 0.1 =
     * 0.15 while scanning, 1.5 × 0.025 = 0.0375 while opening.
     */
    final float SCAN_ITERATION_TIME = 1.5f;
    /**
     * Number of full scan-light sweeps since the press; reset to 0 on every release.
     */
    int currentScanCount = 0;

    Mode mode = Mode.LOCKED;
    /**
     * Set only when SUCCESS starts and cleared on a release outside SCANNING; while true, the
     * closed shutters are not drawn.
     */
    boolean isAnimating = false;
    Context context;

    Handler handler = new Handler();
    public enum Mode {
        LOCKED,SCANNING,DENIED, SUCCESS
    }
    private int maximizeSound;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ScanView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    SoundPool soundPool;
    Vibrator vibrator;
    private int failSound;
    private int successSound;

    /**
     * Shared by all constructors, so the view is ready to draw however it is inflated.
     */
    public void initView() {
        fingerRect = new Rect();
        touchRect = new Rect();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        loadBitmapResources();
        // Two streams let the success sound and the maximise sound play at the same time.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        failSound = soundPool.load(context, R.raw.access_denied, 1);
        successSound = soundPool.load(context, R.raw.access_granted, 1);
        maximizeSound = soundPool.load(context, R.raw.maximise, 1);

    }

    private void loadBitmapResources() {
        Resources resources = context.getResources();
        shutterUp = BitmapFactory.decodeResource(resources, R.drawable.shutterup);
        shutterDown = BitmapFactory.decodeResource(resources, R.drawable.shutterdown);
        fingerNormal = BitmapFactory.decodeResource(resources, R.drawable.finger_normal);
        fingerDenied = BitmapFactory.decodeResource(resources, R.drawable.finger_denied);
        fingerSuccess = BitmapFactory.decodeResource(resources, R.drawable.finger_success);
        scanLight = BitmapFactory.decodeResource(resources, R.drawable.scanne_light);
        bgLight = BitmapFactory.decodeResource(resources, R.drawable.bg_light);
        center = new Bitmap[7];
        center[0] = BitmapFactory.decodeResource(resources, R.drawable.center_1);
        center[1] = BitmapFactory.decodeResource(resources, R.drawable.center_2);
        center[2] = BitmapFactory.decodeResource(resources, R.drawable.center_3);
        center[3] = BitmapFactory.decodeResource(resources, R.drawable.center_4);
        center[4] = BitmapFactory.decodeResource(resources, R.drawable.center_5);
        center[5] = BitmapFactory.decodeResource(resources, R.drawable.center_6);
        center[6] = BitmapFactory.decodeResource(resources, R.drawable.center_7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Per-frame step handed to the update methods; it must match the delay updateRunnable uses
        // for the current mode.
        float timeElapsed = 0.1f;
        // Recomputed on every frame, so the finger stays centred if the view size changes.
        updateInits();
        canvas.drawColor(Color.BLACK);

        // Draws the two shutter halves closed, meeting at the vertical centre.
        if (!isAnimating && mode != Mode.SUCCESS) {
            canvas.drawBitmap(shutterDown, (getWidth() - shutterDown.getWidth()) / 2,getHeight() / 2 - shutterDown.getHeight(), null);
            canvas.drawBitmap(shutterUp, (getWidth() - shutterUp.getWidth()) / 2,getHeight() / 2, null);
        }

        if (mode == Mode.LOCKED) {
            canvas.drawBitmap(fingerNormal, fingerRect.left,fingerRect.top, null);
        } else if (mode == Mode.SCANNING) {
            timeElapsed = 0.1f;
            updateBgLight(canvas, timeElapsed);
            if(Settings.getInstance(context).isPattrenEnable()){
                // Centres the frame horizontally over the finger and places its bottom 5 px above
                // the finger's top.
                canvas.drawBitmap(center[currentScanCount % center.length],(fingerRect.left + fingerRect.width() / 2 - center[currentScanCount % center.length].getWidth() / 2), fingerRect.top - center[currentScanCount % center.length].getHeight() - 5, null);
            }
            canvas.drawBitmap(fingerNormal, fingerRect.left,fingerRect.top, null);
            updateScanLight(canvas, timeElapsed);
        } else if (mode == Mode.SUCCESS) {
            timeElapsed = 0.025f;
            updateShutterDown(canvas, timeElapsed);
            updateShutterUp(canvas, timeElapsed);
            canvas.drawBitmap(fingerSuccess, fingerRect.left,fingerRect.top, null);
        } else if (mode == Mode.DENIED) {
            canvas.drawBitmap(fingerDenied, fingerRect.left,fingerRect.top, null);
        }
    }

    /**
     * Moves the lower shutter down by half the view height × 0.0375 per frame. For example, with a
     * height of 800, it moves 400 × 0.0375 = 15 px, so it passes the bottom after 27 frames (about
     * 0.7 s at 25 ms) and the Activity is finished.
     */
    private void updateShutterUp(Canvas canvas, float timeElapsed) {
        shutterUpCurrentY += getHeight() / 2 * (SCAN_ITERATION_TIME * timeElapsed);
            if (shutterUpCurrentY >= getHeight()) {
            	((Activity)context).finish();
            }
        canvas.drawBitmap(shutterUp, (getWidth() - shutterUp.getWidth()) / 2,shutterUpCurrentY, null);
    }

    /**
     * Mirror of updateShutterUp: it moves the split line up from the centre by the same step,
     * drawing the upper half above that line, and finishes the Activity when the line reaches 0.
     */
    private void updateShutterDown(Canvas canvas, float timeElapsed) {
        shutterDownCurrentY -= getHeight() / 2 * (SCAN_ITERATION_TIME * timeElapsed);
        if (shutterDownCurrentY <= 0) {
        	((Activity)context).finish();
        }
        canvas.drawBitmap(shutterDown, (getWidth() - shutterDown.getWidth()) / 2,shutterDownCurrentY - shutterDown.getHeight(), null);
    }

    /**
     * The finger bitmap sets the finger rectangle, centred in the view. The scan light travels 40
     * px inside the finger's top and bottom, and the background light travels 25 px beyond them.
     */
    private void updateInits() {
        fingerRect.set((getWidth() - fingerNormal.getWidth()) / 2,(getHeight() - fingerNormal.getHeight()) / 2,(getWidth() - fingerNormal.getWidth()) / 2 + fingerNormal.getWidth(),(getHeight() - fingerNormal.getHeight()) / 2 + fingerNormal.getHeight());

        scanLightStartY = fingerRect.top - scanLight.getHeight() / 2 + 40;
        scanLightEndY = fingerRect.bottom - 40;

        bgLightStartY = fingerRect.top - bgLight.getHeight() / 2 - 25;
        bgLightEndY = fingerRect.bottom + 25;
    }

    /**
     * Advances by 15% of its travel per scanning frame and wraps to the start once it reaches the
     * end.
     */
    private void updateBgLight(Canvas canvas, float timeElapsed) {
        bgLightCurrentY += (bgLightEndY - bgLightStartY) * (SCAN_ITERATION_TIME * timeElapsed);

        if (bgLightCurrentY >= bgLightEndY) {
            bgLightCurrentY = bgLightStartY;
        }

        canvas.drawBitmap(bgLight, 0, bgLightCurrentY, null);
    }

    private void updateScanLight(Canvas canvas, float timeElapsed) {
        // Vibrates at the start of each sweep, when the position was just reset to the start
        // value. The exact float match relies on updateInits producing the same start value each
        // frame.
        if (Settings.getInstance(context).isVibrationEnable())
            if (scanLightCurrentY == scanLightStartY)
                vibrator.vibrate(300);

        // At 15% of the travel per frame, the position reaches the end on the seventh frame (7 ×
        // 0.15 = 1.05). That makes one sweep, and one count, about 0.7 s at 100 ms per frame.
        scanLightCurrentY += (scanLightEndY - scanLightStartY) * (SCAN_ITERATION_TIME * timeElapsed);

        if (scanLightCurrentY >= scanLightEndY) {
            scanLightCurrentY = scanLightStartY;

            currentScanCount++;
        }

        canvas.drawBitmap(scanLight, (getWidth() - scanLight.getWidth()) / 2,scanLightCurrentY, null);
    }

    /**
     * Re-posts itself only while SCANNING (100 ms) or SUCCESS (25 ms), so entering LOCKED or
     * DENIED stops the redraw loop. The finish() reached during SUCCESS ends the screen.
     */
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mode == Mode.SCANNING) {
                invalidate();

                handler.postDelayed(updateRunnable, 100);
            }

            if (mode == Mode.SUCCESS) {
                invalidate();

                handler.postDelayed(updateRunnable, 25);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
        	
            // A 1×1 rectangle at the touch point, so the intersection test below is a
            // point-in-finger check.
            touchRect.set((int) event.getX(), (int) event.getY(),(int) (event.getX() + 1), (int) (event.getY() + 1));

            if (touchRect.intersect(fingerRect)){
            	
                mode = Mode.SCANNING;

                // Resets both lights to their start so the first frame triggers the sweep-start
                // vibration and counts from zero.
                bgLightCurrentY = bgLightStartY;
                scanLightCurrentY = scanLightStartY;
                handler.post(updateRunnable);
            }

        } else if (action == MotionEvent.ACTION_MOVE) {

        } else {

            // Any release while not SCANNING, such as a press that missed the finger, just returns
            // to LOCKED.
            if (mode != Mode.SCANNING) {
                mode = Mode.LOCKED;
                isAnimating = false;
                currentScanCount = 0;
                invalidate();

                return true;
            }

            // released after the configured number of scans: unlock
            if (currentScanCount == (Settings.getInstance(context).getScanningTime() - 1)) {
                // Maps the stored volume onto SoundPool's 0–1 range: 5 becomes 0.5.
                float volume =  (float) Settings.getInstance(context).getSoundVolume()/10;

                mode = Mode.SUCCESS;

                // Both shutters start at the centre. From there updateShutterDown and
                // updateShutterUp move them apart until one reaches an edge and the Activity is
                // finished.
                shutterUpCurrentY = getHeight() / 2;
                shutterDownCurrentY = getHeight() / 2;

                isAnimating = true;

                if(Settings.getInstance(context).isSucceedVibrationEnable())
                    vibrator.vibrate(500);

                if(Settings.getInstance(context).isVoiceEnable()){
                    setDeviceVolume();
                    soundPool.play(successSound, volume, volume, 1, 0,1.0f);
                    soundPool.play(maximizeSound, volume, volume, 1, 0,1.0f);                              }


            } else {
                // Any other count is a denial; for example, with 3 scans, releasing during the
                // first or second sweep, or after three full sweeps, lands here.
                mode = Mode.DENIED;

                if(Settings.getInstance(context).isRemindEnable())
                    Toast.makeText(context, "Please press the fingerprinter pattern, hold on and release after "+Settings.getInstance(context).getScanningTime()+" scans.", Toast.LENGTH_LONG).show();

                if(Settings.getInstance(context).isVoiceEnable()){
                    setDeviceVolume();
                    float volume =  (float) Settings.getInstance(context).getSoundVolume()/10;
                    soundPool.play(failSound, volume, volume, 1, 0,1.0f);
                }


                if(Settings.getInstance(context).isFailedVibrationEnable())
                    vibrator.vibrate(800);
            }

            // Clears the count for both outcomes so the next press starts from zero sweeps.
            currentScanCount = 0;
            invalidate();
        }

        return true;
    }

    /**
     * Sets the music stream to its maximum divided by 1.3, truncated; a maximum of 15 gives 11.
     * Failures are only printed so sound still plays at the current volume.
     */
    private void setDeviceVolume() {
        try {
            AudioManager am =(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int volume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                volume = (int) (volume/1.3);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops redraws, frees the sound pool and recycles every bitmap. After this call the view
     * cannot draw again, so it should be called only when the view is being discarded.
     */
    public void dispose() {
        handler.removeCallbacks(updateRunnable);
        soundPool.release();

        if (shutterUp != null && (!shutterUp.isRecycled())) {
            shutterUp.recycle();
        }

        if (shutterDown != null && (!shutterDown.isRecycled())) {
            shutterDown.recycle();
        }

        if (fingerNormal != null && (!fingerNormal.isRecycled())) {
            fingerNormal.recycle();
        }

        if (fingerDenied != null && (!fingerDenied.isRecycled())) {
            fingerDenied.recycle();
        }

        if (fingerSuccess != null && (!fingerSuccess.isRecycled())) {
            fingerSuccess.recycle();
        }

        if (scanLight != null && (!scanLight.isRecycled())) {
            scanLight.recycle();
        }

        if (bgLight != null && (!bgLight.isRecycled())) {
            bgLight.recycle();
        }

        for (int i = 0; i < center.length; i++) {
            if (center[i] != null && (!center[i].isRecycled())) {
                center[i].recycle();
            }
        }

        center = null;

    }
}
