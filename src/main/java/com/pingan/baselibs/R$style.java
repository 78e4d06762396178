/*
 * A single style id, inlined as a constant wherever the package reads it.
 */
package com.pingan.baselibs;

/**
 * The style resource IDs this package's classes read, as constants. The values are pinned in
 * res/values/public.xml, so they equal the ones aapt writes into the generated R classes.
 */
public final class R$style {
    public static final int easy_dialog_style = 2131886080;
}
