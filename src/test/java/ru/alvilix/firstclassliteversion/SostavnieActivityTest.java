/*
 * Robolectric tests of SostavnieActivity, a board of covered cells where the player opens two
 * cells whose values add up to 10. Cells are numbered 1 to 24 in cellButtons and cellValues, and
 * the helpers never use index 0. tapCell() taps a cell by its resource name and idles the looper.
 * After a second cell opens, a 2 s check runs, and idleFor() advances the simulated clock past it.
 * Tests write cellValues directly after the board is dealt, so each pair they open has a known
 * sum.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SostavnieActivityTest
{
    private static ActivityController<SostavnieActivity> start()
    {
        return Robolectric.buildActivity(SostavnieActivity.class).setup();
    }

    private static void idleFor(long millis)
    {
        // Advances Robolectric's main-looper clock, running messages posted with a delay up to
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a cell and lets its click run; a second cell starts a 2 s check. */
    private static void tapCell(SostavnieActivity game, int i)
    {
        // The id is found by name, for example butSCH3 for cell 3.
        Touch.tap(game.findViewById(game.getResources().getIdentifier("butSCH" + i, "id", game.getPackageName())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int visibleCells(SostavnieActivity game)
    {
        int count = 0;
        // Counts cells 1 to 24 that are still visible.
        for (int i = 1; i < 25; i++)
            if (game.cellButtons[i].getVisibility() == View.VISIBLE)
                count++;
        return count;
    }

    /** Opens the first cell still on the board and a cell whose value makes 10 with it. */
    private static void clearAPair(SostavnieActivity game)
    {
        int first = 1;
        // Takes the first visible cell, then scans forward for a visible partner that makes 10;
        // with values 3, 7, 5, 5 the pairs found are (1, 2) and then (3, 4).
        while (game.cellButtons[first].getVisibility() != View.VISIBLE)
            first++;
        int second = first + 1;
        while (game.cellButtons[second].getVisibility() != View.VISIBLE
                || game.cellValues[first] + game.cellValues[second] != 10)
            second++;
        tapCell(game, first);
        tapCell(game, second);
        // Waits 2000 ms so the pair check finishes before the next pair is opened.
        idleFor(2000);
    }

    private static String text(SostavnieActivity game, int id)
    {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void reachedFromMathItShowsFourCellsAndTheSumToFind()
    {
        SostavnieActivity game = Touch.fromMath(R.id.buttonSostavnieMathA, SostavnieActivity.class);

        assertEquals("Sum", text(game, R.id.butSummSCH1));
        assertEquals("10", text(game, R.id.butSummSCH2));
        assertEquals(4, visibleCells(game));
        assertEquals(R.drawable.buttonmiceyellowup, Touch.resourceOf(game.cellButtons[1]));
        // Cells are dealt covered, with different cover drawables.
        assertEquals(R.drawable.buttoncatyellowup, Touch.resourceOf(game.cellButtons[2]));
    }

    @Test
    public void aPairThatSumsToTenIsShownAndThenDisappears()
    {
        SostavnieActivity game = start().get();
        // Values are written after the board is dealt so cells 1 and 2 are known to make 10.
        game.cellValues[1] = 3;
        game.cellValues[2] = 7;
        tapCell(game, 1);
        // An opened cell shows the drawable for its value, here 3.
        assertEquals(R.drawable.butfith03, Touch.resourceOf(game.cellButtons[1]));
        tapCell(game, 2);
        assertEquals(R.drawable.butfith07, Touch.resourceOf(game.cellButtons[2]));
        idleFor(2000);
        // After the 2 s check, a matching pair disappears and the other cells stay.
        assertEquals(View.INVISIBLE, game.cellButtons[1].getVisibility());
        assertEquals(View.INVISIBLE, game.cellButtons[2].getVisibility());
        assertEquals(View.VISIBLE, game.cellButtons[3].getVisibility());
        // Cells 3 and 4 are still on the board, so no Answer screen is started yet.
        assertNull(Touch.nextStarted(game));
    }

    @Test
    public void clearingTheBoardCountsARightAnswerOpensAnswerAndDealsANewBoard()
    {
        ActivityController<SostavnieActivity> controller = start();
        SostavnieActivity game = controller.get();
        clearAPair(game);
        // Two pairs clear the four-cell board, which starts the Answer screen.
        clearAPair(game);
        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        // The preferences are checked after pause and stop: rightWrong 1 and one counted right
        // answer.
        controller.pause().stop();
        assertEquals(1, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("hitRightALL", -1));
        controller.restart().resume();
        // On return the game deals a fresh four-cell board and shows the counter as 1.
        assertEquals(4, visibleCells(game));
        assertEquals("1", text(game, R.id.textViewRightSCH));
    }

    @Test
    public void levelTwoDealsTwelveCellsInPairs()
    {
        SostavnieActivity game = start().get();
        Touch.tap(game, R.id.butLvlSetSCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The level button deals 12 cells.
        assertEquals(12, visibleCells(game));
        int sum = 0;
        for (int i = 1; i < 13; i++)
            sum += game.cellValues[i];
        // The 12 values total 60, which holds when the cells form six pairs that each make 10.
        assertEquals(60, sum);
        idleFor(700);
        // The level button's drawable is checked only after 700 ms have passed.
        assertEquals(R.drawable.lvltwoup, Touch.resourceOf(game.findViewById(R.id.butLvlSetSCH)));
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void theLockedLevelAndChangeNumbersShowTheFullVersionToast()
    {
        SostavnieActivity game = start().get();
        Touch.tap(game, R.id.butLvlSetSCH);
        shadowOf(Looper.getMainLooper()).idle();
        idleFor(700);
        // A second tap on the level button shows the full-version toast, and the board is expected
        // to hold four cells.
        Touch.tap(game, R.id.butLvlSetSCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
        assertEquals(4, visibleCells(game));

        Touch.tap(game, R.id.buttonChangeNumSCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The change-numbers button is locked too, so this is the second toast shown.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countersShowTheirNameOnATapAndALongPressResetsThem()
    {
        // Counters are preset before start so their shown values can be checked.
        Touch.prefs().edit().putInt("hitRightALL", 4).putInt("hitWrongALL", 2).putInt("hitBestALL", 3).commit();
        SostavnieActivity game = start().get();
        assertEquals("4", text(game, R.id.textViewRightSCH));
        Touch.tap(game, R.id.textViewBestSCH);
        assertEquals("BEST RESULT WITHOUT ERRORS", ShadowToast.getTextOfLatestToast());

        game.findViewById(R.id.textViewRightSCH).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The long press opens a confirmation dialog; its positive button resets all three
        // counters to 0, not only the one pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(game, R.id.textViewRightSCH));
        assertEquals("0", text(game, R.id.textViewWrongSCH));
        assertEquals("0", text(game, R.id.textViewBestSCH));
    }

    @Test
    public void helpOpensThisGamesHelpAndBackLeaves()
    {
        ActivityController<SostavnieActivity> controller = start();
        SostavnieActivity game = controller.get();
        Touch.tap(game, R.id.buttonHelpSCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(game));
        controller.pause();
        // Opening help stores helpFromMA 7 and rightWrong 4, read after the pause.
        assertEquals(7, Touch.prefs().getInt("helpFromMA", -1));
        assertEquals(4, Touch.prefs().getInt("rightWrong", -1));

        Touch.tap(game, R.id.butBackSCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aPairThatDoesNotSumToTenIsCoveredAgain()
    {
        SostavnieActivity game = start().get();
        // Index 0 is a filler so that values[i] goes to cell i.
        int[] values = {0, 2, 8, 3, 7};
        System.arraycopy(values, 1, game.cellValues, 1, 4);

        // A second tap on the same cell covers it again.
        tapCell(game, 2);
        tapCell(game, 2);
        assertEquals(R.drawable.buttoncatyellowup, Touch.resourceOf(game.cellButtons[2]));

        tapCell(game, 1);
        // Cells 1 and 4 hold 2 and 7, which make 9, not 10.
        tapCell(game, 4);
        // While the pair is checked no third cell opens.
        tapCell(game, 2);
        assertEquals(R.drawable.buttoncatyellowup, Touch.resourceOf(game.cellButtons[2]));
        idleFor(2000);
        // After the check, both cells of the wrong pair are covered again and all four cells stay
        // on the board.
        assertEquals(R.drawable.buttonmiceyellowup, Touch.resourceOf(game.cellButtons[1]));
        assertEquals(R.drawable.buttoncatyellowup, Touch.resourceOf(game.cellButtons[4]));
        assertEquals(4, visibleCells(game));
        // No cell is left marked as selected after the check.
        for (int i = 1; i < 25; i++)
            assertEquals(0, game.cellSelected[i]);
        assertNull(Touch.nextStarted(game));
    }
}
