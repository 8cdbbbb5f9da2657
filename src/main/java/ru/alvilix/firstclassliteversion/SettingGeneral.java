/*
 * Runs the general settings screen, where the player switches sound, voice and animation on or off
 * and opens other screens to pick a name, language or voice. Each time the screen becomes visible,
 * onStart reads the settings from the "AllDataBank" preferences. It then shows them through icons
 * and labels, writes the captions in the stored language and, if animation is on, slides the menu
 * rows in. Touches on the buttons change the in-memory mode fields or start other activities.
 * onPause writes the modes back, so a setting survives leaving the screen and any value another
 * screen wrote is read again on return.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Handles every button through one shared OnTouchListener, switching on the view id, instead of
 * click listeners.
 */
public class SettingGeneral extends AppCompatActivity implements View.OnTouchListener {

    Button nameButton;
    Button localeButton;
    Button soundButton;
    Button musicButton;
    Button animationButton;
    Button readyButton;
    Button voiceButton;
    Button chooseVoiceButton;

    ImageView soundIcon;
    ImageView musicIcon;
    ImageView voiceIcon;
    ImageView animationIcon;
    ImageView roundIcon;

    /**
     * Working copy of soundMode used by the icon and toggle logic; each toggle writes it back to
     * soundMode so savePreferences stores the new value.
     */
    int soundState;
    int animationState;

    /**
     * Working copy of voiceMode, kept in step with it by onStart and by the voice toggle.
     */
    int voiceState;

    LinearLayout menuRow1;
    LinearLayout menuRow2;
    LinearLayout menuRow3;
    LinearLayout menuRow4;
    LinearLayout menuRow5;
    LinearLayout menuRow6;
    LinearLayout menuRow7;

    LinearLayout voiceLayout;

    /**
     * Holds the most recent animation built by createSlideAnimation; it is replaced on each build,
     * so each row gets its own instance.
     */
    TranslateAnimation slideAnimation;

    SharedPreferences prefs;

    String playerName;
    String locale;
    int chinaNumVar;
    int soundMode;
    int voiceMode;
    int voiceActor;
    int animationMode;

    SoundPool soundPool;
    /**
     * Sample id passed to soundPool.play; it is not taken from the value that load returns in
     * onCreate.
     */
    int clickSoundId = 1;
    int playingStreamId;

    /**
     * These six fields are parameters for createSlideAnimation: set all of them before each call,
     * because it reads whatever values they hold at that moment.
     */
    float fromXDelta = 0;
    float toXDelta = 0;
    float fromYDelta = 0;
    float toYDelta = 0;
    int animDuration = 0;
    int animOffset = 0;

    //----------------------------------

    private void savePreferences() {
        // chinaNumVar is always stored as 2, whatever was loaded.
        chinaNumVar = 2;
        // Only the mode fields and chinaNumVar are written here; playerName and locale are read
        // from this file but never written by this class.
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("animationMode", animationMode);
        editor.putInt("chinaNumVarMA", chinaNumVar);
        editor.putInt("soundMode", soundMode);
        editor.putInt("voiceMode", voiceMode);
        editor.putInt("whosTalking", voiceActor);
        editor.putInt("animationMode", animationMode);
        // apply() writes in the background, so onPause does not block on disk I/O.
        editor.apply();
    }

    /**
     * Each key falls back to a default on first run, e.g. sound on (1), voice off (0), animation
     * off (0) and voice actor 1.
     */
    private void loadPreferences() {
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        playerName = prefs.getString("playernamenow", "NAME");
        locale = prefs.getString("localised", "ENG");
        chinaNumVar = prefs.getInt("chinaNumVarMA", 0);
        soundMode = prefs.getInt("soundMode", 1);
        voiceMode = prefs.getInt("voiceMode", 0);
        voiceActor = prefs.getInt("whosTalking", 1);
        animationMode = prefs.getInt("animationMode", 0);
    }

