/*
 * Shows one user's blog posts in a RecyclerView and serves as the presenter's BlogView callback
 * target. init must run first, since it creates the presenter, the adapter and the empty view that
 * every other method touches. showBlogs fills the adapter from the user's blog list. Taps go to
 * presenter requests such as praise, delete, send flower and load detail. Their success callbacks
 * change the adapter item at the same position and rebind that row. onActivityResult applies
 * deletes or edits returned under request code 101.
 */
package cn.pelletec.chat.module.blogs;

import dialog.CustomDialog;

import screen.ScreenUtils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.pelletec.chat.mvp.presenter.BlogPresenter;
import cn.pelletec.chat.ui.animor.HeartLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.BlogBannerInfo;
import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.UserFlower;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import api.UserManager;

import app.sdk.AppHelper;

import intent.ActivityNavigator;

import io.realm.OrderedRealmCollection;

import java.util.Date;
import java.util.List;

import contract.BlogView;

import util.ClickUtils;
import utils.JsonUtils;
import utils.ToastUtil;

public class FriendBlogView extends BaseFrameView implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener ,BlogView {

    /**
     * The Activity given to the constructor, used for the layout manager and for opening the
     * detail screen.
     */
    public Activity activity;
    /**
     * Null until init runs, which is why onActivityResult and onDynamicDeleted check it before
     * use.
     */
    public BlogAdapter blogAdapter;

    public TextView emptyText;
    /**
     * Receives this view as its BlogView, so results of its requests come back through the
     * callback methods below.
     */
    public BlogPresenter presenter;
    @BindView(R.id.rv_dynamic)
    public RecyclerView rvDynamic;
    /**
     * Rebuilt on every showFlowerPopup call, so the ok and cancel handlers dismiss the dialog from
     * the latest call.
     */
    public CustomDialog flowerPopup;
    public ObjectAnimator flowerAnimator;
    /**
     * Its selected state is stored inverted as is_shown, so a selected toggle means the popup
     * should not appear again.
     */
    public View toggleView;
    /**
     * Read once in init; its user id keys the stored flower record that decides whether the popup
     * appears.
     */
    public UserInfo currentUser;

