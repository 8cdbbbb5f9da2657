/*
 * Shows the math menu screen. Each task button swaps to a pressed image on touch-down. On touch-up
 * it restores the normal image, opens that task's activity and plays a click sound. On each start,
 * onStart reads the language, sound, animation and season settings from the shared "AllDataBank"
 * preferences. It then uses them to set the prompt text, to start falling snow on eleven
 * decorative buttons when the season value is 1, and to fade the menu buttons in row by row.
 * onPause writes one preference value back, and onDestroy frees the sound pool that playSound
 * uses.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import java.util.Random;

/**
 * Acts as the touch listener for every menu button it registers, so one onTouch method handles all
 * of them by dispatching on the view id.
 */
public class MathActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Reopened under the same file name in both loadSettings and saveSettings, so reads and writes
     * go to one store.
     */
    SharedPreferences preferences;
    /**
     * Language code read from "localised"; updateTaskPrompt matches it against nine codes and
     * leaves the prompt text unchanged for any other value.
     */
    String language;
    /**
     * Zero silences playSound; any other value lets it play.
     */
    int soundMode;
    /**
     * Zero skips both the snow and the fade animations; the stored default is 1.
     */
    int animationMode;
    /**
     * Only the value 1 starts snow, so the default of 0 when the key is absent means no snow.
     */
    int timeOfYear;
    /**
     * Set to 2 by loadSettings on every start, whatever is stored.
     */
    int mathMode;

    Button backButton;
    Button elementaryButton;
    Button bigSmallButton;
    Button sostavnieButton;
    Button necklaceButton;
    Button pyramidButton;
    Button multiTableAddButton;
    Button multiTableMinusButton;
    Button santiButton;
    Button multiTableButton;
    Button multiTableBackButton;
    Button speedNumButton;
    Button fifteenButton;
    Button abcdButton;
    Button magicBoxButton;
    Button playWookButton;

    Button kolodetzButton;

    Button whoBiggerButton;

    Button stolbikButton;

    /**
     * Holds the localised choose-a-task text; this class gives it no touch listener, so touching
     * it opens nothing.
     */
    Button taskPrompt;

    Button downButton1;
    Button downButton2;
    Button downButton3;
    Button downButton4;
    Button downButton5;
    Button downButton6;
    Button downButton7;
    Button downButton8;
    Button downButton9;
    Button downButton10;
    Button downButton11;

    /**
     * Created in onCreate and released in onDestroy; playSound must only run between those two
     * points.
     */
    SoundPool soundPool;

    /**
     * Rebuilt by each createSlideAnimation call, so every snow button gets its own instance with
     * its own random timing.
     */
    TranslateAnimation slideAnimation;

    /**
     * Loaded from an animation resource in onCreate and applied to the back button in place of a
     * fade.
     */
    Animation backAnimation;

    /**
     * One fade per row of menu buttons; each instance is shared by all buttons in its row, so
     * those buttons appear together.
     */
    AlphaAnimation fadeAnimation1;
    AlphaAnimation fadeAnimation2;
    AlphaAnimation fadeAnimation3;
    AlphaAnimation fadeAnimation4;
    AlphaAnimation fadeAnimation5;

    /**
     * Passed to SoundPool.play as the sample id; it stays fixed at 1 and is not taken from the
     * value load returns in onCreate.
     */
    int soundId = 1;
    /**
     * Stream id returned by the latest play call; SoundPool returns zero when the play fails.
     */
    int streamId;
    /**
     * Inputs for createSlideAnimation, given as fractions of the parent's size; callers set them
     * before each call.
     */
    float fromXDelta = 0;
    float toXDelta = 0;
    float fromYDelta = 0;
    float toYDelta = 0;
    /**
     * Slide duration and start delay in milliseconds, also read by createSlideAnimation.
     */
    int duration = 0;
    int startOffset = 0;

    /**
     * One shared generator for the snow timings and the choice of snow image.
     */
    Random random = new Random();

    int[] states = new int[12];

    /**
     * Called from onPause; stores the fixed value 2 under "chinaNumVarMA", overwriting any earlier
     * value.
     */
    private void saveSettings()
    {
        preferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("chinaNumVarMA", 2);

        // apply queues the write in the background, so onPause does not wait on storage.
        editor.apply();
    }

    /**
     * Filled for indexes 1 to 11 in onCreate; index 0 is never set, so every loop over this array
     * starts at 1.
     */
    Button[] downButtons = new Button[12];

    /**
     * Plays the loaded sample once, at the music stream's current loudness.
     */
    private void playSound()
    {
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // Scales the current music volume into the 0 to 1 range that SoundPool expects; for
            // example, 9 out of a maximum of 15 gives 0.6 on both channels.
            float volume = actualVolume / maxVolume;

            // Uses priority 1, loop 0 so the sample plays once with no repeat, and rate 1f for
            // normal speed.
            streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Binds views and listeners only once; settings and animations are left to onStart so they are
     * refreshed each time the screen comes back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests full-screen mode for this window before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_math);

        backButton = (Button) findViewById(R.id.buttonBackMathA);
        elementaryButton = (Button) findViewById(R.id.butElementaryMathA);
        necklaceButton = (Button) findViewById(R.id.buttonNecklaceMathA);
        bigSmallButton = (Button) findViewById(R.id.butEqualMathA);
        magicBoxButton = (Button) findViewById(R.id.butMagicBoxMathA);
        kolodetzButton = (Button) findViewById(R.id.buttonKolodetzMathA);
        playWookButton = (Button) findViewById(R.id.butPlayWookMathA);
        sostavnieButton = (Button) findViewById(R.id.buttonSostavnieMathA);
        pyramidButton = (Button) findViewById(R.id.buttonPyramidMathA);
        whoBiggerButton = (Button) findViewById(R.id.buttonWhoBiggerMathA);
        multiTableAddButton = (Button) findViewById(R.id.butMTAMathA);
        multiTableMinusButton = (Button) findViewById(R.id.butTMMMathA);
        santiButton = (Button) findViewById(R.id.butSmMathA);
        taskPrompt = (Button) findViewById(R.id.butMakeSelectMathA);
        multiTableButton = (Button) findViewById(R.id.butTMMathA);
        multiTableBackButton = (Button) findViewById(R.id.butTMBMathA);
        stolbikButton = (Button) findViewById(R.id.butStolbikMathA);
        speedNumButton = (Button) findViewById(R.id.butSpeedNumMathA);
        fifteenButton = (Button) findViewById(R.id.butFifteenMathA);
        abcdButton = (Button) findViewById(R.id.butABCDMathA);

        downButton1 = (Button) findViewById(R.id.butDownMathA1);
        downButton2 = (Button) findViewById(R.id.butDownMathA2);
        downButton3 = (Button) findViewById(R.id.butDownMathA3);
        downButton4 = (Button) findViewById(R.id.butDownMathA4);
        downButton5 = (Button) findViewById(R.id.butDownMathA5);
        downButton6 = (Button) findViewById(R.id.butDownMathA6);
        downButton7 = (Button) findViewById(R.id.butDownMathA7);
        downButton8 = (Button) findViewById(R.id.butDownMathA8);
        downButton9 = (Button) findViewById(R.id.butDownMathA9);
        downButton10 = (Button) findViewById(R.id.butDownMathA10);
        downButton11 = (Button) findViewById(R.id.butDownMathA11);

        // Each button registered here routes to onTouch below; a button left off this list gets no
        // pressed image and opens nothing.
        backButton.setOnTouchListener(this);
        elementaryButton.setOnTouchListener(this);
        necklaceButton.setOnTouchListener(this);
        bigSmallButton.setOnTouchListener(this);
        magicBoxButton.setOnTouchListener(this);
        kolodetzButton.setOnTouchListener(this);
        playWookButton.setOnTouchListener(this);
        sostavnieButton.setOnTouchListener(this);
        pyramidButton.setOnTouchListener(this);
        whoBiggerButton.setOnTouchListener(this);
        multiTableAddButton.setOnTouchListener(this);
        multiTableMinusButton.setOnTouchListener(this);
        santiButton.setOnTouchListener(this);
        multiTableButton.setOnTouchListener(this);
        stolbikButton.setOnTouchListener(this);
        multiTableBackButton.setOnTouchListener(this);
        speedNumButton.setOnTouchListener(this);
        fifteenButton.setOnTouchListener(this);
        abcdButton.setOnTouchListener(this);

        backAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_one_math_back);

        // Looks up ids by the names butDownMathA1 to butDownMathA11. The layout must keep that
        // exact naming; otherwise findViewById yields null for that slot and the snow loop fails
        // when it starts an animation on it.
        for (int i = 1; i < 12; i++)
        {
            int id;

            id = getResources().getIdentifier("butDownMathA" + i, "id", getPackageName());
            // Slot i holds the view whose name ends in i.
            downButtons[i] = (Button) findViewById(id);

            states[i] = 0;
        }

        // Allows at most four sounds at once on the music stream. The sample loads asynchronously,
        // so a touch made right after start may play nothing.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test, 1);
    }

    /**
     * Sets the prompt button's text from the language code; an unmatched code falls through every
     * case and keeps the text the layout gave.
     */
    private void updateTaskPrompt()
    {
        switch (language) {
            case "RUS":
                taskPrompt.setText("Выбери задачку...");
                break;
            case "UKR":
                taskPrompt.setText("Вибери завдання ...");
                break;
            case "ENG":
                taskPrompt.setText("Choose task ...");
                break;
            case "ARB":
                taskPrompt.setText("اختيار مهمتك ...");
                break;
            case "CHI":
                taskPrompt.setText("选择你的任务...");
                break;
            case "SPN":
                taskPrompt.setText("Elija su tarea ...");
                break;
            case "GER":
                taskPrompt.setText("Wählen Sie Ihre Aufgabe ...");
                break;
            case "FRN":
                taskPrompt.setText("Choisissez votre tâche ...");
                break;
            case "FIN":
                taskPrompt.setText("Valitse tehtävä ...");
                break;
        }
    }

    /**
     * Gives each row a start delay 500 ms later than the row before, from 750 ms to 2750 ms, and
     * fades it from transparent to opaque over 1000 ms. The last row is fully shown at 2750 + 1000
     * = 3750 ms.
     */
    private void startFadeAnimations()
    {
        if (animationMode != 0)
        {
            fadeAnimation1 = new AlphaAnimation(0, 1);
            fadeAnimation1.setStartOffset(750);
            fadeAnimation1.setDuration(1000);

            fadeAnimation2 = new AlphaAnimation(0, 1);
            fadeAnimation2.setStartOffset(1250);
            fadeAnimation2.setDuration(1000);

            fadeAnimation3 = new AlphaAnimation(0, 1);
            fadeAnimation3.setStartOffset(1750);
            fadeAnimation3.setDuration(1000);

            fadeAnimation4 = new AlphaAnimation(0, 1);
            fadeAnimation4.setStartOffset(2250);
            fadeAnimation4.setDuration(1000);

            fadeAnimation5 = new AlphaAnimation(0, 1);
            fadeAnimation5.setStartOffset(2750);
            fadeAnimation5.setDuration(1000);

            // The back button uses its own resource animation rather than a fade.
            backButton.startAnimation(backAnimation);

            elementaryButton.startAnimation(fadeAnimation1);
            necklaceButton.startAnimation(fadeAnimation1);
            abcdButton.startAnimation(fadeAnimation1);
            bigSmallButton.startAnimation(fadeAnimation1);

            sostavnieButton.startAnimation(fadeAnimation2);
            pyramidButton.startAnimation(fadeAnimation2);
            speedNumButton.startAnimation(fadeAnimation2);
            santiButton.startAnimation(fadeAnimation2);

            multiTableAddButton.startAnimation(fadeAnimation3);
            multiTableMinusButton.startAnimation(fadeAnimation3);
            multiTableButton.startAnimation(fadeAnimation3);
            multiTableBackButton.startAnimation(fadeAnimation3);

            magicBoxButton.startAnimation(fadeAnimation4);
            stolbikButton.startAnimation(fadeAnimation4);
            playWookButton.startAnimation(fadeAnimation4);
            fifteenButton.startAnimation(fadeAnimation4);

            // The last row holds only two buttons.
            kolodetzButton.startAnimation(fadeAnimation5);
            whoBiggerButton.startAnimation(fadeAnimation5);
        }
    }

    /**
     * Builds a translation from the current delta, duration and offset fields. With
     * RELATIVE_TO_PARENT each delta is multiplied by the parent's width or height, so a delta of
     * -0.2 means a fifth of the parent's height above the start.
     */
    private void createSlideAnimation()
    {
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromXDelta,
                Animation.RELATIVE_TO_PARENT, toXDelta,
                Animation.RELATIVE_TO_PARENT, fromYDelta,
                Animation.RELATIVE_TO_PARENT, toYDelta);
        slideAnimation.setDuration(duration);
        slideAnimation.setStartOffset(startOffset);
    }

    /**
     * Makes the eleven snow buttons slide from just above their places to below the screen,
     * repeating forever, each with its own random speed, delay and image.
     */
    private void startSnowAnimation()
    {
        if (animationMode != 0)
        {
            fromXDelta = 0;
            toXDelta = 0;
            // Moves from 20% of the parent height above the layout position to one full parent
            // height below it, so each flake begins off its spot and slides out past the bottom.
            fromYDelta = -0.2f;
            toYDelta = 1.0f;

            // Any timeOfYear other than 1 matches no case and leaves the snow buttons still.
            switch (timeOfYear) {
                case 1:
                    for (int i = 1; i < 12; i++) {
                        // nextInt(15000) gives 0 to 14999, so each fall lasts 10000 to 24999 ms.
                        // The offset of 0 to 1799 ms staggers the starts.
                        duration = (random.nextInt(15000) + 10000);
                        startOffset = (random.nextInt(1800));

                        createSlideAnimation();

                        // -1 is Animation.INFINITE, so the fall restarts each time it ends.
                        slideAnimation.setRepeatCount(-1);

                        downButtons[i].startAnimation(slideAnimation);

                        int id;
                        // Draws a number from 1 to 5: values 1 to 3 pick snow850 and values 4 and
                        // 5 pick snow950, a split of 3 in 5 against 2 in 5.
                        switch (random.nextInt(5) + 1) {
                            case 1:
                                id = R.drawable.snow850;
                                downButtons[i].setBackgroundResource(id);
                                break;
                            case 2:
                                id = R.drawable.snow850;
                                downButtons[i].setBackgroundResource(id);
                                break;
                            case 3:
                                id = R.drawable.snow850;
                                downButtons[i].setBackgroundResource(id);
                                break;
                            case 4:
                                id = R.drawable.snow950;
                                downButtons[i].setBackgroundResource(id);
                                break;
                            case 5:
                                id = R.drawable.snow950;
                                downButtons[i].setBackgroundResource(id);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reads the shared preferences into fields. onStart calls it first because updateTaskPrompt,
     * startSnowAnimation and startFadeAnimations all read the values it sets.
     */
    void loadSettings()
    {
        preferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);

        // Missing keys fall back to English, animations on, sound on and season 0.
        language = preferences.getString("localised", "ENG");
        animationMode = preferences.getInt("animationMode", 1);
        soundMode = preferences.getInt("soundMode", 1);
        timeOfYear = preferences.getInt("timeOfYearMA", 0);

        mathMode = 2;
    }

    /**
     * Saving here runs each time the screen leaves the foreground, including when a task activity
     * opens over it.
     */
    @Override
    protected void onPause() {
        super.onPause();

        saveSettings();
    }

    /**
     * Frees the sound pool's resources; no sound can play after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        soundPool.release();
    }

    /**
     * Runs on each return to this screen, so settings changed elsewhere are read again and the
     * animations restart.
     */
    @Override
    protected void onStart() {
        super.onStart();

        loadSettings();
        updateTaskPrompt();
        startSnowAnimation();
        startFadeAnimations();
    }

    /**
     * Handles every registered button the same way. ACTION_DOWN shows the pressed image; ACTION_UP
     * restores the normal image, opens the matching screen and plays the sound. Other actions,
     * such as moves, change nothing.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Dispatches on the touched view's id; an id that is not listed falls out of the switch
        // with no effect.
        switch (view.getId())
        {
            case R.id.buttonBackMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) backButton.setBackgroundResource(R.drawable.backdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    backButton.setBackgroundResource(R.drawable.backup);
                    // For the back button, onBackPressed takes the place of startActivity, so this
                    // screen is left instead of another being opened.
                    onBackPressed();
                    playSound();
                }
                break;

            case R.id.butElementaryMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) elementaryButton.setBackgroundResource(R.drawable.mathelementarydown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    elementaryButton.setBackgroundResource(R.drawable.mathelementaryup);

                    // Each case opens its activity with a plain explicit intent that carries no
                    // extras.
                    startActivity(new Intent(MathActivity.this, ElementaryActivity.class));
                    playSound();
                }
                break;

            case R.id.buttonNecklaceMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) necklaceButton.setBackgroundResource(R.drawable.mathnekdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    necklaceButton.setBackgroundResource(R.drawable.mathnekup);

                    startActivity(new Intent(MathActivity.this, NecklaceActivity.class));
                    playSound();
                }
                break;

            case R.id.butABCDMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) abcdButton.setBackgroundResource(R.drawable.mathabcddown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    abcdButton.setBackgroundResource(R.drawable.mathabcdup);

                    startActivity(new Intent(MathActivity.this, ThreeDoing.class));
                    playSound();
                }
                break;

            case R.id.butEqualMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) bigSmallButton.setBackgroundResource(R.drawable.mathbsedown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    bigSmallButton.setBackgroundResource(R.drawable.mathbseup);

                    startActivity(new Intent(MathActivity.this, BigSmallActivity.class));
                    playSound();
                }
                break;

            case R.id.buttonSostavnieMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) sostavnieButton.setBackgroundResource(R.drawable.mathsostdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    sostavnieButton.setBackgroundResource(R.drawable.mathsostup);

                    startActivity(new Intent(MathActivity.this, SostavnieActivity.class));
                    playSound();
                }
                break;

            case R.id.buttonPyramidMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) pyramidButton.setBackgroundResource(R.drawable.mathpirdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    pyramidButton.setBackgroundResource(R.drawable.mathpirup);

                    startActivity(new Intent(MathActivity.this, PyramidActivity.class));
                    playSound();
                }
                break;

            case R.id.butSpeedNumMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) speedNumButton.setBackgroundResource(R.drawable.mathsoberidown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    speedNumButton.setBackgroundResource(R.drawable.mathsoberiup);

                    startActivity(new Intent(MathActivity.this, SPeedNum.class));
                    playSound();
                }
                break;

            case R.id.butSmMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) santiButton.setBackgroundResource(R.drawable.mathmmsmdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    santiButton.setBackgroundResource(R.drawable.mathmmsmup);

                    startActivity(new Intent(MathActivity.this, Santi.class));
                    playSound();
                }
                break;

            case R.id.butMTAMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) multiTableAddButton.setBackgroundResource(R.drawable.mathtsdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    multiTableAddButton.setBackgroundResource(R.drawable.mathtsup);

                    startActivity(new Intent(MathActivity.this, MultiTableAdd.class));
                    playSound();
                }
                break;

            case R.id.butTMMMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) multiTableMinusButton.setBackgroundResource(R.drawable.mathtrdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    multiTableMinusButton.setBackgroundResource(R.drawable.mathtrup);

                    startActivity(new Intent(MathActivity.this, MultiTableMinus.class));
                    playSound();
                }
                break;

            case R.id.butTMMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) multiTableButton.setBackgroundResource(R.drawable.mathtudown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    multiTableButton.setBackgroundResource(R.drawable.mathtuup);

                    startActivity(new Intent(MathActivity.this, MultiTable.class));
                    playSound();
                }
                break;

            case R.id.butTMBMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) multiTableBackButton.setBackgroundResource(R.drawable.mathtddown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    multiTableBackButton.setBackgroundResource(R.drawable.mathtdup);

                    startActivity(new Intent(MathActivity.this, MultiTableBack.class));
                    playSound();
                }
                break;

            case R.id.butMagicBoxMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) magicBoxButton.setBackgroundResource(R.drawable.mathmbdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    magicBoxButton.setBackgroundResource(R.drawable.mathmbup);

                    startActivity(new Intent(MathActivity.this, MagicBoxActivity.class));
                    playSound();
                }
                break;

            case R.id.butStolbikMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) stolbikButton.setBackgroundResource(R.drawable.mathstolbdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    stolbikButton.setBackgroundResource(R.drawable.mathstolbup);

                    startActivity(new Intent(MathActivity.this, StolbikCalculate.class));
                    playSound();
                }
                break;

            case R.id.butPlayWookMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) playWookButton.setBackgroundResource(R.drawable.mathpwookdown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    playWookButton.setBackgroundResource(R.drawable.mathpwookup);

                    startActivity(new Intent(MathActivity.this, PlayWookActivity.class));
                    playSound();
                }
                break;

            case R.id.butFifteenMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) fifteenButton.setBackgroundResource(R.drawable.mathfithteendown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    fifteenButton.setBackgroundResource(R.drawable.mathfithteenup);

                    startActivity(new Intent(MathActivity.this, Fifteen.class));
                    playSound();
                }
                break;

            case R.id.buttonKolodetzMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) kolodetzButton.setBackgroundResource(R.drawable.mathkoloddown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    kolodetzButton.setBackgroundResource(R.drawable.mathkolodup);

                    startActivity(new Intent(MathActivity.this, KolodetzActivity.class));
                    playSound();
                }
                break;

            case R.id.buttonWhoBiggerMathA:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) whoBiggerButton.setBackgroundResource(R.drawable.mathgamedown);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    whoBiggerButton.setBackgroundResource(R.drawable.mathgameup);

                    startActivity(new Intent(MathActivity.this, WhoBiggerActivity.class));
                    playSound();
                }
                break;
        }
        
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs after this method.
        return false;
    }
}
