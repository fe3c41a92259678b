/*
 * Keeps the list rows in mDatas and answers BaseAdapter's count, item and id queries from it, so a
 * subclass only has to build views. Every call that changes the data ends with
 * notifyDataSetChanged, so the attached ListView redraws.
 */
package com.lordator.wxoffice.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.lordator.wxoffice.common.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类：数据放在 mDatas，子类只写 getView。
 * mContext 先取应用 Context，子类可在构造中换成自己的。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext = AppContext.getInstance().getContext();
    protected List<T> mDatas = new ArrayList<T>();

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public void setData(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept by reference, not copied.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        mDatas.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows are added or removed before it.
        return position;
    }
}
