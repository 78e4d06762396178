/*
 * Only constants. As static final ints they are inlined wherever they are read, so changing one
 * means recompiling its readers.
 */
package com.pingan.baselibs;

/**
 * The drawable resource IDs this package's classes read, as constants. The values are pinned in
 * res/values/public.xml, so they equal the ones aapt writes into the generated R classes.
 */
public final class R$drawable {
    public static final int edit_code_bg = 2131231410;
    public static final int edit_cursor_style = 2131231411;
}
