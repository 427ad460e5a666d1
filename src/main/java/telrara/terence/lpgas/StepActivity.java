/*
 * Shows a fixed three-stage horizontal step indicator labelled A Day, 3 Day and 7 Day, styled with
 * the app's blue colors and a done icon.
 */
package telrara.terence.lpgas;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class StepActivity extends AppCompatActivity {



    HorizontalStepView horizontalStepView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_step);


        horizontalStepView = findViewById(R.id.hrStepView);

        // The second constructor argument is the step state. The first two steps share state 1 and
        // the last has 0, so only the last step is drawn in a different state.
        List<StepBean> stepBeanList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("A Day",1);
        StepBean stepBean1 = new StepBean("3 Day",1);
        StepBean stepBean2 = new StepBean("7 Day",0);

        stepBeanList.add(stepBean0);
        stepBeanList.add(stepBean1);
        stepBeanList.add(stepBean2);

        // Each setter returns the view itself, which lets the whole styling run as one chained
        // call that ends with the completed-step icon.
        horizontalStepView
                .setStepViewTexts(stepBeanList)

                .setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this,R.color.blue))//StepsView 已完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this,R.color.blue))//StepsView 已完成文字颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this,R.color.bluedark))//StepsView 未完成文字颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this,R.color.bluedark))//StepsView 未完成线的颜色
                // StepsView 完成图标
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this,R.drawable.ic_done));
    }
}