    public FriendBlogView(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void init() {
        super.init();

        // Only this channel gets the alternate row layout, and the same flag is passed on to the
        // adapter.
        boolean isAlibaba = "alibaba".equalsIgnoreCase(AppHelper.getChannel());

        presenter = new BlogPresenter(this);

        currentUser = UserManager.getCurrentUser();

        rvDynamic.setLayoutManager(new LinearLayoutManager(activity));

        ((SimpleItemAnimator) rvDynamic.getItemAnimator()).setSupportsChangeAnimations(false);

        int blogItemLayout=R.layout.item_friend_blog;

        if (isAlibaba){
            blogItemLayout=R.layout.item_friend_blog_alibaba;
        }

        blogAdapter = new BlogAdapter(presenter, blogItemLayout,isAlibaba);

        // Inflated without a parent and shown by the adapter while its data is empty; emptyText is
        // kept so showBlogs can set its message.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_friend_blog_empty, null);
        emptyText = view.findViewById(R.id.empty_text);
        blogAdapter.setEmptyView(view);

        rvDynamic.setAdapter(blogAdapter);

        blogAdapter.setOnItemClickListener(this);
        blogAdapter.setOnItemChildClickListener(this);

        rvDynamic.setFocusable(false);
        rvDynamic.clearFocus();

        blogAdapter.setOnLoadMoreListener(null, rvDynamic);
    }


    /**
     * The view argument is the tapped flower layout; it anchors the dialog and later supplies the
     * icon that gets animated.
     */
    public void showFlowerPopup(DynamicModel dynamicModel, View view, int position) {
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        View popupView = inflater.inflate(R.layout.pop_friend_blog_flower, null, false);
        toggleView = popupView.findViewById(R.id.iv_toggle_view);
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleView.setSelected(!toggleView.isSelected());
            }
        });
        popupView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowerPopup.dismiss();
            }
        });
        popupView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFlower userFlower = new UserFlower();
                userFlower.realmSet$uid(currentUser.realmGet$userid());
                // Choosing ok stores the choice with the click time, and onItemChildClick compares
                // both on the next flower tap.
                userFlower.realmSet$is_shown(!toggleView.isSelected());
                userFlower.realmSet$click_time(new Date().getTime());
                FlowerPopInfo.saveUserFlower(userFlower);

                flowerPopup.dismiss();
                playFlowerAnimation(dynamicModel,view,position);
            }
        });
        flowerPopup = new CustomDialog.DialogBuilder(getContext())
                .setCancelable(true)
                .setDimAmount(0.5f)
                .setContentView(popupView)
                .setSize(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        flowerPopup.create();
        flowerPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onFlowerSucceeded(Object data, int position) {
        DynamicModel item = blogAdapter.getItem(position);
        if (item == null) return;
        item.realmSet$flowers((String) data);
        item.realmSet$is_flowers(1);
        int selectedPosition = blogAdapter.selectedPosition;
        if (selectedPosition != -1&&selectedPosition!=position){
            HeartLayout viewByPosition = (HeartLayout) blogAdapter.getViewByPosition(selectedPosition,R.id.heart_layout_container);
            if (viewByPosition!=null) viewByPosition.stopAnimation();
        }
        blogAdapter.selectedPosition=position;
        HeartLayout viewByPosition = (HeartLayout) blogAdapter.getViewByPosition(position, R.id.heart_layout_container);
        if (viewByPosition!=null) viewByPosition.startAnimation();
        // The row is rebound last so it shows the updated count and flag.
        blogAdapter.notifyItemChanged(position);
    }

    @Override
    public int getViewId() {
        return R.layout.view_friend_blog;
    }

    /**
     * from_tag is an adapter position. If it is missing it defaults to -1 and the result is
     * ignored, and positions past the end are ignored too. A blog_delete type removes the row; any
     * other type replaces it with the parsed data extra. A failed parse leaves the row unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (data == null) return;
            int fromTag = data.getIntExtra("from_tag", -1);
            String type = data.getStringExtra("type");
            if (fromTag < 0) return;
            if (blogAdapter != null && blogAdapter.getData().size() > fromTag) {
                if ("blog_delete".equals(type)) {
                    blogAdapter.getData().remove(fromTag);
                    // A full refresh, so the rows after the removed one are rebound at their
                    // shifted positions.
                    blogAdapter.notifyDataSetChanged();
                    return;
                }
                DynamicModel dynamicModel = JsonUtils.fromJson(data.getStringExtra("data"), DynamicModel.class);
                if (dynamicModel != null) blogAdapter.setData(fromTag, dynamicModel);
            }
        }
    }

    /**
     * The empty message is set before the early return, so it is correct even when there is
     * nothing to show. For example, isOwner true puts 你 into the format and false puts TA. A null
     * user, blog or list, or an empty list, leaves the adapter as it was.
     */
    public void showBlogs(UserInfo user, boolean isOwner) {
        emptyText.setText(String.format("%s还没有可查看的内容哦~",isOwner ?"你":"TA"));
        if (null == user || null == user.realmGet$blog() || null == user.realmGet$blog().realmGet$dynamicModels() || user.realmGet$blog().realmGet$dynamicModels().isEmpty()) {
            return;
        }
        List<DynamicModel> dynamicList = user.realmGet$blog().realmGet$dynamicModels();
        if (!dynamicList.isEmpty()) {
            for (int i = 0; i < dynamicList.size(); i++) {
                // Each post copies the owner's id and avatar so its row can show them.
                dynamicList.get(i).realmSet$userid(user.realmGet$userid());
                dynamicList.get(i).realmSet$avatar(user.realmGet$avatar());
            }
            rvDynamic.setVisibility(VISIBLE);
            blogAdapter.setNewData(dynamicList);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicModel dynamicModel = (DynamicModel) adapter.getItem(position);
        if (dynamicModel != null && !ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_flower:

                    // With no stored record, the popup is shown. With is_shown true and the last
                    // click on an earlier day, it is shown again. In every other case the flower
                    // is sent at once. A ticked toggle therefore stops the popup for good, and
                    // otherwise it appears at most once per day.
                    UserFlower userFlower = FlowerPopInfo.getEntityById(currentUser.realmGet$userid());
                    if (userFlower == null) {
                        showFlowerPopup(dynamicModel,view,position);
                    } else {
                        if (userFlower.realmGet$is_shown() && !FlowerPopInfo.isSameDay(userFlower.realmGet$click_time(), new Date())) {
                            showFlowerPopup(dynamicModel,view,position);
                        } else {
                            playFlowerAnimation(dynamicModel,view,position);
                        }
                    }
                    break;
                case R.id.layout_praise:
                case R.id.tv_praised:
                case R.id.iv_praise://点赞
                    // Already-praised posts send nothing, so the count goes up at most once per
                    // post.
                    if (1 == dynamicModel.realmGet$praised())
                        return;  //已经点赞
                    presenter.praise(dynamicModel.realmGet$blogid(), position);
                    break;

                case R.id.tv_delete:
                    EasyAlertDialogHelper.createOkCancelDiolag(getContext(), null, "该条内容删除后不可恢复，确定删除吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doCancelAction() {}
                        @Override
                        public void doOkAction() {
                            // Deletion happens only after confirmation; the presenter reports back
                            // through onDynamicDeleted with this same position.
                            presenter.deleteBlog(dynamicModel.realmGet$blogid(), position);
                        }
                    }).show();
                    break;
                case R.id.tv_blog_show_more:
                case R.id.tv_more:
                    // The per-position flag switches between unlimited lines and six lines. The
                    // tapped view must be a TextView, because its label is swapped between 收起 and
                    // 展开.
                    if (!blogAdapter.getExpandFlags().get(position)) {
                        blogAdapter.getExpandFlags().set(position, Boolean.TRUE);
                        TextView viewByPosition = (TextView) adapter.getViewByPosition(position, R.id.tv_desc);
                        if (viewByPosition != null) {
                            viewByPosition.setMaxLines(Integer.MAX_VALUE);
                        }
                        ((TextView) view).setText("收起");
                    } else {
                        blogAdapter.getExpandFlags().set(position, Boolean.FALSE);
                        TextView viewByPosition = (TextView) adapter.getViewByPosition(position, R.id.tv_desc);
                        if (viewByPosition != null) {
                            viewByPosition.setMaxLines(6);
                        }
                        ((TextView) view).setText("展开");
                    }
                    break;
            }
        }
    }

    /**
     * The flower request goes out before the animation, and the animation plays whatever the
     * request returns. The icon scales 1 → 0.1 → 1 → 0.6 → 1 over 1200ms, with the keyframes
     * spread evenly over the decelerated fraction.
     */
    public void playFlowerAnimation(DynamicModel dynamicModel, View view, int position) {
        presenter.sendFlower(dynamicModel.realmGet$blogid(), position);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.1f, 1f, 0.6f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.1f, 1f, 0.6f, 1f);
        flowerAnimator = ObjectAnimator.ofPropertyValuesHolder(view.findViewById(R.id.iv_flower_icon), scaleX, scaleY).setDuration(1200);
        flowerAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
        flowerAnimator.start();
    }

    @Override
    public void onBannersLoaded(List<BlogBannerInfo> data) {}
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The presenter loads the detail by blog id and replies through onDetailClick with the
        // same position.
        if (ClickUtils.isFastClick()) return;
        DynamicModel item = (DynamicModel) adapter.getItem(position);
        if (item == null) return;
        presenter.loadBlogDetail(item.realmGet$blogid(), position);
    }

    @Override
    public void onPraiseSuccess(int position) {
        // Applies the praise locally, count plus one and the praised flag set, and rebinds the row
        // without reloading the list.
        DynamicModel item = blogAdapter.getItem(position);
        if (item == null) return;
        item.realmSet$praises(item.realmGet$praises() + 1);
        item.realmSet$praised(1);
        blogAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadFailed(String msg) {}
    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onDataLoaded(OrderedRealmCollection<DynamicModel> data) {
    }

    @Override
    public void onDetailClick(DynamicDetailModel blogBean, int position) {
        // The blog travels as JSON together with its list position.
        ActivityNavigator.openBlogDetail(activity, JsonUtils.toJson(blogBean.blog), position);
    }

    @Override
    public void onDynamicDeleted(int position) {
        // Negative or out-of-range positions are ignored, so a stale position cannot remove the
        // wrong row or throw.
        if (position < 0) {
            return;
        }
        if (blogAdapter != null && blogAdapter.getData().size() > position) {
            blogAdapter.getData().remove(position);
            blogAdapter.notifyDataSetChanged();
        }
    }
}
