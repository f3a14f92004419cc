/*
 * Serializable record of per-step values: steps one, two and five are plain strings, while steps
 * three and four are nested StepThreeInfo and StepFourInfo objects. All five fields are null until
 * set and have simple accessors.
 */
package com.melmevio.entity.normalentry;

import java.io.Serializable;

/**
 * <p/>
 * Description: 步骤状态
 */
public class StepStutasInfo implements Serializable {


    private String stepOne;
    private String stepTwo;
    private String stepFive;
    /**
     * The nested step objects are returned by reference, so edits made through getStepThree or
     * getStepFour change this record.
     */
    private StepThreeInfo stepThree;
    private StepFourInfo stepFour;

    public String getStepOne() {
        return stepOne;
    }

    public void setStepOne(String stepOne) {
        this.stepOne = stepOne;
    }

    public String getStepTwo() {
        return stepTwo;
    }

    public void setStepTwo(String stepTwo) {
        this.stepTwo = stepTwo;
    }

    public String getStepFive() {
        return stepFive;
    }

    public void setStepFive(String stepFive) {
        this.stepFive = stepFive;
    }

    public StepThreeInfo getStepThree() {
        return stepThree;
    }

    public void setStepThree(StepThreeInfo stepThree) {
        this.stepThree = stepThree;
    }

    public StepFourInfo getStepFour() {
        return stepFour;
    }

    public void setStepFour(StepFourInfo stepFour) {
        this.stepFour = stepFour;
    }
}
