/*
 * Lets the user pick one of nine voices, preview it with a random clip, and store the choice in
 * the shared preferences file "AllDataBank" under "whosTalking". The field voiceIndex (0 to 8) is
 * the shared state. onCreate and onRestart read it from preferences, the nine Set buttons change
 * it in onTouch, highlightSelectedVoice marks the matching display button, and onPause writes it
 * back. The same index picks a row of the voiceClips table when the listen button plays a clip
 * through a new MediaPlayer. Presses also play a click from a SoundPool unless the stored sound
 * mode is 0, and the ready button leaves through onBackPressed, which triggers the save in
 * onPause.
 */
package ru.alvilix.firstclassliteversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.util.Random;

/**
 * Registers itself as the touch listener of eleven buttons (listen, ready and the nine Set
 * buttons), so each of their presses is routed through onTouch by view id.
 */
public class ChooseVoiceActivity extends AppCompatActivity implements View.OnTouchListener {

	//variables for SharedPreferences
	SharedPreferences prefs;
	/**
	 * Interface language code read from "localised", used only to choose the listen button's text.
	 */
	String localeCode;
	/**
	 * Read from "soundMode"; 0 silences the click sound, and any other value (default 1) lets it
	 * play.
	 */
	int soundMode;

	//button variables
	Button testVoiceButton;
	Button readyButton;
	/**
	 * The nine buttons from rusVoiceButton to rus2WomanButton only display the check mark and get
	 * no listener; the matching Set buttons below are the ones pressed to choose a voice.
	 */
	Button rusVoiceButton;
	Button chiDiaButton;
	Button arbMaleButton;
	Button engWomanButton;
	Button ukrMaleButton;
	Button frnWomanButton;
	Button gerWomanButton;
	Button spnWomanButton;
	Button rus2WomanButton;
	Button rusVoiceSetButton;
	Button chiDiaSetButton;
	Button arbMaleSetButton;
	Button engWomanSetButton;
	Button ukrMaleSetButton;
	Button frnWomanSetButton;
	Button gerWomanSetButton;
	Button spnWomanSetButton;
	Button rus2WomanSetButton;
	/**
	 * Selected voice, 0 to 8, used both as the first index of voiceClips and as the case in
	 * highlightSelectedVoice; it is 0 when nothing has been stored yet.
	 */
	int voiceIndex;

	//voice clips variables
	MediaPlayer voicePlayer;
	int clipIndex;

	//sound variables
	SoundPool soundPool;
	/**
	 * Passed as the sample id to SoundPool.play; onCreate loads a single sample and does not keep
	 * the id returned by load, so this constant is what selects it.
	 */
	int soundId = 1;
	int soundStreamId;

	//a 3-dimensional array of all the voice clips
	int[][][] voiceClips = new int[9][2][10];

	//current voice clip resource id
	int clipResId = 1;

	//random number generator
	Random random = new Random();

	//method to save app settings
	private void saveSettings(){
		//points to sharedprefs file
		prefs = getSharedPreferences("AllDataBank", 0);
		// Only the voice is written; the locale and sound mode read in loadSettings are left as
		// they are. apply() queues the write in the background instead of blocking the caller.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("whosTalking", voiceIndex);
		editor.apply();
	}

	//method to get app settings
	private void loadSettings(){
		//getting app settings
		prefs = getSharedPreferences("AllDataBank", 0);
		// Mode 0 passed above is MODE_PRIVATE. Defaults when a key is missing: English labels,
		// sound on, first voice.
		localeCode = prefs.getString("localised", "ENG");
		soundMode = prefs.getInt("soundMode", 1);
		voiceIndex = prefs.getInt("whosTalking", 0);
	}

