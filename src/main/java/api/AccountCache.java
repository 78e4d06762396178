package api;

/**
 * The name GiftDialog stores the account under; the same store as AccountManager.
 */
public class AccountCache extends AccountManager {
}
