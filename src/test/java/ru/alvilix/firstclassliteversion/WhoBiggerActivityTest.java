/*
 * Robolectric tests of WhoBiggerActivity, where the player and a kitten pick cells from a grid of
 * rows 1-5 and columns 0-9, each adding the cell's value to a sum. A pick reveals the cell's four
 * orthogonal neighbours, and the kitten answers each player pick after a delay. The tests advance
 * the main looper past that delay, then check the sums, the revealed flags, the cell texts and
 * drawables, the scores, and the values saved in the shared settings file. start() sets every cell
 * value to 2, so tests can place their own values and predict every sum.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WhoBiggerActivityTest
{
    /** Longer than the kitten's longest delay (1500 + 1999 ms). */
    private static void waitForTheKitten()
    {
        // idleFor runs each main-looper task due within the next 3500 ms, so the kitten's move has
        // run by the time it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    }

    private static String textOf(WhoBiggerActivity activity, int row, int col)
    {
        // cellButtons is indexed [row][col], matching cellValues and cellRevealed.
        return activity.cellButtons[row][col].getText().toString();
    }

    /** Starts the screen with every cell worth 2. */
    private static ActivityController<WhoBiggerActivity> start()
    {
        // Values are overwritten after setup, so unplaced cells always read "2" and each kitten
        // pick adds 2 unless a test places a larger value.
        ActivityController<WhoBiggerActivity> controller = Robolectric.buildActivity(WhoBiggerActivity.class).setup();
        for (int row = 1; row < 6; row++)
            for (int col = 0; col < 10; col++)
                controller.get().cellValues[row][col] = 2;
        return controller;
    }

    private static void confirm()
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button queued on the main looper before the test
        // checks its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFromTheMathMenu()
    {
        WhoBiggerActivity activity = Touch.fromMath(R.id.buttonWhoBiggerMathA, WhoBiggerActivity.class);
        // A fresh board shows the face-down mouse drawable, and the score line starts at zero for
        // both.
        assertEquals(R.drawable.buttonmiceyellowup, Touch.resourceOf(activity.cellButtons[1][0]));
        assertEquals("NAME - 0  KITTEN - 0", activity.scoreButton.getText().toString());
    }

    @Test
    public void aTakenCellOrATapBeforeTheKittenMovesTakesNoPick()
    {
        WhoBiggerActivity activity = Touch.fromMath(R.id.buttonWhoBiggerMathA, WhoBiggerActivity.class);
        Touch.tap(activity.cellButtons[2][3]);
        int mine = activity.playerSum;
        // A second tap before the kitten has moved must add nothing to the player's sum.
        Touch.tap(activity.cellButtons[4][3]);
        assertEquals(mine, activity.playerSum);
        waitForTheKitten();
        int kitten = activity.wookSum;
        // After the kitten's move, tapping the cell the player already took changes neither sum.
        Touch.tap(activity.cellButtons[2][3]);
        waitForTheKitten();
        assertEquals(mine, activity.playerSum);
        assertEquals(kitten, activity.wookSum);
    }

    @Test
    public void aPickOpensTheNeighboursAndTheKittenAnswers()
    {
        WhoBiggerActivity activity = start().get();
        activity.cellValues[2][3] = 7;
        Touch.tap(activity.cellButtons[2][3]);
        assertEquals("7", textOf(activity, 2, 3));
        // The player's pick shows its value with the num<value>down drawable, and its four
        // neighbours open showing 2.
        assertEquals(R.drawable.num7down, Touch.resourceOf(activity.cellButtons[2][3]));
        assertEquals("2", textOf(activity, 1, 3));
        assertEquals("2", textOf(activity, 3, 3));
        assertEquals("2", textOf(activity, 2, 2));
        assertEquals("2", textOf(activity, 2, 4));
        // Two rows away from the pick, cell [4][3] stays blank.
        assertEquals("", textOf(activity, 4, 3));
        // scoreDigitButtons[3] holds the player's sum while it is one digit.
        assertEquals(R.drawable.cnumprym7, Touch.resourceOf(activity.scoreDigitButtons[3]));
        assertEquals(0, activity.wookSum);
        waitForTheKitten();
        // The kitten's sum stays 0 until its delay passes. It then takes a 2, the only value open,
        // shown in scoreDigitButtons[6].
        assertEquals(2, activity.wookSum);
        assertEquals(R.drawable.cnumprym2, Touch.resourceOf(activity.scoreDigitButtons[6]));
        activity.cellValues[4][3] = 8;
        Touch.tap(activity.cellButtons[4][3]);
        // 7 + 8 = 15, so the player's sum takes two digit buttons: 1 in [2] and 5 in [3].
        assertEquals(15, activity.playerSum);
        assertEquals(R.drawable.cnumprym1, Touch.resourceOf(activity.scoreDigitButtons[2]));
        assertEquals(R.drawable.cnumprym5, Touch.resourceOf(activity.scoreDigitButtons[3]));
    }

    @Test
    public void aFullBoardGivesTheRoundToTheBiggerSumAndOpensAnswer()
    {
        ActivityController<WhoBiggerActivity> controller = start();
        WhoBiggerActivity activity = controller.get();
        // Every cell but [1][0] and [1][1] is marked revealed, which leaves exactly one pick for
        // each side.
        for (int row = 1; row < 6; row++)
            for (int col = 0; col < 10; col++)
                activity.cellRevealed[row][col] = 1;
        activity.cellRevealed[1][0] = 0;
        activity.cellRevealed[1][1] = 0;
        activity.playerSum = 20;
        activity.wookSum = 24;
        activity.cellValues[1][0] = 5;
        activity.cellValues[1][1] = 3;
        Touch.tap(activity.cellButtons[1][0]);
        waitForTheKitten();
        // 20 + 5 against 24 + 3: the kitten has the bigger sum.
        assertEquals(1, activity.wookScore);
        assertEquals(0, activity.playerScore);
        assertEquals(Answer.class.getName(), Touch.nextStarted(activity));
        controller.pause();
        // rightWrong 0 records the player's loss, and scoreWookWBA is the kitten's saved round
        // count.
        assertEquals(0, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("scoreWookWBA", 0));
        // A new round is dealt.
        assertEquals(0, activity.playerSum);
        assertEquals(0, activity.cellRevealed[3][3]);
        assertEquals("", textOf(activity, 1, 1));
    }

    @Test
    public void whenThePlayerTakesTheLastCellTheKittenTakesNone()
    {
        WhoBiggerActivity activity = start().get();
        for (int row = 1; row < 6; row++)
            for (int col = 0; col < 10; col++)
                activity.cellRevealed[row][col] = 1;
        // Only [1][0] is left, so the player's pick fills the board and the round ends with 25
        // against 24.
        activity.cellRevealed[1][0] = 0;
        activity.playerSum = 20;
        activity.wookSum = 24;
        activity.cellValues[1][0] = 5;
        Touch.tap(activity.cellButtons[1][0]);
        waitForTheKitten();
        // 25 against 24: the player wins.
        assertEquals(1, activity.playerScore);
        assertEquals(0, activity.wookScore);
    }

    @Test
    public void surrenderGivesTheRoundToTheKitten()
    {
        WhoBiggerActivity activity = start().get();
        Touch.tap(activity.cellButtons[3][3]);
        waitForTheKitten();
        // New game asks for confirmation. Confirming counts as surrender, giving the kitten a
        // point and dealing a fresh board.
        Touch.tap(activity.newGameButton);
        confirm();
        assertEquals(1, activity.wookScore);
        assertEquals("NAME - 0  KITTEN - 1", activity.scoreButton.getText().toString());
        assertEquals(0, activity.playerSum);
        assertEquals("", textOf(activity, 3, 3));
    }

    @Test
    public void tappingTheScoreOffersToResetIt()
    {
        // The saved scores are loaded on start, and confirming the reset writes zeros back once
        // the screen pauses.
        Touch.prefs().edit().putInt("scorePlayerWBA", 3).putInt("scoreWookWBA", 4).commit();
        ActivityController<WhoBiggerActivity> controller = start();
        WhoBiggerActivity activity = controller.get();
        assertEquals("NAME - 3  KITTEN - 4", activity.scoreButton.getText().toString());
        Touch.tap(activity.scoreButton);
        confirm();
        assertEquals("NAME - 0  KITTEN - 0", activity.scoreButton.getText().toString());
        controller.pause();
        assertEquals(0, Touch.prefs().getInt("scorePlayerWBA", -1));
        assertEquals(0, Touch.prefs().getInt("scoreWookWBA", -1));
    }

    @Test
    public void helpOpensThisGamesTextAndKeepsTheBoard()
    {
        ActivityController<WhoBiggerActivity> controller = start();
        WhoBiggerActivity activity = controller.get();
        activity.cellValues[2][2] = 6;
        Touch.tap(activity.cellButtons[2][2]);
        waitForTheKitten();
        Touch.tap(activity.helpButton);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(activity));
        controller.pause().stop();
        // Help stores 3 in helpFromMA before opening HelpSovet.
        assertEquals(3, Touch.prefs().getInt("helpFromMA", 0));
        controller.restart().resume();
        // The picked 6 and the player's sum survive stop and restart, both after help and after
        // leaving the app.
        assertEquals("6", textOf(activity, 2, 2));
        assertEquals(6, activity.playerSum);
        // so does leaving the app and coming back
        controller.pause().stop().restart().resume();
        assertEquals(6, activity.playerSum);
    }

    @Test
    public void backCloses()
    {
        WhoBiggerActivity activity = start().get();
        Touch.tap(activity.backButton);
        // Back finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theKittenTakesTheBiggestOpenCell()
    {
        WhoBiggerActivity activity = start().get();
        // A hidden 9 does not count; of the two open 9s the one in the earlier row wins.
        activity.cellValues[1][0] = 9;
        activity.cellValues[2][5] = 9;
        activity.cellValues[3][4] = 9;
        activity.cellValues[4][5] = 7;
        activity.cellValues[3][6] = 4;
        // Picking [3][5] opens [2][5]=9, [4][5]=7, [3][4]=9 and [3][6]=4. The kitten takes [2][5]
        // and shows it with the green drawable.
        Touch.tap(activity.cellButtons[3][5]);
        waitForTheKitten();
        assertEquals(9, activity.wookSum);
        assertEquals(1, activity.cellRevealed[2][5]);
        assertEquals(0, activity.cellRevealed[3][4]);
        assertEquals(0, activity.cellRevealed[1][0]);
        assertEquals(R.drawable.numgreen9down, Touch.resourceOf(activity.cellButtons[2][5]));
        // The kitten's pick opens its own neighbours.
        assertEquals("2", textOf(activity, 1, 5));
    }
}
