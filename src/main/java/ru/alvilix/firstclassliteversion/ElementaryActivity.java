/*
 * Runs an arithmetic drill screen. It draws a random sum, difference, product or exact quotient
 * within ranges kept in shared preferences, shows it as a row of character tiles, and takes up to
 * three typed digits as the answer. Checking an answer updates the right, wrong and streak
 * counters and opens the Answer activity; when this screen comes back, onStart reads lastResult to
 * decide whether to repeat the question, draw a new one or leave it. loadSettings fills the fields
 * from the "AllDataBank" file in onCreate and onRestart, and saveSettings writes them back in
 * onPause and when the player changes. The tiles are always rebuilt from expressionButton's text
 * by renderExpression, so every change to that text is followed by a call to it.
 */
package ru.alvilix.firstclassliteversion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Handles its own views: touch events drive every button and every counter tap, and long clicks on
 * the three counters offer a reset.
 */
public class ElementaryActivity extends AppCompatActivity implements View.OnLongClickListener, View.OnTouchListener {

    /**
     * The named tile fields are bound in onCreate, but all drawing goes through answerDigits.
     */
    TextView answerDigit1, answerDigit2, answerDigit3, answerDigit4, answerDigit5, answerDigit6, answerDigit7;
    TextView answerDigit8, answerDigit9, answerDigit10, answerDigit11, answerDigit12, answerDigit13, answerDigit14;
    TextView answerDigit15, answerDigit16, answerDigit17, answerDigit18, answerDigit19, answerDigit20,answerDigit21;
    /**
     * Slots 1 to 21 hold the tiles, each filled in onCreate from the view whose id ends in that
     * number.
     */
    TextView[] answerDigits = new TextView[22];

    SharedPreferences prefs;

    String localisation, playerName, lastPlayerName;
    /**
     * soundMode 0 silences playSound; animationMode 1 turns on the counter animations in onStart.
     */
    int soundMode, animationMode;

    MediaPlayer player;
    Animation slideAnimation, bestAnimation;

    /**
     * lastResult: 0 wrong, 1 right, 2 fresh start, 4 back from settings or help, or once onStart
     * has drawn the question for 1 or 2. newBestScore is 1
     * only right after a new best run.
     */
    int bestHits, bestTempHits, rightHits, wrongHits, lastResult, newBestScore;

    String bestMessage, rightMessage, wrongMessage;

    /**
     * For each operation, these are the lowest and highest first operand, second operand and
     * result; generateExpression keeps drawing until all six bounds hold.
     */
    int sumMinA, sumMaxA, sumMinB, sumMaxB, sumMinResult, sumMaxResult;
    int subMinA, subMaxA, subMinB, subMaxB, subMinResult, subMaxResult;
    int mulMinA, mulMaxA, mulMinB, mulMaxB, mulMinResult, mulMaxResult;
    int divMinA, divMaxA, divMinB, divMaxB, divMinResult, divMaxResult;

    /**
     * A value of 1 lets generateExpression choose that operation; any other value leaves it out.
     */
    int sumEnabled, subEnabled, mulEnabled, divEnabled;
    /**
     * The current question; expectedResult is the number checkAnswer compares the typed answer
     * against.
     */
    int operandA, operandB, expectedResult;

    /**
     * expression is the question without its trailing '?', e.g. "3 + 5 = "; userInput holds the
     * typed digits, at most three, and is emptied between questions.
     */
    String expression, userInput, operator;
    TextView rightCounter, wrongCounter, bestCounter;
    Button digitButton0, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6;
    Button digitButton7, digitButton8, digitButton9, cancelButton, answerButton;

    /**
     * When this is 1 after a load, onStart draws a fresh question, clears the typed answer and
     * resets it to 0; saveSettings stores it again at the next pause.
     */
    int restartAfterSettings;

    Random random = new Random();

    Button expressionButton, settingsButton, helpButton, exitButton;
    /**
     * Only ever set to 0, by the help button, and saved under "helpFromMA".
     */
    int helpUsed;

