/*
 * Settings screen where the user picks the kind of addition exercise. Each of eight rows pairs a
 * label button with a selector marker, and picking a row fixes the allowed ranges of both addends
 * and of the result. Touches on the rows, and on two buttons that step a variable down or up, go
 * through onTouch. onTouch updates the shared fields variantSelected and task1Var, then calls
 * updateVariants to move the marker, recompute the ranges and relabel the rows. The ranges, the
 * variable and the chosen row are loaded from the preferences file "AllDataBank" in onCreate and
 * onRestart and saved there in onPause. A click sound plays through a SoundPool that onPause
 * releases and onResume rebuilds.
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

/**
 * Acts as the touch listener for the buttons registered in onCreate, so one switch on the view id
 * drives the whole screen.
 */
public class SetttingFullElementarySum extends AppCompatActivity implements View.OnTouchListener {
    //Кнопки и селекторы
    Button checkButton1, checkButton2, checkButton3, checkButton4, checkButton5,
            checkButton6, checkButton7, checkButton8, checkButton9;
    /**
     * Row buttons whose labels show the addend and result ranges of each variant; updateVariants
     * rewrites the first eight labels on every refresh.
     */
    Button varButton1, varButton2, varButton3, varButton4, varButton5,
        varButton6, varButton7, varButton8, varButton9;
    /**
     * testSmallButton and testBigButton step task1Var down and up, and variableButton shows its
     * current value as a digit image.
     */
    Button testSmallButton, testBigButton, variableButton;
    Button backButton;

    /**
     * Fixed second addend of variant 1, kept within 1..9 by the clamps in onTouch; it is read with
     * default 1.
     */
    int task1Var;  //значение переменной в задаче с переменной

    /**
     * Ranges passed on through preferences: A and B bound the first and second addend, and
     * sumMinResult and sumResult bound the result. A refresh with a variant from 1 to 8 overwrites
     * all six, so they then match that row.
     */
    int sumMinA, sumMaxA, sumMinB, sumMaxB, sumMinResult, sumResult;

    String language; //код языка на котором будет показываться указания в всплывающем окне
    /**
     * Chosen row, handled as 1..8 in updateVariants. Any other value leaves no marker shown and
     * the ranges as they were.
     */
    int variantSelected; //номер вараианта выбраный пользователем
    int chinaNumVar;

    //Звуки
    SoundPool soundPool;
    /**
     * Sample id passed to play. onCreate ignores the value load returns and keeps this initial 1,
     * while onResume stores what load returns.
     */
    int soundId = 1;
    int streamId;
    int soundMode; // 0 - без звука

    //Предпочтения
    SharedPreferences prefs;

    //вспомогательные переменные
    String currentText; //текущая надпись

