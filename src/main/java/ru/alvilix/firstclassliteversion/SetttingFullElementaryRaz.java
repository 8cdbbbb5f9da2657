/*
 * Lets the user pick one of nine preset number ranges for a subtraction exercise, highlights the
 * chosen preset and stores its bounds in the shared preferences file "AllDataBank". Saved values
 * are read into fields by loadPreferences; every touch on a preset or on the two step buttons
 * changes selectedVariant or currentNumber and calls refreshViews, which rewrites the range fields
 * from that choice. onPause writes the fields back through savePreferences and releases the
 * SoundPool, which onResume rebuilds, so the fields are the only state passed between lifecycle
 * steps. Presets 8 and 9 only show a localized toast and leave the current choice as it was.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class SetttingFullElementaryRaz extends AppCompatActivity implements View.OnTouchListener{
    Button backButton;
    Button bigTestButton;
    Button smallTestButton;
    Button variableButton;
    Button var1Button;
    Button var2Button;
    Button var3Button;
    Button var4Button;
    Button var5Button;
    Button var6Button;
    Button var7Button;
    Button var8Button;
    Button var9Button;
    Button check1Button;
    Button check2Button;
    Button check3Button;
    Button check4Button;
    Button check5Button;
    Button check6Button;
    Button check7Button;
    Button check8Button;
    Button check9Button;
    SharedPreferences preferences;
    String language;
    int chinaNumVar;
    SoundPool soundPool;
    /**
     * Fixed sample id passed to SoundPool.play; the id that load returns is not kept, so playback
     * relies on it being 1.
     */
    int soundId = 1;
    int playingStreamId;
    /**
     * Read from preferences and never written here; 0 turns every click sound off and any other
     * value allows it.
     */
    int soundMode;
    /**
     * minA through razResolution are always overwritten by refreshViews from the chosen preset, so
     * values loaded from preferences last only until the first refresh.
     */
    int minA;
    int maxA;
    int minB;
    int maxB;
    int minRes;
    int razResolution;
    /**
     * The number used by preset 1, which the step buttons keep between 1 and 9.
     */
    int currentNumber;
    /**
     * Index 1..9 of the chosen preset; refreshViews matches it to one check button and one set of
     * bounds.
     */
    int selectedVariant;

/**
 * The defaults for the six range keys (1, 10, 0, 10, 1, 10) match preset 2, and selectedVariant
 * also defaults to 2, so a first launch with an empty preferences file shows a consistent state.
 */
