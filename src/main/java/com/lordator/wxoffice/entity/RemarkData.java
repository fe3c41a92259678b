/*
 * Holds two independent text values, remark and ckMessage, both null until set and never
 * validated.
 */
package com.lordator.wxoffice.entity;

public class RemarkData extends Data {
    private String remark;
    private String ckMessage;

    public String getCkMessage() {
        return ckMessage;
    }

    public void setCkMessage(String ckMessage) {
        this.ckMessage = ckMessage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
