/*
 * Robolectric tests for PlayWookActivity, a number-guessing game in which the player and a kitten
 * take turns. Each guess is followed by a "less", "more" or "right" hint, and the turn passes
 * after timed steps. start sets up the screen, then fixes the hidden number and the kitten's
 * Random with draws, so each kitten move is known in advance. wait advances the main looper's
 * clock, so the 4000 ms turn changes and the kitten's delays run in test time. Scores are read
 * from the buttons and, after pause, from the preferences.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PlayWookActivityTest
{
    /**
     * Ordered so that DIGITS[d] is the key for digit d.
     */
    private static final int[] DIGITS = {R.id.button0TQ, R.id.button1TQ, R.id.button2TQ, R.id.button3TQ,
            R.id.button4TQ, R.id.button5TQ, R.id.button6TQ, R.id.button7TQ, R.id.button8TQ, R.id.button9TQ};

    /** The kitten's draws: the given values in turn, then the top of each range. */
    private static Random draws(final int... values)
    {
        return new Random()
        {
            int next;

            @Override
            public int nextInt(int bound)
            {
                // Only nextInt(int) is scripted: draws(2, 2) returns 2 twice, then nextInt(10)
                // returns 9 on every later call.
                return next < values.length ? values[next++] : bound - 1;
            }
        };
    }

    /** Opens the game with the player to move and the given hidden number. */
    private static ActivityController<PlayWookActivity> start(int secret, Random kitten)
    {
        // The hidden number and the kitten are assigned after setup, so they govern only what the
        // screen does afterwards.
        ActivityController<PlayWookActivity> controller = Robolectric.buildActivity(PlayWookActivity.class).setup();
        controller.get().secretNumber = secret;
        controller.get().random = kitten;
        return controller;
    }

    /** A tap; the screen acts in onClick, which the release posts. */
    private static void tap(PlayWookActivity game, int id)
    {
        Touch.tap(game, id);
        // Runs the click that the finger's release posted, so the effect is visible at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void guess(PlayWookActivity game, int digit)
    {
        tap(game, DIGITS[digit]);
        tap(game, R.id.buttonOkTQ);
    }

    private static void wait(int millis)
    {
        // Runs every post due within the given span of the main looper's clock, which delayed turn
        // changes rely on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String textOf(PlayWookActivity game, int id)
    {
        return ((Button) game.findViewById(id)).getText().toString();
    }

    private static int kitten(PlayWookActivity game)
    {
        // The resource id the kitten image was loaded from, compared with the wook drawables.
        return shadowOf(((ImageView) game.findViewById(R.id.imageViewWoockTQ)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aDigitCancelAndOkFromMath()
    {
        PlayWookActivity game = Touch.fromMath(R.id.butPlayWookMathA, PlayWookActivity.class);
        Button step = game.findViewById(R.id.buttonStepTQ);
        tap(game, R.id.button5TQ);
        assertEquals("5", step.getText().toString());
        assertEquals(R.drawable.cnum5, Touch.resourceOf(step));
        tap(game, R.id.buttonCTQ);
        // Cancel puts back the "..." placeholder.
        assertEquals("...", step.getText().toString());
        // OK without a digit does nothing.
        tap(game, R.id.buttonOkTQ);
        // OK without a digit keeps the OK key on screen and does nothing else.
        assertEquals(View.VISIBLE, game.findViewById(R.id.buttonOkTQ).getVisibility());
        guess(game, 5);
        // A digit that was guessed disappears from the keypad.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.button5TQ).getVisibility());
    }

    @Test
    public void theAnswersTellLessOrMoreAndPassTheTurn()
    {
        PlayWookActivity game = start(5, draws(2, 2)).get();
        guess(game, 7);
        // The hidden number is 5 and 7 is above it.
        assertEquals("HIDDEN NUMBER LESS", textOf(game, R.id.buttonNowTryTQ));
        // 4000 ms pass before the turn goes to the kitten.
        wait(4000);
        assertEquals("KITTY MOVE", textOf(game, R.id.buttonWhoStepTQ));
        // The kitten waits 2002 ms and says 2.
        wait(2002);
        assertEquals("2", textOf(game, R.id.buttonStepTQ));
        assertEquals("HIDDEN NUMBER MORE", textOf(game, R.id.buttonNowTryTQ));
        wait(4000);
        assertEquals("YOU MOVE", textOf(game, R.id.buttonWhoStepTQ));
        // Once the turn is back with the player, the keypad shows again.
        assertEquals(View.VISIBLE, game.findViewById(R.id.button5TQ).getVisibility());
    }

    @Test
    public void theKittenTakesItsTurnAndCanWin()
    {
        PlayWookActivity game = start(9, draws()).get();
        guess(game, 1);
        wait(4000);
        // While it is the kitten's turn, the plain wook image shows.
        assertEquals(R.drawable.wook, kitten(game));
        // The kitten waits 5999 ms and says 9, the top of the range.
        wait(5999);
        assertEquals("RIGHT!", textOf(game, R.id.buttonNowTryTQ));
        wait(4000);
        assertEquals("KITTY WIN!", textOf(game, R.id.buttonNowTryTQ));
        assertEquals("SCORE 0 : 1", textOf(game, R.id.buttonScoreTQ));
        assertEquals(R.drawable.wookwin, kitten(game));
        // The kitten's win is stored under scoreWookTQ.
        assertEquals(1, Touch.prefs().getInt("scoreWookTQ", 0));
    }

    @Test
    public void aRightGuessWinsTheRoundAndTheWinnerStartsTheNext()
    {
        PlayWookActivity game = start(5, draws()).get();
        guess(game, 5);
        assertEquals("RIGHT!", textOf(game, R.id.buttonNowTryTQ));
        wait(4000);
        assertEquals("YOU WIN!", textOf(game, R.id.buttonNowTryTQ));
        assertEquals("SCORE 1 : 0", textOf(game, R.id.buttonScoreTQ));
        assertEquals(R.drawable.wooklosse, kitten(game));
        assertEquals(1, Touch.prefs().getInt("scoreVerTQ", 0));
        wait(4000);
        // The player won, so the next round opens with the player to move.
        assertEquals("GUESS NUMBER", textOf(game, R.id.buttonNowTryTQ));
        assertEquals("YOU MOVE", textOf(game, R.id.buttonWhoStepTQ));
    }

    @Test
    public void theScoreButtonResetsTheScore()
    {
        Touch.prefs().edit().putInt("scoreVerTQ", 3).putInt("scoreWookTQ", 2).commit();
        ActivityController<PlayWookActivity> controller = start(5, draws());
        PlayWookActivity game = controller.get();
        assertEquals("SCORE 3 : 2", textOf(game, R.id.buttonScoreTQ));
        // Tapping the score asks before anything is reset.
        tap(game, R.id.buttonScoreTQ);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("TO RESET THE SCORE?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SCORE 0 : 0", textOf(game, R.id.buttonScoreTQ));
        controller.pause();
        // The reset reaches the preferences, which are read after pause.
        assertEquals(0, Touch.prefs().getInt("scoreVerTQ", -1));
    }

    @Test
    public void helpOpensThisGamesTextAndBackCloses()
    {
        ActivityController<PlayWookActivity> controller = start(5, draws());
        PlayWookActivity game = controller.get();
        tap(game, R.id.buttonHelpTQ);
        assertEquals(HelpSovet.class.getName(), Touch.nextStarted(game));
        controller.pause();
        // Help stores 6 under helpFromMA.
        assertEquals(6, Touch.prefs().getInt("helpFromMA", 0));
        tap(game, R.id.buttonBackTQ);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theKittenOnlyGuessesAboveANumberKnownToBeTooSmall()
    {
        // After the player's 3 the kitten draws 1 and 3, both too small, and says 4.
        PlayWookActivity game = start(5, draws(0, 1, 3, 4)).get();
        guess(game, 3);
        // 4000 ms pass the turn, and the extra 2100 ms let the kitten's answer appear.
        wait(4000 + 2100);
        assertEquals("4", textOf(game, R.id.buttonStepTQ));
        assertEquals("HIDDEN NUMBER MORE", textOf(game, R.id.buttonNowTryTQ));
    }

    @Test
    public void aGuessOutsideTheKnownRangeDoesNotWidenIt()
    {
        // The player's 3 and the kitten's 4 are too small; the player then tries 1. The kitten
        // draws 2, which is known to be too small, and then says 5.
        PlayWookActivity game = start(7, draws(0, 4, 0, 2, 5)).get();
        guess(game, 3);
        wait(4000 + 2100);
        assertEquals("4", textOf(game, R.id.buttonStepTQ));
        // The turn returns to the player before the second guess.
        wait(4000);
        guess(game, 1);
        wait(4000 + 2100);
        assertEquals("5", textOf(game, R.id.buttonStepTQ));
    }
}
