/*
 * Runs an arithmetic quiz screen. It builds a random addition or subtraction fact and either hides
 * one part of it (an operand, the operator or the result) or asks how the result compares with
 * another number, then draws the question character by character into a row of fourteen cells. A
 * tap on a number, operator or comparison button stores that symbol in typedAnswer; checkAnswer
 * compares it with expectedAnswer, updates the right, wrong and streak counters and opens the
 * Answer screen. Counters and the answer state are written to the AllDataBank preferences in
 * onPause and read back in onRestart, and onStart uses that state to decide whether to draw a new
 * question or keep the current one. Labels, dialogs and toasts are picked by the stored locale
 * code.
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
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Registers itself as the touch listener for every button and counter view, and as the long-click
 * listener for the three counters, so all input arrives through onTouch and onLongClick and is
 * dispatched by view id.
 */
public class BigSmallActivity extends AppCompatActivity implements View.OnLongClickListener, View.OnTouchListener {

    /**
     * Handle on the AllDataBank preferences; both loadPreferences and savePreferences reassign it
     * before using it.
     */
    SharedPreferences prefs;

    /**
     * Plays the click sound; created in onCreate and released in onDestroy, so playClickSound is
     * only meaningful between those two calls.
     */
    SoundPool soundPool;
    /**
     * streamId keeps the id returned by the last play call; soundId is the sample id passed to
     * play and starts at 1.
     */
    int streamId, soundId=1;

    /**
     * Chooses the operand range in generateQuestion, the upper bound of comparison numbers,
     * whether buttons 11 to 20 are shown in animateButtons, and which pressed image the reset
     * button uses.
     */
    int difficulty=0; // 0 - lvl 1_10,      1 - lvl 1_20,

    /**
     * Drawn anew for every question by generateQuestion, uniformly from 1 to 5.
     */
    int questionType=0; // 1,2 - missing operand,     3 - missing operator,    4 - missing result,    5 - comparing results

    /**
     * Filled by generateQuestion; compareValue is read only for comparison questions (type 5).
     */
    int operandA=0, operandB=0, result=0, compareValue=0;
    /**
     * Either "+" or "-", and it doubles as the expected answer for a missing-operator question.
     */
    String operator;

    /**
     * The text drawQuestion lays out one character per cell, for example "7 - ? = 4".
     */
    String questionText;

    /**
     * The symbol of the last button released; checkAnswer compares it by string equality, so the
     * button strings use the same decimal form that Integer.toString gives for operands and
     * results.
     */
    String typedAnswer="0";
    /**
     * Set by generateQuestion to a decimal number, an operator ("+" or "-") or a comparison sign
     * (">", "<" or "=").
     */
    String expectedAnswer;

    /**
     * Read from the animationMode preference, default 0; gates the counter animations in onStart
     * and the staggered fades in animateButtons.
     */
    int animationMode; // 0 - animation off      1 - animation on
    /**
     * Tracks whether buttons 11 to 20 are in their shown state: a fade-out only runs when it is 1
     * and sets it to 0, and a fade-in only runs when it is 0 and sets it to 1, so each transition
     * animates once.
     */
    int animationShown=1;
    String localeCode;
    /**
     * Read from the soundMode preference, default 1; any non-zero value lets playClickSound play.
     */
    int soundEnabled; // 0 - zvuk off      1 - zvuk on
    /**
     * answerState is persisted under the rightWrong key and drives onStart. previousAnswerState
     * lives only in memory: checkAnswer sets it to 0, and onStart sets it to 1 once it has acted
     * on a right answer, so coming back to the screen again does not generate a second new
     * question. newBestFlag is 1 when the last right answer raised bestStreak.
     */
    int answerState, previousAnswerState, newBestFlag; //  0 - wrong     1 - right     2 - new question     4 - question kept
    /**
     * Scoreboard counters: totals of right and wrong taps, the longest run of consecutive right
     * answers and the current run. All four are saved in onPause, and they are zeroed together
     * when the player changes or a reset is confirmed.
     */
    int totalRight, totalWrong, bestStreak, currentStreak;


    /**
     * Saved under the helpFromMA key; set to 2 when the help button is released and otherwise left
     * at 0 by this class.
     */
    int helpUsed; // 2 - sdal igry & poshel na help

    /**
     * playerName comes from playernamenow; lastPlayerName holds the name the stored counters
     * belong to, so a mismatch in onCreate means the stored counters were earned by someone else.
     */
    String playerName, lastPlayerName;

    /**
     * Localised texts for the counter toasts, filled by updateScoreboard; they stay null until a
     * recognised locale code has been processed.
     */
    String rightLabel, errorLabel, bestLabel;

    /**
     * One generator shared by every random draw in generateQuestion.
     */
    Random random =new Random();
    /**
     * Loaded once in onCreate from animation resources and reused by onStart on the counter views
     * after returning from another screen.
     */
    Animation fadeInAnimation,  bestDownAnimation;

    /**
     * Found through fixed resource ids; these are the same fourteen cells that answerViews holds
     * at indexes 1 to 14.
     */
    TextView answerView1, answerView2, answerView3, answerView4, answerView5, answerView6,
            answerView7, answerView8, answerView9, answerView10, answerView11, answerView12,
            answerView13, answerView14;

    /**
     * Cells for the question text. onCreate fills indexes 1 to 14, and drawQuestion only touches
     * those indexes, so index 0 stays null.
     */
    TextView[] answerViews = new TextView[15]; // [1-14] - answer cells
    /**
     * Each digitNButton answers the string "N"; plus, minus, bigger, smaller and equal answer "+",
     * "-", ">", "<" and "=".
     */
    Button plusButton, minusButton, biggerButton, smallerButton, equalButton, helpButton, resetButton, exitButton,
            digit0Button, digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button,
            digit7Button, digit8Button, digit9Button, digit10Button, digit11Button, digit12Button, digit13Button,
            digit14Button, digit15Button, digit16Button, digit17Button, digit18Button, digit19Button, digit20Button;

    /**
     * Counter views; a tap shows their label as a toast, and a long press offers to reset all
     * counters.
     */
    TextView rightCountView, wrongCountView, bestCountView;

