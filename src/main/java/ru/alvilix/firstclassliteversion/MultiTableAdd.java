/*
 * Runs a timed drill on a 9-by-9 addition table. The player picks a column range, answers every
 * cell in it once, and the run time competes with a best time stored for each level. Pressing
 * Start shows the keypad and starts a 100 ms stopwatch. nextQuestion then picks a random unsolved
 * cell and writes "column + row = ?" into eleven glyph slots; the digit keys build the answer in
 * handleKeyInput and the OK key passes it to checkAnswer. A right answer clears the cell and asks
 * the next task, while a wrong one puts up to two solved cells back into play; when none remain
 * the timer stops and a faster time is saved to shared preferences. Methods pass data mostly
 * through shared fields: the painters read cellRow and cellCol, the display reads elapsedTimeText,
 * and updateScore reads elapsedTenths and levelIndex.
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
 * The activity is its own touch listener, and onTouch dispatches every control by view ID instead
 * of using separate click handlers.
 */
public class MultiTableAdd extends AppCompatActivity implements View.OnTouchListener {
    AlphaAnimation fadeAnimation;
    ScaleAnimation scaleAnimation;
    RotateAnimation rotateAnimation;
    Button backButton;
    Button scoreButton;
    Button scoreButton2;
    Button startButton;
    Button retryButton;
    Button readyButton;
    Button clearButton;
    Button digitButton0;
    Button digitButton1;
    Button digitButton2;
    Button digitButton3;
    Button digitButton4;
    Button digitButton5;
    Button digitButton6;
    Button digitButton7;
    Button digitButton8;
    Button digitButton9;
    /**
     * onCreate binds the named cell, digit and answer fields one by one, but the game logic
     * reaches cells only through cellButtons and answer slots only through answerViews; of the
     * named cell fields, only the row-0 headers get a touch listener.
     */
    Button cellButton99;
    Button cellButton98;
    Button cellButton97;
    Button cellButton96;
    Button cellButton95;
    Button cellButton94;
    Button cellButton93;
    Button cellButton92;
    Button cellButton91;
    Button cellButton90;
    Button cellButton89;
    Button cellButton88;
    Button cellButton87;
    Button cellButton86;
    Button cellButton85;
    Button cellButton84;
    Button cellButton83;
    Button cellButton82;
    Button cellButton81;
    Button cellButton80;
    Button cellButton79;
    Button cellButton78;
    Button cellButton77;
    Button cellButton76;
    Button cellButton75;
    Button cellButton74;
    Button cellButton73;
    Button cellButton72;
    Button cellButton71;
    Button cellButton70;
    Button cellButton69;
    Button cellButton68;
    Button cellButton67;
    Button cellButton66;
    Button cellButton65;
    Button cellButton64;
    Button cellButton63;
    Button cellButton62;
    Button cellButton61;
    Button cellButton60;
    Button cellButton59;
    Button cellButton58;
    Button cellButton57;
    Button cellButton56;
    Button cellButton55;
    Button cellButton54;
    Button cellButton53;
    Button cellButton52;
    Button cellButton51;
    Button cellButton50;
    Button cellButton49;
    Button cellButton48;
    Button cellButton47;
    Button cellButton46;
    Button cellButton45;
    Button cellButton00;
    Button cellButton01;
    Button cellButton02;
    Button cellButton03;
    Button cellButton04;
    Button cellButton05;
    Button cellButton06;
    Button cellButton07;
    Button cellButton08;
    Button cellButton09;
    Button cellButton10;
    Button cellButton11;
    Button cellButton12;
    Button cellButton13;
    Button cellButton14;
    Button cellButton15;
    Button cellButton16;
    Button cellButton17;
    Button cellButton18;
    Button cellButton19;
    Button cellButton20;
    Button cellButton21;
    Button cellButton22;
    Button cellButton23;
    Button cellButton24;
    Button cellButton25;
    Button cellButton26;
    Button cellButton27;
    Button cellButton28;
    Button cellButton29;
    Button cellButton30;
    Button cellButton31;
    Button cellButton32;
    Button cellButton33;
    Button cellButton34;
    Button cellButton35;
    Button cellButton36;
    Button cellButton37;
    Button cellButton38;
    Button cellButton39;
    Button cellButton40;
    Button cellButton41;
    Button cellButton42;
    Button cellButton43;
    Button cellButton44;
    Button helpButton;
    Button againButton;
    Button nextLevelButton;
    /**
     * Cell buttons indexed [row][column]. Row 0 holds the column headers, which double as level
     * selectors, column 0 holds the row headers, and 1..9 by 1..9 are the task cells. onCreate
     * fills it by looking up IDs named "butTMA" plus row and column, so it must be bound before
     * any painter or resetGame runs.
     */
    Button cellButtons[][] = new Button[10][10];
    /**
     * Expected value per position: r + c for task cells (2..18), the row number in column 0, the
     * column number in row 0, and 0 at [0][0]. The painters pick their ball image from this value,
     * so 0 and anything above 9 fall to their default image.
     */
    int answerTable[][] = new int[10][10];
    /**
     * 1 means unsolved and 0 solved. Only the current column range is counted or searched, so
     * flags left over outside it have no effect. prepareBoard sets the range to 1, checkAnswer
     * clears one cell at a time and markRandomCells sets some back to 1.
     */
    int cellPending[][] = new int[10][10];
    /**
     * Row and column that the three background painters read. They take no parameters, so both
     * fields must be set before each call.
     */
    int cellRow;
    int cellCol;
    /**
     * Scratch value for the sum text that resetGame writes into each task cell.
     */
    int cellSum;
    /**
     * Two indicator strips, painted green on Start and after a right answer and red after a wrong
     * one.
     */
    TextView colorViewOne;
    TextView colorViewTwo;
    /**
     * Last key pressed, "0".."9" or "Clear". onTouch sets it just before calling handleKeyInput,
     * which reads it.
     */
    String keyPressed;
    String elapsedText;
    /**
     * Text for the answer display: the task expression followed by "?" or the typed digits, e.g.
     * "3 + 7 = 10". updateAnswerDisplay draws one character per slot.
     */
    String elapsedTimeText;
    /**
     * Digits typed so far, exactly as shown, or "?" when nothing is typed; handleKeyInput keeps it
     * at one or two characters.
     */
    String typedText = "?";
    int elapsedMinutes;
    int elapsedRemainder;
    /**
     * Elapsed seconds, recomputed from elapsedTenths on each tick and compared with the level
     * record when a run ends.
     */
    float elapsedSeconds=0;
    int tickCounter = 0;   // счетчик количества "тиков" таймера
    /**
     * Parsed answer as text. It stays "?" until a digit is typed, which is how checkAnswer tells
     * an empty entry from a typed 0; typing "07" gives "7" here and 7 in typedValue.
     */
    String typedValueText = "?";
    int typedValue=0;
    /**
     * Stopwatch count in tenths of a second. Each timer tick adds one, and resetGame and the end
     * of a run set it back to 0; updateScore derives every displayed time from it.
     */
    int elapsedTenths=0;
    float elapsedSecondsFloat;
    LinearLayout deskLayout;
    TextView answerView1;
    TextView answerView2;
    TextView answerView3;
    TextView answerView4;
    TextView answerView5;
    TextView answerView6;
    TextView answerView7;
    TextView answerView8;
    TextView answerView9;
    TextView answerView10;
    TextView answerView11;
    /**
     * Glyph slots 1..11 of the answer display. Index 0 stays unused because updateAnswerDisplay
     * counts from 1.
     */
    TextView answerViews[] = new TextView[12];
    String recordSecondsText;
    int recordMinutes =0;
    int recordRemainder=0;
    float recordSecondsFloat;
    /**
     * Cell of the task currently asked; checkAnswer tests the typed value against answerTable at
     * this position.
     */
    int currentRow;
    int currentCol;
    /**
     * The cell ticked by the last correct answer, used by the rotation listener.
     */
    Button tickedCell;
    ProgressBar progressBar;
    CountDownTimer countdownTimer;
    /**
     * Slot in bestTimes and bestNames for the current level: 1..5 for columns 1 through
     * levelColumns, and 12..15 for the single column 2..5. Column 1 alone shares slot 1 with the
     * range 1..1.
     */
    int levelIndex = 1;
    /**
     * Right edge of the active column range levelStartCol..levelColumns. The handlers only ever
     * set levelStartCol to 1 or to levelColumns. nextQuestion and markRandomCells rely on this
     * when they fix the column at levelColumns whenever levelStartCol > 1.
     */
    int levelColumns = 1;
    int levelStartCol = 1;
    /**
     * nextQuestion sets this to 1 when a finished run beat the stored time, so the record dialog
     * opens only after the screen has been put back to its waiting state.
     */
    int newRecordFlag = 0;
    String newRecordText;
    Random random = new Random(); // генератор чисел для случайного выбора ячейки поля...
    SoundPool soundPool;
    String playerName;
    String bestNameText;
    /**
     * Only slots 1..9 and 12..19 are loaded and saved. The load default 3599.9 marks a level with
     * no record, so any run finished in under an hour becomes the first record.
     */
    float[] bestTimes = new float[10+10]; // массив лучших времён
    String[] bestNames = new String[10+10]; // массив хранения имен тех, кто эти результаты поставил...
    String bestTimeText;
    String bestLabel;
    String unitLabel;
    String language;
    LinearLayout boardLayout;
    LinearLayout taskLayout;
    /**
     * Set to 9 just before the help screen opens; saveRecords separately stores 9 under
     * "helpFromMA".
     */
    int helpCode;
    /**
     * 1 turns on the fade, spin and grow animations; the value comes from preferences.
     */
    int animationMode;
    /**
     * 0 silences playSound and any other value lets it play; the value comes from preferences.
     */
    int soundMode;
    int streamId;
    int soundId;
    /**
     * Handle to the "AllDataBank" preferences, reopened by both loadRecords and saveRecords.
     */
    SharedPreferences prefs;

