/*
 * The class is generic over the payload, so one type wraps every reply, for example
 * ResultData<MeetingInfoData> for meeting details. result stays null until it is set.
 */
package com.lordator.wxoffice.entity;

/**
 * Reply envelope: error_code (0 = success) and the payload in result.
 */
public class ResultData<T> {

    private int error_code;
    private T result;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
