/*
 * Robolectric tests of the language screen SetLocal, opened from the flag image on MainActivity,
 * which is paused and stopped before SetLocal is built from the intent it started. One test taps a
 * flag and checks that the other flags hide and that the screen finishes after a delay. It also
 * checks that the language and voice are stored and that MainActivity then shows its labels in
 * that language. The other leaves without a choice and checks both settings stay as stored.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SetLocalTest
{
    /** MainActivity's flag opens the language screen, MainActivity pausing as the system does. */
    private static ActivityController<SetLocal> openFrom(ActivityController<MainActivity> main)
    {
        Touch.tap(main.get(), R.id.imageViewMA);
        main.pause().stop();
        return Robolectric.buildActivity(SetLocal.class, shadowOf(main.get()).getNextStartedActivity()).setup();
    }

    @Test
    public void aFlagStoresLanguageAndVoiceFadesTheOthersAndCloses()
    {
        Touch.prefs().edit().putInt("startCount", 5).putInt("animationMode", 1).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SetLocal> local = openFrom(main);
        SetLocal activity = local.get();
        Touch.tap(activity, R.id.imageViewUkrSL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewUkrSL).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageViewRusSL).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageViewFinSL).getVisibility());
        // Two seconds on the looper's clock run the delayed finish that follows a choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(activity.isFinishing());
        local.pause();
        assertEquals("UKR", Touch.prefs().getString("localised", ""));
        // The Ukrainian flag stores UKR and voice 4.
        assertEquals(4, Touch.prefs().getInt("whosTalking", -1));
        main.restart().resume();
        // On resuming, MainActivity labels its settings button in Ukrainian.
        assertEquals("НАЛАШТУВАННЯ", ((Button) main.get().findViewById(R.id.butsettingMA)).getText().toString());
    }

    @Test
    public void leavingWithoutAChoiceKeepsLanguageAndVoice()
    {
        Touch.prefs().edit().putInt("startCount", 5).putString("localised", "GER").putInt("whosTalking", 6).commit();
        ActivityController<SetLocal> local = openFrom(Robolectric.buildActivity(MainActivity.class).setup());
        // Going back without tapping a flag writes nothing, so GER and voice 6 remain.
        local.get().onBackPressed();
        local.pause();
        assertEquals("GER", Touch.prefs().getString("localised", ""));
        assertEquals(6, Touch.prefs().getInt("whosTalking", -1));
    }
}
