/*
 * Binds blog posts to row views: author details, a description folded at six lines, praise or
 * flower state, grade, VIP and tag icons, a nested picture list and up to three comment previews.
 * expandFlags runs parallel to the data and holds each row's fold state. setNewData rebuilds it
 * and addData extends it, so setNewData must run before anything is added or bound.
 * getDefItemViewType picks a one-column or three-column picture layout, and onCreateDefViewHolder
 * builds that nested list once per holder, so convert only feeds it data. Tapping the flower area
 * either opens a confirmation dialog or goes straight to playFlowerAnimation, which calls the
 * presenter's sendFlower and pulses the flower icon.
 */
package cn.pelletec.chat.module.blogs;

import app.sdk.AppConfigHolder;

import dialog.CustomDialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.pelletec.chat.mvp.presenter.BlogPresenter;
import cn.pelletec.chat.ui.animor.HeartView;
import cn.pelletec.chat.widget.GridNotOutDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.UserFlower;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import util.PictureLauncher;
import utils.DensityUtils;

import api.UserManager;

import image.ImageLoader;

import config.ConfigManager;

import screen.ScreenUtils;

import intent.ActivityNavigator;

public class BlogAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {
    /**
     * One Boolean per data item, true when that row's description should show in full; convert
     * indexes it by holder position, so it must match the data's length and order.
     */
    public List<Boolean> expandFlags;
    /**
     * Read from the init config in both constructors; only the value 1 makes convert set the grade
     * icon.
     */
    public int gradeShow = 0;
    /**
     * Captured once when the adapter is built; convert compares its userid with each post's to
     * decide delete, chat and tv_master visibility.
     */
    public final UserInfo currentUser = UserManager.getCurrentUser();
    /**
     * When true, flower clicks go to btn_flower and the flower and praise images are set
     * separately; when false, tv_praised takes the click and shows the praise drawable. When
     * false, the city text also gains a trailing separator.
     */
    public final boolean isFlowerMode;
    public int selectedPosition = -1;
    public BlogPresenter presenter;
    /**
     * Holds the pulse last started by playFlowerAnimation; each call replaces it.
     */
    public ObjectAnimator animator;
    /**
     * The flower dialog and its switch view are rebuilt on every showFlowerPopup call, and that
     * dialog's button listeners read these fields.
     */
    public CustomDialog popup;
    public View popupView;
    /**
     * Only the four-argument constructor can set this; while false, convert always hides btn_chat.
     */
    public boolean showChatButton = false;

    /**
     * gradeShow stays 0 when the init config or its nested config is absent, which leaves the
     * grade icon untouched in convert.
     */
    public BlogAdapter(BlogPresenter presenter, @LayoutRes int layoutResId, boolean isFlowerMode) {
        super(layoutResId);
        InitConfig initConfig = ConfigManager.getInstance().getInitConfig();
        if (initConfig != null && initConfig.realmGet$config() != null) {
            gradeShow = initConfig.realmGet$config().realmGet$grade_show();
        }
        this.presenter = presenter;
        this.isFlowerMode = isFlowerMode;
    }

    /**
     * Same setup as the other constructor, plus the showChatButton flag.
     */
    public BlogAdapter(BlogPresenter presenter, @LayoutRes int layoutResId, boolean showChatButton, boolean isFlowerMode) {
        super(layoutResId);
        InitConfig initConfig = ConfigManager.getInstance().getInitConfig();
        if (initConfig != null && initConfig.realmGet$config() != null) {
            gradeShow = initConfig.realmGet$config().realmGet$grade_show();
        }
        this.presenter = presenter;
        this.showChatButton = showChatButton;
        this.isFlowerMode = isFlowerMode;
    }

