/*
 * Process-wide singleton keyed by receiver and gift; both methods synchronize on the instance, so
 * calls from different threads see one consistent map and list.
 */
package com.dalretec.apppublicmodule.anim.gift;

import com.dalretec.modellib.data.model.gift.GiftReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gold rewards granted for sending a gift to a receiver. A granted reward is handed out once;
 * the rewards taken are kept.
 */
public class GiftRewardManager {
    private static final GiftRewardManager instance = new GiftRewardManager();
    private final Map<String, GiftReward> granted = new HashMap<>();
    private final List<GiftReward> taken = new ArrayList<>();

    public static GiftRewardManager getInstance() {
        return instance;
    }

    /** The reward granted for this receiver and gift, or null when there is none. */
    public synchronized GiftReward requestReward(String toUserId, String giftId) {
        // Example: receiver "42" and gift "7" look up "42/7"; remove is what makes a reward come
        // back at most once.
        return granted.remove(toUserId + "/" + giftId);
    }

    public synchronized void saveReward(GiftReward reward) {
        // Duplicates are kept, and nothing here removes entries.
        taken.add(reward);
    }
}
