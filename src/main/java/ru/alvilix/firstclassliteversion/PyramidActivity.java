/*
 * Runs a number-pyramid puzzle: beneath a fixed "=10" cell, rows of signed digits hide one random
 * downward path whose values add up to 10. The player selects cells from the bottom row upward,
 * and tapping the middle cell of row 2 checks the running sum. vChildFirstStart and
 * vChildOtherStarts build the task, the two tile handlers toggle selections and clickability, and
 * checkAnswerAction scores the answer and opens the Answer screen. They share the row/col cursor,
 * the grids numButtons, sumVaules and ifractive, and backgroundRow, backgroundColumn and
 * currentText as implicit arguments of the background setters.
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
 * Registers itself as the click, long-click and touch listener for its controls and cells, so the
 * three handlers at the end dispatch on the view id and share all the state below.
 */
public class PyramidActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener{

    /**
     * rightWrong is 0 after a wrong answer, 1 after a right one, 2 on entry and 4 before help
     * or once onStart has built the new task.
     * hitBestTempAll counts the points of the current run without errors. newBestScore stays 1
     * until the new record has been animated.
     */
    int hitRightAll, hitWrongAll, rightWrong, hitBestAll, hitBestTempAll, newBestScore;
    /**
     * localised selects the language branch in every text switch and is loaded with the default
     * "ENG"; a code outside the nine handled ones leaves the texts as they were. onCreate compares
     * playerName with playerNameLast to decide whether the counters belong to another player.
     */
    String localised, playerName, playerNameLast;

    /**
     * animationIn flashes a counter label that changed; animationBest is played on the best label
     * after a wrong answer.
     */
    Animation animationIn, animationBest;

    /**
     * Counter labels: touching one shows its localized caption as a toast, and a long press offers
     * to reset all counters.
     */
    TextView rightText, wrongText, bestText;
    /**
     * backgroundLayout shows the hint drawable while the hint is on, and is otherwise set to black
     * with alpha 1 of 255, which is almost fully transparent.
     */
    LinearLayout layout6, layout7, backgroundLayout;
    /**
     * tempSummButton displays the running sum and is made visible only while the hint is on.
     */
    Button levelSetButton, againButton, backButton, levelSeeButton,
            tempSummButton, helpOnButton, helpButton;
    /**
     * One field per pyramid cell, named by its row and column digits; these fields exist to attach
     * the click listener, while the game logic reaches the same views through numButtons.
     */
    Button button11, button21, button22, button23, button31, button32, button33, button34, button35;
    Button button41, button42, button43, button44, button45, button46, button47;
    Button button51, button52, button53, button54, button55, button56, button57, button58, button59;
    Button button61, button62, button63, button64, button65, button66, button67, button68, button69;

    /**
     * Shared by the load and save helpers, each of which reopens the "AllDataBank" file before
     * using it.
     */
    SharedPreferences sharedPreferences;
    /**
     * animationMode 1 enables the counter animations in onStart, and soundMode 0 silences
     * playClickSound. soundId is the sample passed to SoundPool.play, and streamId keeps the last
     * stream it returned.
     */
    int animationMode, soundMode, soundId=1, streamId;
    SoundPool soundPool;
    /**
     * One generator serves every random digit, sign and walk direction.
     */
    Random random = new Random();
    /**
     * row and col form the cursor shared by the walk helpers during generation and by the tap
     * handlers, which set them before each call. randomNum holds the walk direction: 1 left, 2
     * down, 3 right.
     */
    int row, col, randomNum;
    /**
     * Hidden value of each generated path cell, indexed [row][column] with row 1 as the "=10" top.
     * A path cell shows its predecessor's value minus its own, so the shown values telescope: the
     * top shows 10 minus its value, the bottom end shows the last value, and the whole path adds
     * up to exactly 10.
     */
    int[][] sumVaules = new int[7][11];
    /**
     * Selection flag per cell, 1 when chosen by the player and 0 otherwise. It decides whether a
     * tap adds or removes the value and which neighbouring cells reopen.
     */
    int[][] ifractive = new int[7][11];
    /**
     * Cell views by [row][column], where row 1 holds the "=10" cell. Rows 2 to 5 grow by two
     * visible cells each (3, 5, 7, 9), and row 6 also has 9.
     */
    Button[][] numButtons = new Button[7][11];
    /**
     * Set to 8 before the help screen opens, and stored under "helpFromMA" by
     * allDataInSharedPreferencesSave.
     */
    int helpFromMA;

    /**
     * currentText is the implicit text argument of both background setters; signedText is the last
     * output of rndMinusPlus.
     */
    String currentText, signedText;
    /**
     * Running total of the selected cells; checkAnswerAction compares it with 10.
     */
    int currentSum; // for current SumTotal in Temp Sum button
    String summText = "0"; // for current SumTotal in Temp Sum button
    /**
     * Localized captions for the three counter toasts, refreshed by rightWrongInformationGetAndSet
     * just before each toast.
     */
    String rightInfromia, wrongInformia, bestInformia;

    /**
     * pathEndColumn is the bottom-row column where the generated path ends. FisrtBut, LastBut and
     * plus bound the bottom-row range and the row-above range that myLevel1SubTileActions locks
     * and unlocks.
     */
    int pathEndColumn, FisrtBut, LastBut, plus;
    /**
     * Implicit row and column for setNumberBackground and setCategoryBackground. Every caller sets
     * both, together with currentText, right before the call.
     */
    int backgroundRow, backgroundColumn;
    int category = 1; // category means Level in textView
    /**
     * 1 while the hint is shown and 0 otherwise; the hint button toggles it, and cell taps,
     * restart and the level button clear it.
     */
    int helpFromMaFlag;
    /**
     * Left and right steps exclude each other within a row, so the walk never returns over a cell
     * it already used; vChildButtonCrossAlgoritm clears both flags.
     */
    int movedLeft, movedRight; // a sideways step was made in the current row
    /**
     * Unsigned digit from 1 to 9 drawn by rndMinusPlus before the sign is attached.
     */
    int randomDigit;

