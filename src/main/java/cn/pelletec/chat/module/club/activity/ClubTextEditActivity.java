/*
 * Edits one text property of a club: the nickname when the "type" extra is 1, the announcement
 * when it is 2. initDo reads the type, the current text and the party id from the intent, sizes
 * and prefills the edit box, and creates the presenter. The title-bar save button, set up in
 * initView, sends the edited text to the presenter, and the screen closes after the save succeeds.
 */
package cn.pelletec.chat.module.club.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.pelletec.chat.mvp.presenter.ClubTextEditPresenter;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;

import view.ClubTextEditView;

import util.ClickUtils;
import utils.DensityUtils;
import utils.ToastUtil;

public class ClubTextEditActivity extends BaseActivity implements ClubTextEditView {

    @BindView
    public EditText et_content;
    /**
     * Any value other than 1 gets the announcement layout and titles, but the save button then
     * sends nothing; 0 is the default when the extra is absent.
     */
    public int type;
    public ClubTextEditPresenter presenter;
    public String initialData;
    public String partyId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_text_edit;
    }

    @Override
    public void initView() {
        setBack();
        setTitleRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are dropped so that a single save request goes out.
                if (ClickUtils.isFastClick()) return;
                String content = et_content.getText().toString();
                if (type == 1) {
                    // An empty nickname is refused here, while an empty announcement is still
                    // sent.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast("昵称不能为空");
                        return;
                    }
                    // The nickname goes in the second argument and the announcement in the third;
                    // whichever field is not being edited is passed as null.
                    presenter.updateInfo(partyId, content, null);
                } else if (type == 2) {
                    presenter.updateInfo(partyId, null, content);
                }
            }
        });
    }

    @Override
    public void initDo() {
        type = getIntent().getIntExtra("type", 0);
        initialData = getIntent().getStringExtra("data");
        partyId = getIntent().getStringExtra("PARTY_ID");
        // The nickname box is 45dp tall for a single line; every other type gets a 160dp box.
        int height = DensityUtils.dp2px(type == 1 ? 45.0F : 160.0F);
        String hint = type == 1 ? "请填写俱乐部昵称" : "说点什么吧...";
        String title = type == 1 ? "俱乐部昵称" : "俱乐部公告";
        et_content.getLayoutParams().height = height;
        et_content.setHint(hint);
        et_content.setText(initialData);
        setTitle(title);
        // The presenter is created last in initDo, and the save button uses it.
        presenter = new ClubTextEditPresenter(this);
    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.showToast("保存成功");
        finish();
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public boolean showTitleBar() {
        return super.showTitleBar();
    }
}
