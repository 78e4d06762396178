/*
 * Renders the detail header of one blog post inside a FrameLayout. bind fills the author, text,
 * counters, badge and tag icons and a picture or video list from a DynamicModel. click, the praise
 * listener and onItemClick turn taps into praise, flower, comment, profile, delete and preview
 * actions. BlogApi callbacks write new counts back into the same dynamicModel and refresh the
 * views, so bind must run before any handler that reads dynamicModel, userInfo or commentInputBar.
 * A successful delete closes the host activity with a result that carries fromTag.
 */
package cn.pelletec.chat.module.blogs;

import app.sdk.AppConfigHolder;
import app.sdk.AppHelper;
import app.sdk.EventTracker;

import observer.ResponseObserver;

import dialog.CustomDialog;

import screen.ScreenUtils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelletec.chat.ui.animor.HeartLayout;
import cn.pelletec.chat.widget.GridNotOutDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.UserFlower;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;

import net.CallSettingResult;
import observer.SafeObserver;

import util.PictureLauncher;
import utils.ToastUtil;
import utils.DensityUtils;

import api.BlogApi;
import api.UserManager;

import intent.ActivityNavigator;
import image.ImageLoader;
import config.ConfigManager;
import io.reactivex.disposables.Disposable;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Also serves as the item click listener of the picture adapter created in bind, so picture taps
 * arrive in onItemClick.
 */
public class BlogInfoView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {
    @BindView
    public ImageView iv_head, iv_vip, iv_label;
    @BindView
    public TextView tv_nick, tv_time, tv_praise, tv_age, tv_desc, tv_comment, tv_delete, tv_location,
            tv_flower_num, tv_comment_more;
    @BindView
    public LinearLayout ll_tags, ll_comment;
    @BindView
    public RecyclerView rv_list;
    @BindView
    public View v_line, iv_flower, flower_ll;
    @BindView
    public HeartLayout heart_layout;
    /**
     * Set by bind and may be null; most handlers check it and return early or skip their work when
     * it is null.
     */
    public DynamicModel dynamicModel;
    public CommentInputBar commentInputBar;
    public ObjectAnimator flowerAnimator;
    public Activity activity;
    /**
     * Filled from UserManager only when bind gets a non-null model; the flower branch of click and
     * the popup's OK button read its userid without a null check.
     */
    public UserInfo userInfo;
    public CustomDialog flowerPopup;
    public View flowerToggleView;
    public int fromTag;
    /**
     * Stays 0 when the init config or its inner config is missing, and bind then skips the level
     * badge.
     */
    public int gradeShow;//1代表展示魅力等级或财富等级

    public BlogInfoView(@NonNull Activity context) {
        super(context);
        this.activity = context;
        // Decided once, before inflating, because the layout choice depends on it; only the
        // alternate layout has iv_praise and ll_praise, which bind looks up by id.
        isAlibaba = "alibaba".equalsIgnoreCase(AppHelper.getChannel());
        int layoutId = isAlibaba ? R.layout.item_blog_detail_alibab : R.layout.item_blog_detail;
        View mView = LayoutInflater.from(activity).inflate(layoutId, this);
        ButterKnife.bind(mView, this);
        InitConfig config = ConfigManager.getInstance().getInitConfig();
        if (config != null && config.realmGet$config() != null) {
            // Read once per instance, so a later config change does not affect views that already
            // exist.
            gradeShow = config.realmGet$config().realmGet$grade_show();
        }
    }

    /**
     * Errors are ignored; on success the count is raised locally by updatePraised rather than
     * fetched again from the result.
     */
    public void praiseBlog(final String blogId, final int position) {
        BlogApi.praise(blogId)
                .applySchedulers()
                .subscribe(new SafeObserver<CallSettingResult>() {
                    @Override
                    public void onError(@NonNull String message) {
                    }

                    @Override
                    public void onSafeNext(@NonNull CallSettingResult result) {
                        super.onSafeNext(result);
                        updatePraised(position);
                    }
                });
    }

