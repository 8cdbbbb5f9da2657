/*
 * Runs a timed subtraction drill on a grid of sums, where the body cell at row r and column c
 * holds r + c and the player is asked "(r + c) - c = ?" and must type r. onTouch routes every tap
 * by view id. The start button calls StartCount to open every cell of the chosen columns and
 * nextQuestion to ask about a random open one. Digit taps build the answer in CreateExample, and
 * readyQuestion checks it, closing the cell on success or reopening solved cells through
 * reopenCells on a mistake. A CountDownTimer counts tenths of a second that updateTimer shows
 * beside the best time for the current column choice, and loadData and SaveResult read and write
 * those best times in SharedPreferences.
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
 * All controls share this one touch listener, and all game state lives in the fields below, so
 * every method reads and writes the same round, column range and timer values.
 */
public class MultiTableMinus extends AppCompatActivity implements View.OnTouchListener{
    ProgressBar progressBar;
    LinearLayout desk, linearLayout2,llTask;
    TextView colorIndicator1, colorIndicator2,tMM1,tMM2,tMM3,tMM4,tMM5,tMM6,tMM7,tMM8,tMM9,tMM10,tMM11;
    Button startButton, restartButton, clearButton, readyButton, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8,
            digitButton9, digitButton0, helpButton, backButton,againButton,scoreButton,againButton2,scoreButton2;
    //таблица
    Button cell00, cell01, cell02, cell03, cell04, cell05, cell06, cell07, cell08, cell09;
    Button cell10, cell11, cell12, cell13, cell14, cell15, cell16, cell17, cell18, cell19;
    Button cell20, cell21, cell22, cell23, cell24, cell25, cell26, cell27, cell28, cell29;
    Button cell30, cell31, cell32, cell33, cell34, cell35, cell36, cell37, cell38, cell39;
    Button cell40, cell41, cell42, cell43, cell44, cell45, cell46, cell47, cell48, cell49;
    Button cell50, cell51, cell52, cell53, cell54, cell55, cell56, cell57, cell58, cell59;
    Button cell60, cell61, cell62, cell63, cell64, cell65, cell66, cell67, cell68, cell69;
    Button cell70, cell71, cell72, cell73, cell74, cell75, cell76, cell77, cell78, cell79;
    Button cell80, cell81, cell82, cell83, cell84, cell85, cell86, cell87, cell88, cell89;
    Button cell90, cell91, cell92, cell93, cell94, cell95, cell96, cell97, cell98, cell99;
    SharedPreferences myPrefer;
    ScaleAnimation zoomAnimation;
    RotateAnimation rotateAnimation;
    AlphaAnimation fadeAnimation;
    SoundPool soundPool;
    /**
     * Counts 100 ms ticks; onTick redraws the label and resets this to zero when it reaches 10, so
     * the text changes once a second while tenths keeps the finer count.
     */
    int tickCounter = 0;
    /**
     * Sound handle passed to soundPool.play; loadData overwrites it from preferences, default 1.
     */
    int soundId = 1;
    int streamId;
    /**
     * Read from preferences; 1 turns on the fade, rotate and zoom animations, and any other value
     * skips them.
     */
    int animationSwitchMode;
    int helpCode;
    /**
     * Read from preferences; playSound does nothing when this is 0.
     */
    int soundMode;
    String userName;
    String localisation;
    /**
     * Implicit arguments of setGreenBack1, setYellowCells and setNumberCells, which index masChis
     * and masButtons with them, so every caller sets both before the call.
     */
    int x, y;
    /**
     * The example line that joinResult draws one character per slot, for example "10 - 3 = ?" or
     * "10 - 3 = 7".
     */
    String xS;
    /**
     * onCreate fills slots 1 to 12 from the twAnswerTMM views; joinResult uses slots 1 to 11 and
     * slot 0 stays empty.
     */
    TextView[] twchis = new TextView[13];
    /**
     * Localised seconds suffix and best-time label used by updateTimer; setLocalisedText leaves
     * them unset for a language code it does not list.
     */
    String strS, dlS;
    /**
     * Derived on each updateTimer call: the player's tenths split into minutes and remaining
     * tenths, and the stored record split the same way.
     */
    int minutes = 0, recordMinutes = 0, restTenths = 0, recordRestTenths = 0;
    float seconds = 0.0f, recordSeconds = 0.0f;
    String secondsText, recordSecondsText;
    /**
     * The slot is 1 to 5 when columns 1 up to countColNumber are in play (it equals
     * countColNumber), and 12 to 15 when only one column 2 to 5 is in play.
     */
    int recordIndex = 1; //номер позиции в массивах рекордов
    /**
     * Set to 1 by nextQuestion when a finished round beats the stored time, which makes it open
     * the new-record dialog.
     */
    int newRecord = 0;
    String newRecordS;
    Random rand = new Random();
    /**
     * The cell being asked about; minuend is questionRow + questionColumn and the expected answer
     * is questionRow.
     */
    int questionRow, questionColumn, minuend;
    /**
     * Columns startColumn to countColNumber inclusive are in play; the modes set here keep either
     * startColumn == 1 (columns 1 to n) or startColumn == countColNumber (a single column).
     */
    int countColNumber = 1;
    int startColumn = 1;
    /**
     * Body cells get row + column, row headers get their row, column headers get their column, and
     * [0][0] keeps 0.
     */
    int[][] masChis = new int[10][10];
    /**
     * 1 marks a cell still to be solved, 0 a solved cell; only the cells in the current column
     * range are read.
     */
    int[][] masOpen = new int[10][10];
    Button[][] masButtons = new Button[10][10];
    /**
     * The cell ticked by the last correct answer, used by the rotation listener.
     */
    Button tickedCell;
    int answerValue, cellValue;
    /**
     * answerText holds the typed digits as shown, possibly with a leading zero such as "05", while
     * answerS holds the parsed number as text; "?" in either means nothing has been typed yet.
     */
    String answerText = "?", answerS = "?";
    /**
     * The key just released, a digit string or "Clear", set by onTouch right before CreateExample
     * reads it.
     */
    String sS;
    CountDownTimer countDownTimer;
    /**
     * Elapsed seconds, kept as tenths / 10 by onTick and compared with the stored best time when a
     * round ends.
     */
    float cSec = 0.0f;
    int tenths = 0;
    /**
     * Best times in seconds and the names that set them, indexed by recordIndex; loadData fills
     * slots 1 to 9 and 12 to 19 and uses 3599.9 as the "no record yet" value.
     */
    float[] recordTimes = new float[20];
    String[] recordNames = new String[20];
    String bestTimes, bestName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: the buttons, masButtons, the preferences and countDownTimer
        // must all exist before setLocalisedText and resetTable9x2 run at the end.
        setContentView(R.layout.activity_multi_table_minus);

