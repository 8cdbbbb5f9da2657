/*
 * Runs a number-grid game between the user and a computer side called the wook, on a board of 5
 * rows by 10 columns where each cell hides a random value from 1 to 9. A tap on a free cell adds
 * its value to the player's sum and shows it with its four neighbours. A CountDownTimer then lets
 * the wook take the highest-valued shown cell that is still free and reveal that cell's
 * neighbours. When no free cell remains, the larger sum earns a point, the Answer screen starts
 * and a new board is dealt; a draw only deals again. Board state lives in parallel arrays indexed
 * [row][column], and the drawing helpers read their target from shared fields such as
 * highlightRow, highlightCol, digitSlot and digitValue, so those must be set just before each
 * call. Scores are read in onStart and written in onPause, and gameActive decides whether onStart
 * deals a fresh board or keeps the current one.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.Random;

/**
 * The activity is its own touch listener for the grid cells and the four control buttons, so every
 * tap on them goes through onTouch. All game state is held in instance fields and changed only on
 * the main thread: by touch handling, dialog callbacks, lifecycle methods and the wook's timer.
 */
public class WhoBiggerActivity extends AppCompatActivity implements View.OnTouchListener{

    /**
     * Top-row controls and the two name labels. The labels get no listener and only receive their
     * text and size from updateScoreLabels.
     */
    Button backButton, scoreButton, helpButton, newGameButton, playerLabelButton, wookLabelButton;
    /**
     * One field per grid cell, named by row digit then column digit as in the layout ids butWBA10
     * to butWBA59. onCreate also stores the same views in cellButtons, and the game logic works
     * through that array.
     */
    Button gridButton10, gridButton11, gridButton12, gridButton13, gridButton14;
    Button gridButton15, gridButton16, gridButton17, gridButton18, gridButton19;
    Button gridButton20, gridButton21, gridButton22, gridButton23, gridButton24;
    Button gridButton25, gridButton26, gridButton27, gridButton28, gridButton29;
    Button gridButton30, gridButton31, gridButton32, gridButton33, gridButton34;
    Button gridButton35, gridButton36, gridButton37, gridButton38, gridButton39;
    Button gridButton40, gridButton41, gridButton42, gridButton43, gridButton44;
    Button gridButton45, gridButton46, gridButton47, gridButton48, gridButton49;
    Button gridButton50, gridButton51, gridButton52, gridButton53, gridButton54;
    Button gridButton55, gridButton56, gridButton57, gridButton58, gridButton59;

    /**
     * The six digit tiles of the sum display. onCreate also stores them in scoreDigitButtons slots
     * 1 to 6; resetBoard sets them through these fields.
     */
    Button scoreDigit1, scoreDigit2, scoreDigit3, scoreDigit4, scoreDigit5, scoreDigit6;

    /**
     * Running totals of the current round, cleared in resetBoard. Fifty cells of at most 9 give a
     * combined ceiling of 450, so each side's sum fits its three digit tiles.
     */
    int playerSum, wookSum;
    /**
     * Rounds won by each side. They are loaded in loadPreferences, saved in savePreferences and
     * printed by updateScoreLabels.
     */
    int playerScore, wookScore;
    /**
     * Language code read from preferences. The dialog and label switches know nine codes; any
     * other code leaves the dialog texts empty and the label texts unchanged.
     */
    String language;
    String playerName;
    SharedPreferences prefs;
    /**
     * Latest wook-move timer. Each player pick replaces it with a new one, and surrender and
     * onDestroy cancel it.
     */
    CountDownTimer revealTimer;

    /**
     * Read from preferences in loadPreferences; nothing in this class changes or writes them.
     */
    int hitRightCount, hitWrongCount;
    /**
     * rightWrong is derived from lastWinner in openAnswerScreen and saved under "rightWrong" on
     * the next onPause. helpFromMa becomes 3 when help opens and is saved under "helpFromMA".
     */
    int hitCount, rightWrong, helpFromMa;
    /**
     * soundMode 0 mutes the click in playClickSound and any other value plays it. soundId is the
     * sample id passed to SoundPool.play.
     */
    int soundMode, soundId = 1;
    int streamId;
    int animationMode;
    /**
     * Cell of the current pick. onTouch writes the player's cell here before calling
     * revealSelectedCell, and the timer's onFinish overwrites it with the wook's cell. The values
     * therefore only mean something right after one of those writes.
     */
    int pickedRow, pickedCol;

    int[][] spareGrid = new int[6][10];

    /**
     * Argument fields for the drawing helpers. showPressedCellRed, showPressedCellGreen and
     * showRevealedCell draw cellButtons[highlightRow][highlightCol], and updateScoreDigits draws
     * digitValue into slot digitSlot.
     */
    int highlightRow, highlightCol, digitValue, digitSlot;
    /**
     * Index 0 stays null. Slots 1 to 3 are the player's hundreds, tens and units, and slots 4 to 6
     * are the wook's.
     */
    Button[] scoreDigitButtons = new Button[7];
    /**
     * Row 0 stays empty so that row indices match the first id digit, 1 to 5; columns run from 0
     * to 9 like the second digit.
     */
    Button[][] cellButtons = new Button[6][10];
    /**
     * After a deal each playable entry is between 1 and 9, since resetBoard uses nextInt(9) + 1.
     */
    int[][] cellValues = new int[6][10];
    /**
     * 1 marks a cell taken by either side and 0 a free one. A cell shown only as a neighbour stays
     * 0 and can still be taken.
     */
    int[][] cellRevealed = new int[6][10];

    /**
     * gameActive drops to 0 when help is opened or the screen stops. lastWinner is 1 if the player won the last
     * decided round and 0 if the wook did.
     */
    int hasHiddenCells = 0, lastWinner = 0, gameActive = 1;