    /**
     * Expects data to be the new flower total as a String; any other type makes the cast throw.
     * The label updates even when dynamicModel is null, but the model and the heart animation
     * change only when it is set.
     */
    public void onFlowerSent(Object data, int position) {
        String flowerNum = (String) data;
        //更新花数
        tv_flower_num.setText(flowerNum);
        if (isAlibaba && iv_flower != null) {//设置点击后的图标
            ((ImageView) iv_flower).setImageResource(R.drawable.icon_gift_clicked);
        }
        if (dynamicModel == null) {
            return;
        }
        // Keeps the model in step with the label, so a later bind of the same model shows the new
        // count.
        dynamicModel.realmSet$flowers(flowerNum);
        if (heart_layout != null) {
            heart_layout.addHeart();
        }
    }

    /**
     * 加载icon大小
     */
    public final void loadIconSize(IconInfo info, ImageView ivView, ViewGroup.LayoutParams layoutParams) {
        // When h is 0 this ratio is not finite, but imgWidth then uses a fixed 40dp instead.
        // Example: w=60, h=20 gives a ratio of 3, so the icon is 48dp wide and 16dp high.
        float ratio = (float) info.realmGet$w() / info.realmGet$h();

        float imgHeight = 16;
        float imgWidth = info.realmGet$h() == 0 ? 40 : ratio * imgHeight;
        // Both sizes are given in dp and converted to pixels; the icon's layout params are changed
        // in place and are not set again.
        layoutParams.height = DensityUtils.dpToPx(imgHeight);
        layoutParams.width = DensityUtils.dpToPx(imgWidth);
        ImageLoader.load(info.realmGet$url(), ivView);
    }

    /**
     * Sends the flower request and starts the animation at once without waiting for the reply.
     * sendView must contain a child with id flower_iv. The five scale keyframes sit at fractions
     * 0, 0.25, 0.5, 0.75 and 1 of the 1200 ms run, and the decelerate interpolator makes the early
     * shrink and bounce faster than the later ones.
     */
    public void playFlowerAnimation(final DynamicModel item, View sendView, int position) {
        requestFlowers(item.realmGet$blogid(), position);
        PropertyValuesHolder holder_scale_x = PropertyValuesHolder.ofFloat("scaleX",
                1f, 0.1f, 1f, 0.6f, 1f);
        PropertyValuesHolder holder_scale_y = PropertyValuesHolder.ofFloat("scaleY",
                1f, 0.1f, 1f, 0.6f, 1f);
        flowerAnimator = ObjectAnimator.ofPropertyValuesHolder(sendView.findViewById(R.id.flower_iv),
                holder_scale_x, holder_scale_y)
                .setDuration(1200);
        flowerAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
        flowerAnimator.start();
    }

