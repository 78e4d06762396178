/*
 * Keeps one process-wide list in a static field. clearContracts empties it while holding the class
 * lock.
 */
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in account's recent greeting contacts; cleared on logout.
 */
public class NimHelloRecentCache {
    private static final List<RecentContact> contacts = new ArrayList<>();

    public static synchronized void clearContracts() {
        contacts.clear();
    }
}
