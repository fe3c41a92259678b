package com.lordator.wxoffice.entity;

/**
 * Child row of the attendance card list.
 */
public class CountData extends Data {
}
