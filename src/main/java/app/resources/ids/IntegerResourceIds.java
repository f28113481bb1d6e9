/*
 * Declares one public int constant, which the compiler inlines into each class that reads it.
 */
package app.resources.ids;

public final class IntegerResourceIds {

    // --- Integers ---
    public static final int integerResourceId = 2131755009;
}