    public MultiTableAdd() {
    } // конструктор класса

    /**
     * Marks every cell of the active range unsolved with a plain yellow background and gives each
     * row header its yellow numbered ball. It ends with the in-range column headers yellow and
     * every other column header green. Cell text is left alone here; the Start handler clears the
     * range text afterwards.
     */
    private void prepareBoard() { // приготовить поле для игры

        for(int digitracer=1; digitracer<9+1; digitracer++){
            for(int spaceracer=1+levelStartCol-1; spaceracer<levelColumns+1; spaceracer++){
                cellPending[digitracer][spaceracer] = 1;
                cellButtons[digitracer][spaceracer].setBackgroundColor(Color.YELLOW);
            }
        }    // отметили все ячейки поля из 9 строк и выбранных столбцов как нерешённые.

        for(int digitracer=1; digitracer<9+1; digitracer++){
            cellRow = digitracer;
            cellCol = 0;
            setYellowCellBackground();
        }
        for(int spaceracer=1+levelStartCol-1; spaceracer<levelColumns+1; spaceracer++){
            cellRow = 0;
            cellCol = spaceracer;
            setGreenCellBackground();
        }     // нарисовали названия строк желтыми, а столбцов зелеными square

        // This green pass covers all nine headers after the in-range pass above, so only the
        // yellow pass that follows decides how the in-range headers look.
        for(int digitracer=1; digitracer<9+1; digitracer++){
            cellRow = 0;
            cellCol = digitracer;
            setGreenCellBackground();
        }
        for(int spaceracer=1+levelStartCol-1; spaceracer<levelColumns+1; spaceracer++){
            cellRow = 0;
            cellCol = spaceracer;
            setYellowCellBackground();
        }     // нарисовали названия выбранных столбцов желтыми square.
        // bestNameText is refreshed only when the level has a time below the 3599.9 placeholder;
        // otherwise it keeps whatever name it held before.
        if(bestTimes[levelIndex] < 3599.9f) {   // проверяем есть ли запись времени и имени
            bestNameText = bestNames[levelIndex];
        }
    }

    /**
     * Repaints the row headers and the in-range column headers to their plain yellow balls, resets
     * the entry to "?" and counts the unsolved cells in the range. At zero it ends the run.
     * Otherwise it draws random cells until one is unsolved, marks that cell with the question
     * oval and highlights its row and column headers with numbered balls. Start calls it once, and
     * checkAnswer calls it after every right answer.
     */
    private void nextQuestion() { // выпадает очередной пример, задает его на экран...

        for(int digitracer=1; digitracer<9+1; digitracer++) {
            cellRow = digitracer;
            cellCol = 0;
            setYellowCellBackground();
        }
        // нарисовать все желтые шарики в крайние вертикальные ячейки...
        for(int spaceracer=1+levelStartCol-1; spaceracer<levelColumns+1; spaceracer++) {
            cellRow = 0;
            cellCol = spaceracer;
            setYellowCellBackground();
        }
        // нарисовать все желтые шарики в крайние горизонтальные ячейки...

        typedText = "?";   // далее очищаем все переменные...
        typedValueText = "?";
        typedValue=0;

        // Summing the 1/0 flags gives the number of unsolved cells; range 1..3 at the start of a
        // run sums to 27.
        int cellCount = 0;
        for(int digitracer=1; digitracer<9+1; digitracer++){
            for(int spaceracer=1+levelStartCol-1; spaceracer<levelColumns+1; spaceracer++){
                cellCount +=cellPending[digitracer][spaceracer];
            }
        }

        if(cellCount == 0){

            deskLayout.setVisibility(View.GONE);
            newRecordFlag=0; // обнулили
            // Strict less-than, so a time equal to the record does not replace it. Against the
            // 3599.9 placeholder, any shorter run is stored under the current player name and
            // written to preferences at once.
            if(elapsedSeconds < bestTimes[levelIndex]){
                bestTimes[levelIndex] = elapsedSeconds;
                newRecordFlag = 1;  // вывести сообщение, что установлен новый рекорд!!!
                bestNames[levelIndex] = playerName;
                saveRecords(); // записали в хранилище.
            }

            // cancel() alone would leave the score at its last whole-second refresh. Calling
            // onFinish directly runs updateScore with the final tenths before they are zeroed
            // below.
            countdownTimer.cancel();
            countdownTimer.onFinish();
            // Zeroed after the final display so the next Start counts from 0; the shown score
            // stays until updateScore runs again.
            elapsedTenths = 0;
            elapsedSeconds = 0f;

            if(animationMode == 1) {
                fadeAnimation = new AlphaAnimation(0,1);     // появление от 0 до 1
                fadeAnimation.setDuration(2500);                // за 2,5 секунды
                startButton.startAnimation(fadeAnimation);
            }
            // Hiding the entry controls and the board and showing Start returns to the waiting
            // state. The task cells keep their tick images until prepareBoard repaints them.
            clearButton.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.INVISIBLE);
            readyButton.setVisibility(View.INVISIBLE);

            digitButton1.setVisibility(View.GONE);
            digitButton2.setVisibility(View.GONE);
            digitButton3.setVisibility(View.GONE);
            digitButton4.setVisibility(View.GONE);
            digitButton5.setVisibility(View.GONE);

            boardLayout.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.VISIBLE);

