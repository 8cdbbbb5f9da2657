/*
 * Keeps up to three player names in slots, lets the player pick the current slot, and stores typed
 * text into a slot, all backed by the "AllDataBank" preferences. onStart reloads the slot names,
 * the current slot number and the locale and sound settings, then rebuilds button text, delete
 * buttons and slot markers from them. onTouch changes the in-memory fields and the views when a
 * button is released, and onPause writes the names and the current slot back. A slot counts as
 * empty while it shows its own placeholder default. The locale code, which SetLocal writes, picks
 * the input hint.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

/**
 * Every button with a listener routes its touches through the one onTouch below, which branches on
 * the view id.
 */
public class SelectName extends AppCompatActivity implements View.OnTouchListener {

    EditText nameEditText;
    Button readyButton;

    /**
     * Four parallel sets of buttons, one button per slot in each set. The name button shows the
     * slot and selects it, deleteName resets it, selectName stores the typed text in it, and
     * chooseName only marks the current slot and has no listener.
     */
    Button name1Button, name2Button, name3Button;
    Button deleteName1Button, deleteName2Button, deleteName3Button;
    Button selectName1Button, selectName2Button, selectName3Button;
    Button chooseName1Button, chooseName2Button, chooseName3Button;

    SharedPreferences prefs;

    String localeCode;

    /**
     * The last text read from nameEditText, cut to at most 10 characters. Only readNameInput sets
     * it.
     */
    String inputName;

    /**
     * playerNameNow holds the text of the slot that was last made current. playerNameNumberNow
     * holds that slot's number, from 1 to 3. Both are saved in onPause and read again in onStart.
     */
    String playerNameNow;
    String playerName1, playerName2, playerName3;
    int playerNameNumberNow;

    SoundPool soundPool;
    /**
     * Sample id passed to soundPool.play. The id that soundPool.load returns in onCreate isn't
     * kept, so this fixed value is the one played.
     */
    int soundId = 1;
    /**
     * Read from preferences with a default of 1. A value of 0 silences the clicks and any other
     * value plays them. This screen never writes it.
     */
    int soundMode;
    int streamId;

    // LOAD DATA

    private void loadPreferences() {

        // This is the same file that SetLocal writes "localised" into. This screen only reads that
        // key and soundMode.
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        // Each slot has its own placeholder default. onStart and onTouch compare the slot text
        // against these exact strings to decide whether a slot is empty, so a default changed here
        // must also change in those comparisons.
        playerNameNow = prefs.getString("playernamenow", "NAME");
        playerName1 = prefs.getString("playername1", "Name");
        playerName2 = prefs.getString("playername2", "اسم");
        playerName3 = prefs.getString("playername3", "名称");
        // The key is spelled the same way in savePreferences. If the two spellings differ, the
        // current slot falls back to 1 on every start.
        playerNameNumberNow = prefs.getInt("playernamenumernow", 1);
        localeCode = prefs.getString("localised", "ENG");
        soundMode = prefs.getInt("soundMode", 1);

    }


    // SAVE DATA

