/*
 * Home screen that routes taps on three text views to other activities. My ads opens MyAdsActivity
 * when a Firebase user is signed in and SignupActivity otherwise. Packages always opens
 * PayActivity, and Steps always opens StepActivity.
 */
package telrara.terence.lpgas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Home screen: the home tab (TrendingFragment, in the layout) and entries for My ads, Packages
 * and Steps.
 */
public class HomeActivity extends AppCompatActivity {

    TextView myAdsBtn, packagesBtn, stepsBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_home);

        // The three views must exist in activity_home, or the listeners below would be set on
        // null.
        myAdsBtn = findViewById(R.id.homeMyAds);
        packagesBtn = findViewById(R.id.homePackages);
        stepsBtn = findViewById(R.id.homeSteps);

        myAdsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MyAdsActivity reads the current user's uid, so nobody signed in goes to sign-up.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    startActivity(new Intent(HomeActivity.this, MyAdsActivity.class));
                } else {
                    startActivity(new Intent(HomeActivity.this, SignupActivity.class));
                }
            }
        });

        packagesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays on the back stack, so pressing back returns here.
                startActivity(new Intent(HomeActivity.this, PayActivity.class));
            }
        });

        stepsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, StepActivity.class));
            }
        });
    }
}
