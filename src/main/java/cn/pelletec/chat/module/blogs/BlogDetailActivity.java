/*
 * Shows one blog and its comments, paged and sent through `BlogDetailPresenter`. `initView` parses
 * the extras and builds the adapter. Only when the blog parses does it add the `BlogInfoView`
 * header, the `CommentInputBar` and the listeners. `initDo` then finishes at once for a missing
 * blog, or asks for the first page. Pages are requested by offset, which is the number of comments
 * already held. After a comment is sent, the first page and the blog are reloaded so the counter
 * matches. The result is set on the title back button and on a back press that is not used to
 * close the input picker.
 */
package cn.pelletec.chat.module.blogs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelletec.chat.R;
import cn.pelletec.chat.mvp.presenter.BlogDetailPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.pingan.baselibs.base.BaseActivity;

import java.util.List;

import contract.BlogDetailView;
import utils.JsonUtils;
import utils.ToastUtil;

/**
 * One blog (the "data" extra, a DynamicModel as JSON) with its comments under it and the comment
 * bar. Tapping a comment replies to its writer. Leaving answers RESULT_OK with the "from_tag"
 * extra echoed and "data" = the blog as it is now (praise, flowers and comment count included);
 * deleting the blog answers through BlogInfoView.finishWithDeleted instead.
 */
public class BlogDetailActivity extends BaseActivity implements BlogDetailView, CommentInputBar.SendListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_comment)
    public RecyclerView rvComment;

    public DynamicModel model;
    /**
     * Holds -1 when the caller gave no "from_tag". It is returned unchanged in the result.
     */
    public int fromTag;
    public BlogInfoView blogInfoView;
    public CommentInputBar commentInputBar;
    public BlogCommentAdapter adapter;
    public BlogDetailPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_detail;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.blog_detail_title);
        fromTag = getIntent().getIntExtra("from_tag", -1);
        // Null when the extra is missing or does not parse as a `DynamicModel`. `initDo` then
        // shows a toast and finishes.
        model = JsonUtils.fromJson(getIntent().getStringExtra("data"), DynamicModel.class);
        presenter = new BlogDetailPresenter(this);
        adapter = new BlogCommentAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(adapter);
        // The list and adapter are already attached, so an unparsed blog still has a valid empty
        // list while `initDo` closes the screen.
        if (model == null) {
            return;
        }
        commentInputBar = new CommentInputBar(this, findViewById(android.R.id.content), this);
        blogInfoView = new BlogInfoView(this);
        blogInfoView.bind(model, fromTag, commentInputBar);
        // The blog is a header of the comment adapter, so it scrolls together with the comments.
        adapter.addHeaderView(blogInfoView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rvComment);
    }

    @Override
    public void initDo() {
        if (model == null) {
            ToastUtil.show("动态不存在");
            finish();
            return;
        }
        presenter.loadComments(model.realmGet$blogid(), 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The offset is the count of comments already loaded. For example, after 20 comments the
        // next request asks for offset 20.
        presenter.loadComments(model.realmGet$blogid(), adapter.getData().size());
    }

    @Override
    public void onCommentsLoaded(List<BlogCommentInfo> comments, int offset) {
        // Offset 0 is the first page or a reload after sending, so it replaces the data. Any other
        // offset appends.
        if (offset == 0) {
            adapter.setNewData(comments);
        } else {
            adapter.addData(comments);
        }
        // A page shorter than `PAGE_SIZE` ends paging. A full page keeps it open, so when the
        // total is an exact multiple, one more request returns an empty page and ends it.
        if (comments.size() < BlogDetailPresenter.PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onCommentsFailed(String message, int offset) {
        ToastUtil.show(message);
        // Marks the load-more footer as failed, so paging can be tried again from the same offset.
        adapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BlogCommentInfo comment = this.adapter.getItem(position);
        if (comment != null && commentInputBar != null) {
            // The tapped comment's writer becomes the reply target, and `onSend` later receives
            // that user id as `toUserId`.
            commentInputBar.setReplyTarget(comment.realmGet$userid(), comment.realmGet$nickname());
            commentInputBar.showKeyboard();
        }
    }

    @Override
    public void onSend(String content, String toUserId) {
        // The text and target from the bar go to the presenter. Nothing is shown until
        // `onCommentSent` or `onCommentFailed` comes back.
        presenter.sendComment(model.realmGet$blogid(), toUserId, content);
    }

    /**
     * The list is read again from the start, and the blog too, for its comment count.
     */
    @Override
    public void onCommentSent() {
        ToastUtil.show(R.string.blog_comment_sent);
        commentInputBar.resetInput();
        commentInputBar.hideKeyboard();
        presenter.loadComments(model.realmGet$blogid(), 0);
        presenter.loadBlog(model.realmGet$blogid());
    }

    @Override
    public void onCommentFailed(String message) {
        ToastUtil.show(message);
        // Makes the send button clickable again so the same text can be sent again.
        commentInputBar.sendButton.setClickable(true);
    }

    @Override
    public void onBlogLoaded(DynamicModel blog) {
        // Only the comment fields are taken from the fresh blog; praise, flowers and the rest stay
        // as held here. The header count changes only for a non-empty, all-digit string: "12" sets
        // 12, while "" leaves the shown count as it was.
        model.comments = blog.realmGet$comments();
        model.blog_comment = blog.realmGet$blog_comment();
        if (!TextUtils.isEmpty(model.comments) && TextUtils.isDigitsOnly(model.comments)) {
            blogInfoView.setCommentSize(Integer.parseInt(model.comments));
        }
    }

    /**
     * Sets the normal result: the blog as it is now, under the position it came from.
     */
    public final void setBlogResult() {
        if (model != null) {
            // Must be set before the activity finishes for the caller to receive it. Without a
            // parsed blog, no result is set.
            setResult(Activity.RESULT_OK, new Intent().putExtra("from_tag", fromTag).putExtra("data", JsonUtils.toJson(model)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_back) {
            // Only the title back button sets the result; other clicks go straight to the base
            // handling.
            setBlogResult();
        }
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // When the bar reports it closed its picker, the press is used up, and no result is set
        // and the screen stays open.
        if (commentInputBar != null && commentInputBar.dismissPicker(true)) {
            return;
        }
        setBlogResult();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        if (commentInputBar != null) {
            // The bar exists only when the blog parsed, hence the null check.
            commentInputBar.release();
        }
        super.onDestroy();
    }
}
