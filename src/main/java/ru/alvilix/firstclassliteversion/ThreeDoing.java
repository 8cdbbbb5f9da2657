/*
 * Runs a mental-arithmetic drill screen. generation builds a random two-term task from products
 * and exact quotients whose result must pass a range check, and showExpression draws it one
 * character per cell across sixteen board buttons. Digit presses in onTouch build the typed answer
 * through expressionLevel1, Cancel clears it, and Ready calls check, which updates the right,
 * error and streak counters and opens Answer. The counters live in the "AllDataBank" preferences:
 * getpref loads them in onCreate and onRestart, and savepref writes them in onPause. onStart shows
 * the counters and, by the rightWrong flag set before leaving, either repeats the same task or
 * makes a new one. localised picks the text of the labels, toasts and reset dialog, and a
 * SoundPool click plays on keypad, Help, Back, Cancel and Ready presses when soundMode is not 0.
 */
package ru.alvilix.firstclassliteversion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Implements both listener interfaces itself, so one onTouch and one onLongClick serve every
 * registered view and tell the views apart by id.
 */
public class ThreeDoing extends AppCompatActivity implements View.OnLongClickListener, View.OnTouchListener {

    /**
     * rightALL and wrongALL count right and wrong answers. tempBestALL is the current run of right
     * answers in a row and bestALL the longest such run. newBestALL is 1 only right after an
     * answer that raised bestALL.
     */
    int rightALL, wrongALL, bestALL, tempBestALL, newBestALL;
    /**
     * Result of the last check: 1 for right, 0 for wrong, and 2 when a fresh task is wanted (first
     * start or return from help). onStart branches on it and savepref stores it.
     */
    int rightWrong;
    TextView scoreRight, scoreWrong, scoreBest;
    Button btnLvl, btnHelp, btnBack;
    Button btnReady, btnCancel;
    Button btnNum1, btnNum2, btnNum3, btnNum4, btnNum5, btnNum6, btnNum7, btnNum8, btnNum9, btnNum0;
    Button btnEx1, btnEx2, btnEx3, btnEx4, btnEx5, btnEx6, btnEx7, btnEx8, btnEx9, btnEx10, btnEx11, btnEx12, btnEx13, btnEx14, btnEx15, btnEx16;
    /**
     * Language code read by getpref. local, proVersion and resetScore switch on it, so it must be
     * set before any of them runs.
     */
    String localised;
    SharedPreferences sPref;
    /**
     * Toast texts for the three score views, filled by local.
     */
    String rightS, wrongS, bestS;
    /**
     * Played on the score views in onStart, and only when animMode is 1.
     */
    Animation animFaid;
    Animation animBestDown;
    /**
     * Any value but 0 lets sound() play the click.
     */
    int soundMode;
    /**
     * Created in onCreate and again in onRestart, and released in onPause.
     */
    SoundPool soundPool;
    /**
     * Fixed at 1 and never taken from what load returns. play uses it for the single sample that
     * each new pool loads.
     */
    int soundId = 1;
    int streemId;
    int animMode;
    int lvl;
    /**
     * Upper bound for nextInt(limit) + 1, so every multiplied operand and every divisor lies in
     * 1..limit. onCreate sets it to 9.
     */
    int limit;

    /**
     * The three switch choices drawn in generation, each 0 or 1.
     */
    int randomSign;
    int randomOperatorA;
    int randomOperatorB;
    int operandA;
    int operandB;
    int operandC;
    int operandD;
    /**
     * Values of the division terms; each dividend is built as quotient times divisor.
     */
    int quotientA;
    int quotientB;
    /**
     * Correct answer of the current task, compared with the typed number in check.
     */
    int resultInt;
    int valueNum;
    /**
     * The number typed so far. It is 0 when nothing, or only a zero, has been typed.
     */
    int amountAnswerLvl1;
    /**
     * Task text up to and including '='. result is this text plus either '?' or the typed answer,
     * and result is what showExpression draws.
     */
    String expression;
    String result;
    String strNewAnswerValue;
    /**
     * Board cells indexed 1..16 to match the button names; index 0 is never filled.
     */
    Button[] textBtn = new Button[17];
    int helpSovet;
    String playerNameNow;
    String playerNameNowLast;
    /**
     * One Random serves every draw in generation.
     */
    Random generRandom = new Random();

