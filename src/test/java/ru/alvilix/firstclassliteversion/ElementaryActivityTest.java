/*
 * Robolectric tests of ElementaryActivity, the arithmetic exercise with a digit keypad and
 * counters. Its static helpers (open, started, answer, answerAndReturn, text) are shared with
 * AnswerTest. open walks MainActivity and MathActivity and returns a controller that is built but
 * not created, so a test can swap the Random before setup draws the first example. answerAndReturn
 * plays one full round: answer, pause and stop as Answer covers the screen, check that Answer
 * started, then restart and resume, where the screen acts on the result. Preferences seeded before
 * setup set the operand ranges, the operations in use and the counters.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ElementaryActivityTest
{
    /**
     * Indexed by digit value, so DIGITS[d] is the key that types d.
     */
    private static final int[] DIGITS = {R.id.but0EA, R.id.but1EA, R.id.but2EA, R.id.but3EA, R.id.but4EA,
            R.id.but5EA, R.id.but6EA, R.id.but7EA, R.id.but8EA, R.id.but9EA};

    /** The host's part: MediaPlayer.create finds media for every clip (click sounds, voices). */
    @Before
    public void mediaIsThere()
    {
        // A 100 ms clip with no preparation delay for every source, so click sounds and voices can
        // be created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** MainActivity -> Math -> Elementary, as a finger goes there; built, not yet created. */
    static ActivityController<ElementaryActivity> open()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Touch.tap(main, R.id.butmathMA);
        MathActivity math = Touch.follow(main, MathActivity.class);
        Touch.tap(math, R.id.butElementaryMathA);
        // Left uncreated so callers can replace random or other fields before calling setup().
        return started(math, ElementaryActivity.class);
    }

    /** The screen that the given one started last, built from its intent, not yet created. */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type)
    {
        // Takes the next started intent off the shadow's queue; the assert fails early if another
        // screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent);
    }

    /** Types the number on the keypad and taps the answer button. */
    static void answer(ElementaryActivity activity, int number)
    {
        // Taps the digits left to right: 42 taps key 4 and then key 2.
        for (char digit : String.valueOf(number).toCharArray())
            Touch.tap(activity, DIGITS[digit - '0']);
        Touch.tap(activity, R.id.butAnswerEA);
    }

    /** Answers, sees Answer start, and comes back to the screen as after Answer closed. */
    static void answerAndReturn(ActivityController<ElementaryActivity> controller, int number)
    {
        answer(controller.get(), number);
        // Pausing and stopping mirrors Answer covering the screen, which is when the result is
        // saved.
        controller.pause().stop();
        assertEquals(Answer.class.getName(), Touch.nextStarted(controller.get()));
        // Restart and resume mirror Answer closing; the resume after a right answer is where a new
        // example is drawn.
        controller.restart().resume();
    }

    static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the expression tiles show, left to right: tiles left blank are skipped. */
    private static String tiles(ElementaryActivity activity)
    {
        StringBuilder text = new StringBuilder();
        // Reads tiles 1 to 21 of answerDigits; index 0 is not part of the expression.
        for (int i = 1; i < 22; i++)
            if (Touch.resourceOf(activity.answerDigits[i]) != R.drawable.cnumspace)
                text.append(activity.answerDigits[i].getText());
        return text.toString();
    }

    @Test
    public void theExampleFollowsTheStoredRangesAndOperations()
    {
        // Addition is switched off and subtraction gets A in 5..8, B in 2..3 and a result in 2..6,
        // so the test expects an example such as "7 - 3 = ?".
        Touch.prefs().edit().putInt("sumOnOff", 0).putInt("razMinA", 5).putInt("razMaxA", 8).putInt("razMinB", 2)
                .putInt("razMaxB", 3).putInt("razMinRes", 2).putInt("razRes", 6).commit();
        ElementaryActivity activity = open().setup().get();
        int a = activity.operandA, b = activity.operandB;
        assertTrue(a >= 5 && a <= 8 && b >= 2 && b <= 3 && a - b >= 2 && a - b <= 6);
        assertEquals(a + " - " + b + " = ?", text(activity, R.id.butResEA));
        assertEquals(a + " - " + b + " = ?", tiles(activity));
        // Every tile that shows a minus must use the cnumminusprym image.
        for (int i = 1; i < 22; i++)
            if (activity.answerDigits[i].getText().toString().equals("-"))
                assertEquals(R.drawable.cnumminusprym, Touch.resourceOf(activity.answerDigits[i]));
    }

    @Test
    public void digitsClearAndAnswerFillTheExample()
    {
        ElementaryActivity activity = open().setup().get();
        String example = activity.expression;
        // Four digits are tapped but the assertion shows only "123", so the entry holds at most
        // three digits and the fourth is dropped.
        for (int id : new int[] {R.id.but1EA, R.id.but2EA, R.id.but3EA, R.id.but4EA})
            Touch.tap(activity, id);
        assertEquals(example + "123", text(activity, R.id.butResEA));
        assertEquals(example + "123", tiles(activity));
        Touch.tap(activity, R.id.butCEA);
        assertEquals(example + "?", text(activity, R.id.butResEA));
        // With nothing typed, the answer button starts nothing.
        Touch.tap(activity, R.id.butAnswerEA);
        assertNull(Touch.nextStarted(activity));
        // Leading zeros are dropped: typing 0, 0, 7 shows just "7".
        Touch.tap(activity, R.id.but0EA);
        Touch.tap(activity, R.id.but0EA);
        Touch.tap(activity, R.id.but7EA);
        assertEquals(example + "7", text(activity, R.id.butResEA));
        Touch.tap(activity, R.id.butAnswerEA);
        assertEquals(Answer.class.getName(), Touch.nextStarted(activity));
    }

    @Test
    public void aWrongAnswerKeepsTheExampleAndARightOneBringsANewOne()
    {
        ActivityController<ElementaryActivity> controller = open();
        // Set before setup so the first example and every later one come from the seeded Random.
        controller.get().random = new Random(5);
        ElementaryActivity activity = controller.setup().get();
        String example = activity.expression;
        // One more than the result is surely wrong; the example stays, with its entry reset to
        // "?".
        answerAndReturn(controller, activity.expectedResult + 1);
        assertEquals(0, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(example + "?", text(activity, R.id.butResEA));
        answerAndReturn(controller, activity.expectedResult);
        assertEquals(1, Touch.prefs().getInt("rightWrong", -1));
        assertNotEquals(example, activity.expression);
        assertEquals(activity.expression + "?", text(activity, R.id.butResEA));
        // leaving the app and coming back keeps the new example
        example = activity.expression;
        // A full pause, stop, restart and resume with no answer in between must not draw a new
        // example.
        controller.pause().stop().restart().resume();
        assertEquals(example, activity.expression);
    }

    @Test
    public void digitsTypedBeforeSettingsAskForANewExampleAreDropped()
    {
        ActivityController<ElementaryActivity> controller = open().setup();
        ElementaryActivity activity = controller.get();
        Touch.tap(activity, R.id.but1EA);
        // Opening settings and storing restartaftersettingEA 1, as the settings screen would,
        // makes the resume draw a new example; the 1 typed before is gone, so the 7 typed after
        // shows alone.
        Touch.tap(activity, R.id.butMathSettingEA);
        controller.pause().stop();
        Touch.prefs().edit().putInt("restartaftersettingEA", 1).commit();
        controller.restart().resume();
        Touch.tap(activity, R.id.but7EA);
        assertEquals(activity.expression + "7", text(activity, R.id.butResEA));
    }

    @Test
    public void theCountersShowTheStoredCountsAndCountOn()
    {
        Touch.prefs().edit().putInt("hitRightALL", 4).putInt("hitWrongALL", 2).putInt("hitBestALL", 3).commit();
        ActivityController<ElementaryActivity> controller = open().setup();
        ElementaryActivity activity = controller.get();
        assertEquals("4", text(activity, R.id.textViewRightEA));
        assertEquals("2", text(activity, R.id.textViewWrongEA));
        assertEquals("3", text(activity, R.id.textViewBestEA));
        answerAndReturn(controller, activity.expectedResult);
        assertEquals("5", text(activity, R.id.textViewRightEA));
    }

    @Test
    public void aTapOnACounterTellsWhatItCounts()
    {
        ElementaryActivity activity = open().setup().get();
        Touch.tap(activity, R.id.textViewRightEA);
        assertEquals("RIGHT ANSWERS", ShadowToast.getTextOfLatestToast());
        Touch.tap(activity, R.id.textViewWrongEA);
        assertEquals("ERRORS", ShadowToast.getTextOfLatestToast());
        Touch.tap(activity, R.id.textViewBestEA);
        assertEquals("BEST RESULT WITHOUT ERRORS", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressOnACounterOffersTheReset()
    {
        Touch.prefs().edit().putInt("hitRightALL", 7).putInt("hitWrongALL", 3).putInt("hitBestALL", 4).commit();
        ActivityController<ElementaryActivity> controller = open().setup();
        View wrong = controller.get().findViewById(R.id.textViewWrongEA);
        long now = SystemClock.uptimeMillis();
        // A long press by hand: a down event, then 1000 ms of looper time, past the long-press
        // timeout, then an up event.
        wrong.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        wrong.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to reset your points?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(controller.get(), R.id.textViewRightEA));
        assertEquals("0", text(controller.get(), R.id.textViewBestEA));
        // The reset reaches the stored hitWrongALL only once the screen pauses.
        controller.pause();
        assertEquals(0, Touch.prefs().getInt("hitWrongALL", -1));
    }

    @Test
    public void settingsAndHelpOpenAndTheExampleStays()
    {
        // Seeded with 5 so the test sees the help button store this screen's own value, 0.
        Touch.prefs().edit().putInt("helpFromMA", 5).commit();
        ActivityController<ElementaryActivity> controller = open().setup();
        ElementaryActivity activity = controller.get();
        String shown = text(activity, R.id.butResEA);
        Touch.tap(activity, R.id.butHelpEA);
        controller.pause().stop();
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(activity));
        assertEquals(0, Touch.prefs().getInt("helpFromMA", -1));
        controller.restart().resume();
        Touch.tap(activity, R.id.butMathSettingEA);
        controller.pause().stop();
        assertEquals(SettingElementaryActivity.class.getName(), Touch.nextStarted(activity));
        controller.restart().resume();
        // Neither help nor settings changes the example shown.
        assertEquals(shown, text(activity, R.id.butResEA));
    }

    @Test
    public void examplesStayWithinTheStoredRangesAndDivisionDividesExactly()
    {
        // Each row gives minA, maxA, minB, maxB, minRes and maxRes for sum, raz, umn and del in
        // turn.
        int[][] ranges = {{3, 7, 2, 6, 8, 11}, {10, 15, 1, 5, 7, 12}, {2, 5, 3, 9, 10, 30}, {10, 60, 2, 6, 3, 9}};
        String[] keys = {"sum", "raz", "umn", "del"};
        String[] signs = {" + ", " - ", " * ", " : "};
        for (int op = 0; op < 4; op++)
        {
            // Clearing first leaves only the current operation's keys and switches set.
            SharedPreferences.Editor editor = Touch.prefs().edit().clear();
            for (int other = 0; other < 4; other++)
                editor.putInt(keys[other] + "OnOff", other == op ? 1 : 0);
            int[] r = ranges[op];
            String k = keys[op];
            editor.putInt(k + "MinA", r[0]).putInt(k + "MaxA", r[1]).putInt(k + "MinB", r[2])
                    .putInt(k + "MaxB", r[3]).putInt(k + "MinRes", r[4]).putInt(k + "Res", r[5]).commit();
            // Built directly, without MainActivity, so the seeded Random is in place before the
            // first draw.
            ActivityController<ElementaryActivity> controller = Robolectric.buildActivity(ElementaryActivity.class);
            controller.get().random = new Random(op);
            ElementaryActivity activity = controller.setup().get();
            for (int n = 0; n < 40; n++)
            {
                int a = activity.operandA, b = activity.operandB, result = activity.expectedResult;
                // For division the check is a == b * result, so the quotient is whole: a = 42, b =
                // 6 needs result 7.
                int[] exact = {a + b, a - b, a * b, b * result};
                String example = a + signs[op] + b + " = ";
                assertEquals(example + "?", text(activity, R.id.butResEA));
                assertTrue(example, a >= r[0] && a <= r[1] && b >= r[2] && b <= r[3]);
                assertTrue(example, result >= r[4] && result <= r[5]);
                // For division a is compared with b * result; for the other operations result is
                // compared with a + b, a - b or a * b.
                assertEquals(example, op == 3 ? a : result, exact[op]);
                // a new example, as after a right answer
                activity.lastResult = 1;
                controller.pause().stop().restart().resume();
            }
        }
    }

    @Test
    public void rightAndWrongAnswersCountAndTheBestRunIsKept()
    {
        // Stored: 2 right, 1 wrong, best 2. The run of T,T,F,T,T,T,F adds 5 right and 2 wrong,
        // giving 7 and 3; its longest streak is 3, which beats 2, and the final wrong answer
        // resets the current streak, hitBestTempALL, to 0.
        Touch.prefs().edit().putInt("hitRightALL", 2).putInt("hitWrongALL", 1).putInt("hitBestALL", 2).commit();
        ActivityController<ElementaryActivity> controller = open().setup();
        ElementaryActivity activity = controller.get();
        boolean[] answers = {true, true, false, true, true, true, false};
        for (boolean right : answers)
            answerAndReturn(controller, activity.expectedResult + (right ? 0 : 1));
        assertEquals("7", text(activity, R.id.textViewRightEA));
        assertEquals("3", text(activity, R.id.textViewWrongEA));
        assertEquals("3", text(activity, R.id.textViewBestEA));
        controller.pause();
        assertEquals(7, Touch.prefs().getInt("hitRightALL", -1));
        assertEquals(3, Touch.prefs().getInt("hitWrongALL", -1));
        assertEquals(3, Touch.prefs().getInt("hitBestALL", -1));
        assertEquals(0, Touch.prefs().getInt("hitBestTempALL", -1));
    }
}
