/*
 * Wraps each page in a vertical LinearLayout, with an optional TitleLayout above a content view.
 * It binds ButterKnife to that root, then calls the initView hook once the fields are bound and
 * initDo once the activity is created. onDestroyView undoes this by detaching the content view,
 * unbinding and dropping both references.
 */
package cn.pelletec.chat.base;

import page.PageCallbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pingan.baselibs.widget.TitleLayout;

import log.AppLog;
import applog.PageStat;

public abstract class BaseMainFragment extends Fragment implements PageCallbacks {
    public View contentView;
    public TitleLayout titleLayout;
    /**
     * Page statistics are keyed by the runtime subclass's simple name, so each subclass reports
     * under its own label.
     */
    public PageStat pageStat = AppLog.page(getClass().getSimpleName()).options().build();
    public Unbinder unbinder;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rootLayout = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        if (hasTitleBar()) {
            titleLayout = new TitleLayout(getActivity());
            rootLayout.addView(titleLayout);
        }

        // A view returned by getContentView takes priority, and the layout id is inflated only
        // when it returns null; with a null view and an id of 0, the root holds just the title
        // bar, or nothing.
        contentView = getContentView();

        if (contentView == null && getContentViewId() != 0) {
            contentView = inflater.inflate(getContentViewId(), container, false);
        }
        if (contentView != null) {
            rootLayout.addView(contentView);
        }

        // Binding follows the addView calls so that ButterKnife can reach the content's views from
        // the root, and initView runs after it so the bound fields are already set.
        unbinder = ButterKnife.bind(this, rootLayout);
        initView();
        return rootLayout;
    }

    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The content view is removed from its parent before the binding and the reference are
        // cleared.
        if (contentView != null && contentView.getParent() != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
        if (unbinder != null){
            unbinder.unbind();
        }
        unbinder = null;
        contentView = null;
    }
}
