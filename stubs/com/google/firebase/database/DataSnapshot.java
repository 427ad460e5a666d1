/* Stand-in for the Firebase Realtime Database client: see FirebaseDatabase. */
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.List;

public class DataSnapshot {

    private final DatabaseReference ref;
    final JsonElement value;
    final List<DataSnapshot> children;

    DataSnapshot(DatabaseReference ref, JsonElement value, List<DataSnapshot> children) {
        this.ref = ref;
        this.value = value;
        this.children = children;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return getValue(Object.class);
    }

    /** Maps the node onto type, field by field, as the real client maps it onto a model class. */
    public <T> T getValue(Class<T> type) {
        // Through Gson, whole numbers come back as Double, where Firebase gives Long.
        return value == null ? null : FirebaseDatabase.GSON.fromJson(value, type);
    }
}
