/*
 * Shows a fade-in splash for three seconds, then sends the user on: the first launch goes to
 * OnboardingActivity and every later launch goes to HomeActivity. The choice rests on a firstTime
 * flag in the onBoardingScreen preferences, which is cleared before the onboarding screen opens.
 */
package telrara.terence.lpgas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    ImageView splashimg;
    TextView splashText;
    Animation fadeIn;
    SharedPreferences sharedPreferences;
    Handler handler = new Handler();

    private static int SPLASH_TIMER = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_splash);


        splashimg = findViewById(R.id.splashimg);
        splashText = findViewById(R.id.textsplash);

        // One Animation object drives both views, so the text and the image fade in together.
        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in_anim);

        splashText.setAnimation(fadeIn);
        splashimg.setAnimation(fadeIn);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sharedPreferences = getSharedPreferences("onBoardingScreen",MODE_PRIVATE);
                // A missing key reads as true, so a fresh install takes this branch. commit writes
                // synchronously, so the flag is saved before the next screen starts.
                if(sharedPreferences.getBoolean("firstTime",true)){
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("firstTime",false);
                    edit.commit();

                    startActivity(new Intent(SplashActivity.this,OnboardingActivity.class));
                    finish();

                }else {

                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();

                }



            }
        }, SPLASH_TIMER);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending routing runnable if the splash closes before 3000 ms pass, so no
        // screen is started from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