    private void applyLocalisedText() {
        // Matches the locale codes exactly; an unknown code matches no case and leaves the
        // captions and flag that the layout already shows.
        switch (locale) {
            case "ENG":
                // Every case sets the same seven captions and the round flag image, so a new
                // language needs all eight assignments to keep the screen consistent.
                nameButton.setText(String.format("Name: %s", playerName));
                localeButton.setText("LANGUAGE");
                soundButton.setText("SOUND");
                musicButton.setText("MUSIC");
                voiceButton.setText("VOICE");
                animationButton.setText("ANIMATION");
                readyButton.setText("SAVE");
                roundIcon.setImageResource(R.drawable.flagenground);
                break;
            case "RUS":
                nameButton.setText(String.format("ИМЯ: %s", playerName));
                localeButton.setText("ЯЗЫК");
                soundButton.setText("ЗВУК");
                musicButton.setText("МУЗЫКА");
                voiceButton.setText("ГОЛОС");
                animationButton.setText("АНИМАЦИЯ");
                readyButton.setText("СОХРАНИТЬ");
                roundIcon.setImageResource(R.drawable.flagrusround);
                break;

            case "UKR":
                nameButton.setText(String.format("Ім'я: %s", playerName));
                localeButton.setText("МОВА");
                soundButton.setText("ЗВУК");
                musicButton.setText("МУЗИКА");
                voiceButton.setText("ГОЛОС");
                animationButton.setText("АНІМАЦІЯ");
                readyButton.setText("ЗБЕРЕГТИ");
                roundIcon.setImageResource(R.drawable.flagukrround);
                break;

            case "GER":
                nameButton.setText(String.format("Name: %s", playerName));
                localeButton.setText("SPRACHE");
                soundButton.setText("TON");
                musicButton.setText("MUSIK");
                voiceButton.setText("STIMME");
                animationButton.setText("ANIMATION");
                readyButton.setText("SPEICHERN");
                roundIcon.setImageResource(R.drawable.flaggerround);
                break;


            case "CHI":
                nameButton.setText(String.format("名称: %s", playerName));
                localeButton.setText("语言");
                soundButton.setText("声音");
                musicButton.setText("音乐");
                voiceButton.setText("嗓子");
                animationButton.setText("动画");
                readyButton.setText("保存");
                roundIcon.setImageResource(R.drawable.flagchiround);
                break;

            case "FIN":
                nameButton.setText(String.format("Nimi: %s", playerName));
                localeButton.setText("KIELI");
                soundButton.setText("ÄÄNI");
                musicButton.setText("MUSIIKKI");
                voiceButton.setText("PUHE");
                animationButton.setText("ANIMAATIO");
                readyButton.setText("TALLENNA");
                roundIcon.setImageResource(R.drawable.flagfinround);
                break;

            case "FRN":
                nameButton.setText(String.format("Le nom de: %s", playerName));
                localeButton.setText("LANGUE");
                soundButton.setText("SON");
                musicButton.setText("MUSIQUE");
                voiceButton.setText("VOIX");
                animationButton.setText("ANIMATION");
                readyButton.setText("REVENIR");
                roundIcon.setImageResource(R.drawable.flagfrnround);
                break;

            case "SPN":
                nameButton.setText(String.format("Mi Nombre: %s", playerName));
                localeButton.setText("IDIOMA");
                soundButton.setText("SONIDO");
                musicButton.setText("MÚSICA");
                voiceButton.setText("ALTAVOZ");
                animationButton.setText("ANIMACIÓN");
                readyButton.setText("GUARDAR");
                roundIcon.setImageResource(R.drawable.flagspnround);
                break;

            case "ARB":
                nameButton.setText(String.format("اسم %s ", playerName));
                localeButton.setText("اختار اللغه");
                soundButton.setText("الصوت");
                musicButton.setText("الموسيقه");
                voiceButton.setText("الصوت");
                animationButton.setText("الترفيه");
                readyButton.setText("الحفظ");
                roundIcon.setImageResource(R.drawable.flagarbround);
                break;
        }
    }

