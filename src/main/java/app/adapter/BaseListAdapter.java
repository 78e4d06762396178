/*
 * Base class for ListView adapters that bind a list of items to rows inflated from one layout,
 * with subclasses supplying the layout id and filling each row. getView gets a ViewHolder, either
 * new or recycled from the convert view. It passes that holder and the item to convert and returns
 * the holder's root view. layoutRes must already be set through getViewTypeCount before any
 * getView call, because that is the only place it is assigned.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{

    public List<T> items;
    public Context context;
    public int layoutRes;

    public BaseListAdapter(Context context, List<T> data) {
        this.items = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, layoutRes);
        convert(holder, position, getItem(position));
        return holder.getRootView();
    }

    @Override
    public int getViewTypeCount() {
        /** 此方法在 getView 之前调用，获取当前列表布局资源id */
        layoutRes = getLayoutId();
        return super.getViewTypeCount();
    }

    public abstract void convert(ViewHolder viewHolder, int position, T item);
    public abstract int getLayoutId();
}
