/*
 * Shows the user's album as a three-column grid parsed from the "album_photo" JSON extra, and lets
 * the user fill empty slots or open a filled photo for deletion. Tapping an empty slot or the add
 * icon sets currentOrder and opens SelectPhotoDialog. That dialog's result asks for storage
 * permission and opens a gallery picker for up to nine images. Each picked file goes through
 * DeletePhotoPresenter.uploadPhoto, and each returned URL is saved with saveAlbum at currentOrder,
 * which then advances. The saved album, or the list returned by DeletePhotosActivity, replaces
 * both photoList and the adapter data. Leaving by the back key or the title's back arrow marks
 * FriendDetailsActivity, if it is open, for refresh.
 */
package cn.pelletec.chat.module.mine;

import lifecycle.ActivityHolder;

import dialog.LoadingDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelletec.chat.R;
import cn.pelletec.chat.dialog.SelectPhotoDialog;
import cn.pelletec.chat.module.home.FriendDetailsActivity;
import cn.pelletec.chat.module.mine.adapter.ManageAdapter;
import cn.pelletec.chat.mvp.presenter.DeletePhotoPresenter;
import cn.pelletec.chat.widget.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.MPhotoList;
import com.dalretec.modellib.data.model.ManageList;
import com.dalretec.modellib.data.model.Plist;

import java.util.ArrayList;
import java.util.List;

import view.DeletePhotoView;

import utils.DensityUtils;
import utils.JsonUtils;
import utils.PermissionHelper;
import util.PictureLauncher;
import utils.ToastUtil;

