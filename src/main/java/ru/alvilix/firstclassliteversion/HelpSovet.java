/*
 * Shows a full-screen help page whose single instruction text is picked by a task number and an
 * interface language, then closes when the user taps anywhere on it. onCreate binds the views,
 * hooks the three covering layouts to onClick and the YouTube button to onTouch, builds a
 * SoundPool and loads one sound, and reads all settings through loadPreferences before it chooses
 * the text. The text comes from a switch on helpFromMa. Inside each case an if-else chain on the
 * language code picks the string. A click on a covering layout plays the sound through playSound
 * and then leaves through onBackPressed. onDestroy releases the pool.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The activity serves as both the click listener and the touch listener for its own views. In
 * onCreate only the three layouts get the click listener and only the YouTube button gets the
 * touch listener, so onClick and onTouch see different sets of views.
 */
public class HelpSovet extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * soundMode comes from preferences, and 0 silences playSound. soundId is the sound that play
     * uses. Its initial 1 is replaced by the stored value, which also defaults to 1. streamId
     * receives the result of each play call.
     */
    int soundMode, soundId = 1, streamId;              //для звука
    Button youTubeButton;                   //кнопка YouTube
    /**
     * These three layouts cover the help area, and a click on any of them closes the screen
     * through the default branch of onClick.
     */
    LinearLayout mainLayout;                //области,
    LinearLayout rightLayout;               //закрывающие
    LinearLayout leftLayout;                //подсказку

    SharedPreferences prefs;                        //для файла с настройками
    String language;                        //для языка
    TextView helpText;                      //для текста
    SoundPool soundPool;                    //для звукового пула
    /**
     * Selects the help case in onCreate and is read from the "helpFromMA" preference. A value with
     * no matching case, such as 13, a negative number or anything above 18, sets no text, so the
     * TextView keeps whatever the layout gives it.
     */
    int helpFromMa;                             //Переменная для номера задания
    /**
     * Only case 10 reads this, and only for the CHI language. Values 0, 1 and 2 pick one of three
     * ways of writing the numbers. Any other value leaves the text unset.
     */
    int chinaNumVariant; //переменная для панели выбора варианта написание в китайском языке

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView so the layout is drawn full screen from
        // its first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);             //полноэкранный режим
        setContentView(R.layout.activity_help_sovet);

        // The views are looked up only after setContentView has inflated
        // R.layout.activity_help_sovet. Called earlier, findViewById would return null and the
        // listener calls below would throw.
        helpText = (TextView) findViewById(R.id.textViewHelpHS);       //привязка полей класса к разметке
        youTubeButton = (Button) findViewById(R.id.butYouTubeHS);

        mainLayout = (LinearLayout) findViewById(R.id.linearLayoutHS);
        rightLayout = (LinearLayout) findViewById(R.id.linearLayoutRightHS);
        leftLayout = (LinearLayout) findViewById(R.id.linearLayoutLeftHS);

        // The same listener goes on all three areas, so a click anywhere outside the button takes
        // the default branch of onClick: sound first, then onBackPressed.
        mainLayout.setOnClickListener(this);                                //клики на всех трёх областях
        rightLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);

        // The button gets a touch listener, not a click listener. Its pressed look is swapped by
        // hand on ACTION_DOWN and ACTION_UP in onTouch.
        youTubeButton.setOnTouchListener(this);                            //Кнопка YouTube

        // The pool holds up to 4 simultaneous streams on the music stream type, with a quality
        // argument of 100. load works in the background, and the value it returns is not stored.
        // playSound depends on soundId naming the sound that was loaded here.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);    //БЛОК ЗВУКОВОГО ПУЛА
        soundPool.load(this, R.raw.test, 1);

        // This must run before the switch below. It fills language, helpFromMa and
        // chinaNumVariant. Without it, language is null and the first language.equals call throws
        // a NullPointerException.
        loadPreferences();

        // INVISIBLE hides the button but keeps its space in the layout, so the text area does not
        // shift. Nothing in this class makes the button visible again.
        youTubeButton.setVisibility(View.INVISIBLE);                        //Для начала кнопка YouTube невидима
        // Example trace: helpFromMa 3 with language "GER" enters case 3, fails the RUS, UKR, ENG,
        // ARB, CHI and SPN tests, matches GER and sets the German opponent-game text. A language
        // code outside the nine tested ones matches no branch, and no text is set.
        switch (helpFromMa){
            // Case 0 is the default stored value, so it is also what appears when no task number
            // was ever saved.
            case 0:                                                            //Помощь с главного меню

                if (language.equals("RUS")) helpText.setText("Выбирай математические действия и решай примеры.");
                else if (language.equals("UKR")) helpText.setText("Вибирай математічексіе дії і вирішуй приклади.");
                else if (language.equals("ENG")) helpText.setText("Choose mathematics, and decide the examples.");
                else if (language.equals("ARB")) helpText.setText("اختيار الرياضيات، وتقرر الأمثلة.");
                else if (language.equals("CHI")) helpText.setText("选择数学，并决定例子。");
                else if (language.equals("SPN")) helpText.setText("Elija matemáticas y decida los ejemplos.");
                else if (language.equals("GER")) helpText.setText("Wähle Mathematik und entscheide die Beispiele.");
                else if (language.equals("FRN")) helpText.setText("Choisissez les mathématiques et décidez des exemples.");
                else if (language.equals("FIN")) helpText.setText("Valitse matematiikka ja päätä esimerkkejä.");
                // Each case ends with break. Without it, control would fall into the next case and
                // overwrite the text with another task's help.
                break;
            case 1:                                                            //Помощь с задания с расстановкой чисел в ячейки

                if (language.equals("RUS")) helpText.setText("В этой задачке нужно расставить числа в ячейки так, чтобы сумма всех чисел в каждой строке и каждом столбце была одинаковы. В одной строке или в одном столбце цифры не должны повторяться.");
                else if (language.equals("UKR")) helpText.setText("В цій задачці необхідно розмістити числа в клітинках так, щоб сумма всіх чисел у кожному рядку і кожному стовпчику не були однакові. В одному радку чи в одному стовпчику цифри не повинні повторюватись.");
                else if (language.equals("ENG")) helpText.setText("In this task, you need to arrange numbers in cells so that the sum of all the numbers in each row and each column is the same. In one line or in one column, the numbers should not be repeated.");
                else if (language.equals("ARB")) helpText.setText("فى هذه المهمه تحتاج الى ترتيب الارقام فى الاماكن الخاليه بحيث جميع الارقام رائسى و افقي تكون متساويه بحيث لا يوجد ارقام مكرره فى نفس الصف");
                else if (language.equals("CHI")) helpText.setText("在这个任务中你需要把数字放在眼子中。没拍数字的总和应该是相等的。每个拍子和每个列子的数字不会重复");
                else if (language.equals("SPN")) helpText.setText("En esta tarea hay que colocar los números a las casillas de la tabla tal que la suma de los números por cada de las columnas y cada de las filas sea la misma. No se puede reduplicar los números en la misma columna o la misma fila.");
                else if (language.equals("GER")) helpText.setText("In dieser Aufgabe musst du die Zahlen in den Zellen so anzuordnen, dass die Summe aller Zahlen in jeder Spalte und jeder Zeile die gleiche hat. In einer Zeile oder einer Spalte in Zahlen sollte eindeutig sein.");
                else if (language.equals("FRN")) helpText.setText("Dans ce problèm il faut insérer les nombres dans les cellules de manière que la somme des nombres dans chaque colonne et chaque ligne soit la même.");
                else if (language.equals("FIN")) helpText.setText("Tässä tehtävässä sinun on järjestettävä numerot soluihin niin, että kunkin rivin ja kunkin sarakkeen kaikkien numeroiden summa on sama. Yhdessä rivissä tai yhdessä sarakkeessa numeroita ei saa toistaa.");
                break;
            case 2:                                                            //Помощь с задания со знаками

                if (language.equals("RUS")) helpText.setText("В этом примере нужно не только правильно сложить или вычесть числа, но и внимательно определить, как именно нужно ответить в данной задачке. В некоторых примерах нужно правильно определить какой знак поставить: плюс, минус, равно, больше или меньше.");
                else if (language.equals("UKR")) helpText.setText("У цьому прикладі потрібно не тільки правильно додати або відняти числа, але й визначити як саме потрібно відповісти в данній задачі. В деяких прикладах потрібно правильно визначити який знак поставити: додати, відняти, дорівнює, більше або менше.");
                else if (language.equals("ENG")) helpText.setText("In this example, you need to not only correctly add or subtract numbers, but also carefully determine how to respond in this task. In some examples, it is necessary to correctly determine which sign to put: plus, minus, equal, more or less.");
                else if (language.equals("ARB")) helpText.setText("في هذا المثال، تحتاج إلى إضافة ليس فقط بشكل صحيح أو طرح الأرقام، ولكن أيضا بعناية لتحديد بالضبط في بعض الحالات بالذائد او بالناقص وايضا اكثر او اقل.");
                else if (language.equals("CHI")) helpText.setText("在这个任务中，你不仅需要正确加数字或减数字，但也仔细的确定任务需要什么样的回答。有一些任务你需要正确界定什么记号是对的回答：加，减，多或少");
                else if (language.equals("SPN")) helpText.setText("En este ejemplo hay que sumar o restar números correctamente y además definir atentamente el tipo de respuesta para la tarea. En unos ejemplos hay que determinar correctamente el signo: más, ménos, igual a, mayor que, menor que.");
                else if (language.equals("GER")) helpText.setText("In diesem Beispiel musst du nur nicht richtig Zahlen addieren oder subtrahieren, sondern auch genau sorgfältig, um zu bestimmen, wie man dieses Problem zu antworten. In einigen Fällen musst du richtig was Versorgung definieren Zeichen: plus, minus, gleich, mehr oder weniger.");
                else if (language.equals("FRN")) helpText.setText("Dans ce problèm il faut non seulement bien calculer la somme ou la différence, mais aussi déterminer attentivement comment répondre. Dans certains problèmes il est nécessaire d'identifier quel signe à mettre: plus, moins, égal, supérieur ou inférieur.");
                else if (language.equals("FIN")) helpText.setText("Tässä esimerkissä sinun ei tarvitse vain lisätä tai vähentää numeroita oikein, vaan myös määrittää tarkasti, miten sinun on vastattava tässä tehtävässä. Joissakin esimerkeissä on määriteltävä oikein mikä merkki merkitään: plus, miinus, tasavertainen, enemmän tai vähemmän.");
                break;
            case 3:                                                            //Помощь с игры против соперника

                if (language.equals("RUS")) helpText.setText("Нажимая на любые кнопки на игровом поле, собирай числа. Для победы нужно набрать больше очков чем противник.");
                else if (language.equals("UKR")) helpText.setText("Натискаючи на будь-які кнопки з цифрами, збирай числа. Для перемоги потрібно набрати більше балів ніж супротивник.");
                else if (language.equals("ENG")) helpText.setText("Clicking on any buttons with numbers, collect the numbers. To win, you need to score more points than the opponent.");
                else if (language.equals("ARB")) helpText.setText("اضغط على اى زر رقمى لاختيار التاريخ .للفوز تحتاج الى جمع اكبر عدد من نقاط الخصم");
                else if (language.equals("CHI")) helpText.setText("按任何的数字。收拾数字到一起。为了赢收比你的反对者多分.");
                else if (language.equals("SPN")) helpText.setText("Al hacer clic en cualquiera de los botones numéricos, recoge el número. Para ganar hay que marcar más puntos que el adversario.");
                else if (language.equals("GER")) helpText.setText("Drücke auf irgendeine Taste mit Ziffern und sammle die Zahlen.Für das Gewinn du brauchst mehr Punkten als dein Gegner sammeln.");
                else if (language.equals("FRN")) helpText.setText("Appuyez sur les touches numériques, faites des nombres. Pour gagner, il faut marquer plus de points que l'adversaire.");
                else if (language.equals("FIN")) helpText.setText("Napsauta mitä tahansa numeronäppäimiä, kerätä numerot. Jotta voitat, sinun on pisteet enemmän pisteitä kuin vastustaja.");
                break;
            case 4:                                                                //Помощь с задания с вопроссами

                if (language.equals("RUS")) helpText.setText("Подставь на место знака вопроса правильное значение.");
                else if (language.equals("UKR")) helpText.setText("Постав на місце знака питання правильне значення.");
                else if (language.equals("ENG")) helpText.setText("Replace the sign of the question with the correct meaning.");
                else if (language.equals("ARB")) helpText.setText("ضع الرقم الصحيح في المكان الفارغ");
                else if (language.equals("CHI")) helpText.setText("顶替问题符号贴对的意义.");
                else if (language.equals("SPN")) helpText.setText("Pon en lugar del signo de interrogación, el valor correcto.");
                else if (language.equals("GER")) helpText.setText("Setze anstatt dem Fragezeichen den richtigen Wert ein.");
                else if (language.equals("FRN")) helpText.setText("Mets en place un point d'interrogation à la valeur correcte.");
                else if (language.equals("FIN")) helpText.setText("Korvaa kysymyksen merkki oikealla merkityksellä.");
                break;
            case 5:                                                                //Помощь с задания с колоннками

                if (language.equals("RUS")) helpText.setText("Раскладывай цифры так, чтобы по вертикали или горизонтали сумма равнялась 10.");
                else if (language.equals("UKR")) helpText.setText("Складай всі цифри так, щоб по вертикалі та по горизонталі сума дорівнювала 10.");
                else if (language.equals("ENG")) helpText.setText("Add up the numbers so that the sum of the vertical or horizontal amount is 10.");
                else if (language.equals("ARB")) helpText.setText("ضيف الرقم.بحيث تكون مجموع الارقام افقى او راسى 10");
                else if (language.equals("CHI")) helpText.setText("加法。垂直的和水平的数字总和应该是 十");
                else if (language.equals("SPN")) helpText.setText("Esta tarea es necesario colocar los números de manera horizontal o vertical, las dos cifras que daban a la suma de.");
                else if (language.equals("GER")) helpText.setText("Addiere die Ziffern so, dass die Summe vertical oder waagrechtes 10 macht.");
                else if (language.equals("FRN")) helpText.setText("Dans cette задачке besoin de mettre les chiffres de sorte horizontalement ou verticalement dans les deux chiffres donnaient un montant de 10.");
                else if (language.equals("FIN")) helpText.setText("Lisää numerot siten, että pystysuoran tai vaakasuoran summan summa on 10.");
                break;
            case 6:                                                                //Помощь с задания "Угадай число"

                if (language.equals("RUS")) helpText.setText("Выбирая числа и следуя подсказкам, угадай число от 0 до 10.");
                else if (language.equals("UKR")) helpText.setText("Вибираючи числа і слідуючи підказкам, вгадай число від 0 до 10.");
                else if (language.equals("ENG")) helpText.setText("When choosing numbers and following the prompts, guess the number from 0 to 10.");
                else if (language.equals("ARB")) helpText.setText("اختار الرقم و اتبع التعليمات .الرقم من 0 الى 10");
                else if (language.equals("CHI")) helpText.setText("选择数字和看提示。 猜猜数字 从〇至十.");
                else if (language.equals("SPN")) helpText.setText("Elegir los números y siguiendo las instrucciones,  adivina que el número de 0 a 10");
                else if (language.equals("GER")) helpText.setText("Wähle die Zahlen aus und die Tipps erraten rate die Zahl zwischen 0 und 10.");
                else if (language.equals("FRN")) helpText.setText("En choisissant le nombre et suivez les invites, devinez un nombre de 0 à 10.");
                else if (language.equals("FIN")) helpText.setText("Numerojen valitseminen ja kehotteiden seuraaminen, arvata numero 0-10.");
                break;
            case 7:                                                                //Помощь с задания "Случайная пара"

                if (language.equals("RUS")) helpText.setText("Собери все пары открывая ячейки, набирая двумя цифрами выбранную сумму.");
                else if (language.equals("UKR")) helpText.setText("Збери всі пари відкриваючи комірки, набираючи двома цифрами вибрану сумму.");
                else if (language.equals("ENG")) helpText.setText("Collect all the pairs by opening the cells, typing in two numbers the chosen amount.");
                else if (language.equals("ARB")) helpText.setText("اجمع كل زوج من الارقام المتشبه");
                else if (language.equals("CHI")) helpText.setText("打开单元格‘收拾数字的对到一起.");
                else if (language.equals("SPN")) helpText.setText("Recoge todos los pares de abrir la celda, tomando las dos cifras, el importe");
                else if (language.equals("GER")) helpText.setText("Sammle alle Ziffern paarweise, dafür mache die Zellen auf die ausgewählte  Summe aus zwei Ziffern zu machen.");
                else if (language.equals("FRN")) helpText.setText("Rassemblez tous les couples en ouvrant la cellule, en le prenant à deux chiffres une quantité choisie.");
                else if (language.equals("FIN")) helpText.setText("Kerää kaikki parit avaamalla solut, kirjoittamalla kaksi numeroa valittuun summaan.");
                break;
            case 8:                                                                //Помощь с задания "Пирамидки"

                if (language.equals("RUS")) helpText.setText("Начиная с нижнего ряда пирамиды, двигайся вверх или в стороны. Доберись до вершины пирамиды, набрав в сумме 10.");
                else if (language.equals("UKR")) helpText.setText("Починаючи з нижнього рядку піраміди, рухайся в гору або в сторони. Доберись до вершини піраміди набравши в суммі 10.");
                else if (language.equals("ENG")) helpText.setText("Starting from the bottom of the pyramid, move up or to the sides. Get to the top of the pyramid, typing in the amount of 10.");
                else if (language.equals("ARB")) helpText.setText("ابداء من اسفل الهرم و التحرك لاعلى او الى الجانب وصول الى قمه الهرم و المجموع 10");
                else if (language.equals("CHI")) helpText.setText("从角锥体下边排开始动往上或者往侧面。到达角锥体的顶点，数字总合应该是十");
                else if (language.equals("SPN")) helpText.setText("A partir de la fila inferior de la pirámide, se mueve hacia arriba o de lado a lado. Llegar a la cima de la pirámide, escribiendo en la suma de '10' ");
                else if (language.equals("GER")) helpText.setText("Fange von der untersten Reihe der Pyramide und fahre nach oben oder auf die Seite fort. Erreiche den Scheitelpunkt der Pyramide, wenn die Summe 10 macht.");
                else if (language.equals("FRN")) helpText.setText("À partir de la rangée inférieure de la pyramide, se déplacer vers le haut ou de côté. Retrouvez le sommet de la pyramide, en tapant dans la somme 10.");
                else if (language.equals("FIN")) helpText.setText("Aloita pyramidin pohjasta liikkua ylös tai sivulle. Pääset pyramidin yläosaan kirjoittamalla määrän 10.");
                break;
            case 9:                                                                //Помощь с задания "Таблица сложения"

                if (language.equals("RUS")) helpText.setText("Реши таблицу сложения с одним или несколькими слагаемыми.");
                else if (language.equals("UKR")) helpText.setText("Виріши таблицю додавання з одним або декількома складовими.");
                else if (language.equals("ENG")) helpText.setText("Solve the addition table with one or more summands.");
                else if (language.equals("ARB")) helpText.setText("حل جدول الإضافة مع واحد أو أكثر من الصيف.");
                else if (language.equals("CHI")) helpText.setText("用一个或多个加数求解加法表。");
                else if (language.equals("SPN")) helpText.setText("Resuelve la tabla de suma con uno o más sumandos.");
                else if (language.equals("GER")) helpText.setText("Lösen Sie die Additionstabelle mit einem oder mehreren Summanden.");
                else if (language.equals("FRN")) helpText.setText("Résolvez la table d'addition avec un ou plusieurs Summands.");
                else if (language.equals("FIN")) helpText.setText("Ratkaise lisäystaulukko yhdellä tai useammalla summailla.");
                break;
            case 10:                                                                //Помощь с задания "Таблица мер"

                // Case 10 is a table of length units (millimetres, centimetres, decimetres,
                // metres) separated by blank lines. RUS and UKR share one literal, and ARB writes
                // the unit names out in words.
                if (language.equals("RUS")) helpText.setText("10 мм = 1 см\n100 мм = 1 дм\n1000 мм = 1 м\n\n10 см = 1 дм\n100 см = 1 м\n\n10 дм = 1 м.");
                else if (language.equals("UKR")) helpText.setText("10 мм = 1 см\n100 мм = 1 дм\n1000 мм = 1 м\n\n10 см = 1 дм\n100 см = 1 м\n\n10 дм = 1 м.");
                else if (language.equals("ENG")) helpText.setText("10 мм = 1 см\n100 мм = 1 d" +
                        "м\n1000 мм = 1 м\n\n10 см = 1 d" +
                        "м\n100 см = 1 м\n\n10 d" +
                        "м = 1 м.");
                else if (language.equals("ARB")) helpText.setText("10 مليمتر = 1 سنتيمتر\n100 مليمتر = 1 ديسي متر\n1000 مليمتر = 1 متر\n\n10 سنتيمتر = 1 ديسي متر\n100 سنتيمتر = 1 متر\n\n10 ديسي متر = 1 متر.");
                else if (language.equals("CHI")) {
                    // 0 spells the counts with common numeral characters, 1 uses the alternative
                    // numeral characters, and 2 uses Arabic digits next to the Chinese unit names.
                    if(chinaNumVariant == 0)
                        helpText.setText("十毫米 = 一厘米\n百毫米 = 一分米\n千毫米 = 一米\n\n十厘米 = 一分米\n百厘米 = 一米\n\n十分米 = 一米.");
                    else if(chinaNumVariant == 1)
                        helpText.setText("拾毫米 = 壹厘米\n佰毫米 = 壹分米\n仟毫米 = 壹米\n\n拾厘米 = 壹分米\n佰厘米 = 壹米\n\n拾分米 = 壹米.");
                    else if(chinaNumVariant == 2)
                        helpText.setText("10毫米 = 1厘米\n100毫米 = 1分米\n1000毫米 = 1米\n\n10厘米 = 1分米\n100厘米 = 1米\n\n10分米 = 1米.");
                }
                else if (language.equals("SPN")) helpText.setText("10 мм = 1 см\n100 мм = 1 d" +
                        "м\n1000 мм = 1 м\n\n10 см = 1 d" +
                        "м\n100 см = 1 м\n\n10 d" +
                        "м = 1 м.");
                else if (language.equals("GER")) helpText.setText("10 мм = 1 см\n100 мм = 1 d" +
                        "м\n1000 мм = 1 м\n\n10 см = 1 d" +
                        "м\n100 см = 1 м\n\n10 d" +
                        "м = 1 м.");
                else if (language.equals("FRN")) helpText.setText("10 мм = 1 см\n100 мм = 1 d" +
                        "м\n1000 мм = 1 м\n\n10 см = 1 d" +
                        "м\n100 см = 1 м\n\n10 d" +
                        "м = 1 м.");
                else if (language.equals("FIN")) helpText.setText("10 мм = 1 см\n100 мм = 1 d" +
                        "м\n1000 мм = 1 м\n\n10 см = 1 d" +
                        "м\n100 см = 1 м\n\n10 d" +
                        "м = 1 м.");
                break;
            case 11:                                                                //Помощь с задания "Сумма"

                if (language.equals("RUS")) helpText.setText("Набери из цифр нужную сумму.");
                else if (language.equals("UKR")) helpText.setText("Набери з цифр потрібну суму.");
                else if (language.equals("ENG")) helpText.setText("Type the desired amount from the numbers.");
                else if (language.equals("ARB")) helpText.setText("النتيجة من الأرقام المطلوبة المبلغ.");
                else if (language.equals("CHI")) helpText.setText("數字分數所需金額。");
                else if (language.equals("SPN")) helpText.setText("Puntuación de dígitos requeridos cantidad.");
                else if (language.equals("GER")) helpText.setText("Score von Ziffern erforderliche Menge.");
                else if (language.equals("FRN")) helpText.setText("Score de chiffres montant requis.");
                else if (language.equals("FIN")) helpText.setText("Pisteet numeroa tarvittava määrä.");
                break;
            case 12:                                                                //Помощь с задания "Перепиши пример в зеленый овал и реши"

                if (language.equals("RUS")) helpText.setText("Запиши по порядку в зелёный овал цифры и реши пример.");
                else if (language.equals("UKR")) helpText.setText("Запиши по порядку в зелений овал цифри і виріши приклад.");
                else if (language.equals("ENG")) helpText.setText("Write down in order in the green oval figures and decide an example.");
                else if (language.equals("ARB")) helpText.setText("أكتب في الترتيب في الأرقام البيضاوية الخضراء وتقرر مثالا.");
                else if (language.equals("CHI")) helpText.setText("在绿色的椭圆形数字中按顺序写下来，并举个例子。");
                else if (language.equals("SPN")) helpText.setText("Anote en orden en las figuras ovaladas verdes y decida un ejemplo.");
                else if (language.equals("GER")) helpText.setText("Notieren Sie sich in den grünen ovalen Figuren und entscheiden Sie das Beispiel.");
                else if (language.equals("FRN")) helpText.setText("Notez dans l'ordre dans les figures ovales vertes et décidez d'un exemple.");
                else if (language.equals("FIN")) helpText.setText("Kirjoita vihreiden soikeiden lukujen mukaan ja valitse esimerkki.");
                break;

            // There is no case 13. helpFromMa 13 falls through the whole switch without setting
            // any text.
            case 14:                                                                //Помощь с задания "Таблица умножения"
                if (language.equals("RUS")) helpText.setText("Реши таблицу умножения с одним или всеми множителями.");
                else if (language.equals("UKR")) helpText.setText("Виріши таблицю множення з одним або всіма множителями.");
                else if (language.equals("ENG")) helpText.setText("Solve the multiplication table with one or all multipliers.");
                else if (language.equals("ARB")) helpText.setText("حل جدول الضرب مع واحد أو كل مضاعفات.");
                else if (language.equals("CHI")) helpText.setText("用一个或所有乘数求解乘法表。");
                else if (language.equals("SPN")) helpText.setText("Resuelve la tabla de multiplicación con uno o todos los multiplicadores.");
                else if (language.equals("GER")) helpText.setText("Löse die Multiplikationstabelle mit einem oder allen Multiplikatoren.");
                else if (language.equals("FRN")) helpText.setText("Résolvez la table de multiplication avec un ou tous les multiplicateurs.");
                else if (language.equals("FIN")) helpText.setText("Ratkaise monistustaulukko yhdellä tai kaikilla kertoimilla.");
                break;
            case 15:                                                                //Помощь с задания "Таблица деления"
                if (language.equals("RUS")) helpText.setText("Реши таблицу деления с одним или всеми делителями.");
                else if (language.equals("UKR")) helpText.setText("Виріши таблицю розподілу з одним або всіма делителями.");
                else if (language.equals("ENG")) helpText.setText("Decide the division table with one or all divisors.");
                else if (language.equals("ARB")) helpText.setText("قرر جدول التقسيم مع واحد أو كل المقسوم");
                else if (language.equals("CHI")) helpText.setText("用一个或所有除数确定分表。");
                else if (language.equals("SPN")) helpText.setText("Decida la tabla de división con uno o todos los divisores.");
                else if (language.equals("GER")) helpText.setText("Entscheiden Sie die Teilungstabelle mit einem oder allen Teilern.");
                else if (language.equals("FRN")) helpText.setText("Décidez de la table de division avec un ou tous les diviseurs.");
                else if (language.equals("FIN")) helpText.setText("Päätä jakopöytä yhdellä tai kaikilla jakajilla.");
                break;
            case 16:                                                                //Помощь с задания "15"

                // The text after the instruction shows the goal state of the 15 puzzle: the
                // numbers 1 to 15 in rows of four, with the last row one short. The spacing in the
                // last row differs slightly between languages.
                if (language.equals("RUS")) helpText.setText("Расположи числа по возрастанию.\n1  2  3  4\n5  6  7  8\n9  10  11  12\n13   14   15");
                else if (language.equals("UKR")) helpText.setText("Розташуй числа по зростанню.\n1  2  3  4\n5  6  7  8\n9  10  11  12\n13   14   15");
                else if (language.equals("ENG")) helpText.setText("Arrange the numbers in ascending order.\n1  2  3  4\n5  6  7  8\n9  10  11  12\n13   14   15");
                else if (language.equals("ARB")) helpText.setText("ترتيب الأرقام في ترتيب تصاعدي.\n1  2  3  4\n5  6  7  8\n9  10  11  12\n13   14   15");
                else if (language.equals("CHI")) helpText.setText("按升序排列数字。\n1  2  3  4\n5  6  7  8\n9  10  11  12\n13   14   15");
                else if (language.equals("SPN")) helpText.setText("Organiza los números en orden ascendente.\n1  2  3  4\n5  6  7  8\n9  10  11  12\n13  14  15");
                else if (language.equals("GER")) helpText.setText("Ordnen Sie die Nummern in aufsteigender Reihenfolge an.\n1  2  3  4\n5  6  7  8\n9  10  11  12\n13 14 15");
                else if (language.equals("FRN")) helpText.setText("Disposez les numéros dans l'ordre croissant.\n1  2  3  4\n5  6  7  8\n9  10  11  12\n13  14  15");
                else if (language.equals("FIN")) helpText.setText("Järjestele numerot nousevassa järjestyksessä.\n1  2  3  4\n5  6  7  8\n9  10  11  12\n13  14  15");
                break;
            case 17:                                                                //Помощь с задания "Таблица вычитания"
                if (language.equals("RUS")) helpText.setText("Решите таблицу вычитания.");
                else if (language.equals("UKR")) helpText.setText("Вирішіть таблицю вираховування.");
                else if (language.equals("ENG")) helpText.setText("Solve the subtraction table.");
                else if (language.equals("ARB")) helpText.setText("حل الجدول الطرح.");
                else if (language.equals("CHI")) helpText.setText("解决减法表。");
                else if (language.equals("SPN")) helpText.setText("Resuelve la tabla de resta.");
                else if (language.equals("GER")) helpText.setText("Lösen Sie die Subtraktionstabelle.");
                else if (language.equals("FRN")) helpText.setText("Résolvez la table de soustraction.");
                else if (language.equals("FIN")) helpText.setText("Ratkaise vähennystaulukko.");
                break;
            case 18:                                                                //Помощь с задания "Реши пример"
                if (language.equals("RUS")) helpText.setText("Решите пример.");
                else if (language.equals("UKR")) helpText.setText("Вирішіть приклад.");
                else if (language.equals("ENG")) helpText.setText("Solve an example.");
                else if (language.equals("ARB")) helpText.setText("حل مثال على ذلك.");
                else if (language.equals("CHI")) helpText.setText("解决一个例子。");
                else if (language.equals("SPN")) helpText.setText("Resuelve un ejemplo.");
                else if (language.equals("GER")) helpText.setText("Löse ein Beispiel.");
                else if (language.equals("FRN")) helpText.setText("Résolvez un exemple.");
                else if (language.equals("FIN")) helpText.setText("Ratkaise esimerkki.");
                break;
        }
    }                            //Взаимодействие с элементами подсказки
    /**
     * The sound plays at the music stream's current volume as a fraction of its maximum. For
     * example, volume 6 of a maximum of 15 gives 0.4 for both the left and right channels. The
     * other arguments are priority 1, loop 0 (play once) and rate 1.0 (normal speed). When
     * soundMode is 0, nothing happens.
     */
    private void playSound(){
        if(soundMode!=0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Both values are cast to float before dividing. Integer division would give 0 for any
            // volume below the maximum.
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = actualVolume / maxVolume;
            // SoundPool.play returns a non-zero stream ID on success and 0 when it could not play,
            // for example if the sample has not finished loading. The result replaces the value
            // loaded from preferences.
            streamId = soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
        }
    }//Звук запускам
    @Override
    public boolean onTouch(View v, MotionEvent event) {         //Нажатия
        switch (v.getId()){                                     //по порядку
            case R.id.butYouTubeHS:                                //Кнопка YouTube
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    youTubeButton.setBackgroundResource(R.drawable.ovalstartdown);
                }
                if(event.getAction() == MotionEvent.ACTION_UP){
                    youTubeButton.setBackgroundResource(R.drawable.ovalstartup);
                    playSound();
                }

                break;
            // In onCreate this listener is attached only to the YouTube button, so this branch
            // runs only if another view is given this listener. It then closes the screen just as
            // onClick does.
            default:                                            //остальное закрывает подсказку
                playSound();
                onBackPressed();
                break;
        }
        // Returning false tells the framework the event was not consumed, so the view's own touch
        // handling still runs after this method.
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){                                     //по порядку
            case R.id.butYouTubeHS:                                //Кнопка YouTube
                // The inner switch on helpFromMa has only a default branch, which does nothing, so
                // this case performs no action for any task number.
                switch (helpFromMa){                            //в зависимости от того, с какого задания сюда пришли
                    default:                                    //пока ничего не делает
                        break;
                }
                break;
            default:                                            //остальное закрывает подсказку
                playSound();
                onBackPressed();
                break;
        }
    }                                    //Закрытие подсказки

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
        }
    }

    void loadPreferences(){                         //загрузка настроек
        // "AllDataBank" is opened in private mode. The keys read below are the ones this method
        // depends on. Every getter supplies a default, so a missing key never leaves a field
        // unset.
        prefs = getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
        // The language defaults to "ENG", which is one of the tested codes, so a fresh install
        // still gets text.
        language = prefs.getString("localised","ENG");
        helpFromMa = prefs.getInt("helpFromMA",0);
        chinaNumVariant = prefs.getInt("chinaNumVarMA",0);
        // Sound defaults to on (1). Only 0 disables it in playSound.
        soundMode = prefs.getInt("soundMode", 1);                       //включен ли звук в приложении
        streamId = prefs.getInt("streamId", 1);
        // The default of 1 matches the initial field value, so the pool's single loaded sound is
        // used unless another ID was stored.
        soundId = prefs.getInt("soundId", 1);                           //1-й звук в пуле
    }
}