    /**
     * Ten separate fade animations, one for each of buttons 11 to 20, so each can carry its own
     * start offset.
     */
    AlphaAnimation fadeAnim1, fadeAnim2, fadeAnim3, fadeAnim4, fadeAnim5, fadeAnim6, fadeAnim7, fadeAnim8, fadeAnim9, fadeAnim10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // убираем строку
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.activity_big_small);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_two);
        bestDownAnimation = AnimationUtils.loadAnimation(this, R.anim.animatoin_best_down);

        //---------- находим тв вьюхи для ответа

        answerView1 = (TextView) findViewById(R.id.textViewAnswerBSA1);
        answerView2 = (TextView) findViewById(R.id.textViewAnswerBSA2);
        answerView3 = (TextView) findViewById(R.id.textViewAnswerBSA3);
        answerView4 = (TextView) findViewById(R.id.textViewAnswerBSA4);
        answerView5 = (TextView) findViewById(R.id.textViewAnswerBSA5);
        answerView6 = (TextView) findViewById(R.id.textViewAnswerBSA6);
        answerView7 = (TextView) findViewById(R.id.textViewAnswerBSA7);
        answerView8 = (TextView) findViewById(R.id.textViewAnswerBSA8);
        answerView9 = (TextView) findViewById(R.id.textViewAnswerBSA9);
        answerView10 = (TextView) findViewById(R.id.textViewAnswerBSA10);
        answerView11 = (TextView) findViewById(R.id.textViewAnswerBSA11);
        answerView12 = (TextView) findViewById(R.id.textViewAnswerBSA12);
        answerView13 = (TextView) findViewById(R.id.textViewAnswerBSA13);
        answerView14 = (TextView) findViewById(R.id.textViewAnswerBSA14);

        // находим ячейки ответа по имени ресурса
        for(int i=1; i<15; i++) {
            // Builds the id from the name textViewAnswerBSA plus i, so the layout cells must keep
            // that exact naming; getIdentifier returns 0 when no such name exists.
            int resID = getResources().getIdentifier("textViewAnswerBSA" + i, "id", getPackageName());
            answerViews[i] = (TextView) findViewById(resID); // кинули вьихи в массив
        } // for i

        //---------- находим лейблы и кнопки

        resetButton = (Button) findViewById(R.id.buttonResetBSA);
        helpButton = (Button) findViewById(R.id.buttonHelpBSA);
        exitButton = (Button) findViewById(R.id.buttonExitBSA);

        plusButton = (Button) findViewById(R.id.buttonPlusBSA);
        biggerButton = (Button) findViewById(R.id.buttonBiggerBSA);
        equalButton = (Button) findViewById(R.id.buttonEqualBSA);
        smallerButton = (Button) findViewById(R.id.buttonSmallerBSA);
        minusButton = (Button) findViewById(R.id.buttonMinusBSA);

        digit0Button = (Button) findViewById(R.id.button0BSA);
        digit1Button = (Button) findViewById(R.id.button1BSA);
        digit2Button = (Button) findViewById(R.id.button2BSA);
        digit3Button = (Button) findViewById(R.id.button3BSA);
        digit4Button = (Button) findViewById(R.id.button4BSA);

        digit5Button = (Button) findViewById(R.id.button5BSA);
        digit6Button = (Button) findViewById(R.id.button6BSA);
        digit7Button = (Button) findViewById(R.id.button7BSA);
        digit8Button = (Button) findViewById(R.id.button8BSA);
        digit9Button = (Button) findViewById(R.id.button9BSA);

        digit10Button = (Button) findViewById(R.id.button10BSA);
        digit11Button = (Button) findViewById(R.id.button11BSA);
        digit12Button = (Button) findViewById(R.id.button12BSA);
        digit13Button = (Button) findViewById(R.id.button13BSA);
        digit14Button = (Button) findViewById(R.id.button14BSA);

        digit15Button = (Button) findViewById(R.id.button15BSA);
        digit16Button = (Button) findViewById(R.id.button16BSA);
        digit17Button = (Button) findViewById(R.id.button17BSA);
        digit18Button = (Button) findViewById(R.id.button18BSA);
        digit19Button = (Button) findViewById(R.id.button19BSA);

        digit20Button = (Button) findViewById(R.id.button20BSA);

        rightCountView = (TextView) findViewById(R.id.textViewRightBSA);
        wrongCountView = (TextView) findViewById(R.id.textViewWrongBSA);
        bestCountView = (TextView) findViewById(R.id.textViewBestBSA);

        //---------- links to listener

        resetButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        exitButton.setOnTouchListener(this);

        plusButton.setOnTouchListener(this);
        biggerButton.setOnTouchListener(this);
        equalButton.setOnTouchListener(this);
        smallerButton.setOnTouchListener(this);
        minusButton.setOnTouchListener(this);

        digit0Button.setOnTouchListener(this);
        digit1Button.setOnTouchListener(this);
        digit2Button.setOnTouchListener(this);
        digit3Button.setOnTouchListener(this);
        digit4Button.setOnTouchListener(this);

        digit5Button.setOnTouchListener(this);
        digit6Button.setOnTouchListener(this);
        digit7Button.setOnTouchListener(this);
        digit8Button.setOnTouchListener(this);
        digit9Button.setOnTouchListener(this);

        digit10Button.setOnTouchListener(this);
        digit11Button.setOnTouchListener(this);
        digit12Button.setOnTouchListener(this);
        digit13Button.setOnTouchListener(this);
        digit14Button.setOnTouchListener(this);

        digit15Button.setOnTouchListener(this);
        digit16Button.setOnTouchListener(this);
        digit17Button.setOnTouchListener(this);
        digit18Button.setOnTouchListener(this);
        digit19Button.setOnTouchListener(this);

        digit20Button.setOnTouchListener(this);

        // The counters get both listeners: onTouch shows their label on release and onLongClick
        // opens the reset dialog. onTouch returns false, so the long press is still detected.
        rightCountView.setOnTouchListener(this);
        wrongCountView.setOnTouchListener(this);
        bestCountView.setOnTouchListener(this);

        rightCountView.setOnLongClickListener(this);
        wrongCountView.setOnLongClickListener(this);
        bestCountView.setOnLongClickListener(this);

        // Up to four sounds may play at once on the music stream; the third argument is the
        // sample-rate converter quality.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // The sample loads in the background; playClickSound refers to it through soundId.
        soundPool.load(this, R.raw.test, 1);

        // Must run before the name check and updateScoreboard, which read playerName,
        // lastPlayerName and localeCode.
        loadPreferences();

        // Example: the stored counters belong to "NAME" and playernamenow now holds another name,
        // so all four counters are zeroed and saved at once; playerName itself is not written back
        // here.
        if(!playerName.equals(lastPlayerName)) { // user was replaced - reset score and hit best
            totalRight = 0;
            totalWrong = 0;
            bestStreak = 0;
            currentStreak = 0;
            // This save still writes the old lastPlayerName, because the next line updates it;
            // onPause later stores the new name.
            savePreferences();
        } // if

        lastPlayerName = playerName;

        // Overrides the answerState loaded from preferences, so every fresh launch starts with a
        // new question.
        answerState=2; // new programm start so need to make aquestion
        // generateQuestion also draws the question into the cells.
        generateQuestion();
        updateScoreboard();
        // Clears any record flag loaded from preferences, so no record animation plays on the
        // first start.
        newBestFlag=0;

    } // oncreat


    @Override
    public boolean onLongClick(View v) {
        // All three counters open the same reset dialog. Returning false leaves the long click
        // unconsumed.
        switch (v.getId()) {
            case R.id.textViewRightBSA:
               showResetDialog();
                break;
            case R.id.textViewWrongBSA:
                showResetDialog();
                break;
            case R.id.textViewBestBSA:
                showResetDialog();
                break;
        } // switch

        return false;
    } // onLongClick

    /**
     * Builds a localised yes/no dialog. An unknown locale code matches no case and leaves the
     * title, message and button texts empty. Both buttons play the click sound.
     */
    void showResetDialog() {

        String dialogButton1="", dialogButton2="", dialogTitle="", dialogMessage="";

        switch (localeCode) {
            case "RUS":
                dialogTitle="ВНИМАНИЕ!";
                dialogMessage="СБРОСИТЬ НАБРАННЫЕ ОЧКИ?";
                dialogButton1="ДА";
                dialogButton2="НЕТ";
                break;
            case "UKR":
                dialogTitle="Увага!";
                dialogMessage="Скинути набрані очки?";
                dialogButton1="Так";
                dialogButton2="Немає";
                break;
            case "ENG":
                dialogTitle="Attention!";
                dialogMessage="Do you want to reset your points?";
                dialogButton1="Yes";
                dialogButton2="No";
                break;
            case "ARB":
                dialogTitle="يرجى الانتباه!";
                dialogMessage="هل تريد إعادة تعيين النقاط الخاصة بك؟";
                dialogButton1="نعم";
                dialogButton2="لا";
                break;
            case "CHI":
                dialogTitle="请注意！";
                dialogMessage="你想重置你的积分吗？";
                dialogButton1="是的";
                dialogButton2="没有";
                break;
            case "SPN":
                dialogTitle="Atención por favor!";
                dialogMessage="¿Desea restablecer sus puntos?";
                dialogButton1="Sí";
                dialogButton2="No";
                break;
            case "GER":
                dialogTitle="Achtung bitte!";
                dialogMessage="Möchten Sie Ihre Punkte zurücksetzen?";
                dialogButton1="Ja";
                dialogButton2="Nein";
                break;
            case "FRN":
                dialogTitle="Attention, s'il vous plaît!";
                dialogMessage="Voulez-vous réinitialiser vos points?";
                dialogButton1="Oui";
                dialogButton2="Non";
                break;
            case "FIN":
                dialogTitle="Huomio!";
                dialogMessage="Haluatko palauttaa pisteitänne?";
                dialogButton1="kyllä";
                dialogButton2="ei";
                break;
        } // switch

        AlertDialog.Builder dialogvar =new AlertDialog.Builder(this);
        dialogvar.setTitle(dialogTitle);
        dialogvar.setMessage(dialogMessage);
        dialogvar.setPositiveButton(dialogButton1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Zeroed only in memory and redrawn right away; the values reach
                        // preferences on the next onPause.
                        totalRight=0;
                        totalWrong=0;
                        bestStreak =0;
                        currentStreak =0;

                        updateScoreboard();
                        playClickSound();
                    } // onclick
                }); // OnClickListener

        dialogvar.setNegativeButton(dialogButton2,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        playClickSound();
                    }
                }); // OnClickListener
        dialogvar.show();
    } //showResetDialog

    /////////////////////////////////// ------------------------------------------------------------
    private void loadPreferences( ) {
        // Defaults apply on first run: ENG locale, sound on, animation off, zero counters and NAME
        // for both player names, so the name check in onCreate passes without a reset.
        prefs = getSharedPreferences("AllDataBank",MODE_PRIVATE);
        localeCode=prefs.getString("localised","ENG");
        soundEnabled=prefs.getInt("soundMode", 1);
        animationMode=prefs.getInt("animationMode", 0);
        // Restores the answer state that onPause saved, which onStart reads after onRestart.
        answerState=prefs.getInt("rightWrong", 0);
        bestStreak =prefs.getInt("hitBestALL", 0);
        totalRight=prefs.getInt("hitRightALL", 0);
        totalWrong=prefs.getInt("hitWrongALL", 0);
        currentStreak =prefs.getInt("hitBestTempALL", 0);
        newBestFlag=prefs.getInt("newBestScoreALL", 0); // 1 - new record was created and drop-increase animation needed
        playerName=prefs.getString("playernamenow","NAME");
        lastPlayerName=prefs.getString("playernamenowLAST","NAME");


    } // load

    /**
     * Writes the counters, answer state, record flag, lastPlayerName and helpUsed. Locale, sound,
     * animation and playerName are only read by this class, never written.
     */
    private void savePreferences() {
        // сохранение общих настроек
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("rightWrong", answerState);
        editor.putInt("hitRightALL", totalRight);
        editor.putInt("hitWrongALL", totalWrong);
        editor.putInt("hitBestALL", bestStreak);
        editor.putInt("hitBestTempALL", currentStreak);
        editor.putInt("newBestScoreALL", newBestFlag); // 1 - new record was created and drop-increase animation needed
        editor.putString("playernamenowLAST", lastPlayerName);
        editor.putInt("helpFromMA", helpUsed);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the reload in onRestart sees the new values.
        editor.apply();
    } // save

    @Override
    protected void onPause() {
       // The save runs before a screen started by checkAnswer or the help button is created, so
       // the state set just before the switch is stored.
       super.onPause();

        savePreferences();
    } // below method

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the pool can no longer play.
        soundPool.release();
    } // below method

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads everything onPause saved, including answerState, so onStart sees how the last
        // answer ended. previousAnswerState is not stored and keeps its in-memory value.
        loadPreferences();
    } // below method


    ////////////////////////////////////// -------------------------------------
    @Override
    protected void onStart() {
        // Runs after onCreate and again whenever the screen becomes visible after being stopped,
        // so it handles both launch and the return from Answer or HelpSovet.
        super.onStart();

        animateButtons(); // show or hide buttons 11-20 for the current level

        updateScoreboard(); // get locale nad draw scoreboard

        // On a wrong answer, the wrong counter fades in and the best counter plays its drop
        // animation. The & operator evaluates all three tests, which has no side effects here.
        if((answerState==0) & (animationMode==1) & (previousAnswerState!=1)) { // wrong answer
            wrongCountView.startAnimation(fadeInAnimation);
            bestCountView.startAnimation(bestDownAnimation);
        } /// if

        // Handles a right answer not yet acted on. For example, checkAnswer set answerState to 1
        // and previousAnswerState to 0, so a new question is drawn and previousAnswerState becomes
        // 1; a later onStart with answerState still 1 skips this block and keeps the question.
        if((answerState==1) & (previousAnswerState!=1)) { /// right hit - call new question
            generateQuestion();
            previousAnswerState=1;
            if(animationMode==1) {

                if(answerState==1) { //right hit - drop changes
                    rightCountView.startAnimation(fadeInAnimation);
                } // if

                // The flag is cleared here, and only while animations are on, so the record effect
                // plays once.
                if(newBestFlag==1) { // new Record was achieved
                    bestCountView.startAnimation(fadeInAnimation);
                    newBestFlag=0;
                } // if

            } // if 1
        } // if 1


        // Also runs on the first start, right after onCreate set answerState to 2, and after the
        // help button. Setting answerState to 4 makes later onStart calls keep the question.
        if(answerState==2) { // new programm start
            generateQuestion();
            answerState=4; // the question stays if the screen is left and reopened
        } // if 2

    } // below method

    //////////////////////////////////////////////////////////////////////// -----------

    private void generateQuestion() {

        // Values 6 to 10 choose addition and 1 to 5 choose subtraction, each with probability one
        // half.
        int questionSign = (random.nextInt(10))+1; /// 1...10
        if(questionSign>5) {

            if(difficulty==1) { // 1..20

                // Rejection sampling: both operands are drawn from 1 to 20, and the pair is
                // redrawn until the sum is at most 20, so sums run from 2 to 20. For example, 12
                // and 11 give 23 and are drawn again.
                do {
                    operandA=(random.nextInt(20))+1;
                    operandB=(random.nextInt(20))+1;
                    result=operandA+operandB;
                } while (result>20);

            } // if difficulty=1
            else {

                // Same rule for the 1 to 10 range: 4 and 5 give 9 and are kept, while 6 and 7 give
                // 13 and are redrawn.
                do {
                    operandA=(random.nextInt(10))+1;
                    operandB=(random.nextInt(10))+1;
                    result=operandA+operandB;
                } while (result>10);
            }// else

            operator="+";

        } // if plus
        else { // if minus

            if(difficulty==1) { // 1..20

                // operandB is drawn from 1 to operandA, so the difference is never negative. A
                // zero difference, where operandB equals operandA, is redrawn, so the result is at
                // least 1. With operandA 1 only zero is possible, and the loop draws operandA
                // again.
                do {
                    operandA=(random.nextInt(20))+1;
                    operandB=(random.nextInt(operandA))+1;
                    result=operandA-operandB;
                } while (result<1);

            } // if difficulty=1
            else {

                // Same for 1 to 10: operandA 7 and operandB 3 give 4, while operandA 7 and
                // operandB 7 give 0 and are redrawn.
                do {
                    operandA=(random.nextInt(10))+1;
                    operandB=(random.nextInt(operandA))+1;
                    result=operandA-operandB;
                } while (result<1);
            }// else

            operator="-";

        } // if minus



        // Which part is hidden is chosen independently of the operator.
        questionType=random.nextInt(5)+1; // 1..5
        switch(questionType) {

            case 1: /// 1,2 - missing operand,
                // Example with 5 + 3 = 8: type 1 shows "? + 3 = 8" and expects "5".
                expectedAnswer=Integer.toString(operandA);
                questionText = "? "+operator+" "+operandB+" = "+result; // 8?3=11
                break;
            case 2:
                // Type 2 shows "5 + ? = 8" and expects "3".
                expectedAnswer=Integer.toString(operandB);
                questionText = operandA+" "+operator+" ? = "+result;
                break;
            case 3:  //3 - missing operator
                // Type 3 shows "5 ? 3 = 8" and expects the sign itself, matched by the plus or
                // minus button.
                expectedAnswer=operator;
                questionText = operandA+" ? "+operandB+" = "+result;
                break;
            case 4:  //4 - missing result
                // Type 4 shows "5 + 3 = ?" and expects "8".
                expectedAnswer=Integer.toString(result);
                questionText = operandA+" "+operator+" "+operandB+" = ?";
                break;
            case 5:
                // The player compares the expression's result with compareValue; each of the three
                // relations is picked with probability one third.
                int nowBigSmall=random.nextInt(3)+1;  //1 - bigger    2- smaller   3 - equal

                switch (nowBigSmall) {
                    case 1: // bigger
                        // nextInt(result) gives 0 to result-1, always below result. Since result
                        // is at least 1, the bound is valid. For example, result 8 gives 0 to 7,
                        // and the expected sign is ">".
                        compareValue=random.nextInt(result);
                        expectedAnswer=">";
                        break;
                    case 2:
                        // Redraws from 1 to 11 until the value exceeds result. Since result is at
                        // most 10 here, 11 always qualifies and the loop ends. For example, result
                        // 8 leaves 9, 10 or 11.
                        if(difficulty==0) {
                            do {
                                compareValue = random.nextInt(11) + 1; // 1..11
                            }   while(compareValue<=result);

                        } // if (difficulty==0)
                        // Same idea with 1 to 21 against results of at most 20, so 21 always
                        // qualifies.
                        if(difficulty==1) {
                            do {
                                compareValue = random.nextInt(21) + 1; // 1..21
                            }   while(compareValue<=result);
                        }
                        expectedAnswer="<";
                        break;
                    case 3:
                        // The equal case shows the result itself, for example "5 + 3 ? 8"
                        // expecting "=".
                        compareValue=result;
                        expectedAnswer="=";
                        break;
                } // switch compare

                // The comparison form hides no part of the expression; only the relation between
                // result and compareValue is replaced by "?".
                questionText = operandA+" "+operator+" "+operandB+" ? "+compareValue;
                break;
        } // switch type

        // Every new question is drawn at once, so callers of generateQuestion need not call
        // drawQuestion themselves.
        drawQuestion();

    } // below method

    //////////////////////////////////////////////
    private void animateButtons( ) {

        // Level 1_10 hides buttons 11 to 20. Only a call with animations on and the buttons still
        // marked shown fades them out; other calls just set them invisible.
        if(difficulty==0) { // inverse animation should be shown

            if((animationMode==1) & (animationShown==1)) { /// enabled and shown
                // Each fade lasts 500 ms and runs from full opacity to none.
                fadeAnim1 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim1.setDuration(500);
                fadeAnim2 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim2.setDuration(500);
                fadeAnim3 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim3.setDuration(500);
                fadeAnim4 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim4.setDuration(500);
                fadeAnim5 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim5.setDuration(500);
                fadeAnim6 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim6.setDuration(500);
                fadeAnim7 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim7.setDuration(500);
                fadeAnim8 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim8.setDuration(500);
                fadeAnim9 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim9.setDuration(500);
                fadeAnim10 = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim10.setDuration(500);

                // Offsets fall from 900 ms for button 11 to 0 for button 20, so button 20 fades
                // first and button 11 finishes last, about 1.4 s after the call.
                fadeAnim1.setStartOffset(900);
                digit11Button.startAnimation(fadeAnim1);
                // Visibility is set right after the fade starts; the running animation still draws
                // the button until it ends, after which the button stays hidden.
                digit11Button.setVisibility(View.INVISIBLE);
                fadeAnim2.setStartOffset(800);
                digit12Button.startAnimation(fadeAnim2);
                digit12Button.setVisibility(View.INVISIBLE);
                fadeAnim3.setStartOffset(700);
                digit13Button.startAnimation(fadeAnim3);
                digit13Button.setVisibility(View.INVISIBLE);
                fadeAnim4.setStartOffset(600);
                digit14Button.startAnimation(fadeAnim4);
                digit14Button.setVisibility(View.INVISIBLE);
                fadeAnim5.setStartOffset(500);
                digit15Button.startAnimation(fadeAnim5);
                digit15Button.setVisibility(View.INVISIBLE);
                fadeAnim6.setStartOffset(400);
                digit16Button.startAnimation(fadeAnim6);
                digit16Button.setVisibility(View.INVISIBLE);
                fadeAnim7.setStartOffset(300);
                digit17Button.startAnimation(fadeAnim7);
                digit17Button.setVisibility(View.INVISIBLE);
                fadeAnim8.setStartOffset(200);
                digit18Button.startAnimation(fadeAnim8);
                digit18Button.setVisibility(View.INVISIBLE);
                fadeAnim9.setStartOffset(100);
                digit19Button.startAnimation(fadeAnim9);
                digit19Button.setVisibility(View.INVISIBLE);
                fadeAnim10.setStartOffset(0);
                digit20Button.startAnimation(fadeAnim10);
                digit20Button.setVisibility(View.INVISIBLE);

                // Marks the buttons hidden, so the next level 1_20 call fades them back in.
                animationShown=0;
            } /// if
            else { // no animation - hide permanently
                digit11Button.setVisibility(View.INVISIBLE);
                digit12Button.setVisibility(View.INVISIBLE);
                digit13Button.setVisibility(View.INVISIBLE);
                digit14Button.setVisibility(View.INVISIBLE);
                digit15Button.setVisibility(View.INVISIBLE);
                digit16Button.setVisibility(View.INVISIBLE);
                digit17Button.setVisibility(View.INVISIBLE);
                digit18Button.setVisibility(View.INVISIBLE);
                digit19Button.setVisibility(View.INVISIBLE);
                digit20Button.setVisibility(View.INVISIBLE);
            } // else

        } /// lvl1
        else {  // difficulty = 1   --->> INTRODUCING the TRUE  BUTTONS

            // Fades buttons 11 to 20 in only when animations are on and an earlier fade hid them.
            // Otherwise, including a first call while animationShown is still 1, they are simply
            // made visible.
            if((animationMode==1) & (animationShown==0)) { /// enabled but not shown

                fadeAnim1 = new AlphaAnimation(0.0f, 1.0f); /// ANIMATE to show
                fadeAnim1.setDuration(500);
                fadeAnim2 = new AlphaAnimation(0.0f, 1.0f);
                fadeAnim2.setDuration(500);
                fadeAnim3 = new AlphaAnimation(0.0f, 1.0f);
                fadeAnim3.setDuration(500);
                fadeAnim4 = new AlphaAnimation(0.0f, 1.0f);
                fadeAnim4.setDuration(500);
                fadeAnim5 = new AlphaAnimation(0.0f, 1.0f);
                fadeAnim5.setDuration(500);
                fadeAnim6 = new AlphaAnimation(0.0f, 1.0f);
                fadeAnim6.setDuration(500);
                fadeAnim7 = new AlphaAnimation(0.0f, 1.0f);
                fadeAnim7.setDuration(500);
                fadeAnim8 = new AlphaAnimation(0.0f, 1.0f);
                fadeAnim8.setDuration(500);
                fadeAnim9 = new AlphaAnimation(0.0f, 1.0f);
                fadeAnim9.setDuration(500);
                fadeAnim10 = new AlphaAnimation(0.0f, 1.0f);
                fadeAnim10.setDuration(500);


                // Offsets rise from 0 for button 11 to 900 ms for button 20, the reverse of the
                // fade-out order.
                fadeAnim1.setStartOffset(0);
                digit11Button.startAnimation(fadeAnim1);
                digit11Button.setVisibility(View.VISIBLE);
                fadeAnim2.setStartOffset(100);
                digit12Button.startAnimation(fadeAnim2);
                digit12Button.setVisibility(View.VISIBLE);
                fadeAnim3.setStartOffset(200);
                digit13Button.startAnimation(fadeAnim3);
                digit13Button.setVisibility(View.VISIBLE);
                fadeAnim4.setStartOffset(300);
                digit14Button.startAnimation(fadeAnim4);
                digit14Button.setVisibility(View.VISIBLE);
                fadeAnim5.setStartOffset(400);
                digit15Button.startAnimation(fadeAnim5);
                digit15Button.setVisibility(View.VISIBLE);
                fadeAnim6.setStartOffset(500);
                digit16Button.startAnimation(fadeAnim6);
                digit16Button.setVisibility(View.VISIBLE);
                fadeAnim7.setStartOffset(600);
                digit17Button.startAnimation(fadeAnim7);
                digit17Button.setVisibility(View.VISIBLE);
                fadeAnim8.setStartOffset(700);
                digit18Button.startAnimation(fadeAnim8);
                digit18Button.setVisibility(View.VISIBLE);
                fadeAnim9.setStartOffset(800);
                digit19Button.startAnimation(fadeAnim9);
                digit19Button.setVisibility(View.VISIBLE);
                fadeAnim10.setStartOffset(900);
                digit20Button.startAnimation(fadeAnim10);
                digit20Button.setVisibility(View.VISIBLE);

                // Marks the buttons shown, so a later level 1_10 call fades them out again.
                animationShown=1;
            } // if
            else { // no animation - show permanently
                digit11Button.setVisibility(View.VISIBLE);
                digit12Button.setVisibility(View.VISIBLE);
                digit13Button.setVisibility(View.VISIBLE);
                digit14Button.setVisibility(View.VISIBLE);
                digit15Button.setVisibility(View.VISIBLE);
                digit16Button.setVisibility(View.VISIBLE);
                digit17Button.setVisibility(View.VISIBLE);
                digit18Button.setVisibility(View.VISIBLE);
                digit19Button.setVisibility(View.VISIBLE);
                digit20Button.setVisibility(View.VISIBLE);
            } // else


        } // if lvl2 // show full buttos!!!!!!

        } // below method

    //////////////////////////////// ------------------------------
    private void checkAnswer( ) {
        // Resetting previousAnswerState lets the next onStart react to this answer, right or
        // wrong.
        previousAnswerState=0;
        // Only exact string equality counts: expectedAnswer "8" with typedAnswer "8" is right,
        // while any other button string is wrong.
        if(typedAnswer.equals(expectedAnswer)) {

            answerState=1;
            totalRight++;
            currentStreak++;
            newBestFlag=0;

            // Example: bestStreak 4 and currentStreak 4 before the tap. The right answer makes the
            // streak 5, which exceeds 4, so bestStreak becomes 5 and newBestFlag becomes 1 for the
            // record animation in onStart.
            if(currentStreak> bestStreak) {
                bestStreak=currentStreak;
                newBestFlag=1;
            } // if
        }   // right wrong

        // This is the complement of the test above, so exactly one branch runs. A wrong answer
        // ends the current run but leaves bestStreak as it is.
        if (!typedAnswer.equals(expectedAnswer)) {
            answerState=0;
            totalWrong++;
            currentStreak=0;
            newBestFlag=0;
        }

        // переход на экран правильности ответа
        Intent intentAnswer = new Intent(BigSmallActivity.this, Answer.class);
        // Answer is opened on every tap, right or wrong. onPause then saves the outcome, and
        // onRestart and onStart handle the return.
        startActivity(intentAnswer);

    } // below method

    ////////////////////////////////////////////------------------------------------------

    private void updateScoreboard( ) {

        // The counters are written first, whatever the locale.
        rightCountView.setText(String.format("%s", totalRight));
        wrongCountView.setText(String.format("%s", totalWrong));
        bestCountView.setText(String.format("%s", bestStreak));

        // The locale code is first mapped to an index from 0 to 8, and the labels are chosen from
        // that index. An unrecognised code keeps -1, matches no case and leaves the previous
        // labels in place.
        int howIsIt=-1;

        switch (localeCode) {
            case "RUS":
                howIsIt=0;
                break;
            case "UKR":
                howIsIt=1;
                break;
            case "ENG":
                howIsIt=2;
                break;
            case "ARB":
                howIsIt=3;
                break;
            case "SPN":
                howIsIt=4;
                break;
            case "GER":
                howIsIt=5;
                break;
            case "FRN":
                howIsIt=6;
                break;
            case "FIN":
                howIsIt=7;
                break;
            case "CHI":
                howIsIt=8;
                break;
        } /// switch

        switch (howIsIt) {
            case 0: // "RUS"
                rightLabel="ПРАВИЛЬНЫЕ ОТВЕТЫ";
                errorLabel="ОШИБКИ";
                bestLabel="ЛУЧШИЙ РЕЗУЛЬТАТ БЕЗ ОШИБОК";
                break;
            case 1: // "UKR"
                rightLabel="ПРАВИЛЬНІ ВІДПОВІДІ";
                errorLabel="ПОМИЛКИ";
                bestLabel="КРАЩИЙ РЕЗУЛЬТАТ БЕЗ ПОМИЛОК";
                break;
            case 2: // "ENG"
                rightLabel="RIGHT ANSWERS";
                errorLabel="ERRORS";
                bestLabel="BEST RESULT WITHOUT ERRORS";
                break;
            case 3: // "ARB"
                rightLabel="الإجابات الصحيحة";
                errorLabel="بق";
                bestLabel="أفضل نتيجة دون أخطاء";
                break;
            case 4: // "SPN"
                rightLabel="RESPUESTAS CORRECTAS";
                errorLabel="ERRORES";
                bestLabel="MEJOR RESULTADO SIN ERRORES";
                break;
            case 5: // "GER"
                rightLabel="KORREKTE ANTWORTEN";
                errorLabel="FEHLER";
                bestLabel="BESTES ERGEBNIS OHNE FEHLER";
                break;
            case 6: // "FRN"
                rightLabel="RÉPONSES CORRECTES";
                errorLabel="ERREURS";
                bestLabel="MEILLEUR RÉSULTAT SANS ERREURS";
                break;
            case 7: // "FIN"
                rightLabel="OIKAISET VASTAUKSET";
                errorLabel="BUGIT";
                bestLabel="Paras tulos ilman virheitä";
                break;
            case 8: // "CHI"
                rightLabel="正确的答案";
                errorLabel="错误";
                bestLabel="最好的结果没有错误";
                break;
        } // switch

    } // below method

    //////////////////////////////////// ---------------------------------
    private void playClickSound( ) {
        // Does nothing while sound is off.
        if(soundEnabled!=0) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The playback volume follows the system music volume as a fraction: level 6 of 15
            // plays at 0.4 on both channels, and a muted stream gives 0.
            float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Priority 1, loop 0 plays the sample once, and rate 1f plays it at normal speed.
            streamId = soundPool.play(soundId, (currentVolume / maxVolume), (currentVolume / maxVolume), 1, 0, 1f);
        } // if
    } // below method

    //////////////////////////////// ------------------------------
    private void showFullVersionToast( ) {

        // Unknown locale codes leave the message empty.
        String dilogMessage="";

        switch (localeCode) {
            case "RUS":
                dilogMessage="Это Действие ожидает Вас\nв полной версии программы.";
                break;
            case "UKR":
                dilogMessage="Це Дія очікує на Вас\nу повній версії програми.";
                break;
            case "ENG":
                dilogMessage="This Action awaits you in\nthe full version of the program.";
                break;
            case "ARB":
                dilogMessage="هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;
            case "CHI":
                dilogMessage="此操作等待您完整版本的程序。";
                break;
            case "SPN":
                dilogMessage="Esta acción te espera en la\nversión completa del programa.";
                break;
            case "GER":
                dilogMessage="Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "FRN":
                dilogMessage="Cette action vous attend dans\nla version complète du programme.";
                break;
            case "FIN":
                dilogMessage="Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }// switch localeCOde

        Toast toast = Toast.makeText(getApplicationContext(), dilogMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The cast expects the toast's default view to be a LinearLayout. The background, centring
        // and a minimum width of 700 pixels are applied to that layout.
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        linearLayout.setBackgroundResource(R.drawable.pro2);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setMinimumWidth(700);

        ImageView logoView = new ImageView(getApplicationContext());
        logoView.setImageResource(R.drawable.prover07);
        // Index 0 places the image before the message text inside the toast layout.
        linearLayout.addView(logoView,0); // logoview on zero posit
        toast.show();
    } // below method
    ////////////////////////////////// ---------------------------------------------------------------------


    //////////////////////////////
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Each case shows the pressed image on ACTION_DOWN and restores it on ACTION_UP, and acts
        // only on ACTION_UP, so a tap triggers one action; other actions such as ACTION_MOVE do
        // nothing.
        switch (v.getId()) {
            case R.id.buttonResetBSA:
                // On both levels the reset button only shows the full-version toast; the level
                // decides which pressed image is used.
                switch (difficulty) {
                    case 0: // reset lvl 1-10 /// show full
                        if(event.getAction()==MotionEvent.ACTION_DOWN) {
                            resetButton.setBackgroundResource(R.drawable.lvlonedown);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            resetButton.setBackgroundResource(R.drawable.lvloneup);
                            playClickSound();
                            showFullVersionToast();
                        }

                        break;
                    case 1: // reset lvl 1-20 /// show full
                        if(event.getAction()==MotionEvent.ACTION_DOWN) {
                            resetButton.setBackgroundResource(R.drawable.lvltwodown);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            resetButton.setBackgroundResource(R.drawable.lvloneup);
                            playClickSound();
                            showFullVersionToast();
                        }

                        break;
                } // switch dificiulty reset touch


                break;
            case R.id.textViewRightBSA:
                // updateScoreboard runs first, so the label shown matches the current locale; the
                // wrong and best counters below work the same way.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateScoreboard();
                    // рисуем тоаст 1
                    Toast toastOne = Toast.makeText(getApplicationContext(), rightLabel, Toast.LENGTH_SHORT);
                    toastOne.setGravity(Gravity.CENTER, 0, 0);
                    toastOne.show();
                } /// ACTION_UP
                break;
            case R.id.textViewWrongBSA:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateScoreboard();
                    // рисуем тоаст 1
                    Toast toastOne = Toast.makeText(getApplicationContext(), errorLabel, Toast.LENGTH_SHORT);
                    toastOne.setGravity(Gravity.CENTER, 0, 0);
                    toastOne.show();
                } /// ACTION_UP
                break;
            case R.id.textViewBestBSA:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateScoreboard();
                    // рисуем тоаст 1
                    Toast toastOne = Toast.makeText(getApplicationContext(), bestLabel, Toast.LENGTH_SHORT);
                    toastOne.setGravity(Gravity.CENTER, 0, 0);
                    toastOne.show();
                } /// ACTION_UP
                break;
            case R.id.buttonHelpBSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    helpButton.setBackgroundResource(R.drawable.helpdown);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    helpButton.setBackgroundResource(R.drawable.helpup);
                    playClickSound();


                        helpUsed=2; // sdal igry & poshel na help
                        answerState=2; /// no points will be added

                        // переход на экран Help
                        Intent intentHelpChoose = new Intent(BigSmallActivity.this, HelpSovet.class);
                        // answerState 2 is saved by onPause, so on return from HelpSovet onStart
                        // replaces the question without touching the counters.
                        startActivity(intentHelpChoose);

                } /// ACTION_UP
                break;
            case R.id.buttonExitBSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    exitButton.setBackgroundResource(R.drawable.backdown);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    exitButton.setBackgroundResource(R.drawable.backup);
                    playClickSound();
                    // Uses the normal back handling; onPause saves the state as the screen leaves.
                    onBackPressed();
                } /// ACTION_UP
                break;
            // Every digit button follows one pattern: the button for N sets typedAnswer to "N" and
            // calls checkAnswer, which opens the Answer screen.
            case R.id.button0BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit0Button.setBackgroundResource(R.drawable.num0down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit0Button.setBackgroundResource(R.drawable.num0up);
                    playClickSound();
                        typedAnswer="0";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button1BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit1Button.setBackgroundResource(R.drawable.num1down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit1Button.setBackgroundResource(R.drawable.num1up);
                    playClickSound();
                        typedAnswer="1";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button2BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit2Button.setBackgroundResource(R.drawable.num2down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit2Button.setBackgroundResource(R.drawable.num2up);
                    playClickSound();
                        typedAnswer="2";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button3BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit3Button.setBackgroundResource(R.drawable.num3down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit3Button.setBackgroundResource(R.drawable.num3up);
                    playClickSound();
                        typedAnswer="3";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button4BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit4Button.setBackgroundResource(R.drawable.num4down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit4Button.setBackgroundResource(R.drawable.num4up);
                    playClickSound();
                        typedAnswer="4";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button5BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit5Button.setBackgroundResource(R.drawable.num5down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit5Button.setBackgroundResource(R.drawable.num5up);
                    playClickSound();
                        typedAnswer="5";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button6BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit6Button.setBackgroundResource(R.drawable.num6down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit6Button.setBackgroundResource(R.drawable.num6up);
                    playClickSound();
                        typedAnswer="6";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button7BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit7Button.setBackgroundResource(R.drawable.num7down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit7Button.setBackgroundResource(R.drawable.num7up);
                    playClickSound();
                        typedAnswer="7";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button8BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit8Button.setBackgroundResource(R.drawable.num8down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit8Button.setBackgroundResource(R.drawable.num8up);
                    playClickSound();
                        typedAnswer="8";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button9BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit9Button.setBackgroundResource(R.drawable.num9down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit9Button.setBackgroundResource(R.drawable.num9up);
                    playClickSound();
                        typedAnswer="9";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button10BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit10Button.setBackgroundResource(R.drawable.num10down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit10Button.setBackgroundResource(R.drawable.num10up);
                    playClickSound();
                    // Each two-digit answer has its own button, so no multi-digit entry state is
                    // kept.
                    typedAnswer="10";
                    checkAnswer();
                } /// ACTION_UP
                break;
             /////////////// -------------------
            case R.id.button11BSA:
                // Buttons 11 to 20 can be tapped only while animateButtons has made them visible,
                // which happens on level 1_20; invisible views receive no touches.
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit11Button.setBackgroundResource(R.drawable.num11down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit11Button.setBackgroundResource(R.drawable.num11up);
                    playClickSound();
                    typedAnswer="11";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button12BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit12Button.setBackgroundResource(R.drawable.num12down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit12Button.setBackgroundResource(R.drawable.num12up);
                    playClickSound();
                    typedAnswer="12";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button13BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit13Button.setBackgroundResource(R.drawable.num13down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit13Button.setBackgroundResource(R.drawable.num13up);
                    playClickSound();
                    typedAnswer="13";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button14BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit14Button.setBackgroundResource(R.drawable.num14down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit14Button.setBackgroundResource(R.drawable.num14up);
                    playClickSound();
                    typedAnswer="14";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button15BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit15Button.setBackgroundResource(R.drawable.num15down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit15Button.setBackgroundResource(R.drawable.num15up);
                    playClickSound();
                    typedAnswer="15";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button16BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit16Button.setBackgroundResource(R.drawable.num16down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit16Button.setBackgroundResource(R.drawable.num16up);
                    playClickSound();
                    typedAnswer="16";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button17BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit17Button.setBackgroundResource(R.drawable.num17down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit17Button.setBackgroundResource(R.drawable.num17up);
                    playClickSound();
                    typedAnswer="17";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button18BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit18Button.setBackgroundResource(R.drawable.num18down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit18Button.setBackgroundResource(R.drawable.num18up);
                    playClickSound();
                    typedAnswer="18";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button19BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit19Button.setBackgroundResource(R.drawable.num19down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit19Button.setBackgroundResource(R.drawable.num19up);
                    playClickSound();
                    typedAnswer="19";
                    checkAnswer();
                } /// ACTION_UP
                break;
            case R.id.button20BSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    digit20Button.setBackgroundResource(R.drawable.num20down);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    digit20Button.setBackgroundResource(R.drawable.num20up);
                    playClickSound();
                    typedAnswer="20";
                    checkAnswer();
                } /// ACTION_UP
                break;
            ////////////////// ----------------------------------
            case R.id.buttonMinusBSA:
                // The operator buttons answer missing-operator questions; typedAnswer uses the
                // same "+" and "-" strings that generateQuestion stores in operator.
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    minusButton.setBackgroundResource(R.drawable.ovalminuspressed);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    minusButton.setBackgroundResource(R.drawable.ovalminusup);
                    playClickSound();
                        typedAnswer="-";
                    checkAnswer();

                } /// ACTION_UP
                break;
            case R.id.buttonSmallerBSA:
                // Comparison signs are expected only by type 5 questions; any other question type
                // expects a number or an operator, so a sign counts as wrong there.
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    smallerButton.setBackgroundResource(R.drawable.ovalsmollerpressed);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    smallerButton.setBackgroundResource(R.drawable.ovalsmollerup);
                    playClickSound();
                        typedAnswer="<";
                    checkAnswer();

                } /// ACTION_UP
                break;
            case R.id.buttonEqualBSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    equalButton.setBackgroundResource(R.drawable.ovalequpressed);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    equalButton.setBackgroundResource(R.drawable.ovalequup);
                    playClickSound();
                        typedAnswer="=";
                    checkAnswer();

                } /// ACTION_UP
                break;
            case R.id.buttonBiggerBSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    biggerButton.setBackgroundResource(R.drawable.ovalbiggerpressed);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    biggerButton.setBackgroundResource(R.drawable.ovalbiggerup);
                    playClickSound();
                        typedAnswer=">";
                    checkAnswer();

                } /// ACTION_UP
                break;
            case R.id.buttonPlusBSA:
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    plusButton.setBackgroundResource(R.drawable.ovalpluspressed);
                }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    plusButton.setBackgroundResource(R.drawable.ovalplusup);
                    playClickSound();
                    typedAnswer="+";
                    checkAnswer();

                } /// ACTION_UP
                break;

        } // outer switch

        // Returning false leaves the event unconsumed, so the view's own press handling and the
        // counters' long-click detection still run.
        return false;
    }   // onTouch

    //////////////////
    void drawQuestion(  ) {

        int lenghtText;
        int startWith;

        lenghtText=questionText.length();
        // Centres questionText in cells 1 to 14: the first cell is 8 minus half the length,
        // rounded down. "? + 3 = 8" has 9 characters, so it starts at 8-4=4 and fills cells 4 to
        // 12. The longest form, such as "10 + 10 ? 21" with 12 characters, starts at 2 and ends at
        // 13.
        startWith=(8-lenghtText/2); // center the question in the cells

            // All cells are blanked first, so characters from a longer previous question do not
            // remain.
            for (int i = 1; i < 15; i++) {
                answerViews[i].setBackgroundResource(R.drawable.cnumspace);  // set all to be empty
                answerViews[i].setText("");
            } // for

        //---------------------
        int k=0;
            // k walks questionText from its first character while i walks the cells, so each
            // character lands in its own cell and a two-digit number such as 12 takes two cells.
            for(int i=startWith; i<startWith+lenghtText; i++) {
                answerViews[i].setText(String.format("%s", Character.toString(questionText.charAt(k))));  // put into the cell
                k++;
                // The cell image is chosen from the one-character text just written. Characters
                // without a case share the question-mark image with "?".
                switch (answerViews[i].getText().toString()) {
                    case "0":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym0);
                        break;
                    case "1":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym1);
                        break;
                    case "2":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym2);
                        break;
                    case "3":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym3);
                        break;
                    case "4":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym4);
                        break;
                    case "5":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym5);
                        break;
                    case "6":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym6);
                        break;
                    case "7":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym7);
                        break;
                    case "8":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym8);
                        break;
                    case "9":
                        answerViews[i].setBackgroundResource(R.drawable.cnumprym9);
                        break;
                    case " ":
                        answerViews[i].setBackgroundResource(R.drawable.cnumspaceprym);
                        break;
                    case "?":
                        answerViews[i].setBackgroundResource(R.drawable.cnumquesionprym);
                        break;
                    case "+":
                        answerViews[i].setBackgroundResource(R.drawable.cnumplusprym);
                        break;
                    case "-":
                        answerViews[i].setBackgroundResource(R.drawable.cnumminusprym);
                        break;
                    case "*":
                        answerViews[i].setBackgroundResource(R.drawable.cnumumn);
                        break;
                    case ":":
                        answerViews[i].setBackgroundResource(R.drawable.cnumdel);
                        break;
                    case "=":
                        answerViews[i].setBackgroundResource(R.drawable.cnumequalprym);
                        break;
                    case ">":
                        answerViews[i].setBackgroundResource(R.drawable.cnumbigprym);
                        break;
                    case "<":
                        answerViews[i].setBackgroundResource(R.drawable.cnumsmallprym);
                        break;
                    default:
                        answerViews[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;


                } /// switch
            } // for
    } // below method
////////////////////////////// ---------------------------------





}  // главный класс
