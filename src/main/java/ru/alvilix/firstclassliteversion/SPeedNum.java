/*
 * Runs a timed number-sum game on a grid of 30 buttons, five rows of six. The new-game button
 * starts a chain of CountDownTimers. In each round a random digit from 1 to 9 goes into a random
 * empty cell. The player taps cells to select them; when the selected digits add up to a random
 * target from 10 to 19, those cells are emptied, the streak grows and a new target is drawn.
 * applySpeedLevel uses the streak to set each next round's delay, so the board fills faster as the
 * score rises, and the game ends when a round finishes with every cell filled. The arrays
 * cellValues, cellFilled and cellFlipped hold the board state shared by the timer callbacks and
 * the touch handler, while SharedPreferences keeps the settings and the best score with its
 * holder's name.
 */
package ru.alvilix.firstclassliteversion;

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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import java.util.Random;

/**
 * The activity is its own OnTouchListener for every grid and control button, so each press is
 * routed by view id through the single onTouch method below.
 */
public class SPeedNum extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Named handles for the views in the layout. The 30 grid buttons follow the id pattern
     * butSPN<row><col>, with rows 1 to 5 and columns 0 to 5, and onCreate stores the same objects
     * in cellButtons. The speed indicators come in pairs, 0 with 20 and 1 to 10 with 21 to 30,
     * which applySpeedLevel shows together.
     */
    Button gridButton10,gridButton11,gridButton12,gridButton13,gridButton14,gridButton15,
    gridButton20,gridButton21,gridButton22,gridButton23,gridButton24,gridButton25,
    gridButton30,gridButton31,gridButton32,gridButton33,gridButton34,gridButton35,
    gridButton40,gridButton41,gridButton42,gridButton43,gridButton44,gridButton45,
    gridButton50,gridButton51,gridButton52,gridButton53,gridButton54,gridButton55,
    newGameButton, helpButton, textScoreButton, backButton, hintButton,
    speedIndicator0,speedIndicator1,speedIndicator2,speedIndicator3,speedIndicator4,
    speedIndicator5,speedIndicator6,speedIndicator7,speedIndicator8,speedIndicator9,
    speedIndicator10,speedIndicator20,speedIndicator21,speedIndicator22,speedIndicator23,
    speedIndicator24,speedIndicator25,speedIndicator26,speedIndicator27,speedIndicator28,
    speedIndicator29,speedIndicator30,targetSumButton1,targetSumButton2,tempScoreButton, currentSumButton;

    /**
     * The board arrays are indexed [row][col] with rows 1 to 5 and columns 0 to 5, matching the
     * digits in the view ids. The loops here never use row 0 or column 6, so those cellButtons
     * slots stay null and must not be indexed.
     */
    Button[][] cellButtons = new Button[6][7];
    /**
     * Digit in each cell: 0 means empty, otherwise 1 to 9 as placed by the timer.
     */
    int[][] cellValues = new int[6][7];
    /**
     * Set to 1 once the timer has put a digit in the cell and back to 0 when the cell is cleared.
     * onTick picks only cells holding 0, and onFinish counts the 1s to detect a full board.
     */
    int[][] cellFilled = new int[6][7];
    /**
     * Set to 1 while the player has the cell selected; the sum compared with targetSum is taken
     * over exactly these cells.
     */
    int[][] cellFlipped = new int[6][7];
    /**
     * Most of these ints are 0/1 flags (hintVisible, gameRunning, soundMode, animationMode) or
     * values shared between methods; onTouch sets pressedRow and pressedCol just before calling
     * handleCellPress, which reads them. streak is the current game's score, while bestScore and
     * bestName mirror the stored record.
     */
    int randomRow, randomCol, soundMode, filledCount, streak, targetSum = 10, currentSum,
            hintVisible = 0, streamId, helpFromMenu, pressedRow, pressedCol, animationMode, gameRunning,
            soundId = 1, bestScore;
    /**
     * Single random source for cell positions, digits and targets.
     */
    private Random random = new Random();
    /**
     * sumLabel, pointsLabel and recordLabel are filled by applyLocale; localeCode, playerName and
     * bestName come from preferences.
     */
    private String localeCode, sumLabel, recordLabel, pointsLabel, playerName, bestName;
    private SharedPreferences prefs;
    /**
     * Loaded once in onCreate and replayed on the new-game button when animationMode is 1.
     */
    Animation startAnimation;
    /**
     * Replaced with a new instance for every cell cleared by a match.
     */
    AlphaAnimation fadeAnimation;
    private SoundPool soundPool;
    /**
     * Length of the next timer round in milliseconds. A new game sets 500 for the first round;
     * after that applySpeedLevel picks values from 3000 down to 1200.
     */
    private int delayMillis = 3000;

    /**
     * Wires views and listeners, loads settings and the click sound, then leaves the board empty
     * with the target and hint hidden. No timer runs until the new-game button is released.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_speed_num);

        gridButton10 = (Button) findViewById(R.id.butSPN10);
        gridButton11 = (Button) findViewById(R.id.butSPN11);
        gridButton12 = (Button) findViewById(R.id.butSPN12);
        gridButton13 = (Button) findViewById(R.id.butSPN13);
        gridButton14 = (Button) findViewById(R.id.butSPN14);
        gridButton15 = (Button) findViewById(R.id.butSPN15);
        gridButton20 = (Button) findViewById(R.id.butSPN20);
        gridButton21 = (Button) findViewById(R.id.butSPN21);
        gridButton22 = (Button) findViewById(R.id.butSPN22);
        gridButton23 = (Button) findViewById(R.id.butSPN23);
        gridButton24 = (Button) findViewById(R.id.butSPN24);
        gridButton25 = (Button) findViewById(R.id.butSPN25);
        gridButton30 = (Button) findViewById(R.id.butSPN30);
        gridButton31 = (Button) findViewById(R.id.butSPN31);
        gridButton32 = (Button) findViewById(R.id.butSPN32);
        gridButton33 = (Button) findViewById(R.id.butSPN33);
        gridButton34 = (Button) findViewById(R.id.butSPN34);
        gridButton35 = (Button) findViewById(R.id.butSPN35);
        gridButton40 = (Button) findViewById(R.id.butSPN40);
        gridButton41 = (Button) findViewById(R.id.butSPN41);
        gridButton42 = (Button) findViewById(R.id.butSPN42);
        gridButton43 = (Button) findViewById(R.id.butSPN43);
        gridButton44 = (Button) findViewById(R.id.butSPN44);
        gridButton45 = (Button) findViewById(R.id.butSPN45);
        gridButton50 = (Button) findViewById(R.id.butSPN50);
        gridButton51 = (Button) findViewById(R.id.butSPN51);
        gridButton52 = (Button) findViewById(R.id.butSPN52);
        gridButton53 = (Button) findViewById(R.id.butSPN53);
        gridButton54 = (Button) findViewById(R.id.butSPN54);
        gridButton55 = (Button) findViewById(R.id.butSPN55);
        newGameButton = (Button)findViewById(R.id.buttonNewSPN);
        textScoreButton = (Button)findViewById(R.id.buttonTextScoreSPN);
        helpButton = (Button)findViewById(R.id.buttonHelpSPN);
        backButton = (Button)findViewById(R.id.buttonBackSPN);
        speedIndicator0 = (Button)findViewById(R.id.butIndSpeed0);
        speedIndicator1 = (Button)findViewById(R.id.butIndSpeed1);
        speedIndicator2 = (Button)findViewById(R.id.butIndSpeed2);
        speedIndicator3 = (Button)findViewById(R.id.butIndSpeed3);
        speedIndicator4 = (Button)findViewById(R.id.butIndSpeed4);
        speedIndicator5 = (Button)findViewById(R.id.butIndSpeed5);
        speedIndicator6 = (Button)findViewById(R.id.butIndSpeed6);
        speedIndicator7 = (Button)findViewById(R.id.butIndSpeed7);
        speedIndicator8 = (Button)findViewById(R.id.butIndSpeed8);
        speedIndicator9 = (Button)findViewById(R.id.butIndSpeed9);
        speedIndicator10 = (Button)findViewById(R.id.butIndSpeed10);
        speedIndicator20 = (Button)findViewById(R.id.butIndSpeed20);
        speedIndicator21 = (Button)findViewById(R.id.butIndSpeed21);
        speedIndicator22 = (Button)findViewById(R.id.butIndSpeed22);
        speedIndicator23 = (Button)findViewById(R.id.butIndSpeed23);
        speedIndicator24 = (Button)findViewById(R.id.butIndSpeed24);
        speedIndicator25 = (Button)findViewById(R.id.butIndSpeed25);
        speedIndicator26 = (Button)findViewById(R.id.butIndSpeed26);
        speedIndicator27 = (Button)findViewById(R.id.butIndSpeed27);
        speedIndicator28 = (Button)findViewById(R.id.butIndSpeed28);
        speedIndicator29 = (Button)findViewById(R.id.butIndSpeed29);
        speedIndicator30 = (Button)findViewById(R.id.butIndSpeed30);
        targetSumButton1 = (Button)findViewById(R.id.butSummNeedSPN1); // Label of the needed sum
        targetSumButton2 = (Button)findViewById(R.id.butSummNeedSPN2); // Image of the needed sum
        tempScoreButton = (Button)findViewById(R.id.butTempScoreSPN);
        currentSumButton = (Button)findViewById(R.id.butSummNowSPN); // under needed sum
        hintButton = (Button)findViewById(R.id.buttonHintSPN);

        // Every grid and control button reports to onTouch. The score button is not in this list
        // and uses the click and long-click listeners set further down.
        gridButton10.setOnTouchListener(this);
        gridButton11.setOnTouchListener(this);
        gridButton12.setOnTouchListener(this);
        gridButton13.setOnTouchListener(this);
        gridButton14.setOnTouchListener(this);
        gridButton15.setOnTouchListener(this);
        gridButton20.setOnTouchListener(this);
        gridButton21.setOnTouchListener(this);
        gridButton22.setOnTouchListener(this);
        gridButton23.setOnTouchListener(this);
        gridButton24.setOnTouchListener(this);
        gridButton25.setOnTouchListener(this);
        gridButton30.setOnTouchListener(this);
        gridButton31.setOnTouchListener(this);
        gridButton32.setOnTouchListener(this);
        gridButton33.setOnTouchListener(this);
        gridButton34.setOnTouchListener(this);
        gridButton35.setOnTouchListener(this);
        gridButton40.setOnTouchListener(this);
        gridButton41.setOnTouchListener(this);
        gridButton42.setOnTouchListener(this);
        gridButton43.setOnTouchListener(this);
        gridButton44.setOnTouchListener(this);
        gridButton45.setOnTouchListener(this);
        gridButton50.setOnTouchListener(this);
        gridButton51.setOnTouchListener(this);
        gridButton52.setOnTouchListener(this);
        gridButton53.setOnTouchListener(this);
        gridButton54.setOnTouchListener(this);
        gridButton55.setOnTouchListener(this);
        newGameButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        hintButton.setOnTouchListener(this);

        // Up to four sounds can play at once on the music stream. playClickSound plays whatever id
        // the soundId field holds, which starts at 1; the id returned by load is not stored.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test,1);

        // Settings must be read before the animation check below, which depends on animationMode.
        loadPreferences();

        startAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_start_task);
        if (animationMode == 1) {  // animationMode: 0 - without animation, 1 - with animation
            newGameButton.startAnimation(startAnimation);
        }

        // Builds each resource name from the loop indices; for example, row 3 and column 4 give
        // "butSPN34". This puts the same Button objects as the named fields into cellButtons, so
        // the game methods can address cells by index.
        for (int row = 1; row < 6; row++) {
            for (int col = 0; col < 6; col++) {
                int resID =  getResources().getIdentifier("butSPN"+row+col, "id", getPackageName());
                cellButtons [row][col] = (Button)findViewById(resID); // Filling array of grid buttons
            }
        }

        // The hint and target views stay hidden until newTarget makes the target visible at the
        // start of a game.
        hintVisible = 0;
        currentSumButton.setVisibility(View.INVISIBLE); // Current sum hidden for the beginning
        // applyLocale switches on localeCode, which the earlier loadPreferences call has already
        // set.
        applyLocale();
        targetSumButton1.setVisibility(View.INVISIBLE);
        targetSumButton2.setVisibility(View.INVISIBLE);
        // Reads the stored values again just before they are used in the score text.
        loadPreferences();
        // The score text has two lines: the player with the current streak, then the record holder
        // with the record. With the stored defaults it reads "NAME: 0" over "?: 0".
        tempScoreButton.setText(String.format("%s: %s\n%s: %s", playerName, streak, bestName, bestScore));
        // While gameRunning is 0, the new-game handler takes the fresh-start path that does not
        // touch timer, which is still null at this point.
        gameRunning = 0; // No game running yet
        // Indicators 0 and 20 are not hidden here or in resetBoard, so they keep whatever
        // visibility the layout gives them until applySpeedLevel makes them visible.
        speedIndicator1.setVisibility(View.INVISIBLE); // All speed indicator hidden for the beginning
        speedIndicator2.setVisibility(View.INVISIBLE);
        speedIndicator3.setVisibility(View.INVISIBLE);
        speedIndicator4.setVisibility(View.INVISIBLE);
        speedIndicator5.setVisibility(View.INVISIBLE);
        speedIndicator6.setVisibility(View.INVISIBLE);
        speedIndicator7.setVisibility(View.INVISIBLE);
        speedIndicator8.setVisibility(View.INVISIBLE);
        speedIndicator9.setVisibility(View.INVISIBLE);
        speedIndicator10.setVisibility(View.INVISIBLE);
        speedIndicator21.setVisibility(View.INVISIBLE); // All speed indicator hidden for the beginning
        speedIndicator22.setVisibility(View.INVISIBLE);
        speedIndicator23.setVisibility(View.INVISIBLE);
        speedIndicator24.setVisibility(View.INVISIBLE);
        speedIndicator25.setVisibility(View.INVISIBLE);
        speedIndicator26.setVisibility(View.INVISIBLE);
        speedIndicator27.setVisibility(View.INVISIBLE);
        speedIndicator28.setVisibility(View.INVISIBLE);
        speedIndicator29.setVisibility(View.INVISIBLE);
        speedIndicator30.setVisibility(View.INVISIBLE);

        // Clears both the current streak and the stored record, and writes the cleared record at
        // once instead of waiting for onPause.
        tempScoreButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {  // Записи обнуляются полностью (текущая игра и рекорд из SPrefs).
                streak = 0;
                bestName = "?";
                bestScore = 0;
                savePreferences();
                tempScoreButton.setText(String.format("%s: %s\n%s: %s", playerName, streak, bestName, bestScore));
                // Returning false does not consume the long press, so the framework may still
                // deliver the click below once the finger lifts.
                return false;
            }
        });
        tempScoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the two labels set by applyLocale in a short toast centred on the screen.
                Toast toast = Toast.makeText(getApplicationContext(),
                        pointsLabel+"\n"+recordLabel, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        // Gives all 30 cells their empty look and zeroes the board arrays, so the first game
        // starts from a clean board.
        resetBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until startTimer first runs. gameRunning is set to 1 only on paths that
        // also start a timer, so this guard keeps cancel from being called on a null reference.
        if (gameRunning == 1) {
            timer.cancel();
        }
        // Frees the loaded sound; playClickSound must not run after this point.
        soundPool.release();
    }

    @Override
    protected void onPause() {  // Сохранение данных
        super.onPause();
        // Persists the record and helpFromMenu every time the screen leaves the foreground,
        // including when the help screen opens over it.
        savePreferences();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the settings so later reads of playerName, soundMode and animationMode see the
        // stored values. The labels and the score text are not rebuilt here.
        loadPreferences();
    }

    /**
     * Timer for the current round. Each startTimer call replaces the reference, so only the most
     * recently started timer can be cancelled through it.
     */
    CountDownTimer timer;

    /**
     * Every stored value has a default, so a first run with no saved data still gets English
     * labels, sound on, animation off and an empty record held by "?".
     */
    private void loadPreferences() {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        localeCode = prefs.getString("localised", "ENG");
        playerName = prefs.getString("playernamenow", "NAME");
        soundMode = prefs.getInt("soundMode", 1);
        animationMode = prefs.getInt("animationMode", 0);
        bestScore = prefs.getInt("intRecordScoreSPN", 0);
        bestName = prefs.getString("nameRecordSPN", "?");

    }

    /**
     * Writes only the record pair and helpFromMenu; sound, animation, locale and player name are
     * read elsewhere but never written here. apply() queues the write and returns without waiting
     * for storage.
     */
    private void savePreferences() {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE); // Entire bank with all preferences
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("nameRecordSPN", bestName);
        editor.putInt("intRecordScoreSPN", bestScore);
        editor.putInt("helpFromMA", helpFromMenu);
        editor.apply();
    }

    /**
     * The interval equals the total length, so each timer acts as a single delay of delayMillis.
     * When onTick runs it fills one cell, and onFinish either ends the game or hands over to
     * applySpeedLevel, which starts the next timer. Rounds therefore chain one after another until
     * the board is full or the current timer is cancelled.
     */
    private void startTimer() {
        timer = new CountDownTimer(delayMillis,delayMillis) {
            public void onTick(long millisUntilFinished) {
                // Retries random positions until it lands on a free cell. The loop ends only if at
                // least one of the 30 cells is free when a tick runs; onFinish ends the chain once
                // all of them are filled.
                do {
                    randomRow = random.nextInt(5) + 1; // Pick a random empty cell in rows 1-5
                    randomCol = random.nextInt(6);
                } while (cellFilled[randomRow][randomCol] == 1);
                // Marking the cell filled before drawing its digit keeps later ticks from choosing
                // it again. Its cellFlipped value stays 0, so a new digit does not count toward
                // the sum until the player taps it.
                cellFilled[randomRow][randomCol] = 1;
                // nextInt(9) returns 0 to 8, so the digits run from 1 to 9, and 0 stays reserved
                // for empty cells.
                cellValues[randomRow][randomCol] = random.nextInt(9)+1;
                // Shows the unselected face of the digit; handleCellPress switches between this
                // butfithNN set and the numNdown set as the cell is toggled.
                switch (cellValues[randomRow][randomCol]) {
                    case 1: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.butfith01); break;
                    case 2: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.butfith02); break;
                    case 3: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.butfith03); break;
                    case 4: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.butfith04); break;
                    case 5: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.butfith05); break;
                    case 6: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.butfith06); break;
                    case 7: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.butfith07); break;
                    case 8: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.butfith08); break;
                    case 9: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.butfith09); break;
                    default: cellButtons[randomRow][randomCol].setBackgroundResource(R.drawable.cnumspace);
                }
            }
        public void onFinish() {
            // The filled cells are counted from scratch each round, because a match in
            // handleCellPress can free cells between rounds.
            filledCount = 0;
            for(int row = 1; row < 6; row++) {
                for (int col = 0; col < 6; col++) {
                    if (cellFilled[row][col] == 1) {
                        filledCount = filledCount + 1; // Count number of cells filled
                    }
                }
            }
            // A full board ends the game. No further timer is started in this branch, so the round
            // chain stops here, and gameRunning going back to 0 sends the next new-game press down
            // the fresh-start path.
            if (filledCount == 30) {
                streak = 0; // Reset the game
                gameRunning = 0;
                resetBoard();
                targetSumButton1.setText(("")); // Clear target sum label
                targetSumButton2.setBackgroundColor(Color.TRANSPARENT); // Target sum image gets transparent
                if (animationMode == 1) {
                    // Puts the start image back on the new-game button and replays the start
                    // animation, as onCreate does.
                    newGameButton.setBackgroundResource(R.drawable.ovalstartup);
                    newGameButton.startAnimation(startAnimation);
                }
            }
            else {
                // Otherwise the delay for the next round is chosen from the current streak, and a
                // new timer is started.
                applySpeedLevel();
            }
            }
        }.start();
    }

    /**
     * Only streak values that are exact multiples of 5 from 0 to 50 change delayMillis; any other
     * value keeps the previous delay. Example: if the streak goes from 4 to 6 within one round,
     * the check at round end sees 6 and matches no case. The delay then stays at 3000 until a
     * round ends on another listed value, such as 10. Indicators are switched on only here and off
     * only in resetBoard, so they build up: a game that passed levels 5 and 10 shows indicators 1
     * and 2 and their partners 21 and 22.
     */
    private void applySpeedLevel() {
        switch (streak) {
            case 0 : delayMillis = 3000; speedIndicator0.setVisibility(View.VISIBLE); speedIndicator20.setVisibility(View.VISIBLE); break;
            case 5 : delayMillis = 2600; speedIndicator1.setVisibility(View.VISIBLE); speedIndicator21.setVisibility(View.VISIBLE); break;
            case 10: delayMillis = 2400; speedIndicator2.setVisibility(View.VISIBLE); speedIndicator22.setVisibility(View.VISIBLE); break;
            case 15: delayMillis = 2200; speedIndicator3.setVisibility(View.VISIBLE); speedIndicator23.setVisibility(View.VISIBLE); break;
            case 20: delayMillis = 2000; speedIndicator4.setVisibility(View.VISIBLE); speedIndicator24.setVisibility(View.VISIBLE); break;
            case 25: delayMillis = 1800; speedIndicator5.setVisibility(View.VISIBLE); speedIndicator25.setVisibility(View.VISIBLE); break;
            case 30: delayMillis = 1600; speedIndicator6.setVisibility(View.VISIBLE); speedIndicator26.setVisibility(View.VISIBLE); break;
            case 35: delayMillis = 1450; speedIndicator7.setVisibility(View.VISIBLE); speedIndicator27.setVisibility(View.VISIBLE); break;
            case 40: delayMillis = 1350; speedIndicator8.setVisibility(View.VISIBLE); speedIndicator28.setVisibility(View.VISIBLE); break;
            case 45: delayMillis = 1250; speedIndicator9.setVisibility(View.VISIBLE); speedIndicator29.setVisibility(View.VISIBLE); break;
            // 50 is the last listed level, so every higher streak keeps the 1200 ms delay.
            case 50: delayMillis = 1200; speedIndicator10.setVisibility(View.VISIBLE); speedIndicator30.setVisibility(View.VISIBLE); break;
        }
        // Starting the next round here keeps the timer chain going after each onFinish.
        startTimer();
    }

    /**
     * Returns the board to an empty game without stopping any timer. Callers that need the chain
     * stopped cancel timer themselves, as the new-game and back handlers do. delayMillis,
     * targetSum and the target views are left as they are.
     */
    private void resetBoard() {
        speedIndicator1.setVisibility(View.INVISIBLE); // All speed indicators restored to invisible
        speedIndicator2.setVisibility(View.INVISIBLE);
        speedIndicator3.setVisibility(View.INVISIBLE);
        speedIndicator4.setVisibility(View.INVISIBLE);
        speedIndicator5.setVisibility(View.INVISIBLE);
        speedIndicator6.setVisibility(View.INVISIBLE);
        speedIndicator7.setVisibility(View.INVISIBLE);
        speedIndicator8.setVisibility(View.INVISIBLE);
        speedIndicator9.setVisibility(View.INVISIBLE);
        speedIndicator10.setVisibility(View.INVISIBLE);
        speedIndicator21.setVisibility(View.INVISIBLE);
        speedIndicator22.setVisibility(View.INVISIBLE);
        speedIndicator23.setVisibility(View.INVISIBLE);
        speedIndicator24.setVisibility(View.INVISIBLE);
        speedIndicator25.setVisibility(View.INVISIBLE);
        speedIndicator26.setVisibility(View.INVISIBLE);
        speedIndicator27.setVisibility(View.INVISIBLE);
        speedIndicator28.setVisibility(View.INVISIBLE);
        speedIndicator29.setVisibility(View.INVISIBLE);
        speedIndicator30.setVisibility(View.INVISIBLE);
        for (int row = 1; row < 6; row++) { // Row 0 is not used
            for (int col = 0; col < 6; col++) {
                cellValues[row][col] = 0;
                cellButtons[row][col].setBackgroundResource(R.drawable.buttonyellowup);
                cellButtons[row][col].setText("");
                cellButtons[row][col].setTextColor(Color.BLACK);
                cellFlipped[row][col] = 0;
                cellFilled[row][col] = 0;
                // The streak and the score text are reset inside the cell loop, so both read 0
                // after the first pass. The current streak is dropped on every reset, while
                // bestScore and bestName are kept.
                streak = 0;
                tempScoreButton.setText(String.format("%s: %s\n%s: %s", playerName, streak, bestName, bestScore));

            }
        }
    }

    /**
     * Draws a new target, shows it, and zeroes the displayed sum. It does not touch cellFlipped;
     * every caller clears selections, through resetBoard or the match loop, before or around the
     * call.
     */
    private void newTarget() {
        targetSumButton1.setVisibility(View.VISIBLE);
        targetSumButton2.setVisibility(View.VISIBLE);
        targetSum = random.nextInt(10)+10; // Random number from 10 to 19
        targetSumButton1.setText(sumLabel);
        // Each target value has its own image, and the label above it shows the sumLabel text
        // chosen by applyLocale.
        switch (targetSum) {
            case 10: targetSumButton2.setBackgroundResource(R.drawable.num10up); break;
            case 11: targetSumButton2.setBackgroundResource(R.drawable.num11up); break;
            case 12: targetSumButton2.setBackgroundResource(R.drawable.num12up); break;
            case 13: targetSumButton2.setBackgroundResource(R.drawable.num13up); break;
            case 14: targetSumButton2.setBackgroundResource(R.drawable.num14up); break;
            case 15: targetSumButton2.setBackgroundResource(R.drawable.num15up); break;
            case 16: targetSumButton2.setBackgroundResource(R.drawable.num16up); break;
            case 17: targetSumButton2.setBackgroundResource(R.drawable.num17up); break;
            case 18: targetSumButton2.setBackgroundResource(R.drawable.num18up); break;
            case 19: targetSumButton2.setBackgroundResource(R.drawable.num19up); break;
            case 20: targetSumButton2.setBackgroundResource(R.drawable.num10up); break;
            default: targetSumButton2.setBackgroundColor(Color.TRANSPARENT);
        }
        currentSum = 0; // initially set with 0
        currentSumButton.setText(String.format("%s", currentSum));
    }

    /**
     * Handles a tap on cell (pressedRow, pressedCol), which onTouch must set first. A tap on a
     * digit toggles its selection; the sum of all selected digits is then rebuilt from the arrays
     * and compared with targetSum.
     */
    private void handleCellPress() {
        // Any cell tap hides the running-sum hint, so the hint button must be pressed again to see
        // the updated sum.
        hintVisible = 0;
        currentSumButton.setVisibility(View.INVISIBLE); // Hide the current sum hint, same as hintVisible = 0
        if (cellValues[pressedRow][pressedCol] == 0) { // Tapping onto an empty cell
            // Empty cells cannot be selected, and the sum is not recomputed for them.
            cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.buttonyellowup);
        }
        else {
            // Toggles the selection: an unselected digit switches to its numNdown face and joins
            // the sum, and a selected one returns to its butfithNN face. This replaces the plain
            // face that onTouch set just before the call.
            switch (cellFlipped[pressedRow][pressedCol]) {
                case 0: {
                    cellFlipped[pressedRow][pressedCol] = 1;
                    switch (cellValues[pressedRow][pressedCol]) {
                        case 1: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.num1down); break;
                        case 2: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.num2down); break;
                        case 3: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.num3down); break;
                        case 4: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.num4down); break;
                        case 5: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.num5down); break;
                        case 6: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.num6down); break;
                        case 7: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.num7down); break;
                        case 8: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.num8down); break;
                        case 9: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.num9down); break;
                        default: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.cnumspace);
                    }
                } break;
                case 1: {
                    cellFlipped[pressedRow][pressedCol] = 0;
                    switch (cellValues[pressedRow][pressedCol]) {
                        case 1: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.butfith01); break;
                        case 2: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.butfith02); break;
                        case 3: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.butfith03); break;
                        case 4: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.butfith04); break;
                        case 5: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.butfith05); break;
                        case 6: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.butfith06); break;
                        case 7: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.butfith07); break;
                        case 8: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.butfith08); break;
                        case 9: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.butfith09); break;
                        default: cellButtons[pressedRow][pressedCol].setBackgroundResource(R.drawable.cnumspace);
                    }
                } break;
            }
            // The sum is rebuilt from every selected cell rather than adjusted by the tapped
            // value, so it stays correct whichever cells were toggled. Example: with 4 and 9
            // selected the total is 13, which scores against a target of 13; a target of 15 would
            // need more cells.
            currentSum = 0;
            for (int row = 1; row < 6; row++) {
                for (int col = 0; col < 6; col++) {
                    if (cellFlipped[row][col] == 1) {
                        currentSum += cellValues[row][col]; // Counting current sum
                    }
                }
            }
            currentSumButton.setText(String.format("%s", currentSum));
            // Only an exact match scores. A sum above the target does nothing, and the player has
            // to deselect cells to bring it back down.
            if (currentSum == targetSum) {
                streak+=1;
                // The record is written as soon as it is beaten, not only in onPause.
                if (streak > bestScore) {
                    bestScore = streak;
                    bestName = playerName;
                    savePreferences();
                }
                tempScoreButton.setText(String.format("%s: %s\n%s: %s", playerName, streak, bestName, bestScore));
                // Clear the selected cells and generate a new targeted sum
                for (int row = 1; row < 6; row++) {
                    for (int col = 0; col < 6; col++) {
                        // Each selected cell is emptied in all three arrays, which also frees it
                        // for the timer to fill again.
                        if (cellFlipped[row][col] == 1) {
                            // With animation on, each cleared cell fades in from fully transparent
                            // to opaque over 750 ms.
                            if (animationMode == 1) {
                                fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
                                fadeAnimation.setDuration(750);
                                cellButtons[row][col].startAnimation(fadeAnimation);
                            }
                            cellValues[row][col] = 0;
                            cellFlipped[row][col] = 0;
                            cellFilled[row][col] = 0;
                            cellButtons[row][col].setBackgroundResource(R.drawable.buttonyellowup);
                            cellButtons[row][col].setText("");
                            cellButtons[row][col].setTextColor(Color.BLACK);
                            // newTarget runs once for each cleared cell, so three selected cells
                            // draw three targets and the last one is kept. Each call also sets
                            // currentSum back to 0.
                            newTarget();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the three display strings from localeCode; a code not listed here leaves them
     * unchanged. newTarget uses sumLabel for the target label, and the score toast uses the other
     * two.
     */
    private void applyLocale() {
        switch (localeCode) {
            case "ENG" : sumLabel = "Sum"; pointsLabel = "POINTS"; recordLabel = "RECORD"; break;
            case "FRN" : sumLabel = "Somme"; pointsLabel = "SCORE"; recordLabel = "Le Meilleur"; break;
            case "FIN" : sumLabel = "Summa"; pointsLabel = "PISTETTÄ"; recordLabel = "PISTETTÄ"; break;
            case "GER" : sumLabel = "Summe"; pointsLabel = "Punkte"; recordLabel = "Bestwerte"; break;
            case "SPN" : sumLabel = "Suma"; pointsLabel = "Punto"; recordLabel = "El RÉCORD"; break;
            case "RUS" : sumLabel = "Сумма"; pointsLabel = "ОЧКИ"; recordLabel = "РЕКОРД"; break;
            case "UKR" : sumLabel = "Сумма"; pointsLabel = "Бали"; recordLabel = "КРАЩИЙ"; break;
            case "CHI" : sumLabel = "總和"; pointsLabel = "积点"; recordLabel = "纪录"; break;
            case "ARB" : sumLabel = "مجموع"; pointsLabel = "أحرز هدفاً"; recordLabel = "سجل"; break;
        }
    }

    /**
     * Plays the click at the music stream's current volume as a fraction of its maximum; for
     * example, a volume of 6 out of 15 gives 0.4 on both channels. soundMode 0 mutes it.
     */
    private void playClickSound() {
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            float volumeNow = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float volumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = volumeNow/volumeMax;
            // Plays with priority 1, no loop and normal rate, and keeps the returned stream id in
            // streamId.
            streamId = soundPool.play(soundId,volume, volume, 1, 0, 1.0f);
        }
    }

    /**
     * Routes every touch by view id. ACTION_DOWN only swaps in a pressed image, and ACTION_UP
     * restores the image and performs the action, so each action runs once per completed press.
     * Other event types match neither check.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.buttonNewSPN: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        newGameButton.setBackgroundResource(R.drawable.ovalstartdown);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        newGameButton.setBackgroundResource(R.drawable.restartup);
                        playClickSound();
                        // With no game running, this path starts fresh without cancelling
                        // anything, since timer may still be null. The first round lasts 500 ms;
                        // after it, applySpeedLevel sets the delay from the streak.
                        if (gameRunning == 0) {
                            if (animationMode == 1) {
                                newGameButton.clearAnimation();
                            }
                            resetBoard();
                            newTarget(); //Initiate a new target sum
                            gameRunning = 1;
                            delayMillis = 500;
                            startTimer();
                        } else {
                            // Cancelling the current round first keeps a second timer chain from
                            // filling the board alongside the new one; gameRunning stays 1.
                            timer.cancel();
                            delayMillis = 500;
                            resetBoard();
                            newTarget(); //Initiate a new target sum
                            startTimer();
                        }
                    }
                } break;
                case R.id.buttonHelpSPN: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        helpButton.setBackgroundResource(R.drawable.helpdown);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        helpButton.setBackgroundResource(R.drawable.helpup);
                        playClickSound();
                        // savePreferences stores helpFromMenu under "helpFromMA", and onPause
                        // calls it when the help screen opens over this one.
                        helpFromMenu = 11;
                        startActivity(new Intent(this, HelpSovet.class));
                    }
                } break;
                case R.id.buttonBackSPN: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        backButton.setBackgroundResource(R.drawable.backdown);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        backButton.setBackgroundResource(R.drawable.backup);
                        playClickSound();
                        // Resets the board and target before leaving. It then creates a timer and
                        // cancels it at once, so timer is non-null and stopped by the time
                        // gameRunning becomes 1; onDestroy and the new-game handler can then
                        // cancel it safely.
                        resetBoard();
                        newTarget(); //Initiate a new target sum
                        if (gameRunning == 1) {
                            timer.cancel();
                        }
                        startTimer();
                        timer.cancel();
                        gameRunning = 1;
                        // Leaves the screen through the activity's default back handling.
                        onBackPressed();
                    }
                } break;
                case R.id.buttonHintSPN: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        hintButton.setBackgroundResource(R.drawable.hintdown);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        hintButton.setBackgroundResource(R.drawable.hintup);
                        playClickSound();
                        // Toggles the running-sum view; handleCellPress hides it again on the next
                        // cell tap.
                        switch (hintVisible){
                            case 0 : hintVisible = 1;
                                currentSumButton.setVisibility(View.VISIBLE); break;
                            case 1 : hintVisible = 0;
                                currentSumButton.setVisibility(View.INVISIBLE);
                        }
                    }
                } break;
                // All grid cases follow one pattern: the id digits give pressedRow and pressedCol
                // (here row 1, column 0), and handleCellPress works only from those two fields.
                // ACTION_DOWN shows the pressed look, and release restores the plain look before
                // handleCellPress draws the cell's real face.
                case R.id.butSPN10: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton10.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton10.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 1;
                        pressedCol = 0;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN11: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton11.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton11.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 1;
                        pressedCol = 1;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN12: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton12.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton12.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 1;
                        pressedCol = 2;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN13: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton13.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton13.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 1;
                        pressedCol = 3;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN14: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton14.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton14.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 1;
                        pressedCol = 4;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN15: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton15.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton15.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 1;
                        pressedCol = 5;
                        handleCellPress();
                    }
                } break;
                // Row 2 starts here; each butSPN2x id sets pressedRow to 2 and pressedCol to its
                // last digit.
                case R.id.butSPN20: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton20.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton20.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 2;
                        pressedCol = 0;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN21: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton21.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton21.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 2;
                        pressedCol = 1;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN22: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton22.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton22.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 2;
                        pressedCol = 2;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN23: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton23.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton23.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 2;
                        pressedCol = 3;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN24: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton24.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton24.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 2;
                        pressedCol = 4;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN25: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton25.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton25.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 2;
                        pressedCol = 5;
                        handleCellPress();
                    }
                } break;
                // Row 3 follows the same mapping, with pressedRow 3.
                case R.id.butSPN30: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton30.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton30.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 3;
                        pressedCol = 0;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN31: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton31.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton31.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 3;
                        pressedCol = 1;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN32: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton32.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton32.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 3;
                        pressedCol = 2;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN33: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton33.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton33.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 3;
                        pressedCol = 3;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN34: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton34.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton34.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 3;
                        pressedCol = 4;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN35: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton35.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton35.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 3;
                        pressedCol = 5;
                        handleCellPress();
                    }
                } break;
                // Row 4 follows the same mapping, with pressedRow 4.
                case R.id.butSPN40: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton40.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton40.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 4;
                        pressedCol = 0;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN41: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton41.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton41.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 4;
                        pressedCol = 1;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN42: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton42.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton42.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 4;
                        pressedCol = 2;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN43: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton43.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton43.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 4;
                        pressedCol = 3;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN44: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton44.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton44.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 4;
                        pressedCol = 4;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN45: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton45.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton45.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 4;
                        pressedCol = 5;
                        handleCellPress();
                    }
                } break;
                // Row 5, the last row the board loops visit, follows the same mapping.
                case R.id.butSPN50: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton50.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton50.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 5;
                        pressedCol = 0;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN51: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton51.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton51.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 5;
                        pressedCol = 1;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN52: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton52.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton52.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 5;
                        pressedCol = 2;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN53: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton53.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton53.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 5;
                        pressedCol = 3;
                        handleCellPress();
                    }
                } break;
                case R.id.butSPN54: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton54.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton54.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 5;
                        pressedCol = 4;
                        handleCellPress();
                    }
                } break;
                // Bottom-right cell, row 5 and column 5, which holds the highest indices used in
                // the board arrays.
                case R.id.butSPN55: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        gridButton55.setBackgroundResource(R.drawable.ovalredpressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        gridButton55.setBackgroundResource(R.drawable.buttonyellowup);
                        playClickSound();
                        pressedRow = 5;
                        pressedCol = 5;
                        handleCellPress();
                    }
                } break;
            }
        // Returning false does not consume the event, so each button's own touch handling still
        // runs after the work done here.
        return false;
    }

}
