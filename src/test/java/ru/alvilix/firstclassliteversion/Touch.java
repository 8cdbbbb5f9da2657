package ru.alvilix.firstclassliteversion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: a finger's tap, following the screen that a tap started, and what a screen stored or shows. */
final class Touch
{
    private Touch() {}

    /** Presses and releases the view as a finger does: ACTION_DOWN, then ACTION_UP. */
    static void tap(View view)
    {
        send(view, MotionEvent.ACTION_DOWN);
        send(view, MotionEvent.ACTION_UP);
    }

    static void tap(Activity activity, int id)
    {
        tap(activity.findViewById(id));
    }

    private static void send(View view, int action)
    {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The class name of the next activity that this one started, or null. */
    static String nextStarted(Activity activity)
    {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Starts the activity that this one started last, as the system would, and returns it. */
    static <T extends Activity> T follow(Activity activity, Class<T> type)
    {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("did not start " + type.getSimpleName() + ": " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a task as a child does: MainActivity, then Math, then the task's button. */
    static <T extends Activity> T fromMath(int taskButton, Class<T> type)
    {
        MathActivity math = MathActivityTest.openMath();
        tap(math, taskButton);
        return follow(math, type);
    }

    /** The app's settings file, where every screen stores its values. */
    static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
    }

    /** The drawable resource that the view's background was made from. */
    static int resourceOf(View view)
    {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
