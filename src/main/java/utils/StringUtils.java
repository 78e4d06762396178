/*
 * Treats null, empty and whitespace-only text as blank.
 */
package utils;

/**
 * String checks.
 */
public class StringUtils {
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
