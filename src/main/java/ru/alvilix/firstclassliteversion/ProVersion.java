/*
 * Shows a screen that promotes a paid full version of the app. It also offers buttons to rate this
 * app, buy the full version and go back. Each time the activity starts, onStart reads the stored
 * preferences, fills the string fields for the stored language code and copies them into ten text
 * views and two button labels. One touch listener serves all three buttons: it swaps the button
 * background on press and release, and on release it plays a click sound and opens a store page or
 * leaves the screen. The click sound depends on soundMode being loaded first and on soundPool,
 * which lives from onCreate until onDestroy.
 */
package ru.alvilix.firstclassliteversion;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The activity registers itself as the touch listener for its buttons, so every button press goes
 * through onTouch rather than separate click listeners.
 */
public class ProVersion extends AppCompatActivity implements View.OnTouchListener {

    /**
     * These are bound once in onCreate. onTouch compares each view's id to tell them apart.
     */
    Button rateButton, buyButton, backButton;
    /**
     * introView through featuresView are filled in onStart, one per localized string field, in the
     * same order as the strings below.
     */
    TextView introView, chainTaskView, moreLessTaskView, pyramidTaskView, rulerTaskView, compositeTaskView, columnsTaskView, wellTaskView, tablesTaskView, featuresView;

    /**
     * All of these are null until loadLocalisedTexts finds a matching language code. An unknown
     * code leaves them as they were.
     */
    String fullVersionIntro, chainTaskHint, moreLessTaskHint, pyramidTaskHint, rulerTaskHint, compositeTaskHint, columnsTaskHint, wellTaskHint, tablesTaskHint, fullVersionFeatures, buyButtonText, rateButtonText;

    /**
     * Both are loaded from preferences in loadPreferences. Only soundMode is read again in this
     * class, by playClickSound, where 0 means silent.
     */
    int soundMode, animationMode;

    /**
     * This is the shared preferences file that loadPreferences opens again on every onStart.
     */
    SharedPreferences preferences;

    /**
     * soundResourceId is the sample id given to SoundPool.play. soundStreamId keeps the stream id
     * that the last play call returned.
     */
    int soundResourceId = 1, soundStreamId;
    /**
     * The pool is created in onCreate and released and nulled in onDestroy, so playClickSound must
     * only run between those two callbacks.
     */
    SoundPool soundPool;

    /**
     * This holds a three-letter code such as "RUS" or "ENG" that picks a case in
     * loadLocalisedTexts.
     */
    String language;

    /**
     * Runs at the start of every onStart, so a language or sound change saved elsewhere is picked
     * up whenever the user comes back to this screen.
     */
    private void loadPreferences(){
        // MODE_PRIVATE keeps the file readable only by this app. Other screens that read
        // "AllDataBank" see the same values.
        preferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        // If the key has never been written, English is used, and it takes the "ENG" branch of the
        // switch.
        language = preferences.getString("localised", "ENG");
        // The default of 1 means sound is on until some other code stores 0.
        soundMode = preferences.getInt("soundMode", 1);
        animationMode = preferences.getInt("animationMode", 0);
    }

    /**
     * Plays the loaded click sample at a loudness matched to the device's media volume. It does
     * nothing when soundMode is 0.
     */
    private void playClickSound(){
        if(soundMode != 0){
            AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
            // The stream volume is read as an int and widened to float here, so the division below
            // is floating point and not integer division.
            float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // This gives a 0 to 1 fraction of the current media volume. For example, volume 5 with
            // a maximum of 15 gives 5 / 15 ≈ 0.33, and a muted stream gives 0.0, which plays
            // silently.
            float volumeScale = volume / maxVolume;
            // The same scale goes to both the left and right channels. Priority is 1, loop 0 plays
            // the sample once with no repeat, and rate 1 is normal speed.
            soundStreamId = soundPool.play(soundResourceId, volumeScale, volumeScale, 1, 0, 1);
        }
    }