	//method to highlight the currently selected voice
	private void highlightSelectedVoice(){
		// Each display button is first reset to black with alpha 1 of 255, almost fully
		// transparent, so the previous check disappears before the new one is set; an index
		// outside 0 to 8 leaves all nine unmarked.
		rusVoiceButton.setBackgroundColor(Color.argb(1, 0, 0, 0));
		chiDiaButton.setBackgroundColor(Color.argb(1, 0, 0, 0));
		arbMaleButton.setBackgroundColor(Color.argb(1, 0, 0, 0));
		engWomanButton.setBackgroundColor(Color.argb(1, 0, 0, 0));
		ukrMaleButton.setBackgroundColor(Color.argb(1, 0, 0, 0));
		frnWomanButton.setBackgroundColor(Color.argb(1, 0, 0, 0));
		gerWomanButton.setBackgroundColor(Color.argb(1, 0, 0, 0));
		spnWomanButton.setBackgroundColor(Color.argb(1, 0, 0, 0));
		rus2WomanButton.setBackgroundColor(Color.argb(1, 0, 0, 0));
		switch (voiceIndex){
			case 0:
				rusVoiceButton.setBackgroundResource( R.drawable.check);
				break;
			case 1:
				chiDiaButton.setBackgroundResource( R.drawable.check);
				break;
			case 2:
				arbMaleButton.setBackgroundResource( R.drawable.check);
				break;
			case 3:
				engWomanButton.setBackgroundResource( R.drawable.check);
				break;
			case 4:
				ukrMaleButton.setBackgroundResource( R.drawable.check);
				break;
			case 5:
				frnWomanButton.setBackgroundResource( R.drawable.check);
				break;
			case 6:
				gerWomanButton.setBackgroundResource( R.drawable.check);
				break;
			case 7:
				spnWomanButton.setBackgroundResource( R.drawable.check);
				break;
			case 8:
				rus2WomanButton.setBackgroundResource( R.drawable.check);
				break;
		}
	}

