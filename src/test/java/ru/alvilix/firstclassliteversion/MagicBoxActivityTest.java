/*
 * Tests the number-square puzzle. Tapping a number button picks a value, and tapping a free cell
 * places it; index 0 of NUMBERS acts as the eraser. The game's random is replaced with a fixed one
 * so each test knows which board it gets. A board counts, and Answer is started, only when every
 * row and column reaches the target with no number repeated. Level 1 is 2x2 with target 3, and
 * level 2 is 3x3 with target 6.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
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
public class MagicBoxActivityTest
{
    /**
     * NUMBERS[i] is the button for value i; place(game, 0, …) uses entry 0 to erase.
     */
    private static final int[] NUMBERS = {R.id.buttonIns0MB, R.id.buttonIns1MB, R.id.buttonIns2MB,
            R.id.buttonIns3MB, R.id.buttonIns4MB};

    /** Always draws the same: value, or from the top of the range for a negative value. */
    private static Random fixed(final int value)
    {
        // Only nextInt(int) is overridden. fixed(0) always returns 0, and fixed(-1) returns bound
        // - 1, the highest index.
        return new Random()
        {
            @Override
            public int nextInt(int bound)
            {
                return value < 0 ? bound + value : value;
            }
        };
    }

    /** Opens the game on the first board of each level (level 1: 1 in cells 11 and 22). */
    private static ActivityController<MagicBoxActivity> start()
    {
        // Random is swapped between create and start, so the boards the tests expect are those
        // picked by a draw of 0.
        ActivityController<MagicBoxActivity> controller = Robolectric.buildActivity(MagicBoxActivity.class).create();
        controller.get().random = fixed(0);
        return controller.start().postCreate(null).resume().visible();
    }

    /** A tap; the screen acts in onClick, which the release posts. */
    private static void tap(View view)
    {
        Touch.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void place(MagicBoxActivity game, int number, int row, int column)
    {
        tap(game.findViewById(NUMBERS[number]));
        tap(game.cells[row][column]);
    }

    @Test
    public void fillingTheBoardFromMathOpensTheRightAnswer()
    {
        MagicBoxActivity game = Touch.fromMath(R.id.butMagicBoxMathA, MagicBoxActivity.class);
        // Each row of the 2x2 board holds one preset; its free cell takes 3 minus the preset.
        int[] free = game.cells[1][1].isClickable() ? new int[] {1, 2} : new int[] {2, 1};
        // A number, then the eraser, leave a cell empty.
        place(game, 1, 1, free[0]);
        place(game, 0, 1, free[0]);
        // An erased cell goes back to the plain buttongreenup image with value 0.
        assertEquals(R.drawable.buttongreenup, Touch.resourceOf(game.cells[1][free[0]]));
        assertEquals(0, game.cellValues[1][free[0]]);
        // On the 2x2 board the target is 3. 3 - free[0] is the other column of row 1, which holds
        // the preset; if the preset is 1, the free cell takes 2.
        place(game, 3 - game.cellValues[1][3 - free[0]], 1, free[0]);
        place(game, 3 - game.cellValues[2][3 - free[1]], 2, free[1]);

        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
        // Counters are written to preferences on pause, so pause is called before reading them.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        assertEquals(1, Touch.prefs().getInt("rightWrong", 0));
        assertEquals(1, Touch.prefs().getInt("hitRightALL", 0));
    }

    @Test
    public void hintsShowAndHideTheSums()
    {
        MagicBoxActivity game = start().get();
        View rowHint = game.findViewById(R.id.butHelpStr1);
        assertEquals(View.INVISIBLE, rowHint.getVisibility());
        tap(game.findViewById(R.id.buttonHelpOnMB));
        assertEquals(View.VISIBLE, rowHint.getVisibility());
        // With only the preset 1 in row 1, the row's hint shows the butfith01 image.
        assertEquals(R.drawable.butfith01, Touch.resourceOf(rowHint));
        tap(game.findViewById(R.id.buttonHelpOnMB));
        assertEquals(View.INVISIBLE, rowHint.getVisibility());
    }

    @Test
    public void restartClearsThePlacedNumbersAndChoosesTheEraser()
    {
        MagicBoxActivity game = start().get();
        place(game, 2, 1, 2);
        tap(game.findViewById(R.id.buttonRestartMB));
        // Restart empties the placed 2 but keeps the preset 1 at 11 with its numgreensq1down
        // image.
        assertEquals(R.drawable.buttongreenup, Touch.resourceOf(game.cells[1][2]));
        assertEquals(R.drawable.numgreensq1down, Touch.resourceOf(game.cells[1][1]));
        // The eraser is chosen, so a tapped cell stays empty.
        tap(game.cells[2][1]);
        assertEquals(R.drawable.buttongreenup, Touch.resourceOf(game.cells[2][1]));
        assertEquals(0, game.cellValues[2][1]);
    }

    @Test
    public void aNewBoardMovesThePresets()
    {
        MagicBoxActivity game = start().get();
        game.random = fixed(-1);
        tap(game.findViewById(R.id.buttonChangeBoxMB));
        // The fourth board: 2 in cells 12 and 21.
        assertEquals(R.drawable.numgreensq2down, Touch.resourceOf(game.cells[1][2]));
        // Preset cells are not clickable; free cells are.
        assertFalse(game.cells[1][2].isClickable());
        assertEquals(R.drawable.buttongreenup, Touch.resourceOf(game.cells[1][1]));
        assertTrue(game.cells[1][1].isClickable());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void levelTwoIsThreeByThreeAndTheNextLevelIsLocked()
    {
        MagicBoxActivity game = start().get();
        // Level 1 hides row 3; level 2 shows rows and columns 1 to 3 and still hides the fourth.
        assertFalse(game.cells[3][1].isShown());
        tap(game.findViewById(R.id.buttonDifMB));
        assertTrue(game.cells[3][3].isShown());
        assertFalse(game.cells[3][4].isShown());
        assertFalse(game.cells[4][1].isShown());
        assertEquals(R.drawable.numgreensq2down, Touch.resourceOf(game.cells[1][1]));

        // The next level is locked: a full-version toast appears, and row 3 is hidden again
        // afterwards.
        tap(game.findViewById(R.id.buttonDifMB));
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
        assertFalse(game.cells[3][1].isShown());
    }

    @Test
    public void countersShowTheirNameAndALongPressResetsThem()
    {
        // The counters are seeded in preferences before start so the screen shows 4 and 2.
        Touch.prefs().edit().putInt("hitRightALL", 4).putInt("hitBestALL", 2).commit();
        MagicBoxActivity game = start().get();
        TextView right = game.findViewById(R.id.textViewRightMB);
        assertEquals("4", right.getText().toString());
        // A plain tap on a counter shows its name in a toast.
        Touch.tap(right);
        assertEquals("RIGHT ANSWERS", ShadowToast.getTextOfLatestToast());

        right.performLongClick();
        // Confirming the dialog's positive button zeroes both counters on screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", right.getText().toString());
        assertEquals("0", ((TextView) game.findViewById(R.id.textViewBestMB)).getText().toString());
    }

    @Test
    public void helpOpensThisGamesTextAndBackCloses()
    {
        ActivityController<MagicBoxActivity> controller = start();
        MagicBoxActivity game = controller.get();
        tap(game.findViewById(R.id.buttonHelpMB));
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(game));
        controller.pause();
        // This game stores help number 1 on pause.
        assertEquals(1, Touch.prefs().getInt("helpFromMA", 0));
        tap(game.findViewById(R.id.buttonBackMB));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aBoardCountsOnlyWhenEveryRowAndColumnReachesTheTarget()
    {
        MagicBoxActivity game = start().get();
        tap(game.findViewById(R.id.buttonDifMB));
        // The first 3x3 board: 2 in 11, 1 in 23, 3 in 32. Every row makes 6 here, but the first
        // and last columns make 7 and 5.
        place(game, 1, 1, 2);
        place(game, 3, 1, 3);
        place(game, 3, 2, 1);
        place(game, 2, 2, 2);
        place(game, 2, 3, 1);
        place(game, 1, 3, 3);
        assertNull(Touch.nextStarted(game));
        // Swapping to 1 at 31 and 2 at 33 makes every column 6 (2+3+1, 1+2+3, 3+1+2), so Answer
        // starts.
        place(game, 1, 3, 1);
        place(game, 2, 3, 3);
        assertEquals(Answer.class.getName(), Touch.nextStarted(game));
    }

    @Test
    public void aBoardThatRepeatsANumberDoesNotCount()
    {
        MagicBoxActivity game = start().get();
        game.random = fixed(4);
        tap(game.findViewById(R.id.buttonDifMB));
        // The fifth 3x3 board: 2 in 12 and 31, 3 in 33. Rows 222, 231 and 213 make 6, and so
        // does every column, but the first row and column repeat the 2.
        place(game, 2, 1, 1);
        place(game, 2, 1, 3);
        place(game, 2, 2, 1);
        place(game, 3, 2, 2);
        place(game, 1, 2, 3);
        place(game, 1, 3, 2);
        // Every sum equals 6, yet Answer is not started because of the repeated 2.
        for (int i = 1; i <= 3; i++) {
            assertEquals(6, game.rowSums[i]);
            assertEquals(6, game.columnSums[i]);
        }
        assertNull(Touch.nextStarted(game));
    }
}
