/*
 * Runs a timed division drill on a multiplication-table grid. The player picks a column range and
 * presses start, then answers "product : column = ?" for random hidden cells until none are left.
 * Touches pass from onTouch to enterDigit, which builds the typed answer, and to checkAnswer. On a
 * right answer checkAnswer marks the cell solved and calls advanceRound; on a wrong one, hideCells
 * puts answered cells back into play. Shared state is the solvedFlags grid over columns
 * tableMin..tableMax, the open question in selRow/selCol/selProduct, and elapsedTenths, which the
 * CountDownTimer raises and updateScore displays. Records live in bestTimes/bestNames at index
 * bestSlot and pass through SharedPreferences in loadPrefs and savePrefs.
 */
package ru.alvilix.firstclassliteversion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * The activity is itself the touch listener for every registered button, so onTouch dispatches on
 * the view id; only control buttons and the column-header cells are registered, not the interior
 * grid cells.
 */
public class MultiTableBack extends AppCompatActivity implements View.OnTouchListener

{
    /**
     * answerText1 to answerText12 are found by the same ids that onCreate later loads into
     * equationViews, so showEquation reaches these views through the array; colorBar1 and
     * colorBar2 turn green at start and after a right answer, red after a wrong one.
     */
    TextView colorBar1, colorBar2, answerText1, answerText2, answerText3, answerText4, answerText5, answerText6, answerText7, answerText8, answerText9, answerText10, answerText11, answerText12;
    LinearLayout deskLayout;
    String bestTimeText, secondsText, timeUnit, bestSecondsText, bestLabel, newRecordText, bestNameNow;
    /**
     * bestSlot picks the record in bestTimes and bestNames: 2 to 5 for the cumulative range
     * 2..tableMax, 13 to 15 for the single columns 3 to 5. tableMin and tableMax bound the active
     * columns inclusive. curRow and curCol are the inputs the three set*CellBackground methods
     * read, so they must be set just before each call. selRow, selCol and selProduct hold the open
     * question; elapsedTenths counts 100 ms timer ticks.
     */
    int minutes, bestMinutes, remainderTenths, bestRemainder, bestSlot = 2, animationMode, soundMode, tableMax = 2, tableMin = 2, cellProduct, curRow, curCol, enteredValue, selProduct, selRow, selCol, elapsedTenths, helpRequest, streamId, soundId = 1, tickCounter, newRecordFlag;
    /**
     * elapsedSeconds mirrors elapsedTenths / 10 and is what advanceRound compares with the record;
     * seconds and bestSeconds hold only the part after whole minutes, so 75.4 s gives 15.4.
     */
    float seconds, bestSeconds, elapsedSeconds;
    AlphaAnimation fadeAnim;
    ScaleAnimation scaleAnim;
    RotateAnimation rotateAnim;
    Button againButton, scoreButton, backButton, againLevelButton, scoreLevelButton, helpButton, cell00, cell02, cell03, cell04, cell05, cell06, cell07, cell08, cell09, cell20, cell22, cell23, cell24, cell25, cell26, cell27, cell28, cell29, cell30, cell32, cell33, cell34, cell35, cell36, cell37, cell38, cell39, cell40, cell42, cell43, cell44, cell45, cell46, cell47, cell48, cell49, cell50, cell52, cell53, cell54, cell55, cell56, cell57, cell58, cell59, cell60, cell62, cell63, cell64, cell65, cell66, cell67, cell68, cell69, cell70, cell72, cell73, cell74, cell75, cell76, cell77, cell78, cell79, cell80, cell82, cell83, cell84, cell85, cell86, cell87, cell88, cell89, cell90, cell92, cell93, cell94, cell95, cell96, cell97, cell98, cell99, startButton, onceMoreButton, clearButton, readyButton, digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button, digit7Button, digit8Button, digit9Button, digit0Button;
    CountDownTimer timer;
    /**
     * inputText is the typed text as shown, at most two digits; inputValueText stays "?" until a
     * digit is entered, which is how checkAnswer ignores the ready button with no input.
     */
    String playerName, pressedDigit, inputText = "?", inputValueText = "?", language, equationText;
    /**
     * products[i][j] is i*j for rows and columns 2 to 9, and header cells hold their own index
     * (products[i][0] = i, products[0][j] = j); the set*CellBackground methods switch on these
     * header values to choose a numbered drawable.
     */
    int[][] products = new int [10][10];
    /**
     * A cell in the active columns is 1 while it is still to be asked and 0 once answered:
     * showBestTable sets the whole active area to 1, checkAnswer clears one cell at a time,
     * hideCells sets some back to 1, and advanceRound ends the run when the sum is zero.
     */
    int[][] solvedFlags = new int [10][10];
    Random random = new Random();
    SoundPool soundPool;
    ProgressBar progressBar;
    LinearLayout timerLayout, taskLayout, menuLayout;
    /**
     * cellButtons[i][j] is the button whose id is "butBTM" followed by i and j, filled in
     * onCreate; row 0 holds the column headers and column 0 the row headers.
     */
    Button[][] cellButtons = new Button[10][10];
    /**
     * The cell ticked by the last correct answer, used by the rotation listener.
     */
    Button tickedCell;
    SharedPreferences prefs;
    /**
     * Indexed 1 to 12 to match the twAnswerBTM ids; slot 0 stays null, and showEquation starts at
     * index 1.
     */
    TextView [] equationViews = new TextView [13];

