/*
 * Stand-in for the StepView library (com.baoyachi.stepview), which no registry here serves: a row
 * of steps, each its name under the complete icon when completed, joined by lines, drawn with the
 * colours and text size that the caller sets. State 1 is completed.
 */
package com.baoyachi.stepview.bean;

public class StepBean {

    private final String name;
    private final int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
