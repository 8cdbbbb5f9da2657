/*
 * Runs a turn-based number guessing game between the player and a computer-controlled kitten, and
 * keeps the running score in SharedPreferences. Each round, startRound draws a secret number and
 * gives the move to the side recorded in turn. The player picks a digit on a keypad and confirms
 * it with OK; the kitten's move is a CountDownTimer that picks a random number inside bounds
 * narrowed by earlier hints. evaluateGuess shows a hint for four seconds, then either passes the
 * turn or calls endRound, whose timer saves the score and starts the next round. Labels are chosen
 * by switching on the stored language code, and onTouch only swaps pressed images and plays a
 * click.
 */
package ru.alvilix.firstclassliteversion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

/**
 * The activity is the click and touch listener for its own buttons. onTouch only handles the
 * pressed and raised images and the click sound, while onClick holds the game actions, so a change
 * to game behaviour belongs in onClick.
 */
public class PlayWookActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    Button helpButton, backButton,scoreButton, nowTryButton, whoStepButton, stepButton;
    /**
     * The keypad is shown by showPlayerTurn and hidden by the OK handler, so after start-up it is
     * visible only while the player is choosing a digit.
     */
    Button digit0Button,digit1Button,digit2Button,digit3Button,digit4Button,digit5Button,digit6Button,digit7Button,digit8Button,digit9Button,cancelButton,okButton;
    ImageView wookImage;
    TextView titleText;
    SharedPreferences prefs;
    /**
     * turn is 0 for the player and 1 for the kitten. lowerBound and upperBound bracket the secret
     * as lowerBound < secretNumber <= upperBound from startRound onward. guess holds the latest
     * guess from either side and is what evaluateGuess compares.
     */
    int maxNumber,secretNumber,lowerBound,upperBound, playerScore, wookScore, turn, guess, initFlag, helpFlag,soundMode,soundStreamId;
    /**
     * Holds the most recently started countdown. The game moves forward only through timer
     * callbacks, each of which starts the next step, and it pauses without a timer only while
     * waiting for the player's OK.
     */
    CountDownTimer timer;
    Random random = new Random();
    String lastText = "",language;
    SoundPool soundPool;
    int soundId = 1;

    /**
     * Reads language, sound mode and both scores from the "AllDataBank" file. When nothing is
     * stored, language falls back to "ENG", soundMode to 1 (clicks on) and both scores to 0.
     */
    private void loadSettings() {
        prefs = getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
        language = prefs.getString("localised","ENG");
        soundMode = prefs.getInt("soundMode",1);
        playerScore = prefs.getInt("scoreVerTQ",0);
        wookScore = prefs.getInt("scoreWookTQ",0);
    }

    /**
     * Writes both scores and helpFlag under the keys loadSettings reads, apart from the
     * "helpFromMA" key, which nothing here reads. apply() commits asynchronously, so the repeated
     * calls from endRound's timer only queue writes of the same values.
     */
    private void saveSettings() {
        prefs = getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("scoreVerTQ",playerScore);
        ed.putInt("scoreWookTQ",wookScore);
        ed.putInt("helpFromMA",helpFlag);
        ed.apply();
    }

    /**
     * Resets the bounds to the full 0..9 range and draws secretNumber as nextInt(maxNumber) + 1.
     * With maxNumber 9 that gives 1..9, so lowerBound 0 is below the secret and upperBound 9 is
     * not below it. turn is left as endRound found it, so the winner of the last round moves first
     * in the next one.
     */
    private void startRound() {
        wookImage.setImageResource(R.drawable.wookwait);
        lowerBound = 0;
        upperBound = 9;
        secretNumber = random.nextInt(maxNumber) + 1;
        switch (language){
            case "RUS": nowTryButton.setText("УГАДАЙ ЧИСЛО");
                break;
            case "UKR": nowTryButton.setText("ВГАДАЙ ЧИСЛО");
                break;
            case "ENG": nowTryButton.setText("GUESS NUMBER");
                break;
            case "ARB": nowTryButton.setText("تخمين العداد");
                break;
            case "CHI": nowTryButton.setText("猜猜从数");
                break;
            case "SPN": nowTryButton.setText("Adivina un número");
                break;
            case "GER": nowTryButton.setText("Rate mal ein Zahl");
                break;
            case "FRN": nowTryButton.setText("Devinez un nombre");
                break;
            case "FIN": nowTryButton.setText("Arvaa numero");
                break;
            default:
                break;
        }

        // The "..." placeholder is what the OK handler treats as "no digit chosen yet".
        stepButton.setBackgroundResource(R.drawable.cnumquesion);
        stepButton.setText("...");
        // A turn of 0 waits for the player's keypad; any other value starts the kitten's timed
        // move.
        if (turn == 0) showPlayerTurn();
        else showWookTurn();
    }

    /**
     * Prepares the screen for the player's entry and starts no timer. The game waits here until
     * onClick gets OK while a digit is shown.
     */
    private void showPlayerTurn() {
        wookImage.setImageResource(R.drawable.wookwait);
        whoStepButton.setVisibility(View.VISIBLE);
        switch (language){
            case "RUS": whoStepButton.setText("ТВОЙ ХОД");
                break;
            case "UKR": whoStepButton.setText("ТВІЙ ХІД");
                break;
            case "ENG": whoStepButton.setText("YOU MOVE");
                break;
            case "ARB": whoStepButton.setText("العاب");
                break;
            case "CHI": whoStepButton.setText("你的过程");
                break;
            case "SPN": whoStepButton.setText("Tu movimiento");
                break;
            case "GER": whoStepButton.setText("Jetz sind sie Dran");
                break;
            case "FRN": whoStepButton.setText("C'est ton tour.");
                break;
            case "FIN": whoStepButton.setText("Sinun vuorosi");
                break;
            default:
                break;
        }
        switch (language){
            case "RUS": nowTryButton.setText("УГАДАЙ ЧИСЛО");
                break;
            case "UKR": nowTryButton.setText("ВГАДАЙ ЧИСЛО");
                break;
            case "ENG": nowTryButton.setText("GUESS NUMBER");
                break;
            case "ARB": nowTryButton.setText("تخمين العداد");
                break;
            case "CHI": nowTryButton.setText("猜猜从数");
                break;
            case "SPN": nowTryButton.setText("Adivina un número");
                break;
            case "GER": nowTryButton.setText("Rate mal ein Zahl");
                break;
            case "FRN": nowTryButton.setText("Devinez un nombre");
                break;
            case "FIN": nowTryButton.setText("Arvaa numero");
                break;
            default:
                break;
        }
        // Resetting the text forces a fresh digit press this turn. Without it, stepButton would
        // still show the kitten's last digit, guess would still hold it, and OK would accept it.
        stepButton.setBackgroundResource(R.drawable.cnumquesion);
        stepButton.setText("...");


        // Brings back the keypad that the OK handler hid after the previous entry.
        digit0Button.setVisibility(View.VISIBLE);
        digit1Button.setVisibility(View.VISIBLE);
        digit2Button.setVisibility(View.VISIBLE);
        digit3Button.setVisibility(View.VISIBLE);
        digit4Button.setVisibility(View.VISIBLE);
        digit5Button.setVisibility(View.VISIBLE);
        digit6Button.setVisibility(View.VISIBLE);
        digit7Button.setVisibility(View.VISIBLE);
        digit8Button.setVisibility(View.VISIBLE);
        digit9Button.setVisibility(View.VISIBLE);

        cancelButton.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the kitten's move. A timer of random length keeps the turn labels fresh, then picks
     * the guess and hands it to evaluateGuess.
     */
    private void showWookTurn() {
        wookImage.setImageResource(R.drawable.wook);
        whoStepButton.setVisibility(View.VISIBLE);
        switch (language){
            case "RUS": whoStepButton.setText("ХОД КОТЁНКА");
                break;
            case "UKR": whoStepButton.setText("ХІД КОШЕНЯ");
                break;
            case "ENG": whoStepButton.setText("MOVE THE KITTEN");
                break;
            case "ARB": whoStepButton.setText("القطة تالعب");
                break;
            case "CHI": whoStepButton.setText("小猫的过程");
                break;
            case "SPN": whoStepButton.setText("El curso de gatito");
                break;
            case "GER": whoStepButton.setText("Geht Kätzchen");
                break;
            case "FRN": whoStepButton.setText("Cours de chaton");
                break;
            case "FIN": whoStepButton.setText("Progress kissanpentu");
                break;
            default:
                break;
        }

        // nextInt(4000) gives 0..3999, so the wait is 2000..5999 ms. With a 1000 ms interval there
        // are a few ticks before onFinish.
        int millisInFuture = random.nextInt(4000) + 2000;
        timer = new CountDownTimer(millisInFuture,1000) {
            // Each tick redraws the prompt, the scoreboard and the turn label. This replaces the
            // hint text that the previous evaluateGuess left on nowTryButton.
            public void onTick(long millisUntilFinished) {
                switch (language){
                    case "RUS": nowTryButton.setText("УГАДАЙ ЧИСЛО");
                        break;
                    case "UKR": nowTryButton.setText("ВГАДАЙ ЧИСЛО");
                        break;
                    case "ENG": nowTryButton.setText("GUESS NUMBER");
                        break;
                    case "ARB": nowTryButton.setText("تخمين العداد");
                        break;
                    case "CHI": nowTryButton.setText("猜猜从数");
                        break;
                    case "SPN": nowTryButton.setText("Adivina un número");
                        break;
                    case "GER": nowTryButton.setText("Rate mal ein Zahl");
                        break;
                    case "FRN": nowTryButton.setText("Devinez un nombre");
                        break;
                    case "FIN": nowTryButton.setText("Arvaa numero");
                        break;
                    default:
                        break;
                }
                updateScoreboard();
                whoStepButton.setVisibility(View.VISIBLE);
                switch (language){
                    case "RUS": whoStepButton.setText("ХОД КОТЁНКА");
                    break;
                    case "UKR": whoStepButton.setText("ХІД КОШЕНЯ");
                    break;
                    case "ENG": whoStepButton.setText("KITTY MOVE");
                    break;
                    case "ARB": whoStepButton.setText("القطة تالعب");
                    break;
                    case "CHI": whoStepButton.setText("小猫的过程");
                    break;
                    case "SPN": whoStepButton.setText("El curso de gatito");
                    break;
                    case "GER": whoStepButton.setText("Geht Kätzchen");
                    break;
                    case "FRN": whoStepButton.setText("Cours de chaton");
                    break;
                    case "FIN": whoStepButton.setText("Progress kissanpentu");
                    break;
                    default:
                    break;
                }
                stepButton.setBackgroundResource(R.drawable.cnumquesion);
                stepButton.setText("...");
            }

            public void onFinish() {
                wookImage.setImageResource(R.drawable.wookwait);
                whoStepButton.setVisibility(View.INVISIBLE);
                // the kitten picks a number above the known lower bound and not above the upper one
                do {
                    // nextInt(upperBound + 1) gives 0..upperBound, and the loop rejects values up
                    // to lowerBound. Example: lowerBound 3 and upperBound 6 draw from 0..6 and
                    // keep only 4, 5 or 6. Because lowerBound < secretNumber <= upperBound, the
                    // secret itself is always acceptable, so the loop ends with probability one.
                    guess = random.nextInt(upperBound + 1);
                }while(guess <= lowerBound);

                // Shows the chosen digit as both text and image. Here guess is at least 1, because
                // it exceeds lowerBound, which never goes below 0.
                switch(guess){
                    case 0: stepButton.setText("0");stepButton.setBackgroundResource(R.drawable.cnum0);break;
                    case 1: stepButton.setText("1");stepButton.setBackgroundResource(R.drawable.cnum1);break;
                    case 2: stepButton.setText("2");stepButton.setBackgroundResource(R.drawable.cnum2);break;
                    case 3: stepButton.setText("3");stepButton.setBackgroundResource(R.drawable.cnum3);break;
                    case 4: stepButton.setText("4");stepButton.setBackgroundResource(R.drawable.cnum4);break;
                    case 5: stepButton.setText("5");stepButton.setBackgroundResource(R.drawable.cnum5);break;
                    case 6: stepButton.setText("6");stepButton.setBackgroundResource(R.drawable.cnum6);break;
                    case 7: stepButton.setText("7");stepButton.setBackgroundResource(R.drawable.cnum7);break;
                    case 8: stepButton.setText("8");stepButton.setBackgroundResource(R.drawable.cnum8);break;
                    case 9: stepButton.setText("9");stepButton.setBackgroundResource(R.drawable.cnum9);break;

                    default:stepButton.setText("...");stepButton.setBackgroundResource(R.drawable.cnumspace);break;
                }

                // Reuses the evaluation the player's OK goes through. turn is still 1 at this
                // point, so evaluateGuess either credits the kitten or passes the move back.
                evaluateGuess();
            }
        }.start();
    }

    /**
     * Shows a hint for four seconds, then decides what comes next. Guesses from both sides narrow
     * the same bounds, so the kitten also gains from the hints the player receives.
     */
    private void evaluateGuess() {
        timer = new CountDownTimer(4000,1000) {
            public void onTick(long millisUntilFinished) {
                // The hint and bound update run on every tick, but min and max make repeats
                // harmless. A second tick with the same guess leaves the bounds as they are.
                if (guess > secretNumber) {
                    switch (language){
                        case "RUS": nowTryButton.setText("ЗАГАДАННОЕ ЧИСЛО МЕНЬШЕ");
                            break;
                        case "UKR": nowTryButton.setText("ЗАГАДАНЕ ЧИСЛО МЕНЬШЕ");
                            break;
                        case "ENG": nowTryButton.setText("HIDDEN NUMBER LESS");
                            break;
                        case "ARB": nowTryButton.setText("العداد اقل");
                            break;
                        case "CHI": nowTryButton.setText("需要的数字比这个少");
                            break;
                        case "SPN": nowTryButton.setText("El número especificado de menos");
                            break;
                        case "GER": nowTryButton.setText("Die ausgedachte Zahl ist kleiner");
                            break;
                        case "FRN": nowTryButton.setText("Nombre pensée inférieur");
                            break;
                        case "FIN": nowTryButton.setText("Tuntematon määrä vähemmän");
                            break;
                        default:
                            break;
                    }

                    // A guess that is too high caps the range below it. Example: with secret 4 and
                    // guess 7, upperBound becomes 6, unless it was already lower.
                    upperBound = Math.min(upperBound, guess - 1);
                }
                if (guess < secretNumber) {
                    switch (language){
                        case "RUS": nowTryButton.setText("ЗАГАДАННОЕ ЧИСЛО БОЛЬШЕ");
                            break;
                        case "UKR": nowTryButton.setText("ЗАГАДАНЕ ЧИЛО БІЛЬШЕ");
                            break;
                        case "ENG": nowTryButton.setText("HIDDEN NUMBER MORE");
                            break;
                        case "ARB": nowTryButton.setText("العداد اكبر");
                            break;
                        case "CHI": nowTryButton.setText("需要的数字比这个多");
                            break;
                        case "SPN": nowTryButton.setText("El número especificado más");
                            break;
                        case "GER": nowTryButton.setText("Die ausgedachte Zahl ist größer");
                            break;
                        case "FRN": nowTryButton.setText("Nombre pensée suprême");
                            break;
                        case "FIN": nowTryButton.setText("suunnittelee numero on suurempi kuin");
                            break;
                        default:
                            break;
                    }
                    // A guess that is too low becomes the new exclusive lower limit, which matches
                    // the kitten's guess > lowerBound test. Example: with secret 4 and guess 2,
                    // lowerBound becomes 2, so the kitten later picks from 3..upperBound.
                    lowerBound = Math.max(lowerBound, guess);
                }
                if (guess == secretNumber) {
                    switch (language){
                        case "RUS": nowTryButton.setText("ПРАВИЛЬНО!");
                            break;
                        case "UKR": nowTryButton.setText("ПРАВИЛЬНО!");
                            break;
                        case "ENG": nowTryButton.setText("RIGHT!");
                            break;
                        case "ARB": nowTryButton.setText("صح!");
                            break;
                        case "CHI": nowTryButton.setText("对!");
                            break;
                        case "SPN": nowTryButton.setText("Correctamente!");
                            break;
                        case "GER": nowTryButton.setText("Richtig!");
                            break;
                        case "FRN": nowTryButton.setText("BIEN!");
                            break;
                        case "FIN": nowTryButton.setText("CORRECT!");
                            break;
                        default:
                            break;
                    }
                }
            }

            // On a hit, turn is left unchanged, so endRound credits whoever just guessed. On a
            // miss, turn flips between 0 and 1 and the other side's move starts.
            public void onFinish() {
                if (guess == secretNumber) {
                    endRound();
                }
                else {
                    switch (turn) {
                        case 0:
                            turn = 1;
                            showWookTurn();
                            break;
                        case 1:
                            turn = 0;
                            showPlayerTurn();
                            break;
                    }
                }
            }
        }.start();
    }

    /**
     * Credits the side recorded in turn and shows its win or loss image, then starts a new round
     * after four seconds. Scores are incremented only here and set to zero only by the reset
     * dialog.
     */
    private void endRound() {

        if(turn==0){
            switch (language){
                case "RUS": nowTryButton.setText("ТЫ ВЫИГРАЛ!");
                    break;
                case "UKR": nowTryButton.setText("ТИ ВИГРАВ!");
                    break;
                case "ENG": nowTryButton.setText("YOU WIN!");
                    break;
                case "ARB": nowTryButton.setText("انت الفائز");
                    break;
                case "CHI": nowTryButton.setText("你赢了");
                    break;
                case "SPN": nowTryButton.setText("Has vencido!");
                    break;
                case "GER": nowTryButton.setText("Du hast gewonnen!");
                    break;
                case "FRN": nowTryButton.setText("Tu as gagné!");
                    break;
                case "FIN": nowTryButton.setText("Voitit!");
                    break;
                default:
                    break;
            }
            // The player's guess hit, so the player gains a point; the timer below saves it.
            playerScore++;
            wookImage.setImageResource(R.drawable.wooklosse);
        }
        if(turn==1){
            switch (language){
                case "RUS": nowTryButton.setText("КОТЁНОК ВЫИГРАЛ!");
                    break;
                case "UKR": nowTryButton.setText("КОШЕНЯ ВИГРАТИ!");
                    break;
                case "ENG": nowTryButton.setText("KITTY WIN!");
                    break;
                case "ARB": nowTryButton.setText("القطة الفائزة!");
                    break;
                case "CHI": nowTryButton.setText("小猫韩元");
                    break;
                case "SPN": nowTryButton.setText("El gatito ha vencido!");
                    break;
                case "GER": nowTryButton.setText("Kätzchen gewonnen!");
                    break;
                case "FRN": nowTryButton.setText("Le chaton a gagné!");
                    break;
                case "FIN": nowTryButton.setText("Kissanpentu won!");
                    break;
                default:
                    break;
            }
            wookScore++;
            wookImage.setImageResource(R.drawable.wookwin);
        }

        // Each tick refreshes the scoreboard and saves the new score, so the point is stored even
        // if the screen closes during the pause. onFinish starts the next round with the same turn
        // value.
        timer = new CountDownTimer(4000,1000) {
            public void onTick(long millisUntilFinished) {
                updateScoreboard();
                saveSettings();
            }

            public void onFinish() {
                startRound();
            }
        }.start();
    }

    /**
     * Asks before zeroing both scores. The strings start as the Russian text, so a language code
     * that is not listed below still gets a readable dialog.
     */
    private void showResetDialog() {
        String questionString = "СБРОСИТЬ ТЕКУЩИЙ СЧЁТ?";
        String yes = "ДА";
        String no = "НЕТ";

        switch (language){
            case "RUS": questionString = "СБРОСИТЬ ТЕКУЩИЙ СЧЁТ?";
                yes = "ДА";
                no = "НЕТ";
                break;
            case "UKR": questionString = "Скинути поточний рахунок?";
                yes = "Так";
                no = "Немає";
                break;
            case "ENG": questionString = "TO RESET THE SCORE?";
                yes = "YES";
                no = "NO";
                break;
            case "ARB": questionString = "خروج من الحساب";
                yes = "نعم";
                no = "لا";
                break;
            case "CHI": questionString = "清零比分吗？";
                yes = "是";
                no = "否";
                break;
            case "SPN": questionString = "RESTABLECER LA CUENTA CORRIENTE?";
                yes = "Sí";
                no = "Falta";
                break;
            case "GER": questionString = "Den laufenden Stand zurücksetzen?";
                yes = "JA";
                no = "Nein";
                break;
            case "FRN": questionString = "LA RÉINITIALISATION\nDU COMPTE COURANT?";
                yes = "Mais si";
                no = "Non";
                break;
            case "FIN": questionString = "RESET VAIHTOTASE?";
                yes = "Kyllä";
                no = "NO";
                break;
            default:
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(questionString);

        builder.setPositiveButton(yes, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {

                // Sets both in-memory scores to zero and writes zeros to the activity's own
                // preferences from getPreferences. The "AllDataBank" entries receive the zeros the
                // next time saveSettings runs, for example in onPause or on an endRound tick.
                SharedPreferences sharedPref = getPreferences(Context.MODE_APPEND);
                SharedPreferences.Editor editor = sharedPref.edit();
                playerScore = 0;
                wookScore = 0;
                editor.putInt("scoreVerTQ", 0);editor.apply();
                editor.putInt("scoreWookTQ", 0);editor.apply();

                // Refreshes the score label at once, so the zeros show without waiting for a timer
                // tick.
                playClickSound();
                updateScoreboard();
            }

        });

        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                playClickSound();
            }
        });

        builder.show();
    }

    /**
     * Rebuilds the title and the score label from the current fields, and resets text sizes. It
     * changes no game state, so it can safely run on every timer tick, from the reset dialog and
     * from onCreate.
     */
    private void updateScoreboard() {
        titleText.setTextSize(15);
        scoreButton.setTextSize(20);nowTryButton.setTextSize(20);whoStepButton.setTextSize(20);

        // Setting all ten keys back to their "up" image clears any pressed image that onTouch
        // left, for example after a gesture that ended without ACTION_UP.
        digit0Button.setBackgroundResource(R.drawable.num0up);
        digit1Button.setBackgroundResource(R.drawable.num1up);
        digit2Button.setBackgroundResource(R.drawable.num2up);
        digit3Button.setBackgroundResource(R.drawable.num3up);
        digit4Button.setBackgroundResource(R.drawable.num4up);
        digit5Button.setBackgroundResource(R.drawable.num5up);
        digit6Button.setBackgroundResource(R.drawable.num6up);
        digit7Button.setBackgroundResource(R.drawable.num7up);
        digit8Button.setBackgroundResource(R.drawable.num8up);
        digit9Button.setBackgroundResource(R.drawable.num9up);

        switch (language){
            // String.format fills the two %s slots with the player's score, then the kitten's,
            // e.g. "SCORE 3 : 1" for ENG. The UKR and ENG cases also override the text sizes set
            // above.
            case "RUS": titleText.setText("УГАДАЙ ЧИСЛО ОТ 0 до 10");scoreButton.setText(String.format("СЧЁТ %s : %s", playerScore, wookScore));
            break;
            case "UKR":titleText.setTextSize(15);scoreButton.setTextSize(18);nowTryButton.setTextSize(20);whoStepButton.setTextSize(20);titleText.setText("ВГАДАЙ ЧИСЛО від 0 до 10");scoreButton.setText(String.format("РАХУНОК %s : %s", playerScore, wookScore));
            break;
            case "ENG":titleText.setTextSize(15);scoreButton.setTextSize(22);nowTryButton.setTextSize(20);whoStepButton.setTextSize(20);titleText.setText("GUESS NUMBER FOR 0 TO 10");scoreButton.setText(String.format("SCORE %s : %s", playerScore, wookScore));
            break;
            case "ARB": titleText.setText("تخمين العداد من 0 الى 10");scoreButton.setText(String.format("الحساب %s : %s", playerScore, wookScore));
            break;
            case "CHI": titleText.setText("猜猜从0至10数字");scoreButton.setText(String.format("比分 %s : %s", playerScore, wookScore));
            break;
            case "SPN": titleText.setText("Aivina un número del 0 al 10");scoreButton.setText(String.format("Cuenta %s : %s", playerScore, wookScore));
            break;
            case "GER": titleText.setText("Rate mal ein Zähl von 0 bis 10");scoreButton.setText(String.format("das Konto %s : %s", playerScore, wookScore));
            break;
            case "FRN": titleText.setText("Devinez un nombre de 0 à 10.");scoreButton.setText(String.format("Le calcul %s : %s", playerScore, wookScore));
            break;
            case "FIN": titleText.setText("Arvaa numero 0-10");scoreButton.setText(String.format("Pisteet %s : %s", playerScore, wookScore));
            break;
            default:
                break;
        }
    }

    /**
     * Plays the click unless soundMode is 0, at a volume that follows the music stream's current
     * level.
     */
    private void playClickSound() {
        int switchMode = soundMode;
        if(switchMode==0);
        else {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            float actVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Both values are floats before dividing, so the ratio keeps its fraction: level 7 of
            // 15 gives about 0.47, where integer division would give 0 for any level below the
            // maximum.
            float volume = actVolume / maxVolume;
            // The arguments are left and right volume, priority 1, loop 0 (play once) and rate 1f
            // (normal speed).
            soundStreamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonHelpTQ:
                // helpFlag is saved under "helpFromMA" by saveSettings, which runs in onPause as
                // HelpSovet comes to the front.
                helpFlag = 6;
                Intent intent = new Intent(this, HelpSovet.class);
                startActivity(intent);
            break;
            // The scores are saved before onBackPressed closes the screen; onPause saves them
            // again afterwards.
            case R.id.buttonBackTQ: saveSettings(); onBackPressed();
            break;
            case R.id.buttonScoreTQ:  showResetDialog();
            break;
            case R.id.button1TQ: guess = 1;stepButton.setBackgroundResource(R.drawable.cnum1);stepButton.setText("1");;
            break;
            case R.id.button2TQ: guess = 2;stepButton.setBackgroundResource(R.drawable.cnum2);stepButton.setText("2");;
            break;
            case R.id.button3TQ: guess = 3;stepButton.setBackgroundResource(R.drawable.cnum3);stepButton.setText("3");;
            break;
            case R.id.button4TQ: guess = 4;stepButton.setBackgroundResource(R.drawable.cnum4);stepButton.setText("4");;
            break;
            case R.id.button5TQ: guess = 5;stepButton.setBackgroundResource(R.drawable.cnum5);stepButton.setText("5");;
            break;
            case R.id.button6TQ: guess = 6;stepButton.setBackgroundResource(R.drawable.cnum6);stepButton.setText("6");;
            break;
            case R.id.button7TQ: guess = 7;stepButton.setBackgroundResource(R.drawable.cnum7);stepButton.setText("7");;
            break;
            case R.id.button8TQ: guess = 8;stepButton.setBackgroundResource(R.drawable.cnum8);stepButton.setText("8");;
            break;
            case R.id.button9TQ: guess = 9;stepButton.setBackgroundResource(R.drawable.cnum9);stepButton.setText("9");;
            break;
            // Cancel only puts the placeholder back. guess keeps the last digit, but OK refuses
            // while the text is "...", so that value is never submitted.
            case R.id.buttonCTQ: stepButton.setBackgroundResource(R.drawable.cnumquesion);stepButton.setText("...");
            break;
            case R.id.button0TQ: guess = 0;stepButton.setBackgroundResource(R.drawable.cnum0);stepButton.setText("0");;
            break;
            case R.id.buttonOkTQ:
                // The placeholder check is the only guard against submitting with no digit chosen.
                // Hiding the keypad and OK afterwards stops a second submission while
                // evaluateGuess's timer runs.
                if(!stepButton.getText().toString().equals("...")){
                    whoStepButton.setVisibility(View.INVISIBLE);

                    digit0Button.setVisibility(View.INVISIBLE);
                    digit1Button.setVisibility(View.INVISIBLE);
                    digit2Button.setVisibility(View.INVISIBLE);
                    digit3Button.setVisibility(View.INVISIBLE);
                    digit4Button.setVisibility(View.INVISIBLE);
                    digit5Button.setVisibility(View.INVISIBLE);
                    digit6Button.setVisibility(View.INVISIBLE);
                    digit7Button.setVisibility(View.INVISIBLE);
                    digit8Button.setVisibility(View.INVISIBLE);
                    digit9Button.setVisibility(View.INVISIBLE);

                    cancelButton.setVisibility(View.INVISIBLE);
                    okButton.setVisibility(View.INVISIBLE);

                    evaluateGuess();
                }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_wook);

        titleText = (TextView) findViewById(R.id.textViewForToTQ);
        helpButton = (Button) findViewById(R.id.buttonHelpTQ);
        backButton = (Button) findViewById(R.id.buttonBackTQ);
        scoreButton = (Button) findViewById(R.id.buttonScoreTQ);
        nowTryButton = (Button) findViewById(R.id.buttonNowTryTQ);
        whoStepButton = (Button) findViewById(R.id.buttonWhoStepTQ);
        stepButton = (Button) findViewById(R.id.buttonStepTQ);
        digit0Button = (Button) findViewById(R.id.button0TQ);
        digit1Button = (Button) findViewById(R.id.button1TQ);
        digit2Button = (Button) findViewById(R.id.button2TQ);
        digit3Button = (Button) findViewById(R.id.button3TQ);
        digit4Button = (Button) findViewById(R.id.button4TQ);
        digit5Button = (Button) findViewById(R.id.button5TQ);
        digit6Button = (Button) findViewById(R.id.button6TQ);
        digit7Button = (Button) findViewById(R.id.button7TQ);
        digit8Button = (Button) findViewById(R.id.button8TQ);
        digit9Button = (Button) findViewById(R.id.button9TQ);
        cancelButton = (Button) findViewById(R.id.buttonCTQ);
        okButton = (Button) findViewById(R.id.buttonOkTQ);
        wookImage = (ImageView) findViewById(R.id.imageViewWoockTQ);

        // All buttons send their clicks to onClick, which chooses the action by view ID.
        helpButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        scoreButton.setOnClickListener(this);
        nowTryButton.setOnClickListener(this);
        whoStepButton.setOnClickListener(this);

        digit0Button.setOnClickListener(this);
        digit1Button.setOnClickListener(this);
        digit2Button.setOnClickListener(this);
        digit3Button.setOnClickListener(this);
        digit4Button.setOnClickListener(this);
        digit5Button.setOnClickListener(this);
        digit6Button.setOnClickListener(this);
        digit7Button.setOnClickListener(this);
        digit8Button.setOnClickListener(this);
        digit9Button.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);


        // Touch handling is wired for keys that have pressed and raised images in onTouch.
        digit0Button.setOnTouchListener(this);
        digit1Button.setOnTouchListener(this);
        digit2Button.setOnTouchListener(this);
        digit3Button.setOnTouchListener(this);
        digit4Button.setOnTouchListener(this);
        digit5Button.setOnTouchListener(this);
        digit6Button.setOnTouchListener(this);
        digit7Button.setOnTouchListener(this);
        digit8Button.setOnTouchListener(this);
        digit9Button.setOnTouchListener(this);

        cancelButton.setOnTouchListener(this);
        okButton.setOnTouchListener(this);

        backButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        scoreButton.setOnTouchListener(this);

        // Allows up to four streams at once on the music stream. The click resource is loaded once
        // here, and playClickSound plays it.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test, 1);

        // These start values must be in place before startRound. maxNumber goes to nextInt, which
        // throws IllegalArgumentException for 0 or less.
        turn = 0;
        initFlag = 1;
        maxNumber = 9;
        lowerBound = 0;
        upperBound = 9;

        // loadSettings must run before startRound and updateScoreboard, because both switch on
        // language, and a switch on a null String throws NullPointerException.
        loadSettings();
        startRound();
        updateScoreboard();
    }

    @Override
    protected void onRestart() {
        // Reloads preferences when the screen returns from the stopped state, for example after
        // the help screen, so values written to the file in the meantime are used.
        super.onRestart();
        loadSettings();
    }

    @Override
    protected void onPause() {
        // Saves the scores and helpFlag each time the activity leaves the foreground.
        super.onPause();
        saveSettings();
    }

    @Override
    protected void onDestroy() {
        // The running timer is cancelled before the pool is released, so no onTick or onFinish
        // touches the views or calls playClickSound on a released SoundPool after destruction.
        if (timer != null) timer.cancel();
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.buttonHelpTQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){helpButton.setBackgroundResource(R.drawable.helpdown);}
                if(event.getAction()==MotionEvent.ACTION_UP){helpButton.setBackgroundResource(R.drawable.helpup);playClickSound();}
                break;
            case R.id.buttonBackTQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){backButton.setBackgroundResource(R.drawable.backdown);}
                if(event.getAction()==MotionEvent.ACTION_UP){backButton.setBackgroundResource(R.drawable.backup);playClickSound();}
                break;
            case R.id.buttonScoreTQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){scoreButton.setBackgroundResource(R.drawable.maindown);}
                if(event.getAction()==MotionEvent.ACTION_UP){scoreButton.setBackgroundResource(R.drawable.mainup);playClickSound();}
                break;
            case R.id.button1TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit1Button.setBackgroundResource(R.drawable.num1down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit1Button.setBackgroundResource(R.drawable.num1up);playClickSound();}
                break;
            case R.id.button2TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit2Button.setBackgroundResource(R.drawable.num2down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit2Button.setBackgroundResource(R.drawable.num2up);playClickSound();}
                break;
            case R.id.button3TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit3Button.setBackgroundResource(R.drawable.num3down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit3Button.setBackgroundResource(R.drawable.num3up);playClickSound();}
                break;
            case R.id.button4TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit4Button.setBackgroundResource(R.drawable.num4down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit4Button.setBackgroundResource(R.drawable.num4up);playClickSound();}
                break;
            case R.id.button5TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit5Button.setBackgroundResource(R.drawable.num5down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit5Button.setBackgroundResource(R.drawable.num5up);playClickSound();}
                break;
            case R.id.button6TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit6Button.setBackgroundResource(R.drawable.num6down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit6Button.setBackgroundResource(R.drawable.num6up);playClickSound();}
                break;
            case R.id.button7TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit7Button.setBackgroundResource(R.drawable.num7down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit7Button.setBackgroundResource(R.drawable.num7up);playClickSound();}
                break;
            case R.id.button8TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit8Button.setBackgroundResource(R.drawable.num8down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit8Button.setBackgroundResource(R.drawable.num8up);playClickSound();}
                break;
            case R.id.button9TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit9Button.setBackgroundResource(R.drawable.num9down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit9Button.setBackgroundResource(R.drawable.num9up);playClickSound();}
                break;
            case R.id.buttonCTQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){cancelButton.setBackgroundResource(R.drawable.ovalcanceldown);}
                if(event.getAction()==MotionEvent.ACTION_UP){cancelButton.setBackgroundResource(R.drawable.ovalcancelup);playClickSound();}
                break;
            case R.id.button0TQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){digit0Button.setBackgroundResource(R.drawable.num0down);}
                if(event.getAction()==MotionEvent.ACTION_UP){digit0Button.setBackgroundResource(R.drawable.num0up);playClickSound();}
                break;
            case R.id.buttonOkTQ:
                if(event.getAction()==MotionEvent.ACTION_DOWN){okButton.setBackgroundResource(R.drawable.ovalokdown);}
                if(event.getAction()==MotionEvent.ACTION_UP){okButton.setBackgroundResource(R.drawable.ovalokup);playClickSound();}
                break;
        }
        // Returning false leaves the event unconsumed, so the button still performs its click and
        // onClick runs after this handler.
        return false;
    }
}
