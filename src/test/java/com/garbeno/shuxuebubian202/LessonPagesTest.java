/*
 * Robolectric tests of the three lesson pages. Each page is opened with the extras a menu row
 * hands on: kebenNum as a string, kebenName and shengziOr. The touch and pinch helpers call
 * Zhanshi2Activity.onTouch directly with synthetic MotionEvents and read back the page's matrix,
 * bitmap, img_test and displayMetrics fields. The tests check the fitted scale and position of the
 * explanation picture, dragging, the pinch limits, which picture and tabs the answer page shows,
 * and that each page returns to the menu.
 */
package com.garbeno.shuxuebubian202;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonPagesTest {

    /** The extras CeyanActivity hands on for a menu row. */
    private static Intent row(Class<?> page, int num, String name, String shengziOr) {
        // num + "" turns the int into the string form that the pages read from kebenNum.
        return new Intent(Intent.ACTION_VIEW).setClassName("com.garbeno.shuxuebubian202", page.getName())
                .putExtra("kebenNum", num + "").putExtra("kebenName", name).putExtra("shengziOr", shengziOr);
    }

    private static <T extends Activity> T open(Class<T> page, int num, String name, String shengziOr) {
        return Robolectric.buildActivity(page, row(page, num, name, shengziOr)).setup().get();
    }

    private static float[] values(Zhanshi2Activity page) {
        float[] v = new float[9];
        // getValues fills the 3×3 matrix row by row. Index 0 is the x scale, 2 the x translation
        // and 5 the y translation, which are the values the tests compare.
        page.matrix.getValues(v);
        return v;
    }

    /** A touch event with one pointer per (x, y) pair. */
    private static MotionEvent touch(int action, float... xy) {
        // xy.length / 2 drops an odd trailing value. Pointer i gets id i and the coordinates
        // (xy[2i], xy[2i+1]).
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The trailing arguments give meta state 0, button
        // state 0, x and y precision 1, device 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers 100 px apart on the centre line spread to newDistance, then the posted clamp runs. */
    private static float pinch(Zhanshi2Activity page, float newDistance) {
        page.onTouch(page.img_test, touch(MotionEvent.ACTION_DOWN, 110, 200));
        // The pointer index bits mark pointer 1, the finger at x 210, as the one going down. That
        // makes the starting gap 210 − 110 = 100 px.
        page.onTouch(page.img_test, touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 200, 210, 200));
        float before = values(page)[0];
        // The fingers sit symmetrically about x 160, so their gap is exactly newDistance. For
        // example, 150 places them at 85 and 235.
        page.onTouch(page.img_test, touch(MotionEvent.ACTION_MOVE, 160 - newDistance / 2, 200, 160 + newDistance / 2, 200));
        // Runs the correction that the page posts to the main looper, so the value read next
        // already includes any clamp.
        shadowOf(Looper.getMainLooper()).idle();
        page.onTouch(page.img_test, touch(MotionEvent.ACTION_UP, 110, 200));
        // Returns the x scale after the move divided by the one before. Spreading from 100 to 150
        // px gives 1.5 when nothing is clamped.
        return values(page)[0] / before;
    }

    @Test
    public void explanationPageShowsRowPictureFittedAndCentred() {
        Zhanshi2Activity page = open(Zhanshi2Activity.class, 5, "2、用2-6的乘法口诀求商 第1课时", "yes");
        assertEquals("2、用2-6的乘法口诀求商 第1课时", ((TextView) page.findViewById(R.id.kebenName)).getText().toString());
        assertEquals(R.mipmap.xiangjie_a6, shadowOf(page.bitmap).getCreatedFromResId());

        int width = page.displayMetrics.widthPixels;
        int height = page.displayMetrics.heightPixels;
        float fit = Math.min((float) width / page.bitmap.getWidth(), (float) height / page.bitmap.getHeight());
        // Example: a bitmap 3000 px tall on a screen 1400 px tall gives extra = 2 · 3000 / 3000 ·
        // 1400 / 1400 = 2, so the expected scale is fit × 2.
        float extra = 2 * page.bitmap.getHeight() / 3000f * 1400 / height;
        RectF shown = new RectF(0, 0, page.bitmap.getWidth(), page.bitmap.getHeight());
        page.matrix.mapRect(shown);
        // The scaled picture must also be centred horizontally and have its top at y 0, within
        // half a pixel.
        assertEquals(fit * extra, values(page)[0], 1e-4);
        assertEquals(width / 2f, shown.centerX(), 0.5);
        assertEquals(0, shown.top, 0.5);
    }

    @Test
    public void dragMovesAndPinchZoomsWithinLimits() {
        Zhanshi2Activity page = open(Zhanshi2Activity.class, 1, "整理和复习", "yes");
        float[] start = values(page);
        page.onTouch(page.img_test, touch(MotionEvent.ACTION_DOWN, 100, 100));
        page.onTouch(page.img_test, touch(MotionEvent.ACTION_MOVE, 80, 60));
        page.onTouch(page.img_test, touch(MotionEvent.ACTION_UP, 80, 60));
        // Dragging from (100, 100) to (80, 60) must shift the translation by exactly (−20, −40).
        assertEquals(start[2] - 20, values(page)[2], 0.01);
        assertEquals(start[5] - 40, values(page)[5], 0.01);

        assertEquals(1.5f, pinch(page, 150), 1e-3);
        pinch(page, 20);
        // Pinching to 20 px would be a ratio of 0.2, yet the scale ends at 0.81. Spreading to 400
        // px ends at 2.5. These two absolute values are the bounds the test pins.
        assertEquals(0.81f, values(page)[0], 1e-3);
        pinch(page, 400);
        assertEquals(2.5f, values(page)[0], 1e-3);
    }

    @Test
    public void answerPageShowsRowAnswerAndTabsOpenOtherViews() {
        Zhanshi3Activity page = open(Zhanshi3Activity.class, 3, "1、除法的初步认识 第1课时", "yes");
        assertEquals("1、除法的初步认识 第1课时", ((TextView) page.findViewById(R.id.kebenName)).getText().toString());
        ImageView picture = page.findViewById(R.id.displayPhoto);
        assertEquals(R.mipmap.daan_a4, shadowOf(picture.getDrawable()).getCreatedFromResId());

        ViewGroup tabs = page.findViewById(R.id.alphaIndicator);
        // Row 3 with shengziOr "yes" shows three tabs; the heading row checked below, with "no",
        // shows two.
        assertEquals(3, tabs.getChildCount());
        Class<?>[] opened = {Zhanshi1Activity.class, Zhanshi2Activity.class};
        // Only the first two tabs are tapped. Each must open its page with the row's three extras
        // passed on unchanged.
        for (int i = 0; i < 2; i++) {
            tabs.getChildAt(i).performClick();
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            assertEquals("3", intent.getStringExtra("kebenNum"));
            assertEquals("1、除法的初步认识 第1课时", intent.getStringExtra("kebenName"));
            assertEquals("yes", intent.getStringExtra("shengziOr"));
        }

        Zhanshi3Activity heading = open(Zhanshi3Activity.class, 2, "2 表内除法（一）", "no");
        assertEquals(2, ((ViewGroup) heading.findViewById(R.id.alphaIndicator)).getChildCount());
    }

    /** The menu below is brought back and the pages above it are closed, so no menu is stacked. */
    private static void assertReturnsToMenu(Intent intent) {
        assertEquals(CeyanActivity.class.getName(), intent.getComponent().getClassName());
        int back = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking with both flags still allows other flags to be set, but requires both CLEAR_TOP
        // and SINGLE_TOP.
        assertEquals(back, intent.getFlags() & back);
    }

    @Test
    public void lessonPagesReturnToMenu() {
        Activity[] pages = {
                open(Zhanshi1Activity.class, 1, "整理和复习", "yes"),
                open(Zhanshi2Activity.class, 1, "整理和复习", "yes"),
                open(Zhanshi3Activity.class, 1, "整理和复习", "yes")};
        for (Activity page : pages) {
            assertEquals("整理和复习", ((TextView) page.findViewById(R.id.kebenName)).getText().toString());
            // The fanhui button and the back key must each queue one launch back to the menu.
            page.findViewById(R.id.fanhui).performClick();
            assertReturnsToMenu(shadowOf(page).getNextStartedActivity());
            page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertReturnsToMenu(shadowOf(page).getNextStartedActivity());
        }
    }
}
