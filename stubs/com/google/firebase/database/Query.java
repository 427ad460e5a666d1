/* Stand-in for the Firebase Realtime Database client: see FirebaseDatabase. */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy, start, end;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        new Listening(this, listener, null, false).post();
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        new Listening(this, null, listener, false).post();
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Listening(this, null, listener, true).post();
    }

    public void removeEventListener(ChildEventListener listener) {
        remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        remove(listener);
    }

    private void remove(Object listener) {
        synchronized (database) {
            for (Listening listening : new ArrayList<>(database.listenings)) {
                if (listening.child == listener || listening.value == listener) {
                    database.listenings.remove(listening);
                }
            }
        }
    }

    /**
     * The node at this path as it is now; under orderByChild its children are sorted by that
     * child's value, then by key, and kept only where the value lies between startAt and endAt.
     */
    DataSnapshot snapshot() {
        JsonElement value = database.read(path);
        DatabaseReference ref = new DatabaseReference(database, path);
        List<DataSnapshot> children = new ArrayList<>();
        if (value == null || !value.isJsonObject()) {
            return new DataSnapshot(ref, value, children);
        }
        for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
            String ordered = orderValue(entry.getValue());
            // The bounds are string comparisons, unlike Firebase, which compares numbers by value.
            if ((start == null || (ordered != null && ordered.compareTo(start) >= 0))
                    && (end == null || (ordered != null && ordered.compareTo(end) <= 0))) {
                children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue(), null));
            }
        }
        // Values compare as strings here, so 10 sorts before 9, and objects or missing values come
        // first; Firebase orders null, false, true, numbers by size, strings, then objects, and
        // puts keys that are 32-bit integers first, in numeric order.
        children.sort(Comparator.comparing((DataSnapshot child) -> orderValue(child.value),
                Comparator.nullsFirst(Comparator.<String>naturalOrder())).thenComparing(DataSnapshot::getKey));
        JsonObject shown = new JsonObject();
        for (DataSnapshot child : children) {
            shown.add(child.getKey(), child.value);
        }
        return new DataSnapshot(ref, shown, children);
    }

    private String orderValue(JsonElement child) {
        if (orderBy == null) {
            return null;
        }
        JsonElement value = child.isJsonObject() ? child.getAsJsonObject().get(orderBy) : null;
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