	//method to play a random clip of the selected voice
	private void playRandomVoiceClip() {

		//pick one of the two clip sets
		int maleOrFemale = random.nextInt(2);
		//pick one of five clips (0 to 4)
		clipIndex = random.nextInt(5);
		// The table is indexed [voice][set][clip]; for example voiceIndex 3, maleOrFemale 1 and
		// clipIndex 2 give R.raw.alexeng12.
		clipResId = voiceClips[voiceIndex][maleOrFemale][clipIndex];
		// Each press creates a new player and overwrites this field, so pressing again before a
		// clip ends starts a second clip alongside the first.
		voicePlayer = MediaPlayer.create(ChooseVoiceActivity.this, clipResId);
		voicePlayer.setLooping(false);

		voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				voicePlayer.start();
			}
		});

		voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				//release the player that finished, not a newer one
				mediaPlayer.release();
			}
		});
	}

	//method to play the click button sound
	private void playClickSound(){
		// Scales playback to the current music-stream volume: with the stream at 7 of 15, both
		// channels play at 7/15, about 0.47.
		if(soundMode != 0) {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = actualVolume / maxVolume;

			// Arguments are left and right volume, priority 1, no loop (0) and normal rate 1.0.
			soundStreamId = soundPool.play(soundId, volume, volume, 1, 0, 1.0F);
		}
	}

	//method to update listen button text label
	private void updateListenLabel(){
		// Only these nine codes change the text; any other code keeps the label defined in the
		// layout.
		switch(localeCode) {
			case "RUS":
				testVoiceButton.setText("ПОСЛУШАТЬ");
				break;
			case "UKR":
				testVoiceButton.setText("ПРОСЛУХАТИ");
				break;
			case "ENG":
				testVoiceButton.setText("LISTEN");
				break;
			case "SPN":
				testVoiceButton.setText("ESCUCHAR");
				break;
			case "ARB":
				testVoiceButton.setText("اسمع");
				break;
			case "GER":
				testVoiceButton.setText("Zu HÖREN");
				break;
			case "FRN":
				testVoiceButton.setText("ÉCOUTER");
				break;
			case "FIN":
				testVoiceButton.setText("KUUNNELLA");
				break;
			case "CHI":
				testVoiceButton.setText("听一听");
				break;
		}
	}

	/**
	 * Runs before onStart, which relies on the buttons found here and on the voiceIndex loaded at
	 * the end of this method.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Show the activity in fullscreen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The fullscreen flag is set before the layout is inflated, and every findViewById below
		// needs this layout in place.
		setContentView(R.layout.activity_choose_voice);

		//get button variables
		testVoiceButton = (Button) findViewById(R.id.buttonTestVoiceVOI);
		// The Set buttons have ids separate from the display buttons; onTouch switches on these
		// same ids, including the three spelled with a lowercase "set".
		readyButton = (Button) findViewById(R.id.buttonReadyVOI);
		rusVoiceButton = (Button) findViewById(R.id.buttonRusValVOI);
		chiDiaButton = (Button) findViewById(R.id.buttonChiDiaVOI);
		arbMaleButton = (Button) findViewById(R.id.buttonArbMVOI);
		engWomanButton = (Button) findViewById(R.id.buttonEngWVOI);
		ukrMaleButton = (Button) findViewById(R.id.buttonUkrMVOI);
		frnWomanButton = (Button) findViewById(R.id.buttonFrnWVOI);
		gerWomanButton = (Button) findViewById(R.id.buttonGerWVOI);
		spnWomanButton = (Button) findViewById(R.id.buttonSpnWVOI);
		rus2WomanButton = (Button) findViewById(R.id.buttonRus2WVOI);
		rusVoiceSetButton = (Button) findViewById(R.id.buttonRusValSetVOI);
		chiDiaSetButton = (Button) findViewById(R.id.buttonChiDiaSetVOI);
		arbMaleSetButton = (Button) findViewById(R.id.buttonArbMSetVOI);
		engWomanSetButton = (Button) findViewById(R.id.buttonEngWSetVOI);
		ukrMaleSetButton = (Button) findViewById(R.id.buttonUkrMSetVOI);
		frnWomanSetButton = (Button) findViewById(R.id.buttonFrnWSetVOI);
		gerWomanSetButton = (Button) findViewById(R.id.buttonGerWsetVOI);
		spnWomanSetButton = (Button) findViewById(R.id.buttonSpnWsetVOI);
		rus2WomanSetButton = (Button) findViewById(R.id.buttonRus2WsetVOI);

		//create listeners
		testVoiceButton.setOnTouchListener(this);
		readyButton.setOnTouchListener(this);
		rusVoiceSetButton.setOnTouchListener(this);
		chiDiaSetButton.setOnTouchListener(this);
		arbMaleSetButton.setOnTouchListener(this);
		engWomanSetButton.setOnTouchListener(this);
		ukrMaleSetButton.setOnTouchListener(this);
		frnWomanSetButton.setOnTouchListener(this);
		gerWomanSetButton.setOnTouchListener(this);
		spnWomanSetButton.setOnTouchListener(this);
		rus2WomanSetButton.setOnTouchListener(this);

		//populate the 3-dimensional voice clip id array
		//0 is the Russian voice
		voiceClips[0][0][0] = R.raw.val00;
		// Pairs of lines fill set 0 and set 1 for one clip position; resource names end in the set
		// digit then the clip digit, so val12 sits at [0][1][2].
		voiceClips[0][1][0] = R.raw.val10;
		voiceClips[0][0][1] = R.raw.val01;
		voiceClips[0][1][1] = R.raw.val11;
		voiceClips[0][0][2] = R.raw.val02;
		voiceClips[0][1][2] = R.raw.val12;
		voiceClips[0][0][3] = R.raw.val03;
		voiceClips[0][1][3] = R.raw.val13;
		voiceClips[0][0][4] = R.raw.val04;
		voiceClips[0][1][4] = R.raw.val14;
		//1 is the Chinese voice
		voiceClips[1][0][0] = R.raw.diachi00;
		voiceClips[1][1][0] = R.raw.diachi10;
		voiceClips[1][0][1] = R.raw.diachi01;
		voiceClips[1][1][1] = R.raw.diachi11;
		voiceClips[1][0][2] = R.raw.diachi02;
		voiceClips[1][1][2] = R.raw.diachi12;
		voiceClips[1][0][3] = R.raw.diachi03;
		voiceClips[1][1][3] = R.raw.diachi13;
		voiceClips[1][0][4] = R.raw.diachi04;
		voiceClips[1][1][4] = R.raw.diachi14;
		//2 is the Arabic male voice
		voiceClips[2][0][0] = R.raw.vail00;
		voiceClips[2][1][0] = R.raw.vail10;
		voiceClips[2][0][1] = R.raw.vail01;
		voiceClips[2][1][1] = R.raw.vail11;
		voiceClips[2][0][2] = R.raw.vail02;
		voiceClips[2][1][2] = R.raw.vail12;
		voiceClips[2][0][3] = R.raw.vail03;
		voiceClips[2][1][3] = R.raw.vail13;
		voiceClips[2][0][4] = R.raw.vail04;
		voiceClips[2][1][4] = R.raw.vail14;
		//3 is the English female voice
		voiceClips[3][0][0] = R.raw.alexeng00;
		voiceClips[3][1][0] = R.raw.alexeng10;
		voiceClips[3][0][1] = R.raw.alexeng01;
		voiceClips[3][1][1] = R.raw.alexeng11;
		voiceClips[3][0][2] = R.raw.alexeng02;
		voiceClips[3][1][2] = R.raw.alexeng12;
		voiceClips[3][0][3] = R.raw.alexeng03;
		voiceClips[3][1][3] = R.raw.alexeng13;
		voiceClips[3][0][4] = R.raw.alexeng04;
		voiceClips[3][1][4] = R.raw.alexeng14;
		//4 is the Ukrainian male voice
		voiceClips[4][0][0] = R.raw.leo00;
		voiceClips[4][1][0] = R.raw.leo10;
		voiceClips[4][0][1] = R.raw.leo01;
		voiceClips[4][1][1] = R.raw.leo11;
		voiceClips[4][0][2] = R.raw.leo02;
		voiceClips[4][1][2] = R.raw.leo12;
		voiceClips[4][0][3] = R.raw.leo03;
		voiceClips[4][1][3] = R.raw.leo13;
		voiceClips[4][0][4] = R.raw.leo04;
		voiceClips[4][1][4] = R.raw.leo14;
		//5 is the French female voice
		voiceClips[5][0][0] = R.raw.alexfrn00;
		voiceClips[5][1][0] = R.raw.alexfrn10;
		voiceClips[5][0][1] = R.raw.alexfrn01;
		voiceClips[5][1][1] = R.raw.alexfrn11;
		voiceClips[5][0][2] = R.raw.alexfrn02;
		voiceClips[5][1][2] = R.raw.alexfrn12;
		voiceClips[5][0][3] = R.raw.alexfrn03;
		voiceClips[5][1][3] = R.raw.alexfrn13;
		voiceClips[5][0][4] = R.raw.alexfrn04;
		voiceClips[5][1][4] = R.raw.alexfrn14;
		//6 is the German female voice
		voiceClips[6][0][0] = R.raw.natger00;
		voiceClips[6][1][0] = R.raw.natger10;
		voiceClips[6][0][1] = R.raw.natger01;
		voiceClips[6][1][1] = R.raw.natger11;
		voiceClips[6][0][2] = R.raw.natger02;
		voiceClips[6][1][2] = R.raw.natger12;
		voiceClips[6][0][3] = R.raw.natger03;
		voiceClips[6][1][3] = R.raw.natger13;
		voiceClips[6][0][4] = R.raw.natger04;
		voiceClips[6][1][4] = R.raw.natger14;
		//7 is the Spanish female voice
		voiceClips[7][0][0] = R.raw.natisp00;
		voiceClips[7][1][0] = R.raw.natisp10;
		voiceClips[7][0][1] = R.raw.natisp01;
		voiceClips[7][1][1] = R.raw.natisp11;
		voiceClips[7][0][2] = R.raw.natisp02;
		voiceClips[7][1][2] = R.raw.natisp12;
		voiceClips[7][0][3] = R.raw.natisp03;
		voiceClips[7][1][3] = R.raw.natisp13;
		voiceClips[7][0][4] = R.raw.natisp04;
		voiceClips[7][1][4] = R.raw.natisp14;
		//8 is the second Russian female voice
		voiceClips[8][0][0] = R.raw.jim00;
		voiceClips[8][1][0] = R.raw.jim10;
		voiceClips[8][0][1] = R.raw.jim01;
		voiceClips[8][1][1] = R.raw.jim11;
		voiceClips[8][0][2] = R.raw.jim02;
		voiceClips[8][1][2] = R.raw.jim12;
		voiceClips[8][0][3] = R.raw.jim03;
		voiceClips[8][1][3] = R.raw.jim13;
		voiceClips[8][0][4] = R.raw.jim04;
		// Nothing fills clip positions 5 to 9, so those entries keep the array default 0;
		// playRandomVoiceClip draws clip indexes only from 0 to 4.
		voiceClips[8][1][4] = R.raw.jim14;

		//creating a new sound pool to which to add sounds
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);

		//loading the click sound clip into the sound pool
		soundPool.load(this, R.raw.test, 1);

		//load app settings
		loadSettings();
	}

	@Override
	protected void onPause(){
		// Saving on each pause means leaving by the ready button, the back key or switching apps
		// all keep the current choice.
		super.onPause();
		//save app settings
		saveSettings();
	}

	@Override
	protected void onDestroy(){
		// Only the click SoundPool is released here; a clip player releases itself in its
		// completion listener.
		super.onDestroy();
		//free the audio resources
		soundPool.release();
	}

	@Override
	protected void onRestart(){
		// Runs when the activity returns from being stopped and before onStart, so the preferences
		// are read again before onStart marks the stored voice.
		super.onRestart();
		//get app settings
		loadSettings();
	}

	@Override
	protected void onStart() {
		// Runs after onCreate or onRestart has loaded the settings. The checks below add the mark
		// to the button matching voiceIndex but, unlike highlightSelectedVoice, clear no other
		// button.
		super.onStart();
		//update the 'listen' button text label
		updateListenLabel();

		//highlight the button of the saved voice
		if(voiceIndex == 0) rusVoiceButton.setBackgroundResource( R.drawable.check);
		if(voiceIndex == 1) chiDiaButton.setBackgroundResource( R.drawable.check);
		if(voiceIndex == 2) arbMaleButton.setBackgroundResource( R.drawable.check);
		if(voiceIndex == 3) engWomanButton.setBackgroundResource( R.drawable.check);
		if(voiceIndex == 4) ukrMaleButton.setBackgroundResource( R.drawable.check);
		if(voiceIndex == 5) frnWomanButton.setBackgroundResource( R.drawable.check);
		if(voiceIndex == 6) gerWomanButton.setBackgroundResource( R.drawable.check);
		if(voiceIndex == 7) spnWomanButton.setBackgroundResource( R.drawable.check);
		if(voiceIndex == 8) rus2WomanButton.setBackgroundResource( R.drawable.check);
	}

	//callback for the touch listener for the buttons in this activity
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		//handle voice switching
		switch (v.getId()) {
			// Every case follows one pattern: ACTION_DOWN shows the pressed drawable, ACTION_UP
			// restores the raised one and performs the action, and other actions such as MOVE
			// change nothing.
			case R.id.buttonRusValSetVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					rusVoiceSetButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					rusVoiceSetButton.setBackgroundResource(R.drawable.mainup);
					playClickSound();
					//select the voice
					voiceIndex = 0;
					//highlight current voice button
					highlightSelectedVoice();
				}
				break;
			case R.id.buttonChiDiaSetVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					chiDiaSetButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					chiDiaSetButton.setBackgroundResource(R.drawable.mainup);
					playClickSound();
					voiceIndex = 1;
					highlightSelectedVoice();
				}
				break;
			case R.id.buttonArbMSetVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					arbMaleSetButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					arbMaleSetButton.setBackgroundResource(R.drawable.mainup);
					playClickSound();
					voiceIndex = 2;
					highlightSelectedVoice();
				}
				break;
			case R.id.buttonEngWSetVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					engWomanSetButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					engWomanSetButton.setBackgroundResource(R.drawable.mainup);
					playClickSound();
					voiceIndex = 3;
					highlightSelectedVoice();
				}
				break;
			// The cases are not in index order; this button selects index 8.
			case R.id.buttonRus2WsetVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					rus2WomanSetButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					rus2WomanSetButton.setBackgroundResource(R.drawable.mainup);
					playClickSound();
					voiceIndex = 8;
					highlightSelectedVoice();
				}
				break;
			case R.id.buttonUkrMSetVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					ukrMaleSetButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					ukrMaleSetButton.setBackgroundResource(R.drawable.mainup);
					playClickSound();
					voiceIndex = 4;
					highlightSelectedVoice();
				}
				break;
			case R.id.buttonFrnWSetVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					frnWomanSetButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					frnWomanSetButton.setBackgroundResource(R.drawable.mainup);
					playClickSound();
					voiceIndex = 5;
					highlightSelectedVoice();
				}
				break;
			case R.id.buttonGerWsetVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					gerWomanSetButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					gerWomanSetButton.setBackgroundResource(R.drawable.mainup);
					playClickSound();
					voiceIndex = 6;
					highlightSelectedVoice();
				}
				break;
			case R.id.buttonSpnWsetVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					spnWomanSetButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					spnWomanSetButton.setBackgroundResource(R.drawable.mainup);
					playClickSound();
					voiceIndex = 7;
					highlightSelectedVoice();
				}
				break;
			case R.id.buttonTestVoiceVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					testVoiceButton.setBackgroundResource(R.drawable.maindown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					testVoiceButton.setBackgroundResource(R.drawable.mainup);
					// Plays a clip of whichever voiceIndex is current, including a choice not yet
					// saved, and plays no click sound.
					playRandomVoiceClip();
				}
				break;
			case R.id.buttonReadyVOI:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					readyButton.setBackgroundResource(R.drawable.ovalokdown);
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					readyButton.setBackgroundResource(R.drawable.ovalokup);
					//update voice
					highlightSelectedVoice();
					playClickSound();
					// Leaves the screen the same way as the back key; the choice is stored by the
					// onPause that follows, not here.
					onBackPressed();
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs after this listener.
		return false;
	}
}
