/*
 * Runs a falling-number puzzle in a well of 9 rows by 7 columns. A random digit from 1 to 9
 * appears at the top middle and falls one row per timer step, and the player can shift it left or
 * right or drop it. When it lands, each neighbouring pair that sums to 10 is removed and scores
 * one point, and the columns close up. Play is driven by a CountDownTimer chain (startTimer,
 * onTick, moveDown, mergeMatches, spawnNumber) that shares the int grid and the cursor fields;
 * redrawCell and showFlashCell read their target cell from fields that must be set just before
 * each call. The game ends when the spawn cell is still filled, while pausing or leaving the app
 * stores the cursor and field in activity preferences for the resume, and each onPause stores the
 * record and a help flag in shared preferences.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Listens to both clicks and touches on its own buttons. onTouch only swaps pressed and released
 * pictures and returns false, so the same tap still reaches onClick, which carries every game
 * action.
 */
public class KolodetzActivity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener{

    /**
     * Created in onCreate with one sound loaded and released in onDestroy; playSound is the only
     * code that plays it.
     */
    SoundPool soundPool;
    int streamId;
    /**
     * Sound id handed to soundPool.play; the id returned by load in onCreate is not kept, so this
     * value alone selects the sound.
     */
    int soundId=1;

    /**
     * Written to shared preferences under helpFromMA by savePreferences; the help button sets it
     * to 5 before opening HelpSovet.
     */
    int helpFromMa;
    /**
     * merged is a per-check flag inside mergeMatches. score counts pairs removed in the current
     * game, and bestScore with bestName is the record that savePreferences stores.
     */
    int soundMode,merged,score,bestScore;
    SharedPreferences prefs;
    /**
     * Language code matched by the label and toast switches: RUS, UKR, ENG, ARB, CHI, SPN, GER,
     * FRN or FIN.
     */
    String language;
    String playerName,bestName;
    /**
     * Milliseconds per falling step, and also the value updateLevelLabel switches on: 2000, 1000
     * and 500 have labels, and onCreate sets 2000.
     */
    int levelMillis;
    /**
     * Target cell for redrawCell, which takes no parameters. Set both right before each call,
     * because any other redraw in between overwrites them.
     */
    int redrawRow,redrawCol;
    /**
     * The well holds 0 for empty and 1 to 9 for a digit; rows 1 to 9 run top to bottom and columns
     * 1 to 7 are playable. Row 0, row 10, column 0 and column 8 only ever receive zeros, so the
     * neighbour checks and the look-below in moveDown and the drop button can read one cell past
     * the edge without an index error, and never match there.
     */
    int[][] grid = new int[11][9];
    /**
     * Cursor of the falling digit. spawnNumber resets it to row 1, column 4, and the move, drop
     * and moveDown code shifts it together with the digit in grid.
     */
    int curRow;
    int curCol;
    /**
     * Digit of the falling piece, written into grid at each sideways or downward step; the drop
     * button copies the grid cell itself instead.
     */
    int curValue;
    /**
     * Target cell for showFlashCell, passed the same way as redrawRow and redrawCol.
     */
    int flashRow;
    int flashCol;
    /**
     * One view per playable cell, filled by name in onCreate; index 0 in both dimensions stays
     * null, matching the grid's unused border.
     */
    TextView [][] cellViews = new TextView [10][8];
    Random random = new Random();
    /**
     * Current run of the step timer. onFinish replaces it with a new run each time, so cancel only
     * reaches the run stored here last.
     */
    CountDownTimer gameTimer;
    /**
     * 0 while the game runs, and 1 after a pause, leaving the app or game over. onFinish starts
     * the next run only while it is 0, and the pause button toggles on it.
     */
    int stopped=0;
    /**
     * 1 from Begin, or from resuming after a pause, until game over or leaving the app; while it
     * is 1, showFullToast shows nothing.
     */
    int gameActive=0;

    TextView textViewK11,textViewK12,textViewK13,textViewK14,textViewK15,textViewK16,textViewK17;
    TextView textViewK21,textViewK22,textViewK23,textViewK24,textViewK25,textViewK26,textViewK27;
    TextView textViewK31,textViewK32,textViewK33,textViewK34,textViewK35,textViewK36,textViewK37;
    TextView textViewK41,textViewK42,textViewK43,textViewK44,textViewK45;
    TextView textViewK46,textViewK47;
    TextView textViewK51,textViewK52,textViewK53,textViewK54,textViewK55,textViewK56,textViewK57;
    TextView textViewK61,textViewK62,textViewK63,textViewK64,textViewK65,textViewK66,textViewK67;
    TextView textViewK71,textViewK72,textViewK73,textViewK74,textViewK75,textViewK76,textViewK77;
    TextView textViewK81,textViewK82;
    TextView textViewK83;
    TextView textViewK84,textViewK85,textViewK86,textViewK87;
    TextView textViewK91,textViewK92,textViewK93,textViewK94,textViewK95,textViewK96,textViewK97;
    Button levelButton;
    Button scoreButton,backButton,pauseButton,helpButton,newGameButton;
    Button moveLeftButton,dropButton,moveRightButton,beginButton,getLevelButton,scoreViewButton;



    /**
     * Reads the language, best record, current player name and sound switch from the shared
     * AllDataBank file. Absent keys give ENG, "?", "NAME", 0 and sound on. It is called from
     * onCreate and again from onRestart, so values changed by another activity are picked up on
     * return.
     */
    private void loadPreferences(){
    prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
    language=prefs.getString("localised", "ENG");
    bestName=prefs.getString ("namebestresForKA", "?");
    playerName=prefs.getString("playernamenow","NAME");
    bestScore=prefs.getInt("bestresForKA",0);
    soundMode =prefs.getInt("soundMode", 1);
    }

    /**
     * Writes back only the best record and helpFromMa; the language, player name and sound mode
     * are read elsewhere but never written here. apply saves asynchronously.
     */
    private void savePreferences(){
    prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
        editor.putString("namebestresForKA", bestName);
        editor.putInt("bestresForKA", bestScore);
        editor.putInt("helpFromMA", helpFromMa);
        editor.apply ();
    }

    /**
     * Starts one timer run, and its onFinish chains the next. The chain continues until stopped
     * becomes nonzero or cancel is called on the current run.
     */
    private void startTimer(){ //ЗАПУСК ТАЙМЕРА
        // Duration and interval are both levelMillis, so each run ticks once as it starts and
        // finishes levelMillis later. The piece therefore steps once per level period: at 2000 ms
        // that is one row every two seconds.
        gameTimer = new CountDownTimer (levelMillis, levelMillis) {
            public void onTick (long millisUntilFinished){
                // Score labels are refreshed at each step so points from the last landing appear.
                scoreButton.setText(String.format("%s", score));
                scoreViewButton.setText(String.format("%s:\n%s", bestName, bestScore));
                for (int x = 1; x < 10; x++) {
                    for (int y = 1; y < 8; y++) {
                        cellViews[x][y].setBackgroundResource(R.drawable.buttoncatyellowup);
                    }
                }
                // Repaints each playable cell from grid, replacing any flash pictures left by the
                // previous merge, before the piece moves.
                redrawGrid ();
                // Either advances the piece one row or, when it has landed, runs the merge pass,
                // which also spawns the next digit.
                moveDown(); //СДВИГАЕМ ЧИСЛО ВНИЗ
            }
            public void onFinish() {  //ОКОНЧЕНИЕ ТАЙМЕРА ИГРЫ - ПЕРЕЗАПУСК, ЕСЛИ НЕ НА ПАУЗЕ
              // stopped is what ends the chain; game over sets it rather than cancelling the
              // timer.
              if(stopped==0)
               startTimer();
            }
        }.start();
    }

