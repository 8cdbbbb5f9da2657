/*
 * Checks the help screen under Robolectric. Each test writes a task number and a language code
 * into the "AllDataBank" preferences, starts the screen, and then reads its text or taps it. The
 * stored values must be committed before the activity is set up, because the help text is asserted
 * straight after setup.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpSovetTest
{
    /** Opens the help as after a caller's onPause stored its task number and the language. */
    private static HelpSovet open(int task, String language)
    {
        // commit() writes synchronously, unlike apply(), so both values are in place before the
        // activity is built on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("AllDataBank", Context.MODE_PRIVATE).edit()
                .putInt("helpFromMA", task).putString("localised", language).commit();
        return Robolectric.setupActivity(HelpSovet.class);
    }

    @Test
    public void showsTheCallersHelpInTheStoredLanguage()
    {
        HelpSovet activity = open(4, "FRN");
        assertEquals("Mets en place un point d'interrogation à la valeur correcte.",
                ((TextView) activity.findViewById(R.id.textViewHelpHS)).getText().toString());
    }

    @Test
    public void aTapOnTheHelpClosesIt()
    {
        HelpSovet activity = open(4, "ENG");
        Touch.tap(activity, R.id.linearLayoutHS);
        // The click is posted to the main looper on release, so the looper is drained before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
