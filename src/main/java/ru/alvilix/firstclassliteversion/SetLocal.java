/*
 * Lets the player choose one of nine languages by tapping a flag image, then leaves the screen. A
 * tap sets a language code, a whosTalking index and an animation index. With animationMode 0 the
 * screen closes at once; otherwise hideButtonsAndExit fades every other flag and closes after two
 * seconds. onStart reads the current values from the "AllDataBank" preferences, and onPause writes
 * language and whosTalking back as the screen leaves. SelectName reads the same "localised" key to
 * choose its input hint.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Each flag image uses this activity as its click listener, and onClick branches on the view id.
 */
public class SetLocal extends AppCompatActivity implements View.OnClickListener {

    /**
     * One image per language code that onClick can store.
     */
    ImageView russianImage, ukrainianImage, englishImage, chineseImage,
            arabicImage, germanImage, spanishImage, frenchImage, finnishImage;

    LinearLayout layout1, layout2, layout3;

    SoundPool soundPool;
    int soundId = 1;
    int soundMode;
    int streamId;

    /**
     * One fade from full to zero opacity over 2000 ms, shared by every image that fades out.
     */
    AlphaAnimation fadeOutAnimation;

    SharedPreferences prefs;
    /**
     * A language code such as "RUS" or "ENG", defaulting to "ENG" and saved under "localised".
     * SelectName's hint switch handles the same nine codes.
     */
    String language;
    /**
     * Loaded with localised, so leaving without a choice writes both back unchanged.
     */
    int talkerIndex;

    /**
     * animationMode is read from preferences with a default of 0; 0 closes the screen at once and
     * any other value fades the flags first. animationIndex records which flag was tapped, from 1
     * to 9, and stays 0 until a tap.
     */
    int animationMode, animationIndex;

    // LOAD PREFERENCES

    private void loadPreferences() {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        language = prefs.getString("localised", "ENG");
        // whosTalking defaults to 0, the value the Russian flag stores.
        talkerIndex = prefs.getInt("whosTalking", 0);
        // soundMode and animationMode are read here but never written by this screen.
        soundMode = prefs.getInt("soundMode", 1);
        animationMode = prefs.getInt("animationMode", 0);
    }

    // SAVE PREFERENCES

    private void savePreferences() {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only these two keys are written, and every other entry in the file keeps its stored
        // value.
        editor.putString("localised", language);
        editor.putInt("whosTalking", talkerIndex);
        editor.apply();
    }

    // HIDE ALL BUTTONS & EXIT