    /**
     * Called whenever a piece lands. It first removes pairs summing to 10 between the landed cell
     * and its lower, right and left neighbours. It then scans the whole field for pairs that the
     * landing or a collapse created, and finally spawns the next digit. Each removed neighbour
     * adds one point, so a 3 landing with a 7 below and a 7 to its right scores 2 and clears all
     * three cells.
     */
    private void mergeMatches() {   //ПРОВЕРКА СОВПАДЕНИЯ СУММ ПО ВЕРТИКАЛИ ИЛИ ГОРИЗОНТАЛИ
       merged = 0;
        // Only digits 1 to 9 are stored, so a sum of 10 needs two filled cells; an empty neighbour
        // or border cell adds 0, and the sum then reaches at most 9.
        if (grid[curRow][curCol] + grid[curRow + 1][curCol] == 10) {  //ПРОВЕРКА СВЕРХУ-ВНИЗ
            flashRow = curRow+1;
            flashCol = curCol;
            // Each cell is flashed while it still holds its digit, because showFlashCell picks its
            // picture from grid. The flashed picture stays until that cell is next repainted.
            showFlashCell();
            grid[curRow + 1][curCol] = 0;
            merged = 1;
            score++;
            flashRow = curRow;
            flashCol = curCol;
            showFlashCell();
        }
        if (grid[curRow][curCol] + grid[curRow][curCol + 1] == 10) { //ПРОВЕРКА СЛЕВА-НАПРАВО
            flashRow = curRow;
            flashCol = curCol+1;
            showFlashCell();
            grid[curRow][curCol + 1] = 0;
            merged = 1;
            score++;
            flashRow = curRow;
            flashCol = curCol;
            showFlashCell();
            }
        if (grid[curRow][curCol] + grid[curRow][curCol - 1] == 10) { //ПРОВЕРКА СПРАВА-НАЛЕВО
            flashRow = curRow;
            flashCol = curCol-1;
            showFlashCell();
            grid[curRow][curCol - 1] = 0;
            merged = 1;
            score++;
            flashRow = curRow;
            flashCol = curCol;
            showFlashCell();
        }
        // The landed cell is cleared only after all three checks, so one digit can pair with
        // several neighbours. The collapse then lets blocks above the emptied cells fall.
        if (merged == 1) {
            grid[curRow][curCol] = 0;
            // The record follows the live score: the first point past it hands the record to the
            // current player name.
            if(score>bestScore){bestName=playerName;bestScore=score;}
            collapseColumns();
        }

        // Scans rows top to bottom and columns left to right, checking each cell against its
        // lower, right and left neighbours in the same way. A collapse inside the scan moves cells
        // the loop has not reached yet, so those are tested in their new places.
        for (int x=1;x<10;x++)// для всех остальных ячеек поля
        for (int y=1;y<8;y++) {
            merged = 0;
            // At row 9 this reads the zero border row 10, so a bottom cell pairs only sideways, or
            // with row 8 when row 8 checks downward.
            if (grid[x][y] + grid[x + 1][y] == 10) {  //ПРОВЕРКА СВЕРХУ-ВНИЗ
                flashRow = x+1;
                flashCol = y;
                showFlashCell();
                grid[x + 1][y] = 0;
                merged = 1;
                score++;
                flashRow = x;
                flashCol = y;
                showFlashCell();
            }
            if (grid[x][y] + grid[x][y+1] == 10) { //ПРОВЕРКА СЛЕВА-НАПРАВО
                flashRow = x;
                flashCol = y+1;
                showFlashCell();
                grid[x][y + 1] = 0;
                merged = 1;
                score++;
                flashRow = x;
                flashCol = y;
                showFlashCell();
            }
            // At column 1 this reads the zero border column 0 and never matches.
            if (grid[x][y] + grid[x][y-1] == 10) { //ПРОВЕРКА СПРАВА-НАЛЕВО
                flashRow = x;
                flashCol = y-1;
                showFlashCell();
                grid[x][y - 1] = 0;
                merged = 1;
                score++;
                flashRow = x;
                flashCol = y;
                showFlashCell();
            }
            if (merged == 1) {
                grid[x][y] = 0;
                if(score>bestScore){bestName=playerName;bestScore=score;}
                collapseColumns();
               }

              }
             // Every landing ends here, so the cursor returns to the top middle and either a new
             // digit appears or the game ends.
             spawnNumber();
             if(curRow==9) spawnNumber(); //если уперлись в дно, порождаем новый на самом верху
    }

    /**
     * Lets digits fall into empty cells below them, column by column, by copying each nonzero cell
     * down into a zero directly beneath it. Any digit in grid can move this way, including the one
     * that just landed.
     */
    private void collapseColumns() {  //ПЕРЕСТРАИВАЕТ БЛОКИ, ЕСЛИ В ИТОГЕ УДАЛИЛИСЬ + ИЗ СЕРЕДИНЫ

        for (int y = 1; y < 8; y++) { //ПРОВЕРКА ВСЕХ СТОЛБЦОВ ТАБЛИЦЫ
            // One downward sweep can leave gaps higher up. For a column with A in row 1, B in row
            // 2 and row 3 empty, the first pass moves B to row 3 and the second moves A to row 2.
            // The sweep is repeated nine times, once per row.
            for (int t = 1; t < 10; t++) {   //*ПОВТОРЯЕМ, ЧТОБЫ БЛОКИ ОПУСТИЛИСЬ ДО КОНЦА
                for (int x = 2; x < 10; x++) { //ЕСЛИ РЯДЫ ОКАЗАЛИСЬ С РАЗРЫВОМ, ПЕРЕСТРОИТЬ СТОЛБЕЦ
                            if (grid[x][y] == 0) {
                                grid[x][y] = grid[x - 1][y];
                                grid[x - 1][y] = 0;
                }

            }
          }
         }

        }


