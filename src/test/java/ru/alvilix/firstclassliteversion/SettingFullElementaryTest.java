/*
 * Robolectric tests for the four range screens behind the Elementary settings. A screen is reached
 * by open(), which walks from Math to Elementary to the settings to the given range button and
 * keeps all three controllers in fields. back() closes the screen and resumes the settings, and
 * ready() closes the settings and resumes Elementary with a seeded Random. These helpers must run
 * in that order because each one uses the controllers the previous one left. A variant is checked
 * in two ways: by the range text the settings then show, and by whether an example Elementary
 * draws lies within those ranges.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** The range screens SetttingFullElementarySum, Raz, Umn and Del. */
@RunWith(RobolectricTestRunner.class)
public class SettingFullElementaryTest
{
    ActivityController<ElementaryActivity> elementary;
    ActivityController<SettingElementaryActivity> settings;
    /**
     * A wildcard type, because open() can start any of the four screen classes.
     */
    ActivityController<? extends Activity> screen;

    @Before
    public void mediaIsThere()
    {
        // Every data source reports a 100 ms track with no preparation delay, so activities that
        // play sounds under ShadowMediaPlayer find media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * MainActivity -> Math -> Elementary -> settings -> the given range button. The x and : range
     * buttons are hidden in this version; pressed anyway, they open their screens.
     */
    private <T extends Activity> T open(int button, Class<T> type)
    {
        elementary = ElementaryActivityTest.open().setup();
        Touch.tap(elementary.get(), R.id.butMathSettingEA);
        elementary.pause().stop();
        settings = ElementaryActivityTest.started(elementary.get(), SettingElementaryActivity.class).setup();
        // The range button is tapped through SettingElementaryTest.tap so the looper is idled
        // before the started screen is built.
        SettingElementaryTest.tap(settings.get(), button);
        // The settings are paused and stopped before the screen is built, so back() can restart
        // them.
        settings.pause().stop();
        ActivityController<T> started = ElementaryActivityTest.started(settings.get(), type).setup();
        // The typed controller is also kept in the wildcard field so back() can drive its
        // lifecycle.
        screen = started;
        return started.get();
    }

    /** Taps the screen's back button and returns to the settings. */
    private SettingElementaryActivity back(int button)
    {
        Touch.tap(screen.get(), button);
        // The back button must finish the screen before the screen is destroyed and the settings
        // resume.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        settings.restart().resume();
        return settings.get();
    }

    /** Taps ready on the settings and returns to Elementary, which draws its next example. */
    private ElementaryActivity ready()
    {
        SettingElementaryTest.tap(settings.get(), R.id.butReadySE);
        settings.pause().stop().destroy();
        // The seed is set before restart so the example drawn on resume is the same on every run.
        elementary.get().random = new Random(3);
        elementary.restart().resume();
        return elementary.get();
    }

    private static boolean checked(View check)
    {
        // Checkmarks come in two forms. A ColorDrawable background counts as checked when its
        // color is not 0, so a transparent 0 means unchecked; any other background counts as
        // checked only if it is the checksmall drawable.
        if (check.getBackground() instanceof ColorDrawable)
            return ((ColorDrawable) check.getBackground()).getColor() != 0;
        return Touch.resourceOf(check) == R.drawable.checksmall;
    }

    @Test
    public void aSumVariantSetsTheRangesElementaryDrawsFrom()
    {
        // With minus off, Elementary can draw only a sum, which the operator assertion relies on.
        Touch.prefs().edit().putInt("razOnOff", 0).commit();
        SetttingFullElementarySum sum = open(R.id.butSumSetOnlySE, SetttingFullElementarySum.class);
        // Variant 2 is the one checked on first opening.
        assertTrue(checked(sum.checkButton2));
        // Choosing variant 3 checks it and unchecks the previous choice.
        Touch.tap(sum, R.id.buttonVarSFES3);
        assertTrue(checked(sum.checkButton3));
        assertFalse(checked(sum.checkButton2));
        assertEquals("1..10 + 1..10 = 10..20", SettingElementaryTest.cells(back(R.id.butBackSFES), "Sum"));
        ElementaryActivity example = ready();
        int a = example.operandA, b = example.operandB;
        assertEquals("+", example.operator);
        // Every bound of variant 3 is tested; for example a = 4 and b = 7 pass because 4 + 7 = 11
        // lies in 10..20.
        assertTrue(a >= 1 && a <= 10 && b >= 1 && b <= 10 && a + b >= 10 && a + b <= 20);
    }

    @Test
    public void sumPlusAndMinusSetVariantOne()
    {
        SetttingFullElementarySum sum = open(R.id.butSumSetOnlySE, SetttingFullElementarySum.class);
        Touch.tap(sum, R.id.butTestOneBigSFES);
        Touch.tap(sum, R.id.butTestOneBigSFES);
        Touch.tap(sum, R.id.butTestOneSmallSFES);
        // Up, up, down leaves the value at 2, and the value button's drawable follows the number.
        assertEquals("2", sum.variableButton.getText().toString());
        assertEquals(R.drawable.cnum2, Touch.resourceOf(sum.variableButton));
        // Variant 1's label is rebuilt from the value: 1 + 2 .. 9 + 2 gives 3..11, and the change
        // also checks variant 1.
        assertEquals("1..9 + 2 = 3..11", sum.varButton1.getText().toString());
        assertTrue(checked(sum.checkButton1));
        Touch.tap(sum, R.id.butTestOneSmallSFES);
        Touch.tap(sum, R.id.butTestOneSmallSFES);
        // Two downs from 2 stop at 1, not 0.
        assertEquals("1", sum.variableButton.getText().toString());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void lockedSumVariantsShowTheFullVersionToast()
    {
        SetttingFullElementarySum sum = open(R.id.butSumSetOnlySE, SetttingFullElementarySum.class);
        Touch.tap(sum, R.id.buttonVarSFES7);
        // Variant 7 is locked: the tap shows the toast and the selection stays on variant 2.
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
        assertTrue(checked(sum.checkButton2));
        assertFalse(checked(sum.checkButton7));
    }

    @Test
    public void aRazVariantSetsTheRangesElementaryDrawsFrom()
    {
        // With plus off, Elementary can draw only a difference.
        Touch.prefs().edit().putInt("sumOnOff", 0).commit();
        SetttingFullElementaryRaz raz = open(R.id.butRazSetOnlySE, SetttingFullElementaryRaz.class);
        Touch.tap(raz, R.id.buttonVarSFER4);
        assertTrue(checked(raz.check4Button));
        assertFalse(checked(raz.check2Button));
        assertEquals("10..20 - 0..20 = 1..10", SettingElementaryTest.cells(back(R.id.butBackSFER), "Raz"));
        ElementaryActivity example = ready();
        int a = example.operandA, b = example.operandB;
        assertEquals("-", example.operator);
        // Every bound of variant 4 is tested; for example a = 15 and b = 8 pass because 15 - 8 = 7
        // lies in 1..10.
        assertTrue(a >= 10 && a <= 20 && b >= 0 && b <= 20 && a - b >= 1 && a - b <= 10);
    }

    @Test
    public void razPlusAndMinusSetVariantOne()
    {
        SetttingFullElementaryRaz raz = open(R.id.butRazSetOnlySE, SetttingFullElementaryRaz.class);
        Touch.tap(raz, R.id.butTestOneBigSFER);
        assertEquals("2", raz.variableButton.getText().toString());
        assertEquals(R.drawable.cnum2, Touch.resourceOf(raz.variableButton));
        // One up gives 2, and the label becomes 2..12 - 2 = 0..10, i.e. 2 - 2 .. 12 - 2.
        assertEquals("2..12 - 2 = 0..10", raz.var1Button.getText().toString());
        assertTrue(checked(raz.check1Button));
        Touch.tap(raz, R.id.butTestOneSmallSFER);
        Touch.tap(raz, R.id.butTestOneSmallSFER);
        // Two downs from 2 stop at 1.
        assertEquals("1", raz.variableButton.getText().toString());
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void lockedRazVariantsShowTheFullVersionToast()
    {
        SetttingFullElementaryRaz raz = open(R.id.butRazSetOnlySE, SetttingFullElementaryRaz.class);
        // Variant 9 is locked; the check stays on variant 2.
        Touch.tap(raz, R.id.buttonVarSFER9);
        assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
        assertTrue(checked(raz.check2Button));
        assertFalse(checked(raz.check9Button));
    }

    @Test
    public void anUmnVariantSetsTheStoredRanges()
    {
        SetttingFullElementaryUmn umn = open(R.id.butUmnSetOnlySE, SetttingFullElementaryUmn.class);
        Touch.tap(umn, R.id.buttonVarSFEU4);
        assertTrue(checked(umn.checkButton4));
        assertFalse(checked(umn.checkButton3));
        // Multiplication is never drawn in this version, so only the stored ranges shown by the
        // settings are checked here.
        assertEquals("10..50 * 1..9 = 10..100", SettingElementaryTest.cells(back(R.id.butBackSFEU), "Umn"));
    }

    @Test
    public void umnPlusAndMinusSetVariantOne()
    {
        SetttingFullElementaryUmn umn = open(R.id.butUmnSetOnlySE, SetttingFullElementaryUmn.class);
        Touch.tap(umn, R.id.butTestOneBigSFEU);
        Touch.tap(umn, R.id.butTestOneBigSFEU);
        Touch.tap(umn, R.id.butTestOneSmallSFEU);
        assertEquals("2", umn.variableLabel.getText().toString());
        // Up, up, down gives 2; the label 1..10 * 2 = 2..20 runs from 1 × 2 to 10 × 2.
        assertEquals("1..10 * 2 = 2..20", umn.variantButton1.getText().toString());
        assertTrue(checked(umn.checkButton1));
    }

    @Test
    public void anUmnVariantWithoutRangesKeepsTheStoredResultFloor()
    {
        // a variant with no ranges of its own (6..8), chosen on an earlier visit
        Touch.prefs().edit().putInt("variantSelectedSFEU", 6).commit();
        open(R.id.butUmnSetOnlySE, SetttingFullElementaryUmn.class);
        assertEquals("2..9 * 2..9 = 4..81", SettingElementaryTest.cells(back(R.id.butBackSFEU), "Umn"));
        // Leaving the screen stores a result floor of 4, matching 2 × 2 at the bottom of the range
        // text.
        assertEquals(4, Touch.prefs().getInt("umnMinRes", -1));
    }

    @Test
    public void aDelVariantSetsTheStoredRanges()
    {
        SetttingFullElementaryDel del = open(R.id.butDelSetOnlySE, SetttingFullElementaryDel.class);
        Touch.tap(del, R.id.buttonVarSFED4);
        assertTrue(checked(del.buttonCheck4));
        assertFalse(checked(del.buttonCheck3));
        // Variant 4's ranges are read back as the Del row of the settings.
        assertEquals("20..100 : 2..9 = 10..50", SettingElementaryTest.cells(back(R.id.butBackSFED), "Del"));
    }

    @Test
    public void delPlusAndMinusSetVariantOne()
    {
        SetttingFullElementaryDel del = open(R.id.butDelSetOnlySE, SetttingFullElementaryDel.class);
        Touch.tap(del, R.id.butTestOneBigSFED);
        Touch.tap(del, R.id.butTestOneBigSFED);
        assertEquals("3", del.buttonVariable.getText().toString());
        // Two ups give 3; the label 3..30 : 3 = 1..10 pairs each dividend with its quotient, for
        // example 30 : 3 = 10.
        assertEquals("3..30 : 3 = 1..10", del.buttonVar1.getText().toString());
        assertTrue(checked(del.buttonCheck1));
        Touch.tap(del, R.id.butTestOneSmallSFED);
        Touch.tap(del, R.id.butTestOneSmallSFED);
        // Two downs from 3 stop at 2.
        assertEquals("2", del.buttonVariable.getText().toString());
    }
}
