/*
 * Robolectric tests of the Answer screen, reached through ElementaryActivity so that Answer is
 * built from the intent that screen really started. answerOn types a right or wrong result, lets
 * the exercise pause and stop, then builds Answer and swaps in Randoms that return a fixed index
 * before onCreate runs. Because of this, the drawn picture and phrase are known in advance. The
 * @Before hook gives every MediaPlayer source media info, so the voice clips can be created. The
 * tests check the phrase, picture, background, spoken clip and closing on a tap.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class AnswerTest
{
    /** Draws always give this index, so picture and phrase are known. */
    private static Random always(int index)
    {
        // Overrides only nextInt and ignores bound, so the chosen index must be valid for every
        // draw Answer makes with it.
        return new Random() {
            @Override
            public int nextInt(int bound)
            {
                return index;
            }
        };
    }

    @Before
    public void mediaIsThere()
    {
        // MediaInfo(100, 0) reports a 100 ms clip with no preparation delay, so MediaPlayer.create
        // succeeds for any clip under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Answers on ElementaryActivity (reached from MainActivity) and opens Answer as it starts it. */
    private static Answer answerOn(ActivityController<ElementaryActivity> elementary, boolean right, int index)
    {
        ElementaryActivity activity = elementary.get();
        // Adding 1 to expectedResult makes the answer surely wrong; adding 0 keeps it right.
        ElementaryActivityTest.answer(activity, activity.expectedResult + (right ? 0 : 1));
        // Pausing and stopping before Answer is built follows the system order, so anything the
        // exercise saves on pause exists when Answer is created.
        elementary.pause().stop();
        ActivityController<Answer> answer = ElementaryActivityTest.started(activity, Answer.class);
        // Set on the built but not yet created instance, because setup() runs onCreate, where the
        // picture and phrase are drawn.
        answer.get().textRandom = always(index);
        answer.get().imageRandom = always(index);
        return answer.setup().get();
    }

    @Test
    public void showsTheRightOrWrongPictureAndPhraseInTheStoredLanguage()
    {
        // The stored language is what selects the German phrases expected below.
        Touch.prefs().edit().putString("localised", "GER").commit();
        ActivityController<ElementaryActivity> elementary = ElementaryActivityTest.open().setup();
        Answer answer = answerOn(elementary, true, 3);
        assertEquals("RICHTIG!", answer.answerText.getText().toString());
        assertEquals(R.drawable.picanswerright3, shadowOf(answer.answerImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.picfonanswerright, Touch.resourceOf(answer.findViewById(R.id.layoutAnswer)));

        // Brings the exercise back to the front as after Answer closed, so the same controller can
        // answer again, this time wrongly with index 5.
        elementary.restart().resume();
        answer = answerOn(elementary, false, 5);
        assertEquals("Langsamer", answer.answerText.getText().toString());
        assertEquals(R.drawable.picanswerwrong5, shadowOf(answer.answerImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.picfonanswerwrong, Touch.resourceOf(answer.findViewById(R.id.layoutAnswer)));
    }

    @Test
    public void withVoiceOnTheChosenVoiceSaysThePhrase()
    {
        // voiceMode 1 turns speech on and whosTalking picks the voice; together with index 6 they
        // decide the clip expected below.
        Touch.prefs().edit().putInt("voiceMode", 1).putInt("whosTalking", 4).commit();
        Answer answer = answerOn(ElementaryActivityTest.open().setup(), true, 6);
        MediaPlayer player = answer.mediaPlayer;
        assertEquals(R.raw.leo16, shadowOf(player).getSourceResId());
        // the framework reports the clip prepared; the screen then starts it
        shadowOf(player).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
    }

    @Test
    public void aTapClosesIt()
    {
        Answer answer = answerOn(ElementaryActivityTest.open().setup(), true, 0);
        Touch.tap(answer, R.id.textViewAnswer);
        // Runs the click that the release posted to the main looper; without it isFinishing is
        // checked too early.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer.isFinishing());
    }
}
