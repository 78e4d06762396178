/*
 * Turns an encrypted share payload into a share dialog. The constructor, or fromUri with the URI's
 * "content" parameter, decodes a ShareConfig. downloadImage makes sure the config's image is a
 * local file, reusing a cached copy or downloading one, then rewrites image to that path and opens
 * showDialog. showDialog shows the image with four share targets and a close button. The WeChat
 * targets act only when a weixin config exists, and the QQ targets only when a qq config exists.
 */
package cn.pelletec.chat.tag.action;

import com.google.gson.Gson;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.sdk.AppHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelletec.chat.thirdparty.wx.ShareInfo;

import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.ShareConfig;

import dialog.LoadingDialog;

import intent.ActivityNavigator;

import java.io.File;

import base.BaseAction;

import okhttp3.ResponseBody;

import api.ConfigRepository;

import observer.SafeObserver;

import util.CipherUtil;
import image.ImageLoader;
import utils.ToastUtil;

public class ShareAction extends BaseAction {
    public static ShareAction fromUri(Activity activity, Uri uri) {
        return new ShareAction(activity, uri.getQueryParameter("content"));
    }

    /**
     * Null when decoding fails; after downloadImage succeeds, image holds a local file path
     * instead of the remote address.
     */
    public ShareConfig shareConfig;

    public ShareAction(Activity activity, String params) {
        super(activity);
        Gson serializer = new Gson();
        // The params are Base64 of ciphertext, decrypted with AppHelper.libCode and then parsed as
        // JSON. Missing or malformed params leave no config, so downloadImage shows nothing.
        try {
            shareConfig = serializer.fromJson(new String(CipherUtil.decrypt(Base64.decode(params, Base64.DEFAULT), AppHelper.libCode)), ShareConfig.class);
        } catch (RuntimeException e) {
            shareConfig = null;
        }
    }

    @Override
    public void downloadImage() {
        // No config or no image means no dialog at all; the method returns quietly.
        if (shareConfig == null || TextUtils.isEmpty(shareConfig.image)) {
            return;
        }
        // The image is cached under its Base64-encoded URL as file name
        String uriBase64 = Base64.encodeToString(shareConfig.image.getBytes(), Base64.NO_WRAP);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uriBase64);
        String filePath = file.getAbsolutePath();
        // A cached file skips both the loading dialog and the network.
        if (file.exists()) {
            shareConfig.image = filePath;
            showDialog();
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            // The download saves to filePath, so a later call finds the file and skips the
            // network.
            ConfigRepository.download(shareConfig.image, filePath)
                    .subscribe(new SafeObserver<ResponseBody>() {

                        @Override
                        public void onError(String message) {
                            ToastUtil.show(R.string.share_image_download_failed);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // image must become the local path before showDialog, which builds a
                            // File from it.
                            shareConfig.image = filePath;
                            showDialog();
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Requires a non-null shareConfig whose image is a local file path, as downloadImage leaves
     * it.
     */
    public final void showDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
        ViewHolder viewHolder = new ViewHolder(view);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareInfo shareInfo = new ShareInfo();
                // These defaults are overwritten per button: type is 0 for tv_weixin, 1 for
                // tv_weixin_circle, 2 for tv_qq and 3 for tv_qzone.
                shareInfo.scene = 0;
                shareInfo.image = shareConfig.image;
                shareInfo.type = 0;
                switch (view.getId()) {
                    case R.id.tv_weixin:
                        // Without a weixin config the tap does nothing and the dialog stays open;
                        // the QQ cases below work the same way with qq.
                        if (shareConfig.weixin != null) {
                            shareInfo.type = 0;
                            ActivityNavigator.shareToWx(activity, shareConfig.weixin.appid, shareInfo, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_weixin_circle:
                        if (shareConfig.weixin != null) {
                            shareInfo.type = 1;
                            ActivityNavigator.shareToWx(activity, shareConfig.weixin.appid, shareInfo, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_qq:
                        if (shareConfig.qq != null) {
                            shareInfo.type = 2;
                            ActivityNavigator.shareToQq(activity, shareConfig.qq.appid, shareInfo, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_qzone:
                        if (shareConfig.qq != null) {
                            shareInfo.type = 3;
                            ActivityNavigator.shareToQq(activity, shareConfig.qq.appid, shareInfo, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.btn_close:
                        dialog.dismiss();
                        break;
                }
            }
        };
        viewHolder.btnClose.setOnClickListener(listener);
        viewHolder.tvQq.setOnClickListener(listener);
        viewHolder.tvQzone.setOnClickListener(listener);
        viewHolder.tvWeixin.setOnClickListener(listener);
        viewHolder.tvWeixinCircle.setOnClickListener(listener);
        // The local path is turned into a file URI for the image loader.
        ImageLoader.load(Uri.fromFile(new File(shareConfig.image)).toString(), viewHolder.image);
        dialog.show();
        // The width comes from the share_dialog_width dimension and is applied after show(); the
        // background is then cleared so only the inflated layout draws.
        WindowManager.LayoutParams pl = dialog.getWindow().getAttributes();
        pl.width = activity.getResources().getDimensionPixelSize(R.dimen.share_dialog_width);
        dialog.getWindow().setAttributes(pl);
        dialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * Its fields are filled by ButterKnife.bind through ShareAction$ViewHolder_ViewBinding, which
     * throws if any of the six views is missing from the layout.
     */
    public static class ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.tv_weixin)
        public TextView tvWeixin;
        @BindView(R.id.tv_weixin_circle)
        public TextView tvWeixinCircle;
        @BindView(R.id.tv_qq)
        public TextView tvQq;
        @BindView(R.id.tv_qzone)
        public TextView tvQzone;
        @BindView(R.id.btn_close)
        public ImageButton btnClose;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
