/*
 * Robolectric tests of the general settings screen SettingGeneral, opened as a user opens it from
 * MainActivity's settings button. open() builds MainActivity, taps that button, pauses and stops
 * it, and builds SettingGeneral from the intent MainActivity started. imageOf() identifies an icon
 * by the resource its drawable was created from. Every test commits its preferences before calling
 * open(), so the screen is built with those values already in place.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingGeneralTest
{
    /** Opens the settings from MainActivity's menu, MainActivity pausing as the system does. */
    private static ActivityController<SettingGeneral> open()
    {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Touch.tap(main.get(), R.id.butsettingMA);
        main.pause().stop();
        // Building SettingGeneral from the started intent gives it whatever extras MainActivity
        // put there.
        return Robolectric.buildActivity(SettingGeneral.class, shadowOf(main.get()).getNextStartedActivity()).setup();
    }

    private static int imageOf(SettingGeneral activity, int id)
    {
        // Reads the drawable resource id through Robolectric's shadow, so R.drawable ids can be
        // compared directly.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void togglesChangeIconsAndStoredValues()
    {
        // Each mode is preset so one tap flips it: sound goes from 1 to 0, and voice and animation
        // from 0 to 1.
        Touch.prefs().edit().putInt("startCount", 5).putInt("soundMode", 1).putInt("voiceMode", 0).putInt("animationMode", 0).commit();
        ActivityController<SettingGeneral> settings = open();
        SettingGeneral activity = settings.get();
        Touch.tap(activity, R.id.butSoundSG);
        Touch.tap(activity, R.id.butVoiceSG);
        Touch.tap(activity, R.id.butAnimationSG);
        assertEquals(R.drawable.soundoff, imageOf(activity, R.id.imageViewSoundSG));
        assertEquals(R.drawable.voiceon, imageOf(activity, R.id.imageViewVoiceSG));
        assertEquals(R.drawable.animon, imageOf(activity, R.id.imageViewAnimationSG));
        // Turning the voice on makes the choose-voice button visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.butChooseVoiceSG).getVisibility());
        Touch.tap(activity, R.id.butReadySG);
        assertTrue(activity.isFinishing());
        // The stored modes are read only after the pause.
        settings.pause();
        assertEquals(0, Touch.prefs().getInt("soundMode", -1));
        assertEquals(1, Touch.prefs().getInt("voiceMode", -1));
        assertEquals(1, Touch.prefs().getInt("animationMode", -1));
    }

    @Test
    public void buttonsOpenNamesLanguageAndVoice()
    {
        // With voiceMode at 1, the choose-voice button is shown and can be tapped.
        Touch.prefs().edit().putInt("voiceMode", 1).commit();
        SettingGeneral activity = open().get();
        Touch.tap(activity, R.id.butNamesSG);
        assertEquals(SelectName.class.getName(), Touch.nextStarted(activity));
        Touch.tap(activity, R.id.butLocaleSG);
        assertEquals(SetLocal.class.getName(), Touch.nextStarted(activity));
        Touch.tap(activity, R.id.butChooseVoiceSG);
        assertEquals(ChooseVoiceActivity.class.getName(), Touch.nextStarted(activity));
    }

    @Test
    public void showsNameFlagAndVoice()
    {
        // For these stored values the screen is expected to show the player's name, a German label
        // and flag, and a voice named GRETA (GER).
        Touch.prefs().edit().putInt("startCount", 5).putString("localised", "GER").putString("playernamenow", "Masha")
                .putInt("voiceMode", 1).putInt("whosTalking", 6).commit();
        SettingGeneral activity = open().get();
        assertEquals("Name: Masha", ((Button) activity.findViewById(R.id.butNamesSG)).getText().toString());
        assertEquals("SPRACHE", ((Button) activity.findViewById(R.id.butLocaleSG)).getText().toString());
        assertEquals(R.drawable.flaggerround, imageOf(activity, R.id.imageViewRoundSG));
        assertEquals("GRETA (GER)", ((Button) activity.findViewById(R.id.butChooseVoiceSG)).getText().toString());
        View picture = activity.findViewById(R.id.llPicSG);
        // The llPicSG layout's background, not an ImageView, shows the voice's picture.
        assertEquals(R.drawable.voiceugerw, Touch.resourceOf(picture));
    }
}
