/*
 * Four view ids held as compile-time constants and inlined by callers. If public.xml changes,
 * these constants and their callers must change with it.
 */
package com.pingan.baselibs;

/**
 * The id resource IDs this package's classes read, as constants. The values are pinned in
 * res/values/public.xml, so they equal the ones aapt writes into the generated R classes.
 */
public final class R$id {
    public static final int btn_tv = 2131298338;
    public static final int cancel_tv = 2131298339;
    public static final int content_tv = 2131298337;
    public static final int title_tv = 2131298340;
}