    private void startRowAnimations() {
        // Only runs when animationMode is non-zero; a change made with the animation toggle takes
        // effect the next time onStart runs.
        if (animationMode != 0) {
            //1
            fromXDelta = -1;
            toXDelta = 0;
            fromYDelta = 0;
            toYDelta = 0;
            animDuration = 400;
            // Start offsets step by 200 ms per row: row 1 starts at 400 ms and ends at 800 ms, and
            // row 7 starts at 1600 ms and ends at 2000 ms.
            animOffset = 400;
            createSlideAnimation();
            menuRow1.startAnimation(slideAnimation);

            //2
            fromXDelta = 1;
            toXDelta = 0;
            fromYDelta = 0;
            toYDelta = 0;
            animDuration = 400;
            animOffset = 600;
            createSlideAnimation();
            menuRow2.startAnimation(slideAnimation);

            //3
            fromXDelta = -1;
            toXDelta = 0;
            fromYDelta = 0;
            toYDelta = 0;
            animDuration = 400;
            animOffset = 800;
            createSlideAnimation();
            menuRow3.startAnimation(slideAnimation);

            //5
            fromXDelta = 1;
            toXDelta = 0;
            fromYDelta = 0;
            toYDelta = 0;
            animDuration = 400;
            animOffset = 1200;
            createSlideAnimation();
            menuRow5.startAnimation(slideAnimation);

            //6
            fromXDelta = -1;
            toXDelta = 0;
            fromYDelta = 0;
            toYDelta = 0;
            animDuration = 400;
            animOffset = 1400;
            createSlideAnimation();
            menuRow6.startAnimation(slideAnimation);

            //7
            fromXDelta = 1;
            toXDelta = 0;
            fromYDelta = 0;
            toYDelta = 0;
            animDuration = 400;
            animOffset = 1600;
            createSlideAnimation();
            menuRow7.startAnimation(slideAnimation);
        }
    }

