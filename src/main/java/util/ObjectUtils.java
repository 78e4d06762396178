/*
 * Compares with equals; two nulls are equal, and one null is not.
 */
package util;

/**
 * Null-safe equality.
 */
public class ObjectUtils {
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