    /**
     * Advances the falling piece by one row per timer tick. A piece on row 9, or one with a filled
     * cell below it, has landed, and the merge pass takes over, which also spawns the next piece.
     */
    private void moveDown(){  //СДВИГ УПРАВЛЯЕМОГО НАЧЕРТАНИЯ ВНИЗ
      if(curRow==9){mergeMatches();return;} //*ВНИЗУ СДВИГАТЬ НЕЧЕГО
      else
        if(grid[curRow+1][curCol] >0){mergeMatches();} //*ЗАПРЕТ НА СДВИГ ВНИЗ ПРИ ОПРЕДЕЛЕННЫХ УСЛОВИЯХ!
            else
                {
        // The digit is written into the new cell before the old one is cleared, and each cell is
        // repainted as it changes.
        curRow++;grid[curRow][curCol] = curValue;
                redrawRow=curRow;redrawCol=curCol;redrawCell();
        grid[curRow-1][curCol] = 0; //если спустились вниз, то есть куда
                redrawRow=curRow-1;redrawCol=curCol;redrawCell(); //НАРИСОВАТЬ ПУСТОТУ ВЫШЕ
        redrawGrid ();
                }
}


    /**
     * Places a new random digit at row 1, column 4. If that cell is still filled, the well counts
     * as full: controls are locked, stopped ends the timer chain after the current run, and the
     * game-over toast is shown.
     */
    private void spawnNumber() { //ПОРОЖДЕНИЕ НОВОГО БЛОКА
        curRow = 1; curCol = 4;
        // Only the spawn cell decides game over; filled cells elsewhere in row 1 do not end the
        // game. For example, a piece that landed at row 1, column 4 because row 2 below it was
        // filled is still there when this runs, unless it paired off.
        if(grid[1][4] ==0) {
            // nextInt(9) gives 0 to 8, so the digit is 1 to 9 and never 0, which grid reserves for
            // empty.
            curValue = random.nextInt(9) + 1; //от 1 до 9 случайное значение в ячейку
            grid[curRow][curCol] = curValue; //СЛУЧАЙНЫЙ РОД НАЧЕРТАНИЯ ОТ 1 ДО 9
            redrawRow=curRow;redrawCol=curCol;redrawCell();
        }
        else {
            // The controls are made unclickable so that no move or drop acts on the full field.
            moveRightButton.setClickable(false);moveLeftButton.setClickable(false);dropButton.setClickable(false);//КОЛОДЕЦ ЗАПОЛНЕН - КОНЕЦ ИГРЫ
            // gameActive is cleared before showFullToast, whose guard would otherwise suppress the
            // message. Visibility 4 is View.INVISIBLE.
            stopped=1;  gameActive=0;  pauseButton.setVisibility(4);
            showFullToast();
        }

    }

    /**
     * Repaints all 63 playable cells from grid through redrawCell, leaving redrawRow and redrawCol
     * on the last cell.
     */
    private void redrawGrid(){
        for (int n=1;n<10;n++)
            for (int p=1;p<8;p++)
            {redrawRow=n;redrawCol=p;redrawCell();}

    }

   /**
    * Zeroes the whole array, including the border rows and columns that the edge checks rely on
    * being zero.
    */
   private void clearGrid(){ //ОЧИСТКА ВСЕГО ПОЛЯ
       for (int n=0;n<11;n++)
          for (int p=0;p<9;p++)
              grid[n][p]=0;

       redrawEmptyCells();
   }

    /**
     * Repaints only the cells that are 0, so digits already on screen keep their pictures.
     */
    private void redrawEmptyCells(){
        for (int n=1;n<10;n++)
            for (int p=1;p<8;p++)
                if(grid[n][p]==0)
                {redrawRow=n;redrawCol=p;redrawCell();}
    }

    /**
     * Shows the level name for levelMillis in the current language. A language code or period that
     * is not listed leaves the label text unchanged.
     */
    private void updateLevelLabel() { //ПЕРЕВОД СЛОЖНОСТИ
        // The size is reset to 12 each time so that the smaller size set for FIN does not remain
        // after a language change.
        getLevelButton.setTextSize (12);
        switch (language) {

            case "RUS":
                switch (levelMillis) {
                    case 2000:
                        getLevelButton.setText("ЛЕГКИЙ");
                        break;
                    case 1000:
                        getLevelButton.setText("СРЕДНИЙ");
                        break;
                    case 500:
                        getLevelButton.setText("СЛОЖНЫЙ");
                        break;
                }
                break;
            case "UKR":
                switch (levelMillis) {
                    case 2000:
                        getLevelButton.setText("ЛЕГКИЙ");
                        break;
                    case 1000:
                        getLevelButton.setText("СРЕДНІЙ");
                        break;
                    case 500:
                        getLevelButton.setText("ВАЖКИЙ");
                        break;
                }
                break;
            case "ENG":
                switch (levelMillis) {
                    case 2000:
                        getLevelButton.setText("Easy");
                        break;
                    case 1000:
                        getLevelButton.setText("Middle");
                        break;
                    case 500:
                        getLevelButton.setText("HARD");
                        break;
                }
                break;
            case "ARB":
                switch (levelMillis) {
                    case 2000:
                        getLevelButton.setText("عادى");
                        break;
                    case 1000:
                        getLevelButton.setText("متوسط");
                        break;
                    case 500:
                        getLevelButton.setText("صعب");
                        break;
                }
                break;
            case "CHI":
                switch (levelMillis) {
                    case 2000:
                        getLevelButton.setText("简单");
                        break;
                    case 1000:
                        getLevelButton.setText("标准");
                        break;
                    case 500:
                        getLevelButton.setText("复杂");
                        break;
                }
                break;
            case "SPN":
                switch (levelMillis) {
                    case 2000:
                        getLevelButton.setText("BÁSICO");
                        break;
                    case 1000:
                        getLevelButton.setText("MEDIO");
                        break;
                    case 500:
                        getLevelButton.setText("AVANZADO");
                        break;
                }
                break;
            case "GER":
                switch (levelMillis) {
                    case 2000:
                        getLevelButton.setText("LEICHT");
                        break;
                    case 1000:
                        getLevelButton.setText("MITTEL");
                        break;
                    case 500:
                        getLevelButton.setText("SCHWER");
                        break;
                }
                break;
            case "FRN":
                switch (levelMillis) {
                    case 2000:
                        getLevelButton.setText("FACILE");
                        break;
                    case 1000:
                        getLevelButton.setText("MOYEN");
                        break;
                    case 500:
                        getLevelButton.setText("DIFFICILE");
                        break;
                }
                break;
            case "FIN":
                // The Finnish labels are longer, so the text size drops from 12 to 8 for them.
                getLevelButton.setTextSize (8);
                switch (levelMillis) {
                    case 2000:
                        getLevelButton.setText("HELPPOA");
                        break;
                    case 1000:
                        getLevelButton.setText("keskimääräinen");
                        break;
                    case 500:
                        getLevelButton.setText("monimutkainen");
                        break;
                }
                break;
        }
    }

