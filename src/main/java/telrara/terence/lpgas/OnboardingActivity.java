/*
 * Runs a full-screen intro slider with a row of three dot indicators and reveals a start button
 * once the pager reaches index 2 or beyond. changeListener handles page changes: it redraws the
 * dots and records currentPos. The start button opens HomeActivity with a "skip" extra and then
 * finishes this activity.
 */
package telrara.terence.lpgas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

public class OnboardingActivity extends AppCompatActivity {

    ViewPager viewPager;
    LinearLayout dotsLayout;
    /**
     * addDots recreates this array on every call, always with three entries.
     */
    TextView dots[];
    sliderAdapter sliderAdapter;
    RelativeLayout startedBtn;
    Animation animation;
    TextView nextBtn;
    TextView skipBtn;
    /**
     * Index of the selected page, updated in onPageSelected.
     */
    int currentPos;
    SharedPreferences sharedPreferences;
    /**
     * Never reassigned in the shown code, so HomeActivity always receives "false".
     */
    String skip = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_onboarding);

        viewPager = findViewById(R.id.slider);
        dotsLayout = findViewById(R.id.dots);
        startedBtn = findViewById(R.id.started_btn);

        sliderAdapter = new sliderAdapter(this);
        viewPager.setAdapter(sliderAdapter);

        // The listener is added after this call, so the first page's dots are drawn here with
        // index 0 highlighted.
        addDots(0);
        viewPager.addOnPageChangeListener(changeListener);

        startedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip();
            }
        });
    }

    ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            addDots(i);
            currentPos = i;

            // Pages 0 and 1 keep the button INVISIBLE, so it still takes up its space; any index
            // of 2 or more shows it.
            if (i == 0) {
                startedBtn.setVisibility(View.INVISIBLE);
            } else if (i == 1) {
                startedBtn.setVisibility(View.INVISIBLE);
            } else {
                // last page: slide the start button in
                animation = AnimationUtils.loadAnimation(OnboardingActivity.this, R.anim.bottom_anim);
                startedBtn.setAnimation(animation);
                startedBtn.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void next() {
        viewPager.setCurrentItem(currentPos + 1);
    }

    private void skip() {
        startActivity(new Intent(this, HomeActivity.class).putExtra("skip", skip));
        // Finishing removes onboarding from the back stack, so Back from HomeActivity does not
        // return here.
        finish();
    }

    private void addDots(int position) {
        // Each call removes the old views, adds three fresh gray bullets and colors the one at
        // position bluedark. A position outside 0..2 would throw ArrayIndexOutOfBoundsException.
        dots = new TextView[3];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.gray));
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[position].setTextColor(getResources().getColor(R.color.bluedark));
        }
    }
}
