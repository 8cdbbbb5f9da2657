/*
 * Runs a drill in long-hand arithmetic. Each round draws two random operands sized by the level,
 * writes their digits into rows 2 and 3 of a button grid, and lets the user type the answer one
 * digit at a time into rows 4 to 7 with an on-screen keypad. A cursor (cursorRow, cursorCol) marks
 * the cell the next digit fills. It is painted green and moves right to left along a path that
 * depends on the operation. The OK button joins one answer row into a number, compares it with the
 * computed result, updates the right, wrong and streak counters, and opens the Answer screen.
 * Counters and an outcome code are saved to SharedPreferences on pause and read back on restart,
 * and onStart uses that code to decide whether to draw a new round. The paint helpers take their
 * target cell through the shared fields cellRow, cellCol and cellText, which callers must set
 * before each call.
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
 * The activity is its own touch and long-click listener. A single onTouch dispatches on view id
 * for every keypad key, answer cell and toolbar button, and onLongClick handles the three
 * counters.
 */
public class StolbikCalculate extends AppCompatActivity implements View.OnLongClickListener, View.OnTouchListener {

    /**
     * These show the right, wrong and best counts. Touching one shows its localised label in a
     * toast, and long-pressing one offers to reset all counts.
     */
    TextView rightCountView, wrongCountView, bestCountView;

    /**
     * Toolbar buttons plus three sign labels. startRound shows the sign label that suits the
     * operand width of the level and sets its text to +, - or *.
     */
    Button levelButton, backButton, operationButton, newRoundButton,
    helpButton, signButton1, signButton2, signButton3;

    /**
     * Named references to cell cellRC, at row R and column C. onCreate also fills
     * gridButtons[R][C] with the same views by id name, so cell46 and gridButtons[4][6] are one
     * button.
     */
    Button cell11,cell12,cell13,cell14,cell15,cell16;

    Button cell21,cell22,cell23,cell24,cell25,cell26;

    Button cell31,cell32,cell33,cell34,cell35,cell36;

    /**
     * Rows 4 to 7 take the typed answer. For multiplication the cursor fills rows 4, 5 (and 6 for
     * three-digit operands) before row 7, and checkAnswer reads only row 7. For addition and
     * subtraction only row 4 is used.
     */
    Button cell41,cell42,cell43,cell44,cell45,cell46;

    Button cell51,cell52,cell53,cell54,cell55,cell56;

    Button cell61,cell62,cell63,cell64,cell65,cell66;

    Button cell71,cell72,cell73,cell74,cell75,cell76;

    /**
     * Filler cells that startRound shows or hides per level and operation. Outside multiplication
     * all six bottom fillers are GONE.
     */
    Button blackTop1,blackTop2,blackTop3,blackTop4,blackTop5,blackTop6;

    Button blackBottom1,blackBottom2,blackBottom3,blackBottom4,blackBottom5,blackBottom6;

    /**
     * The digit keys set pressedDigit on release and call typeDigit. insertButton scores the
     * answer, and deleteButton calls resetGrid.
     */
    Button insertButton, deleteButton, digitButton1,digitButton2,
    digitButton3,digitButton4,digitButton5,digitButton6,digitButton7,
    digitButton8,digitButton9,digitButton0;

    /**
     * animAppear plays on a counter that has just changed, and animDrop plays on the best counter
     * after a wrong answer. Both run only when animationMode is 1.
     */
    Animation animAppear,animDrop;
    /**
     * Hidden at the start of each round. Only subtraction on level 2 and multiplication on levels
     * 2 and 3 make it visible, and level 1 multiplication removes it from the layout with GONE.
     */
    LinearLayout answerLayout;
    int rightCount;
    int wrongCount;
    int bestScore;
    /**
     * currentStreak counts consecutive right answers and is zeroed by a wrong one. bestScore keeps
     * the largest streak reached, so it is a run length, not a total.
     */
    int currentStreak;
    /**
     * Outcome code passed to onStart through preferences: 1 right, 0 wrong, 2 set in onCreate, 4
     * set before opening help. onStart draws a new round only for 2 and 1.
     */
    int lastResult;
    /**
     * Set to 1 by checkAnswer when the streak has just raised bestScore. onStart animates the best
     * counter once for it and then clears it.
     */
    int newBestFlag;
    /**
     * animationMode 1 enables counter animations. helpFrom is set to 12 before help opens and is
     * only ever written to preferences, under helpFromMA.
     */
    int animationMode,helpFrom;
    SharedPreferences prefs;
    String playerNameLast,playerName;
    /**
     * language is a code read from preferences. Each localised method switches on the same nine
     * codes and leaves its strings unchanged for any other value.
     */
    String language,rightAnswersLabel,errorsLabel,bestResultLabel;
    /**
     * soundMode 0 silences playClickSound. soundId is fixed at 1, and streamId takes the id
     * returned by the latest play.
     */
    int soundMode,soundId=1,streamId;
    /**
     * These act as hidden arguments to paintDigitDown, paintDigitGreen and paintAnswerDigit.
     * Before each call, callers set the row and column and read cellText from that same button.
     */
    int cellRow,cellCol;
    String cellText;
    SoundPool soundPool;
    /**
     * Indexed [row][column], with rows 1 to 7 and columns 1 to 6 filled in onCreate. Index 0 in
     * each dimension is never filled and stays null.
     */
    Button[][] gridButtons = new Button [8][7];
    /**
     * The cursor starts at row 4, column 6, the units cell of the first answer row. startRound
     * sets cursorLimit per level and operation, and it bounds how far left typing goes before the
     * cursor wraps or changes row.
     */
    int cursorRow=4, cursorCol =6, cursorLimit;
    Random random = new Random();
    /**
     * Place-value digits of the two operands: index 1 holds units, 2 tens, 3 hundreds, 4
     * thousands. Index 0 is not used.
     */
    int [] firstDigits = new int [5];
    int [] secondDigits = new int [5];
    /**
     * level sets the operand size (2, 3 or 4 digits, with multiplication capped at 3). operation
     * picks 1 add, 2 subtract, 3 multiply. expectedResult is computed as soon as the operands are
     * drawn.
     */
    int level=1,operation=1,firstOperand,secondOperand,expectedResult;
    /**
     * pressedDigit carries the key's digit into typeDigit. answerText is the joined answer row
     * that checkAnswer parses into answerValue.
     */
    String operatorSign = "+",pressedDigit,answerText;
    int answerValue;

    /**
     * Reads settings and counters from the app-private AllDataBank preferences, defaulting to
     * English, sound on, animation off and zero counts. It is called from onCreate and again from
     * onRestart, so the fields take back what onPause last saved.
     */
    private void loadPreferences(){
        prefs = getSharedPreferences("AllDataBank",MODE_PRIVATE);
        language = prefs.getString("localised","ENG");
        soundMode = prefs.getInt("soundMode",1);
        animationMode = prefs.getInt("animationMode",0);
        // rightWrong restores lastResult, which onStart then uses to decide whether to draw a new
        // round.
        lastResult = prefs.getInt("rightWrong",0);
        bestScore = prefs.getInt("hitBestALL",0);
        rightCount = prefs.getInt("hitRightALL",0);
        wrongCount = prefs.getInt("hitWrongALL",0);
        // The streak is stored too, so a run of right answers carries on across a pause and
        // restart.
        currentStreak = prefs.getInt("hitBestTempALL",0);
        newBestFlag = prefs.getInt("newBestScoreALL",0);
        playerName = prefs.getString("playernamenow","NAME");
        playerNameLast = prefs.getString("playernamenowLAST","NAME");
    }

