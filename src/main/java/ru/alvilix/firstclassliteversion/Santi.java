/*
 * Runs a length-unit quiz screen: it deals a random task, lets the player build an answer with
 * on-screen keys, grades it and keeps running score counters in shared preferences. newTask picks
 * one of three task kinds, and the matching generator fills the task fields and problemText;
 * drawProblem then paints problemText into a row of character cells. Key presses arrive in
 * onTouch, which sets answerInput or selectedOption, and applyInput redraws the task with that
 * input. checkAnswer compares the entry with the stored answer, updates the counters and
 * answerState, and opens the Answer screen. The lifecycle carries the flow: onPause saves counters
 * and answerState, onRestart reads them back, and onStart uses answerState to decide whether to
 * deal a new task and which counter animations to play.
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
 * Acts as the touch and long-click listener for its own keys and counter views, so every press is
 * routed by view id through onTouch and onLongClick.
 */
public class Santi extends AppCompatActivity implements View.OnLongClickListener, View.OnTouchListener {

    /**
     * Counter views for right answers, wrong answers and the best streak; a tap shows the
     * counter's label and a long press offers to reset all counters.
     */
    TextView rightCountView;
    TextView wrongCountView;
    TextView bestCountView;
    /**
     * Handles to the twenty answer cells, looked up by id in onCreate; drawing goes through
     * answerCells, which holds the same views under the same numbers.
     */
    TextView answerView1;
    TextView answerView11;
    TextView answerView2;
    TextView answerView12;
    TextView answerView3;
    TextView answerView13;
    TextView answerView4;
    TextView answerView14;
    TextView answerView5;
    TextView answerView15;
    TextView answerView6;
    TextView answerView16;
    TextView answerView7;
    TextView answerView17;
    TextView answerView8;
    TextView answerView18;
    TextView answerView9;
    TextView answerView19;
    TextView answerView10;
    TextView answerView20;

    /**
     * Unit and comparison answer keys; onCreate makes dmButton and mButton invisible, which leaves
     * only the MM and CM keys for unit tasks.
     */
    Button dmButton;
    Button mButton;
    Button smallerButton;
    Button equalButton;
    Button biggerButton;
    /**
     * clearButton restores the unanswered form of the task and readyButton sends the entry to
     * checkAnswer.
     */
    Button clearButton;
    Button readyButton;

    /**
     * resetButton only shows the full-version notice here; the real counter reset is reached by
     * long-pressing a counter.
     */
    Button resetButton;
    Button helpButton;
    Button backButton;
    Button digit0Button;
    Button digit1Button;
    Button digit2Button;
    Button digit3Button;
    Button digit4Button;
    Button digit5Button;
    Button digit6Button;
    Button digit7Button;
    Button digit8Button;
    Button digit9Button;
    Button mmButton;
    Button cmButton;

    /**
     * Total right and wrong answers, stored under hitRightALL and hitWrongALL.
     */
    int rightAnswers;
    int wrongAnswers;
    /**
     * bestHits is the longest run of right answers in a row and tempBestHits is the current run; a
     * wrong answer zeroes the run but never lowers bestHits.
     */
    int bestHits;
    int tempBestHits;
    /**
     * 0 after a wrong answer, 1 after a right one, 2 on a fresh start, 4 after opening help or
     * once onStart has dealt the task for 1 or 2.
     * stored under "rightWrong"
     */
    int answerState;
    /**
     * Set to 1 when the last right answer raised bestHits, so onStart animates the best counter
     * once and then clears it.
     */
    int newBestFlag;
    /**
     * Text of the last pressed key for the current task kind: a digit for kind 1, a unit label for
     * kind 2, a comparison sign for kind 3, or empty when the key does not belong to that kind.
     */
    String answerInput;
    /**
     * Has two roles: for kind 1 it holds the number the player typed ("?" before any key), while
     * for kinds 2 and 3 the generator stores the correct unit name or sign in it.
     */
    String userAnswer;
    /**
     * The player's choice for kinds 2 and 3: a unit name set directly by the unit keys, or the
     * sign passed on by applyInput.
     */
    String selectedOption;
    /**
     * Value compared with userAnswer in checkAnswer: the correct number as text for kind 1, the
     * player's choice for kinds 2 and 3.
     */
    String expectedAnswer;
    /**
     * The task line exactly as shown, e.g. "70 MM = ? CM"; a "?" anywhere in it marks the task as
     * not yet answered.
     */
    String problemText;

    /**
     * Left-hand quantity of the task, kept both as text and as a number.
     */
    String firstText;
    int firstNumber;
    String firstUnit;
    String secondText;
    /**
     * For kind 1 the correct converted number, for kind 2 the right-hand number shown, for kind 3
     * the right-hand quantity being compared.
     */
    int resultValue;
    int pressedDigit;
    /**
     * Number typed so far in a kind 1 task, clamped to 10000 by applyInput.
     */
    int enteredValue;
    /**
     * 1 is conversion, 2 is missing unit, 3 is comparison; applyInput, checkAnswer and every key
     * handler branch on it.
     */
    int taskType;
    /**
     * Unit pair the generator used, drawn from 1 to variantCount; with variantCount at 2 only the
     * first two cases of each generator are dealt.
     */
    int taskVariant;
    String playerName;
    String lastPlayerName;
    String secondUnit;
    /**
     * Language code read from the localised key, ENG by default; it selects the strings in
     * refreshLabels, showFullVersionToast and showResetDialog.
     */
    String language;
    SharedPreferences prefs;
    String errorsLabel;
    String rightAnswersLabel;
    String bestResultText;
    String checkAnswerText;
    /**
     * A value of 1 turns on the counter animations in onStart; any other value skips them.
     */
    int animationMode;
    Animation answerAnimation;
    SoundPool soundPool;
    int soundStreamId;
    /**
     * soundId is the sample id handed to SoundPool.play, and soundStreamId keeps the stream id
     * that call returns.
     */
    int soundId = 1;
    /**
     * 0 mutes the click sound; any other value lets playClickSound play it.
     */
    int soundMode;
    Animation bestDownAnimation;
    // number of task variants available in the lite version
    int variantCount = 2;
    /**
     * Cells 1 to 20 hold the answer row views in screen order; index 0 stays empty so a cell
     * number matches its view id suffix.
     */
    TextView[] answerCells = new TextView[21];
    Random random = new Random();
    /**
     * Set to 10 when help is opened; saveData writes it under helpFromMA.
     */
    int helpUsed;

