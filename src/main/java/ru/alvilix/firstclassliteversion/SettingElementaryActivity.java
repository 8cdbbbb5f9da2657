/*
 * Shows a settings screen where four arithmetic groups, sum, raz, umn and del, can be switched on
 * or off, with each group's operand and result ranges drawn as a row of 30 glyph cells. Settings
 * live in the private SharedPreferences file "AllDataBank": loadSettings fills the fields in
 * onCreate and onRestart, onClick edits them, and saveSettings writes them in onPause and when
 * defaults are loaded. onStart then calls applyLayoutVisibility and updateExpressions, which
 * builds range strings such as "1..9 + 1..9 = 2..10" and passes them to renderExpressions so each
 * character gets a drawable. The activity is both click and touch listener for its buttons:
 * onTouch swaps pressed and released images and plays the click sound, while onClick toggles
 * groups, opens per-group screens or finishes. umn and del are forced off in onCreate, and their
 * toggle buttons show a localised toast instead of switching.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One instance handles clicks and touches for all wired buttons, so both handlers dispatch on the
 * view id, and any new button must be added to the matching switch as well as registered in
 * onCreate.
 */
public class SettingElementaryActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Each of these refers to the same view as the element with the same index in sumCells,
     * razCells, umnCells or delCells, because both lookups resolve the same id name; rendering
     * goes through the arrays.
     */
    TextView sumDigit0, razDigit0, umnDigit0, delDigit0;
    TextView sumDigit1, razDigit1, umnDigit1, delDigit1;
    TextView sumDigit2, razDigit2, umnDigit2, delDigit2;
    TextView sumDigit3, razDigit3, umnDigit3, delDigit3;
    TextView sumDigit4, razDigit4, umnDigit4, delDigit4;
    TextView sumDigit5, razDigit5, umnDigit5, delDigit5;
    TextView sumDigit6, razDigit6, umnDigit6, delDigit6;
    TextView sumDigit7, razDigit7, umnDigit7, delDigit7;
    TextView sumDigit8, razDigit8, umnDigit8, delDigit8;
    TextView sumDigit9, razDigit9, umnDigit9, delDigit9;
    TextView sumDigit10, razDigit10, umnDigit10, delDigit10;
    TextView sumDigit11, razDigit11, umnDigit11, delDigit11;
    TextView sumDigit12, razDigit12, umnDigit12, delDigit12;
    TextView sumDigit13, razDigit13, umnDigit13, delDigit13;
    TextView sumDigit14, razDigit14, umnDigit14, delDigit14;
    TextView sumDigit15, razDigit15, umnDigit15, delDigit15;
    TextView sumDigit16, razDigit16, umnDigit16, delDigit16;
    TextView sumDigit17, razDigit17, umnDigit17, delDigit17;
    TextView sumDigit18, razDigit18, umnDigit18, delDigit18;
    TextView sumDigit19, razDigit19, umnDigit19, delDigit19;
    TextView sumDigit20, razDigit20, umnDigit20, delDigit20;
    TextView sumDigit21, razDigit21, umnDigit21, delDigit21;
    TextView sumDigit22, razDigit22, umnDigit22, delDigit22;
    TextView sumDigit23, razDigit23, umnDigit23, delDigit23;
    TextView sumDigit24, razDigit24, umnDigit24, delDigit24;
    TextView sumDigit25, razDigit25, umnDigit25, delDigit25;
    TextView sumDigit26, razDigit26, umnDigit26, delDigit26;
    TextView sumDigit27, razDigit27, umnDigit27, delDigit27;
    TextView sumDigit28, razDigit28, umnDigit28, delDigit28;
    TextView sumDigit29, razDigit29, umnDigit29, delDigit29;

    /**
     * Toggle buttons for each group: sum and raz flip their enabled flag in onClick, while umn and
     * del show the full-version toast.
     */
    Button sumButton;
    Button razButton;
    Button umnButton;
    Button delButton;

    /**
     * Each label is set to 25sp in onCreate, and each settings button opens that group's detailed
     * settings activity; the settings button is shown or hidden together with its group's layout.
     */
    TextView sumLabel;
    Button sumSettingsButton;

    TextView razLabel;
    Button razSettingsButton;

    TextView umnLabel;
    Button umnSettingsButton;

    TextView delLabel;
    Button delSettingsButton;

    /**
     * Row containers of 30 cells each; hiding one with INVISIBLE rather than GONE keeps its space,
     * so the other rows do not move when a group is toggled.
     */
    LinearLayout sumLayout;
    LinearLayout razLayout;
    LinearLayout umnLayout;
    LinearLayout delLayout;

    /**
     * Cell i holds the view whose id name ends in i, found in onCreate, so index 0 is the first
     * cell of the row and renderExpressions can address positions 0 to 29 directly.
     */
    TextView[] sumCells = new TextView[30];
    TextView[] razCells = new TextView[30];
    TextView[] umnCells = new TextView[30];
    TextView[] delCells = new TextView[30];

    /**
     * defaultButton restores the built-in ranges and saves at once; readyButton records the
     * restart flag and leaves the screen.
     */
    Button defaultButton;
    Button readyButton;

    /**
     * 1 means the group is shown and enabled, 0 means hidden; applyLayoutVisibility acts only on
     * these two values, so any other stored value leaves the views as they are. Persisted under
     * "sumOnOff".
     */
    int sumEnabled;
    /**
     * Lower and upper bounds for the two operands; sumResult is the upper result bound paired with
     * sumMinResult and is stored under "sumRes", not "sumMaxRes".
     */
    int sumMinA;
    int sumMaxA;
    int sumMinB;
    int sumMaxB;
    int sumMinResult;
    int sumResult;
    /**
     * Built by updateExpressions from the six bounds and read by renderExpressions; it is null
     * until updateExpressions first runs in onStart.
     */
    String sumExpression;

    /**
     * Same set of fields as the sum group, stored under keys prefixed "raz"; defaults give the
     * text "1..10 - 1..10 = 0..9".
     */
    int razEnabled;
    int razMinA;
    int razMaxA;
    int razMinB;
    int razMaxB;
    int razMinResult;
    int razResult;
    String razExpression;

    /**
     * Defaults give the text "2..9 * 2..9 = 4..81"; umnEnabled is reset to 0 in onCreate whatever
     * is stored.
     */
    int umnEnabled;
    int umnMinA;
    int umnMaxA;
    int umnMinB;
    int umnMaxB;
    int umnMinResult;
    int umnResult;
    String umnExpression;

    /**
     * Defaults give the text "2..81 : 2..9 = 1..9"; delEnabled is reset to 0 in onCreate whatever
     * is stored.
     */
    int delEnabled;
    int delMinA;
    int delMaxA;
    int delMinB;
    int delMaxB;
    int delMinResult;
    int delResult;
    String delExpression;

    /**
     * Language code read from "localised" with fallback "ENG"; showFullVersionToast matches it
     * against nine fixed codes.
     */
    String language;
    /**
     * Reassigned on every loadSettings and saveSettings call, both opening the same file name and
     * mode.
     */
    SharedPreferences preferences;

    /**
     * soundMode 0 silences playClickSound; any other value plays. Both are read from preferences
     * but never written here.
     */
    int animationMode;
    int soundMode;
    /**
     * playClickSound plays this fixed id; the id returned by soundPool.load in onCreate is not
     * stored.
     */
    int soundId = 1;
    int streamId;
    /**
     * Created in onCreate with room for 4 simultaneous streams and released and nulled in
     * onDestroy.
     */
    SoundPool soundPool;

    /**
     * Loaded from "restartaftersettingEA", set to 1 by the Ready button, and written back with the
     * other settings in onPause.
     */
    int restartAfterSetting;

    /**
     * Binds every view, wires listeners, prepares the sound and loads stored settings; drawing is
     * left to onStart, which always follows onCreate, so the rows are rendered only after all
     * fields are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is first measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting_elementary);

        // Each group's cells are also bound by id name in the loops below; these assignments give
        // the same views named fields.
        sumDigit0 = findViewById(R.id.textViewSumSE0);
        razDigit0 = findViewById(R.id.textViewRazSE0);

        sumDigit1 = findViewById(R.id.textViewSumSE1);
        razDigit1 = findViewById(R.id.textViewRazSE1);

        sumDigit2 = findViewById(R.id.textViewSumSE2);
        razDigit2 = findViewById(R.id.textViewRazSE2);

        sumDigit3 = findViewById(R.id.textViewSumSE3);
        razDigit3 = findViewById(R.id.textViewRazSE3);

        sumDigit4 = findViewById(R.id.textViewSumSE4);
        razDigit4 = findViewById(R.id.textViewRazSE4);

        sumDigit5 = findViewById(R.id.textViewSumSE5);
        razDigit5 = findViewById(R.id.textViewRazSE5);

        sumDigit6 = findViewById(R.id.textViewSumSE6);
        razDigit6 = findViewById(R.id.textViewRazSE6);

        sumDigit7 = findViewById(R.id.textViewSumSE7);
        razDigit7 = findViewById(R.id.textViewRazSE7);

        sumDigit8 = findViewById(R.id.textViewSumSE8);
        razDigit8 = findViewById(R.id.textViewRazSE8);

        sumDigit9 = findViewById(R.id.textViewSumSE9);
        razDigit9 = findViewById(R.id.textViewRazSE9);

        sumDigit10 = findViewById(R.id.textViewSumSE10);
        razDigit10 = findViewById(R.id.textViewRazSE10);

        sumDigit11 = findViewById(R.id.textViewSumSE11);
        razDigit11 = findViewById(R.id.textViewRazSE11);

        sumDigit12 = findViewById(R.id.textViewSumSE12);
        razDigit12 = findViewById(R.id.textViewRazSE12);

        sumDigit13 = findViewById(R.id.textViewSumSE13);
        razDigit13 = findViewById(R.id.textViewRazSE13);

        sumDigit14 = findViewById(R.id.textViewSumSE14);
        razDigit14 = findViewById(R.id.textViewRazSE14);

        sumDigit15 = findViewById(R.id.textViewSumSE15);
        razDigit15 = findViewById(R.id.textViewRazSE15);

        sumDigit16 = findViewById(R.id.textViewSumSE16);
        razDigit16 = findViewById(R.id.textViewRazSE16);

        sumDigit17 = findViewById(R.id.textViewSumSE17);
        razDigit17 = findViewById(R.id.textViewRazSE17);

        sumDigit18 = findViewById(R.id.textViewSumSE18);
        razDigit18 = findViewById(R.id.textViewRazSE18);

        sumDigit19 = findViewById(R.id.textViewSumSE19);
        razDigit19 = findViewById(R.id.textViewRazSE19);

        sumDigit20 = findViewById(R.id.textViewSumSE20);
        razDigit20 = findViewById(R.id.textViewRazSE20);

        sumDigit21 = findViewById(R.id.textViewSumSE21);
        razDigit21 = findViewById(R.id.textViewRazSE21);

        sumDigit22 = findViewById(R.id.textViewSumSE22);
        razDigit22 = findViewById(R.id.textViewRazSE22);

        sumDigit23 = findViewById(R.id.textViewSumSE23);
        razDigit23 = findViewById(R.id.textViewRazSE23);

        sumDigit24 = findViewById(R.id.textViewSumSE24);
        razDigit24 = findViewById(R.id.textViewRazSE24);

        sumDigit25 = findViewById(R.id.textViewSumSE25);
        razDigit25 = findViewById(R.id.textViewRazSE25);

        sumDigit26 = findViewById(R.id.textViewSumSE26);
        razDigit26 = findViewById(R.id.textViewRazSE26);

        sumDigit27 = findViewById(R.id.textViewSumSE27);
        razDigit27 = findViewById(R.id.textViewRazSE27);

        sumDigit28 = findViewById(R.id.textViewSumSE28);
        razDigit28 = findViewById(R.id.textViewRazSE28);

        sumDigit29 = findViewById(R.id.textViewSumSE29);
        razDigit29 = findViewById(R.id.textViewRazSE29);

        umnDigit0 = findViewById(R.id.textViewUmnSE0);
        delDigit0 = findViewById(R.id.textViewDelSE0);

        umnDigit1 = findViewById(R.id.textViewUmnSE1);
        delDigit1 = findViewById(R.id.textViewDelSE1);

        umnDigit2 = findViewById(R.id.textViewUmnSE2);
        delDigit2 = findViewById(R.id.textViewDelSE2);

        umnDigit3 = findViewById(R.id.textViewUmnSE3);
        delDigit3 = findViewById(R.id.textViewDelSE3);

        umnDigit4 = findViewById(R.id.textViewUmnSE4);
        delDigit4 = findViewById(R.id.textViewDelSE4);

        umnDigit5 = findViewById(R.id.textViewUmnSE5);
        delDigit5 = findViewById(R.id.textViewDelSE5);

        umnDigit6 = findViewById(R.id.textViewUmnSE6);
        delDigit6 = findViewById(R.id.textViewDelSE6);

        umnDigit7 = findViewById(R.id.textViewUmnSE7);
        delDigit7 = findViewById(R.id.textViewDelSE7);

        umnDigit8 = findViewById(R.id.textViewUmnSE8);
        delDigit8 = findViewById(R.id.textViewDelSE8);

        umnDigit9 = findViewById(R.id.textViewUmnSE9);
        delDigit9 = findViewById(R.id.textViewDelSE9);

        umnDigit10 = findViewById(R.id.textViewUmnSE10);
        delDigit10 = findViewById(R.id.textViewDelSE10);

        umnDigit11 = findViewById(R.id.textViewUmnSE11);
        delDigit11 = findViewById(R.id.textViewDelSE11);

        umnDigit12 = findViewById(R.id.textViewUmnSE12);
        delDigit12 = findViewById(R.id.textViewDelSE12);

        umnDigit13 = findViewById(R.id.textViewUmnSE13);
        delDigit13 = findViewById(R.id.textViewDelSE13);

        umnDigit14 = findViewById(R.id.textViewUmnSE14);
        delDigit14 = findViewById(R.id.textViewDelSE14);

        umnDigit15 = findViewById(R.id.textViewUmnSE15);
        delDigit15 = findViewById(R.id.textViewDelSE15);

        umnDigit16 = findViewById(R.id.textViewUmnSE16);
        delDigit16 = findViewById(R.id.textViewDelSE16);

        umnDigit17 = findViewById(R.id.textViewUmnSE17);
        delDigit17 = findViewById(R.id.textViewDelSE17);

        umnDigit18 = findViewById(R.id.textViewUmnSE18);
        delDigit18 = findViewById(R.id.textViewDelSE18);

        umnDigit19 = findViewById(R.id.textViewUmnSE19);
        delDigit19 = findViewById(R.id.textViewDelSE19);

        umnDigit20 = findViewById(R.id.textViewUmnSE20);
        delDigit20 = findViewById(R.id.textViewDelSE20);

        umnDigit21 = findViewById(R.id.textViewUmnSE21);
        delDigit21 = findViewById(R.id.textViewDelSE21);

        umnDigit22 = findViewById(R.id.textViewUmnSE22);
        delDigit22 = findViewById(R.id.textViewDelSE22);

        umnDigit23 = findViewById(R.id.textViewUmnSE23);
        delDigit23 = findViewById(R.id.textViewDelSE23);

        umnDigit24 = findViewById(R.id.textViewUmnSE24);
        delDigit24 = findViewById(R.id.textViewDelSE24);

        umnDigit25 = findViewById(R.id.textViewUmnSE25);
        delDigit25 = findViewById(R.id.textViewDelSE25);

        umnDigit26 = findViewById(R.id.textViewUmnSE26);
        delDigit26 = findViewById(R.id.textViewDelSE26);

        umnDigit27 = findViewById(R.id.textViewUmnSE27);
        delDigit27 = findViewById(R.id.textViewDelSE27);

        umnDigit28 = findViewById(R.id.textViewUmnSE28);
        delDigit28 = findViewById(R.id.textViewDelSE28);

        umnDigit29 = findViewById(R.id.textViewUmnSE29);
        delDigit29 = findViewById(R.id.textViewDelSE29);

        // The four row containers whose visibility follows the enabled flags.
        sumLayout = findViewById(R.id.lltextViewSumSE);
        razLayout = findViewById(R.id.lltextViewRazSE);
        umnLayout = findViewById(R.id.lltextViewUmnSE);
        delLayout = findViewById(R.id.lltextViewDelSE);

        // getIdentifier maps the name "textViewSumSE" plus i to its generated id, so the loop
        // fills the array in cell order without one line per cell; a name with no matching id
        // gives 0, and findViewById then returns null for that cell.
        for (int i = 0; i < 30; i++) {
            int resID = getResources().getIdentifier("textViewSumSE" + i, "id", getPackageName());
            sumCells[i] = findViewById(resID);
        }

        for (int i = 0; i < 30; i++) {
            int resID = getResources().getIdentifier("textViewRazSE" + i, "id", getPackageName());
            razCells[i] = findViewById(resID);
        }

        for (int i = 0; i < 30; i++) {
            int resID = getResources().getIdentifier("textViewUmnSE" + i, "id", getPackageName());
            umnCells[i] = findViewById(resID);
        }

        for (int i = 0; i < 30; i++) {
            int resID = getResources().getIdentifier("textViewDelSE" + i, "id", getPackageName());
            delCells[i] = findViewById(resID);
        }

        defaultButton = findViewById(R.id.butLoadDefaultSE);
        readyButton = findViewById(R.id.butReadySE);

        sumLabel = findViewById(R.id.textViewSumSE);
        sumSettingsButton = findViewById(R.id.butSumSetOnlySE);

        razLabel = findViewById(R.id.textViewRazSE);
        razSettingsButton = findViewById(R.id.butRazSetOnlySE);

        umnLabel = findViewById(R.id.textViewUmnSE);
        umnSettingsButton = findViewById(R.id.butUmnSetOnlySE);

        delLabel = findViewById(R.id.textViewDelSE);
        delSettingsButton = findViewById(R.id.butDelSetOnlySE);

        sumButton = findViewById(R.id.butSumSE);
        umnButton = findViewById(R.id.butUmnSE);

        razButton = findViewById(R.id.butRazSE);
        delButton = findViewById(R.id.butDelSE);

        // Clicks carry the action and touches only the look and sound, so a button needs both
        // registrations to behave like the others.
        readyButton.setOnClickListener(this);
        defaultButton.setOnClickListener(this);
        sumSettingsButton.setOnClickListener(this);
        razSettingsButton.setOnClickListener(this);
        umnSettingsButton.setOnClickListener(this);
        delSettingsButton.setOnClickListener(this);
        sumButton.setOnClickListener(this);
        razButton.setOnClickListener(this);
        umnButton.setOnClickListener(this);
        delButton.setOnClickListener(this);

        // Touch listeners supply the pressed and released backgrounds and, for most buttons, the
        // click sound on release.
        defaultButton.setOnTouchListener(this);
        readyButton.setOnTouchListener(this);
        sumSettingsButton.setOnTouchListener(this);
        razSettingsButton.setOnTouchListener(this);
        umnSettingsButton.setOnTouchListener(this);
        sumButton.setOnTouchListener(this);
        razButton.setOnTouchListener(this);
        umnButton.setOnTouchListener(this);
        delButton.setOnTouchListener(this);

        // 4 streams on the music stream; the last argument is the sample-rate conversion quality.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // Loading is asynchronous, so a play request that comes before loading finishes can
        // produce no sound.
        soundPool.load(this, R.raw.test, 1);

        // Must run before the overrides below, otherwise the stored umn and del flags would
        // replace the forced 0 values.
        loadSettings();

        sumLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        razLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        umnLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        delLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

        // Overrides whatever loadSettings read: umn and del start hidden with flag 0, onStart's
        // applyLayoutVisibility keeps them hidden, and onPause then writes the 0 back to storage.
        delSettingsButton.setVisibility(View.INVISIBLE);
        delLayout.setVisibility(View.INVISIBLE);
        delEnabled = 0;

        umnSettingsButton.setVisibility(View.INVISIBLE);
        umnLayout.setVisibility(View.INVISIBLE);
        umnEnabled = 0;
    }

    /**
     * Saves on every pause, which covers leaving by Back, by Ready, by opening a detailed settings
     * screen, or by the app going to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Keeps at least one group enabled in storage: if the user switches sum and raz off while
        // umn and del are already 0, sumEnabled becomes 1 before saving, so sum reappears on the
        // next load.
        if (sumEnabled == 0 && razEnabled == 0 && umnEnabled == 0 && delEnabled == 0) {
            sumEnabled = 1;
        }
        // Toggles made in onClick are kept only in fields until this call writes them.
        saveSettings();
    }

    /**
     * Frees the SoundPool's native resources; nulling it lets later checks see that it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Reloads every field, including the enabled flags last written by onPause, so ranges changed
     * in a detailed settings activity appear on return; unlike onCreate it does not force umn and
     * del off.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadSettings();
    }

    /**
     * Runs after onCreate and after onRestart, so the rows always reflect the fields as they stand
     * at that point.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Visibility is applied first, then the strings are rebuilt and drawn into the cells.
        applyLayoutVisibility();
        updateExpressions();
    }

    /**
     * Handles the action for each button; sound and pressed images for most of them come from
     * onTouch, which sees the same gesture first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.butLoadDefaultSE:
                // These values equal the fallbacks in loadSettings, so loading defaults gives the
                // same state as a fresh install.
                sumEnabled = 1;

                sumMinA = 1;
                sumMaxA = 9;
                sumMinB = 1;
                sumMaxB = 9;
                sumMinResult = 2;
                sumResult = 10;

                razEnabled = 1;

                razMinA = 1;
                razMaxA = 10;
                razMinB = 1;
                razMaxB = 10;
                razMinResult = 0;
                razResult = 9;

                umnEnabled = 0;

                umnMinA = 2;
                umnMaxA = 9;
                umnMinB = 2;
                umnMaxB = 9;
                umnMinResult = 4;
                umnResult = 81;

                delEnabled = 0;

                delMinA = 2;
                delMaxA = 81;
                delMinB = 2;
                delMaxB = 9;
                delMinResult = 1;
                delResult = 9;

                // Saved immediately rather than waiting for onPause, then the rows are redrawn and
                // their visibility refreshed from the new flags.
                saveSettings();
                updateExpressions();
                applyLayoutVisibility();
                break;
            // Flips the flag and the row's visibility together; the change lives only in the field
            // until onPause saves it.
            case R.id.butSumSE:
                if (sumEnabled == 1) {
                    sumSettingsButton.setVisibility(View.INVISIBLE);
                    sumLayout.setVisibility(View.INVISIBLE);
                    sumEnabled = 0;

                } else {
                    sumLayout.setVisibility(View.VISIBLE);
                    sumSettingsButton.setVisibility(View.VISIBLE);
                    sumEnabled = 1;

                }
                break;
            // Plays the sound here because this button's touch handler does not; when the opened
            // activity closes, onRestart reloads the settings it may have saved.
            case R.id.butSumSetOnlySE:
                playClickSound();
                startActivity(new Intent(this, SetttingFullElementarySum.class));
                break;
            case R.id.butRazSE:
                if (razEnabled == 1) {
                    razSettingsButton.setVisibility(View.INVISIBLE);
                    razLayout.setVisibility(View.INVISIBLE);
                    razEnabled = 0;

                } else {
                    razSettingsButton.setVisibility(View.VISIBLE);
                    razLayout.setVisibility(View.VISIBLE);
                    razEnabled = 1;

                }
                break;
            case R.id.butRazSetOnlySE:
                playClickSound();
                startActivity(new Intent(this, SetttingFullElementaryRaz.class));
                break;
            // Does not touch umnEnabled, so the umn group stays off.
            case R.id.butUmnSE:
                showFullVersionToast();
                break;
            // Can be clicked only while the button is visible, which applyLayoutVisibility ties to
            // umnEnabled being 1.
            case R.id.butUmnSetOnlySE:
                playClickSound();
                startActivity(new Intent(this, SetttingFullElementaryUmn.class));
                break;
            case R.id.butDelSE:
                showFullVersionToast();
                break;
            case R.id.butDelSetOnlySE:
                playClickSound();
                startActivity(new Intent(this, SetttingFullElementaryDel.class));
                break;
            // The flag is stored by the onPause that onBackPressed leads to, together with every
            // other field.
            case R.id.butReadySE:

                restartAfterSetting = 1;
                onBackPressed();
                break;
        }
    }

    /**
     * Reads every setting with a fallback for keys not yet stored; each key must match the one
     * used in saveSettings, or values will not survive a restart.
     */
    private void loadSettings() {
        preferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        sumEnabled = preferences.getInt("sumOnOff", 1);
        razEnabled = preferences.getInt("razOnOff", 1);
        umnEnabled = preferences.getInt("umnOnOff", 0);
        delEnabled = preferences.getInt("delOnOff", 0);
        sumMinA = preferences.getInt("sumMinA", 1);
        sumMaxA = preferences.getInt("sumMaxA", 9);
        sumMinB = preferences.getInt("sumMinB", 1);
        sumMaxB = preferences.getInt("sumMaxB", 9);
        sumResult = preferences.getInt("sumRes", 10);
        sumMinResult = preferences.getInt("sumMinRes", 2);
        razMinA = preferences.getInt("razMinA", 1);
        razMaxA = preferences.getInt("razMaxA", 10);
        razMinB = preferences.getInt("razMinB", 1);
        razMaxB = preferences.getInt("razMaxB", 10);
        razResult = preferences.getInt("razRes", 9);
        razMinResult = preferences.getInt("razMinRes", 0);
        umnMinA = preferences.getInt("umnMinA", 2);
        umnMaxA = preferences.getInt("umnMaxA", 9);
        umnMinB = preferences.getInt("umnMinB", 2);
        umnMaxB = preferences.getInt("umnMaxB", 9);
        umnResult = preferences.getInt("umnRes", 81);
        umnMinResult = preferences.getInt("umnMinRes", 4);
        delMinA = preferences.getInt("delMinA", 2);
        delMaxA = preferences.getInt("delMaxA", 81);
        delMinB = preferences.getInt("delMinB", 2);
        delMaxB = preferences.getInt("delMaxB", 9);
        delResult = preferences.getInt("delRes", 9);
        delMinResult = preferences.getInt("delMinRes", 1);
        // language, soundMode and animationMode are read here but not written by this activity.
        language = preferences.getString("localised", "ENG");
        soundMode = preferences.getInt("soundMode", 1);
        animationMode = preferences.getInt("animationMode", 0);
        // Read so that saveSettings writes the stored value back unchanged unless Ready set it to
        // 1.
        restartAfterSetting = preferences.getInt("restartaftersettingEA", 0);

    }

    /**
     * Applies each group's flag to its row and settings button; the toggle button itself stays
     * visible so the group can be switched back on.
     */
    private void applyLayoutVisibility() {
        if (sumEnabled == 0) {
            sumLayout.setVisibility(View.INVISIBLE);
            sumSettingsButton.setVisibility(View.INVISIBLE);
        }
        if (sumEnabled == 1) {
            sumLayout.setVisibility(View.VISIBLE);
            sumSettingsButton.setVisibility(View.VISIBLE);
        }
        if (razEnabled == 0) {
            razLayout.setVisibility(View.INVISIBLE);
            razSettingsButton.setVisibility(View.INVISIBLE);
        }
        if (razEnabled == 1) {
            razLayout.setVisibility(View.VISIBLE);
            razSettingsButton.setVisibility(View.VISIBLE);
        }
        if (umnEnabled == 0) {
            umnLayout.setVisibility(View.INVISIBLE);
            umnSettingsButton.setVisibility(View.INVISIBLE);
        }
        if (umnEnabled == 1) {
            umnLayout.setVisibility(View.VISIBLE);
            umnSettingsButton.setVisibility(View.VISIBLE);
        }
        if (delEnabled == 0) {
            delLayout.setVisibility(View.INVISIBLE);
            delSettingsButton.setVisibility(View.INVISIBLE);
        }
        if (delEnabled == 1) {
            delLayout.setVisibility(View.VISIBLE);
            delSettingsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats each group as "minA..maxA op minB..maxB = minResult..result"; for the sum defaults
     * this gives "1..9 + 1..9 = 2..10", 19 characters. renderExpressions reads all four strings,
     * so they must be built first.
     */
    private void updateExpressions() {
        sumExpression = sumMinA + ".." + sumMaxA + " + " + sumMinB + ".." + sumMaxB + " = " + sumMinResult + ".." + sumResult;
        razExpression = razMinA + ".." + razMaxA + " - " + razMinB + ".." + razMaxB + " = " + razMinResult + ".." + razResult;
        umnExpression = umnMinA + ".." + umnMaxA + " * " + umnMinB + ".." + umnMaxB + " = " + umnMinResult + ".." + umnResult;
        delExpression = delMinA + ".." + delMaxA + " : " + delMinB + ".." + delMaxB + " = " + delMinResult + ".." + delResult;
        // Each string must be at most 30 characters to fit the row; for example "100..999 +
        // 100..999 = 200..1998" is 31 characters.
        renderExpressions();
    }

    /**
     * Plays the loaded click sample at the current music-stream volume when soundMode is not 0.
     */
    private void playClickSound() {
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            float actVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Volume is scaled to the 0 to 1 range SoundPool expects, e.g. a music volume of 7 out
            // of 15 gives about 0.47 on both channels.
            float volume = actVolume / maxVolume;
            // Arguments are sound id, left and right volume, priority 1, loop 0 for a single play
            // and normal rate 1f.
            streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Swaps the button background on press and release and plays the click sound on release for
     * most buttons.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // ACTION_DOWN and ACTION_UP are checked separately, so a gesture ending with ACTION_CANCEL
        // leaves the pressed image in place.
        switch (v.getId()) {
            case R.id.butLoadDefaultSE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    defaultButton.setBackgroundResource(R.drawable.restartdown);

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    defaultButton.setBackgroundResource(R.drawable.restartup);
                    playClickSound();

                }
                break;
            case R.id.butSumSE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sumButton.setBackgroundResource(R.drawable.zplusdown);

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sumButton.setBackgroundResource(R.drawable.zplusup);
                    playClickSound();

                }
                break;
            // No sound on release here because onClick for this button calls playClickSound.
            case R.id.butSumSetOnlySE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sumSettingsButton.setBackgroundResource(R.drawable.lvltwodown);

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sumSettingsButton.setBackgroundResource(R.drawable.lvltwoup);

                }
                break;
            case R.id.butRazSE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    razButton.setBackgroundResource(R.drawable.zmindown);

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    razButton.setBackgroundResource(R.drawable.zminup);
                    playClickSound();

                }
                break;
            case R.id.butUmnSE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    umnButton.setBackgroundResource(R.drawable.zumndown);

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    umnButton.setBackgroundResource(R.drawable.zumnup);
                    playClickSound();

                }
                break;
            case R.id.butDelSE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    delButton.setBackgroundResource(R.drawable.zdeldown);

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    delButton.setBackgroundResource(R.drawable.zdelup);
                    playClickSound();

                }
                break;
            case R.id.butReadySE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    readyButton.setBackgroundResource(R.drawable.ovalokdown);

                }
                // Sound plays before the image swap; onClick then stores the flag and leaves the
                // screen.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    playClickSound();
                    readyButton.setBackgroundResource(R.drawable.ovalokup);

                }
                break;
        }
        // Returning false leaves the event unconsumed, so the button still runs its own click
        // handling and onClick fires.
        return false;
    }

    /**
     * Writes the four flags, the 24 range bounds and the restart flag in one editor; language and
     * sound settings are not written here.
     */
    public void saveSettings() {

        // Same file name and mode as loadSettings, so both read and write the same store.
        preferences = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor writeIntoPreferencesEditor = preferences.edit();

        writeIntoPreferencesEditor.putInt("sumOnOff", sumEnabled);
        writeIntoPreferencesEditor.putInt("razOnOff", razEnabled);
        writeIntoPreferencesEditor.putInt("umnOnOff", umnEnabled);
        writeIntoPreferencesEditor.putInt("delOnOff", delEnabled);

        writeIntoPreferencesEditor.putInt("sumMinA", sumMinA);
        writeIntoPreferencesEditor.putInt("sumMaxA", sumMaxA);
        writeIntoPreferencesEditor.putInt("sumMinB", sumMinB);
        writeIntoPreferencesEditor.putInt("sumMaxB", sumMaxB);
        writeIntoPreferencesEditor.putInt("sumRes", sumResult);
        writeIntoPreferencesEditor.putInt("sumMinRes", sumMinResult);

        writeIntoPreferencesEditor.putInt("razMinA", razMinA);
        writeIntoPreferencesEditor.putInt("razMaxA", razMaxA);
        writeIntoPreferencesEditor.putInt("razMinB", razMinB);
        writeIntoPreferencesEditor.putInt("razMaxB", razMaxB);
        writeIntoPreferencesEditor.putInt("razRes", razResult);
        writeIntoPreferencesEditor.putInt("razMinRes", razMinResult);

        writeIntoPreferencesEditor.putInt("umnMinA", umnMinA);
        writeIntoPreferencesEditor.putInt("umnMaxA", umnMaxA);
        writeIntoPreferencesEditor.putInt("umnMinB", umnMinB);
        writeIntoPreferencesEditor.putInt("umnMaxB", umnMaxB);
        writeIntoPreferencesEditor.putInt("umnRes", umnResult);
        writeIntoPreferencesEditor.putInt("umnMinRes", umnMinResult);

        writeIntoPreferencesEditor.putInt("delMinA", delMinA);
        writeIntoPreferencesEditor.putInt("delMaxA", delMaxA);
        writeIntoPreferencesEditor.putInt("delMinB", delMinB);
        writeIntoPreferencesEditor.putInt("delMaxB", delMaxB);
        writeIntoPreferencesEditor.putInt("delRes", delResult);
        writeIntoPreferencesEditor.putInt("delMinRes", delMinResult);

        // Saved with the other fields, so a later loadSettings reads back the value Ready set.
        writeIntoPreferencesEditor.putInt("restartaftersettingEA", restartAfterSetting);

        // apply() updates the in-memory store at once and writes to disk in the background, so a
        // following loadSettings sees the new values.
        writeIntoPreferencesEditor.apply();
    }

    // Centres each expression in its row of 30 cells and gives every cell the glyph for its character.
    void renderExpressions() {

        // indent is the first cell used: 15 minus half the length, rounded down. For the sum
        // defaults the length is 19 and indent is 15 - 9 = 6, so cells 6 to 24 are used, leaving 6
        // empty cells on the left and 5 on the right.
        int indent;
        int numberSymbols;

        numberSymbols = sumExpression.length();
        indent = 15 - numberSymbols / 2;

        // All 30 cells are reset first so that characters from a longer earlier string do not
        // remain beside a shorter new one.
        for (int i = 0; i < 30; i++) {

            sumCells[i].setBackgroundResource(R.drawable.cnumspace);
            sumCells[i].setText("");

        }

        int letIterator = 0;

        // letIterator runs over the string from 0 while i runs over the cells from indent, so
        // character k lands in cell indent + k.
        for (int i = indent; i < indent + numberSymbols; i++) {
            sumCells[i].setText(String.format("%s", Character.toString(sumExpression.charAt(letIterator))));
            letIterator++;

            // The cell's text, just set to one character, is the key that selects its drawable.
            switch (sumCells[i].getText().toString()) {
                case "0":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9":
                    sumCells[i].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " ":
                    sumCells[i].setBackgroundResource(R.drawable.cnumspaceprym);
                    break;
                case "+":
                    sumCells[i].setBackgroundResource(R.drawable.cnumplusprym);
                    break;
                case "-":
                    sumCells[i].setBackgroundResource(R.drawable.cnumminusprym);
                    break;
                case "*":
                    sumCells[i].setBackgroundResource(R.drawable.cnumumnprym);
                    break;
                case ":":
                    sumCells[i].setBackgroundResource(R.drawable.cnumdelprym);
                    break;
                case "=":
                    sumCells[i].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                case "?":
                    sumCells[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                case ".":
                    sumCells[i].setBackgroundResource(R.drawable.cnumpointprym);
                    break;
                // Any character without its own glyph, such as a letter, is shown with the
                // question-mark drawable.
                default:
                    sumCells[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
            }
        }

        // The raz defaults give "1..10 - 1..10 = 0..9", 20 characters, so indent is 15 - 10 = 5
        // and cells 5 to 24 are used.
        numberSymbols = razExpression.length();
        indent = 15 - numberSymbols / 2;

        for (int i = 0; i < 30; i++) {

            razCells[i].setBackgroundResource(R.drawable.cnumspace);
            razCells[i].setText("");

        }

        letIterator = 0;

        for (int i = indent; i < indent + numberSymbols; i++) {
            razCells[i].setText(String.format("%s", Character.toString(razExpression.charAt(letIterator))));
            letIterator++;

            switch (razCells[i].getText().toString()) {
                case "0":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9":
                    razCells[i].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " ":
                    razCells[i].setBackgroundResource(R.drawable.cnumspaceprym);
                    break;
                case "+":
                    razCells[i].setBackgroundResource(R.drawable.cnumplusprym);
                    break;
                case "-":
                    razCells[i].setBackgroundResource(R.drawable.cnumminusprym);
                    break;
                case "*":
                    razCells[i].setBackgroundResource(R.drawable.cnumumnprym);
                    break;
                case ":":
                    razCells[i].setBackgroundResource(R.drawable.cnumdelprym);
                    break;
                case "=":
                    razCells[i].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                case "?":
                    razCells[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                case ".":
                    razCells[i].setBackgroundResource(R.drawable.cnumpointprym);
                    break;
                default:
                    razCells[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
            }
        }

        // The umn defaults give "2..9 * 2..9 = 4..81", 19 characters, so indent is 6 and cells 6
        // to 24 are used.
        numberSymbols = umnExpression.length();
        indent = 15 - numberSymbols / 2;

        for (int i = 0; i < 30; i++) {

            // Only backgrounds are reset in this loop; texts are set in the loop below for the
            // cells in range.
            umnCells[i].setBackgroundResource(R.drawable.cnumspace);

        }

        letIterator = 0;

        for (int i = indent; i < indent + numberSymbols; i++) {
            umnCells[i].setText(String.format("%s", Character.toString(umnExpression.charAt(letIterator))));
            letIterator++;

            switch (umnCells[i].getText().toString()) {
                case "0":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9":
                    umnCells[i].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " ":
                    umnCells[i].setBackgroundResource(R.drawable.cnumspaceprym);
                    break;
                case "+":
                    umnCells[i].setBackgroundResource(R.drawable.cnumplusprym);
                    break;
                case "-":
                    umnCells[i].setBackgroundResource(R.drawable.cnumminusprym);
                    break;
                case "*":
                    umnCells[i].setBackgroundResource(R.drawable.cnumumnprym);
                    break;
                case ":":
                    umnCells[i].setBackgroundResource(R.drawable.cnumdelprym);
                    break;
                case "=":
                    umnCells[i].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                case "?":
                    umnCells[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                case ".":
                    umnCells[i].setBackgroundResource(R.drawable.cnumpointprym);
                    break;
                default:
                    umnCells[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
            }
        }

        // The del defaults give "2..81 : 2..9 = 1..9", 19 characters, so indent is 6 and cells 6
        // to 24 are used.
        numberSymbols = delExpression.length();
        indent = 15 - numberSymbols / 2;

        for (int i = 0; i < 30; i++) {

            delCells[i].setBackgroundResource(R.drawable.cnumspace);

        }

        letIterator = 0;

        for (int i = indent; i < indent + numberSymbols; i++) {
            delCells[i].setText(String.format("%s", Character.toString(delExpression.charAt(letIterator))));
            letIterator++;

            switch (delCells[i].getText().toString()) {
                case "0":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym0);
                    break;
                case "1":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym1);
                    break;
                case "2":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym2);
                    break;
                case "3":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym3);
                    break;
                case "4":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym4);
                    break;
                case "5":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym5);
                    break;
                case "6":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym6);
                    break;
                case "7":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym7);
                    break;
                case "8":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym8);
                    break;
                case "9":
                    delCells[i].setBackgroundResource(R.drawable.cnumprym9);
                    break;
                case " ":
                    delCells[i].setBackgroundResource(R.drawable.cnumspaceprym);
                    break;
                case "+":
                    delCells[i].setBackgroundResource(R.drawable.cnumplusprym);
                    break;
                case "-":
                    delCells[i].setBackgroundResource(R.drawable.cnumminusprym);
                    break;
                case "*":
                    delCells[i].setBackgroundResource(R.drawable.cnumumnprym);
                    break;
                case ":":
                    delCells[i].setBackgroundResource(R.drawable.cnumdelprym);
                    break;
                case "=":
                    delCells[i].setBackgroundResource(R.drawable.cnumequalprym);
                    break;
                case "?":
                    delCells[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
                case ".":
                    delCells[i].setBackgroundResource(R.drawable.cnumpointprym);
                    break;
                default:
                    delCells[i].setBackgroundResource(R.drawable.cnumquesionprym);
                    break;
            }
        }

    }

    /**
     * Shows a centred short toast with an image above the message in the current language, used
     * when umn or del is toggled.
     */
    void showFullVersionToast() {
     String toastFullVersionCray = "";
        // A code outside the nine cases leaves the message empty, so the toast shows only the
        // image and background.
        switch (language) {
            case "RUS":
                toastFullVersionCray = "Это Действие ожидает Вас\nв полной версии программы.";
                break;
            case "UKR":
                toastFullVersionCray = "Це Дія очікує на Вас\nу повній версії програми.";
                break;
            case "ENG":
                toastFullVersionCray = "This Action awaits you in\nthe full version of the program.";
                break;
            case "ARB":
                toastFullVersionCray = "هذا العمل في انتظاركم في\nالنسخة الكاملة من البرنامج.";
                break;
            case "CHI":
                toastFullVersionCray = "此操作等待您完整版本的程序。";
                break;
            case "SPN":
                toastFullVersionCray = "Esta acci\u00f3n te espera en la\nversi\u00f3n completa del programa.";
                break;
            case "GER":
                toastFullVersionCray = "Diese Aktion erwartet Sie in\nder Vollversion des Programms.";
                break;
            case "FRN":
                toastFullVersionCray = "Cette action vous attend dans\nla version complète du programme.";
                break;
            case "FIN":
                toastFullVersionCray = "Tämä toimenpide odottaa sinua\nohjelman täydellisessä versiossa.";
                break;
        }

        Toast toastFullVersion;
        // The application context is used, so the toast does not hold a reference to this
        // activity.
        toastFullVersion = Toast.makeText(getApplicationContext(), toastFullVersionCray, Toast.LENGTH_SHORT);
        toastFullVersion.setGravity(Gravity.CENTER, 0, 0);
        // The cast expects the toast's default view to be a LinearLayout, which is what lets the
        // image be inserted and the layout centred.
        LinearLayout toastFullVersionLLview = (LinearLayout) toastFullVersion.getView();
        toastFullVersionLLview.setBackgroundResource(R.drawable.pro2);
        toastFullVersionLLview.setGravity(Gravity.CENTER);
        // The minimum width is in pixels, not dp, so its visual size varies with screen density.
        toastFullVersionLLview.setMinimumWidth(700);
        ImageView imageFullVersionToast = new ImageView(getApplicationContext());
        imageFullVersionToast.setImageResource(R.drawable.prover05);
        // Index 0 places the image before the existing message text inside the layout.
        toastFullVersionLLview.addView(imageFullVersionToast, 0);
        toastFullVersion.show();
    }

}
