/*
 * Robolectric tests for ProVersion, reached from MainActivity's Full version button in the
 * language stored in the AllDataBank preferences. open writes the preferences first, then sets up
 * MainActivity, taps the button and follows the started activity. Buy and rate are each expected
 * to start an ACTION_VIEW market intent. With activity checking switched on, so that no store app
 * is found, the page must stay as it was.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProVersionTest
{
    /** MainActivity's Full version button, in the given language. */
    private static ProVersion open(String language)
    {
        // Written before MainActivity is created, so the stored language is already in place when
        // it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("AllDataBank", Context.MODE_PRIVATE).edit()
                .putInt("startCount", 5).putString("localised", language).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Touch.tap(main, R.id.buttonDevelopMA);
        return Touch.follow(main, ProVersion.class);
    }

    private static String text(ProVersion activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePageInTheStoredLanguage()
    {
        ProVersion activity = open("GER");
        // With "GER" stored, the buttons and texts appear in German.
        assertEquals("Bei Google Play kaufen", text(activity, R.id.buttonLoadPV));
        assertEquals("Gib der App 5 Sterne.", text(activity, R.id.button5stars));
        assertEquals("- Zwei zusätzliche Schritte in der Aufgabe \"Pyramide\":", text(activity, R.id.textViewLoadPro3));
        assertTrue(text(activity, R.id.textViewLoadPro0).startsWith("Wenn Ihnen"));
    }

    @Test
    public void buyAndRateOpenTheStore()
    {
        ProVersion activity = open("ENG");
        Touch.tap(activity, R.id.buttonLoadPV);
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // Buy points at the full version's market details page.
        assertEquals("market://details?id=ru.example.firstclass", buy.getData().toString());
        // After a successful buy tap, the buy button hides.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonLoadPV).getVisibility());
        Touch.tap(activity, R.id.button5stars);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate points at this app's own package.
        assertEquals("market://details?id=ru.alvilix.firstclassliteversion", rate.getData().toString());
    }

    @Test
    public void backCloses()
    {
        ProVersion activity = open("ENG");
        Touch.tap(activity, R.id.buttonBackPV);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAStoreAppBuyAndRateStayOnThePage()
    {
        ProVersion activity = open("ENG");
        // With activity checking on, Robolectric throws ActivityNotFoundException from
        // startActivity when no activity matches, as happens when no store app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Touch.tap(activity, R.id.buttonLoadPV);
        Touch.tap(activity, R.id.button5stars);
        // The buy button stays visible and the page stays open when the store cannot start.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonLoadPV).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
