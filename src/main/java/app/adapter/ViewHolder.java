/*
 * Holds one inflated list row and caches its child views by id, so recycled rows skip repeated
 * findViewById lookups. BaseListAdapter calls get with the convert view. A null view inflates a
 * new row tagged with its holder; otherwise the holder is read back from that tag.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    public SparseArray<View> views;
    public View itemView;
    /**构造函数，主要用来初始化成员变量**/
    public ViewHolder(Context context, int layoutId){
        this.views=new SparseArray<View>();
        /**指定ViewHolder布局**/
        itemView= LayoutInflater.from(context).inflate(layoutId,null);
        /**将ViewHolder与View通过setTag()方法连接到一起，方便复用的时候能够获取**/
        itemView.setTag(this);
    }

    /**对外提供一个静态方法，里面有判断当前convertView是否为null即可**/
    public static ViewHolder get(Context context,View convertView,int layoutId){
        if (convertView==null){
            return new ViewHolder(context,layoutId);
        }else {
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * The first request for an id searches the row and stores the result in views, and later
     * requests for that id return the cached view. The cast is unchecked, so the caller's expected
     * type must match the real view.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return itemView;
    }

    /**
     * Returns this so several setText calls can be chained.
     */
    public ViewHolder setText(int viewId, String value) {
        TextView view = findView(viewId);
        view.setText(value);

        return this;
    }
}
