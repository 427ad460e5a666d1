/*
 * Base class for the app's Robolectric tests, with helpers shared by every subclass. Before each
 * test it clears the FirebaseAuth and FirebaseDatabase singletons and registers Picasso's content
 * provider. The helpers seed and read database nodes and drive the paused main looper, so queued
 * callbacks run when a test calls idle. waitFor and card poll the looper until a condition or a
 * given card count holds.
 */
package telrara.terence.lpgas;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Each test starts with no account signed in and an empty database. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Image URI stored as pimage on every seeded product.
     */
    static final String IMAGE = "android.resource://telrara.terence.lpgas/drawable/c";

    @Before
    public void reset() throws Exception {
        // Setting the static instance field to null makes the next getInstance build a new object,
        // so no account, signed-in user or data carries over from an earlier test.
        for (Class<?> type : new Class<?>[]{FirebaseAuth.class, FirebaseDatabase.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static void idle() {
        // Runs every task due now on the main looper, including database callbacks posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Checks done before each round and stops as soon as it holds. Otherwise it runs the
        // looper and sleeps 20 ms, for at most 500 rounds (500 × 20 ms = 10 s). The assertion
        // checks once more so that a condition met in the last round still passes.
        for (int i = 0; i < 500 && !done.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    /**
     * fieldsAndValues alternates names and values, as in "pname", "Total 6kg", so its length must
     * be even. The node is written as the single child key of path through updateChildren, so
     * sibling keys already under path are kept.
     */
    static void put(String path, String key, String... fieldsAndValues) {
        Map<String, Object> node = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            node.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        Map<String, Object> update = new HashMap<>();
        update.put(key, node);
        FirebaseDatabase.getInstance().getReference().child(path).updateChildren(update);
    }

    /**
     * Every seeded product has price "2500", quantity "6kg" and contact "0700" plus its key; for
     * p1 that gives "0700p1", which the call and edit tests expect.
     */
    static void putProduct(String path, String puid, String name) {
        put(path, puid, "pname", name, "pprice", "2500", "pquantity", "6kg", "puid", puid,
                "pcontact", "0700" + puid, "pimage", IMAGE);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> read(String path) {
        // A one-element array lets the anonymous listener hand its value out, since a local
        // variable it captures must be effectively final.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The callback is delivered on the main looper, so idle must run before value[0] is read.
        // A path with no node leaves it null, which is returned as null.
        idle();
        return (Map<String, Object>) value[0];
    }

    /** Waits until list shows count cards, laid out, and returns card index. */
    static View card(RecyclerView list, int count, int index) throws Exception {
        waitFor(() -> {
            // Measuring at exactly 1080 × 4000 and laying out again on every round makes the
            // RecyclerView bind and attach its cards once the data has come in. Without layout
            // getChildCount stays 0.
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            // Both counts must match. For count 2, two items must be in the adapter and two card
            // views must be attached.
            return list.getChildCount() == count && list.getAdapter().getItemCount() == count;
        });
        return list.getChildAt(index);
    }
}
