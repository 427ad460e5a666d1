/*
 * Tests paying for packages and two smaller screens: the steps view and the token service. Before
 * each test a new DarajaStandIn is started and its baseUrl is put in the mpesa_base_url system
 * property; it is stopped after each test. The pay test expects exactly one push to reach it, and
 * that push is recorded in daraja.pushes as a JsonObject. deposit clicks a package and returns the
 * dialog fragment tagged "deposit", whose arguments and view the tests then check.
 */
package telrara.terence.lpgas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import daraja.DarajaStandIn;

public class PayTest extends AppTest {

    private DarajaStandIn daraja;

    @Before
    public void startDaraja() throws Exception {
        daraja = new DarajaStandIn(0);
        System.setProperty("mpesa_base_url", daraja.baseUrl());
    }

    @After
    public void stopDaraja() {
        daraja.stop();
    }

    /**
     * The click queues a fragment transaction; idle commits it so findFragmentByTag can return the
     * dialog.
     */
    private static DialogFragment deposit(PayActivity pay, int packageId) {
        pay.findViewById(packageId).performClick();
        idle();
        return (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("deposit");
    }

    @Test
    public void eachPackageOpensDepositWithItsAmount() {
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        // The two arrays pair by index: bouqeone 30, bouqetwo 60, bouqethree 210.
        int[] packages = {R.id.bouqeone, R.id.bouqetwo, R.id.bouqethree};
        String[] amounts = {"30", "60", "210"};
        for (int i = 0; i < packages.length; i++) {
            assertEquals(amounts[i], deposit(pay, packages[i]).requireArguments().getString("amount"));
        }
        TextView shown = deposit(pay, R.id.bouqethree).requireView().findViewById(R.id.depositPackage);
        assertEquals("platinum package: KES 210", shown.getText().toString());
    }

    @Test
    public void payPushesAmountToPhone() throws Exception {
        DialogFragment dialog = deposit(Robolectric.setupActivity(PayActivity.class), R.id.bouqetwo);
        // With no phone number the pay button raises only the "phone number is empty" toast, the
        // first toast of this test.
        dialog.requireView().findViewById(R.id.depositPayBtn).performClick();
        assertEquals("phone number is empty", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.requireView().findViewById(R.id.depositPhone)).setText("254712345678");
        dialog.requireView().findViewById(R.id.depositPayBtn).performClick();
        // The push is answered asynchronously, so the test polls until a second toast has
        // appeared, then checks that it is push_sent.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.push_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(1, daraja.pushes.size());
        JsonObject push = daraja.pushes.get(0);
        // The second package sends amount "60" and account reference "gold". The typed number is
        // sent as both PartyA and PhoneNumber.
        assertEquals("60", push.get("Amount").getAsString());
        assertEquals("254712345678", push.get("PartyA").getAsString());
        assertEquals("254712345678", push.get("PhoneNumber").getAsString());
        assertEquals("gold", push.get("AccountReference").getAsString());
    }

    @Test
    public void stepsShowThreeSteps() {
        StepActivity steps = Robolectric.setupActivity(StepActivity.class);
        LinearLayout view = steps.findViewById(R.id.hrStepView);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            // The view holds both step labels and the connecting line views, so only TextViews are
            // collected; each name is followed by ';'.
            if (view.getChildAt(i) instanceof TextView) {
                texts.append(((TextView) view.getChildAt(i)).getText()).append(';');
            }
        }
        assertEquals("A Day;3 Day;7 Day;", texts.toString());
    }

    @Test
    public void tokenServiceAnswersInstanceIdEvent() {
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage("telrara.terence.lpgas");
        // The package manager must resolve the instance-ID action, limited to the app's package,
        // to this service; get(0) takes the first match.
        assertEquals(MyFireBaseInstanceIDService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(event, 0).get(0).serviceInfo.name);
        MyFireBaseInstanceIDService service = Robolectric.buildService(MyFireBaseInstanceIDService.class, event).create().get();
        service.onStartCommand(event, 0, 1);
        // After one start command the service must have stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
