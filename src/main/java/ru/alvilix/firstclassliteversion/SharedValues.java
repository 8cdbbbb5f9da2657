/*
 * One static int, readable and writable from any class in the process.
 */
package ru.alvilix.firstclassliteversion;

public class SharedValues {
    public static int sharedValue;

}
