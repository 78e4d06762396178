/*
 * Binds each phrase's content into an item_useful_language row. Registering tv_delete as a child
 * click sends taps on it to the adapter's OnItemChildClickListener, which UsefulLanguageActivity
 * sets.
 */
package com.netease.nim.uikit.rabbit.common_words;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.FullLanguge;

import cn.pelletec.chat.R;

/**
 * The user's phrases; the delete text of a row is a child click.
 */
public class UsefulLanguageAdapter extends BaseQuickAdapter<FullLanguge, BaseViewHolder> {

    public UsefulLanguageAdapter() {
        super(R.layout.item_useful_language);
    }

    @Override
    public void convert(BaseViewHolder helper, FullLanguge item) {
        helper.setText(R.id.tv_content, item.content).addOnClickListener(R.id.tv_delete);
    }
}
