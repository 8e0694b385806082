/*
 * Shows one full-screen explanation image chosen by the kebenNum extra and lets the user drag and
 * pinch-zoom it. onCreate decodes the bitmap from the 38-entry xiangjie table, fits it to the
 * screen with defaultZoom, and centers it. It then enlarges the image by a factor derived from the
 * bitmap and screen heights. The shared matrix is the single transform: onTouch rebuilds it from
 * savedMatrix on each move, and every touch ends with center and setImageMatrix so the view shows
 * the result. The back key and the fanhui button both return to CeyanActivity with CLEAR_TOP and
 * SINGLE_TOP.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Zhanshi2Activity extends Activity implements View.OnTouchListener{
    /**
     * Screen size in pixels; it must be filled in onCreate before defaultZoom and center, which
     * both read it.
     */
    DisplayMetrics displayMetrics;

    ImageView img_test;
    /**
     * Current transform of img_test; savedMatrix keeps its value from the start of a drag or
     * pinch, so each move is computed from that start rather than added to the previous move.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    Bitmap bitmap;
    float defaultScale;
    /**
     * Indexed directly by the kebenNum extra, a CeyanActivity list position from 0 to 37, so it
     * needs one entry per row of that list.
     */
    int[] xiangjie = {R.mipmap.xiangjie_a1,R.mipmap.xiangjie_a2,R.mipmap.xiangjie_a3,R.mipmap.xiangjie_a4,R.mipmap.xiangjie_a5,R.mipmap.xiangjie_a6,R.mipmap.xiangjie_a7
            ,R.mipmap.xiangjie_a8,R.mipmap.xiangjie_a9,R.mipmap.xiangjie_a10,R.mipmap.xiangjie_a11,R.mipmap.xiangjie_a12
            ,R.mipmap.xiangjie_a13,R.mipmap.xiangjie_a14,R.mipmap.xiangjie_a15,R.mipmap.xiangjie_a16,R.mipmap.xiangjie_a17
            ,R.mipmap.xiangjie_a18,R.mipmap.xiangjie_a19,R.mipmap.xiangjie_a20,R.mipmap.xiangjie_a21,R.mipmap.xiangjie_a22
            ,R.mipmap.xiangjie_a23,R.mipmap.xiangjie_a24,R.mipmap.xiangjie_a25,R.mipmap.xiangjie_a26,R.mipmap.xiangjie_a27
            ,R.mipmap.xiangjie_a28,R.mipmap.xiangjie_a29,R.mipmap.xiangjie_a30,R.mipmap.xiangjie_a31,R.mipmap.xiangjie_a32
            ,R.mipmap.xiangjie_a33,R.mipmap.xiangjie_a34,R.mipmap.xiangjie_a35,R.mipmap.xiangjie_a36,R.mipmap.xiangjie_a37
            ,R.mipmap.xiangjie_a38};

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Gesture state: DRAG after the first finger goes down, ZOOM once a second finger lands more
     * than 10 px away, NONE after any finger lifts or when the zoom is clamped.
     */
    int mode = NONE;
    PointF pointF = new PointF();
    PointF mid = new PointF();
    float scaleX = 0;
    float scaleY = 0;
    /**
     * Finger distance at the start of a pinch; the zoom factor during the pinch is the current
     * distance divided by this.
     */
    float dist = 1f;
    /**
     * Kept as fields so space2Point can fall back on the last components when the second pointer
     * cannot be read.
     */
    float distanceX;
    float distanceY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhanshi2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // kebenNum arrives as the decimal string of the tapped list position and is parsed below
        // to pick the image.
        String kebenNum = bundle.getString("kebenNum");
        String kebenName = bundle.getString("kebenName");

        final TextView kebenNameXml = findViewById(R.id.kebenName);
        kebenNameXml.setText(kebenName);

        img_test = findViewById(R.id.displayPhoto);


        //图片
        bitmap = BitmapFactory.decodeResource(getResources(), xiangjie[Integer.parseInt(kebenNum)]);
        img_test.setImageBitmap(bitmap);
        // All touches on the image go to onTouch below.
        img_test.setOnTouchListener(this);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Order matters: the bitmap and displayMetrics must already be set when defaultZoom scales
        // the image to fit and center positions the result.
        defaultZoom();
        center(true, true);
        img_test.setImageMatrix(matrix);

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();  //屏幕宽度

        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenHeight=metrics.heightPixels;
        // Extra zoom applied on top of the fit scale, with float division keeping fractions: a
        // 3000 px tall bitmap on a 1400 px tall screen gives 2*3000/3000f*1400/1400 = 2.
        float a = 2*bitmap.getHeight()/3000f*1400/screenHeight;  //图片高度乘以放大比例

        //a代表要放大的比例。 px, py,代表从那个位置开始放大
        matrix.postScale(a, a, width/2, 0);

        // The enlargement is anchored at the top center of the screen, so the image grows down and
        // sideways from there; center does not run again until the first touch.
        img_test.setImageMatrix(matrix);

        Button fanhui = findViewById(R.id.fanhui);
        // 注册按钮事件
        fanhui.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0){
                Intent intent = new Intent(Zhanshi2Activity.this, CeyanActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings back the existing CeyanActivity and closes the
                // activities above it, this one included, instead of opening another list screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits, so events from a second finger match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //单指动作
            case MotionEvent.ACTION_DOWN:
                // Stores the transform and touch point at the start of a drag; ACTION_MOVE
                // translates from these.
                savedMatrix.set(matrix);
                pointF.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            //多指动作
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinches that start with the fingers 10 px or less apart keep the previous mode,
                // so dist is never used as a divisor.
                dist = space2Point(event);
                if (space2Point(event) > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Each move restarts from savedMatrix, so the offset is the total since
                    // ACTION_DOWN: a finger moved from (100,200) to (160,180) shifts the image by
                    // (60,-20).
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - pointF.x, event.getY() - pointF.y);

                } else if (mode == ZOOM) {
                    float moveDistance = space2Point(event);

                    if (moveDistance > 10f) {
                        // The posted check runs after this event has been handled and reads the
                        // scale of the view's image matrix. Below 0.8 it scales toward 0.81, and
                        // above 2.5 it scales back to 2.5; both cases end the pinch by setting
                        // mode to NONE. For example, scaleX 3.0 gives zoom2 = 2.5 / 3.0 ≈ 0.833.
                        img_test.post(new Runnable() {
                            @Override
                            public void run() {

                                Matrix m = img_test.getImageMatrix();
                                float[] values = new float[9];
                                m.getValues(values);
                                // values[0] and values[4] are the x and y scale entries of the 3x3
                                // matrix.
                                scaleX = values[0];
                                scaleY = values[4];
                                if (scaleX < 0.8) {
                                    mode = NONE;
                                    float zoom2 = 0.81f / scaleX;
                                    matrix.postScale(zoom2, zoom2, mid.x, mid.y);
                                } else if (scaleX > 2.5) {
                                    mode = NONE;
                                    float zoom2 = 2.5f / scaleX;
                                    matrix.postScale(zoom2, zoom2, mid.x, mid.y);
                                }
                            }
                        });

                        matrix.set(savedMatrix);
                        // Fingers 200 px apart at the start and 300 px apart now give tScale 1.5
                        // around mid.
                        float tScale = (moveDistance / dist);
                        matrix.postScale(tScale, tScale, mid.x, mid.y);
                    }
                }
                break;
            //多指退出
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; the next ACTION_DOWN starts a fresh drag.
                mode = NONE;
                break;

        }
        // After every event the image is recentered or pulled back to the screen edges before it
        // is shown; returning true keeps the rest of the gesture's events coming to this listener.
        center(true, true);
        img_test.setImageMatrix(matrix);
        return true;
    }

    //默认缩放，使图片适应屏幕
    private void defaultZoom() {
        // The fit scale is the smaller of the width and height ratios, so the whole bitmap fits: a
        // 2000x3000 bitmap on a 1080x1920 screen gives min(0.54, 0.64) = 0.54.
        float scaleWidth = ((float) (displayMetrics.widthPixels ))/ bitmap.getWidth();
        float scaleHeight = ((float) displayMetrics.heightPixels )/ bitmap.getHeight();
        defaultScale = Math.min(scaleWidth, scaleHeight);
        matrix.postScale(defaultScale,defaultScale);
    }
    protected void center(boolean horizontal, boolean vertical) {
        // Works on a copy, so measuring the mapped bitmap bounds leaves matrix unchanged until the
        // final translate.
        Matrix m = new Matrix();
        m.set(matrix);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);

        float height = rect.height();
        float width = rect.width();

        float deltaX = 0, deltaY = 0;

        if (vertical) {

            int screenHeight = displayMetrics.heightPixels;
            // An image shorter than the screen is centered vertically; a taller one is moved so
            // there is no gap above its top or below its bottom.
            if (height < screenHeight) {
                deltaY = (screenHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < screenHeight) {
                deltaY = img_test.getHeight() - rect.bottom;
            }
        }

        if (horizontal) {
            int screenWidth = displayMetrics.widthPixels;
            // With a screen 1080 wide and an image 540 wide whose left edge is at 100, deltaX =
            // 270 - 100 = 170, which moves the left edge to 270.
            if (width < screenWidth) {
                deltaX = (screenWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < screenWidth) {
                deltaX = screenWidth - rect.right;
            }
        }
        matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Distance between pointers 0 and 1. If pointer 1 cannot be read, the exception leaves
     * distanceX and distanceY at their previous values, and the catch returns the distance they
     * give (0 before any successful call).
     */
    private float space2Point(MotionEvent event) {
        float distance = 0;
        try {
            distanceX = event.getX(0) - event.getX(1);
            distanceY = event.getY(0) - event.getY(1);
            distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
        } catch (Exception e) {
            distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
        }
        return distance;
    }

    private void midPoint(PointF point, MotionEvent event) {
        // Sums and halves the first two pointers' coordinates to get the pinch pivot; the event
        // needs at least two pointers.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public boolean onKeyDown(int keyCode ,KeyEvent event){
        boolean ret = true;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://响应back按钮
                // The back key returns to the list the same way as the fanhui button and is
                // consumed.
                Intent intent = new Intent(Zhanshi2Activity.this,CeyanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            default:
                ret =super.onKeyDown(keyCode,event);
        }
        return ret;
    }


}