    /**
     * It must run after loadPreferences, because it switches on the language field that
     * loadPreferences sets. It only assigns fields and touches no views, which onStart then fills.
     */
    private void loadLocalisedTexts() {//loads texts into the String fields depending on localisation

        // A switch on a String compares codes with equals, so the match is case-sensitive: "eng"
        // would fall through to default.
        switch (language){

            // Every case sets the same twelve fields. A new language needs all twelve assignments,
            // or a field keeps the text of an earlier call.
            case "RUS":

                rateButtonText = "Поставить 5 звезд приложению";
                buyButtonText = "Приобрести на Google Play";

                // The intro joins several lines with "\n" into one string. The blank line after
                // the first sentence separates the lead paragraph from the list that follows in
                // the other views.
                fullVersionIntro = "Если Вам и Вашему ребёнку понравилось наше приложение и оно помогает ему научиться считать лучше, быстрее и без ошибок, в этом случае Вы сможете приобрести ПОЛНУЮ ВЕРСИЮ ПРОГРАММЫ «МАТЕМАТИКА ДЛЯ ДЕТЕЙ», где он продолжит знакомство с занимательным миром математики.\n\n" +
                        "\tВ полной версии программы Ваш ребёнок легко найдёт:\n" +
                        "- новые, более сложные уровни математических задач и игр:\n" +
                        "-- Расширенные настройки задания «СЛОЖЕНИЕ ВЫЧИТАНИЕ УМНОЖЕНИЕ ДЕЛЕНИЕ», которые включают математические действия до 1000:";

                chainTaskHint = "-- Дополнительный уровень сложности задания «Цепочки»:";
                moreLessTaskHint = "-- Новый уровень сложности задания «Больше Меньше Равно»:";
                pyramidTaskHint = "-- Две дополнительные ступеньки в задании «Пирамида»:";
                rulerTaskHint = "-- В задании «Линеечка» знакомимся не только с миллиметрами и сантиметрами, но и с дециметрами и метрами:";
                compositeTaskHint = "-- Расширенные настройки задания «Составные Числа»:";
                columnsTaskHint = "-- В задании «Столбики» Ваш ребёнок сможет улучшить навыки расчёта «столбиком» сложения, вычитания и умножения чисел до 4 знаков:";
                wellTaskHint ="-- Задание «Колодец» можно пройти с новыми настройками скорости:";
                tablesTaskHint = "-- Полные настройки таблицы сложения, умножения и деления, где Ваш ребёнок получит возможность учить как сложение, умножение и деление на одно число, так и на несколько чисел одновременно, а также всю таблицу сложения, умножение и деления целиком, устанавливать новые достижения, соревнуясь со Временем или с Родителями:";

                fullVersionFeatures = "-- в Полную версию приложения будут добавляться новые языки локализации и озвучивания, новые задачки и математические игры, а также новые герои и персонажи, сопровождающие Вашего ребёнка по морям математики:";

                break;

            // Each of these cases has the same shape as "RUS": two button labels, the intro, eight
            // task hints and the closing features line.
            case "UKR":

                rateButtonText = "Дайте додатку 5 зірок";
                buyButtonText = "Купити на Google Play";

                fullVersionIntro = "Якщо Вам і Вашій дитині сподобалося наше додаток і воно допомагає йому навчитися рахувати краще, швидше і без помилок, в цьому випадку Ви зможете придбати ПОВНУ ВЕРСІЮ программ «МАТЕМАТИКА ДЛЯ ДІТЕЙ», де він продовжить знайомство з цікавим світом математики.\n\n" +
                        "У повній версії програми Ваша дитина легко знайде:\n" +
                        "- нові, більш складні рівні математичних задач та ігор:\n" +
                        "- Розширені налаштування завдання «ДОДАВАННЯ віднімання Множення РОЗПОДІЛ», які включають математичні дії до 1000:";

                chainTaskHint = "- Додатковий рівень складності завдання «Ланцюжки»:";
                moreLessTaskHint = "- Новий рівень складності завдання «Більше Менше само»:";
                pyramidTaskHint = "- Дві додаткові сходинки в завданні «Піраміда»:";
                rulerTaskHint = "- У завданні «Линеечка» знайомимося не тільки з міліметрами і сантиметрами, а й з дециметрами і метрами:";
                compositeTaskHint = "- Розширені налаштування завдання «Складові Числа»:";
                columnsTaskHint = "- У завданні «Стовпчики» Ваша дитина зможе поліпшити навички розрахунку «стовпчиком» додавання, віднімання і множення чисел до 4 знаків:";
                wellTaskHint ="- Завдання «Колодязь» можна пройти з новими налаштуваннями швидкості:";
                tablesTaskHint = "- Повні налаштування таблиці додавання, множення і ділення, де Ваша дитина отримає можливість вчити як додавання, множення і ділення на одне число, так і на кілька чисел одночасно, а також всю таблицю додавання, множення і ділення цілком, встановлювати нові досягнення, змагаючись з Часом або з батьками:";

                fullVersionFeatures = "- в Повну версію програми будуть додаватися нові мови локалізації та озвучування, нові завдання і математичні ігри, а також нові герої і персонажі, які супроводжують Вашої дитини по морях математики:";

                break;

            // "ENG" is also what loadPreferences falls back to when no language is stored, so this
            // branch is the one most likely to run on a fresh install.
            case "ENG":

                rateButtonText = "Give the app 5 stars";
                buyButtonText = "Buy on Google Play";

                fullVersionIntro = "If you and your child enjoy our application and it helps him learn to count better, faster and without errors, in this case, you can purchase the full version Programs at \"math for kids\", where he will continue acquaintance with the world of entertaining mathematics.\n\n" +
                        "In the full version of the program your child will easily find:\n" +
                        "- new, more complex levels of mathematical problems and games:\n" +
                        "- Advanced Settings task \"ADDITION SUBTRACTION Multiplication Division\", which include math to 1000:";

                chainTaskHint = "- Additional difficulty level of the \"Chain\" task:";
                moreLessTaskHint = "- A new level of complexity of the task \"More Less Less Equals\":";
                pyramidTaskHint = "- Two additional steps in the task \"Pyramid\":";
                rulerTaskHint = "- In the task \"Ruller\" we get acquainted not only with millimeters and centimeters, but also with decimeters and meters:";
                compositeTaskHint = "- Advanced task settings \"Composite Numbers\":";
                columnsTaskHint = "- In the task \"Columns\" your child will be able to improve the skills of calculating the \"column\" of addition, subtraction and multiplication of numbers up to 4 characters:";
                wellTaskHint ="- The quest \"Well\" can be done with the new speed settings:";
                tablesTaskHint = "- Complete settings of the addition, multiplication and division table, where your child will be able to learn how to add, multiply and divide by one number, and into several numbers at the same time, as well as the entire addition table, multiply and divide entirely, set new achievements, competing with the Time or with the Parents:";

                fullVersionFeatures = "- The full version of the application will be added new localization and scoring languages, new tasks and math games, as well as new characters and characters accompanying your child along the seas of mathematics:";

                break;

            case "ARB":

                rateButtonText = "إعطاء التطبيق 5 نجوم";
                buyButtonText = "شراء على غوغل بلاي";

                fullVersionIntro = "إذا كنت وطفلك يحب تطبيقنا وأنه يساعده على تعلم العد بشكل أفضل وأسرع ودون أخطاء، في هذه الحالة يمكنك شراء النسخة الكاملة من الرياضيات للأطفال، حيث انه سيواصل معرفته مع العالم مسلية الرياضيات.\n\n" +
                        "في النسخة الكاملة من البرنامج سوف طفلك بسهولة العثور على:\n" +
                        "- مستويات جديدة أكثر تعقيدا من المشاكل الرياضية والألعاب:\n" +
                        "- إعدادات متقدمة لوظيفة \"كومبولزيون قراءة قسم تعدد\"، والتي تشمل إجراءات رياضية تصل إلى 1000:";

                chainTaskHint = "- مستوى صعوبة إضافية من \"سلسلة\" المهمة:";
                moreLessTaskHint = "- مستوى جديد من تعقيد المهمة \"مور ليس أقل يساوي\":";
                pyramidTaskHint = "- خطوتين إضافيتين في مهمة \"الهرم\":";
                rulerTaskHint = "- في مهمة \"الخط\" نتعرف ليس فقط مع ملليمتر والسنتيمترات، ولكن أيضا مع ديسيمترات و متر:";
                compositeTaskHint = "- إعدادات مهمة متقدمة \"أرقام المركبة\":";
                columnsTaskHint = "- في مهمة \"أعمدة\" طفلك سوف تكون قادرة على تحسين مهارات حساب \"العمود\" الجمع والطرح والضرب من الأرقام تصل إلى 4 أحرف:";
                wellTaskHint ="- السعي \"حسنا\" يمكن أن يتم مع إعدادات السرعة الجديدة:";
                tablesTaskHint = "- إعدادات كاملة من الجمع والضرب والقسمة الجدول حيث طفلك سوف تكون قادرة على تعلم كيفية إضافة وتضاعف وقسمة من رقم واحد، وإلى عدة أرقام في نفس الوقت، فضلا عن الجدول إضافة كامل، وتضاعف وتقسيم تماما، تعيين إنجازات جديدة، والتنافس مع الوقت أو مع الآباء:";

                fullVersionFeatures = "- سيتم إضافة النسخة الكاملة من التطبيق توطين جديدة واللغات التهديف، والمهام الجديدة والرياضيات الألعاب، وكذلك شخصيات جديدة وشخصيات مرافقة طفلك على بحار الرياضيات:";

                break;

            case "CHI":

                rateButtonText = "给应用程序5颗星。";
                buyButtonText = "在Google Play上购买";

                fullVersionIntro = "如果你和你的孩子喜欢我们的应用程序，并帮助他们学会更好，更快，没有错误地计数，在这种情况下，你可以购买儿童数学的完整版本，他将继续熟悉数学的娱乐世界。\n\n" +
                        "在程序的完整版本中，您的孩子很容易找到：\n" +
                        "- 新的，更复杂的数学问题和游戏：\n" +
                        "- 高级作业设置“加法减法乘法部分”，其中包括高达1000的数学操作：";

                chainTaskHint = " - “链”任务的额外难度级别：";
                moreLessTaskHint = " - “更少收益等于”任务的复杂程度达到新水平：";
                pyramidTaskHint = " - “金字塔”任务中的两个额外步骤：";
                rulerTaskHint = " - 在“线”的任务中，我们不仅可以识别毫米和厘米，还可以识别分米：";
                compositeTaskHint = " - 高级任务设置“复合数字”：";
                columnsTaskHint = " - 在“列”任务中，您的孩子将能够提高计算最多4个字符的加法，减法和乘法的“列”的技巧：";
                wellTaskHint =" - 新的速度设置可以完成任务“井”：";
                tablesTaskHint = " - 加法，乘法和除法表的完整设置，您的孩子将能够学习如何将一个数字相加，除以一个数字，同时分成若干个数字，以及整个加法表格，完全乘法和除法，创造新的成就，竞争 与时间或与父母：";

                fullVersionFeatures = " - 完整版的应用程序将添加新的本地化和评分语言，新的任务和数学游戏，以及伴随着你的孩子在数学海洋陪伴的新角色和角色：";

                break;

            case "SPN":

                rateButtonText = "Dale a la aplicación 5 estrellas.";
                buyButtonText = "Comprar en Google Play";

                fullVersionIntro = "Si a usted y su hijo le gustó nuestra aplicación y lo ayuda a aprender a contar mejor, más rápido y sin errores, en este caso puede comprar la VERSIÓN COMPLETA de las MATEMÁTICAS PARA NIÑOS, donde continuará conociendo el entretenido mundo de las matemáticas.\n\n" +
                        "En la versión completa del programa, su hijo encontrará fácilmente:\n" +
                        "- niveles nuevos y más complejos de problemas matemáticos y juegos:\n" +
                        "- Configuración avanzada para el trabajo \"COMPULSION LEE DIVISIÓN MULTIPLICACIÓN\", que incluye acciones matemáticas hasta 1000:";

                chainTaskHint = "- Nivel de dificultad adicional de la tarea \"Cadena\":";
                moreLessTaskHint = "- Un nuevo nivel de complejidad de la tarea \"Más Menos Menos Iguales\":";
                pyramidTaskHint = "- Dos pasos adicionales en la tarea \"Pirámide\":";
                rulerTaskHint = "- En la tarea \"Línea\" nos familiarizamos no solo con milímetros y centímetros, sino también con decímetros y metros:";
                compositeTaskHint = "- Configuración avanzada de tareas \"Números compuestos\":";
                columnsTaskHint = "- En la tarea \"Columnas\", su hijo podrá mejorar las habilidades para calcular la \"columna\" de suma, resta y multiplicación de números de hasta 4 caracteres:";
                wellTaskHint ="- La búsqueda \"Bien\" se puede hacer con la nueva configuración de velocidad:";
                tablesTaskHint = "- Configuración completa de la tabla de adición, multiplicación y división donde su hijo podrá aprender cómo agregar, multiplicar y dividir por un número, y en varios números al mismo tiempo, así como toda la tabla de suma, multiplicar y dividir por completo, establecer nuevos logros, competir con el tiempo o con los padres:";

                fullVersionFeatures = "- A la versión completa de la aplicación se le agregarán nuevos idiomas de localización y puntuación, nuevas tareas y juegos matemáticos, así como nuevos personajes y personajes que acompañarán a su hijo a lo largo de los mares de las matemáticas:";

                break;

            case "GER":

                rateButtonText = "Gib der App 5 Sterne.";
                buyButtonText = "Bei Google Play kaufen";

                fullVersionIntro = "Wenn Ihnen und Ihrem Kind unsere Bewerbung gefallen hat und es ihm hilft, besser, schneller und fehlerfreier zu zählen, können Sie in diesem Fall die VOLLVERSION der MATHEMATIK FÜR KINDER kaufen, wo er seine Bekanntschaft mit der unterhaltsamen Welt der Mathematik fortsetzen wird.\n\n" +
                        "In der Vollversion des Programms wird Ihr Kind leicht finden:\n" +
                        "- neue, komplexere Ebenen mathematischer Probleme und Spiele:\n" +
                        "- Erweiterte Jobeinstellungen \"Addition Subtraction Multiplication Division\", die mathematische Aktionen bis zu 1000 beinhalten:";

                chainTaskHint = "- Zusätzlicher Schwierigkeitsgrad der Aufgabe \"Kette\":";
                moreLessTaskHint = "- Eine neue Komplexitätsebene der Aufgabe \"Mehr Weniger Weniger Gleich\":";
                pyramidTaskHint = "- Zwei zusätzliche Schritte in der Aufgabe \"Pyramide\":";
                rulerTaskHint = "- In der Aufgabe \"Linie\" kennen wir nicht nur Millimeter und Zentimeter, sondern auch Dezimeter und Meter:";
                compositeTaskHint = "- Erweiterte Aufgabeneinstellungen \"Zusammengesetzte Nummern\":";
                columnsTaskHint = "- In der Aufgabe \"Spalten\" kann Ihr Kind die Fähigkeiten der Berechnung der \"Spalte\" der Addition, Subtraktion und Multiplikation von Zahlen bis zu 4 Zeichen verbessern:";
                wellTaskHint ="- Die Quest \"Gut\" kann mit den neuen Geschwindigkeitseinstellungen durchgeführt werden:";
                tablesTaskHint = "- Vollständige Einstellungen der Additions-, Multiplikations- und Divisionstabelle, in der Ihr Kind lernen kann, wie man addiert, multipliziert und dividiert durch eine Zahl und in mehrere Zahlen gleichzeitig, sowie die gesamte Additionstabelle, multipliziert und ganz dividiert, neue Errungenschaften setzt, konkurrierend mit der Zeit oder mit den Eltern:";

                fullVersionFeatures = "- Die Vollversion der Anwendung wird um neue Lokalisierungs- und Scoring-Sprachen, neue Aufgaben und Mathe-Spiele sowie um neue Charaktere und Charaktere erweitert, die Ihr Kind auf den Meeren der Mathematik begleiten:";

                break;

            case "FRN":

                rateButtonText = "Donnez l'application 5 étoiles.";
                buyButtonText = "Acheter sur Google Play";

                fullVersionIntro = "Si vous et votre enfant avez aimé notre application et que cela l'aide à apprendre à compter mieux, plus vite et sans erreurs, dans ce cas vous pouvez acheter la VERSION COMPLÈTE des MATHÉMATIQUES POUR ENFANTS, où il continuera à faire connaissance avec le monde ludique des mathématiques.\n\n" +
                        "Dans la version complète du programme, votre enfant trouvera facilement:\n" +
                        "- nouveaux niveaux plus complexes de problèmes mathématiques et de jeux:\n" +
                        "- Paramètres de travail avancés \"Addition Subtraction Multiplication Division\", qui incluent des actions mathématiques jusqu'à 1000:";

                chainTaskHint = "- Niveau de difficulté supplémentaire de la tâche \"Chaîne\":";
                moreLessTaskHint = "- Un nouveau niveau de complexité de la tâche \"Plus Moins Moins égal\":";
                pyramidTaskHint = "- Deux étapes supplémentaires dans la tâche \"Pyramide\":";
                rulerTaskHint = "- Dans la tâche \"Ligne\" on se familiarise non seulement avec les millimètres et les centimètres, mais aussi avec les décimètres et les mètres:";
                compositeTaskHint = "- Paramètres de tâche avancés \"Numéros composites\":";
                columnsTaskHint = "- Dans la tâche \"Colonnes\" votre enfant pourra améliorer les compétences de calcul de la \"colonne\" d'addition, de soustraction et de multiplication de nombres jusqu'à 4 caractères:";
                wellTaskHint ="- La quête \"Bien\" peut être faite avec les nouveaux paramètres de vitesse:";
                tablesTaskHint = "- Compléter les paramètres de la table d'addition, de multiplication et de division, où votre enfant pourra apprendre à ajouter, multiplier et diviser par un nombre, et en plusieurs nombres en même temps, ainsi que toute la table d'addition, multiplier et diviser entièrement, définir de nouvelles réalisations, avec le temps ou avec les parents:";

                fullVersionFeatures = "- La version complète de l'application sera ajouté de nouveaux langages de localisation et de notation, de nouvelles tâches et de jeux mathématiques, ainsi que de nouveaux personnages et personnages accompagnant votre enfant le long des mers des mathématiques:";

                break;

            case "FIN":

                rateButtonText = "Anna sovellukselle 5 tähteä.";
                buyButtonText = "Osta Google Playsta";

                fullVersionIntro = "Jos sinä ja lapsesi pitänyt hakemuksestasi ja auttaa häntä oppimaan laskemasta paremmin, nopeammin ja ilman virheitä, tässä tapauksessa voit ostaa MATHEMATICS FOR CHILDRENin täydellistä versiota, jossa hän jatkaa tuttavuutta matematiikan viihdyttävään maailmaan.\n\n" +
                        "Ohjelman täydellisessä versiossa lapsesi löytää helposti:\n" +
                        "- uudet, monimutkaisemmat matemaattisten ongelmien ja pelien tasot:\n" +
                        "- Lisätoimintojen asetuksia \"Lisäys vähennyskertoimella\", joka sisältää matemaattisia toimia jopa 1000:";

                chainTaskHint = "- Ylimääräinen monimutkaisuutta tehtävän, \"Ketjut\":";
                moreLessTaskHint = "- Tehtävän uusi monimutkaisuus \"Lisää vähemmän vähemmän yhtäläisiä\":";
                pyramidTaskHint = "- kaksi lisävaihetta tehtävässä \"Pyramid\":";
                rulerTaskHint = "- Tehtävään \"Line\" tutustumme paitsi millimetreihin ja senttimetreihin, myös dekometreihin ja mittareihin:";
                compositeTaskHint = "- Lisätoimintojen asetukset \"Komposiittiluvut\":";
                columnsTaskHint = "- Tehtävässä \"Sarakkeet\" lapsesi pystyy parantamaan 4-merkkisten lisäys-, vähennys- ja kertolaskujen \"sarakkeen\" laskemistaitoja:";
                wellTaskHint ="- Quest \"Well\" voidaan tehdä uusilla nopeusasetuksilla:";
                tablesTaskHint = "- täydennys-, kerto- ja jako-taulukon täydelliset asetukset, joissa lapsesi osaa lisätä, kertoa ja jakaa yhdellä numerolla ja useita numeroita samaan aikaan sekä koko lisäystaulukko, moninkertaistaa ja jakaa kokonaan, asettaa uusia saavutuksia, kilpailla ajan tai vanhempien kanssa:";

                fullVersionFeatures = "- Sovelluksen täydestä versiosta lisätään uudet lokalisointi- ja pisteytyskielet, uudet tehtävät ja matemaattiset pelit sekä uudet merkit ja merkit lapsellesi matematiikan merillä:";

                break;

            // For an unlisted code nothing is assigned. On the first start the fields are still
            // null at this point; after a language change they keep the previous language's texts.
            default:
                break;

        }
    }

