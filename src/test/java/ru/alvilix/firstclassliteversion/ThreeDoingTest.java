/*
 * Robolectric tests drive the ThreeDoing screen with simulated taps on its digit, Cancel, Ready,
 * level, help and back buttons. They then check the screen's public fields, the text of its board
 * cells and the values it saved in the shared settings file. Most tests begin with start(), which
 * swaps in a Random seeded with 3 between create and start, so the examples are the same on every
 * run. A visit to Answer or HelpSovet is played out by pausing the controller, then calling
 * comeBack. Saved settings are read only after pause, once the screen has had its chance to write
 * them.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.SoundPool;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ThreeDoingTest
{
    /**
     * Taps one button per decimal digit, finding each by the resource name "button<digit>TD"; 47
     * taps button4TD, then button7TD.
     */
    private static void type(ThreeDoing activity, int number)
    {
        for (char digit : String.valueOf(number).toCharArray())
            Touch.tap(activity.findViewById(activity.getResources().getIdentifier("button" + digit + "TD", "id", activity.getPackageName())));
    }

    /** The texts of the 16 board cells. */
    private static String board(ThreeDoing activity)
    {
        StringBuilder text = new StringBuilder();
        // Cells are read from index 1 through 16, so textBtn[0] is not part of the board text.
        for (int i = 1; i < 17; i++)
            text.append(activity.textBtn[i].getText());
        return text.toString();
    }

    /** Starts the screen with seeded examples. */
    private static ActivityController<ThreeDoing> start()
    {
        ActivityController<ThreeDoing> controller = Robolectric.buildActivity(ThreeDoing.class).create();
        // The seeded Random goes in after create() but before start(), so examples drawn from
        // start onward come from seed 3.
        controller.get().generRandom = new Random(3);
        return controller.start().resume().visible();
    }

    /** Answer or help closes: the screen comes back. */
    private static void comeBack(ActivityController<ThreeDoing> controller)
    {
        // Callers pause first, so the whole return runs pause, stop, restart, resume, as when a
        // covering activity closes.
        controller.stop().restart().resume();
    }

    @Test
    public void opensFromTheMathMenu()
    {
        ThreeDoing activity = Touch.fromMath(R.id.butABCDMathA, ThreeDoing.class);
        // An unanswered example reads as the expression followed by "?".
        assertTrue(board(activity).contains(activity.expression + "?"));
    }

    @Test
    public void showsATwoOperationExample()
    {
        ThreeDoing activity = start().get();
        // Two terms joined by + or -, each either a product (*) or a quotient (:), ending in '='.
        // For example "8:2+3*5=" gives the groups 8, :, 2, +, 3, *, 5.
        Matcher example = Pattern.compile("(\\d+)([:*])(\\d+)([+-])(\\d+)([:*])(\\d+)=").matcher(activity.expression);
        assertTrue(activity.expression, example.matches());
        int first = term(example.group(1), example.group(2), example.group(3));
        int second = term(example.group(5), example.group(6), example.group(7));
        // With "8:2+3*5=" the terms are 4 and 15, and the sign gives 19, which must equal
        // resultInt.
        assertEquals(example.group(4).equals("+") ? first + second : first - second, activity.resultInt);
        assertTrue(board(activity).contains(activity.expression + "?"));
    }

    /** A division must come out whole. */
    private static int term(String a, String sign, String b)
    {
        int x = Integer.parseInt(a);
        int y = Integer.parseInt(b);
        if (sign.equals("*"))
            return x * y;
        // A quotient must leave no remainder: 8:2 passes and returns 4, while 7:2 fails here. A
        // zero divisor would throw ArithmeticException instead.
        assertEquals(0, x % y);
        return x / y;
    }

    @Test
    public void digitsTypeTheAnswerAndCancelClearsIt()
    {
        ThreeDoing activity = start().get();
        type(activity, 47);
        assertEquals(activity.expression + "47", activity.result);
        assertTrue(board(activity).contains(activity.result));
        // A third digit starts the answer over.
        type(activity, 3);
        assertEquals(activity.expression + "3", activity.result);
        Touch.tap(activity.btnCancel);
        assertEquals(activity.expression + "?", activity.result);
        assertTrue(board(activity).contains(activity.result));
    }

    @Test
    public void aRightAnswerOpensAnswerAndBringsANewExample()
    {
        ActivityController<ThreeDoing> controller = start();
        ThreeDoing activity = controller.get();
        String before = activity.expression;
        type(activity, activity.resultInt);
        Touch.tap(activity.btnReady);
        assertEquals(Answer.class.getName(), Touch.nextStarted(activity));
        controller.pause();
        // A rightWrong of 1 marks the last answer as right, and hitRightALL is the running count
        // of right answers.
        assertEquals(1, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("hitRightALL", 0));
        comeBack(controller);
        // A right answer replaces the example once the screen comes back.
        assertNotEquals(before, activity.expression);
        assertEquals("1", activity.scoreRight.getText().toString());
    }

    @Test
    public void aWrongAnswerOpensAnswerAndKeepsTheExample()
    {
        ActivityController<ThreeDoing> controller = start();
        ThreeDoing activity = controller.get();
        String before = activity.expression;
        // Adding 1 always gives a wrong answer, and % 100 keeps it to two digits: a result of 99
        // is answered with 0.
        type(activity, (activity.resultInt + 1) % 100);
        Touch.tap(activity.btnReady);
        assertEquals(Answer.class.getName(), Touch.nextStarted(activity));
        controller.pause();
        assertEquals(0, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("hitWrongALL", 0));
        comeBack(controller);
        assertEquals(before, activity.expression);
        // A wrong answer keeps the example and resets the typed answer to the "?" placeholder.
        assertEquals(before + "?", activity.result);
        assertEquals("1", activity.scoreWrong.getText().toString());
    }

    @Test
    public void clicksStillSoundAfterAVisitToAnswer()
    {
        ActivityController<ThreeDoing> controller = start();
        ThreeDoing activity = controller.get();
        // The pool in use before Answer opens is kept, to compare it with the pool after the
        // return.
        SoundPool first = activity.soundPool;
        Touch.tap(activity.btnReady);
        controller.pause();
        comeBack(controller);
        Touch.tap(activity.btnCancel);
        // onPause released the first pool (which Robolectric would still let record plays).
        assertNotSame(first, activity.soundPool);
        // The Cancel tap after the return must have played the click sound on the new pool.
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.test));
    }

    @Test
    public void countersShowAToastAndALongPressResetsThem()
    {
        // The counters are saved before the screen starts, so it shows them on creation.
        Touch.prefs().edit().putInt("hitRightALL", 5).putInt("hitWrongALL", 2).putInt("hitBestALL", 4).commit();
        ThreeDoing activity = start().get();
        assertEquals("5", activity.scoreRight.getText().toString());
        Touch.tap(activity.scoreRight);
        assertEquals("RIGHT ANSWERS", ShadowToast.getTextOfLatestToast());
        // A long press on the wrong-answer counter opens a dialog. Confirming it resets all three
        // counters, and idling the looper lets the reset finish before the checks.
        activity.scoreWrong.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", activity.scoreRight.getText().toString());
        assertEquals("0", activity.scoreWrong.getText().toString());
        assertEquals("0", activity.scoreBest.getText().toString());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void theLevelButtonShowsTheFullVersionToast()
    {
        ThreeDoing activity = start().get();
        Touch.tap(activity.btnLvl);
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpOpensThisGamesTextAndBackCloses()
    {
        ActivityController<ThreeDoing> controller = start();
        ThreeDoing activity = controller.get();
        Touch.tap(activity.btnHelp);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(activity));
        controller.pause();
        // Help stores 18 in helpFromMA before opening HelpSovet; the WhoBigger screen stores 3.
        assertEquals(18, Touch.prefs().getInt("helpFromMA", 0));
        comeBack(controller);
        Touch.tap(activity.btnBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readyJudgesTheTypedAnswer()
    {
        ThreeDoing activity = start().get();
        activity.expression = "8:2+3*5=";
        activity.resultInt = 19;
        // Cancel rebuilds the answer from the newly set expression, where 8:2+3*5 gives 4 + 15 =
        // 19.
        Touch.tap(activity.btnCancel);
        type(activity, 19);
        Touch.tap(activity.btnReady);
        assertEquals(1, activity.rightWrong);
        // Whether or not Ready cleared the 19, a third digit starts the answer over, so the answer
        // judged is 2.
        type(activity, 2);
        Touch.tap(activity.btnReady);
        assertEquals(0, activity.rightWrong);
        // An empty answer counts as 0.
        Touch.tap(activity.btnCancel);
        Touch.tap(activity.btnReady);
        // An empty answer is judged as 0, which is not 19. That leaves one right and two wrong
        // answers in total.
        assertEquals(0, activity.rightWrong);
        assertEquals(1, activity.rightALL);
        assertEquals(2, activity.wrongALL);
    }
}
