/*
 * Robolectric tests of the pyramid game, driving PyramidActivity through taps on its cell buttons
 * and keys. They check visibility, clickability, counters and the preferences written on pause.
 * The static helpers build a set-up activity, find a cell by composing its resource name, tap and
 * then run the main looper, and climb the laid path from the bottom row to the top. Several tests
 * read or set the activity's fields directly (pathEndColumn, sumVaules, ifractive, random) to find
 * the path or steer the next task. The outcome of a climb is checked through the next started
 * screen and the counters stored when the controller pauses and stops.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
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
public class PyramidActivityTest
{
    private static ActivityController<PyramidActivity> start()
    {
        return Robolectric.buildActivity(PyramidActivity.class).setup();
    }

    private static Button cell(PyramidActivity game, int row, int col)
    {
        // Cells are looked up by a name built from the row and column digits, so row 4, column 3
        // resolves the id named butPRM43.
        return game.findViewById(game.getResources().getIdentifier("butPRM" + row + col, "id", game.getPackageName()));
    }

    private static void tapCell(PyramidActivity game, int row, int col)
    {
        Touch.tap(cell(game, row, col));
        // Idling the main looper runs whatever the tap posted, so the assertions after a tap see
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(PyramidActivity game, int id)
    {
        Touch.tap(game, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Climbs the laid path: from its bottom cell to the cell above, along the path's cells in each
     * row (the only ones with a remainder), and up again until the top cell [2][2].
     */
    private static void climb(PyramidActivity game)
    {
        // The climb starts on the bottom row at the path's end column; the cell above column c
        // sits at column c - 1 of the row above, as aClimbMovesOnlyToTheCellAboveOrBeside checks.
        int col = game.pathEndColumn;
        tapCell(game, 4, col);
        for (int row = 3; row >= 2; row--) {
            col--;
            tapCell(game, row, col);
            // The path runs sideways from the entry cell either left or right; a nonzero remainder
            // in the left neighbour picks left (-1), otherwise right (+1).
            int step = game.sumVaules[row][col - 1] != 0 ? -1 : 1;
            // Walks along the row while the next cell still holds a remainder; in row 2 it stops
            // once [2][2] is reached, and the outer loop then ends.
            while (game.sumVaules[row][col + step] != 0 && !(row == 2 && col == 2)) {
                col += step;
                tapCell(game, row, col);
            }
        }
    }

    /** The values the cells of rows 2 to 4 show. */
    private static String board(PyramidActivity game)
    {
        StringBuilder text = new StringBuilder();
        // Row r has cells at columns 1 to 2r - 1, so rows 2, 3 and 4 give 3, 5 and 7 values, 15 in
        // all.
        for (int row = 2; row < 5; row++)
            for (int col = 1; col < 2 * row; col++)
                text.append(cell(game, row, col).getText()).append(' ');
        return text.toString();
    }

    private static String text(PyramidActivity game, int id)
    {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void reachedFromMathAClimbSummingToTenIsRight()
    {
        // Arriving from the math menu, the target reads =10 and only part of the grid shows:
        // column 1 of row 4 is hidden while column 6 shows, and rows 5 and 6 stay hidden.
        PyramidActivity game = Touch.fromMath(R.id.buttonPyramidMathA, PyramidActivity.class);

        assertEquals("=10", cell(game, 1, 1).getText().toString());
        assertEquals(View.VISIBLE, cell(game, 3, 5).getVisibility());
        assertEquals(View.INVISIBLE, cell(game, 4, 1).getVisibility());
        assertEquals(View.VISIBLE, cell(game, 4, 6).getVisibility());
        assertEquals(View.INVISIBLE, cell(game, 5, 5).getVisibility());
        assertEquals(View.INVISIBLE, cell(game, 6, 5).getVisibility());

        // Following the laid path unchanged sums to ten, so the answer screen opens and one right
        // answer is counted.
        climb(game);
        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        assertEquals(1, game.rightWrong);
        assertEquals(1, game.hitRightAll);
    }

    @Test
    public void againClearsTheClimb()
    {
        PyramidActivity game = start().get();
        int col = game.pathEndColumn;
        tapCell(game, 4, col);
        tapCell(game, 3, col - 1);
        // Again must clear the marks of both taps and zero the running sum; all of row 4 becomes
        // clickable again and none of row 3, as at the start.
        tap(game, R.id.butAgainPRM);
        assertEquals(0, game.ifractive[4][col]);
        assertEquals(0, game.ifractive[3][col - 1]);
        assertEquals("0", text(game, R.id.butTempSummPRM));
        for (int i = 2; i < 7; i++)
            assertTrue(cell(game, 4, i).isClickable());
        for (int i = 1; i < 6; i++)
            assertFalse(cell(game, 3, i).isClickable());
    }

    @Test
    public void theHintShowsTheRunningSum()
    {
        PyramidActivity game = start().get();
        Button sum = game.findViewById(R.id.butTempSummPRM);
        tap(game, R.id.buttonHelpOnPRM);
        assertEquals(View.VISIBLE, sum.getVisibility());
        // Turning the hint on also gives the llPRM0 layout the f22 drawable.
        assertEquals(R.drawable.f22, Touch.resourceOf(game.findViewById(R.id.llPRM0)));
        tapCell(game, 4, 3);
        // With one cell tapped, the running sum equals that cell's value.
        assertEquals(cell(game, 4, 3).getText().toString(), sum.getText().toString());
        tap(game, R.id.buttonHelpOnPRM);
        assertEquals(View.INVISIBLE, sum.getVisibility());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void theLevelKeyShowsTheFullVersionToast()
    {
        PyramidActivity game = start().get();
        tap(game, R.id.butLvlSetPRM);
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countersShowTheirNameOnATapAndALongPressResetsThem()
    {
        // Stored totals of 4 right, 2 wrong and 3 best are loaded on start.
        Touch.prefs().edit().putInt("hitRightALL", 4).putInt("hitWrongALL", 2).putInt("hitBestALL", 3).commit();
        PyramidActivity game = start().get();
        assertEquals("2", text(game, R.id.textViewWrongPRM));
        Touch.tap(game, R.id.textViewRightPRM);
        assertEquals("RIGHT ANSWERS", ShadowToast.getTextOfLatestToast());

        game.findViewById(R.id.textViewWrongPRM).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the reset dialog opened by the long press zeroes all three counters.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(game, R.id.textViewRightPRM));
        assertEquals("0", text(game, R.id.textViewWrongPRM));
        assertEquals("0", text(game, R.id.textViewBestPRM));
    }

    @Test
    public void helpOpensThisGamesHelpAndBackLeaves()
    {
        ActivityController<PyramidActivity> controller = start();
        PyramidActivity game = controller.get();
        tap(game, R.id.buttonHelpPRM);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(game));
        controller.pause();
        // Pausing stores 8 as the game the help came from, and 4 under rightWrong, unlike the 0 or
        // 1 stored after a climb.
        assertEquals(8, Touch.prefs().getInt("helpFromMA", -1));
        assertEquals(4, Touch.prefs().getInt("rightWrong", -1));

        tap(game, R.id.butBackPRM);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aClimbMovesOnlyToTheCellAboveOrBeside()
    {
        PyramidActivity game = start().get();
        int col = game.pathEndColumn;
        tapCell(game, 4, col);
        for (int i = 1; i < 6; i++)
            assertEquals(i == col - 1, cell(game, 3, i).isClickable());
        for (int i = 2; i < 7; i++)
            assertEquals(i == col, cell(game, 4, i).isClickable());
        tapCell(game, 3, col - 1);
        // After the second tap, row 2 offers only column col - 2, while row 3 offers the tapped
        // cell and its direct neighbours.
        for (int i = 1; i < 4; i++)
            assertEquals(i == col - 2, cell(game, 2, i).isClickable());
        for (int i = 1; i < 6; i++)
            assertEquals(Math.abs(i - (col - 1)) <= 1, cell(game, 3, i).isClickable());
    }

    @Test
    public void theTopAcceptsOnlyAClimbSummingToTen()
    {
        ActivityController<PyramidActivity> controller = start();
        PyramidActivity game = controller.get();
        // A fixed seed makes the task dealt after the right climb the same on each run.
        game.random = new Random(5);
        Button bottom = cell(game, 4, game.pathEndColumn);
        String digit = bottom.getText().toString();
        String task = board(game);
        // Swaps the bottom digit for another from 1 to 9: d % 9 + 1 maps 9 to 1 and any d from 1
        // to 8 to d + 1, so the climb now counts as wrong.
        bottom.setText(String.valueOf(Integer.parseInt(digit) % 9 + 1));

        climb(game);
        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        assertEquals(0, game.ifractive[2][2]);
        // Stopping stores the result of the wrong climb: rightWrong 0 and one wrong hit.
        controller.pause().stop();
        assertEquals(0, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("hitWrongALL", -1));
        controller.restart().resume();
        // With the digit restored, the board matches the saved one, so a wrong climb keeps the
        // same task.
        bottom.setText(digit);
        assertEquals(task, board(game));

        tap(game, R.id.butAgainPRM);
        climb(game);
        controller.pause().stop();
        assertEquals(1, Touch.prefs().getInt("rightWrong", -1));
        assertEquals(1, Touch.prefs().getInt("hitRightALL", -1));
        controller.restart().resume();
        // A right climb deals a new task, so the board now differs.
        assertNotEquals(task, board(game));
    }
}