        progressBar = (ProgressBar) findViewById(R.id.progressBarTMM);
        desk = (LinearLayout) findViewById(R.id.llDeskTMM);
        colorIndicator1 = (TextView) findViewById(R.id.twColorTMM1);
        colorIndicator2 = (TextView) findViewById(R.id.twColorTMM2);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayoutTMM2);
        llTask = (LinearLayout) findViewById(R.id.llTaskTMM2);
        againButton = (Button) findViewById(R.id.butAgainTMM);
        scoreButton = (Button) findViewById(R.id.butScoreTMM);
        backButton = (Button) findViewById(R.id.butBackTMM);
        againButton2 = (Button) findViewById(R.id.butAgain2TMM);
        scoreButton2 = (Button) findViewById(R.id.butScore2TMM);
        helpButton = (Button) findViewById(R.id.buttonHelpTMM);

        //таблица
        cell00 = (Button) findViewById(R.id.butTMM00);
        cell01 = (Button) findViewById(R.id.butTMM01);
        cell02 = (Button) findViewById(R.id.butTMM02);
        cell03 = (Button) findViewById(R.id.butTMM03);
        cell04 = (Button) findViewById(R.id.butTMM04);
        cell05 = (Button) findViewById(R.id.butTMM05);
        cell06 = (Button) findViewById(R.id.butTMM06);
        cell07 = (Button) findViewById(R.id.butTMM07);
        cell08 = (Button) findViewById(R.id.butTMM08);
        cell09 = (Button) findViewById(R.id.butTMM09);

        cell10 = (Button) findViewById(R.id.butTMM10);
        cell11 = (Button) findViewById(R.id.butTMM11);
        cell12 = (Button) findViewById(R.id.butTMM12);
        cell13 = (Button) findViewById(R.id.butTMM13);
        cell14 = (Button) findViewById(R.id.butTMM14);
        cell15 = (Button) findViewById(R.id.butTMM15);
        cell16 = (Button) findViewById(R.id.butTMM16);
        cell17 = (Button) findViewById(R.id.butTMM17);
        cell18 = (Button) findViewById(R.id.butTMM18);
        cell19 = (Button) findViewById(R.id.butTMM19);

        cell20 = (Button) findViewById(R.id.butTMM20);
        cell21 = (Button) findViewById(R.id.butTMM21);
        cell22 = (Button) findViewById(R.id.butTMM22);
        cell23 = (Button) findViewById(R.id.butTMM23);
        cell24 = (Button) findViewById(R.id.butTMM24);
        cell25 = (Button) findViewById(R.id.butTMM25);
        cell26 = (Button) findViewById(R.id.butTMM26);
        cell27 = (Button) findViewById(R.id.butTMM27);
        cell28 = (Button) findViewById(R.id.butTMM28);
        cell29 = (Button) findViewById(R.id.butTMM29);

        cell30 = (Button) findViewById(R.id.butTMM30);
        cell31 = (Button) findViewById(R.id.butTMM31);
        cell32 = (Button) findViewById(R.id.butTMM32);
        cell33 = (Button) findViewById(R.id.butTMM33);
        cell34 = (Button) findViewById(R.id.butTMM34);
        cell35 = (Button) findViewById(R.id.butTMM35);
        cell36 = (Button) findViewById(R.id.butTMM36);
        cell37 = (Button) findViewById(R.id.butTMM37);
        cell38 = (Button) findViewById(R.id.butTMM38);
        cell39 = (Button) findViewById(R.id.butTMM39);

        cell40 = (Button) findViewById(R.id.butTMM40);
        cell41 = (Button) findViewById(R.id.butTMM41);
        cell42 = (Button) findViewById(R.id.butTMM42);
        cell43 = (Button) findViewById(R.id.butTMM43);
        cell44 = (Button) findViewById(R.id.butTMM44);
        cell45 = (Button) findViewById(R.id.butTMM45);
        cell46 = (Button) findViewById(R.id.butTMM46);
        cell47 = (Button) findViewById(R.id.butTMM47);
        cell48 = (Button) findViewById(R.id.butTMM48);
        cell49 = (Button) findViewById(R.id.butTMM49);

        cell50 = (Button) findViewById(R.id.butTMM50);
        cell51 = (Button) findViewById(R.id.butTMM51);
        cell52 = (Button) findViewById(R.id.butTMM52);
        cell53 = (Button) findViewById(R.id.butTMM53);
        cell54 = (Button) findViewById(R.id.butTMM54);
        cell55 = (Button) findViewById(R.id.butTMM55);
        cell56 = (Button) findViewById(R.id.butTMM56);
        cell57 = (Button) findViewById(R.id.butTMM57);
        cell58 = (Button) findViewById(R.id.butTMM58);
        cell59 = (Button) findViewById(R.id.butTMM59);

        cell60 = (Button) findViewById(R.id.butTMM60);
        cell61 = (Button) findViewById(R.id.butTMM61);
        cell62 = (Button) findViewById(R.id.butTMM62);
        cell63 = (Button) findViewById(R.id.butTMM63);
        cell64 = (Button) findViewById(R.id.butTMM64);
        cell65 = (Button) findViewById(R.id.butTMM65);
        cell66 = (Button) findViewById(R.id.butTMM66);
        cell67 = (Button) findViewById(R.id.butTMM67);
        cell68 = (Button) findViewById(R.id.butTMM68);
        cell69 = (Button) findViewById(R.id.butTMM69);

        cell70 = (Button) findViewById(R.id.butTMM70);
        cell71 = (Button) findViewById(R.id.butTMM71);
        cell72 = (Button) findViewById(R.id.butTMM72);
        cell73 = (Button) findViewById(R.id.butTMM73);
        cell74 = (Button) findViewById(R.id.butTMM74);
        cell75 = (Button) findViewById(R.id.butTMM75);
        cell76 = (Button) findViewById(R.id.butTMM76);
        cell77 = (Button) findViewById(R.id.butTMM77);
        cell78 = (Button) findViewById(R.id.butTMM78);
        cell79 = (Button) findViewById(R.id.butTMM79);

        cell80 = (Button) findViewById(R.id.butTMM80);
        cell81 = (Button) findViewById(R.id.butTMM81);
        cell82 = (Button) findViewById(R.id.butTMM82);
        cell83 = (Button) findViewById(R.id.butTMM83);
        cell84 = (Button) findViewById(R.id.butTMM84);
        cell85 = (Button) findViewById(R.id.butTMM85);
        cell86 = (Button) findViewById(R.id.butTMM86);
        cell87 = (Button) findViewById(R.id.butTMM87);
        cell88 = (Button) findViewById(R.id.butTMM88);
        cell89 = (Button) findViewById(R.id.butTMM89);

        cell90 = (Button) findViewById(R.id.butTMM90);
        cell91 = (Button) findViewById(R.id.butTMM91);
        cell92 = (Button) findViewById(R.id.butTMM92);
        cell93 = (Button) findViewById(R.id.butTMM93);
        cell94 = (Button) findViewById(R.id.butTMM94);
        cell95 = (Button) findViewById(R.id.butTMM95);
        cell96 = (Button) findViewById(R.id.butTMM96);
        cell97 = (Button) findViewById(R.id.butTMM97);
        cell98 = (Button) findViewById(R.id.butTMM98);
        cell99 = (Button) findViewById(R.id.butTMM99);

        startButton = (Button) findViewById(R.id.butStartTMM);
        restartButton = (Button) findViewById(R.id.butOnceMoreTMM);
        clearButton = (Button) findViewById(R.id.butClearTMM);
        readyButton = (Button) findViewById(R.id.butReadyTMM);

        digitButton1 = (Button) findViewById(R.id.butNumTMM1);
        digitButton2= (Button) findViewById(R.id.butNumTMM2);
        digitButton3 = (Button) findViewById(R.id.butNumTMM3);
        digitButton4 = (Button) findViewById(R.id.butNumTMM4);
        digitButton5= (Button) findViewById(R.id.butNumTMM5);
        digitButton6 = (Button) findViewById(R.id.butNumTMM6);
        digitButton7 = (Button) findViewById(R.id.butNumTMM7);
        digitButton8= (Button) findViewById(R.id.butNumTMM8);
        digitButton9 = (Button) findViewById(R.id.butNumTMM9);
        digitButton0= (Button) findViewById(R.id.butNumTMM0);

        tMM1 = (TextView) findViewById(R.id.twAnswerTMM1);
        tMM2 = (TextView) findViewById(R.id.twAnswerTMM2);
        tMM3 = (TextView) findViewById(R.id.twAnswerTMM3);
        tMM4 = (TextView) findViewById(R.id.twAnswerTMM4);
        tMM5 = (TextView) findViewById(R.id.twAnswerTMM5);
        tMM6 = (TextView) findViewById(R.id.twAnswerTMM6);
        tMM7 = (TextView) findViewById(R.id.twAnswerTMM7);
        tMM8 = (TextView) findViewById(R.id.twAnswerTMM8);
        tMM9 = (TextView) findViewById(R.id.twAnswerTMM9);
        tMM10 = (TextView) findViewById(R.id.twAnswerTMM10);
        tMM11 = (TextView) findViewById(R.id.twAnswerTMM11);

        //слушаем нажатия
        againButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        againButton2.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        startButton.setOnTouchListener(this);
        clearButton.setOnTouchListener(this);
        restartButton.setOnTouchListener(this);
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
        cell00.setOnTouchListener(this);
        cell01.setOnTouchListener(this);
        cell02.setOnTouchListener(this);
        cell03.setOnTouchListener(this);
        cell04.setOnTouchListener(this);
        cell05.setOnTouchListener(this);
        cell06.setOnTouchListener(this);
        cell07.setOnTouchListener(this);
        cell08.setOnTouchListener(this);
        cell09.setOnTouchListener(this);

        //звук
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // Loads the one click sound; playSound later plays it by soundId.
        soundPool.load(this, R.raw.test, 1);

        // Must come before setLocalisedText, which switches on localisation, and before
        // updateTimer reads recordTimes; the default "ENG" keeps localisation non-null.
        loadData();

        //вращающаяся решённая клетка
        zoomAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The zoom grows a view from nothing to full size around its centre over one second; the
        // rotation turns it once around its centre in half a second.
        zoomAnimation.setDuration(1000);
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        // onAnimationStart runs when the rotation is first drawn, after readyQuestion has already
        // called nextQuestion, so the zoom plays on the ticked cell kept in tickedCell.
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tickedCell.startAnimation(zoomAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // Builds the grid from id names, so i = 3, k = 7 looks up "butTMM37"; the game logic
        // reaches cells only through this array.
        for(int i = 0; i < 10; i++) {
            for (int k = 0; k < 10; k++) {
                int idButton = getResources().getIdentifier("butTMM"+i+k, "id", getPackageName());
                masButtons[i][k] = (Button) findViewById(idButton);
            }
        }

        // Fills twchis[1] to twchis[12] with the twAnswerTMM1 to twAnswerTMM12 views used to draw
        // the example line.
        for(int i = 1; i < 13; i++) { //создаем пример
            int idText = getResources().getIdentifier("twAnswerTMM"+i, "id", getPackageName());
            twchis[i] = (TextView) findViewById(idText);
        }

        //заполняем массив числами
        for(int i = 1; i < 10; i++) {
            // The sum stored here is what the question subtracts from, e.g. masChis[7][3] = 10
            // gives "10 - 3", and readyQuestion relies on it being exactly row + column.
            for (int k = 1; k < 10; k++) {
                masChis[i][k] = i + k;
            }
        }
        // Row headers hold their row number so the drawable helpers can pick the matching digit
        // image.
        for(int i2 = 1; i2 < 10; i2++) {
            masChis[i2][0] = i2;
        }
        // Column headers hold their column number; masChis[0][0] stays 0, which sends the helpers
        // to their default drawable.
        for(int i3 = 1; i3 < 10; i3++) {
            masChis[0][i3] = i3;
        }

        cSec = 0;
        tenths = 0;

        // таймер с шагом 0.1 с, надпись обновляется раз в секунду
        countDownTimer = new CountDownTimer(3599000, 100) {
            @Override
            public void onFinish() {
                // Also called directly by nextQuestion after cancel so the last time is drawn
                // before the counters are zeroed.
                updateTimer();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // One tick every 100 ms adds one tenth, so after 25 ticks tenths is 25 and cSec is
                // 2.5; after 3599000 ms the timer stops on its own and onFinish redraws the label.
                tenths = tenths + 1;
                cSec = tenths / 10.0f;
                tickCounter = tickCounter + 1;
                if (tickCounter == 10) {
                    updateTimer();
                    tickCounter = 0;
                }
            }
        };

        // The answer desk stays hidden until the start button is pressed; resetTable9x2 then
        // builds the table for the default single column 1.
        desk.setVisibility(View.GONE);
        setLocalisedText();
        resetTable9x2();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen throws away a round in progress: the table is rebuilt, the timer
        // stops and the records are written to preferences.
        resetTable9x2();
        countDownTimer.cancel();
        SaveResult();
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        // Re-reads the name, language, animation and sound settings and all stored records when
        // the activity comes back to the foreground.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each case swaps in the pressed drawable on ACTION_DOWN and acts only on ACTION_UP; the
        // method returns false, so the button's own touch handling still runs.
        switch (v.getId()) {
        case R.id.butAgain2TMM:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                againButton2.setBackgroundResource(R.drawable.multionedown);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                againButton2.setBackgroundResource(R.drawable.multioneup);
                playSound();
                // Steps through single-column modes 1, 2, 3, 4, 5 and back to 1; from
                // countColNumber 3 it sets column 4 alone with record slot 14, and the step back
                // to 1 also shows the toast.
                switch (countColNumber){
                    case 1:
                        countColNumber = 2;
                        startColumn = 2;
                        recordIndex = 12;
                        break;
                    case 2:
                        countColNumber = 3;
                        startColumn = 3;
                        recordIndex = 13;
                        break;
                    case 3:
                        countColNumber = 4;
                        startColumn = 4;
                        recordIndex = 14;
                        break;
                    case 4:
                        countColNumber = 5;
                        startColumn = 5;
                        recordIndex = 15;
                        break;
                    case 5:
                        countColNumber = 1;
                        startColumn = 1;
                        recordIndex = 1;
                        //если вернулось к одному - полная версия
                        showFullVersionToast();
                        break;
                    default:
                        break;
                }
                // Every mode change zeroes the time, redraws the label and rebuilds the table for
                // the new column range.
                cSec = 0;
                updateTimer();
                resetTable9x2();
            }
            break;
        case R.id.butBackTMM:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                backButton.setBackgroundResource(R.drawable.backdown);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                backButton.setBackgroundResource(R.drawable.backup);
                playSound();
                // Saves before leaving and stops the timer so no tick runs after the screen is
                // gone.
                SaveResult();
                countDownTimer.cancel();
                onBackPressed();
            }
            break;
        case R.id.butAgainTMM:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                againButton.setBackgroundResource(R.drawable.multialldown);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                againButton.setBackgroundResource(R.drawable.multiallup);
                playSound();
                // Grows the range of columns 1 to countColNumber by one; the slot arithmetic below
                // keeps recordIndex equal to the new countColNumber, e.g. from single column 3
                // (slot 13) it becomes columns 1 to 4 with 13 - 10 + 1 = 4.
                countColNumber++;
                startColumn = 1;
                if(recordIndex>11){recordIndex = recordIndex -10;}
                //переход на следующую запись из ряда массива
                recordIndex++;
                if(countColNumber == 6) {
                    countColNumber =1;
                    recordIndex=1;
                    //если вернулось к одному - полная версия
                    showFullVersionToast();
                }
                cSec = 0;
                updateTimer();
                resetTable9x2();
            }
            break;
        case R.id.buttonHelpTMM:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                helpButton.setBackgroundResource(R.drawable.helpdown);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                helpButton.setBackgroundResource(R.drawable.helpup);
                playSound();
                // Records a help code of 17 before the help screen opens; SaveResult also stores
                // 17 under "helpFromMA".
                helpCode = 17;
                startActivity(new Intent(this, HelpSovet.class));
            }
            break;
        //таблица
        case R.id.butTMM01:
            // Tapping column header k from 1 to 5 starts single-column mode k with record slot 1
            // for k = 1 and 10 + k otherwise; single column 1 is the same range as cumulative mode
            // 1 and shares slot 1.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playSound();
                countColNumber = 1;
                startColumn = 1;
                recordIndex = 1;
                cSec = 0;
                updateTimer();
                resetTable9x2();
            }
            break;
        case R.id.butTMM02:
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playSound();
                countColNumber = 2;
                startColumn = 2;
                recordIndex = 12;
                cSec = 0;
                updateTimer();
                resetTable9x2();
            }
            break;
        case R.id.butTMM03:
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playSound();
                countColNumber = 3;
                startColumn = 3;
                recordIndex = 13;
                cSec = 0;
                updateTimer();
                resetTable9x2();
            }
            break;
        case R.id.butTMM04:
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playSound();
                countColNumber = 4;
                startColumn = 4;
                recordIndex = 14;
                cSec = 0;
                updateTimer();
                resetTable9x2();
            }
            break;
        case R.id.butTMM05:
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playSound();
                countColNumber = 5;
                startColumn = 5;
                recordIndex = 15;
                cSec = 0;
                updateTimer();
                resetTable9x2();
            }
            break;
        // Headers 6 to 9 choose no mode; they only play the click and show the toast.
        case R.id.butTMM06:
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playSound();
                showFullVersionToast();
            }
            break;
        case R.id.butTMM07:
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playSound();
                showFullVersionToast();
            }
            break;
        case R.id.butTMM08:
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playSound();
                showFullVersionToast();
            }
            break;
        case R.id.butTMM09:
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playSound();
                showFullVersionToast();
            }
            break;
        case R.id.butStartTMM:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startButton.setBackgroundResource(R.drawable.ovalstartdown);
            }
            if (event.getAction() == MotionEvent.ACTION_UP){
                startButton.setBackgroundResource(R.drawable.ovalstartup);
                playSound();
                // The progress bar goes fully opaque while a round runs; resetTable9x2 dims it
                // back to half.
                progressBar.setBackgroundResource(R.drawable.pro4);
                progressBar.setAlpha(1.0f);
                startButton.setVisibility(View.GONE);
                llTask.setVisibility(View.GONE);
                // Row headers stay hidden during play and come back when the round ends or the
                // table is reset.
                cell10.setVisibility(View.GONE);
                cell20.setVisibility(View.GONE);
                cell30.setVisibility(View.GONE);
                cell40.setVisibility(View.GONE);
                cell50.setVisibility(View.GONE);
                cell60.setVisibility(View.GONE);
                cell70.setVisibility(View.GONE);
                cell80.setVisibility(View.GONE);
                cell90.setVisibility(View.GONE);

                if(animationSwitchMode == 1)
                {
                    fadeAnimation = new AlphaAnimation(0,1);
                    fadeAnimation.setDuration(1500);
                    clearButton.startAnimation(fadeAnimation);
                    restartButton.startAnimation(fadeAnimation);
                    readyButton.startAnimation(fadeAnimation);
                    digitButton1.startAnimation(fadeAnimation);
                    digitButton2.startAnimation(fadeAnimation);
                    digitButton3.startAnimation(fadeAnimation);
                    digitButton4.startAnimation(fadeAnimation);
                    digitButton5.startAnimation(fadeAnimation);
                    linearLayout2.startAnimation(fadeAnimation);
                }
                clearButton.setVisibility(View.VISIBLE);
                restartButton.setVisibility(View.VISIBLE);
                readyButton.setVisibility(View.VISIBLE);
                digitButton1.setVisibility(View.VISIBLE);
                digitButton2.setVisibility(View.VISIBLE);
                digitButton3.setVisibility(View.VISIBLE);
                digitButton4.setVisibility(View.VISIBLE);
                digitButton5.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.VISIBLE);

                // Resetting tickCounter makes the first label update come one full second after
                // start.
                tickCounter = 0;
                countDownTimer.start();

                // Reopens every cell in range, which is needed because a finished round leaves
                // them all closed.
                StartCount();

                // Blanks the sums in the cells being played, so the player works only from the
                // example line.
                for(int i = 1; i < 10; i++) {
                    for (int k = startColumn; k < countColNumber+1; k++) {
                        masButtons[i][k].setText("");
                    }
                }
                desk.setVisibility(View.VISIBLE);
                colorIndicator1.setBackgroundColor(0xFF00FF00);
                colorIndicator2.setBackgroundColor(0xFF00FF00);

                // Draws the first question; every later one comes from readyQuestion after a
                // correct answer.
                nextQuestion();
            }
            break;
        case R.id.butNumTMM1:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton1.setBackgroundResource(R.drawable.num1down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton1.setBackgroundResource(R.drawable.num1up);
                playSound();
                // Each digit key stores its digit in sS and lets CreateExample append it to the
                // answer.
                sS="1";
                CreateExample();
            }
            break;
        case R.id.butNumTMM2:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton2.setBackgroundResource(R.drawable.num2down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton2.setBackgroundResource(R.drawable.num2up);
                playSound();
                sS="2";
                CreateExample();
            }
            break;
        case R.id.butNumTMM3:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton3.setBackgroundResource(R.drawable.num3down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton3.setBackgroundResource(R.drawable.num3up);
                playSound();
                sS="3";
                CreateExample();
            }
            break;
        case R.id.butNumTMM4:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton4.setBackgroundResource(R.drawable.num4down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton4.setBackgroundResource(R.drawable.num4up);
                playSound();
                sS="4";
                CreateExample();
            }
            break;
        case R.id.butNumTMM5:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton5.setBackgroundResource(R.drawable.num5down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton5.setBackgroundResource(R.drawable.num5up);
                playSound();
                sS="5";
                CreateExample();
            }
            break;
        case R.id.butNumTMM6:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton6.setBackgroundResource(R.drawable.num6down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton6.setBackgroundResource(R.drawable.num6up);
                playSound();
                sS="6";
                CreateExample();
            }
            break;
        case R.id.butNumTMM7:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton7.setBackgroundResource(R.drawable.num7down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton7.setBackgroundResource(R.drawable.num7up);
                playSound();
                sS="7";
                CreateExample();
            }
            break;
        case R.id.butNumTMM8:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton8.setBackgroundResource(R.drawable.num8down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton8.setBackgroundResource(R.drawable.num8up);
                playSound();
                sS="8";
                CreateExample();
            }
            break;
        case R.id.butNumTMM9:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton9.setBackgroundResource(R.drawable.num9down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton9.setBackgroundResource(R.drawable.num9up);
                playSound();
                sS="9";
                CreateExample();
            }
            break;
        case R.id.butNumTMM0:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                digitButton0.setBackgroundResource(R.drawable.num0down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                digitButton0.setBackgroundResource(R.drawable.num0up);
                playSound();
                sS="0";
                CreateExample();
            }
            break;
        case R.id.butClearTMM:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                clearButton.setBackgroundResource(R.drawable.ovalcanceldown);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearButton.setBackgroundResource(R.drawable.ovalcancelup);
                playSound();
                // "Clear" is handled by CreateExample as a reset of the typed answer, not as a
                // digit.
                sS="Clear";
                CreateExample();
            }
            break;
        case R.id.butOnceMoreTMM:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                restartButton.setBackgroundResource(R.drawable.restartdown);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                restartButton.setBackgroundResource(R.drawable.restartup);
                playSound();
                // Restarts the same column choice: time zeroed, table rebuilt, start button shown
                // again.
                cSec = 0;
                updateTimer();
                resetTable9x2();
            }
            break;
        case R.id.butReadyTMM:
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                readyButton.setBackgroundResource(R.drawable.ovalokdown);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                readyButton.setBackgroundResource(R.drawable.ovalokup);
                playSound();
                // Checks the typed answer; nothing happens if no digit has been entered.
                readyQuestion();
            }
            break;
        default: break;
        }
        return false;
    }

    //все клетки открыты, рисуем заголовки
    private void StartCount() {
        // Marks every cell in range as unsolved and paints it plain yellow.
        for(int i = 1; i < 10; i++) {
            for (int k = startColumn; k < countColNumber + 1; k++) {
                masOpen[i][k] = 1;
                masButtons[i][k].setBackgroundColor(0xFFFFFF00);
            }
        }
        // Row headers get the yellow image of their number from setYellowCells.
        for(int i = 1; i < 10; i++) {
            x = i;
            y = 0;
            setYellowCells();
        }
        // These three header passes run in order: range columns green, then all nine columns
        // green, then range columns yellow, so in the end only the columns in play have yellow
        // headers.
        for (int k = startColumn; k < countColNumber + 1; k++) {
            x = 0;
            y = k;
            setGreenBack1();
        }
        for(int i = 1; i < 10; i++) {
            x = 0;
            y = i;
            setGreenBack1();
        }
        for (int k = startColumn; k < countColNumber + 1; k++) {
            x = 0;
            y = k;
            setYellowCells();
        }
        // The holder's name is taken only when a real time is stored, that is, when the value is
        // below the 3599.9 "no record" value.
        if (recordTimes[recordIndex] < 3599.9f) {
            bestName = recordNames[recordIndex];
        }
    }

    //следующий пример или конец игры, если все клетки решены
    private void nextQuestion() {
        // Repaints all row headers and the in-range column headers yellow, which clears the
        // highlight left on the previous question's row header.
        for(int i = 1; i < 10; i++) {
            x = i;
            y = 0;
            setYellowCells();
        }
        for (int k = startColumn; k < countColNumber + 1; k++) {
            x = 0;
            y = k;
            setYellowCells();
        }
        answerText = "?";
        answerS = "?";
        answerValue = 0;
        // Counts unsolved cells in range; zero means every cell has been answered and the round is
        // over.
        int openCells = 0;
        for(int i = 1; i < 10; i++) {
            for (int k = startColumn; k < countColNumber + 1; k++) {
                openCells += masOpen[i][k];
            }
        }
        if (openCells == 0) {
            desk.setVisibility(View.GONE);
            llTask.setVisibility(View.VISIBLE);
            cell10.setVisibility(View.VISIBLE);
            cell20.setVisibility(View.VISIBLE);
            cell30.setVisibility(View.VISIBLE);
            cell40.setVisibility(View.VISIBLE);
            cell50.setVisibility(View.VISIBLE);
            cell60.setVisibility(View.VISIBLE);
            cell70.setVisibility(View.VISIBLE);
            cell80.setVisibility(View.VISIBLE);
            cell90.setVisibility(View.VISIBLE);
            // Any finish faster than the stored value is a record; with no record stored (3599.9)
            // the first completed round always sets one, and it is saved at once.
            newRecord = 0;
            if (cSec < recordTimes[recordIndex]) {
                recordTimes[recordIndex] = cSec;
                newRecord = 1;
                recordNames[recordIndex] = userName;
                SaveResult();
            }
            // Cancelling stops the ticks; the direct onFinish call redraws the final time through
            // updateTimer before tenths and cSec are zeroed below, so this order keeps the
            // finishing time on screen.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            tenths = 0;
            cSec = 0;
            if(animationSwitchMode == 1) {
                fadeAnimation = new AlphaAnimation(0,1);
                fadeAnimation.setDuration(2500);
                startButton.startAnimation(fadeAnimation);
            }
            clearButton.setVisibility(View.INVISIBLE);
            restartButton.setVisibility(View.INVISIBLE);
            readyButton.setVisibility(View.INVISIBLE);
            digitButton1.setVisibility(View.GONE);
            digitButton2.setVisibility(View.GONE);
            digitButton3.setVisibility(View.GONE);
            digitButton4.setVisibility(View.GONE);
            digitButton5.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.VISIBLE);
            if (newRecord == 1) {
                showNewRecordDialog();
            }
        } else {
            //ищем открытую клетку
            do {
                // Draws cells until it hits an unsolved one; since openCells is above zero and
                // draws cover exactly the range in play (the single column when startColumn > 1,
                // else columns 1 to countColNumber), the loop ends.
                questionRow = rand.nextInt(9) + 1;
                if (startColumn > 1) {
                    questionColumn = countColNumber;
                }
                else {
                    questionColumn = rand.nextInt(countColNumber) + 1;
                }
            } while (masOpen[questionRow][questionColumn] == 0);
            // For row 7, column 3 this gives 10, and the example reads "10 - 3 = ?".
            minuend = questionRow + questionColumn;
            masButtons[questionRow][questionColumn].setBackgroundResource(R.drawable.ovalquesionup);
            // The question's row header gets the digit image for its row number through
            // setNumberCells.
            x = questionRow;
            y = 0;
            setNumberCells();
            xS = String.format("%s", minuend) + " - " + String.format("%s", questionColumn) + " = ?";
            joinResult();
        }
    }

    //ввод цифры ответа или очистка
    private void CreateExample() {
        // Clear empties both answer fields and redraws the example with "?".
        if(sS.equals("Clear")) {
            answerText = "?";
            answerS = "?";
            xS = String.format("%s", minuend) + " - " + String.format("%s", questionColumn) + " = " + answerText;
            joinResult();
        }
        else {
            // A typed "00" collapses to "0", so the next digit makes "0d" rather than starting
            // over.
            if (answerText.equals("00")) {
                answerText = "0";
            }
            // A third digit starts a new answer: "12" then 3 becomes "3"; this keeps the answer to
            // two digits and the example to at most 11 characters, one per slot.
            if (answerText.length() > 1) {
                answerText = "?";
                xS = String.format("%s", minuend) + " - " + String.format("%s", questionColumn) + " = " + answerText;
                joinResult();
            }
            if (answerText.equals("?")) {
                answerText = sS;
            } else {
                answerText = answerText + sS;
            }
            // Parsing drops leading zeros, so "05" gives answerValue 5 and answerS "5", while
            // answerText keeps "05" on screen.
            answerValue = Integer.parseInt(answerText);
            answerS = String.valueOf(answerValue);
            xS = String.format("%s", minuend) + " - " + String.format("%s", questionColumn) + " = " + answerText;
            joinResult();
        }
    }

    private void readyQuestion() { //проверить ответ
        // A press before any digit is typed does nothing, because answerS is still "?".
        if (!answerS.equals("?")) {
            // masChis holds row + column, so the difference is zero only when the answer equals
            // the row; for "10 - 3 = ?" at row 7, 10 - 7 - 3 = 0.
            switch (masChis[questionRow][questionColumn] - answerValue - questionColumn) {
                case 0:
                    //ответ верный
                    masOpen[questionRow][questionColumn] = 0;
                    masButtons[questionRow][questionColumn].setBackgroundResource(R.drawable.checksmall2);
                    // Stored before the rotation starts so the rotation's start listener zooms
                    // this same cell even though nextQuestion has moved on.
                    tickedCell = masButtons[questionRow][questionColumn];
                    if(animationSwitchMode == 1){masButtons[questionRow][questionColumn].startAnimation(rotateAnimation);}
                    masButtons[questionRow][questionColumn].setText("");
                    colorIndicator1.setBackgroundColor(0xFF00FF00);
                    colorIndicator2.setBackgroundColor(0xFF00FF00);
                    answerS = "?";
                    // Moves straight to the next question, or ends the round if this was the last
                    // unsolved cell.
                    nextQuestion();
                    break;
                default:
                    //ошибка
                    answerText = "?";
                    answerS = "?";
                    answerValue = 0;
                    colorIndicator1.setBackgroundColor(0xFFFF0000); //индикация ошибки
                    colorIndicator2.setBackgroundColor(0xFFFF0000); //индикация ошибки
                    xS = String.format("%s", minuend) + " - " + String.format("%s", questionColumn) + " = ?";
                    joinResult();
                    reopenCells();
                    break;
            }
        }
    }

    private void resetTable9x2(){
        // Dims the progress bar to show no round is running.
        progressBar.setBackgroundResource(R.drawable.pro4);
        progressBar.setAlpha(0.5f);
        desk.setVisibility(View.GONE);
        llTask.setVisibility(View.VISIBLE);
        cell10.setVisibility(View.VISIBLE);
        cell20.setVisibility(View.VISIBLE);
        cell30.setVisibility(View.VISIBLE);
        cell40.setVisibility(View.VISIBLE);
        cell50.setVisibility(View.VISIBLE);
        cell60.setVisibility(View.VISIBLE);
        cell70.setVisibility(View.VISIBLE);
        cell80.setVisibility(View.VISIBLE);
        cell90.setVisibility(View.VISIBLE);
        // Restores all 81 body cells, even those outside the range, to visible yellow cells
        // showing row + column, undoing the blanking and ticks of the last round.
        for(int i = 1; i < 10; i++) {
            for (int k = 1; k < 10; k++) {
                masButtons[i][k].setVisibility(View.VISIBLE);
                masButtons[i][k].setBackgroundColor(0xFFFFFF00);
                masButtons[i][k].setTextColor(0xFF000000);
                cellValue = i + k;
                masButtons[i][k].setText(String.valueOf(cellValue));
            }
        }
        // Clears the column header backgrounds to colour 0 before StartCount paints them again.
        for(int i = 1; i < 10; i++) {
            masButtons[0][i].setBackgroundColor(0);
        }
        //скрываем столбцы вне выбранной таблицы
        for(int i = 1; i < 10; i++) {
            // Hides the columns outside startColumn to countColNumber; for single column 3 it
            // hides columns 1 and 2 and then 4 to 9.
            for (int k = 1; k < startColumn; k++) {
                masButtons[i][k].setVisibility(View.INVISIBLE);
            }
        }
        for(int i = 1; i < 10; i++) {
            for (int k = countColNumber + 1; k < 10; k++) {
                masButtons[i][k].setVisibility(View.INVISIBLE);
            }
        }
        // Stops the timer and zeroes both time counters so the next start begins from 0:00.
        countDownTimer.cancel();
        tenths = 0;
        cSec = 0;
        updateTimer();
        if(animationSwitchMode == 1)
        {
            fadeAnimation = new AlphaAnimation(0,1);
            fadeAnimation.setDuration(1500);
            startButton.startAnimation(fadeAnimation);
        }
        clearButton.setVisibility(View.INVISIBLE);
        restartButton.setVisibility(View.INVISIBLE);
        readyButton.setVisibility(View.INVISIBLE);
        digitButton1.setVisibility(View.GONE);
        digitButton2.setVisibility(View.GONE);
        digitButton3.setVisibility(View.GONE);
        digitButton4.setVisibility(View.GONE);
        digitButton5.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        linearLayout2.setVisibility(View.INVISIBLE);
        // Opens and paints the cells and headers so the table is ready for the start button.
        StartCount();
    }

    //за ошибку снова открываем одну-две решённые клетки
    private void reopenCells() {
        // Counts solved cells in the range in play; this decides how many can be reopened.
        int closedCells = 0;
        for(int i = 1; i < 10; i++) {
            for (int k = startColumn; k < countColNumber + 1; k++) {
                if (masOpen[i][k] == 0) {
                    closedCells++;
                }
            }
        }
        // With no solved cells nothing changes, with one that cell is reopened, and with two or
        // more exactly two are reopened.
        switch (closedCells) {
            case 0:
                break;
            case 1: {
                int row;
                int column;
                do {
                    row = rand.nextInt(9) + 1;
                    if (startColumn > 1) {
                        column = countColNumber;
                    } else {
                        column = rand.nextInt(countColNumber) + 1;
                    }
                } while (masOpen[row][column] == 1);
                masButtons[row][column].setText("");
                masButtons[row][column].setBackgroundColor(0xFFFFFF00);
                // Marked unsolved again, the cell counts toward openCells and nextQuestion can ask
                // about it later.
                masOpen[row][column] = 1;
                break;
            }
            default:
                // Two passes; after the first reopen at least one solved cell is left, so the
                // second search also ends.
                for (int n = 1; n < 3; n++) {
                    int row;
                    int column;
                    do {
                        row = rand.nextInt(9) + 1;
                        if (startColumn > 1) {
                            column = countColNumber;
                        } else {
                            column = rand.nextInt(countColNumber) + 1;
                        }
                    } while (masOpen[row][column] == 1);
                    masButtons[row][column].setText("");
                    masButtons[row][column].setBackgroundColor(0xFFFFFF00);
                    masOpen[row][column] = 1;
                }
                break;
        }
    }

    //время игрока и рекорд в формате мин:сек
    private void updateTimer() {
        // For tenths = 1234 this gives 2 minutes, 34 remaining tenths, 3.4 seconds, padded "03",
        // and the label shows "2:03".
        minutes = tenths / 600;
        restTenths = tenths - minutes * 600;
        seconds = restTenths / 10.0f;
        String secondsPadded = String.format("%s", (int) seconds);
        if (seconds < 10.0f) {
            secondsPadded = "0" + secondsPadded;
        }
        if (seconds < 10.0f) {
            secondsText = "0" + String.valueOf(seconds);
        } else {
            secondsText = String.valueOf(seconds);
        }
        // The record is scaled to tenths, split into minutes and seconds, then scaled back to
        // seconds: 75.3 becomes 753, 1 minute, 153 tenths, 15.3 seconds, shown as "1:15.3".
        recordTimes[recordIndex] = recordTimes[recordIndex] * 10.0f;
        recordMinutes = (int) recordTimes[recordIndex] / 600;
        recordRestTenths = (int) recordTimes[recordIndex] - recordMinutes * 600;
        recordSeconds = recordRestTenths / 10.0f;
        if (recordSeconds < 10.0f) {
            recordSecondsText = "0" + String.valueOf(recordSeconds);
        } else {
            recordSecondsText = String.valueOf(recordSeconds);
        }
        recordTimes[recordIndex] = recordTimes[recordIndex] / 10.0f;
        // The cast applies before the multiply, so a record of 75.3 gives a maximum of 750, and
        // the no-record value 3599.9 gives 35990; the bar counts down from the record toward zero.
        progressBar.setMax((int) recordTimes[recordIndex] * 10);
        // Once the player has run longer than the record, the bar stops moving and turns
        // translucent red.
        if ((int) recordTimes[recordIndex] * 10 - tenths >= 0) {
            progressBar.setProgress((int) recordTimes[recordIndex] * 10 - tenths);
        } else {
            progressBar.setBackgroundColor(0xFFFF0000);
            progressBar.setAlpha(0.5f);
        }
        // With no record stored, the best-time button shows the localised label with "?" in place
        // of a holder and time.
        if (recordTimes[recordIndex] == 3599.9f) {
            scoreButton.setText(String.format("%s\n%s:%s %s", userName, minutes, secondsPadded, strS));
            scoreButton2.setText(String.format("%s\n? %s", dlS, strS));
        } else {
            scoreButton.setText(String.format("%s\n%s:%s %s", userName, minutes, secondsPadded, strS));
            scoreButton2.setText(String.format("%s\n%s:%s %s", recordNames[recordIndex], recordMinutes, recordSecondsText, strS));
        }
    }

    //переводим текст
    private void setLocalisedText() {
        // Sets one text size for both score buttons and all 81 body cells.
        scoreButton.setTextSize(14);
        scoreButton2.setTextSize(14);
        for(int i = 1; i < 10; i++) {
            for (int k = 1; k < 10; k++) {
                masButtons[i][k].setTextSize(14);
            }
        }
        bestTimes = String.valueOf(recordTimes[recordIndex]);
        if (bestTimes.equals("3599.0")){ bestTimes = "?";}
        // Switching on a String needs localisation to be non-null, which loadData's "ENG" default
        // ensures; an unlisted code keeps the previous strS and dlS.
        switch (localisation) {
            case "RUS":
                strS = " с";
                dlS = "Лучшее Время: ";
                break;
            case "UKR":
                strS = " с";
                dlS = "Кращий час:";
                break;
            case "ENG":
                strS = " s";
                dlS = "Best time:";
                break;
            case "ARB":
                strS = " ثواني";
                dlS = "أفضل وقت:";
                break;
            case "CHI":
                strS = " 秒";
                dlS = "最佳时间：";
                break;
            case "SPN":
                strS = " s";
                dlS = "Mejor tiempo:";
                break;
            case "GER":
                strS = " s";
                dlS = "Beste zeit:";
                break;
            case "FRN":
                strS = " s";
                dlS = "Meilleur moment:";
                break;
            case "FIN":
                strS = " s";
                dlS = "Paras aika:";
                break;
            default:
                break;
        }
        // Redraws both score labels with the new suffix and label.
        updateTimer();
    }

    //звук
    private void playSound() {
        // Plays at the media stream's current level as a fraction of its maximum, e.g. 5 of 15
        // gives 0.33 on both channels, with priority 1, no loop and normal rate.
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamId = soundPool.play(soundId, volume / maxVolume, volume / maxVolume, 1, 0, 1.0f);
        }
    }

    private void showNewRecordDialog() {
        // An unlisted language code leaves newRecordS as it was before.
        switch (localisation){
            case "RUS":  newRecordS = "НОВЫЙ РЕКОРД!"; break;
            case "UKR":  newRecordS = "НОВИЙ РЕКОРД!"; break;
            case "ENG":  newRecordS = "NEW RECORD!"; break;
            case "ARB":  newRecordS = "رقم قياسي جديد!"; break;
            case "CHI":  newRecordS = "破紀錄！"; break;
            case "SPN":  newRecordS = "NUEVO RECORD!"; break;
            case "GER":  newRecordS = "NEUER REKORD!"; break;
            case "FRN":  newRecordS = "NOUVEAU RECORD!"; break;
            case "FIN":  newRecordS = "Uusi tallennus!"; break;
            default: break;
        }
        AlertDialog.Builder rDBuilder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled from outside; only its OK button closes it.
        rDBuilder.setTitle(newRecordS)
                .setIcon(R.drawable.newrecord).setCancelable(false).setNegativeButton("ОК",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        rDBuilder.create().show();
    }

    void loadData() {
        // All settings and records share the private preferences file "AllDataBank" with the keys
        // read below.
        myPrefer = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        userName = myPrefer.getString("playernamenow", "NAME");
        localisation = myPrefer.getString("localised", "ENG");
        animationSwitchMode = myPrefer.getInt("animationMode", 1); //один или ноль
        soundMode = myPrefer.getInt("soundMode", 1);
        streamId = myPrefer.getInt("streamId", 1); // номер потока воспроизведения
        soundId = myPrefer.getInt("soundId", 1); // номер звука

        // Slots 1 to 9 and 12 to 19 default to 3599.9 seconds and the name "?" until a record is
        // saved.
        recordTimes[1] = myPrefer.getFloat("timeRecordTMM[1]", 3599.9f);
        recordNames[1] = myPrefer.getString("nameRecordTMM[1]", "?");
        recordTimes[2] = myPrefer.getFloat("timeRecordTMM[2]", 3599.9f);
        recordNames[2] = myPrefer.getString("nameRecordTMM[2]", "?");
        recordTimes[3] = myPrefer.getFloat("timeRecordTMM[3]", 3599.9f);
        recordNames[3] = myPrefer.getString("nameRecordTMM[3]", "?");
        recordTimes[4] = myPrefer.getFloat("timeRecordTMM[4]", 3599.9f);
        recordNames[4] = myPrefer.getString("nameRecordTMM[4]", "?");
        recordTimes[5] = myPrefer.getFloat("timeRecordTMM[5]", 3599.9f);
        recordNames[5] = myPrefer.getString("nameRecordTMM[5]", "?");
        recordTimes[6] = myPrefer.getFloat("timeRecordTMM[6]", 3599.9f);
        recordNames[6] = myPrefer.getString("nameRecordTMM[6]", "?");
        recordTimes[7] = myPrefer.getFloat("timeRecordTMM[7]", 3599.9f);
        recordNames[7] = myPrefer.getString("nameRecordTMM[7]", "?");
        recordTimes[8] = myPrefer.getFloat("timeRecordTMM[8]", 3599.9f);
        recordNames[8] = myPrefer.getString("nameRecordTMM[8]", "?");
        recordTimes[9] = myPrefer.getFloat("timeRecordTMM[9]", 3599.9f);
        recordNames[9] = myPrefer.getString("nameRecordTMM[9]", "?");

        recordTimes[12] = myPrefer.getFloat("timeRecordTMM[12]", 3599.9f);
        recordNames[12] = myPrefer.getString("nameRecordTMM[12]", "?");
        recordTimes[13] = myPrefer.getFloat("timeRecordTMM[13]", 3599.9f);
        recordNames[13] = myPrefer.getString("nameRecordTMM[13]", "?");
        recordTimes[14] = myPrefer.getFloat("timeRecordTMM[14]", 3599.9f);
        recordNames[14] = myPrefer.getString("nameRecordTMM[14]", "?");
        recordTimes[15] = myPrefer.getFloat("timeRecordTMM[15]", 3599.9f);
        recordNames[15] = myPrefer.getString("nameRecordTMM[15]", "?");
        recordTimes[16] = myPrefer.getFloat("timeRecordTMM[16]", 3599.9f);
        recordNames[16] = myPrefer.getString("nameRecordTMM[16]", "?");
        recordTimes[17] = myPrefer.getFloat("timeRecordTMM[17]", 3599.9f);
        recordNames[17] = myPrefer.getString("nameRecordTMM[17]", "?");
        recordTimes[18] = myPrefer.getFloat("timeRecordTMM[18]", 3599.9f);
        recordNames[18] = myPrefer.getString("nameRecordTMM[18]", "?");
        recordTimes[19] = myPrefer.getFloat("timeRecordTMM[19]", 3599.9f);
        recordNames[19] = myPrefer.getString("nameRecordTMM[19]", "?");
    }

    void SaveResult(){
        // Writes every record slot, including ones no mode on this screen selects, and stores 17
        // under "helpFromMA".
        myPrefer = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefer.edit();
        e.putInt("helpFromMA", 17);
        e.putFloat("timeRecordTMM[1]", recordTimes[1]);
        e.putFloat("timeRecordTMM[2]", recordTimes[2]);
        e.putFloat("timeRecordTMM[12]", recordTimes[12]);
        e.putFloat("timeRecordTMM[3]", recordTimes[3]);
        e.putFloat("timeRecordTMM[13]", recordTimes[13]);
        e.putFloat("timeRecordTMM[4]", recordTimes[4]);
        e.putFloat("timeRecordTMM[14]", recordTimes[14]);
        e.putFloat("timeRecordTMM[5]", recordTimes[5]);
        e.putFloat("timeRecordTMM[15]", recordTimes[15]);
        e.putFloat("timeRecordTMM[6]", recordTimes[6]);
        e.putFloat("timeRecordTMM[16]", recordTimes[16]);
        e.putFloat("timeRecordTMM[7]", recordTimes[7]);
        e.putFloat("timeRecordTMM[17]", recordTimes[17]);
        e.putFloat("timeRecordTMM[8]", recordTimes[8]);
        e.putFloat("timeRecordTMM[18]", recordTimes[18]);
        e.putFloat("timeRecordTMM[9]", recordTimes[9]);
        e.putFloat("timeRecordTMM[19]", recordTimes[19]);
        e.putString("nameRecordTMM[1]", recordNames[1]);
        e.putString("nameRecordTMM[2]", recordNames[2]);
        e.putString("nameRecordTMM[12]", recordNames[12]);
        e.putString("nameRecordTMM[3]", recordNames[3]);
        e.putString("nameRecordTMM[13]", recordNames[13]);
        e.putString("nameRecordTMM[4]", recordNames[4]);
        e.putString("nameRecordTMM[14]", recordNames[14]);
        e.putString("nameRecordTMM[5]", recordNames[5]);
        e.putString("nameRecordTMM[15]", recordNames[15]);
        e.putString("nameRecordTMM[6]", recordNames[6]);
        e.putString("nameRecordTMM[16]", recordNames[16]);
        e.putString("nameRecordTMM[7]", recordNames[7]);
        e.putString("nameRecordTMM[17]", recordNames[17]);
        e.putString("nameRecordTMM[8]", recordNames[8]);
        e.putString("nameRecordTMM[18]", recordNames[18]);
        e.putString("nameRecordTMM[9]", recordNames[9]);
        e.putString("nameRecordTMM[19]", recordNames[19]);
        // apply writes to memory at once and to disk in the background, so a quick reload still
        // sees the new records.
        e.apply();
    }

    void showFullVersionToast() {
        // Stays empty for an unlisted language code, so the toast then shows only its image.
        String message = "";
        switch (localisation) {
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
            default:
                break;
        }
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Restyles the toast's own view: a custom background, centred content, and an image
        // inserted at index 0 above the text.
        LinearLayout toastView = (LinearLayout) toast.getView();
        toastView.setBackgroundResource(R.drawable.pro);
        toastView.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getApplicationContext());
        image.setImageResource(R.drawable.prover20);
        toastView.addView(image, 0);
        toast.show();
    }

    void setGreenBack1() {
        // Picks the green numbered image from masChis[x][y]; header cells hold 1 to 9, and any
        // other value, such as 0 at [0][0] or a body sum above 9, gets the plain green drawable.
        switch (masChis[x][y])
        {
            case 1:
                masButtons[x][y].setBackgroundResource(R.drawable.numgreensq1up);
                break;
            case 2:
                masButtons[x][y].setBackgroundResource(R.drawable.numgreensq2up);
                break;
            case 3:
                masButtons[x][y].setBackgroundResource(R.drawable.numgreensq3up);
                break;
            case 4:
                masButtons[x][y].setBackgroundResource(R.drawable.numgreensq4up);
                break;
            case 5:
                masButtons[x][y].setBackgroundResource(R.drawable.numgreensq5up);
                break;
            case 6:
                masButtons[x][y].setBackgroundResource(R.drawable.numgreensq6up);
                break;
            case 7:
                masButtons[x][y].setBackgroundResource(R.drawable.numgreensq7up);
                break;
            case 8:
                masButtons[x][y].setBackgroundResource(R.drawable.numgreensq8up);
                break;
            case 9:
                masButtons[x][y].setBackgroundResource(R.drawable.numgreensq9up);
                break;
            default:
                masButtons[x][y].setBackgroundResource(R.drawable.buttongreenup);
                break;
        }
    }

    // фон желтый
    void setYellowCells() {
        // The same mapping as setGreenBack1 with the yellow numbered images; values outside 1 to 9
        // get the plain yellow drawable.
        switch (masChis[x][y]) {
            case 1:
                masButtons[x][y].setBackgroundResource(R.drawable.butfith01);
                break;
            case 2:
                masButtons[x][y].setBackgroundResource(R.drawable.butfith02);
                break;
            case 3:
                masButtons[x][y].setBackgroundResource(R.drawable.butfith03);
                break;
            case 4:
                masButtons[x][y].setBackgroundResource(R.drawable.butfith04);
                break;
            case 5:
                masButtons[x][y].setBackgroundResource(R.drawable.butfith05);
                break;
            case 6:
                masButtons[x][y].setBackgroundResource(R.drawable.butfith06);
                break;
            case 7:
                masButtons[x][y].setBackgroundResource(R.drawable.butfith07);
                break;
            case 8:
                masButtons[x][y].setBackgroundResource(R.drawable.butfith08);
                break;
            case 9:
                masButtons[x][y].setBackgroundResource(R.drawable.butfith09);
                break;
            default:
                masButtons[x][y].setBackgroundResource(R.drawable.buttonyellowup);
                break;
        }
    }

    void setNumberCells() {
        // The same mapping with the digit key images; nextQuestion uses it to highlight the row
        // header of the question.
        switch (masChis[x][y])
        {
            case 1:
                masButtons[x][y].setBackgroundResource(R.drawable.num1up);
                break;
            case 2:
                masButtons[x][y].setBackgroundResource(R.drawable.num2up);
                break;
            case 3:
                masButtons[x][y].setBackgroundResource(R.drawable.num3up);
                break;
            case 4:
                masButtons[x][y].setBackgroundResource(R.drawable.num4up);
                break;
            case 5:
                masButtons[x][y].setBackgroundResource(R.drawable.num5up);
                break;
            case 6:
                masButtons[x][y].setBackgroundResource(R.drawable.num6up);
                break;
            case 7:
                masButtons[x][y].setBackgroundResource(R.drawable.num7up);
                break;
            case 8:
                masButtons[x][y].setBackgroundResource(R.drawable.num8up);
                break;
            case 9:
                masButtons[x][y].setBackgroundResource(R.drawable.num9up);
                break;
            default:
                masButtons[x][y].setBackgroundResource(R.drawable.ovalquesionup);
                break;
        }
    }

    //пример выводится картинками, по символу в клетке
    void joinResult() {
        // Every slot is first reset to a blank image, so a shorter line leaves no characters from
        // the previous one; "10 - 3 = ?" fills slots 1 to 10 and leaves slot 11 blank.
        int length = xS.length();
        String text = xS;
        for (int i = 1; i < 12; i++) {
            twchis[i].setBackgroundResource(R.drawable.cnumspaceprym);
            twchis[i].setText("");
        }
        int index = 0;
        for (int i = 1; i < length + 1; i++) {
            twchis[i].setText(String.format("%s", Character.toString(text.charAt(index))));
            index++;
            // Each character picks its image; any character not listed falls back to the
            // question-mark image.
            switch (twchis[i].getText().toString()) {
                case "0":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9":
                    twchis[i].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " ":
                    twchis[i].setBackgroundResource(R.drawable.cnumspaceprym);
                    break;
                case "?":
                    twchis[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                case "+":
                    twchis[i].setBackgroundResource(R.drawable.cnumplusprym);
                    break;
                case "-":
                    twchis[i].setBackgroundResource(R.drawable.cnumminusprym);
                    break;
                case "*":
                    twchis[i].setBackgroundResource(R.drawable.cnumumn);
                    break;
                case ":":
                    twchis[i].setBackgroundResource(R.drawable.cnumdel);
                    break;
                case "=":
                    twchis[i].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                default:
                    twchis[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
            }
        }
    }
}
