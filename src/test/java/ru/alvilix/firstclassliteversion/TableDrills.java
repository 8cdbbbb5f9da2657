package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.alvilix.firstclassliteversion.Touch.prefs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.IntSupplier;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

/** Test helpers for the table drills: reaching one from the menu, its keys and cells by name. */
final class TableDrills
{
    private TableDrills() {}

    /** MainActivity, Math, then the task button, as a finger goes; returns the drill set up. */
    static <T extends Activity> ActivityController<T> open(int task, Class<T> type)
    {
        MathActivity math = MathActivityTest.openMath();
        Touch.tap(math, task);
        Intent intent = shadowOf(math).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void idle(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static View named(Activity activity, String name)
    {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** Types the number on the drill's keypad (butNum<tag><digit>). */
    static void type(Activity activity, String tag, int value)
    {
        for (char digit : String.valueOf(value).toCharArray())
            Touch.tap(named(activity, "butNum" + tag + digit));
    }

    /** Types the number, then presses OK. */
    static void answer(Activity activity, String tag, int value)
    {
        type(activity, tag, value);
        Touch.tap(named(activity, "butReady" + tag));
    }

    /**
     * From a started round: a wrong 0, Clear, OK; then 0, Restart, Start, OK. Neither OK may judge
     * the 0, so the bars stay green.
     */
    static void assertOkIgnoresClearedAndRestartedInput(Activity activity, String tag)
    {
        View bar = named(activity, "twColor" + tag + "1");
        type(activity, tag, 0);
        Touch.tap(named(activity, "butClear" + tag));
        Touch.tap(named(activity, "butReady" + tag));
        assertEquals(Color.GREEN, ((ColorDrawable) bar.getBackground()).getColor());
        type(activity, tag, 0);
        Touch.tap(named(activity, "butOnceMore" + tag));
        Touch.tap(named(activity, "butStart" + tag));
        Touch.tap(named(activity, "butReady" + tag));
        assertEquals(Color.GREEN, ((ColorDrawable) bar.getBackground()).getColor());
    }

    /** Answers every question right until the round ends and Start shows again. */
    static void solveAll(Activity activity, String tag, IntSupplier rightAnswer)
    {
        View start = named(activity, "butStart" + tag);
        for (int i = 0; i < 100 && start.getVisibility() != View.VISIBLE; i++)
            answer(activity, tag, rightAnswer.getAsInt());
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    /** The columns whose cell in the given row is visible, e.g. "234". */
    static String columns(Activity activity, String tag, int row)
    {
        StringBuilder visible = new StringBuilder();
        for (int col = 1; col < 10; col++) {
            View cell = named(activity, "but" + tag + row + col);
            if (cell != null && cell.getVisibility() == View.VISIBLE) visible.append(col);
        }
        return visible.toString();
    }

    private static String text(Activity activity, String name)
    {
        return ((Button) named(activity, name)).getText().toString();
    }

    /** With ANNA's 20.5 s as the table's record, BOB's clock and the bar count from Start, and from zero again after Once more. */
    static void assertClockRunsAgainstTheBestTime(Supplier<? extends Activity> open, String tag, int table)
    {
        prefs().edit().putFloat("timeRecord" + tag + "[" + table + "]", 20.5f)
                .putString("nameRecord" + tag + "[" + table + "]", "ANNA").putString("playernamenow", "BOB").commit();
        Activity drill = open.get();
        assertEquals("ANNA\n0:20.5  s", text(drill, "butScore2" + tag));
        Touch.tap(named(drill, "butStart" + tag));
        idle(3050);
        assertEquals("BOB\n0:03  s", text(drill, "butScore" + tag));
        ProgressBar bar = (ProgressBar) named(drill, "progressBar" + tag);
        assertEquals(200, bar.getMax());
        assertEquals(170, bar.getProgress());
        // Once more starts the clock again from zero.
        Touch.tap(named(drill, "butOnceMore" + tag));
        assertEquals("BOB\n0:00  s", text(drill, "butScore" + tag));
    }

    /** Against ANNA's 5 s, a 6 s round keeps her record and a 4 s round gives BOB a new one. */
    static <T extends Activity> void assertOnlyAFasterRoundSetsANewRecord(Supplier<T> open, String tag, int table, ToIntFunction<T> rightAnswer)
    {
        String time = "timeRecord" + tag + "[" + table + "]", name = "nameRecord" + tag + "[" + table + "]";
        prefs().edit().putFloat(time, 5f).putString(name, "ANNA").putString("playernamenow", "BOB").commit();
        T drill = open.get();
        Touch.tap(named(drill, "butStart" + tag));
        idle(6050);
        solveAll(drill, tag, () -> rightAnswer.applyAsInt(drill));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("ANNA", prefs().getString(name, ""));

        Touch.tap(named(drill, "butStart" + tag));
        idle(4050);
        solveAll(drill, tag, () -> rightAnswer.applyAsInt(drill));
        assertEquals("NEW RECORD!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(4f, prefs().getFloat(time, 0), 0.01f);
        assertEquals("BOB", prefs().getString(name, ""));
    }

    /**
     * Headers 6-9 offer the full version; each once-more button does so on the tap after its
     * last free range, and the range goes back to its first table.
     */
    static void assertLockedHeadersAndTheRangeWrapOfferTheFullVersion(Activity drill, String tag, int freeTaps, int firstTable)
    {
        for (int header = 6; header < 10; header++) {
            ShadowToast.reset();
            Touch.tap(named(drill, "but" + tag + "0" + header));
            assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
        }
        for (String again : new String[] {"butAgain" + tag, "butAgain2" + tag}) {
            ShadowToast.reset();
            for (int i = 0; i < freeTaps; i++)
                Touch.tap(named(drill, again));
            assertEquals(0, ShadowToast.shownToastCount());
            Touch.tap(named(drill, again));
            assertEquals(ShadowTextToast.FULL_VERSION, ShadowToast.getTextOfLatestToast());
            assertEquals(String.valueOf(firstTable), columns(drill, tag, firstTable));
        }
    }
}