    /**
     * Reads every range, switch, counter, language, mode and player name from "AllDataBank", with
     * first-run defaults: sums of 1-9 and 1-9 giving 2-10, subtraction of 1-10 from 1-10 giving
     * 0-9, products of 2-9 and 2-9, and division of 4-81 by 2-9 giving 2-9. Only addition and
     * subtraction start enabled. lastResult is not read here, so its in-memory value survives
     * onRestart.
     */
    private void loadSettings() {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        sumMinA = prefs.getInt("sumMinA", 1);
        sumMaxA = prefs.getInt("sumMaxA", 9);
        sumMinB = prefs.getInt("sumMinB", 1);
        sumMaxB = prefs.getInt("sumMaxB", 9);
        sumMinResult = prefs.getInt("sumMinRes", 2);
        sumMaxResult = prefs.getInt("sumRes", 10);

        subMinA = prefs.getInt("razMinA", 1);
        subMaxA = prefs.getInt("razMaxA", 10);
        subMinB = prefs.getInt("razMinB", 1);
        subMaxB = prefs.getInt("razMaxB", 10);
        subMinResult = prefs.getInt("razMinRes", 0);
        subMaxResult = prefs.getInt("razRes", 9);

        mulMinA = prefs.getInt("umnMinA", 2);
        mulMaxA = prefs.getInt("umnMaxA", 9);
        mulMinB = prefs.getInt("umnMinB", 2);
        mulMaxB = prefs.getInt("umnMaxB", 9);
        mulMinResult = prefs.getInt("umnMinRes", 4);
        mulMaxResult = prefs.getInt("umnRes", 81);

        divMinA = prefs.getInt("delMinA", 4);
        divMaxA = prefs.getInt("delMaxA", 81);
        divMinB = prefs.getInt("delMinB", 2);
        divMaxB = prefs.getInt("delMaxB", 9);
        divMinResult = prefs.getInt("delMinRes", 2);
        divMaxResult = prefs.getInt("delRes", 9);

        sumEnabled = prefs.getInt("sumOnOff", 1);
        subEnabled = prefs.getInt("razOnOff", 1);
        mulEnabled = prefs.getInt("umnOnOff", 0);
        divEnabled = prefs.getInt("delOnOff", 0);

        // Counters kept across visits: total right, total wrong, record streak, current streak,
        // and the flag that marks a record just set.
        bestHits = prefs.getInt("hitBestALL", 0);
        rightHits = prefs.getInt("hitRightALL", 0);
        wrongHits = prefs.getInt("hitWrongALL", 0);
        bestTempHits = prefs.getInt("hitBestTempALL", 0);
        newBestScore = prefs.getInt("newBestScoreALL", 0);

        // The language code selects the texts in updateScoreboard and showResetDialog.
        localisation = prefs.getString("localised", "ENG");
        soundMode = prefs.getInt("soundMode", 1);
        animationMode = prefs.getInt("animationMode", 0);
        // onCreate compares these two names to tell whether a different player has started.
        playerName = prefs.getString("playernamenow", "NAME");
        lastPlayerName = prefs.getString("playernamenowLAST", "NAME");

        restartAfterSettings = prefs.getInt("restartaftersettingEA", 0);

    }

    /**
     * Picks an enabled operation and draws operands that satisfy its ranges. It then stores the
     * question and its answer, puts the question with a '?' on expressionButton and redraws the
     * tiles. loadSettings must have run and expressionButton must be bound before this is called.
     */
    private void generateExpression() {
        int randOper = 0;
        // draw until an enabled operation comes up
        do {
            // nextOper is 1 to 4 with equal chance; with only + and - enabled, draws of 3 or 4 are
            // thrown away.
            int nextOper = random.nextInt(4) + 1;
            if (nextOper == 1 && sumEnabled == 1) {
                operator = "+";
                randOper = 1;
            }
            if (nextOper == 2 && subEnabled == 1) {
                operator = "-";
                randOper = 2;
            }
            if (nextOper == 3 && mulEnabled == 1) {
                operator = "*";
                randOper = 3;
            }
            if (nextOper == 4 && divEnabled == 1) {
                operator = ":";
                randOper = 4;
            }
        } while (randOper == 0);
        if (randOper == 1) {
            // Rejection sampling: operandA is drawn from 0 to sumMaxA and redrawn when it is under
            // sumMinA, because continue jumps straight to the loop test, which is true in that
            // case. Example with defaults: 7 and 5 give 12, above 10, and are redrawn; 3 and 5
            // give 8 and are kept.
            do {
                operandA = random.nextInt(sumMaxA + 1);
                if (operandA < sumMinA) continue;
                do {
                    // nextInt(sumMaxB + 1) already caps operandB at sumMaxB, so only the lower
                    // bound needs a redraw; nextInt needs a positive bound, so a stored maximum
                    // below 0 throws.
                    operandB = random.nextInt(sumMaxB + 1);
                } while (operandB < sumMinB);
            } while (operandA < sumMinA | operandA + operandB > sumMaxResult | operandA + operandB < sumMinResult);

            expectedResult = operandA + operandB;
            expression = operandA + " + " + operandB + " = ";
        }

        if (randOper == 2) {
            // Same scheme as the sum. With defaults, 4 - 7 = -3 falls under subMinResult 0 and is
            // redrawn, so no negative answer comes up.
            do {
                operandA = random.nextInt(subMaxA + 1);
                if (operandA < subMinA) continue;
                do {
                    operandB = random.nextInt(subMaxB + 1);
                } while (operandB < subMinB);
            } while (operandA < subMinA | operandA - operandB < subMinResult | operandA - operandB > subMaxResult);
            expectedResult = operandA - operandB;
            expression = operandA + " - " + operandB + " = ";
        }

        if (randOper == 3) {
            // Same scheme again; with defaults, 9 * 9 = 81 is the largest product accepted and 2 *
            // 2 = 4 the smallest.
            do {
                operandA = random.nextInt(mulMaxA + 1);
                if (operandA < mulMinA) continue;
                do {
                    operandB = random.nextInt(mulMaxB + 1);
                } while (operandB < mulMinB);
            } while (operandA < mulMinA | operandA * operandB > mulMaxResult | operandA * operandB < mulMinResult);

            expectedResult = operandA * operandB;
            expression = operandA + " * " + operandB + " = ";
        }

        if (randOper == 4) {
            // Division is built backwards: the quotient and the divisor are drawn first and the
            // dividend is their product, so every question divides exactly. Example: quotient 6
            // and divisor 7 give 42, which is inside 4-81, so the question reads "42 : 7 = ".
            do {
                do {
                    expectedResult = random.nextInt(divMaxResult + 1);
                } while (expectedResult < divMinResult | expectedResult > divMaxResult);

                do {
                    operandB = random.nextInt(divMaxB + 1);
                } while (operandB < divMinB | operandB > divMaxB);
            } while (expectedResult * operandB > divMaxA | expectedResult * operandB < divMinA);

            operandA = expectedResult * operandB;
            expression = operandA + " : " + operandB + " = ";
        }

        // renderExpression reads this button's text, so the text is set before the call below.
        expressionButton.setText(String.format("%s?", expression));

        renderExpression();
    }

