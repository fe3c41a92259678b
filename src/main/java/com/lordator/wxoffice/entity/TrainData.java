/*
 * Holds one staff training record as plain strings on top of Data: a title, its content, a date
 * and two preserve fields. Each field has a plain getter and setter with no checks, so a value
 * never set reads back as null.
 */
package com.lordator.wxoffice.entity;

public class TrainData extends Data {
    /**
* 职工培训
*/
    private String preserve01name;

    public String getPreserve01name() {
        return preserve01name;
    }

    public void setPreserve01name(String preserve01name) {
        this.preserve01name = preserve01name;
    }

    private String trainContent;

    public String getTrainContent() {
        return trainContent;
    }

    public void setTrainContent(String trainContent) {
        this.trainContent = trainContent;
    }

    private String trainTitle;

    public String getTrainTitle() {
        return trainTitle;
    }

    public void setTrainTitle(String trainTitle) {
        this.trainTitle = trainTitle;
    }

    /**
     * The date stays a String, so nothing here parses or checks its format; readers get exactly
     * the text that was set.
     */
    private String trainDateStr;

    public String getTrainDateStr() {
        return trainDateStr;
    }

    public void setTrainDateStr(String trainDateStr) {
        this.trainDateStr = trainDateStr;
    }

    private String preserve02;

    public String getPreserve02() {
        return preserve02;
    }

    public void setPreserve02(String preserve02) {
        this.preserve02 = preserve02;
    }
}
