/*
 * Stand-in for the StepView library (com.baoyachi.stepview), which no registry here serves: a row
 * of steps, each its name under the complete icon when completed, joined by lines, drawn with the
 * colours and text size that the caller sets. State 1 is completed.
 */
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepView extends LinearLayout {

    private List<StepBean> steps = new ArrayList<>();
    private int textSize = 14;
    private int completedLineColor = Color.BLACK, unCompletedLineColor = Color.GRAY;
    private int completedTextColor = Color.BLACK, unCompletedTextColor = Color.GRAY;
    private Drawable completeIcon;

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        this.steps = steps;
        return show();
    }

    public HorizontalStepView setTextSize(int textSize) {
        this.textSize = textSize;
        return show();
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return show();
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return show();
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        return show();
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        return show();
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return show();
    }

    /** Lays the steps out again with the settings as they are now. */
    private HorizontalStepView show() {
        removeAllViews();
        for (int i = 0; i < steps.size(); i++) {
            boolean completed = steps.get(i).getState() == 1;
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(completed ? completedLineColor : unCompletedLineColor);
                addView(line, new LayoutParams(0, 4, 1));
            }
            TextView step = new TextView(getContext());
            step.setGravity(Gravity.CENTER);
            step.setText(steps.get(i).getName());
            step.setTextSize(textSize);
            step.setTextColor(completed ? completedTextColor : unCompletedTextColor);
            step.setCompoundDrawablesWithIntrinsicBounds(null, completed ? completeIcon : null, null, null);
            addView(step);
        }
        return this;
    }
}
