package ru.alvilix.firstclassliteversion;

import android.app.AlertDialog;
import android.content.Context;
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
 * The activity is the click, long-click and touch listener for its own views, so each callback
 * below dispatches on the view id. Touch handling only swaps pressed and released artwork and
 * plays the sound, while click handling does the game actions. Because onTouch returns false, a
 * tap reaches both: first onTouch, then onClick when the finger lifts.
 */
public class MagicBoxActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Reassigned from the same "AllDataBank" file by both loadPreferences and savePreferences, so
     * it holds no state of its own between those calls.
     */
    SharedPreferences prefs;

    String difficultyName, language;

    /**
     * rightWrong passes a state between screens: onCreate sets it to 2, a solve sets 1, opening
     * help sets 4, and onStart sets it back to 0. onStart deals a new board only for 1 or 2.
     * hitBestTemp counts solves since the last reset, and hitBest is the largest such count.
     * cellRow/cellColumn/cellValue are the inputs of showCellUp and showCellDown, and
     * rowHintIndex/rowHintSum and columnHintIndex/columnHintSum are the inputs of the hint
     * painters.
     */
    int rightWrong, newBestScore, hitBest, hitBestTemp, hitRight, hitWrong, soundMode, streamId, soundId = 1, animationMode, helpFromMA, cellRow, cellColumn, cellValue, rowHintIndex, columnHintIndex, rowHintSum, columnHintSum;

    String rightLabel, wrongLabel, bestLabel, playerName, playerNameLast;

    /**
     * Both animations load the same resource, but two loadAnimation calls give two separate
     * Animation objects, so a score label and a grid cell can run theirs at the same time.
     */
    Animation scoreAnimation, cellAnimation;

    TextView rightText, wrongText, bestText;

    SoundPool soundPool;

    /**
     * The cellNN buttons are the same views that onCreate places in cells[][]. The named fields
     * are used for registering listeners and for the per-level visibility in newPuzzle, and the
     * array is used for drawing by row and column index.
     */
    Button difficultyButton, helpButton, backButton, cell11, cell12, cell13, cell14, cell21, cell22, cell23, cell24, cell31, cell32, cell33, cell34, cell41, cell42, cell43, cell44,
            rowHint1, rowHint2, rowHint3, rowHint4, columnHint1, columnHint2, columnHint3, columnHint4,
            insert1Button, insert2Button, insert3Button, insert4Button, hintButton, insert0Button, restartButton, changeBoxButton;
    // grid and hint arrays are 1-based; index 0 is unused
    Button [][] cells = new Button[5][5];
    /**
     * rowHints[i] displays the sum of row i and columnHints[j] the sum of column j, both as images
     * chosen by showRowHint/showColumnHint.
     */
    Button [] rowHints = new Button[5];
    Button [] columnHints = new Button[5];

    /**
     * row3Layout and row4Layout wrap the third and fourth grid rows, so setting them to GONE
     * removes those whole rows from smaller boards.
     */
    LinearLayout row3Layout, row4Layout, helpLayout;

    /**
     * cellValues[r][c] holds 0 for an empty cell, or 1..4 for a placed or preset number. Only rows
     * and columns 1..level+1 are meaningful for the current level.
     */
    int [][] cellValues = new int[5][5];
    // hintsHidden: 0 = row/column sum hints shown, 1 = hidden
    int selectedRow, selectedColumn, rowSums[] = new int[5], columnSums[] = new int[5], fixedRow, fixedCol, fixedValue, level, hintsHidden, puzzleNumber, selectedNumber = 0;
    /**
     * Used only by newPuzzle to choose puzzleNumber, so Restart, which skips newPuzzle, replays
     * the same preset.
     */
    Random random = new Random();

    /**
     * Reads every setting and counter from "AllDataBank". Missing keys fall back to language
     * "ENG", sound on (1), animation off (0) and all counters 0. Because rightWrong is read here
     * too, calling this from onRestart lets the stored value decide what the following onStart
     * does.
     */
    private void loadPreferences() {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        language = prefs.getString("localised","ENG");
        soundMode = prefs.getInt("soundMode", 1);
        animationMode = prefs.getInt("animationMode",0);
        rightWrong = prefs.getInt("rightWrong",0);
        hitBest = prefs.getInt("hitBestALL",0);
        hitRight = prefs.getInt("hitRightALL",0);
        hitWrong = prefs.getInt("hitWrongALL",0);
        hitBestTemp = prefs.getInt("hitBestTempALL",0);
        newBestScore = prefs.getInt("newBestScoreALL",0);
        playerName = prefs.getString("playernamenow", "NAME");
        playerNameLast = prefs.getString("playernamenowLAST", "NAME");
    }

    /**
     * Writes only the counters, rightWrong, playerNameLast and helpFromMA. The language, sound and
     * animation modes and playerName are read in loadPreferences but never written here. apply()
     * queues the write in the background, so onPause does not wait for disk.
     */
    private void savePreferences() {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("rightWrong",rightWrong);
        ed.putInt("hitRightALL",hitRight);
        ed.putInt("hitWrongALL",hitWrong);
        ed.putInt("hitBestALL",hitBest);
        ed.putInt("hitBestTempALL",hitBestTemp);
        ed.putInt("newBestScoreALL",newBestScore);
        ed.putString("playernamenowLAST", playerNameLast);
        ed.putInt("helpFromMA",helpFromMA);
        ed.apply();
    }

    /**
     * Plays the single loaded sample unless soundMode is 0. Both channels get the same volume,
     * scaled to the music stream's current level (stream 3 is AudioManager.STREAM_MUSIC); for
     * example, a stream at 5 of 15 plays at 5/15 ≈ 0.33. The call uses priority 1, loop 0 (play
     * once) and rate 1f (normal speed).
     */
    private void playSound() {
        if (soundMode != 0) {
            AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            float volume = am.getStreamVolume(3);
            float maxVolume = am.getStreamMaxVolume(3);
            streamId = soundPool.play(soundId, volume/maxVolume, volume/maxVolume, 1, 0, 1f);
        }
    }

    /**
     * Deals a new board for the current level. It first restores the full 4x4 grid: all cells
     * visible, clickable, blank and zeroed, and all hints hidden. It then hides what the level
     * does not use, picks a random preset and applies it. The full reset has to come first;
     * otherwise cells hidden by a smaller level would stay hidden after moving to a larger one.
     */
    private void newPuzzle() {
        resetInsertButtons();
        insert0Button.setBackgroundResource(R.drawable.numgreenquessdown);
        selectedNumber = 0;
        for (int i = 1; i < 5; i++) {
            for (int k = 1; k < 5; k++) {
                cells[i][k].setVisibility(View.VISIBLE);
            }
        }
        // Row layouts and the two upper selector buttons are shown again here, because an earlier
        // level-1 or level-2 board may have hidden them.
        row3Layout.setVisibility(View.VISIBLE);
        row4Layout.setVisibility(View.VISIBLE);
        insert3Button.setVisibility(View.VISIBLE); insert4Button.setVisibility(View.VISIBLE);
        for (int i = 1; i < 5; i++) {
            for (int k = 1; k < 5; k++) {
                cells[i][k].setClickable(true);
            }
        }
        for (int i = 1; i < 5; i++) {
            for (int k = 1; k < 5; k++) {
                cells[i][k].setBackgroundResource(R.drawable.buttongreenup);
            }
        }
        for (int i = 1; i < 5; i++) {
            for (int k = 1; k < 5; k++) {
                cellValues[i][k] = 0;
            }
        }
        // The hints start invisible; updateHints at the end sets visibility again for just this
        // level's hints according to hintsHidden.
        rowHint1.setVisibility(View.INVISIBLE); columnHint1.setVisibility(View.INVISIBLE); rowHint2.setVisibility(View.INVISIBLE); columnHint2.setVisibility(View.INVISIBLE);
        rowHint3.setVisibility(View.INVISIBLE); columnHint3.setVisibility(View.INVISIBLE); rowHint4.setVisibility(View.INVISIBLE); columnHint4.setVisibility(View.INVISIBLE);
        // A level outside 1..3 matches no case, which leaves the full blank grid with no presets.
        switch (level) {
            case (1):
                // GONE, unlike INVISIBLE, gives up the layout space, so removing columns 3–4 and
                // rows 3–4 shrinks the grid to 2x2 instead of leaving gaps.
                cell13.setVisibility(View.GONE); cell14.setVisibility(View.GONE);
                cell23.setVisibility(View.GONE); cell24.setVisibility(View.GONE);
                row3Layout.setVisibility(View.GONE); row4Layout.setVisibility(View.GONE);
                columnHint3.setVisibility(View.GONE); columnHint4.setVisibility(View.GONE);
                // INVISIBLE keeps the space of buttons 3 and 4, so the selector strip keeps its
                // layout while those numbers cannot be chosen. At level 1 only 0, 1 and 2 can be
                // placed.
                insert3Button.setVisibility(View.INVISIBLE); insert4Button.setVisibility(View.INVISIBLE);
                // nextInt(4) returns 0..3, so puzzleNumber is 1..4, matching the cases of
                // fillPuzzleSmall.
                puzzleNumber = random.nextInt(4) + 1;
                fillPuzzleSmall();
                break;
            case(2):
                cell14.setVisibility(View.GONE); cell24.setVisibility(View.GONE);
                cell34.setVisibility(View.GONE); row4Layout.setVisibility(View.GONE);
                columnHint4.setVisibility(View.GONE); insert4Button.setVisibility(View.INVISIBLE);
                // nextInt(12) + 1 gives 1..12, the range handled by fillPuzzleMedium.
                puzzleNumber = random.nextInt(12) + 1;
                fillPuzzleMedium();
                break;
            case (3):
                // nextInt(23) + 1 gives 1..23 for fillPuzzleLarge.
                puzzleNumber = random.nextInt(23) + 1;
                fillPuzzleLarge();
                break;
        }
        // With only presets on the board this never registers a win: each row holds at most one
        // preset at levels 1 and 3, for example a largest row sum of 4 against a target of 10, and
        // no level-2 row reaches 6 from its presets alone. The call only fills rowSums/columnSums
        // for the hints.
        checkSums();
        updateHints();
    }

    // 2x2 presets
    private void fillPuzzleSmall() {
        // Each case sets the fixed* fields and then calls fixCell, which reads them, so every
        // triple of assignments must come just before its own call. Every case locks two equal
        // values on one diagonal. For case 1, with 1 at (1,1) and (2,2), the only solution puts 2
        // at (1,2) and (2,1), giving every row and column 1 + 2 = 3.
        switch (puzzleNumber) {
            case(1):
                fixedRow = 1; fixedCol = 1; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 2; fixedValue = 1; fixCell();
                break;
            case(2):
                fixedRow = 1; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 2; fixedValue = 2; fixCell();
                break;
            case(3):
                fixedRow = 1; fixedCol = 2; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 1; fixCell();
                break;
            case(4):
                fixedRow = 1; fixedCol = 2; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 2; fixCell();
                break;
        }
    }

    // 3x3 presets
    private void fillPuzzleMedium() {
        // Locks three cells per preset. Case 1, for example, fixes (1,1)=2, (2,3)=1 and (3,2)=3,
        // and one completion is the rows 2 1 3 / 3 2 1 / 1 3 2: each row and column then holds 1,
        // 2 and 3 once and sums to 6.
        switch (puzzleNumber) {
            case(1):
                fixedRow = 1; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 1; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 3; fixCell();
                break;
            case(2):
                fixedRow = 1; fixedCol = 2; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 1; fixCell();
                fixedRow = 3; fixedCol = 3; fixedValue = 1; fixCell();
                break;
            case(3):
                fixedRow = 1; fixedCol = 2; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 3; fixedValue = 1; fixCell();
                break;
            case(4):
                fixedRow = 1; fixedCol = 2; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 2; fixCell();
                fixedRow = 3; fixedCol = 1; fixedValue = 1; fixCell();
                break;
            case(5):
                fixedRow = 1; fixedCol = 2; fixedValue = 2; fixCell();
                fixedRow = 3; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 3; fixedCol = 3; fixedValue = 3; fixCell();
                break;
            case(6):
                fixedRow = 1; fixedCol = 2; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 1; fixedValue = 2; fixCell();
                break;
            case(7):
                fixedRow = 1; fixedCol = 1; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 2; fixCell();
                break;
            case(8):
                fixedRow = 1; fixedCol = 3; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 3; fixedCol = 3; fixedValue = 2; fixCell();
                break;
            case(9):
                fixedRow = 1; fixedCol = 3; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 1; fixCell();
                fixedRow = 3; fixedCol = 1; fixedValue = 2; fixCell();
                break;
            case(10):
                fixedRow = 1; fixedCol = 2; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 1; fixCell();
                fixedRow = 3; fixedCol = 1; fixedValue = 1; fixCell();
                break;
            case(11):
                fixedRow = 1; fixedCol = 1; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 3; fixCell();
                break;
            case(12):
                fixedRow = 1; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 1; fixCell();
                break;
        }
    }

    // 4x4 presets
    private void fillPuzzleLarge() {
        // Every case locks exactly one cell in each row and each column of the 4x4 board, leaving
        // twelve cells for the player. Cases 20 to 23 put a single repeated value along the main
        // or anti-diagonal.
        switch (puzzleNumber) {
            case(1):
                fixedRow = 1; fixedCol = 1; fixedValue = 4; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 3; fixCell();
                fixedRow = 4; fixedCol = 4; fixedValue = 1; fixCell();
                break;
            case(2):
                fixedRow = 1; fixedCol = 1; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 4; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 1; fixCell();
                fixedRow = 4; fixedCol = 4; fixedValue = 3; fixCell();
                break;
            case(3):
                fixedRow = 1; fixedCol = 1; fixedValue = 4; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 1; fixCell();
                fixedRow = 4; fixedCol = 4; fixedValue = 4; fixCell();
                break;
            case(4):
                fixedRow = 1; fixedCol = 1; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 2; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 4; fixCell();
                fixedRow = 4; fixedCol = 4; fixedValue = 1; fixCell();
                break;
            case(5):
                fixedRow = 1; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 1; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 1; fixCell();
                fixedRow = 4; fixedCol = 4; fixedValue = 4; fixCell();
                break;
            case(6):
                fixedRow = 1; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 4; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 3; fixCell();
                fixedRow = 4; fixedCol = 4; fixedValue = 2; fixCell();
                break;
            case(7):
                fixedRow = 1; fixedCol = 2; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 3; fixCell();
                fixedRow = 4; fixedCol = 3; fixedValue = 2; fixCell();
                break;
            case(8):
                fixedRow = 1; fixedCol = 2; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 2; fixCell();
                fixedRow = 4; fixedCol = 3; fixedValue = 3; fixCell();
                break;
            case(9):
                fixedRow = 1; fixedCol = 2; fixedValue = 4; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 4; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 4; fixCell();
                fixedRow = 4; fixedCol = 3; fixedValue = 4; fixCell();
                break;
            case(10):
                fixedRow = 1; fixedCol = 2; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 4; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 1; fixCell();
                fixedRow = 4; fixedCol = 3; fixedValue = 4; fixCell();
                break;
            case(11):
                fixedRow = 1; fixedCol = 2; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 4; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 4; fixCell();
                fixedRow = 4; fixedCol = 3; fixedValue = 3; fixCell();
                break;
            case(12):
                fixedRow = 1; fixedCol = 2; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 2; fixCell();
                fixedRow = 4; fixedCol = 3; fixedValue = 3; fixCell();
                break;
            case(13):
                fixedRow = 1; fixedCol = 2; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 3; fixCell();
                fixedRow = 4; fixedCol = 3; fixedValue = 2; fixCell();
                break;
            case(14):
                fixedRow = 1; fixedCol = 3; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 4; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 3; fixCell();
                fixedRow = 4; fixedCol = 2; fixedValue = 1; fixCell();
                break;
            case(15):
                fixedRow = 1; fixedCol = 3; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 4; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 3; fixCell();
                fixedRow = 4; fixedCol = 2; fixedValue = 1; fixCell();
                break;
            case(16):
                fixedRow = 1; fixedCol = 3; fixedValue = 4; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 1; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 3; fixCell();
                fixedRow = 4; fixedCol = 2; fixedValue = 4; fixCell();
                break;
            case(17):
                fixedRow = 1; fixedCol = 3; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 1; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 4; fixCell();
                fixedRow = 4; fixedCol = 2; fixedValue = 3; fixCell();
                break;
            case(18):
                fixedRow = 1; fixedCol = 3; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 4; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 2; fixCell();
                fixedRow = 4; fixedCol = 2; fixedValue = 1; fixCell();
                break;
            case(19):
                fixedRow = 1; fixedCol = 3; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 1; fixCell();
                fixedRow = 4; fixedCol = 2; fixedValue = 2; fixCell();
                break;
            case(20):
                fixedRow = 1; fixedCol = 1; fixedValue = 1; fixCell();
                fixedRow = 2; fixedCol = 2; fixedValue = 1; fixCell();
                fixedRow = 3; fixedCol = 3; fixedValue = 1; fixCell();
                fixedRow = 4; fixedCol = 4; fixedValue = 1; fixCell();
                break;
            case(21):
                fixedRow = 1; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 2; fixedCol = 2; fixedValue = 2; fixCell();
                fixedRow = 3; fixedCol = 3; fixedValue = 2; fixCell();
                fixedRow = 4; fixedCol = 4; fixedValue = 2; fixCell();
                break;
            case(22):
                fixedRow = 1; fixedCol = 4; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 3; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 3; fixCell();
                fixedRow = 4; fixedCol = 1; fixedValue = 3; fixCell();
                break;
            case(23):
                fixedRow = 1; fixedCol = 4; fixedValue = 4; fixCell();
                fixedRow = 2; fixedCol = 3; fixedValue = 4; fixCell();
                fixedRow = 3; fixedCol = 2; fixedValue = 4; fixCell();
                fixedRow = 4; fixedCol = 1; fixedValue = 4; fixCell();
                break;
            case(24):
                fixedRow = 1; fixedCol = 2; fixedValue = 3; fixCell();
                fixedRow = 2; fixedCol = 1; fixedValue = 2; fixCell();
                fixedRow = 3; fixedCol = 4; fixedValue = 3; fixCell();
                fixedRow = 4; fixedCol = 3; fixedValue = 2; fixCell();
                break;
        }
    }

    /**
     * Recomputes the row and column sums over the current level's area only, repaints the hints,
     * and then tests for a win. On a win it increments the right-answer counter and the running
     * streak. It raises newBestScore when the streak passes the record: with hitBest 3 and
     * hitBestTemp 3, a solve makes both 4 and sets newBestScore to 1, which onStart later
     * animates. It also sets rightWrong to 1 so that returning from Answer deals a new board.
     */
    private void checkSums() {
        switch (level) {
            case (1):
                rowSums[1] = cellValues[1][1] + cellValues[1][2];
                rowSums[2] = cellValues[2][1] + cellValues[2][2];
                columnSums[1] = cellValues[1][1] + cellValues[2][1];
                columnSums[2] = cellValues[1][2] + cellValues[2][2];
                break;
            case (2):
                rowSums[1] = cellValues[1][1] + cellValues[1][2] + cellValues[1][3];
                rowSums[2] = cellValues[2][1] + cellValues[2][2] + cellValues[2][3];
                rowSums[3] = cellValues[3][1] + cellValues[3][2] + cellValues[3][3];
                columnSums[1] = cellValues[1][1] + cellValues[2][1] + cellValues[3][1];
                columnSums[2] = cellValues[1][2] + cellValues[2][2] + cellValues[3][2];
                columnSums[3] = cellValues[1][3] + cellValues[2][3] + cellValues[3][3];
                break;
            case (3):
                rowSums[1] = cellValues[1][1] + cellValues[1][2] + cellValues[1][3] + cellValues[1][4];
                rowSums[2] = cellValues[2][1] + cellValues[2][2] + cellValues[2][3] + cellValues[2][4];
                rowSums[3] = cellValues[3][1] + cellValues[3][2] + cellValues[3][3] + cellValues[3][4];
                rowSums[4] = cellValues[4][1] + cellValues[4][2] + cellValues[4][3] + cellValues[4][4];
                columnSums[1] = cellValues[1][1] + cellValues[2][1] + cellValues[3][1] + cellValues[4][1];
                columnSums[2] = cellValues[1][2] + cellValues[2][2] + cellValues[3][2] + cellValues[4][2];
                columnSums[3] = cellValues[1][3] + cellValues[2][3] + cellValues[3][3] + cellValues[4][3];
                columnSums[4] = cellValues[1][4] + cellValues[2][4] + cellValues[3][4] + cellValues[4][4];
                break;
        }
        // Hints must be repainted before any win check, because startActivity does not stop this
        // method and the board stays visible under the next screen.
        updateHints();
        // Built on every call but started only inside a winning branch.
        Intent intent = new Intent(this, Answer.class);
        // solved when every row and column holds 1..n exactly once (sum n(n+1)/2)
        switch (level) {
            case(1):
                // At level 1 only 0, 1 and 2 can be placed, so a line sum of 3 can only come from
                // 1 + 2 in some order, and the sums alone prove the board is solved.
                if (rowSums[1] == 3 && rowSums[2] == 3 && columnSums[1] == 3 && columnSums[2] == 3) {
                    rightWrong = 1; hitRight++; hitBestTemp++; newBestScore = 0;
                    if (hitBestTemp > hitBest) { hitBest = hitBestTemp; newBestScore = 1; }
                    rightWrong = 1;
                    startActivity(intent);
                }
                break;
            case(2):
                // At level 2 a sum of 6 can also come from 2+2+2 or 3+3+0, so allDistinct(3) is
                // also required to reject repeated values in a line.
                if (rowSums[1] == 6 && rowSums[2] == 6 && rowSums[3] == 6 && columnSums[1] == 6 && columnSums[2] == 6 && columnSums[3] == 6 && allDistinct(3)) {
                    rightWrong = 1; hitRight++; hitBestTemp++; newBestScore = 0;
                    if (hitBestTemp > hitBest) { hitBest = hitBestTemp; newBestScore = 1; }
                    rightWrong = 1;
                    startActivity(intent);
                }
                break;
            case(3):
                if (rowSums[1] == 10 && rowSums[2] == 10 && rowSums[3] == 10 && rowSums[4] == 10
                        && columnSums[1] == 10 && columnSums[2] == 10 && columnSums[3] == 10 && columnSums[4] == 10) {
                    // The win bookkeeping is the same in all three branches. rightWrong is
                    // assigned 1 both before and after the best-score check, so it is 1 when
                    // Answer starts.
                    rightWrong = 1; hitRight++; hitBestTemp++; newBestScore = 0;
                    if (hitBestTemp > hitBest) { hitBest = hitBestTemp; newBestScore = 1; }
                    rightWrong = 1;
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Paints the cell at (cellRow, cellColumn) with raised artwork for cellValue 1..4. Any other
     * value, including 0 for a cleared cell, gets the blank raised button. Callers set the three
     * fields first.
     */
    void showCellUp() {
        switch (cellValue) {
            case (1):
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.numgreensq1up);
                break;
            case (2):
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.numgreensq2up);
                break;
            case (3):
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.numgreensq3up);
                break;
            case (4):
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.numgreensq4up);
                break;
            default:
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.buttongreenup);
                break;
        }
    }

    /**
     * Same mapping as showCellUp but with pressed artwork. fixCell uses it so that preset cells
     * look different from the player's raised entries.
     */
    void showCellDown() {
        switch (cellValue) {
            case (1):
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.numgreensq1down);
                break;
            case (2):
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.numgreensq2down);
                break;
            case (3):
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.numgreensq3down);
                break;
            case (4):
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.numgreensq4down);
                break;
            default:
                cells[cellRow][cellColumn].setBackgroundResource(R.drawable.buttongreenpressed);
                break;
        }
    }

    /**
     * Writes selectedNumber into the tapped cell, redraws it, hides the hints and re-runs
     * checkSums, which may start Answer. Locked preset cells are not clickable, so onClick never
     * routes them here and their values cannot be overwritten.
     */
    private void placeNumber() {
        cellValues[selectedRow][selectedColumn] = selectedNumber;
        if (selectedNumber == 0) {
            cellRow = selectedRow; cellColumn = selectedColumn; cellValue = selectedNumber; showCellUp();
        } else {
            cellRow = selectedRow; cellColumn = selectedColumn; cellValue = selectedNumber; showCellUp();
        }
        // Every placement hides the sum hints, so the player has to toggle them on again to see
        // the updated totals.
        hintsHidden = 1;
        updateHints();
        checkSums();
        // The cell pulse plays only when animationMode is 1, which loadPreferences defaults to 0.
        if (animationMode == 1) {
            cells[selectedRow][selectedColumn].startAnimation(cellAnimation);
        }
    }

    // true when no row or column among 1..n holds the same value twice
    private boolean allDistinct(int n) {
        // For each i from 1 to n, compares every pair a < b in row i and in column i; n = 3 means
        // three pairs per line. Example: rows 1 2 3 / 2 3 1 / 3 1 2 pass, while a column of 2, 2,
        // 2 fails at its first pair. A 0 counts as a value too, so two empty cells in one line
        // also fail.
        for (int i = 1; i <= n; i++) {
            for (int a = 1; a <= n; a++) {
                for (int b = a + 1; b <= n; b++) {
                    if (cellValues[i][a] == cellValues[i][b] || cellValues[a][i] == cellValues[b][i]) return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns all five selector buttons to their unselected artwork. Callers then draw only the
     * chosen one as selected, so exactly one selector appears active.
     */
    private void resetInsertButtons() {
        insert1Button.setBackgroundResource(R.drawable.num1up);
        insert2Button.setBackgroundResource(R.drawable.num2up);
        insert3Button.setBackgroundResource(R.drawable.num3up);
        insert4Button.setBackgroundResource(R.drawable.num4up);
        insert0Button.setBackgroundResource(R.drawable.ovalquesionup);
    }

    // locks a preset cell and shows its value
    private void fixCell() {
        // Reads fixedRow, fixedCol and fixedValue. Turning off clickability is what protects the
        // preset: tapping it no longer reaches onClick. Restart relies on this because clearCells
        // does not change clickability, and the same cells are locked again.
        cells[fixedRow][fixedCol].setClickable(false);
        // This pressed blank artwork stays only if fixedValue is outside 1..4; for 1..4,
        // showCellDown below replaces it with the numbered pressed artwork.
        cells[fixedRow][fixedCol].setBackgroundResource(R.drawable.buttongreenpressed);
        cellValues[fixedRow][fixedCol] = fixedValue;
        cellRow = fixedRow; cellColumn = fixedCol; cellValue = fixedValue; showCellDown();
    }

    /**
     * Zeroes and blanks only the current level's area. Unlike newPuzzle, it leaves visibility and
     * clickability as they are.
     */
    private void clearCells() {
        // Loop bounds follow the level: < 3, < 4 and < 5 cover rows and columns 1..2, 1..3 and
        // 1..4.
        switch (level) {
            case (1):
                for (int i = 1; i < 3; i++) { for (int k = 1; k < 3; k++) { cellValues[i][k] = 0; cells[i][k].setBackgroundResource(R.drawable.buttongreenup); } } break;
            case (2):
                for (int i = 1; i < 4; i++) { for (int k = 1; k < 4; k++) { cellValues[i][k] = 0; cells[i][k].setBackgroundResource(R.drawable.buttongreenup); } } break;
            case (3):
                for (int i = 1; i < 5; i++) { for (int k = 1; k < 5; k++) { cellValues[i][k] = 0; cells[i][k].setBackgroundResource(R.drawable.buttongreenup); } } break;
        }
    }

    /**
     * For each of the level's n rows and columns, copies the sum and index into the shared fields
     * and paints that hint, then shows or hides those hints together according to hintsHidden.
     * Hints outside the level's size are not touched here; newPuzzle has already hidden them.
     */
    private void updateHints() {
        switch (level) {
            case (1):
                // Each index/sum pair must be assigned right before its showRowHint or
                // showColumnHint call, since the painter reads the fields, not arguments.
                rowHintSum = rowSums[1]; rowHintIndex = 1; showRowHint(); rowHintSum = rowSums[2]; rowHintIndex = 2; showRowHint();
                columnHintSum = columnSums[1]; columnHintIndex = 1; showColumnHint(); columnHintSum = columnSums[2]; columnHintIndex = 2; showColumnHint();
                if (hintsHidden == 0) {
                    rowHint1.setVisibility(View.VISIBLE); rowHint2.setVisibility(View.VISIBLE); columnHint1.setVisibility(View.VISIBLE); columnHint2.setVisibility(View.VISIBLE);
                } else {
                    rowHint1.setVisibility(View.INVISIBLE); rowHint2.setVisibility(View.INVISIBLE); columnHint1.setVisibility(View.INVISIBLE); columnHint2.setVisibility(View.INVISIBLE);
                }
                break;
            case (2):
                rowHintSum = rowSums[1]; rowHintIndex = 1; showRowHint(); rowHintSum = rowSums[2]; rowHintIndex = 2; showRowHint(); rowHintSum = rowSums[3]; rowHintIndex = 3; showRowHint();
                columnHintSum = columnSums[1]; columnHintIndex = 1; showColumnHint(); columnHintSum = columnSums[2]; columnHintIndex = 2; showColumnHint(); columnHintSum = columnSums[3]; columnHintIndex = 3; showColumnHint();
                if (hintsHidden == 0) {
                    rowHint1.setVisibility(View.VISIBLE); rowHint2.setVisibility(View.VISIBLE); rowHint3.setVisibility(View.VISIBLE); columnHint1.setVisibility(View.VISIBLE); columnHint2.setVisibility(View.VISIBLE); columnHint3.setVisibility(View.VISIBLE);
                } else {
                    rowHint1.setVisibility(View.INVISIBLE); rowHint2.setVisibility(View.INVISIBLE); rowHint3.setVisibility(View.INVISIBLE); columnHint1.setVisibility(View.INVISIBLE); columnHint2.setVisibility(View.INVISIBLE); columnHint3.setVisibility(View.INVISIBLE);
                }
                break;
            case (3):
                rowHintSum = rowSums[1]; rowHintIndex = 1; showRowHint(); rowHintSum = rowSums[2]; rowHintIndex = 2; showRowHint(); rowHintSum = rowSums[3]; rowHintIndex = 3; showRowHint(); rowHintSum = rowSums[4]; rowHintIndex = 4; showRowHint();
                columnHintSum = columnSums[1]; columnHintIndex = 1; showColumnHint(); columnHintSum = columnSums[2]; columnHintIndex = 2; showColumnHint(); columnHintSum = columnSums[3]; columnHintIndex = 3; showColumnHint(); columnHintSum = columnSums[4]; columnHintIndex = 4; showColumnHint();
                if (hintsHidden == 0) {
                    rowHint1.setVisibility(View.VISIBLE); rowHint2.setVisibility(View.VISIBLE); rowHint3.setVisibility(View.VISIBLE); rowHint4.setVisibility(View.VISIBLE);
                    columnHint1.setVisibility(View.VISIBLE); columnHint2.setVisibility(View.VISIBLE); columnHint3.setVisibility(View.VISIBLE); columnHint4.setVisibility(View.VISIBLE);
                } else {
                    rowHint1.setVisibility(View.INVISIBLE); rowHint2.setVisibility(View.INVISIBLE); rowHint3.setVisibility(View.INVISIBLE); rowHint4.setVisibility(View.INVISIBLE);
                    columnHint1.setVisibility(View.INVISIBLE); columnHint2.setVisibility(View.INVISIBLE); columnHint3.setVisibility(View.INVISIBLE); columnHint4.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Picks the image for rowHintSum on rowHints[rowHintIndex]. Sums 0 to 16 each have their own
     * image; 16 is the largest possible total, four cells of 4. With cell values limited to 0..4,
     * the plain fallback artwork applies only to sums outside that range.
     */
    void showRowHint() {
        switch (rowHintSum) {
            case (0):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith00);
                break;
            case (1):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith01);
                break;
            case (2):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith02);
                break;
            case (3):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith03);
                break;
            case (4):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith04);
                break;
            case (5):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith05);
                break;
            case (6):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith06);
                break;
            case (7):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith07);
                break;
            case (8):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith08);
                break;
            case (9):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith09);
                break;
            case (10):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith10);
                break;
            case (11):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith11);
                break;
            case (12):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith12);
                break;
            case (13):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith13);
                break;
            case (14):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith14);
                break;
            case (15):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith15);
                break;
            case (16):
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.butfith16);
                break;
            default:
                rowHints[rowHintIndex].setBackgroundResource(R.drawable.buttonyellowup);
                break;
        }
    }

    /**
     * Same mapping as showRowHint, applied to columnHints[columnHintIndex] using columnHintSum.
     */
    void showColumnHint() {
        switch (columnHintSum) {
            case (0):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith00);
                break;
            case (1):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith01);
                break;
            case (2):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith02);
                break;
            case (3):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith03);
                break;
            case (4):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith04);
                break;
            case (5):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith05);
                break;
            case (6):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith06);
                break;
            case (7):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith07);
                break;
            case (8):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith08);
                break;
            case (9):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith09);
                break;
            case (10):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith10);
                break;
            case (11):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith11);
                break;
            case (12):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith12);
                break;
            case (13):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith13);
                break;
            case (14):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith14);
                break;
            case (15):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith15);
                break;
            case (16):
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.butfith16);
                break;
            default:
                columnHints[columnHintIndex].setBackgroundResource(R.drawable.buttonyellowup);
                break;
        }
    }

    /**
     * Refreshes the three counter texts, then chooses localized label strings for the touch
     * toasts. The language code maps to a label set (for example, "GER" gives set 5). An unknown
     * code gives -1, which matches no case and leaves the labels as they were, null if no known
     * code was seen before.
     */
    private void updateLabels() {
        // Formatting an int with "%s" produces its plain decimal text, for example 12 becomes
        // "12".
        rightText.setText(String.format("%s",hitRight));
        wrongText.setText(String.format("%s",hitWrong));
        bestText.setText(String.format("%s",hitBest));

        // Two steps: the first switch turns the language code into a number, and the second switch
        // chooses the strings for that number.
        int labelSet = -1;
        switch (language) {
            case("RUS"):
                labelSet = 0;
                break;
            case("ENG"):
                labelSet = 1;
                break;
            case("UKR"):
                labelSet = 2;
                break;
            case("ARB"):
                labelSet = 3;
                break;
            case("SPN"):
                labelSet = 4;
                break;
            case("GER"):
                labelSet = 5;
                break;
            case("FRN"):
                labelSet = 6;
                break;
            case("FIN"):
                labelSet = 7;
                break;
            case("CHI"):
                labelSet = 8;
                break;
            default:
                labelSet = -1;
                break;
        }
        switch (labelSet) {
            case(0):
                rightLabel = "ПРАВИЛЬНЫЕ ОТВЕТЫ"; wrongLabel = "ОШИБКИ"; bestLabel = "ЛУЧШИЙ РЕЗУЛЬТАТ БЕЗ ОШИБОК";
                break;
            case(1):
                rightLabel = "RIGHT ANSWERS"; wrongLabel = "ERRORS"; bestLabel = "BEST RESULT WITHOUT ERRORS";
                break;
            case(2):
                rightLabel = "ПРАВИЛЬНІ ВІДПОВІДІ"; wrongLabel = "ПОМИЛКИ"; bestLabel = "КРАЩИЙ РЕЗУЛЬТАТ БЕЗ ПОМИЛОК";
                break;
            case(3):
                rightLabel = "الإجابات الصحيحة"; wrongLabel = "بق"; bestLabel = "أفضل نتيجة دون أخطاء";
                break;
            case(4):
                rightLabel = "RESPUESTAS CORRECTAS"; wrongLabel = "ERRORES"; bestLabel = "MEJOR RESULTADO SIN ERRORES";
                break;
            case(5):
                rightLabel = "KORREKTE ANTWORTEN"; wrongLabel = "FEHLER"; bestLabel = "BESTES ERGEBNIS OHNE FEHLER";
                break;
            case(6):
                rightLabel = "RÉPONSES CORRECTES"; wrongLabel = "ERREURS"; bestLabel = "MEILLEUR RÉSULTAT SANS ERREURS";
                break;
            case(7):
                rightLabel = "OIKAISET VASTAUKSET"; wrongLabel = "BUGIT"; bestLabel = "Paras tulos ilman virheitä";
                break;
            case(8):
                rightLabel = "正确的答案"; wrongLabel = "错误"; bestLabel = "最好的结果没有错误";
                break;
        }
    }

    /**
     * Shows a centered toast with a localized message. An unknown language code leaves the message
     * empty. The toast's default view is restyled with a background, a minimum width of 700 pixels
     * and an image inserted at index 0 so it appears above or before the text.
     */
    private void showFullVersionToast() {

        String message = "";
        switch (language) {
            case("RUS"):
                message = "Это Действие ожидает Вас\nв полной версии программы."; break;
            case("UKR"):
                message = "Це Дія очікує на Вас\nу повній версії програми."; break;
            case("ENG"):
                message = "This Action awaits you in\nthe full version of the program."; break;
            case("ARB"):
                message = "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج."; break;
            case("CHI"):
                message = "此操作等待您完整版本的程序。"; break;
            case("SPN"):
                message = "Esta acción te espera en la\nversión completa del programa."; break;
            case("GER"):
                message = "Diese Aktion erwartet Sie in\nder Vollversion des Programms."; break;
            case("FRN"):
                message = "Cette action vous attend dans\nla version complète du programme."; break;
            case("FIN"):
                message = "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa."; break;
        }
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The cast assumes the toast's built-in view is a LinearLayout, because addView and
        // setGravity below are called on it.
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        toastLayout.setBackgroundResource(R.drawable.pro2);
        toastLayout.setGravity(Gravity.CENTER);
        toastLayout.setMinimumWidth(700);
        ImageView view = new ImageView(getApplicationContext());
        view.setImageResource(R.drawable.prover08);
        toastLayout.addView(view, 0);
        toast.show();

    }

    /**
     * Asks, in the current language, whether to reset the score counters. An unknown code leaves
     * the title, message and button texts empty. "Yes" zeroes the right, wrong, best and streak
     * counters in memory and refreshes the labels, and the zeros reach storage on the next
     * onPause. Both buttons play the sound.
     */
    void showResetDialog() {
        String yesText = "";
        String noText = "";
        String titleText = "";
        String questionText = "";

        switch (language) {
            case("RUS"):
                titleText = "ВНИМАНИЕ!"; questionText = "СБРОСИТЬ НАБРАННЫЕ ОЧКИ?"; yesText = "ДА"; noText = "НЕТ"; break;
            case("UKR"):
                titleText = "Увага!"; questionText = "Скинути набрані очки?"; yesText = "Так"; noText = "Немає"; break;
            case("ENG"):
                titleText = "Attention!"; questionText = "Do you want to reset your points?"; yesText = "Yes"; noText = "No"; break;
            case("ARB"):
                titleText = "يرجى الانتباه!"; questionText = "هل تريد إعادة تعيين النقاط الخاصة بك؟"; yesText = "نعم"; noText = "لا"; break;
            case("CHI"):
                titleText = "请注意！"; questionText = "你想重置你的积分吗？"; yesText = "是的"; noText = "没有"; break;
            case("SPN"):
                titleText = "Atención por favor!"; questionText = "¿Desea restablecer sus puntos?"; yesText = "Sí"; noText = "No"; break;
            case("GER"):
                titleText = "Achtung bitte!"; questionText = "Möchten Sie Ihre Punkte zurücksetzen?"; yesText = "Ja"; noText = "Nein"; break;
            case("FRN"):
                titleText = "Attention, s'il vous plaît!"; questionText = "Voulez-vous réinitialiser vos points?"; yesText = "Oui"; noText = "Non"; break;
            case("FIN"):
                titleText = "Huomio!"; questionText = "Haluatko palauttaa pisteitänne?"; yesText = "kyllä"; noText = "ei"; break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleText);
        builder.setMessage(questionText);
        builder.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // newBestScore and rightWrong are left as they are; only the four visible or
                // streak counters are reset.
                hitRight = 0;
                hitWrong = 0;
                hitBest = 0;
                hitBestTemp = 0;
                updateLabels();
                playSound();
            }
        });
        builder.setNegativeButton(noText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                playSound();
            }
        });
        builder.show();
    }

    /**
     * Handles the game actions. Selector buttons change selectedNumber. Restart replays the same
     * preset and Change draws a new one. The hint button toggles hintsHidden. The difficulty
     * button switches between levels 1 and 2. A grid cell tap plays the sound and places the
     * number. Help sets rightWrong to 4 so the board is kept when this screen comes back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.buttonIns0MB):
                resetInsertButtons();
                insert0Button.setBackgroundResource(R.drawable.numgreenquessdown);
                selectedNumber = 0;
                break;
            case (R.id.buttonIns1MB):
                resetInsertButtons();
                insert1Button.setBackgroundResource(R.drawable.numgreen1down);
                selectedNumber = 1;
                break;
            case (R.id.buttonIns2MB):
                resetInsertButtons();
                insert2Button.setBackgroundResource(R.drawable.numgreen2down);
                selectedNumber = 2;
                break;
            case (R.id.buttonIns3MB):
                resetInsertButtons();
                insert3Button.setBackgroundResource(R.drawable.numgreen3down);
                selectedNumber = 3;
                break;
            case (R.id.buttonIns4MB):
                resetInsertButtons();
                insert4Button.setBackgroundResource(R.drawable.numgreen4down);
                selectedNumber = 4;
                break;
            case (R.id.buttonRestartMB):
                resetInsertButtons();
                insert0Button.setBackgroundResource(R.drawable.numgreenquessdown);
                selectedNumber = 0;
                // Restart does not call newPuzzle, so puzzleNumber and cell visibility stay the
                // same. clearCells blanks the area, and refilling the same preset locks the same
                // cells again.
                switch (level) {
                    case(1):
                        clearCells();
                        fillPuzzleSmall();
                        checkSums();
                        // Assigning hintsHidden after checkSums and then repainting makes the
                        // restarted board open with hints hidden, whatever the toggle was before.
                        hintsHidden = 1; updateHints();
                        break;
                    case(2):
                        clearCells();
                        fillPuzzleMedium();
                        checkSums();
                        hintsHidden = 1; updateHints();
                        break;
                    case(3):
                        clearCells();
                        fillPuzzleLarge();
                        checkSums();
                        hintsHidden = 1; updateHints();
                        break;
                }
                break;
            case (R.id.buttonChangeBoxMB):
                // newPuzzle already recomputes the sums and hints; the lines after it then force
                // the hints hidden on the new board.
                newPuzzle();
                checkSums();
                hintsHidden = 1; updateHints();
                break;
            case (R.id.buttonHelpMB):
                // rightWrong 4 is stored by onPause as HelpSovet covers this activity. onRestart
                // reads it back, and onStart then skips the new board because it only deals for 1
                // or 2. helpFromMA = 1 is also written in that save.
                rightWrong = 4;
                helpFromMA = 1;
                Intent helpIntent = new Intent(this, HelpSovet.class);
                startActivity(helpIntent);
                break;
            case (R.id.buttonBackMB):
                onBackPressed();
                break;
            case (R.id.buttonArr11):
                // Each cell case sets the target row and column before placeNumber, which reads
                // selectedRow and selectedColumn as its only inputs.
                selectedRow = 1; selectedColumn = 1;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr12):
                selectedRow = 1; selectedColumn = 2;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr13):
                selectedRow = 1; selectedColumn = 3;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr14):
                selectedRow = 1; selectedColumn = 4; playSound();
                placeNumber();
                break;
            case (R.id.buttonArr21):
                selectedRow = 2; selectedColumn = 1;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr22):
                selectedRow = 2; selectedColumn = 2;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr23):
                selectedRow = 2; selectedColumn = 3;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr24):
                selectedRow = 2; selectedColumn = 4; playSound();
                placeNumber();
                break;
            case (R.id.buttonArr31):
                selectedRow = 3; selectedColumn = 1;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr32):
                selectedRow = 3; selectedColumn = 2;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr33):
                selectedRow = 3; selectedColumn = 3;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr34):
                selectedRow = 3; selectedColumn = 4; playSound();
                placeNumber();
                break;
            case (R.id.buttonArr41):
                selectedRow = 4; selectedColumn = 1;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr42):
                selectedRow = 4; selectedColumn = 2;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr43):
                selectedRow = 4; selectedColumn = 3;
                playSound();
                placeNumber();
                break;
            case (R.id.buttonArr44):
                selectedRow = 4; selectedColumn = 4; playSound();
                placeNumber();
                break;
            case (R.id.buttonHelpOnMB):
                // Toggles between 0 (hints shown) and 1 (hidden). Any other value of hintsHidden
                // matches neither branch and is left unchanged.
                if (hintsHidden == 0) { hintsHidden = 1; updateHints(); }
                else {
                    if (hintsHidden == 1) { hintsHidden = 0; updateHints(); }
                }
                break;
            case (R.id.buttonDifMB):
                resetInsertButtons();
                insert0Button.setBackgroundResource(R.drawable.numgreenquessdown);
                // Level 1 moves to 2. From level 2 the toast is shown and the level returns to 1.
                // Each switch deals a new board with hints hidden.
                if (level == 1) {
                    level = 2; updateLabels(); hintsHidden = 1; newPuzzle();
                } else {
                    if (level == 2) {
                        showFullVersionToast();
                        level = 1; updateLabels(); hintsHidden = 1; newPuzzle();
                    }
                }
                break;
        }
    }

    /**
     * Draws pressed artwork on ACTION_DOWN and released artwork plus the sound on ACTION_UP.
     * Returning false leaves the event unconsumed, so the view's own click and long-click handling
     * still runs after it. Grid cells are not registered here; their sound comes from onClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reads level before the click is handled. The click runs after this ACTION_UP pass and
        // changes the level, so the released artwork here already shows the level the tap is about
        // to switch to: at level 1, release draws the level-two artwork.
        int k = level;

        switch (v.getId()) {
            case (R.id.buttonDifMB):
                switch (k) {
                    case (1):
                        if (event.getAction() == MotionEvent.ACTION_DOWN){
                            difficultyButton.setBackgroundResource(R.drawable.lvlonedown);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            difficultyButton.setBackgroundResource(R.drawable.lvltwoup);
                        }
                        break;
                    case (2):
                        if (event.getAction() == MotionEvent.ACTION_DOWN){
                            difficultyButton.setBackgroundResource(R.drawable.lvltwodown);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            difficultyButton.setBackgroundResource(R.drawable.lvloneup);
                        }
                        break;
                    case (3):
                        if (event.getAction() == MotionEvent.ACTION_DOWN){
                            difficultyButton.setBackgroundResource(R.drawable.lvlthreedown);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            difficultyButton.setBackgroundResource(R.drawable.lvloneup);
                        }
                        break;
                }
                // The difficulty button plays its sound on release for every level, outside the
                // per-level switch.
                if (event.getAction() == MotionEvent.ACTION_UP) playSound();
                break;
            case (R.id.textViewRightMB):
                // Labels are refreshed just before the toast so it uses the current language's
                // text, even if updateLabels has not run since the language changed.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateLabels();
                    Toast toast = Toast.makeText(getApplicationContext(), rightLabel, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case (R.id.textViewWrongMB):
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateLabels();
                    Toast toast = Toast.makeText(getApplicationContext(), wrongLabel, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case (R.id.textViewBestMB):
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateLabels();
                    Toast toast = Toast.makeText(getApplicationContext(), bestLabel, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case (R.id.buttonHelpMB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    helpButton.setBackgroundResource(R.drawable.helpdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    helpButton.setBackgroundResource(R.drawable.helpup);
                    playSound();
                }
                break;
            case (R.id.buttonBackMB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    backButton.setBackgroundResource(R.drawable.backdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setBackgroundResource(R.drawable.backup);
                    playSound();
                }
                break;
            case (R.id.buttonChangeBoxMB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    changeBoxButton.setBackgroundResource(R.drawable.multionedown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    changeBoxButton.setBackgroundResource(R.drawable.multioneup);
                    playSound();
                }
                break;
            case (R.id.buttonRestartMB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    restartButton.setBackgroundResource(R.drawable.restartdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    restartButton.setBackgroundResource(R.drawable.restartup);
                    playSound();
                }
                break;
            case (R.id.buttonIns1MB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    insert1Button.setBackgroundResource(R.drawable.num1down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    insert1Button.setBackgroundResource(R.drawable.num1up);
                    playSound();
                }
                break;
            case (R.id.buttonIns2MB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    insert2Button.setBackgroundResource(R.drawable.num2down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    insert2Button.setBackgroundResource(R.drawable.num2up);
                    playSound();
                }
                break;
            case (R.id.buttonIns3MB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    insert3Button.setBackgroundResource(R.drawable.num3down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    insert3Button.setBackgroundResource(R.drawable.num3up);
                    playSound();
                }
                break;
            case (R.id.buttonIns4MB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    insert4Button.setBackgroundResource(R.drawable.num4down);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    insert4Button.setBackgroundResource(R.drawable.num4up);
                    playSound();
                }
                break;
            case (R.id.buttonIns0MB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    insert0Button.setBackgroundResource(R.drawable.ovalquesiondown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    insert0Button.setBackgroundResource(R.drawable.ovalquesionup);
                    playSound();
                }
                break;
            case (R.id.buttonHelpOnMB):
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    hintButton.setBackgroundResource(R.drawable.hintdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hintButton.setBackgroundResource(R.drawable.hintup);
                    playSound();
                }
                break;
                }
                // Not consuming the event is what lets onClick and onLongClick receive the same
                // gesture.
                return false;
            }

    /**
     * A long press on any of the three counter texts opens the reset dialog. Returning false
     * reports the long press as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case(R.id.textViewRightMB):
                showResetDialog();
                break;
            case(R.id.textViewWrongMB):
                showResetDialog();
                break;
            case(R.id.textViewBestMB):
                showResetDialog();
                break;
        }
        return false;
    }

    /**
     * Sets up the screen in a fixed order. The full-screen flag goes on before the layout is
     * inflated. Views are bound and the listeners registered. A four-stream SoundPool on the music
     * stream loads the one sample. Preferences are read, level 1 with hidden hints is chosen, and
     * the index arrays are filled. rightWrong is then forced to 2, so the first onStart deals a
     * board whatever value was stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_magic_box);

        scoreAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_two);
        cellAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_two);

        rightText = (TextView) findViewById(R.id.textViewRightMB);
        wrongText = (TextView) findViewById(R.id.textViewWrongMB);
        bestText = (TextView) findViewById(R.id.textViewBestMB);
        // The counter texts take both touch (release shows a label toast) and long-click (reset
        // dialog) listeners.
        rightText.setOnTouchListener(this);
        wrongText.setOnTouchListener(this);
        bestText.setOnTouchListener(this);
        rightText.setOnLongClickListener(this);
        wrongText.setOnLongClickListener(this);
        bestText.setOnLongClickListener(this);

        difficultyButton = (Button) findViewById(R.id.buttonDifMB);
        helpButton = (Button) findViewById(R.id.buttonHelpMB);
        backButton = (Button) findViewById(R.id.buttonBackMB);
        cell11 = (Button) findViewById(R.id.buttonArr11);
        cell12 = (Button) findViewById(R.id.buttonArr12);
        cell13 = (Button) findViewById(R.id.buttonArr13);
        cell14 = (Button) findViewById(R.id.buttonArr14);
        cell21 = (Button) findViewById(R.id.buttonArr21);
        cell22 = (Button) findViewById(R.id.buttonArr22);
        cell23 = (Button) findViewById(R.id.buttonArr23);
        cell24 = (Button) findViewById(R.id.buttonArr24);
        cell31 = (Button) findViewById(R.id.buttonArr31);
        cell32 = (Button) findViewById(R.id.buttonArr32);
        cell33 = (Button) findViewById(R.id.buttonArr33);
        cell34 = (Button) findViewById(R.id.buttonArr34);
        cell41 = (Button) findViewById(R.id.buttonArr41);
        cell42 = (Button) findViewById(R.id.buttonArr42);
        cell43 = (Button) findViewById(R.id.buttonArr43);
        cell44 = (Button) findViewById(R.id.buttonArr44);
        rowHint1 = (Button) findViewById(R.id.butHelpStr1);
        rowHint2 = (Button) findViewById(R.id.butHelpStr2);
        rowHint3 = (Button) findViewById(R.id.butHelpStr3);
        rowHint4 = (Button) findViewById(R.id.butHelpStr4);
        columnHint1 = (Button) findViewById(R.id.butHelpStlb1);
        columnHint2 = (Button) findViewById(R.id.butHelpStlb2);
        columnHint3 = (Button) findViewById(R.id.butHelpStlb3);
        columnHint4 = (Button) findViewById(R.id.butHelpStlb4);
        insert1Button = (Button) findViewById(R.id.buttonIns1MB);
        insert2Button = (Button) findViewById(R.id.buttonIns2MB);
        insert3Button = (Button) findViewById(R.id.buttonIns3MB);
        insert4Button = (Button) findViewById(R.id.buttonIns4MB);
        insert0Button = (Button) findViewById(R.id.buttonIns0MB);
        hintButton = (Button) findViewById(R.id.buttonHelpOnMB);
        restartButton = (Button) findViewById(R.id.buttonRestartMB);
        changeBoxButton = (Button) findViewById(R.id.buttonChangeBoxMB);
        row3Layout = (LinearLayout) findViewById(R.id.ll3);
        row4Layout = (LinearLayout) findViewById(R.id.ll4);
        helpLayout = (LinearLayout) findViewById(R.id.llhelp);

        difficultyButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        changeBoxButton.setOnClickListener(this);
        cell11.setOnClickListener(this);
        cell12.setOnClickListener(this);
        cell13.setOnClickListener(this);
        cell14.setOnClickListener(this);
        cell21.setOnClickListener(this);
        cell22.setOnClickListener(this);
        cell23.setOnClickListener(this);
        cell24.setOnClickListener(this);
        cell31.setOnClickListener(this);
        cell32.setOnClickListener(this);
        cell33.setOnClickListener(this);
        cell34.setOnClickListener(this);
        cell41.setOnClickListener(this);
        cell42.setOnClickListener(this);
        cell43.setOnClickListener(this);
        cell44.setOnClickListener(this);
        insert0Button.setOnClickListener(this);
        insert1Button.setOnClickListener(this);
        insert2Button.setOnClickListener(this);
        insert3Button.setOnClickListener(this);
        insert4Button.setOnClickListener(this);

        difficultyButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        insert0Button.setOnTouchListener(this);
        insert1Button.setOnTouchListener(this);
        insert2Button.setOnTouchListener(this);
        insert3Button.setOnTouchListener(this);
        insert4Button.setOnTouchListener(this);
        hintButton.setOnTouchListener(this);
        restartButton.setOnTouchListener(this);
        changeBoxButton.setOnTouchListener(this);

        // The SoundPool constructor takes the maximum number of simultaneous streams, the stream
        // type and a quality value. The sample id returned by load is not kept; playSound plays
        // soundId instead.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test, 1);
        loadPreferences();

        difficultyName = "ПРОСТОЙ";

        // These assignments come after loadPreferences, so each launch starts at level 1 with
        // hints hidden; neither value is stored.
        level = 1; hintsHidden = 1;
        for (int i = 1; i < 5; i++) {
            for (int k = 1; k < 5; k++) {
                // Looks up ids by resource name, for example i = 2, k = 3 gives "buttonArr23". The
                // grid's layout ids therefore have to follow this naming for cells[][] to be
                // filled; the hint arrays below depend on "butHelpStr" and "butHelpStlb" names in
                // the same way.
                int id = getResources().getIdentifier("buttonArr" + i + k, "id", getPackageName());
                cells[i][k] = (Button) findViewById(id);
                cellValues[i][k] = 0;
            }
        }

        for (int i = 1; i < 5; i++) {
            int id = getResources().getIdentifier("butHelpStr" + i, "id", getPackageName());
            rowHints[i] = (Button) findViewById(id);
        }
        for (int i = 1; i < 5; i++) {
            int id = getResources().getIdentifier("butHelpStlb" + i, "id", getPackageName());
            columnHints[i] = (Button) findViewById(id);
        }

        // Marks the first start so onStart deals a board even though the stored rightWrong was
        // just loaded.
        rightWrong = 2;
    }

    /**
     * Reloads everything when the activity comes back to the front, including rightWrong. The
     * value saved when it was covered (1 after a win, 4 after help) therefore decides what onStart
     * does next.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadPreferences();
    }

    /**
     * Saving here, rather than only on exit, stores the win or help flag before Answer or
     * HelpSovet takes over the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        savePreferences();
    }

    /**
     * Frees the SoundPool's loaded samples and streams when the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    /**
     * Runs after onCreate and after every onRestart. It always resets the selector to 0. It deals
     * a new board only on the first start (rightWrong 2) or after a win (1). In the win case, with
     * animations on, it pulses the right-answer counter and, if the record was just beaten, the
     * best counter, clearing newBestScore so that pulse plays once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        resetInsertButtons();
        insert0Button.setBackgroundResource(R.drawable.numgreenquessdown);

        if (rightWrong == 2) {
            newPuzzle();checkSums();
        }
        if (rightWrong == 1) {
            newPuzzle();checkSums();
            if (animationMode == 1) {
                if (rightWrong == 1) rightText.startAnimation(scoreAnimation);
                if (newBestScore == 1) {bestText.startAnimation(scoreAnimation); newBestScore = 0;}
            }
        }
        // The board is in place now; later starts keep it until the next solve or new board.
        rightWrong = 0;
        // Refreshes the counters every start, because loadPreferences in onRestart may have
        // changed them.
        updateLabels();
    }
}
