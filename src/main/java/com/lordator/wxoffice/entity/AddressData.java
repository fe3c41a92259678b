/*
 * Carries one address record as a bean of two Strings and an int, with no logic beyond getters and
 * setters.
 */
package com.lordator.wxoffice.entity;

/**
 * A customer address (status 1 = default).
 */
public class AddressData extends Data {

    private String customerName;
    private String customerAddress;
    /**
     * Defaults to 0 when never set, and nothing here keeps only one record marked as default.
     */
    private int customerAddressStatus;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public int getCustomerAddressStatus() {
        return customerAddressStatus;
    }

    public void setCustomerAddressStatus(int customerAddressStatus) {
        this.customerAddressStatus = customerAddressStatus;
    }
}