    private void hideButtonsAndExit() {

        // Every flag stops taking clicks first, so a second tap during the two-second wait can't
        // change the choice or start a second timer.
        russianImage.setClickable(false);
        ukrainianImage.setClickable(false);
        englishImage.setClickable(false);
        chineseImage.setClickable(false);
        arabicImage.setClickable(false);
        germanImage.setClickable(false);
        spanishImage.setClickable(false);
        frenchImage.setClickable(false);
        finnishImage.setClickable(false);

        // ALL BUTTONS EXCEPT PRESSED

        switch (animationIndex) {
            // Each case fades and hides the eight flags other than the tapped one. 1 keeps
            // Russian, 2 Ukrainian, 3 English, 4 Arabic, 5 Chinese, 6 German, 7 Spanish, 8 French
            // and 9 Finnish. An index of 0 matches no case, so nothing fades, but the timer below
            // still closes the screen.
            case 1:
                ukrainianImage.startAnimation(fadeOutAnimation);
                // Visibility is set right after the fade starts. A view is still drawn while its
                // animation runs, so each image fades out and then stays hidden.
                ukrainianImage.setVisibility(View.INVISIBLE);
                englishImage.startAnimation(fadeOutAnimation);
                englishImage.setVisibility(View.INVISIBLE);
                chineseImage.startAnimation(fadeOutAnimation);
                chineseImage.setVisibility(View.INVISIBLE);
                arabicImage.startAnimation(fadeOutAnimation);
                arabicImage.setVisibility(View.INVISIBLE);
                germanImage.startAnimation(fadeOutAnimation);
                germanImage.setVisibility(View.INVISIBLE);
                spanishImage.startAnimation(fadeOutAnimation);
                spanishImage.setVisibility(View.INVISIBLE);
                frenchImage.startAnimation(fadeOutAnimation);
                frenchImage.setVisibility(View.INVISIBLE);
                finnishImage.startAnimation(fadeOutAnimation);
                finnishImage.setVisibility(View.INVISIBLE);
                break;
            // Keeps ukrainianImage visible.
            case 2:
                russianImage.startAnimation(fadeOutAnimation);
                russianImage.setVisibility(View.INVISIBLE);
                englishImage.startAnimation(fadeOutAnimation);
                englishImage.setVisibility(View.INVISIBLE);
                chineseImage.startAnimation(fadeOutAnimation);
                chineseImage.setVisibility(View.INVISIBLE);
                arabicImage.startAnimation(fadeOutAnimation);
                arabicImage.setVisibility(View.INVISIBLE);
                germanImage.startAnimation(fadeOutAnimation);
                germanImage.setVisibility(View.INVISIBLE);
                spanishImage.startAnimation(fadeOutAnimation);
                spanishImage.setVisibility(View.INVISIBLE);
                frenchImage.startAnimation(fadeOutAnimation);
                frenchImage.setVisibility(View.INVISIBLE);
                finnishImage.startAnimation(fadeOutAnimation);
                finnishImage.setVisibility(View.INVISIBLE);
                break;
            // Keeps englishImage visible.
            case 3:
                russianImage.startAnimation(fadeOutAnimation);
                russianImage.setVisibility(View.INVISIBLE);
                ukrainianImage.startAnimation(fadeOutAnimation);
                ukrainianImage.setVisibility(View.INVISIBLE);
                chineseImage.startAnimation(fadeOutAnimation);
                chineseImage.setVisibility(View.INVISIBLE);
                arabicImage.startAnimation(fadeOutAnimation);
                arabicImage.setVisibility(View.INVISIBLE);
                germanImage.startAnimation(fadeOutAnimation);
                germanImage.setVisibility(View.INVISIBLE);
                spanishImage.startAnimation(fadeOutAnimation);
                spanishImage.setVisibility(View.INVISIBLE);
                frenchImage.startAnimation(fadeOutAnimation);
                frenchImage.setVisibility(View.INVISIBLE);
                finnishImage.startAnimation(fadeOutAnimation);
                finnishImage.setVisibility(View.INVISIBLE);
                break;
            // Keeps arabicImage visible, matching animationIndex 4 that onClick gives the Arabic
            // flag.
            case 4:
                russianImage.startAnimation(fadeOutAnimation);
                russianImage.setVisibility(View.INVISIBLE);
                ukrainianImage.startAnimation(fadeOutAnimation);
                ukrainianImage.setVisibility(View.INVISIBLE);
                englishImage.startAnimation(fadeOutAnimation);
                englishImage.setVisibility(View.INVISIBLE);
                chineseImage.startAnimation(fadeOutAnimation);
                chineseImage.setVisibility(View.INVISIBLE);
                germanImage.startAnimation(fadeOutAnimation);
                germanImage.setVisibility(View.INVISIBLE);
                spanishImage.startAnimation(fadeOutAnimation);
                spanishImage.setVisibility(View.INVISIBLE);
                frenchImage.startAnimation(fadeOutAnimation);
                frenchImage.setVisibility(View.INVISIBLE);
                finnishImage.startAnimation(fadeOutAnimation);
                finnishImage.setVisibility(View.INVISIBLE);
                break;
            // Keeps chineseImage visible, matching animationIndex 5 that onClick gives the Chinese
            // flag.
            case 5:
                russianImage.startAnimation(fadeOutAnimation);
                russianImage.setVisibility(View.INVISIBLE);
                ukrainianImage.startAnimation(fadeOutAnimation);
                ukrainianImage.setVisibility(View.INVISIBLE);
                englishImage.startAnimation(fadeOutAnimation);
                englishImage.setVisibility(View.INVISIBLE);
                arabicImage.startAnimation(fadeOutAnimation);
                arabicImage.setVisibility(View.INVISIBLE);
                germanImage.startAnimation(fadeOutAnimation);
                germanImage.setVisibility(View.INVISIBLE);
                spanishImage.startAnimation(fadeOutAnimation);
                spanishImage.setVisibility(View.INVISIBLE);
                frenchImage.startAnimation(fadeOutAnimation);
                frenchImage.setVisibility(View.INVISIBLE);
                finnishImage.startAnimation(fadeOutAnimation);
                finnishImage.setVisibility(View.INVISIBLE);
                break;
            // Keeps germanImage visible.
            case 6:
                russianImage.startAnimation(fadeOutAnimation);
                russianImage.setVisibility(View.INVISIBLE);
                ukrainianImage.startAnimation(fadeOutAnimation);
                ukrainianImage.setVisibility(View.INVISIBLE);
                englishImage.startAnimation(fadeOutAnimation);
                englishImage.setVisibility(View.INVISIBLE);
                chineseImage.startAnimation(fadeOutAnimation);
                chineseImage.setVisibility(View.INVISIBLE);
                arabicImage.startAnimation(fadeOutAnimation);
                arabicImage.setVisibility(View.INVISIBLE);
                spanishImage.startAnimation(fadeOutAnimation);
                spanishImage.setVisibility(View.INVISIBLE);
                frenchImage.startAnimation(fadeOutAnimation);
                frenchImage.setVisibility(View.INVISIBLE);
                finnishImage.startAnimation(fadeOutAnimation);
                finnishImage.setVisibility(View.INVISIBLE);
                break;
            // Keeps spanishImage visible.
            case 7:
                russianImage.startAnimation(fadeOutAnimation);
                russianImage.setVisibility(View.INVISIBLE);
                ukrainianImage.startAnimation(fadeOutAnimation);
                ukrainianImage.setVisibility(View.INVISIBLE);
                englishImage.startAnimation(fadeOutAnimation);
                englishImage.setVisibility(View.INVISIBLE);
                chineseImage.startAnimation(fadeOutAnimation);
                chineseImage.setVisibility(View.INVISIBLE);
                arabicImage.startAnimation(fadeOutAnimation);
                arabicImage.setVisibility(View.INVISIBLE);
                germanImage.startAnimation(fadeOutAnimation);
                germanImage.setVisibility(View.INVISIBLE);
                frenchImage.startAnimation(fadeOutAnimation);
                frenchImage.setVisibility(View.INVISIBLE);
                finnishImage.startAnimation(fadeOutAnimation);
                finnishImage.setVisibility(View.INVISIBLE);
                break;
            // Keeps frenchImage visible.
            case 8:
                russianImage.startAnimation(fadeOutAnimation);
                russianImage.setVisibility(View.INVISIBLE);
                ukrainianImage.startAnimation(fadeOutAnimation);
                ukrainianImage.setVisibility(View.INVISIBLE);
                englishImage.startAnimation(fadeOutAnimation);
                englishImage.setVisibility(View.INVISIBLE);
                chineseImage.startAnimation(fadeOutAnimation);
                chineseImage.setVisibility(View.INVISIBLE);
                arabicImage.startAnimation(fadeOutAnimation);
                arabicImage.setVisibility(View.INVISIBLE);
                germanImage.startAnimation(fadeOutAnimation);
                germanImage.setVisibility(View.INVISIBLE);
                spanishImage.startAnimation(fadeOutAnimation);
                spanishImage.setVisibility(View.INVISIBLE);
                finnishImage.startAnimation(fadeOutAnimation);
                finnishImage.setVisibility(View.INVISIBLE);
                break;
            // Keeps finnishImage visible.
            case 9:
                russianImage.startAnimation(fadeOutAnimation);
                russianImage.setVisibility(View.INVISIBLE);
                ukrainianImage.startAnimation(fadeOutAnimation);
                ukrainianImage.setVisibility(View.INVISIBLE);
                englishImage.startAnimation(fadeOutAnimation);
                englishImage.setVisibility(View.INVISIBLE);
                chineseImage.startAnimation(fadeOutAnimation);
                chineseImage.setVisibility(View.INVISIBLE);
                arabicImage.startAnimation(fadeOutAnimation);
                arabicImage.setVisibility(View.INVISIBLE);
                germanImage.startAnimation(fadeOutAnimation);
                germanImage.setVisibility(View.INVISIBLE);
                spanishImage.startAnimation(fadeOutAnimation);
                spanishImage.setVisibility(View.INVISIBLE);
                frenchImage.startAnimation(fadeOutAnimation);
                frenchImage.setVisibility(View.INVISIBLE);
                break;
        }

        // EXIT

        CountDownTimer exitTimer = new CountDownTimer(2000, 1000) {
            // Nothing happens on the 1000 ms ticks. Only the end of the 2000 ms countdown is used,
            // which matches the fade length.
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Leaves once the fades have run. onPause then saves the chosen language and
                // whosTalking.
                onBackPressed();
            }
        };

