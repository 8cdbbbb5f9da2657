/*
 * Robolectric tests of ChooseVoiceActivity, reached as a user would: MainActivity, then its
 * settings, then the voice button. follow() pauses and stops each screen before building the next
 * from its last started intent, as the system does. The SettingGeneral controller is kept in a
 * field, so a test can bring it back after the voice screen closes. The tests cover the check
 * mark, playing a sample clip and storing the chosen voice.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ChooseVoiceActivityTest
{
    /**
     * Kept so readyClosesAndTheVoiceIsStored can restart settings and read the label of its voice
     * button.
     */
    private ActivityController<SettingGeneral> settings;

    /** Starts the screen that the given one started last, the starter pausing as the system does. */
    private static <T extends Activity> ActivityController<T> follow(ActivityController<?> from, Class<T> type)
    {
        from.pause().stop();
        // Builds from the intent the previous screen really started, so any extras it passed are
        // seen.
        return Robolectric.buildActivity(type, shadowOf(from.get()).getNextStartedActivity()).setup();
    }

    /** MainActivity, its settings with the voice on, then the voice button. */
    private ActivityController<ChooseVoiceActivity> open()
    {
        // Voice on and stored voice 0; the first test expects voice 0 to show its check on
        // buttonRusValVOI.
        Touch.prefs().edit().putInt("startCount", 5).putInt("voiceMode", 1).putInt("whosTalking", 0).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Touch.tap(main.get(), R.id.butsettingMA);
        settings = follow(main, SettingGeneral.class);
        Touch.tap(settings.get(), R.id.butChooseVoiceSG);
        return follow(settings, ChooseVoiceActivity.class);
    }

    private static int backgroundOf(Activity activity, int id)
    {
        return Touch.resourceOf(activity.findViewById(id));
    }

    @Test
    public void aSetButtonMovesTheCheckMark()
    {
        ChooseVoiceActivity activity = open().get();
        assertEquals(R.drawable.check, backgroundOf(activity, R.id.buttonRusValVOI));
        Touch.tap(activity, R.id.buttonGerWsetVOI);
        assertEquals(R.drawable.check, backgroundOf(activity, R.id.buttonGerWVOI));
        // Touch.resourceOf gives -1 for the button that lost its check background.
        assertEquals(-1, backgroundOf(activity, R.id.buttonRusValVOI));
    }

    @Test
    public void listenPlaysARandomClipOfTheVoice()
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ChooseVoiceActivity activity = open().get();
        // Always returns the last index, so the clip played is the last one of the chosen voice.
        activity.random = new Random()
        {
            @Override
            public int nextInt(int bound)
            {
                return bound - 1;
            }
        };
        Touch.tap(activity, R.id.buttonUkrMSetVOI);
        Touch.tap(activity, R.id.buttonTestVoiceVOI);
        // Runs the posted start so the player has reached STARTED before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(activity.voicePlayer);
        assertEquals(R.raw.leo14, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void readyClosesAndTheVoiceIsStored()
    {
        ActivityController<ChooseVoiceActivity> voices = open();
        Touch.tap(voices.get(), R.id.buttonSpnWsetVOI);
        // Ready finishes the screen; the chosen voice reaches whosTalking on the pause that
        // follows, stored as 7.
        Touch.tap(voices.get(), R.id.buttonReadyVOI);
        assertTrue(voices.get().isFinishing());
        voices.pause();
        assertEquals(7, Touch.prefs().getInt("whosTalking", -1));
        // Settings is restarted so it shows the chosen voice's name on its button.
        settings.restart().resume();
        assertEquals("Lucia (SPN)", ((Button) settings.get().findViewById(R.id.butChooseVoiceSG)).getText().toString());
    }
}
