/*
 * Settings screen for multiplication ranges: it loads operand and result bounds from the shared
 * preferences store, lets the user pick one of nine variant buttons or step the multiplier of
 * variant 1, and writes the bounds back when the screen pauses. Every touch handler changes
 * selectedVariant or task1Variable and then calls refreshUi, the one place that turns the chosen
 * variant into minA..maxA, minB..maxB and minResult..resultLimit and redraws the check marks.
 * These fields are state shared by loadPreferences, refreshUi and savePreferences, so refreshUi
 * must run after loading for a variant's bounds to be the ones saved. The click sound pool is
 * created in onCreate, released in onPause and rebuilt in onResume.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Serves both as the touch listener for every registered button and as the holder of the current
 * settings; its package-visible fields are filled by loadPreferences and then overwritten by
 * refreshUi.
 */
public class SetttingFullElementaryUmn extends AppCompatActivity implements View.OnTouchListener {
    Button backButton;  //обратно
    SharedPreferences preferences; // управление настройками приложения
    SoundPool soundPool;  // звук кнопок
    String language; //язык приложения
    /**
     * Each variant N has a variantButtonN that selects it and a checkButtonN whose background
     * shows the mark when N is selected; variableLabel shows task1Variable, which the small and
     * big test buttons step down and up.
     */
    Button checkButton1, variantButton1, smallTestButton, variableLabel, bigTestButton, checkButton2, variantButton2,
    variantButton3, checkButton3, variantButton4, checkButton4, variantButton5, checkButton5, variantButton6, checkButton6,variantButton7,
            checkButton7, variantButton8, checkButton8, variantButton9, checkButton9;
    /**
     * soundId is the sample id passed to SoundPool.play; minA..maxA and minB..maxB are operand
     * bounds and minResult..resultLimit the result bounds, all persisted under the "umn" keys.
     */
    int soundId = 1, soundStreamId, soundMode, selectedVariant, task1Variable, minA, maxA, minB, maxB, minResult, resultLimit;

