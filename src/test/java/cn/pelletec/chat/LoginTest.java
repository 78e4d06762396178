/*
 * Drives the login flows under Robolectric against a test server: the agreement gate on the login
 * page, SMS-code and password login, registration, password reset, profile completion and logout.
 * Tests type into real views, then check started activities, toasts and the login state in
 * UserManager. Flags in PropertiesUtil decide what the login page does: AGREE_AGREEMENT gates the
 * buttons, and FIRST_IN_LOGIN set to false skips the first-visit tips. The server supplies SMS
 * codes and user ids per phone number, and stopping it exercises the network-failure paths.
 */
package cn.pelletec.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalretec.modellib.data.model.LoginInfo;
import com.netease.nimlib.sdk.StatusCode;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.CodeEditText;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import api.ConfigRepository;
import api.UserManager;
import app.session.LoginHelper;
import cn.pelletec.chat.dialog.AgreementTipsDialog;
import cn.pelletec.chat.dialog.AntiFraudDialog;
import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.login.CompleteInfoActivity;
import cn.pelletec.chat.module.login.LoginPhoneActivity;
import cn.pelletec.chat.module.login.LoginPhoneCodeView;
import cn.pelletec.chat.module.login.LoginPhonePwdView;
import cn.pelletec.chat.module.login.RedPacketDetailActivity;
import cn.pelletec.chat.module.login.RedPacketDialog;
import cn.pelletec.chat.module.login.TPLoginActivity;
import cn.pelletec.chat.module.mine.SetPasswordActivity;
import cn.pelletec.chat.thirdparty.wx.WXActionActivity;
import cn.pelletec.chat.ui.login.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The login page's agreement gate, phone logins, registration, password reset, profile completion, logout. */
public class LoginTest extends AppTestCase {

