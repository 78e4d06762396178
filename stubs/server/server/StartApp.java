// Start entry: runs the app under Robolectric against the backend stand-in (not a test; surefire skips the name).
package server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.pelletec.chat.module.StartActivity;

import com.dalretec.modellib.net.NetConfig;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server, points URL_DM / NetConfig.domainUrl at it, launches StartActivity, lets the
 * splash run and follows each activity started (printing it and saving target/screens/NAME.png).
 * Run with {@code mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false} or its main().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        // A run may set the new-user red packet and notice: -Dserver.redpacket=sender,gold,remark -Dserver.notice=title,content,tip
        String[] packet = System.getProperty("server.redpacket", "").split(",", 3);
        if (packet.length == 3) {
            server.setNewUserPacket(packet[0], Integer.parseInt(packet[1].trim()), packet[2]);
        }
        String[] notice = System.getProperty("server.notice", "").split(",", 3);
        if (notice.length == 3) {
            server.setNotice(notice[0], notice[1], notice[2]);
        }
        try {
            NetConfig.domainUrl = server.url();
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.URL_DM, server.url());
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            reached(activity);
            // The splash waits for the package info from the server, then for its 2 s timer.
            long wait = 30000;
            for (int hop = 0; hop < 5; hop++) {
                Intent next = nextStarted(app, wait);
                if (next == null) {
                    break;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                reached(activity);
                wait = 5000;
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper (advancing its clock) until an activity is started or the wait ends. */
    private static Intent nextStarted(ShadowApplication app, long waitMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void reached(Activity activity) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        String name = activity.getClass().getSimpleName();
        System.out.println("Activity reached: " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getPath());
    }
}