public class ManagePhotoActivity extends BaseActivity implements DeletePhotoView, BaseQuickAdapter.OnItemChildClickListener,
        BaseDialogFragment.ResultListener {

    @BindView(R.id.rv_manage_list)
    public RecyclerView rv_manage_list;
    public ManageAdapter photoAdapter;
    public String currentPath;
    public List<LocalMedia> selectedMedia;
    public String albumPhoto;
    public LoadingDialog loadingDialog;
    public DeletePhotoPresenter presenter;
    /**
     * Next 1-based album order an upload is saved at; it is set before the picker opens and
     * advanced by onPhotoUploaded.
     */
    public int currentOrder;
    /**
     * The album as shown. It is kept in step with the adapter so that its size and its JSON match
     * what is on screen.
     */
    public List<Plist> photoList;

    @Override
    public void initView() {
        getTitleBar().setTitleWithBack("我的照片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags the details screen, if it is still in the activity stack, so that it
                // reloads the album after this one closes.
                FriendDetailsActivity friendDetailsActivity = (FriendDetailsActivity) ActivityHolder.getInstance().
                        findActivity(FriendDetailsActivity.class);
                if (friendDetailsActivity != null) {
                    friendDetailsActivity.setNeedRefresh(true);
                }
                finish();
            }
        });

        getTitleBar().setRightImage(R.mipmap.icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photos added here go in the slots after the album's last photo.
                currentOrder = photoList.size() + 1;
                new SelectPhotoDialog().setResultListener(ManagePhotoActivity.this)
                        .show(getSupportFragmentManager(), null);
            }
        });

        selectedMedia = new ArrayList<>();

        // A JSON array of Plist. When it is absent or empty, setupRecyclerView returns early and
        // the grid gets no adapter.
        albumPhoto = getIntent().getStringExtra("album_photo");

        loadingDialog = new LoadingDialog(this);
        presenter = new DeletePhotoPresenter();
        // Routes the presenter's upload and save callbacks back to this activity.
        presenter.attachView(this);
        setupRecyclerView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_manage_photo;
    }

    @Override
    public void initDo() {

    }

    public final void setupRecyclerView() {
        if (TextUtils.isEmpty(albumPhoto)) {
            return;
        }

        photoList = JsonUtils.parseList(albumPhoto, Plist.class);
        photoAdapter = new ManageAdapter();
        photoAdapter.setNewData(photoList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_manage_list.setLayoutManager(layoutManager);
        rv_manage_list.setAdapter(photoAdapter);
        // Three columns with 2 dp spacing, converted to pixels for the current screen density.
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(3,
                DensityUtils.dp2px(2.0F), true);
        rv_manage_list.addItemDecoration(spacingItemDecoration);
        // Child clicks land in onItemChildClick, which acts only on the iv_photo view.
        photoAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_photo) {
            // album order is 1-based
            currentOrder = position + 1;
            // An empty src marks an unused slot. New photos are then saved from currentOrder on,
            // e.g. position 2 gives order 3.
            if (TextUtils.isEmpty(((Plist) adapter.getItem(position)).realmGet$src())) {
                new SelectPhotoDialog().setResultListener(this)
                        .show(getSupportFragmentManager(), null);
            } else {
                // A filled slot opens DeletePhotosActivity at that position with the whole list as
                // JSON. Its answer comes back as request code 1 with result code 2.
                Intent intent = new Intent(ManagePhotoActivity.this, DeletePhotosActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("photoList", JsonUtils.toJson(photoList));
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 serves both DeletePhotosActivity and the picker, so the result code tells
        // them apart: 2 carries the edited list, and RESULT_OK carries the picked media.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                String photoJson = data.getStringExtra("photoList");
                MPhotoList mPhotoList = JsonUtils.parseObject(photoJson, MPhotoList.class);
                updatePhotoList(mPhotoList);
            }
            return;
        }

        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                selectedMedia = PictureSelector.obtainSelectorList(data);
                // Every picked file is uploaded in turn; each one saved takes the next order
                // from currentOrder.
                for (int i = 0; i < selectedMedia.size(); i++) {
                    // Prefers the compressed file and falls back to the original path; a content
                    // URI is then turned into a file path before upload.
                    currentPath = selectedMedia.get(i).getCompressPath();
                    if (TextUtils.isEmpty(currentPath)) {
                        currentPath = selectedMedia.get(i).getPath();
                    }

                    if (PictureMimeType.isContent(currentPath)) {
                        currentPath = PictureFileUtils.getPath(this, Uri.parse(currentPath));
                    }
                    uploadPhoto(currentPath);
                }
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, Intent data) {
        // Request code 1 from SelectPhotoDialog leads to the gallery, and storage permission must
        // be granted before the picker opens.
        if (requestCode == 1) {
            PermissionHelper.request(ManagePhotoActivity.this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestSuccess() {
                    // Lets the user pick at most nine images at once.
                    PictureLauncher.openGallery(ManagePhotoActivity.this, 9,
                            true, null);
                }

                @Override
                public void onRequestFail(String permName) {
                    ToastUtil.showToast(String.format("请同意%s，用于访问本地相册，上传头像功能", permName));
                }
            }, PermissionHelper.storagePermissions());
        }
    }

    @Override
    public void onUploadError(String msg) {
        // Shows the message passed in, while onUploadFailed shows a fixed string; both close the
        // loading dialog.
        ToastUtil.showToast(msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onUploadFailed(String msg) {
        ToastUtil.showToastRes(R.string.fail_save_photo);
        loadingDialog.dismiss();
    }

    public final void uploadPhoto(String path) {
        loadingDialog.show();
        presenter.uploadPhoto(path);
    }

    @Override
    public void onPhotoUploaded(String src) {
        // The save request sends a one-item list: the uploaded URL at currentOrder with status
        // "0"; the next upload saved goes in the slot after it.
        List<ManageList> listData = new ArrayList<>();
        ManageList listBean = new ManageList();
        listBean.url = src;
        listBean.order = currentOrder++;
        listBean.status = "0";
        listData.add(listBean);
        // Skips the save once the activity is finishing, so no request or dialog starts on a
        // closing screen.
        if (!isFinishing()) {
            loadingDialog.show();
            String json = JsonUtils.toJson(listData);
            presenter.saveAlbum(json);
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAlbumSaved(MPhotoList plist) {
        // A null reply, or one without data, leaves the grid and the loading dialog as they are.
        if (plist == null || plist.data == null) {
            return;
        }
        ToastUtil.showToast("相册保存成功");
        // After 500 ms the adapter takes the saved list, and photoList is pointed at the adapter's
        // own list, so later order counts use the saved album.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                photoAdapter.setNewData(plist.data);
                photoList = photoAdapter.getData();
            }
        }, 500);
        loadingDialog.dismiss();
    }

    /**
     * Replaces the grid with the list returned from DeletePhotosActivity; a null reply or an empty
     * data list leaves an empty grid.
     */
    public final void updatePhotoList(MPhotoList mPhotoList) {
        List<Plist> newImages = new ArrayList<>();
        if (mPhotoList != null && !mPhotoList.data.isEmpty()) {
            newImages.addAll(mPhotoList.data);
        }
        photoList = newImages;
        photoAdapter.setNewData(newImages);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the title's back arrow and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FriendDetailsActivity friendDetailsActivity = (FriendDetailsActivity) ActivityHolder.getInstance().
                    findActivity(FriendDetailsActivity.class);
            if (friendDetailsActivity != null) {
                friendDetailsActivity.setNeedRefresh(true);
            }
            finish();
            return true;//拦截不再向下传递，finish当前的activity
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
