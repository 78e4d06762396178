/*
 * Acts as the view of UsefulLanguagePresenter. initDo creates the adapter and the presenter and
 * asks for the list, and the presenter answers through showPhrases, onPhrasesChanged and onTipMsg.
 * Adding and deleting both go to the presenter, and every change is followed by a full reload
 * instead of a local edit of the list. Here the IS_HELLO extra changes only the title.
 */
package com.netease.nim.uikit.rabbit.common_words;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.R;
import cn.pelletec.chat.mvp.presenter.UsefulLanguagePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.FullLanguge;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.pingan.baselibs.base.BaseActivity;

import java.util.List;

import util.ClickUtils;
import utils.ToastUtil;
import views.UsefulLanguageView;

/**
 * The user's phrases: listed, added and deleted on the server. With IS_HELLO they are the
 * greeting ("打招呼") phrases that a greeting to another user sends.
 */
public class UsefulLanguageActivity extends BaseActivity implements UsefulLanguageView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Boolean intent extra, read in initView, that defaults to false when missing.
     */
    public static final String IS_HELLO = "is_hello";

    public RecyclerView rv_list;
    public EditText et_content;
    public UsefulLanguageAdapter adapter;
    public UsefulLanguagePresenter presenter;
    public boolean isHello;

    @Override
    public int getContentViewId() {
        return R.layout.activity_useful_language;
    }

    @Override
    public void initView() {
        isHello = getIntent().getBooleanExtra(IS_HELLO, false);
        // The title bar exists because showTitleBar keeps its default of true, so setBack and
        // setTitle take effect.
        setBack();
        setTitle(isHello ? "打招呼设置" : "常用语");
        rv_list = findViewById(R.id.rv_list);
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.btn_add).setOnClickListener(this);
    }

    @Override
    public void initDo() {
        // Runs in initDo, after initView has found rv_list and et_content, which BaseActivity
        // guarantees.
        adapter = new UsefulLanguageAdapter();
        adapter.setOnItemChildClickListener(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        presenter = new UsefulLanguagePresenter(this);
        presenter.loadPhrases();
    }

    @Override
    public void onClick(View v) {
        // Other ids go to BaseActivity.onClick, which handles the title back view.
        if (v.getId() != R.id.btn_add) {
            super.onClick(v);
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Trimmed, so input made only of spaces counts as empty.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("内容不能为空");
            return;
        }
        // The input is not cleared here. onPhrasesChanged clears it once the presenter reports the
        // change.
        presenter.addPhrase(content);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
        FullLanguge item = adapter.getItem(position);
        // Only taps on the delete text count. A missing item or a rapid repeat is ignored.
        if (item == null || view.getId() != R.id.tv_delete || ClickUtils.isFastClick()) {
            return;
        }
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "确定删除这条吗？", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        // The item is taken at tap time, and the list refreshes through
                        // onPhrasesChanged rather than by removing the row here.
                        presenter.deletePhrase(item.id);
                    }
                }).show();
    }

    @Override
    public void showPhrases(List<FullLanguge> list) {
        // Replaces the whole list with the server's answer.
        adapter.setNewData(list);
    }

    @Override
    public void onPhrasesChanged() {
        et_content.setText("");
        presenter.loadPhrases();
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onDestroy() {
        // presenter is null if initDo never ran. Detaching drops its link to this activity before
        // teardown.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
