/*
 * Base for app tests: before each test it starts a fresh backend, points the app at it, and resets
 * static state that would otherwise leak between tests (signed-in user, tap debounces,
 * FileProvider roots, animation scale, the activity stack). The helpers drive the paused main
 * looper: waitFor alternates looper time with short real sleeps until a condition holds, and
 * launch, click, await and nextStarted are built on it. Sign-in helpers go through the app's own
 * SMS login, reading the code from the server, so later calls carry a real session.
 */
package cn.pelletec.chat;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.NetConfig;
import com.luck.picture.lib.utils.DoubleUtils;
import com.pingan.baselibs.utils.PropertiesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import api.UserManager;
import io.reactivex.Observable;
import app.session.LoginHelper;
import lifecycle.ActivityHolder;
import server.BackendServer;
import server.CameraStandIn;
import util.ClickUtils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started per test on a free port and
 * set as the app's domain (URL_DM). Answers arrive on the main looper, which the waits run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Created anew in startServer; tests use it to approve posts, read SMS codes and look up user
     * ids.
     */
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so test runs do not clash over a fixed one.
        server = BackendServer.start(0);
        CameraStandIn.setPicture(null);
        // Both the in-memory domain and the stored URL_DM are set to this run's server; a value
        // left from an earlier test would send calls to a stopped port.
        NetConfig.domainUrl = server.url();
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.URL_DM, server.url());
        // The app keeps the signed-in user in memory as well; each test starts signed out.
        UserManager.clearUserInfo();
        // The tap debounces (the app's and the gallery's) keep their last time across tests,
        // while each test's clock starts anew.
        for (Class<?> debounce : new Class<?>[]{ClickUtils.class, DoubleUtils.class}) {
            // The field is static and reached by reflection; zero makes the first tap of each test
            // pass the debounce.
            Field lastClick = debounce.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        }
        // FileProvider keeps the roots it read first, under the data dir of an earlier test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Clearing the map makes FileProvider read its roots again under this test's data dir.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Animations end at once: the looper's idle runs their frames without moving the clock.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        // Activities of earlier tests are never destroyed; the app's stack must not see them.
        while (ActivityHolder.getInstance().getTopActivity() != null) {
            // Pops the top activity until none is left; each onDestroyed call must remove it, or
            // the loop would not end.
            ActivityHolder.getInstance().onDestroyed(ActivityHolder.getInstance().getTopActivity());
        }
    }

    @After
    public void stopServer() {
        // Frees the port; the next test starts its own server.
        server.stop();
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Each round moves the looper clock 100 ms so posted and delayed work runs, then sleeps 20
        // ms of real time so network answers on other threads can arrive. The 10 s limit is wall
        // time, checked after the condition, so a condition that turns true in the last round
        // still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives create, start and resume; idle then runs the work those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() {
        // Each call takes started intents off the queue. Intents without a component are skipped,
        // so implicit ones do not count as the next screen, and the wait ends on the first
        // explicit one.
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor("an activity to start", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            next.set(intent);
            return intent != null;
        });
        return next.get();
    }

    protected static String startedName(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Clicks, then lets the tap debounce interval pass. */
    protected static void click(View view) {
        view.performClick();
        // This is looper time only, so debounces measured on the same clock see the gap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts; an earlier toast with the same text no longer matches once
        // another has shown.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Subscribes to an app call and waits for its answer; an error fails the test. */
    @SuppressWarnings("unchecked")
    protected static <T> T await(Observable<T> call) {
        // One reference holds either the value or the error, so the wait ends on whichever comes
        // first. A call that completes without emitting never sets it and times out after 10 s.
        AtomicReference<Object> out = new AtomicReference<>();
        call.subscribe(out::set, out::set);
        waitFor("the answer", () -> out.get() != null);
        if (out.get() instanceof Throwable) {
            throw new AssertionError((Throwable) out.get());
        }
        return (T) out.get();
    }

    /** A small jpeg, as the camera would take. */
    protected static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8×8 black RGB image written as jpg; real jpeg bytes that decoders accept.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Signs in through the app's own SMS login, as the phone login does. */
    protected LoginInfo signIn(String mobile) {
        // The code is taken from the server's record for this mobile rather than from a message.
        await(UserManager.sendSmsCode(2, mobile, null));
        return await(LoginHelper.loginWithSms(mobile, server.smsCode(mobile), "", null));
    }

    /** Signs in and completes the profile, as a user who has been through registration. */
    protected LoginInfo member(String mobile, String nick) {
        LoginInfo login = signIn(mobile);
        // Fixed birthday; the profile must be complete before the user info is read back.
        await(UserManager.updateUserInfo(nick, "1990-01-01", 1, null, null, null, null));
        UserInfo user = await(UserManager.requestUserInfo(login.userid));
        // Saved locally, so screens that read the signed-in user find this nickname.
        UserManager.saveUserInfo(user);
        return login;
    }

    /** Signs a user up through the app's login and completes the profile; answers the user id. */
    protected String user(String mobile, String nickname, int gender) {
        // Unlike member, the gender comes from the caller and the profile is not saved locally.
        LoginInfo login = signIn(mobile);
        await(UserManager.updateUserInfo(nickname, "1995-05-05", gender, null, null, null, null));
        return login.userid;
    }

    /** The signed-in account's messages with sessionId, oldest first. */
    protected static List<IMMessage> history(String sessionId, SessionTypeEnum type) {
        AtomicReference<List<IMMessage>> list = new AtomicReference<>();
        // At most 100 messages from offset 0; the list is read as soon as the query call returns.
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, type, 0, 100)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        list.set(result);
                    }

                    @Override
                    public void onFailed(int code) {
                        fail("history: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        fail(exception.toString());
                    }
                });
        return list.get();
    }

    protected static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // A 1080×1920 layout pass binds the rows; without it, findViewHolderForAdapterPosition
        // finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item at " + position, holder);
        return holder;
    }

    /** The activity's shown fragment of this type, or null. */
    protected static <F> F fragment(FragmentActivity activity, Class<F> type) {
        // Only the activity's own manager is searched, not child fragments; the first match wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    protected static TextView popupText(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null both when there is no popup and when the latest one has been dismissed.
        return popup == null || !popup.isShowing() ? null : find(popup.getContentView(), text);
    }

    protected static TextView find(View view, String text) {
        // Depth-first: the first exact text match wins, including matches in nested groups.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