private void loadPreferences(){
    preferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
    language = preferences.getString("localised", "ENG");
    chinaNumVar = preferences.getInt("chinaNumVarMA", 0);
    minA = preferences.getInt("razMinA", 1);
    maxA = preferences.getInt("razMaxA", 10);
    minB = preferences.getInt("razMinB", 0);
    maxB = preferences.getInt("razMaxB", 10);
    minRes = preferences.getInt("razMinRes", 1);
    razResolution = preferences.getInt("razRes", 10);
    currentNumber = preferences.getInt("task1VarSFER", 1);
    soundMode = preferences.getInt("soundMode", 1);
    selectedVariant = preferences.getInt("variantSelectedSFER", 2);
}
    /**
     * Plays at the music stream's current level scaled to 0..1, for example 7 of 15 steps gives
     * about 0.47 on both channels, with priority 1, no loop and normal rate.
     */
    private void playSound() {
        if (soundMode !=0){
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = actualVolume / maxVolume;
            playingStreamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }
    /**
     * Writes the range fields and the two selection values, but not language, soundMode or
     * chinaNumVar, which are only read here; apply queues the write and returns at once.
     */
    public void   savePreferences() {
        preferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("razMinA", minA);
        editor.putInt("razMaxA", maxA);
        editor.putInt("razMinB", minB);
        editor.putInt("razMaxB", maxB);
        editor.putInt("razMinRes", minRes);
        editor.putInt("razRes", razResolution);
        editor.putInt("task1VarSFER", currentNumber);
        editor.putInt("variantSelectedSFER", selectedVariant);
        editor.apply();
    }
    /**
     * Needs every check and var button already bound, so it may only run after onCreate has called
     * findViewById for each of them.
     */
    void refreshViews(){
        // A color of 0 is fully transparent, which clears the mark left by any earlier choice
        // before the new one is drawn.
        check1Button.setBackgroundColor(0);
        check2Button.setBackgroundColor(0);
        check3Button.setBackgroundColor(0);
        check4Button.setBackgroundColor(0);
        check5Button.setBackgroundColor(0);
        check6Button.setBackgroundColor(0);
        check7Button.setBackgroundColor(0);
        check8Button.setBackgroundColor(0);
        check9Button.setBackgroundColor(0);
        // A selectedVariant outside 1..9 matches no case, so no check button is marked and the
        // range fields keep whatever they held.
        switch (selectedVariant){
            // Preset 1 subtracts a fixed number: with currentNumber 3 it sets minA 3, maxA 13,
            // minB and maxB both 3, minRes 0 and razResolution 10.
            case 1:
                check1Button.setBackgroundResource(R.drawable.checksmall);
                minA = currentNumber;
                maxA = currentNumber+10;
                minB = currentNumber;
                minB = currentNumber;
                maxB = currentNumber;
                minRes = 0;
                razResolution = 10;
                break;
            case 2:
                check2Button.setBackgroundResource(R.drawable.checksmall);
                minA = 1;
                maxA = 10;
                minB = 0;
                maxB = 10;
                minRes = 1;
                razResolution = 10;
                break;
            case 3:
                check3Button.setBackgroundResource(R.drawable.checksmall);
                minA = 10;
                maxA = 20;
                minB = 0;
                maxB = 10;
                minRes = 10;
                razResolution = 20;
                break;
            case 4:
                check4Button.setBackgroundResource(R.drawable.checksmall);
                minA = 10;
                maxA = 20;
                minB = 0;
                maxB = 20;
                minRes = 1;
                razResolution = 10;
                break;
            case 5:
                check5Button.setBackgroundResource(R.drawable.checksmall);
                minA = 1;
                maxA = 100;
                minB = 0;
                maxB = 10;
                minRes = 1;
                razResolution = 100;
                break;
            case 6:
                check6Button.setBackgroundResource(R.drawable.checksmall);
                minA = 10;
                maxA = 100;
                minB = 10;
                maxB = 20;
                minRes = 1;
                razResolution = 100;
                break;
            case 7:
                check7Button.setBackgroundResource(R.drawable.checksmall);
                minA = 1;
                maxA = 100;
                minB = 0;
                maxB = 100;
                minRes = 1;
                razResolution = 100;
                break;
            case 8:
                check8Button.setBackgroundResource(R.drawable.checksmall);
                minA = 1;
                maxA = 999;
                minB = 0;
                maxB = 100;
                minRes = 1;
                razResolution = 999;
                break;
            case 9:
                check9Button.setBackgroundResource(R.drawable.checksmall);
                minA = 1;
                maxA = 999;
                minB = 0;
                maxB = 999;
                minRes = 1;
                razResolution = 999;
                break;
        }
        // Only the first label depends on state; with currentNumber 3 it reads "3..13 - 3 =
        // 0..10", matching the bounds set in case 1, while the other eight labels are fixed text.
        var1Button.setText(String.format ("%s..%s - %s = %s..%s", currentNumber, currentNumber+10, currentNumber, 0, 10));
        var2Button.setText("1..10 - 0..10 = 1...10");
        var3Button.setText("10..20 - 0..10 = 10...20");
        var4Button.setText("10..20 - 0..20 = 1..10");
        var5Button.setText("1..100 - 0..10 = 1..100");
        var6Button.setText("10..100 - 10..20 = 1..100");
        var7Button.setText("1..100 - 0..100 = 1..100");
        var8Button.setText("1..999 - 0..100 = 1..999");
        var9Button.setText("1..999 - 0..999 = 1..999");
    }
    /**
     * Picks the message by the stored language code; a code with no case leaves the text empty, so
     * the toast still appears with only its image.
     */
    void showToast(){
        String str = "";
        switch (language){
            case "RUS":
                str = "\u042d\u0442\u043e \u0414\u0435\u0439\u0441\u0442\u0432\u0438\u0435 \u043e\u0436\u0438\u0434\u0430\u0435\u0442 \u0412\u0430\u0441\n" +
                        "\u0432 \u043f\u043e\u043b\u043d\u043e\u0439 \u0432\u0435\u0440\u0441\u0438\u0438 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b.";
                break;
            case "UKR":
                str = "\u0426\u0435 \u0414\u0456\u044f \u043e\u0447\u0456\u043a\u0443\u0454 \u043d\u0430 \u0412\u0430\u0441\n" +
                        "\u0443 \u043f\u043e\u0432\u043d\u0456\u0439 \u0432\u0435\u0440\u0441\u0456\u0457 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u0438.";
                break;
            case "ENG":
                str = "This Action awaits you in\n" +
                        "the full version of the program.";
                break;
            case "ARB":
                str = "\u0647\u0630\u0627 \u0627\u0644\u0639\u0645\u0644 \u0641\u064a \u0627\u0646\u062a\u0638\u0627\u0631\u0643\u0645 \u0641\u064a\n" +
                        "\u0627\u0644\u0646\u0633\u062e\u0629 \u0627\u0644\u0643\u0627\u0645\u0644\u0629 \u0645\u0646 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c.";
                break;
            case "CHI":
                str = "\u6b64\u64cd\u4f5c\u7b49\u5f85\u60a8\u5b8c\u6574\u7248\u672c\u7684\u7a0b\u5e8f\u3002";
                break;
            case "SPN":
                str = "Esta acci\u00f3n te espera en la\n" +
                        "versi\u00f3n completa del programa.";
                break;
            case "GER":
                str = "Diese Aktion erwartet Sie in\n" +
                        "der Vollversion des Programms.";
                break;
            case "FRN":
                str = "Cette action vous attend dans\n" +
                        "la version complète du programme.";
                break;
            case "FIN":
                str = "T\u00e4m\u00e4 toimenpide odottaa sinua\n" +
                        "ohjelman täydellisessä versiossa.";
                break;
        }
        // Centered on screen with the short duration; its content is reshaped below before show is
        // called.
        Toast toast = Toast.makeText(getApplicationContext(),
                str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The cast assumes the toast's default view is a LinearLayout; the background, centering
        // and 700-pixel minimum width are applied to that container.
        LinearLayout toastContainer = (LinearLayout) toast.getView();
        toastContainer.setBackgroundResource(R.drawable.pro2);
        toastContainer.setGravity(Gravity.CENTER);
        toastContainer.setMinimumWidth(700);
        // Inserted at index 0 so the image sits before the message text inside the container.
        ImageView catImageView = new ImageView(getApplicationContext());
        catImageView.setImageResource(R.drawable.prover05);
        toastContainer.addView(catImageView, 0);
        toast.show();
    }
    /**
     * Maps the digit shown on variableButton to its matching picture; text other than a single
     * digit 0..9 falls to the question-mark picture.
     */
    void updateNumberImage(){
        switch (variableButton.getText().toString()){
            case"0":
                variableButton.setBackgroundResource(R.drawable.cnum0);
                break;
            case"1":
                variableButton.setBackgroundResource(R.drawable.cnum1);
                break;
            case"2":
                variableButton.setBackgroundResource(R.drawable.cnum2);
                break;
            case"3":
                variableButton.setBackgroundResource(R.drawable.cnum3);
                break;
            case"4":
                variableButton.setBackgroundResource(R.drawable.cnum4);
                break;
            case"5":
                variableButton.setBackgroundResource(R.drawable.cnum5);
                break;
            case"6":
                variableButton.setBackgroundResource(R.drawable.cnum6);
                break;
            case"7":
                variableButton.setBackgroundResource(R.drawable.cnum7);
                break;
            case"8":
                variableButton.setBackgroundResource(R.drawable.cnum8);
                break;
            case"9":
                variableButton.setBackgroundResource(R.drawable.cnum9);
                break;
            default:
                variableButton.setBackgroundResource(R.drawable.cnumquesion);
                break;
        }
    }
    /**
     * Binds all views before loadPreferences and refreshViews run, since both the number button
     * text and the preset labels depend on the loaded fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settting_full_elementary_raz);
        backButton = findViewById(R.id.butBackSFER);
        backButton.setOnTouchListener(this);
        check1Button = findViewById(R.id.buttonCheckSFER1);
        var1Button = findViewById(R.id.buttonVarSFER1);
        var1Button.setOnTouchListener(this);
        smallTestButton = findViewById(R.id.butTestOneSmallSFER);
        smallTestButton.setOnTouchListener(this);
        variableButton = findViewById(R.id.buttonVariableSFER1);
        bigTestButton = findViewById(R.id.butTestOneBigSFER);
        bigTestButton.setOnTouchListener(this);
        check2Button  = findViewById(R.id.buttonCheckSFER2);
        check2Button.setOnTouchListener(this);
        var2Button = findViewById(R.id.buttonVarSFER2);
        var2Button.setOnTouchListener(this);
        var3Button = findViewById(R.id.buttonVarSFER3);
        var3Button.setOnTouchListener(this);
        check3Button = findViewById(R.id.buttonCheckSFER3);
        check3Button.setOnTouchListener(this);
        var4Button = findViewById(R.id.buttonVarSFER4);
        var4Button.setOnTouchListener(this);
        check4Button = findViewById(R.id.buttonCheckSFER4);
        check4Button.setOnTouchListener(this);
        var5Button = findViewById(R.id.buttonVarSFER5);
        var5Button.setOnTouchListener(this);
        check5Button = findViewById(R.id.buttonCheckSFER5);
        check5Button.setOnTouchListener(this);
        var6Button = findViewById(R.id.buttonVarSFER6);
        var6Button.setOnTouchListener(this);
        check6Button = findViewById(R.id.buttonCheckSFER6);
        check6Button.setOnTouchListener(this);
        var7Button = findViewById(R.id.buttonVarSFER7);
        var7Button.setOnTouchListener(this);
        check7Button = findViewById(R.id.buttonCheckSFER7);
        check7Button.setOnTouchListener(this);
        var8Button = findViewById(R.id.buttonVarSFER8);
        var8Button.setOnTouchListener(this);
        check8Button = findViewById(R.id.buttonCheckSFER8);
        check8Button.setOnTouchListener(this);
        var9Button  = findViewById(R.id.buttonVarSFER9);
        var9Button.setOnTouchListener(this);
        check9Button = findViewById(R.id.buttonCheckSFER9);
        check9Button.setOnTouchListener(this);
        // Up to four streams on the music stream; the pool is released in onPause and rebuilt in
        // onResume, so it exists only while the activity is in the foreground.
        soundPool  = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this, R.raw.test,1);
        loadPreferences();
        // The number button is set from currentNumber once here; later changes come only from the
        // two step buttons.
        variableButton.setText(String.format ("%s", currentNumber));
        updateNumberImage();
        refreshViews();
    }
    /**
     * Saving here means the chosen preset is kept whether the user leaves by the back button or by
     * any other route.
     */
    @Override
    protected void onPause() {
        super.onPause();
        savePreferences();
        soundPool.release();
        soundPool = null;
    }
    /**
     * After onCreate the pool already exists and is not rebuilt; it is null only when the activity
     * comes back after onPause released it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (soundPool == null) {
            soundPool  = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundPool.load(this, R.raw.test,1);
        }
    }
    /**
     * Reloads the saved values and redraws the presets and labels; the number button keeps the
     * text it had before the activity stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadPreferences();
        refreshViews();
    }
    /**
     * Each button handles its pressed look on ACTION_DOWN and runs its action on ACTION_UP, so the
     * action fires once per tap, when the finger is lifted.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            // Choosing preset 1 stores the index and lets refreshViews derive its bounds from
            // currentNumber.
            case R.id.buttonVarSFER1:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    var1Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    var1Button.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 1;
                    refreshViews();
                }
                break;
            case R.id.butTestOneSmallSFER:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    smallTestButton.setBackgroundResource(R.drawable.ovalsmollerpressed);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    smallTestButton.setBackgroundResource(R.drawable.ovalsmollerup);
                    playSound();
                    // Steps down with a floor of 1: from 1 it goes to 0 and is put back to 1, so
                    // the button never shows 0.
                    currentNumber--;
                    if (currentNumber==0){
                        currentNumber=1;
                    }
                    variableButton.setText(String.format ("%s", currentNumber));
                    updateNumberImage();
                    // Changing the number also switches the choice to preset 1, because only that
                    // preset depends on it.
                    selectedVariant = 1;
                    refreshViews();
                }
                break;
            case R.id.butTestOneBigSFER:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    bigTestButton.setBackgroundResource(R.drawable.ovalbiggerpressed);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    bigTestButton.setBackgroundResource(R.drawable.ovalbiggerup);
                    playSound();
                    // Steps up with a ceiling of 9: from 9 it goes to 10 and is put back to 9.
                    currentNumber++;
                    if (currentNumber==10){
                        currentNumber=9;
                    }
                    variableButton.setText(String.format ("%s", currentNumber));
                    updateNumberImage();
                    selectedVariant = 1;
                    refreshViews();
                }
                break;
            case R.id.buttonVarSFER2:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    var2Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    var2Button.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 2;
                    refreshViews();
                }
                break;
            case R.id.buttonVarSFER3:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    var3Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    var3Button.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 3;
                    refreshViews();
                }
                break;

            case R.id.buttonVarSFER4:
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    var4Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    var4Button.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 4;
                    refreshViews();
                }
                break;
            case R.id.buttonVarSFER5:
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    var5Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    var5Button.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 5;
                    refreshViews();
                }
                break;
            case R.id.buttonVarSFER6:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    var6Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    var6Button.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 6;
                    refreshViews();
                }
                break;
            case R.id.buttonVarSFER7:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    var7Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    var7Button.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 7;
                    refreshViews();
                }
                break;
            case R.id.buttonVarSFER8:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    var8Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    var8Button.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    // Preset 8 neither changes selectedVariant nor calls refreshViews; only the
                    // sound and the toast happen.
                    showToast();
                }
                break;
            case R.id.buttonVarSFER9:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    var9Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction()==MotionEvent.ACTION_UP){
                    var9Button.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    // Preset 9 is handled the same way as preset 8.
                    showToast();
                }
                break;
            case R.id.butBackSFER:
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    backButton.setBackgroundResource(R.drawable.ovalokdown);
                }
                if(event.getAction()==MotionEvent.ACTION_UP){
                    backButton.setBackgroundResource(R.drawable.ovalokup);
                    playSound();
                    // Default back handling closes the activity, and the onPause that follows
                    // saves the fields.
                    onBackPressed();
                }
                break;
        }
    // Returning false leaves the event to the Button's own handling; because the buttons are
    // clickable, they take ACTION_DOWN and the same view goes on to get the ACTION_UP that runs
    // each action.
    return false;
    }
}
