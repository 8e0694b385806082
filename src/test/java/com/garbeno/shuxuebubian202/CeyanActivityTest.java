/*
 * Robolectric tests of the menu activity and the privacy dialog. Each test builds a fresh
 * CeyanActivity through start(). A first start also launches DialogActivity, so tests that check
 * later launches first take that intent off the shadow's started-activity queue. The tests cover
 * the row count and titles, heading and lesson styling, the extras a tap hands on, the double-back
 * exit timing, declining and accepting the dialog, and the bottom-bar targets.
 */
package com.garbeno.shuxuebubian202;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CeyanActivityTest {

    private CeyanActivity start() {
        return Robolectric.buildActivity(CeyanActivity.class).setup().get();
    }

    /**
     * A row with no background counts as colour 0. Any other background is cast to ColorDrawable,
     * so a different drawable would throw ClassCastException.
     */
    private static int background(View row) {
        return row.getBackground() == null ? 0 : ((ColorDrawable) row.getBackground()).getColor();
    }

    /**
     * Each call takes the next queued launch. Calls must therefore match the launches in number
     * and order.
     */
    private static void assertOpens(Activity from, Class<?> page, String num, String name, String shengziOr) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(num, intent.getStringExtra("kebenNum"));
        assertEquals(name, intent.getStringExtra("kebenName"));
        assertEquals(shengziOr, intent.getStringExtra("shengziOr"));
    }

    @Test
    public void menuListsRowsAndTapOpensExplanation() {
        CeyanActivity menu = start();
        // Takes the dialog launch off the queue, so the next read returns the row tap.
        shadowOf(menu).getNextStartedActivity(); // the privacy dialog
        ListView list = menu.findViewById(R.id.MyListView);
        assertEquals(38, list.getAdapter().getCount());

        View heading = list.getAdapter().getView(0, null, list);
        View lesson = list.getAdapter().getView(1, null, list);
        assertEquals("1 数据收集整理", ((TextView) heading.findViewById(R.id.itemTitle)).getText().toString());
        assertEquals("整理和复习", ((TextView) lesson.findViewById(R.id.itemTitle)).getText().toString());
        // The two layouts differ in background, so a heading and a lesson row must not report the
        // same colour.
        assertNotEquals(background(heading), background(lesson));

        list.performItemClick(lesson, 1, 1);
        assertOpens(menu, Zhanshi2Activity.class, "1", "整理和复习", "yes");
        // Position 34 is a heading, yet it still opens the explanation page. It passes its
        // position "34" as kebenNum and shengziOr "no".
        list.performItemClick(heading, 34, 34);
        assertOpens(menu, Zhanshi2Activity.class, "34", "10 总复习", "no");
    }

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsCloses() {
        CeyanActivity menu = start();
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        // After exactly 2000 ms, the first press no longer counts, so the second press does not
        // finish. The third press comes with the clock unchanged, falls inside the window of the
        // second, and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(menu.isFinishing());

        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void privacyDialogOnFirstStartUntilAgreed() {
        CeyanActivity menu = start();
        assertEquals(DialogActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Preferences persist within one test. The decline is checked before anything is stored,
        // and the final start() reads the stored "true".
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        dialog.findViewById(R.id.butongyi).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(dialog.getSharedPreferences("yingsi", Activity.MODE_PRIVATE).getString("yingsiOk", null));

        dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        dialog.findViewById(R.id.tongyi).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals("true", dialog.getSharedPreferences("yingsi", Activity.MODE_PRIVATE).getString("yingsiOk", null));
        // A start after agreeing launches nothing, not even the dialog.
        assertNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void bottomBarOpensItsScreens() {
        CeyanActivity menu = start();
        shadowOf(menu).getNextStartedActivity();
        // Buttons and screens are paired by index. Each tap must produce exactly its screen as the
        // next queued launch.
        int[] buttons = {R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
        Class<?>[] screens = {LianxiActivity.class, GushiActivity.class, AboutActivity.class};
        for (int i = 0; i < 3; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
