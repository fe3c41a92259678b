/*
 * Pairs a tpId with a tpUrl; AttenData keeps lists of these in gowPL and gtwPL.
 */
package com.lordator.wxoffice.entity;

public class AttenListData extends Data {
    private String tpId;

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
    }

    public String getTpUrl() {
        return tpUrl;
    }

    public void setTpUrl(String tpUrl) {
        this.tpUrl = tpUrl;
    }

    private String tpUrl;
}
