/*
 * Shows the user's photos as a horizontal, page-snapping list and deletes the photo in view after
 * confirmation. The list arrives as JSON in the "photoList" intent extra along with a start
 * position, and a scroll listener keeps position on the photo currently in full view. A delete
 * sends that photo to the presenter, which answers through onDeleteSuccess or onDeleteError. On
 * success the updated list goes back to the caller as JSON with result code 2 and the item leaves
 * the adapter; the screen closes once the last photo is gone.
 */
package cn.pelletec.chat.module.mine;

import dialog.LoadingDialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.UserManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.module.dynamic.VerticalRecyclerView;
import cn.pelletec.chat.module.mine.adapter.PhotoViewAdapter;
import cn.pelletec.chat.mvp.presenter.DeletePhotoPresenter;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MPhotoList;
import com.dalretec.modellib.data.model.ManageList;
import com.dalretec.modellib.data.model.Plist;

import java.util.ArrayList;
import java.util.List;

import view.DeletePhotoView;

import utils.JsonUtils;
import utils.StatusBarUtil;
import utils.ToastUtil;

public class DeletePhotosActivity extends BaseActivity implements DeletePhotoView {

    @BindView(R.id.rv_delete_list)
    public VerticalRecyclerView rv_delete_list;
    @BindView(R.id.tv_delete_name)
    public TextView tv_delete_name;
    @BindView(R.id.tv_delete_report)
    public TextView tv_delete_report;

    public DeletePhotoPresenter presenter;
    public String photoListJson;
    public List<Plist> photos;
    public PhotoViewAdapter adapter;
    /**
     * Index of the photo in full view: it starts at the intent extra, is updated while scrolling,
     * and picks the photo to delete.
     */
    public int position;
    public Intent intent;

    public LoginInfo loginInfo;
    public LoadingDialog progressDialog;
    /**
     * Item count taken just before a delete request, so onDeleteSuccess can tell that the last
     * photo went and close the page.
     */
    public int photoCount;

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        // Turns off black status bar text and makes the status bar translucent before the layout
        // id is handed back.
        isStatusBarTextBlack = false;
        StatusBarUtil.setTranslucentStatus(this);
        return R.layout.activity_delete_photos;
    }

    @Override
    public void initView() {
        loginInfo = UserManager.getLoginInfo();
        progressDialog = new LoadingDialog(this);
        presenter = new DeletePhotoPresenter();
        presenter.attachView(this);
        intent = getIntent();
        photoListJson = intent.getStringExtra("photoList");
        position = intent.getIntExtra("position", 0);

        photos = JsonUtils.fromJsonList(photoListJson, Plist.class);
        adapter = new PhotoViewAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_delete_list.setLayoutManager(layoutManager);
        adapter.setNewData(photos);
        rv_delete_list.setAdapter(adapter);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_delete_list);
        // Jumps to the photo given in the extra; the snap helper then settles each later swipe on
        // one whole photo.
        rv_delete_list.scrollToPosition(position);
        rv_delete_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While a swipe is between two photos, none is fully visible and the layout
                // manager returns -1; that case keeps the last index instead of overwriting it.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position < 0) {
                    return;
                }
                DeletePhotosActivity.this.position = position;
            }
        });
    }

    @Override
    public void initDo() {

    }

    @Override
    @OnClick({R.id.tv_delete_name, R.id.tv_delete_report, R.id.tv_delete_back})
    public void onClick(View view) {
        super.onClick(view);
        // tv_delete_name is bound to this handler too but has no case here, so only the base class
        // handles its click.
        switch (view.getId()) {
            case R.id.tv_delete_back:
                this.finish();
                break;
            case R.id.tv_delete_report:
                showConfirmDialog();
                break;
        }
    }


    @Override
    public void onLoadError(String errorMsg) {

    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void onDeleteError(String msg) {
        ToastUtil.show(msg);
        progressDialog.dismiss();
    }

    @Override
    public void onDeleteSuccess(MPhotoList result) {
        // The launching intent is reused as the result, so its "photoList" extra is replaced by
        // the server's updated list.
        intent.putExtra("photoList", JsonUtils.toJson(result));
        setResult(2, intent);
        // Removes by the same position that picked the photo in deleteCurrentPhoto.
        adapter.remove(position);
        ToastUtil.show("照片删除成功");
        progressDialog.dismiss();
        // photoCount was taken before removal, so 1 here means the list is now empty; with 3
        // photos, 2 remain and the page stays open.
        if (photoCount == 1) {
            finish();
        }
    }

    public final void deleteCurrentPhoto() {
        Plist plist = adapter.getItem(position);
        if (plist == null) return;
        List<ManageList> userPhotos = new ArrayList<>();
        ManageList manageList = new ManageList();
        manageList.id = plist.realmGet$id();
        manageList.url = plist.realmGet$src();
        // order is one-based: the photo at index 0 is sent with order 1.
        manageList.order = (position + 1);
        manageList.status = "2";
        userPhotos.add(manageList);

        // The count is taken before the request; with zero items nothing is sent and a toast is
        // shown instead.
        photoCount = adapter.getItemCount();
        if (photoCount == 0) {
            ToastUtil.show("请留下本人一张照片");
        } else {
            presenter.deletePhotos(JsonUtils.toJson(userPhotos));
            // The item leaves the adapter in onDeleteSuccess; the dialog keeps the page in place
            // until the answer.
            progressDialog.show();
        }
    }

    public final void showConfirmDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.delete_photos_confirm).setCancelable(true).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button deletes; cancel and back just close the dialog.
                deleteCurrentPhoto();
                dialog.dismiss();
            }
        }).show();
    }
}
