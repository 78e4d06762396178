/*
 * Declares qLm1sNQ_2, a final class that has no members at all.
 */
package cn.jiguang.verifysdk.i;

public final class qLm1sNQ_2 {
}
