package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.alvilix.firstclassliteversion.Touch.resourceOf;
import static ru.alvilix.firstclassliteversion.Touch.prefs;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class MultiTableAddTest
{
    private static ActivityController<MultiTableAdd> controller;

    private static MultiTableAdd open()
    {
        controller = TableDrills.open(R.id.butMTAMathA, MultiTableAdd.class);
        MultiTableAdd add = controller.get();
        add.random = new Random(4);
        return add;
    }

    private static int right(MultiTableAdd add)
    {
        return add.currentRow + add.currentCol;
    }

    private static String score(MultiTableAdd add, int id)
    {
        return ((Button) add.findViewById(id)).getText().toString();
    }

    @Test
    public void headersAndTheOnceMoreButtonsChooseTheColumns()
    {
        MultiTableAdd add = open();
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
        assertEquals(col + " + " + row + " = ?", add.elapsedTimeText);
        assertEquals(R.drawable.cnumplusprym, resourceOf(add.findViewById(R.id.twAnswerTMA3)));
        Touch.tap(add, R.id.butNumTMA9);
        Touch.tap(add, R.id.butClearTMA);
        assertEquals(col + " + " + row + " = ?", add.elapsedTimeText);
        TableDrills.answer(add, "TMA", row + col);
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
        TableDrills.answer(add, "TMA", right(add));
        int row = add.currentRow;
        TableDrills.answer(add, "TMA", right(add) + 1);
        assertEquals(Color.RED, ((ColorDrawable) add.findViewById(R.id.twColorTMA1).getBackground()).getColor());
        int pending = 0;
        for (int r = 1; r < 10; r++)
            pending += add.cellPending[r][1];
        assertEquals(9, pending);
        assertEquals(row, add.currentRow);
    }

    @Test
    public void theClockRunsAgainstTheBestTime()
    {
        prefs().edit().putFloat("timeRecordTMA[1]", 20.5f).putString("nameRecordTMA[1]", "ANNA")
                .putString("playernamenow", "BOB").commit();
        MultiTableAdd add = open();
        assertEquals("ANNA\n0:20.5  s", score(add, R.id.butScore2TMA));
        Touch.tap(add, R.id.butStartTMA);
        TableDrills.idle(3050);
        assertEquals("BOB\n0:03  s", score(add, R.id.butScoreTMA));
        ProgressBar bar = add.findViewById(R.id.progressBarTMA);
        assertEquals(200, bar.getMax());
        assertEquals(170, bar.getProgress());
    }

    @Test
    public void onlyAFasterRoundSetsANewRecord()
    {
        prefs().edit().putFloat("timeRecordTMA[1]", 5f).putString("nameRecordTMA[1]", "ANNA")
                .putString("playernamenow", "BOB").commit();
        MultiTableAdd add = open();
        Touch.tap(add, R.id.butStartTMA);
        TableDrills.idle(6050);
        TableDrills.solveAll(add, "TMA", () -> right(add));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("ANNA", prefs().getString("nameRecordTMA[1]", ""));

        Touch.tap(add, R.id.butStartTMA);
        TableDrills.idle(4050);
        TableDrills.solveAll(add, "TMA", () -> right(add));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("NEW RECORD!", shadowOf(dialog).getTitle().toString());
        assertEquals(4f, prefs().getFloat("timeRecordTMA[1]", 0), 0.01f);
        assertEquals("BOB", prefs().getString("nameRecordTMA[1]", ""));
    }

    @Test
    public void helpOpensTheAdditionTableHelp()
    {
        MultiTableAdd add = open();
        Touch.tap(add, R.id.buttonHelpTMA);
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
        MultiTableAdd add = open();
        for (int id : new int[] {R.id.butTMA06, R.id.butTMA07, R.id.butTMA08, R.id.butTMA09}) {
            ShadowToast.reset();
            Touch.tap(add, id);
            assertEquals(TableDrills.FULL_VERSION, ShadowToast.getTextOfLatestToast());
        }
        for (int id : new int[] {R.id.butAgainTMA, R.id.butAgain2TMA}) {
            ShadowToast.reset();
            for (int i = 0; i < 4; i++)
                Touch.tap(add, id);
            assertEquals(0, ShadowToast.shownToastCount());
            Touch.tap(add, id);
            assertEquals(TableDrills.FULL_VERSION, ShadowToast.getTextOfLatestToast());
            assertEquals("1", TableDrills.columns(add, "TMA", 1));
        }
    }
}
