/*
 * One layout id, a compile-time constant that callers inline. It changes only together with
 * public.xml.
 */
package com.pingan.baselibs;

/**
 * The layout resource IDs this package's classes read, as constants. The values are pinned in
 * res/values/public.xml, so they equal the ones aapt writes into the generated R classes.
 */
public final class R$layout {
    public static final int dialog_common_permission = 2131493612;
}
