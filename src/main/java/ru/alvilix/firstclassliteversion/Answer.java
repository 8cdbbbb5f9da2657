/*
 * Shows a full-screen feedback screen after an answer. It reads from shared preferences whether
 * the last answer was right, then shows a phrase in the stored language, a picture and a matching
 * background, updates the score counters and, in voice mode, plays a clip. onCreate drives
 * everything in one pass: it binds the views, calls loadPreferences, fills the phrase table for
 * one language, draws a phrase index, then calls showAnswerImage and, optionally, playAnswerSound
 * with that index. The picture and phrase picks each avoid the last three values through small
 * ring buffers. Those buffers and the counters live in the "AllDataBank" preferences file and are
 * written back by savePreferences in onPause. Tapping any of the registered views leaves the
 * screen through onBackPressed.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The activity is its own click listener. onCreate registers it on every tappable view, so onClick
 * is the single entry point for user input on this screen.
 */
public class Answer extends AppCompatActivity implements View.OnClickListener {

    /**
     * View references bound in onCreate from activity_answer. Each one is also a click target that
     * closes the screen, and rootLayout additionally carries the right or wrong background set by
     * showAnswerImage.
     */
    RelativeLayout rootLayout;
    LinearLayout answerRow, bigAnswerRow;
    ImageView answerImage;
    TextView answerText;
    Button firstButton, secondButton;
    /**
     * imageIndex is drawn in 0..10 and picks the picture. textIndex is drawn in 0..9 and picks
     * both the shown phrase and, in voice mode, the played clip, so the text and the sound always
     * share an index.
     */
    int imageIndex, textIndex;
    /**
     * voiceMode equal to 1 turns sound on. answerCorrect 0 means a wrong answer, and it is the
     * second index of both phrases and soundIds. languageIndex is the first index of phrases and
     * is set from the language code in onCreate.
     */
    int voiceMode, answerCorrect, languageIndex, sequenceIndex;
    /**
     * Ring buffers of the three most recent picks. Only slots 1 to 3 are read or written; slot 0
     * is never touched. The stored default of 100 lies outside every possible pick, so an empty
     * history excludes nothing.
     */
    int[] noRepeatImages = new int[4];
    int[] noRepeatTexts = new int[4];
    /**
     * The two history counts point at the slot written last: 0 before any write, then 1..3.
     * hitCount is a running score that rises on a right answer and falls on a wrong one but never
     * drops below zero, while hitRightCount and hitWrongCount only ever increase. speaker is the
     * first index of soundIds and has to be within 0..8 for the lookup to stay inside the array.
     */
    int imageHistoryCount, textHistoryCount, hitCount, hitRightCount, hitWrongCount, speaker;
    SharedPreferences preferences;
    /**
     * Separate generators for the picture and the phrase, so the two draws do not share one
     * sequence.
     */
    Random imageRandom = new Random();
    Random textRandom = new Random();
    String language;
    /**
     * Indexed [languageIndex][answerCorrect][textIndex], which is 9 languages by wrong/right by 10
     * phrases. onCreate fills only the 20 cells of the current language, and every other
     * language's cells stay null.
     */
    String[][][] phrases = new String[9][2][10];
    /**
     * The current clip's player. It is assigned by playAnswerSound and released by its own
     * completion listener, after which the field still holds the released instance.
     */
    MediaPlayer mediaPlayer;
    /**
     * Indexed [speaker][answerCorrect][textIndex] and holding raw resource ids. playAnswerSound
     * fills just the one cell it is about to play, so every other cell keeps its default of 0.
     */
    int[][][] soundIds = new int[9][2][10];

    /**
     * Loads settings and saved state from the private "AllDataBank" preferences. When a key is
     * absent its default applies: English, voice off, speaker 0, a wrong answer, zero counters and
     * empty histories. It has to run before the language switch and the random picks in onCreate,
     * because those read language, answerCorrect and both histories.
     */
    private void loadPreferences() {
        preferences = getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
        // The language code is matched exactly, case included, against the nine case labels in
        // onCreate.
        language = preferences.getString("localised", "ENG");
        voiceMode = preferences.getInt("voiceMode", 0);
        speaker = preferences.getInt("whosTalking", 0);
        // This screen does not judge the answer; it only reads the stored right/wrong flag and
        // uses it for the text, the picture, the sound and the counters.
        answerCorrect = preferences.getInt("rightWrong", 0);
        // Counters start from their saved values, so scores accumulate across visits to this
        // screen.
        hitCount = preferences.getInt("hit", 0);
        hitRightCount = preferences.getInt("hitRight", 0);
        hitWrongCount = preferences.getInt("hitWrong", 0);
        // Each key carries the slot number in brackets. It has to match the key in savePreferences
        // character for character, or that slot would read its default of 100 on every visit and
        // stop excluding anything.
        noRepeatImages[1] = preferences.getInt("noRepeatImgMA[1]", 100);
        noRepeatImages[2] = preferences.getInt("noRepeatImgMA[2]", 100);
        noRepeatImages[3] = preferences.getInt("noRepeatImgMA[3]", 100);
        // The image count key is spelled "NoRepeat" with a capital N, while the text count key
        // below uses "noRepeat". Each is spelled the same way in load and save, and both spellings
        // have to be kept as they are for the saved histories to be found.
        imageHistoryCount = preferences.getInt("numMassiveNoRepeatImgMA", 0);
        noRepeatTexts[1] = preferences.getInt("noRepeatTextMA[1]", 100);
        noRepeatTexts[2] = preferences.getInt("noRepeatTextMA[2]", 100);
        noRepeatTexts[3] = preferences.getInt("noRepeatTextMA[3]", 100);
        textHistoryCount = preferences.getInt("numMassivenoRepeatTextMA", 0);
    }

