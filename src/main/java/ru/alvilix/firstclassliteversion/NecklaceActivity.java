/*
 * Runs an arithmetic puzzle screen: it builds a chain of single-digit additions and subtractions
 * whose running values stay within 1..9, hides one operand behind "?", lets the player key a digit
 * into that cell and checks the chain against the shown result. Building runs through pro2feature,
 * pro3feature or pro4feature and then position3and5and7and9, input through onClick and fillDigit,
 * and checking through onStartReady and readyDedicate. The field rightWrong carries the outcome to
 * onStart, which on return draws a new example, restores the "?" or keeps the example as it is.
 * Counters are saved in onPause and reloaded in onCreate and onRestart.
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Acts as its own click, long-click and touch listener for every control, so each handler switches
 * on the view id. The touch handler only swaps pressed and released images and plays the click
 * sound, and it returns false on every path so the click and long-click handlers still run.
 */
public class NecklaceActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Score counters on screen; besides showing values they answer a tap with a label toast and a
     * long press with the reset dialog.
     */
    TextView textViewRight;
    TextView textViewWrong;
    TextView textViewBest;
    Button buttonLevel;
    Button buttonHelp;
    Button buttonBack;
    /**
     * Cells of the example by position: 1, 3, 5, 7 and 9 hold operands, 2, 4, 6 and 8 hold
     * operators, 10 holds "=" and 11 the target result; view[] refers to the same eleven buttons
     * by index.
     */
    Button button1Ex;
    Button button2Ex;
    Button button3Ex;
    Button button4Ex;
    Button button5Ex;
    Button button6Ex;
    Button button7Ex;
    Button button8Ex;
    Button button9Ex;
    Button button10Ex;
    Button button11Ex;
    /**
     * Digit keypad; a press writes its digit into the hidden operand cell through fillDigit.
     */
    Button button1Dig;
    Button button2Dig;
    Button button3Dig;
    Button button4Dig;
    Button button5Dig;
    Button button6Dig;
    Button button7Dig;
    Button button8Dig;
    Button button9Dig;
    /**
     * Submits the filled example to onStartReady.
     */
    Button buttonReady;

    SharedPreferences sPref;
    /**
     * Language code read from "localised"; the text switches know nine codes, and for any other
     * code show and showObnulit fall back to empty strings while onStartUpdate keeps the labels it
     * had before.
     */
    String localised;
    /**
     * Sound switch read from "soundMode": 0 silences playSound, any other value lets it play.
     */
    int soundsOFFON;
    SoundPool soundPool;
    /**
     * Sample id that playSound passes to SoundPool.play.
     */
    int sound1 = 1;
    /**
     * anim1 plays on the best counter after a wrong answer and anim2 on the counter that changed;
     * both run only when animmode is 1.
     */
    Animation anim1;
    Animation anim2;
    /**
     * Stream id returned by the latest play call.
     */
    int activeStream1;
    /**
     * Position of the operand cell holding the unknown: 1, 3, 5, 7 or 9, or 0 before any example
     * exists; fillDigit writes only into that cell and onStart uses it to put the "?" back.
     */
    int buttonNumForHelp;
    Random rand = new Random();
    /**
     * 1 turns on the counter animations in onStart; it defaults to 0 when the key is missing.
     */
    int animmode;
    /**
     * hitBestALL is the longest run of right answers in a row and hitBestTempALL the current run.
     * Example: with best 3 and run 3, a right answer makes the run 4 and so the best 4 with
     * newBestScoreALL set to 1; a wrong answer then resets the run to 0 but leaves the best at 4.
     */
    int hitBestALL;
    int hitRightALL;
    int hitWrongALL;
    int hitBestTempALL;
    /**
     * Set to 1 only by the answer that raised the best run; onStart uses it to animate the best
     * counter once and clears it.
     */
    int newBestScoreALL;
    /**
     * Outcome code: 1 after a right answer, 0 after a wrong one, 2 from onCreate for the first
     * start, 4 before opening help or once onStart has built the example for 1 or 2. onStart
     * builds a new example on 1 or 2, restores the "?" on 0 and leaves the example as it is for
     * any other value. It is saved under "rightWrong".
     */
    int rightWrong;
    /**
     * Labels for the counter toasts, filled by onStartUpdate in the chosen language.
     */
    String textItemRight;
    String textItemWrong;
    String textItemBest;
    /**
     * Set to 4 before opening help and saved under "helpFromMA"; this class does not read it back.
     */
    int helpFromMA;
    /**
     * playernamenow is only read in loadSettings, while playernamenowLast is also written back by
     * saveALLdata.
     */
    String playernamenow;
    String playernamenowLast;

    /**
     * Difficulty: 1, 2 or 3 chooses three, four or five operands in onStart; onCreate sets 1, and
     * the level button only shows a message.
     */
    int LEVEL;
    /**
     * Operands of the current example from left to right, each drawn from 1..9; LEV1num10 is the
     * value after "=", also within 1..9.
     */
    int LEV1num1;
    int LEV1num2;
    int LEV1num3;
    int LEV1num4;
    int LEV1num5;
    int LEV1num10;

    /**
     * Operators between consecutive operands, each "+" or "-".
     */
    String LEV1minus1;
    String LEV1minus2;
    String LEV1minus3;
    String LEV1minus4;

    // позиция знака вопроса в примере
    int questionPos;

    // числа и промежуточные результаты введенного примера
    int numEx1;
    /**
     * Operands parsed back from the cells by readyDedicate; they are only valid while no cell
     * holds "?".
     */
    int numEx2;
    int numEx3;
    int numEx4;
    int numEx5;
    /**
     * sumEx1 to sumEx3 are left-to-right partial results and resultEx is the value of the whole
     * entered chain, compared with the cell after "=".
     */
    int sumEx1;
    int sumEx2;
    int sumEx3;
    int resultEx;


    /**
     * Writes the counters, the outcome code, helpFromMA and the last player name to "AllDataBank".
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * loadSettings in onRestart sees the new values. Language, sound and animation settings are
     * not written by this method.
     */
    private void saveALLdata() {
        sPref = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("rightWrong", rightWrong);
        ed.putInt("hitRightALL", hitRightALL);
        ed.putInt("hitWrongALL", hitWrongALL);
        ed.putInt("hitBestALL", hitBestALL);
        ed.putInt("hitBestTempALL", hitBestTempALL);
        ed.putInt("newBestScoreALL", newBestScoreALL);
        ed.putString("playernamenowLAST", playernamenowLast);
        ed.putInt("helpFromMA", helpFromMA);
        ed.apply();
    }

    /**
     * Builds a three-operand example a op b op c = r for LEVEL 1 by rejection sampling: each step
     * draws fresh digits and an operator until the running value lands in 1..9. Example: 7 + 5 =
     * 12 is redrawn and 7 - 5 = 2 is kept; then 2 - 4 = -2 is redrawn and 2 + 4 = 6 is kept,
     * giving 7 - 5 + 4 = 6. The cells for the third operator onward are hidden so only three
     * operands show.
     */
    private void pro2feature() {

        button6Ex.setVisibility(View.GONE);
        button7Ex.setVisibility(View.GONE);
        button8Ex.setVisibility(View.GONE);
        button9Ex.setVisibility(View.GONE);

        int plus1;
        do {
            // nextInt(9) + 1 yields 1..9, and the loop redraws both operands and the operator
            // together on each try.
            LEV1num1 = rand.nextInt(9) + 1;
            LEV1num2 = rand.nextInt(9) + 1;
            int pro1 = rand.nextInt(2) + 1;

            if (pro1 == 1) {
                plus1 = LEV1num1 + LEV1num2;
                LEV1minus1 = "+";
            } else {
                plus1 = LEV1num1 - LEV1num2;
                LEV1minus1 = "-";
            }
        } while (plus1 > 9 | plus1 < 1);

        do {
            LEV1num3 = rand.nextInt(9) + 1;
            int pro2 = rand.nextInt(2) + 1;

            if (pro2 == 1) {
                // The new operand is added to or subtracted from the running value plus1, in the
                // same left-to-right order that readyDedicate uses to check the answer.
                LEV1num10 = LEV1num3 + plus1;
                LEV1minus2 = "+";
            } else {
                LEV1num10 = plus1 - LEV1num3;
                LEV1minus2 = "-";
            }
        } while (LEV1num10 < 1 | LEV1num10 > 9);


        // Texts must be set before position3and5and7and9, which overwrites one operand with "?"
        // and then repaints every cell from its text.
        button1Ex.setText(String.valueOf(LEV1num1));
        button2Ex.setText(LEV1minus1);
        button3Ex.setText(String.valueOf(LEV1num2));
        button4Ex.setText(LEV1minus2);
        button5Ex.setText(String.valueOf(LEV1num3));

        // Нарисуем мат пример
        button10Ex.setText("=");
        button11Ex.setText(String.valueOf(LEV1num10));

        position3and5and7and9();
    }

    /**
     * Plays the click sample at the music stream's current volume as a fraction of its maximum,
     * e.g. volume 5 of 15 gives 0.33 on both channels, with priority 1, no loop and normal rate;
     * nothing plays when soundsOFFON is 0.
     */
    private void playSound() {
        if (soundsOFFON != 0) {
            AudioManager amanager = (AudioManager) getSystemService(AUDIO_SERVICE);
            float currentVolume = amanager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            activeStream1 = soundPool.play(sound1, currentVolume / maxVolume, currentVolume / maxVolume, 1, 0, 1);
        }
    }

    /**
     * Gives pressed feedback only: each branch shows the pressed image on ACTION_DOWN and the
     * released image plus the click sound on ACTION_UP, and returning false leaves the event to
     * the view so onClick and onLongClick still fire.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.buttonLvlNL:
                // Only LEVEL 1 has level-button images; for any other level the press passes on
                // with no image change.
                switch (LEVEL) {
                    case 1:
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                            buttonLevel.setBackgroundResource(R.drawable.lvlonedown);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            buttonLevel.setBackgroundResource(R.drawable.lvloneup);
                            playSound();
                        }
                        return false;

                    default:
                        return false;
                }
            case R.id.textViewRightNL:
                // onStartUpdate runs first because it refreshes the label used in the toast,
                // including after a language change picked up by loadSettings in onRestart.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onStartUpdate();
                    Toast toast1 = Toast.makeText(getApplicationContext(),
                            textItemRight, Toast.LENGTH_SHORT);
                    toast1.setGravity(Gravity.CENTER, 0, 0);
                    toast1.show();
                }
                break;
            case R.id.textViewWrongNL:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onStartUpdate();
                    Toast toast1 = Toast.makeText(getApplicationContext(),
                            textItemWrong, Toast.LENGTH_SHORT);
                    toast1.setGravity(Gravity.CENTER, 0, 0);
                    toast1.show();
                }
                break;
            case R.id.textViewBestNL:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onStartUpdate();
                    Toast toast1 = Toast.makeText(getApplicationContext(),
                            textItemBest, Toast.LENGTH_SHORT);
                    toast1.setGravity(Gravity.CENTER, 0, 0);
                    toast1.show();
                }
                break;
            case R.id.buttonHelpNL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    buttonHelp.setBackgroundResource(R.drawable.helpdown);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    buttonHelp.setBackgroundResource(R.drawable.helpup);
                    playSound();
                }
                break;
            case R.id.buttonBackNL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    buttonBack.setBackgroundResource(R.drawable.backdown);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    buttonBack.setBackgroundResource(R.drawable.backup);
                    playSound();
                }
                break;
            case R.id.button1NL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    button1Dig.setBackgroundResource(R.drawable.num1down);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button1Dig.setBackgroundResource(R.drawable.num1up);
                    playSound();
                }
                break;
            case R.id.button2NL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    button2Dig.setBackgroundResource(R.drawable.num2down);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button2Dig.setBackgroundResource(R.drawable.num2up);
                    playSound();
                }
                break;
            case R.id.button3NL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    button3Dig.setBackgroundResource(R.drawable.num3down);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button3Dig.setBackgroundResource(R.drawable.num3up);
                    playSound();
                }
                break;
            case R.id.button4NL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    button4Dig.setBackgroundResource(R.drawable.num4down);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button4Dig.setBackgroundResource(R.drawable.num4up);
                    playSound();
                }
                break;
            case R.id.button5NL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    button5Dig.setBackgroundResource(R.drawable.num5down);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button5Dig.setBackgroundResource(R.drawable.num5up);
                    playSound();
                }
                break;
            case R.id.button6NL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    button6Dig.setBackgroundResource(R.drawable.num6down);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button6Dig.setBackgroundResource(R.drawable.num6up);
                    playSound();
                }
                break;
            case R.id.button7NL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    button7Dig.setBackgroundResource(R.drawable.num7down);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button7Dig.setBackgroundResource(R.drawable.num7up);
                    playSound();
                }
                break;
            case R.id.button8NL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    button8Dig.setBackgroundResource(R.drawable.num8down);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button8Dig.setBackgroundResource(R.drawable.num8up);
                    playSound();
                }
                break;
            case R.id.button9NL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    button9Dig.setBackgroundResource(R.drawable.num9down);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button9Dig.setBackgroundResource(R.drawable.num9up);
                    playSound();
                }
                break;
            case R.id.buttonReadyNL:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    buttonReady.setBackgroundResource(R.drawable.ovalokdown);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    buttonReady.setBackgroundResource(R.drawable.ovalokup);
                    playSound();
                }
                break;
        }
        return false;
    }

    /**
     * Redraws the three counters from the fields, puts every digit key back to its released image
     * and picks the counter labels for the current language. An unknown language code leaves the
     * labels as they were, which is null until a code has matched once.
     */
    private void onStartUpdate() {
        textViewRight.setText(String.format("%s", hitRightALL));
        textViewWrong.setText(String.format("%s", hitWrongALL));
        textViewBest.setText(String.format("%s", hitBestALL));
        button1Dig.setBackgroundResource(R.drawable.num1up);
        button2Dig.setBackgroundResource(R.drawable.num2up);
        button3Dig.setBackgroundResource(R.drawable.num3up);
        button4Dig.setBackgroundResource(R.drawable.num4up);
        button5Dig.setBackgroundResource(R.drawable.num5up);
        button6Dig.setBackgroundResource(R.drawable.num6up);
        button7Dig.setBackgroundResource(R.drawable.num7up);
        button8Dig.setBackgroundResource(R.drawable.num8up);
        button9Dig.setBackgroundResource(R.drawable.num9up);
        // подсказки к счетчикам на выбранном языке
        switch (localised) {
            case "RUS":
                textItemRight = "ПРАВИЛЬНЫЕ ОТВЕТЫ";
                textItemWrong = "ОШИБКИ";
                textItemBest = "ЛУЧШИЙ РЕЗУЛЬТАТ БЕЗ ОШИБОК";
                break;

            case "UKR":
                textItemRight = "ПРАВИЛЬНІ ВІДПОВІДІ";
                textItemWrong = "ПОМИЛКИ";
                textItemBest = "КРАЩИЙ РЕЗУЛЬТАТ БЕЗ ПОМИЛОК";
                break;

            case "ENG":
                textItemRight = "RIGHT ANSWERS";
                textItemWrong = "ERRORS";
                textItemBest = "BEST RESULT WITHOUT ERRORS";
                break;

            case "ARB":
                textItemRight = "الإجابات الصحيحة";
                textItemWrong = "بق";
                textItemBest = "أفضل نتيجة دون أخطاء";
                break;

            case "SPN":
                textItemRight = "RESPUESTAS CORRECTAS";
                textItemWrong = "ERRORES";
                textItemBest = "MEJOR RESULTADO SIN ERRORES";
                break;

            case "GER":
                textItemRight = "KORREKTE ANTWORTEN";
                textItemWrong = "FEHLER";
                textItemBest = "BESTES ERGEBNIS OHNE FEHLER";
                break;

            case "FRN":
                textItemRight = "RÉPONSES CORRECTES";
                textItemWrong = "ERREURS";
                textItemBest = "MEILLEUR RÉSULTAT SANS ERREURS";
                break;

            case "FIN":
                textItemRight = "OIKAISET VASTAUKSET";
                textItemWrong = "BUGIT";
                textItemBest = "Paras tulos ilman virheitä";
                break;

            case "CHI":
                textItemRight = "正确的答案";
                textItemWrong = "错误";
                textItemBest = "最好的结果没有错误";
                break;
        }

    }

    /**
     * Makes all operand buttons unclickable. It then picks one operand for LEVEL (3, 4 or
     * 5 candidates), replaces it with "?", makes it clickable and records it in questionPos and
     * buttonNumForHelp. A LEVEL outside 1..3 places no "?" and leaves questionPos unchanged.
     */
    private void position3and5and7and9() {
        button1Ex.setClickable(false);
        button3Ex.setClickable(false);
        button5Ex.setClickable(false);
        button7Ex.setClickable(false);
        button9Ex.setClickable(false);
        switch (LEVEL) { // выбираем на каком уровне находимся
            case 1:
                // nextInt(3) + 1 gives 1..3, mapped to the first, second or third operand cell;
                // e.g. 2 hides button3Ex and sets buttonNumForHelp to 3.
                questionPos = rand.nextInt(3) + 1;

                if (questionPos == 1) {
                    // The "?" text also blocks onStartReady until a digit replaces it.
                    button1Ex.setText("?");
                    button1Ex.setClickable(true);
                    buttonNumForHelp = 1;
                }
                if (questionPos == 2) {
                    button3Ex.setText("?");
                    button3Ex.setClickable(true);
                    buttonNumForHelp = 3;
                }
                if (questionPos == 3) {
                    button5Ex.setText("?");
                    button5Ex.setClickable(true);
                    buttonNumForHelp = 5;
                }
                break;
            case 2:
                // Four operands: a value of 4 adds button7Ex as a candidate.
                questionPos = rand.nextInt(4) + 1;
                if (questionPos == 1) {
                    button1Ex.setText("?");
                    button1Ex.setClickable(true);
                    buttonNumForHelp = 1;
                }
                if (questionPos == 2) {
                    button3Ex.setText("?");
                    button3Ex.setClickable(true);
                    buttonNumForHelp = 3;
                }
                if (questionPos == 3) {
                    button5Ex.setText("?");
                    button5Ex.setClickable(true);
                    buttonNumForHelp = 5;
                }
                if (questionPos == 4) {
                    button7Ex.setText("?");
                    button7Ex.setClickable(true);
                    buttonNumForHelp = 7;
                }
                break;
            case 3:
                // Five operands: a value of 5 adds button9Ex as a candidate.
                questionPos = rand.nextInt(5) + 1;
                if (questionPos == 1) {
                    button1Ex.setText("?");
                    button1Ex.setClickable(true);
                    buttonNumForHelp = 1;
                }
                if (questionPos == 2) {
                    button3Ex.setText("?");
                    button3Ex.setClickable(true);
                    buttonNumForHelp = 3;
                }
                if (questionPos == 3) {
                    button5Ex.setText("?");
                    button5Ex.setClickable(true);
                    buttonNumForHelp = 5;
                }
                if (questionPos == 4) {
                    button7Ex.setText("?");
                    button7Ex.setClickable(true);
                    buttonNumForHelp = 7;
                }
                if (questionPos == 5) {
                    button9Ex.setText("?");
                    button9Ex.setClickable(true);
                    buttonNumForHelp = 9;
                }
                break;

        }
        // Запускаем наш метод по присвоению фона кнопкам
        onStartFoneButton();
    }

    /**
     * Shows a long, centred toast in the chosen language, with the default toast view restyled: a
     * background, centred content, a 700-pixel minimum width and an image inserted above the text
     * at index 0. For an unknown language code the text is empty.
     */
    private void show() {
        String message = "";
        switch (localised) {
            case "RUS":
                message = "Это Действие ожидает Вас\nв полной версии программы.";
                break;
            case "UKR":
                message = "Це Дія очікує на Вас\nу повній версії програми.";
                break;
            case "ENG":
                message = "This Action awaits you in\nthe full version of the program.";
                break;
            case "ARB":
                message = "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;
            case "CHI":
                message = "此操作等待您完整版本的程序。";
                break;
            case "SPN":
                message = "Esta acción te espera en la\nversión completa del programa.";
                break;
            case "GER":
                message = "Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "FRN":
                message = "Cette action vous attend dans\nla version complète du programme.";
                break;
            case "FIN":
                message = "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        toastLayout.setBackgroundResource(R.drawable.pro2);
        toastLayout.setGravity(Gravity.CENTER);
        toastLayout.setMinimumWidth(700);
        ImageView toastImage = new ImageView(getApplicationContext());
        toastImage.setImageResource(R.drawable.prover06);
        toastLayout.addView(toastImage, 0);
        toast.show();
    }

    /**
     * Writes the digit held in numButton into the operand cell named by buttonNumForHelp, then
     * repaints the example so the cell shows the digit image. Example: numButton 4 with
     * buttonNumForHelp 5 sets the third operand cell to "4". A second press replaces the digit;
     * with buttonNumForHelp 0 or numButton outside 1..9 nothing is written but the repaint still
     * runs.
     */
    public void fillDigit() {
        switch (numButton) {
            case 1:
                if (buttonNumForHelp == 1) {
                    button1Ex.setText("1");
                }
                if (buttonNumForHelp == 3) {
                    button3Ex.setText("1");
                }
                if (buttonNumForHelp == 5) {
                    button5Ex.setText("1");
                }
                if (buttonNumForHelp == 7) {
                    button7Ex.setText("1");
                }
                if (buttonNumForHelp == 9) {
                    button9Ex.setText("1");
                }
                break;
            case 2:
                if (buttonNumForHelp == 1) {
                    button1Ex.setText("2");
                }
                if (buttonNumForHelp == 3) {
                    button3Ex.setText("2");
                }
                if (buttonNumForHelp == 5) {
                    button5Ex.setText("2");
                }
                if (buttonNumForHelp == 7) {
                    button7Ex.setText("2");
                }
                if (buttonNumForHelp == 9) {
                    button9Ex.setText("2");
                }
                break;
            case 3:
                if (buttonNumForHelp == 1) {
                    button1Ex.setText("3");
                }
                if (buttonNumForHelp == 3) {
                    button3Ex.setText("3");
                }
                if (buttonNumForHelp == 5) {
                    button5Ex.setText("3");
                }
                if (buttonNumForHelp == 7) {
                    button7Ex.setText("3");
                }
                if (buttonNumForHelp == 9) {
                    button9Ex.setText("3");
                }

                break;
            case 4:
                if (buttonNumForHelp == 1) {
                    button1Ex.setText("4");
                }
                if (buttonNumForHelp == 3) {
                    button3Ex.setText("4");
                }
                if (buttonNumForHelp == 5) {
                    button5Ex.setText("4");
                }
                if (buttonNumForHelp == 7) {
                    button7Ex.setText("4");
                }
                if (buttonNumForHelp == 9) {
                    button9Ex.setText("4");
                }
                break;
            case 5:
                if (buttonNumForHelp == 1) {
                    button1Ex.setText("5");
                }
                if (buttonNumForHelp == 3) {
                    button3Ex.setText("5");
                }
                if (buttonNumForHelp == 5) {
                    button5Ex.setText("5");
                }
                if (buttonNumForHelp == 7) {
                    button7Ex.setText("5");
                }
                if (buttonNumForHelp == 9) {
                    button9Ex.setText("5");
                }
                break;
            case 6:
                if (buttonNumForHelp == 1) {
                    button1Ex.setText("6");
                }
                if (buttonNumForHelp == 3) {
                    button3Ex.setText("6");
                }
                if (buttonNumForHelp == 5) {
                    button5Ex.setText("6");
                }
                if (buttonNumForHelp == 7) {
                    button7Ex.setText("6");
                }
                if (buttonNumForHelp == 9) {
                    button9Ex.setText("6");
                }
                break;
            case 7:
                if (buttonNumForHelp == 1) {
                    button1Ex.setText("7");
                }
                if (buttonNumForHelp == 3) {
                    button3Ex.setText("7");
                }
                if (buttonNumForHelp == 5) {
                    button5Ex.setText("7");
                }
                if (buttonNumForHelp == 7) {
                    button7Ex.setText("7");
                }
                if (buttonNumForHelp == 9) {
                    button9Ex.setText("7");
                }
                break;
            case 8:
                if (buttonNumForHelp == 1) {
                    button1Ex.setText("8");
                }
                if (buttonNumForHelp == 3) {
                    button3Ex.setText("8");
                }
                if (buttonNumForHelp == 5) {
                    button5Ex.setText("8");
                }
                if (buttonNumForHelp == 7) {
                    button7Ex.setText("8");
                }
                if (buttonNumForHelp == 9) {
                    button9Ex.setText("8");
                }
                break;
            case 9:
                if (buttonNumForHelp == 1) {
                    button1Ex.setText("9");
                }
                if (buttonNumForHelp == 3) {
                    button3Ex.setText("9");
                }
                if (buttonNumForHelp == 5) {
                    button5Ex.setText("9");
                }
                if (buttonNumForHelp == 7) {
                    button7Ex.setText("9");
                }
                if (buttonNumForHelp == 9) {
                    button9Ex.setText("9");
                }
                break;
        }

        onStartFoneButton();
    }

    /**
     * Digit of the last pressed key; onClick sets it right before calling fillDigit, which reads
     * it.
     */
    int numButton;

    /**
     * Routes each control: digit keys go through numButton and fillDigit, Ready checks the answer,
     * help opens the help screen, back leaves and the level button shows a message.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonLvlNL:
                show();
                break;
            case R.id.buttonHelpNL:
                // Setting 4 before leaving means onStart neither replaces the example nor restores
                // the "?" when help closes; onPause then saves both values.
                rightWrong = 4;
                helpFromMA = 4;
                startActivity(new Intent(this, HelpSovet.class));
                break;
            case R.id.buttonBackNL:
                onBackPressed();
                break;
            case R.id.button1NL:
                numButton = 1; // поле, куда записываем нажатую кнопку
                fillDigit();
                break;
            case R.id.button2NL:
                numButton = 2;
                fillDigit();
                break;
            case R.id.button3NL:
                numButton = 3;
                fillDigit();
                break;
            case R.id.button4NL:
                numButton = 4;
                fillDigit();
                break;
            case R.id.button5NL:
                numButton = 5;
                fillDigit();
                break;
            case R.id.button6NL:
                numButton = 6;
                fillDigit();
                break;
            case R.id.button7NL:
                numButton = 7;
                fillDigit();
                break;
            case R.id.button8NL:
                numButton = 8;
                fillDigit();
                break;
            case R.id.button9NL:
                numButton = 9;
                fillDigit();
                break;
            case R.id.buttonReadyNL:
                onStartReady();
                break;
        }
    }

    /**
     * Does nothing while any operand button still shows "?", so readyDedicate never tries to parse
     * it. Otherwise it evaluates the example, updates the counters and opens Answer. The outcome
     * left in rightWrong decides what onStart does on return.
     */
    private void onStartReady() {
        // если хоть в одной ячейке знак вопроса, то пример еще не готов!
        if (!(button1Ex.getText().toString().equals("?")
                | button3Ex.getText().toString().equals("?")
                | button5Ex.getText().toString().equals("?")
                | button7Ex.getText().toString().equals("?")
                | button9Ex.getText().toString().equals("?"))) {
            // вычисляем введенный пример в зависимости от уровня
            readyDedicate();

            // Target value from the cell after "="; for 3 + ? - 2 = 5 with 4 entered, resultEx is
            // 3 + 4 - 2 = 5 and matches, while 6 gives 7 and counts as wrong.
            int expResult = Integer.valueOf(button11Ex.getText().toString());
            // A right answer adds to the total and to the current run, and newBestScoreALL is
            // cleared first so it only reports this answer.
            if (expResult == resultEx) {
                rightWrong = 1;
                // Подсчитываем счетчики + ошибки и максимальные вариант
                hitRightALL = hitRightALL + 1;
                hitBestTempALL = hitBestTempALL + 1;
                newBestScoreALL = 0;
                // Strictly greater, so a run that only equals the best does not flag a new best.
                if (hitBestTempALL > hitBestALL) {
                    hitBestALL = hitBestTempALL;
                    newBestScoreALL = 1;
                }
            }
            // A wrong answer adds to the error count, restarts the run at 0 and leaves the best
            // run as it is.
            if (expResult != resultEx) {
                // Подсчитываем счетчики + ошибки и максимальные вариант
                rightWrong = 0;
                hitWrongALL = hitWrongALL + 1;
                hitBestTempALL = 0;
                newBestScoreALL = 0;
            }
            // The counters reach storage in onPause when Answer covers this screen, and the
            // outcome left in rightWrong is acted on by onStart when the screen returns.
            Intent intent = new Intent(this, Answer.class);
            startActivity(intent);
        }
    }

    /**
     * A long press on any of the three counters asks whether to reset the scores; returning false
     * reports the long click as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.textViewRightNL:
                showObnulit();
                break;
            case R.id.textViewWrongNL:
                showObnulit();
                break;
            case R.id.textViewBestNL:
                showObnulit();
                break;
        }
        return false;
    }

    /**
     * Builds a confirm dialog in the chosen language, with empty texts for an unknown code. Yes
     * zeroes the totals, the current run and the best run, refreshes the display and plays the
     * click; No only plays the click. The zeroed counters reach storage at the next onPause, and
     * newBestScoreALL is left as it is.
     */
    void showObnulit() {
        String title = "";
        String message = "";
        String button1String = "";
        String button2String = "";
        switch (localised) {
            case "RUS":
                title = "ВНИМАНИЕ!";
                message = "СБРОСИТЬ НАБРАННЫЕ ОЧКИ?";
                button1String = "ДА"; // Да
                button2String = "НЕТ"; // Нет
                break;

            case "UKR":
                title = "Увага!";
                message = "Скинути набрані очки?";
                button1String = "Так"; // Да
                button2String = "Немає"; // Нет
                break;

            case "ENG":
                title = "Attention!";
                message = "Do you want to reset your points?";
                button1String = "Yes";  // Да
                button2String = "No";  // Нет
                break;

            case "ARB":
                title = "يرجى الانتباه!";
                message = "هل تريد إعادة تعيين النقاط الخاصة بك؟";
                button1String = "نعم"; // Да
                button2String = "لا"; // Нет
                break;

            case "CHI":
                title = "请注意！";
                message = "你想重置你的积分吗？";
                button1String = "是的"; // Да
                button2String = "没有"; // Нет
                break;

            case "SPN":
                title = "Atención por favor!";
                message = "¿Desea restablecer sus puntos?";
                button1String = "Sí"; // Да
                button2String = "No"; // Нет
                break;

            case "GER":
                title = "Achtung bitte!";
                message = "Möchten Sie Ihre Punkte zurücksetzen?";
                button1String = "Ja"; // Да
                button2String = "Nein"; // Нет
                break;

            case "FRN":
                title = "Attention, s'il vous plaît!";
                message = "Voulez-vous réinitialiser vos points?";
                button1String = "Oui"; // Да
                button2String = "Non"; // Нет
                break;

            case "FIN":
                title = "Huomio!";
                message = "Haluatko palauttaa pisteitänne?";
                button1String = "kyllä"; // Да
                button2String = "ei"; // Нет
                break;
        }
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        // заголовок
        adb.setTitle(title);
        // сообщение
        adb.setMessage(message);
        // кнопка положительного ответа
        adb.setPositiveButton(button1String, new DialogInterface.OnClickListener() {
            // Runs after the dialog is confirmed; onStartUpdate is needed because the counters on
            // screen are not tied to the fields.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hitRightALL = 0;
                hitWrongALL = 0;
                hitBestALL = 0;
                hitBestTempALL = 0;

                onStartUpdate();

                playSound();
            }
        });
        // кнопка отрицательного ответа
        adb.setNegativeButton(button2String, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                playSound();
            }
        });
        // создаем диалог
        adb.show();
    }

    /**
     * Goes fullscreen, binds every control and its listeners, loads the click sound and
     * animations, reads stored settings and then sets the level-1 starting state. rightWrong 2
     * makes the onStart that follows build the first example, and questionPos 0 means no cell is
     * hidden yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// Убираем с экрана статус бар
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_necklace);

        textViewRight = (TextView) findViewById(R.id.textViewRightNL);
        textViewWrong = (TextView) findViewById(R.id.textViewWrongNL);
        textViewBest = (TextView) findViewById(R.id.textViewBestNL);

        // Counters get touch for the label toast and long click for the reset dialog, but no click
        // listener.
        textViewRight.setOnTouchListener(this);
        textViewWrong.setOnTouchListener(this);
        textViewBest.setOnTouchListener(this);

        textViewRight.setOnLongClickListener(this);
        textViewWrong.setOnLongClickListener(this);
        textViewBest.setOnLongClickListener(this);

        buttonLevel = (Button) findViewById(R.id.buttonLvlNL);
        buttonHelp = (Button) findViewById(R.id.buttonHelpNL);
        buttonBack = (Button) findViewById(R.id.buttonBackNL);
        button1Ex = (Button) findViewById(R.id.button1ExNL);
        button2Ex = (Button) findViewById(R.id.button2ExNL);
        button3Ex = (Button) findViewById(R.id.button3ExNL);
        button4Ex = (Button) findViewById(R.id.button4ExNL);
        button5Ex = (Button) findViewById(R.id.button5ExNL);
        button6Ex = (Button) findViewById(R.id.button6ExNL);
        button7Ex = (Button) findViewById(R.id.button7ExNL);
        button8Ex = (Button) findViewById(R.id.button8ExNL);
        button9Ex = (Button) findViewById(R.id.button9ExNL);
        button10Ex = (Button) findViewById(R.id.button10ExNL);
        button11Ex = (Button) findViewById(R.id.button11ExNL);
        button1Dig = (Button) findViewById(R.id.button1NL);
        button2Dig = (Button) findViewById(R.id.button2NL);
        button3Dig = (Button) findViewById(R.id.button3NL);
        button4Dig = (Button) findViewById(R.id.button4NL);
        button5Dig = (Button) findViewById(R.id.button5NL);
        button6Dig = (Button) findViewById(R.id.button6NL);
        button7Dig = (Button) findViewById(R.id.button7NL);
        button8Dig = (Button) findViewById(R.id.button8NL);
        button9Dig = (Button) findViewById(R.id.button9NL);
        buttonReady = (Button) findViewById(R.id.buttonReadyNL);

        buttonBack.setOnClickListener(this);
        buttonLevel.setOnClickListener(this);
        buttonHelp.setOnClickListener(this);
        buttonReady.setOnClickListener(this);

        buttonBack.setOnTouchListener(this);
        buttonLevel.setOnTouchListener(this);
        buttonHelp.setOnTouchListener(this);
        buttonReady.setOnTouchListener(this);

        // Digit keys need both listeners: touch swaps images and plays the sound, and click enters
        // the digit.
        button1Dig.setOnClickListener(this);
        button1Dig.setOnTouchListener(this);
        button2Dig.setOnClickListener(this);
        button2Dig.setOnTouchListener(this);
        button3Dig.setOnClickListener(this);
        button3Dig.setOnTouchListener(this);
        button4Dig.setOnClickListener(this);
        button4Dig.setOnTouchListener(this);
        button5Dig.setOnClickListener(this);
        button5Dig.setOnTouchListener(this);
        button6Dig.setOnClickListener(this);
        button6Dig.setOnTouchListener(this);
        button7Dig.setOnClickListener(this);
        button7Dig.setOnTouchListener(this);
        button8Dig.setOnClickListener(this);
        button8Dig.setOnTouchListener(this);
        button9Dig.setOnClickListener(this);
        button9Dig.setOnTouchListener(this);

        // Fills view[1..11] by looking up ids by name, "button1ExNL" to "button11ExNL", so view[i]
        // is the same button as the matching buttonIEx field; index 0 stays null and loops start
        // at 1.
        for (int i = 1; i < 12; i++) {
            String butN = "button" + i + "ExNL";
            int resID = getResources().getIdentifier(butN, "id", getPackageName());
            view[i] = (Button) findViewById(resID);
        }

        // Up to four sounds can play at once on the music stream; the pool is released in
        // onDestroy.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test, 1);

        anim2 = AnimationUtils.loadAnimation(this, R.anim.animation_two);
        anim1 = AnimationUtils.loadAnimation(this, R.anim.animatoin_best_down);

        // Counters and language must be loaded before onStart draws them.
        loadSettings();  //запускаем метод с полученной информацией из SharedPr

        // Level-1 starting values; the real example is drawn by the generators in onStart.
        LEVEL = 1;
        LEV1num1 = 0;
        LEV1num2 = 0;
        LEV1num3 = 0;
        LEV1num4 = 0;
        LEV1num5 = 0;
        LEV1num10 = 0;

        LEV1minus1 = "+";
        LEV1minus2 = "+";
        LEV1minus3 = "+";
        LEV1minus4 = "+";

        rightWrong = 2;
        questionPos = 0;
    }

    /**
     * Reads the language, sound, animation mode, counters and names, with defaults when a key is
     * missing: "ENG", sound on, animations off and zero counters. rightWrong and helpFromMA are not read
     * back, so onStart always acts on the outcome set in this activity.
     */
    private void loadSettings() {
        sPref = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        localised = sPref.getString("localised", "ENG");
        soundsOFFON = sPref.getInt("soundMode", 1);
        animmode = sPref.getInt("animationMode", 0);
        hitBestALL = sPref.getInt("hitBestALL", 0);
        hitRightALL = sPref.getInt("hitRightALL", 0);
        hitWrongALL = sPref.getInt("hitWrongALL", 0);
        hitBestTempALL = sPref.getInt("hitBestTempALL", 0);
        newBestScoreALL = sPref.getInt("newBestScoreALL", 0);
        playernamenow = sPref.getString("playernamenow", "NAME");
        playernamenowLast = sPref.getString("playernamenowLAST", "NAME");

    }

    /**
     * Example cells by position, 1 to 11, filled in onCreate; onStartFoneButton loops over them,
     * so it must not run before onCreate has filled the array.
     */
    Button[] view = new Button[12];

    /**
     * Paints every example cell with the image for its text: digits 0 to 9, space, "+", "-", "*",
     * ":", "=" and "?". It must run after any text change, since a cell's image does not follow
     * its text on its own.
     */
    void onStartFoneButton() {
        // проходимся по всем кнопкам мат примера и присваиваем фон
        for (int i = 1; i < 12; i++) {
            // Every cell starts from the blank image before the switch below assigns its own.
            view[i].setBackgroundResource(R.drawable.cnumspace);
        }

        // проходимся по всем кнопкам мат примера и присваиваем фон
        for (int i = 1; i < 12; i++) {
            // Example: "7" gets the digit-seven image and "?" the question-mark image, while any
            // text not listed, such as a two-digit number, falls to the default and also shows the
            // question mark.
            switch (view[i].getText().toString()) {
                case "0":
                    view[i].setBackgroundResource(R.drawable.cnum0);
                    break;
                case "1":
                    view[i].setBackgroundResource(R.drawable.cnum1);
                    break;
                case "2":
                    view[i].setBackgroundResource(R.drawable.cnum2);
                    break;
                case "3":
                    view[i].setBackgroundResource(R.drawable.cnum3);
                    break;
                case "4":
                    view[i].setBackgroundResource(R.drawable.cnum4);
                    break;
                case "5":
                    view[i].setBackgroundResource(R.drawable.cnum5);
                    break;
                case "6":
                    view[i].setBackgroundResource(R.drawable.cnum6);
                    break;
                case "7":
                    view[i].setBackgroundResource(R.drawable.cnum7);
                    break;
                case "8":
                    view[i].setBackgroundResource(R.drawable.cnum8);
                    break;
                case "9":
                    view[i].setBackgroundResource(R.drawable.cnum9);
                    break;
                case " ":
                    view[i].setBackgroundResource(R.drawable.cnumspace);
                    break;
                case "+":
                    view[i].setBackgroundResource(R.drawable.cnumplus);
                    break;
                case "-":
                    view[i].setBackgroundResource(R.drawable.cnumminus);
                    break;
                case "*":
                    view[i].setBackgroundResource(R.drawable.cnumumn);
                    break;
                case ":":
                    view[i].setBackgroundResource(R.drawable.cnumdel);
                    break;
                case "=":
                    view[i].setBackgroundResource(R.drawable.cnumequal);
                    break;
                case "?":
                    view[i].setBackgroundResource(R.drawable.cnumquesion);
                    break;
                default:
                    view[i].setBackgroundResource(R.drawable.cnumquesion);
                    break;
            }

        }
    }

    /**
     * Four-operand version for LEVEL 2: the same rejection sampling as pro2feature with one more
     * step, so every partial result and the final value lie in 1..9, and it shows the third
     * operator and fourth operand while hiding the last pair. Example: 4 + 3 = 7, 7 - 5 = 2 and 2
     * + 6 = 8 give 4 + 3 - 5 + 6 = 8.
     */
    private void pro3feature() {

        button6Ex.setVisibility(View.VISIBLE);
        button7Ex.setVisibility(View.VISIBLE);
        button8Ex.setVisibility(View.GONE);
        button9Ex.setVisibility(View.GONE);

        int plus1;
        do {
            LEV1num1 = rand.nextInt(9) + 1;
            LEV1num2 = rand.nextInt(9) + 1;
            int pro1 = rand.nextInt(2) + 1;

            if (pro1 == 1) {
                plus1 = LEV1num1 + LEV1num2;
                LEV1minus1 = "+";
            } else {
                plus1 = LEV1num1 - LEV1num2;
                LEV1minus1 = "-";
            }
        } while (plus1 > 9 | plus1 < 1);

        // plus2 is the running value after three operands and feeds the last step.
        int plus2;
        do {
            LEV1num3 = rand.nextInt(9) + 1;
            int pro2 = rand.nextInt(2) + 1;

            if (pro2 == 1) {
                plus2 = LEV1num3 + plus1;
                LEV1minus2 = "+";
            } else {
                plus2 = plus1 - LEV1num3;
                LEV1minus2 = "-";
            }
        } while (plus2 > 9 | plus2 < 1);


        do {
            LEV1num4 = rand.nextInt(9) + 1;
            int pro3 = rand.nextInt(2) + 1;

            if (pro3 == 1) {
                LEV1num10 = LEV1num4 + plus2;
                LEV1minus3 = "+";
            } else {
                LEV1num10 = plus2 - LEV1num4;
                LEV1minus3 = "-";
            }
        } while (LEV1num10 < 1 | LEV1num10 > 9);


        button1Ex.setText(String.valueOf(LEV1num1));
        button2Ex.setText(LEV1minus1);
        button3Ex.setText(String.valueOf(LEV1num2));
        button4Ex.setText(LEV1minus2);
        button5Ex.setText(String.valueOf(LEV1num3));
        button6Ex.setText(LEV1minus3);
        button7Ex.setText(String.valueOf(LEV1num4));

        button10Ex.setText("=");
        button11Ex.setText(String.valueOf(LEV1num10));

        position3and5and7and9();
    }

    /**
     * Five-operand version for LEVEL 3: it shows all nine example cells and chains four sampled
     * steps, each kept in 1..9. Example: 9 - 8 = 1, 1 + 2 = 3, 3 + 5 = 8 and 8 - 6 = 2 give 9 - 8
     * + 2 + 5 - 6 = 2.
     */
    private void pro4feature() {

        button6Ex.setVisibility(View.VISIBLE);
        button7Ex.setVisibility(View.VISIBLE);
        button8Ex.setVisibility(View.VISIBLE);
        button9Ex.setVisibility(View.VISIBLE);

        int plus1;
        do {
            LEV1num1 = rand.nextInt(9) + 1;
            LEV1num2 = rand.nextInt(9) + 1;
            int pro1 = rand.nextInt(2) + 1;

            if (pro1 == 1) {
                plus1 = LEV1num1 + LEV1num2;
                LEV1minus1 = "+";
            } else {
                plus1 = LEV1num1 - LEV1num2;
                LEV1minus1 = "-";
            }
        } while (plus1 > 9 | plus1 < 1);

        int plus2;
        do {
            LEV1num3 = rand.nextInt(9) + 1;
            int pro2 = rand.nextInt(2) + 1;

            if (pro2 == 1) {
                plus2 = LEV1num3 + plus1;
                LEV1minus2 = "+";
            } else {
                plus2 = plus1 - LEV1num3;
                LEV1minus2 = "-";
            }
        } while (plus2 > 9 | plus2 < 1);

        int plus3;
        do {
            LEV1num4 = rand.nextInt(9) + 1;
            int pro3 = rand.nextInt(2) + 1;

            if (pro3 == 1) {
                plus3 = LEV1num4 + plus2;
                LEV1minus3 = "+";
            } else {
                plus3 = plus2 - LEV1num4;
                LEV1minus3 = "-";
            }
        } while (plus3 > 9 | plus3 < 1);

        do {
            LEV1num5 = rand.nextInt(9) + 1;
            int pro4 = rand.nextInt(2) + 1;

            if (pro4 == 1) {
                LEV1num10 = LEV1num5 + plus3;
                LEV1minus4 = "+";
            } else {
                LEV1num10 = plus3 - LEV1num5;
                LEV1minus4 = "-";
            }
        } while (LEV1num10 < 1 | LEV1num10 > 9);


        button1Ex.setText(String.valueOf(LEV1num1));
        button2Ex.setText(LEV1minus1);
        button3Ex.setText(String.valueOf(LEV1num2));
        button4Ex.setText(LEV1minus2);
        button5Ex.setText(String.valueOf(LEV1num3));
        button6Ex.setText(LEV1minus3);
        button7Ex.setText(String.valueOf(LEV1num4));
        button8Ex.setText(LEV1minus4);
        button9Ex.setText(String.valueOf(LEV1num5));
        button10Ex.setText("=");
        button11Ex.setText(String.valueOf(LEV1num10));

        position3and5and7and9();
    }

    /**
     * Parses the operands shown in the example and applies each displayed operator left to right,
     * as the generators did, leaving the value in resultEx; any operator text other than "+"
     * counts as subtraction. No operand cell may hold "?" when this runs, or Integer.valueOf
     * throws NumberFormatException. Example at level 1: cells 8, "-", 3, "+", 4 give sumEx1 5 and
     * resultEx 9. For a LEVEL outside 1..3 resultEx keeps its old value.
     */
    private void readyDedicate() {

        switch (LEVEL) { // выбираем на каком уровне находимся
            case 1:
                numEx1 = Integer.valueOf(button1Ex.getText().toString());
                numEx2 = Integer.valueOf(button3Ex.getText().toString());
                numEx3 = Integer.valueOf(button5Ex.getText().toString());
                if (button2Ex.getText().toString().equals("+")) {
                    sumEx1 = numEx1 + numEx2;
                } else sumEx1 = numEx1 - numEx2;

                if (button4Ex.getText().toString().equals("+")) {
                    resultEx = sumEx1 + numEx3;
                } else resultEx = sumEx1 - numEx3;
                break;
            case 2:
                numEx1 = Integer.valueOf(button1Ex.getText().toString());
                numEx2 = Integer.valueOf(button3Ex.getText().toString());
                numEx3 = Integer.valueOf(button5Ex.getText().toString());
                numEx4 = Integer.valueOf(button7Ex.getText().toString());
                if (button2Ex.getText().toString().equals("+")) {
                    sumEx1 = numEx1 + numEx2;
                } else sumEx1 = numEx1 - numEx2;

                if (button4Ex.getText().toString().equals("+")) {
                    sumEx2 = sumEx1 + numEx3;
                } else sumEx2 = sumEx1 - numEx3;

                if (button6Ex.getText().toString().equals("+")) {
                    resultEx = sumEx2 + numEx4;
                } else resultEx = sumEx2 - numEx4;
                break;
            case 3:
                numEx1 = Integer.valueOf(button1Ex.getText().toString());
                numEx2 = Integer.valueOf(button3Ex.getText().toString());
                numEx3 = Integer.valueOf(button5Ex.getText().toString());
                numEx4 = Integer.valueOf(button7Ex.getText().toString());
                numEx5 = Integer.valueOf(button9Ex.getText().toString());
                if (button2Ex.getText().toString().equals("+")) {
                    sumEx1 = numEx1 + numEx2;
                } else sumEx1 = numEx1 - numEx2;

                if (button4Ex.getText().toString().equals("+")) {
                    sumEx2 = sumEx1 + numEx3;
                } else sumEx2 = sumEx1 - numEx3;

                if (button6Ex.getText().toString().equals("+")) {
                    sumEx3 = sumEx2 + numEx4;
                } else sumEx3 = sumEx2 - numEx4;

                if (button8Ex.getText().toString().equals("+")) {
                    resultEx = sumEx3 + numEx5;
                } else resultEx = sumEx3 - numEx5;
                break;
        }
    }

    // что текст высвечивался правильно вызываем здесь
    @Override
    protected void onStart() {
        // Runs after onCreate and again after onRestart, each time the screen becomes visible.
        super.onStart();
        // After a new example rightWrong is set to 4 here, so a later onStart keeps it.
        if (rightWrong == 1) {
            // Animations run only when animmode is 1; the best counter is animated only for the
            // answer that raised it, and the flag is cleared so the animation plays once.
            if (animmode == 1) {
                textViewRight.startAnimation(anim2);
                if (newBestScoreALL == 1) {
                    textViewBest.startAnimation(anim2);
                    newBestScoreALL = 0;
                }
            }
            // Right answer: a new example of the current level replaces the solved one.
            if (LEVEL == 1) pro2feature();
            if (LEVEL == 2) pro3feature();
            if (LEVEL == 3) pro4feature();
            rightWrong = 4;
        }
        // Wrong answer: the example stays and the cell the player filled turns back into "?" with
        // its help index, so the same puzzle is tried again; questionPos runs 1..3, 1..4 or 1..5
        // by level, and 0 restores nothing.
        if (rightWrong == 0) {
            if (animmode == 1) {
                textViewWrong.startAnimation(anim2);
                textViewBest.startAnimation(anim1);
            }
            if (questionPos == 1) {
                button1Ex.setText("?");
                button1Ex.setClickable(true);
                buttonNumForHelp = 1;
            }
            if (questionPos == 2) {
                button3Ex.setText("?");
                button3Ex.setClickable(true);
                buttonNumForHelp = 3;
            }
            if (questionPos == 3) {
                button5Ex.setText("?");
                button5Ex.setClickable(true);
                buttonNumForHelp = 5;
            }
            if (questionPos == 4) {
                button7Ex.setText("?");
                button7Ex.setClickable(true);
                buttonNumForHelp = 7;
            }
            if (questionPos == 5) {
                button9Ex.setText("?");
                button9Ex.setClickable(true);
                buttonNumForHelp = 9;
            }
        }
        // First start after onCreate: draw the first example.
        if (rightWrong == 2) {
            if (LEVEL == 1) pro2feature();
            if (LEVEL == 2) pro3feature();
            if (LEVEL == 3) pro4feature();
            rightWrong = 4;
        }
        // Counters, labels and cell images are redrawn on every start, whatever the outcome, so
        // values reloaded in onRestart show up.
        onStartUpdate();
        onStartFoneButton();
    }

    /**
     * Saves whenever the screen loses the foreground, including when Answer or help opens over it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveALLdata();
    }

    /**
     * Reloads settings and counters before onStart runs on return; rightWrong is not reloaded, so
     * the outcome held in memory still drives onStart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadSettings();
    }

    /**
     * Frees the SoundPool created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

}
