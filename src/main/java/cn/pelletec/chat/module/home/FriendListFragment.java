/*
 * Reuses NewFriendListFragment's feed for every home tab after the first; tabs differ only in the
 * arguments they are created with.
 */
package cn.pelletec.chat.module.home;

import android.os.Bundle;

/**
 * Home tab after the first one: the same user feed as NewFriendListFragment, loaded for its own
 * tab name and position.
 */
public class FriendListFragment extends NewFriendListFragment {

    /**
     * Arguments read back by NewFriendListFragment.onCreate ("tabName", "pos"); "type" is 3 for the
     * discovery tab and 2 otherwise.
     */
    public static Bundle createArguments(String tabName, int type, int pos) {
        // A fresh Bundle per call, so each tab keeps its own name, type and position.
        Bundle bundle = new Bundle();
        bundle.putString("tabName", tabName);
        bundle.putInt("type", type);
        bundle.putInt("pos", pos);
        return bundle;
    }
}
