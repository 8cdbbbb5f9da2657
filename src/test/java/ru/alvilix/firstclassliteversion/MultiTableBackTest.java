/*
 * Robolectric tests for the MultiTableBack division drill. Each test opens a fresh screen through
 * open and drives it by tapping its ids. open keeps the ActivityController in a static field so
 * that the help test can pause the screen it opened. It also gives the screen a Random seeded with
 * 4, so the asked cells repeat from run to run. Checks shared with the sibling drills go through
 * TableDrills, which takes the screen and its id prefix "BTM" and, where needed, a way to open a
 * screen or to compute the right answer.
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
public class MultiTableBackTest
{
    /**
     * Holds the controller of the screen that open made last; the help test pauses it before
     * following the activity the screen started.
     */
    private static ActivityController<MultiTableBack> controller;

    private static MultiTableBack open()
    {
        controller = TableDrills.open(R.id.butTMBMathA, MultiTableBack.class);
        MultiTableBack back = controller.get();
        // The field is replaced only after TableDrills.open returns, so the seed governs just the
        // draws made afterwards, such as the cell that Start asks.
        back.random = new Random(4);
        return back;
    }

    @Test
    public void headersAndTheOnceMoreButtonsChooseTheTables()
    {
        MultiTableBack back = open();
        // Before any header is tapped, only column 2 is chosen. Tapping a header replaces that
        // choice, Again selects 2 to 4, and Again2 afterwards leaves only 5.
        assertEquals("2", TableDrills.columns(back, "BTM", 2));
        Touch.tap(back, R.id.butBTM03);
        assertEquals("3", TableDrills.columns(back, "BTM", 2));
        Touch.tap(back, R.id.butAgainBTM);
        assertEquals("234", TableDrills.columns(back, "BTM", 9));
        Touch.tap(back, R.id.butAgain2BTM);
        assertEquals("5", TableDrills.columns(back, "BTM", 9));
    }

    @Test
    public void startShowsTheKeypadAndAsksACell()
    {
        MultiTableBack back = open();
        Touch.tap(back, R.id.butStartBTM);
        for (int id : new int[] {R.id.butStartBTM, R.id.llTaskBTM2, R.id.butBTM50})
            assertEquals(View.GONE, back.findViewById(id).getVisibility());
        for (int id : new int[] {R.id.llDeskBTM, R.id.butNumBTM1, R.id.linearLayoutBTM2, R.id.butReadyBTM})
            assertEquals(View.VISIBLE, back.findViewById(id).getVisibility());
        // The asked cell, found at selRow and selCol in cellButtons, carries the question
        // drawable.
        assertEquals(R.drawable.ovalquesionup, resourceOf(back.cellButtons[back.selRow][back.selCol]));
    }

    @Test
    public void theQuestionDividesTheProductByTheColumnAndTheRowAnswersIt()
    {
        MultiTableBack back = open();
        Touch.tap(back, R.id.butAgainBTM);
        Touch.tap(back, R.id.butStartBTM);
        int row = back.selRow;
        int col = back.selCol;
        // The question is product divided by column, so the row is the answer: with row 3 and
        // column 4 it reads "12 : 4 = ?" and 3 answers it.
        assertEquals((row * col) + " : " + col + " = ?", back.equationText);
        // A product above 9 puts the division drawable on twAnswerBTM4, any smaller product on
        // twAnswerBTM3; 12 picks the former and 8 the latter.
        assertEquals(R.drawable.cnumdel, resourceOf(back.findViewById(row * col > 9 ? R.id.twAnswerBTM4 : R.id.twAnswerBTM3)));
        Touch.tap(back, R.id.butNumBTM9);
        // Typing 9 and then pressing Clear must leave the equation text exactly as it was before
        // typing.
        Touch.tap(back, R.id.butClearBTM);
        assertEquals((row * col) + " : " + col + " = ?", back.equationText);
        TableDrills.answer(back, "BTM", row);
        // In solvedFlags, 0 marks a solved cell.
        assertEquals(0, back.solvedFlags[row][col]);
        assertEquals(R.drawable.checksmall2, resourceOf(back.cellButtons[row][col]));
    }

    @Test
    public void okJudgesNoAnswerThatClearOrANewRoundWiped()
    {
        MultiTableBack back = open();
        Touch.tap(back, R.id.butStartBTM);
        TableDrills.assertOkIgnoresClearedAndRestartedInput(back, "BTM");
    }

    @Test
    public void aWrongAnswerTurnsTheBarsRedAndReopensTwoSolvedCells()
    {
        MultiTableBack back = open();
        Touch.tap(back, R.id.butStartBTM);
        // Two right answers in a row solve two cells of column 2, the only column chosen by
        // default.
        TableDrills.answer(back, "BTM", back.selRow);
        TableDrills.answer(back, "BTM", back.selRow);
        int row = back.selRow;
        // row + 1 is always wrong, because the answer is the row itself.
        TableDrills.answer(back, "BTM", row + 1);
        assertEquals(Color.RED, ((ColorDrawable) back.findViewById(R.id.twColorBTM1).getBackground()).getColor());
        int pending = 0;
        // Column 2 spans rows 2 to 9, and 1 marks an open cell, so a total of 8 means both cells
        // solved above are open again.
        for (int r = 2; r < 10; r++)
            pending += back.solvedFlags[r][2];
        assertEquals(8, pending);
        // After the wrong answer the same question stays asked.
        assertEquals(row, back.selRow);
    }

    @Test
    public void theClockRunsAgainstTheBestTime()
    {
        // open is passed instead of a screen so that the shared check can open screens of its own.
        TableDrills.assertClockRunsAgainstTheBestTime(MultiTableBackTest::open, "BTM", 2);
    }

    @Test
    public void onlyAFasterRoundSetsANewRecord()
    {
        // The last argument computes the right answer to the current question, which in division
        // is the row.
        TableDrills.assertOnlyAFasterRoundSetsANewRecord(MultiTableBackTest::open, "BTM", 2, back -> back.selRow);
    }

    @Test
    public void helpOpensTheDivisionTableHelp()
    {
        MultiTableBack back = open();
        Touch.tap(back, R.id.buttonHelpBTM);
        // The screen is paused before Touch.follow looks for the help activity that the tap
        // started.
        controller.pause();
        HelpSovet help = Touch.follow(back, HelpSovet.class);
        assertEquals("Decide the division table with one or all divisors.",
                ((TextView) help.findViewById(R.id.textViewHelpHS)).getText().toString());
    }

    @Test
    public void backClosesTheDrill()
    {
        MultiTableBack back = open();
        Touch.tap(back, R.id.butBackBTM);
        assertTrue(back.isFinishing());
    }

    @Test
    public void lockedHeadersAndTheRangeWrapOfferTheFullVersion()
    {
        TableDrills.assertLockedHeadersAndTheRangeWrapOfferTheFullVersion(open(), "BTM", 3, 2);
    }
}
