/*
 * Holds one account's values as a mutable bean, with a private field and a plain getter and setter
 * for each. Nothing is checked or converted, so null or empty values pass through as given.
 */
package com.lordator.wxoffice.entity;

/**
 * Login reply (token, uId, name, isM, meetingHour); userName and password are filled in by the
 * client and saved with it.
 */
public class AccountData extends Data {

    private String token;
    private String uId;
    private String name;
    /**
     * An int, so an unset isM reads as 0; no range is enforced here.
     */
    private int isM;
    /**
     * Kept as a String; nothing here parses it into a number or a time.
     */
    private String meetingHour;
    private String userName;
    private String password;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsM() {
        return isM;
    }

    public void setIsM(int isM) {
        this.isM = isM;
    }

    public String getMeetingHour() {
        return meetingHour;
    }

    public void setMeetingHour(String meetingHour) {
        this.meetingHour = meetingHour;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