    private void savePreferences() {

        // Only the name fields and the slot number are written, and localised and soundMode stay
        // as they are stored. apply updates the shared preferences object at once, so the next
        // loadPreferences already sees these values.
        prefs = getSharedPreferences("AllDataBank", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("playernamenow", playerNameNow);
        editor.putString("playername1", playerName1);
        editor.putString("playername2", playerName2);
        editor.putString("playername3", playerName3);
        editor.putInt("playernamenumernow", playerNameNumberNow);
        editor.apply();

    }

    // PLAY CLICK

    private void playClickSound() {
        // The click follows the music stream's relative volume. With a stream volume of 6 out of a
        // maximum of 15, both channels play at 6 / 15 = 0.4, with priority 1, no loop and normal
        // rate.
        if (soundMode != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = actualVolume / maxVolume;
            streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }

    }

    // UPDATE HINT TEXT

    private void updateHintText() {

        // Each known code empties the field and sets a hint in that language. Callers depend on
        // the emptying, because the field is cleared after a name is stored. A code outside these
        // nine matches no case and leaves both the text and the hint as they were.
        switch (localeCode) {
            case "RUS":
                nameEditText.setText("");
                nameEditText.setHint(("Твоё имя..."));

                break;
            case "UKR":
                nameEditText.setText("");
                nameEditText.setHint(("Твоє ім'я..."));

                break;
            case "ENG":
                nameEditText.setText("");
                nameEditText.setHint(("You name..."));

                break;
            case "ARB":
                nameEditText.setText("");
                nameEditText.setHint(("اسمك ..."));

                break;
            case "CHI":
                nameEditText.setText("");
                nameEditText.setHint(("你的名字..."));

                break;
            case "SPN":
                nameEditText.setText("");
                nameEditText.setHint(("Su nombre ..."));

                break;
            case "GER":
                nameEditText.setText("");
                nameEditText.setHint(("Dein Name..."));

                break;
            case "FRN":
                nameEditText.setText("");
                nameEditText.setHint(("Votre nom ..."));

                break;
            case "FIN":
                nameEditText.setText("");
                nameEditText.setHint(("Nimesi ..."));

                break;
        }

    }


    // READ INPUT EDIT TEXT

    private void readNameInput() {

        // Keeps the first 10 characters, so "Alexandrina" (11) becomes "Alexandrin". Empty input
        // stays empty and is stored as the slot name. An empty name differs from the placeholder,
        // so that slot's delete button shows.
        inputName = nameEditText.getText().toString();
        if (inputName.length() > 10) {
            inputName = inputName.substring(0, 10);
        }

    }


        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up once here. Their text and visibility are filled by onStart, which
        // runs after onCreate and on every return to the screen.
        setContentView(R.layout.activity_select_name);

        // FIND VIEW's BY ID

        nameEditText = (EditText) findViewById(R.id.editTextNameSN);
        readyButton = (Button) findViewById(R.id.butReadySN);

        name1Button = (Button) findViewById(R.id.butName1SN);
        name2Button = (Button) findViewById(R.id.butName2SN);
        name3Button = (Button) findViewById(R.id.butName3SN);

        deleteName1Button = (Button) findViewById(R.id.butDelName1SN);
        deleteName2Button = (Button) findViewById(R.id.butDelName2SN);
        deleteName3Button = (Button) findViewById(R.id.butDelName3SN);

        selectName1Button = (Button) findViewById(R.id.butSelName1SN);
        selectName2Button = (Button) findViewById(R.id.butSelName2SN);
        selectName3Button = (Button) findViewById(R.id.butSelName3SN);

        chooseName1Button = (Button) findViewById(R.id.butChooseName1SN);
        chooseName2Button = (Button) findViewById(R.id.butChooseName2SN);
        chooseName3Button = (Button) findViewById(R.id.butChooseName3SN);

        // SET TOUCH LISTENERS

        readyButton.setOnTouchListener(this);
        // The chooseName buttons are skipped here. They are only shown or hidden.
        name1Button.setOnTouchListener(this);
        name2Button.setOnTouchListener(this);
        name3Button.setOnTouchListener(this);
        deleteName1Button.setOnTouchListener(this);
        deleteName2Button.setOnTouchListener(this);
        deleteName3Button.setOnTouchListener(this);
        selectName1Button.setOnTouchListener(this);
        selectName2Button.setOnTouchListener(this);
        selectName3Button.setOnTouchListener(this);

        // PREPARE SOUND

        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // The sample id returned by load is dropped, and playClickSound plays soundId instead.
        soundPool.load(this, R.raw.test, 1);

        InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        // Closes the soft keyboard tied to nameEditText's window as the screen is created.
        inputManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);

    }


    @Override
    protected void onPause() {
        super.onPause();

        // Saves on every pause, including the exit through the ready button, so slot edits persist
        // without a separate save step.
        savePreferences();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

    }



    @Override
    protected void onStart() {
        super.onStart();

        // Replaces any in-memory values with the stored ones. The preceding onPause has already
        // saved them, so the two sets match.
        loadPreferences();

        name1Button.setText(playerName1);
        name2Button.setText(playerName2);
        name3Button.setText(playerName3);

        // A slot whose text equals its placeholder is treated as empty and hides its delete
        // button. A stored name such as "Anna" makes the button visible.
        if (name1Button.getText().toString().equals("Name")) {
            deleteName1Button.setVisibility(View.INVISIBLE);
        } else {
            deleteName1Button.setVisibility(View.VISIBLE);
        }

        if (name2Button.getText().toString().equals("اسم")) {
            deleteName2Button.setVisibility(View.INVISIBLE);
        } else {
            deleteName2Button.setVisibility(View.VISIBLE);
        }
        if (name3Button.getText().toString().equals("名称")) {
            deleteName3Button.setVisibility(View.INVISIBLE);
        } else {
            deleteName3Button.setVisibility(View.VISIBLE);
        }

        // Only the current slot's marker is made visible here, and the other markers keep the
        // visibility they already had. A stored number outside 1 to 3 shows no marker.
        switch (playerNameNumberNow) {
            case 1:
                chooseName1Button.setVisibility(View.VISIBLE);

                break;
            case 2:
                chooseName2Button.setVisibility(View.VISIBLE);

                break;
            case 3:
                chooseName3Button.setVisibility(View.VISIBLE);

                break;
        }

        // Besides setting the hint, this also clears any text left in the field.
        updateHintText();

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // In each case the button's background swaps to its pressed image on ACTION_DOWN and back
        // on ACTION_UP. The action itself runs only on ACTION_UP, so a press takes effect when it
        // is released.
        switch (v.getId()) {
            case R.id.butName1SN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    name1Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    name1Button.setBackgroundResource(R.drawable.mainup);

                    playClickSound();

                    // Tapping a slot makes it the current one. playerNameNow takes the slot's text
                    // even when that text is still the placeholder.
                    playerNameNumberNow = 1;
                    playerNameNow = name1Button.getText().toString();
                    playerName1 = name1Button.getText().toString();
                    // After a tap, only the tapped slot's marker is visible.
                    chooseName1Button.setVisibility(View.VISIBLE);
                    chooseName2Button.setVisibility(View.INVISIBLE);
                    chooseName3Button.setVisibility(View.INVISIBLE);

                    if (name1Button.getText().toString().equals("Name")) {
                        deleteName1Button.setVisibility(View.INVISIBLE);
                    } else {
                        deleteName1Button.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.butSelName1SN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    selectName1Button.setBackgroundResource(R.drawable.restartdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectName1Button.setBackgroundResource(R.drawable.restartup);

                    playClickSound();

                    // readNameInput has to run before updateHintText, because updateHintText
                    // empties the field it reads from.
                    readNameInput();
                    name1Button.setText(inputName);
                    updateHintText();
                    // A typed name equal to the placeholder is treated as empty and hides the
                    // delete button, as for slots 2 and 3.
                    deleteName1Button.setVisibility(name1Button.getText().toString().equals("Name") ? View.INVISIBLE : View.VISIBLE);
                    chooseName1Button.setVisibility(View.VISIBLE);
                    chooseName2Button.setVisibility(View.INVISIBLE);
                    chooseName3Button.setVisibility(View.INVISIBLE);
                    updateHintText();

                    // Storing a name into a slot also makes that slot current.
                    playerNameNumberNow = 1;
                    playerNameNow = name1Button.getText().toString();
                    playerName1 = name1Button.getText().toString();

                }
                break;
            case R.id.butDelName1SN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    deleteName1Button.setBackgroundResource(R.drawable.ovalcanceldown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    deleteName1Button.setBackgroundResource(R.drawable.ovalcancelup);

                    playClickSound();

                    // The slot's text and saved name are reset. playerNameNow keeps the old name
                    // until a slot is tapped or renamed.
                    name1Button.setText("Name");
                    playerName1 = "Name";
                    deleteName1Button.setVisibility(View.INVISIBLE);

                }
                break;
            case R.id.butName2SN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    name2Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    name2Button.setBackgroundResource(R.drawable.mainup);

                    playClickSound();

                    // The same selection steps as for slot 1, checked against slot 2's
                    // placeholder.
                    playerNameNumberNow = 2;
                    playerNameNow = name2Button.getText().toString();
                    playerName2 = name2Button.getText().toString();
                    chooseName2Button.setVisibility(View.VISIBLE);
                    chooseName1Button.setVisibility(View.INVISIBLE);
                    chooseName3Button.setVisibility(View.INVISIBLE);

                    if (name2Button.getText().toString().equals("اسم")) {
                        deleteName2Button.setVisibility(View.INVISIBLE);
                    } else {
                        deleteName2Button.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.butSelName2SN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    selectName2Button.setBackgroundResource(R.drawable.restartdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectName2Button.setBackgroundResource(R.drawable.restartup);

                    playClickSound();

                    readNameInput();
                    name2Button.setText(inputName);
                    updateHintText();
                    // Shown first, then set again below once the slot text is compared with its
                    // placeholder. The visibility that check sets is the one that remains.
                    deleteName2Button.setVisibility(View.VISIBLE);
                    chooseName2Button.setVisibility(View.VISIBLE);
                    chooseName1Button.setVisibility(View.INVISIBLE);
                    chooseName3Button.setVisibility(View.INVISIBLE);
                    updateHintText();

                    playerNameNumberNow = 2;
                    playerNameNow = name2Button.getText().toString();
                    playerName2 = name2Button.getText().toString();

                    if (name2Button.getText().toString().equals("اسم")) {
                        deleteName2Button.setVisibility(View.INVISIBLE);
                    } else {
                        deleteName2Button.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.butDelName2SN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    deleteName2Button.setBackgroundResource(R.drawable.ovalcanceldown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    deleteName2Button.setBackgroundResource(R.drawable.ovalcancelup);

                    playClickSound();

                    // The same reset as for slot 1. playerNameNumberNow and the marker stay on
                    // this slot if it was current.
                    name2Button.setText("اسم");
                    playerName2 = "اسم";
                    deleteName2Button.setVisibility(View.INVISIBLE);

                }
                break;
            case R.id.butName3SN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    name3Button.setBackgroundResource(R.drawable.maindown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    name3Button.setBackgroundResource(R.drawable.mainup);

                    playClickSound();

                    // The same selection steps as for slot 1, checked against slot 3's
                    // placeholder.
                    playerNameNumberNow = 3;
                    playerNameNow = name3Button.getText().toString();
                    playerName3 = name3Button.getText().toString();
                    chooseName3Button.setVisibility(View.VISIBLE);
                    chooseName1Button.setVisibility(View.INVISIBLE);
                    chooseName2Button.setVisibility(View.INVISIBLE);

                    if (name3Button.getText().toString().equals("名称")) {
                        deleteName3Button.setVisibility(View.INVISIBLE);
                    } else {
                        deleteName3Button.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.butSelName3SN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    selectName3Button.setBackgroundResource(R.drawable.restartdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectName3Button.setBackgroundResource(R.drawable.restartup);

                    playClickSound();

                    readNameInput();
                    name3Button.setText(inputName);
                    updateHintText();
                    // As with slot 2, the placeholder check below overrides this.
                    deleteName3Button.setVisibility(View.VISIBLE);
                    chooseName3Button.setVisibility(View.VISIBLE);
                    chooseName1Button.setVisibility(View.INVISIBLE);
                    chooseName2Button.setVisibility(View.INVISIBLE);
                    updateHintText();

                    playerNameNumberNow = 3;
                    playerNameNow = name3Button.getText().toString();
                    playerName3 = name3Button.getText().toString();

                    if (name3Button.getText().toString().equals("名称")) {
                        deleteName3Button.setVisibility(View.INVISIBLE);
                    } else {
                        deleteName3Button.setVisibility(View.VISIBLE);
                    }

                }

                break;
            case R.id.butDelName3SN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    deleteName3Button.setBackgroundResource(R.drawable.ovalcanceldown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    deleteName3Button.setBackgroundResource(R.drawable.ovalcancelup);

                    playClickSound();

                    // The same reset as for slot 1. playerNameNow keeps the old name until a slot
                    // is tapped or renamed.
                    name3Button.setText("名称");
                    playerName3 = "名称";
                    deleteName3Button.setVisibility(View.INVISIBLE);

                }
                break;
            case R.id.butReadySN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    readyButton.setBackgroundResource(R.drawable.backdown);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    readyButton.setBackgroundResource(R.drawable.backup);

                    playClickSound();

                    // onBackPressed finishes the screen, and onPause then saves the names and the
                    // current slot.
                    onBackPressed();
                }
                break;
        }

        // Returning false leaves the event to the button's own handling. A button is clickable, so
        // it claims the gesture, and ACTION_UP still reaches this listener after ACTION_DOWN.
        return false;
    }



}