    // подгрузка настроечных данных
    private void loadPreferences(){
        // Reads and writes both use the private "AllDataBank" file, so any screen opening the same
        // name sees these keys.
        preferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        language = preferences.getString("localised", "ENG");
        minA = preferences.getInt("umnMinA", 0);
        maxA = preferences.getInt("umnMaxA", 10);
        minB = preferences.getInt("umnMinB", 0);
        maxB = preferences.getInt("umnMaxB", 10);
        // minResult is loaded here too, so a variant without a case in refreshUi keeps it.
        minResult = preferences.getInt("umnMinRes", 0);
        resultLimit = preferences.getInt("umnRes", 100);
        // The defaults match variant 3 (both operands 0..10, result 0..100) with multiplier 1, so
        // a first launch agrees with what refreshUi sets for the default variant 3.
        task1Variable = preferences.getInt("task1VarSFEU", 1);
        soundMode =  preferences.getInt("soundMode", 1);
        selectedVariant =preferences.getInt("variantSelectedSFEU", 3);
    }
    // исполнение команды звукового сопровождения события
    private void playClickSound(){
        // soundMode 0 silences clicks; any other value, including the default 1, plays the sample.
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales the click to the current media volume, e.g. level 7 of max 15 gives about
            // 0.47 on both channels; play then uses priority 1, no loop and normal rate.
            float volume = actualVolume / maxVolume;
            soundStreamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }
    // сохраняем основные настройки в общем хранилище
    public void savePreferences()  {
        // Writes the bounds, multiplier and selection; language and soundMode are only read by
        // this class, never written. apply() saves asynchronously without blocking the UI thread.
        preferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("umnMinA", minA);
        editor.putInt("umnMaxA", maxA);
        editor.putInt("umnMinB", minB);
        editor.putInt("umnMaxB", maxB);
        editor.putInt("umnMinRes", minResult);
        editor.putInt("umnRes", resultLimit);
        editor.putInt("task1VarSFEU", task1Variable);
        editor.putInt("variantSelectedSFEU", selectedVariant);
        editor.apply();
    }
    /**
     * Turns selectedVariant into concrete bounds; it must run after any change to selectedVariant
     * or task1Variable, or savePreferences would store the previous ranges.
     */
    void refreshUi(){
        // All nine marks are cleared first so at most one check mark is visible after the switch.
        checkButton1.setBackgroundColor(Color.TRANSPARENT);
        checkButton2.setBackgroundColor(Color.TRANSPARENT);
        checkButton3.setBackgroundColor(Color.TRANSPARENT);
        checkButton4.setBackgroundColor(Color.TRANSPARENT);
        checkButton5.setBackgroundColor(Color.TRANSPARENT);
        checkButton6.setBackgroundColor(Color.TRANSPARENT);
        checkButton7.setBackgroundColor(Color.TRANSPARENT);
        checkButton8.setBackgroundColor(Color.TRANSPARENT);
        checkButton9.setBackgroundColor(Color.TRANSPARENT);
        // Variants 6, 7 and 8 have no case: no mark is drawn and the bounds keep whatever values
        // they had from loading or the previous variant.
        switch (selectedVariant){
            case 1:
                checkButton1.setBackgroundResource(R.drawable.checksmall);
                minA = 1;
                maxA = 10;
                // Variant 1 pins the second operand to task1Variable; e.g. task1Variable 7 gives A
                // 1..10, B 7..7 and results 7..70.
                minB = task1Variable;
                minB = task1Variable;
                maxB = task1Variable;
                minResult = task1Variable;
                resultLimit = task1Variable*10;
                break;
            case 2:
                checkButton2.setBackgroundResource(R.drawable.checksmall);
                minA = 2;
                maxA = 9;
                minB = 2;
                maxB = 9;
                minResult = 4;
                resultLimit = 81;
                break;
            case 3:
                checkButton3.setBackgroundResource(R.drawable.checksmall);
                minA = 0;
                maxA = 10;
                minB = 0;
                maxB = 10;
                minResult = 0;
                resultLimit = 100;
                break;
            case 4:
                checkButton4.setBackgroundResource(R.drawable.checksmall);
                minA = 10;
                maxA = 50;
                minB = 1;
                maxB = 9;
                minResult = 10;
                resultLimit = 100;
                break;
            case 5:
                checkButton5.setBackgroundResource(R.drawable.checksmall);
                minA = 10;
                maxA = 20;
                minB = 10;
                maxB = 20;
                minResult = 100;
                resultLimit = 400;
                break;
            case 9:
                checkButton9.setBackgroundResource(R.drawable.checksmall);
                minA = 1;
                maxA = 999;
                minB = 1;
                maxB = 999;
                minResult = 1;
                resultLimit = 999;
                break;
        }
        // Only variant 1's label depends on state, so it is rebuilt on every refresh; with
        // task1Variable 7 it reads "1..10 * 7 = 7..70". Buttons 6 to 8 get no text here.
        variantButton1.setText(String.format("%s..%s * %s = %s..%s", 1, 10, task1Variable, task1Variable, task1Variable*10));
        variantButton2.setText("2..9 * 2..9 = 4..81");
        variantButton3.setText("0..10 * 0..10 = 0..100");
        variantButton4.setText("1..50 * 1..9 = 1..100");
        variantButton5.setText("10..20 * 10..20 = 200..400");
        variantButton9.setText("1..999 * 1..999 = 1..999");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be looked up after setContentView; checkButton1 and variableLabel get no
        // touch listener, so this class does not react to touches on them.
        setContentView(R.layout.activity_settting_full_elementary_umn);
        backButton = (Button)findViewById(R.id.butBackSFEU) ;
        backButton.setOnTouchListener(this);
        checkButton1 = (Button)findViewById(R.id.buttonCheckSFEU1);
        variantButton1 = (Button)findViewById(R.id.buttonVarSFEU1) ;
        variantButton1.setOnTouchListener(this);
        smallTestButton = (Button)findViewById(R.id.butTestOneSmallSFEU) ;
        smallTestButton.setOnTouchListener(this);
        variableLabel = (Button)findViewById(R.id.buttonVariableSFEU1) ;
        bigTestButton = (Button)findViewById(R.id.butTestOneBigSFEU) ;
        bigTestButton.setOnTouchListener(this);
        checkButton2 = (Button)findViewById(R.id.buttonCheckSFEU2) ;
        checkButton2 .setOnTouchListener(this);
        variantButton2 = (Button)findViewById(R.id.buttonVarSFEU2) ;
        variantButton2.setOnTouchListener(this);
        variantButton3 = (Button)findViewById(R.id.buttonVarSFEU3) ;
        variantButton3.setOnTouchListener(this);
        checkButton3 = (Button)findViewById(R.id.buttonCheckSFEU3) ;
        checkButton3 .setOnTouchListener(this);
        variantButton4 = (Button)findViewById(R.id.buttonVarSFEU4) ;
        variantButton4.setOnTouchListener(this);
        checkButton4 = (Button)findViewById(R.id.buttonCheckSFEU4) ;
        checkButton4.setOnTouchListener(this);
        variantButton5 = (Button)findViewById(R.id.buttonVarSFEU5) ;
        variantButton5.setOnTouchListener(this);
        checkButton5 = (Button)findViewById(R.id.buttonCheckSFEU5) ;
        checkButton5.setOnTouchListener(this);
        variantButton6 = (Button)findViewById(R.id.buttonVarSFEU6) ;
        variantButton6.setOnTouchListener(this);
        checkButton6 = (Button)findViewById(R.id.buttonCheckSFEU6) ;
        checkButton6.setOnTouchListener(this);
        variantButton7 = (Button)findViewById(R.id.buttonVarSFEU7) ;
        variantButton7.setOnTouchListener(this);
        checkButton7 = (Button)findViewById(R.id.buttonCheckSFEU7) ;
        checkButton7.setOnTouchListener(this);
        variantButton8 = (Button)findViewById(R.id.buttonVarSFEU8) ;
        variantButton8.setOnTouchListener(this);
        checkButton8 = (Button)findViewById(R.id.buttonCheckSFEU8) ;
        checkButton8.setOnTouchListener(this);
        variantButton9 = (Button)findViewById(R.id.buttonVarSFEU9) ;
        variantButton9.setOnTouchListener(this);
        checkButton9 = (Button)findViewById(R.id.buttonCheckSFEU9) ;
        checkButton9.setOnTouchListener(this);
        // The pool allows up to four simultaneous streams on the music stream; the raw sample is
        // loaded here and again in onResume after a pause has released it.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test, 1);
        // Loading must come before the label and refreshUi, which read task1Variable and
        // selectedVariant.
        loadPreferences();
        variableLabel.setText(String.format("%s", task1Variable));
        refreshUi();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause persists the bounds however the screen is left; the pool is
        // released and nulled so that onResume knows to rebuild it.
        savePreferences();
        soundPool.release();
        soundPool = null;
    }
    @Override
    protected void onResume(){
        super.onResume();
        // On first start onCreate has already built the pool, so this only recreates it after
        // onPause released it.
        if (soundPool == null) {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundPool.load(this, R.raw.test, 1);
        }
    }
    @Override
    protected void onRestart(){
        super.onRestart();
        // Runs when the screen comes back from stopped, before onResume, rereading the stored
        // values and reapplying the selected variant's bounds.
        loadPreferences();
        refreshUi();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each case reacts to ACTION_DOWN (0) by showing the pressed drawable and to ACTION_UP (1)
        // by restoring it, playing the click and applying the change; other actions such as MOVE
        // or CANCEL are ignored.
        switch (v.getId()){
            case R.id.buttonVarSFEU1:
                if (event.getAction()==0) {variantButton1.setBackgroundResource(R.drawable.maindown);}
                if (event.getAction()==1) {
                    variantButton1.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    selectedVariant = 1;
                    refreshUi();
                }
                break;
            case R.id.butTestOneSmallSFEU:
                if (event.getAction()==0) {smallTestButton.setBackgroundResource(R.drawable.ovalsmollerpressed);}
                if (event.getAction()==1) {
                    smallTestButton.setBackgroundResource(R.drawable.ovalsmollerup);
                    playClickSound();
                    task1Variable--;
                    // Clamps the multiplier at 0: pressing at 0 gives -1, which is reset to 0.
                    // Changing the multiplier also selects variant 1 so the new value takes effect
                    // in the bounds.
                    if (task1Variable == -1) task1Variable = 0;
                    variableLabel.setText(String.format("%s", task1Variable));
                    selectedVariant = 1;
                    refreshUi();
                }
                break;
            case R.id.butTestOneBigSFEU:
                if (event.getAction()==0) {bigTestButton.setBackgroundResource(R.drawable.ovalbiggerpressed);}
                if (event.getAction()==1) {
                    bigTestButton.setBackgroundResource(R.drawable.ovalbiggerup);
                    playClickSound();
                    task1Variable++;
                    // The upper clamp is 10: a step from 10 to 11 is undone. Values loaded from
                    // preferences are not clamped, only these steps.
                    if (task1Variable == 11) task1Variable = 10;
                    variableLabel.setText(String.format("%s", task1Variable));
                    selectedVariant = 1;
                    refreshUi();
                }
                break;
            case R.id.buttonVarSFEU2:
                if (event.getAction()==0) {variantButton2.setBackgroundResource(R.drawable.maindown);}
                if (event.getAction()==1) {
                    variantButton2.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    selectedVariant = 2;
                    refreshUi();
                }
                break;
            case R.id.buttonVarSFEU3:
                if (event.getAction()==0) {variantButton3.setBackgroundResource(R.drawable.maindown);}
                if (event.getAction()==1) {
                    variantButton3.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    selectedVariant = 3;
                    refreshUi();
                }
                break;
            case R.id.buttonVarSFEU4:
                if (event.getAction()==0) {variantButton4.setBackgroundResource(R.drawable.maindown);}
                if (event.getAction()==1) {
                    variantButton4.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    selectedVariant = 4;
                    refreshUi();
                }
                break;
            case R.id.buttonVarSFEU5:
                if (event.getAction()==0) {variantButton5.setBackgroundResource(R.drawable.maindown);}
                if (event.getAction()==1) {
                    variantButton5.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    selectedVariant = 5;
                    refreshUi();
                }
                break;
            case R.id.buttonVarSFEU6:
                if (event.getAction()==0) {variantButton6.setBackgroundResource(R.drawable.maindown);}
                if (event.getAction()==1) {
                    variantButton6.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    selectedVariant = 6;
                    refreshUi();
                }
                break;
            case R.id.buttonVarSFEU7:
                if (event.getAction()==0) {variantButton7.setBackgroundResource(R.drawable.maindown);}
                if (event.getAction()==1) {
                    variantButton7.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    selectedVariant = 7;
                    refreshUi();
                }
                break;
            case R.id.buttonVarSFEU8:
                if (event.getAction()==0) {variantButton8.setBackgroundResource(R.drawable.maindown);}
                if (event.getAction()==1) {
                    variantButton8.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    selectedVariant = 8;
                    refreshUi();
                }
                break;
            case R.id.buttonVarSFEU9:
                if (event.getAction()==0) {variantButton9.setBackgroundResource(R.drawable.maindown);}
                if (event.getAction()==1) {
                    variantButton9.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    selectedVariant = 9;
                    refreshUi();
                }
                break;
            case R.id.butBackSFEU:
                if (event.getAction()==0) {backButton.setBackgroundResource(R.drawable.ovalokdown);}
                if (event.getAction()==1) {
                    backButton.setBackgroundResource(R.drawable.ovalokup);
                    playClickSound();
                    // Leaves through the normal back path, which triggers onPause and so saves the
                    // settings.
                    onBackPressed();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own press handling still
        // runs.
        return false;
    }
}