    /**
     * Writes the counters, lastResult, the best flag, playerNameLast and helpFrom. language,
     * soundMode and animationMode are only read in this class, never written.
     */
    private void savePreferences(){
        prefs = getSharedPreferences("AllDataBank",MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        // lastResult is saved so that after Answer or help, onRestart restores the outcome code
        // and onStart can act on it.
        ed.putInt("rightWrong",lastResult);
        ed.putInt("hitRightALL",rightCount);
        ed.putInt("hitWrongALL",wrongCount);
        ed.putInt("hitBestALL",bestScore);
        ed.putInt("hitBestTempALL",currentStreak);
        ed.putInt("newBestScoreALL",newBestFlag);
        ed.putString("playernamenowLAST",playerNameLast);
        ed.putInt("helpFromMA",helpFrom);
        // apply() updates the in-memory preferences at once and writes to storage in the
        // background, so the loadPreferences call in onRestart sees these values.
        ed.apply();
    }

    /**
     * Draws a new problem for the current level and operation and lays out the grid for it. It
     * first hides every optional cell and filler, resets the answer cells and puts the cursor on
     * row 4, column 6. The level branch then shows only the cells that level needs. Each operation
     * branch sets cursorLimit, the sign, the operands and expectedResult, and then calls
     * displayOperands. A cell that is not shown again stays hidden, so every branch must show each
     * cell it relies on.
     */
    private void startRound(){
        answerLayout.setVisibility(View.INVISIBLE);
        // Rows 5 to 7 are used only by multiplication, so they start hidden, and the
        // multiplication branches show just the cells of each row they use.
        for (int a = 5;a<8;a++){
            for (int b = 1;b<7;b++){
                gridButtons[a][b].setVisibility(View.INVISIBLE);
            }
        }
        // Each level and operation shows exactly one of the three sign labels, chosen by operand
        // width.
        signButton1.setVisibility(View.INVISIBLE);
        signButton2.setVisibility(View.INVISIBLE);
        signButton3.setVisibility(View.INVISIBLE);
        blackTop2.setVisibility(View.INVISIBLE);
        blackTop3.setVisibility(View.INVISIBLE);
        // GONE takes the bottom fillers out of the layout entirely, unlike INVISIBLE, which keeps
        // their space.
        blackBottom1.setVisibility(View.GONE);
        blackBottom2.setVisibility(View.GONE);
        blackBottom3.setVisibility(View.GONE);
        blackBottom4.setVisibility(View.GONE);
        blackBottom5.setVisibility(View.GONE);
        blackBottom6.setVisibility(View.GONE);
        // Cells 23 and 24 and cells 32 and 33 hold the higher operand places, and cells 42 and 43
        // the higher answer places. They are hidden here and shown again per level.
        cell23.setVisibility(View.INVISIBLE);
        cell24.setVisibility(View.INVISIBLE);
        cell32.setVisibility(View.INVISIBLE);
        cell33.setVisibility(View.INVISIBLE);
        cell42.setVisibility(View.INVISIBLE);
        cell43.setVisibility(View.INVISIBLE);
        // clearGridText resets every answer cell to "0", and checkAnswer relies on those zeros;
        // the cells are then repainted from those texts.
        clearGridText();
        paintDigitCellsDefault();
        cursorRow=4;
        cursorCol =6;
        // Only the green-zero background is set here, without reading the text. This matches
        // because clearGridText has just put "0" in this cell.
        gridButtons[cursorRow][cursorCol].setBackgroundResource(R.drawable.numgreen0down);

        // Operand sizes per level are 10–99, 100–989 and 1000–989 (multiplication on level 3 uses
        // 100–989).
        switch (level) {
            case 1:
                //---------лВЕЛ СТОЛБИК 1 ОПЕРАЦИЯ +
                    cell44.setVisibility(View.VISIBLE);
                    blackTop4.setVisibility(View.VISIBLE);
                    signButton1.setVisibility(View.VISIBLE);
                // cursorLimit 4 lets typing fill columns 6, 5 and 4, which is three digits. That
                // is enough for the largest sum, 99 + 99 = 198.
                if (operation==1){
                    cursorLimit=4;
                    operatorSign="+";
                    // nextInt(90) yields 0 to 89, so each operand is 10 to 99.
                    firstOperand=random.nextInt(90)+10;
                    secondOperand=random.nextInt(90)+10;
                    signButton1.setText(operatorSign);
                    expectedResult=firstOperand+secondOperand;
                    displayOperands();
                } // The end of ONE + ONE
                //-----------START ONE - ONE
                if (operation==2){
                    // cursorLimit 5 allows two digits, in columns 6 and 5. The largest difference
                    // is 99 - 10 = 89.
                    cursorLimit=5;
                    cell44.setVisibility(View.INVISIBLE);
                    blackTop4.setVisibility(View.INVISIBLE);
                    operatorSign="-";
                    // The operands are redrawn until the first is not smaller than the second, so
                    // the difference is never negative. Equal operands give 0, which the untouched
                    // all-zero answer row already parses to.
                    do{
                        firstOperand=random.nextInt(90)+10;
                        secondOperand=random.nextInt(90)+10;
                    }while(firstOperand<secondOperand);

                    signButton1.setText(operatorSign);
                    expectedResult=firstOperand-secondOperand;
                    displayOperands();
                } // The end of ONE - ONE

                if (operation==3){
                    // For multiplication, cursorLimit marks where the cursor leaves row 4. With 4,
                    // typeDigit walks row 4 from column 6 to 4, row 5 from column 5 to 3, then row
                    // 7 from column 6 to 2, matching the cells shown below.
                    cursorLimit=4;
                    operatorSign="*";
                    firstOperand=random.nextInt(90)+10;
                    secondOperand=random.nextInt(90)+10;
                    signButton1.setText(operatorSign);
                    expectedResult=firstOperand*secondOperand;
                    // GONE removes answerLayout from the layout in this case only. The other
                    // multiplication branches set it VISIBLE.
                    answerLayout.setVisibility(View.GONE);
                    // Row 5, columns 3 to 5, sits one column left of row 4, as a second partial
                    // product does. Row 7, columns 2 to 6, takes the result, which is at most 99 *
                    // 99 = 9801.
                    gridButtons[5][5].setVisibility(View.VISIBLE);
                    gridButtons[5][4].setVisibility(View.VISIBLE);
                    gridButtons[5][3].setVisibility(View.VISIBLE);
                    gridButtons[7][2].setVisibility(View.VISIBLE);
                    gridButtons[7][3].setVisibility(View.VISIBLE);
                    gridButtons[7][4].setVisibility(View.VISIBLE);
                    gridButtons[7][5].setVisibility(View.VISIBLE);
                    gridButtons[7][6].setVisibility(View.VISIBLE);
                    blackBottom1.setVisibility(View.INVISIBLE);
                    blackBottom2.setVisibility(View.VISIBLE);
                    blackBottom3.setVisibility(View.VISIBLE);
                    blackBottom4.setVisibility(View.VISIBLE);
                    blackBottom5.setVisibility(View.VISIBLE);
                    blackBottom6.setVisibility(View.VISIBLE);
                    displayOperands();
                }

                break;
                //////////////////////END OF LEVEL ONE /////////////
            case 2:
                //---------лВЕЛ СТОЛБИК 2 ОПЕРАЦИЯ +
                signButton2.setVisibility(View.VISIBLE);
                blackTop3.setVisibility(View.VISIBLE);
                blackTop4.setVisibility(View.VISIBLE);
                cell33.setVisibility(View.VISIBLE);
                cell43.setVisibility(View.VISIBLE);
                cell44.setVisibility(View.VISIBLE);
                cell24.setVisibility(View.VISIBLE);
                cell34.setVisibility(View.VISIBLE);
                if (operation==1){
                    // cursorLimit 3 gives four answer digits, in columns 6 to 3, since 989 + 989 =
                    // 1978.
                    cursorLimit=3;
                    operatorSign="+";
                    // nextInt(890) + 100 gives 100 to 989, so three-digit operands never reach 990
                    // to 999.
                    firstOperand=random.nextInt(890)+100;
                    secondOperand=random.nextInt(890)+100;
                    signButton2.setText(operatorSign);
                    expectedResult=firstOperand+secondOperand;
                    displayOperands();
                }// The end of TWO + TWO
                 //-----------START TWO - TWO
                if (operation==2){
                    // The difference has at most three digits (989 - 100 = 889), so cursorLimit 4
                    // stops at column 4, and cell43 and blackTop3 are hidden again.
                    cell42.setVisibility(View.INVISIBLE);
                    answerLayout.setVisibility(View.VISIBLE);
                    cursorLimit=4;
                    operatorSign="-";
                    do{
                        firstOperand=random.nextInt(890)+100;
                        secondOperand=random.nextInt(890)+100;
                    }
                    while(firstOperand<secondOperand);
                    signButton2.setText(operatorSign);
                    expectedResult=firstOperand-secondOperand;
                    cell43.setVisibility(View.INVISIBLE);
                    blackTop3.setVisibility(View.INVISIBLE);
                    displayOperands();
                } // The end of TWO - TWO
                if (operation==3){
                    blackBottom1.setVisibility(View.VISIBLE);
                    answerLayout.setVisibility(View.VISIBLE);
                    // With cursorLimit 3, the multiplication path walks row 4 from column 6 to 3,
                    // row 5 from 5 to 2, row 6 from 4 to 1, and row 7 from 6 to 1. Those are three
                    // rows each shifted one column further left, then a six-digit row, enough for
                    // 989 * 989 = 978121.
                    cursorLimit=3;
                    operatorSign="*";
                    firstOperand=random.nextInt(890)+100;
                    secondOperand=random.nextInt(890)+100;
                    signButton2.setText(operatorSign);
                    expectedResult=firstOperand*secondOperand;
                    gridButtons[5][5].setVisibility(View.VISIBLE);
                    gridButtons[5][4].setVisibility(View.VISIBLE);
                    gridButtons[5][3].setVisibility(View.VISIBLE);
                    gridButtons[5][2].setVisibility(View.VISIBLE);
                    gridButtons[6][1].setVisibility(View.VISIBLE);
                    gridButtons[6][2].setVisibility(View.VISIBLE);
                    gridButtons[6][3].setVisibility(View.VISIBLE);
                    gridButtons[6][4].setVisibility(View.VISIBLE);
                    gridButtons[7][1].setVisibility(View.VISIBLE);
                    gridButtons[7][2].setVisibility(View.VISIBLE);
                    gridButtons[7][3].setVisibility(View.VISIBLE);
                    gridButtons[7][4].setVisibility(View.VISIBLE);
                    gridButtons[7][5].setVisibility(View.VISIBLE);
                    gridButtons[7][6].setVisibility(View.VISIBLE);
                    displayOperands();
                } // The end of TWO * TWO
                //////////////////////////////////////////////////////////////////////////////////////////////////
                break;
                //////////////////////END OF LEVEL TWO /////////////
            case 3:
                //--------- LEVEL THREE +++++++
                    blackTop3.setVisibility(View.VISIBLE);
                    cell23.setVisibility(View.VISIBLE);
                    cell24.setVisibility(View.VISIBLE);
                    cell33.setVisibility(View.VISIBLE);
                    cell34.setVisibility(View.VISIBLE);
                    cell43.setVisibility(View.VISIBLE);
                if (operation==1){
                    signButton3.setVisibility(View.VISIBLE);
                    blackTop2.setVisibility(View.VISIBLE);
                    blackTop2.setVisibility(View.VISIBLE);
                    cell42.setVisibility(View.VISIBLE);
                    // A sum can reach 9989 + 9989 = 19978, which is five digits, so cell42 is
                    // shown and cursorLimit 2 lets typing reach column 2.
                    cursorLimit=2;
                    operatorSign="+";
                    // nextInt(8990) + 1000 gives 1000 to 9989.
                    firstOperand=random.nextInt(8990)+1000;
                    secondOperand=random.nextInt(8990)+1000;
                    signButton3.setText(operatorSign);
                    expectedResult=firstOperand+secondOperand;
                    displayOperands();
                }// The end of THE OPERATION OF ADDITION OF FOURTH-DIGIT NUMBERx

                if (operation==2){
                    // The whole setup is repeated on each retry. Only the two draws change, and
                    // the loop exits once firstOperand is at least secondOperand. cursorLimit 3
                    // gives four digits, enough for 9989 - 1000 = 8989.
                    do{
                        operatorSign="-";
                        signButton3.setText(operatorSign);
                        signButton3.setVisibility(View.VISIBLE);
                        cell42.setVisibility(View.INVISIBLE);
                        cursorLimit=3;
                        firstOperand=random.nextInt(8990)+1000;
                        secondOperand=random.nextInt(8990)+1000;
                    } while(firstOperand<secondOperand);
                    expectedResult=firstOperand-secondOperand;
                    cell42.setVisibility(View.INVISIBLE);
                    blackTop2.setVisibility(View.INVISIBLE);
                    displayOperands();
                }
                if (operation==3){
                    // Level 3 multiplication draws three-digit operands, so it reuses signButton2
                    // and the level 2 multiplication layout. displayOperands takes its three-place
                    // branch for it.
                    signButton2.setVisibility(View.VISIBLE);
                    blackBottom1.setVisibility(View.VISIBLE);
                    answerLayout.setVisibility(View.VISIBLE);
                    cursorLimit=3;
                    operatorSign="*";
                    firstOperand=random.nextInt(890)+100;
                    secondOperand=random.nextInt(890)+100;
                    signButton2.setText(operatorSign);
                    expectedResult=firstOperand*secondOperand;
                    gridButtons[5][5].setVisibility(View.VISIBLE);
                    gridButtons[5][4].setVisibility(View.VISIBLE);
                    gridButtons[5][3].setVisibility(View.VISIBLE);
                    gridButtons[5][2].setVisibility(View.VISIBLE);
                    gridButtons[6][1].setVisibility(View.VISIBLE);
                    gridButtons[6][2].setVisibility(View.VISIBLE);
                    gridButtons[6][3].setVisibility(View.VISIBLE);
                    gridButtons[6][4].setVisibility(View.VISIBLE);
                    gridButtons[7][1].setVisibility(View.VISIBLE);
                    gridButtons[7][2].setVisibility(View.VISIBLE);
                    gridButtons[7][3].setVisibility(View.VISIBLE);
                    gridButtons[7][4].setVisibility(View.VISIBLE);
                    gridButtons[7][5].setVisibility(View.VISIBLE);
                    gridButtons[7][6].setVisibility(View.VISIBLE);
                    displayOperands();
                } // The end of TWO * TWO
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
                break;
                //////////////////////END OF LEVEL THREE /////////////
                }

    }

    /**
     * Writes each operand's digits into its row: the first operand in row 2, the second in row 3,
     * with units in column 6 and each higher place one column to the left. Digits are found by
     * dividing by a place value after subtracting the higher places, and they are also stored in
     * firstDigits and secondDigits. Cells 22 to 24 and 32 to 34 are blanked first, so a shorter
     * operand never shows digits left over from a longer round. After each setText, the method
     * points cellRow, cellCol and cellText at that cell and calls paintAnswerDigit.
     */
    private void displayOperands(){
        cell22.setText("");
        cell22.setBackgroundResource(R.drawable.cnumspace);
        cell23.setText("");
        cell23.setBackgroundResource(R.drawable.cnumspace);
        cell24.setText("");
        cell24.setBackgroundResource(R.drawable.cnumspace);
        cell32.setText("");
        cell32.setBackgroundResource(R.drawable.cnumspace);
        cell33.setText("");
        cell33.setBackgroundResource(R.drawable.cnumspace);
        cell34.setText("");
        cell34.setBackgroundResource(R.drawable.cnumspace);
        switch (level) {
            case 1:
                // Worked example, level 1: 47 gives 47 / 10 = 4 in column 5 and 47 - 40 = 7 in
                // column 6.
                firstDigits[2] = firstOperand / 10;
                cell25.setText(String.valueOf(firstDigits[2]));
                cellRow = 2;
                cellCol = 5;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintAnswerDigit();
                firstDigits[1] = firstOperand - firstDigits[2]*10;
                cell26.setText(String.valueOf(firstDigits[1]));
                cellRow = 2;
                cellCol = 6;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintAnswerDigit();
                secondDigits[2] = secondOperand / 10;
                cell35.setText(String.valueOf(secondDigits[2]));
                cellRow = 3;
                cellCol = 5;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintAnswerDigit();
                secondDigits[1] = secondOperand - secondDigits[2]*10;
                cell36.setText(String.valueOf(secondDigits[1]));
                cellRow = 3;
                cellCol = 6;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintAnswerDigit();

                break;
            case 2:
                // Worked example, level 2: 507 gives 507 / 100 = 5, (507 - 500) / 10 = 0 and 507 -
                // 500 - 0 = 7. A middle zero is written as the digit 0, not left blank.
                firstDigits[3] = firstOperand / 100;  // ВЫЧЛЕНЯЕМ ПЕРЕМЕННУЮ ЦИФРУ ЧИСЛА
                cell24.setText(String.valueOf(firstDigits[3])); // СТАВИМ ЦИФРУ В БАТТОН
                cellRow = 2;
                cellCol = 4;
                cellText = gridButtons[cellRow][cellCol].getText().toString(); // ПОЛУЧАЕМ ТЕКСТ
                paintAnswerDigit(); // ОКРАШИВАЕМ КВАДРАТИК
                firstDigits[2] = (firstOperand - firstDigits[3]*100) / 10;
                cell25.setText(String.valueOf(firstDigits[2]));
                cellRow = 2;
                cellCol = 5;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintAnswerDigit();
                firstDigits[1] = firstOperand - firstDigits[3]*100 - firstDigits[2]*10;
                cell26.setText(String.valueOf(firstDigits[1]));
                cellRow = 2;
                cellCol = 6;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintAnswerDigit();
                //ОПРЕДЕЛЯЕМ ЧИСЛА СНИЗУ ВНИЗУ
                secondDigits[3] = secondOperand / 100;
                cell34.setText(String.valueOf(secondDigits[3]));
                cellRow = 3;
                cellCol = 4;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintAnswerDigit();
                secondDigits[2] = (secondOperand - secondDigits[3]*100) / 10;
                cell35.setText(String.valueOf(secondDigits[2]));
                cellRow = 3;
                cellCol = 5;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintAnswerDigit();
                secondDigits[1] = secondOperand - secondDigits[3]*100 - secondDigits[2]*10;
                cell36.setText(String.valueOf(secondDigits[1]));
                cellRow = 3;
                cellCol = 6;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintAnswerDigit();

                break;
            case 3:
                // Level 3 multiplication has three-digit operands, so it uses the same three-place
                // split as level 2. The thousands cells 23 and 33 keep the blank set at the top.
                if(operation==3){
                    firstDigits[3] = firstOperand / 100;  // ВЫЧЛЕНЯЕМ ПЕРЕМЕННУЮ ЦИФРУ ЧИСЛА
                    cell24.setText(String.valueOf(firstDigits[3])); // СТАВИМ ЦИФРУ В БАТТОН
                    cellRow = 2;
                    cellCol = 4;
                    cellText = gridButtons[cellRow][cellCol].getText().toString(); // ПОЛУЧАЕМ ТЕКСТ
                    paintAnswerDigit(); // ОКРАШИВАЕМ КВАДРАТИК
                    firstDigits[2] = (firstOperand - firstDigits[3]*100) / 10;
                    cell25.setText(String.valueOf(firstDigits[2]));
                    cellRow = 2;
                    cellCol = 5;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                    firstDigits[1] = firstOperand - firstDigits[3]*100 - firstDigits[2]*10;
                    cell26.setText(String.valueOf(firstDigits[1]));
                    cellRow = 2;
                    cellCol = 6;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                    //ОПРЕДЕЛЯЕМ ЧИСЛА СНИЗУ ВНИЗУ
                    secondDigits[3] = secondOperand / 100;
                    cell34.setText(String.valueOf(secondDigits[3]));
                    cellRow = 3;
                    cellCol = 4;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                    secondDigits[2] = (secondOperand - secondDigits[3]*100) / 10;
                    cell35.setText(String.valueOf(secondDigits[2]));
                    cellRow = 3;
                    cellCol = 5;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                    secondDigits[1] = secondOperand - secondDigits[3]*100 - secondDigits[2]*10;
                    cell36.setText(String.valueOf(secondDigits[1]));
                    cellRow = 3;
                    cellCol = 6;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();

                }else {
                    // Worked example, four-place split: 4096 gives 4096 / 1000 = 4, (4096 - 4000)
                    // / 100 = 0, 96 / 10 = 9 and 96 - 90 = 6, in columns 3 to 6.
                    firstDigits[4] = firstOperand / 1000;  // ВЫЧЛЕНЯЕМ ПЕРЕМЕННУЮ ЦИФРУ ЧИСЛА
                    cell23.setText(String.valueOf(firstDigits[4])); // СТАВИМ ЦИФРУ В БАТТОН
                    cellRow = 2;
                    cellCol = 3;
                    cellText = gridButtons[cellRow][cellCol].getText().toString(); // ПОЛУЧАЕМ ТЕКСТ
                    paintAnswerDigit(); // ОКРАШИВАЕМ КВАДРАТИК
                    firstDigits[3] = (firstOperand - firstDigits[4] * 1000) / 100;  // ВЫЧЛЕНЯЕМ ПЕРЕМЕННУЮ ЦИФРУ ЧИСЛА
                    cell24.setText(String.valueOf(firstDigits[3])); // СТАВИМ ЦИФРУ В БАТТОН
                    cellRow = 2;
                    cellCol = 4;
                    cellText = gridButtons[cellRow][cellCol].getText().toString(); // ПОЛУЧАЕМ ТЕКСТ
                    paintAnswerDigit(); // ОКРАШИВАЕМ КВАДРАТИК
                    firstDigits[2] = (firstOperand - firstDigits[4] * 1000 - firstDigits[3] * 100) / 10;
                    cell25.setText(String.valueOf(firstDigits[2]));
                    cellRow = 2;
                    cellCol = 5;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                    firstDigits[1] = firstOperand - firstDigits[4] * 1000 - firstDigits[3] * 100 - firstDigits[2] * 10;
                    cell26.setText(String.valueOf(firstDigits[1]));
                    cellRow = 2;
                    cellCol = 6;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                    //ОПРЕДЕЛЯЕМ ЧИСЛА СНИЗУ ВНИЗУ
                    secondDigits[4] = secondOperand / 1000;
                    cell33.setText(String.valueOf(secondDigits[4]));
                    cellRow = 3;
                    cellCol = 3;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                    secondDigits[3] = (secondOperand - secondDigits[4] * 1000) / 100;
                    cell34.setText(String.valueOf(secondDigits[3]));
                    cellRow = 3;
                    cellCol = 4;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                    secondDigits[2] = (secondOperand - secondDigits[4] * 1000 - secondDigits[3] * 100) / 10;
                    cell35.setText(String.valueOf(secondDigits[2]));
                    cellRow = 3;
                    cellCol = 5;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                    secondDigits[1] = secondOperand - secondDigits[4] * 1000 - secondDigits[3] * 100 - secondDigits[2] * 10;
                    cell36.setText(String.valueOf(secondDigits[1]));
                    cellRow = 3;
                    cellCol = 6;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintAnswerDigit();
                }
                break;
        }

    }



    /**
     * Builds the answer from the texts of one grid row, parses it and scores it. Addition and
     * subtraction read row 4, columns 2 to 6, and multiplication reads row 7, columns 1 to 6, so
     * digits in rows 4 to 6 never affect a multiplication score. Cells the user never typed still
     * hold "0" from clearGridText, so leading zeros drop out in parsing. For example, a row of 0,
     * 0, 0, 8, 5 gives "00085" and then 85. Hidden cells in the row are joined as well, so they
     * must keep their "0".
     */
    private void checkAnswer(){
        if (operation==3) {
            answerText = cell71.getText().toString() + cell72.getText().toString() +
                    cell73.getText().toString() + cell74.getText().toString() +
                    cell75.getText().toString() + cell76.getText().toString();
        }else
        answerText = cell42.getText().toString() + cell43.getText().toString() +
                cell44.getText().toString() + cell45.getText().toString() +
                cell46.getText().toString();

        // The joined string holds only single digits written by clearGridText or typeDigit, at
        // most six of them, so the value stays well inside int range.
        answerValue=Integer.parseInt(answerText);

        // A right answer raises both the total and the streak. newBestFlag is cleared first and
        // set again only if the streak passes bestScore. For example, best 3 and streak 3 become
        // streak 4, so best becomes 4 and the flag 1.
        if (expectedResult==answerValue) {
            lastResult = 1;
            rightCount++;

            currentStreak++;
            newBestFlag = 0;
            if (currentStreak > bestScore) {
                bestScore = currentStreak;
                newBestFlag = 1;
            }
            // startActivity returns at once, so the new round below is drawn before this activity
            // pauses and onPause saves lastResult 1 and the new counts.
            startActivity(new Intent(StolbikCalculate.this,
                    Answer.class)); // РЕЗУЛЬТАТ ПРАВИЛЬНЫЙ
            paintDigitCellsDefault();
            startRound();
        }else{
            // A wrong answer zeroes the streak but keeps the problem and the typed digits. No
            // round is drawn here, and onStart draws none for code 0, so the user can correct
            // cells and submit again.
            lastResult = 0;
            wrongCount++;
            currentStreak = 0;
            newBestFlag = 0;
            startActivity(new Intent(StolbikCalculate.this,
                    Answer.class));
        }


    }

    /**
     * Repaints the answer cells in the plain style from their current texts, which removes the
     * green cursor mark from whichever cell had it. Rows 4 and 5 are painted from column 2 and
     * rows 6 and 7 from column 1. It leaves cellRow, cellCol and cellText pointing at row 7,
     * column 6.
     */
    private void paintDigitCellsDefault(){
        cellRow=4;
        for (int i=2; i<7; i++){
            cellCol=i;
            cellText = gridButtons[cellRow][cellCol].getText().toString();
            paintDigitDown();
        }
        cellRow=5;
        for (int i=2; i<7; i++){
            cellCol=i;
            cellText = gridButtons[cellRow][cellCol].getText().toString();
            paintDigitDown();
        }
        cellRow=6;
        for (int i=1; i<7; i++){
            cellCol=i;
            cellText = gridButtons[cellRow][cellCol].getText().toString();
            paintDigitDown();
        }
        cellRow=7;
        for (int i=1; i<7; i++){
            cellCol=i;
            cellText = gridButtons[cellRow][cellCol].getText().toString();
            paintDigitDown();
        }
    }

    /**
     * Sets all 24 answer cells, rows 4 to 7 by columns 1 to 6, to "0" without repainting. The
     * callers then repaint so that backgrounds match the new text.
     */
    private void clearGridText (){ // ГРИД БАТТОНОВ
        gridButtons[4][1].setText("0");
        gridButtons[4][2].setText("0");
        gridButtons[4][3].setText("0");
        gridButtons[4][4].setText("0");
        gridButtons[4][5].setText("0");
        gridButtons[4][6].setText("0");
        gridButtons[5][1].setText("0");
        gridButtons[5][2].setText("0");
        gridButtons[5][3].setText("0");
        gridButtons[5][4].setText("0");
        gridButtons[5][5].setText("0");
        gridButtons[5][6].setText("0");
        gridButtons[6][1].setText("0");
        gridButtons[6][2].setText("0");
        gridButtons[6][3].setText("0");
        gridButtons[6][4].setText("0");
        gridButtons[6][5].setText("0");
        gridButtons[6][6].setText("0");
        gridButtons[7][1].setText("0");
        gridButtons[7][2].setText("0");
        gridButtons[7][3].setText("0");
        gridButtons[7][4].setText("0");
        gridButtons[7][5].setText("0");
        gridButtons[7][6].setText("0");
    }

    /**
     * Clears the typed answer and returns the cursor to row 4, column 6, keeping the current
     * operands and layout. Unlike startRound, it draws no new problem. The units cell is painted
     * green last so the plain repaint above does not overwrite the cursor mark.
     */
    private void resetGrid(){
        clearGridText();
        paintDigitCellsDefault();
        cursorRow=4;
        cursorCol =6;
        gridButtons[4][6].setBackgroundResource(R.drawable.numgreen0down);
    }

    /**
     * Writes the three counts to their views and picks the hint texts that touching a counter
     * shows. An unknown language code leaves the three labels as they were.
     */
    private void updateScoreLabels(){
        // String.format with %s renders the int in decimal, so 12 becomes "12".
        rightCountView.setText(String.format("%s", rightCount));
        wrongCountView.setText(String.format("%s", wrongCount));
        bestCountView.setText(String.format("%s", bestScore));
        switch (language) {
            case "RUS":
                rightAnswersLabel = "ПРАВИЛЬНЫЕ ОТВЕТЫ";
                errorsLabel = "ОШИБКИ";
                bestResultLabel = "ЛУЧШИЙ РЕЗУЛЬТАТ БЕЗ ОШИБОК";
                break;
            case "UKR":
                rightAnswersLabel = "ПРАВИЛЬНІ ВІДПОВІДІ";
                errorsLabel = "ПОМИЛКИ";
                bestResultLabel = "КРАЩИЙ РЕЗУЛЬТАТ БЕЗ ПОМИЛОК";
                break;
            case "ENG":
                rightAnswersLabel = "RIGHT ANSWERS";
                errorsLabel = "ERRORS";
                bestResultLabel = "BEST RESULT WITHOUT ERRORS";
                break;
            case "ARB":
                rightAnswersLabel = "الإجابات الصحيحة";
                errorsLabel = "بق";
                bestResultLabel = "أفضل نتيجة دون أخطاء";
                break;
            case "CHI":
                rightAnswersLabel = "正确的答案";
                errorsLabel = "错误";
                bestResultLabel = "最好的结果没有错误";
                break;
            case "SPN":
                rightAnswersLabel = "RESPUESTAS CORRECTAS";
                errorsLabel = "ERRORES";
                bestResultLabel = "MEJOR RESULTADO SIN ERRORES";
                break;
            case "GER":
                rightAnswersLabel = "KORREKTE ANTWORTEN";
                errorsLabel = "FEHLER";
                bestResultLabel = "BESTES ERGEBNIS OHNE FEHLER";
                break;
            case "FRN":
                rightAnswersLabel = "RÉPONSES CORRECTES";
                errorsLabel = "ERREURS";
                bestResultLabel = "MEILLEUR RÉSULTAT SANS ERREURS";
                break;
            case "FIN":
                rightAnswersLabel = "OIKAISET VASTAUKSET";
                errorsLabel = "BUGIT";
                bestResultLabel = "Paras tulos ilman virheitä";
                break;

        }
    }

    /**
     * Plays the click at a volume scaled to the music stream, with priority 1, no loop and normal
     * rate. For example, stream volume 6 of 15 gives 0.4 on both channels. Nothing plays when
     * soundMode is 0.
     */
    private void playClickSound() {
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = actualVolume / maxVolume;
            // soundId is the fixed value 1. The id returned by load in onCreate is not kept.
            streamId=soundPool.play(soundId,volume,volume,1,0,1f);
        }
    }

