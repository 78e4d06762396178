/*
 * Plain holder of balance and VIP values as strings, an int my_say_hello_dot, and a nested Earning
 * with three strings.
 */
package com.dalretec.modellib.data.model;

public class UserExtInfo {
    public String gold_balance;
    public String is_vip;
    public String taskCenterTip;
    public int my_say_hello_dot;
    public Earning myEarning;

    public static class Earning {
        public String speed;
        public String shell;
        public String evaluation;
    }
}
