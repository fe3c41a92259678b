/*
 * Base class letting every entity be saved through LitePal and serialized.
 */
package com.lordator.wxoffice.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public abstract class Data extends DataSupport implements Serializable {
    private static final long serialVersionUID = 1L;
}
