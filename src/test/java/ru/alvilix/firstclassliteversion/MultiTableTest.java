/*
 * Robolectric tests for the MultiTable multiplication drill, opened through TableDrills like the
 * other drills and seeded with Random(4). It reuses MultiTableBack's BTM ids and fields, but it
 * asks column times row, always answers into twAnswerBTM3, and writes its records under TMU keys.
 * The record test first stores a player name in the preferences, so the record can be checked for
 * that name.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.alvilix.firstclassliteversion.Touch.resourceOf;
import static ru.alvilix.firstclassliteversion.Touch.prefs;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Random;

/** The multiplication drill shares MultiTableBack's screen: these test what is its own. */
@RunWith(RobolectricTestRunner.class)
public class MultiTableTest
{
    private static ActivityController<MultiTable> controller;

    private static MultiTable open()
    {
        controller = TableDrills.open(R.id.butTMMathA, MultiTable.class);
        MultiTable table = controller.get();
        table.random = new Random(4);
        return table;
    }

    @Test
    public void theQuestionMultipliesColumnByRowAndTheProductAnswersIt()
    {
        MultiTable table = open();
        Touch.tap(table, R.id.butAgainBTM);
        Touch.tap(table, R.id.butStartBTM);
        int row = table.selRow;
        int col = table.selCol;
        // Column comes first: with column 3 and row 4 the text reads "3 * 4 = ?" and 12 answers
        // it.
        assertEquals(col + " * " + row + " = ?", table.equationText);
        assertEquals(R.drawable.cnumumn, resourceOf(table.findViewById(R.id.twAnswerBTM3)));
        // Again chose columns 2 to 4, so the row never equals the product and this answer is
        // wrong; the cell's flag stays 1.
        TableDrills.answer(table, "BTM", row);
        assertEquals(1, table.solvedFlags[row][col]);
        TableDrills.answer(table, "BTM", row * col);
        assertEquals(0, table.solvedFlags[row][col]);
        assertEquals(R.drawable.checksmall2, resourceOf(table.cellButtons[row][col]));
    }

    @Test
    public void aRoundStoresItsOwnRecord()
    {
        prefs().edit().putString("playernamenow", "BOB").commit();
        MultiTable table = open();
        Touch.tap(table, R.id.butStartBTM);
        // Advances the clock 3050 ms before the round is solved; the stored time below is 3 within
        // 0.01.
        TableDrills.idle(3050);
        // Answering every cell with row times column finishes the round.
        TableDrills.solveAll(table, "BTM", () -> table.selRow * table.selCol);
        assertEquals("NEW RECORD!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(3f, prefs().getFloat("timeRecordTMU[2]", 0), 0.01f);
        assertEquals("BOB", prefs().getString("nameRecordTMU[2]", ""));
        // The BTM key still returns its "?" default, so this drill's round leaves the division
        // record untouched.
        assertEquals("?", prefs().getString("nameRecordBTM[2]", "?"));
    }

    @Test
    public void helpOpensTheMultiplicationTableHelp()
    {
        MultiTable table = open();
        Touch.tap(table, R.id.buttonHelpBTM);
        controller.pause();
        HelpSovet help = Touch.follow(table, HelpSovet.class);
        assertEquals("Solve the multiplication table with one or all multipliers.",
                ((TextView) help.findViewById(R.id.textViewHelpHS)).getText().toString());
    }
}