    /**
     * Shown by the level button. It displays a localised notice centred on screen, with an image
     * placed ahead of the text. An unknown language code leaves the message empty.
     */
    private void showUnavailableToast() {
        String toastMessage="";
        switch (language) {
            case "RUS":
                toastMessage= "Это Действие ожидает Вас\nв полной версии программы.";
                break;
            case "UKR":
                toastMessage= "Це Дія очікує на Вас\nу повній версії програми.";
                break;
            case "ENG":
                toastMessage= "This Action awaits you in\nthe full version of the program.";
                break;
            case "ARB":
                toastMessage= "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;
            case "CHI":
                toastMessage= "此操作等待您完整版本的程序。";
                break;
            case "SPN":
                toastMessage= "Esta acción te espera en la\nversión completa del programa.";
                break;
            case "GER":
                toastMessage= "Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "FRN":
                toastMessage= "Cette action vous attend dans\nla version complète du programme.";
                break;
            case "FIN":
                toastMessage= "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }
        Toast toast = Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
        // The toast's view is cast to a LinearLayout so that its background, gravity and 700-pixel
        // minimum width can be set and the image inserted at index 0, before the message text.
        LinearLayout toastLinLay = (LinearLayout) toast.getView();
        toastLinLay.setBackgroundResource(R.drawable.pro2);
        toastLinLay.setGravity(Gravity.CENTER);
        toastLinLay.setMinimumWidth(700);
        ImageView imView = new ImageView(getApplicationContext());
        imView.setImageResource(R.drawable.prover12);
        toastLinLay.addView(imView, 0);
        toast.show();
    }
    /**
     * Sets the plain digit image for the cell at cellRow, cellCol from cellText. Any text other
     * than a single digit 0 to 9 gets the question-mark image. Callers must set all three shared
     * fields first.
     */
    void paintDigitDown(){
        switch (cellText){
            case "0":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num0down);
                break;
            case "1":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num1down);
                break;
            case "2":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num2down);
                break;
            case "3":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num3down);
                break;
            case "4":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num4down);
                break;
            case "5":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num5down);
                break;
            case "6":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num6down);
                break;
            case "7":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num7down);
                break;
            case "8":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num8down);
                break;
            case "9":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num9down);
                break;
            default:
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.ovalquesionup);
                break;
        }
    }
    /**
     * Uses the same mapping as paintDigitDown but with green images, which mark the cursor cell.
     * Non-digit text gets the green question mark.
     */
    void paintDigitGreen(){
        switch (cellText){
            case "0":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen0down);
                break;
            case "1":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen1down);
                break;
            case "2":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen2down);
                break;
            case "3":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen3down);
                break;
            case "4":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen4down);
                break;
            case "5":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen5down);
                break;
            case "6":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen6down);
                break;
            case "7":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen7down);
                break;
            case "8":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen8down);
                break;
            case "9":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreen9down);
                break;
            default:
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreenquessdown);
                break;
        }
    }
    /**
     * Sets the image for operand digits in rows 2 and 3. Any text other than a single digit gets
     * the blank image.
     */
    void paintAnswerDigit(){
        switch (cellText){
            case "0":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum0);
                break;
            case "1":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum1);
                break;
            case "2":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum2);
                break;
            case "3":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum3);
                break;
            case "4":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum4);
                break;
            case "5":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum5);
                break;
            case "6":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum6);
                break;
            case "7":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum7);
                break;
            case "8":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum8);
                break;
            case "9":
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnum9);
                break;
            default:
                gridButtons[cellRow][cellCol].setBackgroundResource(R.drawable.cnumspace);
                break;
        }
    }
    /**
     * Writes pressedDigit into the cursor cell, repaints that cell plain, advances the cursor and
     * paints the new cell green. For addition and subtraction, the cursor moves left along row 4
     * and wraps to column 6 after the cell at cursorLimit. For multiplication it follows a fixed
     * path through the working rows and the result row, then returns to row 4, column 6. A digit
     * already typed is overwritten when the cursor passes that cell again.
     */
    protected void typeDigit(){
        switch (operation) {
            case 1:
                gridButtons[cursorRow][cursorCol].setText(pressedDigit);
                cellRow=cursorRow;
                cellCol=cursorCol;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintDigitDown();
                // Worked example, level 1 addition with cursorLimit 4: typing at column 6 or 5
                // moves the cursor left, and typing at column 4 fails the test and wraps it to 6.
                if (cursorCol>cursorLimit){
                    cursorCol--;
                }else {cursorCol = 6;}
                // The green-zero image marks the cell at once, and paintDigitGreen below replaces
                // it with the green image for the cell's actual digit.
                gridButtons[cursorRow][cursorCol].setBackgroundResource(R.drawable.numgreen0down);
                cellRow=cursorRow;
                cellCol=cursorCol;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintDigitGreen();
                break;

            // Subtraction moves the cursor exactly as addition does. Only cursorLimit, set by
            // startRound, differs.
            case 2:
                gridButtons[cursorRow][cursorCol].setText(pressedDigit);
                cellRow=cursorRow;
                cellCol=cursorCol;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintDigitDown();
                if (cursorCol>cursorLimit){
                    cursorCol--;
                }else {cursorCol = 6;}
                gridButtons[cursorRow][cursorCol].setBackgroundResource(R.drawable.numgreen0down);
                cellRow=cursorRow;
                cellCol=cursorCol;
                cellText = gridButtons[cellRow][cellCol].getText().toString();
                paintDigitGreen();
                break;

            // The multiplication path depends on the level. Level 1 has two working rows of three
            // cells, and the other levels have three working rows of four cells.
            case 3:
                switch (level) {
                    case 1:
                        gridButtons[cursorRow][cursorCol].setText(pressedDigit);
                        gridButtons[cursorRow][cursorCol].setBackgroundResource(R.drawable.ovalredup);
                        cellRow=cursorRow;
                        cellCol=cursorCol;
                        cellText = gridButtons[cellRow][cellCol].getText().toString();
                        paintDigitDown();
                        // Level 1 path with cursorLimit 4: row 4 ends at column 4 and jumps to row
                        // 5, column 5. Row 5 ends at column 3 and jumps to row 7, column 6. Row 7
                        // ends at column 2 and returns to row 4, column 6, giving 3 + 3 + 5 = 11
                        // cells. The & on booleans evaluates both sides but gives the same result
                        // as &&.
                        if (((cursorCol==cursorLimit)&(cursorRow==4))){
                            cursorCol = 5;
                            cursorRow = 5;
                        }else
                            if (((cursorCol==(cursorLimit-1))&(cursorRow==5))){
                                cursorCol = 6;
                                cursorRow = 7;
                            }else
                                if (((cursorCol==(cursorLimit-2))&(cursorRow==7))){
                                    cursorCol = 6;
                                    cursorRow = 4;
                                }
                                else {cursorCol--;}
                        gridButtons[cursorRow][cursorCol].setBackgroundResource(R.drawable.numgreen0down);
                        cellRow=cursorRow;
                        cellCol=cursorCol;
                        cellText = gridButtons[cellRow][cellCol].getText().toString();
                        paintDigitGreen();
                        break;
                    default:
                        gridButtons[cursorRow][cursorCol].setText(pressedDigit);
                        gridButtons[cursorRow][cursorCol].setBackgroundResource(R.drawable.ovalredup);
                        cellRow=cursorRow;
                        cellCol=cursorCol;
                        cellText = gridButtons[cellRow][cellCol].getText().toString();
                        paintDigitDown();
                        // Path for the other levels with cursorLimit 3: row 4 from column 6 to 3,
                        // row 5 from 5 to 2, row 6 from 4 to 1, row 7 from 6 to 1, then back to
                        // row 4, column 6, giving 4 + 4 + 4 + 6 = 18 cells. The row 6 and row 7
                        // tests both compare the column with cursorLimit - 2, and only the row
                        // tells them apart.
                        if (((cursorCol==cursorLimit)&(cursorRow==4))){
                            cursorCol = 5;
                            cursorRow = 5;
                        }else
                        if (((cursorCol==(cursorLimit-1))&(cursorRow==5))){
                            cursorCol = 4;
                            cursorRow = 6;
                        } else
                            if (((cursorCol==(cursorLimit-2))&(cursorRow==6))){
                                cursorCol = 6;
                                cursorRow = 7;
                        }   else
                            if (((cursorCol==(cursorLimit-2))&(cursorRow==7))){
                                cursorCol = 6;
                                cursorRow = 4;
                            }
                                else {cursorCol--;}
                        gridButtons[cursorRow][cursorCol].setBackgroundResource(R.drawable.numgreen0down);
                        cellRow=cursorRow;
                        cellCol=cursorCol;
                        cellText = gridButtons[cellRow][cellCol].getText().toString();
                        paintDigitGreen();
                        break;
                }break;
        }
    }

    /**
     * Asks, in the current language, whether to zero the counters. Yes clears right, wrong, best
     * and streak in memory and refreshes the labels, and the zeros reach preferences only when
     * onPause next saves. Both buttons play the click, and newBestFlag is left as it is.
     */
    void showResetDialog(){
        String resetTitle = "";
        String resetQuestion = "";
        String yesLabel = "";
        String noLabel = "";
        switch (language) {
            case "RUS":
                resetTitle = "ВНИМАНИЕ!";
                resetQuestion = "СБРОСИТЬ НАБРАННЫЕ ОЧКИ?";
                yesLabel = "ДА";
                noLabel = "НЕТ";
                break;
            case "UKR":
                resetTitle = "Увага!";
                resetQuestion = "Скинути набрані очки?";
                yesLabel = "Так";
                noLabel = "Немає";
                break;
            case "ENG":
                resetTitle = "Attention!";
                resetQuestion = "Do you want to reset your points?";
                yesLabel = "Yes";
                noLabel = "No";
                break;
            case "ARB":
                resetTitle = "يرجى الانتباه!";
                resetQuestion = "هل تريد إعادة تعيين النقاط الخاصة بك؟";
                yesLabel = "نعم";
                noLabel = "لا";
                break;
            case "CHI":
                resetTitle = "请注意！";
                resetQuestion = "你想重置你的积分吗？";
                yesLabel = "是的";
                noLabel = "没有";
                break;
            case "SPN":
                resetTitle = "Atención por favor!";
                resetQuestion = "¿Desea restablecer sus puntos?";
                yesLabel = "Sí";
                noLabel = "No";
                break;
            case "GER":
                resetTitle = "Achtung bitte!";
                resetQuestion = "Möchten Sie Ihre Punkte zurücksetzen?";
                yesLabel = "Ja";
                noLabel = "Nein";
                break;
            case "FRN":
                resetTitle = "Attention, s'il vous plaît!";
                resetQuestion = "Voulez-vous réinitialiser vos points?";
                yesLabel = "Oui";
                noLabel = "Non";
                break;
            case "FIN":
                resetTitle = "Huomio!";
                resetQuestion = "Haluatko palauttaa pisteitänne?";
                yesLabel = "kyllä";
                noLabel = "ei";
                break;
        }
        // For an unknown language code the strings stay empty, so the dialog then shows no title,
        // message or button text.
        AlertDialog.Builder dialbild = new AlertDialog.Builder(StolbikCalculate.this);
        dialbild.setTitle(resetTitle);
        dialbild.setMessage(resetQuestion);
        dialbild.setPositiveButton(yesLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                rightCount = 0;
                wrongCount = 0;
                bestScore = 0;
                currentStreak = 0;
                updateScoreLabels();
                playClickSound();
            }
        });
            // No only plays the click. Either button closes the dialog.
            dialbild.setNegativeButton(noLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    playClickSound();
                }
            });
        dialbild.show();

    }


    /**
     * Binds the views and listeners, creates the sound pool and animations, loads preferences,
     * forces lastResult to 2 and fills gridButtons. No round is drawn here. onStart, which runs
     * after onCreate, draws it and depends on gridButtons being filled by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stolbik_calculate);

        rightCountView = (TextView) findViewById(R.id.textViewRightSC); //записываем ссылку на главн счетчик
        wrongCountView = (TextView) findViewById(R.id.textViewWrongSC); //записываем ссылку на главн счетчик
        bestCountView = (TextView) findViewById(R.id.textViewBestSC); //записываем ссылку на главн счетчик
        // The counters get both listeners. onTouch shows a label on release and returns false, so
        // the long press still reaches onLongClick.
        rightCountView.setOnTouchListener(this);
        wrongCountView.setOnTouchListener(this);
        bestCountView.setOnTouchListener(this);
        rightCountView.setOnLongClickListener(this);//запускаем интерфейс ЛОНГКЛИК
        wrongCountView.setOnLongClickListener(this);//запускаем интерфейс ЛОНГКЛИК
        bestCountView.setOnLongClickListener(this);//запускаем интерфейс ЛОНГКЛИК

        levelButton = (Button) findViewById(R.id.butLvlSC);
        levelButton.setOnTouchListener(this);//запускаем интерфейс онТач
        backButton = (Button) findViewById(R.id.butBackSC);
        backButton.setOnTouchListener(this);//запускаем интерфейс онТач
        operationButton = (Button) findViewById(R.id.butDoingSC);
        operationButton.setOnTouchListener(this);//запускаем интерфейс онТач
        newRoundButton = (Button) findViewById(R.id.butNewSC);
        newRoundButton.setOnTouchListener(this);//запускаем интерфейс онТач
        helpButton = (Button) findViewById(R.id.butHelpSC);
        helpButton.setOnTouchListener(this);//запускаем интерфейс онТач
        signButton1 = (Button) findViewById(R.id.butZnak1SC);
        signButton2 = (Button) findViewById(R.id.butZnak2SC);
        signButton3 = (Button) findViewById(R.id.butZnak3SC);

        cell11 = (Button) findViewById(R.id.butNumSC11);
        cell12 = (Button) findViewById(R.id.butNumSC12);
        cell13 = (Button) findViewById(R.id.butNumSC13);
        cell14 = (Button) findViewById(R.id.butNumSC14);
        cell15 = (Button) findViewById(R.id.butNumSC15);
        cell16 = (Button) findViewById(R.id.butNumSC16);
        cell21 = (Button) findViewById(R.id.butNumSC21);
        cell22 = (Button) findViewById(R.id.butNumSC22);
        cell23 = (Button) findViewById(R.id.butNumSC23);
        cell24 = (Button) findViewById(R.id.butNumSC24);
        cell25 = (Button) findViewById(R.id.butNumSC25);
        cell26 = (Button) findViewById(R.id.butNumSC26);
        cell31 = (Button) findViewById(R.id.butNumSC31);
        cell32 = (Button) findViewById(R.id.butNumSC32);
        cell33 = (Button) findViewById(R.id.butNumSC33);
        cell34 = (Button) findViewById(R.id.butNumSC34);
        cell35 = (Button) findViewById(R.id.butNumSC35);
        cell36 = (Button) findViewById(R.id.butNumSC36);
        cell41 = (Button) findViewById(R.id.butNumSC41);
        cell42 = (Button) findViewById(R.id.butNumSC42);
        // Touch listeners go on exactly the answer cells that typeDigit's paths can reach: row 4
        // columns 2 to 6, row 5 columns 2 to 5, row 6 columns 1 to 4, and all of row 7. Tapping
        // one of them moves the cursor there.
        cell42.setOnTouchListener(this); //запускаем интерфейс онТач
        cell43 = (Button) findViewById(R.id.butNumSC43);
        cell43.setOnTouchListener(this);//запускаем интерфейс онТач
        cell44 = (Button) findViewById(R.id.butNumSC44);
        cell44.setOnTouchListener(this);//запускаем интерфейс онТач
        cell45 = (Button) findViewById(R.id.butNumSC45);
        cell45.setOnTouchListener(this);//запускаем интерфейс онТач
        cell46 = (Button) findViewById(R.id.butNumSC46);
        cell46.setOnTouchListener(this);//запускаем интерфейс онТач
        cell51 = (Button) findViewById(R.id.butNumSC51);
        cell52 = (Button) findViewById(R.id.butNumSC52);
        cell52.setOnTouchListener(this);//запускаем интерфейс онТач
        cell53 = (Button) findViewById(R.id.butNumSC53);
        cell53.setOnTouchListener(this);//запускаем интерфейс онТач
        cell54 = (Button) findViewById(R.id.butNumSC54);
        cell54.setOnTouchListener(this);//запускаем интерфейс онТач
        cell55 = (Button) findViewById(R.id.butNumSC55);
        cell55.setOnTouchListener(this);//запускаем интерфейс онТач
        cell56 = (Button) findViewById(R.id.butNumSC56);
        cell61 = (Button) findViewById(R.id.butNumSC61);
        cell61.setOnTouchListener(this);//запускаем интерфейс онТач
        cell62 = (Button) findViewById(R.id.butNumSC62);
        cell62.setOnTouchListener(this);//запускаем интерфейс онТач
        cell63 = (Button) findViewById(R.id.butNumSC63);
        cell63.setOnTouchListener(this);//запускаем интерфейс онТач
        cell64 = (Button) findViewById(R.id.butNumSC64);
        cell64.setOnTouchListener(this);//запускаем интерфейс онТач
        cell65 = (Button) findViewById(R.id.butNumSC65);
        cell66 = (Button) findViewById(R.id.butNumSC66);
        cell71 = (Button) findViewById(R.id.butNumSC71);
        cell71.setOnTouchListener(this);//запускаем интерфейс онТач
        cell72 = (Button) findViewById(R.id.butNumSC72);
        cell72.setOnTouchListener(this);//запускаем интерфейс онТач
        cell73 = (Button) findViewById(R.id.butNumSC73);
        cell73.setOnTouchListener(this);//запускаем интерфейс онТач
        cell74 = (Button) findViewById(R.id.butNumSC74);
        cell74.setOnTouchListener(this);//запускаем интерфейс онТач
        cell75 = (Button) findViewById(R.id.butNumSC75);
        cell75.setOnTouchListener(this);//запускаем интерфейс онТач
        cell76 = (Button) findViewById(R.id.butNumSC76);
        cell76.setOnTouchListener(this);//запускаем интерфейс онТач
        blackTop1 = (Button) findViewById(R.id.butBlack1SC1);
        blackTop2 = (Button) findViewById(R.id.butBlack1SC2);
        blackTop3 = (Button) findViewById(R.id.butBlack1SC3);
        blackTop4 = (Button) findViewById(R.id.butBlack1SC4);
        blackTop5 = (Button) findViewById(R.id.butBlack1SC5);
        blackTop6 = (Button) findViewById(R.id.butBlack1SC6);
        blackBottom1 = (Button) findViewById(R.id.butBlack2SC1);
        blackBottom2 = (Button) findViewById(R.id.butBlack2SC2);
        blackBottom3 = (Button) findViewById(R.id.butBlack2SC3);
        blackBottom4 = (Button) findViewById(R.id.butBlack2SC4);
        blackBottom5 = (Button) findViewById(R.id.butBlack2SC5);
        blackBottom6 = (Button) findViewById(R.id.butBlack2SC6);
        insertButton = (Button) findViewById(R.id.butInsNumSC);
        insertButton.setOnTouchListener(this);//запускаем интерфейс онТач
        deleteButton = (Button) findViewById(R.id.butDelNumSC);
        deleteButton.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton1 = (Button) findViewById(R.id.butNumSC1);
        digitButton1.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton2 = (Button) findViewById(R.id.butNumSC2);
        digitButton2.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton3 = (Button) findViewById(R.id.butNumSC3);
        digitButton3.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton4 = (Button) findViewById(R.id.butNumSC4);
        digitButton4.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton5 = (Button) findViewById(R.id.butNumSC5);
        digitButton5.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton6 = (Button) findViewById(R.id.butNumSC6);
        digitButton6.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton7 = (Button) findViewById(R.id.butNumSC7);
        digitButton7.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton8 = (Button) findViewById(R.id.butNumSC8);
        digitButton8.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton9 = (Button) findViewById(R.id.butNumSC9);
        digitButton9.setOnTouchListener(this);//запускаем интерфейс онТач
        digitButton0 = (Button) findViewById(R.id.butNumSC0);
        digitButton0.setOnTouchListener(this);//запускаем интерфейс онТач
        answerLayout = (LinearLayout)findViewById(R.id.linleySC2);

        // A pool of up to four streams on the music stream. The single click sound is loaded once
        // here and released in onDestroy.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,100);
        soundPool.load(this,R.raw.test,1);

        // Both animations are created once and reused for every counter that animates.
        animAppear = AnimationUtils.loadAnimation(this,R.anim.animation_two);
        animDrop = AnimationUtils.loadAnimation(this,R.anim.animatoin_best_down);

        // Preferences are read before lastResult is overwritten, so on a fresh create the stored
        // outcome code is ignored.
        loadPreferences();
        lastResult=2; // FOR START ROUND
        for (int r=1; r<8; r++){
            for (int c=1; c<7; c++){
                // Resolves ids by name: r = 4 and c = 6 look up butNumSC46, so gridButtons[4][6]
                // is the same view as cell46.
                int gridId = getResources().getIdentifier("butNumSC" + r + c, "id", getPackageName());
                gridButtons[r][c] = (Button) findViewById(gridId);
            }
        }



    }

    /**
     * Each of the three counters opens the same reset dialog. Returning false reports the long
     * click as unhandled.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.textViewRightSC:
                showResetDialog();
                break;
            case R.id.textViewWrongSC:
                showResetDialog();
                break;
            case R.id.textViewBestSC:
                showResetDialog();
                break;
        }
        return false;
    }


    /**
     * Runs whenever another screen, such as Answer or help, covers this one, so the counters and
     * outcome code are stored before that screen starts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        savePreferences(); // save all data and settings

    }

    /**
     * Frees the sound pool created in onCreate. playClickSound must not run after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    /**
     * Runs before onStart on a return from the stopped state, so onStart acts on the lastResult
     * just read from preferences.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadPreferences(); // reload saved data and settings
    }
    /**
     * Acts on the outcome code each time the screen becomes visible. Codes 2 and 1 draw a new
     * round, codes 1 and 0 may animate counters, and any other code, such as 4 after help, keeps
     * the current problem and typed digits. The labels are refreshed at the end in every case.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Code 2 stays stored until an answer or the help button changes it, so returning before
        // any answer also draws a fresh round.
        if (lastResult==2){
            paintDigitCellsDefault();
            clearGridText();
            startRound();
        }
        if (lastResult==1) { // РЕЗУЛЬТАТ ПРАВИЛЬНЫЙ
            if (animationMode==1){
                rightCountView.startAnimation(animAppear);
                // The best counter animates only when the last right answer raised bestScore.
                // Clearing the flag here stops a repeat on the next start.
                if (newBestFlag == 1) {
                    bestCountView.startAnimation(animAppear);
                    newBestFlag = 0;
                }
            }
            paintDigitCellsDefault();
            clearGridText();
            startRound();
        }
        if (lastResult==0) { // ЕСЛИ ОТВЕТ НЕПРАВИЛЬНЫЙ
            // After a wrong answer only the counters animate. The problem and typed digits stay
            // for correction.
            if (animationMode==1){
                wrongCountView.startAnimation(animAppear);
                bestCountView.startAnimation(animDrop);
            }
            // РЕЗУЛЬТАТ НЕПРАВИЛЬНЫЙ--- НИЧЕГО НЕ ПРОИСХОДИТ
        }

        updateScoreLabels(); //WRITE LABELS ON THE COUNTER IN MAIN SCREEN
    }



    /**
     * Dispatches on view id. ACTION_DOWN shows a button's pressed image, and ACTION_UP restores
     * the normal image and runs the action, so each action fires once per tap, on release.
     * Returning false leaves the event unconsumed, which lets the counters' long press still be
     * detected.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.butLvlSC: //кнопка уровней
                // The level button changes nothing here. On release it shows the unavailable
                // notice.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    levelButton.setBackgroundResource(R.drawable.lvlonedown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    levelButton.setBackgroundResource(R.drawable.lvloneup);
                    showUnavailableToast(); //сообщение о работе данной опции в полной версии
                    playClickSound();
                }
                break;

            case R.id.textViewRightSC: // счетчик правильных ответов
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // updateScoreLabels runs first so the toast uses the label for the current
                    // language.
                    updateScoreLabels(); //WRITE LABELS ON THE COUNTER IN MAIN SCREEN
                    Toast toast = Toast.makeText(getApplicationContext(), rightAnswersLabel, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
                break;

            case R.id.textViewWrongSC: // счетчик неправильных ответов
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateScoreLabels(); //WRITE LABELS ON THE COUNTER IN MAIN SCREEN
                    Toast toast = Toast.makeText(getApplicationContext(), errorsLabel, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
                break;

            case R.id.textViewBestSC:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateScoreLabels(); //WRITE LABELS ON THE COUNTER IN MAIN SCREEN
                    Toast toast = Toast.makeText(getApplicationContext(), bestResultLabel, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
                break;

            case R.id.butHelpSC: //кнопка помощи
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    helpButton.setBackgroundResource(R.drawable.helpdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    helpButton.setBackgroundResource(R.drawable.helpup);
                    // helpFrom 12 is stored under helpFromMA when onPause runs as the help screen
                    // opens.
                    helpFrom=12;
                    lastResult=4; // no round restart in onStart after returning from help
                    startActivity(new Intent(StolbikCalculate.this, HelpSovet.class));
                    playClickSound();
                }
                break;

            case R.id.butBackSC: //кнопка назад
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backButton.setBackgroundResource(R.drawable.backdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setBackgroundResource(R.drawable.backup);
                    playClickSound();
                    onBackPressed(); //возврат в главное меню программы
                }
                break;

            case R.id.butDoingSC: //buttonOperation
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    operationButton.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Cycles 1, 2, 3, 1 (add, subtract, multiply) and then draws a new round for
                    // the new operation, discarding any typed answer.
                    operation++;
                    if (operation==4){
                        operation=1;

                    }
                    switch (operation) {
                        case 1:
                            operationButton.setBackgroundResource(R.drawable.ovalplusup);
                            break;
                        case 2:
                            operationButton.setBackgroundResource(R.drawable.ovalminusup);
                            break;
                        case 3:
                            operationButton.setBackgroundResource(R.drawable.ovalumnup);
                            break;
                    }
                    playClickSound();
                    startRound();
                }
                break;

            case R.id.butNewSC:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    newRoundButton.setBackgroundResource(R.drawable.restartdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    newRoundButton.setBackgroundResource(R.drawable.restartup);
                    playClickSound();
                    // Draws a new problem at the same level and operation. The counters do not
                    // change.
                    startRound();
                }
                break;

            case R.id.butNumSC42:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell42.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell42.setBackgroundResource(R.drawable.ovalredup);
                    // Every cell is repainted plain first to drop the old cursor mark. The cursor
                    // then moves here and this cell is painted green from its text. The cases for
                    // the other answer cells repeat this with their own row and column.
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=4;
                    cursorCol=2;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC43:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell43.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell43.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=4;
                    cursorCol=3;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC44:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell44.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell44.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=4;
                    cursorCol=4;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC45:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell45.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell45.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=4;
                    cursorCol=5;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC46:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell46.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell46.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=4;
                    cursorCol=6;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC52:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell52.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell52.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=5;
                    cursorCol=2;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC53:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell53.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell53.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=5;
                    cursorCol=3;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC54:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell54.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell54.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=5;
                    cursorCol=4;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC55:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell55.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell55.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=5;
                    cursorCol=5;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC61:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell61.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell61.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=6;
                    cursorCol=1;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC62:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell62.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell62.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=6;
                    cursorCol=2;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC63:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell63.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell63.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=6;
                    cursorCol=3;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC64:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell64.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell64.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=6;
                    cursorCol=4;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC71:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell71.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell71.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=7;
                    cursorCol=1;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC72:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell72.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell72.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=7;
                    cursorCol=2;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC73:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell73.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell73.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=7;
                    cursorCol=3;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC74:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell74.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell74.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=7;
                    cursorCol=4;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC75:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell75.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell75.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=7;
                    cursorCol=5;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;
            case R.id.butNumSC76:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cell76.setBackgroundResource(R.drawable.ovalredpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cell76.setBackgroundResource(R.drawable.ovalredup);
                    paintDigitCellsDefault();
                    playClickSound();
                    cursorRow=7;
                    cursorCol=6;
                    cellRow=cursorRow;
                    cellCol=cursorCol;
                    cellText = gridButtons[cellRow][cellCol].getText().toString();
                    paintDigitGreen();
                }
                break;

            case R.id.butDelNumSC:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    deleteButton.setBackgroundResource(R.drawable.ovalcanceldown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    deleteButton.setBackgroundResource(R.drawable.ovalcancelup);
                    playClickSound();
                    // Clears every typed digit, not just the last one, and keeps the problem.
                    resetGrid();
                }
                break;
            case R.id.butInsNumSC:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    insertButton.setBackgroundResource(R.drawable.ovalokdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    insertButton.setBackgroundResource(R.drawable.ovalokup);
                    playClickSound();
                    // Scores the row as it stands. No check is made that any cell was typed, so an
                    // untouched row counts as 0.
                    checkAnswer();
                }
                break;

            case R.id.butNumSC1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton1.setBackgroundResource(R.drawable.num1down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton1.setBackgroundResource(R.drawable.num1up);
                    playClickSound();
                    // Each digit key passes its digit as a one-character string through
                    // pressedDigit. typeDigit writes it as the cell text that checkAnswer later
                    // joins.
                    pressedDigit="1";
                    typeDigit();
                }
                break;
            case R.id.butNumSC2:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton2.setBackgroundResource(R.drawable.num2down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton2.setBackgroundResource(R.drawable.num2up);
                    playClickSound();
                    pressedDigit="2";
                    typeDigit();
                }
                break;
            case R.id.butNumSC3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton3.setBackgroundResource(R.drawable.num3down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton3.setBackgroundResource(R.drawable.num3up);
                    playClickSound();
                    pressedDigit="3";
                    typeDigit();
                }
                break;
            case R.id.butNumSC4:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton4.setBackgroundResource(R.drawable.num4down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton4.setBackgroundResource(R.drawable.num4up);
                    playClickSound();
                    pressedDigit="4";
                    typeDigit();
                }
                break;
            case R.id.butNumSC5:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton5.setBackgroundResource(R.drawable.num5down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton5.setBackgroundResource(R.drawable.num5up);
                    playClickSound();
                    pressedDigit="5";
                    typeDigit();
                }
                break;
            case R.id.butNumSC6:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton6.setBackgroundResource(R.drawable.num6down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton6.setBackgroundResource(R.drawable.num6up);
                    playClickSound();
                    pressedDigit="6";
                    typeDigit();
                }
                break;
            case R.id.butNumSC7:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton7.setBackgroundResource(R.drawable.num7down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton7.setBackgroundResource(R.drawable.num7up);
                    playClickSound();
                    pressedDigit="7";
                    typeDigit();
                }
                break;
            case R.id.butNumSC8:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton8.setBackgroundResource(R.drawable.num8down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton8.setBackgroundResource(R.drawable.num8up);
                    playClickSound();
                    pressedDigit="8";
                    typeDigit();
                }
                break;
            case R.id.butNumSC9:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton9.setBackgroundResource(R.drawable.num9down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton9.setBackgroundResource(R.drawable.num9up);
                    playClickSound();
                    pressedDigit="9";
                    typeDigit();
                }
                break;
            case R.id.butNumSC0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton0.setBackgroundResource(R.drawable.num0down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton0.setBackgroundResource(R.drawable.num0up);
                    playClickSound();
                    pressedDigit="0";
                    typeDigit();
                }
                break;

        }
        // false leaves every event unconsumed, including those from the keypad and answer cells.
        return false;
    }
}
