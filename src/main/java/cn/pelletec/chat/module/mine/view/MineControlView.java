/*
 * Stacks MineBaseView rows vertically, one per entry of the init config's menu list. The
 * constructor sets the channel flag and loads menus at once. For the matching channel it adds
 * nothing; otherwise it uses the cached config or, when there is none, fetches it through
 * ConfigRepository. updateStatus passes a UserExtInfo on to every row.
 */
package cn.pelletec.chat.module.mine.view;

import app.sdk.AppHelper;

import config.ConfigManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.UserExtInfo;

import io.realm.RealmList;

import java.util.List;

import api.ConfigRepository;

import callback.ResultCallback;

import utils.ToastUtil;

public class MineControlView extends LinearLayout {

    public RealmList<MenuEntity> menuList;
    /**
     * True when the app channel equals the constant below, ignoring case; such builds load no
     * menus and lock no rows.
     */
    public final boolean isAlibabaChannel;

    public MineControlView(Context context) {
        this(context, null);
    }

    public MineControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isAlibabaChannel = "alibaba".equalsIgnoreCase(AppHelper.getChannel());
        setOrientation(LinearLayout.VERTICAL);
        loadMenus();
    }

    public final void loadMenus() {
        if (isAlibabaChannel) return;
        InitConfig config = ConfigManager.getInstance().getInitConfig();
        if (config == null) {
            // Without a cached config, rows are added later, when the fetch returns; a failure
            // only shows a toast.
            ConfigRepository.getInstance().subscribe(new ResultCallback<InitConfig>() {
                @Override
                public void onSuccess(InitConfig t) {
                    if (t != null) {
                        menuList = t.realmGet$get_my_menulist();
                        for (MenuEntity entity : menuList) {
                            setMenu(entity);
                        }
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtil.show(errorMsg);
                }
            });
        } else {
            menuList = config.realmGet$get_my_menulist();
            for (MenuEntity entity : menuList) {
                setMenu(entity);
            }
        }
    }

    public void updateStatus(UserExtInfo extInfo) {
        // The cast requires every child to be a MineBaseView, which is what setMenu adds.
        for (int i = 0; i < getChildCount(); i++) {
            ((MineBaseView) getChildAt(i)).updateStatus(extInfo);
        }
    }

    public void setMenu(MenuEntity entity) {
        MineBaseView view = new MineBaseView(getContext());
        view.setEntity(entity);
        addView(view);
        if (isAlibabaChannel) return;
        // The position comes from menuList, so the entries at indices 3 and 5 (the fourth and
        // sixth) are locked. An entity that is not in the list gets -1 and stays unlocked. Because
        // indexOf uses equals, duplicates take the first index.
        if (menuList.indexOf(entity) == 3 || menuList.indexOf(entity) == 5) {
            view.showLockedState();
        }
    }

    public void setMenuData(List<MenuEntity> entities) {
        for (MenuEntity entity : entities) {
            this.setMenu(entity);
        }
    }

}
