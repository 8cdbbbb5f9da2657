/*
 * Exercises the falling-block game through its public fields. A block appears at row 1, column 4.
 * Begin's first tick moves it to row 2, and later ticks come every 2 s on Robolectric's paused
 * main looper. Tests set up positions by writing curValue, curRow and grid[row][col] directly,
 * then drive taps and advance the clock. The falling block is held both in curValue and in its
 * grid cell, so any setup that writes one must keep the other in step.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KolodetzActivityTest
{
    /** The screen acts in onClick, which a finger's release posts: run it. */
    private static void tap(View view)
    {
        Touch.tap(view);
        // onClick runs from a message posted when the finger lifts, so the looper is drained
        // before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wait(int millis)
    {
        // Advancing the paused looper's clock runs every tick that falls due in the span: with one
        // tick per 2000 ms, wait(2000) gives exactly one tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen and taps Begin; the first tick has moved the block to row 2. */
    private static ActivityController<KolodetzActivity> begin()
    {
        // setup() runs create, start and resume, so the Begin button is laid out and clickable
        // before it is tapped.
        ActivityController<KolodetzActivity> controller = Robolectric.buildActivity(KolodetzActivity.class).setup();
        tap(controller.get().beginButton);
        return controller;
    }

    /** Puts a falling 7 at row 2, column 4 over a 3 at the bottom, and drops it onto the 3. */
    private static void dropSevenOnThree(KolodetzActivity activity)
    {
        // The value goes both into curValue and into the block's cell at row 2; 7 plus the 3 below
        // makes 10, the sum that merges.
        activity.curValue = 7;
        activity.grid[2][4] = 7;
        activity.grid[9][4] = 3;
        tap(activity.dropButton);
    }

    @Test
    public void opensFromTheMathMenu()
    {
        KolodetzActivity activity = Touch.fromMath(R.id.buttonKolodetzMathA, KolodetzActivity.class);
        // A block is already placed at row 1, column 4 before Begin, while Drop stays unclickable.
        assertTrue(activity.grid[1][4] > 0);
        assertEquals(View.VISIBLE, activity.beginButton.getVisibility());
        assertFalse(activity.dropButton.isClickable());
    }

    @Test
    public void beginShowsTheGameControls()
    {
        KolodetzActivity activity = begin().get();
        assertEquals(View.INVISIBLE, activity.beginButton.getVisibility());
        assertEquals(View.VISIBLE, activity.newGameButton.getVisibility());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());
        assertTrue(activity.dropButton.isClickable());
    }

    @Test
    public void theBlockFallsOneRowPerTick()
    {
        KolodetzActivity activity = begin().get();
        int value = activity.curValue;
        assertEquals(value, activity.grid[2][4]);
        // One tick: curRow goes from 2 to 3, the old cell empties and the value moves down.
        wait(2000);
        assertEquals(3, activity.curRow);
        assertEquals(0, activity.grid[2][4]);
        assertEquals(value, activity.grid[3][4]);
        // The expected image name is "butfith0" followed by the value, for example "butfith05" for
        // a 5, resolved through Resources.getIdentifier and compared with the cell's resource.
        assertEquals(activity.getResources().getIdentifier("butfith0" + value, "drawable", activity.getPackageName()),
                Touch.resourceOf(activity.cellViews[3][4]));
    }

    @Test
    public void leftRightAndDropMoveTheBlock()
    {
        KolodetzActivity activity = begin().get();
        int value = activity.curValue;
        tap(activity.moveLeftButton);
        assertEquals(value, activity.grid[2][3]);
        assertEquals(0, activity.grid[2][4]);
        tap(activity.moveRightButton);
        tap(activity.moveRightButton);
        assertEquals(value, activity.grid[2][5]);
        // Column 5 is empty, so Drop carries the block down to the bottom row, 9.
        tap(activity.dropButton);
        assertEquals(value, activity.grid[9][5]);
        // The next block enters at the top.
        assertEquals(1, activity.curRow);
        assertEquals(4, activity.curCol);
    }

    @Test
    public void blocksThatSumToTenMergeAndScore()
    {
        KolodetzActivity activity = begin().get();
        dropSevenOnThree(activity);
        // The 7 lands at row 8 on the 3 at row 9; 7 + 3 = 10 empties both cells and adds one to
        // the score.
        assertEquals(0, activity.grid[8][4]);
        assertEquals(0, activity.grid[9][4]);
        assertEquals(1, activity.score);
        // The score button's text is read only after one more tick.
        wait(2000);
        assertEquals("1", activity.scoreButton.getText().toString());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void aFullWellEndsTheGameWithAToast()
    {
        KolodetzActivity activity = begin().get();
        // Column 4 is filled from row 1 to row 9, and the falling 1 at row 1 has nowhere to go, so
        // the next tick ends the game.
        for (int row = 1; row < 10; row++)
            activity.grid[row][4] = 1;
        activity.curRow = 1;
        activity.curValue = 1;
        wait(2000);
        assertEquals("The well is full!", ShadowToast.getTextOfLatestToast());
        // ShadowTextToast exposes the toast's view, whose first child is an image.
        LinearLayout view = (LinearLayout) ShadowToast.getLatestToast().getView();
        assertTrue(view.getChildAt(0) instanceof ImageView);
        assertEquals(View.INVISIBLE, activity.pauseButton.getVisibility());
        assertFalse(activity.dropButton.isClickable());
        // The timer chain has ended.
        wait(4000);
        // curRow stays at 1 after 4 s, two tick periods, so no tick ran after the game ended.
        assertEquals(1, activity.curRow);
    }

    @Test
    public void pauseHidesTheFieldAndResumeKeepsOneTimer()
    {
        KolodetzActivity activity = begin().get();
        // The pause comes 500 ms after Begin's tick, which put the block on row 2.
        wait(500);
        tap(activity.pauseButton);
        // While paused, cells show the buttonyellowup image instead of their values.
        assertEquals(R.drawable.buttonyellowup, Touch.resourceOf(activity.cellViews[2][4]));
        assertFalse(activity.moveLeftButton.isClickable());
        wait(500);
        // Resume comes at 1 s: the immediate tick gives row 3 and the next at 3 s gives row 4. A
        // leftover run due at 2 s would push the block to row 5.
        tap(activity.pauseButton);
        // Resuming ticks at once (row 3), then once per 2 s: one more tick by 2.5 s later.
        // The run left going at the pause would add a tick of its own.
        wait(2500);
        assertEquals(4, activity.curRow);
        assertTrue(activity.moveLeftButton.isClickable());
    }

    @Test
    public void newGameStopsTheTimerAndShowsBegin()
    {
        KolodetzActivity activity = begin().get();
        activity.score = 3;
        tap(activity.newGameButton);
        assertEquals(View.VISIBLE, activity.beginButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.newGameButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.pauseButton.getVisibility());
        assertEquals("0", activity.scoreButton.getText().toString());
        // Two tick periods pass with curRow still 1, so the timer is stopped.
        wait(4000);
        assertEquals(1, activity.curRow);
    }

    @Test
    public void theBestScoreIsSavedAndALongPressResetsIt()
    {
        // The stored player name is shown before the best score, as in "ANNA:\n1".
        Touch.prefs().edit().putString("playernamenow", "ANNA").commit();
        ActivityController<KolodetzActivity> controller = begin();
        KolodetzActivity activity = controller.get();
        dropSevenOnThree(activity);
        wait(2000);
        assertEquals("ANNA:\n1", activity.scoreViewButton.getText().toString());
        // Pausing writes the best score to "bestresForKA" and its holder to "namebestresForKA".
        controller.pause();
        assertEquals(1, Touch.prefs().getInt("bestresForKA", 0));
        assertEquals("ANNA", Touch.prefs().getString("namebestresForKA", ""));
        // A long press on the score button sets the shown best back to 0 and keeps the name.
        activity.scoreButton.performLongClick();
        assertEquals("ANNA:\n0", activity.scoreViewButton.getText().toString());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void theLevelButtonShowsTheFullVersionToast()
    {
        KolodetzActivity activity = Robolectric.buildActivity(KolodetzActivity.class).setup().get();
        tap(activity.levelButton);
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
        // The level label stays "Easy" after the locked level button is tapped.
        assertEquals("Easy", activity.getLevelButton.getText().toString());
    }

    @Test
    public void helpOpensThisGamesTextAndBackCloses()
    {
        ActivityController<KolodetzActivity> controller = Robolectric.buildActivity(KolodetzActivity.class).setup();
        KolodetzActivity activity = controller.get();
        tap(activity.helpButton);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(activity));
        controller.pause();
        // On pause this game stores 5 under "helpFromMA", the key HelpSovet reads to choose its
        // text.
        assertEquals(5, Touch.prefs().getInt("helpFromMA", 0));
        tap(activity.backButton);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mergesOnlyNeighboursThatSumToTen()
    {
        KolodetzActivity activity = begin().get();
        activity.curValue = 6;
        activity.grid[2][4] = 6;
        activity.grid[9][4] = 4;
        // Beside where the 6 lands (row 8): 3 and 5 do not make 10; the 4 at row 9, column 5 is
        // only a diagonal neighbour.
        activity.grid[8][3] = 3;
        activity.grid[9][3] = 1;
        activity.grid[8][5] = 5;
        activity.grid[9][5] = 4;
        // Only the vertical pair makes 10 (6 + 4): 3 + 6 = 9 and 5 + 6 = 11 stay, so the score is
        // 1 and the side cells are kept.
        tap(activity.dropButton);
        assertEquals(1, activity.score);
        assertEquals(0, activity.grid[8][4]);
        assertEquals(0, activity.grid[9][4]);
        assertEquals(3, activity.grid[8][3]);
        assertEquals(5, activity.grid[8][5]);
        assertEquals(4, activity.grid[9][5]);
    }

    @Test
    public void returningFromHelpMidGameKeepsTheFieldAndTheScore()
    {
        ActivityController<KolodetzActivity> controller = begin();
        KolodetzActivity activity = controller.get();
        dropSevenOnThree(activity);
        activity.grid[9][1] = 5;
        tap(activity.helpButton);
        // The full pause, stop, restart and resume cycle is the one that runs on the way back from
        // help; the field and score must come through it unchanged.
        controller.pause().stop().restart().resume();
        assertEquals(5, activity.grid[9][1]);
        assertEquals(1, activity.score);
    }

    @Test
    public void dropOnTheBottomRowAndPauseKeepTheBlocks()
    {
        KolodetzActivity activity = begin().get();
        // The block is moved straight to the bottom row with curRow kept in step; Drop there must
        // leave it in place.
        activity.grid[2][4] = 0;
        activity.grid[9][4] = activity.curValue;
        activity.curRow = 9;
        tap(activity.dropButton);
        assertEquals(activity.curValue, activity.grid[9][4]);

        activity.grid[1][1] = 5;
        // Pause then resume must not clear blocks placed elsewhere on the field.
        tap(activity.pauseButton);
        tap(activity.pauseButton);
        assertEquals(5, activity.grid[1][1]);
    }
}
