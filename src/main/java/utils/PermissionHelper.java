/*
 * Requests runtime permissions and skips any that are already granted; if all are granted, success
 * is reported at once. The rest go to a RequestFragment, which has no view and is added to the
 * FragmentActivity. Its result callback removes the fragment and reports either success or the
 * refused permissions, joined into one readable string by names. An activity that is not a
 * FragmentActivity gets an immediate refusal. checkPermission separately sends the user to
 * notification settings when notifications are off.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions: granted ones pass at once; the rest are asked for through a headless
 * fragment, and a refusal reports the refused permissions' names ("相机、麦克风").
 */
public class PermissionHelper {
    /**
     * Fragment tag; every request adds a new fragment under this same tag.
     */
    private static final String TAG = "permission_request";

    public interface PermissionCallback {
        void onRequestSuccess();

        void onRequestFail(String permissionNames);
    }

    public static List<String> newPermissionList() {
        return new ArrayList<>();
    }

    public static List<String> storagePermissions() {
        return new ArrayList<>(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public static List<String> getPermissionList() {
        return storagePermissions();
    }

    public static List<String> getRequiredPermissions() {
        return storagePermissions();
    }

    /**
     * Camera and storage (face verification photo, album).
     */
    public static List<String> getPermissions() {
        List<String> list = storagePermissions();
        // Camera goes first, ahead of read and write storage.
        list.add(0, Manifest.permission.CAMERA);
        return list;
    }

    public static void requestCollectPermissions(Activity activity, PermissionCallback callback) {
        requestPermissions(activity, callback);
    }

    /**
     * Camera and microphone.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, new ArrayList<>(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)));
    }

    public static void request(Activity activity, PermissionCallback callback, List<String> permissions) {
        requestPermissions(activity, callback, permissions);
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, List<String> permissions) {
        // A null activity or callback ends the call without any callback.
        if (activity == null || callback == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        // The LinkedHashSet drops duplicates and keeps the caller's order.
        for (String permission : new LinkedHashSet<>(permissions)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onRequestSuccess();
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            // The fields are set directly rather than through arguments, so a fragment the system
            // recreates has neither; onCreate handles that case.
            fragment.permissions = missing.toArray(new String[0]);
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, TAG).commitAllowingStateLoss();
        } else {
            // No fragment can be added to this activity, so every missing permission is reported
            // as refused.
            callback.onRequestFail(names(missing));
        }
    }

    /**
     * 0 when notifications are on; otherwise opens the app's notification settings and returns 1.
     */
    public static int checkPermission(Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return 0;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
        // 1 only means the settings page was opened; what the user chooses there is not known.
        return 1;
    }

    /**
     * Maps each permission to a label and joins the labels with 、 followed by 权限. CAMERA and
     * RECORD_AUDIO give 相机、麦克风权限, and read and write storage both map to 存储, which the set keeps
     * once. Any other permission uses the text after its last dot, such as ACCESS_FINE_LOCATION.
     */
    static String names(List<String> permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                names.add("相机");
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                names.add("麦克风");
            } else if (permission.contains("STORAGE") || permission.contains("MEDIA")) {
                names.add("存储");
            } else {
                names.add(permission.substring(permission.lastIndexOf('.') + 1));
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            builder.append(builder.length() > 0 ? "、" : "").append(name);
        }
        return builder.append("权限").toString();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment restored by the system has no permissions or callback, so it removes
            // itself without asking or reporting.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                // A permission with no matching grant result counts as refused.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            // An empty result, as after an interrupted request, counts every asked permission as
            // refused.
            if (perms.length == 0) {
                denied.addAll(Arrays.asList(permissions));
            }
            // Removal comes first and happens on both outcomes, so no request leaves its fragment
            // behind.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                if (denied.isEmpty()) {
                    callback.onRequestSuccess();
                } else {
                    callback.onRequestFail(names(denied));
                }
            }
        }
    }
}