    /**
     * Failures are ignored; a successful reply goes to onFlowerSent with the same position.
     */
    public void requestFlowers(String blogId, final int position) {
        BlogApi.getFlowers(blogId)
                .enqueue(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        onFlowerSent(data, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Dispatches on the tapped view's id; ids that match no case do nothing.
     */
    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            case R.id.flower_ll:
                // The saved record is keyed by the current user's id, not by the post author's, so
                // one choice applies to every post that user views.
                UserFlower userFlower = FlowerPopInfo.getEntityById(userInfo.realmGet$userid());
                // No record yet means the user has never confirmed, so the popup is shown first.
                if (userFlower == null) {
                    showFlowerPopup(dynamicModel, view, 0);
                    return;
                }
                // With is_shown true the popup returns once per day: a last click yesterday shows
                // it again, and a click earlier today goes straight to the animation. With
                // is_shown false the popup never appears.
                if (userFlower.realmGet$is_shown()) {
                    if (!FlowerPopInfo.isSameDay(userFlower.realmGet$click_time(), new Date())) {
                        showFlowerPopup(dynamicModel, view, 0);
                    } else {
                        playFlowerAnimation(dynamicModel, view, 0);
                    }
                } else {
                    playFlowerAnimation(dynamicModel, view, 0);
                }
                break;
            case R.id.tv_comment:
                // commentInputBar comes from bind and must be set before comments are tapped.
                commentInputBar.setReplyTarget(null, null);
                commentInputBar.showKeyboard();
                break;
            case R.id.tv_praise://点赞
                // Position 0 is passed because this view holds a single post, not a list row.
                if (dynamicModel != null)
                    praiseBlog(dynamicModel.realmGet$blogid(), 0);
                break;
            case R.id.iv_head:
                //个人中心
                if (dynamicModel != null)
                    ActivityNavigator.openFriendDetails(activity, dynamicModel.realmGet$userid());
                // The event is tracked even when dynamicModel is null and no navigation happened.
                EventTracker.trackEvent(activity, "ForumDetails_Head_Click");
                break;
            case R.id.tv_delete:
                if (dynamicModel != null) {
                    // The post is deleted only after the user confirms; cancel does nothing.
                    EasyAlertDialogHelper.createOkCancelDiolag(activity, null, "该条内容删除后不可恢复，确定删除吗？", true,
                            new EasyAlertDialogHelper.OnDialogActionListener() {
                                @Override
                                public void doCancelAction() {
                                }

                                @Override
                                public void doOkAction() {
                                    // dynamicModel is read when OK is pressed, not when the dialog
                                    // opened, so a bind in between changes which post is deleted.
                                    deleteBlog(dynamicModel.realmGet$blogid());
                                }
                            }).show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 送礼物弹框
     */
    public void showFlowerPopup(DynamicModel item, View sendView, int position) {
        // Inflated without a parent; the dialog's setSize below decides the width and height.
        View popView = activity.getLayoutInflater().inflate(R.layout.view_flower_popup, null, false);
        flowerToggleView = popView.findViewById(R.id.ll_flower_pop);
        flowerToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the selected state, and only the state at the moment OK is
                // pressed is saved.
                flowerToggleView.setSelected(!flowerToggleView.isSelected());
            }
        });
        popView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flowerPopup is assigned below before show, so this listener always sees the
                // dialog it belongs to.
                flowerPopup.dismiss();
            }
        });
        View okView = popView.findViewById(R.id.ok_btn);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel saves nothing, so for a user with no record the next flower tap shows the
                // popup again.
                UserFlower userFlower = new UserFlower();
                userFlower.realmSet$uid(userInfo.realmGet$userid());
                // A selected toggle stores is_shown as false, which stops the popup for this user
                // until the record changes. The saved click time is what click() compares against
                // today.
                userFlower.realmSet$is_shown(!flowerToggleView.isSelected());
                userFlower.realmSet$click_time(new Date().getTime());
                FlowerPopInfo.saveUserFlower(userFlower);
                flowerPopup.dismiss();
                // After the choice is saved, OK continues with the same request and animation as a
                // direct tap.
                playFlowerAnimation(item, sendView, position);
            }
        });
        // Width is the screen width minus 30 dp, for example 1080 px minus 90 px at density 3
        // gives 990 px; height wraps the content.
        flowerPopup = new CustomDialog.DialogBuilder(activity).setCancelable(true).setDimAmount(0.5f).setContentView(popView)
                .setSize(ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp(activity, 30), LinearLayout.LayoutParams.WRAP_CONTENT)
                .build();
        flowerPopup.show();
        flowerPopup.showAt(sendView, Gravity.CENTER, 0, 0);
    }

    /**
     * A null info hides the view. Otherwise the view must already have layout params, because
     * loadIconSize writes into them.
     */
    public final void loadIcon(IconInfo info, ImageView view) {
        if (info == null) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            loadIconSize(info, view, view.getLayoutParams());
        }
    }

    /**
     * A failure shows the server message as a toast; success closes the screen through
     * finishWithDeleted.
     */
    public void deleteBlog(String blogId) {
        BlogApi.delete(blogId)
                .applySchedulers()
                .subscribe(new SafeObserver<CallSettingResult>() {
                    @Override
                    public void onError(@NonNull String message) {
                        showError(message);
                    }

                    @Override
                    public void onSafeNext(@NonNull CallSettingResult result) {
                        super.onSafeNext(result);
                        finishWithDeleted();
                    }
                });
    }


    /**
     * The caller gets RESULT_OK with type "blog_delete" and the fromTag passed to bind, which lets
     * it know which list to update.
     */
    public void finishWithDeleted() {
        Intent mIntent = new Intent();
        mIntent.putExtra("from_tag", fromTag);
        mIntent.putExtra("type", "blog_delete");
        activity.setResult(Activity.RESULT_OK, mIntent);
        activity.finish();
    }

    /**
     * Assumes dynamicModel is set. The count grows by one locally, so 5 praises become 6, and the
     * heart turns filled and the text turns pink.
     */
    public void updatePraised(int position) {
        dynamicModel.realmSet$praised(1);
        dynamicModel.realmSet$praises(dynamicModel.realmGet$praises() + 1);
        tv_praise.setText(String.valueOf(dynamicModel.realmGet$praises()));
        // The alternate layout shows the heart in its own ImageView; the default layout draws it
        // as the left drawable of tv_praise.
        if (isAlibaba && ivPraise != null) {
            ivPraise.setImageResource(R.drawable.ic_icon_heart_s);
        } else {
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_heart_s, 0, 0, 0);
        }
        tv_praise.setTextColor(ContextCompat.getColor(activity, com.netease.nim.uikit.R.color.pink));
    }

    public void showError(String message) {
        ToastUtil.show(message);
    }

    /**
     * Lets the owning screen replace the comment count, for example after it loads or posts
     * comments.
     */
    public void setCommentSize(int size) {
        tv_comment.setText(String.valueOf(size));
    }

    /**
     * The listener, fromTag and model are stored even when the model is null, so the handlers see
     * null and return early; a null model leaves every view as it was.
     */
    public void bind(final DynamicModel model, int fromTag, CommentInputBar listener) {
        this.commentInputBar = listener;
        this.fromTag = fromTag;
        this.dynamicModel = model;
        if (model == null) {
            return;
        }
        v_line.setVisibility(View.GONE);
        userInfo = UserManager.getCurrentUser();
        // The delete button is shown only when the current user wrote the post.
        boolean isSelf = userInfo.realmGet$userid().equals(model.realmGet$userid());
        tv_delete.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        ImageLoader.loadCircle(dynamicModel.realmGet$avatar(), iv_head);
        tv_nick.setText(model.realmGet$nickname());
        tv_time.setText(model.realmGet$lasttime());
        tv_praise.setText(String.valueOf(model.realmGet$praises()));
        tv_age.setText(model.realmGet$age());
        tv_desc.setVisibility(TextUtils.isEmpty(model.realmGet$description()) ? GONE : VISIBLE);
        tv_desc.setText(model.realmGet$description());
        // Comment and flower counts are already strings in the model and are shown as they are;
        // the praise count is an int and is converted.
        tv_comment.setText(model.realmGet$comments());
        tv_flower_num.setText(model.realmGet$flowers());
        tv_age.setBackgroundResource(model.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == model.realmGet$gender() ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        if (isAlibaba) {
            // Found by id here instead of through ButterKnife because only the alternate layout
            // has it; in the default layout it stays null, which updatePraised checks.
            ivPraise = findViewById(R.id.iv_praise);
            ((ImageView) iv_flower).setImageResource(1 == model.realmGet$is_flowers() ? R.drawable.icon_gift_clicked : R.drawable.icon_gift_normal);
            ivPraise.setImageResource(1 == model.realmGet$praised() ? R.drawable.ic_icon_heart_s : R.drawable.ic_icon_heart);
            tv_location.setText(model.realmGet$city());
            tv_location.setVisibility(VISIBLE);
            // The debouncing listener drops fast repeat taps. It captures the model from this bind
            // call, so after a rebind it still praises the earlier post's id.
            findViewById(R.id.ll_praise).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    praiseBlog(model.realmGet$blogid(), 0);
                }
            });
        } else {
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(1 == model.realmGet$praised() ? R.drawable.ic_icon_heart_s : R.drawable.ic_icon_heart, 0, 0, 0);
            tv_location.setVisibility(GONE);
        }
        // Praised posts get pink text and the rest get grey, whichever layout is in use.
        tv_praise.setTextColor(ContextCompat.getColor(activity, 1 == model.realmGet$praised() ? com.netease.nim.uikit.R.color.pink : com.netease.nim.demo.R.color.black_999999));
        // Gender 1 with tuhao data uses the wealth key, for example level 3 gives "wealth_3";
        // otherwise charm data gives a key such as "charm_2". A null lookup hides iv_label through
        // loadIcon.
        if (gradeShow == 1) {
            String levelContent = "";
            if (model.realmGet$gender() == 1 && model.realmGet$tuhao() != null) {//设置土豪标识
                levelContent = String.format("wealth_%s", model.realmGet$tuhao().realmGet$level());
            } else if (model.realmGet$charm() != null) {//设置魅力标识
                levelContent = String.format("charm_%s", model.realmGet$charm().realmGet$level());
            }
            loadIcon(AppConfigHolder.getInstance().getIconInfo(levelContent), iv_label);
        }
        // The VIP badge key is built from the vip value, so vip 2 looks up "vip_2"; an unknown key
        // hides iv_vip.
        loadIcon(AppConfigHolder.getInstance().getIconInfo(String.format("vip_%s", model.realmGet$vip())), iv_vip);
        // Cleared first so rebinding does not stack the previous post's tag icons.
        ll_tags.removeAllViews();
        if (null != model.realmGet$tags()) {
            int length = model.realmGet$tags().size();
            IconInfo tagInfo;
            ImageView imageView;
            for (int i = 0; i < length; i++) {
                // Null entries are skipped. A non-null but empty list still makes the container
                // visible with no children.
                tagInfo = model.realmGet$tags().get(i);
                if (tagInfo != null) {
                    imageView = new ImageView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Tags after the first sit 5 dp apart, and the first is inset by 5 dp from the
                    // start of the container.
                    layoutParams.leftMargin = DensityUtils.dpToPx(5.0f);
                    imageView.setLayoutParams(layoutParams);
                    loadIcon(tagInfo, imageView);
                    ImageLoader.load(tagInfo.realmGet$url(), imageView);
                    ll_tags.addView(imageView);
                }
            }
            ll_tags.setVisibility(VISIBLE);
        } else {
            ll_tags.setVisibility(GONE);
        }


        // A new decoration is built on every bind, but it is only added when the list has none.
        RecyclerView.ItemDecoration decoration = new GridNotOutDecoration(3, DensityUtils.dpToPx(5.f));
        BlogPicAdapter mBlogPicAdapter;
        // The grid is used for no picture list, zero or two and more pictures. A single picture or
        // any video uses one full-width column. The grid's spacing is added once and removed again
        // when a rebind leaves the grid.
        if (TextUtils.isEmpty(model.realmGet$video_url()) && (model.realmGet$picturelist() == null || model.realmGet$picturelist().size() != 1)) {
            if (rv_list.getItemDecorationCount() == 0) rv_list.addItemDecoration(decoration);
            rv_list.setLayoutManager(new GridLayoutManager(activity, 3));
            // The grid adapter gets the video url, a column count of 3 and the picture list, which
            // may be null.
            mBlogPicAdapter = new BlogPicAdapter(model.realmGet$video_url(), 3, model.realmGet$picturelist());
        } else {
            // A video post with no pictures gets the video url as its only list entry, so the
            // single-column adapter has one item to show; this changes the model's own list.
            if (!TextUtils.isEmpty(model.realmGet$video_url())) {//视频的话，展示本身
                if (model.realmGet$picturelist() == null) {
                    model.realmSet$picturelist(new RealmList<String>());
                }
                if (model.realmGet$picturelist().isEmpty()) {
                    model.realmGet$picturelist().add(model.realmGet$video_url());
                }
            }
            rv_list.setLayoutManager(new LinearLayoutManager(activity));
            mBlogPicAdapter = new BlogPicAdapter(model.realmGet$video_url(), 1, model.realmGet$picturelist());
            // Only the single-column path passes master_map to the adapter as well.
            mBlogPicAdapter.setPictures(model.realmGet$master_map());
            if (rv_list.getItemDecorationCount() > 0) rv_list.removeItemDecorationAt(0);
        }
        // With nested scrolling turned off, the pictures scroll together with the parent screen.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setAdapter(mBlogPicAdapter);
        mBlogPicAdapter.setOnItemClickListener(this);
    }

    public ImageView ivPraise;
    public final boolean isAlibaba;

    /**
     * For a video post any tap opens the video preview. Otherwise the preview is built from
     * master_map and opens at the tapped position, and a null master_map means nothing opens.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dynamicModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(dynamicModel.realmGet$video_url())) {
            ActivityNavigator.openBlogVideoPreview(activity, dynamicModel.realmGet$video_url());
        } else {
            ArrayList<LocalMedia> pictures = new ArrayList<>();
            if (dynamicModel.realmGet$master_map() == null) {
                return;
            }
            for (int i = 0; i < dynamicModel.realmGet$master_map().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(dynamicModel.realmGet$master_map().get(i));
                pictures.add(localMedia);
            }
            PictureLauncher.openPreview(activity, position, pictures, false);
        }

    }
}