    /**
     * Writes the counters, the answer flag and both histories back under the same keys
     * loadPreferences reads. language, voiceMode and speaker are only ever read in this class and
     * are not written here. apply commits in the background, so saving from onPause does not block
     * the UI thread.
     */
    private void savePreferences() {
        preferences = getSharedPreferences("AllDataBank", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        ed.putInt("hit", hitCount);
        ed.putInt("hitRight", hitRightCount);
        ed.putInt("hitWrong", hitWrongCount);
        // answerCorrect is written back with the same value that was loaded, because nothing in
        // this class assigns it after loadPreferences.
        ed.putInt("rightWrong", answerCorrect);
        ed.putInt("noRepeatTextMA[1]", noRepeatTexts[1]);
        ed.putInt("noRepeatTextMA[2]", noRepeatTexts[2]);
        ed.putInt("noRepeatTextMA[3]", noRepeatTexts[3]);
        ed.putInt("numMassivenoRepeatTextMA", textHistoryCount);
        ed.putInt("noRepeatImgMA[1]", noRepeatImages[1]);
        ed.putInt("noRepeatImgMA[2]", noRepeatImages[2]);
        ed.putInt("noRepeatImgMA[3]", noRepeatImages[3]);
        ed.putInt("numMassiveNoRepeatImgMA", imageHistoryCount);
        ed.apply();
    }

    /**
     * Draws a picture index not among the last three, records it in the image ring buffer, and
     * then sets the red- or green-style background and the numbered drawable for that index. It
     * uses rootLayout, answerImage and language, so onCreate calls it only after the views are
     * bound and the preferences are loaded.
     */
    private void showAnswerImage() {
        // Rejection loop over 11 candidates. At most three values are excluded, so at least 8 of
        // the 11 are acceptable on each draw. With a history of {2, 5, 7}, drawing 5 repeats the
        // loop, while drawing 6 ends it. The single | evaluates all three comparisons but gives
        // the same result as ||.
        do {
            imageIndex = imageRandom.nextInt(11);
        } while (((noRepeatImages[1] == imageIndex) |
                (noRepeatImages[2] == imageIndex) | (noRepeatImages[3] == imageIndex)));
        // Moves the ring pointer on before writing, cycling 1, 2, 3, 1, so the newest pick
        // replaces the oldest. For example, a pointer at 3 becomes 4, wraps to 1, and slot 1,
        // written three picks ago, is overwritten. From the initial 0, the first pick goes into
        // slot 1.
        imageHistoryCount++;
        if (imageHistoryCount == 4) imageHistoryCount = 1;
        noRepeatImages[imageHistoryCount] = imageIndex;
        // A flag of 0 selects the wrong-answer background and pictures; every other value falls to
        // the else branch and gets the right-answer set.
        if (answerCorrect == 0) {
            rootLayout.setBackgroundResource(R.drawable.picfonanswerwrong);
            // The index maps one-to-one onto the numbered wrong-answer drawables, with a branch
            // for each value from 0 to 10, so every possible draw sets an image.
            if (imageIndex == 0) answerImage.setImageResource(R.drawable.picanswerwrong0);
            else if (imageIndex == 1) answerImage.setImageResource(R.drawable.picanswerwrong1);
            else if (imageIndex == 2) answerImage.setImageResource(R.drawable.picanswerwrong2);
            else if (imageIndex == 3) answerImage.setImageResource(R.drawable.picanswerwrong3);
            else if (imageIndex == 4) answerImage.setImageResource(R.drawable.picanswerwrong4);
            else if (imageIndex == 5) answerImage.setImageResource(R.drawable.picanswerwrong5);
            else if (imageIndex == 6) answerImage.setImageResource(R.drawable.picanswerwrong6);
            else if (imageIndex == 7) answerImage.setImageResource(R.drawable.picanswerwrong7);
            else if (imageIndex == 8) answerImage.setImageResource(R.drawable.picanswerwrong8);
            else if (imageIndex == 9) answerImage.setImageResource(R.drawable.picanswerwrong9);
            else if (imageIndex == 10) answerImage.setImageResource(R.drawable.picanswerwrong10);
        } else {
            // Right-answer pictures follow the same numbering, 0 to 10.
            rootLayout.setBackgroundResource(R.drawable.picfonanswerright);
            if (imageIndex == 0) answerImage.setImageResource(R.drawable.picanswerright0);
            else if (imageIndex == 1) answerImage.setImageResource(R.drawable.picanswerright1);
            else if (imageIndex == 2) answerImage.setImageResource(R.drawable.picanswerright2);
            else if (imageIndex == 3) answerImage.setImageResource(R.drawable.picanswerright3);
            else if (imageIndex == 4) answerImage.setImageResource(R.drawable.picanswerright4);
            else if (imageIndex == 5) answerImage.setImageResource(R.drawable.picanswerright5);
            else if (imageIndex == 6) answerImage.setImageResource(R.drawable.picanswerright6);
            else if (imageIndex == 7) answerImage.setImageResource(R.drawable.picanswerright7);
            else if (imageIndex == 8) {
                // Index 8 first gets picture 8, and the next line may replace it before the view
                // is drawn.
                answerImage.setImageResource(R.drawable.picanswerright8); // только для русского
                // For any code other than "RUS", index 8 ends up showing picture 9. In those
                // languages picture 9 therefore appears for two of the eleven indices, and picture
                // 8 is never seen.
                if (!language.equals("RUS")) answerImage.setImageResource(R.drawable.picanswerright9);
            } else if (imageIndex == 9) answerImage.setImageResource(R.drawable.picanswerright9);
            else if (imageIndex == 10) answerImage.setImageResource(R.drawable.picanswerright10);
        }
    }

    /**
     * Chooses the raw clip for the current answerCorrect, speaker and textIndex by filling exactly
     * that cell of soundIds, then creates a player for it. The nested switches go correctness,
     * then speaker 0..8, then phrase 0..9. Each resource name ends with the correctness digit
     * followed by the phrase digit: a right answer with speaker 4 and textIndex 3 stores
     * R.raw.leo13 in soundIds[4][1][3]. onCreate calls this only after textIndex is drawn, so the
     * clip index matches the phrase on screen.
     */
    private void playAnswerSound() {
        switch (answerCorrect) {
            case 0:
                // Wrong-answer branch, where every resource suffix starts with 0.
                switch (speaker) {
                    // Each phrase case writes one cell and breaks, so a single call fills only
                    // soundIds[speaker][0][textIndex].
                    case 0:
                        switch (textIndex) {
                            case 0:
                                soundIds[0][0][0] = R.raw.val00;
                                break;
                            case 1:
                                soundIds[0][0][1] = R.raw.val01;
                                break;
                            case 2:
                                soundIds[0][0][2] = R.raw.val02;
                                break;
                            case 3:
                                soundIds[0][0][3] = R.raw.val03;
                                break;
                            case 4:
                                soundIds[0][0][4] = R.raw.val04;
                                break;
                            case 5:
                                soundIds[0][0][5] = R.raw.val05;
                                break;
                            case 6:
                                soundIds[0][0][6] = R.raw.val06;
                                break;
                            case 7:
                                soundIds[0][0][7] = R.raw.val07;
                                break;
                            case 8:
                                soundIds[0][0][8] = R.raw.val08;
                                break;
                            case 9:
                                soundIds[0][0][9] = R.raw.val09;
                                break;
                        }
                        // Ends this speaker's case. Without it, control would fall into the next
                        // speaker's switch and fill that speaker's cell as well.
                        break;
                    // Speaker 1 uses the same layout, filling row soundIds[1][0].
                    case 1:
                        switch (textIndex) {
                            case 0:
                                soundIds[1][0][0] = R.raw.diachi00;
                                break;
                            case 1:
                                soundIds[1][0][1] = R.raw.diachi01;
                                break;
                            case 2:
                                soundIds[1][0][2] = R.raw.diachi02;
                                break;
                            case 3:
                                soundIds[1][0][3] = R.raw.diachi03;
                                break;
                            case 4:
                                soundIds[1][0][4] = R.raw.diachi04;
                                break;
                            case 5:
                                soundIds[1][0][5] = R.raw.diachi05;
                                break;
                            case 6:
                                soundIds[1][0][6] = R.raw.diachi06;
                                break;
                            case 7:
                                soundIds[1][0][7] = R.raw.diachi07;
                                break;
                            case 8:
                                soundIds[1][0][8] = R.raw.diachi08;
                                break;
                            case 9:
                                soundIds[1][0][9] = R.raw.diachi09;
                                break;
                        }
                        break;
                    // Speaker 2, row soundIds[2][0].
                    case 2:
                        switch (textIndex) {
                            case 0:
                                soundIds[2][0][0] = R.raw.vail00;
                                break;
                            case 1:
                                soundIds[2][0][1] = R.raw.vail01;
                                break;
                            case 2:
                                soundIds[2][0][2] = R.raw.vail02;
                                break;
                            case 3:
                                soundIds[2][0][3] = R.raw.vail03;
                                break;
                            case 4:
                                soundIds[2][0][4] = R.raw.vail04;
                                break;
                            case 5:
                                soundIds[2][0][5] = R.raw.vail05;
                                break;
                            case 6:
                                soundIds[2][0][6] = R.raw.vail06;
                                break;
                            case 7:
                                soundIds[2][0][7] = R.raw.vail07;
                                break;
                            case 8:
                                soundIds[2][0][8] = R.raw.vail08;
                                break;
                            case 9:
                                soundIds[2][0][9] = R.raw.vail09;
                                break;
                        }
                        break;
                    // Speaker 3, row soundIds[3][0].
                    case 3:
                        switch (textIndex) {
                            case 0:
                                soundIds[3][0][0] = R.raw.alexeng00;
                                break;
                            case 1:
                                soundIds[3][0][1] = R.raw.alexeng01;
                                break;
                            case 2:
                                soundIds[3][0][2] = R.raw.alexeng02;
                                break;
                            case 3:
                                soundIds[3][0][3] = R.raw.alexeng03;
                                break;
                            case 4:
                                soundIds[3][0][4] = R.raw.alexeng04;
                                break;
                            case 5:
                                soundIds[3][0][5] = R.raw.alexeng05;
                                break;
                            case 6:
                                soundIds[3][0][6] = R.raw.alexeng06;
                                break;
                            case 7:
                                soundIds[3][0][7] = R.raw.alexeng07;
                                break;
                            case 8:
                                soundIds[3][0][8] = R.raw.alexeng08;
                                break;
                            case 9:
                                soundIds[3][0][9] = R.raw.alexeng09;
                                break;
                        }
                        break;
                    // Speaker 4, row soundIds[4][0].
                    case 4:
                        switch (textIndex) {
                            case 0:
                                soundIds[4][0][0] = R.raw.leo00;
                                break;
                            case 1:
                                soundIds[4][0][1] = R.raw.leo01;
                                break;
                            case 2:
                                soundIds[4][0][2] = R.raw.leo02;
                                break;
                            case 3:
                                soundIds[4][0][3] = R.raw.leo03;
                                break;
                            case 4:
                                soundIds[4][0][4] = R.raw.leo04;
                                break;
                            case 5:
                                soundIds[4][0][5] = R.raw.leo05;
                                break;
                            case 6:
                                soundIds[4][0][6] = R.raw.leo06;
                                break;
                            case 7:
                                soundIds[4][0][7] = R.raw.leo07;
                                break;
                            case 8:
                                soundIds[4][0][8] = R.raw.leo08;
                                break;
                            case 9:
                                soundIds[4][0][9] = R.raw.leo09;
                                break;
                        }
                        break;
                    // Speaker 5, row soundIds[5][0].
                    case 5:
                        switch (textIndex) {
                            case 0:
                                soundIds[5][0][0] = R.raw.alexfrn00;
                                break;
                            case 1:
                                soundIds[5][0][1] = R.raw.alexfrn01;
                                break;
                            case 2:
                                soundIds[5][0][2] = R.raw.alexfrn02;
                                break;
                            case 3:
                                soundIds[5][0][3] = R.raw.alexfrn03;
                                break;
                            case 4:
                                soundIds[5][0][4] = R.raw.alexfrn04;
                                break;
                            case 5:
                                soundIds[5][0][5] = R.raw.alexfrn05;
                                break;
                            case 6:
                                soundIds[5][0][6] = R.raw.alexfrn06;
                                break;
                            case 7:
                                soundIds[5][0][7] = R.raw.alexfrn07;
                                break;
                            case 8:
                                soundIds[5][0][8] = R.raw.alexfrn08;
                                break;
                            case 9:
                                soundIds[5][0][9] = R.raw.alexfrn09;
                                break;
                        }
                        break;
                    // Speaker 6, row soundIds[6][0].
                    case 6:
                        switch (textIndex) {
                            case 0:
                                soundIds[6][0][0] = R.raw.natger00;
                                break;
                            case 1:
                                soundIds[6][0][1] = R.raw.natger01;
                                break;
                            case 2:
                                soundIds[6][0][2] = R.raw.natger02;
                                break;
                            case 3:
                                soundIds[6][0][3] = R.raw.natger03;
                                break;
                            case 4:
                                soundIds[6][0][4] = R.raw.natger04;
                                break;
                            case 5:
                                soundIds[6][0][5] = R.raw.natger05;
                                break;
                            case 6:
                                soundIds[6][0][6] = R.raw.natger06;
                                break;
                            case 7:
                                soundIds[6][0][7] = R.raw.natger07;
                                break;
                            case 8:
                                soundIds[6][0][8] = R.raw.natger08;
                                break;
                            case 9:
                                soundIds[6][0][9] = R.raw.natger09;
                                break;
                        }
                        break;
                    // Speaker 7, row soundIds[7][0].
                    case 7:
                        switch (textIndex) {
                            case 0:
                                soundIds[7][0][0] = R.raw.natisp00;
                                break;
                            case 1:
                                soundIds[7][0][1] = R.raw.natisp01;
                                break;
                            case 2:
                                soundIds[7][0][2] = R.raw.natisp02;
                                break;
                            case 3:
                                soundIds[7][0][3] = R.raw.natisp03;
                                break;
                            case 4:
                                soundIds[7][0][4] = R.raw.natisp04;
                                break;
                            case 5:
                                soundIds[7][0][5] = R.raw.natisp05;
                                break;
                            case 6:
                                soundIds[7][0][6] = R.raw.natisp06;
                                break;
                            case 7:
                                soundIds[7][0][7] = R.raw.natisp07;
                                break;
                            case 8:
                                soundIds[7][0][8] = R.raw.natisp08;
                                break;
                            case 9:
                                soundIds[7][0][9] = R.raw.natisp09;
                                break;
                        }
                        break;
                    // Speaker 8, the last speaker value handled, row soundIds[8][0].
                    case 8:
                        switch (textIndex) {
                            case 0:
                                soundIds[8][0][0] = R.raw.jim00;
                                break;
                            case 1:
                                soundIds[8][0][1] = R.raw.jim01;
                                break;
                            case 2:
                                soundIds[8][0][2] = R.raw.jim02;
                                break;
                            case 3:
                                soundIds[8][0][3] = R.raw.jim03;
                                break;
                            case 4:
                                soundIds[8][0][4] = R.raw.jim04;
                                break;
                            case 5:
                                soundIds[8][0][5] = R.raw.jim05;
                                break;
                            case 6:
                                soundIds[8][0][6] = R.raw.jim06;
                                break;
                            case 7:
                                soundIds[8][0][7] = R.raw.jim07;
                                break;
                            case 8:
                                soundIds[8][0][8] = R.raw.jim08;
                                break;
                            case 9:
                                soundIds[8][0][9] = R.raw.jim09;
                                break;
                        }
                        break;
                }

                // Ends the wrong-answer branch so that the right-answer switch below does not also
                // run.
                break;

            // Right-answer branch with the same speaker and phrase layout; every resource suffix
            // starts with 1, for example val10 through val19 for speaker 0.
            case 1:
                switch (speaker) {
                    // Speaker 0 of the right-answer set fills row soundIds[0][1].
                    case 0:
                        switch (textIndex) {
                            case 0:
                                soundIds[0][1][0] = R.raw.val10;
                                break;
                            case 1:
                                soundIds[0][1][1] = R.raw.val11;
                                break;
                            case 2:
                                soundIds[0][1][2] = R.raw.val12;
                                break;
                            case 3:
                                soundIds[0][1][3] = R.raw.val13;
                                break;
                            case 4:
                                soundIds[0][1][4] = R.raw.val14;
                                break;
                            case 5:
                                soundIds[0][1][5] = R.raw.val15;
                                break;
                            case 6:
                                soundIds[0][1][6] = R.raw.val16;
                                break;
                            case 7:
                                soundIds[0][1][7] = R.raw.val17;
                                break;
                            case 8:
                                soundIds[0][1][8] = R.raw.val18;
                                break;
                            case 9:
                                soundIds[0][1][9] = R.raw.val19;
                                break;
                        }
                        break;
                    case 1:
                        switch (textIndex) {
                            case 0:
                                soundIds[1][1][0] = R.raw.diachi10;
                                break;
                            case 1:
                                soundIds[1][1][1] = R.raw.diachi11;
                                break;
                            case 2:
                                soundIds[1][1][2] = R.raw.diachi12;
                                break;
                            case 3:
                                soundIds[1][1][3] = R.raw.diachi13;
                                break;
                            case 4:
                                soundIds[1][1][4] = R.raw.diachi14;
                                break;
                            case 5:
                                soundIds[1][1][5] = R.raw.diachi15;
                                break;
                            case 6:
                                soundIds[1][1][6] = R.raw.diachi16;
                                break;
                            case 7:
                                soundIds[1][1][7] = R.raw.diachi17;
                                break;
                            case 8:
                                soundIds[1][1][8] = R.raw.diachi18;
                                break;
                            case 9:
                                soundIds[1][1][9] = R.raw.diachi19;
                                break;
                        }
                        break;
                    case 2:
                        switch (textIndex) {
                            case 0:
                                soundIds[2][1][0] = R.raw.vail10;
                                break;
                            case 1:
                                soundIds[2][1][1] = R.raw.vail11;
                                break;
                            case 2:
                                soundIds[2][1][2] = R.raw.vail12;
                                break;
                            case 3:
                                soundIds[2][1][3] = R.raw.vail13;
                                break;
                            case 4:
                                soundIds[2][1][4] = R.raw.vail14;
                                break;
                            case 5:
                                soundIds[2][1][5] = R.raw.vail15;
                                break;
                            case 6:
                                soundIds[2][1][6] = R.raw.vail16;
                                break;
                            case 7:
                                soundIds[2][1][7] = R.raw.vail17;
                                break;
                            case 8:
                                soundIds[2][1][8] = R.raw.vail18;
                                break;
                            case 9:
                                soundIds[2][1][9] = R.raw.vail19;
                                break;
                        }
                        break;
                    case 3:
                        switch (textIndex) {
                            case 0:
                                soundIds[3][1][0] = R.raw.alexeng10;
                                break;
                            case 1:
                                soundIds[3][1][1] = R.raw.alexeng11;
                                break;
                            case 2:
                                soundIds[3][1][2] = R.raw.alexeng12;
                                break;
                            case 3:
                                soundIds[3][1][3] = R.raw.alexeng13;
                                break;
                            case 4:
                                soundIds[3][1][4] = R.raw.alexeng14;
                                break;
                            case 5:
                                soundIds[3][1][5] = R.raw.alexeng15;
                                break;
                            case 6:
                                soundIds[3][1][6] = R.raw.alexeng16;
                                break;
                            case 7:
                                soundIds[3][1][7] = R.raw.alexeng17;
                                break;
                            case 8:
                                soundIds[3][1][8] = R.raw.alexeng18;
                                break;
                            case 9:
                                soundIds[3][1][9] = R.raw.alexeng19;
                                break;
                        }
                        break;
                    case 4:
                        switch (textIndex) {
                            case 0:
                                soundIds[4][1][0] = R.raw.leo10;
                                break;
                            case 1:
                                soundIds[4][1][1] = R.raw.leo11;
                                break;
                            case 2:
                                soundIds[4][1][2] = R.raw.leo12;
                                break;
                            case 3:
                                soundIds[4][1][3] = R.raw.leo13;
                                break;
                            case 4:
                                soundIds[4][1][4] = R.raw.leo14;
                                break;
                            case 5:
                                soundIds[4][1][5] = R.raw.leo15;
                                break;
                            case 6:
                                soundIds[4][1][6] = R.raw.leo16;
                                break;
                            case 7:
                                soundIds[4][1][7] = R.raw.leo17;
                                break;
                            case 8:
                                soundIds[4][1][8] = R.raw.leo18;
                                break;
                            case 9:
                                soundIds[4][1][9] = R.raw.leo19;
                                break;
                        }
                        break;
                    case 5:
                        switch (textIndex) {
                            case 0:
                                soundIds[5][1][0] = R.raw.alexfrn10;
                                break;
                            case 1:
                                soundIds[5][1][1] = R.raw.alexfrn11;
                                break;
                            case 2:
                                soundIds[5][1][2] = R.raw.alexfrn12;
                                break;
                            case 3:
                                soundIds[5][1][3] = R.raw.alexfrn13;
                                break;
                            case 4:
                                soundIds[5][1][4] = R.raw.alexfrn14;
                                break;
                            case 5:
                                soundIds[5][1][5] = R.raw.alexfrn15;
                                break;
                            case 6:
                                soundIds[5][1][6] = R.raw.alexfrn16;
                                break;
                            case 7:
                                soundIds[5][1][7] = R.raw.alexfrn17;
                                break;
                            case 8:
                                soundIds[5][1][8] = R.raw.alexfrn18;
                                break;
                            case 9:
                                soundIds[5][1][9] = R.raw.alexfrn19;
                                break;
                        }
                        break;
                    case 6:
                        switch (textIndex) {
                            case 0:
                                soundIds[6][1][0] = R.raw.natger10;
                                break;
                            case 1:
                                soundIds[6][1][1] = R.raw.natger11;
                                break;
                            case 2:
                                soundIds[6][1][2] = R.raw.natger12;
                                break;
                            case 3:
                                soundIds[6][1][3] = R.raw.natger13;
                                break;
                            case 4:
                                soundIds[6][1][4] = R.raw.natger14;
                                break;
                            case 5:
                                soundIds[6][1][5] = R.raw.natger15;
                                break;
                            case 6:
                                soundIds[6][1][6] = R.raw.natger16;
                                break;
                            case 7:
                                soundIds[6][1][7] = R.raw.natger17;
                                break;
                            case 8:
                                soundIds[6][1][8] = R.raw.natger18;
                                break;
                            case 9:
                                soundIds[6][1][9] = R.raw.natger19;
                                break;
                        }
                        break;
                    case 7:
                        switch (textIndex) {
                            case 0:
                                soundIds[7][1][0] = R.raw.natisp10;
                                break;
                            case 1:
                                soundIds[7][1][1] = R.raw.natisp11;
                                break;
                            case 2:
                                soundIds[7][1][2] = R.raw.natisp12;
                                break;
                            case 3:
                                soundIds[7][1][3] = R.raw.natisp13;
                                break;
                            case 4:
                                soundIds[7][1][4] = R.raw.natisp14;
                                break;
                            case 5:
                                soundIds[7][1][5] = R.raw.natisp15;
                                break;
                            case 6:
                                soundIds[7][1][6] = R.raw.natisp16;
                                break;
                            case 7:
                                soundIds[7][1][7] = R.raw.natisp17;
                                break;
                            case 8:
                                soundIds[7][1][8] = R.raw.natisp18;
                                break;
                            case 9:
                                soundIds[7][1][9] = R.raw.natisp19;
                                break;
                        }
                        break;
                    case 8:
                        switch (textIndex) {
                            case 0:
                                soundIds[8][1][0] = R.raw.jim10;
                                break;
                            case 1:
                                soundIds[8][1][1] = R.raw.jim11;
                                break;
                            case 2:
                                soundIds[8][1][2] = R.raw.jim12;
                                break;
                            case 3:
                                soundIds[8][1][3] = R.raw.jim13;
                                break;
                            case 4:
                                soundIds[8][1][4] = R.raw.jim14;
                                break;
                            case 5:
                                soundIds[8][1][5] = R.raw.jim15;
                                break;
                            case 6:
                                soundIds[8][1][6] = R.raw.jim16;
                                break;
                            case 7:
                                soundIds[8][1][7] = R.raw.jim17;
                                break;
                            case 8:
                                soundIds[8][1][8] = R.raw.jim18;
                                break;
                            case 9:
                                soundIds[8][1][9] = R.raw.jim19;
                                break;
                        }
                        break;
                }
                // Ends the right-answer branch. With a flag of 0 or 1, exactly one cell has now
                // been filled for the current speaker and phrase.
                break;
        }
        // Reads back the one cell just filled. MediaPlayer.create loads the raw resource and
        // returns a player that is already prepared.
        mediaPlayer = MediaPlayer.create(this, soundIds[speaker][answerCorrect][textIndex]);
        // Each clip plays once.
        mediaPlayer.setLooping(false);
        // Start is requested from the prepared callback through the mediaPlayer field rather than
        // through the callback's argument.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                Answer.this.mediaPlayer.start();
            }
        });
        // When the clip ends, the player is released to free its native resources. The field is
        // left pointing at the released player, so it has to be recreated before any further use.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                Answer.this.mediaPlayer.release();
            }
        });
    }

    /**
     * Saves the counters and histories each time the screen leaves the foreground, so the next
     * visit's no-repeat checks see this visit's picks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        savePreferences();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1Answer:
                onBackPressed();
                break;
            case R.id.button2Answer:
                onBackPressed();
                break;
            case R.id.layoutAnswer:
                onBackPressed();
                break;
            case R.id.llAnswer:
                onBackPressed();
                break;
            case R.id.llbigAnswer:
                onBackPressed();
                break;
            case R.id.imageViewAnswer:
                onBackPressed();
                break;
            case R.id.textViewAnswer:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a full-screen window before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_answer);
        // Each cast has to match the view's type in activity_answer, or startup fails with a
        // ClassCastException.
        rootLayout = (RelativeLayout) findViewById(R.id.layoutAnswer);
        answerRow = (LinearLayout) findViewById(R.id.llAnswer);
        bigAnswerRow = (LinearLayout) findViewById(R.id.llbigAnswer);
        answerImage = (ImageView) findViewById(R.id.imageViewAnswer);
        answerText = (TextView) findViewById(R.id.textViewAnswer);
        firstButton = (Button) findViewById(R.id.button1Answer);
        secondButton = (Button) findViewById(R.id.button2Answer);
        // All seven views share this activity as their listener, so a tap almost anywhere on the
        // screen reaches onClick.
        answerImage.setOnClickListener(this);
        answerText.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        answerRow.setOnClickListener(this);
        bigAnswerRow.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        // Has to come after the views are bound and before the language switch, which reads the
        // loaded code.
        loadPreferences();
        //	Арсенал фраз
        switch (language) {
            // Each case sets languageIndex and fills that language's 10 wrong-answer cells in
            // [x][0] and 10 right-answer cells in [x][1]. Right-answer phrases in several
            // languages are written with spaces between the letters.
            case "RUS":
                languageIndex = 0;
                phrases[0][0][0] = "НАКЛАДОЧКА";
                phrases[0][1][0] = "У М Н И Ц А!";
                phrases[0][0][1] = "ТЫ МОЖЕШЬ ЛУЧШЕ";
                phrases[0][1][1] = "М О Л О Д Е Ц!";
                phrases[0][0][2] = "НЕ ТОРОПИСЬ";
                phrases[0][1][2] = "П Р А В И Л Ь Н О!";
                phrases[0][0][3] = "ОШИБОЧКА";
                phrases[0][1][3] = "З Д О Р О В О!";
                phrases[0][0][4] = "ПОПРОБУЙ ЕЩЁ РАЗ";
                phrases[0][1][4] = "П Я Т Ё Р К А!";
                phrases[0][0][5] = "БУДЬ ВНИМАТЕЛЬНЕЕ";
                phrases[0][1][5] = "П Р Е В О С Х О Д Н О!";
                phrases[0][0][6] = "НЕ СПЕШИ";
                phrases[0][1][6] = "П Р Е К Р А С Н О!";
                phrases[0][0][7] = "ТОРОПИШЬСЯ";
                phrases[0][1][7] = "Х О Р О Ш О!";
                phrases[0][0][8] = "НЕПРАВИЛЬНО";
                phrases[0][1][8] = "О Т Л И Ч Н О!";
                phrases[0][0][9] = "ОШИБКА";
                phrases[0][1][9] = "З А М Е Ч А Т Е Л Ь Н О!";
                break;
            // Index 1 uses the same layout; here the wrong phrases are listed first and the right
            // ones after them.
            case "UKR":
                languageIndex = 1;
                phrases[1][0][0] = "ПОСТАРАЙСЯ РОЗВ'ЯЗАТИ ВІРНО";
                phrases[1][0][1] = "ТИ ВМІЄШЬ КРАЩЕ";
                phrases[1][0][2] = "НЕ ПОСПІШАЙ";
                phrases[1][0][3] = "ПОМИЛОЧКА";
                phrases[1][0][4] = "СПРОБУЙ ЩЕ РАЗ";
                phrases[1][0][5] = "БУДЬ УВАЖНІШЕ";
                phrases[1][0][6] = "НЕ СПІШИ";
                phrases[1][0][7] = "СПІШИШ";
                phrases[1][0][8] = "\u041dEB\u0406\u0420\u041d\u041e";
                phrases[1][0][9] = "ПОМИЛКА";
                phrases[1][1][0] = "Т А К  Т Р И М А Т И!";
                phrases[1][1][1] = "М О Л О Д Е Ц Ь!";
                phrases[1][1][2] = "П Р А В И Л Ь Н О!";
                phrases[1][1][3] = "Н А Д З В И Ч А Й Н О!";
                phrases[1][1][4] = "Я  Т О Б О Ю  П И Ш А Ю С Ь!";
                phrases[1][1][5] = "Ч У Д О В О!";
                phrases[1][1][6] = "П Р Е К Р А С Н О!";
                phrases[1][1][7] = "Д О Б Р Е!";
                phrases[1][1][8] = "В І Д М І Н Н О!";
                phrases[1][1][9] = "С П Р И Т Н О!";
                break;
            // Index 2. "ENG" is also the default code when none is stored.
            case "ENG":
                languageIndex = 2;
                phrases[2][0][0] = "Little mistake";
                phrases[2][0][1] = "Slightest slip";
                phrases[2][0][2] = "Own fault";
                phrases[2][0][3] = "Failure";
                phrases[2][0][4] = "Do not rush";
                phrases[2][0][5] = "Try again";
                phrases[2][0][6] = "Wrong";
                phrases[2][0][7] = "Stay concentrate";
                phrases[2][0][8] = "Just take your time";
                phrases[2][0][9] = "Don`t hurry";

                phrases[2][1][0] = "W E L L  D O N E!";
                phrases[2][1][1] = "R I G H T!";
                phrases[2][1][2] = "E X C E L L E N T!";
                phrases[2][1][3] = "W O N D E R F U L!";
                phrases[2][1][4] = "G O O D  J O B!";
                phrases[2][1][5] = "N I C E!";
                phrases[2][1][6] = "A W E S O M E!";
                phrases[2][1][7] = "W O W!";
                phrases[2][1][8] = "A M A Z I N G!";
                phrases[2][1][9] = "B R I L L I A N T!";
                break;
            // Index 3 uses the same ten-by-two layout as the other languages.
            case "ARB":
                languageIndex = 3;
                phrases[3][0][0] = "كويسين";
                phrases[3][0][1] = "غير صحبح";
                phrases[3][0][2] = "فكر مره اخره";
                phrases[3][0][3] = "فكر تاني";
                phrases[3][0][4] = "ركز";
                phrases[3][0][5] = "حاول مرة تانى";
                phrases[3][0][6] = "غير صحيح";
                phrases[3][0][7] = "متستعجلش";
                phrases[3][0][8] = "انت ممكن تكون احسن";
                phrases[3][0][9] = "فكر تانى";
                phrases[3][1][0] = "جميل!";
                phrases[3][1][1] = "صح!";
                phrases[3][1][2] = "شاطر !";
                phrases[3][1][3] = "خمسه!";
                phrases[3][1][4] = "\u0639\u0627\u064a\u0632\u0643 \u0639\u0644\u064a \u0637\u0648\u0644 \u0645\u0645\u0646\u0627\u0632!";
                phrases[3][1][5] = "جميل!";
                phrases[3][1][6] = "جيد!";
                phrases[3][1][7] = "ممتاز!";
                phrases[3][1][8] = "جيد جدا!";
                phrases[3][1][9] = "جيد!";

                break;
            // Index 4.
            case "CHI":
                languageIndex = 4;
                phrases[4][0][0] = "一差两讹";
                phrases[4][0][1] = "你会好多";
                phrases[4][0][2] = "慢一点";
                phrases[4][0][3] = "错了";
                phrases[4][0][4] = "再一次试一下";
                phrases[4][0][5] = "注意一下";
                phrases[4][0][6] = "别着急";
                phrases[4][0][7] = "你太着急啊";
                phrases[4][0][8] = "不对";
                phrases[4][0][9] = "错误";

                phrases[4][1][0] = "懂事的孩子！";
                phrases[4][1][1] = "很聪明！";
                phrases[4][1][2] = "对！";
                phrases[4][1][3] = "太棒了！";
                phrases[4][1][4] = "真聪明！";
                phrases[4][1][5] = "加油！";
                phrases[4][1][6] = "太好了！";
                phrases[4][1][7] = "好！";
                phrases[4][1][8] = "很好！";
                phrases[4][1][9] = "好厉害！";
                break;
            // Index 5.
            case "SPN":
                languageIndex = 5;
                phrases[5][0][0] = "TU PUEDES MEJOR";
                phrases[5][0][1] = "NO TENGAS PRISA";
                phrases[5][0][2] = "INCORRECTO";
                phrases[5][0][3] = "ERROR";
                phrases[5][0][4] = "FALTA";
                phrases[5][0][5] = "TIENES";
                phrases[5][0][6] = "UNA VEZ MÁS";
                phrases[5][0][7] = "INTÉNTALO DE NUEVO";
                phrases[5][0][8] = "PODRÍAS HACERLO MEJOR";
                phrases[5][0][9] = "PRESTA MÁS ATTENCIÓN";

                phrases[5][1][0] = "¡BRAVO!";
                phrases[5][1][1] = "¡ES CORRECTO!";
                phrases[5][1][2] = "¡GENIAL!";
                phrases[5][1][3] = "¡SOBRESALIENTE!";
                phrases[5][1][4] = "¡FANTÁSTICO!";
                phrases[5][1][5] = "¡MUY BIEN!";
                phrases[5][1][6] = "¡BIEN!";
                phrases[5][1][7] = "¡EXCELENTE!";
                phrases[5][1][8] = "¡VAMOS!";
                phrases[5][1][9] = "¡FENOMENAL!";
                break;
            // Index 6.
            case "GER":
                languageIndex = 6;
                phrases[6][0][0] = "Oh Nein";
                phrases[6][0][1] = "Falsch";
                phrases[6][0][2] = "Sei vorsichtig";
                phrases[6][0][3] = "Zu schnell";
                phrases[6][0][4] = "Du kannst besser";
                phrases[6][0][5] = "Langsamer";
                phrases[6][0][6] = "Versuch noch einmal";
                phrases[6][0][7] = "Fehler";
                phrases[6][0][8] = "Ausreichend";
                phrases[6][0][9] = "Mach dir keine sorgen";

                phrases[6][1][0] = "GUT GEMACHT!";
                phrases[6][1][1] = "SEHR  GUT!";
                phrases[6][1][2] = "WOW!";
                phrases[6][1][3] = "RICHTIG!";
                phrases[6][1][4] = "SUPER!";
                phrases[6][1][5] = "BRAVO!";
                phrases[6][1][6] = "KLUGER KOPF!";
                phrases[6][1][7] = "PRIMA!";
                phrases[6][1][8] = "WUNDERBAR!";
                phrases[6][1][9] = "GESCHICKT!";
                break;
            // Index 7.
            case "FRN":
                languageIndex = 7;
                phrases[7][0][0] = "Pas juste";
                phrases[7][0][1] = "Tu peux faire mieux";
                phrases[7][0][2] = "Fais attention";
                phrases[7][0][3] = "Pas correcte";
                phrases[7][0][4] = "Prends ton temps";
                phrases[7][0][5] = "Essaie encore une fois";
                phrases[7][0][6] = "Faute";
                phrases[7][0][7] = "Pas de problème";
                phrases[7][0][8] = "Pas mal";
                phrases[7][0][9] = "Pas rapide";

                phrases[7][1][0] = "BRAVO!";
                phrases[7][1][1] = "VRAI!";
                phrases[7][1][2] = "EXCELLENT!";
                phrases[7][1][3] = "BIEN!";
                phrases[7][1][4] = "SUPER!";
                phrases[7][1][5] = "RÉPONSE CORRECTE!";
                phrases[7][1][6] = "TRÈS BON TRAVAIL!";
                phrases[7][1][7] = "FORMIDABLE!";
                phrases[7][1][8] = "TRÈS BIEN!";
                phrases[7][1][9] = "TRAVAIL EXCELLENT!";
                break;
            // Index 8, the highest value languageIndex takes.
            case "FIN":
                languageIndex = 8;
                phrases[8][0][0] = "Älä kiirehdi";
                phrases[8][0][1] = "Väärä";
                phrases[8][0][2] = "Virhe";
                phrases[8][0][3] = "Error";
                phrases[8][0][4] = "Harkitkaa";
                phrases[8][0][5] = "Yritä uudelleen";
                phrases[8][0][6] = "Erehdys";
                phrases[8][0][7] = "Vikana";
                phrases[8][0][8] = "Ei ole niin";
                phrases[8][0][9] = "Epäasianmukaisesti";

                phrases[8][1][0] = "FIKSU";
                phrases[8][1][1] = "Hyvin TEHTY";
                phrases[8][1][2] = "OIKEIN";
                phrases[8][1][3] = "SUURI";
                phrases[8][1][4] = "KORKEIMMAT PISTEET";
                phrases[8][1][5] = "TÄYDELLISESTI";
                phrases[8][1][6] = "SELVÄSTI";
                phrases[8][1][7] = "HIENO";
                phrases[8][1][8] = "TÄYDELLINEN";
                phrases[8][1][9] = "MOITTEETTA";
                break;
        }
        // Same rejection scheme as for pictures, but over 10 phrases, so at least 7 values stay
        // acceptable. With a history of {1, 4, 9}, drawing 4 repeats the loop and drawing 0 ends
        // it. This index then chooses both the phrase and the clip.
        do {
            textIndex = textRandom.nextInt(10);
        } while (((noRepeatTexts[1] == textIndex) |
                (noRepeatTexts[2] == textIndex) | (noRepeatTexts[3] == textIndex)));
        // The text ring pointer wraps from 3 back to 1 exactly as imageHistoryCount does,
        // replacing the oldest remembered phrase.
        textHistoryCount++;
        if (textHistoryCount == 4) textHistoryCount = 1;
        noRepeatTexts[textHistoryCount] = textIndex;
        // A flag of exactly 1 takes the right-answer path: the phrase comes from
        // [languageIndex][1], and the score and right counter rise in memory until onPause saves
        // them.
        if (answerCorrect == 1) {
            answerText.setText(phrases[languageIndex][1][textIndex]);
            // showAnswerImage reads answerCorrect itself to choose the picture set, so it is
            // called the same way in both branches.
            showAnswerImage();
            hitCount++;
            hitRightCount++;
            // Sound plays only when voiceMode is exactly 1, and only after textIndex is set, so
            // the clip belongs to the phrase on screen.
            if (voiceMode == 1) playAnswerSound();
        } else {
            // Wrong-answer path: the phrase comes from [languageIndex][0].
            answerText.setText(phrases[languageIndex][0][textIndex]);
            showAnswerImage();
            // A wrong answer lowers the running score, clamped at zero: from 3 it becomes 2, while
            // from 0 it becomes -1 and is reset to 0.
            hitCount--;
            if (hitCount < 0) hitCount = 0;
            // The wrong counter is not clamped and only increases, alongside hitRightCount on the
            // other path.
            hitWrongCount++;
            if (voiceMode == 1) playAnswerSound();
        }
    }
}
