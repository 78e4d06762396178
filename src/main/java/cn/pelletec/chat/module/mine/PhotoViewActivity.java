/*
 * Shows a list of Plist items, passed in as a JSON string extra, as a horizontal pager that snaps
 * one item at a time, and shows "current/total" in the title. initView reads the extras, parses
 * the list, and attaches the layout manager, adapter and PagerSnapHelper. It then scrolls to the
 * start item and keeps currentPosition and the title in step from a scroll listener. The back text
 * in the title closes the screen.
 */
package cn.pelletec.chat.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.module.dynamic.VerticalRecyclerView;
import cn.pelletec.chat.module.mine.adapter.PhotoViewAdapter;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.Plist;

import java.util.List;

import utils.JsonUtils;
import utils.StatusBarUtil;

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.tv_title_back)
    public TextView tv_title_back;
    @BindView(R.id.tv_title_name)
    public TextView tv_title_name;
    @BindView(R.id.tv_report)
    public TextView tv_report;
    @BindView(R.id.recyclerView)
    public VerticalRecyclerView recyclerView;
    public PhotoViewAdapter adapter;
    /**
     * Starts from the "position" extra, which defaults to 0. After that it is overwritten with the
     * first fully visible item on each scroll.
     */
    public int currentPosition;
    public String dataListJson;

    @Override
    public int getContentViewId() {
        // The flag is cleared before StatusBarUtil.setStatusBarTextColor is given this activity,
        // so that call sees the false value.
        isStatusBarTextBlack = false;
        StatusBarUtil.setStatusBarTextColor(this);
        return R.layout.activity_photo_view;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {
        adapter = new PhotoViewAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        dataListJson = getIntent().getStringExtra("dataList");
        // With no list extra the method returns before any layout manager or adapter is set, so
        // the pager stays empty and the title is never filled in.
        if (TextUtils.isEmpty(dataListJson)) {
            return;
        }
        currentPosition = getIntent().getIntExtra("position", 0);
        boolean isMe = getIntent().getBooleanExtra("isMe", false);
        List<Plist> dataList = JsonUtils.fromJson(dataListJson, Plist.class);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setNewData(dataList);
        recyclerView.setAdapter(adapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        if (isMe) {
            // When isMe is set, the position extra is read as one past the item to show, so a
            // position of 3 scrolls to index 2. currentPosition keeps 3 until the first scroll
            // event.
            recyclerView.scrollToPosition(currentPosition-1);
        } else {
            recyclerView.scrollToPosition(currentPosition);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int itemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a fully visible item counts. Mid-swipe no item may be fully on screen, so
                // the call returns a negative value and the update is skipped.
                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position < 0) return;
                currentPosition = position;
                itemCount = linearLayoutManager.getItemCount();
                // Shown one-based, so index 0 of 5 items reads "1/5".
                tv_title_name.setText(String.format("%s/%s", currentPosition + 1, itemCount));
            }
        });
    }

    @OnClick(R.id.tv_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