    /**
     * Plays the loaded sound at the music stream's current volume, taken as a fraction of its
     * maximum, unless soundMode is 0.
     */
    private void playSound () { //ВОСПРОИЗВЕДЕНИЕ ЗВУКА
        if(soundMode !=0)
        {AudioManager audioManager = (AudioManager)
                getSystemService(Context.AUDIO_SERVICE);
            float curVolume = (float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            float maxVolume = (float)
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // For example, music volume 5 of 15 plays at 0.33 on both channels, and volume 0 plays
            // silently.
            float leftVolume = curVolume/ maxVolume;
            float rightVolume = curVolume/maxVolume;
            int priority = 1;
            int no_loop = 0;
            float normal_playback_rate = 1f;

            // Plays without looping at normal rate; the returned stream id is kept in streamId.
            streamId = soundPool.play(soundId, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
        }
    }

    /**
     * Stores the cursor and rows 1..9. These keys live in the activity's
     * own preferences, not in "AllDataBank".
     */
    private void savePauseState() { //сохранение при переходе в паузу текущего состояния поля
        // Each apply commits the edits made so far on this one editor. The cursor is stored as xK
        // and yK, and each cell under its index name.
        SharedPreferences.Editor editor = getPreferences(MODE_APPEND).edit();
        editor.putInt("xK", curRow);editor.apply();
        editor.putInt("yK", curCol);editor.apply();
        editor.putInt("yacheka[1][1]", grid[1][1]);editor.apply();
        editor.putInt("yacheka[1][2]", grid[1][2]);editor.apply();
        editor.putInt("yacheka[1][3]", grid[1][3]);editor.apply();
        editor.putInt("yacheka[1][4]", grid[1][4]);editor.apply();
        editor.putInt("yacheka[1][5]", grid[1][5]);editor.apply();
        editor.putInt("yacheka[1][6]", grid[1][6]);editor.apply();
        editor.putInt("yacheka[1][7]", grid[1][7]);editor.apply();
        editor.putInt("yacheka[2][1]", grid[2][1]);editor.apply();
        editor.putInt("yacheka[3][1]", grid[3][1]);editor.apply();
        editor.putInt("yacheka[2][2]", grid[2][2]);editor.apply();
        editor.putInt("yacheka[3][2]", grid[3][2]);editor.apply();
        editor.putInt("yacheka[2][3]", grid[2][3]);editor.apply();
        editor.putInt("yacheka[3][3]", grid[3][3]);editor.apply();
        editor.putInt("yacheka[2][4]", grid[2][4]);editor.apply();
        editor.putInt("yacheka[3][4]", grid[3][4]);editor.apply();
        editor.putInt("yacheka[2][5]", grid[2][5]);editor.apply();
        editor.putInt("yacheka[3][5]", grid[3][5]);editor.apply();
        editor.putInt("yacheka[2][6]", grid[2][6]);editor.apply();
        editor.putInt("yacheka[3][6]", grid[3][6]);editor.apply();
        editor.putInt("yacheka[2][7]", grid[2][7]);editor.apply();
        editor.putInt("yacheka[3][7]", grid[3][7]);editor.apply();

        editor.putInt("yacheka[4][1]", grid[4][1]);editor.apply();
        editor.putInt("yacheka[5][1]", grid[5][1]);editor.apply();
        editor.putInt("yacheka[4][2]", grid[4][2]);editor.apply();
        editor.putInt("yacheka[5][2]", grid[5][2]);editor.apply();
        editor.putInt("yacheka[4][3]", grid[4][3]);editor.apply();
        editor.putInt("yacheka[5][3]", grid[5][3]);editor.apply();
        editor.putInt("yacheka[4][4]", grid[4][4]);editor.apply();
        editor.putInt("yacheka[5][4]", grid[5][4]);editor.apply();
        editor.putInt("yacheka[4][5]", grid[4][5]);editor.apply();
        editor.putInt("yacheka[5][5]", grid[5][5]);editor.apply();
        editor.putInt("yacheka[4][6]", grid[4][6]);editor.apply();
        editor.putInt("yacheka[5][6]", grid[5][6]);editor.apply();
        editor.putInt("yacheka[4][7]", grid[4][7]);editor.apply();
        editor.putInt("yacheka[5][7]", grid[5][7]);editor.apply();
        editor.putInt("yacheka[6][1]", grid[6][1]);editor.apply();
        editor.putInt("yacheka[7][1]", grid[7][1]);editor.apply();
        editor.putInt("yacheka[6][2]", grid[6][2]);editor.apply();
        editor.putInt("yacheka[7][2]", grid[7][2]);editor.apply();
        editor.putInt("yacheka[6][3]", grid[6][3]);editor.apply();
        editor.putInt("yacheka[7][3]", grid[7][3]);editor.apply();
        editor.putInt("yacheka[6][4]", grid[6][4]);editor.apply();
        editor.putInt("yacheka[7][4]", grid[7][4]);editor.apply();
        editor.putInt("yacheka[6][5]", grid[6][5]);editor.apply();
        editor.putInt("yacheka[7][5]", grid[7][5]);editor.apply();
        editor.putInt("yacheka[6][6]", grid[6][6]);editor.apply();
        editor.putInt("yacheka[7][6]", grid[7][6]);editor.apply();
        editor.putInt("yacheka[6][7]", grid[6][7]);editor.apply();
        editor.putInt("yacheka[7][7]", grid[7][7]);editor.apply();
        editor.putInt("yacheka[8][1]", grid[8][1]);editor.apply();
        editor.putInt("yacheka[9][1]", grid[9][1]);editor.apply();
        editor.putInt("yacheka[8][2]", grid[8][2]);editor.apply();
        editor.putInt("yacheka[9][2]", grid[9][2]);editor.apply();
        editor.putInt("yacheka[8][3]", grid[8][3]);editor.apply();
        editor.putInt("yacheka[9][3]", grid[9][3]);editor.apply();
        editor.putInt("yacheka[8][4]", grid[8][4]);editor.apply();
        editor.putInt("yacheka[9][4]", grid[9][4]);editor.apply();
        editor.putInt("yacheka[8][5]", grid[8][5]);editor.apply();
        editor.putInt("yacheka[9][5]", grid[9][5]);editor.apply();
        editor.putInt("yacheka[8][6]", grid[8][6]);editor.apply();
        editor.putInt("yacheka[9][6]", grid[9][6]);editor.apply();
        editor.putInt("yacheka[8][7]", grid[8][7]);editor.apply();
        editor.putInt("yacheka[9][7]", grid[9][7]);editor.apply();

    }
    /**
     * Reads back what savePauseState stored; missing cursor keys put the cursor at row 1, column
     * 4. curValue, score and the border cells are not touched.
     */
    private void restorePauseState(){ //восстановление состояния поля после паузы
        SharedPreferences preferences = getPreferences(MODE_APPEND);
        curRow = preferences.getInt ("xK",1);
        curCol = preferences.getInt ("yK",4);
        // Row 1 falls back to empty when it was not stored.
        grid[1][1] = preferences.getInt ("yacheka[1][1]",0);
        grid[1][2] = preferences.getInt ("yacheka[1][2]",0);
        grid[1][3] = preferences.getInt ("yacheka[1][3]",0);
        grid[1][4] = preferences.getInt ("yacheka[1][4]",0);
        grid[1][5] = preferences.getInt ("yacheka[1][5]",0);
        grid[1][6] = preferences.getInt ("yacheka[1][6]",0);
        grid[1][7] = preferences.getInt ("yacheka[1][7]",0);
        grid[2][1] = preferences.getInt ("yacheka[2][1]",0);
        grid[3][1] = preferences.getInt ("yacheka[3][1]",0);
        grid[2][2] = preferences.getInt ("yacheka[2][2]",0);
        grid[3][2] = preferences.getInt ("yacheka[3][2]",0);
        grid[2][3] = preferences.getInt ("yacheka[2][3]",0);
        grid[3][3] = preferences.getInt ("yacheka[3][3]",0);
        grid[2][4] = preferences.getInt ("yacheka[2][4]",0);
        grid[3][4] = preferences.getInt ("yacheka[3][4]",0);
        grid[2][5] = preferences.getInt ("yacheka[2][5]",0);
        grid[3][5] = preferences.getInt ("yacheka[3][5]",0);
        grid[2][6] = preferences.getInt ("yacheka[2][6]",0);
        grid[3][6] = preferences.getInt ("yacheka[3][6]",0);
        grid[2][7] = preferences.getInt ("yacheka[2][7]",0);
        grid[3][7] = preferences.getInt ("yacheka[3][7]",0);
        grid[4][1] = preferences.getInt ("yacheka[4][1]",0);
        grid[5][1] = preferences.getInt ("yacheka[5][1]",0);
        grid[4][2] = preferences.getInt ("yacheka[4][2]",0);
        grid[5][2] = preferences.getInt ("yacheka[5][2]",0);
        grid[4][3] = preferences.getInt ("yacheka[4][3]",0);
        grid[5][3] = preferences.getInt ("yacheka[5][3]",0);
        grid[4][4] = preferences.getInt ("yacheka[4][4]",0);
        grid[5][4] = preferences.getInt ("yacheka[5][4]",0);
        grid[4][5] = preferences.getInt ("yacheka[4][5]",0);
        grid[5][5] = preferences.getInt ("yacheka[5][5]",0);
        grid[4][6] = preferences.getInt ("yacheka[4][6]",0);
        grid[5][6] = preferences.getInt ("yacheka[5][6]",0);
        grid[4][7] = preferences.getInt ("yacheka[4][7]",0);
        grid[5][7] = preferences.getInt ("yacheka[5][7]",0);
        grid[6][1] = preferences.getInt ("yacheka[6][1]",0);
        grid[7][1] = preferences.getInt ("yacheka[7][1]",0);
        grid[6][2] = preferences.getInt ("yacheka[6][2]",0);
        grid[7][2] = preferences.getInt ("yacheka[7][2]",0);
        grid[6][3] = preferences.getInt ("yacheka[6][3]",0);
        grid[7][3] = preferences.getInt ("yacheka[7][3]",0);
        grid[6][4] = preferences.getInt ("yacheka[6][4]",0);
        grid[7][4] = preferences.getInt ("yacheka[7][4]",0);
        grid[6][5] = preferences.getInt ("yacheka[6][5]",0);
        grid[7][5] = preferences.getInt ("yacheka[7][5]",0);
        grid[6][6] = preferences.getInt ("yacheka[6][6]",0);
        grid[7][6] = preferences.getInt ("yacheka[7][6]",0);
        grid[6][7] = preferences.getInt ("yacheka[6][7]",0);
        grid[7][7] = preferences.getInt ("yacheka[7][7]",0);
        grid[8][1] = preferences.getInt ("yacheka[8][1]",0);
        grid[9][1] = preferences.getInt ("yacheka[9][1]",0);
        grid[8][2] = preferences.getInt ("yacheka[8][2]",0);
        grid[9][2] = preferences.getInt ("yacheka[9][2]",0);
        grid[8][3] = preferences.getInt ("yacheka[8][3]",0);
        grid[9][3] = preferences.getInt ("yacheka[9][3]",0);
        grid[8][4] = preferences.getInt ("yacheka[8][4]",0);
        grid[9][4] = preferences.getInt ("yacheka[9][4]",0);
        grid[8][5] = preferences.getInt ("yacheka[8][5]",0);
        grid[9][5] = preferences.getInt ("yacheka[9][5]",0);
        grid[8][6] = preferences.getInt ("yacheka[8][6]",0);
        grid[9][6] = preferences.getInt ("yacheka[9][6]",0);
        grid[8][7] = preferences.getInt ("yacheka[8][7]",0);
        grid[9][7] = preferences.getInt ("yacheka[9][7]",0);
    }

    /**
     * Shows the pressed picture for the digit at flashRow, flashCol to mark a cell being removed;
     * 0 or any other value shows the red oval. Callers set the cell before its digit is cleared.
     */
    void showFlashCell(){
        switch (grid[flashRow][flashCol]) {
            case 1:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.num1down);break;
            case 2:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.num2down);break;
            case 3:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.num3down);break;
            case 4:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.num4down);break;
            case 5:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.num5down);break;
            case 6:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.num6down);break;
            case 7:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.num7down);break;
            case 8:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.num8down);break;
            case 9:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.num9down);break;
            default:cellViews[flashRow][flashCol].setBackgroundResource(R.drawable.ovalredpressed);break;


        }
    }

    /**
     * Shows the normal picture for the digit at redrawRow, redrawCol; 0 and anything outside 1 to
     * 9 show the empty cell.
     */
    void redrawCell(){ //ПЕРЕРИСОВКА ТОЛЬКО 1 ЯЧЕЙКИ
        switch (grid[redrawRow][redrawCol]) {
            case 0:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.buttonyellowup);break;
            case 1:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.butfith01);break;
            case 2:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.butfith02);break;
            case 3:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.butfith03);break;
            case 4:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.butfith04);break;
            case 5:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.butfith05);break;
            case 6:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.butfith06);break;
            case 7:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.butfith07);break;
            case 8:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.butfith08);break;
            case 9:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.butfith09);break;
            default:cellViews[redrawRow][redrawCol].setBackgroundResource(R.drawable.buttonyellowup);break;
        }
    }

    /**
     * Game-over notice: a long, centred toast in the current language, with the end-game picture
     * placed before its text. An unknown language code leaves the text empty.
     */
    public void showFullToast(){
        if (gameActive == 1) return;
        else gameActive=0;
        String message = "";
        switch (language) {
            case "RUS":
                message = "Колодец заполнен!";
                break;
            case "UKR":
                message = "Колодязь заповнений!";
                break;
            case "ENG":
                message = "The well is full!";
                break;
            case "ARB":
                message = "البئر ممتلئة!";
                break;
            case "CHI":
                message = "井是满的！";
                break;
            case "SPN":
                message = "¡El pozo está lleno!";
                break;
            case "GER":
                message = "Der Brunnen ist voll!";
                break;
            case "FRN":
                message = "Le puits est plein!";
                break;
            case "FIN":
                message = "Kaivo on täynnä!";
                break;
        }
            Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The default toast view is cast to a LinearLayout so that an image can be added to it and
        // its width raised to at least 500 pixels.
        LinearLayout toastContainer = (LinearLayout) toast.getView();
        toastContainer.setMinimumWidth(500);
        ImageView catImageView = new ImageView(getApplicationContext());
        catImageView.setImageResource(R.drawable.kolodezendgame);
        // Index 0 puts the picture ahead of the message text.
        toastContainer.addView(catImageView, 0);
        toast.show();
    }

    /**
     * Tells the player, in the current language, that the action is only in the full version; the
     * level button uses it. Unlike the game-over toast, it is short and uses the pro background
     * with its picture first.
     */
    void showProToast(){
        String message = "";
        switch (language) {
            case "RUS":
                message = "Это Действие ожидает Вас\nв полной версии программы.";
                break;
            case "UKR":
                message = "Це Дія очікує на Вас\nу повній версії програми.";
                break;
            case "ENG":
                message = "This Action awaits you in\nthe full version of the program.";
                break;
            case "ARB":
                message = "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;
            case "CHI":
                message = "此操作等待您完整版本的程序。";
                break;
            case "SPN":
                message = "Esta acción te espera en la\nversión completa del programa.";
                break;
            case "GER":
                message = "Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "FRN":
                message = "Cette action vous attend dans\nla version complète du programme.";
                break;
            case "FIN":
                message = "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastContainer = (LinearLayout) toast.getView();
        toastContainer.setBackgroundResource(R.drawable.pro);
        toastContainer.setGravity (Gravity.CENTER);
        ImageView PRO = new ImageView(getApplicationContext());
        PRO.setImageResource(R.drawable.prover15);
        toastContainer.addView(PRO, 0);
        toast.show();
    }



    /**
     * Dispatches every game button. The moves and the drop change grid and the cursor directly,
     * outside the timer, so a landing from a drop runs the same merge and spawn pass as one from
     * moveDown.
     */
    @Override
    public void onClick(View x) {
        switch(x.getId()) { // ОБРАБОТКА КЛИКОВ
            case R.id.butLevelKA:
                // The level cannot change here: levelMillis keeps its value, and only the label is
                // refreshed.
                showProToast();
                updateLevelLabel();
                break;
            case R.id.buttonBackKA:
                onBackPressed();
                break;
            case R.id.buttonHelpKA:
                // Set before startActivity so that the onPause which follows stores it under
                // helpFromMA.
                helpFromMa=5;
                Intent intent6 = new Intent(this, HelpSovet.class);
                startActivity(intent6);
                break;
            case R.id.buttonPauseKA:       // ПАУЗА ТАЙМЕРА
                // stopped==0 means running. Pausing blanks every cell to hide the field, saves the
                // field, sets stopped and cancels the current timer run, so that resuming starts
                // the only chain.
                if(stopped==0){
                      moveRightButton.setClickable(false);
                      moveLeftButton.setClickable(false);
                      dropButton.setClickable(false);
                      pauseButton.setBackgroundResource(R.drawable.pausedown);
                      for (int x1=1;x1<10;x1++)
                        for (int y=1;y<8;y++)cellViews[x1][y].setBackgroundResource(R.drawable.buttonyellowup);
                      savePauseState();
                      playSound();stopped=1;
                      gameTimer.cancel();
                }
                else
                if(stopped==1) {
                    moveRightButton.setClickable(true);moveLeftButton.setClickable(true);dropButton.setClickable(true);
                    stopped=0;gameActive=1;
                    pauseButton.setBackgroundResource(R.drawable.pauseup);
                    playSound();
                    // Restores the field and cursor saved at pause. The cells were blanked on
                    // screen, and the first tick of the new run, which fires at once, repaints
                    // them from grid.
                    restorePauseState();
                    startTimer();
                }

                break;
            // Begin leaves the field as onStart prepared it, with the first digit already at the
            // top. Showing the new-game button makes later onStart calls keep the field.
            case R.id.buttonBeginKA:
                gameActive =1;
                moveRightButton.setClickable(true);moveLeftButton.setClickable(true);dropButton.setClickable(true);
                beginButton.setVisibility(4);newGameButton.setVisibility(View.VISIBLE);
                // Resetting stopped to 0 lets onFinish chain runs again, including after a game
                // over followed by New Game.
                score=0;stopped=0;
                pauseButton.setVisibility(View.VISIBLE);
                pauseButton.setBackgroundResource(R.drawable.pauseup);pauseButton.setClickable(true);
                startTimer();
                break;
            // Returns to the pre-game state: controls locked, Begin shown and the timer cancelled.
            case R.id.buttonNewGameKA:
                moveRightButton.setClickable(false);moveLeftButton.setClickable(false);dropButton.setClickable(false);
                beginButton.setVisibility(View.VISIBLE);newGameButton.setVisibility(4);
                score=0;
                pauseButton.setVisibility(4);
                pauseButton.setBackgroundResource(R.drawable.pauseup);pauseButton.setClickable(false);
                gameTimer.cancel();
                // The new-game button was hidden above, so this onStart call passes its visibility
                // check, clears the field and spawns a fresh digit. Hiding the button must come
                // before this call.
                onStart();
                break;
            // Shifts the piece one column left, undoing the step when it would leave column 1 or
            // enter a filled cell. For example, from column 4 with column 3 empty, the digit moves
            // to column 3 and column 4 is cleared.
            case R.id.buttonMoveLeftKA:
                curCol--;
                if (curCol == 0) {curCol = 1;}
                else if(grid[curRow][curCol] >0){curCol++;} //*ЗАПРЕТ НА СДВИГ ВЛЕВО ПРИ ОПРЕДЕЛЕННЫХ УСЛОВИЯХ!
                        else {
                            grid[curRow][curCol] = curValue;
                            redrawRow=curRow;redrawCol=curCol;redrawCell();
                            grid[curRow][curCol + 1] = 0;
                            redrawRow=curRow;redrawCol=curCol+1;redrawCell();
                            redrawGrid ();
                        }
                    break;
            // Drops the piece straight down onto the first filled cell below it, or onto row 9 if
            // the column is empty. It then runs the merge pass, which also spawns the next digit.
            case R.id.buttonDropKA: {
                if(grid[curRow+1][curCol] >0){break;} //если снизу занято, бросать некуда
                int y;
                // For example, a piece at row 1 in a column filled from row 7 down stops the scan
                // at y = 7 and is placed at row 6. Because the cell below was checked to be empty,
                // y - 1 never equals curRow.
                for(y=curRow+1;y<10;y++){ //ищем первый занятый блок ниже
                   if(grid[y][curCol]!=0) {
                       grid[y-1][curCol] = grid[curRow][curCol];redrawRow=y-1;redrawCol=curCol;redrawCell();
                       grid[curRow][curCol] = 0;redrawRow=curRow;redrawCol=curCol;redrawCell(); //удаление старого на листе
                       curRow=y-1;mergeMatches(); break;
                       }
               }
               // y reaches 10 only when no filled cell was found. curRow < 9 keeps a piece that is
               // already on the bottom row, where row 10 reads as empty, from being moved onto
               // itself.
               if(y==10&&curRow<9)  {grid[9][curCol] =grid[curRow][curCol];redrawRow=9;redrawCol=curCol;redrawCell(); //столбец пуст - падаем на дно
                           grid[curRow][curCol] = 0;redrawRow=curRow;redrawCol=curCol;redrawCell();//удаление старого на листе
                           curRow=9;mergeMatches();}

                break;
            }
            // Mirror of the left move: column 8 is the border, so the piece stays at column 7
            // there, and a filled target cell undoes the step.
            case R.id.buttonMoveRightKA:
                curCol++;
                if (curCol == 8) {curCol = 7;}
                else if(grid[curRow][curCol] >0){curCol--;} //*ЗАПРЕТ НА СДВИГ ВПРАВО ПРИ ОПРЕДЕЛЕННЫХ УСЛОВИЯХ!
                        else{
                            grid[curRow][curCol] = curValue;
                            redrawRow=curRow;redrawCol=curCol;redrawCell();
                            grid[curRow][curCol - 1] = 0;
                            redrawRow=curRow;redrawCol=curCol-1;redrawCell();
                            redrawGrid ();
                           }
                break;
                }
        }

    /**
     * Binds the layout, listeners, sound and preferences and puts the screen in its pre-game
     * state; onStart, which runs next, prepares the field itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { //сперва подготовка всех ячеек таблицы по поиску оных, а также инициализация
        super.onCreate (savedInstanceState);
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//ПОЛНОЭКРАННЫЙ РЕЖИМ
        setContentView (R.layout.activity_kolodetz);
        textViewK11 = (TextView) findViewById(R.id.textViewK11);
        textViewK12 = (TextView) findViewById(R.id.textViewK12);
        textViewK13 = (TextView) findViewById(R.id.textViewK13);
        textViewK14 = (TextView) findViewById(R.id.textViewK14);
        textViewK15 = (TextView) findViewById(R.id.textViewK15);
        textViewK16 = (TextView) findViewById(R.id.textViewK16);
        textViewK17 = (TextView) findViewById(R.id.textViewK17);

        textViewK21 = (TextView) findViewById(R.id.textViewK21);
        textViewK22 = (TextView) findViewById(R.id.textViewK22);
        textViewK23 = (TextView) findViewById(R.id.textViewK23);
        textViewK24 = (TextView) findViewById(R.id.textViewK24);
        textViewK25 = (TextView) findViewById(R.id.textViewK25);
        textViewK26 = (TextView) findViewById(R.id.textViewK26);
        textViewK27 = (TextView) findViewById(R.id.textViewK27);

        textViewK31 = (TextView) findViewById(R.id.textViewK31);
        textViewK32 = (TextView) findViewById(R.id.textViewK32);
        textViewK33 = (TextView) findViewById(R.id.textViewK33);
        textViewK34 = (TextView) findViewById(R.id.textViewK34);
        textViewK35 = (TextView) findViewById(R.id.textViewK35);
        textViewK36 = (TextView) findViewById(R.id.textViewK36);
        textViewK37 = (TextView) findViewById(R.id.textViewK37);

        textViewK41 = (TextView) findViewById(R.id.textViewK41);
        textViewK42 = (TextView) findViewById(R.id.textViewK42);
        textViewK43 = (TextView) findViewById(R.id.textViewK43);
        textViewK44 = (TextView) findViewById(R.id.textViewK44);
        textViewK45 = (TextView) findViewById(R.id.textViewK45);
        textViewK46 = (TextView) findViewById(R.id.textViewK46);
        textViewK47 = (TextView) findViewById(R.id.textViewK47);

        textViewK51 = (TextView) findViewById(R.id.textViewK51);
        textViewK52 = (TextView) findViewById(R.id.textViewK52);
        textViewK53 = (TextView) findViewById(R.id.textViewK53);
        textViewK54 = (TextView) findViewById(R.id.textViewK54);
        textViewK55 = (TextView) findViewById(R.id.textViewK55);
        textViewK56 = (TextView) findViewById(R.id.textViewK56);
        textViewK57 = (TextView) findViewById(R.id.textViewK57);

        textViewK61 = (TextView) findViewById(R.id.textViewK61);
        textViewK62 = (TextView) findViewById(R.id.textViewK62);
        textViewK63 = (TextView) findViewById(R.id.textViewK63);
        textViewK64 = (TextView) findViewById(R.id.textViewK64);
        textViewK65 = (TextView) findViewById(R.id.textViewK65);
        textViewK66 = (TextView) findViewById(R.id.textViewK66);
        textViewK67 = (TextView) findViewById(R.id.textViewK67);

        textViewK71 = (TextView) findViewById(R.id.textViewK71);
        textViewK72 = (TextView) findViewById(R.id.textViewK72);
        textViewK73 = (TextView) findViewById(R.id.textViewK73);
        textViewK74 = (TextView) findViewById(R.id.textViewK74);
        textViewK75 = (TextView) findViewById(R.id.textViewK75);
        textViewK76 = (TextView) findViewById(R.id.textViewK76);
        textViewK77 = (TextView) findViewById(R.id.textViewK77);

        textViewK81 = (TextView) findViewById(R.id.textViewK81);
        textViewK82 = (TextView) findViewById(R.id.textViewK82);
        textViewK83 = (TextView) findViewById(R.id.textViewK83);
        textViewK84 = (TextView) findViewById(R.id.textViewK84);
        textViewK85 = (TextView) findViewById(R.id.textViewK85);
        textViewK86 = (TextView) findViewById(R.id.textViewK86);
        textViewK87 = (TextView) findViewById(R.id.textViewK87);

        textViewK91 = (TextView) findViewById(R.id.textViewK91);
        textViewK92 = (TextView) findViewById(R.id.textViewK92);
        textViewK93 = (TextView) findViewById(R.id.textViewK93);
        textViewK94 = (TextView) findViewById(R.id.textViewK94);
        textViewK95 = (TextView) findViewById(R.id.textViewK95);
        textViewK96 = (TextView) findViewById(R.id.textViewK96);
        textViewK97 = (TextView) findViewById(R.id.textViewK97);

       // окно с кнопками (controller)
           levelButton =(Button) findViewById(R.id.butLevelKA);// затем кнопки под табло
           scoreButton =(Button) findViewById(R.id.buttonScoreKA);
           backButton = (Button) findViewById(R.id.buttonBackKA);
           pauseButton =(Button) findViewById(R.id.buttonPauseKA);
           helpButton = (Button) findViewById(R.id.buttonHelpKA);
           newGameButton = (Button) findViewById(R.id.buttonNewGameKA);
           moveLeftButton =(Button) findViewById(R.id.buttonMoveLeftKA);
           dropButton =(Button) findViewById(R.id.buttonDropKA);
           moveRightButton =(Button) findViewById(R.id.buttonMoveRightKA);
           beginButton =(Button) findViewById(R.id.buttonBeginKA);
           getLevelButton =(Button) findViewById(R.id.buttonGetLevelKA);
           scoreViewButton =(Button) findViewById(R.id.buttonScoreViewKA);

        levelButton.setOnClickListener(this); //КЛИКИ
        scoreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        newGameButton.setOnClickListener(this);

        moveLeftButton.setOnClickListener(this);
        dropButton.setOnClickListener(this);
        moveRightButton.setOnClickListener(this);

        beginButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        levelButton.setOnTouchListener(this); //ПРИКОСНОВЕНИЯ К ЭКРАНУ ( анимации нажатий )
        scoreButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        pauseButton.setOnTouchListener(this);
        newGameButton.setOnTouchListener(this);

        moveLeftButton.setOnTouchListener(this);
        dropButton.setOnTouchListener(this);
        moveRightButton.setOnTouchListener(this);

        beginButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);

        // This constructor takes the maximum streams, stream type and quality; the one sound is
        // then loaded with priority 1.
        soundPool = new SoundPool (4,3,100); // ЗВУКИ (inicialization)
        soundPool.load (this,R.raw.test,1);

        loadPreferences ();
        // Fills cellViews by building each id name and looking it up, for example textViewK35 for
        // row 3, column 5. The layout therefore needs such an id for every row from 1 to 9 and
        // column from 1 to 7.
        for (int i=1;i<10;i++)
            for (int j=1;j<8;j++) {
                String currentYacheka = "textViewK" + i + j;
                int resID = getResources().getIdentifier(currentYacheka, "id", getPackageName());
                cellViews[i][j] = (TextView) findViewById(resID);
            }

        // Only the easy period is set, and nothing in this class changes it later.
        levelMillis=2000;
        beginButton.setVisibility(View.VISIBLE);
        newGameButton.setVisibility(4);

        scoreButton.setText(String.format("%s", score));
        scoreViewButton.setText(String.format("%s:\n%s", bestName, bestScore));
        // Long-pressing the score resets the record to 0 in memory and on screen, while bestName
        // is kept. The reset reaches storage at the next onPause.
        scoreButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                bestScore=0;
                scoreButton.setText(String.format("%s", score));
                scoreViewButton.setText(String.format("%s:\n%s", bestName, bestScore));
                return false;
            }
        });



        moveRightButton.setClickable(false);moveLeftButton.setClickable(false);dropButton.setClickable(false); //УПРАВЛЕНИЕ НЕДОСТУПНО ДО НАЧАЛА ИГРЫ
        pauseButton.setClickable(false); pauseButton.setVisibility(4);
    }

    @Override
    protected void onDestroy() {
        // Checking gameActive avoids calling cancel before Begin, when gameTimer has not been
        // created yet.
        if(gameActive==1)gameTimer.cancel(); //ОСТАНОВКА ТАЙМЕРА
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Runs whenever the screen is covered, including when help opens, so the record and help flag
     * are stored at that moment.
     */
    @Override
     protected void onPause() {
        super.onPause();


        savePreferences();    //СОХРАНЕНИЕ ГЛОБАЛЬНЫХ НАСТРОЕК
    }

    /**
     * onRestart runs before onStart when the activity returns from the background, so the level
     * label in onStart uses the reloaded language.
     */
    protected void onRestart() {
        super.onRestart();

        loadPreferences();
    }

    /**
     * Runs on every start, including a return from another activity and New Game; the field is
     * cleared only while the new-game button is hidden, that is before Begin or on New Game.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Refreshed on each start, before the check below, so a changed language also appears
        // during a game.
        updateLevelLabel();
        if(newGameButton.getVisibility()==View.VISIBLE) return;

        clearGrid(); redrawEmptyCells(); //инициализация таблицы

        score=0; //ОЧКИ
        scoreButton.setText(String.format("%s", score));
        scoreViewButton.setText(String.format("%s:\n%s", bestName, bestScore));

        // Same spawn as spawnNumber but without its game-over check, since the field was just
        // cleared.
        curRow = 1; curCol = 4;

            curValue = random.nextInt(9) + 1; //от 1 до 9
        grid[curRow][curCol] = curValue; //СЛУЧАЙНЫЙ РОД НАЧЕРТАНИЯ ОТ 1 ДО 9

        redrawRow=curRow;redrawCol=curCol;redrawCell();
    }

    /**
     * Swaps each button's pressed picture on ACTION_DOWN and its released picture on ACTION_UP;
     * back, begin and new game also play the sound on release. Buttons without a case get no touch
     * feedback.
     */
    @Override
    public boolean onTouch(View x, MotionEvent event) {
        switch(x.getId()) {
            case R.id.buttonBackKA:
                if(event.getAction()==MotionEvent.ACTION_DOWN)backButton.setBackgroundResource(R.drawable.backdown);
                if(event.getAction()==MotionEvent.ACTION_UP) {backButton.setBackgroundResource(R.drawable.backup);playSound();}
                break;
            case R.id.buttonHelpKA:
                if(event.getAction()==MotionEvent.ACTION_DOWN)helpButton.setBackgroundResource(R.drawable.helpdown);
                if(event.getAction()==MotionEvent.ACTION_UP)helpButton.setBackgroundResource(R.drawable.helpup);
                break;
            case R.id.buttonBeginKA:
                if(event.getAction()==MotionEvent.ACTION_DOWN)beginButton.setBackgroundResource(R.drawable.ovalstartdown);
                if(event.getAction()==MotionEvent.ACTION_UP) {beginButton.setBackgroundResource(R.drawable.ovalstartup);playSound();}
                break;
            case R.id.buttonNewGameKA:
                if(event.getAction()==MotionEvent.ACTION_DOWN)newGameButton.setBackgroundResource(R.drawable.restartdown);
                if(event.getAction()==MotionEvent.ACTION_UP) {newGameButton.setBackgroundResource(R.drawable.restartup);playSound();}
                break;
            case R.id.buttonMoveLeftKA:
                if(event.getAction()==MotionEvent.ACTION_DOWN)moveLeftButton.setBackgroundResource(R.drawable.onleftdown);
                if(event.getAction()==MotionEvent.ACTION_UP)moveLeftButton.setBackgroundResource(R.drawable.onleft);
                break;
            case R.id.buttonDropKA:
                if(event.getAction()==MotionEvent.ACTION_DOWN)dropButton.setBackgroundResource(R.drawable.dropdown);
                if(event.getAction()==MotionEvent.ACTION_UP)dropButton.setBackgroundResource(R.drawable.drop);
                break;
            case R.id.buttonMoveRightKA:
                if(event.getAction()==MotionEvent.ACTION_DOWN)moveRightButton.setBackgroundResource(R.drawable.onrightdown);
                if(event.getAction()==MotionEvent.ACTION_UP)moveRightButton.setBackgroundResource(R.drawable.onright);
                break;
        }
        // Returning false leaves the event unconsumed, so the button still performs its click.
        return false;
    }
    /**
     * Pauses the game the same way the pause button does, so a later press on pause resumes from
     * the saved state.
     */
    protected void onUserLeaveHint() { //при переключении в другое приложение ставим игру на паузу
        moveRightButton.setClickable(false);moveLeftButton.setClickable(false);dropButton.setClickable(false);
        pauseButton.setBackgroundResource(R.drawable.pausedown);
        savePauseState();
        playSound();stopped=1;
        // Only the cancel depends on gameActive; gameActive becomes 0 in either case, so onDestroy
        // will not cancel again.
        if(gameActive==1) gameTimer.cancel();gameActive=0;
        super.onUserLeaveHint();
    }

}