    /**
     * Writes the three counters into their labels, then picks the toast captions and the level
     * label by localised and category.
     */
    private void rightWrongInformationGetAndSet(){ // counters and localized info texts
        tempSummButton.setTextSize(22);
        rightText.setText(String.format("%s", hitRightAll));
        wrongText.setText(String.format("%s", hitWrongAll));
        bestText.setText(String.format("%s", hitBestAll));
        switch (localised){
            case "RUS":
                rightInfromia="ПРАВИЛЬНЫЕ ОТВЕТЫ"; wrongInformia="ОШИБКИ";
                bestInformia="ЛУЧШИЙ РЕЗУЛЬТАТ БЕЗ ОШИБОК";
                // Only categories 1 to 3 have a label; any other value keeps the previous text.
                switch (category) {
                    case 1:levelSeeButton.setText("ЛЕГКИЙ");break;
                    case 2:levelSeeButton.setText("СРЕДНИЙ");break;
                    case 3:levelSeeButton.setText("СЛОЖНЫЙ");break;
                } break;
            case "UKR":
                rightInfromia="ПРАВИЛЬНІ ВІДПОВІДІ"; wrongInformia="ПОМИЛКИ";
                bestInformia="КРАЩИЙ РЕЗУЛЬТАТ БЕЗ ПОМИЛОК";
                switch (category) {
                    case 1:levelSeeButton.setText("ЛЕГКИЙ");break;
                    case 2:levelSeeButton.setText("СРЕДНІЙ");break;
                    case 3:levelSeeButton.setText("ВАЖКИЙ");break;
                } break;
            case "ENG":
                rightInfromia="RIGHT ANSWERS"; wrongInformia="ERRORS";
                bestInformia="BEST RESULT WITHOUT ERRORS";
                switch (category) {
                    case 1:levelSeeButton.setText("Easy");break;
                    case 2:levelSeeButton.setText("Middle");break;
                    case 3:levelSeeButton.setText("HARD");break;
                } break;
            case "ARB": // العربية
                rightInfromia = "الإجابات الصحيحة" ;// "RIGHT ANSWERS";
                wrongInformia ="بق" ; // "ERRORS";
                bestInformia = "أفضل نتيجة دون أخطاء" ; //"BEST RESULT WITHOUT ERRORS";
                switch (category) {
                    case 1:levelSeeButton.setText("عادى");break;
                    case 2:levelSeeButton.setText("متوسط");break;
                    case 3:levelSeeButton.setText("صعب");break;
                } break;
            case "CHI": //"中文"
                rightInfromia = "正确的答案"; //"Right Answers";
                wrongInformia ="错误" ; // "Errors"
                bestInformia = "最好的结果没有错误"; // "Best result without errors"
                switch (category) {
                    case 1:levelSeeButton.setText("简单");break;
                    case 2:levelSeeButton.setText("标准");break;
                    case 3:levelSeeButton.setText("复杂");break;
                } break;
            case "SPN": // "Español"
                rightInfromia= "RESPUESTAS CORRECTAS"; // "RIGHT ANSWERS";
                wrongInformia= "ERRORES"; // "ERRORS";
                bestInformia= "MEJOR RESULTADO SIN ERRORES"; // "BEST RESULT WITHOUT ERRORS";
                switch (category) {
                    case 1:levelSeeButton.setText("BÁSICO");break;
                    case 2:levelSeeButton.setText("MEDIO");break;
                    case 3:levelSeeButton.setText("AVANZADO");break;
                } break;
            case "GER": //Deutsch;
                rightInfromia="KORREKTE ANTWORTEN"; // "RIGHT ANSWERS";
                wrongInformia="FEHLER"; // "ERRORS";
                bestInformia="BESTES ERGEBNIS OHNE FEHLER"; // "BEST RESULT WITHOUT ERRORS";
                switch (category) {
                    case 1:levelSeeButton.setText("LEICHT");break;
                    case 2:levelSeeButton.setText("MITTEL");break;
                    case 3:levelSeeButton.setText("SCHWER");break;
                } break;
            case "FRN": // Français
                rightInfromia= "RÉPONSES CORRECTES"; // "RIGHT ANSWERS";
                wrongInformia= "ERREURS"; // "ERRORS";
                bestInformia= "MEILLEUR RÉSULTAT SANS ERREURS"; // "BEST RESULT WITHOUT ERRORS";
                switch (category) {
                    case 1:levelSeeButton.setText("FACILE");break;
                    case 2:levelSeeButton.setText("MOYEN");break;
                    case 3:levelSeeButton.setText("DIFFICILE");break;
                } break;
            case "FIN":
                rightInfromia="OIKAISET VASTAUKSET"; // RIGHT ANSWERS
                wrongInformia="BUGIT"; // ERRORS
                bestInformia="Paras tulos ilman virheitä"; // BEST RESULT WITHOUT ERRORS
                switch (category) {
                    case 1:levelSeeButton.setText("HELPPOA");break;
                    case 2:levelSeeButton.setText("Keskimääräinen");break;
                    case 3:levelSeeButton.setText("Monimutkainen");break;
                } break;
        }
    }

