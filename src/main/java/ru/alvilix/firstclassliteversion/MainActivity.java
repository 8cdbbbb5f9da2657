/*
 * Runs the app's main menu screen. On each start it applies text and a flag picture for the chosen
 * language, picks season and holiday backgrounds from today's date, and plays staggered slide-in
 * animations; in winter it also starts endlessly falling snowflake buttons. State lives in fields
 * shared across methods: language, startCount, talkerIndex and animationMode are kept in the
 * private preferences file "AllDataBank" through loadPreferences and savePreferences, and the
 * slide fields fromXDelta through startOffset must be set before each createSlideAnimation call.
 * onCreate binds views, loads settings and, while startCount is still 0, takes the language from
 * the device locale; onStart then counts the start and rebuilds the screen, and onPause saves
 * settings and stops the snow. Touches on the menu buttons, flag and splash layout all arrive in
 * onTouch, which swaps button pictures and opens other screens or the exit dialog, or hides the
 * splash.
 */
package ru.alvilix.firstclassliteversion;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnTouchListener
{
    /**
     * Internal three-letter language code that selects every translated text and flag;
     * loadPreferences replaces this default with the saved value, falling back to "ENG".
     */
    String language = "ENG";
    /**
     * Filled only on the first run, from the device locale's two-letter language, and then mapped
     * in onCreate to language and talkerIndex.
     */
    String languageCode; // получаем языковой код для управления языком приложения
    int placeholder = 0;
    /**
     * talkerIndex is saved under "whosTalking" and set alongside language on the first run;
     * chinaNumVar is passed on to SharedValues.sharedValue in loadPreferences.
     */
    int chinaNumVar, talkerIndex;

    /**
     * 0 silences playClickSound and any other value plays the click; it is read from the
     * "soundMode" key, which savePreferences does not write.
     */
    int soundMode = 1;
    /**
     * 0 turns off both startMenuAnimations and startSnowAnimation; it is saved and restored with
     * the other settings.
     */
    int animationMode = 1;
    /**
     * Sample id handed to soundPool.play; streamId keeps the id of the last stream started.
     */
    int soundId = 1;
    int streamId;

    /**
     * Shared inputs for createSlideAnimation, as fractions of the parent's size: callers set them
     * and then call it, so each new slide uses whatever values were set last.
     */
    float fromXDelta = 0, toXDelta = 0, fromYDelta = 0, toYDelta = 0;

    /**
     * Milliseconds for the next slide's length and its start delay, read by createSlideAnimation
     * together with the deltas above.
     */
    int duration = 0, startOffset = 0;

    /**
     * Separate generator for snowflake speed, delay and picture; background and rhyme choices use
     * the random field instead.
     */
    Random snowRandom = new Random();
    int randomResult = 0;

    /**
     * Incremented on every onStart, so returning from another screen counts too. 0 means nothing
     * has been saved yet and triggers locale detection in onCreate, values below 2 let the arrow
     * fade in, and exactly 40 shows the rating dialog.
     */
    int startCount; // переменная для счетчика запусков приложения

    SoundPool soundPool; // объект для работы со звуком
    /**
     * Loaded from XML in onCreate: fadeAnimation is used for the first-start arrow, and the other
     * two for the flag and the lite-version button.
     */
    Animation fadeAnimation, flagRotateAnimation, flagTransAnimation;
    AlphaAnimation splashAnimation;
    TranslateAnimation slideAnimation;
    SharedPreferences preferences;
    Calendar calendar;
    String dayOfMonth, monthOfYear;
    SimpleDateFormat dayFormat, monthFormat;

    Button arrowButton, liteVersionButton, settingButton,
           mathButton, exitButton, developButton;

    Button downButton1, downButton2, downButton3, downButton4,
            downButton5, downButton6, downButton7, downButton8,
            downButton9, downButton10, downButton11;

    /**
     * topLayout and bottomLayout receive the date-based backgrounds; splashLayout is the overlay
     * that a touch fades out and hides.
     */
    LinearLayout topLayout;
    FrameLayout bottomLayout;
    RelativeLayout mainLayout;
    RelativeLayout splashLayout;
    ImageView flagImage;

    /**
     * Set from the month in applySeasonBackground: 1 for December to February, 2 for March to May,
     * 3 for June to August and 4 for September to November; snow falls only when it is 1.
     */
    int timeOfYear = 0; // переменная обозначающая время года
    /**
     * Number of the rhyme shown last, so pickRhyme can avoid showing it twice in a row; it starts
     * at 0, which no pick can equal.
     */
    int lastRhymeIndex = 0;

    int[] downButtonsActivitys = new int[12];
    /**
     * Snowflake buttons looked up by id in onCreate and indexed 1 to 11 to match butDownMA1 to
     * butDownMA11; slot 0 is never filled, so every loop over the array starts at 1.
     */
    Button[] downButtonsAll = new Button[12];

    /*----сохранение данных, если приложение убирается из памяти-*/
    private void savePreferences()
    {
        // Writes the settings into the private "AllDataBank" file; apply stores them in the
        // background, so onPause does not wait on the disk. "timeOfYearMA" is written, but this
        // class recomputes timeOfYear from the date on every start.
        preferences = getSharedPreferences("AllDataBank", AppCompatActivity.MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        ed.putInt("startCount", startCount);
        ed.putInt("timeOfYearMA", timeOfYear);
        ed.putInt("animationMode", animationMode);
        ed.putString("localised", language);
        ed.putInt("whosTalking", talkerIndex);
        ed.apply();
    }
    /*----загрузка данных стоп меню-*/
    private void loadPreferences()
    {
        // Each key falls back to a default when it is absent, so on a fresh install language is
        // "ENG", startCount is 0 and sound and animation are on; onCreate's locale detection then
        // overrides the language because startCount is 0.
        preferences = getSharedPreferences("AllDataBank", AppCompatActivity.MODE_PRIVATE);
        language = preferences.getString("localised", "ENG");
        talkerIndex = preferences.getInt("whosTalking", 0);
        startCount = preferences.getInt("startCount", 0);
        soundMode = preferences.getInt("soundMode", 1);
        animationMode = preferences.getInt("animationMode", 1);
        chinaNumVar = preferences.getInt("chinaNumVarMA", 0);
        chinaNumVar = 2;
        // Copies chinaNumVar into the static SharedValues.sharedValue, which outlives this
        // activity instance.
        SharedValues.sharedValue = chinaNumVar;

    }
    private void showExitDialog()
    {
        // Texts for the goodbye dialog in the current language; a code outside the nine cases
        // leaves all three texts empty.
        String dialogTitle=""; String choisePositive=""; String choiseNegative="";
        /*---------выбор языка-----------------------------------------*/
        switch (language)
        {
            case "RUS":
                dialogTitle  = "ПРИХОДИ ЕЩЁ!\nПОИГРАЕМ И ПОСЧИТАЕМ!";
                choisePositive = "В другой раз.";
                choiseNegative = "Ещё поиграем!";
                break;
            case "UKR":
                dialogTitle  = "ПРИХОДЬТЕ ЩЕ!\nПОГРАЄМО ТА ПОРАХУЄМО";
                choisePositive = "В інший раз.";
                choiseNegative = "Ще пограємо!";
                break;
            case "ENG":
                dialogTitle  = "COME AGAIN!\nPLAY AND CALCULATE!";
                choisePositive = "Next Time.";
                choiseNegative = "Play Again!";
                break;
            case "ARB":
                dialogTitle  = "ادخل تانى العاب و احسب  " ;
                choisePositive = "فى مرة اخرى";
                choiseNegative = "احسب تانى";
                break;
            case "CHI":
                dialogTitle  = "欢迎光临\n咱们玩一玩把 ！咱们算一算把！";
                choisePositive = "下次";
                choiseNegative = "再一次数一数";
                break;
            case "SPN":
                dialogTitle  = "VUELVE!\nJUGAREMOS AÚN!";
                choisePositive = "Más adelante.";
                choiseNegative = "TODAVÍA VAMOS!";
                break;
            case "GER":
                dialogTitle  = "Komme noch mal!\nLass uns spielen und rechnen!";
                choisePositive = "Nextes mal.";
                choiseNegative = "Rechne wieder!";
                break;
            case "FRN":
                dialogTitle  = "VIENS ENCORE!\nJOUER ET NOUS COMPTERONS!";
                choisePositive = "Une autre fois.";
                choiseNegative = "ENCORE JOUER!";
                break;
            case "FIN":
                dialogTitle  = "Tule vielä kerran!\nPelataan ja count!";
                choisePositive = "Joskus toiste.";
                choiseNegative = "Pelaa uudelleen!";
                break;
        }
        // The builder is tied to this activity, so the dialog appears over the menu screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Picks a new rhyme before the dialog is built; only the Russian and Ukrainian dialogs
        // show it, and the rhymes are written in Russian.
        pickRhyme();
        builder.setTitle(dialogTitle);
        // The non-short-circuit | evaluates both comparisons, which gives the same result here as
        // ||.
        if(language.equals("RUS")|language.equals("UKR"))builder.setMessage(rhymeText);
        builder.setPositiveButton(choisePositive, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // finish closes the whole menu activity, not only the dialog.
                        finish();
                    }
                });
        // The empty listener still adds the button; pressing it only dismisses the dialog and
        // leaves the menu running.
        builder.setNegativeButton(choiseNegative, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                });
        builder.show();
    }

    /**
     * Sets the menu labels and the round flag picture for language. Text sizes go back to 25 first
     * on every call, so a size set for one language, such as 22 for the German settings label,
     * does not remain after switching to English. Chinese raises three buttons to 30, and
     * developButton reads FULL VERSION in every case.
     */
    private void applyLocalisedText()
    {
        /*---------просто размеры текста-кнопочек-----------------------*/
        mathButton.setTextSize(25);
        settingButton.setTextSize(25);
        developButton.setTextSize(25);
        exitButton.setTextSize(25);

        switch (language)
        {
            case "RUS":
                /*---------выбор языка-имя кнопки-надписи-----------------------*/
                mathButton.setText("МАТЕМАТИКА");
                settingButton.setText("НАСТРОЙКИ");
                developButton.setText("FULL VERSION");
                exitButton.setText("ВЫХОД");
                /*---------выбор языка-фон ---------------------------------*/
                flagImage.setImageResource(R.drawable.flagrusround);
                break;
            case "UKR":

                mathButton.setText("МАТЕМАТИКА");
                settingButton.setText("НАЛАШТУВАННЯ");
                settingButton.setTextSize(22);
                developButton.setText("FULL VERSION");
                exitButton.setText("ВИХІД");

                flagImage.setImageResource(R.drawable.flagukrround);
                break;
            case "ENG":

                mathButton.setText("MATHEMATICS");
                settingButton.setText("SETTING");
                developButton.setText("FULL VERSION");
                exitButton.setText("EXIT");

                flagImage.setImageResource(R.drawable.flagenground);

                break;
            case "ARB":

                mathButton.setText("الحساب");
                settingButton.setText("اخنبارات");
                developButton.setText("FULL VERSION");
                exitButton.setText("خروج");

                flagImage.setImageResource(R.drawable.flagarbround);
                break;
            case "CHI":

                mathButton.setTextSize(30);
                settingButton.setTextSize(30);
                exitButton.setTextSize(30);

                mathButton.setText("数学");
                settingButton.setText("设置");
                developButton.setText("FULL VERSION");
                exitButton.setText("退出");

                flagImage.setImageResource(R.drawable.flagchiround);
                break;
            case "SPN":

                mathButton.setText("MATEMÁTICA");
                settingButton.setText("CONFIGURAR");
                developButton.setText("FULL VERSION");
                exitButton.setText("SALIR");

                flagImage.setImageResource(R.drawable.flagspnround);
                break;
            case "GER":
                mathButton.setText("MATHEMATIK");
                settingButton.setText("EINSTELLUNGEN");
                settingButton.setTextSize(22);
                developButton.setText("FULL VERSION");
                exitButton.setText("AUSGABE");

                flagImage.setImageResource(R.drawable.flaggerround);
                break;
            case "FRN":

                mathButton.setText("MATHÉMATIQUES");
                // French overrides the base size of 25: 22 for the math label and 24 for settings
                // and exit.
                mathButton.setTextSize(22);

                settingButton.setText("PARAMÈTRES");
                settingButton.setTextSize(24);
                developButton.setText("FULL VERSION");
                exitButton.setText("QUITTER");
                exitButton.setTextSize(24);
                flagImage.setImageResource(R.drawable.flagfrnround);
                break;
            case "FIN":

                mathButton.setText("MATEMATIIKKA");
                settingButton.setText("ASETUKSET");
                developButton.setText("FULL VERSION");
                exitButton.setText("LÄHTÖ");

                flagImage.setImageResource(R.drawable.flagfinround);
                break;
        }
    }
    /**
     * Plays the click at a volume scaled to the music stream's current level. For example, level 7
     * of a maximum of 15 gives 7/15 ≈ 0.47 for both channels, with priority 1, loop 0 (play once)
     * and rate 1f. Nothing plays when soundMode is 0.
     */
    private void playClickSound()
    {
        if (soundMode == 0){}else{
        // звуки в соответствии с выбранным режимом
        final AudioManager audioManager = (AudioManager) this.getSystemService(this.AUDIO_SERVICE);
        // Both values are cast to float before dividing, because integer division would give 0 for
        // any level below the maximum.
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = actualVolume / maxVolume;
        // Play the sound with the correct volume
        streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }

    }
    /**
     * Starts the flag rotation, the lite-version button animation and four slides that bring the
     * menu buttons in from one parent width to the left. Each slide lasts 400 ms, and start
     * offsets of 250, 500, 750 and 1000 ms make the buttons arrive one after another.
     */
    private void startMenuAnimations()
    {
        if(animationMode==0){}else{
        flagImage.startAnimation(flagRotateAnimation);
        liteVersionButton.startAnimation(flagTransAnimation);

        fromXDelta = -1; toXDelta = 0; fromYDelta = 0; toYDelta = 0;
        duration = 400; startOffset = 250;
        // A new TranslateAnimation is built for each button while the earlier one is still running
        // on its own view; changing one shared object's offset would also change the slides
        // already started.
        createSlideAnimation();
        mathButton.startAnimation(slideAnimation);

        fromXDelta = -1; toXDelta = 0; fromYDelta = 0; toYDelta = 0;
        duration = 400; startOffset = 500;
        createSlideAnimation();
        settingButton.startAnimation(slideAnimation);

        fromXDelta = -1; toXDelta = 0; fromYDelta = 0; toYDelta = 0;
        duration = 400; startOffset = 750;
        createSlideAnimation();
        developButton.startAnimation(slideAnimation);

        fromXDelta = -1; toXDelta = 0; fromYDelta = 0; toYDelta = 0;
        duration = 400; startOffset = 1000;
        createSlideAnimation();
        exitButton.startAnimation(slideAnimation);

        arrowButton.setVisibility(View.INVISIBLE);
        // onStart increments startCount before this runs, so the very first start gives 1 and
        // starts the arrow's fade; later starts only leave the arrow invisible.
        if (startCount < 2)
            {
            arrowButton.setVisibility(View.INVISIBLE);
            arrowButton.startAnimation(fadeAnimation);
            }else {
            arrowButton.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Builds a one-shot TranslateAnimation from the shared fields, with every delta relative to
     * the parent, so -1 means one full parent width or height away. Callers that need a loop
     * change the repeat count afterwards, as startSnowAnimation does.
     */
    private void createSlideAnimation()
    {
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromXDelta, Animation.RELATIVE_TO_PARENT, toXDelta,
                Animation.RELATIVE_TO_PARENT, fromYDelta, Animation.RELATIVE_TO_PARENT, toYDelta);
        slideAnimation.setDuration(duration);
        slideAnimation.setStartOffset(startOffset);
        slideAnimation.setRepeatCount(0);
    }
    /*---------выбор фона в зависимости от времени года-------------------*/
    private void applySeasonBackground()
    {
        // Reads today's date; both formats use Locale.US, so the output is plain ASCII digits that
        // match the string cases below.
        calendar  = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d",Locale.US);
        dayOfMonth = dayFormat.format(calendar.getTime());
        // The pattern "M" gives the month without a leading zero, from 1 to 12, which is why the
        // cases are "1" and not "01".
        monthFormat = new SimpleDateFormat("M",Locale.US);
        monthOfYear = monthFormat.format(calendar.getTime());
        /*---------определяем время года по месяцу------------------ например: 1,2,12
        ----------переменной время года присваиваем значение -------- например: 1,2,3,4
        ---------обычные месяцы года и времена года-------------*/
        switch (monthOfYear)
        {
            case "1": timeOfYear = 1; break;
            case "2": timeOfYear = 1; break;
            case "12": timeOfYear = 1; break;
            case "3": timeOfYear = 2; break;
            case "4": timeOfYear = 2; break;
            case "5": timeOfYear = 2; break;
            case "6": timeOfYear = 3; break;
            case "7": timeOfYear = 3; break;
            case "8": timeOfYear = 3; break;
            case "9": timeOfYear = 4; break;
            case "10": timeOfYear = 4; break;
            case "11": timeOfYear = 4; break;
        }
        /*---------работаем со временем года-------------------*/
        switch (timeOfYear)
        {
            // Each season picks weighted pictures. nextInt(10) below 5 gives a 5-in-10 chance of
            // the first winter top; nextInt(11) below 9 gives 9 in 11 for the first spring top,
            // and below 8 gives 8 in 11 for the first summer and autumn tops.
            case 1:
                randomResult = random.nextInt(10);
                if (randomResult<5) topLayout.setBackgroundResource(R.drawable.fonmainwinter11);
                if (randomResult>=5) topLayout.setBackgroundResource(R.drawable.fonmainwinter12);
                randomResult = random.nextInt(10);
                if (randomResult>=6) bottomLayout.setBackgroundResource(R.drawable.fonmainwinter21);
                if (randomResult<6) bottomLayout.setBackgroundResource(R.drawable.fonmainwinter21);
                break;
            case 2:
                randomResult = random.nextInt(11);
                if (randomResult<9) topLayout.setBackgroundResource(R.drawable.fonmainsummer1);
                if (randomResult>=9) topLayout.setBackgroundResource(R.drawable.fonmainspring11);
                randomResult = random.nextInt(2);
                if (randomResult==0) bottomLayout.setBackgroundResource(R.drawable.fonmainspring21);
                if (randomResult==1) bottomLayout.setBackgroundResource(R.drawable.fonmainspring21);
                break;
            case 3:
                randomResult = random.nextInt(11);
                if (randomResult<8) topLayout.setBackgroundResource(R.drawable.fonmainsummer1);
                if (randomResult>=8) topLayout.setBackgroundResource(R.drawable.fonmainsummer2);
                randomResult = random.nextInt(2);
                if (randomResult==0) bottomLayout.setBackgroundResource(R.drawable.fonmainframesummer1);
                if (randomResult==1) bottomLayout.setBackgroundResource(R.drawable.fonmainframesummer2);
                break;
            case 4:
                randomResult = random.nextInt(11);
                if (randomResult<8) topLayout.setBackgroundResource(R.drawable.fonmainautumn11);
                if (randomResult>=8) topLayout.setBackgroundResource(R.drawable.fonmainautumn12);
                randomResult = random.nextInt(2);
                if (randomResult==0) bottomLayout.setBackgroundResource(R.drawable.fonmainautumn21);
                if (randomResult==1) bottomLayout.setBackgroundResource(R.drawable.fonmainautumn21);
                break;
        }

        /*---------обработчики дат главного меню-----------------------*/
        if(Integer.valueOf(dayOfMonth)>24 & monthOfYear.equals("12"))
        {
            // The date windows run after the season switch, so they override it: 25 to 31 December
            // and 1 to 7 January use new-year pictures. For example, 28 December first gets a
            // winter top, and one of the two new-year tops then replaces it.
            randomResult = random.nextInt(2);
            if (randomResult==0) topLayout.setBackgroundResource(R.drawable.fonmainnewyear11);
            if (randomResult==1) topLayout.setBackgroundResource(R.drawable.fonmainnewyear12);
            randomResult = random.nextInt(2);
            if (randomResult==0) bottomLayout.setBackgroundResource(R.drawable.fonmainnewyear21);
            if (randomResult==1) bottomLayout.setBackgroundResource(R.drawable.fonmainnewyear21);
        }
        if(Integer.valueOf(dayOfMonth)<8 & monthOfYear.equals("1"))
        {
            randomResult = random.nextInt(2);
            if (randomResult==0) topLayout.setBackgroundResource(R.drawable.fonmainnewyear11);
            if (randomResult==1) topLayout.setBackgroundResource(R.drawable.fonmainnewyear12);
            randomResult = random.nextInt(2);
            if (randomResult==0) bottomLayout.setBackgroundResource(R.drawable.fonmainnewyear21);
            if (randomResult==1) bottomLayout.setBackgroundResource(R.drawable.fonmainnewyear21);
        }
        // 25 to 31 August and 1 to 7 September switch to the sept pictures. In August the bottom
        // is sept21 when nextInt(11) is below 9, a 9-in-11 chance, while in September both bottoms
        // are equally likely.
        if(Integer.valueOf(dayOfMonth)>24 & monthOfYear.equals("8"))
        {
            randomResult = random.nextInt(2);
            if (randomResult==0) topLayout.setBackgroundResource(R.drawable.fonmainsept11);
            if (randomResult==1) topLayout.setBackgroundResource(R.drawable.fonmainsept12);
            randomResult = random.nextInt(11);
            if (randomResult<9) bottomLayout.setBackgroundResource(R.drawable.fonmainsept21);
            if (randomResult>=9) bottomLayout.setBackgroundResource(R.drawable.fonmainsept22);
        }
        if(Integer.valueOf(dayOfMonth)<8 & monthOfYear.equals("9"))
        {
            randomResult = random.nextInt(2);
            if (randomResult==0) topLayout.setBackgroundResource(R.drawable.fonmainsept11);
            if (randomResult==1) topLayout.setBackgroundResource(R.drawable.fonmainsept12);
            randomResult = random.nextInt(2);
            if (randomResult==0) bottomLayout.setBackgroundResource(R.drawable.fonmainsept21);
            if (randomResult==1) bottomLayout.setBackgroundResource(R.drawable.fonmainsept22);
        }
        // Days 6 to 9 of March clear the top background to transparent and show the spring8
        // bottom. The & operators evaluate both sides, so dayOfMonth is parsed each time; it is a
        // number because it comes from the "d" pattern.
        if(Integer.valueOf(dayOfMonth)>5 & monthOfYear.equals("3") &
                Integer.valueOf(dayOfMonth) < 10)
        {
            topLayout.setBackgroundColor(Color.TRANSPARENT);
            bottomLayout.setBackgroundResource(R.drawable.fonmainspring8);
        }
    }
    /**
     * Generator for backgrounds and rhymes. Like every field initialiser, it runs when the object
     * is constructed, so it exists before onStart uses it.
     */
    Random random = new Random();
    /**
     * rhymeText is filled by pickRhyme and read by showExitDialog.
     */
    int rhymeIndex = 0; String rhymeText;
    private void pickRhyme()
    {
        // Draws a number from 1 to 6 and draws again while it equals the last one, so two exits in
        // a row never show the same rhyme. For example, with a last rhyme of 3, drawing 3 loops
        // again and drawing 5 is kept.
        do{
        rhymeIndex = random.nextInt(6)+1;
        }while(rhymeIndex==lastRhymeIndex);
        lastRhymeIndex = rhymeIndex;
        /*---------рифмы выхода из программы-----------------------*/
        switch (rhymeIndex)
        {
            case 1:
                rhymeText = "Жили-были два кота:\n" +
                        "Восемь лапок, два хвоста.\n" +
                        "А потом их стало пять!\n" +
                        "Сколько лап? Давай считать!";
                break;
            case 2:
                rhymeText = "Расскжи-ка мне, малыш,\n" +
                        "Сколько будет КОТ+МЫШЬ?\n" +
                        "Это будет шум и гам,\n" +
                        "И вокруг большой бедлам?\n" +
                        "Ну, а может, всё не так?\n" +
                        "Мышке кот совсем не враг!\n" +
                        "Потому что им сейчас нужно ВМЕСТЕ в ПЕРВЫЙ КЛАСС!";
                break;
            case 3:
                rhymeText = "Тут весёлые котята\n" +
                        "Помогают вам, ребята,\n" +
                        "Научиться вычитать,\n" +
                        "Складывать и умножать.\n" +
                        "Если правильно - 'ЗАЧЁТ'\n" +
                        "Счёт ведёт учёный кот!";
                break;
            case 4:
                rhymeText = "Кот опять стоит в углу.\n" +
                        "Почему? Я не пойму.\n" +
                        "Вроде всё решила верно:\n" +
                        "Два плюс два - равно пяти!\n" +
                        "Почему же кот тогда\n" +
                        "Грустно смотрит на меня?";
                break;
            case 5:
                rhymeText = "Скачет кот на тройке снова,\n" +
                        "Сабля сломана опять.\n" +
                        "Ну когда же я запомню:\n" +
                        "Сколько будет пятью пять!";
                break;
            case 6:
                rhymeText = "В 'Угадай число' играю\n" +
                        "Я с котом который час.\n" +
                        "Но усатый не сдаётся\n" +
                        "Угадал и в этот раз.\n" +
                        "Что же делать? Я не знаю,\n" +
                        "Как его мне обыграть.\n" +
                        "Ну держись! Сейчас я...!\n" +
                        "Но зовёт уж мама спать.";
                break;
            default:
                rhymeText = "\n\n\n\n\n";
                break;
        }
    }
    /*---------анимация падения снега-----------------------*/
    private void startSnowAnimation()
    {
        // Snow falls only in winter (timeOfYear 1) and only with animations on. Each of the 11
        // buttons moves from 0.2 of the parent's height above its place down one full parent
        // height, repeating forever.
        if(animationMode==0){}else{
            fromXDelta = 0;
            toXDelta = 0;
            fromYDelta = -0.2f;
            toYDelta = 1f;
            /*---------поверхность-----------------------*/
        switch (timeOfYear)
        {
            case 1:
                for (int i =1; i <12; i++)
                {
                    /*---------дорожки снега-----------------------*/
                    duration = snowRandom.nextInt(15000)+10000;
                    startOffset = snowRandom.nextInt(1800);
                    createSlideAnimation();
                    // This is set after createSlideAnimation, which fixes the repeat count at 0.
                    // INFINITE keeps the flake falling until onPause or the full-version button
                    // clears it.
                    slideAnimation.setRepeatCount(Animation.INFINITE);
                    downButtonsAll[i].startAnimation(slideAnimation);
                    /*---------раскраска анимации-----------------------*/
                    int snowDraw=0;
                    // Draws 1 to 5: cases 1, 2 and 4 pick snow850 and cases 3 and 5 pick snow950,
                    // so about 3 in 5 flakes use the first picture.
                    snowDraw = 1 + snowRandom.nextInt(5);
                    switch (snowDraw)
                    {
                        case 1: downButtonsAll[i].setBackgroundResource(R.drawable.snow850); break;
                        case 2: downButtonsAll[i].setBackgroundResource(R.drawable.snow850); break;
                        case 3: downButtonsAll[i].setBackgroundResource(R.drawable.snow950); break;
                        case 4: downButtonsAll[i].setBackgroundResource(R.drawable.snow850); break;
                        case 5: downButtonsAll[i].setBackgroundResource(R.drawable.snow950); break;
                    }
                }
                break;
        }
        }
    }
    /*---------диалоговое окно пользовательского рейтинга----------------*/
    void showRatingDialog()
    {
        // Texts for the rating prompt; unlike the exit dialog, a default branch falls back to
        // English for unknown codes.
        String dialogTitle="";String dialogMessage="";
        String choisePositive="", choiseNegative="";
                /*---------выбор языка-----------------------------------------*/
        switch (language)
        {
            case "RUS":
                dialogTitle  = "ВНИМАНИЕ!";
                dialogMessage = "Если Ваш ребёнок стал лучше считать и приложение хоть немного помогло ему в этом, " +
                        "уделите минутку и поддержите наших разработчиков оценив наше приложение.";
                choisePositive = "Поставить 5 звезд\nприложению";
                choiseNegative = "Вернуться";
                break;
            case "UKR":
                dialogTitle  = "Увага!";
                dialogMessage = "Якщо Ваша дитина краще вважати і додаток хоч трохи допомогло йому в цьому, " +
                        "приділіть хвилинку і підтримайте наших розробників оцінивши наш додаток.";
                choisePositive = "Дайте додатку 5 зірок";
                choiseNegative = "Повернення";
                break;
            case "ENG":
                dialogTitle  = "Attention!";
                dialogMessage = "If your child is better at counting and the application has helped him a little, " +
                        "take a minute and support our developers by evaluating our application.";
                choisePositive = "Give the app 5 stars";
                choiseNegative = "Return";
                break;
            case "ARB":
                dialogTitle  = "يرجى الانتباه!";
                dialogMessage = "إذا كان طفلك أصبح أفضل في القراءة والتطبيق ساعده قليلا، واتخاذ دقيقة ودعم المطورين لدينا من خلال تقييم التطبيق لدينا.";
                choisePositive = "إعطاء التطبيق 5 نجوم";
                choiseNegative = "عودة";
                break;
            case "CHI":
                dialogTitle  = "请注意！";
                dialogMessage = "如果你的孩子更擅长计算，而且应用程序对他有一点帮助，请花一点时间，通过评估我们的应用程序来支持我们的开发者。";
                choisePositive = "给应用程序5颗星。";
                choiseNegative = "回报";
                break;
            case "SPN":
                dialogTitle  = "Atención por favor!";
                dialogMessage = "Si su hijo es mejor para contar y la aplicación lo ha ayudado un poco, "+
                        "tómese un minuto y respalde a nuestros desarrolladores evaluando nuestra aplicación.";
                choisePositive = "Dale a la aplicación\n5 estrellas.";
                choiseNegative = "Regreso";
                break;
            case "GER":
                dialogTitle  = "Achtung bitte!";
                dialogMessage = "Wenn Ihr Kind beim Lesen besser geworden ist und die Anwendung ihm ein wenig geholfen hat, " +
                        "nehmen Sie sich eine Minute Zeit und unterstützen Sie unsere Entwickler bei der Auswertung unserer Anwendung.";
                choisePositive = "Gib der App 5 Sterne.";
                choiseNegative = "Rückkehr";
                break;
            case "FRN":
                dialogTitle  = "Attention, s'il vous plaît!";
                dialogMessage = "Si votre enfant est mieux compté et que l'application l'a aidé un peu, "+
                        "prenez une minute et soutenez nos développeurs en évaluant notre application.";
                choisePositive = "Donnez l'application\n5 étoiles.";
                choiseNegative = "Retournez";
                break;
            case "FIN":
                dialogTitle  = "Huomio!";
                dialogMessage = "Jos lapsesi on parantunut lukemisessa ja hakemus on auttanut häntä vähän, "+
                        "ota hetki ja tuki kehittäjiämme arvioimalla hakemuksemme.";
                choisePositive = "Anna sovellukselle\n5 tähteä.";
                choiseNegative = "Paluu";
                break;
            default:
                /*---------выбор языка-----------------------------------------*/
                dialogTitle  = "Attention!";
                dialogMessage = "If your child is better at counting and the application has helped him a little, " +
                        "take a minute and support our developers by evaluating our application.";
                choisePositive = "Give the app 5 stars";
                choiseNegative = "Return";

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogTitle);
        builder.setMessage(dialogMessage);
        builder.setPositiveButton(choisePositive, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent browserIntent = new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=ru.alvilix.firstclassliteversion"));
                        try
                        {
                            startActivity(browserIntent);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            // no store app: there is nothing to open
                        }
                    }
                });
        // The empty listener makes this button only dismiss the dialog.
        builder.setNegativeButton(choiseNegative, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                });
        builder.show();

    }
    /*---------выход из программы-----------------------*/
    @Override
    public void onBackPressed()
    {
        // Back does not close the screen directly; only the exit dialog's positive button calls
        // finish.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        arrowButton = (Button) findViewById(R.id.butArrow);
        liteVersionButton = (Button) findViewById(R.id.buttonLiteVerMA);

        mathButton = (Button) findViewById(R.id.butmathMA);
        settingButton = (Button) findViewById(R.id.butsettingMA);
        exitButton = (Button) findViewById(R.id.butexitMA);
        developButton = (Button) findViewById(R.id.buttonDevelopMA);

        flagImage = (ImageView) findViewById(R.id.imageViewMA);

        downButton1 = (Button) findViewById(R.id.butDownMA1);
        downButton2 = (Button) findViewById(R.id.butDownMA2);
        downButton3 = (Button) findViewById(R.id.butDownMA3);
        downButton4 = (Button) findViewById(R.id.butDownMA4);
        downButton5 = (Button) findViewById(R.id.butDownMA5);
        downButton6 = (Button) findViewById(R.id.butDownMA6);
        downButton7 = (Button) findViewById(R.id.butDownMA7);
        downButton8 = (Button) findViewById(R.id.butDownMA8);
        downButton9 = (Button) findViewById(R.id.butDownMA9);
        downButton10 = (Button) findViewById(R.id.butDownMA10);
        downButton11 = (Button) findViewById(R.id.butDownMA11);

        topLayout = (LinearLayout) findViewById(R.id.linearLayout1MA);
        bottomLayout = (FrameLayout) findViewById(R.id.frameLayout2MA);
        mainLayout = (RelativeLayout) findViewById(R.id.relativeLayoutMainMA);
        splashLayout = (RelativeLayout) findViewById(R.id.relativZastavka);


        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_one);
        flagRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_one_rotate_flag);
        flagTransAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_one_tras_ver);

        // Created here with a 2000 ms fade-in; a touch on the splash in onTouch replaces it with a
        // fade-out.
        splashAnimation = new AlphaAnimation (0.0f, 1.0f);
        splashAnimation.setDuration(2000);

        // These six views share this activity as their touch listener, and onTouch tells them
        // apart by view id.
        mathButton.setOnTouchListener(this);
        settingButton.setOnTouchListener(this);
        developButton.setOnTouchListener(this);
        exitButton.setOnTouchListener(this);
        flagImage.setOnTouchListener(this);
        splashLayout.setOnTouchListener(this);

        // Settings must be loaded before the locale check below, which reads startCount.
        loadPreferences();

        // Allows up to 4 simultaneous streams on the music stream; the single sample is loaded
        // once here and played by id in playClickSound.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100); // прочие звуки
        soundPool.load(this, R.raw.test, 1);

        for (int i =1; i <12; i++)
        {
            // Looks up each snowflake button by building its id name, from butDownMA1 to
            // butDownMA11, so the array holds the same views as the fields downButton1 to
            // downButton11.
            int idName = getResources().getIdentifier("butDownMA"+i, "id", getPackageName());
            downButtonsAll[i] = (Button) findViewById(idName);
            downButtonsActivitys[i] = 0;
        }
        /*---------Определение языковой локализации при первом запуске---------*/
        if (startCount == 0)
        {
            // Runs only before any start has been saved: the locale's language code picks the app
            // language and talkerIndex, and any unlisted language gets "ENG" with 3. For example,
            // a device set to "uk" gives "UKR" and 4; later starts keep the saved choice.
            languageCode = String.format("%s", getResources().getConfiguration().locale.getLanguage());

            switch (languageCode)
            {
                case "ru" : language = "RUS"; talkerIndex = 0; break;
                case "uk" : language = "UKR"; talkerIndex = 4; break;
                case "en" : language = "ENG"; talkerIndex = 3; break;
                case "ar" : language = "ARB"; talkerIndex = 2; break;
                case "zh" : language = "CHI"; talkerIndex = 1; break;
                case "es" : language = "SPN"; talkerIndex = 7; break;
                case "de" : language = "GER"; talkerIndex = 6; break;
                case "fr" : language = "FRN"; talkerIndex = 5; break;
                case "fi" : language = "FIN"; talkerIndex = 3; break;
                default:    language = "ENG"; talkerIndex = 3; break;
            }
        }

     }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Saves before clearing the snow, so the settings are stored before the activity leaves
        // the foreground; clearing stops the endless snow loops, and the next onStart starts them
        // again.
        savePreferences();
        /*--------------убиие снега------------------*/
        downButton1.clearAnimation();
        downButton2.clearAnimation();
        downButton3.clearAnimation();
        downButton4.clearAnimation();
        downButton5.clearAnimation();
        downButton6.clearAnimation();
        downButton7.clearAnimation();
        downButton8.clearAnimation();
        downButton9.clearAnimation();
        downButton10.clearAnimation();
        downButton11.clearAnimation();

    }
    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Reloads settings before the onStart that follows, so the screen is rebuilt from what is
        // stored in the file; startCount comes back as saved in onPause and is then incremented.
        loadPreferences();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the sound pool's resources before the activity is torn down, and then clears
        // the field.
        if (soundPool != null)
        {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Counts every start, including returns from other screens; the first start ever makes it
        // 1.
        startCount++; // счетчик запуска программы
        // The check is for exactly 40, so the prompt appears only on the start that brings the
        // counter to 40.
        if (startCount==40){showRatingDialog();}
        applyLocalisedText();
        applySeasonBackground();
        // Clears the lite-version animation left from the last start before startMenuAnimations
        // runs it again.
        liteVersionButton.clearAnimation();
        startMenuAnimations();
        startSnowAnimation();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Handles all six views by id. Menu buttons show maindown while pressed and mainup on
        // release, and they act only on ACTION_UP. Returning false leaves the event unconsumed, so
        // each view's own touch handling still runs.
        switch (v.getId())
        {
            case R.id.imageViewMA:
                // ---переход на страницу выбора языка---
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    playClickSound();
                    startActivity(new Intent(this, SetLocal.class));
                }
                break;

            case R.id.butmathMA:
                // ---переход на страницу математики---
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    mathButton.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    mathButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    startActivity(new Intent(this, MathActivity.class));
                }
                break;

            case R.id.butsettingMA:
                // ---переход на страницу настройки программы---
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    settingButton.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    settingButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    startActivity(new Intent(this, SettingGeneral.class));
                }
                break;

            case R.id.buttonDevelopMA:
                // ---переход на страницу полной версии---
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    developButton.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    developButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    // Stops the endless snow before the full-version screen opens.
                    for (int i =1; i <12; i++) {downButtonsAll[i].clearAnimation();}
                    startActivity(new Intent(this, ProVersion.class));
                }
                break;
            case R.id.butexitMA:
                // ---выход из программы---
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    exitButton.setBackgroundResource(R.drawable.maindown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    exitButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    // Sends the exit button through the same dialog as the back key.
                    onBackPressed();
                }
                break;
            case R.id.relativZastavka:
                // ---скрытие заставки---
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    playClickSound();
                    // Fades the splash out over 3000 ms and stops it taking clicks; the timer
                    // below hides it after 1500 ms, halfway through the fade.
                    splashAnimation= new AlphaAnimation(1.0f, 0.0f);
                    splashAnimation.setDuration(3000);
                    splashLayout.startAnimation(splashAnimation);
                    splashLayout.setClickable(false);
                    // A single 1500 ms period matching the total time; onTick is left empty, and
                    // only onFinish does any work.
                    new CountDownTimer(1500, 1500) {
                        @Override
                        public void onTick(long millisUntilFinished)
                        {
                        }
                        @Override
                        public void onFinish()
                        {
                            splashLayout.setVisibility(View.INVISIBLE);
                        }
                    }.start();
                }
                break;
        }
        return false;
    }
}