    /**
     * Compares the typed digits with expectedResult, updates the counters, clears the input and
     * opens Answer. The caller must pass a non-empty digit string, because parseInt throws on ""
     * or "?". At most three digits reach this point, so the parsed value never exceeds 999.
     */
    private void checkAnswer() {

        if (Integer.parseInt(userInput) == expectedResult) {
            lastResult = 1;
            rightHits = rightHits + 1;
            // A right answer extends the current streak and raises the record only when the streak
            // passes it. Example: record 4 and streak 4, then a right answer gives streak 5,
            // record 5 and newBestScore 1.
            bestTempHits = bestTempHits + 1;
            newBestScore = 0;
            if (bestTempHits > bestHits) {
                bestHits = bestTempHits;
                newBestScore = 1;
            }
        } else {
            // A wrong answer zeroes the streak but leaves the record as it is.
            lastResult = 0;
            wrongHits = wrongHits + 1;
            bestTempHits = 0;
            newBestScore = 0;
        }
        userInput = "";
        // Starting Answer pauses this screen, so onPause saves lastResult under "rightWrong",
        // together with the counters.
        Intent intent = new Intent(ElementaryActivity.this, Answer.class);
        startActivity(intent);
    }

    /**
     * Restores the digit keys to their released images and writes the three counters. For a known
     * language code it also redraws the tiles and sets the labels that the counter toasts in
     * onTouch show. With an unknown code the labels keep whatever they held before and the tiles
     * are not redrawn here.
     */
    private void updateScoreboard() {
        digitButton0.setBackgroundResource(R.drawable.num0up);
        digitButton1.setBackgroundResource(R.drawable.num1up);
        digitButton2.setBackgroundResource(R.drawable.num2up);
        digitButton3.setBackgroundResource(R.drawable.num3up);
        digitButton4.setBackgroundResource(R.drawable.num4up);
        digitButton5.setBackgroundResource(R.drawable.num5up);
        digitButton6.setBackgroundResource(R.drawable.num6up);
        digitButton7.setBackgroundResource(R.drawable.num7up);
        digitButton8.setBackgroundResource(R.drawable.num8up);
        digitButton9.setBackgroundResource(R.drawable.num9up);

        rightCounter.setText(String.format("%s", rightHits));
        wrongCounter.setText(String.format("%s", wrongHits));
        bestCounter.setText(String.format("%s", bestHits));

        switch (localisation) {
            case "RUS":
                renderExpression();
                rightMessage = "ПРАВИЛЬНЫЕ ОТВЕТЫ";
                wrongMessage = "ОШИБКИ";
                bestMessage = "ЛУЧШИЙ РЕЗУЛЬТАТ БЕЗ ОШИБОК";
                break;
            case "UKR":
                renderExpression();
                rightMessage = "ПРАВИЛЬНІ ВІДПОВІДІ";
                wrongMessage = "ПОМИЛКИ";
                bestMessage = "КРАЩИЙ РЕЗУЛЬТАТ БЕЗ ПОМИЛОК";
                break;
            case "ENG":
                renderExpression();
                rightMessage = "RIGHT ANSWERS";
                wrongMessage = "ERRORS";
                bestMessage = "BEST RESULT WITHOUT ERRORS";
                break;
            case "ARB":
                renderExpression();
                rightMessage = "الإجابات الصحيحة";
                wrongMessage = "بق";
                bestMessage = "أفضل نتيجة دون أخطاء";
                break;
            case "CHI":
                renderExpression();
                rightMessage = "正确的答案";
                wrongMessage = "错误";
                bestMessage = "最好的结果没有错误";
                break;
            case "SPN":
                renderExpression();
                rightMessage = "RESPUESTAS CORRECTAS";
                wrongMessage = "ERRORES";
                bestMessage = "MEJOR RESULTADO SIN ERRORES";
                break;
            case "GER":
                renderExpression();
                rightMessage = "KORREKTE ANTWORTEN";
                wrongMessage = "FEHLER";
                bestMessage = "BESTES ERGEBNIS OHNE FEHLER";
                break;
            case "FRN":
                renderExpression();
                rightMessage = "RÉPONSES CORRECTES";
                wrongMessage = "ERREURS";
                bestMessage = "MEILLEUR RÉSULTAT SANS ERREURS";
                break;
            case "FIN":
                renderExpression();
                rightMessage = "OIKAISET VASTAUKSET";
                wrongMessage = "BUGIT";
                bestMessage = "Paras tulos ilman virheitä";
                break;
        }
    }