    SoundPool soundPool;
    /**
     * One generator serves both the cell values and the wook's random delay.
     */
    Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_who_bigger);

        // Each cell is fetched by its own id here and again by built name in the loop further
        // down. Both lookups use the same ids, so the gridButton fields and cellButtons refer to
        // the same views.
        gridButton10 = (Button) findViewById(R.id.butWBA10);
        gridButton11 = (Button) findViewById(R.id.butWBA11);
        gridButton12 = (Button) findViewById(R.id.butWBA12);
        gridButton13 = (Button) findViewById(R.id.butWBA13);
        gridButton14 = (Button) findViewById(R.id.butWBA14);
        gridButton15 = (Button) findViewById(R.id.butWBA15);
        gridButton16 = (Button) findViewById(R.id.butWBA16);
        gridButton17 = (Button) findViewById(R.id.butWBA17);
        gridButton18 = (Button) findViewById(R.id.butWBA18);
        gridButton19 = (Button) findViewById(R.id.butWBA19);
        gridButton20 = (Button) findViewById(R.id.butWBA20);
        gridButton21 = (Button) findViewById(R.id.butWBA21);
        gridButton22 = (Button) findViewById(R.id.butWBA22);
        gridButton23 = (Button) findViewById(R.id.butWBA23);
        gridButton24 = (Button) findViewById(R.id.butWBA24);
        gridButton25 = (Button) findViewById(R.id.butWBA25);
        gridButton26 = (Button) findViewById(R.id.butWBA26);
        gridButton27 = (Button) findViewById(R.id.butWBA27);
        gridButton28 = (Button) findViewById(R.id.butWBA28);
        gridButton29 = (Button) findViewById(R.id.butWBA29);
        gridButton30 = (Button) findViewById(R.id.butWBA30);
        gridButton31 = (Button) findViewById(R.id.butWBA31);
        gridButton32 = (Button) findViewById(R.id.butWBA32);
        gridButton33 = (Button) findViewById(R.id.butWBA33);
        gridButton34 = (Button) findViewById(R.id.butWBA34);
        gridButton35 = (Button) findViewById(R.id.butWBA35);
        gridButton36 = (Button) findViewById(R.id.butWBA36);
        gridButton37 = (Button) findViewById(R.id.butWBA37);
        gridButton38 = (Button) findViewById(R.id.butWBA38);
        gridButton39 = (Button) findViewById(R.id.butWBA39);
        gridButton40 = (Button) findViewById(R.id.butWBA40);
        gridButton41 = (Button) findViewById(R.id.butWBA41);
        gridButton42 = (Button) findViewById(R.id.butWBA42);
        gridButton43 = (Button) findViewById(R.id.butWBA43);
        gridButton44 = (Button) findViewById(R.id.butWBA44);
        gridButton45 = (Button) findViewById(R.id.butWBA45);
        gridButton46 = (Button) findViewById(R.id.butWBA46);
        gridButton47 = (Button) findViewById(R.id.butWBA47);
        gridButton48 = (Button) findViewById(R.id.butWBA48);
        gridButton49 = (Button) findViewById(R.id.butWBA49);
        gridButton50 = (Button) findViewById(R.id.butWBA50);
        gridButton51 = (Button) findViewById(R.id.butWBA51);
        gridButton52 = (Button) findViewById(R.id.butWBA52);
        gridButton53 = (Button) findViewById(R.id.butWBA53);
        gridButton54 = (Button) findViewById(R.id.butWBA54);
        gridButton55 = (Button) findViewById(R.id.butWBA55);
        gridButton56 = (Button) findViewById(R.id.butWBA56);
        gridButton57 = (Button) findViewById(R.id.butWBA57);
        gridButton58 = (Button) findViewById(R.id.butWBA58);
        gridButton59 = (Button) findViewById(R.id.butWBA59);
        // The control buttons and digit tiles are bound here as well; the digit tiles get no touch
        // listener.
        scoreButton = (Button) findViewById(R.id.buttonScoreWBA);
        helpButton = (Button) findViewById(R.id.buttonHelpWBA);
        backButton = (Button) findViewById(R.id.buttonBackWBA);
        newGameButton = (Button) findViewById(R.id.buttonNewWBA);
        playerLabelButton = (Button) findViewById(R.id.buttonLabelPlayerWBA);
        wookLabelButton = (Button) findViewById(R.id.buttonLabelWookWBA);
        scoreDigit1 = (Button) findViewById(R.id.butScore1WBA);
        scoreDigit2 = (Button) findViewById(R.id.butScore2WBA);
        scoreDigit3 = (Button) findViewById(R.id.butScore3WBA);
        scoreDigit4 = (Button) findViewById(R.id.butScore4WBA);
        scoreDigit5 = (Button) findViewById(R.id.butScore5WBA);
        scoreDigit6 = (Button) findViewById(R.id.butScore6WBA);

        // Every grid cell shares this activity as touch listener. A cell blocked with
        // setClickable(false) still receives touches, and onTouch's first check drops them.
        gridButton10.setOnTouchListener(this);
        gridButton11.setOnTouchListener(this);
        gridButton12.setOnTouchListener(this);
        gridButton13.setOnTouchListener(this);
        gridButton14.setOnTouchListener(this);
        gridButton15.setOnTouchListener(this);
        gridButton16.setOnTouchListener(this);
        gridButton17.setOnTouchListener(this);
        gridButton18.setOnTouchListener(this);
        gridButton19.setOnTouchListener(this);
        gridButton20.setOnTouchListener(this);
        gridButton21.setOnTouchListener(this);
        gridButton22.setOnTouchListener(this);
        gridButton23.setOnTouchListener(this);
        gridButton24.setOnTouchListener(this);
        gridButton25.setOnTouchListener(this);
        gridButton26.setOnTouchListener(this);
        gridButton27.setOnTouchListener(this);
        gridButton28.setOnTouchListener(this);
        gridButton29.setOnTouchListener(this);
        gridButton30.setOnTouchListener(this);
        gridButton31.setOnTouchListener(this);
        gridButton32.setOnTouchListener(this);
        gridButton33.setOnTouchListener(this);
        gridButton34.setOnTouchListener(this);
        gridButton35.setOnTouchListener(this);
        gridButton36.setOnTouchListener(this);
        gridButton37.setOnTouchListener(this);
        gridButton38.setOnTouchListener(this);
        gridButton39.setOnTouchListener(this);
        gridButton40.setOnTouchListener(this);
        gridButton41.setOnTouchListener(this);
        gridButton42.setOnTouchListener(this);
        gridButton43.setOnTouchListener(this);
        gridButton44.setOnTouchListener(this);
        gridButton45.setOnTouchListener(this);
        gridButton46.setOnTouchListener(this);
        gridButton47.setOnTouchListener(this);
        gridButton48.setOnTouchListener(this);
        gridButton49.setOnTouchListener(this);
        gridButton50.setOnTouchListener(this);
        gridButton51.setOnTouchListener(this);
        gridButton52.setOnTouchListener(this);
        gridButton53.setOnTouchListener(this);
        gridButton54.setOnTouchListener(this);
        gridButton55.setOnTouchListener(this);
        gridButton56.setOnTouchListener(this);
        gridButton57.setOnTouchListener(this);
        gridButton58.setOnTouchListener(this);
        gridButton59.setOnTouchListener(this);
        // The four controls also go through onTouch; the two labels and the digit tiles are never
        // hooked up.
        scoreButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        newGameButton.setOnTouchListener(this);

        // At most four sounds can play at once, on the music stream, which playClickSound also
        // uses to scale the volume.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // Loads the single click sample; playClickSound plays it later.
        soundPool.load(WhoBiggerActivity.this, R.raw.test, 1);

        // Fills cellButtons by building each id name from row and column. For example, row 3 and
        // column 7 give "butWBA37". Rows start at 1 to match the ids, which leaves row 0 empty.
        for (int rowNum = 1; rowNum < 6; rowNum++ ) {
            for (int colNum = 0; colNum < 10; colNum++ ) {
                // getIdentifier looks the id up by name in this package's resources, so the layout
                // must define every butWBA name for rows 1 to 5 and columns 0 to 9.
                int buttId = this.getResources().getIdentifier("butWBA" + rowNum + colNum,"id", this.getPackageName());
                cellButtons[rowNum][colNum] = (Button) this.findViewById(buttId);
            }
        }

        // Same lookup for the digit tiles: n from 1 to 6 gives "butScore" + n + "WBA", stored at
        // index n.
        for (int myRand = 1; myRand < 7; myRand++ ) {
            int buttId = this.getResources().getIdentifier("butScore" + myRand + "WBA","id", this.getPackageName());
            scoreDigitButtons[myRand] = (Button) this.findViewById(buttId);
        }
        // The board is not dealt here. resetBoard calls updateScoreLabels, whose switch on
        // language needs the value loadPreferences sets in onStart.
        playerSum = 0;
        wookSum = 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Preferences must load first, because nextRound draws the score labels, and these switch
        // on language and print the stored scores and name.
        loadPreferences();
        // On first start gameActive is 1, so a fresh board is dealt. After onStop has cleared
        // gameActive, this call keeps the board and only refreshes the labels.
        nextRound();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the scores and result flags each time the screen leaves the front, so the
        // loadPreferences in the next onStart reads the scores back.
        savePreferences();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The onStart on return then keeps the current board.
        gameActive = 0;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending wook move from touching the views after the activity is gone.
        if (revealTimer != null) revealTimer.cancel();
        // Frees the loaded sample, so no click sound can play after this point.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // One listener serves every button. The grid cases map id butWBA<r><c> to pickedRow r and
        // pickedCol c. A cell blocked with setClickable(false) takes no pick.
        if (!v.isClickable()) return false;
        // Controls act on ACTION_UP. Help, back and new game also swap to a pressed image on
        // ACTION_DOWN and back to the normal image on ACTION_UP. The grid cells react only to
        // ACTION_UP, so a pick happens when the finger lifts.
        int pushId = v.getId();
        switch (pushId) {

            // The score bar has no pressed image; lifting the finger opens the reset dialog and
            // then plays the click.
            case R.id.buttonScoreWBA:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showResetDialog();
                    playClickSound();
                }
                break;

            case R.id.buttonHelpWBA:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    helpButton.setBackgroundResource(R.drawable.helpdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    helpButton.setBackgroundResource(R.drawable.helpup);
                    // The value 3 reaches storage under "helpFromMA" on the onPause caused by the
                    // new screen.
                    helpFromMa = 3;
                    startActivity(new Intent(this, HelpSovet.class));
                    // Clearing gameActive keeps the current board when this screen comes back,
                    // even before onStop runs.
                    gameActive = 0;
                    playClickSound();
                }
                break;

            case R.id.buttonBackWBA:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backButton.setBackgroundResource(R.drawable.backdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setBackgroundResource(R.drawable.backup);
                    playClickSound();
                    // The back button plays the click first and then uses the activity's normal
                    // back handling.
                    onBackPressed();
                }
                break;
            case R.id.buttonNewWBA:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    newGameButton.setBackgroundResource(R.drawable.restartdown);
                }
                // The pressed image is swapped back before the dialog opens.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    newGameButton.setBackgroundResource(R.drawable.restartup);
                    playClickSound();
                    // Nothing changes until the user confirms; only the positive button in
                    // showSurrenderDialog adds the point and deals again.
                    showSurrenderDialog();
                }
                break;
            // Example: lifting on butWBA10 picks row 1, column 0. revealSelectedCell then reveals
            // only the cells below and to the right, because the row and column checks fail for
            // above and left.
            case R.id.butWBA10:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 0 ;
                    // The move is drawn and the wook's timer started before the click sound is
                    // played.
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA11:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 1 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA12:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 2 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA13:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 3 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA14:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 4 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA15:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 5 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA16:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 6 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA17:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 7 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA18:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 8 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA19:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 1 ;
                    pickedCol = 9 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA20:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 0 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA21:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 1 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA22:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 2 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA23:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 3 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA24:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 4 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA25:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 5 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA26:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 6 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA27:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 7 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA28:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 8 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA29:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 2 ;
                    pickedCol = 9 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            // Row 3 is a middle row, so both vertical neighbours exist; column 0 still has no left
            // neighbour.
            case R.id.butWBA30:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 0 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA31:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 1 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA32:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 2 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA33:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 3 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA34:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 4 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA35:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 5 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA36:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 6 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA37:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 7 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA38:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 8 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA39:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 3 ;
                    pickedCol = 9 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA40:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 0 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA41:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 1 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA42:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 2 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA43:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 3 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA44:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 4 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA45:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 5 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA46:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 6 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA47:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 7 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA48:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 8 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA49:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 4 ;
                    pickedCol = 9 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            // Row 5 is the bottom row, so the pickedRow < 5 check in revealSelectedCell skips the
            // cell below.
            case R.id.butWBA50:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 0 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA51:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 1 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA52:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 2 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA53:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 3 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA54:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 4 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA55:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 5 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA56:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 6 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA57:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 7 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            case R.id.butWBA58:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 8 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
            // Bottom-right corner (5, 9): only the cells above and to the left can be revealed.
            case R.id.butWBA59:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pickedRow = 5 ;
                    pickedCol = 9 ;
                    revealSelectedCell();
                    playClickSound();
                }
                break;
        }
        // the event is not consumed
        return false;

    }

    private void loadPreferences(){
        // Every value comes from the "AllDataBank" file, which savePreferences also writes.
        prefs = getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
        // Defaults apply when a key is absent: "ENG", "NAME", sound on, animation 0 and zero
        // scores.
        language = prefs.getString("localised", "ENG");
        playerName = prefs.getString("playernamenow", "NAME");
        soundMode = prefs.getInt("soundMode", 1);
        animationMode = prefs.getInt("animationMode", 0);
        // The scores are reloaded on every onStart, so the values saved in the preceding onPause
        // take over from the in-memory ones.
        wookScore = prefs.getInt("scoreWookWBA", 0);
        playerScore = prefs.getInt("scorePlayerWBA", 0);
        // These three counters are only read here; this class does not change them.
        hitCount = prefs.getInt("hit", 0);
        hitRightCount = prefs.getInt("hitRight", 0);
        hitWrongCount = prefs.getInt("hitWrong", 0);

    }


    private void savePreferences(){
        prefs=getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Of these four keys, loadPreferences reads back only the two scores.
        edit.putInt("rightWrong", rightWrong);
        edit.putInt("scorePlayerWBA", playerScore);
        edit.putInt("scoreWookWBA", wookScore);
        edit.putInt("helpFromMA", helpFromMa);
        // apply writes in the background, so onPause does not wait for storage.
        edit.apply();
    }


    private void nextRound(){
        // resetBoard deals only while gameActive is non-zero. Setting gameActive to 1 afterwards
        // makes the next call deal again, for example after the user returns from help and then
        // finishes the round.
        resetBoard();
        gameActive = 1;
        // This also redraws the labels when resetBoard skipped the deal, so scores reloaded in
        // onStart appear at once.
        updateScoreLabels();
    }

    private void openAnswerScreen(){
        // lastWinner 1, a player win, maps to rightWrong 1 and anything else to 0. The value
        // reaches storage on the onPause caused by the new screen.
        if(lastWinner == 1){
            rightWrong = 1;
        } else rightWrong = 0;

        // The Answer screen is started, but the caller continues at once; the code after this call
        // runs before that screen appears.
        startActivity(new Intent(this, Answer.class));
    }

    private void showResetDialog() {
        String messageDialog = "";
        String yesDialog = "";
        String noDialog = "";
        // set localized
        switch (language) {
            case "RUS":
                messageDialog = "СБРОСИТЬ ТЕКУЩИЙ СЧЁТ?";
                yesDialog = "ДА";
                noDialog = "НЕТ";
                break;
            case "UKR":
                messageDialog = "Скинути поточний рахунок?";
                yesDialog = "Так";
                noDialog = "Немає";
                break;
            case "ENG":
                messageDialog = "TO RESET THE SCORE?";
                yesDialog = "YES";
                noDialog = "NO";
                break;
            case "ARB":
                messageDialog = "خروج من الحساب";
                yesDialog = "نعم";
                noDialog = "ل";
                break;
            case "CHI":
                messageDialog = "清零比分吗？";
                yesDialog = "是";
                noDialog = "否";
                break;
            case "SPN":
                messageDialog = "RESTABLECER LA CUENTA CORRIENTE?";
                yesDialog = "Sí";
                noDialog = "Falta";
                break;
            case "GER":
                messageDialog = "Den laufenden Stand zurücksetzen?";
                yesDialog = "JA";
                noDialog = "Nein";
                break;
            case "FRN":
                messageDialog = "LA RÉINITIALISATION\nDU COMPTE COURANT?";
                yesDialog = "Mais si";
                noDialog = "Non";
                break;
            case "FIN":
                messageDialog = "Palauta nykyinen tili?";
                yesDialog = "KYLLÄ";
                noDialog = "NO";
                break;

            // Any other code keeps the empty strings as the title and button texts.
            default:
                break;
        }

        // The dialog is created on every tap; nothing keeps a reference to it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(messageDialog);
        builder.setPositiveButton(yesDialog, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int btnid) {
                SharedPreferences.Editor editor = getPreferences(Context.MODE_APPEND).edit();
                // The fields are zeroed first, so updateScoreLabels shows zeros at once, and
                // savePreferences writes those zeros on the next onPause.
                wookScore = 0;
                playerScore = 0;
                editor.putInt("scoreWookWBA", 0);
                editor.apply();
                editor.putInt("scorePlayerWBA", 0);
                editor.apply();
                // Only the score bar and labels change; the current board and both round sums stay
                // as they are.
                updateScoreLabels();
            }
        });
        // Cancel does nothing but close the dialog.
        builder.setNegativeButton(noDialog, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.show();
    }


    private void showSurrenderDialog() {
        String messageDialog = "";
        String yesDialog = "";
        String noDialog = "";
        // set localized
        switch (language) {
            case "RUS":
                messageDialog = "СДАТЬСЯ И\nНАЧАТЬ НОВУЮ ИГРУ?";
                yesDialog = "Ладно, Усатый,\nв этот раз ты выйграл!";
                noDialog = "РУССКИЕ\nНЕ СДАЮТСЯ!";
                break;
            case "UKR":
                messageDialog = "ЗДАТИСЯ \u0406\nПОЧАТИ НОВУ ГРУ?";
                yesDialog = "Добре, Вусатий,\nцього разу ти перем\u0456г!";
                noDialog = "УКРА\u0407НЦ\u0406\nНЕ ЗДАЮТЬСЯ";
                break;
            case "ENG":
                messageDialog = "Surrender and play again?";
                yesDialog = "YES";
                noDialog = "NO";
                break;
            case "ARB":
                messageDialog = "خروج و ابداء مرة اخرى";
                yesDialog = "نعم";
                noDialog = "لا";
                break;
            case "CHI":
                messageDialog = "投降或者从新开始？";
                yesDialog = "是";
                noDialog = "否";
                break;
            case "SPN":
                messageDialog = "Sucumbir y empezar de nuevo?";
                yesDialog = "Sí";
                noDialog = "Falta";
                break;
            case "GER":
                messageDialog = "Aufgeben und ein\nneues Spiel beginnen?";
                yesDialog = "Ok, Der Schnauzbärtige,\ndiesmal hast Du gewonnen.";
                noDialog = "Nein";
                break;
            case "FRN":
                messageDialog = "D'ABANDONNER ET DE COMMENCER\nUNE NOUVELLE PARTIE?";
                yesDialog = "Mais si";
                noDialog = "Non";
                break;
            case "FIN":
                messageDialog = "Luopua ja aloittaa uusi peli?";
                yesDialog = "KYLLÄ";
                noDialog = "NO";
                break;

            // As in the reset dialog, an unknown code leaves the title and button texts empty.
            default:
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(messageDialog);
        builder.setPositiveButton(yesDialog, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int btnid) {
                // Surrender counts as a round won by the wook. playerScore and lastWinner are not
                // changed, and the Answer screen is not opened.
                wookScore++;
                // Cancelling keeps a wook move started on the old board from running against the
                // new one and adding to the fresh sums.
                if (revealTimer != null) revealTimer.cancel();
                // While gameActive is 1 this deals a new board, and the resetBoard call to
                // updateScoreLabels shows the extra point.
                resetBoard();
            }
        });
        builder.setNegativeButton(noDialog, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.show();
    }

    private void playClickSound() {
        // The volume is worked out on every call, so changes to the music volume apply to the next
        // click.
        if (soundMode != 0) {
            // The volume follows the music stream's current level as a fraction of its maximum;
            // for example, 6 of 15 steps gives 0.4 on both channels.
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = actualVolume / maxVolume;
            // The call uses priority 1, no loop and normal rate.
            streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }


    private void updateScoreLabels(){

        // Size 19 is the base size for every code; the SPN and FRN cases then change it to 18 and
        // 20.
        playerLabelButton.setTextSize(19);
        wookLabelButton.setTextSize(19);

        // Each case writes the score bar as name, player score, opponent label and wook score,
        // then the two side labels. For example, "ENG" with the default name and scores 3 and 5
        // gives "NAME - 3  KITTEN - 5".
        switch (language) {

            case "RUS":
                scoreButton.setText(String.format("%s - %s  КОТЁНОК - %s", playerName, String.valueOf(playerScore), String.valueOf(wookScore)));
                playerLabelButton.setText(String.format("%s: ", playerName));
                wookLabelButton.setText("КОТЁНОК: ");
                break;

            case "UKR":
                scoreButton.setText(String.format("%s - %s  КОШЕНЯ - %s", playerName, String.valueOf(playerScore), String.valueOf(wookScore)));
                playerLabelButton.setText(String.format("%s: ", playerName));
                wookLabelButton.setText("КОШЕНЯ: ");
                break;

            case "ENG":
                scoreButton.setText(String.format("%s - %s  KITTEN - %s", playerName, String.valueOf(playerScore), String.valueOf(wookScore)));
            playerLabelButton.setText(String.format("%s: ", playerName));
            wookLabelButton.setText("KITTEN: ");
            break;

            case "ARB":
                // This format string takes only the two scores, so playerName does not appear in
                // the ARB score bar.
                scoreButton.setText(String.format("لاعب - %s  قطة صغيرة - %s", String.valueOf(playerScore), String.valueOf(wookScore)));
            playerLabelButton.setText(String.format("%s:  ", playerName));
            wookLabelButton.setText("  قطة صغيرة  ");
            break;
            case "CHI":
                scoreButton.setText(String.format("%s - %s  小猫 - %s", playerName, String.valueOf(playerScore), String.valueOf(wookScore)));
                playerLabelButton.setText(String.format("%s: ", playerName));
                wookLabelButton.setText("小猫: ");
                break;
            case "SPN":
                // The smaller size here is set after the base size above, so it wins for this
                // code.
                playerLabelButton.setTextSize(18);
                wookLabelButton.setTextSize(18);
                scoreButton.setText(String.format("%s - %s  El GATITO - %s", playerName, String.valueOf(playerScore), String.valueOf(wookScore)));
                playerLabelButton.setText(String.format("%s: ", playerName));
                wookLabelButton.setText("El GATITO: ");
                break;
            case "GER":
                playerLabelButton.setTextSize(19);
                wookLabelButton.setTextSize(19);
                scoreButton.setText(String.format("%s - %s  KÄTZCHEN - %s", playerName, String.valueOf(playerScore), String.valueOf(wookScore)));
                playerLabelButton.setText(String.format("%s: ", playerName));
                wookLabelButton.setText("KÄTZCHEN: ");
                break;
            case "FRN":
                playerLabelButton.setTextSize(20);
                wookLabelButton.setTextSize(20);
                scoreButton.setText(String.format("%s - %s  Chaton - %s", playerName, String.valueOf(playerScore), String.valueOf(wookScore)));
                playerLabelButton.setText(String.format("%s: ", playerName));
                wookLabelButton.setText("le Chaton: ");
                break;
            case "FIN":
                scoreButton.setText(String.format("%s - %s  KITTEN - %s", playerName, String.valueOf(playerScore), String.valueOf(wookScore)));
                playerLabelButton.setText(String.format("%s: ", playerName));
                wookLabelButton.setText("KITTEN: ");
                break;

        }
    }


    // setup the board for a new round
    public void resetBoard() {
        // gameActive is 0 after the help screen was opened or the screen was stopped. In that case
        // the board, the sums and the digits are all left as they are, so coming back through
        // onStart and nextRound resumes the same round instead of dealing a new one.
        if (gameActive != 0) {
            // Both sums restart at zero; the digit tiles below are set to match.
            playerSum = 0;
            wookSum = 0;

            // Slots 3 and 6 show 0 and the leading slots are blank, which is what
            // updateScoreDigits would draw for a sum of 0.
            scoreDigit1.setBackgroundResource(R.drawable.cnumspaceprym);
            scoreDigit2.setBackgroundResource(R.drawable.cnumspaceprym);
            scoreDigit3.setBackgroundResource(R.drawable.cnumprym0);
            scoreDigit4.setBackgroundResource(R.drawable.cnumspaceprym);
            scoreDigit5.setBackgroundResource(R.drawable.cnumspaceprym);
            scoreDigit6.setBackgroundResource(R.drawable.cnumprym0);

            // updateScoreLabels on the next line replaces this text for each of the nine known
            // codes; only an unknown code leaves this text in place.
            scoreButton.setText(String.format("%s - %s  小猫 - %s", playerName, String.valueOf(playerScore), String.valueOf(wookScore)));
            updateScoreLabels();

            // fill each row with random values, two columns at a time
            for (int rowNum = 1; rowNum < 6; rowNum++ ) {
                // Both columns of each pair get a value and a reset. Even columns get one
                // background and odd columns the other, so the two images alternate across each
                // row.
                for (int colNum = 0 ; colNum < 10 ; colNum = colNum + 2) {
                    // nextInt(9) returns 0 to 8, so each value is 1 to 9, and the default branches
                    // of the drawing helpers are not reached for a dealt cell.
                    cellValues[rowNum][colNum] = random.nextInt(9) + 1;
                    cellValues[rowNum][colNum + 1] = random.nextInt(9) + 1;

                    // Clearing the text hides the value until a pick or a neighbour reveal sets it
                    // again.
                    cellButtons[rowNum][colNum].setText("");
                    cellButtons[rowNum][colNum + 1].setText("");
                    // Cells taken or blocked in the previous round become clickable again.
                    cellButtons[rowNum][colNum].setClickable(true);
                    cellButtons[rowNum][colNum + 1].setClickable(true);
                    cellButtons[rowNum][colNum].setBackgroundResource(R.drawable.buttonmiceyellowup);
                    cellButtons[rowNum][colNum + 1].setBackgroundResource(R.drawable.buttoncatyellowup);
                    // Every cell starts free, so the end-of-round check needs all 50 taken again.
                    cellRevealed[rowNum][colNum] = 0;
                    cellRevealed[rowNum][colNum + 1] = 0;
                }
            }

        }
    }



    // show the tile picked by the player in red
    void showPressedCellRed() {


        // Picks the red image for the value at (highlightRow, highlightCol), so callers must set
        // those fields first. A value outside 1 to 9 falls back to a plain red oval.
        switch (cellValues[highlightRow][highlightCol]) {
            case 1:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.num1down);
                break;
            case 2:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.num2down);
                break;
            case 3:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.num3down);
                break;
            case 4:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.num4down);
                break;
            case 5:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.num5down);
                break;
            case 6:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.num6down);
                break;
            case 7:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.num7down);
                break;
            case 8:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.num8down);
                break;
            case 9:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.num9down);
                break;

            default:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.ovalredpressed);
                break;
        }

    }

        // show the tile picked by the wook in green
    void showPressedCellGreen() {


        // Same lookup as the red version, with green images for the wook's pick and a green oval
        // for any value outside 1 to 9.
        switch (cellValues[highlightRow][highlightCol]) {
            case 1:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.numgreen1down);
                break;
            case 2:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.numgreen2down);
                break;
            case 3:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.numgreen3down);
                break;
            case 4:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.numgreen4down);
                break;
            case 5:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.numgreen5down);
                break;
            case 6:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.numgreen6down);
                break;
            case 7:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.numgreen7down);
                break;
            case 8:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.numgreen8down);
                break;
            case 9:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.numgreen9down);
                break;

            default:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.ovalgreenpress);
                break;
        }

    }

        // show a neighbouring tile with its value revealed
    void showRevealedCell() {


        // Revealed images for the neighbours of a pick. A value outside 1 to 9 gets the odd-column
        // hidden background.
        switch (cellValues[highlightRow][highlightCol]) {
            case 1:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.butfith01);
                break;
            case 2:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.butfith02);
                break;
            case 3:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.butfith03);
                break;
            case 4:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.butfith04);
                break;
            case 5:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.butfith05);
                break;
            case 6:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.butfith06);
                break;
            case 7:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.butfith07);
                break;
            case 8:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.butfith08);
                break;
            case 9:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.butfith09);
                break;
            default:
                cellButtons[highlightRow][highlightCol].setBackgroundResource(R.drawable.buttoncatyellowup);
                break;
        }

    }

    /**
     * Draws one digit into scoreDigitButtons[digitSlot], then blanks leading zeros of both sums.
     * The blanking runs on every call, so for playerSum 7 the three calls set slot 1 to 0 and
     * blank it, set slot 2 to 0 and blank it, then show 7 in slot 3. A digitValue outside 0 to 9
     * draws a blank tile.
     */
    void updateScoreDigits() {

        switch (digitValue) {
            case 0:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym0);
                break;
            case 1:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym1);
                break;
            case 2:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym2);
                break;
            case 3:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym3);
                break;
            case 4:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym4);
                break;
            case 5:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym5);
                break;
            case 6:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym6);
                break;
            case 7:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym7);
                break;
            case 8:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym8);
                break;
            case 9:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumprym9);
                break;
            default:
                scoreDigitButtons[digitSlot].setBackgroundResource(R.drawable.cnumspaceprym);
                break;
        }

        // Both sides are checked on each call, whatever the slot. For example, with wookSum 47
        // slot 4 is blanked and slot 5 keeps its 4.
        if (playerSum < 100) {
            scoreDigitButtons[1].setBackgroundResource(R.drawable.cnumspaceprym);
        }
        if (playerSum < 10) {
            scoreDigitButtons[2].setBackgroundResource(R.drawable.cnumspaceprym);
        }

        if (wookSum < 100) {
            scoreDigitButtons[4].setBackgroundResource(R.drawable.cnumspaceprym);
        }
        if (wookSum < 10) {
            scoreDigitButtons[5].setBackgroundResource(R.drawable.cnumspaceprym);
        }
    }

    // the selected tile is shown being pressed red
    // then all cells around it are revealed
    // then the wook takes the highest shown cell nobody has taken and turns it green
    // its neighbours are revealed also
    public void revealSelectedCell() {


        // block all cells until the wook has moved
        for (int rowNum = 1; rowNum < 6; rowNum++) {
            // Until the loop at the end of onFinish runs, onTouch drops every cell tap because of
            // its isClickable check.
            for (int colNum = 0; colNum < 10; colNum++) {
                cellButtons[rowNum][colNum].setClickable(false);
            }
        }


        // display the player's number n store it
        cellButtons[pickedRow][pickedCol].setText(String.valueOf(cellValues[pickedRow][pickedCol]));
        // Marking the cell taken before the neighbour checks keeps them from redrawing it.
        cellRevealed[pickedRow][pickedCol] = 1;
        // The value is added once per pick; for example, a sum of 23 plus a picked 9 gives 32.
        playerSum = playerSum + cellValues[pickedRow][pickedCol];

        // show the new score digit by digit
        int digit1 = playerSum / 100;
        // For playerSum 132: digit1 is 1, digit2 is (132 - 100) / 10 = 3, and digit3 is 132 - 100
        // - 30 = 2, drawn into slots 1, 2 and 3.
        digitSlot = 1;
        digitValue = digit1;
        updateScoreDigits();
        int digit2 = (playerSum - digit1*100) / 10;
        digitSlot = 2;
        digitValue = digit2;
        updateScoreDigits();
        int digit3 = playerSum - digit1*100 - digit2 * 10;
        digitSlot = 3;
        digitValue = digit3;
        updateScoreDigits();



        // mark the cell clicked by the player as taken
        cellButtons[pickedRow][pickedCol].setClickable(false);
        cellRevealed[pickedRow][pickedCol] = 1;
        // The red image lands on the player's cell. highlightRow and highlightCol are then reused
        // for each neighbour, so they no longer point at the pick afterwards.
        highlightRow = pickedRow;
        highlightCol = pickedCol;
        showPressedCellRed();

        // reveal each neighbour that lies inside the grid and is not taken yet

        if (pickedRow < 5 && cellRevealed[pickedRow + 1][pickedCol] == 0) {
            // Showing the value only exposes it; the cell stays free, with cellRevealed still 0,
            // and the wook or the player can take it later.
            cellButtons[pickedRow + 1][pickedCol].setText(String.valueOf(cellValues[pickedRow + 1][pickedCol]));
            highlightRow = pickedRow + 1;
            highlightCol = pickedCol;
            showRevealedCell();
        }
        // and the cell above
        if (pickedRow > 1 && cellRevealed[pickedRow - 1][pickedCol] == 0) {
            cellButtons[pickedRow - 1][pickedCol].setText(String.valueOf(cellValues[pickedRow - 1][pickedCol]));
            highlightRow = pickedRow - 1;
            highlightCol = pickedCol;
            showRevealedCell();
        }
        // then cell to the left
        if (pickedCol > 0 && cellRevealed[pickedRow][pickedCol - 1] == 0) {
            cellButtons[pickedRow][pickedCol - 1].setText(String.valueOf(cellValues[pickedRow][pickedCol - 1]));
            highlightRow = pickedRow;
            highlightCol = pickedCol - 1;
            showRevealedCell();
        }
        // then the cell to the right
        if (pickedCol < 9 && cellRevealed[pickedRow][pickedCol + 1] == 0) {
            cellButtons[pickedRow][pickedCol + 1].setText(String.valueOf(cellValues[pickedRow][pickedCol + 1]));
            highlightRow = pickedRow;
            highlightCol = pickedCol + 1;
            showRevealedCell();
        }


        // calculate a Random delay < 2000 mSeconds for revealing n changing the tile and score
        int intDelay = random.nextInt(2000);

        // the wook moves after 1500 ms plus the random delay
        revealTimer = new CountDownTimer(1500+intDelay, 1500+intDelay) {
            // With both times equal, all the work happens in onFinish.
            public void onTick(long millisUntilFinished) {
            }

            // Runs on the main thread after the delay, while every cell is still blocked from the
            // player.
            public void onFinish() {

                // find the highest shown cell that nobody has taken yet
                int maxFound = 0;
                // Scans row by row over cells that pass the text check and are free. The strict >
                // keeps the first cell found among equal values, so a 9 at (2, 4) wins over a 9 at
                // (3, 1). The search covers every shown free cell on the board, not just the
                // player's latest neighbours.
                for (int i = 1; i < 6; i++) {
                    for (int j = 0; j < 10; j++) {
                        if (cellButtons[i][j].getText() != "") {
                            int cellFound = cellValues[i][j];
                            if (cellRevealed[i][j] == 0 && cellFound > maxFound) {
                                maxFound = cellFound;
                                pickedRow = i;
                                pickedCol = j;
                            }
                        }
                    }
                }
                // maxFound stays 0 when no shown cell is free, for example when every neighbour of
                // the player's pick was already taken. The wook then skips its move, and only the
                // unblocking and the end check below run.
                if (maxFound > 0) {
                // show its value
                cellButtons[pickedRow][pickedCol].setText(String.valueOf(cellValues[pickedRow][pickedCol]));


                // add it to wook's value now then the tile change colour
                wookSum = wookSum + cellValues[pickedRow][pickedCol];

                // show the new score digit by digit
                int digit1 = wookSum / 100;
                // Same split as for the player, into slots 4 to 6. For example, wookSum 58 gives
                // 0, 5 and 8, and the leading 0 is blanked.
                digitSlot = 4;
                digitValue = digit1;
                updateScoreDigits();
                int digit2 = (wookSum - digit1*100) / 10;
                digitSlot = 5;
                digitValue = digit2;
                updateScoreDigits();
                int digit3 = wookSum - digit1*100 - digit2 * 10;
                digitSlot = 6;
                digitValue = digit3;
                updateScoreDigits();

                // show the value picked by the wook
                cellButtons[pickedRow][pickedCol].setClickable(false);
                cellRevealed[pickedRow][pickedCol] = 1;
                highlightRow = pickedRow;
                highlightCol = pickedCol;
                showPressedCellGreen();

                // reveal each neighbour that lies inside the grid and is not taken yet

                if (pickedRow < 5 && cellRevealed[pickedRow + 1][pickedCol] == 0) {
                    cellButtons[pickedRow + 1][pickedCol].setText(String.valueOf(cellValues[pickedRow + 1][pickedCol]));
                    highlightRow = pickedRow + 1;
                    highlightCol = pickedCol;
                    showRevealedCell();
                }
                // and the cell above
                if (pickedRow > 1 && cellRevealed[pickedRow - 1][pickedCol] == 0) {
                    cellButtons[pickedRow - 1][pickedCol].setText(String.valueOf(cellValues[pickedRow - 1][pickedCol]));
                    highlightRow = pickedRow - 1;
                    highlightCol = pickedCol;
                    showRevealedCell();
                }
                // then cell to the left
                if (pickedCol > 0 && cellRevealed[pickedRow][pickedCol - 1] == 0) {
                    cellButtons[pickedRow][pickedCol - 1].setText(String.valueOf(cellValues[pickedRow][pickedCol - 1]));
                    highlightRow = pickedRow;
                    highlightCol = pickedCol - 1;
                    showRevealedCell();
                }
                // then the cell to the right
                if (pickedCol < 9 && cellRevealed[pickedRow][pickedCol + 1] == 0) {
                    cellButtons[pickedRow][pickedCol + 1].setText(String.valueOf(cellValues[pickedRow][pickedCol + 1]));
                    highlightRow = pickedRow;
                    highlightCol = pickedCol + 1;
                    showRevealedCell();
                }


                }

                // let the player pick any cell not taken yet
                for (int rowNum = 1; rowNum < 6; rowNum++) {
                    // Re-enables input for every free cell, whether shown or still hidden. This
                    // ends the block set at the start of revealSelectedCell.
                    for (int colNum = 0; colNum < 10; colNum++) {
                        if (cellRevealed[rowNum][colNum] == 0) {
                            cellButtons[rowNum][colNum].setClickable(true);
                        }
                    }
                }

                // the round is over once every cell is taken
                hasHiddenCells = 0;
                // A single free cell anywhere keeps the round going.
                for (int k = 1; k < 6; k++) {
                    for (int l = 0; l < 10; l++) {
                        if (cellRevealed[k][l] == 0) {
                            hasHiddenCells = 1;
                        }
                    }
                }

                // All 50 cells are taken, so the two sums decide the round; exactly one of the
                // three comparisons below matches.
                if (hasHiddenCells == 0) {
                    // the wook has the bigger sum
                    if (playerSum < wookSum) {
                        // The point is added before openAnswerScreen, so the savePreferences in
                        // the onPause that follows stores it.
                        wookScore++;
                        lastWinner = 0;
                        // lastWinner is set before this call, so rightWrong becomes 0.
                        openAnswerScreen();
                        // The new board is dealt while the answer screen is in front. onStop then
                        // sets gameActive to 0, so the onStart on return keeps this board.
                        nextRound();
                    }
                    // the player has the bigger sum
                    if (playerSum > wookSum) {
                        // For example, sums of 231 against 219 give the player the point and
                        // rightWrong 1.
                        playerScore++;
                        lastWinner = 1;
                        openAnswerScreen();
                        // Same order as in the wook branch: the new board is dealt now, and that
                        // board is kept when the screen returns.
                        nextRound();
                    }

                    if (playerSum == wookSum) {
                        // a draw just starts the next round
                        nextRound();
                    }
                }
            }
        }.start();
    }

}
