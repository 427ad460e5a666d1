/* Stand-in for the Firebase Realtime Database client: see FirebaseDatabase. */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** One listener on one query: on each look it tells its listener what changed since the last. */
class Listening implements Runnable {

    private final Query query;
    final ChildEventListener child;
    final ValueEventListener value;
    private final boolean single;
    private String lastValue;
    private Map<String, DataSnapshot> lastChildren = new LinkedHashMap<>();

    Listening(Query query, ChildEventListener child, ValueEventListener value, boolean single) {
        this.query = query;
        this.child = child;
        this.value = value;
        this.single = single;
        synchronized (query.database) {
            query.database.listenings.add(this);
        }
    }

    void post() {
        query.database.mainHandler.post(this);
    }

    @Override
    public void run() {
        synchronized (query.database) {
            if (!query.database.listenings.contains(this)) {
                return;
            }
            if (single) {
                query.database.listenings.remove(this);
            }
        }
        DataSnapshot now = query.snapshot();
        // Nothing here calls onCancelled, while Firebase calls it when a read is refused.
        if (value != null) {
            String json = String.valueOf(now.value);
            if (!json.equals(lastValue)) {
                lastValue = json;
                value.onDataChange(now);
            }
            return;
        }
        Map<String, DataSnapshot> next = new LinkedHashMap<>();
        for (DataSnapshot snapshot : now.children) {
            next.put(snapshot.getKey(), snapshot);
        }
        // A kept child whose neighbour before it changed has moved: it is removed, then added back.
        List<String> keptBefore = new ArrayList<>(lastChildren.keySet());
        keptBefore.retainAll(next.keySet());
        List<String> keptNow = new ArrayList<>(next.keySet());
        keptNow.retainAll(lastChildren.keySet());
        // Where a kept child moves, the Firebase client calls onChildMoved, while this stub never
        // does and reports the move as a removal here and an add below.
        for (String key : new ArrayList<>(lastChildren.keySet())) {
            int position = keptNow.indexOf(key), before = keptBefore.indexOf(key);
            if (position < 0 || !Objects.equals(position > 0 ? keptNow.get(position - 1) : null,
                    before > 0 ? keptBefore.get(before - 1) : null)) {
                child.onChildRemoved(lastChildren.remove(key));
            }
        }
        String previous = null;
        for (DataSnapshot snapshot : next.values()) {
            DataSnapshot before = lastChildren.get(snapshot.getKey());
            if (before == null) {
                child.onChildAdded(snapshot, previous);
            } else if (!String.valueOf(before.value).equals(String.valueOf(snapshot.value))) {
                child.onChildChanged(snapshot, previous);
            }
            previous = snapshot.getKey();
        }
        lastChildren = next;
    }
}