    /**
     * Reads settings, counters and answerState from the AllDataBank preferences (mode 0 is
     * private); each missing key falls back to its default, so a first run starts with zero
     * counters, English texts and sound on.
     */
    private void loadData() {
        prefs = getSharedPreferences("AllDataBank", 0);
        language = prefs.getString("localised", "ENG");
        soundMode = prefs.getInt("soundMode", 1);
        animationMode = prefs.getInt("animationMode", 0);
        // onCreate overwrites this with 2, so the stored value only counts when onRestart reloads
        // it after another screen was on top.
        answerState = prefs.getInt("rightWrong", 0);
        bestHits = prefs.getInt("hitBestALL", 0);
        rightAnswers = prefs.getInt("hitRightALL", 0);
        wrongAnswers = prefs.getInt("hitWrongALL", 0);
        tempBestHits = prefs.getInt("hitBestTempALL", 0);
        newBestFlag = prefs.getInt("newBestScoreALL", 0);
        playerName = prefs.getString("playernamenow", "NAME");
        lastPlayerName = prefs.getString("playernamenowLAST", "NAME");
    }

    /**
     * Writes counters and answerState back with apply, which commits in the background; being
     * called from onPause, it keeps changes made by checkAnswer or the reset dialog when the
     * screen is left.
     */
    private void saveData() {
        prefs = getSharedPreferences("AllDataBank", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // answerState is stored so that, after the Answer screen closes, onRestart and onStart
        // know whether the last check was right, wrong or neutral.
        editor.putInt("rightWrong", answerState);
        editor.putInt("hitRightALL", rightAnswers);
        editor.putInt("hitWrongALL", wrongAnswers);
        editor.putInt("hitBestALL", bestHits);
        editor.putInt("hitBestTempALL", tempBestHits);
        editor.putInt("newBestScoreALL", newBestFlag);
        editor.putString("playernamenowLAST", lastPlayerName);
        editor.putInt("helpFromMA", helpUsed);
        editor.apply();
    }

    // picks one of the three task types at random
    private void newTask() {
        // nextInt(3) yields 0 to 2, so taskType is 1, 2 or 3 and the default branch is not
        // reached.
        taskType = random.nextInt(3) + 1;
        switch (taskType) {
            case 1:
                newConversionTask();
                break;
            case 2:
                newUnitTask();
                break;
            case 3:
                newCompareTask();
                break;
            default:
                break;
        }
    }

    // "N UNIT = ? UNIT": the player types the converted number
    private void newConversionTask() {
        // Example for variant 1: nextInt(10) gives 6, so firstNumber is 70 and resultValue 7,
        // shown as "70 MM = ? CM"; variant 2 gives e.g. 4 CM with resultValue 40.
        taskVariant = random.nextInt(variantCount) + 1;
        switch (taskVariant) {
            case 1:
                firstUnit = "MM";
                secondUnit = "CM";
                // Multiplying by 10 keeps the millimetre value a whole multiple of ten, so the
                // integer division below is exact.
                firstNumber = (random.nextInt(10) + 1) * 10;
                resultValue = firstNumber / 10;
                break;
            case 2:
                firstUnit = "CM";
                secondUnit = "MM";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 10;
                break;
            case 3:
                firstUnit = "MM";
                secondUnit = "DM";
                firstNumber = (random.nextInt(10) + 1) * 100;
                resultValue = firstNumber / 100;
                break;
            case 4:
                firstUnit = "DM";
                secondUnit = "MM";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 100;
                break;
            case 5:
                firstUnit = "CM";
                secondUnit = "DM";
                firstNumber = (random.nextInt(10) + 1) * 10;
                resultValue = firstNumber / 10;
                break;
            case 6:
                firstUnit = "DM";
                secondUnit = "CM";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 10;
                break;
            case 7:
                firstUnit = "MM";
                secondUnit = "M";
                firstNumber = (random.nextInt(10) + 1) * 1000;
                resultValue = firstNumber / 1000;
                break;
            case 8:
                firstUnit = "CM";
                secondUnit = "M";
                firstNumber = (random.nextInt(10) + 1) * 100;
                resultValue = firstNumber / 100;
                break;
            case 9:
                firstUnit = "DM";
                secondUnit = "M";
                firstNumber = (random.nextInt(10) + 1) * 10;
                resultValue = firstNumber / 10;
                break;
            case 10:
                firstUnit = "M";
                secondUnit = "MM";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 1000;
                break;
            case 11:
                firstUnit = "M";
                secondUnit = "CM";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 100;
                break;
            case 12:
                firstUnit = "M";
                secondUnit = "DM";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 10;
                break;
            default:
                break;
        }
        // The right-hand number is not shown for this kind; the "?" marks where the player's
        // number goes.
        firstText = String.valueOf(firstNumber);
        problemText = firstText + " " + firstUnit + " = ? " + secondUnit;
        // userAnswer starts as "?" so the first digit in applyInput replaces it instead of being
        // appended to an old answer.
        userAnswer = "?";
        drawProblem();
    }

    // "N UNIT = M ?": the player picks the missing unit
    private void newUnitTask() {
        // Each case stores in userAnswer the unit name the player must pick; the unit keys set
        // selectedOption to the same names (milly, santy, deci, metr), which is what checkAnswer
        // compares.
        taskVariant = random.nextInt(variantCount) + 1;
        switch (taskVariant) {
            // Example: nextInt(10) gives 2, so firstNumber is 30 MM and resultValue 3, shown as
            // "30 MM = 3 ?" with "santy", the name the CM key sets, as the answer.
            case 1:
                firstUnit = "MM";
                firstNumber = (random.nextInt(10) + 1) * 10;
                resultValue = firstNumber / 10;
                userAnswer = "santy";
                break;
            case 2:
                firstUnit = "CM";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 10;
                userAnswer = "milly";
                break;
            case 3:
                firstUnit = "MM";
                firstNumber = (random.nextInt(10) + 1) * 100;
                resultValue = firstNumber / 100;
                userAnswer = "deci";
                break;
            case 4:
                firstUnit = "CM";
                firstNumber = (random.nextInt(10) + 1) * 10;
                resultValue = firstNumber / 10;
                userAnswer = "deci";
                break;
            case 5:
                firstUnit = "DM";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 100;
                userAnswer = "milly";
                break;
            case 6:
                firstUnit = "DM";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 10;
                userAnswer = "santy";
                break;
            case 7:
                firstUnit = "MM";
                firstNumber = (random.nextInt(10) + 1) * 1000;
                resultValue = firstNumber / 1000;
                userAnswer = "metr";
                break;
            case 8:
                firstUnit = "CM";
                firstNumber = (random.nextInt(10) + 1) * 100;
                resultValue = firstNumber / 100;
                userAnswer = "metr";
                break;
            case 9:
                firstUnit = "DM";
                firstNumber = (random.nextInt(10) + 1) * 10;
                resultValue = firstNumber / 10;
                userAnswer = "metr";
                break;
            case 10:
                firstUnit = "M";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 1000;
                userAnswer = "milly";
                break;
            case 11:
                firstUnit = "M";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 100;
                userAnswer = "santy";
                break;
            case 12:
                firstUnit = "M";
                firstNumber = random.nextInt(10) + 1;
                resultValue = firstNumber * 10;
                userAnswer = "deci";
                break;
            default:
                break;
        }
        firstText = String.valueOf(firstNumber);
        secondText = String.valueOf(resultValue);
        // The trailing "?" stays until a unit key is pressed, which keeps checkAnswer from grading
        // an empty answer.
        problemText = firstText + " " + firstUnit + " = " + secondText + " ?";
        drawProblem();
    }

    // "N UNIT ? M UNIT": the player picks <, = or >
    private void newCompareTask() {
        // Each case converts both quantities to the same unit and compares them; the three ifs are
        // exclusive, so exactly one sign ends up in userAnswer.
        taskVariant = random.nextInt(variantCount) + 1;
        switch (taskVariant) {
            case 1:
                firstNumber = (random.nextInt(10) + 1) * 10;
                resultValue = random.nextInt(10) + 1;
                // Example: firstNumber 40 MM and resultValue 3 CM give 40 / 10 - 3 = 1, so the
                // answer is ">"; 30 MM against 3 CM gives 0 and "=".
                if (firstNumber / 10 - resultValue == 0) {
                    userAnswer = "=";
                }
                if (firstNumber / 10 - resultValue < 0) {
                    userAnswer = "<";
                }
                if (firstNumber / 10 - resultValue > 0) {
                    userAnswer = ">";
                }
                firstUnit = "MM";
                secondUnit = "CM";
                break;
            case 2:
                firstNumber = random.nextInt(10) + 1;
                resultValue = (random.nextInt(10) + 1) * 10;
                // Here the second quantity is in MM, so it is the one divided: 5 CM against 70 MM
                // gives 5 - 7 = -2 and the answer "<".
                if (firstNumber - resultValue / 10 == 0) {
                    userAnswer = "=";
                }
                if (firstNumber - resultValue / 10 < 0) {
                    userAnswer = "<";
                }
                if (firstNumber - resultValue / 10 > 0) {
                    userAnswer = ">";
                }
                firstUnit = "CM";
                secondUnit = "MM";
                break;
            case 3:
                firstNumber = random.nextInt(10) + 1;
                resultValue = (random.nextInt(10) + 1) * 100;
                if (firstNumber - resultValue / 100 == 0) {
                    userAnswer = "=";
                }
                if (firstNumber - resultValue / 100 < 0) {
                    userAnswer = "<";
                }
                if (firstNumber - resultValue / 100 > 0) {
                    userAnswer = ">";
                }
                firstUnit = "DM";
                secondUnit = "MM";
                break;
            case 4:
                firstNumber = random.nextInt(10) + 1;
                resultValue = (random.nextInt(10) + 1) * 10;
                if (firstNumber - resultValue / 10 == 0) {
                    userAnswer = "=";
                }
                if (firstNumber - resultValue / 10 < 0) {
                    userAnswer = "<";
                }
                if (firstNumber - resultValue / 10 > 0) {
                    userAnswer = ">";
                }
                firstUnit = "DM";
                secondUnit = "CM";
                break;
            case 5:
                firstNumber = (random.nextInt(10) + 1) * 100;
                resultValue = random.nextInt(10) + 1;
                if (firstNumber / 100 - resultValue == 0) {
                    userAnswer = "=";
                }
                if (firstNumber / 100 - resultValue < 0) {
                    userAnswer = "<";
                }
                if (firstNumber / 100 - resultValue > 0) {
                    userAnswer = ">";
                }
                firstUnit = "MM";
                secondUnit = "DM";
                break;
            case 6:
                firstNumber = (random.nextInt(10) + 1) * 10;
                resultValue = random.nextInt(10) + 1;
                if (firstNumber / 10 - resultValue == 0) {
                    userAnswer = "=";
                }
                if (firstNumber / 10 - resultValue < 0) {
                    userAnswer = "<";
                }
                if (firstNumber / 10 - resultValue > 0) {
                    userAnswer = ">";
                }
                firstUnit = "CM";
                secondUnit = "DM";
                break;
            case 7:
                firstNumber = (random.nextInt(10) + 1) * 1000;
                resultValue = random.nextInt(10) + 1;
                if (firstNumber / 1000 - resultValue == 0) {
                    userAnswer = "=";
                }
                if (firstNumber / 1000 - resultValue < 0) {
                    userAnswer = "<";
                }
                if (firstNumber / 1000 - resultValue > 0) {
                    userAnswer = ">";
                }
                firstUnit = "MM";
                secondUnit = "M";
                break;
            case 8:
                firstNumber = (random.nextInt(10) + 1) * 100;
                resultValue = random.nextInt(10) + 1;
                if (firstNumber / 100 - resultValue == 0) {
                    userAnswer = "=";
                }
                if (firstNumber / 100 - resultValue < 0) {
                    userAnswer = "<";
                }
                if (firstNumber / 100 - resultValue > 0) {
                    userAnswer = ">";
                }
                firstUnit = "CM";
                secondUnit = "M";
                break;
            case 9:
                firstNumber = (random.nextInt(10) + 1) * 10;
                resultValue = random.nextInt(10) + 1;
                if (firstNumber / 10 - resultValue == 0) {
                    userAnswer = "=";
                }
                if (firstNumber / 10 - resultValue < 0) {
                    userAnswer = "<";
                }
                if (firstNumber / 10 - resultValue > 0) {
                    userAnswer = ">";
                }
                firstUnit = "DM";
                secondUnit = "M";
                break;
            case 10:
                firstNumber = random.nextInt(10) + 1;
                resultValue = (random.nextInt(10) + 1) * 1000;
                if (firstNumber - resultValue / 1000 == 0) {
                    userAnswer = "=";
                }
                if (firstNumber - resultValue / 1000 < 0) {
                    userAnswer = "<";
                }
                if (firstNumber - resultValue / 1000 > 0) {
                    userAnswer = ">";
                }
                firstUnit = "M";
                secondUnit = "MM";
                break;
            case 11:
                firstNumber = random.nextInt(10) + 1;
                resultValue = (random.nextInt(10) + 1) * 100;
                if (firstNumber - resultValue / 100 == 0) {
                    userAnswer = "=";
                }
                if (firstNumber - resultValue / 100 < 0) {
                    userAnswer = "<";
                }
                if (firstNumber - resultValue / 100 > 0) {
                    userAnswer = ">";
                }
                firstUnit = "M";
                secondUnit = "CM";
                break;
            case 12:
                firstNumber = random.nextInt(10) + 1;
                resultValue = (random.nextInt(10) + 1) * 10;
                if (firstNumber - resultValue / 10 == 0) {
                    userAnswer = "=";
                }
                if (firstNumber - resultValue / 10 < 0) {
                    userAnswer = "<";
                }
                if (firstNumber - resultValue / 10 > 0) {
                    userAnswer = ">";
                }
                firstUnit = "M";
                secondUnit = "DM";
                break;
            default:
                break;
        }
        firstText = String.valueOf(firstNumber);
        secondText = String.valueOf(resultValue);
        // The "?" sits where the sign belongs and is replaced by the chosen sign in applyInput.
        problemText = firstText + " " + firstUnit + " ? " + secondText + " " + secondUnit;
        drawProblem();
    }

    // puts the pressed key into the current task
    private void applyInput() {
        // Each branch rebuilds problemText from the task fields plus the new input and redraws; an
        // empty answerInput means the pressed key does not belong to this task kind.
        switch (taskType) {
            case 1:
                // The first key press in a kind 1 task clears the "?" placeholder and starts the
                // number at 0.
                if (userAnswer.equals("?")) {
                    userAnswer = "";
                    enteredValue = 0;
                }
                // Appending goes through the integer, so leading zeros vanish: with enteredValue 0
                // and key 7 the text "07" parses to 7, then key 5 gives 75.
                if (userAnswer.length() <= 4) {
                    userAnswer = String.valueOf(enteredValue) + answerInput;
                    enteredValue = Integer.parseInt(userAnswer);
                    // Up to four digits may already be present, so one more can reach five;
                    // anything above 10000 is clamped, e.g. 1000 followed by 5 becomes 10000, and
                    // that five-character text blocks further digits.
                    if (enteredValue > 10000) {
                        enteredValue = 10000;
                    }
                    userAnswer = String.valueOf(enteredValue);
                }
                // Built even when answerInput is empty, so a non-digit key in a kind 1 task turns
                // the "?" into the current value, 0 at first.
                problemText = firstText + " " + firstUnit + " = " + String.valueOf(enteredValue) + " " + secondUnit;
                drawProblem();
                break;
            case 2:
                // Empty input is skipped, so digit and sign keys leave a kind 2 task unchanged;
                // the unit keys have already set selectedOption before this call.
                if (!answerInput.equals("")) {
                    problemText = firstText + " " + firstUnit + " = " + secondText + " " + answerInput;
                    drawProblem();
                }
                break;
            case 3:
                if (!answerInput.equals("")) {
                    // The sign is kept as the player's choice, which checkAnswer compares with the
                    // sign the generator stored in userAnswer.
                    selectedOption = answerInput;
                    problemText = firstText + " " + firstUnit + " " + answerInput + " " + secondText + " " + secondUnit;
                    drawProblem();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Grades only a complete answer: kind 1 compares the typed number text with resultValue as
     * text, kinds 2 and 3 compare the stored correct name or sign with the player's choice.
     */
    private void checkAnswer() {
        if (taskType == 1) {
            expectedAnswer = String.valueOf(resultValue);
        } else {
            expectedAnswer = selectedOption;
        }
        // Scans problemText for a "?"; any one left means the player has not answered yet.
        int complete = 1;
        for (int index = 0; index < problemText.length(); index++) {
            if (Character.toString(problemText.charAt(index)).equals("?")) {
                complete = 0;
            }
        }
        if (complete == 0) {
            // Duration 0 is Toast.LENGTH_SHORT and gravity 17 is Gravity.CENTER.
            Toast toast = Toast.makeText(getApplicationContext(), checkAnswerText, 0);
            toast.setGravity(17, 0, 0);
            toast.show();
        } else {
            // A right answer extends the run; if it passes the best, e.g. run 5 against best 4,
            // bestHits becomes 5 and newBestFlag marks it for the onStart animation.
            if (userAnswer.equals(expectedAnswer)) {
                answerState = 1;
                rightAnswers++;
                tempBestHits++;
                // The flag is cleared first so it only reflects this answer.
                newBestFlag = 0;
                if (tempBestHits > bestHits) {
                    bestHits = tempBestHits;
                    newBestFlag = 1;
                }
                // answerState is set before the Answer screen starts, so the onPause that follows
                // saves it.
                startActivity(new Intent(this, Answer.class));
            }
            // Both outcomes open the Answer screen; the result reaches this screen again only
            // through answerState and the counters saved in onPause.
            if (!userAnswer.equals(expectedAnswer)) {
                answerState = 0;
                wrongAnswers++;
                // The current run drops to 0 while bestHits keeps its value.
                tempBestHits = 0;
                newBestFlag = 0;
                startActivity(new Intent(this, Answer.class));
            }
        }
    }

    /**
     * Shows the three counters and picks the four label texts for the current language; RUS keeps
     * the initial index 0, and an unknown code gives -1, which matches no case and leaves the
     * labels as they were.
     */
    private void refreshLabels() {
        int languageIndex = 0;
        rightCountView.setText(String.format("%s", Integer.valueOf(rightAnswers)));
        wrongCountView.setText(String.format("%s", Integer.valueOf(wrongAnswers)));
        bestCountView.setText(String.format("%s", Integer.valueOf(bestHits)));
        switch (language) {
            case "ARB":
                languageIndex = 3;
                break;
            case "CHI":
                languageIndex = 8;
                break;
            case "ENG":
                languageIndex = 2;
                break;
            case "FIN":
                languageIndex = 7;
                break;
            case "FRN":
                languageIndex = 6;
                break;
            case "GER":
                languageIndex = 5;
                break;
            case "RUS":
                break;
            case "SPN":
                languageIndex = 4;
                break;
            case "UKR":
                languageIndex = 1;
                break;
            default:
                languageIndex = -1;
                break;
        }
        switch (languageIndex) {
            case 0:
                // Index 0 is the RUS set, reached because the switch above leaves languageIndex at
                // its starting value for that code.
                checkAnswerText = "\u0423\u041a\u0410\u0416\u0418 \u041e\u0422\u0412\u0415\u0422!";
                rightAnswersLabel = "\u041f\u0420\u0410\u0412\u0418\u041b\u042c\u041d\u042b\u0415 \u041e\u0422\u0412\u0415\u0422\u042b";
                errorsLabel = "\u041e\u0428\u0418\u0411\u041a\u0418";
                bestResultText = "\u041b\u0423\u0427\u0428\u0418\u0419 \u0420\u0415\u0417\u0423\u041b\u042c\u0422\u0410\u0422 \u0411\u0415\u0417 \u041e\u0428\u0418\u0411\u041e\u041a";
                break;
            case 1:
                checkAnswerText = "\u0412\u043a\u0430\u0436\u0456\u0442\u044c \u0412\u0406\u0414\u041f\u041e\u0412\u0406\u0414\u042c!";
                rightAnswersLabel = "\u041f\u0420\u0410\u0412\u0418\u041b\u042c\u041d\u0406 \u0412\u0406\u0414\u041f\u041e\u0412\u0406\u0414\u0406";
                errorsLabel = "\u041f\u041eM\u0418\u041b\u041a\u0418";
                bestResultText = "\u041a\u0420\u0410\u0429\u0418\u0419 \u0420\u0415\u0417\u0423\u041b\u042c\u0422\u0410\u0422 \u0411\u0415\u0417 \u041f\u041eM\u0418\u041b\u041e\u041a";
                break;
            case 2:
                checkAnswerText = "CHECK OUT THE ANSWER!";
                rightAnswersLabel = "RIGHT ANSWERS";
                errorsLabel = "ERRORS";
                bestResultText = "BEST RESULT WITHOUT ERRORS";
                break;
            case 3:
                checkAnswerText = "\u0646\u0634\u064a\u0631 \u0625\u0644\u0649 \u0627\u0644\u062c\u0648\u0627\u0628!";
                rightAnswersLabel = "\u0627\u0644\u0625\u062c\u0627\u0628\u0627\u062a \u0627\u0644\u0635\u062d\u064a\u062d\u0629";
                errorsLabel = "\u0628\u0642";
                bestResultText = "\u0623\u0641\u0636\u0644 \u0646\u062a\u064a\u062c\u0629 \u062f\u0648\u0646 \u0623\u062e\u0637\u0627\u0621";
                break;
            case 4:
                checkAnswerText = "\u00a1Se\u00f1ala la respuesta!";
                rightAnswersLabel = "RESPUESTAS CORRECTAS";
                errorsLabel = "ERRORES";
                bestResultText = "MEJOR RESULTADO SIN ERRORES";
                break;
            case 5:
                checkAnswerText = "Weisen Sie auf die Antwort hin!";
                rightAnswersLabel = "KORREKTE ANTWORTEN";
                errorsLabel = "FEHLER";
                bestResultText = "BESTES ERGEBNIS OHNE FEHLER";
                break;
            case 6:
                checkAnswerText = "Montrez la r\u00e9ponse!";
                rightAnswersLabel = "R\u00c9PONSES CORRECTES";
                errorsLabel = "ERREURS";
                bestResultText = "MEILLEUR R\u00c9SULTAT SANS ERREURS";
                break;
            case 7:
                checkAnswerText = "Osoita vastaus!";
                rightAnswersLabel = "OIKAISET VASTAUKSET";
                errorsLabel = "BUGIT";
                bestResultText = "Paras tulos ilman virheit\u00e4";
                break;
            case 8:
                checkAnswerText = "\u6307\u51fa\u7b54\u6848\uff01";
                rightAnswersLabel = "\u6b63\u786e\u7684\u7b54\u6848";
                errorsLabel = "\u9519\u8bef";
                bestResultText = "\u6700\u597d\u7684\u7ed3\u679c\u6ca1\u6709\u9519\u8bef";
                break;
            default:
                break;
        }
    }

    /**
     * Scales the click to the music stream's current volume: at volume 6 of a maximum 15 both
     * channels play at 0.4.
     */
    private void playClickSound() {
        if (soundMode != 0) {
            // Stream 3 is AudioManager.STREAM_MUSIC; the later play call uses priority 1, loop 0
            // for a single play and rate 1.0 for normal speed.
            AudioManager audioManager = (AudioManager) getSystemService("audio");
            float volume = audioManager.getStreamVolume(3);
            float maxVolume = audioManager.getStreamMaxVolume(3);
            soundStreamId = soundPool.play(soundId, volume / maxVolume, volume / maxVolume, 1, 0, 1.0F);
        }
    }

    /**
     * Shows a centred toast with a localised notice that the action belongs to the full version;
     * an unknown language code leaves the message empty.
     */
    private void showFullVersionToast() {
        String message = "";
        switch (language) {
            case "RUS":
                message = "\u042d\u0442\u043e \u0414\u0435\u0439\u0441\u0442\u0432\u0438\u0435 \u043e\u0436\u0438\u0434\u0430\u0435\u0442 \u0412\u0430\u0441\n\u0432 \u043f\u043e\u043b\u043d\u043e\u0439 \u0432\u0435\u0440\u0441\u0438\u0438 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b.";
                break;
            case "UKR":
                message = "\u0426\u0435 \u0414\u0456\u044f \u043e\u0447\u0456\u043a\u0443\u0454 \u043d\u0430 \u0412\u0430\u0441\n\u0443 \u043f\u043e\u0432\u043d\u0456\u0439 \u0432\u0435\u0440\u0441\u0456\u0457 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u0438.";
                break;
            case "ENG":
                message = "This Action awaits you in\nthe full version of the program.";
                break;
            case "ARB":
                message = "\u0647\u0630\u0627 \u0627\u0644\u0639\u0645\u0644 \u0641\u064a \u0627\u0646\u062a\u0638\u0627\u0631\u0643\u0645 \u0641\u064a\n\u0627\u0644\u0646\u0633\u062e\u0629 \u0627\u0644\u0643\u0627\u0645\u0644\u0629 \u0645\u0646 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c.";
                break;
            case "CHI":
                message = "\u6b64\u64cd\u4f5c\u7b49\u5f85\u60a8\u5b8c\u6574\u7248\u672c\u7684\u7a0b\u5e8f\u3002";
                break;
            case "SPN":
                message = "Esta acci\u00f3n te espera en la\nversi\u00f3n completa del programa.";
                break;
            case "GER":
                message = "Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "FRN":
                message = "Cette action vous attend dans\nla version compl\u00e8te du programme.";
                break;
            case "FIN":
                message = "T\u00e4m\u00e4 toimenpide odottaa sinua\nohjelman t\u00e4ydellisess\u00e4 versiossa.";
                break;
            default:
                break;
        }
        Toast toast = Toast.makeText(getApplicationContext(), message, 0);
        toast.setGravity(17, 0, 0);
        // The toast's default view is treated as a LinearLayout so a background image, centring
        // and a 700 pixel minimum width can be set on it.
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        toastLayout.setBackgroundResource(R.drawable.pro2);
        toastLayout.setGravity(17);
        toastLayout.setMinimumWidth(700);
        ImageView toastImage = new ImageView(getApplicationContext());
        toastImage.setImageResource(R.drawable.prover14);
        // Inserting at index 0 places the image before the message text.
        toastLayout.addView(toastImage, 0);
        toast.show();
    }

    // shows the task text centred in the row of character cells
    void drawProblem() {
        // Centres the text by starting at cell 11 minus half its length: "70 MM = ? CM" has 12
        // characters, so it starts at cell 5 and fills cells 5 to 16. The text must stay within 20
        // characters; at 21 it would run past cell 20 and off the array.
        int length = problemText.length();
        int start = 11 - length / 2;
        // Every cell first gets the blank background, so characters left from a longer earlier
        // task do not stay visible.
        for (int cell = 1; cell < 21; cell++) {
            answerCells[cell].setBackgroundResource(R.drawable.cnumspace);
        }
        // Cells 2 to 19 are hidden (8 is View.GONE) and only the cells the text uses are shown
        // again (0 is View.VISIBLE); cells 1 and 20 are not hidden here.
        for (int cell = 2; cell < 20; cell++) {
            answerCells[cell].setVisibility(8);
        }
        int charIndex = 0;
        for (int cell = start; cell < start + length; cell++) {
            answerCells[cell].setVisibility(0);
            answerCells[cell].setText(String.format("%s", Character.toString(problemText.charAt(charIndex))));
            charIndex++;
            // Each character picks its picture; any character not listed falls back to the
            // question-mark picture.
            switch (answerCells[cell].getText().toString()) {
                case "0":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " ":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumspace);
                    break;
                case "+":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumplus);
                    break;
                case "-":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumminus);
                    break;
                case "*":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumumn);
                    break;
                case ":":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumdel);
                    break;
                case "=":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                case "?":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                case ">":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumbigprym);
                    break;
                case "<":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumsmallprym);
                    break;
                case "M":
                    answerCells[cell].setBackgroundResource(R.drawable.cnummprym);
                    break;
                case "C":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumcprym);
                    break;
                case "D":
                    answerCells[cell].setBackgroundResource(R.drawable.cnumdprym);
                    break;
                default:
                    answerCells[cell].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
            }
        }
    }

    /**
     * Asks in the current language whether to reset the score; title, message and button texts
     * stay empty for an unknown language code.
     */
    void showResetDialog() {
        String positiveText = "";
        String negativeText = "";
        String title = "";
        String message = "";
        switch (language) {
            case "RUS":
                title = "\u0412\u041d\u0418M\u0410\u041d\u0418\u0415!";
                message = "\u0421\u0411\u0420\u041e\u0421\u0418\u0422\u042c \u041d\u0410\u0411\u0420\u0410\u041d\u041d\u042b\u0415 \u041e\u0427\u041a\u0418?";
                positiveText = "\u0414\u0410";
                negativeText = "\u041d\u0415\u0422";
                break;
            case "UKR":
                title = "\u0423\u0432\u0430\u0433\u0430!";
                message = "\u0421\u043a\u0438\u043d\u0443\u0442\u0438 \u043d\u0430\u0431\u0440\u0430\u043d\u0456 \u043e\u0447\u043a\u0438?";
                positiveText = "\u0422\u0430\u043a";
                negativeText = "\u041d\u0435M\u0430\u0454";
                break;
            case "ENG":
                title = "Attention!";
                message = "Do you want to reset your points?";
                positiveText = "Yes";
                negativeText = "No";
                break;
            case "ARB":
                title = "\u064a\u0631\u062c\u0649 \u0627\u0644\u0627\u0646\u062a\u0628\u0627\u0647!";
                message = "\u0647\u0644 \u062a\u0631\u064a\u062f \u0625\u0639\u0627\u062f\u0629 \u062a\u0639\u064a\u064a\u0646 \u0627\u0644\u0646\u0642\u0627\u0637 \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0643\u061f";
                positiveText = "\u0646\u0639\u0645";
                negativeText = "\u0644\u0627";
                break;
            case "CHI":
                title = "\u8bf7\u6ce8\u610f\uff01";
                message = "\u4f60\u60f3\u91cd\u7f6e\u4f60\u7684\u79ef\u5206\u5417\uff1f";
                positiveText = "\u662f\u7684";
                negativeText = "\u6ca1\u6709";
                break;
            case "SPN":
                title = "Atenci\u00f3n por favor!";
                message = "\u00bfDesea restablecer sus puntos?";
                positiveText = "S\u00ed";
                negativeText = "No";
                break;
            case "GER":
                title = "Achtung bitte!";
                message = "M\u00f6chten Sie Ihre Punkte zur\u00fccksetzen?";
                positiveText = "Ja";
                negativeText = "Nein";
                break;
            case "FRN":
                title = "Attention, s'il vous pla\u00eet!";
                message = "Voulez-vous r\u00e9initialiser vos points?";
                positiveText = "Oui";
                negativeText = "Non";
                break;
            case "FIN":
                title = "Huomio!";
                message = "Haluatko palauttaa pisteit\u00e4nne?";
                positiveText = "kyll\u00e4";
                negativeText = "ei";
                break;
            default:
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // Yes zeroes all four counters in memory and refreshes the view; they reach storage at the
        // next onPause, and newBestFlag is left as it is.
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Santi.this.rightAnswers = 0;
                Santi.this.wrongAnswers = 0;
                Santi.this.bestHits = 0;
                Santi.this.tempBestHits = 0;
                Santi.this.refreshLabels();
                Santi.this.playClickSound();
            }
        });
        // No only plays the click; the dialog closes on either button.
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Santi.this.playClickSound();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_santi);
        rightCountView = (TextView) findViewById(R.id.textViewRightSM);
        wrongCountView = (TextView) findViewById(R.id.textViewWrongSM);
        bestCountView = (TextView) findViewById(R.id.textViewBestSM);
        // Counters get both listeners: a tap shows their label, a long press opens the reset
        // dialog.
        rightCountView.setOnTouchListener(this);
        wrongCountView.setOnTouchListener(this);
        bestCountView.setOnTouchListener(this);
        rightCountView.setOnLongClickListener(this);
        wrongCountView.setOnLongClickListener(this);
        bestCountView.setOnLongClickListener(this);
        resetButton = (Button) findViewById(R.id.butResetSM);
        helpButton = (Button) findViewById(R.id.butHelpSM);
        backButton = (Button) findViewById(R.id.butBackSM);
        digit0Button = (Button) findViewById(R.id.but0SM);
        mmButton = (Button) findViewById(R.id.butMmSM);
        digit1Button = (Button) findViewById(R.id.but1SM);
        cmButton = (Button) findViewById(R.id.butSmSM);
        digit2Button = (Button) findViewById(R.id.but2SM);
        dmButton = (Button) findViewById(R.id.butDmSM);
        digit3Button = (Button) findViewById(R.id.but3SM);
        mButton = (Button) findViewById(R.id.butMSM);
        digit4Button = (Button) findViewById(R.id.but4SM);
        smallerButton = (Button) findViewById(R.id.butSmollerSM);
        digit5Button = (Button) findViewById(R.id.but5SM);
        equalButton = (Button) findViewById(R.id.butEqualSM);
        digit6Button = (Button) findViewById(R.id.but6SM);
        biggerButton = (Button) findViewById(R.id.butBiggerSM);
        digit7Button = (Button) findViewById(R.id.but7SM);
        clearButton = (Button) findViewById(R.id.butSbrosSM);
        digit8Button = (Button) findViewById(R.id.but8SM);
        readyButton = (Button) findViewById(R.id.butReadySM);
        digit9Button = (Button) findViewById(R.id.but9SM);
        resetButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        digit0Button.setOnTouchListener(this);
        mmButton.setOnTouchListener(this);
        digit1Button.setOnTouchListener(this);
        cmButton.setOnTouchListener(this);
        digit2Button.setOnTouchListener(this);
        dmButton.setOnTouchListener(this);
        digit3Button.setOnTouchListener(this);
        mButton.setOnTouchListener(this);
        digit4Button.setOnTouchListener(this);
        smallerButton.setOnTouchListener(this);
        digit5Button.setOnTouchListener(this);
        equalButton.setOnTouchListener(this);
        digit6Button.setOnTouchListener(this);
        biggerButton.setOnTouchListener(this);
        digit7Button.setOnTouchListener(this);
        clearButton.setOnTouchListener(this);
        digit8Button.setOnTouchListener(this);
        readyButton.setOnTouchListener(this);
        digit9Button.setOnTouchListener(this);
        // Visibility 4 is View.INVISIBLE: the DM and M keys keep their place in the layout but get
        // no touches, so unit tasks here are answered with MM or CM only.
        dmButton.setVisibility(4);
        mButton.setVisibility(4);
        answerView1 = (TextView) findViewById(R.id.textViewAnswerSM1);
        answerView11 = (TextView) findViewById(R.id.textViewAnswerSM11);
        answerView2 = (TextView) findViewById(R.id.textViewAnswerSM2);
        answerView12 = (TextView) findViewById(R.id.textViewAnswerSM12);
        answerView3 = (TextView) findViewById(R.id.textViewAnswerSM3);
        answerView13 = (TextView) findViewById(R.id.textViewAnswerSM13);
        answerView4 = (TextView) findViewById(R.id.textViewAnswerSM4);
        answerView14 = (TextView) findViewById(R.id.textViewAnswerSM14);
        answerView5 = (TextView) findViewById(R.id.textViewAnswerSM5);
        answerView15 = (TextView) findViewById(R.id.textViewAnswerSM15);
        answerView6 = (TextView) findViewById(R.id.textViewAnswerSM6);
        answerView16 = (TextView) findViewById(R.id.textViewAnswerSM16);
        answerView7 = (TextView) findViewById(R.id.textViewAnswerSM7);
        answerView17 = (TextView) findViewById(R.id.textViewAnswerSM17);
        answerView8 = (TextView) findViewById(R.id.textViewAnswerSM8);
        answerView18 = (TextView) findViewById(R.id.textViewAnswerSM18);
        answerView9 = (TextView) findViewById(R.id.textViewAnswerSM9);
        answerView19 = (TextView) findViewById(R.id.textViewAnswerSM19);
        answerView10 = (TextView) findViewById(R.id.textViewAnswerSM10);
        answerView20 = (TextView) findViewById(R.id.textViewAnswerSM20);
        // Builds each id name from textViewAnswerSM1 to textViewAnswerSM20, so answerCells[i] is
        // the view whose id ends in i.
        for (int i = 1; i < 21; i++) {
            int identifier = getResources().getIdentifier("textViewAnswerSM" + i, "id", getPackageName());
            answerCells[i] = (TextView) findViewById(identifier);
        }
        // At most 4 streams play at once on stream type 3 (music); the click sample is loaded once
        // here and played by playClickSound.
        soundPool = new SoundPool(4, 3, 100);
        soundPool.load(this, R.raw.test, 1);
        answerAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_two);
        bestDownAnimation = AnimationUtils.loadAnimation(this, R.anim.animatoin_best_down);
        loadData();
        // The stored answerState is replaced with 2, so the onStart that follows creation always
        // deals a fresh task.
        answerState = 2;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.textViewRightSM:
                showResetDialog();
                break;
            case R.id.textViewWrongSM:
                showResetDialog();
                break;
            case R.id.textViewBestSM:
                showResetDialog();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Saving on every pause covers both leaving the screen and the Answer or help screen
        // opening on top of it.
        super.onPause();
        saveData();
    }

    @Override
    protected void onDestroy() {
        // Frees the SoundPool's native resources; the pool cannot play after release.
        super.onDestroy();
        soundPool.release();
    }

    @Override
    protected void onRestart() {
        // Runs before onStart, so onStart sees the answerState that onPause saved after the last
        // check.
        super.onRestart();
        loadData();
    }

    @Override
    protected void onResume() {
        // Refreshes counters and labels each time the screen comes to the front, after onStart has
        // run.
        super.onResume();
        refreshLabels();
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshLabels();
        if (answerState == 2) {
            newTask();
            // Setting 4 right away means none of the checks below match in this same call, and
            // later restarts keep the task.
            answerState = 4;
        }
        if (answerState == 1) {
            if (animationMode == 1) {
                rightCountView.startAnimation(answerAnimation);
                // The best counter animates only when the last right answer set a new best;
                // clearing the flag makes it play once.
                if (newBestFlag == 1) {
                    bestCountView.startAnimation(answerAnimation);
                    newBestFlag = 0;
                }
            }
            // Clears the previous entry before dealing; for kind 1 the generator sets userAnswer
            // back to "?".
            enteredValue = 0;
            userAnswer = "";
            expectedAnswer = "";
            newTask();
            // 4 matches no branch, so this task stays if the screen is left and reopened
            answerState = 4;
        }
        // answerState stays 0, so each later return to this screen replays these animations until
        // a right answer or the help key changes it.
        if (answerState == 0 && animationMode == 1) {
            wrongCountView.startAnimation(answerAnimation);
            bestCountView.startAnimation(bestDownAnimation);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.butResetSM:
                if (event.getAction() == 1) {
                    playClickSound();
                    // In this screen the reset key only shows the full-version notice.
                    showFullVersionToast();
                }
                break;
            case R.id.textViewRightSM:
                if (event.getAction() == 1) {
                    // refreshLabels runs first so the label string matches the current language
                    // before the toast shows it.
                    refreshLabels();
                    Toast toast = Toast.makeText(getApplicationContext(), rightAnswersLabel, 0);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                }
                break;
            case R.id.textViewWrongSM:
                if (event.getAction() == 1) {
                    refreshLabels();
                    Toast toast = Toast.makeText(getApplicationContext(), errorsLabel, 0);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                }
                break;
            case R.id.textViewBestSM:
                if (event.getAction() == 1) {
                    refreshLabels();
                    Toast toast = Toast.makeText(getApplicationContext(), bestResultText, 0);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                }
                break;
            case R.id.butHelpSM:
                if (event.getAction() == 0) {
                    helpButton.setBackgroundResource(R.drawable.helpdown);
                }
                if (event.getAction() == 1) {
                    helpButton.setBackgroundResource(R.drawable.helpup);
                    playClickSound();
                    // answerState 4 and helpUsed are saved by the onPause that follows, so
                    // returning from help deals no new task and plays no counter animation.
                    answerState = 4;
                    helpUsed = 10;
                    startActivity(new Intent(this, HelpSovet.class));
                }
                break;
            case R.id.butBackSM:
                if (event.getAction() == 0) {
                    backButton.setBackgroundResource(R.drawable.backdown);
                }
                if (event.getAction() == 1) {
                    backButton.setBackgroundResource(R.drawable.backup);
                    playClickSound();
                    // Leaves through the normal back handling, which runs onPause and saves the
                    // counters.
                    onBackPressed();
                }
                break;
            case R.id.but1SM:
                if (event.getAction() == 0) {
                    digit1Button.setBackgroundResource(R.drawable.num1down);
                }
                if (event.getAction() == 1) {
                    digit1Button.setBackgroundResource(R.drawable.num1up);
                    playClickSound();
                    // A digit becomes input only for kind 1; for kinds 2 and 3 the empty input
                    // makes applyInput leave the task unchanged.
                    switch (taskType) {
                        case 1:
                            answerInput = "1";
                            pressedDigit = 1;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.but2SM:
                if (event.getAction() == 0) {
                    digit2Button.setBackgroundResource(R.drawable.num2down);
                }
                if (event.getAction() == 1) {
                    digit2Button.setBackgroundResource(R.drawable.num2up);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "2";
                            pressedDigit = 2;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.but3SM:
                if (event.getAction() == 0) {
                    digit3Button.setBackgroundResource(R.drawable.num3down);
                }
                if (event.getAction() == 1) {
                    digit3Button.setBackgroundResource(R.drawable.num3up);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "3";
                            pressedDigit = 3;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.but4SM:
                if (event.getAction() == 0) {
                    digit4Button.setBackgroundResource(R.drawable.num4down);
                }
                if (event.getAction() == 1) {
                    digit4Button.setBackgroundResource(R.drawable.num4up);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "4";
                            pressedDigit = 4;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.but5SM:
                if (event.getAction() == 0) {
                    digit5Button.setBackgroundResource(R.drawable.num5down);
                }
                if (event.getAction() == 1) {
                    digit5Button.setBackgroundResource(R.drawable.num5up);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "5";
                            pressedDigit = 5;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.but6SM:
                if (event.getAction() == 0) {
                    digit6Button.setBackgroundResource(R.drawable.num6down);
                }
                if (event.getAction() == 1) {
                    digit6Button.setBackgroundResource(R.drawable.num6up);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "6";
                            pressedDigit = 6;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.but7SM:
                if (event.getAction() == 0) {
                    digit7Button.setBackgroundResource(R.drawable.num7down);
                }
                if (event.getAction() == 1) {
                    digit7Button.setBackgroundResource(R.drawable.num7up);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "7";
                            pressedDigit = 7;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.but8SM:
                if (event.getAction() == 0) {
                    digit8Button.setBackgroundResource(R.drawable.num8down);
                }
                if (event.getAction() == 1) {
                    digit8Button.setBackgroundResource(R.drawable.num8up);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "8";
                            pressedDigit = 8;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.but9SM:
                if (event.getAction() == 0) {
                    digit9Button.setBackgroundResource(R.drawable.num9down);
                }
                if (event.getAction() == 1) {
                    digit9Button.setBackgroundResource(R.drawable.num9up);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "9";
                            pressedDigit = 9;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.but0SM:
                if (event.getAction() == 0) {
                    digit0Button.setBackgroundResource(R.drawable.num0down);
                }
                if (event.getAction() == 1) {
                    digit0Button.setBackgroundResource(R.drawable.num0up);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "0";
                            pressedDigit = 0;
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.butMmSM:
                if (event.getAction() == 0) {
                    mmButton.setBackgroundResource(R.drawable.ovalsmmmdown);
                }
                if (event.getAction() == 1) {
                    mmButton.setBackgroundResource(R.drawable.ovalsmmmup);
                    playClickSound();
                    // For kind 2 the unit key records the player's choice under the same name the
                    // generator stores as the answer; for the other kinds it sends empty input.
                    switch (taskType) {
                        case 1:
                            answerInput = "";
                            break;
                        case 2:
                            answerInput = "MM";
                            selectedOption = "milly";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.butSmSM:
                if (event.getAction() == 0) {
                    cmButton.setBackgroundResource(R.drawable.ovalsmcmdown);
                }
                if (event.getAction() == 1) {
                    cmButton.setBackgroundResource(R.drawable.ovalsmcmup);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "";
                            break;
                        case 2:
                            answerInput = "CM";
                            selectedOption = "santy";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.butDmSM:
                if (event.getAction() == 0) {
                    dmButton.setBackgroundResource(R.drawable.ovalsmdmdown);
                }
                if (event.getAction() == 1) {
                    dmButton.setBackgroundResource(R.drawable.ovalsmdmup);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "";
                            break;
                        case 2:
                            answerInput = "DM";
                            selectedOption = "deci";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.butMSM:
                if (event.getAction() == 0) {
                    mButton.setBackgroundResource(R.drawable.ovalsmmdown);
                }
                if (event.getAction() == 1) {
                    mButton.setBackgroundResource(R.drawable.ovalsmmup);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "";
                            break;
                        case 2:
                            answerInput = "M";
                            selectedOption = "metr";
                            break;
                        case 3:
                            answerInput = "";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.butSmollerSM:
                if (event.getAction() == 0) {
                    smallerButton.setBackgroundResource(R.drawable.ovalsmollerpressed);
                }
                if (event.getAction() == 1) {
                    smallerButton.setBackgroundResource(R.drawable.ovalsmollerup);
                    playClickSound();
                    // Sign keys act only in kind 3, where applyInput keeps the sign as the
                    // player's choice.
                    switch (taskType) {
                        case 1:
                            answerInput = "";
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "<";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.butEqualSM:
                if (event.getAction() == 0) {
                    equalButton.setBackgroundResource(R.drawable.ovalequpressed);
                }
                if (event.getAction() == 1) {
                    equalButton.setBackgroundResource(R.drawable.ovalequup);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "";
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = "=";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.butBiggerSM:
                if (event.getAction() == 0) {
                    biggerButton.setBackgroundResource(R.drawable.ovalbiggerpressed);
                }
                if (event.getAction() == 1) {
                    biggerButton.setBackgroundResource(R.drawable.ovalbiggerup);
                    playClickSound();
                    switch (taskType) {
                        case 1:
                            answerInput = "";
                            break;
                        case 2:
                            answerInput = "";
                            break;
                        case 3:
                            answerInput = ">";
                            break;
                        default:
                            break;
                    }
                    applyInput();
                }
                break;
            case R.id.butSbrosSM:
                if (event.getAction() == 0) {
                    clearButton.setBackgroundResource(R.drawable.ovalcanceldown);
                }
                if (event.getAction() == 1) {
                    clearButton.setBackgroundResource(R.drawable.ovalcancelup);
                    playClickSound();
                    // Restores the unanswered form of the task; for kind 1 userAnswer goes back to
                    // "?" so typing starts over at 0. selectedOption is kept, but the restored "?"
                    // stops checkAnswer until a new choice is made.
                    switch (taskType) {
                        case 1:
                            problemText = firstText + " " + firstUnit + " = ? " + secondUnit;
                            userAnswer = "?";
                            drawProblem();
                            break;
                        case 2:
                            problemText = firstText + " " + firstUnit + " = " + secondText + " ?";
                            drawProblem();
                            break;
                        case 3:
                            problemText = firstText + " " + firstUnit + " ? " + secondText + " " + secondUnit;
                            drawProblem();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.butReadySM:
                if (event.getAction() == 0) {
                    readyButton.setBackgroundResource(R.drawable.ovalokdown);
                }
                if (event.getAction() == 1) {
                    readyButton.setBackgroundResource(R.drawable.ovalokup);
                    playClickSound();
                    // Grading happens only on release; checkAnswer either shows a reminder toast
                    // or opens the Answer screen.
                    checkAnswer();
                }
                break;
            default:
                break;
        }
        // Returning false lets the view go on with its own touch handling, which the counter views
        // need for long-press detection.
        return false;
    }
}
