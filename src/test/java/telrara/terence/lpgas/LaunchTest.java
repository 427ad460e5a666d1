/*
 * Tests the first screens: the splash's choice of next screen, the onboarding pager and the home
 * screen's buttons. splashOpens starts a splash, advances the looper clock and returns the intent
 * it started. The first-run test calls it twice in one test, so the second call sees the
 * preference the first call stored. The home test signs an account in midway, so the same My ads
 * button leads to a different screen before and after.
 */
package telrara.terence.lpgas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends AppTest {

    /**
     * The splash opens its next screen from a delayed task; idleFor advances the paused looper
     * clock by three seconds to run it, after which the splash must be finishing.
     */
    private Intent splashOpens() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensOnboardingOnFirstRunThenHome() {
        // With no stored preference the splash opens onboarding, and it writes firstTime=false
        // into onBoardingScreen. That is why the next splashOpens call in this same test opens
        // HomeActivity instead.
        assertEquals(OnboardingActivity.class.getName(), splashOpens().getComponent().getClassName());
        assertEquals(false, RuntimeEnvironment.getApplication()
                .getSharedPreferences("onBoardingScreen", Context.MODE_PRIVATE).getBoolean("firstTime", true));
        assertEquals(HomeActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void onboardingShowsStartOnlyOnLastPage() {
        OnboardingActivity onboarding = Robolectric.setupActivity(OnboardingActivity.class);
        ViewPager pager = onboarding.findViewById(R.id.slider);
        View start = onboarding.findViewById(R.id.started_btn);
        // One dot per page: three of each.
        assertEquals(3, ((LinearLayout) onboarding.findViewById(R.id.dots)).getChildCount());
        assertEquals(3, pager.getAdapter().getCount());
        // Page 1 is not the last, so start stays invisible; index 2 is the last of three pages and
        // shows it.
        pager.setCurrentItem(1);
        assertEquals(View.INVISIBLE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        Intent home = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The "skip" extra is the string "false", read with getStringExtra, not a boolean.
        assertEquals("false", home.getStringExtra("skip"));
    }

    @Test
    public void homeShowsHomeTabAndMyAdsNeedsSignIn() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.homeTab) instanceof TrendingFragment);

        // reset leaves nobody signed in, so My ads leads to SignupActivity.
        home.findViewById(R.id.homeMyAds).performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Creating the account signs it in, so the same button now opens MyAdsActivity.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("seller@example.com", "secret1");
        home.findViewById(R.id.homeMyAds).performClick();
        assertEquals(MyAdsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.homePackages).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.homeSteps).performClick();
        assertEquals(StepActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
