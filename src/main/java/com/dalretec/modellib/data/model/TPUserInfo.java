/*
 * Empty Serializable base class; QQUserInfo extends it and so is Serializable too.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

public class TPUserInfo implements Serializable {
}
