/*
 * Lets the user write a post with text and picked images or videos, uploads each picked file one
 * at a time through the presenter, and publishes the text with the collected upload ids. The
 * picked list is stored as JSON under the SELECT_PIC preference key: it is written before the
 * picker opens and read back when the picker returns result code 99 or 100. Sending resets
 * currentIndex and uploadedIds, then processCurrentMedia uploads the item at currentIndex. Each
 * successful onUploadResult appends an id and calls it again for the next item, until the last
 * item triggers publishing. pickType comes from the "type" extra and from picker results; it sets
 * the selection limit and is passed to the file upload.
 */
package cn.pelletec.chat.module.dynamic;

import lifecycle.ActivityHolder;

import dialog.LoadingDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.module.dynamic.adapter.GridImageAdapter;
import cn.pelletec.chat.module.home.FriendDetailsActivity;
import cn.pelletec.chat.mvp.presenter.PostDynamicPresenter;
import cn.pelletec.chat.widget.GridSpacingItemDecoration;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;

import intent.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import contract.PostDynamicView;

import util.ClickUtils;
import utils.DensityUtils;
import utils.JsonUtils;
import utils.PermissionHelper;
import util.PictureLauncher;
import utils.ToastUtil;

public class PostImgDynamicActivity
        extends BaseActivity
        implements GridImageAdapter.OnItemClickListener,
                   PostDynamicView,
                   GridImageAdapter.OnAddPicClickListener
{

    public GridImageAdapter adapter;
    /**
     * Time of the last accepted add-picture tap; only isFastClick reads and sets it.
     */
    public long             lastClickTime;

    @BindView(R.id.rv_pic)
    public RecyclerView rv_pic;
    @BindView(R.id.et_content)
    public TextView     et_content;
    @BindView(R.id.tv_cancel)
    public TextView     tv_cancel;
    @BindView(R.id.tv_send)
    public TextView     tv_send;
    @BindView(R.id.image_rl_loading)
    public RelativeLayout     image_rl_loading;

    public LoadingDialog           loadingDialog;
    public PostDynamicPresenter    presenter;
    public ArrayList<LocalMedia>   mediaList;
    /**
     * 2 means the stored selection is cleared rather than loaded. 0 limits the grid to one item,
     * and any other value limits it to nine. The value is also passed to uploadFile.
     */
    public int                     pickType;
    /**
     * Index of the item being uploaded. It is reset to 0 on send and advances only after a
     * successful upload that reports fileType 1.
     */
    public int                     currentIndex = 0;
    /**
     * Comma-separated upload ids collected so far, for example "a,b," after two of three items. It
     * is rebuilt on each send.
     */
    public StringBuilder           uploadedIds;
    public String                  currentPath;

    @Override
    public void initDo() {
        // A missing extra defaults to 2, so the activity opens with an empty list and a cleared
        // stored selection.
        pickType = getIntent().getIntExtra("type", 2);
        loadSelectedMedia();

        adapter = new GridImageAdapter(this, this);
        adapter.setOnItemClickListener(this);
        adapter.setList(mediaList);

        rv_pic.setAdapter(adapter);

        presenter = new PostDynamicPresenter(this);
    }

    /**
     * When the adapter already exists, as after a picker result, the new list and limit are pushed
     * into it. When initDo calls this, the adapter is still null, so initDo hands the list over
     * itself.
     */
    public final void loadSelectedMedia() {
        if (pickType == 2) {
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SELECT_PIC, "");
        } else {
            // Restores the selection saved as JSON. A null result is replaced just below with an
            // empty list.
            mediaList = (ArrayList<LocalMedia>) JsonUtils.toList(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SELECT_PIC, ""), LocalMedia.class);
        }
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }

        if (adapter != null){
            adapter.setList(mediaList);
            adapter.setSelectMax(pickType == 0 ? 1 : 9);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void initView() {
        // Four-column grid; the 5dp spacing is converted to pixels for the decoration.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv_pic.addItemDecoration(new GridSpacingItemDecoration(4,
                                                               DensityUtils.dp2px(5f), true));

        rv_pic.setLayoutManager(manager);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_post_img_dynamic;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }


    @Override
    public void onAddPicClick(ArrayList<LocalMedia> mediaList) {
        // Taps within 1800 ms of the last accepted tap are dropped before anything is stored or
        // any permission is requested.
        if(isFastClick()){
            return;
        }

        // Stores the adapter's current list under the key that loadSelectedMedia reads back after
        // a picker result.
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SELECT_PIC, JsonUtils.toJson(mediaList));
        this.mediaList = mediaList;

        // With nothing picked yet, the picker opens with type 2 rather than the type of an earlier
        // selection.
        if (mediaList.isEmpty()) {
            pickType = 2;
        }

        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);

        // Only the camera permission is requested. The picker opens only when it is granted, and a
        // refusal shows a message naming what was refused.
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                ActivityNavigator.openPictureSelector(PostImgDynamicActivity.this, getPickType(PostImgDynamicActivity.this));
            }

            @Override
            public void onRequestFail(String content) {
                ToastUtil.show(String.format("请同意%s，用于拍摄图片进行存储，发布动态功能", content));
            }
        }, permissions);

    }

    /**
     * Example: a tap at 0 ms is accepted. A tap at 1000 ms is rejected and leaves lastClickTime at
     * 0, so a tap at 1900 ms is accepted.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 1800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onPublishSuccess() {
        ToastUtil.show("发布成功，等待后台审核");
        hideLoading();

        // Marks an open FriendDetailsActivity, if the holder has one, to refresh.
        FriendDetailsActivity instance = (FriendDetailsActivity) ActivityHolder.getInstance().findActivity(FriendDetailsActivity.class);

        if (instance != null) {
            instance.setNeedRefresh(true);
        }

        finish();
    }

    @Override
    public void onPublishReady(String uploadGuid, String ids) {
        // Publishes with the guid and ids the presenter passes in, not with uploadedIds.
        presenter.publishDynamic(et_content.getText().toString(), ids, uploadGuid);
    }

    @Override
    public void onImageError(String msg, int errorCode) {
        // The loading overlay is hidden before the retry dialog appears, so send stays usable if
        // the user cancels.
        hideLoading();
        showRetryDialog();
    }

    @Override
    public void onUploadResult(String uploadId, int fileType) {
        // An empty id stops the chain at this item. Nothing is appended and the index does not
        // advance; send is clickable again.
        if (TextUtils.isEmpty(uploadId)) {
            hideLoading();
            onTipMsg("文件上传失败");
            return;
        }

        // Only fileType 1 results are collected and advance the chain. Example with three items:
        // index 0 appends "a," and moves on, index 1 gives "a,b,", and index 2 is the last, so
        // "a,b,c" is published.
        if (fileType == 1) {
            uploadedIds.append(uploadId);

            if (currentIndex == mediaList.size() - 1) {
                if (TextUtils.isEmpty(uploadedIds)) {
                    ToastUtil.show("发布失败，请重新选择文件");
                    return;
                }
                // The overlay stays up until onPublishSuccess or a failure callback hides it.
                presenter.publishDynamic(et_content.getText().toString(), uploadedIds.toString(), "");
            } else {
                uploadedIds.append(",");
                currentIndex++;
                processCurrentMedia();
            }
        }
    }

    @Override
    public void onUploadFailed(String msg) {
        ToastUtil.show(msg);
        hideLoading();
    }

    /**
     * Cancel only closes the dialog; OK resumes the chain at the current item through retryUpload.
     */
    public final void showRetryDialog() {
        EasyAlertDialogHelper.OnDialogActionListener actionListener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                retryUpload(PostImgDynamicActivity.this);
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this,
                "",
                "文件上传失败，是否重试？",
                true,
                actionListener).show();
    }

    /**
     * This retries only the item at currentIndex, a video again with its thumbnail. Ids already
     * gathered in uploadedIds are kept.
     */
    public static void retryUpload(PostImgDynamicActivity instance){
        instance.processCurrentMedia();
    }

    @Override
    @OnClick({R.id.rlRoot, R.id.tv_cancel, R.id.tv_send, R.id.image_rl_loading})
    public void onClick(View view) {
        // One debounce covers all four bound views and runs before the view id is checked.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // A tap on the loading overlay matches no case, so it does nothing while uploads run.
        switch (view.getId()) {
            case R.id.rlRoot:
                hideKeyboard();
                break;
            case R.id.tv_cancel:
                confirmExit();
                break;
            case R.id.tv_send:
                hideKeyboard();

                // The id buffer is rebuilt and the chain starts at the first item on every send, so
                // ids from an earlier attempt are not reused and no file is skipped.
                uploadedIds = new StringBuilder();
                currentIndex = 0;
                // Without media the post is text-only and needs non-empty text. With media, the
                // overlay is shown and the upload chain starts at item 0.
                if (mediaList == null || mediaList.isEmpty()) {
                    // 无图文动态
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtil.show("请输入动态内容");
                        return;
                    }
                    presenter.publishDynamic(et_content.getText().toString(), "", "");
                } else {
                    showLoading();
                    processCurrentMedia();
                }
                break;
        }
    }


    /**
     * 处理当前媒体文件（视频/图片），视频会提取封面图片，然后依次上传。
     */
    public final void processCurrentMedia(){
        // This bounds check turns a call with no media, or past the last item, into a no-op, so
        // retries and the chain never read beyond the list.
        if (mediaList == null || mediaList.isEmpty() || currentIndex >= mediaList.size()) {
            return;
        }

        LocalMedia localMedia = mediaList.get(currentIndex);
        int pictureType = PictureMimeType.getMimeType(localMedia.getMimeType());
        if (pictureType == SelectMimeType.ofVideo()) {
            String videoPath = localMedia.getPath();
            if (TextUtils.isEmpty(videoPath)) {
                hideLoading();
                ToastUtil.show("文件获取失败，请重新选择文件~");
                return;
            }

            // Videos are uploaded together with a thumbnail taken from the video. Without a
            // thumbnail, the chain stops here and the overlay is hidden.
            String videoThumbnail = MediaUtils.getVideoThumbnail(this, videoPath).getVideoThumbnail();

            if (TextUtils.isEmpty(videoThumbnail)) {
                hideLoading();
                ToastUtil.show("文件读取失败，请重新选择文件~");
                return;
            }

            // content: URIs are turned into file paths for both the thumbnail and the video before
            // upload.
            if (PictureMimeType.isContent(videoThumbnail)){
                videoThumbnail = PictureFileUtils.getPath(this, Uri.parse(videoThumbnail));
            }
            if (PictureMimeType.isContent(videoPath)){
                videoPath = PictureFileUtils.getPath(this, Uri.parse(videoPath));
            }
            presenter.uploadVideo(videoThumbnail, videoPath);
        } else {
            uploadCurrentFile();
        }
    }

    /**
     * 上传当前文件，优先使用压缩后的路径。
     */
    public final void uploadCurrentFile(){
        if (mediaList == null || mediaList.isEmpty() || currentIndex >= mediaList.size()) {
            return;
        }

        LocalMedia localMedia = mediaList.get(currentIndex);
        // Compressed output is preferred and the original path is the fallback. A content: URI is
        // then turned into a file path.
        currentPath = localMedia.getCompressPath();
        if (TextUtils.isEmpty(currentPath)) {
            currentPath = localMedia.getPath();
            if (TextUtils.isEmpty(currentPath)) {
                hideLoading();
                ToastUtil.show("上传失败，请重新选择文件~");
                return;
            }
        }

        if (PictureMimeType.isContent(currentPath)){
            currentPath = PictureFileUtils.getPath(this, Uri.parse(currentPath));
        }

        presenter.uploadFile(currentPath, pickType);
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        et_content.clearFocus();
    }

    public final void confirmExit() {
        if (mediaList != null && !mediaList.isEmpty()) {
            EasyAlertDialogHelper.OnDialogActionListener actionListener = new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {

                }

                @Override
                public void doOkAction() {
                    finish();
                }
            };

            EasyAlertDialogHelper.createOkCancelDiolag(this,
                    "提示", "取消后，内容将不会被保留。确定取消发布吗？", true,
                    actionListener).show();
        } else {
            finish();
        }
    }

    public final void showLoading() {
        image_rl_loading.setVisibility(View.VISIBLE);
        tv_send.setClickable(false);
    }

    public final void hideLoading() {
        image_rl_loading.setVisibility(View.GONE);
        tv_send.setClickable(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog is dismissed on any return from another activity.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Result code 99 switches to the one-item limit and 100 to the nine-item limit, and both
        // reload the stored selection. Any other code leaves the list as it was.
        switch(resultCode){
            case 99:
                pickType = 0;
                loadSelectedMedia();
                break;

            case 100:
                pickType = 1;
                loadSelectedMedia();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onDestroy() {
        // Clears the stored selection so a later opening does not load stale picks. The presenter
        // is detached before the base teardown runs.
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SELECT_PIC, "");
        if (presenter != null) {
            presenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, View v) {
        // Positions outside the list are ignored, and media types other than the three below do
        // nothing.
        if (mediaList != null && !mediaList.isEmpty() && position < mediaList.size()) {
            LocalMedia media = mediaList.get(position);
            int pictureType = PictureMimeType.getMimeType(media.getMimeType());
            // Images and audio open the image preview over the whole list. A video opens the video
            // preview for this path.
            switch(pictureType){
                case SelectMimeType.TYPE_IMAGE:
                    PictureLauncher.openPreview(this, position, mediaList, false);
                    break;

                case SelectMimeType.TYPE_VIDEO:
                    ActivityNavigator.openBlogVideoPreview(this, media.getPath());
                    break;

                case SelectMimeType.TYPE_AUDIO:
                    PictureLauncher.openPreview(this, position, mediaList, false);
                    break;
            }
        }
    }

    /**
     * Static accessor the permission callback uses to read the current pickType when it opens the
     * picker.
     */
    public static int getPickType(PostImgDynamicActivity instance){
        return instance.pickType;
    }
}
