/*
 * Uploads the log files under a fixed log directory in the background, acting as the view for a
 * LogUploadPresenter. start launches the service, and onCreate builds the presenter and a
 * main-looper handler before any intent is handled. onHandleIntent hands the directory to the
 * presenter, which calls back: onUploadStart feeds the found files back into uploadFiles, while
 * the tip, success and no-file callbacks show a toast and stop the service. Toasts are posted
 * through the handler, so they show on the main thread whichever thread the presenter calls back
 * on.
 */
package cn.pelletec.chat.service;

import appcontext.AppContextHolder;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import cn.pelletec.chat.mvp.presenter.LogUploadPresenter;

import java.io.File;

import views.LogUploadView;

import util.StorageUtil;
import utils.ToastUtil;

/**
 * 用于启动上传所有{@link StorageUtil#getBaseDir(Context)}/nim/log/目录下的日志文件
 */
public class NimLogUploadService extends IntentService implements LogUploadView {
    /**
     * Resolved once, when the class loads, from the application context, so every upload scans the
     * same directory.
     */
    public static final String logDirPath = String.format("%s/%s", StorageUtil.getBaseDir(AppContextHolder.getInstance().getApplicationContext()), "nim/log/");
    public LogUploadPresenter presenter;
    public Handler handler;

    public static void start(Context context) {
        context.startService(new Intent(context, NimLogUploadService.class));
    }

    public NimLogUploadService() {
        super("LogUpLoad");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new LogUploadPresenter();
        presenter.attachView(this);
        // showToast depends on this handler, so it works only after onCreate has run.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        presenter.uploadLogs(logDirPath);
    }

    @Override
    public void onTipMsg(String message) {
        showToast(message);
        // Tip, success and no-file callbacks end the service; onUploadStart keeps it alive while
        // uploadFiles runs.
        stopSelf();
    }

    @Override
    public void onUploadStart(File[] files) {
        showToast("开始上传日志文件，请勿重复点击");
        presenter.uploadFiles(files);
    }

    @Override
    public void onUploadSuccess() {
        showToast("日志上传成功");
        stopSelf();
    }

    @Override
    public void onNoLogFile() {
        showToast("未获取到日志文件");
        stopSelf();
    }

    public final void showToast(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(message);
            }
        });
    }
}
