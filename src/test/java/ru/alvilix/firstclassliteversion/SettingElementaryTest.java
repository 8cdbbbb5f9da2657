/*
 * Robolectric tests of the Elementary settings screen, reached the way a user reaches it. open()
 * builds Elementary, taps its settings button, pauses and stops it, then builds
 * SettingElementaryActivity from what Elementary started. Both controllers stay in fields so a
 * test can later pause, restart or destroy them in lifecycle order. Taps go through tap(), which
 * drains the main looper after each click, and the range rows are read as text through cells().
 * Stored values are read from Touch.prefs() only after the settings controller has been paused.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingElementaryTest
{
    ActivityController<ElementaryActivity> elementary;
    ActivityController<SettingElementaryActivity> settings;

    @Before
    public void mediaIsThere()
    {
        // Every data source reports a 100 ms track with no preparation delay, so activities that
        // play sounds under ShadowMediaPlayer find media to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** MainActivity -> Math -> Elementary -> its settings button. */
    SettingElementaryActivity open()
    {
        elementary = ElementaryActivityTest.open().setup();
        Touch.tap(elementary.get(), R.id.butMathSettingEA);
        // Elementary is paused and stopped before the settings are built, as the system would do
        // when one activity covers another; readyMakesElementaryDrawFromTheNewSettings later
        // restarts it from this state.
        elementary.pause().stop();
        settings = ElementaryActivityTest.started(elementary.get(), SettingElementaryActivity.class).setup();
        return settings.get();
    }

    static void tap(Activity activity, int id)
    {
        Touch.tap(activity, id);
        // Click handlers may post work to the main looper; idling runs it so assertions see the
        // finished state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the 30 range cells of one operation ("Sum", "Raz", "Umn", "Del") show: cells left blank are skipped. */
    static String cells(Activity activity, String operation)
    {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++)
        {
            // The id is found by name, so for "Sum" the loop visits textViewSumSE0 through
            // textViewSumSE29.
            int id = activity.getResources().getIdentifier("textView" + operation + "SE" + i, "id", activity.getPackageName());
            TextView cell = activity.findViewById(id);
            // A cell with the cnumspace drawable counts as empty and adds nothing; the rest are
            // joined with no separator, so cells holding "1..9", " + ", "1..9", " = " and "2..10"
            // read as "1..9 + 1..9 = 2..10".
            if (Touch.resourceOf(cell) != R.drawable.cnumspace)
                text.append(cell.getText());
        }
        return text.toString();
    }

    @Test
    public void plusAndMinusSwitchTheirRows()
    {
        SettingElementaryActivity activity = open();
        tap(activity, R.id.butSumSE);
        // One tap on plus hides both the Sum row and its range button.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lltextViewSumSE).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.butSumSetOnlySE).getVisibility());
        tap(activity, R.id.butRazSE);
        // Minus is tapped twice, and the row is expected to end visible.
        tap(activity, R.id.butRazSE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lltextViewRazSE).getVisibility());
        // Prefs are read only after the pause: sumOnOff ends at 0 and razOnOff at 1.
        settings.pause();
        assertEquals(0, Touch.prefs().getInt("sumOnOff", -1));
        assertEquals(1, Touch.prefs().getInt("razOnOff", -1));
    }

    @Test
    public void theCellsShowTheRangesElementaryUses()
    {
        SettingElementaryActivity activity = open();
        assertEquals("1..9 + 1..9 = 2..10", cells(activity, "Sum"));
        assertEquals("1..10 - 1..10 = 0..9", cells(activity, "Raz"));
        assertEquals("4..81 : 2..9 = 2..9", cells(activity, "Del"));
        // Cell 11 of the Sum row is expected to carry the cnumplusprym drawable.
        assertEquals(R.drawable.cnumplusprym, Touch.resourceOf(activity.sumCells[11]));
    }

    @Test
    public void defaultsBringBackTheFirstRanges()
    {
        // These values are committed before open(), so the screen starts from them: sumMaxA 20 and
        // sumRes 30 show as 1..20 and 2..30, and razOnOff 0 hides the minus row. Defaults are then
        // expected to restore 9 and razOnOff 1.
        Touch.prefs().edit().putInt("razOnOff", 0).putInt("sumMaxA", 20).putInt("sumRes", 30).commit();
        SettingElementaryActivity activity = open();
        assertEquals("1..20 + 1..9 = 2..30", cells(activity, "Sum"));
        tap(activity, R.id.butLoadDefaultSE);
        assertEquals("1..9 + 1..9 = 2..10", cells(activity, "Sum"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lltextViewRazSE).getVisibility());
        assertEquals(9, Touch.prefs().getInt("sumMaxA", -1));
        assertEquals(1, Touch.prefs().getInt("razOnOff", -1));
    }

    @Test
    public void theRangeButtonsOpenTheDetailScreens()
    {
        SettingElementaryActivity activity = open();
        tap(activity, R.id.butSumSetOnlySE);
        assertEquals(SetttingFullElementarySum.class.getName(), Touch.nextStarted(activity));
        tap(activity, R.id.butRazSetOnlySE);
        assertEquals(SetttingFullElementaryRaz.class.getName(), Touch.nextStarted(activity));
        // x and : stay off in this version, so their buttons are hidden; pressed anyway, they open too.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.butUmnSetOnlySE).getVisibility());
        tap(activity, R.id.butUmnSetOnlySE);
        assertEquals(SetttingFullElementaryUmn.class.getName(), Touch.nextStarted(activity));
        tap(activity, R.id.butDelSetOnlySE);
        assertEquals(SetttingFullElementaryDel.class.getName(), Touch.nextStarted(activity));
    }

    @Test
    public void readyMakesElementaryDrawFromTheNewSettings()
    {
        Touch.prefs().edit().putInt("razOnOff", 0).commit();
        SettingElementaryActivity activity = open();
        // With razOnOff at 0, Elementary's first example is a sum.
        assertEquals("+", elementary.get().operator);
        tap(activity, R.id.butSumSE);
        tap(activity, R.id.butRazSE);
        // After plus is turned off and minus on, ready closes the settings.
        tap(activity, R.id.butReadySE);
        assertTrue(activity.isFinishing());
        settings.pause().stop().destroy();
        // Elementary is restarted only after the settings are destroyed, and on resume it shows a
        // difference of its current operands.
        elementary.restart().resume();
        ElementaryActivity example = elementary.get();
        assertEquals(example.operandA + " - " + example.operandB + " = ?", ElementaryActivityTest.text(example, R.id.butResEA));
        elementary.pause();
        // After the redraw, restartaftersettingEA is expected to be stored as 0 once Elementary
        // pauses.
        assertEquals(0, Touch.prefs().getInt("restartaftersettingEA", -1));
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void timesAndDivideShowTheFullVersionToast()
    {
        SettingElementaryActivity activity = open();
        // Times and divide are locked: each tap only shows the full-version toast, two toasts in
        // all, and both switches are still stored as 0 after the pause.
        tap(activity, R.id.butUmnSE);
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.butDelSE);
        assertEquals(2, ShadowToast.shownToastCount());
        settings.pause();
        assertEquals(0, Touch.prefs().getInt("umnOnOff", -1));
        assertEquals(0, Touch.prefs().getInt("delOnOff", -1));
    }
}
