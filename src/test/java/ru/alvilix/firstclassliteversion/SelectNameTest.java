/*
 * Robolectric tests of the player-name screen SelectName, reached the way a user does: from
 * MainActivity through SettingGeneral to the names button. Each hop pauses and stops the starting
 * activity and builds the next from the intent it started. The settings controller is kept in a
 * field so a test can resume it and see the chosen name. Tests cover saving a typed name, choosing
 * a slot, deleting a name and saving an empty field, checking the buttons, the chooser marks and
 * the stored preferences.
 */
package ru.alvilix.firstclassliteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectNameTest
{
    private ActivityController<SettingGeneral> settings;

    /** Starts the screen that the given one started last, the starter pausing as the system does. */
    private static <T extends Activity> ActivityController<T> follow(ActivityController<?> from, Class<T> type)
    {
        from.pause().stop();
        // Building from the recorded intent hands the new screen whatever the starter put in it.
        return Robolectric.buildActivity(type, shadowOf(from.get()).getNextStartedActivity()).setup();
    }

    /** MainActivity, its settings, then the names button. */
    private ActivityController<SelectName> open()
    {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Touch.tap(main.get(), R.id.butsettingMA);
        settings = follow(main, SettingGeneral.class);
        Touch.tap(settings.get(), R.id.butNamesSG);
        return follow(settings, SelectName.class);
    }

    private static String text(Activity activity, int id)
    {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savesATypedNameCutToTenIntoASlot()
    {
        ActivityController<SelectName> names = open();
        SelectName activity = names.get();
        EditText field = activity.findViewById(R.id.editTextNameSN);
        // Eleven letters are cut to the first ten, giving Alexandrin; the field is emptied and the
        // saved slot becomes the chosen one.
        field.setText("Alexandrina");
        Touch.tap(activity, R.id.butSelName2SN);
        assertEquals("Alexandrin", text(activity, R.id.butName2SN));
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.butChooseName2SN).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.butChooseName1SN).getVisibility());
        Touch.tap(activity, R.id.butReadySN);
        assertTrue(activity.isFinishing());
        // Pausing writes the name to playername2 and records slot 2 as current.
        names.pause();
        assertEquals("Alexandrin", Touch.prefs().getString("playername2", ""));
        assertEquals(2, Touch.prefs().getInt("playernamenumernow", -1));
    }

    @Test
    public void aTappedSlotBecomesTheCurrentName()
    {
        Touch.prefs().edit().putString("playername3", "Vova").commit();
        ActivityController<SelectName> names = open();
        Touch.tap(names.get(), R.id.butName3SN);
        assertEquals(View.VISIBLE, names.get().findViewById(R.id.butChooseName3SN).getVisibility());
        Touch.tap(names.get(), R.id.butReadySN);
        names.pause();
        // Resuming the settings screen shows the name of the slot chosen here.
        settings.restart().resume();
        assertEquals("Name: Vova", text(settings.get(), R.id.butNamesSG));
    }

    @Test
    public void aDeletedNameStaysDeleted()
    {
        Touch.prefs().edit().putString("playername1", "Petya").commit();
        ActivityController<SelectName> names = open();
        Touch.tap(names.get(), R.id.butDelName1SN);
        assertEquals("Name", text(names.get(), R.id.butName1SN));
        assertEquals(View.INVISIBLE, names.get().findViewById(R.id.butDelName1SN).getVisibility());
        // A fresh instance reads the names again, so the deletion must have been stored.
        names.pause().stop().destroy();
        SelectName again = Robolectric.setupActivity(SelectName.class);
        assertEquals("Name", text(again, R.id.butName1SN));
    }

    @Test
    public void anEmptyFieldSavesAnEmptyName()
    {
        SelectName activity = open().get();
        // An empty field still fills slot 3 with an empty name, and its delete button shows.
        Touch.tap(activity, R.id.butSelName3SN);
        assertEquals("", text(activity, R.id.butName3SN));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.butDelName3SN).getVisibility());
    }
}
