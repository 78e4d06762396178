/*
 * Returns one fixed string constant, the same value on every call.
 */
package com.dalretec.modellib.util;

/**
 * The app's shared secret: appended to request signatures (AppHelper.sign*) and the key of the
 * device-info cipher (util.CipherUtil). The backend holds the same value.
 */
public class CodeUtil {
    private static final String LIB_CODE = "8f3a61c2d94e07b5";

    public static String initLibCode() {
        return LIB_CODE;
    }
}
