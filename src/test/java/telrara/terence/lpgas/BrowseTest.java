/*
 * Tests the browsing screens: the home tab's trending list, the product list for one type, search,
 * bulk suppliers and serial validation. Each list test seeds nodes with put or putProduct and
 * waits with card for an exact number of cards. It then reads card text, or clicks a view and
 * checks the started intent's action, data, component or extras. opened and title shorten the
 * click-then-read-intent step and the card text lookup.
 */
package telrara.terence.lpgas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {

    /**
     * Clicks the view with id clicked and returns the intent that click started, or null if it
     * started none.
     */
    private static Intent opened(Activity activity, int clicked) {
        activity.findViewById(clicked).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String title(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabListsCylindersAndOpensScreens() throws Exception {
        // Two cylinders and one accessory are seeded; card below waits for exactly 2, so the
        // accessory must not appear in the trending list.
        putProduct("product/cylinder", "p1", "Total 6kg");
        putProduct("product/cylinder", "p2", "Hashi 13kg");
        putProduct("product/accessories", "p3", "Regulator");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.trendingrecy);
        View card = card(list, 2, 0);
        assertEquals("Total 6kg", title(card, R.id.trendttt));

        // The call button dials the product's pcontact: for p1 that is "0700p1", so the data must
        // be "tel:0700p1".
        card.findViewById(R.id.trendCallBtn).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0700p1", call.getDataString());

        assertEquals("cylinder", opened(home, R.id.gasImg).getStringExtra("type"));
        assertEquals("accessories", opened(home, R.id.accessTxt).getStringExtra("type"));
        assertEquals(BulkActivity.class.getName(), opened(home, R.id.bulkImg).getComponent().getClassName());
        assertEquals(ValidationActivity.class.getName(), opened(home, R.id.sellImg).getComponent().getClassName());

        EditText search = home.findViewById(R.id.searchedit);
        // With empty text, the GO action must start nothing.
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertNull(shadowOf(home).getNextStartedActivity());
        search.setText("Tot");
        // The typed text goes through unchanged as the "search" extra.
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Tot", shadowOf(home).getNextStartedActivity().getStringExtra("search"));
        // Two taps in a row on the card image, then idle to run what they queue; nothing is
        // asserted about them beyond the test carrying on without an exception.
        card.findViewById(R.id.trending_imageview).performClick();
        card.findViewById(R.id.trending_imageview).performClick();
        idle();
        controller.destroy();
        // After destroy the adapter, read through the list, reports no items.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void productListShowsItsTypeAndPicture() throws Exception {
        putProduct("product/cylinder", "p1", "Total 6kg");
        putProduct("product/accessories", "p3", "Regulator");
        // With type "accessories" only p3 is listed, so one card titled "Regulator".
        ActivityController<ProductActivity> controller = Robolectric.buildActivity(ProductActivity.class,
                new Intent().putExtra("type", "accessories")).setup();
        ProductActivity product = controller.get();
        View card = card((RecyclerView) product.findViewById(R.id.productrecy), 1, 0);
        assertEquals("Regulator", title(card, R.id.mylptit));

        card.findViewById(R.id.imagee).performClick();
        card.findViewById(R.id.imagee).performClick();
        // Runs the fragment transaction queued by the taps so that the dialog tagged "show image"
        // can be found below.
        idle();
        DialogFragment dialog = (DialogFragment) product.getSupportFragmentManager().findFragmentByTag("show image");
        final ImageView picture = dialog.requireView().findViewById(R.id.showImage);
        // The picture loads asynchronously from the pimage URI, so the ImageView is polled until
        // it has a drawable.
        waitFor(() -> picture.getDrawable() != null);
        controller.destroy();
        assertEquals(0, product.adapter.getItemCount());
    }

    @Test
    public void searchListsMatchingCylinders() throws Exception {
        putProduct("product/cylinder", "p1", "Total 6kg");
        putProduct("product/cylinder", "p2", "Hashi 13kg");
        putProduct("product/cylinder", "p4", "Total 13kg");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("search", "Total")).setup().get();
        RecyclerView list = search.findViewById(R.id.searchrecy);
        // "Hashi 13kg" does not contain "Total", so two cards remain; the assertions fix "Total
        // 13kg" at index 0 and "Total 6kg" at index 1.
        assertEquals("Total 13kg", title(card(list, 2, 0), R.id.mylptit));
        assertEquals("Total 6kg", title(card(list, 2, 1), R.id.mylptit));
        // Search cards carry the change button but keep it hidden.
        assertEquals(View.GONE, card(list, 2, 0).findViewById(R.id.changeBtnpro).getVisibility());
    }

    @Test
    public void bulkListsSuppliersAndDials() throws Exception {
        // A bulk node holds name, county and contact; the card shows county and contact, and dials
        // the contact.
        put("bulk", "b1", "name", "Gas Depot", "county", "Nakuru", "contact", "0711000000");
        BulkActivity bulk = Robolectric.setupActivity(BulkActivity.class);
        View card = card((RecyclerView) bulk.findViewById(R.id.bulkrecy), 1, 0);
        assertEquals("Nakuru", title(card, R.id.countyBulk));
        assertEquals("0711000000", title(card, R.id.callTxt));
        card.findViewById(R.id.bulkCallBtn).performClick();
        assertEquals("tel:0711000000", shadowOf(bulk).getNextStartedActivity().getDataString());
    }

    @Test
    public void validationFindsKnownSerialsOnly() {
        ValidationActivity validation = Robolectric.setupActivity(ValidationActivity.class);
        EditText serial = validation.findViewById(R.id.serialEdit);
        ImageView image = validation.findViewById(R.id.validImage);
        TextView answer = validation.findViewById(R.id.validTxt);

        // An empty serial must only raise the toast.
        validation.findViewById(R.id.validateBtn).performClick();
        assertEquals("serial number is empty", ShadowToast.getTextOfLatestToast());

        serial.setText("11224121");
        validation.findViewById(R.id.validateBtn).performClick();
        assertEquals(validation.getString(R.string.valid), answer.getText().toString());
        assertEquals(R.drawable.donta, shadowOf(image.getDrawable()).getCreatedFromResId());

        // A second serial must be refused, and the image shown for the first one cleared.
        serial.setText("11224122");
        validation.findViewById(R.id.validateBtn).performClick();
        assertEquals(validation.getString(R.string.not_found), answer.getText().toString());
        assertNull(image.getDrawable());
    }
}