        // The countdown starts now, and the tapped flag stays visible until the screen closes.
        exitTimer.start();

    }

    // PLAY CLICK SOUND

    private void playClickSound() {
        // Plays only when soundMode is non-zero, at the music stream's relative volume. A stream
        // volume of 10 out of a maximum of 15 gives about 0.67 on both channels.
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = actualVolume / maxVolume;
            streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    // CLICK ON LANGUAGE

    @Override
    public void onClick(View view) {

        // Each case sets the language code, the whosTalking index and the fade index for its flag,
        // then leaves. The indexes don't follow one order. Chinese gets animationIndex 5 and
        // Arabic gets 4 to match the cases in hideButtonsAndExit, and Finnish shares whosTalking 3
        // with English.
        switch (view.getId()) {
            case R.id.imageViewRusSL:
                // The click sound starts before leaving. With animationMode 0 the screen closes
                // right after it.
                playClickSound();
                language = "RUS";
                talkerIndex = 0;
                animationIndex = 1;
                // animationMode 0 leaves at once. Any other value fades the other flags, then
                // leaves after the timer.
                if (animationMode == 0) {
                    onBackPressed();
                } else hideButtonsAndExit();
                break;
            case R.id.imageViewUkrSL:
                playClickSound();
                language = "UKR";
                talkerIndex = 4;
                animationIndex = 2;
                if (animationMode == 0) {
                    onBackPressed();
                } else hideButtonsAndExit();
                break;
            case R.id.imageViewEngSL:
                playClickSound();
                language = "ENG";
                talkerIndex = 3;
                animationIndex = 3;
                if (animationMode == 0) {
                    onBackPressed();
                } else hideButtonsAndExit();
                break;
            case R.id.imageViewChiSL:
                playClickSound();
                language = "CHI";
                talkerIndex = 1;
                animationIndex = 5;
                if (animationMode == 0) {
                    onBackPressed();
                } else hideButtonsAndExit();
                break;
            case R.id.imageViewArbSL:
                playClickSound();
                language = "ARB";
                talkerIndex = 2;
                animationIndex = 4;
                if (animationMode == 0) {
                    onBackPressed();
                } else hideButtonsAndExit();
                break;
            case R.id.imageViewGerSL:
                playClickSound();
                language = "GER";
                talkerIndex = 6;
                animationIndex = 6;
                if (animationMode == 0) {
                    onBackPressed();
                } else hideButtonsAndExit();
                break;
            case R.id.imageViewSpnSL:
                playClickSound();
                language = "SPN";
                talkerIndex = 7;
                animationIndex = 7;
                if (animationMode == 0) {
                    onBackPressed();
                } else hideButtonsAndExit();
                break;
            case R.id.imageViewFrnSL:
                playClickSound();
                language = "FRN";
                talkerIndex = 5;
                animationIndex = 8;
                if (animationMode == 0) {
                    onBackPressed();
                } else hideButtonsAndExit();
                break;
            case R.id.imageViewFinSL:
                playClickSound();
                language = "FIN";
                // The same whosTalking value that the English flag stores.
                talkerIndex = 3;
                animationIndex = 9;
                if (animationMode == 0) {
                    onBackPressed();
                } else hideButtonsAndExit();
                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the flags apply from the first layout onward.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_local);

        russianImage = (ImageView) findViewById(R.id.imageViewRusSL);
        ukrainianImage = (ImageView) findViewById(R.id.imageViewUkrSL);
        englishImage = (ImageView) findViewById(R.id.imageViewEngSL);
        chineseImage = (ImageView) findViewById(R.id.imageViewChiSL);
        arabicImage = (ImageView) findViewById(R.id.imageViewArbSL);
        germanImage = (ImageView) findViewById(R.id.imageViewGerSL);
        spanishImage = (ImageView) findViewById(R.id.imageViewSpnSL);
        frenchImage = (ImageView) findViewById(R.id.imageViewFrnSL);
        finnishImage = (ImageView) findViewById(R.id.imageViewFinSL);

        layout1 = (LinearLayout) findViewById(R.id.llSL1);
        layout2 = (LinearLayout) findViewById(R.id.llSL2);
        layout3 = (LinearLayout) findViewById(R.id.llSL3);

        russianImage.setOnClickListener(this);
        ukrainianImage.setOnClickListener(this);
        englishImage.setOnClickListener(this);
        chineseImage.setOnClickListener(this);
        arabicImage.setOnClickListener(this);
        germanImage.setOnClickListener(this);
        spanishImage.setOnClickListener(this);
        frenchImage.setOnClickListener(this);
        finnishImage.setOnClickListener(this);

        // ANIMATION

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Its 2000 ms length equals the exit timer's countdown, so the screen closes as the fades
        // end.
        fadeOutAnimation.setDuration(2000);

        // 0 until a flag is tapped. onClick sets it to between 1 and 9 before hideButtonsAndExit
        // reads it.
        animationIndex = 0;

        // PREPARE SOUND

        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // The sample id returned by load isn't kept, and playClickSound plays soundId instead.
        soundPool.load(this, R.raw.test, 1);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves whenever the screen pauses, which includes the onBackPressed exits in onClick and
        // in the timer.
        savePreferences();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs after onCreate and on every return to the screen, so the screen starts from the
        // stored language, whosTalking and modes. animationIndex isn't stored and keeps its
        // current value.
        loadPreferences();

    }
}
