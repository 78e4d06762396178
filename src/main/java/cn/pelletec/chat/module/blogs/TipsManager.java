package cn.pelletec.chat.module.blogs;

import com.netease.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.dynamic.BlogNewFocusInfo;

import api.BlogApi;

import callback.ResultCallback;

import utils.JsonUtils;

public class TipsManager {
    public static TipsManager instance;
    public ToolTipsMsg latestTip;
    public int pendingCount;
    public String userId;
    public CountListener countListener;
    public TipListener tipListener;
    public int lastTotal = 0;
    public boolean released =  false;

    public interface CountListener{
        void onCountChanged(int count);
    }

    public interface TipListener{
        void onTipChanged(ToolTipsMsg tipsMsg);
        boolean onFocusCountChanged(int count);
    }

    /**
     * Created lazily; release() clears this field so the next call builds a fresh instance.
     */
    public static TipsManager getInstance(){
        if(instance == null){
            instance = new TipsManager();
        }
        return instance;
    }

    public final void fetchFocusInfo(){
        BlogApi.getInstance().fetchNewFocusInfo(new ResultCallback<BlogNewFocusInfo>() {
            @Override
            public void onSuccess(BlogNewFocusInfo data) {
                super.onSuccess(data);

                // A reply reaching a released instance changes nothing, as in the other methods.
                if(data != null && !released){
                    // The stored count is keyed per user, e.g. userId "42" gives "blogFocus42".
                    pendingCount = data.number;
                    boolean infoChanged = false;
                    if(tipListener!=null){
                        infoChanged = tipListener.onFocusCountChanged(pendingCount);
                    }
                    PropertiesUtil.getInstance().putInt(String.format("blogFocus%s", userId), pendingCount);
                    // The pending count enters the badge only when the listener reports that the
                    // focus info changed.
                    refreshBadge(infoChanged);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void clearPending(){
        // After release() this instance no longer writes storage or updates the badge.
        if(released){
            return;
        }

        pendingCount = 0;
        PropertiesUtil.getInstance().putInt(String.format("blogFocus%s", userId), pendingCount);
        refreshBadge(true);
    }

    public void clearTip(){
        if(released){
            return;
        }

        latestTip = null;
        PropertiesUtil.getInstance().putString(String.format("blogNews%s", userId), "");
        refreshBadge(true);
    }

    public void release(){
        countListener = null;
        tipListener = null;
        instance = null;
        released = true;
    }

    /**
     * Replays the current tip and pending count to a newly attached listener so it starts in sync.
     */
    public void attachListener(TipListener listener){
        tipListener = listener;

        if(latestTip!=null && listener!=null){
            listener.onTipChanged(latestTip);
        }

        if(pendingCount!=0 && listener!=null){
            listener.onFocusCountChanged(pendingCount);
        }
        refreshBadge(true);
    }

    public void onTipReceived(ToolTipsMsg msg){
        if(msg==null || released)
            return;

        // "new_blogs" triggers a server fetch of the count; "blog_comment" replaces the latest
        // tip; any other position is ignored.
        if("new_blogs".equals(msg.position)){
            fetchFocusInfo();
        }else if("blog_comment".equals(msg.position)){
            latestTip = msg;
            if(tipListener!=null){
                tipListener.onTipChanged(latestTip);
            }
            PropertiesUtil.getInstance().putString(String.format("blogNews%s", userId), JsonUtils.toJson(latestTip));
            refreshBadge(true);
        }
    }

    /**
     * Badge total is the tip's number plus, when infoChanged is true, the pending count: tip 3 and
     * pending 5 give 8, or 3 when infoChanged is false.
     */
    public final void refreshBadge(boolean infoChanged) {
        int total = 0;
        if(latestTip != null){
            total += latestTip.number;
        }
        if(infoChanged){
            total += pendingCount;
        }
        // The listener is notified only when the total differs from the last one reported.
        if(total == lastTotal){
            return;
        }
        lastTotal = total;
        if(countListener != null){
            countListener.onCountChanged(total);
        }
    }
}
