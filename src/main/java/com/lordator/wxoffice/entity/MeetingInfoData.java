/*
 * Wraps one MeetingData together with the isYSEE flag for the current user. The flag is an int, so
 * when the reply leaves it unset it reads as 0.
 */
package com.lordator.wxoffice.entity;

/**
 * Meeting detail reply: the meeting and whether the user has viewed it (isYSEE).
 */
public class MeetingInfoData extends Data {

    private MeetingData meetings;
    private int isYSEE;

    public MeetingData getMeetings() {
        return meetings;
    }

    public void setMeetings(MeetingData meetings) {
        this.meetings = meetings;
    }

    public int getIsYSEE() {
        return isYSEE;
    }

    public void setIsYSEE(int isYSEE) {
        this.isYSEE = isYSEE;
    }
}
