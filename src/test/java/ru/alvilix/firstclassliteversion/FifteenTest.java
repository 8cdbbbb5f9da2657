/*
 * Robolectric tests of the Fifteen sliding puzzle. start() replaces the Random with one that
 * always draws 0, so the board laid by the Start button is the same in each test: gap in cell 8.
 * board() reads cells 1 to 16 of the 4x4 grid, where 0 is the gap and cells run row by row. The
 * tests drive the main looper by hand: tap() runs the posted onClick and wait() advances the clock
 * that drives the timer. This checks shuffling, sliding single tiles and whole lines, the timer
 * bar against the stored record, storing a record on a solve, resetting it, and help.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class FifteenTest
{
    /** Opens the game; Start then lays the first shuffled board. */
    private static ActivityController<Fifteen> start()
    {
        ActivityController<Fifteen> controller = Robolectric.buildActivity(Fifteen.class).setup();
        // Replaced after setup because the shuffle happens on the Start tap, not in onCreate.
        controller.get().random = new Random()
        {
            @Override
            public int nextInt(int bound)
            {
                return 0;
            }
        };
        return controller;
    }

    /** A tap; the screen acts in onClick, which the release posts. */
    private static void tap(View view)
    {
        Touch.tap(view);
        // The screen acts in the onClick posted by the release, so the looper has to run before
        // any state is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wait(int millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int[] board(Fifteen game)
    {
        // Cells 1..16 are the board; index 0 is left out.
        return Arrays.copyOfRange(game.board, 1, 17);
    }

    private static String textOf(Fifteen game, int id)
    {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void startFromMathShufflesTheBoard()
    {
        Fifteen game = Touch.fromMath(R.id.butFifteenMathA, Fifteen.class);
        // The tiles stay inert until Start is tapped.
        assertFalse(game.tileButtons[1].isClickable());
        tap(game.findViewById(R.id.buttonStartFT));
        int[] tiles = board(game);
        int[] sorted = tiles.clone();
        Arrays.sort(sorted);
        // The board must be a permutation of 0..15 that is not already the solved order, with the
        // gap's button given colour 0.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, sorted);
        assertFalse(Arrays.equals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 0}, tiles));
        for (int i = 1; i < 17; i++)
        {
            assertTrue(game.tileButtons[i].isClickable());
            if (game.board[i] == 0)
                assertEquals(0, ((ColorDrawable) game.tileButtons[i].getBackground()).getColor());
        }
    }

    @Test
    public void aTileNextToTheGapSlidesIntoIt()
    {
        Fifteen game = start().get();
        tap(game.findViewById(R.id.buttonStartFT));
        // The first board has its gap in cell 8, with 11 to its left.
        tap(game.findViewById(R.id.buttonFT7));
        assertEquals(11, game.board[8]);
        assertEquals(0, game.board[7]);
        assertEquals(R.drawable.butfith11, Touch.resourceOf(game.tileButtons[8]));
    }

    @Test
    public void theTimeRunsAgainstTheRecordOnTheBar()
    {
        // A record of 2.0 s makes the bar's maximum 20, one step per tenth of a second.
        Touch.prefs().edit().putFloat("timeRecordFT", 2.0f).putString("nameRecordFT", "ANNA").commit();
        Fifteen game = start().get();
        tap(game.findViewById(R.id.buttonStartFT));
        wait(1000);
        ProgressBar bar = game.findViewById(R.id.progressBarFT);
        assertEquals(20, bar.getMax());
        // The bar shows the tenths left before the record: after about 10 ticks the progress is 20
        // - 10 = 10.
        assertEquals(20 - game.elapsedTicks, bar.getProgress());
        // The running time is shown as "NAME 0:0" plus ticks / 10.0f, e.g. 10 ticks give "NAME
        // 0:01.0  s"; this form holds only below 10 s.
        assertEquals("NAME 0:0" + game.elapsedTicks / 10.0f + "  s", textOf(game, R.id.textViewHitFT1));
        assertEquals("ANNA 0:02.0  s", textOf(game, R.id.textViewHitFT2));
        // Past the record the bar turns red.
        wait(1500);
        assertEquals(0.5f, bar.getAlpha(), 0);
        assertEquals(0xFFFF0000, ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void solvingStoresTheRecordAndOpensTheAnswer()
    {
        ActivityController<Fifteen> controller = start();
        Fifteen game = controller.get();
        tap(game.findViewById(R.id.buttonStartFT));
        // About 3 s pass before the solve, which is why currentTime is expected to be 3.0 within
        // 0.2 s.
        wait(3000);
        // The app's own test board: one move, 11 up from cell 15, from solved.
        game.presetTestBoard();
        tap(game.findViewById(R.id.buttonFT15));
        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        // Once solved, the tiles become inert again.
        assertFalse(game.tileButtons[1].isClickable());
        // The solve time becomes the stored record under the name NAME.
        assertEquals(game.currentTime, Touch.prefs().getFloat("timeRecordFT", 0), 0);
        assertEquals(3.0f, game.currentTime, 0.2f);
        assertEquals("NAME", Touch.prefs().getString("nameRecordFT", ""));
        controller.pause();
        // rightWrong 1 is written on pause, as for a right answer in the other games.
        assertEquals(1, Touch.prefs().getInt("rightWrong", 0));
    }

    @Test
    public void aLongPressOnTheBestTimeResetsTheRecord()
    {
        Touch.prefs().edit().putFloat("timeRecordFT", 30.5f).putString("nameRecordFT", "ANNA").commit();
        ActivityController<Fifteen> controller = start();
        Fifteen game = controller.get();
        assertEquals("ANNA 0:30.5  s", textOf(game, R.id.textViewHitFT2));
        game.findViewById(R.id.textViewHitFT2).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Best time: ?  s", textOf(game, R.id.textViewHitFT2));
        controller.pause();
        // A reset stores 3599.9 s with the name "?", and the label shows "?" for the time.
        assertEquals(3599.9f, Touch.prefs().getFloat("timeRecordFT", 0), 0);
        assertEquals("?", Touch.prefs().getString("nameRecordFT", ""));
    }

    @Test
    public void helpOpensThisGamesTextAndBackCloses()
    {
        ActivityController<Fifteen> controller = start();
        Fifteen game = controller.get();
        tap(game.findViewById(R.id.buttonHelpFT));
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(game));
        controller.pause();
        // helpFromMA 16 selects this game's help text.
        assertEquals(16, Touch.prefs().getInt("helpFromMA", 0));
        tap(game.findViewById(R.id.buttonBackFT));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aTapMovesTheWholeLineToTheGapOrNothingOffItsRowAndColumn()
    {
        Fifteen game = start().get();
        tap(game.findViewById(R.id.buttonStartFT));
        // The board laid by all-zero draws, with the gap in cell 8.
        int[] first = {5, 6, 1, 4, 9, 2, 11, 0, 3, 7, 8, 15, 13, 10, 12, 14};
        assertArrayEquals(first, board(game));
        // Cell 1 is neither in the gap's row (cells 5..8) nor in its column (4, 8, 12, 16), so
        // nothing moves.
        tap(game.findViewById(R.id.buttonFT1));
        assertArrayEquals(first, board(game));
        // Cell 5 shares the gap's row: tiles 9, 2 and 11 in cells 5..7 shift one right into cells
        // 6..8, and the gap moves to cell 5.
        tap(game.findViewById(R.id.buttonFT5));
        assertArrayEquals(new int[] {5, 6, 1, 4, 0, 9, 2, 11, 3, 7, 8, 15, 13, 10, 12, 14}, board(game));
        // The gap is now in cell 5 of column 1 (cells 1, 5, 9, 13); tapping 13 moves tiles 3 and
        // 13 up into cells 5 and 9, leaving the gap in cell 13.
        tap(game.findViewById(R.id.buttonFT13));
        assertArrayEquals(new int[] {5, 6, 1, 4, 3, 9, 2, 11, 13, 7, 8, 15, 0, 10, 12, 14}, board(game));
    }
}
