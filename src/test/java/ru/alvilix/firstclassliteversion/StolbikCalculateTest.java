/*
 * Robolectric tests of StolbikCalculate, a game of sums, differences and products worked in
 * columns on a button grid. gridButtons[row][column] holds the grid: rows 2 and 3 show the
 * operands, with tens in column 5 and units in column 6. Answers are typed into row 4, and a
 * product also uses row 5 and the total row 7. start() seeds the game's Random so examples repeat
 * from run to run, and type() enters a number units first through the digit keys. After each typed
 * digit a green cell drawable marks where the next digit will go.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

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
public class StolbikCalculateTest
{
    /**
     * DIGITS[d] is the key for digit d.
     */
    private static final int[] DIGITS = {R.id.butNumSC0, R.id.butNumSC1, R.id.butNumSC2, R.id.butNumSC3,
            R.id.butNumSC4, R.id.butNumSC5, R.id.butNumSC6, R.id.butNumSC7, R.id.butNumSC8, R.id.butNumSC9};

    /** Opens the game with seeded examples. */
    private static ActivityController<StolbikCalculate> start()
    {
        ActivityController<StolbikCalculate> controller = Robolectric.buildActivity(StolbikCalculate.class).create();
        // The seed is set after create() and before start(), on the activity that the rest of the
        // lifecycle then brings up.
        controller.get().random = new Random(7);
        return controller.start().postCreate(null).resume().visible();
    }

    private static String text(StolbikCalculate game, int row, int column)
    {
        return game.gridButtons[row][column].getText().toString();
    }

    /** The number shown in an operand row (2 or 3). */
    private static int operand(StolbikCalculate game, int row)
    {
        // Joins the tens and units cells, so "4" and "7" give 47.
        return Integer.parseInt(text(game, row, 5) + text(game, row, 6));
    }

    /** Types a number units first, as the answer is written in a column. */
    private static void type(StolbikCalculate game, int number)
    {
        // Reversing the decimal string gives the units first, so 47 is typed as 7 then 4.
        for (char digit : new StringBuilder(String.valueOf(number)).reverse().toString().toCharArray())
            Touch.tap(game, DIGITS[digit - '0']);
    }

    @Test
    public void aRightSumFromMathOpensTheRightAnswer()
    {
        StolbikCalculate game = Touch.fromMath(R.id.butStolbikMathA, StolbikCalculate.class);
        assertEquals("+", ((Button) game.findViewById(R.id.butZnak1SC)).getText().toString());
        int sum = operand(game, 2) + operand(game, 3);
        // The units digit goes in first, into row 4 column 6.
        Touch.tap(game, DIGITS[sum % 10]);
        assertEquals(String.valueOf(sum % 10), text(game, 4, 6));
        // After one digit, the green drawable has moved left to column 5.
        assertEquals(R.drawable.numgreen0down, Touch.resourceOf(game.gridButtons[4][5]));
        // The rest of the sum follows units first; for 58 + 37 = 95, the 5 is already typed and
        // this types 9.
        type(game, sum / 10);
        Touch.tap(game, R.id.butInsNumSC);

        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        // fromMath gives no controller, so the pause is run through the instrumentation before the
        // preferences are read.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        assertEquals(1, Touch.prefs().getInt("rightWrong", 0));
        assertEquals(1, Touch.prefs().getInt("hitRightALL", 0));
    }

    @Test
    public void aWrongDifferenceOpensTheWrongAnswerAndKeepsTheExample()
    {
        ActivityController<StolbikCalculate> controller = start();
        StolbikCalculate game = controller.get();
        Touch.tap(game, R.id.butDoingSC);
        int first = operand(game, 2);
        // One tap switches to minus, and the typed answer is deliberately one more than the true
        // difference.
        type(game, first - operand(game, 3) + 1);
        Touch.tap(game, R.id.butInsNumSC);
        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        // A full stop-and-restart cycle is expected to keep the same example and to show one
        // error.
        controller.pause().stop().restart().start().resume();
        assertEquals(0, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("hitWrongALL", 0));
        assertEquals(first, operand(game, 2));
        assertEquals("1", ((TextView) game.findViewById(R.id.textViewWrongSC)).getText().toString());
    }

    @Test
    public void aRightProductIsTypedInTheLastRow()
    {
        ActivityController<StolbikCalculate> controller = start();
        StolbikCalculate game = controller.get();
        Touch.tap(game, R.id.butDoingSC);
        Touch.tap(game, R.id.butDoingSC);
        // Two taps select times, and the butNumSC76 tap comes before the product is typed, which
        // the test expects to land in the last row.
        Touch.tap(game, R.id.butNumSC76);
        type(game, operand(game, 2) * operand(game, 3));
        Touch.tap(game, R.id.butInsNumSC);
        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        controller.pause();
        assertEquals(1, Touch.prefs().getInt("rightWrong", 0));
    }

    @Test
    public void theOperationButtonCyclesPlusMinusTimes()
    {
        StolbikCalculate game = start().get();
        Button operation = game.findViewById(R.id.butDoingSC);
        Button sign = game.findViewById(R.id.butZnak1SC);
        Touch.tap(operation);
        assertEquals(R.drawable.ovalminusup, Touch.resourceOf(operation));
        assertEquals("-", sign.getText().toString());
        // Minus hides row 4's column 4 cell.
        assertEquals(View.INVISIBLE, game.gridButtons[4][4].getVisibility());
        Touch.tap(operation);
        assertEquals(R.drawable.ovalumnup, Touch.resourceOf(operation));
        assertEquals("*", sign.getText().toString());
        assertTrue(game.gridButtons[5][3].isShown());
        assertTrue(game.gridButtons[7][2].isShown());
        // Times shows the cells of rows 5 and 7 and removes linleySC2 from the layout.
        assertEquals(View.GONE, game.findViewById(R.id.linleySC2).getVisibility());
        Touch.tap(operation);
        assertEquals(R.drawable.ovalplusup, Touch.resourceOf(operation));
        assertEquals("+", sign.getText().toString());
        // A third tap brings back plus and its layout.
        assertTrue(game.gridButtons[4][4].isShown());
        assertFalse(game.gridButtons[5][3].isShown());
    }

    @Test
    public void clearEmptiesTheAnswerAndReturnsTheCursor()
    {
        StolbikCalculate game = start().get();
        type(game, 47);
        Touch.tap(game, R.id.butDelNumSC);
        // Clearing after 47 zeroes both answer cells.
        assertEquals("0", text(game, 4, 6));
        assertEquals("0", text(game, 4, 5));
        assertEquals(R.drawable.numgreen0down, Touch.resourceOf(game.gridButtons[4][6]));
        // The green cursor returns to the units column.
        assertEquals(R.drawable.num0down, Touch.resourceOf(game.gridButtons[4][5]));
    }

    @Test
    public void newDrawsAnotherExampleAndClearsTheAnswer()
    {
        StolbikCalculate game = start().get();
        int first = operand(game, 2);
        int second = operand(game, 3);
        type(game, 5);
        Touch.tap(game, R.id.butNewSC);
        // The new example differs in at least one operand, and the answer is cleared.
        assertTrue(first != operand(game, 2) || second != operand(game, 3));
        assertEquals("0", text(game, 4, 6));
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void theLevelButtonShowsTheFullVersionToast()
    {
        StolbikCalculate game = start().get();
        Touch.tap(game, R.id.butLvlSC);
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countersShowTheirNameAndALongPressResetsThem()
    {
        Touch.prefs().edit().putInt("hitWrongALL", 3).commit();
        StolbikCalculate game = start().get();
        TextView wrong = game.findViewById(R.id.textViewWrongSC);
        assertEquals("3", wrong.getText().toString());
        Touch.tap(wrong);
        // A tap on a counter shows its name as a toast.
        assertEquals("ERRORS", ShadowToast.getTextOfLatestToast());

        wrong.performLongClick();
        // The positive button of the confirmation dialog resets the counter.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", wrong.getText().toString());
    }

    @Test
    public void helpOpensThisGamesTextAndBackCloses()
    {
        ActivityController<StolbikCalculate> controller = start();
        StolbikCalculate game = controller.get();
        Touch.tap(game, R.id.butHelpSC);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(game));
        controller.pause();
        // Opening help stores helpFromMA 12, read after the pause.
        assertEquals(12, Touch.prefs().getInt("helpFromMA", 0));
        Touch.tap(game, R.id.butBackSC);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theCursorWalksLeftAndWrapsOrJumpsToTheNextRow()
    {
        StolbikCalculate game = start().get();
        // A sum fills row 4 from the units to the hundreds, then starts again at the units.
        type(game, 4321);
        // 4321 is typed as 1, 2, 3, 4: cells 6, 5 and 4 get 1, 2 and 3, and the fourth digit wraps
        // back to column 6.
        assertEquals("4", text(game, 4, 6));
        assertEquals("2", text(game, 4, 5));
        assertEquals("3", text(game, 4, 4));

        // A product: the two partial products in rows 4 and 5, one place apart, then the total.
        Touch.tap(game, R.id.butDoingSC);
        Touch.tap(game, R.id.butDoingSC);
        // Cells in the order the cursor is expected to visit them: the first partial product in
        // row 4, the second in row 5 shifted one place left, then the total in row 7.
        int[][] route = {{4, 6}, {4, 5}, {4, 4}, {5, 5}, {5, 4}, {5, 3}, {7, 6}, {7, 5}, {7, 4}, {7, 3}, {7, 2}};
        for (int i = 0; i < route.length; i++)
        {
            // i % 9 + 1 gives digits 1 to 9, then 1 and 2 for the tenth and eleventh cells.
            Touch.tap(game, DIGITS[i % 9 + 1]);
            assertEquals(String.valueOf(i % 9 + 1), text(game, route[i][0], route[i][1]));
        }
        // After the last cell of row 7, the cursor is expected back at row 4 column 6, which shows
        // 1 in green.
        assertEquals(R.drawable.numgreen1down, Touch.resourceOf(game.gridButtons[4][6]));
    }
}