    @Override
    public boolean onTouch(View v, MotionEvent event) {   ///КНОПКИ
        // Each case swaps to the pressed drawable on ACTION_DOWN and back to the normal one on
        // ACTION_UP, and acts only on ACTION_UP.
        switch (v.getId()) {
            ///1 переменная
            case R.id.buttonVarSFES1:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    varButton1.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    varButton1.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    variantSelected = 1;
                    updateVariants();
                }
                break;
            ///переменная маленькая
            case R.id.butTestOneSmallSFES:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    testSmallButton.setBackgroundResource(R.drawable.ovalsmollerpressed);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    testSmallButton.setBackgroundResource(R.drawable.ovalsmollerup);
                    playSound();
                    // Steps down with a floor of 1: from 1 the decrement gives 0, which is reset
                    // to 1.
                    --task1Var;
                    if(task1Var==0) task1Var = 1;
                    // The text is set before updateVariableButton because that method picks the
                    // digit image from the button's text, not from task1Var.
                    variableButton.setText(String.format("%s", task1Var));
                    updateVariableButton();
                    // Changing the variable also selects row 1, the only variant whose ranges use
                    // it, so its ranges and label are recomputed at once.
                    variantSelected = 1;
                    updateVariants();
                }
                break;
            ///переменная большая
            case R.id.butTestOneBigSFES:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    testBigButton.setBackgroundResource(R.drawable.ovalbiggerpressed);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    testBigButton.setBackgroundResource(R.drawable.ovalbiggerup);
                    playSound();
                    ++task1Var;
                    // Ceiling of 9 by the same pattern: from 9 the increment gives 10, reset to 9,
                    // so the value stays a single digit with its own image.
                    if(task1Var==10) task1Var = 9;
                    variableButton.setText(String.format("%s", task1Var));
                    updateVariableButton();
                    variantSelected = 1;
                    updateVariants();
                }
                break;
            ///2 переменная
            case R.id.buttonVarSFES2:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    varButton2.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    varButton2.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    variantSelected = 2;
                    updateVariants();
                }
                break;
            ///3 переменная
            case R.id.buttonVarSFES3:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    varButton3.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    varButton3.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    variantSelected = 3;
                    updateVariants();
                }
                break;
            ///4 переменная
            case R.id.buttonVarSFES4:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    varButton4.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    varButton4.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    variantSelected = 4;
                    updateVariants();
                }
                break;
            ///5 переменная
            case R.id.buttonVarSFES5:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    varButton5.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    varButton5.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    variantSelected = 5;
                    updateVariants();
                }
                break;
            ///6 переменная
            case R.id.buttonVarSFES6:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    varButton6.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    varButton6.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    // Rows 6 to 8 are not selected by a touch here; the touch only shows the
                    // full-version notice, so variants 6..8 are reached only through a stored
                    // value.
                    showInfoToast();
                }
                break;
            ///7 переменная
            case R.id.buttonVarSFES7:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    varButton7.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    varButton7.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    showInfoToast();
                }
                break;
            ///8 переменная
            case R.id.buttonVarSFES8:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    varButton8.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    varButton8.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    showInfoToast();
                }
                break;
            ///Back
            case R.id.butBackSFES:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    backButton.setBackgroundResource(R.drawable.ovalokdown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    backButton.setBackgroundResource(R.drawable.ovalokup);
                    playSound();
                    // Leaves through the normal back handling, which passes through onPause and so
                    // saves the current settings.
                    onBackPressed();
                }
                break;
        }
        // Returning false does not consume the event, so the view's own touch handling still runs
        // afterwards.
        return false;
    }

    //Методы
    private void loadPreferences() {  //Чтение настроечных параметров
        // Same file and mode as savePreferences, so the keys read here pair with the ones written
        // there.
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);

        /**
         * Язык
         */
        language = prefs.getString("localised","ENG");
        chinaNumVar = prefs.getInt("chinaNumVarMA", 0);

        /**
         * Параметры полной элементарной суммы
         *
         */
        sumMinA = prefs.getInt("sumMinA",1);
        // Together with the neighbouring defaults this describes 1..9 + 1..9 with results 2..10
        // when nothing has been saved yet.
        sumMaxA = prefs.getInt("sumMaxA",9);
        sumMinB = prefs.getInt("sumMinB",1);
        sumMaxB = prefs.getInt("sumMaxB",9);
        sumMinResult = prefs.getInt("sumMinRes",2);
        sumResult = prefs.getInt("sumRes",10);
        task1Var = prefs.getInt("task1VarSFES",1);

        // Default 1 means sound is on unless 0 has been stored.
        soundMode = prefs.getInt("soundMode", 1);
        // Default 2 means a first run selects row 2, 1..10 + 0..9 = 1..10.
        variantSelected = prefs.getInt("variantSelectedSFES", 2);
    }

    private void playSound(){   //Проигрывание звука нажатия
        // soundPool is null between onPause and onResume, so this is meant to run only while the
        // screen is resumed.
        if(soundMode!=0){
            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            // Playback volume is the media stream's current level over its maximum, used for both
            // channels; for example, level 6 of 15 gives 0.4. The call uses priority 1, no loop
            // and normal rate.
            float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamId = soundPool.play(soundId, volume/maxVolume, volume/maxVolume, 1, 0, 1f);
        }
    }

    public void savePreferences() {   //запись в настройки введеных данных
        // Called from onPause. The keys match loadPreferences, including sumRes for the highest
        // result and sumMinRes for the lowest.
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("sumMinA", sumMinA);
        editor.putInt("sumMaxA", sumMaxA);
        editor.putInt("sumMinB", sumMinB);
        editor.putInt("sumMaxB", sumMaxB);
        editor.putInt("sumRes", sumResult);
        editor.putInt("sumMinRes", sumMinResult);
        editor.putInt("task1VarSFES", task1Var);
        editor.putInt("variantSelectedSFES", variantSelected);

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background without blocking the UI thread.
        editor.apply();
    }

