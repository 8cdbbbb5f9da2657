/*
 * Runs a sum-pairs puzzle screen: newRound fills the first cellCount cells of a 24-cell grid with
 * pairs of numbers that each add up to targetSum, then hides the numbers so the player must
 * uncover them. Each cell click goes through onClick into processCellSelection, which toggles that
 * cell, reveals its value and, once two cells are chosen, checks their sum after a two-second
 * CountDownTimer. When every visible cell has been cleared by correct pairs, the score fields are
 * updated and the Answer activity is started. Scores, settings and answerState are read from and
 * written to the "AllDataBank" SharedPreferences in loadState and saveState, and onStart uses
 * answerState to choose between building a new board and animating the score views.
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
 * One instance serves as click, long-click and touch listener for all its views, and each handler
 * branches on the view ID, so a new control needs a matching case in every handler it is
 * registered with.
 */
public class SostavnieActivity extends AppCompatActivity
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    // общие переменные
    String language;
    /**
     * Set in loadState and again in saveState, both times to the same "AllDataBank" file.
     */
    SharedPreferences prefs;

    TextView rightCountView; // переменная для отображения очков правильного
    TextView wrongCountView; // переменная для отображения очков неправильного
    TextView bestCountView; // переменная для отображения лучшего результата

    /**
     * Values used here are 2 (fresh start, set in onCreate), 1 (board cleared), 0 (read from
     * storage, animates the error and best views) and 4 (help opened); saved under the
     * "rightWrong" key.
     */
    int answerState; // переменная состояния
    /**
     * Written to storage under "helpFromMA" by saveState; onClick sets it to 7 before opening
     * help.
     */
    int helpCode; // код для окна помощи
    /**
     * Any non-zero value lets playClickSound play; loadState defaults it to 1.
     */
    int soundMode; // переменная для включения или отключения звука программы
    /**
     * Passed to SoundPool.play as the sample ID; the ID returned by load in onCreate is not
     * stored.
     */
    int soundId = 1; // переменная id звука
    int soundStreamId; // переменная streamId звука
    SoundPool soundPool; // переменная для звука
    /**
     * Only the value 1 turns on the score animations in onStart; loadState defaults it to 0.
     */
    int animationMode; // переменная для отключения или включения анимации программы

    int rightHits; // счетчик правильных ответов
    int wrongHits; // счетчик неправильных ответов
    /**
     * Raised to bestHitsTemp when the current run of cleared boards exceeds it.
     */
    int bestHits; // лучший результат всех времен
    /**
     * Counts boards cleared in a row; it is incremented when a board is cleared and compared with
     * bestHits.
     */
    int bestHitsTemp; // текущая серия правильных ответов
    /**
     * Set to 1 when a cleared board sets a new best; onStart reads it to animate the best view
     * once and then sets it back to 0.
     */
    int newBestScore; // признак нового лучшего результата
    String playerNameNow; // имя текущего игрока
    String playerNameLast; // имя последнего активного игрока

    Animation animationTwo; // анимация изменения очков
    Animation animationBestDown; // анимация лучшего результата

    /**
     * checkTimer is recreated on every second selection; levelTimer is built once in onCreate and
     * restarted on every level change.
     */
    CountDownTimer checkTimer, levelTimer; // таймер проверки ответа, таймер уровня

    /**
     * These four labels are filled by refreshScores for the current language and are read later by
     * the score toasts and the sum button.
     */
    String rightMessage;
    String wrongMessage;
    String bestMessage;
    String sumLabel;

    // переменные игры
    Random random = new Random(); // переменная генератора случайных чисел
    /**
     * Set to 10 in onCreate before any round is built; newRound needs it to be at least 2 because
     * it calls random.nextInt(targetSum-1).
     */
    int targetSum; // искомая сумма чисел
    /**
     * Product of the values in cells 1..cellCount; any empty cell makes it 0, so it can be
     * non-zero only once every playable cell holds a number.
     */
    int productCheck=0; // переменная проверки наличия нулей и пустых ячеек в массиве
    String valueText; // переменная для хранения числа
    /**
     * Shown on summButton2 by refreshScores; it is a fixed string and is not derived from
     * targetSum.
     */
    String targetText="10"; // переменная для отображения искомой суммы
    String blankText=""; // переменная для очистки текста
    /**
     * Recomputed on each second selection as the total of all selected cells' values, then
     * compared with targetSum when checkTimer finishes.
     */
    int selectedSum; // переменная для хранения суммы выбранных чисел
    Button summButton1; // кнопка отображения искомой суммы
    Button summButton2; // вторая кнопка отображения суммы
    Button levelButton; // переменная кнопки уровня сложности
    int level=1; // переменная для хранения номера уровня
    Button helpButton; // переменная кнопки помощи
    Button backButton; // переменная кнопки возврата в меню
    Button changeNumButton; // переменная кнопки смены цифр
    /**
     * Cell number 1..24 of the last clicked cell; it indexes cellButtons, cellValues and
     * cellSelected directly.
     */
    int selectedIndex; // переменная I для выбора ячейки
    /**
     * Float copy of selectedIndex, so that dividing by 2 keeps the fraction used in the even/odd
     * test.
     */
    float selectedIndexFloat; // переменная для хранения float I
    /**
     * Index 0 is never filled; every loop here runs over 1..24, so the array index matches the
     * cell number in the butSCH IDs.
     */
    Button[] cellButtons = new Button[25]; // массив кнопок игрового поля
    /**
     * Holds each cell's hidden number, with 0 meaning empty; newRound sets all of them back to 0
     * before it places new pairs.
     */
    int[] cellValues = new int[25]; // массив для хранения значений ячеек
    /**
     * 1 marks a selected cell and 0 an unselected one; the total of cells 1..24 decides which
     * branch of processCellSelection runs.
     */
    int[] cellSelected = new int[25]; // массив для хранения признака нажатия на кноку в этой ячейке
    int pickIndex=0; // переменная для хранения случайного индекса первого числа
    int pickIndex2=0; // переменная для хранения случайного индекса второго числа

    /**
     * 4, 12 or 24 for levels 1, 2 and 3; newRound only places pairs in cells 1..cellCount.
     */
    int cellCount; // переменная количества отображаемых ячеек, в зависимоти от уровня сложности
    /**
     * Reset to 0 after each correct pair and set to 1 if any cell is still visible; 0 means the
     * board is finished.
     */
    int anyCellVisible=0; // переменная, которая устанавливается в 1 если хотя бы одна ячейка
                          // игрового поля видна

    // кнопки ячеек игрового поля
    Button cellButton1;
    /**
     * cellButton1..cellButton24 point to the same views that onCreate later stores in cellButtons;
     * they are used only to register click listeners.
     */
    Button cellButton2;
    Button cellButton3;
    Button cellButton4;
    Button cellButton5;
    Button cellButton6;
    Button cellButton7;
    Button cellButton8;
    Button cellButton9;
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

    /**
     * Cell clicks record the clicked cell number, play the click sound and then hand over to
     * processCellSelection; the other cases handle the level, help, back and locked number-change
     * buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // обрабатываем нажатие на копку в ячейке, отдельно для каждой для конкретной ячейки
            case R.id.butSCH1: {
                // Every cell case follows this pattern, and selectedIndex has to be set before
                // processCellSelection runs because that method reads it instead of taking a
                // parameter.
                selectedIndex = 1;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH2: {
                selectedIndex = 2;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH3: {
                selectedIndex = 3;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH4: {
                selectedIndex = 4;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH5: {
                selectedIndex = 5;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH6: {
                selectedIndex = 6;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH7: {
                selectedIndex = 7;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH8: {
                selectedIndex = 8;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH9: {
                selectedIndex = 9;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH10: {
                selectedIndex = 10;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH11: {
                selectedIndex = 11;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH12: {
                selectedIndex = 12;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH13: {
                selectedIndex = 13;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH14: {
                selectedIndex = 14;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH15: {
                selectedIndex = 15;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH16: {
                selectedIndex = 16;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH17: {
                selectedIndex = 17;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH18: {
                selectedIndex = 18;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH19: {
                selectedIndex = 19;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH20: {
                selectedIndex = 20;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH21: {
                selectedIndex = 21;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH22: {
                selectedIndex = 22;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH23: {
                selectedIndex = 23;
                playClickSound();
                processCellSelection();
                break;
            }
            case R.id.butSCH24: {
                selectedIndex = 24;
                playClickSound();
                processCellSelection();
                break;
            }

            // обрабатываем нажатие на копку смены сложности
            case R.id.butLvlSetSCH: {

                // Only levels 1 and 2 are reachable from this button: 1 goes to 2, and 2 shows the
                // locked toast and returns to 1. Either way a new board is built at once, so any
                // selection in progress is discarded.
                if (level==1)
                {
                    level=2;
                    // Starting the timer keeps the button unclickable for about 700 ms and then
                    // sets its image for the new level.
                    levelTimer.start();
                    newRound();
                    refreshScores();

                }
                else if (level==2) {
                                    /*
                                    следующий уровень недоступен, нажатие
                                    отображает предупреждение о полной версии
                                    и возвращает первый уровень
                                    */
                    showLockedToast();
                    // Setting level back to 1 before newRound means the new board uses 4 cells
                    // again.
                    level=1;
                    levelTimer.start();
                    newRound();
                    refreshScores();

                }

                break;
            }

            // обрабатываем нажатие на копку помощи
            case R.id.buttonHelpSCH: {
                // State 4 is saved by onPause when help opens; onStart has no branch for 4, so
                // when the same value is loaded on return the board is kept as it was.
                answerState=4; // это состояние ПОМОЩИ
                helpCode=7;
                Intent intentHelpSCH = new Intent(this, HelpSovet.class);
                startActivity(intentHelpSCH);
                break;
            }

            // обрабатываем нажатие на копку возврата в главное меню
            case R.id.butBackSCH: {

                // обрабатываем нажатие штатной кнопки
                onBackPressed();

                break;

            }

            // обрабатываем нажатие на копку смены чисел
            case R.id.buttonChangeNumSCH: {

                // The number-change button only shows the locked message and never changes the
                // board.
                showLockedToast();

                break;

            }
        }
    }

    // Метод обработки нажатия на кнопку ячейки
    private void processCellSelection() {
        // Flips the clicked cell between unselected (0) and selected (1); any other value falls
        // through and stays unchanged.
        switch  (cellSelected[selectedIndex]) {
            case 0: {
                cellSelected[selectedIndex] = 1;
                break;
            }
            case 1: {
                cellSelected[selectedIndex] = 0;
                break;
            }
        }

        // проверяем число выбранных позиций
        int selectedPositions=0;
        // Counts the selected cells after the flip, so the result already includes this click.
        for (int i = 1; i < 25; i++) {
            selectedPositions=selectedPositions+cellSelected[i];
        }

        // A total of 0 or 1 only updates the clicked cell's look; 2 starts the check; other totals
        // match no case and do nothing.
        switch  (selectedPositions) {

            // A total of 0 means the clicked cell has just been deselected and no other cell is
            // selected, so its blank starting look is restored.
            case 0: {
                cellButtons[selectedIndex].setText(blankText);
                selectedIndexFloat = selectedIndex;
                // Even cell numbers get the cat image and odd ones the mouse image. For example,
                // cell 4 gives 2.0 == 2 (cat), while cell 3 gives 1.5 against round 2 (mouse).
                // This matches the odd/even pairing used in newRound.
                if (selectedIndexFloat / 2 == Math.round(selectedIndexFloat / 2)) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.buttoncatyellowup);
                } else {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.buttonmiceyellowup);
                }
                break;
            }

            // With a total of 1, the clicked cell is either the first one just selected (reveal
            // it) or a cell just deselected while another stays selected (hide it again).
            case 1: {
                switch (cellSelected[selectedIndex]) {
                    case 1: {
                        cellButtons[selectedIndex].setText(String.valueOf(cellValues[selectedIndex]));

                        // Picks the value image for 1..19; any other value keeps the cell's
                        // current background while its number text is still shown.
                        if (cellValues[selectedIndex]==1) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith01);
                        }
                        if (cellValues[selectedIndex]==2) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith02);
                        }
                        if (cellValues[selectedIndex]==3) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith03);
                        }
                        if (cellValues[selectedIndex]==4) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith04);
                        }
                        if (cellValues[selectedIndex]==5) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith05);
                        }
                        if (cellValues[selectedIndex]==6) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith06);
                        }
                        if (cellValues[selectedIndex]==7) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith07);
                        }
                        if (cellValues[selectedIndex]==8) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith08);
                        }
                        if (cellValues[selectedIndex]==9) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith09);
                        }
                        if (cellValues[selectedIndex]==10) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith10);
                        }
                        if (cellValues[selectedIndex]==11) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith11);
                        }
                        if (cellValues[selectedIndex]==12) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith12);
                        }
                        if (cellValues[selectedIndex]==13) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith13);
                        }
                        if (cellValues[selectedIndex]==14) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith14);
                        }
                        if (cellValues[selectedIndex]==15) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith15);
                        }
                        if (cellValues[selectedIndex]==16) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith16);
                        }
                        if (cellValues[selectedIndex]==17) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith17);
                        }
                        if (cellValues[selectedIndex]==18) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith18);
                        }
                        if (cellValues[selectedIndex]==19) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith19);
                        }
                        break;

                    }
                    // The clicked cell was deselected while another cell is still selected; it is
                    // reset with the same even/odd rule as above.
                    case 0: {
                        cellButtons[selectedIndex].setText(blankText);
                        selectedIndexFloat = selectedIndex;
                        if (selectedIndexFloat / 2 == Math.round(selectedIndexFloat / 2)) {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.buttoncatyellowup);
                        } else {
                            cellButtons[selectedIndex].setBackgroundResource(R.drawable.buttonmiceyellowup);
                        }
                        break;
                    }

                }
                break;
            }

            // A total of 2 means the clicked cell is the second one selected, so the pair is
            // checked.
            case 2: {

                // выключаем кликабельность всех ячеек на время проверки
                for(int i=1; i<25; i++){
                    // Clicks stay off until checkTimer finishes, so no third cell can be selected
                    // while the pair is shown.
                    cellButtons[i].setClickable(false);
                }

                // Reveals the second cell the same way as the first, so both numbers are visible
                // during the two-second pause.
                cellButtons[selectedIndex].setText(String.valueOf(cellValues[selectedIndex]));
                if (cellValues[selectedIndex]==1) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith01);
                }
                if (cellValues[selectedIndex]==2) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith02);
                }
                if (cellValues[selectedIndex]==3) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith03);
                }
                if (cellValues[selectedIndex]==4) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith04);
                }
                if (cellValues[selectedIndex]==5) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith05);
                }
                if (cellValues[selectedIndex]==6) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith06);
                }
                if (cellValues[selectedIndex]==7) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith07);
                }
                if (cellValues[selectedIndex]==8) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith08);
                }
                if (cellValues[selectedIndex]==9) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith09);
                }
                if (cellValues[selectedIndex]==10) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith10);
                }
                if (cellValues[selectedIndex]==11) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith11);
                }
                if (cellValues[selectedIndex]==12) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith12);
                }
                if (cellValues[selectedIndex]==13) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith13);
                }
                if (cellValues[selectedIndex]==14) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith14);
                }
                if (cellValues[selectedIndex]==15) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith15);
                }
                if (cellValues[selectedIndex]==16) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith16);
                }
                if (cellValues[selectedIndex]==17) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith17);
                }
                if (cellValues[selectedIndex]==18) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith18);
                }
                if (cellValues[selectedIndex]==19) {
                    cellButtons[selectedIndex].setBackgroundResource(R.drawable.butfith19);
                }

                // Adds up every selected cell rather than only the two clicked ones. For example,
                // cells holding 7 and 3 give 10, which matches targetSum 10.
                selectedSum =0;
                for (int i = 1; i < 25; i++) {
                    if (cellSelected[i]==1) {selectedSum=selectedSum+cellValues[i];}
                }

                // A single 2000 ms interval with an empty onTick works as a delay: the pair stays
                // visible for two seconds before onFinish judges it.
                checkTimer = new CountDownTimer(2000, 2000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {

                        // On a match, the selected cells disappear, and the board counts as won
                        // only when no visible cell remains.
                        if (selectedSum==targetSum) {

                            // удаляем набранные числа, обнуляем признаки выбора
                            for (int i = 1; i < 25; i++) {
                                if (cellSelected[i]==1) {
                                    // Hiding a cell with INVISIBLE also stops it from being chosen
                                    // again, and clearing its flag keeps the next selection count
                                    // correct.
                                    cellButtons[i].setVisibility(View.INVISIBLE);
                                    cellSelected[i] = 0;
                                }
                            }

                            // обрабатываем случай очистки всех выбранных ячеек
                            anyCellVisible =0; // предполагаем полную очистку поля
                            // Checks all 24 cells, but cells beyond cellCount were already hidden
                            // by showLevelCells, so only the cells of the current level matter.
                            for (int i = 1; i < 25; i++) {
                                if (cellButtons[i].getVisibility() == View.VISIBLE) {
                                    // нашли хоть одну задействованную ячейку
                                    anyCellVisible =1;}
                            }
                            // When the board is empty, answerState is set to 1 for onPause to
                            // save; on return, onStart reads it, builds a new board and animates
                            // the score.
                            if (anyCellVisible==0) {
                                // если все ячейки очищены, засчитываем ответ и открываем экран ответа
                                answerState =1;
                                // A cleared board adds 1 to rightHits and to the current streak.
                                // For example, a streak of 3 with bestHits 3 becomes 4, beats the
                                // best, and sets newBestScore to 1.
                                rightHits = rightHits +1;
                                bestHitsTemp= bestHitsTemp+1;
                                newBestScore=0;
                                if (bestHitsTemp> bestHits) {

                                    bestHits= bestHitsTemp;
                                    newBestScore =1;
                                }
                                // Starting Answer pauses this activity, and onPause then saves the
                                // updated counters and answerState.
                                Intent intentSCH = new Intent(SostavnieActivity.this, Answer.class);
                                startActivity(intentSCH);
                            }

                        }
                        else {

                            // правильный ответ не был выбран
                            for (int i = 1; i < 25; i=i+2) {
                                // A wrong pair resets all 24 cells to their blank mouse/cat look
                                // and clears every flag; the cells stay visible, and no counter is
                                // changed in this branch.
                                cellButtons[i].setText(blankText);
                                cellButtons[i+1].setText(blankText);
                                cellButtons[i].setBackgroundResource(R.drawable.buttonmiceyellowup);
                                cellButtons[i + 1].setBackgroundResource(R.drawable.buttoncatyellowup);
                                cellSelected[i] = 0;
                                cellSelected[i + 1] = 0;
                            }
                        }

                        // возвращаем кликабельность всех ячеек после проверки
                        for(int i=1; i<25; i++){
                            // Clicks come back only here, at the end of onFinish, so both outcomes
                            // of the check unlock the board again.
                            cellButtons[i].setClickable(true);
                        }
                    }
                }.start();
                break;
            }
        }
    }

    // Метод показа очков и подготовки подсказок на выбранном языке
    private void refreshScores() {
        // The counters are shown first, and then the labels for the current language code are
        // chosen; an unknown code keeps the labels from the previous call.
        rightCountView.setText(String.format("%s", rightHits));
        wrongCountView.setText(String.format("%s", wrongHits));
        bestCountView.setText(String.format("%s", bestHits));

        switch (language) {
            case "RUS":
                rightMessage ="ПРАВИЛЬНЫЕ ОТВЕТЫ";
                wrongMessage ="ОШИБКИ";
                bestMessage ="ЛУЧШИЙ РЕЗУЛЬТАТ БЕЗ ОШИБОК";
                sumLabel ="СУММА";
                break;
            case "UKR":
                rightMessage ="ПРАВИЛЬНІ ВІДПОВІДІ";
                wrongMessage ="ПОМИЛКИ";
                bestMessage ="КРАЩИЙ РЕЗУЛЬТАТ БЕЗ ПОМИЛОК";
                sumLabel ="СУМА";
                break;
            case "ENG":
                rightMessage ="RIGHT ANSWERS";
                wrongMessage ="ERRORS";
                bestMessage ="BEST RESULT WITHOUT ERRORS";
                sumLabel ="Sum";
                break;
            case "ARB":
                rightMessage ="الإجابات الصحيحة";
                wrongMessage ="بق";
                bestMessage ="أفضل نتيجة دون أخطاء";
                sumLabel ="الاجمالى";
                break;
            case "CHI":
                rightMessage ="正确的答案";
                wrongMessage ="错误";
                bestMessage ="最好的结果没有错误";
                sumLabel ="总和";
                break;
            case "SPN":
                rightMessage ="RESPUESTAS CORRECTAS";
                wrongMessage ="ERRORES";
                bestMessage ="MEJOR RESULTADO SIN ERRORES";
                sumLabel ="SUMA";
                break;
            case "GER":
                rightMessage ="KORREKTE ANTWORTEN";
                wrongMessage ="FEHLER";
                bestMessage ="BESTES ERGEBNIS OHNE FEHLER";
                sumLabel ="SUMME";
                break;
            case "FRN":
                rightMessage ="RÉPONSES CORRECTES";
                wrongMessage ="ERREURS";
                bestMessage ="MEILLEUR RÉSULTAT SANS ERREURS";
                sumLabel ="SOMME";
                break;
            case "FIN":
                rightMessage ="OIKAISET VASTAUKSET";
                wrongMessage ="BUGIT";
                bestMessage ="Paras tulos ilman virheitä";
                sumLabel ="Summa";
                break;
        }
        // summButton1 shows the translated word for "sum", and summButton2 shows targetText, the
        // target number.
        summButton1.setText(sumLabel);
        summButton2.setText(targetText);
    }

    // Метод проигрывания звука нажатия на кнопку
    private void playClickSound() {
        // Nothing plays when soundMode is 0.
        if (soundMode!=0) {
            AudioManager soundAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) soundAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) soundAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales playback to the current music-stream volume. For example, a volume of 5 out
            // of a maximum of 15 plays at about 0.33 on both channels.
            float volume = actualVolume / maxVolume;
            // The arguments are priority 1, loop 0 (play once) and rate 1f (normal speed).
            soundStreamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    // Метод отображения всплывающего сообщения "функция заблокирована"
    private void showLockedToast() {
        // An empty string is kept for a language code that has no case below.
        String toastText = "";
        switch (language) {
            case "RUS":
                toastText ="Это Действие ожидает Вас\nв полной версии программы.";
                break;

            case "UKR":
                toastText ="Це Дія очікує на Вас\nу повній версії програми.";
                break;

            case "ENG":
                toastText ="This Action awaits you in\nthe full version of the program.";
                break;

            case "ARB":
                toastText ="هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;

            case "CHI":
                toastText ="此操作等待您完整版本的程序。";
                break;

            case "SPN":
                toastText ="Esta acción te espera en la\nversión completa del programa.";
                break;

            case "GER":
                toastText ="Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;

            case "FRN":
                toastText ="Cette action vous attend dans\nla version complète du programme.";
                break;

            case "FIN":
                toastText ="Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }

        // The default toast view is cast to LinearLayout so that its background, width and an
        // extra image can be changed before it is shown.
        Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastViewGroup = (LinearLayout) toast.getView();
        toastViewGroup.setBackgroundResource(R.drawable.pro2);
        toastViewGroup.setGravity(Gravity.CENTER);
        // The minimum width is given in pixels, so its size on screen depends on the display
        // density.
        toastViewGroup.setMinimumWidth(700);
        ImageView newImageView = new ImageView(getApplicationContext());
        newImageView.setImageResource(R.drawable.prover10);
        // Adding the image at index 0 places it before the toast's own text.
        toastViewGroup.addView(newImageView, 0);
        toast.show();
    }

    // Метод генерации нового раунда
    public void newRound() {

        // обнуляем все рабочие массивы и переменные состояния
        for(int i=1; i<25; i++) {
            // All 24 values and flags are cleared, not only the playable ones, so no leftover
            // number or selection carries over from a larger level.
            cellValues[i]=0;
        }
        for(int i=1; i<25; i++) {
            cellSelected[i]=0;
        }

        // определяем количество отображаемых ячеек
        // и сразу отображаем нужное
        // вся логика уровней здесь и в методе showLevelCells

        switch (level) {
            // Each level sets cellCount and then calls showLevelCells, which makes the same number
            // of cells visible and brings back any cells hidden by earlier correct pairs.
            case 1: {
                cellCount=4;
                showLevelCells();
                break;
            }

            case 2: {
                cellCount=12;
                showLevelCells();
                break;
            }

            case 3: {
                cellCount=24;
                showLevelCells();
                break;
            }
        }

        // The loop keeps placing pairs until every playable cell is filled. For example, with 4
        // cells: cell 3 gets 7 and cell 1 gets 3, the product is 0, so it loops; then cell 2 gets
        // 4 and cell 4 gets 6, and it returns.
        while (true) {

            // выбираем случайную ячейку для первого числа
            pickIndex=random.nextInt(cellCount)+1;
            // If the randomly picked cell already holds a value, this pass places nothing and the
            // loop tries again.
            if (cellValues[pickIndex]==0) {

                // random.nextInt(targetSum-1)+1 gives 1..targetSum-1, which is 1..9 for a target
                // of 10. Its partner targetSum minus this value is then also 1..9, so no cell ever
                // gets 0.
                cellValues[pickIndex]=random.nextInt(targetSum-1)+1;
                valueText = String.valueOf(cellValues[pickIndex]);
                cellButtons[pickIndex].setText(valueText);

                // The first cell is already filled at this point, so this loop cannot pick it
                // again. It ends because cellCount is even, which always leaves at least one empty
                // cell for the partner.
                do {
                    // перебираем второй индекс пока не найдём пустую ячейку
                    pickIndex2=random.nextInt(cellCount)+1;
                } while (cellValues[pickIndex2]!=0);

                // The partner value makes every placed pair add up to exactly targetSum, so every
                // board can be cleared in pairs.
                cellValues[pickIndex2]=targetSum-cellValues[pickIndex];
                valueText=String.valueOf(cellValues[pickIndex2]);
                cellButtons[pickIndex2].setText(valueText);

                // проверяем список значений на наличие нулевых значений
                productCheck = 1;
                // Covers only the playable cells 1..cellCount; the hidden cells stay 0 and would
                // otherwise keep the product at 0.
                for(int i=1; i<cellCount +1; i++) {
                    productCheck=productCheck*cellValues[i];
                }

                // The values set as text above are cleared. A cell shows its number, as text and
                // value image, only once it is selected.
                if (productCheck!=0) {
                    // скрываем числа и раскрашиваем кнопки парами мышка/кошка
                    for(int i=1; i<25; i=i+2) {
                        cellButtons[i].setText(blankText);
                        cellButtons[i+1].setText(blankText);
                        cellButtons[i].setBackgroundResource(R.drawable.buttonmiceyellowup);
                        cellButtons[i + 1].setBackgroundResource(R.drawable.buttoncatyellowup);
                    }
                    // Returns only after the whole board has been filled and hidden.
                    return;
                }
            }
        }
    }

    // Метод отображения ячеек в зависимости от уровня
    public void showLevelCells() {

        // по умолчанию скрываем все ячейки
        for(int i=1; i<25; i++){
            // All cells are hidden first, so switching from a larger level to a smaller one leaves
            // no extra cells on screen.
            cellButtons[i].setVisibility(View.INVISIBLE);
        }

        // далее отображаем нужное количество ячеек
        switch (level) {
            // Level 1 shows cells 1..4, level 2 shows 1..12 and level 3 shows all 24, which match
            // cellCount in newRound.
            case 1: {
                for(int i=1; i<5; i++){
                    cellButtons[i].setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                for(int i=1; i<13; i++){
                    cellButtons[i].setVisibility(View.VISIBLE);
                }
                break;
            }
            case 3: {
                for(int i=1; i<25; i++){
                    cellButtons[i].setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    // диалог сброса очков
    void showResetDialog(){

        // Each string stays empty if the language code has no case below.
        String titleText="";
        String messageText="";
        String positiveText="";
        String negativeText="";

        // устанавливаем сообщения персонально для каждого языка

        switch (language) {
            case "RUS":
                titleText ="ВНИМАНИЕ!";
                messageText ="СБРОСИТЬ НАБРАННЫЕ ОЧКИ?";
                positiveText ="ДА";
                negativeText ="НЕТ";
                break;

            case "UKR":
                titleText ="Увага!";
                messageText ="Скинути набрані очки?";
                positiveText ="Так";
                negativeText ="Немає";
                break;

            case "ENG":
                titleText ="Attention!";
                messageText ="Do you want to reset your points?";
                positiveText ="Yes";
                negativeText ="No";
                break;

            case "ARB":
                titleText ="يرجى الانتباه!";
                messageText ="هل تريد إعادة تعيين النقاط الخاصة بك؟";
                positiveText ="نعم";
                negativeText ="لا";
                break;

            case "CHI":
                titleText ="请注意！";
                messageText ="你想重置你的积分吗？";
                positiveText ="是的";
                negativeText ="没有";
                break;

            case "SPN":
                titleText ="Atención por favor!";
                messageText ="¿Desea restablecer sus puntos?";
                positiveText ="Sí";
                negativeText ="No";
                break;

            case "GER":
                titleText ="Achtung bitte!";
                messageText ="Möchten Sie Ihre Punkte zurücksetzen?";
                positiveText ="Ja";
                negativeText ="Nein";
                break;

            case "FRN":
                titleText ="Attention, s'il vous plaît!";
                messageText ="Voulez-vous réinitialiser vos points?";
                positiveText ="Oui";
                negativeText ="Non";
                break;

            case "FIN":
                titleText ="Huomio!";
                messageText ="Haluatko palauttaa pisteitänne?";
                positiveText ="kyllä";
                negativeText ="ei";
                break;
        }

        // The dialog is built with this activity as its context, and both buttons play the click
        // sound.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleText);
        builder.setMessage(messageText);


        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The counters are reset only in memory and on screen; they are written to storage
                // at the next onPause.
                rightHits =0; // обнуляем счетчик правильных ответов
                wrongHits =0; // обнуляем счетчик неправильных ответов
                bestHits =0; // обнуляем лучший результат
                bestHitsTemp =0; // обнуляем текущую серию
                // Calls refreshScores right away so the score views show the zeros before the
                // dialog closes.
                refreshScores();
                playClickSound(); // обрабатываем звуковое сопровождение кнопки
            }

        });

        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                playClickSound(); // обрабатываем звуковое сопровождение кнопки
            }
        });

        builder.show();
    }

    /**
     * Swaps button images on press and release and shows score labels as toasts. Returning false
     * leaves the event unconsumed, so the matching onClick or onLongClick still runs afterwards.
     */
    @Override
    public boolean onTouch (View v, MotionEvent event) {

        switch (v.getId()) {

            // обрабатываем анимацию нажатия на кнопку помощи
            case R.id.buttonHelpSCH: {

                // Separate checks for DOWN and UP give a pressed image while the finger is down
                // and play the sound on release.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    helpButton.setBackgroundResource(R.drawable.helpdown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    helpButton.setBackgroundResource(R.drawable.helpup);
                    playClickSound();
                }

                break;
            }

            // добавляем анимацию нажатия на кнопку возврата в главное меню
            case R.id.butBackSCH: {

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    backButton.setBackgroundResource(R.drawable.backdown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setBackgroundResource(R.drawable.backup);
                    playClickSound();
                }
                break;
            }

            // обрабатываем анимацию нажатия на кнопку смены цифр
            case R.id.buttonChangeNumSCH: {

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    changeNumButton.setBackgroundResource(R.drawable.multionedown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    changeNumButton.setBackgroundResource(R.drawable.multioneup);
                    playClickSound();
                }

                break;
            }

            // обрабатываем анимацию нажатия на кнопку смены уровня сложности
            case R.id.butLvlSetSCH: {

                // The touch release is handled before the click, so level still holds the old
                // value here. That is why level 1 shows the level-two image on release and level 2
                // shows the level-one image.
                switch (level) {

                    // 1-обрабатываем уровень один
                    case 1: {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            levelButton.setBackgroundResource(R.drawable.lvlonedown);
                        }

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            levelButton.setBackgroundResource(R.drawable.lvltwoup);
                            playClickSound();
                        }

                        break;
                    }

                    // 2-обрабатываем уровень два
                    case 2: {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            levelButton.setBackgroundResource(R.drawable.lvltwodown);
                        }

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            levelButton.setBackgroundResource(R.drawable.lvloneup);
                            playClickSound();
                        }

                        break;
                    }

                }
                break;
            }

            // обрабатываем нажатие на копку подсчета очков правильного
            case R.id.textViewRightSCH: {

                // Calling refreshScores first makes sure rightMessage holds the label for the
                // current language before the toast is built.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    refreshScores();
                    Toast myToast = Toast.makeText(getApplicationContext(), rightMessage, Toast.LENGTH_SHORT);
                    myToast.setGravity(Gravity.CENTER, 0, 0);
                    myToast.show();
                }


                break;
            }

            case R.id.textViewWrongSCH: {

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    refreshScores();
                    Toast myToast = Toast.makeText(getApplicationContext(), wrongMessage, Toast.LENGTH_SHORT);
                    myToast.setGravity(Gravity.CENTER, 0, 0);
                    myToast.show();
                }
                break;
            }

            case R.id.textViewBestSCH: {

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    refreshScores();
                    Toast myToast = Toast.makeText(getApplicationContext(), bestMessage, Toast.LENGTH_SHORT);
                    myToast.setGravity(Gravity.CENTER, 0, 0);
                    myToast.show();
                }
                break;
            }

        }
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on any of the three score views opens the same reset dialog.
        switch (v.getId()) {

            case R.id.textViewRightSCH: {showResetDialog();break;}
            case R.id.textViewWrongSCH: {showResetDialog();break;}
            case R.id.textViewBestSCH: {showResetDialog();break;}
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    // загружаем сохранённые параметры
    private void loadState() {
        // Defaults apply on first run: English language, sound on, animation off, and all counters
        // 0.
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        language = prefs.getString("localised", "ENG");
        soundMode = prefs.getInt("soundMode", 1);
        animationMode = prefs.getInt("animationMode",0);
        // answerState comes from the stored "rightWrong" value, and onStart branches on it after a
        // restart.
        answerState = prefs.getInt("rightWrong", 0);
        bestHits = prefs.getInt("hitBestALL",0);
        rightHits = prefs.getInt("hitRightALL",0);
        wrongHits = prefs.getInt("hitWrongALL",0);
        bestHitsTemp = prefs.getInt("hitBestTempALL",0);
        newBestScore = prefs.getInt("newBestScoreALL",0);
        // playerNameNow is loaded here but not written back in saveState; only playerNameLast is
        // saved.
        playerNameNow = prefs.getString("playernamenow", "NAME");
        playerNameLast = prefs.getString("playernamenowLAST", "NAME");
    }

    // сохраняем текущие параметры
    private void saveState() {
        // Uses the same file and keys as loadState, so values written on pause come back on the
        // next onRestart.
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);

        SharedPreferences.Editor state = prefs.edit();

        // language, soundMode and animationMode are not written here; they are only read.
        state.putInt("rightWrong", answerState);
        state.putInt("hitRightALL", rightHits);
        state.putInt("hitWrongALL", wrongHits);
        state.putInt("hitBestALL", bestHits);
        state.putInt("hitBestTempALL", bestHitsTemp);
        state.putInt("newBestScoreALL",newBestScore);
        state.putString("playernamenowLAST", playerNameLast);
        state.putInt("helpFromMA",helpCode); // код для окна помощи

        // apply writes the changes asynchronously, so the call does not wait for the disk write.
        state.apply();
    }

    // метод который выполняется при запуске активости
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // стандратное сохранение состояния
        super.onCreate(savedInstanceState);

        // убираем верхнюю статус полосу
        getWindow().setFlags(1024, 1024);

        // устанавливаем контент вью
        setContentView(R.layout.activity_sostavnie);


        // находим элементы интерфейса

        rightCountView = findViewById(R.id.textViewRightSCH);
        // The three score views get both a touch listener (toast on release) and a long-click
        // listener (reset dialog).
        wrongCountView = findViewById(R.id.textViewWrongSCH);
        bestCountView = findViewById(R.id.textViewBestSCH);

        rightCountView.setOnTouchListener(this);
        wrongCountView.setOnTouchListener(this);
        bestCountView.setOnTouchListener(this);

        rightCountView.setOnLongClickListener(this);
        wrongCountView.setOnLongClickListener(this);
        bestCountView.setOnLongClickListener(this);

        // The views are looked up after setContentView, because findViewById searches the layout
        // that is currently set.
        levelButton = findViewById(R.id.butLvlSetSCH);
        helpButton = findViewById(R.id.buttonHelpSCH);
        backButton = findViewById(R.id.butBackSCH);
        summButton1 = findViewById(R.id.butSummSCH1);
        summButton2 = findViewById(R.id.butSummSCH2);
        changeNumButton = findViewById(R.id.buttonChangeNumSCH);
        cellButton1 = findViewById(R.id.butSCH1);
        cellButton2 = findViewById(R.id.butSCH2);
        cellButton3 = findViewById(R.id.butSCH3);
        cellButton4 = findViewById(R.id.butSCH4);
        cellButton5 = findViewById(R.id.butSCH5);
        cellButton6 = findViewById(R.id.butSCH6);
        cellButton7 = findViewById(R.id.butSCH7);
        cellButton8 = findViewById(R.id.butSCH8);
        cellButton9 = findViewById(R.id.butSCH9);
        cellButton10 = findViewById(R.id.butSCH10);
        cellButton11 = findViewById(R.id.butSCH11);
        cellButton12 = findViewById(R.id.butSCH12);
        cellButton13 = findViewById(R.id.butSCH13);
        cellButton14 = findViewById(R.id.butSCH14);
        cellButton15 = findViewById(R.id.butSCH15);
        cellButton16 = findViewById(R.id.butSCH16);
        cellButton17 = findViewById(R.id.butSCH17);
        cellButton18 = findViewById(R.id.butSCH18);
        cellButton19 = findViewById(R.id.butSCH19);
        cellButton20 = findViewById(R.id.butSCH20);
        cellButton21 = findViewById(R.id.butSCH21);
        cellButton22 = findViewById(R.id.butSCH22);
        cellButton23 = findViewById(R.id.butSCH23);
        cellButton24 = findViewById(R.id.butSCH24);

        // назначаем слушателей для нажатия на кнопки управления
        backButton.setOnClickListener(this);
        levelButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        changeNumButton.setOnClickListener(this);

        // назначаем слушателей для анимации нажатия на кнопки управления
        backButton.setOnTouchListener(this);
        levelButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        changeNumButton.setOnTouchListener(this);

        // All 24 cells send their clicks to onClick, where each butSCH ID is mapped back to its
        // cell number.
        cellButton1.setOnClickListener(this);
        cellButton13.setOnClickListener(this);
        cellButton2.setOnClickListener(this);
        cellButton14.setOnClickListener(this);
        cellButton3.setOnClickListener(this);
        cellButton15.setOnClickListener(this);
        cellButton4.setOnClickListener(this);
        cellButton16.setOnClickListener(this);
        cellButton5.setOnClickListener(this);
        cellButton17.setOnClickListener(this);
        cellButton6.setOnClickListener(this);
        cellButton18.setOnClickListener(this);
        cellButton7.setOnClickListener(this);
        cellButton19.setOnClickListener(this);
        cellButton8.setOnClickListener(this);
        cellButton20.setOnClickListener(this);
        cellButton9.setOnClickListener(this);
        cellButton21.setOnClickListener(this);
        cellButton10.setOnClickListener(this);
        cellButton22.setOnClickListener(this);
        cellButton11.setOnClickListener(this);
        cellButton23.setOnClickListener(this);
        cellButton12.setOnClickListener(this);
        cellButton24.setOnClickListener(this);

        // The pool allows up to 4 streams at once on the music stream, which is the same stream
        // playClickSound reads its volume from.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,100);
        // The sound loads asynchronously, so a click right after start may not play.
        soundPool.load(this, R.raw.test, 1);

        animationTwo = AnimationUtils.loadAnimation(this,R.anim.animation_two);
        animationBestDown = AnimationUtils.loadAnimation(this,R.anim.animatoin_best_down);

        // загружаем сохранённые данные по очкам и настройкам
        loadState();
        // Overrides the loaded answerState with 2, so the first onStart always builds a fresh
        // board.
        answerState=2; // переводим состояние программы в исходное

        // инициализируем общий таймер уровня
        levelTimer = new CountDownTimer (700,100) {
            // The first tick fires as soon as the timer starts, so the level button becomes
            // unclickable at once and stays that way for about 700 ms.
            public void onTick(long millisUntilFinished) {

                // выключаем кнопку на время работы анимации
                levelButton.setClickable(false);
            }

            // onFinish makes the button clickable again and sets its resting image for the level
            // now in effect.
            public void onFinish() {

                // включаем кнопку уровня
                levelButton.setClickable(true);

                switch(level) {
                    case 1: {levelButton.setBackgroundResource(R.drawable.lvloneup); break;}
                    case 2: {levelButton.setBackgroundResource(R.drawable.lvltwoup); break;}
                    case 3: {levelButton.setBackgroundResource(R.drawable.lvlthreeup); break;}
                }

            }
        };

         // находим каждую из 24 кнопок игрового поля по имени ресурса
        int resID;
            // Fills cellButtons[1..24] by looking up the IDs "butSCH1".."butSCH24" by name, so the
            // array index always equals the cell number.
            for (int i=1; i<25;i++){
                resID=getResources().getIdentifier("butSCH"+i, "id", getPackageName());
                cellButtons[i] = findViewById(resID);
            }

        // устанавливаем целевую сумму
        targetSum =10;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause covers both moving to Answer or help and leaving the app, so the
        // counters survive either way.
        saveState(); // сохраняем текущие параметры
    }

    @Override
    protected void onDestroy() {
        // The pool is released when the activity is destroyed, so no sound can be played after
        // this.
        super.onDestroy();
        // освобождаем звуковой пул и загруженный звук
        soundPool.release();
    }

    @Override
    protected void onRestart() {
        // Reloads the counters and answerState that were saved on pause, which may since have been
        // changed in storage, before onStart reads them.
        super.onRestart();
        loadState(); // загружаем сохранённые данные по очкам и настройкам
    }

    // метод запускается при старте активности
    @Override
    protected void onStart() {

        // стандартно
        super.onStart();

        // State 2 (set in onCreate) builds a board when the activity is first shown.
        if (answerState==2) {
            // генерируем игровое поле
            newRound();
        }

        // State 1 means the last board was cleared, so a new board is built and the score increase
        // can be animated.
        if (answerState==1) {
            // генерируем игровое поле
            newRound();
            if  (animationMode==1) {
                rightCountView.startAnimation(animationTwo);
                // The best-score animation plays once for a new record, and the flag is then
                // cleared so a later return does not play it again.
                if (newBestScore == 1) {
                    bestCountView.startAnimation(animationTwo);
                    newBestScore = 0; // сбрасываем
                }
            }
        }

        // State 0 keeps the current board and only animates the error and best views.
        if (answerState==0) {
            if  (animationMode==1) {
                wrongCountView.startAnimation(animationTwo);
                bestCountView.startAnimation(animationBestDown);
            }

        }

        // в конце метода тоже показываем очки
        refreshScores();
    }
}
