/*
 * Settings screen for division exercises: the user picks one of six preset variants, and each
 * choice becomes ranges for the dividend a, the divisor b and the quotient, which are kept in the
 * shared preferences file "AllDataBank". onCreate binds the views, loads stored values with
 * loadData and calls updateDisplay. updateDisplay redraws the check marks and labels, and it also
 * rewrites the range fields from selectedVariant. onTouch changes selectedVariant or task1Variable
 * on ACTION_UP and then calls updateDisplay, so the range fields follow the last choice. onPause
 * stores those fields with saveData and releases the SoundPool, and onResume builds a new one.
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
import android.widget.TextView;

public class SetttingFullElementaryDel extends AppCompatActivity implements View.OnTouchListener
{
    /**
     * When set by a touch, this holds 1, 2, 3, 4, 5 or 9, which are the only values updateDisplay
     * handles. Any other stored value leaves the range fields as loaded and shows no check mark.
     */
    int selectedVariant;    //id выбранного задания
    /**
     * The user does not edit the six range fields below directly. updateDisplay overwrites them
     * from selectedVariant, and saveData stores whatever they hold when the screen pauses.
     */
    int delMinA; //минимум для a
    int delMaxA; //максимум для a
    int delMinB; //минимум для b
    int delMaxB; //максимум для b
    int delMinRes; //минимум для результата
    int delRes; //максимум для результата
    String language; // setting localised
    /**
     * Divisor for variant 1. The two oval buttons keep it between 2 and 10 once pressed, but the
     * loaded default of 1 is shown until the first press.
     */
    int task1Variable; //setting variable for task 1
    /**
     * This value is read from preferences but never written here. 0 silences playSound, and any
     * other value lets it play.
     */
    int soundMode;
    Button buttonBack;
    TextView textViewTitle;
    Button buttonCheck1;
    Button buttonVar1;
    Button buttonTestOneSmall;
    Button buttonVariable;
    Button buttonTestOneBig;
    Button buttonCheck2;
    Button buttonVar2;
    Button buttonVar3;
    Button buttonCheck3;
    Button buttonVar4;
    Button buttonCheck4;
    Button buttonVar5;
    Button buttonCheck5;
    Button buttonVar6;
    Button buttonCheck6;
    Button buttonVar7;
    Button buttonCheck7;
    Button buttonVar8;
    Button buttonCheck8;
    Button buttonVar9;
    Button buttonCheck9;
    SoundPool soundPool;
    int streamIdSound;
    /**
     * Fixed sample id passed to soundPool.play. Each pool has exactly one sample loaded.
     */
    int idSound = 1; // setting sound
    SharedPreferences prefDataBank;
    //----------------------------------------------------------------------------------------------
    //загрузка данных из постоянного хранилища
    private void loadData()
    {
        String AllDataBankName = "AllDataBank"; // имя файла настроек БД  для программы
        // saveData uses the same file name. MODE_PRIVATE keeps the file to this app.
        prefDataBank = getSharedPreferences(AllDataBankName, MODE_PRIVATE);
        language = prefDataBank.getString("localised", "ENG");
        // The defaults apply only when a key is absent, such as on first run. They equal the
        // ranges of variant 3, which is also the default selectedVariant.
        delMinA = prefDataBank.getInt("delMinA",1);
        delMaxA = prefDataBank.getInt("delMaxA",100);
        delMinB = prefDataBank.getInt("delMinB",1);
        delMaxB = prefDataBank.getInt("delMaxB",10);
        delMinRes = prefDataBank.getInt("delMinRes",1);
        delRes = prefDataBank.getInt("delRes",10);
        // Keys for this screen's own choices end in SFED, while the range keys have no suffix.
        task1Variable = prefDataBank.getInt("task1VarSFED",1);
        soundMode = prefDataBank.getInt("soundMode",1); //setting on sound
        selectedVariant = prefDataBank.getInt("variantSelectedSFED",3);
    }
    //запуск звука
    private void playSound()
    {
        if (soundMode != 0)
        {
            // Both channels play at the current music volume divided by its maximum, so 6 of 15
            // steps gives 0.4. The call uses priority 1, no loop (0) and normal rate 1f.
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamIdSound = soundPool.play(idSound, streamVolumeCurrent / streamVolumeMax, streamVolumeCurrent / streamVolumeMax, 1, 0, 1f);
        }
    }
    //----------------------------------------------------------------------------------------------
    //сохранение данных в постоянное хранилище
    public void saveData()
    {
        // The file is opened again here, so saving does not depend on loadData having run.
        prefDataBank = getSharedPreferences("AllDataBank", MODE_PRIVATE);   //имя общего файла настроек БД
        SharedPreferences.Editor editor = prefDataBank.edit();
        // The values written are the ones updateDisplay last derived, not raw input. soundMode and
        // language are only read on this screen and are not written back.
        editor.putInt("delMinA",delMinA);
        editor.putInt("delMaxA",delMaxA);
        editor.putInt("delMinB",delMinB);
        editor.putInt("delMaxB",delMaxB);
        editor.putInt("delMinRes",delMinRes);
        editor.putInt("delRes",delRes);
        editor.putInt("task1VarSFED",task1Variable);
        editor.putInt("variantSelectedSFED",selectedVariant);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a screen opened right after sees the new values.
        editor.apply();
    }
    //---открываемые при старте действия----------------------------------------------------------
    //создаём основное окно и связываем элементы, определяем что загружать
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settting_full_elementary_del);
        // Every view must be bound before updateDisplay runs at the end of onCreate, because it
        // calls methods on the check and variant buttons.
        buttonBack = (Button) findViewById(R.id.butBackSFED);
        buttonBack.setOnTouchListener(this);
        textViewTitle = (TextView) findViewById(R.id.textViewTitleSFED);
        // buttonCheck1 and buttonVariable get no touch listener; they only show the check mark and
        // the task 1 number.
        buttonCheck1 = (Button) findViewById(R.id.buttonCheckSFED1);
        buttonVar1 = (Button) findViewById(R.id.buttonVarSFED1);
        buttonVar1.setOnTouchListener(this);
        buttonTestOneSmall = (Button) findViewById(R.id.butTestOneSmallSFED);
        buttonTestOneSmall.setOnTouchListener(this);
        buttonVariable = (Button) findViewById(R.id.buttonVariableSFED1);
        buttonTestOneBig = (Button) findViewById(R.id.butTestOneBigSFED);
        buttonTestOneBig.setOnTouchListener(this);
        // onTouch has cases only for variant buttons 1 to 5 and 9, the two oval buttons and the
        // back button. Touches on the check buttons and on variants 6 to 8 fall through its switch
        // with no effect.
        buttonCheck2 = (Button) findViewById(R.id.buttonCheckSFED2);
        buttonCheck2.setOnTouchListener(this);
        buttonVar2 = (Button) findViewById(R.id.buttonVarSFED2);
        buttonVar2.setOnTouchListener(this);
        buttonVar3 = (Button) findViewById(R.id.buttonVarSFED3);
        buttonVar3.setOnTouchListener(this);
        buttonCheck3 = (Button) findViewById(R.id.buttonCheckSFED3);
        buttonCheck3.setOnTouchListener(this);
        buttonVar4 = (Button) findViewById(R.id.buttonVarSFED4);
        buttonVar4.setOnTouchListener(this);
        buttonCheck4 = (Button) findViewById(R.id.buttonCheckSFED4);
        buttonCheck4.setOnTouchListener(this);
        buttonVar5 = (Button) findViewById(R.id.buttonVarSFED5);
        buttonVar5.setOnTouchListener(this);
        buttonCheck5 = (Button) findViewById(R.id.buttonCheckSFED5);
        buttonCheck5.setOnTouchListener(this);
        buttonVar6 = (Button) findViewById(R.id.buttonVarSFED6);
        buttonVar6.setOnTouchListener(this);
        buttonCheck6 = (Button) findViewById(R.id.buttonCheckSFED6);
        buttonCheck6.setOnTouchListener(this);
        buttonVar7 = (Button) findViewById(R.id.buttonVarSFED7);
        buttonVar7.setOnTouchListener(this);
        buttonCheck7 = (Button) findViewById(R.id.buttonCheckSFED7);
        buttonCheck7.setOnTouchListener(this);
        buttonVar8 = (Button) findViewById(R.id.buttonVarSFED8);
        buttonVar8.setOnTouchListener(this);
        buttonCheck8 = (Button) findViewById(R.id.buttonCheckSFED8);
        buttonCheck8.setOnTouchListener(this);
        buttonVar9 = (Button) findViewById(R.id.buttonVarSFED9);
        buttonVar9.setOnTouchListener(this);
        buttonCheck9 = (Button) findViewById(R.id.buttonCheckSFED9);
        buttonCheck9.setOnTouchListener(this);
        //подготовка аудио параметров
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(this,R.raw.test,1);
        //загружаем данные для автоматического восстановления
        loadData();
        buttonVariable.setText(String.format("%s", task1Variable)); //подгрузка из постоянной памяти Количество 1 задания
        //Форматируем внешний вид интерфейса
        updateDisplay();
    }
    //---действия при сворачивании проги, выключении, включении, открытии окна опций---------------
    //сохраняем данные и освобождаем SoundPool
    @Override
    protected void onPause()
    {
        super.onPause();
        //сохраняем уровни задания
        saveData();
        // The pool is released on each pause and set to null so that onResume knows to build a new
        // one.
        soundPool.release();
        soundPool = null;
    }
    //создаём SoundPool заново при возврате в окно
    @Override
    protected void onResume()
    {
        super.onResume();
        // The first onResume after onCreate finds the pool created there and skips this block.
        if (soundPool == null)
        {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundPool.load(this,R.raw.test,1);
        }
    }
    //загружаем данные при возврате в окно
    @Override
    protected void onRestart()
    {
        super.onRestart();
        // After a stop, values are read back from the file that onPause wrote, so the fields and
        // check marks match what was saved.
        loadData();
        //напишем оформление
        updateDisplay();
    }
    //---обработка нажатия кнопок-----------------------------------------------------------------
    //получаем информацию от сенсорного экрана
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Each handled button swaps to its pressed drawable on ACTION_DOWN and acts only on
        // ACTION_UP, so one press changes state once. Other actions, such as ACTION_MOVE, are
        // ignored.
        switch (v.getId())
        {
            //выбор 1 варианта
            case R.id.buttonVarSFED1:
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    buttonVar1.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    buttonVar1.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    // Choosing a variant only sets selectedVariant. updateDisplay then recomputes
                    // the range fields and moves the check mark.
                    selectedVariant = 1;
                    updateDisplay();
                }
                break;
            }
            //выбор 2 варианта
            case R.id.buttonVarSFED2:
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    buttonVar2.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    buttonVar2.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 2;
                    updateDisplay();
                }
                break;
            }
            //выбор 3 варианта
            case R.id.buttonVarSFED3:
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    buttonVar3.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    buttonVar3.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 3;
                    updateDisplay();
                }
                break;
            }
            //выбор 4 варианта
            case R.id.buttonVarSFED4:
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    buttonVar4.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    buttonVar4.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 4;
                    updateDisplay();
                }
                break;
            }
            //выбор 5 варианта
            case R.id.buttonVarSFED5:
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    buttonVar5.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    buttonVar5.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 5;
                    updateDisplay();
                }
                break;
            }
            //выбор 9 варианта
            case R.id.buttonVarSFED9:
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    buttonVar9.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    buttonVar9.setBackgroundResource(R.drawable.mainup);
                    playSound();
                    selectedVariant = 9;
                    updateDisplay();
                }
                break;
            }
            case R.id.butTestOneSmallSFED:
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    buttonTestOneSmall.setBackgroundResource(R.drawable.ovalsmollerpressed);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    buttonTestOneSmall.setBackgroundResource(R.drawable.ovalsmollerup);
                    playSound();
                    // The lower bound is 2. From 2 the decrement gives 1, which is raised back to
                    // 2, and from the default 1 it gives 0, which is also raised to 2.
                    task1Variable--;
                    if (task1Variable < 2)
                    {
                        task1Variable = 2;
                    }
                    buttonVariable.setText(String.format("%s",task1Variable)); // отображаем значение для 1 задания
                    // Changing the task 1 number also selects variant 1, so the new divisor goes
                    // straight into the ranges.
                    selectedVariant = 1;
                    updateDisplay();
                }
                break;
            }
            case R.id.butTestOneBigSFED:
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    buttonTestOneBig.setBackgroundResource(R.drawable.ovalbiggerpressed);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    buttonTestOneBig.setBackgroundResource(R.drawable.ovalbiggerup);
                    playSound();
                    // The upper bound is 10: from 10 the increment gives 11, which is set back to
                    // 10.
                    task1Variable++;
                    if (task1Variable == 11)
                    {
                        task1Variable = 10;
                    }
                    buttonVariable.setText(String.format("%s", task1Variable)); // отображаем значение для 1 задания
                    selectedVariant = 1;
                    updateDisplay();
                }
                break;
            }
            //Выходим при нажатии кнопки назад
            case R.id.butBackSFED:
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    buttonBack.setBackgroundResource(R.drawable.ovalokdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    buttonBack.setBackgroundResource(R.drawable.ovalokup);
                    playSound();
                    // Leaving this way still saves, because finishing the activity passes through
                    // onPause and saveData.
                    onBackPressed();
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }
    //---оформление интерфейса--------------------------------------------------------------------
    void updateDisplay()
    {
        //обнуляем
        buttonCheck1.setBackgroundColor(Color.TRANSPARENT);
        // All shown check marks are cleared first, so at most one is set below, and none when
        // selectedVariant has no case.
        buttonCheck2.setBackgroundColor(Color.TRANSPARENT);
        buttonCheck3.setBackgroundColor(Color.TRANSPARENT);
        buttonCheck4.setBackgroundColor(Color.TRANSPARENT);
        buttonCheck5.setBackgroundColor(Color.TRANSPARENT);
        buttonCheck9.setBackgroundColor(Color.TRANSPARENT);
        //проверяем какая задача выбрана
        switch (selectedVariant)
        {
            case 1:
            {
                buttonCheck1.setBackgroundResource(R.drawable.checksmall);
                //программные настройки по значению для 1 задания
                delMinA = task1Variable;
                delMaxA = task1Variable*10;
                delMinB = task1Variable;
                delMaxB = task1Variable;
                delMinRes = 1;
                delRes = 10;
                break;
            }
            case 2:
            {
                buttonCheck2.setBackgroundResource(R.drawable.checksmall);
                //программные настройки
                delMinA = 4;
                delMaxA = 81;
                delMinB = 2;
                delMaxB = 9;
                delMinRes = 2;
                delRes = 9;
                break;
            }
            case 3:
            {
                buttonCheck3.setBackgroundResource(R.drawable.checksmall);
                //программные настройки
                delMinA = 1;
                delMaxA = 100;
                delMinB = 1;
                delMaxB = 10;
                delMinRes = 1;
                delRes = 10;
                break;
            }
            case 4:
            {
                buttonCheck4.setBackgroundResource(R.drawable.checksmall);
                //программные настройки
                delMinA = 20;
                delMaxA = 100;
                delMinB = 2;
                delMaxB = 9;
                delMinRes = 10;
                delRes = 50;
                break;
            }
            case 5:
            {
                buttonCheck5.setBackgroundResource(R.drawable.checksmall);
                //программные настройки
                delMinA = 20;
                delMaxA = 990;
                delMinB = 2;
                delMaxB = 9;
                delMinRes = 10;
                delRes = 99;
                break;
            }
            case 9:
            {
                buttonCheck9.setBackgroundResource(R.drawable.checksmall);
                //программные настройки
                delMinA = 1;
                delMaxA = 999;
                delMinB = 1;
                delMaxB = 99;
                delMinRes = 1;
                delRes = 99;
                break;
            }
        }
        //назначение текста
        buttonVar1.setText(String.format("%s..%s : %s = %s..%s", task1Variable, task1Variable*10, task1Variable, 1, 10));
        buttonVar2.setText("4..81 : 2..9 = 2..9");
        buttonVar3.setText("1..100 : 1..10 = 1..10");
        buttonVar4.setText("20..100 : 2..9 = 10..50");
        buttonVar5.setText("20..990 : 2..9 = 10..99");
        buttonVar9.setText("1..999 : 1..99 = 1..99");
    }
}
//---конец оформления интерфейса--------------------------------------------------------------------
