/*
 * Filter choices, with NONE first; declaration order fixes each constant's ordinal.
 */
package com.dalretec.record.nortarex.helper;

/**
 * The camera filters MagicFilterFactory can make.
 */
public enum MagicFilterType {
    NONE, ANTIQUE, BRANNAN, FREUD, HEFE, HUDSON, INKWELL, N1977, NASHVILLE, COOL, WARM
}
