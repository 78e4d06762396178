// Stand-in for Realm's RealmQuery: filters the stored objects of one class by field values.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final List<E> candidates;

    RealmQuery(List<E> candidates) {
        this.candidates = candidates;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        List<E> kept = new ArrayList<>();
        for (E e : candidates) {
            Object v = Realm.fieldValue(e, field);
            // Numbers match by their long values here, so 1.5 equals 1.0, while Realm compares
            // floating-point fields exactly.
            if (Objects.equals(v, value) || (v instanceof Number && value instanceof Number
                    && ((Number) v).longValue() == ((Number) value).longValue())) {
                kept.add(e);
            }
        }
        return new RealmQuery<>(kept);
    }

    public E findFirst() {
        return candidates.isEmpty() ? null : candidates.get(0);
    }

    public long count() {
        return candidates.size();
    }
}