    /**
     * Runs once per activity instance. It binds views, registers the touch listener and prepares
     * the sound pool, and leaves all text filling to onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById can only locate the views below after setContentView has inflated this
        // layout, so this call must come first.
        setContentView(R.layout.activity_pro_version);

        // The cast is needed because findViewById returns a plain View in this support-library
        // setup. If an id were missing from the layout, the field would be null and the
        // setOnTouchListener calls below would throw.
        rateButton = (Button) findViewById(R.id.button5stars);
        buyButton = (Button) findViewById(R.id.buttonLoadPV);
        backButton = (Button) findViewById(R.id.buttonBackPV);

        // The ten text views are numbered 0 to 9 by id, in the order intro, eight task hints, then
        // features. onStart relies on this pairing when it sets texts.
        introView = (TextView) findViewById(R.id.textViewLoadPro0);
        chainTaskView = (TextView) findViewById(R.id.textViewLoadPro1);
        moreLessTaskView = (TextView) findViewById(R.id.textViewLoadPro2);
        pyramidTaskView = (TextView) findViewById(R.id.textViewLoadPro3);
        rulerTaskView = (TextView) findViewById(R.id.textViewLoadPro4);
        compositeTaskView = (TextView) findViewById(R.id.textViewLoadPro5);
        columnsTaskView = (TextView) findViewById(R.id.textViewLoadPro6);
        wellTaskView = (TextView) findViewById(R.id.textViewLoadPro7);
        tablesTaskView = (TextView) findViewById(R.id.textViewLoadPro8);
        featuresView = (TextView) findViewById(R.id.textViewLoadPro9);


        // Only these three views get the listener, so onTouch's switch only ever sees their ids.
        rateButton.setOnTouchListener(this);
        buyButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);

        // The pool allows up to 4 sounds to overlap. It plays on the music stream, the same stream
        // whose volume playClickSound reads.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,100);//initialize soundpool playback
        // The sample loads asynchronously and its returned id is not kept. playClickSound plays
        // the fixed soundResourceId instead.
        soundPool.load(this,R.raw.test, 1);//load sound to soundpool

    }

    /**
     * Runs on every return to the screen, not only the first, so texts and the buy button's state
     * are refreshed after a trip to the store or a language change.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The order matters: preferences first so that language is set, then texts, then the views
        // that display those texts.
        loadPreferences();

        loadLocalisedTexts();

        // The buy button is made invisible when it is tapped, just before the store opens. Making
        // it visible here brings it back when the user returns to this screen.
        buyButton.setVisibility(View.VISIBLE);

        // If loadLocalisedTexts matched no language, these calls receive null or stale strings,
        // because nothing else sets the fields.
        introView.setText(fullVersionIntro);
        chainTaskView.setText(chainTaskHint);
        moreLessTaskView.setText(moreLessTaskHint);
        pyramidTaskView.setText(pyramidTaskHint);
        rulerTaskView.setText(rulerTaskHint);
        compositeTaskView.setText(compositeTaskHint);
        columnsTaskView.setText(columnsTaskHint);
        wellTaskView.setText(wellTaskHint);
        tablesTaskView.setText(tablesTaskHint);
        featuresView.setText(fullVersionFeatures);
        // The button labels are localized in the same pass as the text views, so all visible text
        // switches language together.
        buyButton.setText(buyButtonText);
        rateButton.setText(rateButtonText);

    }

    /**
     * Handles all three buttons. ACTION_DOWN only shows the pressed background. ACTION_UP restores
     * the normal background, plays the click sound and performs the button's action.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The three ids are the ones registered in onCreate. Any other id falls through the switch
        // without effect.
        switch (v.getId()) {

            case R.id.buttonLoadPV:
                // The down and up checks are two separate ifs, not an else chain. A single event
                // matches at most one of them, and move or cancel events match neither.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    buyButton.setBackgroundResource(R.drawable.maindown);
                }
                // Only release triggers the action, so a press alone does nothing beyond changing
                // the background.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    buyButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    // Hiding the button before the store opens prevents a second tap from
                    // launching the store twice while the intent is being handled.
                    buyButton.setVisibility(View.INVISIBLE);
                    Intent buyFullVersionIntent = new Intent(Intent.ACTION_VIEW);
                    // The "market:" scheme is resolved by an installed store app. This one points
                    // at a different package id from the one in the rating intent below.
                    buyFullVersionIntent.setData(Uri.parse("market://details?id=ru.example.firstclass"));
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // this URI.
                    try {
                        startActivity(buyFullVersionIntent);
                    } catch (ActivityNotFoundException e) {
                        // With no store app to open, the button is shown again straight away,
                        // because onStart would not run to restore it.
                        buyButton.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // This does the same as the buy case but does not hide the button, and it targets this
            // app's own package id, so the store opens this app's page for rating.
            case R.id.button5stars:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rateButton.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rateButton.setBackgroundResource(R.drawable.mainup);
                    playClickSound();
                    Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
                    // This package id matches this class's own package name.
                    ratingIntent.setData(Uri.parse("market://details?id=ru.alvilix.firstclassliteversion"));
                    // A missing store app is caught so the tap does not crash the activity.
                    // Nothing else happens in that case.
                    try {
                        startActivity(ratingIntent);
                    } catch (ActivityNotFoundException e) {
                        // no store app: there is nothing to open
                    }
                }
                break;

            // The back button uses its own pair of pressed and released drawables instead of the
            // main ones.
            case R.id.buttonBackPV:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backButton.setBackgroundResource(R.drawable.backdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setBackgroundResource(R.drawable.backup);
                    playClickSound();
                    // This leaves the screen the same way the system back action does. onDestroy
                    // then releases the sound pool when the activity is finished.
                    onBackPressed();
                }
                break;
        }
        // Returning false means the event is not consumed here, so each Button's own touch
        // handling still runs. Because a Button is clickable, it takes ACTION_DOWN, and the later
        // ACTION_UP still reaches this listener.
        return false;
    }

    /**
     * Frees the sound pool when the activity is torn down. It runs before super so that cleanup
     * happens while the activity's state is still intact.
     */
    @Override
    protected void onDestroy() {
        // This null check keeps cleanup idempotent: a second pass finds null and skips release.
        if (soundPool != null) {
            soundPool.release();
            // Clearing the field drops the reference to the released pool, so it cannot be reused
            // by mistake.
            soundPool = null;
        }
        // super.onDestroy is required by the Activity lifecycle and finishes the platform's own
        // cleanup.
        super.onDestroy();
    }
}