    /**
     * Each call makes its own player when sound is on, releasing the one before. The field holds
     * only the latest one.
     */
    private void playSound() {
        if (soundMode != 0) {
            if (player != null) {
                player.release();
            }
            // Key presses, menu buttons and both dialog answers all call this method for the same
            // clip; counter taps do not.
            player = MediaPlayer.create(ElementaryActivity.this, R.raw.test);
            player.setLooping(false);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    player.start();
                }
            });
            // The finished player releases itself; the field still refers to it until the next
            // call replaces it.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        }
    }

    /**
     * Writes the ranges, operation switches, counters, lastResult (as "rightWrong"), helpUsed, the
     * restart flag and lastPlayerName to "AllDataBank". The language, sound and animation modes
     * and the current player name are read by loadSettings but not written here. apply() updates
     * the in-memory preferences at once and writes to disk in the background.
     */
    public void saveSettings() {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("sumOnOff", sumEnabled);
        ed.putInt("razOnOff", subEnabled);
        ed.putInt("umnOnOff", mulEnabled);
        ed.putInt("delOnOff", divEnabled);
        ed.putInt("sumMinA", sumMinA);
        ed.putInt("sumMaxA", sumMaxA);
        ed.putInt("sumMinB", sumMinB);
        ed.putInt("sumMaxB", sumMaxB);
        ed.putInt("sumMinRes", sumMinResult);
        ed.putInt("sumRes", sumMaxResult);
        ed.putInt("razMinA", subMinA);
        ed.putInt("razMaxA", subMaxA);
        ed.putInt("razMinB", subMinB);
        ed.putInt("razMaxB", subMaxB);
        ed.putInt("razMinRes", subMinResult);
        ed.putInt("razRes", subMaxResult);
        ed.putInt("umnMinA", mulMinA);
        ed.putInt("umnMaxA", mulMaxA);
        ed.putInt("umnMinB", mulMinB);
        ed.putInt("umnMaxB", mulMaxB);
        ed.putInt("umnMinRes", mulMinResult);
        ed.putInt("umnRes", mulMaxResult);
        ed.putInt("delMinA", divMinA);
        ed.putInt("delMaxA", divMaxA);
        ed.putInt("delMinB", divMinB);
        ed.putInt("delMaxB", divMaxB);
        ed.putInt("delMinRes", divMinResult);
        ed.putInt("delRes", divMaxResult);
        ed.putInt("rightWrong", lastResult);
        ed.putInt("newBestScoreALL", newBestScore);
        ed.putInt("hitRightALL", rightHits);
        ed.putInt("hitWrongALL", wrongHits);
        ed.putInt("hitBestALL", bestHits);
        ed.putInt("hitBestTempALL", bestTempHits);
        ed.putInt("helpFromMA", helpUsed);
        ed.putInt("restartaftersettingEA", restartAfterSettings);
        ed.putString("playernamenowLAST", lastPlayerName);
        ed.apply();

    }

    /**
     * Builds a confirmation dialog in the current language; with an unknown code all four texts
     * stay empty. Yes zeroes the four counters in memory and refreshes the board, and the zeros
     * reach storage at the next saveSettings in onPause. Both answers play the click sound.
     */
    void showResetDialog() {
        String positiveButtonPressed = "";
        String negativeButtonPressed = "";
        String header = "";
        String headerMessage = "";
        switch (localisation) {
            case "RUS":
                header = "ВНИМАНИЕ!";
                headerMessage = "СБРОСИТЬ НАБРАННЫЕ ОЧКИ?";
                positiveButtonPressed = "ДА";
                negativeButtonPressed = "НЕТ";
                break;
            case "UKR":
                header = "Увага!";
                headerMessage = "Скинути набрані очки?";
                positiveButtonPressed = "Так";
                negativeButtonPressed = "Немає";
                break;
            case "ENG":
                header = "Attention!";
                headerMessage = "Do you want to reset your points?";
                positiveButtonPressed = "Yes";
                negativeButtonPressed = "No";
                break;
            case "ARB":
                header = "يرجى الانتباه!";
                headerMessage = "هل تريد إعادة تعيين النقاط الخاصة بك؟";
                positiveButtonPressed = "نعم";
                negativeButtonPressed = "لا";
                break;
            case "CHI":
                header = "请注意！";
                headerMessage = "你想重置你的积分吗？";
                positiveButtonPressed = "是的";
                negativeButtonPressed = "没有";
                break;
            case "SPN":
                header = "Atención por favor!";
                headerMessage = "¿Desea restablecer sus puntos?";
                positiveButtonPressed = "Sí";
                negativeButtonPressed = "No";
                break;
            case "GER":
                header = "Achtung bitte!";
                headerMessage = "Möchten Sie Ihre Punkte zurücksetzen?";
                positiveButtonPressed = "Ja";
                negativeButtonPressed = "Nein";
                break;
            case "FRN":
                header = "Attention, s'il vous plaît!";
                headerMessage = "Voulez-vous réinitialiser vos points?";
                positiveButtonPressed = "Oui";
                negativeButtonPressed = "Non";
                break;
            case "FIN":
                header = "Huomio!";
                headerMessage = "Haluatko palauttaa pisteitänne?";
                positiveButtonPressed = "kyllä";
                negativeButtonPressed = "ei";
                break;
        }
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(header);
        ad.setMessage(headerMessage);
        ad.setPositiveButton(positiveButtonPressed, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rightHits = 0;
                wrongHits = 0;
                bestHits = 0;
                bestTempHits = 0;
                updateScoreboard();
                playSound();
            }
        });
        ad.setNegativeButton(negativeButtonPressed, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                playSound();
            }
        });
        ad.show();
    }

    /**
     * Lays out expressionButton's text on tiles 1-21, one character per tile, with the start tile
     * chosen from the position of '='. The search begins at index 3, so the text needs an '='
     * there or later. Every question from generateExpression has its '=' at index 6 or beyond.
     */
    void renderExpression() {
        String expressionPrint1 = expressionButton.getText().toString();
        int expressionPrint1Size = expressionPrint1.length();
        int nowChar = 2;
        do {
            nowChar++;
        }
        while (!Character.toString(expressionPrint1.charAt(nowChar)).equals("="));
        nowChar = nowChar + 5;
        // The start tile is 10 - (eq + 5) / 2, using integer division. Example: "3 + 5 = ?" has
        // '=' at 6, so 11 / 2 = 5 and its 9 characters fill tiles 5-13; "42 : 7 = ?" has '=' at 7,
        // so 12 / 2 = 6, start 4, tiles 4-13. The start plus the text length must not exceed 22.
        int digitPosition = 10 - nowChar / 2;
        // Every tile is blanked first, so tiles outside the new span show empty.
        for (int i = 1; i < 22; i++) {
            answerDigits[i].setBackgroundResource(R.drawable.cnumspace);
            answerDigits[i].setText("");
        }
        int loopExpressionPrint = 0;
        // i walks the tiles while loopExpressionPrint walks the text, in step.
        for (int i = digitPosition; i < digitPosition + expressionPrint1Size; i++) {
            answerDigits[i].setText(String.format("%s", Character.toString(expressionPrint1.charAt(loopExpressionPrint))));
            loopExpressionPrint++;
            // Each character picks its image; any character other than digits, space and the
            // listed signs falls back to the question-mark image.
            switch (answerDigits[i].getText().toString()) {
                case "0":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " ":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumspaceprym);
                    break;
                case "+":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumplusprym);
                    break;
                case "-":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumminusprym);
                    break;
                case "*":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumumnprym);
                    break;
                case ":":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumdelprym);
                    break;
                case "=":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                case "?":
                    answerDigits[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                default:
                    answerDigits[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
            }
        }
    }

    /**
     * Binds the views and listeners, loads the stored state, resets the counters when a different
     * player is current, and draws a first question. loadSettings must come before
     * generateExpression, which reads the ranges and needs expressionButton bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_elementary);

        answerDigit1 = (TextView) findViewById(R.id.textViewAnswerEA1);
        answerDigit2 = (TextView) findViewById(R.id.textViewAnswerEA2);
        answerDigit3 = (TextView) findViewById(R.id.textViewAnswerEA3);
        answerDigit4 = (TextView) findViewById(R.id.textViewAnswerEA4);
        answerDigit5 = (TextView) findViewById(R.id.textViewAnswerEA5);
        answerDigit6 = (TextView) findViewById(R.id.textViewAnswerEA6);
        answerDigit7 = (TextView) findViewById(R.id.textViewAnswerEA7);
        answerDigit8 = (TextView) findViewById(R.id.textViewAnswerEA8);
        answerDigit9 = (TextView) findViewById(R.id.textViewAnswerEA9);
        answerDigit10 = (TextView) findViewById(R.id.textViewAnswerEA10);
        answerDigit11 = (TextView) findViewById(R.id.textViewAnswerEA11);
        answerDigit12 = (TextView) findViewById(R.id.textViewAnswerEA12);
        answerDigit13 = (TextView) findViewById(R.id.textViewAnswerEA13);
        answerDigit14 = (TextView) findViewById(R.id.textViewAnswerEA14);
        answerDigit15 = (TextView) findViewById(R.id.textViewAnswerEA15);
        answerDigit16 = (TextView) findViewById(R.id.textViewAnswerEA16);
        answerDigit17 = (TextView) findViewById(R.id.textViewAnswerEA17);
        answerDigit18 = (TextView) findViewById(R.id.textViewAnswerEA18);
        answerDigit19 = (TextView) findViewById(R.id.textViewAnswerEA19);
        answerDigit20 = (TextView) findViewById(R.id.textViewAnswerEA20);
        answerDigit21 = (TextView) findViewById(R.id.textViewAnswerEA21);

        String nameofField = "";
        // Each id name is built from its number, so answerDigits[i] is the view whose id ends in
        // i.
        for (int i = 1; i < 22; i++) {
            nameofField = "textViewAnswerEA" + i;
            int id = getResources().getIdentifier(nameofField, "id", getPackageName());
            answerDigits[i] = ((TextView) findViewById(id));
        }


        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_two);
        bestAnimation = AnimationUtils.loadAnimation(this, R.anim.animatoin_best_down);

        digitButton0 = (Button) findViewById(R.id.but0EA);
        digitButton1 = (Button) findViewById(R.id.but1EA);
        digitButton2 = (Button) findViewById(R.id.but2EA);
        digitButton3 = (Button) findViewById(R.id.but3EA);
        digitButton4 = (Button) findViewById(R.id.but4EA);
        digitButton5 = (Button) findViewById(R.id.but5EA);
        digitButton6 = (Button) findViewById(R.id.but6EA);
        digitButton7 = (Button) findViewById(R.id.but7EA);
        digitButton8 = (Button) findViewById(R.id.but8EA);
        digitButton9 = (Button) findViewById(R.id.but9EA);
        cancelButton = (Button) findViewById(R.id.butCEA);
        answerButton = (Button) findViewById(R.id.butAnswerEA);
        expressionButton = (Button) findViewById(R.id.butResEA);
        settingsButton = (Button) findViewById(R.id.butMathSettingEA);
        exitButton = (Button) findViewById(R.id.butExitEA);
        helpButton = (Button) findViewById(R.id.butHelpEA);
        rightCounter = (TextView) findViewById(R.id.textViewRightEA);
        wrongCounter = (TextView) findViewById(R.id.textViewWrongEA);
        bestCounter = (TextView) findViewById(R.id.textViewBestEA);

        digitButton0.setOnTouchListener(this);
        digitButton1.setOnTouchListener(this);
        digitButton2.setOnTouchListener(this);
        digitButton3.setOnTouchListener(this);
        digitButton4.setOnTouchListener(this);
        digitButton5.setOnTouchListener(this);
        digitButton6.setOnTouchListener(this);
        digitButton7.setOnTouchListener(this);
        digitButton8.setOnTouchListener(this);
        digitButton9.setOnTouchListener(this);
        cancelButton.setOnTouchListener(this);
        answerButton.setOnTouchListener(this);
        settingsButton.setOnTouchListener(this);
        exitButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        rightCounter.setOnTouchListener(this);
        wrongCounter.setOnTouchListener(this);
        bestCounter.setOnTouchListener(this);

        rightCounter.setOnLongClickListener(this);
        wrongCounter.setOnLongClickListener(this);
        bestCounter.setOnLongClickListener(this);

        loadSettings();

        // A different player name starts with fresh counters, which are saved straight away.
        if (!playerName.equals(lastPlayerName)){
            rightHits = 0;
            wrongHits = 0;
            bestHits = 0;
            bestTempHits = 0;
            saveSettings();
        }

        // From here on the current name counts as the last one, and saveSettings stores it, so the
        // same player's next visit keeps the counters.
        lastPlayerName = playerName;

        userInput = "";

        restartAfterSettings = 0;
        generateExpression();
        // onStart follows onCreate, and lastResult 2 makes it draw another question in place of
        // this one and set lastResult to 4.
        lastResult = 2;
        newBestScore = 0;

    }

    /**
     * A long press on any of the three counters opens the reset dialog. Returning false reports
     * the event as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.textViewRightEA:
                showResetDialog();
                break;
            case R.id.textViewWrongEA:
                showResetDialog();
                break;
            case R.id.textViewBestEA:
                showResetDialog();
                break;
        }
        return false;
    }

    /**
     * Runs on every pause, including when Answer, settings or help opens on top, so storage is up
     * to date before another screen reads it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveSettings();
    }

    /**
     * Reloads from storage before onStart runs, so anything changed there while this screen was
     * stopped, such as ranges or the restart flag, is in place when onStart decides what to draw.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadSettings();
    }

    /**
     * Refreshes the board, then acts on lastResult; 4 leaves the current question untouched. The
     * restart flag is checked last, so when it is set a new question replaces whatever the
     * branches drew.
     */
    @Override
    protected void onStart() {
        super.onStart();

        updateScoreboard();

        // After a wrong answer the same question is shown again with '?'. lastResult stays 0, so
        // every later onStart repeats it until a new answer or a settings or help visit changes
        // it.
        if (lastResult == 0) {
            expressionButton.setText(String.format("%s?", expression));
            renderExpression();
            if (animationMode == 1) {
                wrongCounter.startAnimation(slideAnimation);
                bestCounter.startAnimation(bestAnimation);
            }
        }
        // After a right answer a new question is drawn, and the right counter animates, as does
        // the best counter when a record was just set. Moving lastResult to 4 keeps a later
        // onStart from drawing yet another question.
        if (lastResult == 1) {
            generateExpression();
            if (animationMode == 1) {
                if (lastResult == 1) {
                    rightCounter.startAnimation(slideAnimation);
                }
                if (newBestScore == 1) {
                    bestCounter.startAnimation(slideAnimation);
                    // Cleared so the best counter is animated only once per record.
                    newBestScore = 0;
                }
            }
            lastResult = 4;
        }
        if (lastResult == 2) {
            generateExpression();
            lastResult = 4;
        }
        // The flag is cleared only in memory here and is saved as 0 at the next pause.
        if (restartAfterSettings==1){
            restartAfterSettings = 0;
            userInput = "";
            generateExpression();
        }
    }

    /**
     * Each control shows its pressed image on ACTION_DOWN and acts on ACTION_UP. Returning false
     * leaves the event unconsumed, so a long press on a counter can still open the reset dialog.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.but1EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton1.setBackgroundResource(R.drawable.num1down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton1.setBackgroundResource(R.drawable.num1up);
                    // The input is capped at three digits, and a lone "0" is replaced by the new
                    // digit: "0" then 1 gives "1". Keys 2 to 9 below follow the same rule.
                    if (userInput.length() < 3) {
                        if (userInput.equals("0")) {
                            userInput = "";
                        }
                        userInput = userInput + ("1");
                        // The button text becomes expression plus input, which takes the place of
                        // the '?'. renderExpression then redraws the tiles, and it and the sound
                        // run even when the cap left the text unchanged.
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.but2EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton2.setBackgroundResource(R.drawable.num2down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton2.setBackgroundResource(R.drawable.num2up);
                    if (userInput.length() < 3) {
                        if (userInput.equals("0")) {
                            userInput = "";
                        }
                        userInput = userInput + ("2");
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.but3EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton3.setBackgroundResource(R.drawable.num3down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton3.setBackgroundResource(R.drawable.num3up);
                    if (userInput.length() < 3) {
                        if (userInput.equals("0")) {
                            userInput = "";
                        }
                        userInput = userInput + ("3");
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.but4EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton4.setBackgroundResource(R.drawable.num4down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton4.setBackgroundResource(R.drawable.num4up);
                    if (userInput.length() < 3) {
                        if (userInput.equals("0")) {
                            userInput = "";
                        }
                        userInput = userInput + ("4");
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.but5EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton5.setBackgroundResource(R.drawable.num5down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton5.setBackgroundResource(R.drawable.num5up);
                    if (userInput.length() < 3) {
                        if (userInput.equals("0")) {
                            userInput = "";
                        }
                        userInput = userInput + ("5");
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.but6EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton6.setBackgroundResource(R.drawable.num6down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton6.setBackgroundResource(R.drawable.num6up);
                    if (userInput.length() < 3) {
                        if (userInput.equals("0")) {
                            userInput = "";
                        }
                        userInput = userInput + ("6");
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.but7EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton7.setBackgroundResource(R.drawable.num7down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton7.setBackgroundResource(R.drawable.num7up);
                    if (userInput.length() < 3) {
                        if (userInput.equals("0")) {
                            userInput = "";
                        }
                        userInput = userInput + ("7");
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.but8EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton8.setBackgroundResource(R.drawable.num8down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton8.setBackgroundResource(R.drawable.num8up);
                    if (userInput.length() < 3) {
                        if (userInput.equals("0")) {
                            userInput = "";
                        }
                        userInput = userInput + ("8");
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.but9EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton9.setBackgroundResource(R.drawable.num9down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton9.setBackgroundResource(R.drawable.num9up);
                    if (userInput.length() < 3) {
                        if (userInput.equals("0")) {
                            userInput = "";
                        }
                        userInput = userInput + ("9");
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.but0EA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    digitButton0.setBackgroundResource(R.drawable.num0down);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    digitButton0.setBackgroundResource(R.drawable.num0up);
                    // Zero is appended first, and a resulting "00" collapses to "0", so the input
                    // never starts with two zeros. After another digit, zeros append normally,
                    // e.g. "1" then 0 gives "10", and a lone "0" is a valid answer for
                    // subtraction.
                    if (userInput.length() < 3) {
                        userInput = userInput + ("0");
                        if (userInput.equals("00")) {
                            userInput = "0";
                        }
                        expressionButton.setText(String.format("%s%s", expression, userInput));
                    }
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.butCEA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    cancelButton.setBackgroundResource(R.drawable.ovalcanceldown);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    cancelButton.setBackgroundResource(R.drawable.ovalcancelup);
                    // The '?' is shown on the button for the tiles, then the input is emptied so
                    // the next digit starts fresh.
                    userInput = "?";
                    expressionButton.setText(String.format("%s%s", expression, userInput));
                    userInput = "";
                    playSound();
                    renderExpression();
                }
                break;
            case R.id.butAnswerEA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    answerButton.setBackgroundResource(R.drawable.ovalokdown);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    answerButton.setBackgroundResource(R.drawable.ovalokup);
                    // An empty input or the '?' marker is ignored, which keeps checkAnswer's
                    // parseInt from seeing a non-number.
                    if (userInput.equals("") | userInput.equals("?")) {
                    } else {
                        checkAnswer();
                        playSound();
                    }
                }
                break;
            case R.id.butMathSettingEA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    settingsButton.setBackgroundResource(R.drawable.lvltwodown);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    settingsButton.setBackgroundResource(R.drawable.lvltwoup);
                    // lastResult 4 keeps onStart from drawing a new question or animating when
                    // this screen comes back from settings.
                    lastResult = 4;
                    Intent intent = new Intent(ElementaryActivity.this, SettingElementaryActivity.class);
                    startActivity(intent);
                    playSound();
                }
                break;
            case R.id.butExitEA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    exitButton.setBackgroundResource(R.drawable.backdown);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    exitButton.setBackgroundResource(R.drawable.backup);
                    playSound();
                    // onBackPressed closes the screen as the system back key would; onPause still
                    // saves on the way out.
                    onBackPressed();
                }
                break;
            case R.id.butHelpEA:
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    helpButton.setBackgroundResource(R.drawable.helpdown);
                }
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    helpButton.setBackgroundResource(R.drawable.helpup);
                    // helpUsed 0 is stored as "helpFromMA" by the pause that follows opening help,
                    // and lastResult 4 leaves the question unchanged on return.
                    helpUsed = 0;
                    lastResult = 4;
                    Intent intent = new Intent(ElementaryActivity.this, HelpSovet.class);
                    startActivity(intent);
                    playSound();
                }
                break;
            case R.id.textViewRightEA:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Refreshing first sets the labels for the current language before the toast
                    // shows one; the wrong and best counters below do the same.
                    updateScoreboard();
                    Toast toast = Toast.makeText(getApplicationContext(), rightMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.textViewWrongEA:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateScoreboard();
                    Toast toast = Toast.makeText(getApplicationContext(), wrongMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.textViewBestEA:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateScoreboard();
                    Toast toast = Toast.makeText(getApplicationContext(), bestMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
        return false;
    }
}
