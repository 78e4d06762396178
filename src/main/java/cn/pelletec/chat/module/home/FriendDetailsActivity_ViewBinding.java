/*
 * Wires a FriendDetailsActivity to the views of its inflated layout and later releases them. The
 * constructor looks up each view under the given root, stores it on the activity's fields, and
 * attaches debounced click listeners that forward to the activity's onViewClicked or onClick. The
 * clickable views are also kept in this object's own fields. unbind may run once after
 * construction: it nulls the activity's view fields, then detaches each stored listener. A lookup
 * that finds no view, or a view of the wrong type, fails at construction instead of leaving a null
 * field.
 */
package cn.pelletec.chat.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ui.widget.GrowingItemView;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.pingan.baselibs.widget.TitleLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set by the constructor and cleared by unbind, so null here means the
     * bindings were already released.
     */
    public FriendDetailsActivity target;
    /**
     * Each view* field holds a clickable view whose listener was set in the constructor; it is
     * kept so unbind can detach that listener, and it is read nowhere else in this class.
     */
    public View viewLlBlogSend;
    public View viewBtnGreet;
    public View viewBtnGift;
    public View viewBtnFollow;
    public View viewBtnChat;
    public View viewBtnVideo;
    public View viewTvTitleRight;
    public View viewIvTitleRight;

    /**
     * Runs on the main thread once the layout under source is inflated; source is the root every
     * id is searched under, and the text argument of each lookup only names the field or method in
     * the failure message.
     */
    @UiThread
    public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws here, so the layout must contain each
        // of these ids with the declared type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.tv_name, "field 'tvName'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.grass_bg_img = Utils.findRequiredViewAsType(source, R.id.grass_bg_img, "field 'grass_bg_img'", ImageView.class);
        target.grass_rl = Utils.findRequiredViewAsType(source, R.id.grass_rl, "field 'grass_rl'", RelativeLayout.class);
        target.tvGenderAge = Utils.findRequiredViewAsType(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
        target.flagLayout = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
        target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
        target.tvAudioPrice = Utils.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tvAudioPrice'", TextView.class);
        target.givRichValue = Utils.findRequiredViewAsType(source, R.id.giv_rich_value, "field 'givRichValue'", GrowingItemView.class);
        target.givCharmValue = Utils.findRequiredViewAsType(source, R.id.giv_charm_value, "field 'givCharmValue'", GrowingItemView.class);
        target.givFansValue = Utils.findRequiredViewAsType(source, R.id.giv_fans_value, "field 'givFansValue'", GrowingItemView.class);
        target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
        // ll_blog_send is stored as a plain View, so no cast is needed; the same View goes into
        // viewLlBlogSend for unbind.
        View view = Utils.findRequiredView(source, R.id.ll_blog_send, "field 'll_blog_send' and method 'onViewClicked'");
        target.ll_blog_send = view;
        viewLlBlogSend = view;
        // With the debounced listener, a second click that arrives before the debounce resets is
        // dropped instead of reaching the activity twice. The listener captures target, so it
        // keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The view is found untyped first and cast separately so the raw View can still be kept
        // for unbind; castView throws if btn_greet is not an ImageView.
        view = Utils.findRequiredView(source, R.id.btn_greet, "field 'btn_greet' and method 'onViewClicked'");
        target.btn_greet = Utils.castView(view, R.id.btn_greet, "field 'btn_greet'", ImageView.class);
        viewBtnGreet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, com.netease.yunxin.nertc.nertcvideocall.R.id.btn_gift, "field 'btn_gift' and method 'onViewClicked'");
        target.btn_gift = view;
        viewBtnGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.top_detail_rl = Utils.findRequiredViewAsType(source, R.id.top_detail_rl, "field 'top_detail_rl'", RelativeLayout.class);
        // As with btn_greet, the follow button is stored on the activity as mBtnFollow, cast to
        // ImageView, while the raw View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onViewClicked'");
        target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", ImageView.class);
        viewBtnFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.vGlobAnim = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.v_glob_anim, "field 'vGlobAnim'", GlobalAnimView.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
        target.tags_rv = Utils.findRequiredViewAsType(source, R.id.tags_rv, "field 'tags_rv'", RecyclerView.class);
        target.usertags_ll = Utils.findRequiredView(source, R.id.user_tags_ll, "field 'usertags_ll'");
        target.fans_number = Utils.findRequiredViewAsType(source, R.id.fans_number, "field 'fans_number'", TextView.class);
        target.giv_l = Utils.findRequiredView(source, R.id.giv_l, "field 'giv_l'");
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");

        // btn_chat and btn_video have no field on the activity; they are looked up only to attach
        // a click listener, which is why the lookup text names just the method.
        view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
        viewBtnChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_video, "method 'onViewClicked'");
        viewBtnVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The two title-bar right-side views forward to onClick rather than onViewClicked, so the
        // activity handles them in a separate method.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        viewTvTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
        viewIvTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the bindings; a second call throws IllegalStateException because target is already
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        FriendDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any repeat call fail at the check above instead of
        // running the nulling again.
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so code in the activity
        // must not touch these fields after unbind.
        target.mTitleBar = null;
        target.ivHead = null;
        target.tvName = null;
        target.tabLayout = null;
        target.scrollView = null;
        target.vp_content = null;
        target.toolbar = null;
        target.grass_bg_img = null;
        target.grass_rl = null;
        target.tvGenderAge = null;
        target.flagLayout = null;
        target.tvVideoPrice = null;
        target.tvAudioPrice = null;
        target.givRichValue = null;
        target.givCharmValue = null;
        target.givFansValue = null;
        target.mBottomBar = null;
        target.ll_blog_send = null;
        target.btn_greet = null;
        target.btn_gift = null;
        target.top_detail_rl = null;
        target.mBtnFollow = null;
        target.vGlobAnim = null;
        target.collapsing_toolbar = null;
        target.appbar_layout = null;
        target.tags_rv = null;
        target.usertags_ll = null;
        target.fans_number = null;
        target.giv_l = null;
        target.view_bg = null;

        // Each listener is removed before its field is cleared; removing it stops the view from
        // holding the listener and, through it, the activity.
        viewLlBlogSend.setOnClickListener(null);
        viewLlBlogSend = null;
        viewBtnGreet.setOnClickListener(null);
        viewBtnGreet = null;
        viewBtnGift.setOnClickListener(null);
        viewBtnGift = null;
        viewBtnFollow.setOnClickListener(null);
        viewBtnFollow = null;
        viewBtnChat.setOnClickListener(null);
        viewBtnChat = null;
        viewBtnVideo.setOnClickListener(null);
        viewBtnVideo = null;
        viewTvTitleRight.setOnClickListener(null);
        viewTvTitleRight = null;
        viewIvTitleRight.setOnClickListener(null);
        viewIvTitleRight = null;
    }
}
