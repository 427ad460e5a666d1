/*
 * Lets the user pick one of three packages and opens a DepositFragment dialog that carries the
 * package name and its amount as string arguments. Each tap builds a new Bundle and a new
 * fragment, so a previous choice's arguments are never reused.
 */
package telrara.terence.lpgas;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class PayActivity extends AppCompatActivity {

    /**
     * The tiles map to packages as follows: silver at 30, gold at 60 and platinum at 210. The
     * amounts are passed as strings, not numbers.
     */
    RelativeLayout silver, gold, platinum;
    Bundle bundle;
    DepositFragment depositFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_pay);

        silver = findViewById(R.id.bouqeone);
        gold = findViewById(R.id.bouqetwo);
        platinum = findViewById(R.id.bouqethree);

        bundle = new Bundle();

        silver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle = new Bundle();
                bundle.putString("package", "silver");
                bundle.putString("amount", "30");
                depositFragment = new DepositFragment();
                depositFragment.setArguments(bundle);
                // All three packages show the dialog under the same tag, "deposit".
                depositFragment.show(getSupportFragmentManager(), "deposit");
            }
        });

        gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle = new Bundle();
                bundle.putString("package", "gold");
                bundle.putString("amount", "60");
                depositFragment = new DepositFragment();
                depositFragment.setArguments(bundle);
                depositFragment.show(getSupportFragmentManager(), "deposit");
            }
        });

        platinum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle = new Bundle();
                bundle.putString("package", "platinum");
                bundle.putString("amount", "210");
                depositFragment = new DepositFragment();
                depositFragment.setArguments(bundle);
                depositFragment.show(getSupportFragmentManager(), "deposit");
            }
        });
    }
}
