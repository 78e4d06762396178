/*
 * Base fragment that chooses its content view, binds views and calls initView() in onCreateView.
 * It then calls initDo() in onActivityCreated and unbinds in onDestroyView. Subclasses supply
 * either a ready view through getContentView() or a layout id through getContentViewId().
 */
package com.pingan.baselibs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The content is getContentView(), else the layout getContentViewId(); views are bound before
 * initView(), and initDo() runs once the activity is created.
 */
public abstract class BaseFragment extends Fragment {
    public View contentView;
    public Unbinder unbinder;

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void initDo();

    public View getContentView() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = getContentView();
        // A layout id of 0 means no layout. If both sources give nothing, an empty FrameLayout is
        // used so the fragment still returns a view.
        if (contentView == null && getContentViewId() != 0) {
            contentView = inflater.inflate(getContentViewId(), container, false);
        }
        if (contentView == null) {
            contentView = new FrameLayout(inflater.getContext());
        }
        // A view returned again by getContentView() may still be attached to an earlier parent. It
        // is detached because a view can have only one parent.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Binding happens before initView(), so initView can use the bound fields.
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
