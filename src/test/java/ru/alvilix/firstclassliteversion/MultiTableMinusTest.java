/*
 * Robolectric tests for the MultiTableMinus subtraction drill, built the same way as the division
 * tests but with its own field names: rand, questionRow, questionColumn, xS, masOpen and
 * masButtons. open stores the controller for the help test and seeds rand with 4, so the asked
 * cells repeat from run to run. right gives the answer to the current question and is handed to
 * the shared TableDrills checks. Those checks take the screen, its "TMM" prefix and, where needed,
 * the opener.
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
public class MultiTableMinusTest
{
    /**
     * Always the controller from the latest open call; the help test pauses it before following
     * the started activity.
     */
    private static ActivityController<MultiTableMinus> controller;

    private static MultiTableMinus open()
    {
        controller = TableDrills.open(R.id.butTMMMathA, MultiTableMinus.class);
        MultiTableMinus minus = controller.get();
        // Replaced after TableDrills.open returns, so only later draws, such as the cell asked on
        // Start, come from the seed.
        minus.rand = new Random(4);
        return minus;
    }

    /**
     * The question is (row + column) - column, so the row alone answers it.
     */
    private static int right(MultiTableMinus minus)
    {
        return minus.questionRow;
    }

    @Test
    public void headersAndTheOnceMoreButtonsChooseTheColumns()
    {
        MultiTableMinus minus = open();
        // By default only column 1 is chosen. A header tap replaces it, Again selects 1 to 4, and
        // Again2 then leaves 5.
        assertEquals("1", TableDrills.columns(minus, "TMM", 1));
        Touch.tap(minus, R.id.butTMM03);
        assertEquals("3", TableDrills.columns(minus, "TMM", 1));
        Touch.tap(minus, R.id.butAgainTMM);
        assertEquals("1234", TableDrills.columns(minus, "TMM", 9));
        Touch.tap(minus, R.id.butAgain2TMM);
        assertEquals("5", TableDrills.columns(minus, "TMM", 9));
    }

    @Test
    public void startShowsTheKeypadAndAsksACell()
    {
        MultiTableMinus minus = open();
        Touch.tap(minus, R.id.butStartTMM);
        for (int id : new int[] {R.id.butStartTMM, R.id.llTaskTMM2, R.id.butTMM50})
            assertEquals(View.GONE, minus.findViewById(id).getVisibility());
        for (int id : new int[] {R.id.llDeskTMM, R.id.butNumTMM1, R.id.linearLayoutTMM2, R.id.butReadyTMM})
            assertEquals(View.VISIBLE, minus.findViewById(id).getVisibility());
        // The cell at questionRow and questionColumn shows the question drawable once Start is
        // tapped.
        assertEquals(R.drawable.ovalquesionup, resourceOf(minus.masButtons[minus.questionRow][minus.questionColumn]));
    }

    @Test
    public void theQuestionTakesTheColumnFromTheCellAndTheRowAnswersIt()
    {
        MultiTableMinus minus = open();
        Touch.tap(minus, R.id.butAgainTMM);
        Touch.tap(minus, R.id.butStartTMM);
        int row = minus.questionRow;
        int col = minus.questionColumn;
        // With row 3 and column 4 the text reads "7 - 4 = ?" and 3 answers it.
        assertEquals((row + col) + " - " + col + " = ?", minus.xS);
        // When row + column exceeds 9 the minus drawable sits on twAnswerTMM4, otherwise on
        // twAnswerTMM3: 6 + 5 = 11 picks the former.
        assertEquals(R.drawable.cnumminusprym, resourceOf(minus.findViewById(row + col > 9 ? R.id.twAnswerTMM4 : R.id.twAnswerTMM3)));
        Touch.tap(minus, R.id.butNumTMM9);
        Touch.tap(minus, R.id.butClearTMM);
        // Clear after a typed 9 restores the unanswered equation.
        assertEquals((row + col) + " - " + col + " = ?", minus.xS);
        TableDrills.answer(minus, "TMM", row);
        // In masOpen, 0 marks the cell as solved.
        assertEquals(0, minus.masOpen[row][col]);
        assertEquals(R.drawable.checksmall2, resourceOf(minus.masButtons[row][col]));
    }

    @Test
    public void okJudgesNoAnswerThatClearOrANewRoundWiped()
    {
        MultiTableMinus minus = open();
        Touch.tap(minus, R.id.butStartTMM);
        TableDrills.assertOkIgnoresClearedAndRestartedInput(minus, "TMM");
    }

    @Test
    public void aWrongAnswerTurnsTheBarsRedAndReopensTwoSolvedCells()
    {
        MultiTableMinus minus = open();
        Touch.tap(minus, R.id.butStartTMM);
        // Two right answers solve two cells of column 1, the only column chosen by default.
        TableDrills.answer(minus, "TMM", right(minus));
        TableDrills.answer(minus, "TMM", right(minus));
        int row = minus.questionRow;
        // One more than the right answer can never be right.
        TableDrills.answer(minus, "TMM", right(minus) + 1);
        assertEquals(Color.RED, ((ColorDrawable) minus.findViewById(R.id.twColorTMM1).getBackground()).getColor());
        int pending = 0;
        // Column 1 spans rows 1 to 9, and 1 marks an open cell, so a total of 9 means every cell
        // is open again, the two just solved included.
        for (int r = 1; r < 10; r++)
            pending += minus.masOpen[r][1];
        assertEquals(9, pending);
        // The question answered wrongly stays in place.
        assertEquals(row, minus.questionRow);
    }

    @Test
    public void theClockRunsAgainstTheBestTime()
    {
        TableDrills.assertClockRunsAgainstTheBestTime(MultiTableMinusTest::open, "TMM", 1);
    }

    @Test
    public void onlyAFasterRoundSetsANewRecord()
    {
        // right is passed as the answer function, in the way the division test passes a lambda for
        // selRow.
        TableDrills.assertOnlyAFasterRoundSetsANewRecord(MultiTableMinusTest::open, "TMM", 1, MultiTableMinusTest::right);
    }

    @Test
    public void helpOpensTheSubtractionTableHelp()
    {
        MultiTableMinus minus = open();
        Touch.tap(minus, R.id.buttonHelpTMM);
        // Pausing comes before Touch.follow picks up the help activity the tap started.
        controller.pause();
        HelpSovet help = Touch.follow(minus, HelpSovet.class);
        assertEquals("Solve the subtraction table.",
                ((TextView) help.findViewById(R.id.textViewHelpHS)).getText().toString());
    }

    @Test
    public void backClosesTheDrill()
    {
        MultiTableMinus minus = open();
        Touch.tap(minus, R.id.butBackTMM);
        assertTrue(minus.isFinishing());
    }

    @Test
    public void lockedHeadersAndTheRangeWrapOfferTheFullVersion()
    {
        TableDrills.assertLockedHeadersAndTheRangeWrapOfferTheFullVersion(open(), "TMM", 4, 1);
    }
}