    /**
     * Runs after start and after each right answer. It restores the header drawables and clears
     * the typed input, then either ends the run when no active cell is left or opens a new
     * question on a random unsolved cell.
     */
    private void advanceRound() {
         // Row headers go back to the plain yellow drawable, which undoes the question highlight
         // the previous round put on the asked row's header.
         for (int i = 2; i < 10; i++) {
                curRow = i;
                curCol = 0;
                setYellowCellBackground();
            }
            // Only the active column headers are reset to yellow; the others keep the green
            // drawable from showBestTable.
            for (int i = tableMin; i < tableMax + 1; i++) {
                curRow = 0;
                curCol = i;
                setYellowCellBackground();
            }
            inputText = "?";
            inputValueText = "?";
            enteredValue = 0;
            // Counts the cells still to be asked, each of which has flag 1; a fresh board for
            // range 2..3 sums to 16 (8 rows by 2 columns) and a finished one to 0.
            int remainger = 0;
            for(int i = 2; i < 10; i++)
            {
                for(int j = tableMin; j < tableMax + 1; j++)
                {
                    remainger = remainger + solvedFlags[i][j];
                }
            }
            // With every cell answered the run ends: the menu and row headers return, and the time
            // is checked against the record for bestSlot.
            if (remainger == 0)
            {
                deskLayout.setVisibility(View.GONE);
                menuLayout.setVisibility(View.VISIBLE);
                cell20.setVisibility(View.VISIBLE);
                cell30.setVisibility(View.VISIBLE);
                cell40.setVisibility(View.VISIBLE);
                cell50.setVisibility(View.VISIBLE);
                cell60.setVisibility(View.VISIBLE);
                cell70.setVisibility(View.VISIBLE);
                cell80.setVisibility(View.VISIBLE);
                cell90.setVisibility(View.VISIBLE);
                newRecordFlag = 0;
                // Only a strictly smaller time wins, so a tie keeps the older name. An empty slot
                // holds 3599.9, so any run finished within the timer's span beats it. savePrefs
                // writes the new record at once instead of waiting for onPause.
                if (elapsedSeconds < bestTimes[bestSlot])
                {
                    bestTimes[bestSlot] = elapsedSeconds;
                    newRecordFlag = 1;
                    bestNames[bestSlot] = playerName;
                    savePrefs();
                }
                // cancel stops the ticks, and onFinish is then called directly only to run its
                // updateScore. The score button therefore shows the final time before
                // elapsedTenths is zeroed just below.
                timer.cancel();
                timer.onFinish();
                elapsedTenths = 0;
                elapsedSeconds = 0;
                if(animationMode == 1)
                {
                     fadeAnim = new AlphaAnimation(0, 1);
                     fadeAnim.setDuration(2500);
                     startButton.startAnimation(fadeAnim);
                }
                clearButton.setVisibility(View.INVISIBLE);
                onceMoreButton.setVisibility(View.INVISIBLE);
                readyButton.setVisibility(View.INVISIBLE);
                digit1Button.setVisibility(View.GONE);
                digit2Button.setVisibility(View.GONE);
                digit3Button.setVisibility(View.GONE);
                digit4Button.setVisibility(View.GONE);
                digit5Button.setVisibility(View.GONE);
                timerLayout.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.VISIBLE);
                // The record dialog opens last, after the board is back in its idle state.
                if (newRecordFlag == 1) showNewRecord();
            } else {
                // Retries random cells until it hits one with flag 1. Rows range over 2 to 9; in
                // single-column mode (tableMin > 2) the column is fixed at tableMax. The loop can
                // finish because this branch is only reached when the count above found at least
                // one unsolved cell.
                do
                {
                    selRow = 2 + random.nextInt(8);
                    // For a cumulative range the column is 2 + nextInt(tableMax - 1); with
                    // tableMax 4, nextInt(3) yields 0 to 2, so columns 2 to 4.
                    if (tableMin > 2) selCol = tableMax;
                    else selCol = 2 + random.nextInt(tableMax - 1);
                }
                while (solvedFlags[selRow][selCol] == 0);
                // The question shows selRow*selCol divided by selCol, so the expected answer is
                // selRow; for selRow 7 and selCol 3 the screen reads "21 : 3 = ?".
                selProduct = selRow * selCol;
                cellButtons[selRow][selCol].setBackgroundResource(R.drawable.ovalquesionup);

                // setQuestionCellBackground reads curRow and curCol, so they are set first; with
                // column 0 it targets the asked row's header, where products[selRow][0] = selRow
                // picks the numbered image.
                curRow = selRow;
                curCol = 0;
                setQuestionCellBackground();
                equationText = equation("?");
                showEquation();
            }
        }

    /**
     * Reads the key from pressedDigit, which the touch handler sets just before the call. It then
     * rebuilds inputText, enteredValue and the shown equation.
     */
    private void enterDigit() {
        if (pressedDigit.equals("Clear")) {
            inputText = "?";
            inputValueText = "?";
            equationText = equation(inputText);
            showEquation();
        }
        else
        {
            // With "00" typed, the next digit is appended to "0", giving for example "05", instead
            // of starting a new number.
            if (inputText.equals("00")) inputText = "0";
            // At most two digits are kept: a third press clears the field and starts over from
            // that digit, so "12" followed by 3 gives "3".
            if(inputText.length() > 1) {
                inputText = "?";
                equationText = equation(inputText);
                showEquation();
            }
            if (inputText.equals("?")) inputText = pressedDigit;
            else {
                inputText = inputText + pressedDigit;
            }
            // parseInt gets only digit characters here, because the "Clear" key is handled in the
            // other branch and every other key passes a single digit.
            enteredValue = Integer.parseInt(inputText);
            inputValueText = String.valueOf(enteredValue);
            equationText = equation(inputText);
            showEquation();
        }
    }

    /**
     * The question for the asked cell with the given answer text, for example "24 : 4 = ?".
     */
    String equation(String answer) {
        // The result is at most 11 characters, as in "81 : 9 = 12", which fits the twelve equation
        // views used by showEquation.
        return String.format("%s", selProduct) + " : " + String.format("%s", selCol) + " = " + answer;
    }

    /**
     * Zero exactly when enteredValue is the right answer.
     */
    int answerError() {
        // Example: selRow 6 and selCol 4 store 24; entering 6 gives 24 - 24 = 0, and entering 5
        // gives 4. Because selCol is at least 2, only selRow yields zero.
        return products[selRow][selCol] - enteredValue * selCol;
    }

    /**
     * The part of the record keys that names this drill, as in "timeRecordBTM[2]".
     */
    String recordTable() {
        // The same suffix builds every load and save key, so changing it moves all records of this
        // drill to new keys.
        return "BTM";
    }

    /**
     * The HelpSovet case for this drill, stored under "helpFromMA".
     */
    int helpCode() {
        // savePrefs writes this value on every save, not only when help is opened.
        return 15;
    }

    /**
     * Runs on the ready button. Nothing happens while inputValueText is "?", so an empty answer is
     * never judged.
     */
    private void checkAnswer() {
        if (!inputValueText.equals("?"))
        {
            switch(answerError())
            {
                case 0 :
                    // Clearing the flag takes the cell out of the pool that advanceRound draws
                    // from and counts. tickedCell is set before the rotation starts, because the
                    // rotation's listener scales that cell when the spin begins.
                    solvedFlags[selRow][selCol] = 0;
                    cellButtons[selRow][selCol].setBackgroundResource(R.drawable.checksmall2);
                    tickedCell = cellButtons[selRow][selCol];
                    if (animationMode == 1) cellButtons[selRow][selCol].startAnimation(rotateAnim);
                    cellButtons[selRow][selCol].setText("");
                    colorBar1.setBackgroundColor(Color.GREEN);
                    colorBar2.setBackgroundColor(Color.GREEN);
                    // advanceRound, called next, also resets inputText and enteredValue.
                    inputValueText = "?";
                    advanceRound();
                    break;
                // A wrong answer keeps the same question, since selRow and selCol do not change.
                // hideCells then puts up to two answered cells back into play as a penalty.
                default :
                    inputText = "?";
                    inputValueText = "?";
                    enteredValue = 0;
                    colorBar1.setBackgroundColor(Color.RED);
                    colorBar2.setBackgroundColor(Color.RED);
                    equationText = equation("?");
                    showEquation();
                    hideCells();
                    break;
            }
        }
    }

    /**
     * Record times are stored in seconds, with the holder's name at the same index; only slots 2
     * to 9 and 13 to 19 are loaded and saved, and 3599.9 means no record yet.
     */
    float[] bestTimes     = new float [20];
    String[] bestNames  = new String [20];

    /**
     * Puts the screen into its idle state for the current tableMin..tableMax: every grid cell
     * shows its product, columns outside the range are hidden, the timer is stopped and zeroed,
     * the keypad is hidden and start is shown. showBestTable at the end re-arms solvedFlags.
     */
    private void resetBoard() {
        progressBar.setBackgroundResource(R.drawable.pro4);
        progressBar.setAlpha(0.5f);
        deskLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
        cell20.setVisibility(View.VISIBLE);
        cell30.setVisibility(View.VISIBLE);
        cell40.setVisibility(View.VISIBLE);
        cell50.setVisibility(View.VISIBLE);
        cell60.setVisibility(View.VISIBLE);
        cell70.setVisibility(View.VISIBLE);
        cell80.setVisibility(View.VISIBLE);
        cell90.setVisibility(View.VISIBLE);
        // All 8 by 8 cells are reset, not only the active ones, so a board left over from a wider
        // range is fully restored before the range filters below hide columns.
        for(int i = 2; i < 10; i++)
        {
            for(int j = 2; j < 10; j++)
            {
                cellButtons[i][j].setVisibility(View.VISIBLE);
                cellButtons[i][j].setBackgroundColor(Color.YELLOW);
                cellButtons[i][j].setTextColor(Color.BLACK);
                cellProduct = i * j;
                cellButtons[i][j].setText(String.valueOf(cellProduct));
            }
        }
        for(int i = 2; i < 10; i++)
        {
            cellButtons[0][i].setBackgroundColor(Color.TRANSPARENT);
        }
        // Columns 2 to tableMin - 1 are hidden; for cumulative ranges tableMin is 2, so this does
        // nothing, while the single column 4 hides columns 2 and 3. Note that j is the row and i
        // the column here.
        for(int j = 2; j < 10; j++)
        {
            for(int i = 2; i < tableMin; i++)
            {
                cellButtons[j][i].setVisibility(View.INVISIBLE);
            }
        }
        // Columns above tableMax are hidden, so tableMax 3 hides columns 4 to 9.
        for(int j = 2; j < 10; j++)
        {
            for(int i = tableMax + 1; i < 10; i++)
            {
                cellButtons[j][i].setVisibility(View.INVISIBLE);
            }
        }
        // The counters are zeroed before updateScore, so the score shows 0:00 and the progress bar
        // starts full at the record for bestSlot.
        timer.cancel();
        elapsedTenths = 0;
        elapsedSeconds = 0;
        updateScore();
        if(animationMode == 1)
        {
            fadeAnim = new AlphaAnimation(0, 1);
            fadeAnim.setDuration(1500);
            startButton.startAnimation(fadeAnim);
        }
        clearButton.setVisibility(View.INVISIBLE);
        onceMoreButton.setVisibility(View.INVISIBLE);
        readyButton.setVisibility(View.INVISIBLE);
        digit1Button.setVisibility(View.GONE);
        digit2Button.setVisibility(View.GONE);
        digit3Button.setVisibility(View.GONE);
        digit4Button.setVisibility(View.GONE);
        digit5Button.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.INVISIBLE);
        showBestTable();
    }

    /**
     * Marks every active cell as still to be asked and sets the header drawables, then copies the
     * record holder's name for bestSlot when a record exists.
     */
    private void showBestTable()
    {
        for(int i = 2; i < 10; i++)
        {
            for (int j = tableMin; j < tableMax + 1; j++)
            {
                solvedFlags[i][j] = 1;
                cellButtons[i][j].setBackgroundColor(Color.YELLOW);
            }
        }
        for (int i = 2; i < 10; i++)
        {
            curRow = i;
            curCol = 0;
            setYellowCellBackground();
        }
        // The three column-header passes run in order: active columns green, then all columns
        // green, then the active ones back to yellow. The net result is yellow for
        // tableMin..tableMax and green elsewhere.
        for (int i = tableMin; i < tableMax + 1; i++)
        {
            curRow = 0;
            curCol = i;
            setGreenCellBackground();
        }
        for (int i = 2; i < 10; i++)
        {
            curRow = 0;
            curCol = i;
            setGreenCellBackground();
        }
        for (int i = tableMin; i < tableMax + 1; i++)
        {
            curRow = 0;
            curCol = i;
            setYellowCellBackground();
        }
        // 3599.9 is the value loadPrefs stores when a slot has no saved record, so bestNameNow
        // changes only when a real time exists.
        if (bestTimes[bestSlot] < 3599.9f) bestNameNow = bestNames[bestSlot];
    }

    /**
     * Penalty for a wrong answer. It counts the answered cells in the active area and returns some
     * to the unanswered pool, blanking their text and painting them yellow: one answered cell
     * gives one back, two or more give two back, and none gives nothing.
     */
    private void hideCells() {
        int cellsCount = 0;
        for(int i =2; i<10; i++)
        {
            for(int j = tableMin; j<tableMax+1; j++)
            {
                if (solvedFlags[i][j] == 0) cellsCount = cellsCount + 1;
            }
        }
        // Cases 2, 3 and default run the same two-pass loop; with exactly two answered cells, the
        // second pass finds the only one left.
        switch (cellsCount) {
            case 0 :
                break;
            case 1 : {
                int row;
                int col;
                // Retries random cells until it lands on an answered one (flag 0), and the count
                // above ensures one exists. Setting the flag back to 1 makes advanceRound ask that
                // cell again.
                do {
                    row = 2 + random.nextInt(8);
                    if (tableMin > 2)
                    {
                        col = tableMax;
                    }
                    else
                    {
                        col = 2 + random.nextInt(tableMax - 1);
                    }
                }
                while (solvedFlags[row][col] == 1);
                cellButtons[row][col].setText("");
                cellButtons[row][col].setBackgroundColor(Color.YELLOW);
                solvedFlags[row][col] = 1;
                break;
            }
            case 2 :
                for(int i = 1; i < 3; i++) {
                    int row;
                    int col;
                    do {
                        row = 2 + random.nextInt(8);
                        if (tableMin > 2)
                        {
                            col = tableMax;
                        }
                        else
                        {
                            col = 2 + random.nextInt(tableMax - 1);
                        }
                    }
                    while(solvedFlags[row][col] == 1);
                    cellButtons[row][col].setText("");
                    cellButtons[row][col].setBackgroundColor(Color.YELLOW);
                    solvedFlags[row][col] = 1;
                }
                break;
            case 3 :
                for(int i = 1; i < 3; i++) {
                    int row;
                    int col;
                    do {
                        row = 2 + random.nextInt(8);
                        if (tableMin > 2)
                        {
                            col = tableMax;
                        }
                        else
                        {
                            col = 2 + random.nextInt(tableMax - 1);
                        }
                    }
                    while(solvedFlags[row][col] == 1);
                    cellButtons[row][col].setText("");
                    cellButtons[row][col].setBackgroundColor(Color.YELLOW);
                    solvedFlags[row][col] = 1;
                }
                break;
            default :
                for(int i = 1; i < 3; i++) {
                    int row;
                    int col;
                    do {
                        row = 2 + random.nextInt(8);
                        if (tableMin > 2)
                        {
                            col = tableMax;
                        }
                        else
                        {
                            col = 2 + random.nextInt(tableMax - 1);
                        }
                    }
                    while(solvedFlags[row][col] == 1);
                    cellButtons[row][col].setText("");
                    cellButtons[row][col].setBackgroundColor(Color.YELLOW);
                    solvedFlags[row][col] = 1;
                }
                break;
        }
    }

    /**
     * Shows elapsedTenths as minutes and seconds on scoreButton and the record for bestSlot on
     * scoreLevelButton. It also drives the progress bar as a countdown toward the record.
     */
    private void updateScore() {
        // Example: 754 tenths gives minutes 1, remainderTenths 154, seconds 15.4 and the label
        // "15"; 53 tenths gives 0 minutes and the label "05".
        minutes = elapsedTenths/600;
        remainderTenths = elapsedTenths - minutes*600;
        seconds = remainderTenths/10f;
        String secondsForArrayText = String.format("%s", (int) seconds);
        if(seconds < 10) secondsForArrayText = "0" + secondsForArrayText;
        // secondsText keeps the tenths, as in "05.3", but the score button below uses the
        // whole-second label.
        if(seconds < 10) secondsText = "0" + String.valueOf(seconds);
        else secondsText = String.valueOf(seconds);
        // The record is scaled to tenths in place, split into minutes and a remainder the same
        // way, and divided back into seconds below. For 75.4 s this gives 1 minute and "15.4".
        bestTimes[bestSlot] = bestTimes[bestSlot] * 10;
        bestMinutes = (int) bestTimes[bestSlot]/600;
        bestRemainder = (int) bestTimes[bestSlot] - bestMinutes*600;
        bestSeconds = bestRemainder/10f;
        if(bestSeconds < 10) bestSecondsText = "0" + String.valueOf(bestSeconds);
        else bestSecondsText = String.valueOf(bestSeconds);
        bestTimes[bestSlot] = bestTimes[bestSlot]/10;

        // The cast applies before the multiply, so only whole seconds of the record are scaled:
        // 75.4 s gives a maximum of 750. Progress is that maximum minus elapsed tenths, so the bar
        // empties as time runs.
        progressBar.setMax((int) bestTimes[bestSlot]  *10); // максимальное значение progressBar
        // Once the run is slower than the record, the progress is left as it was and the bar is
        // tinted red; start and resetBoard put the pro4 drawable back.
        if (((int) bestTimes[bestSlot] * 10 - elapsedTenths) >= 0) progressBar.setProgress(((int) bestTimes[bestSlot]  *10) - elapsedTenths);
        else
        {
            progressBar.setBackgroundColor(Color.RED);
            progressBar.setAlpha(0.5f);
        }
        // An empty slot holds exactly 3599.9, so "?" replaces the record time there.
        if (bestTimes[bestSlot] == 3599.9f)
        {
            scoreButton.setText(String.format("%s\n%s:%s %s", playerName, minutes, secondsForArrayText, timeUnit));
            scoreLevelButton.setText(String.format("%s\n? %s", bestLabel, timeUnit));
        }
        else
        {
            scoreButton.setText(String.format("%s\n%s:%s %s", playerName, minutes, secondsForArrayText, timeUnit));
            scoreLevelButton.setText(String.format("%s\n%s:%s %s", bestNames[bestSlot], bestMinutes, bestSecondsText, timeUnit));
        }
    }

    /**
     * Sets text sizes, the time unit and the best-time label for the stored language code, then
     * refreshes the score. updateScore formats these labels, so onCreate calls this before
     * resetBoard; otherwise they would print as "null".
     */
    private void applyLanguage() {
        scoreButton.setTextSize(14);
        scoreLevelButton.setTextSize(14);
        for (int i = 2; i<10; i++) {
            for (int j = 2; j<10; j++) {
                cellButtons[i][j].setTextSize(14);
            }
        }
        bestTimeText = String.valueOf(bestTimes[bestSlot]);
        if(bestTimeText.equals("3599.0"))
        {
            bestTimeText = "?";
        }
        // A code that matches no case leaves timeUnit and bestLabel unchanged, which on the first
        // call means null.
        switch (language) {
            case "RUS" :
                timeUnit = " с";
                bestLabel = "Лучшее Время: ";
                break;
            case "UKR" :
                timeUnit = " с";
                bestLabel = "Кращий час:";
                break;
            case "ENG" :
                timeUnit = " s";
                bestLabel = "Best time:";
                break;
            case "ARB" :
                timeUnit = " ثواني";
                bestLabel = "أفضل وقت:";
                break;
            case "CHI" :
                timeUnit = " 秒";
                bestLabel = "最佳时间：";
                break;
            case "SPN" :
                timeUnit = " s";
                bestLabel = "Mejor tiempo:";
                break;
            case "GER" :
                timeUnit = " s";
                bestLabel = "Beste zeit:";
                break;
            case "FRN" :
                timeUnit = " s";
                bestLabel = "Meilleur moment:";
                break;
            case "FIN" :
                timeUnit = " s";
                bestLabel = "Paras aika:";
                break;
        }
        updateScore();
    }

    /**
     * Plays only when soundMode is non-zero, scaled by the music stream's current volume over its
     * maximum; at 7 of 15, both channels play at about 0.47.
     */
    private void playSound(){
        if(soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = actualVolume / maxVolume;
            streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside touch, titled with the localized
     * record text; its single button just closes it. A code with no case leaves newRecordText at
     * its previous value.
     */
    private void showNewRecord(){
        switch (language) {
            case "RUS" :
                newRecordText = "НОВЫЙ РЕКОРД!";
                break;
            case "UKR" :
                newRecordText = "НОВИЙ РЕКОРД!";
                break;
            case "ENG" :
                newRecordText = "NEW RECORD!";
                break;
            case "ARB" :
                newRecordText = "رقم قياسي جديد!";
                break;
            case "CHI" :
                newRecordText = "破紀錄！";
                break;
            case "SPN" :
                newRecordText = "NUEVO RECORD!";
                break;
            case "GER" :
                newRecordText = "NEUER REKORD!";
                break;
            case "FRN" :
                newRecordText = "NOUVEAU RECORD!";
                break;
            case "FIN" :
                newRecordText = "Uusi tallennus!";
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(newRecordText)
                .setIcon(R.drawable.newrecord)
                .setCancelable(false)
                .setNegativeButton("\u041e\u041a",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reads the player name, language, animation and sound switches, and the records for slots 2
     * to 9 and 13 to 19. A missing record loads as 3599.9 with name "?", which updateScore and
     * showBestTable treat as no record.
     */
    void loadPrefs() {
        prefs = getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
        playerName = prefs.getString("playernamenow", "NAME");
        language = prefs.getString("localised", "ENG");
        animationMode = prefs.getInt("animationMode", 1);
        soundMode = prefs.getInt("soundMode", 1);

        bestTimes[2] = prefs.getFloat("timeRecord" + recordTable() + "[2]", 3599.9f);            // Лучшее время
        bestNames[2] = prefs.getString("nameRecord" + recordTable() + "[2]", "?");              // Лучшее имя

        bestTimes[3] = prefs.getFloat("timeRecord" + recordTable() + "[3]", 3599.9f); // Лучшее время
        bestNames[3] = prefs.getString("nameRecord" + recordTable() + "[3]", "?");          // Лучшее имя

        bestTimes[4] = prefs.getFloat("timeRecord" + recordTable() + "[4]", 3599.9f);             // Лучшее время
        bestNames[4] = prefs.getString("nameRecord" + recordTable() + "[4]", "?");                  // Лучшее имя

        bestTimes[5] = prefs.getFloat("timeRecord" + recordTable() + "[5]", 3599.9f);             // Лучшее время
        bestNames[5] = prefs.getString("nameRecord" + recordTable() + "[5]", "?");                  // Лучшее имя

        bestTimes[6] = prefs.getFloat("timeRecord" + recordTable() + "[6]", 3599.9f);             // Лучшее время
        bestNames[6] = prefs.getString("nameRecord" + recordTable() + "[6]", "?");                  // Лучшее имя

        bestTimes[7] = prefs.getFloat("timeRecord" + recordTable() + "[7]", 3599.9f);             // Лучшее время
        bestNames[7] = prefs.getString("nameRecord" + recordTable() + "[7]", "?");                  // Лучшее имя

        bestTimes[8] = prefs.getFloat("timeRecord" + recordTable() + "[8]", 3599.9f);             // Лучшее время
        bestNames[8] = prefs.getString("nameRecord" + recordTable() + "[8]", "?");                  // Лучшее имя

        bestTimes[9] = prefs.getFloat("timeRecord" + recordTable() + "[9]", 3599.9f);             // Лучшее время
        bestNames[9] = prefs.getString("nameRecord" + recordTable() + "[9]", "?");                  // Лучшее имя

        bestTimes[13] = prefs.getFloat("timeRecord" + recordTable() + "[13]", 3599.9f);             // Лучшее время
        bestNames[13] = prefs.getString("nameRecord" + recordTable() + "[13]", "?");                  // Лучшее имя

        bestTimes[14] = prefs.getFloat("timeRecord" + recordTable() + "[14]", 3599.9f);             // Лучшее время
        bestNames[14] = prefs.getString("nameRecord" + recordTable() + "[14]", "?");                  // Лучшее имя

        bestTimes[15] = prefs.getFloat("timeRecord" + recordTable() + "[15]", 3599.9f);             // Лучшее время
        bestNames[15] = prefs.getString("nameRecord" + recordTable() + "[15]", "?");                  // Лучшее имя

        bestTimes[16] = prefs.getFloat("timeRecord" + recordTable() + "[16]", 3599.9f);             // Лучшее время
        bestNames[16] = prefs.getString("nameRecord" + recordTable() + "[16]", "?");                  // Лучшее имя

        bestTimes[17] = prefs.getFloat("timeRecord" + recordTable() + "[17]", 3599.9f);             // Лучшее время
        bestNames[17] = prefs.getString("nameRecord" + recordTable() + "[17]", "?");                  // Лучшее имя

        bestTimes[18] = prefs.getFloat("timeRecord" + recordTable() + "[18]", 3599.9f);             // Лучшее время
        bestNames[18] = prefs.getString("nameRecord" + recordTable() + "[18]", "?");                  // Лучшее имя

        bestTimes[19] = prefs.getFloat("timeRecord" + recordTable() + "[19]", 3599.9f);             // Лучшее время
        bestNames[19] = prefs.getString("nameRecord" + recordTable() + "[19]", "?");                  // Лучшее имя
    }

    /**
     * Writes helpCode() under helpFromMA plus every record slot; apply() updates the in-memory
     * values at once and writes to disk in the background. It runs on a new record, on the back
     * button and in onPause.
     */
    void savePrefs() {
        prefs = getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("helpFromMA", helpCode());
        editor.putFloat("timeRecord" + recordTable() + "[2]", bestTimes[2]);
        editor.putFloat("timeRecord" + recordTable() + "[3]", bestTimes[3]);
        editor.putFloat("timeRecord" + recordTable() + "[13]", bestTimes[13]);
        editor.putFloat("timeRecord" + recordTable() + "[4]", bestTimes[4]);
        editor.putFloat("timeRecord" + recordTable() + "[14]", bestTimes[14]);
        editor.putFloat("timeRecord" + recordTable() + "[5]", bestTimes[5]);
        editor.putFloat("timeRecord" + recordTable() + "[15]", bestTimes[15]);
        editor.putFloat("timeRecord" + recordTable() + "[6]", bestTimes[6]);
        editor.putFloat("timeRecord" + recordTable() + "[16]", bestTimes[16]);
        editor.putFloat("timeRecord" + recordTable() + "[7]", bestTimes[7]);
        editor.putFloat("timeRecord" + recordTable() + "[17]", bestTimes[17]);
        editor.putFloat("timeRecord" + recordTable() + "[8]", bestTimes[8]);
        editor.putFloat("timeRecord" + recordTable() + "[18]", bestTimes[18]);
        editor.putFloat("timeRecord" + recordTable() + "[9]", bestTimes[9]);
        editor.putFloat("timeRecord" + recordTable() + "[19]", bestTimes[19]);
        editor.putString("nameRecord" + recordTable() + "[2]", bestNames[2]);
        editor.putString("nameRecord" + recordTable() + "[3]", bestNames[3]);
        editor.putString("nameRecord" + recordTable() + "[13]", bestNames[13]);
        editor.putString("nameRecord" + recordTable() + "[4]", bestNames[4]);
        editor.putString("nameRecord" + recordTable() + "[14]", bestNames[14]);
        editor.putString("nameRecord" + recordTable() + "[5]", bestNames[5]);
        editor.putString("nameRecord" + recordTable() + "[15]", bestNames[15]);
        editor.putString("nameRecord" + recordTable() + "[6]", bestNames[6]);
        editor.putString("nameRecord" + recordTable() + "[16]", bestNames[16]);
        editor.putString("nameRecord" + recordTable() + "[7]", bestNames[7]);
        editor.putString("nameRecord" + recordTable() + "[17]", bestNames[17]);
        editor.putString("nameRecord" + recordTable() + "[8]", bestNames[8]);
        editor.putString("nameRecord" + recordTable() + "[18]", bestNames[18]);
        editor.putString("nameRecord" + recordTable() + "[9]", bestNames[9]);
        editor.putString("nameRecord" + recordTable() + "[19]", bestNames[19]);
        editor.apply();
    }

    /**
     * Shows a centred toast with a localized message and an image inserted before the text in the
     * toast's own layout. It is used for the header cells 6 to 9 and when the range buttons wrap
     * back to 2; an unknown language shows empty text.
     */
    void showComingSoonToast () {
        String comingSoonText = "";
        switch (language) {
            case "RUS":
                comingSoonText = "Это Действие ожидает Вас\nв полной версии программы.";
                break;
            case "UKR":
                comingSoonText = "Це Дія очікує на Вас\nу повній версії програми.";
                break;
            case "ENG":
                comingSoonText = "This Action awaits you in\nthe full version of the program.";
                break;
            case "ARB":
                comingSoonText = "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;
            case "CHI":
                comingSoonText = "此操作等待您完整版本的程序。";
                break;
            case "SPN":
                comingSoonText = "Esta acción te espera en la\nversión completa del programa.";
                break;
            case "GER":
                comingSoonText = "Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "FRN":
                comingSoonText = "Cette action vous attend dans\nla version complète du programme.";
                break;
            case "FIN":
                comingSoonText = "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }
        Toast toast = Toast.makeText(getApplicationContext(), comingSoonText, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        toastLayout.setBackgroundResource(R.drawable.pro);
        toastLayout.setGravity(Gravity.CENTER);
        ImageView codeImage = new ImageView(getApplicationContext());
        codeImage.setImageResource(R.drawable.prover20);
        toastLayout.addView(codeImage, 0);
        toast.show();
    }

    /**
     * Chooses a green drawable from the value in products at curRow/curCol, so callers set those
     * fields first. Callers pass header cells, whose values 2 to 9 select a numbered image; any
     * other value gets the plain green button.
     */
    void setGreenCellBackground() {
        switch (products[curRow][curCol])
        {
            case 1 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.numgreensq1up);
                break;
            case 2 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.numgreensq2up);
                break;
            case 3 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.numgreensq3up);
                break;
            case 4 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.numgreensq4up);
                break;
            case 5 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.numgreensq5up);
                break;
            case 6 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.numgreensq6up);
                break;
            case 7 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.numgreensq7up);
                break;
            case 8 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.numgreensq8up);
                break;
            case 9 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.numgreensq9up);
                break;
            default :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.buttongreenup);
                break;
        }
    }

    /**
     * The same lookup with yellow images; advanceRound and showBestTable use it to clear header
     * highlights.
     */
    void setYellowCellBackground() {
        switch (products[curRow][curCol])
        {
            case 1 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.butfith01);
                break;
            case 2 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.butfith02);
                break;
            case 3 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.butfith03);
                break;
            case 4 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.butfith04);
                break;
            case 5 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.butfith05);
                break;
            case 6 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.butfith06);
                break;
            case 7 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.butfith07);
                break;
            case 8 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.butfith08);
                break;
            case 9 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.butfith09);
                break;
            default :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.buttonyellowup);
                break;
        }
    }

    /**
     * The same lookup with question images; advanceRound uses it on the asked row's header, and a
     * value without its own image gets the question oval.
     */
    void setQuestionCellBackground() {
        switch (products[curRow][curCol])
        {
            case 1 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.num1up);
                break;
            case 2 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.num2up);
                break;
            case 3 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.num3up);
                break;
            case 4 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.num4up);
                break;
            case 5 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.num5up);
                break;
            case 6 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.num6up);
                break;
            case 7 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.num7up);
                break;
            case 8 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.num8up);
                break;
            case 9 :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.num9up);
                break;
            default :
                cellButtons[curRow][curCol].setBackgroundResource(R.drawable.ovalquesionup);
                break;
        }
    }

    /**
     * Draws equationText one character per view, starting at equationViews[1]. Views 1 to 11 are
     * first blanked with the space image, then each character gets its text and matching glyph, so
     * "24 : 4 = ?" fills views 1 to 10.
     */
    void showEquation() {
        int equationLength = equationText.length();
        String leftPart = equationText; // определение строки операции
        for(int i = 1; i < 12; i++)
        {
            equationViews[i].setBackgroundResource(R.drawable.cnumspaceprym); //графика пробела
            equationViews[i].setText("");
        }
        int symbPrintCount = 0; //счетчик напечатанных символов
        // i and symbPrintCount move together, so character k of the string lands in view k + 1;
        // the string must be at most 12 characters, and equation() produces at most 11.
        for(int i = 1; i < equationLength + 1; i++)
        {
            equationViews[i].setText(String.format("%s", Character.toString(leftPart.charAt(symbPrintCount))));
            symbPrintCount = symbPrintCount + 1;
            // Any character without its own image, such as a letter, gets the question glyph.
            switch(equationViews[i].getText().toString()) {
                case "0" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " " :
                    equationViews[i].setBackgroundResource(R.drawable.cnumspaceprym);
                    break;
                case "?" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                case "+" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumplusprym);
                    break;
                case "-" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumminusprym);
                    break;
                case "*" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumumn);
                    break;
                case ":" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumdel);
                    break;
                case "=" :
                    equationViews[i].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                default:
                    equationViews[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
            }
        }
    }

    /**
     * Finds the views, registers touch handlers, loads preferences and builds the animations, grid
     * arrays, products table and timer, then shows the idle board. loadPrefs runs before
     * applyLanguage and resetBoard because both read the language and bestTimes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_table_back);
        progressBar = (ProgressBar) findViewById(R.id.progressBarBTM);
        deskLayout = (LinearLayout) findViewById(R.id.llDeskBTM);
        colorBar1 = (TextView) findViewById(R.id.twColorBTM1);
        colorBar2 = (TextView) findViewById(R.id.twColorBTM2);
        timerLayout = (LinearLayout) findViewById(R.id.linearLayoutBTM2);
        taskLayout = (LinearLayout) findViewById(R.id.llTaskBTM);
        menuLayout = (LinearLayout) findViewById(R.id.llTaskBTM2);
        againButton = (Button) findViewById(R.id.butAgainBTM);
        scoreButton = (Button) findViewById(R.id.butScoreBTM);
        backButton = (Button) findViewById(R.id.butBackBTM);
        againLevelButton = (Button) findViewById(R.id.butAgain2BTM);
        scoreLevelButton = (Button) findViewById(R.id.butScore2BTM);
        helpButton = (Button) findViewById(R.id.buttonHelpBTM);
        cell00 = (Button) findViewById(R.id.butBTM00);
        cell02 = (Button) findViewById(R.id.butBTM02);
        cell03 = (Button) findViewById(R.id.butBTM03);
        cell04 = (Button) findViewById(R.id.butBTM04);
        cell05 = (Button) findViewById(R.id.butBTM05);
        cell06 = (Button) findViewById(R.id.butBTM06);
        cell07 = (Button) findViewById(R.id.butBTM07);
        cell08 = (Button) findViewById(R.id.butBTM08);
        cell09 = (Button) findViewById(R.id.butBTM09);
        cell20 = (Button) findViewById(R.id.butBTM20);
        cell60 = (Button) findViewById(R.id.butBTM60);
        cell22 = (Button) findViewById(R.id.butBTM22);
        cell62 = (Button) findViewById(R.id.butBTM62);
        cell23 = (Button) findViewById(R.id.butBTM23);
        cell63 = (Button) findViewById(R.id.butBTM63);
        cell24 = (Button) findViewById(R.id.butBTM24);
        cell64 = (Button) findViewById(R.id.butBTM64);
        cell25 = (Button) findViewById(R.id.butBTM25);
        cell65 = (Button) findViewById(R.id.butBTM65);
        cell26 = (Button) findViewById(R.id.butBTM26);
        cell66 = (Button) findViewById(R.id.butBTM66);
        cell27 = (Button) findViewById(R.id.butBTM27);
        cell67 = (Button) findViewById(R.id.butBTM67);
        cell28 = (Button) findViewById(R.id.butBTM28);
        cell68 = (Button) findViewById(R.id.butBTM68);
        cell29 = (Button) findViewById(R.id.butBTM29);
        cell69 = (Button) findViewById(R.id.butBTM69);
        cell30 = (Button) findViewById(R.id.butBTM30);
        cell70 = (Button) findViewById(R.id.butBTM70);
        cell32 = (Button) findViewById(R.id.butBTM32);
        cell72 = (Button) findViewById(R.id.butBTM72);
        cell33 = (Button) findViewById(R.id.butBTM33);
        cell73 = (Button) findViewById(R.id.butBTM73);
        cell34 = (Button) findViewById(R.id.butBTM34);
        cell74 = (Button) findViewById(R.id.butBTM74);
        cell35 = (Button) findViewById(R.id.butBTM35);
        cell75 = (Button) findViewById(R.id.butBTM75);
        cell36 = (Button) findViewById(R.id.butBTM36);
        cell76 = (Button) findViewById(R.id.butBTM76);
        cell37 = (Button) findViewById(R.id.butBTM37);
        cell77 = (Button) findViewById(R.id.butBTM77);
        cell38 = (Button) findViewById(R.id.butBTM38);
        cell78 = (Button) findViewById(R.id.butBTM78);
        cell39 = (Button) findViewById(R.id.butBTM39);
        cell79 = (Button) findViewById(R.id.butBTM79);
        cell40 = (Button) findViewById(R.id.butBTM40);
        cell80 = (Button) findViewById(R.id.butBTM80);
        cell42 = (Button) findViewById(R.id.butBTM42);
        cell82 = (Button) findViewById(R.id.butBTM82);
        cell43 = (Button) findViewById(R.id.butBTM43);
        cell83 = (Button) findViewById(R.id.butBTM83);
        cell44 = (Button) findViewById(R.id.butBTM44);
        cell84 = (Button) findViewById(R.id.butBTM84);
        cell45 = (Button) findViewById(R.id.butBTM45);
        cell85 = (Button) findViewById(R.id.butBTM85);
        cell46 = (Button) findViewById(R.id.butBTM46);
        cell86 = (Button) findViewById(R.id.butBTM86);
        cell47 = (Button) findViewById(R.id.butBTM47);
        cell87 = (Button) findViewById(R.id.butBTM87);
        cell48 = (Button) findViewById(R.id.butBTM48);
        cell88 = (Button) findViewById(R.id.butBTM88);
        cell49 = (Button) findViewById(R.id.butBTM49);
        cell89 = (Button) findViewById(R.id.butBTM89);
        cell50 = (Button) findViewById(R.id.butBTM50);
        cell90 = (Button) findViewById(R.id.butBTM90);
        cell52 = (Button) findViewById(R.id.butBTM52);
        cell92 = (Button) findViewById(R.id.butBTM92);
        cell53 = (Button) findViewById(R.id.butBTM53);
        cell93 = (Button) findViewById(R.id.butBTM93);
        cell54 = (Button) findViewById(R.id.butBTM54);
        cell94 = (Button) findViewById(R.id.butBTM94);
        cell55 = (Button) findViewById(R.id.butBTM55);
        cell95 = (Button) findViewById(R.id.butBTM95);
        cell56 = (Button) findViewById(R.id.butBTM56);
        cell96 = (Button) findViewById(R.id.butBTM96);
        cell57 = (Button) findViewById(R.id.butBTM57);
        cell97 = (Button) findViewById(R.id.butBTM97);
        cell58 = (Button) findViewById(R.id.butBTM58);
        cell98 = (Button) findViewById(R.id.butBTM98);
        cell59 = (Button) findViewById(R.id.butBTM59);
        cell99 = (Button) findViewById(R.id.butBTM99);
        startButton = (Button) findViewById(R.id.butStartBTM);
        onceMoreButton = (Button) findViewById(R.id.butOnceMoreBTM);
        clearButton = (Button) findViewById(R.id.butClearBTM);
        readyButton = (Button) findViewById(R.id.butReadyBTM);
        digit1Button = (Button) findViewById(R.id.butNumBTM1);
        digit2Button = (Button) findViewById(R.id.butNumBTM2);
        digit3Button = (Button) findViewById(R.id.butNumBTM3);
        digit4Button = (Button) findViewById(R.id.butNumBTM4);
        digit5Button = (Button) findViewById(R.id.butNumBTM5);
        digit6Button = (Button) findViewById(R.id.butNumBTM6);
        digit7Button = (Button) findViewById(R.id.butNumBTM7);
        digit8Button = (Button) findViewById(R.id.butNumBTM8);
        digit9Button = (Button) findViewById(R.id.butNumBTM9);
        digit0Button = (Button) findViewById(R.id.butNumBTM0);
        answerText1 = (TextView) findViewById(R.id.twAnswerBTM1);
        answerText2 = (TextView) findViewById(R.id.twAnswerBTM2);
        answerText3 = (TextView) findViewById(R.id.twAnswerBTM3);
        answerText4 = (TextView) findViewById(R.id.twAnswerBTM4);
        answerText5 = (TextView) findViewById(R.id.twAnswerBTM5);
        answerText6 = (TextView) findViewById(R.id.twAnswerBTM6);
        answerText7 = (TextView) findViewById(R.id.twAnswerBTM7);
        answerText8 = (TextView) findViewById(R.id.twAnswerBTM8);
        answerText9 = (TextView) findViewById(R.id.twAnswerBTM9);
        answerText10 = (TextView) findViewById(R.id.twAnswerBTM10);
        answerText11 = (TextView) findViewById(R.id.twAnswerBTM11);
        answerText12 = (TextView) findViewById(R.id.twAnswerBTM12);

        // Only control buttons and the header cells 00 to 09 get this listener; cell00 has no case
        // in onTouch, so its touches do nothing.
        againButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        againLevelButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        startButton.setOnTouchListener(this);
        clearButton.setOnTouchListener(this);
        onceMoreButton.setOnTouchListener(this);
        readyButton.setOnTouchListener(this);
        digit1Button.setOnTouchListener(this);
        digit2Button.setOnTouchListener(this);
        digit3Button.setOnTouchListener(this);
        digit4Button.setOnTouchListener(this);
        digit5Button.setOnTouchListener(this);
        digit6Button.setOnTouchListener(this);
        digit7Button.setOnTouchListener(this);
        digit8Button.setOnTouchListener(this);
        digit9Button.setOnTouchListener(this);
        digit0Button.setOnTouchListener(this);
        cell00.setOnTouchListener(this);
        cell02.setOnTouchListener(this);
        cell03.setOnTouchListener(this);
        cell04.setOnTouchListener(this);
        cell05.setOnTouchListener(this);
        cell06.setOnTouchListener(this);
        cell07.setOnTouchListener(this);
        cell08.setOnTouchListener(this);
        cell09.setOnTouchListener(this);
        // playSound plays through this pool at the music stream's volume, with up to four streams
        // at once.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);    //звук
        soundPool.load(this, R.raw.test, 1);
        loadPrefs();

        // Grows the ticked cell from nothing to full size about its centre over one second; the
        // rotation below lasts 500 ms, so the growth outlasts the spin.
        scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnim.setDuration(1000);
        // The listener starts the scale animation on the ticked cell as the rotation
        // begins, so a ticked cell spins and grows together.
        rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(500);
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // rotateAnim is started only in checkAnswer, right after tickedCell is set, so
                // this scales the cell just answered.
                tickedCell.startAnimation(scaleAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        String cellButtonNumberInText;
        // Ids are looked up by the name "butBTM" plus the row and column digits, so
        // cellButtons[6][3] is butBTM63; getIdentifier returns 0 for a name that is not a
        // resource. The rest of the code reads only rows and columns 0 and 2 to 9.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                cellButtonNumberInText = "butBTM" + i + j;
                int resCellButtonID = getResources().getIdentifier(cellButtonNumberInText, "id", getPackageName());
                cellButtons[i][j] = ((Button) findViewById(resCellButtonID));
            }
        }
        String equationViewNumberInText;
        for (int i = 1; i < 13; i++) {
            equationViewNumberInText = "twAnswerBTM" + i;
            int resEquationViewNumberID = getResources().getIdentifier(equationViewNumberInText, "id", getPackageName());
            equationViews[i] = ((TextView) findViewById(resEquationViewNumberID));
        }
        // Interior products are filled once here and never change; resetBoard prints them on the
        // cells and answerError checks answers against them.
        for(int i = 2; i < 10; i++)
        {
                for(int j = 2; j < 10; j++)
                {
                    products[i][j] = i * j;
                }
        }
        // Header values equal their index, so the set*CellBackground switches can pick images 2 to
        // 9 for them.
        for(int i = 2; i < 10; i++)
        {
            products[i][0] = i;
        }
        for(int i = 2; i < 10; i++)
        {
            products[0][i] = i;
        }
        elapsedSeconds = 0;
        elapsedTenths = 0;
        // Counts up rather than down: each 100 ms tick adds one to elapsedTenths and ignores
        // millisUntilFinished, and every tenth tick refreshes the score. The timer runs at most
        // 3599 s, just under an hour, after which onFinish refreshes the score once more.
        timer = new CountDownTimer(3599000, 100)
        {
            public void onTick(long millisUntilFinished) {
                elapsedTenths = elapsedTenths + 1;
                // elapsedSeconds is kept in step with the tick count because advanceRound compares
                // it, not elapsedTenths, with the record.
                elapsedSeconds = (float) elapsedTenths / (float) 10;
                tickCounter = tickCounter + 1;
                if (tickCounter == 10)
                {
                    updateScore();
                    tickCounter = 0;
                }
            }
            public void onFinish() {
                updateScore();
            }
        };
        deskLayout.setVisibility(View.GONE);
        // Language labels must exist before resetBoard runs updateScore, which formats them into
        // the score buttons.
        applyLanguage();
        resetBoard();
    }

    @Override
    protected void onPause()
    {
        // Leaving the screen abandons any run in progress: the board returns to idle and the
        // records are saved. This also happens when the help screen opens.
        super.onPause();
        resetBoard();
        timer.cancel();
        savePrefs();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Re-reads the stored values into the fields when the activity comes back from being
        // stopped; the board and labels are not redrawn here.
        loadPrefs();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The pool is released here, so playSound cannot be used after this point.
        soundPool.release();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each control swaps to its pressed drawable on ACTION_DOWN and acts on ACTION_UP; header
        // cells act on ACTION_UP only.
        switch (v.getId()) {
            case R.id.butBackBTM:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backButton.setBackgroundResource(R.drawable.backdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setBackgroundResource(R.drawable.backup);
                    playSound();
                    // Records are saved and the timer stopped before leaving; onPause then resets
                    // the board and saves again.
                    savePrefs();
                    timer.cancel();
                    onBackPressed();
                }
                break;
            case R.id.butClearBTM:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clearButton.setBackgroundResource(R.drawable.ovalcanceldown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clearButton.setBackgroundResource(R.drawable.ovalcancelup);
                    playSound();
                    pressedDigit = "Clear";
                    enterDigit();
                }
                break;
            case R.id.butAgainBTM:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    againButton.setBackgroundResource(R.drawable.multialldown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    againButton.setBackgroundResource(R.drawable.multiallup);
                    playSound();
                    tableMax = tableMax + 1;
                    tableMin = 2;
                    // A single-column slot (13 to 15) is first mapped back to its column, then
                    // advanced by one. From column 4 alone (slot 14) the next choice is range 2..5
                    // with slot 5; from range 2..3 (slot 3) it is range 2..4 with slot 4.
                    if (bestSlot > 12) bestSlot = bestSlot - 10;
                    bestSlot = bestSlot + 1;
                    // Past range 2..5, the choice wraps to column 2 alone with slot 2, and the
                    // coming-soon toast is shown.
                    if(tableMax == 6)
                    {
                        tableMax = 2;
                        bestSlot = 2;
                        showComingSoonToast();
                    }
                    elapsedSeconds = 0;
                    updateScore();
                    resetBoard();
                }
                break;
            case R.id.butAgain2BTM:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    againLevelButton.setBackgroundResource(R.drawable.multionedown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    againLevelButton.setBackgroundResource(R.drawable.multioneup);
                    playSound();
                    // Steps through single columns by tableMax: 2 gives column 3 (slot 13), 3
                    // gives 4 (slot 14), 4 gives 5 (slot 15), and 5 wraps to column 2 (slot 2)
                    // with the toast. From a cumulative range it moves to the column after
                    // tableMax, so range 2..4 becomes column 5 alone.
                    switch (tableMax) {
                        case 2 :
                            tableMax = 3;
                            tableMin = 3;
                            bestSlot = 13;
                            break;
                        case 3 :
                            tableMax = 4;
                            tableMin = 4;
                            bestSlot = 14;
                            break;
                        case 4 :
                            tableMax = 5;
                            tableMin = 5;
                            bestSlot = 15;
                            break;
                        case 5 :
                            tableMax = 2;
                            tableMin = 2;
                            bestSlot = 2;
                            showComingSoonToast();
                            break;
                    }
                    // elapsedSeconds is zeroed here, and resetBoard also zeroes elapsedTenths
                    // before its own redraw.
                    elapsedSeconds = 0;
                    updateScore();
                    resetBoard();
                }
                break;
            case R.id.butStartBTM:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startButton.setBackgroundResource(R.drawable.ovalstartdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startButton.setBackgroundResource(R.drawable.ovalstartup);
                    playSound();
                    // Restores the progress bar's drawable and full opacity, which undoes both the
                    // red tint from a slow run and the dimming from resetBoard.
                    progressBar.setBackgroundResource(R.drawable.pro4);
                    progressBar.setAlpha(1.0f);
                    startButton.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.GONE);
                    cell20.setVisibility(View.GONE);
                    cell30.setVisibility(View.GONE);
                    cell40.setVisibility(View.GONE);
                    cell50.setVisibility(View.GONE);
                    cell60.setVisibility(View.GONE);
                    cell70.setVisibility(View.GONE);
                    cell80.setVisibility(View.GONE);
                    cell90.setVisibility(View.GONE);
                    if(animationMode == 1) {
                        fadeAnim = new AlphaAnimation(0, 1);
                        fadeAnim.setDuration(1500);
                        onceMoreButton.startAnimation(fadeAnim);
                        readyButton.startAnimation(fadeAnim);
                        clearButton.startAnimation(fadeAnim);
                        digit1Button.startAnimation(fadeAnim);
                        digit2Button.startAnimation(fadeAnim);
                        digit3Button.startAnimation(fadeAnim);
                        digit4Button.startAnimation(fadeAnim);
                        digit5Button.startAnimation(fadeAnim);
                        timerLayout.startAnimation(fadeAnim);
                    }
                    clearButton.setVisibility(View.VISIBLE);
                    onceMoreButton.setVisibility(View.VISIBLE);
                    readyButton.setVisibility(View.VISIBLE);
                    digit1Button.setVisibility(View.VISIBLE);
                    digit2Button.setVisibility(View.VISIBLE);
                    digit3Button.setVisibility(View.VISIBLE);
                    digit4Button.setVisibility(View.VISIBLE);
                    digit5Button.setVisibility(View.VISIBLE);
                    timerLayout.setVisibility(View.VISIBLE);
                    // tickCounter restarts, so the first score refresh comes ten ticks after
                    // start.
                    tickCounter = 0;
                    timer.start();
                    // advanceRound ends the run when no flag is set, so showBestTable re-arms
                    // solvedFlags first.
                    showBestTable();
                    // Blanks the products on the active cells; cells later returned by hideCells
                    // are blanked the same way.
                    for(int i =2; i<10; i++)
                    {
                        for(int j = tableMin; j<tableMax+1; j++)
                        {
                            cellButtons[i][j].setText("");
                        }
                    }
                    deskLayout.setVisibility(View.VISIBLE);
                    colorBar1.setBackgroundColor(Color.GREEN);
                    colorBar2.setBackgroundColor(Color.GREEN);
                    advanceRound();
                }
                break;
            case R.id.butOnceMoreBTM:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onceMoreButton.setBackgroundResource(R.drawable.restartdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onceMoreButton.setBackgroundResource(R.drawable.restartup);
                    playSound();
                    elapsedSeconds = 0;
                    updateScore();
                    resetBoard();
                }
                break;
            case R.id.butReadyBTM:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    readyButton.setBackgroundResource(R.drawable.ovalokdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    readyButton.setBackgroundResource(R.drawable.ovalokup);
                    playSound();
                    // The typed answer is judged here; checkAnswer ignores the press while nothing
                    // has been typed.
                    checkAnswer();
                }
                break;
            case R.id.butNumBTM1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit1Button.setBackgroundResource(R.drawable.num1down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit1Button.setBackgroundResource(R.drawable.num1up);
                    playSound();
                    // Each digit key stores its character in pressedDigit, which enterDigit then
                    // reads.
                    pressedDigit = "1";
                    enterDigit();
                }
                break;
            case R.id.butNumBTM2:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit2Button.setBackgroundResource(R.drawable.num2down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit2Button.setBackgroundResource(R.drawable.num2up);
                    playSound();
                    pressedDigit = "2";
                    enterDigit();
                }
                break;
            case R.id.butNumBTM3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit3Button.setBackgroundResource(R.drawable.num3down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit3Button.setBackgroundResource(R.drawable.num3up);
                    playSound();
                    pressedDigit = "3";
                    enterDigit();
                }
                break;
            case R.id.butNumBTM4:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit4Button.setBackgroundResource(R.drawable.num4down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit4Button.setBackgroundResource(R.drawable.num4up);
                    playSound();
                    pressedDigit = "4";
                    enterDigit();
                }
                break;
            case R.id.butNumBTM5:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit5Button.setBackgroundResource(R.drawable.num5down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit5Button.setBackgroundResource(R.drawable.num5up);
                    playSound();
                    pressedDigit = "5";
                    enterDigit();
                }
                break;
            case R.id.butNumBTM6:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit6Button.setBackgroundResource(R.drawable.num6down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit6Button.setBackgroundResource(R.drawable.num6up);
                    playSound();
                    pressedDigit = "6";
                    enterDigit();
                }
                break;
            case R.id.butNumBTM7:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit7Button.setBackgroundResource(R.drawable.num7down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit7Button.setBackgroundResource(R.drawable.num7up);
                    playSound();
                    pressedDigit = "7";
                    enterDigit();
                }
                break;
            case R.id.butNumBTM8:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit8Button.setBackgroundResource(R.drawable.num8down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit8Button.setBackgroundResource(R.drawable.num8up);
                    playSound();
                    pressedDigit = "8";
                    enterDigit();
                }
                break;
            case R.id.butNumBTM9:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit9Button.setBackgroundResource(R.drawable.num9down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit9Button.setBackgroundResource(R.drawable.num9up);
                    playSound();
                    pressedDigit = "9";
                    enterDigit();
                }
                break;
            case R.id.butNumBTM0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digit0Button.setBackgroundResource(R.drawable.num0down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit0Button.setBackgroundResource(R.drawable.num0up);
                    playSound();
                    pressedDigit = "0";
                    enterDigit();
                }
                break;
            case R.id.buttonHelpBTM:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    helpButton.setBackgroundResource(R.drawable.helpdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    helpButton.setBackgroundResource(R.drawable.helpup);
                    playSound();
                    // helpRequest keeps the code, and onPause, which runs as HelpSovet covers this
                    // screen, calls savePrefs, which stores the same value under helpFromMA.
                    helpRequest = helpCode();
                    startActivity(new Intent(this, HelpSovet.class));
                }
                break;
            // Header cells 02 to 05 select a single column and its slot directly: column 2 uses
            // slot 2, and columns 3 to 5 use slots 13 to 15.
            case R.id.butBTM02:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    tableMax = 2;
                    tableMin = 2;
                    bestSlot = 2;
                    elapsedSeconds = 0;
                    updateScore();
                    resetBoard();
                }
                break;
            case R.id.butBTM03:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    tableMax = 3;
                    tableMin = 3;
                    bestSlot = 13;
                    elapsedSeconds = 0;
                    updateScore();
                    resetBoard();
                }
                break;
            case R.id.butBTM04:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    tableMax = 4;
                    tableMin = 4;
                    bestSlot = 14;
                    elapsedSeconds = 0;
                    updateScore();
                    resetBoard();
                }
                break;
            case R.id.butBTM05:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    tableMax = 5;
                    tableMin = 5;
                    bestSlot = 15;
                    elapsedSeconds = 0;
                    updateScore();
                    resetBoard();
                }
                break;
            // Columns 6 to 9 only show the coming-soon toast and leave the current range as it is.
            case R.id.butBTM06:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    showComingSoonToast();
                }
                break;
            case R.id.butBTM07:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    showComingSoonToast();
                }
                break;
            case R.id.butBTM08:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    showComingSoonToast();
                }
                break;
            case R.id.butBTM09:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    showComingSoonToast();
                }
                break;
        }
        // false is returned for every view, so the event is not marked as consumed here.
        return false;
    }

}
