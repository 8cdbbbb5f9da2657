/*
 * Robolectric tests of BigSmallActivity, which asks a number, sign or comparison question on a row
 * of glyph cells and takes the answer from a keypad. shown() rebuilds the question from the cells
 * and keyOf() maps an answer string to its key, so each test can answer without knowing the
 * layout. Counters and the right/wrong flag are read from shared preferences only after pause(),
 * the point at which the screen writes them. A wrong answer keeps the question across a restart; a
 * right one draws a new one. Other tests cover the counter toasts and reset dialog, help, exit and
 * the level key's toast.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public class BigSmallActivityTest
{
    private static ActivityController<BigSmallActivity> start()
    {
        // setup() runs create, start and resume, so the first question is already laid out when
        // the controller returns.
        return Robolectric.buildActivity(BigSmallActivity.class).setup();
    }

    /** The question as its cells show it: the cells it uses carry a glyph image, the rest are blank. */
    private static String shown(BigSmallActivity game)
    {
        // The result must equal questionText, so every character of it, spaces included, has to
        // sit in a cell not drawn as cnumspace.
        StringBuilder text = new StringBuilder();
        // Visits cells textViewAnswerBSA1 to textViewAnswerBSA14, looked up by name.
        for (int i = 1; i < 15; i++) {
            TextView cell = game.findViewById(game.getResources().getIdentifier("textViewAnswerBSA" + i, "id", game.getPackageName()));
            if (Touch.resourceOf(cell) != R.drawable.cnumspace)
                text.append(cell.getText());
        }
        return text.toString();
    }

    /** The key that types the given answer. */
    private static int keyOf(BigSmallActivity game, String answer)
    {
        // Signs and comparisons have named keys; any other answer is a number whose key is found
        // by name, e.g. "10" resolves to button10BSA.
        switch (answer) {
            case "+": return R.id.buttonPlusBSA;
            case "-": return R.id.buttonMinusBSA;
            case "<": return R.id.buttonSmallerBSA;
            case "=": return R.id.buttonEqualBSA;
            case ">": return R.id.buttonBiggerBSA;
            default: return game.getResources().getIdentifier("button" + answer + "BSA", "id", game.getPackageName());
        }
    }

    private static String text(BigSmallActivity game, int id)
    {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void reachedFromMathItAsksAQuestionOfOneOfItsForms()
    {
        BigSmallActivity game = Touch.fromMath(R.id.butEqualMathA, BigSmallActivity.class);

        String question = shown(game);
        assertEquals(game.questionText, question);
        // Five forms are accepted: unknown first operand ("? + 3 = 7"), unknown second operand,
        // unknown sign ("4 ? 3 = 7"), unknown result, and an unknown comparison between a sum and
        // a number ("4 + 3 ? 6").
        assertTrue(question, question.matches("\\? [+-] \\d+ = \\d+|\\d+ [+-] \\? = \\d+|\\d+ \\? \\d+ = \\d+"
                + "|\\d+ [+-] \\d+ = \\?|\\d+ [+-] \\d+ \\? \\d+"));
    }

    @Test
    public void keysTypeANumberASignOrAComparisonAndOpenAnswer()
    {
        ActivityController<BigSmallActivity> controller = start();
        BigSmallActivity game = controller.get();
        String[] answers = {"7", "10", "-", "+", "<", "=", ">"};
        for (String answer : answers) {
            // Setting the expected answer directly makes every key press a right answer, and each
            // one starts Answer.
            game.expectedAnswer = answer;
            Touch.tap(game, keyOf(game, answer));
            assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        }
        // The counts are written on pause; starting from empty preferences, seven right answers in
        // a row give 7 right and a best run of 7, with rightWrong 1 for the last answer.
        controller.pause();
        assertEquals(1, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(answers.length, Touch.prefs().getInt("hitRightALL", -1));
        assertEquals(answers.length, Touch.prefs().getInt("hitBestALL", -1));
    }

    @Test
    public void aWrongAnswerKeepsTheQuestionAndARightOneBringsANewOne()
    {
        ActivityController<BigSmallActivity> controller = start();
        BigSmallActivity game = controller.get();
        // Seeds only the draws that follow, because the first question was already drawn during
        // setup and is saved just below.
        game.random = new Random(3);
        String question = game.questionText;

        // At level 1..10 no question has the answer 0.
        Touch.tap(game, R.id.button0BSA);
        // rightWrong 0 marks the last answer as wrong, read after pause.
        controller.pause().stop();
        assertEquals(0, Touch.prefs().getInt("rightWrong", -1));
        controller.restart().resume();
        // After a wrong answer the restart shows the same question again.
        assertEquals(question, shown(game));
        assertEquals("1", text(game, R.id.textViewWrongBSA));

        // keyOf(expectedAnswer) gives the correct key, whatever form the question took.
        Touch.tap(game, keyOf(game, game.expectedAnswer));
        controller.pause().stop();
        assertEquals(1, Touch.prefs().getInt("rightWrong", -1));
        controller.restart().resume();
        // The resume after a right answer laid out a new question, and the cells show it.
        assertNotEquals(question, shown(game));
        assertEquals(game.questionText, shown(game));
        assertEquals("1", text(game, R.id.textViewRightBSA));
    }

    @Test
    public void countersShowTheirNameOnATapAndALongPressResetsThem()
    {
        // The seeded counts appear in the counters as soon as the screen is created.
        Touch.prefs().edit().putInt("hitRightALL", 4).putInt("hitWrongALL", 2).putInt("hitBestALL", 3).commit();
        BigSmallActivity game = start().get();
        assertEquals("4", text(game, R.id.textViewRightBSA));
        Touch.tap(game, R.id.textViewWrongBSA);
        assertEquals("ERRORS", ShadowToast.getTextOfLatestToast());

        // A long press on any counter opens the reset dialog, and its positive button clears all
        // three counters; idle() runs the work the click posts.
        game.findViewById(R.id.textViewBestBSA).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(game, R.id.textViewRightBSA));
        assertEquals("0", text(game, R.id.textViewWrongBSA));
        assertEquals("0", text(game, R.id.textViewBestBSA));
    }

    @Test
    public void helpOpensThisGamesHelpAndBackLeaves()
    {
        ActivityController<BigSmallActivity> controller = start();
        BigSmallActivity game = controller.get();
        Touch.tap(game, R.id.buttonHelpBSA);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(game));
        controller.pause();
        // helpFromMA 2 selects this game's help text, and rightWrong is 2, neither 0 nor 1 as set
        // by answers.
        assertEquals(2, Touch.prefs().getInt("helpFromMA", -1));
        assertEquals(2, Touch.prefs().getInt("rightWrong", -1));

        Touch.tap(game, R.id.buttonExitBSA);
        assertTrue(game.isFinishing());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void theLevelKeyShowsTheFullVersionToast()
    {
        BigSmallActivity game = start().get();
        Touch.tap(game, R.id.buttonResetBSA);
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
        assertTrue(((LinearLayout) ShadowToast.getLatestToast().getView()).getChildAt(0) instanceof ImageView);
    }
}
