/*
 * Tests the addition-table drill. The screen is opened from the math menu through the shared
 * TableDrills helpers, and a seeded Random fixes the order of questions. The answer for a cell is
 * currentRow + currentCol. Several checks (clock, record, input clearing and locked headers) run
 * through TableDrills with the "TMA" id prefix. The controller is kept in a static field so a test
 * can pause the activity it opened.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.alvilix.firstclassliteversion.Touch.resourceOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class MultiTableAddTest
{
    /**
     * Set by every open(), so the help test can pause the same activity after tapping Help.
     */
    private static ActivityController<MultiTableAdd> controller;

    private static MultiTableAdd open()
    {
        controller = TableDrills.open(R.id.butMTAMathA, MultiTableAdd.class);
        MultiTableAdd add = controller.get();
        // Random(4) is set after opening, so question draws that happen later follow the same
        // sequence on every run.
        add.random = new Random(4);
        return add;
    }

    private static int right(MultiTableAdd add)
    {
        return add.currentRow + add.currentCol;
    }

    @Test
    public void headersAndTheOnceMoreButtonsChooseTheColumns()
    {
        MultiTableAdd add = open();
        // Tapping header 3 changes the selected columns from "1" to "3"; the once-more buttons
        // then give "1234" and "5".
        assertEquals("1", TableDrills.columns(add, "TMA", 1));
        Touch.tap(add, R.id.butTMA03);
        assertEquals("3", TableDrills.columns(add, "TMA", 1));
        Touch.tap(add, R.id.butAgainTMA);
        assertEquals("1234", TableDrills.columns(add, "TMA", 9));
        Touch.tap(add, R.id.butAgain2TMA);
        assertEquals("5", TableDrills.columns(add, "TMA", 9));
    }

    @Test
    public void startShowsTheKeypadAndAsksACell()
    {
        MultiTableAdd add = open();
        Touch.tap(add, R.id.butStartTMA);
        assertEquals(View.GONE, add.findViewById(R.id.butStartTMA).getVisibility());
        for (int id : new int[] {R.id.llDeskTMA, R.id.butNumTMA1, R.id.linearLayoutTMA2, R.id.butReadyTMA})
            assertEquals(View.VISIBLE, add.findViewById(id).getVisibility());
        // The asked cell shows the ovalquesionup image.
        assertEquals(R.drawable.ovalquesionup, resourceOf(add.cellButtons[add.currentRow][add.currentCol]));
    }

    @Test
    public void theQuestionIsColumnPlusRowAndItsSumTicksTheCell()
    {
        MultiTableAdd add = open();
        Touch.tap(add, R.id.butAgainTMA);
        Touch.tap(add, R.id.butStartTMA);
        int row = add.currentRow;
        int col = add.currentCol;
        // The question puts the column first: row 2, column 3 reads "3 + 2 = ?".
        assertEquals(col + " + " + row + " = ?", add.elapsedTimeText);
        assertEquals(R.drawable.cnumplusprym, resourceOf(add.findViewById(R.id.twAnswerTMA3)));
        Touch.tap(add, R.id.butNumTMA9);
        // Clear after typing 9 brings the question back unchanged.
        Touch.tap(add, R.id.butClearTMA);
        assertEquals(col + " + " + row + " = ?", add.elapsedTimeText);
        TableDrills.answer(add, "TMA", row + col);
        // cellPending 0 marks the cell solved, and it shows a tick.
        assertEquals(0, add.cellPending[row][col]);
        assertEquals(R.drawable.checksmall2, resourceOf(add.cellButtons[row][col]));
    }

    @Test
    public void okJudgesNoAnswerThatClearOrANewRoundWiped()
    {
        MultiTableAdd add = open();
        Touch.tap(add, R.id.butStartTMA);
        TableDrills.assertOkIgnoresClearedAndRestartedInput(add, "TMA");
    }

    @Test
    public void aWrongAnswerTurnsTheBarsRedAndReopensTwoSolvedCells()
    {
        MultiTableAdd add = open();
        Touch.tap(add, R.id.butStartTMA);
        TableDrills.answer(add, "TMA", right(add));
        // After two right answers the third is off by one.
        TableDrills.answer(add, "TMA", right(add));
        int row = add.currentRow;
        TableDrills.answer(add, "TMA", right(add) + 1);
        assertEquals(Color.RED, ((ColorDrawable) add.findViewById(R.id.twColorTMA1).getBackground()).getColor());
        int pending = 0;
        for (int r = 1; r < 10; r++)
            pending += add.cellPending[r][1];
        // All nine cells of column 1 are pending again: the two solved cells are reopened along
        // with the seven still open.
        assertEquals(9, pending);
        // The same question stays asked after the wrong answer.
        assertEquals(row, add.currentRow);
    }

    @Test
    public void theClockRunsAgainstTheBestTime()
    {
        // Shared clock check for the "TMA" screen on column 1.
        TableDrills.assertClockRunsAgainstTheBestTime(MultiTableAddTest::open, "TMA", 1);
    }

    @Test
    public void onlyAFasterRoundSetsANewRecord()
    {
        // right supplies the correct answer for each asked cell.
        TableDrills.assertOnlyAFasterRoundSetsANewRecord(MultiTableAddTest::open, "TMA", 1, MultiTableAddTest::right);
    }

    @Test
    public void helpOpensTheAdditionTableHelp()
    {
        MultiTableAdd add = open();
        Touch.tap(add, R.id.buttonHelpTMA);
        // Pausing stores the help number that HelpSovet reads before it is followed.
        controller.pause();
        HelpSovet help = Touch.follow(add, HelpSovet.class);
        assertEquals("Solve the addition table with one or more summands.",
                ((TextView) help.findViewById(R.id.textViewHelpHS)).getText().toString());
    }

    @Test
    public void backClosesTheDrill()
    {
        MultiTableAdd add = open();
        Touch.tap(add, R.id.butBackTMA);
        assertTrue(add.isFinishing());
    }

    @Test
    public void lockedHeadersAndTheRangeWrapOfferTheFullVersion()
    {
        // Shared check with prefix "TMA"; the numeric arguments are passed through to TableDrills.
        TableDrills.assertLockedHeadersAndTheRangeWrapOfferTheFullVersion(open(), "TMA", 4, 1);
    }
}
