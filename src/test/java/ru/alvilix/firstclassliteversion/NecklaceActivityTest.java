/*
 * Robolectric tests for NecklaceActivity, a chain of three operands and two signs that must equal
 * a result, with one operand shown as "?". start seeds rand with 7 between create and start and
 * returns the controller, so a test can later pause the screen or bring it back with comeBack. tap
 * idles the main looper, because the keypad and Ready act on a posted click. chain and hidden read
 * the screen's fields to learn what it shows and which digit is right. The preferences are checked
 * only after pause.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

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
public class NecklaceActivityTest
{
    /** The keypad and Ready act in onClick, which a finger's release posts: run it. */
    private static void tap(View view)
    {
        Touch.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapDigit(NecklaceActivity activity, int digit)
    {
        // The digit key id is looked up by name, so tapDigit(activity, 4) finds the id named
        // "button4NL".
        tap(activity.findViewById(activity.getResources().getIdentifier("button" + digit + "NL", "id", activity.getPackageName())));
    }

    /** The chain as shown: the texts of the visible example buttons. */
    private static String chain(NecklaceActivity activity)
    {
        StringBuilder text = new StringBuilder();
        // Only indices 1 to 11 are read, and hidden views are skipped, so the result holds just
        // the chain that is shown.
        for (int i = 1; i < 12; i++)
            if (activity.view[i].getVisibility() == View.VISIBLE)
                text.append(activity.view[i].getText());
        return text.toString();
    }

    /** The operand hidden behind "?" (level 1). */
    private static int hidden(NecklaceActivity activity)
    {
        // questionPos 1 and 2 pick the first and second operand; any other value falls through to
        // LEV1num3.
        return activity.questionPos == 1 ? activity.LEV1num1 : activity.questionPos == 2 ? activity.LEV1num2 : activity.LEV1num3;
    }

    /** Starts the screen with a seeded chain. */
    private static ActivityController<NecklaceActivity> start()
    {
        ActivityController<NecklaceActivity> controller = Robolectric.buildActivity(NecklaceActivity.class).create();
        // rand is replaced after create but before start, so draws made from start onward come
        // from the seed.
        controller.get().rand = new Random(7);
        return controller.start().resume().visible();
    }

    /** Answer closes: the screen comes back. */
    private static void comeBack(ActivityController<NecklaceActivity> controller)
    {
        controller.stop().restart().resume();
    }

    @Test
    public void opensFromTheMathMenu()
    {
        NecklaceActivity activity = Touch.fromMath(R.id.buttonNecklaceMathA, NecklaceActivity.class);
        // Matches chains such as "7-?+2=6": three operands from 1 to 9 or "?", two signs, "=", and
        // a one-digit result.
        assertTrue(chain(activity).matches("[1-9?][+-][1-9?][+-][1-9?]=[1-9]"));
        assertTrue(chain(activity).contains("?"));
    }

    @Test
    public void aDigitFillsTheQuestionMark()
    {
        NecklaceActivity activity = start().get();
        // buttonNumForHelp is the index in view of the cell showing "?", which a digit key then
        // fills.
        int place = activity.buttonNumForHelp;
        assertEquals(R.drawable.cnumquesion, Touch.resourceOf(activity.view[place]));
        tapDigit(activity, 4);
        assertEquals("4", activity.view[place].getText().toString());
        assertEquals(R.drawable.cnum4, Touch.resourceOf(activity.view[place]));
    }

    @Test
    public void aRightAnswerOpensAnswerAndBringsANewChain()
    {
        ActivityController<NecklaceActivity> controller = start();
        NecklaceActivity activity = controller.get();
        String before = chain(activity);
        // The hidden operand is the right digit, so this Ready counts as right.
        tapDigit(activity, hidden(activity));
        tap(activity.buttonReady);
        assertEquals(Answer.class.getName(), Touch.nextStarted(activity));
        controller.pause();
        assertEquals(1, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("hitRightALL", 0));
        comeBack(controller);
        // After a right answer the screen draws a different chain, which again hides an operand.
        assertNotEquals(before, chain(activity));
        assertTrue(chain(activity).contains("?"));
        assertEquals("1", activity.textViewRight.getText().toString());
    }

    @Test
    public void aWrongAnswerOpensAnswerAndKeepsTheChain()
    {
        ActivityController<NecklaceActivity> controller = start();
        NecklaceActivity activity = controller.get();
        String before = chain(activity);
        // hidden % 9 + 1 never equals hidden for 1 to 9: 4 gives 5 and 9 gives 1, so the answer is
        // always wrong.
        tapDigit(activity, hidden(activity) % 9 + 1);
        tap(activity.buttonReady);
        assertEquals(Answer.class.getName(), Touch.nextStarted(activity));
        controller.pause();
        assertEquals(0, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("hitWrongALL", 0));
        comeBack(controller);
        // A wrong answer keeps the chain, so the child tries the same one again.
        assertEquals(before, chain(activity));
        assertEquals("1", activity.textViewWrong.getText().toString());
    }

    @Test
    public void countersShowAToastAndALongPressOffersAReset()
    {
        Touch.prefs().edit().putInt("hitRightALL", 5).putInt("hitWrongALL", 2).putInt("hitBestALL", 4).commit();
        NecklaceActivity activity = start().get();
        // The counters are filled from the preferences stored before the screen started.
        assertEquals("5", activity.textViewRight.getText().toString());
        Touch.tap(activity.textViewWrong);
        assertEquals("ERRORS", ShadowToast.getTextOfLatestToast());
        activity.textViewBest.performLongClick();
        // Confirming the dialog's positive button sets all three counters to 0; the idle runs the
        // work posted by that click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", activity.textViewRight.getText().toString());
        assertEquals("0", activity.textViewWrong.getText().toString());
        assertEquals("0", activity.textViewBest.getText().toString());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void theLevelButtonShowsTheFullVersionToast()
    {
        NecklaceActivity activity = start().get();
        tap(activity.buttonLevel);
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpOpensThisGamesTextAndKeepsTheChain()
    {
        ActivityController<NecklaceActivity> controller = start();
        NecklaceActivity activity = controller.get();
        String before = chain(activity);
        tap(activity.buttonHelp);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(activity));
        controller.pause();
        // Help stores 4 under helpFromMA before the help screen shows.
        assertEquals(4, Touch.prefs().getInt("helpFromMA", 0));
        comeBack(controller);
        assertEquals(before, chain(activity));
    }

    @Test
    public void backCloses()
    {
        NecklaceActivity activity = start().get();
        tap(activity.buttonBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readyJudgesTheFilledChain()
    {
        NecklaceActivity activity = start().get();
        // 7 - ? + 2 = 6 holds only for 3.
        String[] texts = {"7", "-", "?", "+", "2", "=", "6"};
        // view[1] to view[5] take the operands and signs, while "=" and the result go to
        // button10Ex and button11Ex.
        for (int i = 0; i < 5; i++)
            activity.view[i + 1].setText(texts[i]);
        activity.button10Ex.setText(texts[5]);
        activity.button11Ex.setText(texts[6]);
        // Points the digit keys at view[3], the "?" in this chain.
        activity.buttonNumForHelp = 3;
        // Ready does nothing while the "?" is there.
        tap(activity.buttonReady);
        assertNull(Touch.nextStarted(activity));
        tapDigit(activity, 4);
        tap(activity.buttonReady);
        // 4 gives 7 - 4 + 2 = 5, so the first filled Ready is judged wrong.
        assertEquals(0, activity.rightWrong);
        tapDigit(activity, 3);
        tap(activity.buttonReady);
        assertEquals(1, activity.rightWrong);
        // Both counters add up within one screen, one wrong and then one right, with no return
        // from Answer in between.
        assertEquals(1, activity.hitRightALL);
        assertEquals(1, activity.hitWrongALL);
    }
}
