/*
 * ViewPager adapter for the three onboarding pages. Each page inflates slide_layout and fills in
 * one heading and one description, taken by position from two parallel string arrays.
 */
package telrara.terence.lpgas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The three onboarding pages, each a heading and a line of text.
 */
public class sliderAdapter extends PagerAdapter {

    Context context;
    /**
     * The two arrays are read by the same position, so they must stay the same length and in
     * matching order.
     */
    int[] headings = {R.string.slide_one_heading, R.string.slide_two_heading, R.string.slide_three_heading};
    int[] descriptions = {R.string.slide_one_desc, R.string.slide_two_desc, R.string.slide_three_desc};

    public sliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count comes from headings alone, so an extra heading without a matching
        // description would throw when its page is built.
        return headings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.slide_layout, container, false);
        ((TextView) view.findViewById(R.id.slide_heading)).setText(headings[position]);
        ((TextView) view.findViewById(R.id.slide_desc)).setText(descriptions[position]);
        // PagerAdapter expects instantiateItem to add the page to the container, which is why
        // inflate passes false and the view is added here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
