/*
 * Reads and writes UserFlower rows through short-lived Realm instances, and tests whether two
 * moments fall on the same calendar day. Each Realm method opens the default Realm and closes it
 * in finally, so no instance is left open even when a query throws.
 */
package com.dalretec.modellib.data.model;

import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;

/**
 * Keeps each user's flower-confirmation choice (a UserFlower keyed by uid) in Realm.
 */
public class FlowerPopInfo {

    public static UserFlower getEntityById(String uid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            UserFlower flower = realm.where(UserFlower.class).equalTo("uid", uid).findFirst();
            // The row is copied out before close because a managed Realm object cannot be read
            // once its Realm is closed. A null result means there is no row for that uid.
            return flower == null ? null : realm.copyFromRealm(flower);
        } finally {
            realm.close();
        }
    }

    public static void saveUserFlower(final UserFlower flower) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    // Because uid is the primary key, copyToRealmOrUpdate replaces an existing row
                    // with the same uid instead of adding a second one.
                    r.copyToRealmOrUpdate(flower);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Compares year and day-of-year in the default time zone. For example, 23:59 on one day and
     * 00:01 on the next give false.
     */
    public static boolean isSameDay(long clickTime, Date date) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(clickTime);
        Calendar b = Calendar.getInstance();
        b.setTime(date);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
