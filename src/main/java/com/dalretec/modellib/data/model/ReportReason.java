/*
 * get builds a new fixed-size list of five reasons, typed 1 to 5, on every call. toString returns
 * label, so anything that prints an item shows its label.
 */
package com.dalretec.modellib.data.model;

import java.util.Arrays;
import java.util.List;

/**
 * A reason offered in the report dialog; type is what the server receives, the label is shown.
 */
public class ReportReason {
    public int type;
    public String label;

    /**
     * The no-argument constructor leaves type at 0 and label null.
     */
    public ReportReason() {
    }

    public ReportReason(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public static List<ReportReason> get() {
        return Arrays.asList(new ReportReason(1, "色情低俗"), new ReportReason(2, "骚扰谩骂"),
                new ReportReason(3, "广告诈骗"), new ReportReason(4, "虚假资料"), new ReportReason(5, "其他"));
    }

    @Override
    public String toString() {
        return label;
    }
}
