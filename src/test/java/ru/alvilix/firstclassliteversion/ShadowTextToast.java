package ru.alvilix.firstclassliteversion;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part under Robolectric: a text toast carries the LinearLayout view that the
 * framework's makeText builds for apps targeting SDK 29 or lower, which the app casts
 * toast.getView() to. Use with @Config(shadows = ShadowTextToast.class).
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast
{
    /** The text of the toast that every locked part of this lite version shows. */
    static final String FULL_VERSION = "This Action awaits you in\nthe full version of the program.";

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration)
    {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setText(text);
        LinearLayout layout = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setText(text);
        layout.addView(message);
        toast.setView(layout);
        return toast;
    }
}
