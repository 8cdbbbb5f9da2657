package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.IntSupplier;

/** Test helpers for the table drills: reaching one from the menu, its keys and cells by name. */
final class TableDrills
{
    static final String FULL_VERSION = "This Action awaits you in\nthe full version of the program.";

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
}