    /**
     * Runs for every bound row. Holders are recycled between posts, so each visibility, image and
     * listener is set on every bind rather than only when it differs from a default.
     */
    @Override
    public void convert(final BaseViewHolder holder, final DynamicModel blog) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        TextView tvAge = holder.getView(R.id.tv_age);
        TextView tvFlowers = holder.getView(R.id.tv_flowers);
        TextView tvMaster = holder.getView(R.id.tv_master);
        //头像
        ImageLoader.load(blog.realmGet$avatar(), ivHead);
        // BaseViewHolder.setGone shows the view when its flag is true, so the description and city
        // appear only when non-empty. The ids passed to addOnClickListener are reported through
        // the adapter's child-click callback. gender 1 selects the male badge; any other value
        // selects the female one.
        holder.setText(R.id.tv_nick, blog.realmGet$nickname())
                .setText(R.id.tv_time, blog.realmGet$lasttime())
                .setText(R.id.tv_praised, String.valueOf(blog.realmGet$praises()))
                .setText(R.id.tv_age, blog.realmGet$age())
                .setGone(R.id.tv_desc, !TextUtils.isEmpty(blog.realmGet$description()))
                .setText(R.id.tv_desc, blog.realmGet$description())
                .setText(R.id.city, isFlowerMode ? blog.realmGet$city() : String.format("%s   |   ", blog.realmGet$city()))
                .setGone(R.id.city, !TextUtils.isEmpty(blog.realmGet$city()))
                .setText(R.id.comment_num, blog.realmGet$comments())
                .setBackgroundRes(R.id.tv_age, blog.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .addOnClickListener(R.id.iv_head)
                .addOnClickListener(isFlowerMode ? R.id.btn_flower : R.id.tv_praised)
                .addOnClickListener(R.id.tv_master)
                .addOnClickListener(com.netease.nim.demo.R.id.btn_chat)
                .addOnClickListener(R.id.tv_more)
        ;
        // Only the author's own posts offer delete: iv_delete in the list rows, tv_delete in the
        // profile rows.
        for (int deleteId : new int[]{R.id.iv_delete, R.id.tv_delete}) {
            if (holder.getView(deleteId) != null) {
                holder.setGone(deleteId, blog.realmGet$userid().equals(currentUser.realmGet$userid())).addOnClickListener(deleteId);
            }
        }
        final TextView tvDesc = holder.getView(R.id.tv_desc);
        final TextView tvMore = holder.getView(R.id.tv_more);
        View chatButton = holder.getView(com.netease.nim.demo.R.id.btn_chat);
        // The chat button appears only when it is enabled, the post belongs to someone else and
        // the author id is longer than five characters; an id of exactly five characters keeps it
        // hidden.
        if (showChatButton && !blog.realmGet$userid().equals(currentUser.realmGet$userid()) && blog.realmGet$userid().length() > 5) {
            chatButton.setVisibility(View.VISIBLE);
        } else {
            chatButton.setVisibility(View.GONE);
        }
        // The line count is known only after layout, so the fold check runs in a posted task.
        // Marking isMoreOpen keeps the toggle on later binds, when the text may already be capped
        // at six lines. Example: 8 lines with a false flag shows 6 lines and the collapsed
        // caption; with a true flag it shows every line and the other caption.
        tvDesc.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tvDesc.getLineCount();
                if (lineCount > 6 || blog.realmGet$isMoreOpen()) {
                    // Within this adapter, entries are only ever added as false and are only read
                    // here.
                    if (!expandFlags.get(holder.getPosition())) {
                        tvDesc.setMaxLines(6);
                        tvMore.setText("展开");
                    } else {
                        tvDesc.setMaxLines(Integer.MAX_VALUE);
                        tvMore.setText("收起");
                    }
                    tvMore.setVisibility(View.VISIBLE);
                    blog.realmSet$isMoreOpen(true);
                } else {
                    tvDesc.setMaxLines(Integer.MAX_VALUE);
                    tvMore.setVisibility(View.GONE);
                }
            }
        });

        //设置 年龄性别
        tvAge.setCompoundDrawablesWithIntrinsicBounds(blog.realmGet$gender() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        // A value of 1 in is_flowers or praised selects the active image; any other value selects
        // the inactive one.
        if (isFlowerMode) {
            ImageView flower = holder.getView(R.id.flower);
            ImageView praised = holder.getView(R.id.iv_praise);
            flower.setImageResource(blog.realmGet$is_flowers() == 1 ? R.drawable.wy_890_2 : R.drawable.wy_890_1);
            praised.setImageResource(blog.realmGet$praised() == 1 ? R.drawable.wy_890_4 : R.drawable.wy_890_3);
        } else {
            //设置点赞状态
            ((TextView) holder.getView(R.id.tv_praised)).setCompoundDrawablesWithIntrinsicBounds(blog.realmGet$praised() == 1 ? R.drawable.wy_890_4 : R.drawable.wy_890_3, 0, 0, 0);
        }


        //设置 年龄性别
        tvAge.setCompoundDrawablesWithIntrinsicBounds(blog.realmGet$gender() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        //设置点赞数量颜色
        ((TextView) holder.getView(R.id.tv_praised)).setTextColor(ContextCompat.getColor(mContext, blog.realmGet$praised() == 1 ? com.netease.nim.uikit.R.color.pink : com.netease.nim.demo.R.color.black_999999));

        ViewGroup container = holder.getView(R.id.container);

        // A HeartView sitting as container's first child is removed so a recycled row starts
        // without one; only index 0 is checked.
        View view = container.getChildAt(0);
        if (view instanceof HeartView) {
            container.removeView(view);
        }
        // The dialog appears when the current user has no saved record, or when the record has
        // is_shown set and was saved on another day. Otherwise the flower is sent at once.
        // holder.getPosition() is read at click time, so it reflects where the row is when tapped.
        holder.getView(R.id.ll_flower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击送花判断逻辑
                //有数据 判断是否标记今日不提示 以及是否是同一天
                //无数据 弹出送花确认弹窗
                UserFlower flower = FlowerPopInfo.getEntityById(currentUser.realmGet$userid());
                if (flower == null) {
                    showFlowerPopup(blog, v, holder.getPosition());
                } else {
                    if (flower.realmGet$is_shown() && !FlowerPopInfo.isSameDay(flower.realmGet$click_time(), new Date())) {
                        showFlowerPopup(blog, v, holder.getPosition());
                    } else {
                        playFlowerAnimation(blog, v, holder.getPosition());
                    }
                }
            }
        });
        // Example: a male post whose wealth level is 3 asks for the icon wealth_3. bindIcon hides
        // iv_label when getIcon finds nothing.
        if (gradeShow == 1) {
            String grade = "";
            //男性和财富等级有关，否则和魅力有关
            if (blog.realmGet$gender() == 1 && blog.realmGet$tuhao() != null) {
                grade = String.format("wealth_%s", blog.realmGet$tuhao().realmGet$level());
            } else if (blog.realmGet$charm() != null) {
                grade = String.format("charm_%s", blog.realmGet$charm().realmGet$level());
            }
            bindIcon(AppConfigHolder.getInstance().getIcon(grade), holder.getView(com.netease.nim.demo.R.id.iv_label));
        }
        ImageView ivVip = holder.getView(com.netease.nim.demo.R.id.iv_vip);
        // The key is vip_ followed by the vip value; bindIcon hides ivVip when no icon is
        // configured for that key.
        bindIcon(AppConfigHolder.getInstance().getIcon(String.format("vip_%s", blog.realmGet$vip())), ivVip);

        // Tags are rebuilt on each bind, one ImageView per non-null IconInfo with a 5dp left
        // margin, each sized 16dp high by bindIcon. The row is shown whenever the list exists,
        // even when it is empty.
        LinearLayout llTags = holder.getView(com.netease.nim.demo.R.id.ll_tags);
        llTags.removeAllViews();
        if (blog.realmGet$tags() != null) {
            for (int i = 0; i < blog.realmGet$tags().size(); i++) {
                final IconInfo info = blog.realmGet$tags().get(i);
                if (info != null) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = DensityUtils.dp2px(5);
                    imageView.setLayoutParams(params);
                    bindIcon(info, imageView);
                    ImageLoader.loadUrl(info.realmGet$url(), imageView);
                    llTags.addView(imageView);
                }
            }
            llTags.setVisibility(View.VISIBLE);
        } else {
            llTags.setVisibility(View.GONE);
        }

        RecyclerView picList = holder.getView(com.netease.nim.demo.R.id.rv_list);
        // For a video post with no pictures, the video URL is stored on the model as its only
        // picture entry, so the one-column list has an item to show.
        if (!TextUtils.isEmpty(blog.realmGet$video_url())) {
            if (blog.realmGet$picturelist() == null) {
                blog.realmSet$picturelist(new RealmList<String>());
            }
            if (blog.realmGet$picturelist().isEmpty()) {
                blog.realmGet$picturelist().add(blog.realmGet$video_url());
            }
        }
        ((BlogPicAdapter) picList.getAdapter()).updateData(blog.realmGet$video_url(), blog.realmGet$picturelist());
        ((BlogPicAdapter) picList.getAdapter()).setPictures(blog.realmGet$master_map());

        final LinearLayout blogMsgs = holder.getView(R.id.blog_msgs);
        // ll_comments shows when at least one comment exists, and more_comment shows when there
        // are more than three, because renderComments prints at most three.
        holder.setGone(R.id.ll_comments, blog.realmGet$blog_comment() != null && !blog.realmGet$blog_comment().isEmpty())
                .setGone(R.id.more_comment, blog.realmGet$blog_comment() != null && blog.realmGet$blog_comment().size() > 3);
        renderComments(blogMsgs, blog.realmGet$blog_comment());

        tvMaster.setVisibility(currentUser.realmGet$userid().equals(blog.realmGet$userid()) ? View.VISIBLE : View.GONE);
        tvFlowers.setText(blog.realmGet$flowers());
    }

    /**
     * Requires the view to already have layout params, since sizeIcon edits them in place before
     * loading the image.
     */
    public final void bindIcon(IconInfo info, ImageView imageView) {
        if (info == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            sizeIcon(info, imageView, imageView.getLayoutParams());
        }
    }

    /**
     * Builds a new dialog on every call. Cancel only closes it and sends nothing; confirm saves a
     * record for the current user, then sends the flower.
     */
    public void showFlowerPopup(DynamicModel blog, View targetView, int position) {
        //送花逻辑判断
        View contentView;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        contentView = layoutInflater.inflate(R.layout.layout_input_flower, null, false);
        popupView = contentView.findViewById(R.id.switch_btn);
        // The switch only toggles its own selected state; sure_btn reads it when confirming.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.setSelected(!popupView.isSelected());
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        contentView.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFlower entity = new UserFlower();
                entity.realmSet$uid(currentUser.realmGet$userid());
                // is_shown is the opposite of the switch. A selected switch saves false, so the
                // click handler in convert never shows the dialog again. An unselected switch
                // saves true, so the dialog returns on a later day.
                entity.realmSet$is_shown(!popupView.isSelected());
                entity.realmSet$click_time(new Date().getTime());
                FlowerPopInfo.saveUserFlower(entity);
                popup.dismiss();
                playFlowerAnimation(blog, targetView, position);
            }
        });
        // The dialog is the screen width less 30dp wide, wraps its content in height, and dims
        // what lies behind it by half.
        popup = new CustomDialog.DialogBuilder(mContext)
                .setCancelable(true)
                .setDimAmount(0.5f)
                .setContentView(contentView)
                .setSize(ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        popup.show();
        popup.showAtLocation(targetView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the flower through the presenter before animating. Both axes of the flower image go 1,
     * 0.1, 1, 0.6, 1 over 1200ms with deceleration. targetView is the tapped ll_flower, so
     * R.id.flower must sit inside it.
     */
    public void playFlowerAnimation(DynamicModel blog, View targetView, int position) {
        presenter.sendFlower(blog.realmGet$blogid(), position);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.1f, 1f, 0.6f, 1f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.1f, 1f, 0.6f, 1f);
        animator = ObjectAnimator.ofPropertyValuesHolder(targetView.findViewById(R.id.flower), holder1, holder2).setDuration(1200);
        animator.setInterpolator(new DecelerateInterpolator(1));
        animator.start();
    }

    /**
     * Height is fixed at 16dp and width follows the icon's aspect ratio. Example: an icon 60 by 20
     * gives ratio 3, so 48dp wide and 16dp high. When h is 0 the width falls back to 40dp; the
     * float division throws nothing and its result goes unused.
     */
    public final void sizeIcon(IconInfo info, ImageView imageView, ViewGroup.LayoutParams imageLayout) {
        float ratio = (float) info.realmGet$w() / info.realmGet$h();
        int height, width;
        height = DensityUtils.dp2px(16);
        width = DensityUtils.dp2px(info.realmGet$h() == 0 ? 40 : ratio * 16);
        imageLayout.height = height;
        imageLayout.width = width;
        ImageLoader.loadUrl(info.realmGet$url(), imageView);
    }

    /**
     * Adds one false flag per new item before handing the data on, so expandFlags keeps the data's
     * length and new rows start folded.
     */
    @Override
    public void addData(@NonNull Collection<? extends DynamicModel> newData) {
        for (DynamicModel blog : newData) {
            expandFlags.add(false);
        }
        super.addData(newData);
    }

    /**
     * View types compared in onCreateDefViewHolder to choose the nested list's layout.
     */
    private static final int CASE_ONE = 111;
    private static final int CASE_MUL = 222;

    /**
     * Example: a post with two pictures and no video gets CASE_MUL, and a post with one picture
     * gets CASE_ONE. A null entry also falls back to the base type.
     */
    @Override
    public int getDefItemViewType(int position) {
        List<DynamicModel> data = getData();
        if (data.isEmpty() || data.size() <= position)
            return super.getDefItemViewType(position);
        DynamicModel entity = getData().get(position);
        if (entity == null) {
            return super.getDefItemViewType(position);
        }
        // Video posts and single pictures use the one-column layout; all others use the
        // three-column grid (a text post may have no picture list). Positions outside the data fall
        // back to the base type.
        return !TextUtils.isEmpty(entity.realmGet$video_url()) || entity.realmGet$picturelist() != null && entity.realmGet$picturelist().size() == 1 ? CASE_ONE : CASE_MUL;
    }

    /**
     * Returns the live list, so a caller's changes to it are what convert reads on the next bind.
     */
    public List<Boolean> getExpandFlags() {
        return expandFlags;
    }

    /**
     * Sets up the nested picture list once per holder. Change animations are off so that updating
     * a recycled row's pictures does not animate. CASE_ONE gets a vertical list with
     * BlogPicAdapter(1); any other type gets a three-column grid with 5dp gaps and
     * BlogPicAdapter(3). Holders without rv_list are returned as built by the base adapter.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        RecyclerView rvList = holder.getView(com.netease.nim.demo.R.id.rv_list);
        if (rvList != null) {
            rvList.setFocusable(false);
            ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
            BaseQuickAdapter<String, BaseViewHolder> adapter;
            if (viewType == CASE_ONE) {
                rvList.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new BlogPicAdapter(1);
            } else {
                rvList.addItemDecoration(new GridNotOutDecoration(3, DensityUtils.dp2px(5)));
                rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
                adapter = new BlogPicAdapter(3);
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BlogPicAdapter ad = (BlogPicAdapter) adapter;
                    String videoUrl = ad.getVideoUrl();
                    // A non-empty video URL marks a video post, which opens the video preview;
                    // otherwise every picture goes to the previewer, starting at the tapped one.
                    // The context must be an Activity for the cast below.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        ActivityNavigator.openBlogVideoPreview(mContext, videoUrl);
                    } else {
                        ArrayList<LocalMedia> pictures = new ArrayList<>();
                        // With no pictures, the tap is ignored instead of opening an empty
                        // previewer.
                        if (ad.getPictures().isEmpty()) {
                            return;
                        }
                        for (int x = 0; x < ad.getPictures().size(); x++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(ad.getPictures().get(x));
                            pictures.add(media);
                        }
                        PictureLauncher.previewPictures((Activity) mContext, position, pictures, false);
                    }
                }
            });
            rvList.setAdapter(adapter);
        }
        return holder;
    }

    /**
     * Creates a new expandFlags with one false per item, so every post starts folded; a null list
     * leaves it empty.
     */
    @Override
    public void setNewData(@Nullable List<DynamicModel> data) {
        expandFlags = new ArrayList<>();
        if (data != null) {
            for (DynamicModel blog : data) {
                expandFlags.add(false);
            }
        }
        super.setNewData(data);
    }

    /**
     * Appends the name inside a ClickableSpan that draws it in black_999999 without an underline.
     * An empty name appends nothing, so the caller's next text follows directly.
     */
    public final void appendClickableName(String nickname, final String userId, SpannableStringBuilder sp) {
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        if (!TextUtils.isEmpty(nickname)) {
            SpannableString ss = new SpannableString(nickname);
            final int color = ContextCompat.getColor(mContext, com.netease.nim.demo.R.color.black_999999);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            };
            // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended after the name, such as the comment
            // content, out of the span's style.
            ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.append(ss);
        }
    }

    /**
     * Shows at most the first three comments, one single-line ellipsized TextView each. When the
     * list is null, old children stay in place, but convert hides ll_comments in that case.
     */
    public final void renderComments(LinearLayout container, List<BlogCommentInfo> list) {
        if (list == null || container == null) {
            return;
        }
        container.removeAllViews();
        // Example: five comments give size 3, so rows 0 and 1 get 10dp of bottom padding and the
        // last row gets none.
        int size = list.size() > 3 ? 3 : list.size();
        for (int i = 0; i < size; i++) {
            BlogCommentInfo blogMsg = list.get(i);
            // A null entry ends rendering there, keeping only the comments already added.
            if (blogMsg == null) {
                return;
            }
            TextView tvComment = new TextView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (size > i + 1) {
                tvComment.setPadding(0, 0, 0, DensityUtils.dp2px(10));
            }
            tvComment.setMaxLines(1);
            tvComment.setTextSize(12);
            tvComment.setEllipsize(TextUtils.TruncateAt.END);
            tvComment.setTextColor(ContextCompat.getColor(mContext, com.netease.nim.demo.R.color.black_333333));
            SpannableStringBuilder sp = new SpannableStringBuilder();
            // A plain comment reads name：content. A reply reads the author's name, the reply
            // marker, the target's name with ：, then the content.
            if (TextUtils.isEmpty(blogMsg.realmGet$replyto_userid())) {
                appendClickableName(blogMsg.realmGet$nickname() + "：", blogMsg.realmGet$userid(), sp);
                sp.append(blogMsg.realmGet$content());
            } else {
                appendClickableName(blogMsg.realmGet$nickname(), blogMsg.realmGet$userid(), sp);
                sp.append(" 回复 ");
                appendClickableName(blogMsg.realmGet$replyto_nickname() + "：", blogMsg.realmGet$replyto_userid(), sp);
                sp.append(blogMsg.realmGet$content());
            }
            tvComment.setText(sp);
            container.addView(tvComment);
        }
    }
}