    private void createSlideAnimation() {
        // RELATIVE_TO_PARENT makes the deltas scale with the parent's width and height, so the
        // same -1 to 0 slide works on any screen size.
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromXDelta,
                Animation.RELATIVE_TO_PARENT, toXDelta,
                Animation.RELATIVE_TO_PARENT, fromYDelta,
                Animation.RELATIVE_TO_PARENT, toYDelta);
        slideAnimation.setDuration(animDuration);
        // The start offset delays the slide after startAnimation is called, which gives the
        // staggered row-by-row entry.
        slideAnimation.setStartOffset(animOffset);
    }

    private void playClickSound() {
        // Skipped when sound is off, so a toggle that switches sound off makes no click.
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales the click to the device's current music volume, e.g. a current level of 7
            // with a maximum of 15 gives about 0.47 on both channels.
            float volume = streamVolumeCurrent / streamVolumeMax;
            // Priority 1, loop count 0 (play once) and rate 1f (normal pitch and speed).
            playingStreamId = soundPool.play(clickSoundId, volume, volume, 1, 0, 1f);
        }
    }

    //----------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting_general);

        nameButton = (Button) findViewById(R.id.butNamesSG);
        localeButton = (Button) findViewById(R.id.butLocaleSG);
        soundButton = (Button) findViewById(R.id.butSoundSG);
        musicButton = (Button) findViewById(R.id.butMusicSG);
        animationButton = (Button) findViewById(R.id.butAnimationSG);
        readyButton = (Button) findViewById(R.id.butReadySG);
        voiceButton = (Button) findViewById(R.id.butVoiceSG);
        chooseVoiceButton = (Button) findViewById(R.id.butChooseVoiceSG);

        soundIcon = (ImageView) findViewById(R.id.imageViewSoundSG);
        musicIcon = (ImageView) findViewById(R.id.imageViewMusicSG);
        voiceIcon = (ImageView) findViewById(R.id.imageViewVoiceSG);
        animationIcon = (ImageView) findViewById(R.id.imageViewAnimationSG);
        roundIcon = (ImageView) findViewById(R.id.imageViewRoundSG);

        menuRow1 = (LinearLayout)findViewById(R.id.ll1);
        menuRow2 = (LinearLayout)findViewById(R.id.ll2);
        menuRow3 = (LinearLayout)findViewById(R.id.ll3);
        menuRow4 = (LinearLayout)findViewById(R.id.ll4);
        menuRow5 = (LinearLayout)findViewById(R.id.ll5);
        menuRow6 = (LinearLayout)findViewById(R.id.ll6);
        menuRow7 = (LinearLayout)findViewById(R.id.ll7);

        voiceLayout = (LinearLayout)findViewById(R.id.llPicSG);

        // musicButton gets no touch listener, so touching it does nothing here.
        nameButton.setOnTouchListener(this);
        localeButton.setOnTouchListener(this);
        soundButton.setOnTouchListener(this);
        voiceButton.setOnTouchListener(this);
        animationButton.setOnTouchListener(this);
        readyButton.setOnTouchListener(this);
        chooseVoiceButton.setOnTouchListener(this);

        // The pool plays up to 4 streams at once on the music stream, matching the stream whose
        // volume playClickSound reads.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // SoundPool loads samples asynchronously, so a touch made before loading finishes may
        // produce no click.
        soundPool.load(this, R.raw.test, 1);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves whenever the screen leaves the foreground, including when a child activity starts
        // or SAVE triggers onBackPressed.
        savePreferences();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native sound resources; soundPool must not be used after this.
        soundPool.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, not only in onCreate, so values that SelectName, SetLocal or
        // ChooseVoiceActivity wrote to the same preferences appear on return.
        loadPreferences();
        soundState = soundMode;
        // Only 0 and 1 are mapped; any other stored value leaves the icon as the layout set it.
        if (soundState == 1){
            soundIcon.setImageResource(R.drawable.soundon);
        }
        if (soundState == 0){
            soundIcon.setImageResource(R.drawable.soundoff);
        }
        voiceState = voiceMode;
        // The voice picker and its picture are shown only while voice is on, and hidden for 0.
        if (voiceState == 1) {
            voiceIcon.setImageResource(R.drawable.voiceon);
            chooseVoiceButton.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.VISIBLE);
        }
        if (voiceState == 0) {
            voiceIcon.setImageResource(R.drawable.voiceoff);
            chooseVoiceButton.setVisibility(View.INVISIBLE);
            voiceLayout.setVisibility(View.INVISIBLE);
        }
        animationState = animationMode;
        if (animationState == 1) {
            animationIcon.setImageResource(R.drawable.animon);
        }
        if (animationState == 0) {
            animationIcon.setImageResource(R.drawable.animoff);
        }

        // Voice actors 0 to 8 each set a background picture and a fixed label. An id outside that
        // range leaves whatever the layout or an earlier start had shown.
        if (voiceActor == 0) {
            voiceLayout.setBackgroundResource(R.drawable.voicerusw1);
            chooseVoiceButton.setText("МАРИНА (RUS)");
        }
        if (voiceActor == 1) {
            voiceLayout.setBackgroundResource(R.drawable.voicechiw);
            chooseVoiceButton.setText("小美 (CN)");
        }
        if (voiceActor == 2) {
            voiceLayout.setBackgroundResource(R.drawable.voicearbm);
            chooseVoiceButton.setText("KARIM (ARB)");
        }
        if (voiceActor == 3) {
            voiceLayout.setBackgroundResource(R.drawable.voiceengw);
            chooseVoiceButton.setText("Sophie (Eng)");
        }
        if (voiceActor == 4) {
            voiceLayout.setBackgroundResource(R.drawable.voiceukrm);
            chooseVoiceButton.setText("ТАРАС (UKR)");
        }
        if (voiceActor == 5) {
            voiceLayout.setBackgroundResource(R.drawable.voiceufraw);
            chooseVoiceButton.setText("Sophie (Frn)");
        }
        if (voiceActor == 6) {
            voiceLayout.setBackgroundResource(R.drawable.voiceugerw);
            chooseVoiceButton.setText("GRETA (GER)");
        }
        if (voiceActor == 7) {
            voiceLayout.setBackgroundResource(R.drawable.voicespnw);
            chooseVoiceButton.setText("Lucia (SPN)");
        }
        if (voiceActor == 8) {
            voiceLayout.setBackgroundResource(R.drawable.voicerusw2);
            chooseVoiceButton.setText("Ирина (RUS)");
        }

        // Captions come after the state icons, and the row animations come last, so rows slide in
        // with their final text and images.
        applyLocalisedText();
        startRowAnimations();
        chinaNumVar = 2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.butNamesSG:
                // Each case uses the same pattern: ACTION_DOWN shows the pressed background, and
                // ACTION_UP restores it and performs the action. A cancelled gesture can leave the
                // pressed image in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    nameButton.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    nameButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    // Starting SelectName pauses this screen, so onPause saves the current toggles
                    // first, and onStart reloads them when it returns.
                    Intent intent0 = new Intent(this, SelectName.class);
                    startActivity(intent0);
                }
                break;
            case R.id.butLocaleSG:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    localeButton.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    localeButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    Intent intent0 = new Intent(this, SetLocal.class);
                    startActivity(intent0);
                }
                break;
            case R.id.butSoundSG:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    soundButton.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    soundButton.setBackgroundResource(R.drawable.mainup);
                    // Any value other than 1 is treated as off, so a toggle from an unexpected
                    // value turns sound on. The click plays after soundMode changes, so it sounds
                    // only when switching on.
                    if (soundState == 1){
                        soundIcon.setImageResource(R.drawable.soundoff);
                        soundState = 0;
                        soundMode = soundState;
                        playClickSound();
                    } else {
                        soundIcon.setImageResource(R.drawable.soundon);
                        soundState = 1;
                        soundMode = soundState;
                        playClickSound();
                    }
                }
                break;
            case R.id.butChooseVoiceSG:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    chooseVoiceButton.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    chooseVoiceButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    Intent intent0 = new Intent(this, ChooseVoiceActivity.class);
                    startActivity(intent0);
                }
                break;
            case R.id.butVoiceSG:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    voiceButton.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    voiceButton.setBackgroundResource(R.drawable.mainup);
                    // Here the click plays before the toggle, so it follows the sound setting as
                    // it was before the touch.
                    playClickSound();
                    // Only 1 and 0 toggle; any other voiceState leaves the icon, the picker and
                    // voiceMode unchanged.
                    if (voiceState == 1){
                        voiceIcon.setImageResource(R.drawable.voiceoff);
                        voiceState = 0;
                        voiceMode = voiceState;
                        chooseVoiceButton.setVisibility(View.INVISIBLE);
                        voiceLayout.setVisibility(View.INVISIBLE);
                    } else if (voiceState == 0){
                        voiceIcon.setImageResource(R.drawable.voiceon);
                        voiceState = 1;
                        voiceMode = voiceState;
                        chooseVoiceButton.setVisibility(View.VISIBLE);
                        voiceLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.butAnimationSG:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    animationButton.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    animationButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    // Only updates the icon and animationMode; rows do not re-animate until the
                    // next onStart.
                    if (animationState == 1){
                        animationIcon.setImageResource(R.drawable.animoff);
                        animationState = 0;
                        animationMode = animationState;
                    } else if (animationState == 0){
                        animationIcon.setImageResource(R.drawable.animon);
                        animationState = 1;
                        animationMode = animationState;
                    }
                }
                break;
            case R.id.butReadySG:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    readyButton.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    readyButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    // Leaving through back pauses the activity, so onPause saves before the screen
                    // closes.
                    onBackPressed();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the Button still gets its normal touch
        // handling after this listener runs.
        return false;
    }
}
