/*
 * Empty but Serializable, so an instance can be put in an Intent extra.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

public class RandomBoxPrizeResult implements Serializable {
}