            // The dialog opens only after the board is hidden and Start is shown again.
            if(newRecordFlag == 1) {
                showNewRecordDialog();  // сообщение о новом рекорде. Появляется когда кончаются ячейки поля...
            }
        }
        else {
            // The loop ends because the count above is non-zero, so the range holds at least one
            // unsolved cell. For a single-column level (levelStartCol > 1) only the row is random;
            // otherwise the column is drawn from 1..levelColumns.
            do{
                currentRow = random.nextInt(9) + 1; // в поле 10 строк, проверка идет от строки 1
                if(levelStartCol>1) {
                    currentCol = levelColumns;  // берём самую правую из видимых ячеек.
                }
                else currentCol = random.nextInt(levelColumns) + 1;
            }
            while (cellPending[currentRow][currentCol]==0);

            // The chosen cell gets the question oval. cellRow and cellCol are then pointed at its
            // row header and its column header in turn so setNumberCellBackground draws their
            // numbered balls.
            cellButtons[currentRow][currentCol].setBackgroundResource(R.drawable.ovalquesionup);      // красим ячейку в которой ответ.
            cellRow = currentRow;
            cellCol = 0;
            setNumberCellBackground();
            cellRow = 0;
            cellCol = currentCol;
            setNumberCellBackground();
            // The column number comes first: for row 7, column 3 the display reads "3 + 7 = ?",
            // which uses nine of the eleven slots.
            elapsedTimeText = String.format("%s",currentCol) + " + " + String.format("%s",currentRow) + " = ?";
            updateAnswerDisplay();  // главное поле
        }
    }

    /**
     * Builds the typed answer from keyPressed. Clear resets the entry to "?". A digit replaces "?"
     * or is appended to one typed digit; when two characters are already there the entry restarts,
     * so a third key begins a new number. Every path rewrites elapsedTimeText and redraws the
     * display, and nothing is checked until checkAnswer.
     */
    private void handleKeyInput()                   // обрабатываем нажатые клавиши...
    {
        if (keyPressed.equals("Clear")) {
            typedValueText = "?";
            typedText = "?";   // здесь всё просто, если нажато что-то в зависимости от этого записываем нужный символ.
            elapsedTimeText = String.format("%s",currentCol) + " + " + String.format("%s",currentRow) + " = " + typedText;
            updateAnswerDisplay();  // главное поле
        } else {
            // A typed "00" shrinks to "0" so the next digit makes a two-character entry such as
            // "05" (value 5) instead of restarting.
            if(typedText.equals("00")) {
                typedText="0";
            }
            // Example: with "12" typed, pressing 5 resets the entry to "?" here, and it becomes
            // "5" below with value 5.
            if(typedText.length() > 1) {   // уже набрано две цифры - начинаем ввод заново
                typedText="?";
                elapsedTimeText = String.format("%s",currentCol) + " + " + String.format("%s",currentRow) + " = " + typedText;
                updateAnswerDisplay();  // главное поле
            }
            if(typedText.equals("?")){
                typedText= keyPressed;   // первое нажатие убирает "?", следующие клеит к набранному...
            } else{
                typedText = typedText + keyPressed;
            }
            // Only digit keys reach this point, so the text is one or two digits and parses;
            // leading zeros drop out, so "07" becomes 7.
            typedValue = Integer.parseInt(typedText);
            typedValueText = String.valueOf(typedValue);  // конвертируем набранное слово в число...
            elapsedTimeText = String.format("%s",currentCol) + " + " + String.format("%s",currentRow) + " = " + typedText;
            updateAnswerDisplay();  // главное поле
        }
    }

    /**
     * Does nothing until at least one digit has been typed. A zero difference between answerTable
     * and the typed value is a right answer, and any other value is wrong.
     */
    private void checkAnswer() // проверяем готовый ответ
    {
        if(!typedValueText.equals("?") ) {           // отсеиваем когда поле ввода еще не заполнено...
            switch (answerTable[currentRow][currentCol] - typedValue)
            {
                case 0:
                    // The flag drops to 0 so the cell is no longer counted or chosen, and the cell
                    // shows the tick image with its text cleared.
                    cellPending[currentRow][currentCol] = 0;
                    cellButtons[currentRow][currentCol].setBackgroundResource(R.drawable.checksmall2);
                    tickedCell = cellButtons[currentRow][currentCol];
                    if(animationMode == 1) {cellButtons[currentRow][currentCol].startAnimation(rotateAnimation);}
                    cellButtons[currentRow][currentCol].setText("");
                    colorViewOne.setBackgroundColor(Color.GREEN);
                    colorViewTwo.setBackgroundColor(Color.GREEN);
                    typedValueText = "?";
                    nextQuestion();  // следующий шаг
                    break;
                default:
                    // Wrong answer: the cell shows "?", the entry is emptied and the strips turn
                    // red. markRandomCells then returns solved cells to play, so each mistake
                    // lengthens the run while the same task stays asked.
                    cellButtons[currentRow][currentCol].setText("?");
                    typedText="?";
                    typedValueText = "?";
                    typedValue = 0;
                    colorViewOne.setBackgroundColor(Color.rgb(255, 0, 0));
                    colorViewTwo.setBackgroundColor(Color.rgb(255, 0, 0));
                    elapsedTimeText = String.format("%s",currentCol) + " + " + String.format("%s",currentRow) + " = ?";
                    updateAnswerDisplay();
                    markRandomCells();
                    break;}
        }
    }

    /**
     * Puts the screen back to its state before Start for the current level. All 81 task cells
     * become visible with their sum written on yellow, and columns outside
     * levelStartCol..levelColumns are hidden. The stopwatch is stopped at zero, the keypad is
     * hidden and Start is shown, and prepareBoard then marks the range unsolved and paints the
     * headers. It runs on create, on pause, on every level change and from the restart button.
     */
    private void resetGame()  // перезапускаем игру
    {
        progressBar.setBackgroundResource(R.drawable.pro4);
        progressBar.setAlpha(0.5f);
        deskLayout.setVisibility(View.GONE);
        for(int digitracer=1; digitracer<9+1; digitracer++) {
            for(int spaceracer=1; spaceracer<9+1; spaceracer++) {
                cellButtons[digitracer][spaceracer].setVisibility(View.VISIBLE);
                cellButtons[digitracer][spaceracer].setBackgroundColor(Color.YELLOW);
                cellButtons[digitracer][spaceracer].setTextColor(Color.BLACK);
                // Each cell shows its own answer, e.g. row 4, column 5 shows "9", until the Start
                // handler clears the text in the range.
                cellSum = digitracer + spaceracer;
                cellButtons[digitracer][spaceracer].setText(String.valueOf(cellSum));
            }
        }       //заполняем первоначальный квадрат 9 х 9.
        // The header row goes transparent here, and prepareBoard repaints headers 1..9 at the end.
        for(int aCol=1; aCol<9+1; aCol++)  {
            cellButtons[0][aCol].setBackgroundColor(Color.TRANSPARENT);  // прозрачный фон заголовков столбцов
        }
        // For the single column 3, this loop hides columns 1 and 2 and the next one hides 4..9.
        // For the range 1..4, this loop hides nothing and the next one hides 5..9.
        for(int arow=1; arow<9+1; arow++) {
            for(int acol=1; acol<levelStartCol; acol++) // скрываем столбцы левее начального
            {
                cellButtons[arow][acol].setVisibility(View.INVISIBLE);
            }
        }
        for(int arow=1; arow<9+1; arow++) {
            for(int acol=1+levelColumns; acol<9+1; acol++) // скрываем столбцы правее последнего
            {
                cellButtons[arow][acol].setVisibility(View.INVISIBLE);
            }
        }
        // cancel() does not call onFinish, so the score text is refreshed here after zeroing.
        countdownTimer.cancel();
        elapsedTenths = 0;
        elapsedSeconds = 0f;
        updateScore();
        if(animationMode == 1) {
            fadeAnimation = new AlphaAnimation(0,1);     // появление от 0 до 1
            fadeAnimation.setDuration(1500);                // за 1,5 секунды
            startButton.startAnimation(fadeAnimation);
        }
        clearButton.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.INVISIBLE);
        readyButton.setVisibility(View.INVISIBLE);

        digitButton1.setVisibility(View.GONE);
        digitButton2.setVisibility(View.GONE);
        digitButton3.setVisibility(View.GONE);
        digitButton4.setVisibility(View.GONE);
        digitButton5.setVisibility(View.GONE);

        startButton.setVisibility(View.VISIBLE);
        boardLayout.setVisibility(View.INVISIBLE);

        prepareBoard();   // Приготовить игровое поле
    }

    /**
     * Penalty for a wrong answer: counts the solved cells in the range and puts back one cell when
     * exactly one is solved, two when two or more are, and none when none are. Each pick redraws
     * until it lands on a solved cell, which exists because the count is at least the number of
     * picks. A returned cell becomes an empty yellow button flagged unsolved.
     */
    private void markRandomCells() // вернуть случайные решённые ячейки в игру (штраф за ошибку).
    {
        int cellCount = 0;        // сколько ячеек уже решено
        for(int digitracer=1; digitracer<9+1; digitracer++){
            for(int spaceracer=1+levelStartCol-1; spaceracer<levelColumns+1; spaceracer++){
                // Solved count is the sum of 1 minus each flag: with 27 cells in the range and 25
                // still unsolved, this gives 2.
                cellCount +=( 1 - cellPending[digitracer][spaceracer] );
            }
        }
        switch (cellCount) {
            case 0:
                break;
            case 1:
                {
                    int randomRow;
                    int randomCol;
                    do {
                        randomRow = random.nextInt(9) + 1; // в поле 10 строк, проверка идет от строки 1
                        if(levelStartCol>1) {
                            randomCol = levelColumns;  // берём самую правую из видимых ячеек.
                        }
                        else randomCol = random.nextInt(levelColumns) + 1;
                    } while (cellPending[randomRow][randomCol]==1);
                    cellButtons[randomRow][randomCol].setText("");
                    cellButtons[randomRow][randomCol].setBackgroundColor(Color.YELLOW);
                    cellPending[randomRow][randomCol] = 1;
                    break;
                }
            case 2:

                // The first pick flips one solved cell back to unsolved, so the second draw has to
                // find a different one; two or more solved cells guarantee that it does.
                for(int tryCount=1; tryCount<2+1; tryCount++){
                    int randomRow;
                    int randomCol;
                    do {
                        randomRow = random.nextInt(9) + 1; // в поле 10 строк, проверка идет от строки 1
                        if(levelStartCol>1) {
                            randomCol = levelColumns;  // берём самую правую из видимых ячеек.
                        }
                        else randomCol = random.nextInt(levelColumns) + 1;
                    } while (cellPending[randomRow][randomCol]==1);
                    cellButtons[randomRow][randomCol].setText("");
                    cellButtons[randomRow][randomCol].setBackgroundColor(Color.YELLOW);
                    cellPending[randomRow][randomCol] = 1;
                }
                break;
            // Three or more solved cells are handled like two, so no wrong answer returns more
            // than two cells.
            case 3:
                for(int tryCount=1; tryCount<2+1; tryCount++){
                    int randomRow;
                    int randomCol;
                    do {
                        randomRow = random.nextInt(9) + 1; // в поле 10 строк, проверка идет от строки 1
                        if(levelStartCol>1) {
                            randomCol = levelColumns;  // берём самую правую из видимых ячеек.
                        }
                        else randomCol = random.nextInt(levelColumns) + 1;
                    } while (cellPending[randomRow][randomCol]==1);
                    cellButtons[randomRow][randomCol].setText("");
                    cellButtons[randomRow][randomCol].setBackgroundColor(Color.YELLOW);
                    cellPending[randomRow][randomCol] = 1;
                }
                break;
            default:
                for(int tryCount=1; tryCount<2+1; tryCount++){
                    int randomRow;
                    int randomCol;
                    do {
                        randomRow = random.nextInt(9) + 1; // в поле 10 строк, проверка идет от строки 1
                        if(levelStartCol>1) {
                            randomCol = levelColumns;  // берём самую правую из видимых ячеек.
                        }
                        else randomCol = random.nextInt(levelColumns) + 1;
                    } while (cellPending[randomRow][randomCol]==1);
                    cellButtons[randomRow][randomCol].setText("");
                    cellButtons[randomRow][randomCol].setBackgroundColor(Color.YELLOW);
                    cellPending[randomRow][randomCol] = 1;
                }
                break;
        }
    }

    /**
     * Formats elapsedTenths and the level record as minutes and seconds, sets the progress bar to
     * the time left before the record, and writes both score buttons. Example: 754 tenths gives 1
     * minute and a remainder of 154 tenths, i.e. 15.4 seconds, shown as "1:15" followed by the
     * unit label.
     */
    private void updateScore() // заполнить время, минуты, строку результата
    {
        elapsedMinutes = elapsedTenths / 600; // сколько минут прошло на таймере
        elapsedRemainder = elapsedTenths - (600 * elapsedMinutes); // сколько десятых долей секунды осталось после минут
        elapsedSecondsFloat = (float) elapsedRemainder / 10; // приводим в десятичный вид.значение секунд на таймере
        String elapsedSecondsIntText = String.format("%s",((int)elapsedSecondsFloat)); // отбрасываем дробную часть

        // Seconds below 10 get a leading zero: 53 tenths become "05" in the whole-second text and
        // "05.3" in elapsedText.
        if(elapsedSecondsFloat < 10){       // добавляем ноль вначале однозначных чисел
            elapsedSecondsIntText = "0" + elapsedSecondsIntText;
        }
        if(elapsedSecondsFloat <10) {
            elapsedText = "0" +  String.valueOf(elapsedSecondsFloat);
        } else {
            elapsedText = String.valueOf(elapsedSecondsFloat);
        }

        // The record is scaled to tenths in place for the split and divided back afterwards. For
        // example, 75.4 s becomes 754 tenths: 1 minute, remainder 154, recordSecondsText "15.4".
        bestTimes[levelIndex]= bestTimes[levelIndex]*10; // переводим рекорд в десятые доли секунды
        recordMinutes = (int)bestTimes[levelIndex] / 600; // сколько минут в рекорде
        recordRemainder = (int)bestTimes[levelIndex] - (600 * recordMinutes); // остаток после минут
        recordSecondsFloat = (float) recordRemainder / 10; // приводим в десятичный вид.значение секунд из рекорда
        if(recordSecondsFloat <10) {
            recordSecondsText = "0" +  String.valueOf(recordSecondsFloat);
        } else {
            recordSecondsText = String.valueOf(recordSecondsFloat);
        }

        bestTimes[levelIndex]=bestTimes[levelIndex]/10; // опять возвращаем этому числу нужную форму...

        // The cast applies before the multiplication, so the maximum is the record's whole seconds
        // in tenths: 75.4 s gives 750, and the 3599.9 placeholder gives 35990. Progress is that
        // maximum minus elapsed tenths, so the bar shrinks as time runs. Once elapsed time passes
        // the maximum, the bar turns red and its progress is no longer set.
        progressBar.setMax((int)bestTimes[levelIndex]*10);
        if((int)bestTimes[levelIndex]*10 - elapsedTenths >= 0){
            progressBar.setProgress((int)bestTimes[levelIndex]*10 - elapsedTenths);
        } else {
            progressBar.setBackgroundColor(Color.RED);
            progressBar.setAlpha(0.5f);
        }

        // Exact comparison with the load default, so a level without a record shows "?" as its
        // best time.
        if (bestTimes[levelIndex] == 3599.9f) {
            scoreButton.setText(String.format("%s\n%s:%s %s",playerName,elapsedMinutes,elapsedSecondsIntText,unitLabel));
            scoreButton2.setText(String.format("%s:\n? %s",bestLabel,unitLabel));
        } else {
            scoreButton.setText(String.format("%s\n%s:%s %s",playerName, elapsedMinutes, elapsedSecondsIntText,unitLabel));
            scoreButton2.setText(String.format("%s\n%s:%s %s",bestNames[levelIndex],recordMinutes,recordSecondsText,unitLabel));
        }
    }

    /**
     * Sets the score text size and the unit and best-time labels for the stored language code,
     * then redraws the score with them. A code outside the nine cases leaves the labels as they
     * were. language must already be loaded, because switching on a null String throws
     * NullPointerException.
     */
    private void applyLocale() // языковая локализация
    {
        scoreButton.setTextSize(14);
        scoreButton2.setTextSize(14);

        bestTimeText = String.valueOf(bestTimes[levelIndex]); // проверка на лучшее время
        if(bestTimeText.equals("3599.0")) {
            bestTimeText = "?";
        }

        switch (language) {
            case "RUS":
                unitLabel = " с";
                bestLabel = "Лучшее Время";
                break;
            case "UKR":
                unitLabel = " с";
                bestLabel = "Кращий час";
                break;
            case "ENG":
                unitLabel = " s";
                bestLabel = "Best time";
                break;
            case "ARB":
                unitLabel = " ثواني";
                bestLabel = "أفضل وقت";
                break;
            case "CHI":
                unitLabel = " 秒";
                bestLabel = "最佳时间";
                break;
            case "SPN":
                unitLabel = " s";
                bestLabel = "Mejor tiempo";
                break;
            case "GER":
                unitLabel = " s";
                bestLabel = "Beste zeit";
                break;
            case "FRN":
                unitLabel = " s";
                bestLabel = "Meilleur moment";
                break;
            case "FIN":
                unitLabel = " s";
                bestLabel = "Paras aika";
                break;
        }
        updateScore();
    }

    /**
     * Plays soundId on both channels at the media stream's current volume as a fraction of its
     * maximum: 6 of 15 gives 0.4. It uses priority 1, no loop and normal rate, and soundMode 0
     * skips playback. soundId comes from preferences; the ID returned when onCreate loads the
     * sound is not kept.
     */
    private void playSound(){   // проигрывание звука при нажатии на кнопки
        if(soundMode != 0){
            AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamId = soundPool.play(soundId,
                    (float)streamVolumeCurrent / (float)streamVolumeMax,
                    (float)streamVolumeCurrent / (float)streamVolumeMax,
                    1,
                    0,
                    1);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by touching outside it, titled with the localized
     * new-record text and with one button that dismisses it. For a language code outside the nine
     * cases, newRecordText keeps its previous value.
     */
    private void showNewRecordDialog() // Появляется сообщение о новом рекорде
    {

        switch (language) {
            case "RUS":
                newRecordText = "НОВЫЙ РЕКОРД!";
                break;
            case "UKR":
                newRecordText = "НОВИЙ РЕКОРД!";
                break;
            case "ENG":
                newRecordText = "NEW RECORD!";
                break;
            case "ARB":
                newRecordText = "رقم قياسي جديد!";
                break;
            case "CHI":
                newRecordText = "破紀錄！";
                break;
            case "SPN":
                newRecordText = "NUEVO RECORD!";
                break;
            case "GER":
                newRecordText = "NEUER REKORD!";
                break;
            case "FRN":
                newRecordText = "NOUVEAU RECORD!";
                break;
            case "FIN":
                newRecordText = "Uusi tallennus!";
                break;
        }
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(newRecordText)
                .setIcon(R.drawable.newrecord)
                .setCancelable(false)
                .setNegativeButton("ОК",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Reads the player name, language, animation and sound settings, and the 17 best time and name
     * pairs, from "AllDataBank". Missing keys fall back to "NAME", "ENG", 1, and for records to
     * 3599.9 with the name "?", which the rest of the class treats as no record. Slots 10 and 11
     * are neither read nor written.
     */
    void loadRecords()  // загрузить данные из хранилища (значения по умолчанию, если пусто).
    {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        playerName = prefs.getString("playernamenow","NAME");
        language = prefs.getString("localised","ENG");
        animationMode = prefs.getInt("animationMode",1);
        soundMode = prefs.getInt("soundMode",1);
        streamId = prefs.getInt("streamId",1);
        soundId = prefs.getInt("soundId",1);

        bestTimes[1] = prefs.getFloat("timeRecordTMA[1]",3599.9f);
        bestNames[1] = prefs.getString("nameRecordTMA[1]","?");
        bestTimes[2] = prefs.getFloat("timeRecordTMA[2]",3599.9f);
        bestNames[2] = prefs.getString("nameRecordTMA[2]","?");
        bestTimes[3] = prefs.getFloat("timeRecordTMA[3]",3599.9f);
        bestNames[3] = prefs.getString("nameRecordTMA[3]","?");
        bestTimes[4] = prefs.getFloat("timeRecordTMA[4]",3599.9f);
        bestNames[4] = prefs.getString("nameRecordTMA[4]","?");
        bestTimes[5] = prefs.getFloat("timeRecordTMA[5]",3599.9f);
        bestNames[5] = prefs.getString("nameRecordTMA[5]","?");
        bestTimes[6] = prefs.getFloat("timeRecordTMA[6]",3599.9f);
        bestNames[6] = prefs.getString("nameRecordTMA[6]","?");
        bestTimes[7] = prefs.getFloat("timeRecordTMA[7]",3599.9f);
        bestNames[7] = prefs.getString("nameRecordTMA[7]","?");
        bestTimes[8] = prefs.getFloat("timeRecordTMA[8]",3599.9f);
        bestNames[8] = prefs.getString("nameRecordTMA[8]","?");
        bestTimes[9] = prefs.getFloat("timeRecordTMA[9]",3599.9f);
        bestNames[9] = prefs.getString("nameRecordTMA[9]","?");

        bestTimes[12] = prefs.getFloat("timeRecordTMA[12]",3599.9f);
        bestNames[12] = prefs.getString("nameRecordTMA[12]","?");
        bestTimes[13] = prefs.getFloat("timeRecordTMA[13]",3599.9f);
        bestNames[13] = prefs.getString("nameRecordTMA[13]","?");
        bestTimes[14] = prefs.getFloat("timeRecordTMA[14]",3599.9f);
        bestNames[14] = prefs.getString("nameRecordTMA[14]","?");
        bestTimes[15] = prefs.getFloat("timeRecordTMA[15]",3599.9f);
        bestNames[15] = prefs.getString("nameRecordTMA[15]","?");
        bestTimes[16] = prefs.getFloat("timeRecordTMA[16]",3599.9f);
        bestNames[16] = prefs.getString("nameRecordTMA[16]","?");
        bestTimes[17] = prefs.getFloat("timeRecordTMA[17]",3599.9f);
        bestNames[17] = prefs.getString("nameRecordTMA[17]","?");
        bestTimes[18] = prefs.getFloat("timeRecordTMA[18]",3599.9f);
        bestNames[18] = prefs.getString("nameRecordTMA[18]","?");
        bestTimes[19] = prefs.getFloat("timeRecordTMA[19]",3599.9f);
        bestNames[19] = prefs.getString("nameRecordTMA[19]","?");

    }

    /**
     * Writes the same 17 pairs under the keys loadRecords reads, plus helpFromMA = 9. apply()
     * writes to memory at once and to disk in the background. This method writes no settings such
     * as language or player name.
     */
    void saveRecords() // сохранить в хранилище данные
    {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();

        ed.putInt("helpFromMA",9);

        ed.putFloat("timeRecordTMA[1]",bestTimes[1]);
        ed.putString("nameRecordTMA[1]",bestNames[1]);
        ed.putFloat("timeRecordTMA[2]",bestTimes[2]);
        ed.putString("nameRecordTMA[2]",bestNames[2]);
        ed.putFloat("timeRecordTMA[3]",bestTimes[3]);
        ed.putString("nameRecordTMA[3]",bestNames[3]);
        ed.putFloat("timeRecordTMA[4]",bestTimes[4]);
        ed.putString("nameRecordTMA[4]",bestNames[4]);
        ed.putFloat("timeRecordTMA[5]",bestTimes[5]);
        ed.putString("nameRecordTMA[5]",bestNames[5]);
        ed.putFloat("timeRecordTMA[6]",bestTimes[6]);
        ed.putString("nameRecordTMA[6]",bestNames[6]);
        ed.putFloat("timeRecordTMA[7]",bestTimes[7]);
        ed.putString("nameRecordTMA[7]",bestNames[7]);
        ed.putFloat("timeRecordTMA[8]",bestTimes[8]);
        ed.putString("nameRecordTMA[8]",bestNames[8]);
        ed.putFloat("timeRecordTMA[9]",bestTimes[9]);
        ed.putString("nameRecordTMA[9]",bestNames[9]);

        ed.putFloat("timeRecordTMA[12]",bestTimes[12]);
        ed.putString("nameRecordTMA[12]",bestNames[12]);
        ed.putFloat("timeRecordTMA[13]",bestTimes[13]);
        ed.putString("nameRecordTMA[13]",bestNames[13]);
        ed.putFloat("timeRecordTMA[14]",bestTimes[14]);
        ed.putString("nameRecordTMA[14]",bestNames[14]);
        ed.putFloat("timeRecordTMA[15]",bestTimes[15]);
        ed.putString("nameRecordTMA[15]",bestNames[15]);
        ed.putFloat("timeRecordTMA[16]",bestTimes[16]);
        ed.putString("nameRecordTMA[16]",bestNames[16]);
        ed.putFloat("timeRecordTMA[17]",bestTimes[17]);
        ed.putString("nameRecordTMA[17]",bestNames[17]);
        ed.putFloat("timeRecordTMA[18]",bestTimes[18]);
        ed.putString("nameRecordTMA[18]",bestNames[18]);
        ed.putFloat("timeRecordTMA[19]",bestTimes[19]);
        ed.putString("nameRecordTMA[19]",bestNames[19]);

        ed.apply();
    }

    /**
     * Shows a short centered toast with a localized full-version notice, restyled with a
     * background and an image inserted before the text. It appears for the locked headers and when
     * either level-cycling button wraps around. An unknown language code leaves the message empty,
     * and the cast expects the default toast view to be a LinearLayout.
     */
    void showFullVersionToast() // уведомительный тоаст, предлагает полную версию программы.
    {
        String mistakeMessage = "";
        switch (language){
            case "RUS":
                mistakeMessage = "Это Действие ожидает Вас\nв полной версии программы.";
                break;
            case "UKR":
                mistakeMessage = "Це Дія очікує на Вас\nу повній версії програми.";
                break;
            case "ENG":
                mistakeMessage = "This Action awaits you in\nthe full version of the program.";
                break;
            case "ARB":
                mistakeMessage = "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;
            case "CHI":
                mistakeMessage = "此操作等待您完整版本的程序。";
                break;
            case "SPN":
                mistakeMessage = "Esta acción te espera en la\nversión completa del programa.";
                break;
            case "GER":
                mistakeMessage = "Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "FRN":
                mistakeMessage = "Cette action vous attend dans\nla version complète du programme.";
                break;
            case "FIN":
                mistakeMessage = "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }
        Toast toast = Toast.makeText(getApplicationContext(), mistakeMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastContentView = (LinearLayout) toast.getView();
        toastContentView.setBackgroundResource(R.drawable.pro);
        toastContentView.setGravity(Gravity.CENTER);
        ImageView imageToast = new ImageView(getApplicationContext());
        imageToast.setImageResource(R.drawable.prover20);
        toastContentView.addView(imageToast, 0);
        toast.show();
    }

    /**
     * Paints cellButtons[cellRow][cellCol] with the green numbered ball for answerTable values
     * 1..9 and a plain green button otherwise. It is used on column headers, whose value is their
     * own column number.
     */
    void setGreenCellBackground() { // Определяем какой зеленый шарик нарисовать по цифре в ячейке.
        switch (answerTable[cellRow][cellCol]) {
            case 1: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreensq1up);
                break;
            case 2: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreensq2up);
                break;
            case 3: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreensq3up);
                break;
            case 4: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreensq4up);
                break;
            case 5: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreensq5up);
                break;
            case 6: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreensq6up);
                break;
            case 7: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreensq7up);
                break;
            case 8: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreensq8up);
                break;
            case 9: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.numgreensq9up);
                break;
            default: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.buttongreenup);
                break;
        }
    }

    /**
     * Yellow counterpart of setGreenCellBackground, used for row headers and for the column
     * headers of the active range; values outside 1..9 get the plain yellow button.
     */
    void setYellowCellBackground() { // Определяем какой желтый шарик нарисовать по цифре в ячейке.
        switch (answerTable[cellRow][cellCol]) {
            case 1: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.butfith01);
                break;
            case 2: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.butfith02);
                break;
            case 3: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.butfith03);
                break;
            case 4: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.butfith04);
                break;
            case 5: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.butfith05);
                break;
            case 6: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.butfith06);
                break;
            case 7: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.butfith07);
                break;
            case 8: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.butfith08);
                break;
            case 9: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.butfith09);
                break;
            default: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.buttonyellowup);
                break;
        }
    }

    /**
     * Draws the numbered ball that highlights the row and column headers of the current task; any
     * value outside 1..9 gets the question oval.
     */
    void setNumberCellBackground() { // Определяем какой шарик с цифрой нарисовать по цифре в ячейке.
        switch (answerTable[cellRow][cellCol]) {
            case 1: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num1up);
                break;
            case 2: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num2up);
                break;
            case 3: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num3up);
                break;
            case 4: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num4up);
                break;
            case 5: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num5up);
                break;
            case 6: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num6up);
                break;
            case 7: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num7up);
                break;
            case 8: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num8up);
                break;
            case 9: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.num9up);
                break;
            default: cellButtons[cellRow][cellCol].setBackgroundResource(R.drawable.ovalquesionup);
                break;
        }
    }

    /**
     * Draws elapsedTimeText into the eleven slots, one character per slot starting at slot 1. Each
     * slot gets the character as text and the matching glyph as background, and characters without
     * a glyph show the question glyph. Strings longer than eleven characters do not fit the slots;
     * the longest built in this class, such as "9 + 9 = 18", has ten.
     */
    void updateAnswerDisplay() // отобразить набранное (в красном табло...)
    {
        int stringLength = elapsedTimeText.length();
        String tvAnswerString = elapsedTimeText;
        // All eleven slots are blanked first so a shorter string leaves no old glyphs or text
        // behind.
        for(int cp=1; cp<11+1; cp++) {
            answerViews[cp].setBackgroundResource(R.drawable.cnumspaceprym);   // заливаем экран красными пробелами
            answerViews[cp].setText("");
        }
        int copya=0;
        // cp counts slots from 1 while copya indexes characters from 0, so slot 1 shows character
        // 0.
        for(int cp=1; cp<stringLength+1; cp++) {
            answerViews[cp].setText(String.format("%s",Character.toString(tvAnswerString.charAt(copya))));
            copya++;
            switch (answerViews[cp].getText().toString()) {
                case "0": answerViews[cp].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1": answerViews[cp].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2": answerViews[cp].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3": answerViews[cp].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4": answerViews[cp].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5": answerViews[cp].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6": answerViews[cp].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7": answerViews[cp].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8": answerViews[cp].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9": answerViews[cp].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " ": answerViews[cp].setBackgroundResource(R.drawable.cnumspaceprym);
                    break;
                case "?": answerViews[cp].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                case "+": answerViews[cp].setBackgroundResource(R.drawable.cnumplusprym);
                    break;
                case "-": answerViews[cp].setBackgroundResource(R.drawable.cnumminusprym);
                    break;
                case "*": answerViews[cp].setBackgroundResource(R.drawable.cnumumn);
                    break;
                case ":": answerViews[cp].setBackgroundResource(R.drawable.cnumdel);
                    break;
                case "=": answerViews[cp].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                default: answerViews[cp].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
            }
        }
    }

    /**
     * Binds views, installs touch listeners, loads the sound and preferences, builds the
     * animations and the answer table, and creates the stopwatch. Only then does it apply the
     * language and reset the board. The order matters: loadRecords sets language before
     * applyLocale switches on it, and resetGame comes last because it needs cellButtons,
     * answerTable and countdownTimer.
     */
    @Override // при создании activity автоматом запускаем, тут происходит "стартовая" загрузка...
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_table_add);

        progressBar = (ProgressBar) findViewById(R.id.progressBarTMA);
        boardLayout = (LinearLayout) findViewById(R.id.linearLayoutTMA2);
        taskLayout = (LinearLayout) findViewById(R.id.llTaskTMA2);
        colorViewOne = (TextView) findViewById(R.id.twColorTMA1);
        colorViewTwo = (TextView) findViewById(R.id.twColorTMA2);
        againButton = (Button) findViewById(R.id.butAgainTMA);
        scoreButton = (Button) findViewById(R.id.butScoreTMA);
        backButton = (Button) findViewById(R.id.butBackTMA);
        nextLevelButton = (Button) findViewById(R.id.butAgain2TMA);
        scoreButton2 = (Button) findViewById(R.id.butScore2TMA);
        helpButton = (Button) findViewById(R.id.buttonHelpTMA);
        deskLayout = (LinearLayout) findViewById(R.id.llDeskTMA);
        cellButton00 = (Button) findViewById(R.id.butTMA00);
        cellButton10 = (Button) findViewById(R.id.butTMA10);
        cellButton01 = (Button) findViewById(R.id.butTMA01);
        cellButton11 = (Button) findViewById(R.id.butTMA11);
        cellButton02 = (Button) findViewById(R.id.butTMA02);
        cellButton12 = (Button) findViewById(R.id.butTMA12);
        cellButton03 = (Button) findViewById(R.id.butTMA03);
        cellButton13 = (Button) findViewById(R.id.butTMA13);
        cellButton04 = (Button) findViewById(R.id.butTMA04);
        cellButton14 = (Button) findViewById(R.id.butTMA14);
        cellButton05 = (Button) findViewById(R.id.butTMA05);
        cellButton15 = (Button) findViewById(R.id.butTMA15);
        cellButton06 = (Button) findViewById(R.id.butTMA06);
        cellButton16 = (Button) findViewById(R.id.butTMA16);
        cellButton07 = (Button) findViewById(R.id.butTMA07);
        cellButton17 = (Button) findViewById(R.id.butTMA17);
        cellButton08 = (Button) findViewById(R.id.butTMA08);
        cellButton18 = (Button) findViewById(R.id.butTMA18);
        cellButton09 = (Button) findViewById(R.id.butTMA09);
        cellButton19 = (Button) findViewById(R.id.butTMA19);
        cellButton20 = (Button) findViewById(R.id.butTMA20);
        cellButton60 = (Button) findViewById(R.id.butTMA60);
        cellButton21 = (Button) findViewById(R.id.butTMA21);
        cellButton61 = (Button) findViewById(R.id.butTMA61);
        cellButton22 = (Button) findViewById(R.id.butTMA22);
        cellButton62 = (Button) findViewById(R.id.butTMA62);
        cellButton23 = (Button) findViewById(R.id.butTMA23);
        cellButton63 = (Button) findViewById(R.id.butTMA63);
        cellButton24 = (Button) findViewById(R.id.butTMA24);
        cellButton64 = (Button) findViewById(R.id.butTMA64);
        cellButton25 = (Button) findViewById(R.id.butTMA25);
        cellButton65 = (Button) findViewById(R.id.butTMA65);
        cellButton26 = (Button) findViewById(R.id.butTMA26);
        cellButton66 = (Button) findViewById(R.id.butTMA66);
        cellButton27 = (Button) findViewById(R.id.butTMA27);
        cellButton67 = (Button) findViewById(R.id.butTMA67);
        cellButton28 = (Button) findViewById(R.id.butTMA28);
        cellButton68 = (Button) findViewById(R.id.butTMA68);
        cellButton29 = (Button) findViewById(R.id.butTMA29);
        cellButton69 = (Button) findViewById(R.id.butTMA69);
        cellButton30 = (Button) findViewById(R.id.butTMA30);
        cellButton70 = (Button) findViewById(R.id.butTMA70);
        cellButton31 = (Button) findViewById(R.id.butTMA31);
        cellButton71 = (Button) findViewById(R.id.butTMA71);
        cellButton32 = (Button) findViewById(R.id.butTMA32);
        cellButton72 = (Button) findViewById(R.id.butTMA72);
        cellButton33 = (Button) findViewById(R.id.butTMA33);
        cellButton73 = (Button) findViewById(R.id.butTMA73);
        cellButton34 = (Button) findViewById(R.id.butTMA34);
        cellButton74 = (Button) findViewById(R.id.butTMA74);
        cellButton35 = (Button) findViewById(R.id.butTMA35);
        cellButton75 = (Button) findViewById(R.id.butTMA75);
        cellButton36 = (Button) findViewById(R.id.butTMA36);
        cellButton76 = (Button) findViewById(R.id.butTMA76);
        cellButton37 = (Button) findViewById(R.id.butTMA37);
        cellButton77 = (Button) findViewById(R.id.butTMA77);
        cellButton38 = (Button) findViewById(R.id.butTMA38);
        cellButton78 = (Button) findViewById(R.id.butTMA78);
        cellButton39 = (Button) findViewById(R.id.butTMA39);
        cellButton79 = (Button) findViewById(R.id.butTMA79);
        cellButton40 = (Button) findViewById(R.id.butTMA40);
        cellButton80 = (Button) findViewById(R.id.butTMA80);
        cellButton41 = (Button) findViewById(R.id.butTMA41);
        cellButton81 = (Button) findViewById(R.id.butTMA81);
        cellButton42 = (Button) findViewById(R.id.butTMA42);
        cellButton82 = (Button) findViewById(R.id.butTMA82);
        cellButton43 = (Button) findViewById(R.id.butTMA43);
        cellButton83 = (Button) findViewById(R.id.butTMA83);
        cellButton44 = (Button) findViewById(R.id.butTMA44);
        cellButton84 = (Button) findViewById(R.id.butTMA84);
        cellButton45 = (Button) findViewById(R.id.butTMA45);
        cellButton85 = (Button) findViewById(R.id.butTMA85);
        cellButton46 = (Button) findViewById(R.id.butTMA46);
        cellButton86 = (Button) findViewById(R.id.butTMA86);
        cellButton47 = (Button) findViewById(R.id.butTMA47);
        cellButton87 = (Button) findViewById(R.id.butTMA87);
        cellButton48 = (Button) findViewById(R.id.butTMA48);
        cellButton88 = (Button) findViewById(R.id.butTMA88);
        cellButton49 = (Button) findViewById(R.id.butTMA49);
        cellButton89 = (Button) findViewById(R.id.butTMA89);
        cellButton50 = (Button) findViewById(R.id.butTMA50);
        cellButton90 = (Button) findViewById(R.id.butTMA90);
        cellButton51 = (Button) findViewById(R.id.butTMA51);
        cellButton91 = (Button) findViewById(R.id.butTMA91);
        cellButton52 = (Button) findViewById(R.id.butTMA52);
        cellButton92 = (Button) findViewById(R.id.butTMA92);
        cellButton53 = (Button) findViewById(R.id.butTMA53);
        cellButton93 = (Button) findViewById(R.id.butTMA93);
        cellButton54 = (Button) findViewById(R.id.butTMA54);
        cellButton94 = (Button) findViewById(R.id.butTMA94);
        cellButton55 = (Button) findViewById(R.id.butTMA55);
        cellButton95 = (Button) findViewById(R.id.butTMA95);
        cellButton56 = (Button) findViewById(R.id.butTMA56);
        cellButton96 = (Button) findViewById(R.id.butTMA96);
        cellButton57 = (Button) findViewById(R.id.butTMA57);
        cellButton97 = (Button) findViewById(R.id.butTMA97);
        cellButton58 = (Button) findViewById(R.id.butTMA58);
        cellButton98 = (Button) findViewById(R.id.butTMA98);
        cellButton59 = (Button) findViewById(R.id.butTMA59);
        cellButton99 = (Button) findViewById(R.id.butTMA99);
        startButton = (Button) findViewById(R.id.butStartTMA);
        retryButton = (Button) findViewById(R.id.butOnceMoreTMA);
        clearButton = (Button) findViewById(R.id.butClearTMA);
        readyButton = (Button) findViewById(R.id.butReadyTMA);
        digitButton1 = (Button) findViewById(R.id.butNumTMA1);
        digitButton2 = (Button) findViewById(R.id.butNumTMA2);
        digitButton3 = (Button) findViewById(R.id.butNumTMA3);
        digitButton4 = (Button) findViewById(R.id.butNumTMA4);
        digitButton5 = (Button) findViewById(R.id.butNumTMA5);
        digitButton6 = (Button) findViewById(R.id.butNumTMA6);
        digitButton7 = (Button) findViewById(R.id.butNumTMA7);
        digitButton8 = (Button) findViewById(R.id.butNumTMA8);
        digitButton9 = (Button) findViewById(R.id.butNumTMA9);
        digitButton0 = (Button) findViewById(R.id.butNumTMA0);
        answerView1 = (TextView) findViewById(R.id.twAnswerTMA1);
        answerView2 = (TextView) findViewById(R.id.twAnswerTMA2);
        answerView3 = (TextView) findViewById(R.id.twAnswerTMA3);
        answerView4 = (TextView) findViewById(R.id.twAnswerTMA4);
        answerView5 = (TextView) findViewById(R.id.twAnswerTMA5);
        answerView6 = (TextView) findViewById(R.id.twAnswerTMA6);
        answerView7 = (TextView) findViewById(R.id.twAnswerTMA7);
        answerView8 = (TextView) findViewById(R.id.twAnswerTMA8);
        answerView9 = (TextView) findViewById(R.id.twAnswerTMA9);
        answerView10 = (TextView) findViewById(R.id.twAnswerTMA10);
        answerView11 = (TextView) findViewById(R.id.twAnswerTMA11);

        // Only the controls, the keypad and the ten row-0 header cells get this listener; the task
        // cells do not react to touch.
        againButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        nextLevelButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        startButton.setOnTouchListener(this);
        clearButton.setOnTouchListener(this);
        retryButton.setOnTouchListener(this);
        readyButton.setOnTouchListener(this);
        digitButton1.setOnTouchListener(this);
        digitButton2.setOnTouchListener(this);
        digitButton3.setOnTouchListener(this);
        digitButton4.setOnTouchListener(this);
        digitButton5.setOnTouchListener(this);
        digitButton6.setOnTouchListener(this);
        digitButton7.setOnTouchListener(this);
        digitButton8.setOnTouchListener(this);
        digitButton9.setOnTouchListener(this);
        digitButton0.setOnTouchListener(this);
        cellButton00.setOnTouchListener(this);
        cellButton01.setOnTouchListener(this);
        cellButton02.setOnTouchListener(this);
        cellButton03.setOnTouchListener(this);
        cellButton04.setOnTouchListener(this);
        cellButton05.setOnTouchListener(this);
        cellButton06.setOnTouchListener(this);
        cellButton07.setOnTouchListener(this);
        cellButton08.setOnTouchListener(this);
        cellButton09.setOnTouchListener(this);

        // SoundPool allowing up to 4 simultaneous streams on the music stream; the ID returned by
        // load is not stored.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test, 1);

        loadRecords(); // загрузить рекорды из хранилища

        // Grows from nothing to full size around the centre over 1 s; the rotation listener below
        // starts it on the ticked cell.
        scaleAnimation = new ScaleAnimation(0,1, 0,1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        // One full turn in 0.5 s, started by checkAnswer on a right answer when animationMode is
        // 1.
        rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // checkAnswer keeps the ticked cell before nextQuestion moves currentRow and
                // currentCol, so the cell that spins is the one that grows.
                tickedCell.startAnimation(scaleAnimation);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        for(int arow=0; arow<9+1; arow++) { // СВЯЗЫВАЕМ ПЕРЕМЕННЫЕ С ДИЗАЙНОМ ЧЕРЕЗ ЦИКЛ!!!
            for(int acol=0; acol<9+1; acol++)
            {
                // Row 3, column 7 looks up the ID named "butTMA37", so the array holds the same
                // views as the named fields bound above.
                int resID = getResources().getIdentifier("butTMA" + arow + acol, "id", getPackageName());
                cellButtons[arow][acol] = (Button) findViewById(resID);
            }
        }  // через переменную resID получаем по имени ячейки числовой ID ресурса,
        // затем по нему связываем ячейку массива с кнопкой.

        for(int a=1; a<11+1; a++) // СВЯЗЫВАЕМ ПЕРЕМЕННЫЕ С ДИЗАЙНОМ ЧЕРЕЗ ЦИКЛ!!!
        {
            // Slots are bound from twAnswerTMA1 to twAnswerTMA11, so index 0 of answerViews stays
            // null.
            int resID = getResources().getIdentifier("twAnswerTMA" + a, "id", getPackageName());
            answerViews[a] = (TextView) findViewById(resID);
        }

        for(int digitracer=1; digitracer<9+1; digitracer++) {
            for(int spaceracer=1; spaceracer<9+1; spaceracer++) {
                answerTable[digitracer][spaceracer] = digitracer + spaceracer;
            }
        } // заполнили поле 9 х 9 суммами номера строки и номера столбца и занесли в таблицу ответов...
        for(int arow=1; arow<9+1; arow++){
            // Headers carry their own number so the painters can draw the matching ball.
            answerTable[arow][0] = arow;
        }      // заголовки строк
        for(int acol=1; acol<9+1; acol++){
            answerTable[0][acol] = acol;
        }    // заголовки столбцов
        elapsedSeconds=0;
        elapsedTenths=0;
        // Used as a stopwatch: it runs for up to 3599 s, ticks every 100 ms, and onTick counts up
        // instead of reading millisUntilFinished. One tick is one tenth of a second; the score is
        // redrawn on every tenth tick, about once a second, and once more by onFinish.
        countdownTimer = new CountDownTimer(3599*1000,100) {
            public void onTick(long millisUntilFinished) {
                elapsedTenths++;
                // For example, 37 ticks give 3.7 seconds.
                elapsedSeconds = (float) elapsedTenths/10;
                // обновляем наш счетчик "тиков"
                tickCounter++;
                // если 10 "тиков", т.е. 1 секунда, то...
                if (tickCounter == 10) {
                    updateScore();
                    // обнуляем счетчик "тиков"
                    tickCounter = 0;
                }
            }
            // Runs after 3599 s, or when nextQuestion calls it directly at the end of a run, so
            // the final time is shown.
            public void onFinish() {
                updateScore();
            }
        };  // таймер = секундомер после нажатия Start
        deskLayout.setVisibility(View.GONE);
        // applyLocale runs before resetGame so the unit label is already set when resetGame
        // redraws the score.
        applyLocale();
        resetGame();
    }

    /**
     * Leaving the screen abandons any run: the board is reset, the timer stopped and the records
     * written.
     */
    @Override // когда мы уходим из activity
    protected void onPause() {
        super.onPause();
        resetGame(); // сбросить игру
        countdownTimer.cancel(); // отключили таймер
        saveRecords(); // записали в хранилище рекорды.
    }

    @Override
    protected void onDestroy() {
        // The SoundPool is released here, so playSound must not run after this.
        super.onDestroy();
        soundPool.release();
    }

    @Override
    protected void onRestart() {
        // onStart follows this call and reloads preferences again before applying the language.
        super.onRestart();
        loadRecords(); // обновить данные из хранилища
    }

    @Override // когда мы приходим в activity
    protected void onStart() // обновить все составные части:
    {
        // onStart runs after onCreate and after each onRestart, so a name or language changed on
        // another screen shows up on return.
        super.onStart();              // локализацию,рекорды,название...
        loadRecords(); // достать рекорды к примерам из хранилища, если там не было - то поставить 3599.9
        applyLocale(); // применить язык интерфейса и обновить табло времени
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Most buttons switch to a pressed image on ACTION_DOWN and act on ACTION_UP; the header
        // cells react only on ACTION_UP. Returning false leaves the event unconsumed, so each
        // view's own touch handling still runs.
        switch (v.getId()) {

            case R.id.butAgain2TMA:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    nextLevelButton.setBackgroundResource(R.drawable.multionedown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    nextLevelButton.setBackgroundResource(R.drawable.multioneup);
                    playSound();

                    // Cycles the single-column levels 1, 2, 3, 4, 5 and back to 1, setting the
                    // start and end column to the same value and levelIndex to 1 or 10 plus the
                    // column. Wrapping from 5 shows the full-version toast.
                    switch (levelColumns) {
                        case 1:
                            levelColumns = 2;
                            levelStartCol = 2;
                            levelIndex = 12;
                            break;
                        case 2:
                            levelColumns = 3;
                            levelStartCol = 3;
                            levelIndex = 13;
                            break;
                        case 3:
                            levelColumns = 4;
                            levelStartCol = 4;
                            levelIndex = 14;
                            break;
                        case 4:
                            levelColumns = 5;
                            levelStartCol = 5;
                            levelIndex = 15;
                            break;
                        case 5:
                            levelColumns = 1;
                            levelStartCol = 1;
                            levelIndex = 1;
                            showFullVersionToast();
                            break;
                    }
                    // The score is redrawn for the new level before resetGame rebuilds the board;
                    // resetGame also cancels any running timer.
                    elapsedSeconds=0;
                    updateScore();
                    resetGame();
                }
                break;

            case R.id.butBackTMA:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    backButton.setBackgroundResource(R.drawable.backdown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setBackgroundResource(R.drawable.backup);
                    playSound();
                    // Records are saved and the timer stopped before leaving; onPause then resets
                    // the board and saves again.
                    saveRecords();
                    countdownTimer.cancel();
                    onBackPressed();
                }
                break;

            case R.id.butAgainTMA:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    againButton.setBackgroundResource(R.drawable.multialldown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    againButton.setBackgroundResource(R.drawable.multiallup);
                    playSound();
                    // Widens the range by one column starting at column 1. A single-column slot
                    // 12..15 first maps back to its column number before the +1: from column 3
                    // alone (slot 13) the level becomes columns 1..4 (slot 4). Reaching six
                    // columns wraps to column 1 (slot 1) and shows the toast.
                    levelColumns++;
                    levelStartCol = 1;
                    if(levelIndex>11) {
                        levelIndex = levelIndex - 10;
                    }
                    levelIndex = levelIndex + 1;

                    if(levelColumns == 6) {
                        levelColumns = 1;
                        levelIndex = 1;
                        showFullVersionToast();
                    }

                    elapsedSeconds=0;
                    updateScore();
                    resetGame();
                }
                break;

            case R.id.buttonHelpTMA:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    helpButton.setBackgroundResource(R.drawable.helpdown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    helpButton.setBackgroundResource(R.drawable.helpup);
                    playSound();
                    // helpCode is set before the help screen opens, and the inner break leaves the
                    // switch at once.
                    helpCode = 9;
                    Intent intent = new Intent(this, HelpSovet.class);
                    startActivity(intent);
                    break;
                }
                break;

//////////////////////////////////////////////////////////////////////////////////////////////////////СЛОЖЕНИЯ

            case R.id.butTMA00:
                // The header above column 0 and those of columns 6..9 only show the full-version
                // toast.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    showFullVersionToast();
                }
                break;

            // Headers 1..5 choose the single-column level for that column, using levelIndex 1 for
            // column 1 and 12..15 for columns 2..5, the same slots as the next-level cycle.
            case R.id.butTMA01:               // выбрали из вариантов (сделали эту ветку активной)
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    levelColumns = 1;
                    levelStartCol = 1;
                    levelIndex = 1;
                    elapsedSeconds=0;
                    updateScore();
                    resetGame();
                }
                break;

            case R.id.butTMA02:
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    levelColumns = 2;
                    levelStartCol = 2;
                    levelIndex = 12;
                    elapsedSeconds=0;
                    updateScore();
                    resetGame();
                }
                break;

            case R.id.butTMA03:
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    levelColumns = 3;
                    levelStartCol = 3;
                    levelIndex = 13;
                    elapsedSeconds=0;
                    updateScore();
                    resetGame();
                }
                break;

            case R.id.butTMA04:
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    levelColumns = 4;
                    levelStartCol = 4;
                    levelIndex = 14;
                    elapsedSeconds=0;
                    updateScore();
                    resetGame();
                }
                break;

            case R.id.butTMA05:
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    levelColumns = 5;
                    levelStartCol = 5;
                    levelIndex = 15;
                    elapsedSeconds=0;
                    updateScore();
                    resetGame();
                }
                break;

            case R.id.butTMA06:
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    showFullVersionToast();
                }
                break;

            case R.id.butTMA07:
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    showFullVersionToast();
                }
                break;

            case R.id.butTMA08:
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    showFullVersionToast();
                }
                break;

            case R.id.butTMA09:
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound();
                    showFullVersionToast();
                }
                break;

