/*
 * Holds a shared error text in a mutable static CharSequence field.
 */
package com.bradario.dungeon.util;

public final class Messages {
    public static CharSequence errorMessage = "error";

}
