/*
 * Robolectric tests of the millimetre and centimetre task screen in Santi. Each test seeds the
 * activity's random before start so a known kind of task is dealt, and reads the task from the
 * visible answer cells. Answers are typed through key buttons named after the typed character,
 * followed by ready. The expected answer comes from fields such as resultValue and userAnswer. The
 * outcome is checked through the next started screen, the rightAnswers field and the counters
 * stored when the controller pauses and stops.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SantiTest
{
    /** Starts the screen with a seeded task: seed 1 deals a conversion, 2 a missing unit, 3 a comparison. */
    private static ActivityController<Santi> start(long seed)
    {
        // The seed is set between create and start, so the task, dealt later in the lifecycle,
        // comes from the seeded random.
        ActivityController<Santi> controller = Robolectric.buildActivity(Santi.class).create();
        controller.get().random = new Random(seed);
        return controller.start().postCreate(null).resume().visible();
    }

    /** The task as its cells show it: the used cells are the visible ones among 2 to 19. */
    private static String shown(Santi game)
    {
        StringBuilder text = new StringBuilder();
        // Cells 2 to 19 are scanned and hidden ones skipped, so the result is the task's text,
        // such as a line of the form 5 CM = ? MM.
        for (int i = 2; i < 20; i++) {
            TextView cell = game.findViewById(game.getResources().getIdentifier("textViewAnswerSM" + i, "id", game.getPackageName()));
            if (cell.getVisibility() == View.VISIBLE)
                text.append(cell.getText());
        }
        return text.toString();
    }

    private static void type(Santi game, String keys)
    {
        // Each character picks its key by name, so the character 5 taps but5SM.
        for (char key : keys.toCharArray())
            Touch.tap(game, game.getResources().getIdentifier("but" + key + "SM", "id", game.getPackageName()));
    }

    private static int compareKey(String sign)
    {
        // Any sign other than < or = maps to the bigger-than key.
        return sign.equals("<") ? R.id.butSmollerSM : sign.equals("=") ? R.id.butEqualSM : R.id.butBiggerSM;
    }

    private static String text(Santi game, int id)
    {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void reachedFromMathItDealsAMillimetreTask()
    {
        Santi game = Touch.fromMath(R.id.butSmMathA, Santi.class);

        String task = shown(game);
        assertEquals(game.problemText, task);
        // The three accepted shapes are a conversion missing its result, a conversion missing its
        // unit, and a comparison missing its sign.
        assertTrue(task, task.matches("\\d+ (MM|CM) = \\? (MM|CM)|\\d+ (MM|CM) = \\d+ \\?|\\d+ (MM|CM) \\? \\d+ (MM|CM)"));
        // From the math menu only millimetres and centimetres are offered; the decimetre and metre
        // keys stay hidden.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.butDmSM).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.butMSM).getVisibility());
    }

    @Test
    public void eachKindOfTaskIsAnsweredWithItsKeys()
    {
        Santi convert = start(1).get();
        // Typing the expected result replaces the question mark, giving the full equation.
        type(convert, String.valueOf(convert.resultValue));
        assertEquals(convert.firstText + " " + convert.firstUnit + " = " + convert.resultValue + " " + convert.secondUnit, shown(convert));
        Touch.tap(convert, R.id.butReadySM);
        assertEquals(Answer.class.getName(), Touch.nextStarted(convert));
        assertEquals(1, convert.rightAnswers);

        Santi unit = start(2).get();
        // For a missing unit, userAnswer holds milly when millimetres is right, which picks the
        // matching unit key.
        boolean millimetres = unit.userAnswer.equals("milly");
        Touch.tap(unit, millimetres ? R.id.butMmSM : R.id.butSmSM);
        assertTrue(shown(unit).endsWith(millimetres ? " MM" : " CM"));
        Touch.tap(unit, R.id.butReadySM);
        assertEquals(Answer.class.getName(), Touch.nextStarted(unit));
        assertEquals(1, unit.rightAnswers);

        Santi compare = start(3).get();
        Touch.tap(compare, compareKey(compare.userAnswer));
        assertTrue(shown(compare).contains(" " + compare.userAnswer + " "));
        Touch.tap(compare, R.id.butReadySM);
        assertEquals(Answer.class.getName(), Touch.nextStarted(compare));
        assertEquals(1, compare.rightAnswers);
    }

    @Test
    public void readyWithTheQuestionMarkStillShownAsksForAnAnswer()
    {
        Santi game = start(1).get();
        String task = shown(game);
        // Ready with the ? still in place gives this toast and opens nothing; reset restores the
        // original task, so a second ready gives a second toast and still no screen.
        Touch.tap(game, R.id.butReadySM);
        assertEquals("CHECK OUT THE ANSWER!", ShadowToast.getTextOfLatestToast());
        type(game, "5");
        assertNotEquals(task, shown(game));
        Touch.tap(game, R.id.butSbrosSM);
        assertEquals(task, shown(game));
        Touch.tap(game, R.id.butReadySM);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(Touch.nextStarted(game));
    }

    @Test
    public void aWrongAnswerKeepsTheTaskAndARightOneDealsANewOne()
    {
        ActivityController<Santi> controller = start(3);
        Santi game = controller.get();
        // Taps a wrong sign: > when the right one is <, and < otherwise.
        Touch.tap(game, compareKey(game.userAnswer.equals("<") ? ">" : "<"));
        String task = shown(game);
        Touch.tap(game, R.id.butReadySM);
        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        // Stopping stores rightWrong 0 and one wrong hit; after resuming, the same task is still
        // shown and the wrong counter reads 1.
        controller.pause().stop();
        assertEquals(0, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("hitWrongALL", -1));
        controller.restart().resume();
        assertEquals(task, shown(game));
        assertEquals("1", text(game, R.id.textViewWrongSM));

        Touch.tap(game, compareKey(game.userAnswer));
        task = shown(game);
        Touch.tap(game, R.id.butReadySM);
        controller.pause().stop();
        assertEquals(1, Touch.prefs().getInt("rightWrong", -1));
        controller.restart().resume();
        // A right answer deals a new task, which problemText matches.
        assertNotEquals(task, shown(game));
        assertEquals(game.problemText, shown(game));
        // leaving the app and coming back keeps the new task
        task = shown(game);
        controller.pause().stop().restart().resume();
        assertEquals(task, shown(game));
    }

    @Test
    public void aKeyOfAnotherKindLeavesTheBlankOpen()
    {
        // Seed 2 deals a missing unit and seed 3 a comparison; in both, a digit and a key of the
        // other kind leave the blank as it was, so ready opens nothing.
        for (long seed = 2; seed <= 3; seed++) {
            Santi game = start(seed).get();
            String task = shown(game);
            type(game, "5");
            Touch.tap(game, seed == 2 ? R.id.butEqualSM : R.id.butMmSM);
            assertEquals(task, shown(game));
            Touch.tap(game, R.id.butReadySM);
            assertNull(Touch.nextStarted(game));
        }
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void theResetKeyShowsTheFullVersionToast()
    {
        Santi game = start(1).get();
        Touch.tap(game, R.id.butResetSM);
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countersShowTheirNameOnATapAndALongPressResetsThem()
    {
        Touch.prefs().edit().putInt("hitRightALL", 4).putInt("hitWrongALL", 2).putInt("hitBestALL", 3).commit();
        Santi game = start(1).get();
        // Stored counters show on start; a long press on any of them opens the reset dialog, and
        // confirming zeroes all three.
        assertEquals("3", text(game, R.id.textViewBestSM));
        Touch.tap(game, R.id.textViewRightSM);
        assertEquals("RIGHT ANSWERS", ShadowToast.getTextOfLatestToast());

        game.findViewById(R.id.textViewBestSM).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(game, R.id.textViewRightSM));
        assertEquals("0", text(game, R.id.textViewWrongSM));
        assertEquals("0", text(game, R.id.textViewBestSM));
    }

    @Test
    public void helpOpensThisGamesHelpAndBackLeaves()
    {
        ActivityController<Santi> controller = start(1);
        Santi game = controller.get();
        Touch.tap(game, R.id.butHelpSM);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(game));
        controller.pause();
        // Pausing stores 10 as the game the help came from and 4 under rightWrong.
        assertEquals(10, Touch.prefs().getInt("helpFromMA", -1));
        assertEquals(4, Touch.prefs().getInt("rightWrong", -1));

        Touch.tap(game, R.id.butBackSM);
        assertTrue(game.isFinishing());
    }
}
