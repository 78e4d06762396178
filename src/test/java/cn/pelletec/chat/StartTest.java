package cn.pelletec.chat;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import api.UserManager;
import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.StartActivity;
import cn.pelletec.chat.module.login.CompleteInfoActivity;
import cn.pelletec.chat.module.login.TPLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The splash routes by what is stored: nothing, an account without a profile, a complete user. */
public class StartTest extends AppTestCase {

    @Test
    public void signedOutStartOpensLogin() {
        launch(StartActivity.class);
        assertEquals(TPLoginActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void accountWithoutProfileOpensProfileCompletion() {
        signIn("13800000001");
        launch(StartActivity.class);
        assertEquals(CompleteInfoActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void completeUserOpensMain() {
        LoginInfo login = signIn("13800000002");
        AtomicReference<Object> done = new AtomicReference<>();
        UserManager.updateUserInfo("nick", "1990-01-01", 1, null, null, null, null)
                .subscribe(done::set, e -> fail(e.toString()));
        waitFor("the profile update", () -> done.get() != null);
        AtomicReference<UserInfo> user = new AtomicReference<>();
        UserManager.requestUserInfo(login.userid).subscribe(user::set, e -> fail(e.toString()));
        waitFor("the user", () -> user.get() != null);
        UserManager.saveUserInfo(user.get());

        launch(StartActivity.class);
        assertEquals(MainActivity.class.getName(), startedName(nextStarted()));
    }
}