//////////////////////////////////////////////////////////////////////////////////////////////////////СЛОЖЕНИЯ

            case R.id.butStartTMA:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    startButton.setBackgroundResource(R.drawable.ovalstartdown);
                }
                // Start swaps itself for the keypad and board and resets tickCounter, so the first
                // score refresh comes ten ticks after start. It then starts the stopwatch,
                // prepares the board, clears the sum text from the range cells so the answers no
                // longer show, and asks the first task.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    startButton.setBackgroundResource(R.drawable.ovalstartup);
                    playSound();
                    progressBar.setBackgroundResource(R.drawable.pro4);
                    progressBar.setAlpha(1);
                    startButton.setVisibility(View.GONE);
                    if(animationMode == 1) {
                        fadeAnimation = new AlphaAnimation(0,1);     // появление от 0 до 1
                        fadeAnimation.setDuration(1500);                // за 1,5  секунды
                        clearButton.startAnimation(fadeAnimation);
                        retryButton.startAnimation(fadeAnimation);
                        readyButton.startAnimation(fadeAnimation);
                        digitButton1.startAnimation(fadeAnimation);
                        digitButton2.startAnimation(fadeAnimation);
                        digitButton3.startAnimation(fadeAnimation);
                        digitButton4.startAnimation(fadeAnimation);
                        digitButton5.startAnimation(fadeAnimation);
                        boardLayout.startAnimation(fadeAnimation);
                    }
                    clearButton.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    readyButton.setVisibility(View.VISIBLE);
                    digitButton1.setVisibility(View.VISIBLE);
                    digitButton2.setVisibility(View.VISIBLE);
                    digitButton3.setVisibility(View.VISIBLE);
                    digitButton4.setVisibility(View.VISIBLE);
                    digitButton5.setVisibility(View.VISIBLE);
                    boardLayout.setVisibility(View.VISIBLE);
                    tickCounter = 0;
                    countdownTimer.start();
                    // prepareBoard runs again even though resetGame already called it, so the
                    // range is fully unsolved right before the first task is drawn.
                    prepareBoard();   // Приготовить игровое поле,
                    for(int digitracer=1; digitracer<9+1; digitracer++){
                        for(int spaceracer=1+levelStartCol-1; spaceracer<levelColumns+1; spaceracer++){
                            cellButtons[digitracer][spaceracer].setText("");
                        }
                    }      // убрали цифры с окон.
                    deskLayout.setVisibility(View.VISIBLE);
                    colorViewOne.setBackgroundColor(Color.GREEN);
                    colorViewTwo.setBackgroundColor(Color.GREEN);
                    nextQuestion();
                }
                break;

            case R.id.butNumTMA1:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton1.setBackgroundResource(R.drawable.num1down);
                }
                // Each digit key sets keyPressed and lets handleKeyInput build the entry; keys
                // 6..9 and 0 below follow the same pattern.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton1.setBackgroundResource(R.drawable.num1up);
                    playSound();
                    keyPressed = "1";
                    handleKeyInput();
                }
                break;

            case R.id.butNumTMA2:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton2.setBackgroundResource(R.drawable.num2down);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton2.setBackgroundResource(R.drawable.num2up);
                    playSound();
                    keyPressed = "2";
                    handleKeyInput();
                }
                break;

            case R.id.butNumTMA3:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton3.setBackgroundResource(R.drawable.num3down);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton3.setBackgroundResource(R.drawable.num3up);
                    playSound();
                    keyPressed = "3";
                    handleKeyInput();
                }
                break;

            case R.id.butNumTMA4:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton4.setBackgroundResource(R.drawable.num4down);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton4.setBackgroundResource(R.drawable.num4up);
                    playSound();
                    keyPressed = "4";
                    handleKeyInput();
                }
                break;

            case R.id.butNumTMA5:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton5.setBackgroundResource(R.drawable.num5down);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton5.setBackgroundResource(R.drawable.num5up);
                    playSound();
                    keyPressed = "5";
                    handleKeyInput();
                }
                break;

            case R.id.butNumTMA6:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton6.setBackgroundResource(R.drawable.num6down);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton6.setBackgroundResource(R.drawable.num6up);
                    playSound();
                    keyPressed = "6";
                    handleKeyInput();
                }
                break;

            case R.id.butNumTMA7:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton7.setBackgroundResource(R.drawable.num7down);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton7.setBackgroundResource(R.drawable.num7up);
                    playSound();
                    keyPressed = "7";
                    handleKeyInput();
                }
                break;

            case R.id.butNumTMA8:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton8.setBackgroundResource(R.drawable.num8down);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton8.setBackgroundResource(R.drawable.num8up);
                    playSound();
                    keyPressed = "8";
                    handleKeyInput();
                }
                break;

            case R.id.butNumTMA9:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton9.setBackgroundResource(R.drawable.num9down);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton9.setBackgroundResource(R.drawable.num9up);
                    playSound();
                    keyPressed = "9";
                    handleKeyInput();
                }
                break;

            case R.id.butNumTMA0:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton0.setBackgroundResource(R.drawable.num0down);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton0.setBackgroundResource(R.drawable.num0up);
                    playSound();
                    keyPressed = "0";
                    handleKeyInput();
                }
                break;

            case R.id.butClearTMA:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    clearButton.setBackgroundResource(R.drawable.ovalcanceldown);
                }
                // Clear goes through handleKeyInput with keyPressed "Clear", which empties the
                // entry and leaves the task unchanged.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    clearButton.setBackgroundResource(R.drawable.ovalcancelup);
                    playSound();
                    keyPressed = "Clear";
                    handleKeyInput();
                }
                break;

            case R.id.butOnceMoreTMA:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    retryButton.setBackgroundResource(R.drawable.restartdown);
                }
                // Restart abandons the run: stopwatch, board and keypad return to the state before
                // Start, on the same level.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    retryButton.setBackgroundResource(R.drawable.restartup);
                    playSound();
                    elapsedSeconds=0;
                    updateScore();
                    resetGame();
                }
                break;

            case R.id.butReadyTMA:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    readyButton.setBackgroundResource(R.drawable.ovalokdown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    readyButton.setBackgroundResource(R.drawable.ovalokup);
                    playSound();
                    // With nothing typed, checkAnswer returns without effect, so pressing OK on an
                    // empty entry does nothing.
                    checkAnswer();
                }
                break;

        }
        return false;
    }
}
