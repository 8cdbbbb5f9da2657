/*
 * Checks the start menu. It covers the language read from stored preferences and the background
 * image and snow chosen from today's date. It also covers the splash, the menu buttons, the exit
 * confirmation, the rating prompt on the fortieth start and the language picked on the very first
 * run. Preferences are seeded before the activity starts, and posted clicks are run by draining
 * the main looper.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static MainActivity start()
    {
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void showsTheMenuInTheStoredLanguage()
    {
        // The language is stored beforehand, so the menu uses Russian rather than the device
        // locale.
        Touch.prefs().edit().putString("localised", "RUS").putInt("startCount", 5).commit();
        MainActivity activity = start();
        assertEquals("МАТЕМАТИКА", ((Button) activity.findViewById(R.id.butmathMA)).getText().toString());
        assertEquals("ВЫХОД", ((Button) activity.findViewById(R.id.butexitMA)).getText().toString());
        ImageView flag = activity.findViewById(R.id.imageViewMA);
        // getCreatedFromResId tells which drawable resource the flag image was loaded from.
        assertEquals(R.drawable.flagrusround, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backgroundsFollowTheSeason()
    {
        MainActivity activity = start();
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Expected top backgrounds by season: December to February, March to May, June to August,
        // and September to November.
        List<Integer> tops;
        if (month == 12 || month <= 2)
            tops = Arrays.asList(R.drawable.fonmainwinter11, R.drawable.fonmainwinter12,
                    R.drawable.fonmainnewyear11, R.drawable.fonmainnewyear12);
        else if (month <= 5)
            tops = Arrays.asList(R.drawable.fonmainsummer1, R.drawable.fonmainspring11);
        else if (month <= 8)
            tops = Arrays.asList(R.drawable.fonmainsummer1, R.drawable.fonmainsummer2,
                    R.drawable.fonmainsept11, R.drawable.fonmainsept12);
        else
            tops = Arrays.asList(R.drawable.fonmainautumn11, R.drawable.fonmainautumn12,
                    R.drawable.fonmainsept11, R.drawable.fonmainsept12);
        // From 6 to 9 March the expected image is on frameLayout2MA rather than the top layout.
        if (month == 3 && day > 5 && day < 10)
            assertEquals(R.drawable.fonmainspring8, Touch.resourceOf(activity.findViewById(R.id.frameLayout2MA)));
        else
            assertTrue(tops.contains(Touch.resourceOf(activity.findViewById(R.id.linearLayout1MA))));
        // Snow falls only in winter.
        boolean winter = month == 12 || month <= 2;
        // The first flake view has an animation in winter and none otherwise.
        assertEquals(winter, activity.findViewById(R.id.butDownMA1).getAnimation() != null);
    }

    @Test
    public void aTapHidesTheSplash()
    {
        MainActivity activity = start();
        View splash = activity.findViewById(R.id.relativZastavka);
        assertEquals(View.VISIBLE, splash.getVisibility());
        Touch.tap(splash);
        // 1600 ms of looper time lets the splash's delayed hiding run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.INVISIBLE, splash.getVisibility());
    }

    @Test
    public void menuButtonsOpenTheirScreens()
    {
        MainActivity activity = start();
        // Each button is checked against the next intent the activity started.
        Touch.tap(activity, R.id.butmathMA);
        assertEquals(MathActivity.class.getName(), Touch.nextStarted(activity));
        Touch.tap(activity, R.id.butsettingMA);
        assertEquals(SettingGeneral.class.getName(), Touch.nextStarted(activity));
        Touch.tap(activity, R.id.buttonDevelopMA);
        assertEquals(ProVersion.class.getName(), Touch.nextStarted(activity));
        Touch.tap(activity, R.id.imageViewMA);
        assertEquals(SetLocal.class.getName(), Touch.nextStarted(activity));
    }

    @Test
    public void exitButtonAndBackAskBeforeFinishing()
    {
        Touch.prefs().edit().putString("localised", "RUS").putInt("startCount", 5).commit();
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ПРИХОДИ ЕЩЁ!\nПОИГРАЕМ И ПОСЧИТАЕМ!", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).getMessage().toString().isEmpty());
        // Negative keeps the menu open; the positive button on the exit dialog finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        Touch.tap(activity, R.id.butexitMA);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFortiethStartAsksForARating()
    {
        // 39 starts are stored, so this launch is the fortieth.
        Touch.prefs().edit().putInt("startCount", 39).commit();
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Attention!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store page for the app's package through a market URI.
        assertEquals("market://details?id=ru.alvilix.firstclassliteversion", store.getData().toString());
    }

    @Test
    @Config(qualifiers = "uk")
    public void theFirstRunFollowsTheDeviceLocale()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("НАЛАШТУВАННЯ", ((Button) controller.get().findViewById(R.id.butsettingMA)).getText().toString());
        controller.pause();
        assertEquals("UKR", Touch.prefs().getString("localised", ""));
        // On pause the first run stores "UKR" and 4 under "whosTalking".
        assertEquals(4, Touch.prefs().getInt("whosTalking", -1));
    }
}
