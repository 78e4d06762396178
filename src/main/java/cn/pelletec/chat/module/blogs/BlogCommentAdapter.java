/*
 * Turns each `BlogCommentInfo` into one text line in the comment row. The line format depends only
 * on whether the reply-to user id is empty or null. Any other value adds the reply-to nickname.
 * Null name or content fields are concatenated as the text "null".
 */
package cn.pelletec.chat.module.blogs;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;

import cn.pelletec.chat.R;

/**
 * Comment rows of the blog detail: "name：content", or "name 回复 target：content" for a reply.
 */
public class BlogCommentAdapter extends BaseQuickAdapter<BlogCommentInfo, BaseViewHolder> {

    public BlogCommentAdapter() {
        super(R.layout.item_blog_comment);
    }

    @Override
    public void convert(BaseViewHolder helper, BlogCommentInfo item) {
        String line;
        if (TextUtils.isEmpty(item.realmGet$replyto_userid())) {
            line = item.realmGet$nickname() + "：" + item.realmGet$content();
        } else {
            line = item.realmGet$nickname() + " 回复 " + item.realmGet$replyto_nickname() + "：" + item.realmGet$content();
        }
        helper.setText(R.id.tv_comment_content, line);
    }
}
