/*
 * Runs a timed fifteen-puzzle screen. A 4×4 grid of buttons mirrors the int array board, whose
 * cells 1 to 16 are read row by row and hold tile numbers 1 to 15, or 0 for the gap. Pressing
 * Start loads one of 25 fixed layouts, redraws the grid and starts a countdown timer; its 100 ms
 * ticks drive the clock and a progress bar measured against the stored best time. Each tile press
 * slides the tiles between the pressed cell and the gap, then redraws and checks for the solved
 * order, which stops the timer, may store a new record and opens the Answer screen. Player name,
 * language, sound settings, the record and a restart flag live in the shared preferences file
 * AllDataBank, read on create and restart and written on pause and on a new record.
 */
package ru.alvilix.firstclassliteversion;

import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Acts as the click, long-click and touch listener for its own views, so each handler switches on
 * the view id to tell the sources apart.
 */
public class Fifteen extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    /**
     * Named handles for the three control buttons, the sixteen grid buttons and the test button.
     * The grid buttons are also reached by index through tileButtons, which onCreate fills with
     * the views found under the same id names.
     */
    Button startButton, helpButton, backButton, tileButton1, tileButton2, tileButton3, tileButton4, tileButton5, tileButton6,
            tileButton7, tileButton8, tileButton9, tileButton10, tileButton11, tileButton12, tileButton13, tileButton14,
            tileButton15, tileButton16, testButton;
    /**
     * selectedTile is the grid cell (1 to 16) last pressed and is read by moveTile. solved is set
     * to 1 or 0 by each refreshBoard. restartTask, when it reads 1 in onRestart, makes the grid
     * show the finished picture again. zeroOffset counts the gap already passed while refreshBoard
     * lists the tiles.
     */
    int selectedTile, solved, finished, newRecord, restartTask, helpCode, slotW, slotX, zeroOffset;
    /**
     * Tiles in reading order with the gap skipped, filled at indices 1 to 15 by refreshBoard;
     * index 16 is cleared there and never filled.
     */
    int[] tileOrder = new int[17];
    /**
     * Grid buttons by cell number, filled for indices 1 to 16 in onCreate; index 0 stays null, so
     * every loop over this array starts at 1.
     */
    Button tileButtons[] = new Button[17];
    /**
     * Nonzero lets playClickSound play; read from preferences with a default of 1.
     */
    int soundMode;
    SharedPreferences prefs;

    /**
     * playerName and bestName come from preferences, unitSuffix and bestLabel from the language
     * switch in localiseLabels, and the seconds texts are rebuilt by each updateTimeDisplay call.
     */
    String playerName, language, unitSuffix, bestName, bestLabel, bestSecondsText,secondsText,bestTimeText;
    /**
     * minutes and remainderTicks split elapsedTicks into whole minutes and leftover tenths of a
     * second; bestMinutes and bestRemainderTicks do the same for the record. All are recomputed on
     * every display refresh.
     */
    int minutes = 0;
    int bestMinutes = 0;
    int remainderTicks = 0;
    int bestRemainderTicks = 0;
    /**
     * Seconds part of the current and best times, with one decimal, such as 15.4.
     */
    float seconds = 0;
    float bestSeconds = 0;
    /**
     * currentTime is elapsed seconds (ticks divided by 10). bestTime is the record in seconds,
     * where 3599.9 marks that no record exists yet.
     */
    float currentTime, bestTime;
    /**
     * Count of 100 ms timer ticks since the last reset, so 10 ticks are one second and 600 ticks
     * are one minute.
     */
    int elapsedTicks;
    /**
     * The puzzle state: board[i] is the tile at cell i, numbered 1 to 16 row by row from top left
     * to bottom right, with 0 for the gap; index 0 is not used.
     */
    int[] board = new int[17];
    /**
     * Chooses which fixed starting layout shuffleBoard applies.
     */
    Random random = new Random();
    TextView currentTimeView, bestTimeView;
    ProgressBar progressBar;
    SoundPool soundPool;
    /**
     * Created in onCreate with a 3599 s span and a 100 ms interval; each tick advances the clock.
     */
    CountDownTimer timer;
    /**
     * Overwritten by the id returned from each SoundPool.play call in playClickSound, replacing
     * the value read from preferences.
     */
    int streamId;
    int soundId;

    /**
     * Begins a round: picks a layout, draws it, starts the ticks and re-enables the grid that
     * showFinishedBoard and finishGame lock. Callers zero elapsedTicks and currentTime beforehand,
     * as the Start handler does.
     */
    private void startGame() {
        progressBar.setBackgroundResource(R.drawable.pro4);
        progressBar.setAlpha(0.50f);
        // The layout must be in board before refreshBoard draws and checks it.
        shuffleBoard(); //ПЕРЕМЕШИВАНИЕ ПЕРЕД ИГРОЙ
        refreshBoard();
        // Puts the progress bar drawable back and restores full opacity, which also undoes the
        // red, half-transparent look updateTimeDisplay sets once a record is passed.
        progressBar.setBackgroundResource(R.drawable.pro4);
        progressBar.setAlpha(1.0f);

        // The Start handler cancels the previous run before this, so each round counts from the
        // full span.
        timer.start();
        // Tiles become pressable only here; the grid drawn by showFinishedBoard ignores clicks
        // until Start.
        for (int i = 1; i < 17; i++) tileButtons[i].setClickable(true);
    }

    /**
     * Redraws every cell from board, then tests for the solved order. When the board is solved it
     * calls finishGame, so a move that completes the puzzle ends the round from inside this call.
     */
    private void refreshBoard() {

        // Each cell gets the picture of its tile number; a gap cell gets a transparent background
        // so the button looks empty.
        for (int i = 1; i < 17; i++) {
            if (board[i] == 1) tileButtons[i].setBackgroundResource(R.drawable.butfith01);
            if (board[i] == 2) tileButtons[i].setBackgroundResource(R.drawable.butfith02);
            if (board[i] == 3) tileButtons[i].setBackgroundResource(R.drawable.butfith03);
            if (board[i] == 4) tileButtons[i].setBackgroundResource(R.drawable.butfith04);
            if (board[i] == 5) tileButtons[i].setBackgroundResource(R.drawable.butfith05);
            if (board[i] == 6) tileButtons[i].setBackgroundResource(R.drawable.butfith06);
            if (board[i] == 7) tileButtons[i].setBackgroundResource(R.drawable.butfith07);
            if (board[i] == 8) tileButtons[i].setBackgroundResource(R.drawable.butfith08);
            if (board[i] == 9) tileButtons[i].setBackgroundResource(R.drawable.butfith09);
            if (board[i] == 10) tileButtons[i].setBackgroundResource(R.drawable.butfith10);
            if (board[i] == 11) tileButtons[i].setBackgroundResource(R.drawable.butfith11);
            if (board[i] == 12) tileButtons[i].setBackgroundResource(R.drawable.butfith12);
            if (board[i] == 13) tileButtons[i].setBackgroundResource(R.drawable.butfith13);
            if (board[i] == 14) tileButtons[i].setBackgroundResource(R.drawable.butfith14);
            if (board[i] == 15) tileButtons[i].setBackgroundResource(R.drawable.butfith15);
            if (board[i] == 0) tileButtons[i].setBackgroundColor(0x00000000);
        }

        // Assumed solved until the check below finds a tile out of place.
        solved = 1;
        slotW = 0;
        slotX = 0;
        // Clears the list so nothing from the previous call survives.
        for (int i = 1; i < 17; i++) tileOrder[i] = 0;
        zeroOffset = 0;
        // collect the tiles in order, skipping the empty cell
        for (int i = 1; i < 16; i++) {
            if (board[i] == 0) {
                zeroOffset++;
            }
            tileOrder[i] = board[zeroOffset + i];
        }
        // Solved means tiles 1 to 15 in reading order wherever the gap sits. For example, tiles
        // 1..15 in cells 2..16 with the gap at cell 1 also count as solved.
        for (int i = 1; i < 16; i++) {
            if (tileOrder[i] != i) {
                solved = 0;
            }
        }
        // finishGame stops the timer and opens the Answer screen; it runs inside whichever
        // moveTile branch made the final move.
        if (solved == 1) {
            finishGame();
        }
    }

    /**
     * Slides tiles toward the gap when the gap lies in the same row or column as the pressed cell.
     * Each case tests the other cells of that row and column. The branch that finds the gap shifts
     * every tile between the pressed cell and the gap one step toward it, leaving the gap on the
     * pressed cell. With one zero on the board at most one branch fires, because the new gap is
     * the pressed cell, which its own case never tests.
     */
    private void moveTile() {
        // The click plays before any check, so it sounds on every tile press, including presses
        // that move nothing.
        playClickSound();
        switch (selectedTile) {
            // Cell 1 is top left: cells 2, 3 and 4 are its row, and 5, 9 and 13 its column.
            case 1: {
                if (board[2] == 0) {
                    board[2] = board[1];
                    board[1] = 0;
                    refreshBoard();
                }
                // With the gap two cells away, the nearer tile moves into the gap first, then the
                // pressed tile moves into the freed cell. Example: cells 1..3 holding 7, 4, 0
                // become 0, 7, 4.
                if (board[3] == 0) {
                    board[3] = board[2];
                    board[2] = board[1];
                    board[1] = 0;
                    refreshBoard();
                }
                if (board[4] == 0) {
                    board[4] = board[3];
                    board[3] = board[2];
                    board[2] = board[1];
                    board[1] = 0;
                    refreshBoard();
                }
                // Vertical moves follow the same pattern with a step of 4 cells, one grid row.
                if (board[5] == 0) {
                    board[5] = board[1];
                    board[1] = 0;
                    refreshBoard();
                }
                if (board[9] == 0) {
                    board[9] = board[5];
                    board[5] = board[1];
                    board[1] = 0;
                    refreshBoard();
                }
                if (board[13] == 0) {
                    board[13] = board[9];
                    board[9] = board[5];
                    board[5] = board[1];
                    board[1] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 2: its row is cells 1, 3 and 4, its column cells 6, 10 and 14. A gap to the
            // left is one step away; to the right it can be up to two steps.
            case 2: {
                if (board[1] == 0) {
                    board[1] = board[2];
                    board[2] = 0;
                    refreshBoard();
                }
                if (board[3] == 0) {
                    board[3] = board[2];
                    board[2] = 0;
                    refreshBoard();
                }
                if (board[4] == 0) {
                    board[4] = board[3];
                    board[3] = board[2];
                    board[2] = 0;
                    refreshBoard();
                }
                if (board[6] == 0) {
                    board[6] = board[2];
                    board[2] = 0;
                    refreshBoard();
                }
                if (board[10] == 0) {
                    board[10] = board[6];
                    board[6] = board[2];
                    board[2] = 0;
                    refreshBoard();
                }
                if (board[14] == 0) {
                    board[14] = board[10];
                    board[10] = board[6];
                    board[6] = board[2];
                    board[2] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 3: its row is cells 2, 1 and 4, its column cells 7, 11 and 15.
            case 3: {
                if (board[2] == 0) {
                    board[2] = board[3];
                    board[3] = 0;
                    refreshBoard();
                }
                if (board[1] == 0) {
                    board[1] = board[2];
                    board[2] = board[3];
                    board[3] = 0;
                    refreshBoard();
                }
                if (board[4] == 0) {
                    board[4] = board[3];
                    board[3] = 0;
                    refreshBoard();
                }
                if (board[7] == 0) {
                    board[7] = board[3];
                    board[3] = 0;
                    refreshBoard();
                }
                if (board[11] == 0) {
                    board[11] = board[7];
                    board[7] = board[3];
                    board[3] = 0;
                    refreshBoard();
                }
                if (board[15] == 0) {
                    board[15] = board[11];
                    board[11] = board[7];
                    board[7] = board[3];
                    board[3] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 4 is top right: its row is cells 3, 2 and 1, its column cells 8, 12 and 16.
            case 4: {
                if (board[3] == 0) {
                    board[3] = board[4];
                    board[4] = 0;
                    refreshBoard();
                }
                if (board[2] == 0) {
                    board[2] = board[3];
                    board[3] = board[4];
                    board[4] = 0;
                    refreshBoard();
                }
                if (board[1] == 0) {
                    board[1] = board[2];
                    board[2] = board[3];
                    board[3] = board[4];
                    board[4] = 0;
                    refreshBoard();
                }
                if (board[8] == 0) {
                    board[8] = board[4];
                    board[4] = 0;
                    refreshBoard();
                }
                if (board[12] == 0) {
                    board[12] = board[8];
                    board[8] = board[4];
                    board[4] = 0;
                    refreshBoard();
                }
                if (board[16] == 0) {
                    board[16] = board[12];
                    board[12] = board[8];
                    board[8] = board[4];
                    board[4] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 5 starts the second row: its column is cells 1, 9 and 13, its row cells 6, 7
            // and 8.
            case 5: {
                if (board[1] == 0) {
                    board[1] = board[5];
                    board[5] = 0;
                    refreshBoard();
                }
                if (board[6] == 0) {
                    board[6] = board[5];
                    board[5] = 0;
                    refreshBoard();
                }
                if (board[7] == 0) {
                    board[7] = board[6];
                    board[6] = board[5];
                    board[5] = 0;
                    refreshBoard();
                }
                if (board[8] == 0) {
                    board[8] = board[7];
                    board[7] = board[6];
                    board[6] = board[5];
                    board[5] = 0;
                    refreshBoard();
                }
                if (board[9] == 0) {
                    board[9] = board[5];
                    board[5] = 0;
                    refreshBoard();
                }
                if (board[13] == 0) {
                    board[13] = board[9];
                    board[9] = board[5];
                    board[5] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 6: its column is cells 2, 10 and 14, its row cells 5, 7 and 8.
            case 6: {
                if (board[2] == 0) {
                    board[2] = board[6];
                    board[6] = 0;
                    refreshBoard();
                }
                if (board[5] == 0) {
                    board[5] = board[6];
                    board[6] = 0;
                    refreshBoard();
                }
                if (board[7] == 0) {
                    board[7] = board[6];
                    board[6] = 0;
                    refreshBoard();
                }
                if (board[8] == 0) {
                    board[8] = board[7];
                    board[7] = board[6];
                    board[6] = 0;
                    refreshBoard();
                }
                if (board[10] == 0) {
                    board[10] = board[6];
                    board[6] = 0;
                    refreshBoard();
                }
                if (board[14] == 0) {
                    board[14] = board[10];
                    board[10] = board[6];
                    board[6] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 7: its row is cells 6, 5 and 8, its column cells 3, 11 and 15.
            case 7: {
                if (board[6] == 0) {
                    board[6] = board[7];
                    board[7] = 0;
                    refreshBoard();
                }
                if (board[5] == 0) {
                    board[5] = board[6];
                    board[6] = board[7];
                    board[7] = 0;
                    refreshBoard();
                }
                if (board[8] == 0) {
                    board[8] = board[7];
                    board[7] = 0;
                    refreshBoard();
                }
                if (board[3] == 0) {
                    board[3] = board[7];
                    board[7] = 0;
                    refreshBoard();
                }
                if (board[11] == 0) {
                    board[11] = board[7];
                    board[7] = 0;
                    refreshBoard();
                }
                if (board[15] == 0) {
                    board[15] = board[11];
                    board[11] = board[7];
                    board[7] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 8 ends the second row: its column is cells 4, 12 and 16, its row cells 7, 6 and
            // 5.
            case 8: {
                if (board[4] == 0) {
                    board[4] = board[8];
                    board[8] = 0;
                    refreshBoard();
                }
                if (board[7] == 0) {
                    board[7] = board[8];
                    board[8] = 0;
                    refreshBoard();
                }
                if (board[6] == 0) {
                    board[6] = board[7];
                    board[7] = board[8];
                    board[8] = 0;
                    refreshBoard();
                }
                if (board[5] == 0) {
                    board[5] = board[6];
                    board[6] = board[7];
                    board[7] = board[8];
                    board[8] = 0;
                    refreshBoard();
                }
                if (board[12] == 0) {
                    board[12] = board[8];
                    board[8] = 0;
                    refreshBoard();
                }
                if (board[16] == 0) {
                    board[16] = board[12];
                    board[12] = board[8];
                    board[8] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 9 starts the third row: its column is cells 5, 1 and 13, its row cells 10, 11
            // and 12.
            case 9: {
                if (board[5] == 0) {
                    board[5] = board[9];
                    board[9] = 0;
                    refreshBoard();
                }
                if (board[1] == 0) {
                    board[1] = board[5];
                    board[5] = board[9];
                    board[9] = 0;
                    refreshBoard();
                }
                if (board[10] == 0) {
                    board[10] = board[9];
                    board[9] = 0;
                    refreshBoard();
                }
                if (board[11] == 0) {
                    board[11] = board[10];
                    board[10] = board[9];
                    board[9] = 0;
                    refreshBoard();
                }
                if (board[12] == 0) {
                    board[12] = board[11];
                    board[11] = board[10];
                    board[10] = board[9];
                    board[9] = 0;
                    refreshBoard();
                }
                if (board[13] == 0) {
                    board[13] = board[9];
                    board[9] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 10: its column is cells 6, 2 and 14, its row cells 9, 11 and 12.
            case 10: {
                if (board[6] == 0) {
                    board[6] = board[10];
                    board[10] = 0;
                    refreshBoard();
                }
                if (board[2] == 0) {
                    board[2] = board[6];
                    board[6] = board[10];
                    board[10] = 0;
                    refreshBoard();
                }
                if (board[9] == 0) {
                    board[9] = board[10];
                    board[10] = 0;
                    refreshBoard();
                }
                if (board[11] == 0) {
                    board[11] = board[10];
                    board[10] = 0;
                    refreshBoard();
                }
                if (board[12] == 0) {
                    board[12] = board[11];
                    board[11] = board[10];
                    board[10] = 0;
                    refreshBoard();
                }
                if (board[14] == 0) {
                    board[14] = board[10];
                    board[10] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 11: its column is cells 7, 3 and 15, its row cells 10, 9 and 12.
            case 11: {
                if (board[7] == 0) {
                    board[7] = board[11];
                    board[11] = 0;
                    refreshBoard();
                }
                if (board[3] == 0) {
                    board[3] = board[7];
                    board[7] = board[11];
                    board[11] = 0;
                    refreshBoard();
                }
                if (board[10] == 0) {
                    board[10] = board[11];
                    board[11] = 0;
                    refreshBoard();
                }
                if (board[9] == 0) {
                    board[9] = board[10];
                    board[10] = board[11];
                    board[11] = 0;
                    refreshBoard();
                }
                if (board[12] == 0) {
                    board[12] = board[11];
                    board[11] = 0;
                    refreshBoard();
                }
                if (board[15] == 0) {
                    board[15] = board[11];
                    board[11] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 12 ends the third row: its column is cells 8, 4 and 16, its row cells 11, 10
            // and 9.
            case 12: {
                if (board[8] == 0) {
                    board[8] = board[12];
                    board[12] = 0;
                    refreshBoard();
                }
                if (board[4] == 0) {
                    board[4] = board[8];
                    board[8] = board[12];
                    board[12] = 0;
                    refreshBoard();
                }
                if (board[11] == 0) {
                    board[11] = board[12];
                    board[12] = 0;
                    refreshBoard();
                }
                if (board[10] == 0) {
                    board[10] = board[11];
                    board[11] = board[12];
                    board[12] = 0;
                    refreshBoard();
                }
                if (board[9] == 0) {
                    board[9] = board[10];
                    board[10] = board[11];
                    board[11] = board[12];
                    board[12] = 0;
                    refreshBoard();
                }
                if (board[16] == 0) {
                    board[16] = board[12];
                    board[12] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 13 is bottom left: its column is cells 9, 5 and 1, its row cells 14, 15 and 16.
            case 13: {
                if (board[9] == 0) {
                    board[9] = board[13];
                    board[13] = 0;
                    refreshBoard();
                }
                if (board[5] == 0) {
                    board[5] = board[9];
                    board[9] = board[13];
                    board[13] = 0;
                    refreshBoard();
                }
                if (board[1] == 0) {
                    board[1] = board[5];
                    board[5] = board[9];
                    board[9] = board[13];
                    board[13] = 0;
                    refreshBoard();
                }
                if (board[14] == 0) {
                    board[14] = board[13];
                    board[13] = 0;
                    refreshBoard();
                }
                if (board[15] == 0) {
                    board[15] = board[14];
                    board[14] = board[13];
                    board[13] = 0;
                    refreshBoard();
                }
                if (board[16] == 0) {
                    board[16] = board[15];
                    board[15] = board[14];
                    board[14] = board[13];
                    board[13] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 14: its column is cells 10, 6 and 2, its row cells 13, 15 and 16.
            case 14: {
                if (board[10] == 0) {
                    board[10] = board[14];
                    board[14] = 0;
                    refreshBoard();
                }
                if (board[6] == 0) {
                    board[6] = board[10];
                    board[10] = board[14];
                    board[14] = 0;
                    refreshBoard();
                }
                if (board[2] == 0) {
                    board[2] = board[6];
                    board[6] = board[10];
                    board[10] = board[14];
                    board[14] = 0;
                    refreshBoard();
                }
                if (board[13] == 0) {
                    board[13] = board[14];
                    board[14] = 0;
                    refreshBoard();
                }
                if (board[15] == 0) {
                    board[15] = board[14];
                    board[14] = 0;
                    refreshBoard();
                }
                if (board[16] == 0) {
                    board[16] = board[15];
                    board[15] = board[14];
                    board[14] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 15: its column is cells 11, 7 and 3, its row cells 14, 13 and 16.
            case 15: {
                if (board[11] == 0) {
                    board[11] = board[15];
                    board[15] = 0;
                    refreshBoard();
                }
                if (board[7] == 0) {
                    board[7] = board[11];
                    board[11] = board[15];
                    board[15] = 0;
                    refreshBoard();
                }
                if (board[3] == 0) {
                    board[3] = board[7];
                    board[7] = board[11];
                    board[11] = board[15];
                    board[15] = 0;
                    refreshBoard();
                }
                if (board[14] == 0) {
                    board[14] = board[15];
                    board[15] = 0;
                    refreshBoard();
                }
                if (board[13] == 0) {
                    board[13] = board[14];
                    board[14] = board[15];
                    board[15] = 0;
                    refreshBoard();
                }
                if (board[16] == 0) {
                    board[16] = board[15];
                    board[15] = 0;
                    refreshBoard();
                }
            }
            break;
            // Cell 16 is bottom right: its row is cells 15, 14 and 13, its column cells 12, 8 and
            // 4.
            case 16: {
                if (board[15] == 0) {
                    board[15] = board[16];
                    board[16] = 0;
                    refreshBoard();
                }
                if (board[14] == 0) {
                    board[14] = board[15];
                    board[15] = board[16];
                    board[16] = 0;
                    refreshBoard();
                }
                if (board[13] == 0) {
                    board[13] = board[14];
                    board[14] = board[15];
                    board[15] = board[16];
                    board[16] = 0;
                    refreshBoard();
                }
                if (board[12] == 0) {
                    board[12] = board[16];
                    board[16] = 0;
                    refreshBoard();
                }
                if (board[8] == 0) {
                    board[8] = board[12];
                    board[12] = board[16];
                    board[16] = 0;
                    refreshBoard();
                }
                if (board[4] == 0) {
                    board[4] = board[8];
                    board[8] = board[12];
                    board[12] = board[16];
                    board[16] = 0;
                    refreshBoard();
                }
            }
            break;
        }
    }



    /**
     * Turns elapsedTicks and bestTime into the two text lines and the progress bar. It reads
     * playerName, bestName, unitSuffix and the text views, so it must run only after onCreate has
     * bound the views and loaded preferences.
     */
    private void updateTimeDisplay()
    {
        // Example: 754 ticks gives 1 minute, 154 leftover ticks and 15.4 seconds, shown as 1:15.4.
        minutes = elapsedTicks/600;
        remainderTicks=elapsedTicks-(minutes*600);
        seconds = remainderTicks/10.0f;
        // Pads single-digit seconds so the field keeps two digits before the point: 53 ticks gives
        // 5.3, shown as 0:05.3.
        if(seconds<10) {
            secondsText = "0"+String.valueOf(seconds);
        } else secondsText = String.valueOf(seconds);

        // bestTime is kept in seconds, so it is scaled to tenths here to reuse the tick arithmetic
        // and scaled back below. A 75.4 s record becomes 754 and is shown as 1:15.4.
        bestTime *= 10;

        bestMinutes = (int)bestTime/600;
        bestRemainderTicks = (int)bestTime-(bestMinutes*600);
        bestSeconds = bestRemainderTicks/10.0f;
        if(bestSeconds<10) {
            bestSecondsText = "0"+String.valueOf(bestSeconds);
        } else bestSecondsText = String.valueOf(bestSeconds);

        // Restores seconds, the unit used by the comparison in finishGame and by the 3599.9 check
        // below.
        bestTime /=10;

        // The cast applies before the multiplication, so the bar range is whole record seconds
        // times 10: a 12.7 s record gives a maximum of 120, not 127.
        progressBar.setMax((int)bestTime*10);
        // The bar shows the ticks left before the record is passed and shrinks each tick. Once
        // elapsedTicks exceeds the maximum, the bar turns red and half transparent, and its
        // progress stays at the last value set.
        if((int)bestTime*10-elapsedTicks >= 0) progressBar.setProgress((int)bestTime*10-elapsedTicks);
        else
        {
            progressBar.setBackgroundColor(0xFFFF0000);
            progressBar.setAlpha(0.50f);
        }

        // 3599.9 is the no-record marker, set by the preference default and by the reset dialog;
        // with it the best line shows a question mark instead of a time.
        if(bestTime==3599.9f) {
            currentTimeView.setText(String.format("%s %s:%s %s", playerName, minutes, secondsText, unitSuffix));
            bestTimeView.setText(String.format("%s: ? %s", bestLabel, unitSuffix));
        }
        else
        {
            currentTimeView.setText(String.format("%s %s:%s %s", playerName, minutes, secondsText, unitSuffix));
            bestTimeView.setText(String.format("%s %s:%s %s", bestName, bestMinutes, bestSecondsText, unitSuffix));
        }


    }

    /**
     * Sets the text size and picks the time unit and best-time label for the stored language code,
     * then draws the time lines once. An unlisted code leaves unitSuffix and bestLabel at their
     * previous values, null on the first call, and String.format prints null for them.
     */
    private void localiseLabels() {
        currentTimeView.setTextSize(18);
        bestTimeView.setTextSize(18);

        bestTimeText = String.valueOf(bestTime);
        if(bestTimeText.equals("3599.0")) bestTimeText="?";

        // The code comes from the localised preference, ENG by default.
        switch (language) {
            case "RUS":
                unitSuffix = " с";
                bestLabel="Лучшее Время";
                break;
            case "UKR":
                unitSuffix = " с";
                bestLabel="Кращий час";
                break;
            case "ENG":
                unitSuffix = " s";
                bestLabel="Best time";
                break;
            case "ARB":
                unitSuffix = " ثواني";
                bestLabel="أفضل وقت";
                break;
            case "CHI":
                unitSuffix = " 秒";
                bestLabel="最佳时间";
                break;
            case "SPN":
                unitSuffix = " s";
                bestLabel="Mejor tiempo";
                break;
            case "GER":
                unitSuffix = " s";
                bestLabel="Beste zeit";
                break;
            case "FRN":
                unitSuffix = " s";
                bestLabel="Meilleur moment";
                break;
            case "FIN":
                unitSuffix = " s";
                bestLabel="Paras aika";
                break;
        }
        // Runs after the views are bound in onCreate, since updateTimeDisplay writes to the text
        // views and the progress bar.
        updateTimeDisplay();

    }


    /**
     * Plays the sample held in soundId on both channels at the music stream's volume fraction:
     * level 9 of 15 gives 0.6. It uses priority 1, no loop and normal rate. Nothing plays when
     * soundMode is 0.
     */
    private void playClickSound() {
        if(soundMode != 0) {
            AudioManager audioManager = (AudioManager)getSystemService (AUDIO_SERVICE);
            float volume = (float) audioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume (AudioManager.STREAM_MUSIC);
            streamId = soundPool.play(soundId, volume / maxVolume, volume / maxVolume, 1, 0, 1f);
        }
    }

    /**
     * Reads the shared settings file into fields. The record defaults to the 3599.9 marker with
     * the name ?, and restartTask defaults to 0. Called from onCreate and onRestart, so each
     * return to the screen replaces the in-memory name, language, record and restart flag with the
     * stored ones.
     */
    void loadPreferences() {
        prefs=getSharedPreferences("AllDataBank",MODE_PRIVATE);
        playerName=prefs.getString("playernamenow","NAME");
        language=prefs.getString("localised", "ENG");
        soundMode = prefs.getInt("soundMode",1);
        soundMode = prefs.getInt("soundMode",1);
        streamId = prefs.getInt("streamId",1);
        soundId = prefs.getInt("soundId",1);
        // Missing key gives the no-record marker that updateTimeDisplay and finishGame compare
        // against.
        bestTime = prefs.getFloat("timeRecordFT",3599.9f);
        bestName = prefs.getString("nameRecordFT","?");
        restartTask = prefs.getInt("restartTaskFT",0);
    }

    /**
     * Writes the record, its holder and restartTask to AllDataBank, together with the fixed values
     * 16 for helpFromMA and 1 for rightWrong. apply updates the in-memory preferences at once and
     * writes the file in the background. Called on a new record and in onPause.
     */
    void savePreferences() {
        prefs=getSharedPreferences("AllDataBank",MODE_PRIVATE);
        SharedPreferences.Editor ed=prefs.edit();
        ed.putInt("helpFromMA",16);
        ed.putInt("rightWrong",1);
        // restartTaskFT carries the flag across a trip to another screen: onPause saves it and
        // onRestart reads it back through loadPreferences.
        ed.putInt("restartTaskFT",restartTask);
        ed.putFloat("timeRecordFT",bestTime);
        ed.putString("nameRecordFT",bestName);
        ed.apply();

    }

    /**
     * Replaces the board with one of 25 fixed layouts. nextInt(25)+1 yields 1 to 25, so every case
     * can be picked and no value misses the switch. Each case assigns all sixteen cells, so
     * nothing of the previous board remains.
     */
    void shuffleBoard() {
        int intRandom = random.nextInt(25)+1;
        switch(intRandom) {
            case 1: {
                board[1]=5;
                board[2]=6;
                board[3]=1;
                board[4]=4;
                board[5]=9;
                board[6]=2;
                board[7]=11;
                board[8]=0;
                board[9]=3;
                board[10]=7;
                board[11]=8;
                board[12]=15;
                board[13]=13;
                board[14]=10;
                board[15]=12;
                board[16]=14;
            }
            break;
            case 2: {
                board[1]=2;
                board[2]=7;
                board[3]=10;
                board[4]=4;
                board[5]=6;
                board[6]=1;
                board[7]=3;
                board[8]=15;
                board[9]=14;
                board[10]=13;
                board[11]=11;
                board[12]=8;
                board[13]=5;
                board[14]=0;
                board[15]=9;
                board[16]=12;
            }
            break;
            case 3: {
                board[1]=2;
                board[2]=7;
                board[3]=10;
                board[4]=4;
                board[5]=14;
                board[6]=0;
                board[7]=6;
                board[8]=15;
                board[9]=1;
                board[10]=3;
                board[11]=11;
                board[12]=8;
                board[13]=13;
                board[14]=5;
                board[15]=9;
                board[16]=12;
            }
            break;
            case 4: {
                board[1]=2;
                board[2]=3;
                board[3]=12;
                board[4]=11;
                board[5]=5;
                board[6]=1;
                board[7]=8;
                board[8]=13;
                board[9]=10;
                board[10]=4;
                board[11]=0;
                board[12]=6;
                board[13]=9;
                board[14]=14;
                board[15]=7;
                board[16]=15;
            }
            break;
            case 5: {
                board[1]=4;
                board[2]=15;
                board[3]=2;
                board[4]=6;
                board[5]=14;
                board[6]=11;
                board[7]=8;
                board[8]=0;
                board[9]=13;
                board[10]=7;
                board[11]=10;
                board[12]=12;
                board[13]=9;
                board[14]=1;
                board[15]=3;
                board[16]=5;
            }
            break;
            case 6: {
                board[1]=15;
                board[2]=6;
                board[3]=12;
                board[4]=0;
                board[5]=13;
                board[6]=2;
                board[7]=11;
                board[8]=10;
                board[9]=14;
                board[10]=4;
                board[11]=7;
                board[12]=5;
                board[13]=9;
                board[14]=1;
                board[15]=8;
                board[16]=3;
            }
            break;
            case 7: {
                board[1]=0;
                board[2]=12;
                board[3]=15;
                board[4]=10;
                board[5]=11;
                board[6]=13;
                board[7]=6;
                board[8]=3;
                board[9]=14;
                board[10]=1;
                board[11]=5;
                board[12]=8;
                board[13]=2;
                board[14]=9;
                board[15]=7;
                board[16]=4;
            }
            break;
            case 8: {
                board[1]=15;
                board[2]=10;
                board[3]=3;
                board[4]=8;
                board[5]=11;
                board[6]=12;
                board[7]=6;
                board[8]=5;
                board[9]=14;
                board[10]=13;
                board[11]=0;
                board[12]=4;
                board[13]=9;
                board[14]=2;
                board[15]=1;
                board[16]=7;
            }
            break;
            case 9: {
                board[1]=2;
                board[2]=13;
                board[3]=7;
                board[4]=3;
                board[5]=9;
                board[6]=5;
                board[7]=10;
                board[8]=0;
                board[9]=6;
                board[10]=15;
                board[11]=12;
                board[12]=4;
                board[13]=14;
                board[14]=11;
                board[15]=8;
                board[16]=1;
            }
            break;
            case 10: {
                board[1]=7;
                board[2]=5;
                board[3]=15;
                board[4]=3;
                board[5]=2;
                board[6]=13;
                board[7]=9;
                board[8]=12;
                board[9]=0;
                board[10]=11;
                board[11]=1;
                board[12]=4;
                board[13]=6;
                board[14]=8;
                board[15]=14;
                board[16]=10;
            }
            break;
            case 11: {
                board[1]=7;
                board[2]=1;
                board[3]=6;
                board[4]=15;
                board[5]=2;
                board[6]=0;
                board[7]=12;
                board[8]=3;
                board[9]=8;
                board[10]=5;
                board[11]=4;
                board[12]=9;
                board[13]=11;
                board[14]=13;
                board[15]=14;
                board[16]=10;
            }
            break;
            case 12: {
                board[1]=2;
                board[2]=4;
                board[3]=8;
                board[4]=11;
                board[5]=6;
                board[6]=3;
                board[7]=9;
                board[8]=12;
                board[9]=14;
                board[10]=10;
                board[11]=0;
                board[12]=15;
                board[13]=5;
                board[14]=13;
                board[15]=1;
                board[16]=7;
            }
            break;
            case 13: {
                board[1]=13;
                board[2]=1;
                board[3]=7;
                board[4]=4;
                board[5]=0;
                board[6]=5;
                board[7]=9;
                board[8]=8;
                board[9]=14;
                board[10]=15;
                board[11]=3;
                board[12]=11;
                board[13]=6;
                board[14]=2;
                board[15]=12;
                board[16]=10;
            }
            break;
            case 14: {
                board[1]=5;
                board[2]=13;
                board[3]=8;
                board[4]=4;
                board[5]=14;
                board[6]=1;
                board[7]=10;
                board[8]=7;
                board[9]=15;
                board[10]=3;
                board[11]=2;
                board[12]=11;
                board[13]=6;
                board[14]=9;
                board[15]=0;
                board[16]=12;
            }
            break;
            case 15: {
                board[1]=0;
                board[2]=5;
                board[3]=10;
                board[4]=7;
                board[5]=13;
                board[6]=9;
                board[7]=8;
                board[8]=4;
                board[9]=14;
                board[10]=1;
                board[11]=15;
                board[12]=11;
                board[13]=6;
                board[14]=2;
                board[15]=12;
                board[16]=3;
            }
            break;
            case 16: {
                board[1]=5;
                board[2]=12;
                board[3]=9;
                board[4]=7;
                board[5]=15;
                board[6]=4;
                board[7]=6;
                board[8]=3;
                board[9]=1;
                board[10]=13;
                board[11]=10;
                board[12]=11;
                board[13]=14;
                board[14]=2;
                board[15]=0;
                board[16]=8;
            }
            break;
            case 17: {
                board[1]=3;
                board[2]=7;
                board[3]=9;
                board[4]=11;
                board[5]=4;
                board[6]=13;
                board[7]=2;
                board[8]=8;
                board[9]=1;
                board[10]=0;
                board[11]=5;
                board[12]=6;
                board[13]=14;
                board[14]=12;
                board[15]=15;
                board[16]=10;
            }
            break;
            case 18: {
                board[1]=7;
                board[2]=0;
                board[3]=9;
                board[4]=11;
                board[5]=3;
                board[6]=14;
                board[7]=13;
                board[8]=8;
                board[9]=6;
                board[10]=4;
                board[11]=2;
                board[12]=10;
                board[13]=12;
                board[14]=5;
                board[15]=1;
                board[16]=15;
            }
            break;
            case 19: {
                board[1]=14;
                board[2]=9;
                board[3]=13;
                board[4]=0;
                board[5]=7;
                board[6]=4;
                board[7]=1;
                board[8]=11;
                board[9]=3;
                board[10]=12;
                board[11]=10;
                board[12]=8;
                board[13]=6;
                board[14]=5;
                board[15]=2;
                board[16]=15;
            }
            break;
            case 20: {
                board[1]=6;
                board[2]=14;
                board[3]=13;
                board[4]=9;
                board[5]=4;
                board[6]=3;
                board[7]=0;
                board[8]=11;
                board[9]=5;
                board[10]=12;
                board[11]=7;
                board[12]=1;
                board[13]=2;
                board[14]=15;
                board[15]=10;
                board[16]=8;
            }
            break;
            case 21: {
                board[1]=6;
                board[2]=1;
                board[3]=11;
                board[4]=13;
                board[5]=3;
                board[6]=0;
                board[7]=14;
                board[8]=9;
                board[9]=4;
                board[10]=12;
                board[11]=7;
                board[12]=8;
                board[13]=5;
                board[14]=2;
                board[15]=15;
                board[16]=10;
            }
            break;
            case 22: {
                board[1]=1;
                board[2]=11;
                board[3]=13;
                board[4]=8;
                board[5]=6;
                board[6]=3;
                board[7]=14;
                board[8]=0;
                board[9]=12;
                board[10]=7;
                board[11]=9;
                board[12]=15;
                board[13]=4;
                board[14]=5;
                board[15]=10;
                board[16]=2;
            }
            break;
            case 23: {
                board[1]=11;
                board[2]=3;
                board[3]=13;
                board[4]=8;
                board[5]=6;
                board[6]=1;
                board[7]=12;
                board[8]=10;
                board[9]=5;
                board[10]=0;
                board[11]=7;
                board[12]=14;
                board[13]=4;
                board[14]=15;
                board[15]=2;
                board[16]=9;
            }
            break;
            case 24: {
                board[1]=8;
                board[2]=6;
                board[3]=13;
                board[4]=10;
                board[5]=3;
                board[6]=0;
                board[7]=7;
                board[8]=14;
                board[9]=11;
                board[10]=1;
                board[11]=2;
                board[12]=12;
                board[13]=5;
                board[14]=4;
                board[15]=15;
                board[16]=9;
            }
            break;
            case 25: {
                board[1]=2;
                board[2]=8;
                board[3]=10;
                board[4]=14;
                board[5]=7;
                board[6]=6;
                board[7]=1;
                board[8]=9;
                board[9]=11;
                board[10]=3;
                board[11]=0;
                board[12]=13;
                board[13]=5;
                board[14]=4;
                board[15]=12;
                board[16]=15;
            }
            break;
        }
    }

    /**
     * Draws the solved picture, tiles 1 to 15 in order with the gap at cell 16, and makes every
     * tile unpressable. Only the buttons change; board keeps whatever values it held.
     */
    void showFinishedBoard() {
        tileButtons[1].setBackgroundResource(R.drawable.butfith01);
        tileButtons[2].setBackgroundResource(R.drawable.butfith02);
        tileButtons[3].setBackgroundResource(R.drawable.butfith03);
        tileButtons[4].setBackgroundResource(R.drawable.butfith04);
        tileButtons[5].setBackgroundResource(R.drawable.butfith05);
        tileButtons[6].setBackgroundResource(R.drawable.butfith06);
        tileButtons[7].setBackgroundResource(R.drawable.butfith07);
        tileButtons[8].setBackgroundResource(R.drawable.butfith08);
        tileButtons[9].setBackgroundResource(R.drawable.butfith09);
        tileButtons[10].setBackgroundResource(R.drawable.butfith10);
        tileButtons[11].setBackgroundResource(R.drawable.butfith11);
        tileButtons[12].setBackgroundResource(R.drawable.butfith12);
        tileButtons[13].setBackgroundResource(R.drawable.butfith13);
        tileButtons[14].setBackgroundResource(R.drawable.butfith14);
        tileButtons[15].setBackgroundResource(R.drawable.butfith15);
        tileButtons[16].setBackgroundColor(0x00000000);
        for (int i = 1; i < 17; i++) tileButtons[i].setClickable(false);;
    }

    /**
     * Ends a solved round: locks the grid, keeps the time as the record when it beats bestTime,
     * stops the timer and opens Answer. A completion within the timer's 3599 s span is below the
     * 3599.9 marker, so the first completion after a reset becomes the record.
     */
    void finishGame() {
        for (int i = 1; i < 17; i++) tileButtons[i].setClickable(false);
        newRecord =0;

        if(currentTime<bestTime) {
            bestTime=currentTime;
            newRecord =1;
            bestName=playerName;
            // Saves at once, before the Answer screen starts, so the new record and name are in
            // the file right away.
            savePreferences();
        }

        // cancel stops further ticks; calling onFinish directly only runs its display refresh, so
        // the final time is drawn.
        timer.cancel();
        timer.onFinish();
        finished = 1;
        // Setting 0 here leaves the player's solved grid in place on return from Answer: onPause
        // saves this 0 and onRestart reads it back instead of redrawing the finished picture.
        restartTask = 0;
        startActivity(new Intent(this, Answer.class));
    }

    /**
     * Asks whether to clear the record, with text in the stored language; an unlisted code leaves
     * all four texts empty. Yes clears the record in memory only, and it reaches the file through
     * savePreferences, for example on the next onPause.
     */
    void showResetDialog() {
        String positiveText = "";
        String negativeText = "";
        String titleText = "";
        String messageText = "";

        switch (language) {
            case "RUS":
                titleText = "ВНИМАНИЕ!";
                messageText = "СБРОСИТЬ НАБРАННЫЕ ОЧКИ?";
                positiveText = "ДА";
                negativeText = "НЕТ";
                break;
            case "UKR":
                titleText = "Увага!";
                messageText = "Скинути набрані очки?";
                positiveText = "Так";
                negativeText = "Немає";
                break;
            case "ENG":
                titleText = "Attention!";
                messageText = "Do you want to reset your points?";
                positiveText = "Yes";
                negativeText = "No";
                break;
            case "ARB":
                titleText = "يرجى الانتباه!";
                messageText = "هل تريد إعادة تعيين النقاط الخاصة بك؟";
                positiveText = "نعم";
                negativeText = "لا";
                break;
            case "CHI":
                titleText = "请注意！";
                messageText = "你想重置你的积分吗？";
                positiveText = "是的";
                negativeText = "没有";
                break;
            case "SPN":
                titleText = "Atención por favor!";
                messageText = "¿Desea restablecer sus puntos?";
                positiveText = "Sí";
                negativeText = "No";
                break;
            case "GER":
                titleText = "Achtung bitte!";
                messageText = "Möchten Sie Ihre Punkte zurücksetzen?";
                positiveText = "Ja";
                negativeText = "Nein";
                break;
            case "FRN":
                titleText = "Attention, s'il vous plaît!";
                messageText = "Voulez-vous réinitialiser vos points?";
                positiveText = "Oui";
                negativeText = "Non";
                break;
            case "FIN":
                titleText = "Huomio!";
                messageText = "Haluatko palauttaa pisteitänne?";
                positiveText = "kyllä";
                negativeText = "ei";
                break;
        }
        // Built on this activity, so the dialog is tied to this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleText);
        builder.setMessage(messageText);

        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        bestTime = 3599.9f; //ПОВТОРНАЯ УСТАНОВКА НАЧАЛЬНОГО РЕКОРДА
                        bestName = "?";
                        updateTimeDisplay(); //ОБНОВЛЕНИЕ ОТОБРАЖЕНИЯ ТАЙМЕРА
                    }

                });

        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Leaves the record untouched; only the click sound plays.
                        playClickSound();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sets a near-solved board for testing: cells 1 to 10 and 12 to 14 hold their own numbers, the
     * gap is at 11, tile 11 at cell 15 and tile 15 at cell 16. Pressing cell 15 slides 11 up,
     * leaving 1..15 in reading order with the gap at cell 15, which refreshBoard accepts as
     * solved. It neither starts the timer nor changes which tiles are pressable.
     */
    void presetTestBoard() {
        for (int i=1; i<17; i++) {
            board[i] = i;
        }
        board[11]=0;
        board[16]=15;
        board[15]=11;
        // Same drawing as refreshBoard but without the solved check, so setting this board does
        // not end a round by itself.
        for (int i = 1; i < 17; i++) {
            if (board[i] == 1) tileButtons[i].setBackgroundResource(R.drawable.butfith01);
            if (board[i] == 2) tileButtons[i].setBackgroundResource(R.drawable.butfith02);
            if (board[i] == 3) tileButtons[i].setBackgroundResource(R.drawable.butfith03);
            if (board[i] == 4) tileButtons[i].setBackgroundResource(R.drawable.butfith04);
            if (board[i] == 5) tileButtons[i].setBackgroundResource(R.drawable.butfith05);
            if (board[i] == 6) tileButtons[i].setBackgroundResource(R.drawable.butfith06);
            if (board[i] == 7) tileButtons[i].setBackgroundResource(R.drawable.butfith07);
            if (board[i] == 8) tileButtons[i].setBackgroundResource(R.drawable.butfith08);
            if (board[i] == 9) tileButtons[i].setBackgroundResource(R.drawable.butfith09);
            if (board[i] == 10) tileButtons[i].setBackgroundResource(R.drawable.butfith10);
            if (board[i] == 11) tileButtons[i].setBackgroundResource(R.drawable.butfith11);
            if (board[i] == 12) tileButtons[i].setBackgroundResource(R.drawable.butfith12);
            if (board[i] == 13) tileButtons[i].setBackgroundResource(R.drawable.butfith13);
            if (board[i] == 14) tileButtons[i].setBackgroundResource(R.drawable.butfith14);
            if (board[i] == 15) tileButtons[i].setBackgroundResource(R.drawable.butfith15);
            if (board[i] == 0) tileButtons[i].setBackgroundColor(0x00000000);
        }
    }

    /**
     * Routes button presses by view id. The three control buttons stop the timer and zero the
     * clock, the test button loads the test board, and each grid button stores its cell number in
     * selectedTile for moveTile.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonStartFT: {
                playClickSound();
                // Stops the running round before startGame starts a new one, so old ticks stop and
                // the count begins again from zero.
                timer.cancel();
                timer.onFinish();
                elapsedTicks = 0;
                currentTime = 0;
                // Setting 1 while a round runs means that leaving for another screen and coming
                // back shows the locked finished picture, since onPause saves this 1 for
                // onRestart.
                restartTask = 1;
                startGame();

            }

            break;
            case R.id.buttonHelpFT: {
                playClickSound();
                restartTask = 1;
                timer.cancel();
                timer.onFinish();
                elapsedTicks = 0;
                currentTime = 0;
                // Stored only in the field; savePreferences writes its own fixed 16 to helpFromMA.
                helpCode = 16;
                startActivity(new Intent(Fifteen.this,HelpSovet.class));
            }
            break;
            case R.id.buttonBackFT: {
                playClickSound();
                restartTask = 1;
                timer.cancel();
                timer.onFinish();
                elapsedTicks = 0;
                currentTime = 0;
                // onBackPressed leaves the screen, which runs onPause and so saves the flag and
                // the record.
                onBackPressed();
            }
            break;
            case R.id.buttonTestFT: {
                // Loads the test board without stopping or resetting the timer.
                presetTestBoard();
            }
            break;
            case R.id.buttonFT1: {
                // Cell numbers match board indices, so button buttonFTn moves cell n; the same
                // pattern holds for every case below.
                selectedTile = 1;
                moveTile();
            }
            break;
            case R.id.buttonFT2: {
                selectedTile = 2;
                moveTile();
            }
            break;
            case R.id.buttonFT3: {
                selectedTile = 3;
                moveTile();
            }
            break;
            case R.id.buttonFT4: {
                selectedTile = 4;
                moveTile();
            }
            break;
            case R.id.buttonFT5: {
                selectedTile = 5;
                moveTile();
            }
            break;
            case R.id.buttonFT6: {
                selectedTile = 6;
                moveTile();
            }
            break;
            case R.id.buttonFT7: {
                selectedTile = 7;
                moveTile();
            }
            break;
            case R.id.buttonFT8: {
                selectedTile = 8;
                moveTile();
            }
            break;
            case R.id.buttonFT9: {
                selectedTile = 9;
                moveTile();
            }
            break;
            case R.id.buttonFT10: {
                selectedTile = 10;
                moveTile();
            }
            break;
            case R.id.buttonFT11: {
                selectedTile = 11;
                moveTile();
            }
            break;
            case R.id.buttonFT12: {
                selectedTile = 12;
                moveTile();
            }
            break;
            case R.id.buttonFT13: {
                selectedTile = 13;
                moveTile();
            }
            break;
            case R.id.buttonFT14: {
                selectedTile = 14;
                moveTile();
            }
            break;
            case R.id.buttonFT15: {
                selectedTile = 15;
                moveTile();
            }
            break;
            case R.id.buttonFT16: {
                selectedTile = 16;
                moveTile();
            }
            break;
        }

    }

    /**
     * Binds views and listeners, loads settings, draws the time lines, builds the timer and shows
     * the locked solved picture until Start is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifteen);

        progressBar = (ProgressBar)findViewById(R.id.progressBarFT);

        startButton = (Button)findViewById(R.id.buttonStartFT);
        startButton.setOnClickListener(this);
        // Touch listeners only swap pressed and released images; the click listener does the work.
        startButton.setOnTouchListener(this);

        helpButton = (Button)findViewById(R.id.buttonHelpFT);
        helpButton.setOnClickListener(this);
        helpButton.setOnTouchListener(this);

        backButton = (Button)findViewById(R.id.buttonBackFT);
        backButton.setOnClickListener(this);
        backButton.setOnTouchListener(this);
        backButton.setOnClickListener(this);

        currentTimeView = (TextView)findViewById(R.id.textViewHitFT1);
        bestTimeView = (TextView)findViewById(R.id.textViewHitFT2);
        // A long press on the best-time line opens the reset dialog through onLongClick.
        bestTimeView.setOnLongClickListener(this);


        tileButton1 = (Button)findViewById(R.id.buttonFT1);
        tileButton1.setOnClickListener(this);
        tileButton2 = (Button)findViewById(R.id.buttonFT2);
        tileButton2.setOnClickListener(this);
        tileButton3 = (Button)findViewById(R.id.buttonFT3);
        tileButton3.setOnClickListener(this);
        tileButton4 = (Button)findViewById(R.id.buttonFT4);
        tileButton4.setOnClickListener(this);
        tileButton5 = (Button)findViewById(R.id.buttonFT5);
        tileButton5.setOnClickListener(this);
        tileButton6 = (Button)findViewById(R.id.buttonFT6);
        tileButton6.setOnClickListener(this);
        tileButton7 = (Button)findViewById(R.id.buttonFT7);
        tileButton7.setOnClickListener(this);
        tileButton8 = (Button)findViewById(R.id.buttonFT8);
        tileButton8.setOnClickListener(this);
        tileButton9 = (Button)findViewById(R.id.buttonFT9);
        tileButton9.setOnClickListener(this);
        tileButton10 = (Button)findViewById(R.id.buttonFT10);
        tileButton10.setOnClickListener(this);
        tileButton11 = (Button)findViewById(R.id.buttonFT11);
        tileButton11.setOnClickListener(this);
        tileButton12 = (Button)findViewById(R.id.buttonFT12);
        tileButton12.setOnClickListener(this);
        tileButton13 = (Button)findViewById(R.id.buttonFT13);
        tileButton13.setOnClickListener(this);
        tileButton14 = (Button)findViewById(R.id.buttonFT14);
        tileButton14.setOnClickListener(this);
        tileButton15 = (Button)findViewById(R.id.buttonFT15);
        tileButton15.setOnClickListener(this);
        tileButton16 = (Button)findViewById(R.id.buttonFT16);
        tileButton16.setOnClickListener(this);

        testButton = (Button)findViewById(R.id.buttonTestFT);
        testButton.setOnClickListener(this);

        // Allows up to four simultaneous streams on the music stream; the click sample is loaded
        // from the raw resources.
        soundPool = new SoundPool(4,AudioManager.STREAM_MUSIC,100);
        soundPool.load(this,R.raw.test,1);

        // Finds the grid buttons by the names buttonFT1 to buttonFT16 so loops can reach them by
        // cell number. A name absent from the layout resources gives id 0, and findViewById then
        // returns null for that entry.
        for (int j = 1; j < 17; j++) {
            int ButtonId = getResources().getIdentifier("buttonFT" + j, "id", getPackageName());
            tileButtons[j] = (Button) findViewById(ButtonId);
        }

        // Preferences come first, since localiseLabels needs language and bestTime and draws
        // through updateTimeDisplay.
        loadPreferences();
        localiseLabels();
        currentTime=0;
        elapsedTicks = 0;

        // A 3599000 ms span with a 100 ms interval: a run ends after 3599 s, just under the 3599.9
        // no-record marker, and each tick is one tenth of a second.
        timer = new CountDownTimer(3599000,100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The clock counts onTick calls rather than reading the system time, so
                // currentTime is ticks divided by 10: 754 ticks gives 75.4 s.
                elapsedTicks++;
                currentTime=elapsedTicks/10.0f;
                updateTimeDisplay();
            }

            @Override
            public void onFinish() {
                // Also called directly by the click handlers, finishGame and onPause after or
                // before cancel, so the last time is drawn.
                updateTimeDisplay();
            }


        };
        // Starts at 1, so pausing before the first Start shows the finished picture again on
        // return.
        restartTask = 1;
        // The grid starts locked and solved-looking; startGame replaces it with a layout.
        showFinishedBoard();

    }

    /**
     * Only the best-time line is registered for long presses; returning false reports the press as
     * not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.textViewHitFT2:{
                showResetDialog();
            }
            break;
        }
        return false;
    }

    /**
     * Stops the timer whenever the screen leaves the foreground and saves the record and restart
     * flag. onRestart does not start the timer again, so a round left mid-way stays stopped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // onFinish draws the last time before cancel drops further ticks.
        timer.onFinish();
        timer.cancel();
        savePreferences();
    }

    @Override
    protected void onDestroy() {
        // Frees the sound pool before the activity is torn down; playClickSound needs it, so it
        // must not run after this point.
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Re-reads settings and, when the saved flag is 1, covers the grid with the locked finished
     * picture. It then zeroes the flag, and the next onPause saves that 0.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadPreferences();
        if (restartTask == 1) showFinishedBoard();
        restartTask =0;
        // Redraws the time lines with the reloaded record, name and player.
        updateTimeDisplay();
    }

    /**
     * Swaps the control-button image on press and release. Returning false lets the view process
     * the touch as usual, so onClick still fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.buttonStartFT: {
                if(event.getAction()==MotionEvent.ACTION_DOWN) startButton.setBackgroundResource(R.drawable.ovalstartdown);
                if(event.getAction()==MotionEvent.ACTION_UP) startButton.setBackgroundResource(R.drawable.ovalstartup);
            }
            break;
            case R.id.buttonHelpFT: {
                if(event.getAction()==MotionEvent.ACTION_DOWN) helpButton.setBackgroundResource(R.drawable.helpdown);
                if(event.getAction()==MotionEvent.ACTION_UP) helpButton.setBackgroundResource(R.drawable.helpup);
            }
            break;
            case R.id.buttonBackFT: {
                if(event.getAction()==MotionEvent.ACTION_DOWN) backButton.setBackgroundResource(R.drawable.backdown);
                if(event.getAction()==MotionEvent.ACTION_UP) backButton.setBackgroundResource(R.drawable.backup);
            }
            break;
        }
        return false;
    }

}
