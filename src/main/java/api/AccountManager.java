/*
 * Keeps one process-wide MyAccount behind the class lock. getAccount creates an empty account on
 * first need, so callers never see null, and saveGold on an unknown account sets the gold on that
 * fresh one.
 */
package api;

import com.dalretec.modellib.data.model.MyAccount;

/**
 * The user's coin account as last known in this process; no account known means 0 gold.
 */
public class AccountManager {
    private static MyAccount account;

    public static synchronized MyAccount getAccount() {
        if (account == null) {
            account = new MyAccount();
        }
        return account;
    }

    public static synchronized void saveAccount(MyAccount myAccount) {
        account = myAccount;
    }

    public static synchronized void saveGold(int gold) {
        getAccount().realmSet$gold(gold);
    }
}