    /**
     * Casts to EditText, so an id of any other kind of view throws ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void agreementTickGatesTheLoginButtons() {
        TPLoginActivity login = launch(TPLoginActivity.class);
        // The first visit shows the agreement tips; later ones shake the unticked agreement.
        assertTrue(login.getSupportFragmentManager().getFragments().get(0) instanceof AgreementTipsDialog);
        // Launches again so the rest of the test uses a page without the tips dialog in front.
        login = launch(TPLoginActivity.class);

        // Without the tick, the login button only shows a toast and starts nothing.
        click(login.findViewById(R.id.phone_login_bt));
        assertEquals("请勾选同意再进行登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Ticking the agreement stores AGREE_AGREEMENT as true.
        click(login.findViewById(R.id.agreement_ll));
        assertTrue(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, false));
        // One-tap sign-in is unavailable here, so the phone login opens.
        click(login.findViewById(R.id.phone_login_bt));
        assertEquals(LoginPhoneActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void weChatLoginIsUnavailableAndTheLoginPageStays() {
        TPLoginActivity login = launch(TPLoginActivity.class);
        click(login.findViewById(R.id.agreement_ll));
        click(login.findViewById(R.id.wx_ll));
        Intent wx = nextStarted();
        assertEquals(WXActionActivity.class.getName(), startedName(wx));

        // The WeChat page finishes at once with a toast and sets no result, and the login page
        // stays open.
        WXActionActivity page = launch(WXActionActivity.class, wx);
        assertTrue(page.isFinishing());
        assertEquals(login.getString(R.string.wx_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getResultIntent());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginOfANewNumberOpensProfileCompletion() {
        LoginPhoneActivity page = launch(LoginPhoneActivity.class);
        // 1 switches the page to the SMS-code view.
        page.showLoginView(1);
        LoginPhoneCodeView view = page.codeLoginView;
        view.mEtPhone.setText("13800000011");
        click(view.tvGetCode);
        // The server keeps the code it sent for each number, so the test waits until one exists
        // before typing it.
        waitFor("the SMS code", () -> server.smsCode("13800000011") != null);
        view.etVerify.setText(server.smsCode("13800000011"));
        click(page.findViewById(R.id.login_btn));

        // A number unknown to the server leads to profile completion and is stored as the
        // signed-in user.
        assertEquals(CompleteInfoActivity.class.getName(), startedName(nextStarted()));
        assertEquals(server.userId("13800000011"), UserManager.getLoginInfo().userid);
    }

    @Test
    public void registrationThenPasswordLogin() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.et_phone, "13800000012");
        click(register.findViewById(R.id.tv_send_code));
        waitFor("the SMS code", () -> server.smsCode("13800000012") != null);
        type(register, R.id.et_vert_code, server.smsCode("13800000012"));
        type(register, R.id.et_password, "secret1");
        click(register.findViewById(R.id.btn_register));
        assertEquals(CompleteInfoActivity.class.getName(), startedName(nextStarted()));
        assertNotNull(server.userId("13800000012"));

        // Clears the stored login so the password login below starts signed out.
        UserManager.clearUserInfo();
        LoginPhoneActivity page = launch(LoginPhoneActivity.class);
        LoginPhonePwdView view = page.pwdLoginView;
        view.mEtPhone.setText("13800000012");
        // A wrong password ends in the server's error toast and leaves no stored login.
        view.etVerify.setText("wrong12");
        click(page.findViewById(R.id.bt_verify_login));
        // The server's error envelope reaches the user as a toast.
        waitForToast("账号或密码错误");
        assertNull(UserManager.getLoginInfo());

        view.etVerify.setText("secret1");
        click(page.findViewById(R.id.bt_verify_login));
        assertEquals(CompleteInfoActivity.class.getName(), startedName(nextStarted()));
        assertEquals(server.userId("13800000012"), UserManager.getLoginInfo().userid);
    }

    @Test
    public void passwordResetWithSmsCode() {
        // Signing in creates the account, and clearing the login runs the reset signed out.
        signIn("13800000013");
        UserManager.clearUserInfo();
        SetPasswordActivity page = launch(SetPasswordActivity.class);
        type(page, R.id.et_phone, "13800000013");
        click(page.findViewById(R.id.tv_send_code));
        waitFor("the SMS code", () -> server.smsCode("13800000013") != null);
        type(page, R.id.et_code, server.smsCode("13800000013"));
        type(page, R.id.et_pwd_new, "newpass1");
        type(page, R.id.et_pwd_sure, "newpass1");
        click(page.findViewById(R.id.btn_commit));
        // The page finishes only once the reset succeeds.
        waitFor("the reset", page::isFinishing);

        // The new password must log in to the same account.
        assertEquals(server.userId("13800000013"), await(UserManager.login("13800000013", "newpass1", null)).userid);
    }

    @Test
    public void profileCompletionOpensMain() {
        signIn("13800000014");
        CompleteInfoActivity page = launch(CompleteInfoActivity.class);
        ((RadioButton) page.findViewById(R.id.rb_female)).setChecked(true);
        // Choosing a gender fills in a nickname from the server.
        ((TextView) page.findViewById(R.id.nick_name_et)).setText("");
        // The nickname was cleared, so this wait passes only when the server's nickname has
        // arrived.
        waitFor("a nickname", () -> ((TextView) page.findViewById(R.id.nick_name_et)).length() > 0);
        click(page.findViewById(R.id.btn_start));
        assertEquals(MainActivity.class.getName(), startedName(nextStarted()));
        // After start, the stored user holds setinfo 0 and gender 2, the value the female choice
        // gives.
        assertEquals(0, UserManager.getCurrentUser().realmGet$setinfo());
        assertEquals(2, UserManager.getCurrentUser().realmGet$gender());
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensLogin() {
        signIn("13800000015");
        // Logout opens the login page and clears both the login info and the current user.
        LoginHelper.logout(0);
        assertEquals(TPLoginActivity.class.getName(), startedName(nextStarted()));
        assertNull(UserManager.getLoginInfo());
        assertNull(UserManager.getCurrentUser());
    }

    @Test
    public void kickedOutLoginPageShowsTheNotice() {
        // FIRST_IN_LOGIN false skips the first-visit tips, so after the tick the latest dialog is
        // the kick-out notice.
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.FIRST_IN_LOGIN, false);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TPLoginActivity.class)
                .putExtra("logout", StatusCode.KICKOUT.getValue());
        TPLoginActivity login = launch(TPLoginActivity.class, intent);
        click(login.findViewById(R.id.agreement_ll));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expiredSessionAnswerLogsOut() {
        LoginInfo login = signIn("13800000016");
        launch(LoginPhoneActivity.class);
        // A changed token makes the server reject the request; the error handler is empty because
        // only the logout is checked.
        login.token = "expired";
        UserManager.requestUserInfo(login.userid).subscribe(user -> fail("answered"), e -> { });
        // The server's 303 goes through HandlerBus to the app's handler, which logs out.
        waitFor("the logout", () -> UserManager.getLoginInfo() == null);
        assertEquals(TPLoginActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void storedUserIsSignedInAgainAfterTheAgreementTick() {
        signIn("13800000017");
        // Stores the profile on the server and refreshes the local copy, so the stored user has a
        // nickname, birthday and gender.
        await(UserManager.updateUserInfo("nick", "1990-01-01", 1, null, null, null, null));
        await(UserManager.requestUserInfo(UserManager.getLoginInfo().userid));
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.FIRST_IN_LOGIN, false);

        TPLoginActivity login = launch(TPLoginActivity.class);
        // Nothing opens before the tick; the tick alone signs the stored user in to MainActivity.
        assertNull(shadowOf(login).getNextStartedActivity());
        click(login.findViewById(R.id.agreement_ll));
        assertEquals(MainActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void profileCompletionShowsTheNoticeThenARedPacketThatOpens() {
        // The server is set up with a new-user red packet of 8 from "官方" and a one-time notice.
        server.setNewUserPacket("官方", 8, "新人红包");
        server.setNotice("防骗提醒", "请勿向陌生人转账", "我只出现一次");
        signIn("13800000018");
        CompleteInfoActivity page = launch(CompleteInfoActivity.class);
        waitFor("a nickname", () -> ((TextView) page.findViewById(R.id.nick_name_et)).length() > 0);
        click(page.findViewById(R.id.btn_start));
        // After start the notice appears; dismissing it leads on to MainActivity.
        waitFor("the notice", () -> fragment(page, AntiFraudDialog.class) != null);
        AntiFraudDialog notice = fragment(page, AntiFraudDialog.class);
        assertEquals("防骗提醒", notice.tvAntiFraudTitle.getText().toString());
        assertEquals("我只出现一次", notice.tvAntiFraudTip.getText().toString());
        notice.dismiss();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), startedName(next));

        // The splash has loaded the app's config before the main screen opens.
        await(ConfigRepository.requestInitConfig());
        // MainActivity shows the new-user packet; its title joins the sender "官方" with "的红包".
        RedPacketDialog dialog = fragment(launch(MainActivity.class, next), RedPacketDialog.class);
        assertEquals("官方的红包", dialog.tvName.getText().toString());
        click(dialog.btnOpen);
        // Opening the packet shows the amount 8.
        waitFor("the opened amount", () -> "8".contentEquals(dialog.tvOpened.getText()));

        // The detail page for that packet id lists one taker, who received 8.
        String id = dialog.redPacket.redpacketId;
        RedPacketDetailActivity detail = launch(RedPacketDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RedPacketDetailActivity.class).putExtra("data", id));
        waitFor("the takers", () -> detail.adapter.getData().size() == 1);
        assertEquals("8", detail.adapter.getData().get(0).goldnum);
    }

    @Test
    public void acceptingTheFirstVisitTipsTicksTheAgreementAndSignsIn() {
        // Creates an account with a nickname, so accepting the tips ticks the agreement and signs
        // straight in to MainActivity.
        member("13800000019", "nick");
        TPLoginActivity login = launch(TPLoginActivity.class);
        click(fragment(login, AgreementTipsDialog.class).getView().findViewById(R.id.tv_agree));
        assertTrue(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, false));
        assertEquals(MainActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void expiredSessionLogsOutWithNoScreenOpen() {
        // Even with no screen open, the rejected token still logs the user out.
        LoginInfo login = signIn("13800000020");
        login.token = "expired";
        UserManager.requestUserInfo(login.userid).subscribe(user -> fail("answered"), e -> { });
        waitFor("the logout", () -> UserManager.getLoginInfo() == null);
    }

    @Test
    public void codeLoginShowsASettingsFailure() {
        LoginPhoneActivity page = launch(LoginPhoneActivity.class);
        page.showLoginView(1);
        // With the server stopped the follow-up request fails, and navigateAfterLogin shows the
        // network-failure toast.
        server.stop();
        page.codeLoginView.navigateAfterLogin(1);
        waitForToast("网络连接失败，请检查网络");
    }

    @Test
    public void passwordLoginShowsASettingsFailureAndEndsTheLoading() {
        LoginPhonePwdView view = launch(LoginPhoneActivity.class).pwdLoginView;
        // The loading dialog is shown first, so the test proves the failure path dismisses it.
        view.loadingDialog.show();
        server.stop();
        view.navigateAfterLogin(1);
        waitForToast("网络连接失败，请检查网络");
        assertFalse(view.loadingDialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codeBoxesEachDrawTheirCursorInside() {
        // NATIVE graphics mode makes the drawing produce real pixels; measure(0, 0) passes
        // unspecified specs, so the view takes its own size.
        CodeEditText code = new CodeEditText(launch(LoginPhoneActivity.class));
        code.setCursorDrawable(new ColorDrawable(Color.RED));
        code.measure(0, 0);
        code.layout(0, 0, code.getMeasuredWidth(), code.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        code.draw(new Canvas(bitmap));
        for (int i = 0; i < code.maxLength; i++) {
            // Box i starts at (strokeWidth + strokePadding)·i; with strokeWidth 40 and
            // strokePadding 10, box 2's centre is 50·2 + 20 = 120, and the pixel there at half the
            // stroke height must be the red cursor.
            int centre = (code.strokeWidth + code.strokePadding) * i + code.strokeWidth / 2;
            assertEquals("box " + i, Color.RED, bitmap.getPixel(centre, code.strokeHeight / 2));
        }
    }
}