    /**
     * Shows a centered toast, in the current language, saying this action is only in the full
     * version, with a picture inserted into the toast's own layout.
     */
    private void toastCreatedCode(){ // Toast action
        String floatActionValue = "";
        switch (localised) {
            case "RUS": floatActionValue = "Это Действие ожидает Вас\nв полной версии программы."; break;
            case "UKR": floatActionValue = "Це Дія очікує на Вас\nу повній версії програми."; break;
            case "ENG": floatActionValue = "This Action awaits you in\nthe full version of the program."; break;
            case "ARB": floatActionValue = "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج." ;break; // "This Action awaits you in the full version of the program."
            case "CHI": floatActionValue = "此操作等待您完整版本的程序。" ;break; // This Action awaits you in the full version of the program.
            case "SPN": floatActionValue = "Esta acción te espera en la\nversión completa del programa." ;break;
            case "GER": floatActionValue= "Diese Aktion erwartet Sie in\nder Vollversion des Programms." ;break;
            case "FRN": floatActionValue= "Cette action vous attend dans\nla version complète du programme." ;break;
            case "FIN": floatActionValue= "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa."; //This Action awaits you in the full version of the program.
        }
        Toast toast = Toast.makeText(getApplicationContext(), floatActionValue, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The default toast view is cast to LinearLayout so the picture can be added at index 0,
        // before the message text.
        LinearLayout toastContainer = (LinearLayout) toast.getView();
        toastContainer.setBackgroundResource(R.drawable.pro2);
        toastContainer.setGravity(Gravity.CENTER);
        toastContainer.setMinimumWidth(700);
        ImageView catImageView = new ImageView(getApplicationContext());
        catImageView.setImageResource(R.drawable.prover09);
        toastContainer.addView(catImageView, 0);
        toast.show();
    }

    /**
     * Reads every persisted value from "AllDataBank". The defaults cover a first run: English,
     * sound on, animations off, zero counters and "NAME" for both player names.
     */
    private void loadAllDataFromSharedPreferences(){
        sharedPreferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        localised = sharedPreferences.getString("localised", "ENG");
        soundMode = sharedPreferences.getInt("soundMode", 1);
        animationMode = sharedPreferences.getInt("animationMode", 0);
        rightWrong = sharedPreferences.getInt("rightWrong", 0);
        hitBestAll = sharedPreferences.getInt("hitBestALL", 0);
        hitRightAll = sharedPreferences.getInt("hitRightALL", 0);
        hitWrongAll = sharedPreferences.getInt("hitWrongALL", 0);
        hitBestTempAll = sharedPreferences.getInt("hitBestTempALL", 0);
        newBestScore = sharedPreferences.getInt("newBestScoreALL",0);
        // playerName is only read here; the save helper writes playerNameLast but not playerName.
        playerName = sharedPreferences.getString("playernamenow", "NAME");
        playerNameLast = sharedPreferences.getString("playernamenowLAST", "NAME");
    }

    /**
     * Writes the counters, rightWrong, newBestScore, playerNameLast and helpFromMA back to the
     * same file. apply() stores the values asynchronously, so callers do not wait for the disk.
     */
    private void allDataInSharedPreferencesSave(){
        sharedPreferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putInt("rightWrong", rightWrong);
        ed.putInt("hitRightALL", hitRightAll);
        ed.putInt("hitWrongALL", hitWrongAll);
        ed.putInt("hitBestALL", hitBestAll);
        ed.putInt("hitBestTempALL", hitBestTempAll);
        ed.putInt("newBestScoreALL", newBestScore);
        ed.putString("playernamenowLAST", playerNameLast);
        ed.putInt("helpFromMA", helpFromMA);
        ed.apply();
    }

    /**
     * Starts a new task. Every cell of rows 2 to 6 gets a random signed digit and a zero hidden
     * value, the selection flags of rows 1 to 5 and the running sum are cleared, and then
     * vChildOtherStarts overwrites the cells on the path. Cells off the path keep these random
     * values.
     */
    private void vChildFirstStart(){ // fills the pyramid rows with random signed numbers and builds a new task
        for (int i=1; i<4; i++){
            sumVaules[2][i]=0;
            rndMinusPlus();
            numButtons[2][i].setText(signedText);
            backgroundRow = 2;
            backgroundColumn=i;
            // Row 2 backgrounds are drawn for "5" at this point; vChildAllOffSubtileActions later
            // redraws every cell from its actual text.
            currentText="5";
            setNumberBackground();
        }
        for (int i=1; i<6; i++){
            sumVaules[3][i]=0;
            rndMinusPlus();
            numButtons[3][i].setText(signedText);
            backgroundRow = 3;
            backgroundColumn=i;
            currentText=signedText;
            setNumberBackground();
        }
        for (int i=1; i<8; i++){
            sumVaules[4][i]=0;
            rndMinusPlus();
            numButtons[4][i].setText(signedText);
            backgroundRow = 4;
            backgroundColumn=i;
            currentText=signedText;
            setNumberBackground();
        }
        for (int i=1; i<10; i++){
            sumVaules[5][i]=0;
            rndMinusPlus();
            numButtons[5][i].setText(signedText);
            backgroundRow = 5;
            backgroundColumn=i;
            currentText=signedText;
            setNumberBackground();
        }
        for (int i=1; i<10; i++){
            sumVaules[6][i]=0;
            rndMinusPlus();
            numButtons[6][i].setText(signedText);
            backgroundRow = 6;
            backgroundColumn=i;
            currentText=signedText;
            setNumberBackground();
        }
        for (int i=1; i<6; i++){
            for (int j=1; j<10; j++) {
                ifractive[i][j] = 0;
            }
        }
        currentSum=0; // for current SumTotal in Temp Sum button
        summText=String.valueOf(currentSum); // for current SumTotal in Temp Sum button
        tempSummButton.setText(summText); // for current SumTotal in Temp Sum button
        vChildOtherStarts();
    }


    /**
     * Builds the hidden path. The top cell [2][2] gets a random value v and shows +(10-v), rows 4
     * to 6 are hidden, all cells are locked, and a random walk descends a category-dependent
     * number of rows. Example in category 1: v=3 shows +7; a right step to [2][3] with 8 shows -5;
     * a step down to [3][4] with 2 shows +6; the bottom cell [4][5] shows 2, and 7-5+6+2=10.
     */
    private void vChildOtherStarts(){
        // The value lies in 1 to 9, so the top shows +1 to +9 and never 0.
        sumVaules[2][2]=random.nextInt(9)+1;
        numButtons[2][2].setText(String.valueOf(10-sumVaules[2][2]));
        numButtons[2][2].setText(String.format("+%s", numButtons[2][2].getText().toString()));
        backgroundRow = 2;
        backgroundColumn=2;
        currentText=numButtons[2][2].getText().toString();
        setNumberBackground();
        row=2;
        col=2;
        // All lower rows start hidden, and each category then shows only the rows it uses.
        for (int i=1; i<8; i++){
            numButtons[4][i].setVisibility(Button.INVISIBLE);
        }
        for (int i=1; i<10; i++){
            numButtons[5][i].setVisibility(Button.INVISIBLE);
        }
        for (int i=1; i<10; i++){
            numButtons[6][i].setVisibility(Button.INVISIBLE);
        }
        // Locks every cell and clears all selections before the category unlocks its own bottom
        // row.
        vChildAllOffSubtileActions();
        // random walk from the top cell: sideways steps stay in the row, otherwise step down-right
        switch (category){
            case 1:
                // Category 1 uses rows 2 to 4, with bottom cells 2 to 6 visible and clickable.
                for (int i = 2; i < 7; i++) {
                    numButtons[4][i].setVisibility(Button.VISIBLE);
                }
                for (int i = 2; i < 7; i++) {
                    numButtons[4][i].setClickable(true);
                }
                // The inner loop repeats while a sideways direction (1 or 3) is drawn, even when
                // the step is refused at an edge or by the exclusivity flags, so it ends only when
                // 2 is drawn.
                do{
                    do{
                        // nextInt(3)+1 yields 1, 2 or 3 with equal chance.
                        randomNum=random.nextInt(3-1+1)+1;
                        if (randomNum==1) {vChildButtonLeftAlgoritm();}
                        if (randomNum==3) {vChildButtonRightAlgoritm();}
                    } while((randomNum==1)|(randomNum==3));
                    // Setting row to 5 ends the outer loop without a down step. The bottom row is
                    // offset one column to the right, so the end cell is col+1, which gives 2 to 6
                    // for row 3's columns 1 to 5.
                    if(row==3){row=5;pathEndColumn=col+1;}
                    else{vChildButtonCrossAlgoritm();}
                }while(row<5);
                // Every visible bottom cell gets an unsigned digit from 1 to 9, the path end
                // included, before the path end is overwritten.
                for (int i = 2; i < 7; i++) {
                    int digit = random.nextInt(9 - 1 + 1) + 1;
                    String digitText = String.valueOf(digit);
                    sumVaules[4][i] = digit;
                    numButtons[4][i].setText(digitText);
                    backgroundRow = 4;
                    backgroundColumn=i;
                    currentText=digitText;
                    setNumberBackground();
                }
                // The bottom path cell repeats the last hidden value, which closes the telescoping
                // sum at exactly 10.
                sumVaules[4][pathEndColumn] = sumVaules[3][pathEndColumn - 1];
                numButtons[4][pathEndColumn].setText(String.valueOf(sumVaules[3][pathEndColumn - 1]));
                backgroundRow = 4;
                backgroundColumn=pathEndColumn;
                currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
                setNumberBackground();
                break;
            // Category 2 uses rows 2 to 5: row 4 is shown whole, and bottom cells 2 to 8 are
            // visible and clickable. The walk ends on row 4, again with the end column at col+1,
            // which lies between 2 and 8.
            case 2:
                for (int i=1; i<8; i++){
                    numButtons[4][i].setVisibility(Button.VISIBLE);
                }
                for (int i=2; i<9; i++){
                    numButtons[5][i].setVisibility(Button.VISIBLE);
                }
                for (int i=2; i<9; i++){
                    numButtons[5][i].setClickable(true);
                }
                do {
                    do{
                        randomNum = random.nextInt( 3- 1 + 1) + 1;
                        if (randomNum == 1) vChildButtonLeftAlgoritm();
                        if (randomNum == 3) vChildButtonRightAlgoritm();
                    } while ((randomNum == 1) | (randomNum == 3));
                    if(row==4){row=6;pathEndColumn=col+1;}
                    else{vChildButtonCrossAlgoritm();
                    }
                }while(row<6);

                // The fill starts at column 1, which stays hidden, so only columns 2 to 8 can be
                // tapped.
                for (int i=1; i<9; i++){
                    int digit=random.nextInt(9-1+1)+1;
                    String digitText=String.valueOf(digit);
                    sumVaules[5][i]=digit;
                    numButtons[5][i].setText(digitText);
                    backgroundRow = 5;
                    backgroundColumn=i;
                    currentText=digitText;
                    setNumberBackground();
                }
                sumVaules[5][pathEndColumn]=sumVaules[4][pathEndColumn-1];
                numButtons[5][pathEndColumn].setText(String.valueOf(sumVaules[4][pathEndColumn-1]));
                backgroundRow = 5;
                backgroundColumn=pathEndColumn;
                currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
                setNumberBackground();
                break;
            // Category 3 uses every row. Row 6 has nine cells like row 5, so the walk ends on row
            // 5 and the end cell sits directly below it, in column col.
            case 3:
                for (int i=1; i<8; i++){
                    numButtons[4][i].setVisibility(Button.VISIBLE);
                }
                for (int i=1; i<10; i++){
                    numButtons[5][i].setVisibility(Button.VISIBLE);
                }
                for (int i=1; i<10; i++){
                    numButtons[6][i].setVisibility(Button.VISIBLE);
                }
                for (int i=1; i<10; i++){
                    numButtons[6][i].setClickable(true);
                }
                do{
                    do{
                        randomNum=random.nextInt(3-1+1)+1;
                        if (randomNum==1) vChildButtonLeftAlgoritm();
                        if (randomNum==3) vChildButtonRightAlgoritm();
                    } while ((randomNum==1)|(randomNum==3));
                    if(row==5){row=7;pathEndColumn=col;}
                    else{vChildButtonCrossAlgoritm();}
                }while(row<7);
                for (int i=1; i<10; i++){
                    int digit=random.nextInt(9-1+1)+1;
                    String digitText=String.valueOf(digit);
                    sumVaules[6][i]=digit;
                    numButtons[6][i].setText(digitText);
                    backgroundRow = 6;
                    backgroundColumn=i;
                    currentText=digitText;
                    setNumberBackground();
                }
                sumVaules[6][pathEndColumn]=sumVaules[5][pathEndColumn];
                numButtons[6][pathEndColumn].setText(String.valueOf(sumVaules[5][pathEndColumn]));
                backgroundRow = 6;
                backgroundColumn=pathEndColumn;
                currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
                setNumberBackground();
                break;
        }
    }

    /**
     * Resets the board between tasks or on restart. Each cell of rows 2 to 6 becomes unclickable,
     * gets its background redrawn from its current text, and has its selection flag set to 0;
     * visibility and text stay as they are.
     */
    private void vChildAllOffSubtileActions(){
        for (int i=1; i<4; i++){
            numButtons[2][i].setClickable(false);
            backgroundRow = 2;
            backgroundColumn=i;
            currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
            setNumberBackground();
            ifractive[2][i]=0;
        }
        for (int i=1; i<6; i++){
            numButtons[3][i].setClickable(false);
            backgroundRow = 3;
            backgroundColumn=i;
            currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
            setNumberBackground();
            ifractive[3][i]=0;
        }
        for (int i=1; i<8; i++){
            numButtons[4][i].setClickable(false);
            backgroundRow = 4;
            backgroundColumn=i;
            currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
            setNumberBackground();
            ifractive[4][i]=0;
        }
        for (int i=1; i<10; i++){
            numButtons[5][i].setClickable(false);
            backgroundRow = 5;
            backgroundColumn=i;
            currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
            setNumberBackground();
            ifractive[5][i]=0;
        }
        for (int i=1; i<10; i++){
            numButtons[6][i].setClickable(false);
            backgroundRow = 6;
            backgroundColumn=i;
            currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
            setNumberBackground();
            ifractive[6][i]=0;
        }}
    /**
     * Locks each cell of rows 2 to 6 without touching backgrounds or selection flags; the tap
     * handlers call it before reopening just the allowed cells.
     */
    private void vChildAllOffActions(){
        for (int i=1; i<4; i++){
            numButtons[2][i].setClickable(false);
        }
        for (int i=1; i<6; i++){
            numButtons[3][i].setClickable(false);
        }
        for (int i=1; i<8; i++){
            numButtons[4][i].setClickable(false);
        }
        for (int i=1; i<10; i++){
            numButtons[5][i].setClickable(false);
        }
        for (int i=1; i<10; i++){
            numButtons[6][i].setClickable(false);
        }
    }

    /**
     * Draws a digit from 1 to 9 and a sign with equal chance into signedText, for example "+4" or
     * "-7". The result always has the two characters that computeTotalSummIncomingCube reads.
     */
    private void rndMinusPlus(){
        randomDigit=random.nextInt(9-1+1)+1;
        if ((random.nextInt(2-1+1)+1)==1) {
            signedText = "+" + randomDigit;
        }
        else{signedText = "-" + randomDigit;}
    }
    /**
     * Walk step to the left, refused at column 1 or after a right step in this row. The new hidden
     * value is redrawn until it differs from the current one, so the shown difference is nonzero,
     * from -8 to +8: current 3 and new 7 show -4, while current 7 and new 3 show +4.
     */
    private void vChildButtonLeftAlgoritm(){
        if((col!=1)&&(movedRight!=1)){
            do{
                sumVaules[row][col-1]=random.nextInt(9-1+1)+1;}
            while(sumVaules[row][col-1]-sumVaules[row][col]==0);
            // The text starts as the plain difference, and a "+" is prefixed below only when it is
            // positive; the background is redrawn after each form.
            numButtons[row][col-1].setText(String.format("%s",sumVaules[row][col]-sumVaules[row][col-1]));
            backgroundRow = row;
            backgroundColumn=col-1;
            currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
            setNumberBackground();
            // Positive values get an explicit "+", so every path cell has the sign-plus-digit form
            // that the sum code parses.
            if ((Integer.valueOf(numButtons[row][col-1].getText().toString()))>0){
                numButtons[row][col-1].setText(String.format("+%s", numButtons[row][col-1].getText().toString()));
            }
            backgroundRow = row;
            backgroundColumn=col-1;
            currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
            setNumberBackground();
            col=col-1;
            movedLeft=1;
        }
    }

    /**
     * Walk step to the right, mirroring the left step. It is refused at each row's last visible
     * column (3, 5, 7 and 9 for rows 2 to 5) or after a left step in this row.
     */
    private void vChildButtonRightAlgoritm(){
        // The non-short-circuit | and & on booleans evaluate both sides but give the same truth
        // value as || and &&.
        if(((row==2)&(col==3))|((row==3)&(col==5))|((row==4)&(col==7))|((row==5)&(col==9))) {}
        else{
            if(movedLeft!=1){
                do{
                    sumVaules[row][col+1]=random.nextInt(9-1+1)+1;
                }while(sumVaules[row][col+1]-sumVaules[row][col]==0);
                numButtons[row][col+1].setText(String.format("%s",sumVaules[row][col]-sumVaules[row][col+1]));
                backgroundRow = row;
                backgroundColumn=col+1;
                currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
                setNumberBackground();
                if (Integer.valueOf(numButtons[row][col+1].getText().toString())>0){
                    numButtons[row][col+1].setText(String.format("+%s", numButtons[row][col+1].getText().toString()));
                }
                backgroundRow = row;
                backgroundColumn=col+1;
                currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
                setNumberBackground();
                col=col+1;
                movedRight=1;
            }
        }
    }
    /**
     * Walk step down to [row+1][col+1], the cell below and to the right in the staggered layout.
     * It gives the new cell a nonzero difference in the same way as the sideways steps.
     */
    private void vChildButtonCrossAlgoritm(){
        // Without this reset, a sideways step in the previous row would block one direction in the
        // new row.
        movedLeft=0;
        movedRight=0;
        do{
            sumVaules[row+1][col+1]=random.nextInt(9-1+1)+1;
        }while(sumVaules[row+1][col+1]-sumVaules[row][col]==0);
        numButtons[row+1][col+1].setText(String.format("%s",sumVaules[row][col]-sumVaules[row+1][col+1]));
        backgroundRow = row+1;
        backgroundColumn=col+1;
        currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
        setNumberBackground();
        if (Integer.valueOf(numButtons[row+1][col+1].getText().toString())>0){
            numButtons[row+1][col+1].setText(String.format("+%s", numButtons[row+1][col+1].getText().toString()));
        }
        backgroundRow = row+1;
        backgroundColumn=col+1;
        currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
        setNumberBackground();
        row=row+1;
        col=col+1;
    }

    /**
     * Handles a tap on a bottom-row cell, where the player's path starts. Selecting shows the
     * cell's value as the running sum, locks the other bottom cells and the row above, then
     * unlocks only the cell above the path end. Tapping the same cell again clears the sum and
     * reopens the whole bottom row.
     */
    private void myLevel1SubTileActions(){
        // select or deselect a cell of the lowest row
        playClickSound();
        switch (category) {
            // Bounds per category, with LastBut and LastBut-plus exclusive: category 1 scans
            // bottom columns 2 to 6 and row-above columns 1 to 5, category 2 columns 2 to 8 and 1
            // to 7, and category 3 columns 1 to 9 on both rows.
            case 1: FisrtBut = 2; LastBut = 7; plus = 1; break;
            case 2: FisrtBut = 2; LastBut = 9; plus = 1; break;
            case 3: FisrtBut = 1; LastBut = 10; plus = 0; break;
        }
        switch (ifractive[row][col]) {
            case 0:
                ifractive[row][col] = 1;
                // Bottom texts are unsigned digits such as "5", so Integer.valueOf gives 5, which
                // replaces any previous sum instead of adding to it.
                currentSum = Integer.valueOf(numButtons[row][col].getText().toString());
                summText = String.valueOf(currentSum);
                tempSummButton.setText(summText);
                for(int i=FisrtBut; i<LastBut; i++){
                    numButtons[row][i].setClickable(false);
                }
                // Kept clickable so the same cell can be tapped again to deselect it.
                numButtons[row][col].setClickable(true);
                for (int i=1; i<LastBut-plus; i++) {
                    numButtons[row - 1][i].setClickable(false);
                }
                backgroundRow = row;
                backgroundColumn=col;
                currentText=summText;
                setCategoryBackground();
                // The cell above is in column col in category 3, where rows 5 and 6 align, and in
                // column col-1 otherwise, matching pathEndColumn = col+1 in the generator.
                if(category==3){
                    numButtons[row-1][col].setClickable(true);
                }
                else{
                    numButtons[row-1][col-1].setClickable(true);
                }
                break;

            // Deselecting clears the sum completely, because a bottom cell is the first cell of
            // any selection.
            case 1:
                ifractive[row][col]=0;
                currentSum=0;
                summText=String.valueOf(currentSum);
                tempSummButton.setText(summText);
                for(int i=FisrtBut; i<LastBut; i++){
                    numButtons[row][i].setClickable(true);
                }
                for(int i=1; i<LastBut-plus; i++){
                    numButtons[row-1][i].setClickable(false);
                }
                backgroundRow = row;
                backgroundColumn=col;
                currentText=numButtons[backgroundRow][backgroundColumn].getText().toString();
                setNumberBackground();
                break;
        }
    }

    /**
     * Handles a tap on any cell above the bottom row, and on [2][2] through checkAnswerAction. It
     * hides the hint, toggles the cell's flag and updates the sum through
     * computeTotalSummIncomingCube. Selecting locks everything, then reopens the cell itself, its
     * up-left cell [row-1][col-1] (the next path step upward) and each unselected side neighbour.
     */
    private void myLevel23SubTileActions(){
        // select or deselect a cell of an upper row
        int lastSubtileRow = 4;
        // categoryDetector is 1 if the left neighbour is still selected, 2 if only the right one
        // is, and 3 if neither; the left neighbour wins when both are selected.
        int categoryDetector = 3;
        playClickSound();
        tempSummButton.setVisibility(Button.INVISIBLE);
        // Black with alpha 1 of 255 is nearly transparent, which removes the hint look.
        backgroundLayout.setBackgroundColor(Color.argb(1, 0,0,0));
        helpFromMaFlag=0;
        switch (ifractive[row][col]) {
            case 0:
                ifractive[row][col]=1;
                vChildAllOffActions();
                numButtons[row-1][col-1].setClickable(true);
                if(ifractive[row][col+1]==0){
                    numButtons[row][col+1].setClickable(true);
                }
                if(ifractive[row][col-1]==0){
                    numButtons[row][col-1].setClickable(true);
                }
                numButtons[row][col].setClickable(true);
                // Called after the flag is set to 1, so the cell's value is added.
                computeTotalSummIncomingCube();
                summText=String.valueOf(currentSum);
                tempSummButton.setText(summText);
                backgroundRow = row;
                backgroundColumn=col;
                currentText=numButtons[row][col].getText().toString();
                setCategoryBackground();
                break;
            case 1:
                ifractive[row][col]=0;
                vChildAllOffActions();
                // Called after the flag is cleared, so the cell's value is subtracted.
                computeTotalSummIncomingCube();
                summText=String.valueOf(currentSum);
                tempSummButton.setText(summText);
                backgroundRow = row;
                backgroundColumn=col;
                currentText=numButtons[row][col].getText().toString();
                setNumberBackground();
                switch (category) {
                    case 1: lastSubtileRow=3; break;
                    case 2: break;
                    case 3: lastSubtileRow=5; break;
                    default: lastSubtileRow=0; break;
                }
                if (ifractive[row][col-1]==1){
                    categoryDetector=1;
                }
                else if(ifractive[row][col+1]==1){
                    categoryDetector=2;
                }
                switch (categoryDetector) {
                    case 1: // left neighbour still selected
                        // The left neighbour becomes the path end again: its up-left cell
                        // [row-1][col-2], the neighbour itself and this cell reopen, plus the cell
                        // beyond the neighbour if it is unselected.
                        numButtons[row-1][col-2].setClickable(true);
                        numButtons[row][col].setClickable(true);
                        numButtons[row][col-1].setClickable(true);
                        if(ifractive[row][col-2]==0){
                            numButtons[row][col-2].setClickable(true);
                        }
                        break;

                    case 2: // right neighbour still selected
                        // Mirror case: [row-1][col] is the up-left cell of the right neighbour
                        // [row][col+1].
                        numButtons[row-1][col].setClickable(true);
                        numButtons[row][col].setClickable(true);
                        numButtons[row][col+1].setClickable(true);
                        if(ifractive[row][col+2]==0){
                            numButtons[row][col+2].setClickable(true);
                        }
                        break;
                    case 3: // no neighbour selected: unlock the cells below
                        // Directly above the bottom row, the previous cell is the bottom cell that
                        // led here: directly below in category 3 and one column to the right
                        // otherwise. Reopening it lets the player deselect that cell as well.
                        if(row==lastSubtileRow){
                            if(row==5) {
                                numButtons[row+1][col].setClickable(true);
                                numButtons[row][col].setClickable(true);
                            }
                            else{
                                numButtons[row+1][col+1].setClickable(true);
                                numButtons[row][col].setClickable(true);
                            }
                        }
                        else {
                            // Higher up, the cell below (one column right) and its free neighbours
                            // are reopened.
                            numButtons[row][col].setClickable(true);
                            numButtons[row+1][col+1].setClickable(true);
                            if(ifractive[row+1][col]==0){
                                numButtons[row+1][col].setClickable(true);
                            }
                            if(ifractive[row+1][col+2]==0){
                                numButtons[row+1][col+2].setClickable(true);
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Adjusts currentSum by the tapped cell's value, reading the first character as the sign and
     * the second as the digit, so the text must be a signed single digit such as "-3". A selected
     * cell adds its value and an unselected one subtracts it: selecting "-3" on a sum of 7 gives
     * 4, and deselecting it restores 7.
     */
    private void computeTotalSummIncomingCube(){
        String digit = Character.toString(numButtons[row][col].getText().toString().charAt(1));
        if (ifractive[row][col] == 1) {
            currentSum = (Character.toString(numButtons[row][col].getText().toString().charAt(0)).equals("+")
                    ? Integer.parseInt(digit) : 0 - Integer.parseInt(digit)) + currentSum;
        }
        if (ifractive[row][col] == 0) {
            int signedValue = Character.toString(numButtons[row][col].getText().toString().charAt(0)).equals("+")
                    ? Integer.parseInt(digit) : 0 - Integer.parseInt(digit);
            currentSum -= signedValue;
        }
    }

    /**
     * Plays the click sample when sound is on, at the music stream's current volume as a fraction
     * of its maximum on both channels (6 of 15 gives 0.4), with priority 1, no loop and normal
     * rate.
     */
    private void playClickSound() {
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamId = soundPool.play(soundId, streamVolumeCurrent / streamVolumeMax, streamVolumeCurrent / streamVolumeMax, 1, 0, 1f);
        }
    }
    /**
     * Gives the cell at backgroundRow/backgroundColumn the plain drawable for currentText. It
     * covers unsigned 0 to 9, +1 to +9 and -1 to -9; any other text, such as "=10" or a two-digit
     * sum, gets checksmall2.
     */
    void setNumberBackground(){
        switch (currentText) {
            case "0": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq0up); break;
            case "1": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq1up); break;
            case "2": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq2up); break;
            case "3": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq3up); break;
            case "4": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq4up); break;
            case "5": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq5up); break;
            case "6": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq6up); break;
            case "7": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq7up); break;
            case "8": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq8up); break;
            case "9": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensq9up); break;
            case "+1": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqp1up); break;
            case "+2": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqp2up); break;
            case "+3": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqp3up); break;
            case "+4": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqp4up); break;
            case "+5": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqp5up); break;
            case "+6": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqp6up); break;
            case "+7": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqp7up); break;
            case "+8": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqp8up); break;
            case "+9": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqp9up); break;
            case "-1": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqm1up); break;
            case "-2": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqm2up); break;
            case "-3": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqm3up); break;
            case "-4": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqm4up); break;
            case "-5": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqm5up); break;
            case "-6": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqm6up); break;
            case "-7": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqm7up); break;
            case "-8": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqm8up); break;
            case "-9": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numgreensqm9up); break;
            default: numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.checksmall2); break;
        }
    }

    /**
     * Highlighted counterpart used for selected cells. It has no "0" case, so a text of "0" falls
     * through to checksmall2.
     */
    void setCategoryBackground(){
        switch (currentText) {
            case "1": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcat1); break;
            case "2": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcat2); break;
            case "3": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcat3); break;
            case "4": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcat4); break;
            case "5": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcat5); break;
            case "6": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcat6); break;
            case "7": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcat7); break;
            case "8": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcat8); break;
            case "9": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcat9); break;
            case "+1": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatp1); break;
            case "+2": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatp2); break;
            case "+3": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatp3); break;
            case "+4": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatp4); break;
            case "+5": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatp5); break;
            case "+6": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatp6); break;
            case "+7": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatp7); break;
            case "+8": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatp8); break;
            case "+9": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatp9); break;
            case "-1": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatm1); break;
            case "-2": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatm2); break;
            case "-3": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatm3); break;
            case "-4": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatm4); break;
            case "-5": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatm5); break;
            case "-6": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatm6); break;
            case "-7": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatm7); break;
            case "-8": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatm8); break;
            case "-9": numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.numcatm9); break;
            default: numButtons[backgroundRow][backgroundColumn].setBackgroundResource(R.drawable.checksmall2); break;
        }
    }


    /**
     * Runs when [2][2] is tapped: it first selects the cell like any upper cell, which adds its
     * value, then scores. A sum of exactly 10 is right and earns 1, 2 or 3 points by category,
     * added to both the total and the error-free run; with run 4, best 5 and category 2, the run
     * becomes 6, the best becomes 6 and newBestScore becomes 1.
     */
    void checkAnswerAction(){
        myLevel23SubTileActions();
        if(currentSum==10) {
            rightWrong = 1;
            switch(category){
                case 1: hitRightAll+=1; hitBestTempAll+=1; break;
                case 2: hitRightAll+=2; hitBestTempAll+=2; break;
                case 3: hitRightAll+=3; hitBestTempAll+=3; break;
            }
            newBestScore=0;
            if(hitBestTempAll>hitBestAll) {hitBestAll=hitBestTempAll; newBestScore=1;}
        }
        if(currentSum!=10) {
            rightWrong = 0;
            // Any other sum counts one error and zeroes the run. The second call deselects [2][2]
            // and subtracts its value again, so the selection flags and the sum return to their
            // state before the tap.
            myLevel23SubTileActions();
            hitWrongAll += 1;
            hitBestTempAll=0;
            newBestScore=0;
        }
        // Answer is started after rightWrong is set, and onStart reads rightWrong when this screen
        // comes back.
        Intent intentR= new Intent(this, Answer.class);
        startActivity(intentR);
    }

    /**
     * Asks, in the current language, whether to reset the counters. Yes zeroes the total, errors,
     * best and current run and refreshes the labels, while No only plays the click. The zeroed
     * values reach the preferences at the next onPause.
     */
    void showResetDialog(){
        String messageTitile="", usersAccept="", usersCancel="", footerMessage="";
                switch (localised){
                    case "RUS": messageTitile="ВНИМАНИЕ!"; footerMessage= "СБРОСИТЬ НАБРАННЫЕ ОЧКИ?"; usersAccept="ДА"; usersCancel="НЕТ"; break;
                    case "UKR": messageTitile="Увага!"; footerMessage= "Скинути набрані очки?"; usersAccept="Так"; usersCancel="Немає"; break;
                    case "ENG": messageTitile="Attention!"; footerMessage= "Do you want to reset your points?"; usersAccept="Yes"; usersCancel="No"; break;
                    case "ARB": messageTitile= "يرجى الانتباه!"; footerMessage= "هل تريد إعادة تعيين النقاط الخاصة بك؟"; usersAccept= "نعم"; usersCancel= "لا"; break;
                    case "CHI": messageTitile="请注意！"; footerMessage= "你想重置你的积分吗？"; usersAccept="是的"; usersCancel="没有"; break;
                    case "SPN": messageTitile="Atención por favor!"; footerMessage= "¿Desea restablecer sus puntos?"; usersAccept="Sí"; usersCancel="No"; break;
                    case"GER": messageTitile="Achtung bitte!"; footerMessage= "Möchten Sie Ihre Punkte zurücksetzen?"; usersAccept="Ja"; usersCancel="Nein"; break;
                    case"FRN": messageTitile="Attention, s'il vous plaît!"; footerMessage= "Voulez-vous réinitialiser vos points?"; usersAccept="Oui"; usersCancel="Non"; break;
                    case"FIN": messageTitile="Huomio!"; footerMessage= "Haluatko palauttaa pisteitänne?"; usersAccept="kyllä"; usersCancel="ei"; break;
                }
        AlertDialog.Builder resetAllPointsDialog = new AlertDialog.Builder(this);
        resetAllPointsDialog.setTitle(messageTitile);
        resetAllPointsDialog.setMessage(footerMessage)
                .setPositiveButton(usersAccept, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        hitRightAll=0;
                        hitWrongAll=0;
                        hitBestAll=0;
                        hitBestTempAll=0;
                        rightWrongInformationGetAndSet();
                        playClickSound();
                    }
                })
                .setNegativeButton(usersCancel, new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                                 playClickSound();
                             }
                });
        AlertDialog alert = resetAllPointsDialog.create();
        alert.show();
    }
    /**
     * Dispatches every click by view id. Control buttons toggle the hint, restart, go back or open
     * help, while pyramid cells set the row/col cursor and pass on to the bottom-row or upper-row
     * handler, depending on category.
     */
    @Override
    public void onClick(View v){
        switch (v.getId()){

            // The level button only turns the hint off and shows the full-version toast.
            case R.id.butLvlSetPRM:
                helpFromMaFlag=0;
                tempSummButton.setVisibility(Button.INVISIBLE);
                backgroundLayout.setBackgroundColor(Color.argb(1, 0,0,0));
                playClickSound();
                toastCreatedCode();
                break;

            case R.id.buttonHelpPRM:

                playClickSound();
                // rightWrong 4 makes onStart keep the current board when this screen returns from
                // help.
                rightWrong=4;
                helpFromMA=8;
                Intent intentHelps= new Intent(this, HelpSovet.class);
                startActivity(intentHelps);
                break;
            case R.id.butBackPRM:
                playClickSound();
                onBackPressed();
                break;
            // Restart keeps the numbers: selections and backgrounds are cleared, then only the
            // category's bottom row is unlocked and the sum is set back to 0.
            case R.id.butAgainPRM:
                helpFromMaFlag=0;
                tempSummButton.setVisibility(Button.INVISIBLE);
                backgroundLayout.setBackgroundColor(Color.argb(1, 0,0,0));
                playClickSound();
                vChildAllOffSubtileActions();

                switch (category){
                    case 1:
                        for (int i = 2; i < 7; i++) {
                            numButtons[4][i].setClickable(true);
                        }
                        currentSum = 0; // for current SumTotal in Temp Sum button
                        summText = String.valueOf(currentSum); // for current SumTotal in Temp Sum button
                        tempSummButton.setText(summText); // for current SumTotal in Temp Sum button
                        break;

                    case 2:
                        for (int i=2; i<9; i++){
                            numButtons[5][i].setClickable(true);
                        }
                        currentSum=0; // for current SumTotal in Temp Sum button
                        summText=String.valueOf(currentSum); // for current SumTotal in Temp Sum button
                        tempSummButton.setText(summText); // for current SumTotal in Temp Sum button
                        break;
                    case 3:
                        for (int i=1; i<10; i++){
                            numButtons[6][i].setClickable(true);
                        }
                        currentSum=0; // for current SumTotal in Temp Sum button
                        summText=String.valueOf(currentSum); // for current SumTotal in Temp Sum button
                        tempSummButton.setText(summText); // for current SumTotal in Temp Sum button
                        break;
                }
                break;
            // Hint toggle: shows the running-sum button together with the hint background, or
            // hides both.
            case R.id.buttonHelpOnPRM:
                playClickSound();
                if(helpFromMaFlag==0){
                    helpFromMaFlag=1;
                    tempSummButton.setVisibility(Button.VISIBLE);
                    backgroundLayout.setBackgroundResource(R.drawable.f22);
                }
                else{
                    helpFromMaFlag=0;
                    tempSummButton.setVisibility(Button.INVISIBLE);
                    backgroundLayout.setBackgroundColor(Color.argb(1, 0,0,0));
                }
                break;
            // Row 2 columns 1 and 3 are ordinary upper cells, while column 2 is the answer cell.
            case R.id.butPRM21:
                row=2; col=1; myLevel23SubTileActions();
                break;
            case R.id.butPRM22:
                row=2; col=2;
                checkAnswerAction();
                break;
            case R.id.butPRM23:
                row=2; col=3; myLevel23SubTileActions();
                break;
            case R.id.butPRM31:
                row=3; col=1; myLevel23SubTileActions();
                break;
            case R.id.butPRM32:
                row=3; col=2; myLevel23SubTileActions();
                break;
            case R.id.butPRM33:
                row=3; col=3; myLevel23SubTileActions();
                break;
            case R.id.butPRM34:
                row=3; col=4; myLevel23SubTileActions();
                break;
            case R.id.butPRM35:
                row=3; col=5; myLevel23SubTileActions();
                break;
            // Row 4 is the bottom row only in category 1; in categories 2 and 3 it is an upper
            // row.
            case R.id.butPRM41:
                row=4; col=1;
                switch (category) {
                    case 1: myLevel1SubTileActions(); break;
                    case 2: myLevel23SubTileActions(); break;
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM42:
                row=4; col=2;
                switch (category) {
                    case 1: myLevel1SubTileActions(); break;
                    case 2: myLevel23SubTileActions(); break;
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM43:
                row=4; col=3;
                switch (category) {
                    case 1: myLevel1SubTileActions(); break;
                    case 2: myLevel23SubTileActions(); break;
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM44:
                row=4; col=4;
                switch (category) {
                    case 1: myLevel1SubTileActions(); break;
                    case 2: myLevel23SubTileActions(); break;
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM45:
                row=4; col=5;
                switch (category) {
                    case 1: myLevel1SubTileActions(); break;
                    case 2: myLevel23SubTileActions(); break;
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM46:
                row=4; col=6;
                switch (category) {
                    case 1: myLevel1SubTileActions(); break;
                    case 2: myLevel23SubTileActions(); break;
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM47:
                row=4; col=7;
                switch (category) {
                    case 1: myLevel1SubTileActions(); break;
                    case 2: myLevel23SubTileActions(); break;
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            // Row 5 is the bottom row in category 2 and an upper row in category 3; in category 1
            // it is hidden and a tap does nothing.
            case R.id.butPRM51:
                row=5; col=1;
                switch (category) {
                    case 2: myLevel1SubTileActions(); break; //Level 2
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM52:
                row=5; col=2;
                switch (category) {
                    case 2: myLevel1SubTileActions(); break; //Level 2
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM53:
                row=5; col=3;
                switch (category) {
                    case 2: myLevel1SubTileActions(); break; //Level 2
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM54:
                row=5; col=4;
                switch (category) {
                    case 2: myLevel1SubTileActions(); break; //Level 2
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM55:
                row=5; col=5;
                switch (category) {
                    case 2: myLevel1SubTileActions(); break; //Level 2
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM56:
                row=5; col=6;
                switch (category) {
                    case 2: myLevel1SubTileActions(); break; //Level 2
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM57:
                row=5; col=7;
                switch (category) {
                    case 2: myLevel1SubTileActions(); break; //Level 2
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM58:
                row=5; col=8;
                switch (category) {
                    case 2: myLevel1SubTileActions(); break; //Level 2
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            case R.id.butPRM59:
                row=5; col=9;
                switch (category) {
                    case 2: myLevel1SubTileActions(); break; //Level 2
                    case 3: myLevel23SubTileActions(); break;
                }
                break;
            // Row 6 is shown only in category 3, where it is the bottom row.
            case R.id.butPRM61:
                row=6; col=1; myLevel1SubTileActions();
                break;
            case R.id.butPRM62:
                row=6; col=2; myLevel1SubTileActions();
                break;
            case R.id.butPRM63:
                row=6; col=3; myLevel1SubTileActions();
                break;
            case R.id.butPRM64:
                row=6; col=4; myLevel1SubTileActions();
                break;
            case R.id.butPRM65:
                row=6; col=5; myLevel1SubTileActions();
                break;
            case R.id.butPRM66:
                row=6; col=6; myLevel1SubTileActions();
                break;
            case R.id.butPRM67:
                row=6; col=7; myLevel1SubTileActions();
                break;
            case R.id.butPRM68:
                row=6; col=8; myLevel1SubTileActions();
                break;
            case R.id.butPRM69:
                row=6; col=9; myLevel1SubTileActions();
                break;
        }
    }

    /**
     * Builds the screen: looks up the views, attaches this class as listener, loads the click
     * sound and the persisted values, and wipes the counters when another player's name is stored.
     * It then fills numButtons from generated ids and marks the next onStart to build a new task.
     * Touch listeners go only to the controls, the counter labels and [2][2].
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pyramid);
        animationIn = AnimationUtils.loadAnimation(this, R.anim.animation_two);
        animationBest = AnimationUtils.loadAnimation(this, R.anim.animatoin_best_down);

        rightText = (TextView) findViewById(R.id.textViewRightPRM);
        wrongText = (TextView) findViewById(R.id.textViewWrongPRM);
        bestText = (TextView) findViewById(R.id.textViewBestPRM);
        rightText.setOnTouchListener(this);
        wrongText.setOnTouchListener(this);
        bestText.setOnTouchListener(this);
        rightText.setOnLongClickListener(this);
        wrongText.setOnLongClickListener(this);
        bestText.setOnLongClickListener(this);
        layout6 = (LinearLayout)findViewById(R.id.linearLayoutPRM6);
        layout7 = (LinearLayout)findViewById(R.id.linearLayoutPRM7);
        backgroundLayout = (LinearLayout)findViewById(R.id.llPRM0);
        levelSetButton = (Button) findViewById(R.id.butLvlSetPRM);
        againButton = (Button) findViewById(R.id.butAgainPRM);
        backButton = (Button) findViewById(R.id.butBackPRM);
        levelSeeButton = (Button) findViewById(R.id.butLvlSeePRM);
        tempSummButton = (Button) findViewById(R.id.butTempSummPRM);
        helpOnButton = (Button) findViewById(R.id.buttonHelpOnPRM);
        helpButton = (Button) findViewById(R.id.buttonHelpPRM);
        button11 = (Button) findViewById(R.id.butPRM11);

        button21 = (Button) findViewById(R.id.butPRM21);
        button22 = (Button) findViewById(R.id.butPRM22);
        button23 = (Button) findViewById(R.id.butPRM23);
        button31 = (Button) findViewById(R.id.butPRM31);
        button32 = (Button) findViewById(R.id.butPRM32);
        button33 = (Button) findViewById(R.id.butPRM33);
        button34 = (Button) findViewById(R.id.butPRM34);
        button35 = (Button) findViewById(R.id.butPRM35);
        button41 = (Button) findViewById(R.id.butPRM41);
        button42 = (Button) findViewById(R.id.butPRM42);
        button43 = (Button) findViewById(R.id.butPRM43);
        button44 = (Button) findViewById(R.id.butPRM44);
        button45 = (Button) findViewById(R.id.butPRM45);
        button46 = (Button) findViewById(R.id.butPRM46);
        button47 = (Button) findViewById(R.id.butPRM47);
        button51 = (Button) findViewById(R.id.butPRM51);
        button52 = (Button) findViewById(R.id.butPRM52);
        button53 = (Button) findViewById(R.id.butPRM53);
        button54 = (Button) findViewById(R.id.butPRM54);
        button55 = (Button) findViewById(R.id.butPRM55);
        button56 = (Button) findViewById(R.id.butPRM56);
        button57 = (Button) findViewById(R.id.butPRM57);
        button58 = (Button) findViewById(R.id.butPRM58);
        button59 = (Button) findViewById(R.id.butPRM59);
        button61 = (Button) findViewById(R.id.butPRM61);
        button62 = (Button) findViewById(R.id.butPRM62);
        button63 = (Button) findViewById(R.id.butPRM63);
        button64 = (Button) findViewById(R.id.butPRM64);
        button65 = (Button) findViewById(R.id.butPRM65);
        button66 = (Button) findViewById(R.id.butPRM66);
        button67 = (Button) findViewById(R.id.butPRM67);
        button68 = (Button) findViewById(R.id.butPRM68);
        button69 = (Button) findViewById(R.id.butPRM69);

        backButton.setOnClickListener(this);
        againButton.setOnClickListener(this);
        levelSetButton.setOnClickListener(this);
        helpOnButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        button11.setOnClickListener(this);
        button21.setOnClickListener(this);
        button22.setOnClickListener(this);
        button23.setOnClickListener(this);
        button31.setOnClickListener(this);
        button32.setOnClickListener(this);
        button33.setOnClickListener(this);
        button34.setOnClickListener(this);
        button35.setOnClickListener(this);
        button41.setOnClickListener(this);
        button42.setOnClickListener(this);
        button43.setOnClickListener(this);
        button44.setOnClickListener(this);
        button45.setOnClickListener(this);
        button46.setOnClickListener(this);
        button47.setOnClickListener(this);
        button51.setOnClickListener(this);
        button52.setOnClickListener(this);
        button53.setOnClickListener(this);
        button54.setOnClickListener(this);
        button55.setOnClickListener(this);
        button56.setOnClickListener(this);
        button57.setOnClickListener(this);
        button58.setOnClickListener(this);
        button59.setOnClickListener(this);
        button61.setOnClickListener(this);
        button62.setOnClickListener(this);
        button63.setOnClickListener(this);
        button64.setOnClickListener(this);
        button65.setOnClickListener(this);
        button66.setOnClickListener(this);
        button67.setOnClickListener(this);
        button68.setOnClickListener(this);
        button69.setOnClickListener(this);
        backButton.setOnTouchListener(this);
        againButton.setOnTouchListener(this);
        levelSetButton.setOnTouchListener(this);
        helpOnButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        button22.setOnTouchListener(this);

        // Up to 4 simultaneous streams on the music stream; the single sample is loaded once here
        // and released in onDestroy.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test, 1);

        loadAllDataFromSharedPreferences();
        // A different current player resets all counters and saves them at once. playerNameLast
        // then takes the new name and is saved at the next onPause.
        if(playerName.equals(playerNameLast)){}
        else{hitRightAll=0; hitWrongAll=0;hitBestAll=0; hitBestTempAll=0;allDataInSharedPreferencesSave();}
        playerNameLast=playerName;

        // Ids are resolved from names built as "butPRM" + row + column, so the cells can be
        // addressed by index instead of by one field each.
        int resID = getResources().getIdentifier("butPRM11", "id", getPackageName());
        numButtons[1][1] = (Button) findViewById(resID);

        resID = getResources().getIdentifier("butPRM10", "id", getPackageName());
        numButtons[1][0] = (Button) findViewById(resID);
        resID = getResources().getIdentifier("butPRM12", "id", getPackageName());
        numButtons[1][2] = (Button) findViewById(resID);
        resID = getResources().getIdentifier("butPRM13", "id", getPackageName());
        numButtons[1][3] = (Button) findViewById(resID);

        // Rows 2 to 5 also fetch column 0 and one column past the right edge, so the col-1 and
        // col+1 neighbours used by the tap handlers have entries.
        for (int i=0; i<5; i++){
            resID = getResources().getIdentifier(
                    "butPRM2" + (i), "id", getPackageName());
            numButtons[2][i] = (Button) findViewById(resID);
        }
        for (int i=0; i<7; i++){
            resID = getResources().getIdentifier(
                    "butPRM3" + (i), "id", getPackageName());
            numButtons[3][i] = (Button) findViewById(resID);
        }
        for (int i=0; i<9; i++){
            resID = getResources().getIdentifier(
                    "butPRM4" + (i), "id", getPackageName());
            numButtons[4][i] = (Button) findViewById(resID);
        }
        for (int i=0; i<11; i++){
            resID = getResources().getIdentifier(
                    "butPRM5" + (i), "id", getPackageName());
            numButtons[5][i] = (Button) findViewById(resID);
        }
        // Row 6 starts at column 1, so numButtons[6][0] stays null.
        for (int i=1; i<10; i++){
            resID = getResources().getIdentifier(
                    "butPRM6" + (i), "id", getPackageName());
            numButtons[6][i] = (Button) findViewById(resID);
        }

        // The top cell has fixed text; setNumberBackground has no case for "=10", so its drawable
        // is set directly.
        numButtons[1][1].setText("=10");
        numButtons[1][1].setBackgroundResource(R.drawable.numgreensqeq10up);
        tempSummButton.setVisibility(Button.INVISIBLE);
        helpFromMaFlag=0;
        // rightWrong 2 overrides the loaded value, so onStart always builds a task on a freshly
        // created screen.
        rightWrong=2;
        newBestScore=0;
    }

    /**
     * A long press on any of the three counter labels opens the reset dialog. Returning false
     * leaves the event unconsumed, and the label's touch handler still shows its toast on release.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.textViewRightPRM:showResetDialog(); break;
            case R.id.textViewWrongPRM:showResetDialog(); break;
            case R.id.textViewBestPRM:showResetDialog(); break;
        }
        return false;
    }
    /**
     * Saves on every pause, including when Answer or help is opened, so the values that onRestart
     * reloads are the ones just written.
     */
    @Override
    protected void onPause() {
        super.onPause();
        allDataInSharedPreferencesSave();
    }
    /**
     * Frees the sound pool created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }
    /**
     * Reloads the preferences before onStart reads rightWrong, newBestScore and the counters.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadAllDataFromSharedPreferences();
    }
    /**
     * Reads rightWrong to decide what a return to this screen means. 0 (wrong answer) animates the
     * error and best labels and keeps the board; 1 (right answer) builds a new task and animates
     * the right count, plus the best label if newBestScore is 1; 2 (fresh start) builds a task.
     * Both 1 and 2 then become 4, so a later onStart, such as after help, leaves the board alone.
     */
    @Override
    protected void onStart() {
        super.onStart();
        rightWrongInformationGetAndSet();

        if((rightWrong==0)&(animationMode==1)) {
            wrongText.startAnimation(animationIn);
            bestText.startAnimation(animationBest);
        }
        if (rightWrong==1){vChildFirstStart();
            if (animationMode==1) {
                if(rightWrong==1) {
                    rightText.startAnimation(animationIn);
                }
                if(newBestScore==1) {
                    bestText.startAnimation(animationIn);
                    newBestScore=0;
                }
            }}
        if(rightWrong==2) {vChildFirstStart();}
        if((rightWrong==1)|(rightWrong==2)) {rightWrong=4;}
    }

    /**
     * Swaps pressed and released drawables on the controls, and shows a counter's caption as a
     * toast on release. Returning false lets the click and long-click handlers run as well.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.butLvlSetPRM:
                // The level button changes its drawable only in category 1.
                switch (category){
                    case 1:
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            levelSetButton.setBackgroundResource(R.drawable.lvlonedown);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            levelSetButton.setBackgroundResource(R.drawable.lvltwoup);
                        }
                } break;
            /*// Toast information > RIGHT*/
            case R.id.textViewRightPRM:
                // Captions are refreshed first so the toast follows the current language.
                if (event.getAction()==MotionEvent.ACTION_UP){
                    rightWrongInformationGetAndSet();
                    Toast toastR = Toast.makeText(getApplicationContext(), rightInfromia, Toast.LENGTH_SHORT);
                    toastR.setGravity(Gravity.CENTER, 0, 0);
                    toastR.show();
                } break;
            /*// Toast information > WRONG*/
            case R.id.textViewWrongPRM:
                if (event.getAction()==MotionEvent.ACTION_UP){
                    rightWrongInformationGetAndSet();
                    Toast toastW = Toast.makeText(getApplicationContext(), wrongInformia, Toast.LENGTH_SHORT);
                    toastW.setGravity(Gravity.CENTER, 0, 0);
                    toastW.show();
                }
                break;
            /*// Toast information > BEST RIGHT*/
            case R.id.textViewBestPRM:
                if (event.getAction()==MotionEvent.ACTION_UP){
                    rightWrongInformationGetAndSet();
                    Toast bestToastW = Toast.makeText(getApplicationContext(), bestInformia, Toast.LENGTH_SHORT);
                    bestToastW.setGravity(Gravity.CENTER, 0, 0);
                    bestToastW.show();
                }
                break;
            case R.id.buttonHelpPRM:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    helpButton.setBackgroundResource(R.drawable.helpdown);}
                if (event.getAction()==MotionEvent.ACTION_UP){
                    helpButton.setBackgroundResource(R.drawable.helpup);} break;
            case R.id.butBackPRM:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    backButton.setBackgroundResource(R.drawable.backdown);}
                if (event.getAction()==MotionEvent.ACTION_UP){
                    backButton.setBackgroundResource(R.drawable.backup);} break;
            case R.id.butAgainPRM:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    againButton.setBackgroundResource(R.drawable.restartmaindown);}
                if (event.getAction()==MotionEvent.ACTION_UP){
                    againButton.setBackgroundResource(R.drawable.restartmainup);} break;
            case R.id.buttonHelpOnPRM:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    helpOnButton.setBackgroundResource(R.drawable.hintdown);}
                if (event.getAction()==MotionEvent.ACTION_UP){
                    helpOnButton.setBackgroundResource(R.drawable.hintup);} break;
        }
        return false;
    }
}
