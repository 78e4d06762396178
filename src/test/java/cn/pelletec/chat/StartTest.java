/*
 * Drives the splash screen under Robolectric from different stored sign-in states and checks which
 * activity it starts next. Each test prepares the account through the base class's signIn and
 * await helpers, launches the splash, and reads the next started intent. The last test destroys
 * the splash mid-countdown, then advances the main looper to show that nothing is started
 * afterwards.
 */
package cn.pelletec.chat;

import android.os.Looper;

import com.dalretec.modellib.data.model.LoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import api.UserManager;
import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.StartActivity;
import cn.pelletec.chat.module.login.CompleteInfoActivity;
import cn.pelletec.chat.module.login.TPLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash routes by what is stored: nothing, an account without a profile, a complete user;
 * left early, it routes nowhere.
 */
public class StartTest extends AppTestCase {

    @Test
    public void signedOutStartOpensLogin() {
        // No signIn call comes first, so the splash finds no stored account.
        launch(StartActivity.class);
        assertEquals(TPLoginActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void accountWithoutProfileOpensProfileCompletion() {
        // The account is stored but its profile is never filled, which is the case that routes to
        // profile completion.
        signIn("13800000001");
        launch(StartActivity.class);
        assertEquals(CompleteInfoActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void completeUserOpensMain() {
        LoginInfo login = signIn("13800000002");
        // Both calls are awaited so that the profile is filled and re-fetched before the splash
        // reads the stored user.
        await(UserManager.updateUserInfo("nick", "1990-01-01", 1, null, null, null, null));
        await(UserManager.requestUserInfo(login.userid));

        launch(StartActivity.class);
        assertEquals(MainActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void leavingTheSplashStopsItsCountdown() {
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        // Waiting for launchTime to be set ensures the countdown has actually started, so the
        // teardown below interrupts a running countdown rather than one not yet begun.
        waitFor("the countdown", () -> splash.get().launchTime > 0);
        splash.pause().stop().destroy();
        // Advancing the clock three seconds gives any countdown task still posted to the main
        // looper the chance to fire and start an activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
