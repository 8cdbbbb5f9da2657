/*
 * Robolectric tests of the speed game in SPeedNum, where a timer drops numbers into a grid and the
 * player taps cells until their sum equals the target. The helpers advance the main looper's clock
 * to let the timer fire and find grid buttons by a name built from row and column. They read the
 * activity's cellFilled and cellValues arrays to learn which cells hold numbers. Tests set
 * targetSum and streak directly so that a chosen selection does or does not match. They then check
 * clearing, the streak, the speed indicators, the stored record and the end of a full game.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SPeedNumTest
{
    private static ActivityController<SPeedNum> start()
    {
        return Robolectric.buildActivity(SPeedNum.class).setup();
    }

    private static void idleFor(long millis)
    {
        // Moving the looper's clock forward runs every delayed task due within that span, which is
        // how the timer's drops happen in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Button cell(SPeedNum game, int row, int col)
    {
        return game.findViewById(game.getResources().getIdentifier("butSPN" + row + col, "id", game.getPackageName()));
    }

    private static String text(SPeedNum game, int id)
    {
        return ((Button) game.findViewById(id)).getText().toString();
    }

    /** The cells holding a number, as {row, col}. */
    private static List<int[]> filledCells(SPeedNum game)
    {
        List<int[]> filled = new ArrayList<>();
        // Scans rows 1 to 5 and columns 0 to 5; a cell counts as filled when its flag is 1.
        for (int row = 1; row < 6; row++)
            for (int col = 0; col < 6; col++)
                if (game.cellFilled[row][col] == 1)
                    filled.add(new int[] {row, col});
        return filled;
    }

    /** Starts a game and lets the timer drop two numbers; returns their cells. */
    private static List<int[]> startWithTwoNumbers(SPeedNum game)
    {
        Touch.tap(game, R.id.buttonNewSPN);
        // One number drops at once after the new-game tap and the next 500 ms later, so two are
        // present here.
        idleFor(500);
        List<int[]> filled = filledCells(game);
        assertEquals(2, filled.size());
        return filled;
    }

    private static int value(SPeedNum game, int[] cell)
    {
        return game.cellValues[cell[0]][cell[1]];
    }

    private static void tapCell(SPeedNum game, int[] cell)
    {
        Touch.tap(cell(game, cell[0], cell[1]));
    }

    @Test
    public void reachedFromMathItStartsAndNumbersDropOnTheTimer()
    {
        SPeedNum game = Touch.fromMath(R.id.butSpeedNumMathA, SPeedNum.class);

        assertEquals(View.VISIBLE, game.findViewById(R.id.butIndSpeed0).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.butIndSpeed20).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.butIndSpeed1).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.butSummNeedSPN1).getVisibility());

        Touch.tap(game, R.id.buttonNewSPN);
        // The new-game tap shows the target label at once, before any number drops.
        assertEquals("Sum", text(game, R.id.butSummNeedSPN1));
        assertEquals(View.VISIBLE, game.findViewById(R.id.butSummNeedSPN2).getVisibility());
        // Running only the tasks due now yields the first number; 500 ms more gives the second,
        // then 3000 ms more the third.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, filledCells(game).size());
        idleFor(500);
        assertEquals(2, filledCells(game).size());
        idleFor(3000);
        assertEquals(3, filledCells(game).size());
    }

    @Test
    public void aSelectionMakingTheTargetClearsAndRaisesStreakSpeedAndRecord()
    {
        SPeedNum game = start().get();
        List<int[]> filled = startWithTwoNumbers(game);
        // The target is the two values' sum and the streak starts at 4, so this selection clears
        // both cells and the streak reaches 5.
        game.targetSum = value(game, filled.get(0)) + value(game, filled.get(1));
        game.streak = 4;
        tapCell(game, filled.get(0));
        tapCell(game, filled.get(1));

        assertEquals(5, game.streak);
        for (int[] cell : filled) {
            assertEquals(0, game.cellFilled[cell[0]][cell[1]]);
            assertEquals(R.drawable.buttonyellowup, Touch.resourceOf(cell(game, cell[0], cell[1])));
        }
        // A streak of 5 beats the stored record, which is saved with the current player name and
        // shown on both lines of the score button.
        assertEquals(5, Touch.prefs().getInt("intRecordScoreSPN", -1));
        assertEquals("NAME", Touch.prefs().getString("nameRecordSPN", ""));
        assertEquals("NAME: 5\nNAME: 5", text(game, R.id.butTempScoreSPN));

        // The streak of 5 speeds up the rounds from the next one on.
        idleFor(3000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.butIndSpeed1).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.butIndSpeed21).getVisibility());
    }

    @Test
    public void aFullGridEndsTheGame()
    {
        SPeedNum game = start().get();
        Touch.tap(game, R.id.buttonNewSPN);
        // A hundred seconds of drops fill the grid; the game then stops, empties every cell and
        // blanks the target label.
        idleFor(100_000);
        assertEquals(0, game.gameRunning);
        assertEquals(0, filledCells(game).size());
        assertEquals("", text(game, R.id.butSummNeedSPN1));
    }

    @Test
    public void theHintShowsTheRunningSum()
    {
        SPeedNum game = start().get();
        List<int[]> filled = startWithTwoNumbers(game);
        game.targetSum = 19;
        Button sum = game.findViewById(R.id.butSummNowSPN);
        tapCell(game, filled.get(0));
        // The hint shows the running sum, here the value of the one selected cell.
        Touch.tap(game, R.id.buttonHintSPN);
        assertEquals(View.VISIBLE, sum.getVisibility());
        assertEquals(String.valueOf(value(game, filled.get(0))), sum.getText().toString());
        // Every cell tap hides it again.
        tapCell(game, filled.get(1));
        assertEquals(View.INVISIBLE, sum.getVisibility());
    }

    @Test
    public void theScoreShowsItsToastAndALongPressResetsTheRecord()
    {
        // With Russian chosen and a stored record of 7 by ANNA, the score button shows the current
        // score line and then the record line.
        Touch.prefs().edit().putString("localised", "RUS").putInt("intRecordScoreSPN", 7).putString("nameRecordSPN", "ANNA").commit();
        SPeedNum game = start().get();
        assertEquals("NAME: 0\nANNA: 7", text(game, R.id.butTempScoreSPN));
        Touch.tap(game, R.id.butTempScoreSPN);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast follows the chosen language.
        assertEquals("ОЧКИ\nРЕКОРД", ShadowToast.getTextOfLatestToast());

        // A long press resets the record to 0 with the name ?, both on screen and in the
        // preferences.
        game.findViewById(R.id.butTempScoreSPN).performLongClick();
        assertEquals("NAME: 0\n?: 0", text(game, R.id.butTempScoreSPN));
        assertEquals(0, Touch.prefs().getInt("intRecordScoreSPN", -1));
        assertEquals("?", Touch.prefs().getString("nameRecordSPN", ""));
    }

    @Test
    public void helpOpensThisGamesHelpAndBackLeaves()
    {
        ActivityController<SPeedNum> controller = start();
        SPeedNum game = controller.get();
        Touch.tap(game, R.id.buttonHelpSPN);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(game));
        controller.pause();
        // Pausing stores 11 as the game the help came from.
        assertEquals(11, Touch.prefs().getInt("helpFromMA", -1));

        Touch.tap(game, R.id.buttonBackSPN);
        assertTrue(game.isFinishing());
    }

    @Test
    public void onlyASelectionEqualToTheTargetIsCleared()
    {
        SPeedNum game = start().get();
        List<int[]> filled = startWithTwoNumbers(game);
        int first = value(game, filled.get(0));
        int second = value(game, filled.get(1));
        // A target one above the two numbers' sum cannot be met by them, so nothing clears and the
        // streak stays 0.
        game.targetSum = first + second + 1;

        // An empty cell adds nothing.
        int[] empty = {1, 0};
        // Finds the first empty column of row 1, whose tap adds nothing to the sum.
        while (game.cellFilled[1][empty[1]] == 1)
            empty[1]++;
        tapCell(game, empty);
        tapCell(game, filled.get(0));
        tapCell(game, filled.get(1));
        assertEquals(first + second, game.currentSum);
        assertEquals(0, game.streak);
        assertEquals(1, game.cellFilled[filled.get(0)[0]][filled.get(0)[1]]);

        // Unselecting the second number leaves the first alone, equal to a target of its value.
        game.targetSum = first;
        tapCell(game, filled.get(1));
        // Unselecting brings the sum back to the first value, which now equals the target, so only
        // the first cell clears and the streak becomes 1.
        assertEquals(1, game.streak);
        assertEquals(0, game.cellFilled[filled.get(0)[0]][filled.get(0)[1]]);
        assertEquals(1, game.cellFilled[filled.get(1)[0]][filled.get(1)[1]]);
    }
}
