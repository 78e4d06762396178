/*
 * Serializable so it can be put in an Intent extra; it has no fields of its own.
 */
package com.pingan.baselibs.web;

import java.io.Serializable;

/**
 * What the browser screen does on back instead of closing; handed over as the
 * "goBackCustomAction" extra.
 */
public class GoBackCustomAction implements Serializable {
    private static final long serialVersionUID = 1L;
}