    /////////////////////////////////////////////////////////////////////////////////////////////
    private void getpref() {
        // Each key falls back to a default when absent, so a first run starts with all counters at
        // 0, English text, sound on and animations off.
        sPref = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        localised = sPref.getString("localised", "ENG");
        soundMode = sPref.getInt("soundMode", 1);
        animMode = sPref.getInt("animationMode", 0);
        bestALL = sPref.getInt("hitBestALL", 0);
        rightALL = sPref.getInt("hitRightALL", 0);
        wrongALL = sPref.getInt("hitWrongALL", 0);
        tempBestALL = sPref.getInt("hitBestTempALL", 0);
        newBestALL = sPref.getInt("newBestScoreALL", 0);
        playerNameNow = sPref.getString("playernamenow", "NAME");
        playerNameNowLast = sPref.getString("playernamenowLAST", "NAME");
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    private void savepref() {
        // Writes back the counters, the rightWrong flag and helpSovet. playerNameNowLast is
        // written as it was read. apply stores in the background, so this returns before the write
        // is finished.
        sPref = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("rightWrong", rightWrong);
        ed.putInt("hitRightALL", rightALL);
        ed.putInt("hitWrongALL", wrongALL);
        ed.putInt("hitBestALL", bestALL);
        ed.putInt("hitBestTempALL", tempBestALL);
        ed.putInt("newBestScoreALL", newBestALL);
        ed.putString("playernamenowLAST", playerNameNowLast);
        ed.putInt("helpFromMA", helpSovet);
        ed.apply();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    private void local() {
        // Fills the three score labels. A code with no case leaves them as they were, which is
        // null before any match.
        switch (localised) {
            case "ENG":
                rightS = "RIGHT ANSWERS";
                wrongS = "ERRORS";
                bestS = "BEST RESULT WITHOUT ERRORS";
                break;
            case "RUS":
                rightS = "ПРАВИЛЬНЫЕ ОТВЕТЫ";
                wrongS = "ОШИБКИ";
                bestS = "ЛУЧШИЙ РЕЗУЛЬТАТ БЕЗ ОШИБОК";
                break;
            case "UKR":
                rightS = "ПРАВИЛЬНІ ВІДПОВІДІ";
                wrongS = "ПОМИЛКИ";
                bestS = "КРАЩИЙ РЕЗУЛЬТАТ БЕЗ ПОМИЛОК";
                break;
            case "FRN":
                rightS = "RÉPONSES CORRECTES";
                wrongS = "ERREURS";
                bestS = "MEILLEUR RÉSULTAT SANS ERREURS";
                break;
            case "SPN":
                rightS = "RESPUESTAS CORRECTAS";
                wrongS = "ERRORES";
                bestS = "MEJOR RESULTADO SIN ERRORES";
                break;
            case "GER":
                rightS = "KORREKTE ANTWORTEN";
                wrongS = "FEHLER";
                bestS = "BESTES ERGEBNIS OHNE FEHLER";
                break;
            case "ARB":
                rightS = "الإجابات الصحيحة";
                wrongS = "بق";
                bestS = "أفضل نتيجة دون أخطاء";
                break;
            case "CHI":
                rightS = "正确的答案";
                wrongS = "错误";
                bestS = "最好的结果没有错误";
                break;
            case "FIN":
                rightS = "OIKAISET VASTAUKSET";
                wrongS = "BUGIT";
                bestS = "Paras tulos ilman virheitä";
                break;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    private void proVersion() {
        // Builds a long, centred toast with the localized notice. An unknown code leaves the text
        // empty.
        int duration = Toast.LENGTH_LONG;
        CharSequence text = "";
        switch (localised) {
            case "ENG":
                text = "This Action awaits you in\nthe full version of the program.";
                break;
            case "RUS":
                text = "Это Действие ожидает Вас\nв полной версии программы.";
                break;
            case "UKR":
                text = "Це Дія очікує на Вас\nу повній версії програми.";
                break;
            case "FRN":
                text = "Cette action vous attend dans\nla version complète du programme.";
                break;
            case "SPN":
                text = "Esta acción te espera en la\nversión completa del programa.";
                break;
            case "GER":
                text = "Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "ARB":
                text = "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;
            case "CHI":
                text = "此操作等待您完整版本的程序。";
                break;
            case "FIN":
                text = "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }
        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The cast takes the default toast view to be a LinearLayout. The image is added at index
        // 0, so it sits before the text.
        LinearLayout layout = (LinearLayout) toast.getView();
        layout.setBackgroundResource(R.drawable.pro2);
        layout.setGravity(Gravity.CENTER);
        // The minimum width is given in pixels.
        layout.setMinimumWidth(700);
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageResource(R.drawable.prover23);
        layout.addView(imageView, 0);
        toast.show();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    private void sound() {
        // Scales playback to the device's current media volume. For example, level 5 of a maximum
        // of 15 gives 0.33 for both channels.
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = actualVolume / maxVolume;
            // Plays with priority 1, no loop (0) and normal rate (1f). The returned stream id is
            // kept in streemId.
            streemId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    void resetScore() {
        // All four strings stay empty for an unknown code, which gives a dialog with no title and
        // unlabeled buttons.
        String resetS = "";
        String noS = "";
        String titleS = "";
        String messageS = "";
        switch (localised) {
            case "ENG":
                titleS = "Attention!";
                messageS = "Do you want to reset your points?";
                resetS = "Yes";
                noS = "No";
                break;
            case "RUS":
                titleS = "ВНИМАНИЕ!";
                messageS = "СБРОСИТЬ НАБРАННЫЕ ОЧКИ?";
                resetS = "ДА";
                noS = "НЕТ";
                break;
            case "UKR":
                titleS = "Увага!";
                messageS = "Скинути набрані очки?";
                resetS = "Так";
                noS = "Немає";
                break;
            case "FRN":
                titleS = "Attention, s'il vous plaît!";
                messageS = "Voulez-vous réinitialiser vos points?";
                resetS = "Oui";
                noS = "Non";
                break;
            case "SPN":
                titleS = "Atención por favor!";
                messageS = "¿Desea restablecer sus puntos?";
                resetS = "Sí";
                noS = "No";
                break;
            case "GER":
                titleS = "Achtung bitte!";
                messageS = "Möchten Sie Ihre Punkte zurücksetzen?";
                resetS = "Ja";
                noS = "Nein";
                break;
            case "ARB":
                titleS = "يرجى الانتباه!";
                messageS = "هل تريد إعادة تعيين النقاط الخاصة بك؟";
                resetS = "نعم";
                noS = "لا";
                break;
            case "CHI":
                titleS = "请注意！";
                messageS = "你想重置你的积分吗？";
                resetS = "是的";
                noS = "没有";
                break;
            case "FIN":
                titleS = "Huomio!";
                messageS = "Haluatko palauttaa pisteitänne?";
                resetS = "kyllä";
                noS = "ei";
                break;
        }
        ///////////////////////////////////////////////////////////////////////
        AlertDialog.Builder dialog = new AlertDialog.Builder(ThreeDoing.this);
        dialog.setTitle(titleS);
        dialog.setMessage(messageS);
        // Either button plays the click, but only this one changes the counters.
        dialog.setPositiveButton(resetS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The fields are zeroed and the score views redrawn; the zeros reach storage in
                // the next onPause. newBestALL is left as it is.
                rightALL = 0;
                wrongALL = 0;
                bestALL = 0;
                tempBestALL = 0;
                scoreRight.setText(String.format("%s", rightALL));
                scoreWrong.setText(String.format("%s", wrongALL));
                scoreBest.setText(String.format("%s", bestALL));
                local();
                sound();
            }
        });
        dialog.setNegativeButton(noS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining only plays the click.
                sound();
            }
        });
        AlertDialog dialogTest = dialog.create();
        dialogTest.show();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    void showExpression() {
        // result must contain '=' at index 3 or later for the search below to stop inside the
        // string.
        int exLength = result.length();
        // locate the '=' sign to center the expression on the board
        int equalPos = 2;
        // Starting at index 3 is enough, because the shortest task, one-digit terms such as
        // "1*1+1*1=", already puts '=' at index 7.
        do {
            equalPos++;
        } while (!Character.toString(result.charAt(equalPos)).equals("="));
        // equalPos becomes the '=' index plus 2, the length up to the end of a two-digit answer,
        // and half of it is taken from cell 8 to center that span. For "7*8-42:6=" the '=' is at
        // 8, so equalPos is 10 and firstCell is 3.
        equalPos += 2;
        int firstCell = 8 - equalPos / 2;
        // Every cell first gets the blank background and no text, so cells past a now shorter
        // text lose the old digit.
        for (int i1 = 1; i1 < 17; i1++) {
            textBtn[i1].setBackgroundResource(R.drawable.cnumspace);
            textBtn[i1].setText("");
        }

        // charIndex walks result from 0 while i0 walks the board cells.
        int charIndex = 0;
        // The cells used run from firstCell to firstCell + length - 1, and they must stay within
        // 1..16. The longest task, "81:9+81:9=" plus a two-digit answer, covers cells 3..14.
        for (int i0 = firstCell; i0 < (firstCell + exLength); i0++) {
            // Each cell takes one character of result as its text.
            textBtn[i0].setText(String.format("%s", Character.toString(result.charAt(charIndex))));
            charIndex++;
            // The picture is chosen from the text just set, so it always matches the shown
            // character.
            switch (textBtn[i0].getText().toString()) {
                case "0":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " ":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumspaceprym);
                    break;
                case "+":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumplusprym);
                    break;
                case "-":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumminusprym);
                    break;
                case "*":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumumnprym);
                    break;
                case ":":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumdelprym);
                    break;
                case "=":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                case "?":
                    textBtn[i0].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                // Any other character, such as a letter, shows the question-mark picture.
                default:
                    textBtn[i0].setBackgroundResource(R.drawable.cnumquesionprym);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    void generation() {
        // The typed answer is cleared, so a new task starts with nothing entered.
        amountAnswerLvl1 = 0;
        strNewAnswerValue = "";
        // randomSign picks the middle sign (0 minus, 1 plus). randomOperatorA and randomOperatorB
        // pick, for each term, a quotient (0) or a product (1).
        randomSign = generRandom.nextInt(2);
        randomOperatorA = generRandom.nextInt(2);
        randomOperatorB = generRandom.nextInt(2);
        // every expression is regenerated until its result lies within 0..100
        switch (randomSign) {
            case 0:
                switch (randomOperatorA) {
                    case 0:
                        switch (randomOperatorB) {
                            case 0:
                                do {
                                    // A quotient term is built backwards from its value. quotientA
                                    // 7 and divisor 6 give 42:6, so every division comes out exact
                                    // and its value is quotientA.
                                    quotientA = generRandom.nextInt(9) + 1;
                                    operandB = generRandom.nextInt(limit) + 1;
                                    operandA = quotientA * operandB;
                                    quotientB = generRandom.nextInt(9) + 1;
                                    operandD = generRandom.nextInt(limit) + 1;
                                    operandC = quotientB * operandD;
                                    // Two quotients can differ below zero, for example 2 - 9 = -7,
                                    // and such a draw is made again.
                                    resultInt = quotientA - quotientB;
                                } while ((resultInt > 100) | (resultInt < 0));
                                // The text mirrors the case: ':' for a quotient, '*' for a
                                // product, the drawn sign between them and '=' at the end.
                                expression = operandA + ":" + operandB + "-" + operandC + ":" + operandD + "=";
                                break;
                            case 1:
                                do {
                                    quotientA = generRandom.nextInt(9) + 1;
                                    operandB = generRandom.nextInt(limit) + 1;
                                    operandA = quotientA * operandB;
                                    operandC = generRandom.nextInt(limit) + 1;
                                    operandD = generRandom.nextInt(limit) + 1;
                                    // quotientA is at most 9, so only small products pass here,
                                    // for example 48:6-2*3 = 8-6 = 2.
                                    resultInt = quotientA - operandC * operandD;
                                } while ((resultInt > 100) | (resultInt < 0));
                                expression = operandA + ":" + operandB + "-" + operandC + "*" + operandD + "=";
                                break;
                        }
                        break;
                    case 1:
                        switch (randomOperatorB) {
                            case 0:
                                do {
                                    operandA = generRandom.nextInt(limit) + 1;
                                    operandB = generRandom.nextInt(limit) + 1;
                                    quotientB = generRandom.nextInt(9) + 1;
                                    operandD = generRandom.nextInt(limit) + 1;
                                    operandC = quotientB * operandD;
                                    // The product runs 1..81 and the quotient 1..9, so a draw is
                                    // repeated only when the product is smaller, as in 2*3 - 56:7
                                    // = 6 - 8.
                                    resultInt = operandA * operandB - quotientB;
                                } while ((resultInt > 100) | (resultInt < 0));
                                expression = operandA + "*" + operandB + "-" + operandC + ":" + operandD + "=";
                                break;
                            case 1:
                                do {
                                    operandA = generRandom.nextInt(limit) + 1;
                                    operandB = generRandom.nextInt(limit) + 1;
                                    operandC = generRandom.nextInt(limit) + 1;
                                    operandD = generRandom.nextInt(limit) + 1;
                                    // Both products run 1..81, so any draw with the second product
                                    // larger is redrawn. For example, 9*9 - 4*5 = 61 is kept.
                                    resultInt = operandA * operandB - operandC * operandD;
                                } while ((resultInt > 100) | (resultInt < 0));
                                expression = operandA + "*" + operandB + "-" + operandC + "*" + operandD + "=";
                                break;
                        }
                        break;
                }
                break;
            case 1:
                switch (randomOperatorA) {
                    case 0:
                        switch (randomOperatorB) {
                            case 0:
                                do {
                                    quotientA = generRandom.nextInt(9) + 1;
                                    operandB = generRandom.nextInt(limit) + 1;
                                    operandA = quotientA * operandB;
                                    quotientB = generRandom.nextInt(9) + 1;
                                    operandD = generRandom.nextInt(limit) + 1;
                                    operandC = quotientB * operandD;
                                    // Two quotients sum to between 2 and 18, so this loop always
                                    // ends on its first pass.
                                    resultInt = quotientA + quotientB;
                                } while ((resultInt > 100) | (resultInt < 0));
                                expression = operandA + ":" + operandB + "+" + operandC + ":" + operandD + "=";
                                break;
                            case 1:
                                do {
                                    quotientA = generRandom.nextInt(9) + 1;
                                    operandB = generRandom.nextInt(limit) + 1;
                                    operandA = quotientA * operandB;
                                    operandC = generRandom.nextInt(limit) + 1;
                                    operandD = generRandom.nextInt(limit) + 1;
                                    // The sum is at most 9 + 81 = 90, so this case is also kept on
                                    // the first pass.
                                    resultInt = quotientA + operandC * operandD;
                                } while ((resultInt > 100) | (resultInt < 0));
                                expression = operandA + ":" + operandB + "+" + operandC + "*" + operandD + "=";
                                break;
                        }
                        break;
                    case 1:
                        switch (randomOperatorB) {
                            case 0:
                                do {
                                    operandA = generRandom.nextInt(limit) + 1;
                                    operandB = generRandom.nextInt(limit) + 1;
                                    quotientB = generRandom.nextInt(9) + 1;
                                    operandD = generRandom.nextInt(limit) + 1;
                                    operandC = quotientB * operandD;
                                    // At most 81 + 9 = 90, so no redraw happens here either.
                                    resultInt = operandA * operandB + quotientB;
                                } while ((resultInt > 100) | (resultInt < 0));
                                expression = operandA + "*" + operandB + "+" + operandC + ":" + operandD + "=";
                                break;
                            case 1:
                                do {
                                    operandA = generRandom.nextInt(limit) + 1;
                                    operandB = generRandom.nextInt(limit) + 1;
                                    operandC = generRandom.nextInt(limit) + 1;
                                    operandD = generRandom.nextInt(limit) + 1;
                                    // Two products can reach 162, so draws past the bound are made
                                    // again, for example 9*9 + 8*7 = 137.
                                    resultInt = operandA * operandB + operandC * operandD;
                                } while ((resultInt > 99) | (resultInt < 0));
                                expression = operandA + "*" + operandB + "+" + operandC + "*" + operandD + "=";
                                break;
                        }
                        break;
                }
                break;
        }
        // The board first shows the task with '?' where the answer goes.
        result = expression + "?";
        showExpression();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    void expressionLevel1() {
        // the answer holds at most two digits; a third digit starts it over
        if (amountAnswerLvl1 > 9) {
            amountAnswerLvl1 = 0;
        }
        // With one digit so far, it becomes the tens: 4 then 7 gives 47.
        if ((amountAnswerLvl1 > 0) & (amountAnswerLvl1 < 10)) {
            amountAnswerLvl1 = amountAnswerLvl1 * 10 + valueNum;
        }
        // The reset above must come first so that a third digit lands here and starts a new
        // answer. A 0 typed first keeps the value at 0, so that zero is dropped when the next
        // digit comes.
        if (amountAnswerLvl1 == 0) {
            amountAnswerLvl1 = valueNum;
        }
        strNewAnswerValue = String.format("%s", amountAnswerLvl1);
        // result is rebuilt from expression each time, so the typed number replaces the '?'.
        result = expression + String.format("%s", strNewAnswerValue);
        showExpression();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    void check() {
        // Compares two ints. With no digit typed the value is 0, which matches only a task whose
        // result is 0.
        if (amountAnswerLvl1 == resultInt) {
            rightWrong = 1;
            rightALL++;
            // A right answer extends the current run. When the run passes the record, bestALL
            // follows it and newBestALL is set to 1, so onStart animates the best score.
            tempBestALL++;
            newBestALL = 0;
            if (tempBestALL > bestALL) {
                bestALL = tempBestALL;
                newBestALL = 1;
            }
            // Answer opens next. This activity's onPause runs first, and savepref stores
            // rightWrong and the counters then.
            startActivity(new Intent(this, Answer.class));
        } else {
            rightWrong = 0;
            wrongALL++;
            // A wrong answer ends the run but leaves bestALL as it was.
            tempBestALL = 0;
            newBestALL = 0;
            showExpression();
            startActivity(new Intent(this, Answer.class));
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_doing);
        scoreRight = (TextView) findViewById(R.id.textViewRightTD);
        scoreWrong = (TextView) findViewById(R.id.textViewWrongTD);
        scoreBest = (TextView) findViewById(R.id.textViewBestTD);
        // The score views get both listeners: a tap shows the label toast, and a long press offers
        // the reset.
        scoreRight.setOnTouchListener(this);
        scoreRight.setOnLongClickListener(this);
        scoreWrong.setOnTouchListener(this);
        scoreWrong.setOnLongClickListener(this);
        scoreBest.setOnTouchListener(this);
        scoreBest.setOnLongClickListener(this);
        btnLvl = (Button) findViewById(R.id.buttonLvlTD);
        btnHelp = (Button) findViewById(R.id.buttonHelpTD);
        btnBack = (Button) findViewById(R.id.buttonBackTD);
        btnLvl.setOnTouchListener(this);
        btnBack.setOnTouchListener(this);
        btnHelp.setOnTouchListener(this);
        btnReady = (Button) findViewById(R.id.buttonReadyTD);
        btnReady.setOnTouchListener(this);
        btnCancel = (Button) findViewById(R.id.buttonCancelTD);
        btnCancel.setOnTouchListener(this);
        btnEx1 = (Button) findViewById(R.id.button1ExTD);
        btnEx2 = (Button) findViewById(R.id.button2ExTD);
        btnEx3 = (Button) findViewById(R.id.button3ExTD);
        btnEx4 = (Button) findViewById(R.id.button4ExTD);
        btnEx5 = (Button) findViewById(R.id.button5ExTD);
        btnEx6 = (Button) findViewById(R.id.button6ExTD);
        btnEx7 = (Button) findViewById(R.id.button7ExTD);
        btnEx8 = (Button) findViewById(R.id.button8ExTD);
        btnEx9 = (Button) findViewById(R.id.button9ExTD);
        btnEx10 = (Button) findViewById(R.id.button10ExTD);
        btnEx11 = (Button) findViewById(R.id.button11ExTD);
        btnEx12 = (Button) findViewById(R.id.button12ExTD);
        btnEx13 = (Button) findViewById(R.id.button13ExTD);
        btnEx14 = (Button) findViewById(R.id.button14ExTD);
        btnEx15 = (Button) findViewById(R.id.button15ExTD);
        btnEx16 = (Button) findViewById(R.id.button16ExTD);
        btnNum0 = (Button) findViewById(R.id.button0TD);
        btnNum0.setOnTouchListener(this);
        btnNum1 = (Button) findViewById(R.id.button1TD);
        btnNum1.setOnTouchListener(this);
        btnNum2 = (Button) findViewById(R.id.button2TD);
        btnNum2.setOnTouchListener(this);
        btnNum3 = (Button) findViewById(R.id.button3TD);
        btnNum3.setOnTouchListener(this);
        btnNum4 = (Button) findViewById(R.id.button4TD);
        btnNum4.setOnTouchListener(this);
        btnNum5 = (Button) findViewById(R.id.button5TD);
        btnNum5.setOnTouchListener(this);
        btnNum6 = (Button) findViewById(R.id.button6TD);
        btnNum6.setOnTouchListener(this);
        btnNum7 = (Button) findViewById(R.id.button7TD);
        btnNum7.setOnTouchListener(this);
        btnNum8 = (Button) findViewById(R.id.button8TD);
        btnNum8.setOnTouchListener(this);
        btnNum9 = (Button) findViewById(R.id.button9TD);
        btnNum9.setOnTouchListener(this);
        // Fills textBtn by building each id name from its number. These are the same views as
        // btnEx1..btnEx16.
        for (int id = 1; id < 17; id++) {
            String btn = "button" + id + "ExTD";
            int resNom = getResources().getIdentifier(btn, "id", getPackageName());
            textBtn[id] = (Button) findViewById(resNom);
        }
        // Up to 4 sounds at once on the media stream; the third argument is the source-quality
        // value.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test, 1);
        animFaid = AnimationUtils.loadAnimation(this, R.anim.animation_two);
        animBestDown = AnimationUtils.loadAnimation(this, R.anim.animatoin_best_down);
        lvl = 1;
        limit = 9;
        // getpref must run before local, because local switches on localised and a switch on a
        // null String throws NullPointerException.
        getpref();
        // A value of 2 makes onStart, which runs after onCreate, generate the first task.
        rightWrong = 2;
        local();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onLongClick(View v) {
        // Each of the three score views opens the same reset dialog.
        switch (v.getId()) {
            case R.id.textViewRightTD:
                resetScore();
                break;
            case R.id.textViewWrongTD:
                resetScore();
                break;
            case R.id.textViewBestTD:
                resetScore();
                break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onPause() {
        // Saving here covers each way of leaving the screen: Answer, Help, Back, or the app going
        // to the background.
        super.onPause();
        savepref();
        // The pool is released here and rebuilt in onRestart, so sound() runs against a live pool
        // only between those two calls.
        soundPool.release();

    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the counters before onStart, which runs next and shows them. rightWrong is not
        // read back, so the value set before leaving still picks the branch in onStart.
        getpref();
        // onPause released the sound pool, so it is built again as in onCreate.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test, 1);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onStart() {
        super.onStart();
        //получить данные о правильных и неправильной работе
        scoreRight.setText(String.format("%s", rightALL));
        scoreWrong.setText(String.format("%s", wrongALL));
        scoreBest.setText(String.format("%s", bestALL));
        if (rightWrong == 0) {//неправильно
            // After a wrong answer the same task is kept and only the typed answer is cleared, so
            // the player tries again.
            amountAnswerLvl1 = 0;
            valueNum = 0;
            result = expression + "?";
            showExpression();
            // With animations on, the error count and the best score animate, since the run has
            // just ended.
            if (animMode == 1) {
                scoreWrong.startAnimation(animFaid);
                scoreBest.startAnimation(animBestDown);
            }
        }
        if (rightWrong == 1) {//правильно
            if (animMode == 1) {
                scoreRight.startAnimation(animFaid);
                if (newBestALL == 1) {
                    scoreBest.startAnimation(animFaid);
                    // Cleared after the animation so it does not replay; savepref then stores the
                    // 0.
                    newBestALL = 0;
                }
            }
            // A right answer moves on to a new task.
            generation();
        }
        if (rightWrong == 2) {//первый вход или возврат из помощи
            generation();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Buttons switch to a pressed picture on ACTION_DOWN and act on ACTION_UP, so each press
        // acts once; other actions, such as moves, are ignored.
        switch (v.getId()) {
            case R.id.buttonLvlTD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnLvl.setBackgroundResource(R.drawable.lvlonedown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnLvl.setBackgroundResource(R.drawable.lvloneup);
                    // The level button only shows the notice. It plays no sound and changes no
                    // state.
                    proVersion();
                }
                break;
            case R.id.textViewRightTD:
                // Score views react on release with a short toast of their label. local runs
                // first, so the label follows the current code.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    local();
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(getApplicationContext(), rightS, duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.textViewWrongTD:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    local();
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(getApplicationContext(), wrongS, duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.textViewBestTD:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    local();
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(getApplicationContext(), bestS, duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.buttonHelpTD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnHelp.setBackgroundResource(R.drawable.helpdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnHelp.setBackgroundResource(R.drawable.helpup);
                    sound();
                    // A value of 2 makes onStart give a new task on return, so the current task is
                    // dropped. helpSovet 18 is stored under "helpFromMA" by savepref in the coming
                    // onPause.
                    rightWrong = 2;
                    helpSovet = 18;
                    startActivity(new Intent(this, HelpSovet.class));
                }
                break;
            case R.id.buttonBackTD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnBack.setBackgroundResource(R.drawable.backdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnBack.setBackgroundResource(R.drawable.backup);
                    sound();
                    onBackPressed();
                }
                break;
            case R.id.button1TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum1.setBackgroundResource(R.drawable.num1down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum1.setBackgroundResource(R.drawable.num1up);
                    // Each digit key sets valueNum and hands it to expressionLevel1, which appends
                    // it to the typed answer.
                    valueNum = 1;
                    sound();
                    expressionLevel1();
                }
                break;
            case R.id.button2TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum2.setBackgroundResource(R.drawable.num2down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum2.setBackgroundResource(R.drawable.num2up);
                    valueNum = 2;
                    sound();
                    expressionLevel1();

                }
                break;
            case R.id.button3TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum3.setBackgroundResource(R.drawable.num3down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum3.setBackgroundResource(R.drawable.num3up);
                    valueNum = 3;
                    sound();
                    expressionLevel1();
                }
                break;
            case R.id.button4TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum4.setBackgroundResource(R.drawable.num4down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum4.setBackgroundResource(R.drawable.num4up);
                    valueNum = 4;
                    sound();
                    expressionLevel1();
                }
                break;
            case R.id.button5TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum5.setBackgroundResource(R.drawable.num5down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum5.setBackgroundResource(R.drawable.num5up);
                    valueNum = 5;
                    sound();
                    expressionLevel1();
                }
                break;
            case R.id.button6TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum6.setBackgroundResource(R.drawable.num6down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum6.setBackgroundResource(R.drawable.num6up);
                    valueNum = 6;
                    sound();
                    expressionLevel1();
                }
                break;
            case R.id.button7TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum7.setBackgroundResource(R.drawable.num7down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum7.setBackgroundResource(R.drawable.num7up);
                    valueNum = 7;
                    sound();
                    expressionLevel1();
                }
                break;
            case R.id.button8TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum8.setBackgroundResource(R.drawable.num8down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum8.setBackgroundResource(R.drawable.num8up);
                    valueNum = 8;
                    sound();
                    expressionLevel1();
                }
                break;
            case R.id.button9TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum9.setBackgroundResource(R.drawable.num9down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum9.setBackgroundResource(R.drawable.num9up);
                    valueNum = 9;
                    sound();
                    expressionLevel1();
                }
                break;
            case R.id.button0TD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnNum0.setBackgroundResource(R.drawable.num0down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnNum0.setBackgroundResource(R.drawable.num0up);
                    // Zero goes through the same path; as a first digit it leaves the answer at 0.
                    valueNum = 0;
                    sound();
                    expressionLevel1();
                }
                break;
            case R.id.buttonCancelTD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnCancel.setBackgroundResource(R.drawable.ovalcanceldown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnCancel.setBackgroundResource(R.drawable.ovalcancelup);
                    sound();
                    // Cancel clears the typed answer and shows '?' again; the task itself stays.
                    amountAnswerLvl1 = 0;
                    valueNum = 0;
                    result = expression + "?";
                    showExpression();
                }
                break;
            case R.id.buttonReadyTD:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnReady.setBackgroundResource(R.drawable.ovalokdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnReady.setBackgroundResource(R.drawable.ovalokup);
                    sound();
                    // check updates the counters and opens Answer.
                    check();
                }
                break;
        }
        // Returning false lets each view go on with its own handling, which the score views need
        // for their long press to be detected.
        return false;
    }
}
