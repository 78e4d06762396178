/*
 * Keeps a bounded set of ended channel ids, in insertion order, in one shared instance. expire
 * adds an id and isExpired checks it; both are synchronized.
 */
package session;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers the fast-match call channels that have ended, so an invite to one of them can no
 * longer be accepted.
 */
public class CallSessionManager {

    private static final CallSessionManager instance = new CallSessionManager();
    /** Oldest ids are dropped beyond this many. */
    private static final int MAX_EXPIRED = 100;

    private final Set<String> expired = new LinkedHashSet<>();

    public static CallSessionManager getInstance() {
        return instance;
    }

    /** The call on this channel has ended. */
    public synchronized void expire(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        // Removing before adding moves a repeated id to the newest end, so expiring it again
        // delays its eviction.
        expired.remove(channelId);
        expired.add(channelId);
        if (expired.size() > MAX_EXPIRED) {
            // When the 101st id arrives, the iterator's first element, the oldest, is dropped,
            // leaving 100.
            expired.remove(expired.iterator().next());
        }
    }

    public synchronized boolean isExpired(String channelId) {
        // A null id is never expired; an empty one also returns false because expire ignores empty
        // ids.
        return channelId != null && expired.contains(channelId);
    }
}
