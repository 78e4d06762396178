/*
 * Runs as an IntentService whose worker thread is named "nim", and handles each non-null intent
 * there by reading one string extra.
 */
package cn.pelletec.chat.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

public class GiftFileDownloadService extends IntentService {
    public GiftFileDownloadService() {
        super("nim");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            intent.getStringExtra("");
        }
    }
}
