/*
 * Resolves a string resource through AppContextHolder's context, for places with no Context at
 * hand.
 */
package util;

import appcontext.AppContextHolder;

/**
 * String resources through the application context.
 */
public class Strings {
    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }
}
