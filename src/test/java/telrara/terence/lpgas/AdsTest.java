/*
 * Tests the seller screens: My ads, the ad list for one product type, and the product editor. Each
 * test first seeds database nodes with putProduct under myads/<uid>/<type> or product/<type>, then
 * builds the activity and uses card to wait until the list shows the expected number of cards. It
 * then clicks a view and checks the intent taken from shadowOf(activity).getNextStartedActivity(),
 * or reads the stored node back with read. Destroying the controller at the end checks that the
 * adapters then hold no items.
 */
package telrara.terence.lpgas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AdsTest extends AppTest {

    @Test
    public void myAdsListsOwnAdsAndOpensEditors() throws Exception {
        // Creating the account also signs it in, and reset leaves the account store empty, so the
        // email is free and getCurrentUser on the next line is not null.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("seller@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        putProduct("myads/" + uid + "/cylinder", "p1", "Total 6kg");
        putProduct("myads/" + uid + "/accessories", "p3", "Regulator");
        // This node sits under a different uid, so it must not be listed; card below waits for
        // exactly one card per list, which fails if p9 appears.
        putProduct("myads/someone-else/cylinder", "p9", "Other 6kg");
        ActivityController<MyAdsActivity> controller = Robolectric.buildActivity(MyAdsActivity.class).setup();
        MyAdsActivity myAds = controller.get();

        // Each list holds only its own type: the cylinder list shows p1 and the accessory list
        // shows p3, one card each.
        View cylinder = card((RecyclerView) myAds.findViewById(R.id.adrecypro), 1, 0);
        View accessory = card((RecyclerView) myAds.findViewById(R.id.adaccessrecypro), 1, 0);
        assertEquals("Total 6kg", ((TextView) cylinder.findViewById(R.id.trendttt)).getText().toString());
        accessory.findViewById(R.id.trendChangeBtn).performClick();
        // getNextStartedActivity removes the intent it returns, so the later calls below see only
        // the activities started after it.
        Intent edit = shadowOf(myAds).getNextStartedActivity();
        assertEquals(MaintainProductActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("accessories", edit.getStringExtra("type"));
        assertEquals("p3", edit.getStringExtra("uid"));

        myAds.findViewById(R.id.adcylinderBtn).performClick();
        assertEquals("cylinder", shadowOf(myAds).getNextStartedActivity().getStringExtra("click"));
        myAds.findViewById(R.id.adaccessBtn).performClick();
        assertEquals("accessories", shadowOf(myAds).getNextStartedActivity().getStringExtra("click"));
        controller.destroy();
        // Summing both counts checks both adapters in one assertion; the sum is 0 only if each
        // adapter is empty after destroy.
        assertEquals(0, myAds.adapter.getItemCount() + myAds.accessadapter.getItemCount());
    }

    @Test
    public void adsByTypeListProductsWithChangeButton() throws Exception {
        putProduct("product/cylinder", "p1", "Total 6kg");
        putProduct("product/accessories", "p3", "Regulator");
        // This screen takes the product type from the "click" extra, the same extra the My ads
        // buttons above send.
        ActivityController<ProductAdActivity> controller = Robolectric.buildActivity(ProductAdActivity.class,
                new Intent().putExtra("click", "cylinder")).setup();
        ProductAdActivity ads = controller.get();
        View card = card((RecyclerView) ads.findViewById(R.id.productrecyad), 1, 0);
        card.findViewById(R.id.changeBtnpro).performClick();
        Intent edit = shadowOf(ads).getNextStartedActivity();
        assertEquals("cylinder", edit.getStringExtra("type"));
        assertEquals("p1", edit.getStringExtra("uid"));
        controller.destroy();
        assertEquals(0, ads.adapter.getItemCount());
    }

    @Test
    public void editSavesNewValues() {
        putProduct("product/cylinder", "p1", "Total 6kg");
        MaintainProductActivity maintain = Robolectric.buildActivity(MaintainProductActivity.class,
                new Intent().putExtra("type", "cylinder").putExtra("uid", "p1")).setup().get();
        // Lets the queued database read fill the form before its fields are asserted.
        idle();
        EditText name = maintain.findViewById(R.id.maintainName);
        EditText price = maintain.findViewById(R.id.maintainPrice);
        assertEquals("Total 6kg", name.getText().toString());

        // An empty name must only raise the toast; the stored name stays "Total 6kg" until the
        // valid save below.
        name.setText("");
        maintain.findViewById(R.id.maintainSaveBtn).performClick();
        assertEquals("name is empty", ShadowToast.getTextOfLatestToast());

        name.setText("Total 6kg refill");
        price.setText("1200");
        maintain.findViewById(R.id.maintainSaveBtn).performClick();
        // Runs the queued save so that read sees the new values.
        idle();
        Map<String, Object> product = read("product/cylinder/p1");
        assertEquals("Total 6kg refill", product.get("pname"));
        assertEquals("1200", product.get("pprice"));
        // Quantity and contact were not edited, so they keep the values putProduct wrote for p1:
        // "6kg" and "0700" + "p1".
        assertEquals("6kg", product.get("pquantity"));
        assertEquals("0700p1", product.get("pcontact"));
        assertTrue(maintain.isFinishing());
    }
}