void updateVariants(){   //обновление варинтов проверки и заданий по каждой из переменной
    // All eight markers are cleared first, so only the one set in the switch below stays visible.
    checkButton1.setBackgroundColor(android.graphics.Color.TRANSPARENT); //очитска от всех осталных селекторов
    checkButton2.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    checkButton3.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    checkButton4.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    checkButton5.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    checkButton6.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    checkButton7.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    checkButton8.setBackgroundColor(android.graphics.Color.TRANSPARENT);

    switch (variantSelected) {
        case 1:                      //Селектор в первую строку
            checkButton1.setBackgroundResource(R.drawable.checksmall);
            sumMinA = 1;
            sumMaxA = 9;
            sumMinB = task1Var;
            sumMinB = task1Var;
            sumMaxB = task1Var;
            // With task1Var = 3: first addend 1..9, second fixed at 3, result range 4..12, the
            // same values the row 1 label shows.
            sumResult = 9 + task1Var;
            sumMinResult = 1 + task1Var;
            break;
        case 2:                      //Селектор во вторую строку
            checkButton2.setBackgroundResource(R.drawable.checksmall);
            sumMinA = 1;
            sumMaxA = 10;
            sumMinB = 0;
            sumMaxB = 9;
            sumMinResult = 1;
            sumResult = 10;
            break;
        case 3:                      //Селектор в третью строку
            checkButton3.setBackgroundResource(R.drawable.checksmall);
            sumMinA = 1;
            sumMaxA = 10;
            sumMinB = 1;
            sumMaxB = 10;
            sumMinResult = 10;
            sumResult = 20;
            break;
        case 4:                      //Селектор в четвертую строку
            checkButton4.setBackgroundResource(R.drawable.checksmall);
            sumMinA = 10;
            sumMaxA = 100;
            sumMinB = 1;
            sumMaxB = 10;
            sumMinResult = 10;
            sumResult = 100;
            break;
        case 5:                      //Селектор в пятую строку
            checkButton5.setBackgroundResource(R.drawable.checksmall);
            sumMinA = 10;
            sumMaxA = 100;
            sumMinB = 10;
            sumMaxB = 100;
            sumMinResult = 10;
            sumResult = 100;
            break;
        case 6:                      //Селектор в шестую строку
            checkButton6.setBackgroundResource(R.drawable.checksmall);
            sumMinA = 1;
            sumMaxA = 100;
            sumMinB = 1;
            sumMaxB = 100;
            sumMinResult = 100;
            sumResult = 200;
            break;
        case 7:                      //Селектор в 7 строку
            checkButton7.setBackgroundResource(R.drawable.checksmall);
            sumMinA = 100;
            sumMaxA = 999;
            sumMinB = 100;
            sumMaxB = 999;
            sumMinResult = 100;
            sumResult = 999;
            break;
        case 8:                      //Селектор в 8 строку
            checkButton8.setBackgroundResource(R.drawable.checksmall);
            sumMinA = 1;
            sumMaxA = 999;
            sumMinB = 1;
            sumMaxB = 999;
            sumMinResult = 1;
            sumResult = 999;
            break;
    }
    //надижи на кнопках
    varButton1.setText(String.format("%s..%s + %s = %s..%s", 1, 9,task1Var, 1 + task1Var, 9 + task1Var));
    // Row 1's label above is built from task1Var, for example "1..9 + 3 = 4..12". These labels are
    // fixed text that matches the ranges set by cases 2 to 8.
    varButton2.setText("1..10 + 0..9 = 1..10");
    varButton3.setText("1..10 + 1..10 = 10..20");
    varButton4.setText("10..100 + 1..10 = 10..100");
    varButton5.setText("10..100 + 10..100 = 10..100");
    varButton6.setText("1..100 + 1..100 = 100..200");
    varButton7.setText("100..999 + 100..999 = 100..999");
    varButton8.setText("1..999 + 1..999 = 1..999");

}

    /**
     * Picks the notice text by the language code loaded from preferences; a code not listed leaves
     * the message empty.
     */
    void showInfoToast(){
        String infomsg = "";
        switch (language) {
            case "RUS":
                infomsg = "Это Действие ожидает Вас\nв полной версии программы.";
                break;
            case "UKR":
                infomsg = "Це Дія очікує на Вас\nу повній версії програми.";
                break;
            case "ENG":
                infomsg = "This Action awaits you in\nthe full version of the program.";
                break;
            case "ARB":
                infomsg = "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;
            case "CHI":
                infomsg = "此操作等待您完整版本的程序。";
                break;
            case "SPN":
                infomsg = "Esta acción te espera en la\nversión completa del programa.";
                break;
            case "GER":
                infomsg = "Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "FRN":
                infomsg = "Cette action vous attend dans\nla version complète du programme.";
                break;
            case "FIN":
                infomsg = "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }
        Toast toast= Toast.makeText(getApplicationContext(),infomsg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        // The toast's default view is cast to LinearLayout so it can take a background, centred
        // content, a minimum width of 700 pixels and an image. Inserting the image at index 0
        // places it before the text.
        LinearLayout toastLayout = (LinearLayout) toast.getView();   //фоновая картинка
        toastLayout.setBackgroundResource(R.drawable.pro2);
        toastLayout.setGravity(Gravity.CENTER);
        toastLayout.setMinimumWidth(700);
        ImageView imageCodeProject = new ImageView(getApplicationContext());
        imageCodeProject.setImageResource(R.drawable.prover05);
        toastLayout.addView(imageCodeProject, 0);
        toast.show();
    }

    /**
     * Про переменную
     */
void updateVariableButton(){
    // Reads the button text rather than task1Var, so callers set the text first. Any text other
    // than a single digit 0..9 gets the fallback image cnumquesion.
    currentText = variableButton.getText().toString();
    switch (currentText) {
        case "0":
            variableButton.setBackgroundResource(R.drawable.cnum0);
            break;
        case "1":
            variableButton.setBackgroundResource(R.drawable.cnum1);
            break;
        case "2":
            variableButton.setBackgroundResource(R.drawable.cnum2);
            break;
        case "3":
            variableButton.setBackgroundResource(R.drawable.cnum3);
            break;
        case "4":
            variableButton.setBackgroundResource(R.drawable.cnum4);
            break;
        case "5":
            variableButton.setBackgroundResource(R.drawable.cnum5);
            break;
        case "6":
            variableButton.setBackgroundResource(R.drawable.cnum6);
            break;
        case "7":
            variableButton.setBackgroundResource(R.drawable.cnum7);
            break;
        case "8":
            variableButton.setBackgroundResource(R.drawable.cnum8);
            break;
        case "9":
            variableButton.setBackgroundResource(R.drawable.cnum9);
            break;
        default:
            variableButton.setBackgroundResource(R.drawable.cnumquesion);
            break;
    }
}


    ////ЖИЗНЕННЫЙ ЦИКЛ-------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settting_full_elementary_sum);

        // All views are looked up and their listeners attached before loadPreferences and the
        // refreshes at the end, which use these fields.
        backButton = (Button)findViewById(R.id.butBackSFES);
        backButton.setOnTouchListener(this);

        checkButton1 = (Button) findViewById(R.id.buttonCheckSFES1);
        varButton1 = (Button) findViewById(R.id.buttonVarSFES1);
        varButton1.setOnTouchListener(this);

        testSmallButton = (Button) findViewById(R.id.butTestOneSmallSFES);
        testSmallButton.setOnTouchListener(this);

        variableButton = (Button) findViewById(R.id.buttonVariableSFES);
        testBigButton = (Button) findViewById(R.id.butTestOneBigSFES);
        testBigButton.setOnTouchListener(this);

        varButton2 = (Button) findViewById(R.id.buttonVarSFES2);
        varButton2.setOnTouchListener(this);
        checkButton2 = (Button) findViewById(R.id.buttonCheckSFES2);
        // Touches on these markers reach onTouch but match no case, so they only return false.
        checkButton2.setOnTouchListener(this);

        varButton3 = (Button) findViewById(R.id.buttonVarSFES3);
        varButton3.setOnTouchListener(this);
        checkButton3 = (Button) findViewById(R.id.buttonCheckSFES3);
        checkButton3.setOnTouchListener(this);

        varButton4 = (Button) findViewById(R.id.buttonVarSFES4);
        varButton4.setOnTouchListener(this);
        checkButton4 = (Button) findViewById(R.id.buttonCheckSFES4);
        checkButton4.setOnTouchListener(this);

        varButton5 = (Button) findViewById(R.id.buttonVarSFES5);
        varButton5.setOnTouchListener(this);
        checkButton5 = (Button) findViewById(R.id.buttonCheckSFES5);
        checkButton5.setOnTouchListener(this);

        varButton6 = (Button) findViewById(R.id.buttonVarSFES6);
        varButton6.setOnTouchListener(this);
        checkButton6 = (Button) findViewById(R.id.buttonCheckSFES6);
        checkButton6.setOnTouchListener(this);

        varButton7 = (Button) findViewById(R.id.buttonVarSFES7);
        varButton7.setOnTouchListener(this);
        checkButton7 = (Button) findViewById(R.id.buttonCheckSFES7);
        checkButton7.setOnTouchListener(this);

        varButton8 = (Button) findViewById(R.id.buttonVarSFES8);
        varButton8.setOnTouchListener(this);
        checkButton8 = (Button) findViewById(R.id.buttonCheckSFES8);
        checkButton8.setOnTouchListener(this);

        varButton9 = (Button) findViewById(R.id.buttonVarSFES9);
        varButton9.setOnTouchListener(this);
        checkButton9 = (Button) findViewById(R.id.buttonCheckSFES9);
        checkButton9.setOnTouchListener(this);

//Звук
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);   //инициализация звука
        // The id returned here is not stored; playSound relies on soundId's initial value.
        soundPool.load(this, R.raw.test, 1);

        // The order matters: preferences set task1Var and variantSelected, the text must be set
        // before updateVariableButton reads it, and updateVariants then applies the stored row.
        loadPreferences();       //чтение сохраненных данных
        variableButton.setText(String.format("%s", task1Var));
        updateVariableButton();
        updateVariants();
    }

    @Override
    protected void onPause() {  //Активити сворачивается - запись настроек в память
        // Saving here covers leaving by back, home or another screen. The pool is released and set
        // to null so that onResume knows to rebuild it.
        super.onPause();
        savePreferences();
        soundPool.release();        //Освобождение пула звуков
        soundPool = null;
    }

    @Override
    protected void onResume() {  //Активити возвращается - восстановление пула звуков
        super.onResume();
        // On first start onCreate has already built the pool, so this branch runs only after
        // onPause has set it to null.
        if (soundPool == null) {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundId = soundPool.load(this, R.raw.test, 1);
        }
    }


    @Override
    protected void onRestart(){  //Активити перезапускается - Чтение настроечных параметров
        // Runs after the activity was stopped, before onStart and onResume. It reloads the stored
        // settings and reapplies the row, while variableButton keeps the text it already shows.
        super.onRestart();
        loadPreferences();
        updateVariants();
    }

}
