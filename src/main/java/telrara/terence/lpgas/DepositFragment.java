/*
 * Asks the user for a phone number, then pays for a package over M-Pesa in two chained network
 * calls. A tap on pay checks the number and calls getAccessToken, which sends the consumer key and
 * secret as Basic credentials. Only a successful token reply with a body calls sendPush, which
 * builds an STKPush carrying the package's amount and sends it with the token as Bearer
 * credentials. Every failure, whether an HTTP error or a network error, ends in a toast with the
 * status code or the error message, and nothing is retried.
 */
package telrara.terence.lpgas;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import telrara.terence.lpgas.models.AccessToken;
import telrara.terence.lpgas.services.ApiClient;

/**
 * Pays for a package: gets an M-Pesa access token, then sends an STK push of the package's amount
 * to the phone number typed in, which asks its owner for the M-Pesa PIN.
 */
public class DepositFragment extends DialogFragment {

    TextView packageTxt;
    EditText phoneEdit;
    RelativeLayout payBtn;
    /**
     * Both come from the fragment's arguments under "package" and "amount"; the caller must set
     * these arguments before showing the dialog.
     */
    String packageName, amount;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The application context outlives the dialog, so toasts raised by network callbacks that
        // arrive after it is dismissed still have a context.
        context = requireContext().getApplicationContext();
        packageName = getArguments().getString("package");
        amount = getArguments().getString("amount");

        packageTxt = view.findViewById(R.id.depositPackage);
        phoneEdit = view.findViewById(R.id.depositPhone);
        payBtn = view.findViewById(R.id.depositPayBtn);

        packageTxt.setText(getString(R.string.package_amount, packageName, amount));

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneEdit.getText().toString();
                // The number is sent exactly as typed, with no trimming or format check; only an
                // empty field is refused.
                if (phone.isEmpty()) {
                    Toast.makeText(context, "phone number is empty", Toast.LENGTH_SHORT).show();
                } else {
                    getAccessToken(phone);
                }
            }
        });
    }

    private void getAccessToken(final String phone) {
        // For a key "k" and a secret "s", this gives "k:s", which is then Base64-encoded without
        // line breaks to form the Basic credentials.
        String credentials = context.getString(R.string.mpesa_consumer_key) + ":" + context.getString(R.string.mpesa_consumer_secret);

        // The callback runs on the main thread because ApiClient sets the main executor, so it can
        // show toasts directly.
        ApiClient.getService(context, "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP))
                .getAccessToken().enqueue(new Callback<AccessToken>() {
            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                // A success status with an empty body counts as a failure, which keeps sendPush
                // from receiving a null token.
                if (response.isSuccessful() && response.body() != null) {
                    sendPush(response.body().accessToken, phone);
                } else {
                    Toast.makeText(context, "payment failed: " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                Toast.makeText(context, "payment failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void sendPush(String accessToken, String phone) {
        String shortCode = context.getString(R.string.mpesa_short_code);
        // Gives fourteen digits, from the four-digit year down to the second. The same string goes
        // into the password and the Timestamp field, so both must come from this one value.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        // The password is the Base64 of the short code, the passkey and the timestamp joined with
        // no separators.
        String password = Base64.encodeToString((shortCode + context.getString(R.string.mpesa_passkey) + timestamp).getBytes(), Base64.NO_WRAP);

        // The arguments are positional and all Strings, so their order must follow the STKPush
        // constructor. The phone number is both the payer (PartyA) and the number that gets the
        // prompt, and the short code is both the business and the payee (PartyB).
        STKPush stkPush = new STKPush(shortCode, password, timestamp, "CustomerPayBillOnline", amount, phone, shortCode,
                phone, context.getString(R.string.mpesa_callback_url), packageName, packageName + " package");

        ApiClient.getService(context, "Bearer " + accessToken).sendPush(stkPush).enqueue(new Callback<STKPush>() {
            @Override
            public void onResponse(Call<STKPush> call, Response<STKPush> response) {
                if (response.isSuccessful()) {
                    // A success status here means only that the push request was accepted. The
                    // outcome of the payment itself goes to the callback URL, not to this app.
                    Toast.makeText(context, R.string.push_sent, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "payment failed: " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<STKPush> call, Throwable t) {
                Toast.makeText(context, "payment failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
