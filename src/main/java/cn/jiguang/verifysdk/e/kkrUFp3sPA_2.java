/*
 * Declares kkrUFp3sPA_2, a final class that has no members at all.
 */
package cn.jiguang.verifysdk.e;

public final class kkrUFp3sPA_2 {
}
