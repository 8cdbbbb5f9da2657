/*
 * Tests the math task menu, reached as a user reaches it: start MainActivity, tap its Math button
 * and follow into the new screen. It checks that each task button starts its screen and that Back
 * finishes. It also checks that, with winter stored, the animated snowflake over the menu lets a
 * touch reach the task beneath it.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MathActivityTest
{
    /** MainActivity, then its Math button, as the program gets there. */
    static MathActivity openMath()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Touch.tap(main, R.id.butmathMA);
        // The menu is built from what MainActivity started rather than launched alone.
        return Touch.follow(main, MathActivity.class);
    }

    @Test
    public void everyTaskOpensItsScreen()
    {
        MathActivity math = openMath();
        // Each pair gives a menu button id and the activity class its tap should start.
        Object[][] tasks = {
                {R.id.butElementaryMathA, ElementaryActivity.class}, {R.id.buttonNecklaceMathA, NecklaceActivity.class},
                {R.id.butABCDMathA, ThreeDoing.class}, {R.id.butEqualMathA, BigSmallActivity.class},
                {R.id.buttonSostavnieMathA, SostavnieActivity.class}, {R.id.buttonPyramidMathA, PyramidActivity.class},
                {R.id.butSpeedNumMathA, SPeedNum.class}, {R.id.butSmMathA, Santi.class},
                {R.id.butMTAMathA, MultiTableAdd.class}, {R.id.butTMMMathA, MultiTableMinus.class},
                {R.id.butTMMathA, MultiTable.class}, {R.id.butTMBMathA, MultiTableBack.class},
                {R.id.butMagicBoxMathA, MagicBoxActivity.class}, {R.id.butStolbikMathA, StolbikCalculate.class},
                {R.id.butPlayWookMathA, PlayWookActivity.class}, {R.id.butFifteenMathA, Fifteen.class},
                {R.id.buttonKolodetzMathA, KolodetzActivity.class}, {R.id.buttonWhoBiggerMathA, WhoBiggerActivity.class}};
        for (Object[] task : tasks) {
            Touch.tap(math, (Integer) task[0]);
            // Each tap is checked against the next started activity, so the tasks are checked one
            // by one in this order.
            assertEquals(((Class<?>) task[1]).getName(), Touch.nextStarted(math));
        }
    }

    @Test
    public void backClosesTheMenu()
    {
        MathActivity math = openMath();
        Touch.tap(math, R.id.buttonBackMathA);
        assertTrue(math.isFinishing());
    }

    @Test
    public void winterSnowLetsTapsThroughToTheTasks()
    {
        // What MainActivity stores when it pauses in winter.
        Touch.prefs().edit().putInt("timeOfYearMA", 1).commit();
        MathActivity math = openMath();
        View flake = math.findViewById(R.id.butDownMathA1);
        // In winter the flake carries an animation.
        assertNotNull(flake.getAnimation());
        // A finger on the flake's place on the screen reaches the task under it.
        int[] at = new int[2];
        flake.getLocationInWindow(at);
        View window = math.getWindow().getDecorView();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            // Events are built at the flake's centre in window coordinates and sent to the decor
            // view, so hit testing runs as for a real finger. DOWN and UP are sent separately, and
            // each event is recycled after dispatch.
            MotionEvent event = MotionEvent.obtain(now, now, action,
                    at[0] + flake.getWidth() / 2f, at[1] + flake.getHeight() / 2f, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        // The task under the flake receives the touch and starts ElementaryActivity.
        assertEquals(ElementaryActivity.class.getName(), Touch.nextStarted(math));
    }
}
