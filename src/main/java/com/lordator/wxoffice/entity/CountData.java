package com.lordator.wxoffice.entity;

/**
 * Child row of the attendance card list: one day of a person, the same on-duty (c) and off-duty (p)
 * punch time, place, photo and remark as a day of my month.
 */
public class CountData extends MyAttenData.ListFLBean.ListWBean {
}
