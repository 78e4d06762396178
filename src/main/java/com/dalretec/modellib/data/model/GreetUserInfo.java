/*
 * Wraps a nested GreetUser, with its avatar and nickname, together with an unChecked flag.
 */
package com.dalretec.modellib.data.model;

public class GreetUserInfo {
    public GreetUser greetUser;
    public boolean unChecked;

    public static class GreetUser {
        public String avatar;
        public String nickname;
    }
}
