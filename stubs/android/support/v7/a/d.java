/*
 * Stand-in: the obfuscated name under which the app's classes import the support library's
 * activity class. It is that same class, AppCompatActivity from com.android.support:appcompat-v7,
 * under this name and nothing more.
 */
package android.support.v7.a;

import android.support.v7.app.AppCompatActivity;

public class d extends AppCompatActivity
{
}
