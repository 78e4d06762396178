/*
 * Drives the user's own area of the app end to end under Robolectric: the mine tab and its menu
 * rows, the header and function grid of the channel-specific mine page, the settings hub with its
 * teenager, feedback, about and notify pages, the account panels, and profile and nickname
 * editing. Each test first creates a signed-in user with a complete profile through completeUser.
 * It then launches or selects the screen, taps views, and checks three things: the intent the tap
 * started, the toast that appeared, and the value the server returns afterwards through settings()
 * or user(). Menu rows and grids fill in asynchronously, so the helpers controlView, item and
 * indexOfTag wait for rows before they index them. settle and pauseClicks space taps away from
 * page loads and from the tap debounce.
 */
package cn.pelletec.chat;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import api.FeedbackApi;
import api.UserManager;
import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.face.RealVerifyAct;
import cn.pelletec.chat.module.home.FriendDetailsActivity;
import cn.pelletec.chat.module.login.TPLoginActivity;
import cn.pelletec.chat.module.mine.AboutActivity;
import cn.pelletec.chat.module.mine.FeedbackActivity;
import cn.pelletec.chat.module.mine.MineAlibabaFragment;
import cn.pelletec.chat.module.mine.MineFragment;
import cn.pelletec.chat.module.mine.NotifySettingActivity;
import cn.pelletec.chat.module.mine.SettingsActivity;
import cn.pelletec.chat.module.mine.TeenagerModeCloseActivity;
import cn.pelletec.chat.module.mine.TeenagerModeOpenActivity;
import cn.pelletec.chat.module.mine.TeenagerModeSetPasswordActivity;
import cn.pelletec.chat.module.mine.view.MineBaseView;
import cn.pelletec.chat.module.mine.view.MineControlView;
import cn.pelletec.chat.module.mine.view.MineManView;
import cn.pelletec.chat.module.mine.view.MineWoManView;
import cn.pelletec.chat.ui.activity.EditMainActivity;
import cn.pelletec.chat.ui.activity.NickNameActivity;
import cn.pelletec.chat.ui.activity.SignatureActivity;
import cn.pelletec.chat.web.BrowserActivity;
import cn.pelletec.chat.dialog.UpdateApkDialog;
import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.apppublicmodule.module.mine.SelectChargeWayActivity;
import cn.pelletec.chat.module.mine.VipCenterActivity;
import cn.pelletec.chat.ui.activity.PriceSettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab, its menus and panels, the settings hub and its pages, and profile editing. */
public class MineTest extends AppTestCase {

    // ---- M1 / M2 / M3: the "mine" tab ----

    @Test
    public void mineTabShowsTheUserAndTheConfiguredMenuRows() {
        // Gender 1 here. The name, id and age on screen are compared with the server's own answer
        // for the user that completeUser returned, so the test does not hard-code the age derived
        // from the fixed birthday.
        UserInfo me = completeUser("13600000001", 1);
        // mineTab selects the mine tab and idles the main looper before it casts the page. Without
        // the idle the page's views would not be bound yet.
        MineFragment mine = mineTab(launch(MainActivity.class));

        assertEquals(me.realmGet$nickname(), mine.tvName.getText().toString());
        assertTrue(mine.tvId.getText().toString().contains(me.realmGet$username()));
        assertEquals(String.valueOf(me.realmGet$age()), mine.tv_age.getText().toString());
        // Rows are checked by position at 0, 1 and 3. Position 2 is left out of the label checks;
        // mineMenuRowsActByTag uses it as the do-not-disturb row.
        MineControlView rows = controlView(mine);
        assertEquals("真人认证", label(rows, 0));
        assertEquals("打招呼设置", label(rows, 1));
        assertEquals("设置", label(rows, 3));
        // The unverified user sees the verification row's red dot, not a status.
        MineBaseView faceRow = (MineBaseView) rows.getChildAt(0);
        // The row's status is filled after the row is shown, so the test waits for the red dot
        // instead of asserting it at once. The status text must then stay gone.
        waitFor("the row status", () -> faceRow.redDot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, faceRow.statusText.getVisibility());
    }

    @Test
    public void mineShortcutsOpenTheirScreens() {
        UserInfo me = completeUser("13600000002", 1);
        MineFragment mine = mineTab(launch(MainActivity.class));
        View root = mine.getView();

        // nextStarted is read right after every tap, so each assertion checks the intent that tap
        // started and not one left over from an earlier tap.
        click(root.findViewById(R.id.tv_arrow_right));
        assertEquals(EditMainActivity.class.getName(), startedName(nextStarted()));
        click(root.findViewById(R.id.menu_router));
        assertEquals(SettingsActivity.class.getName(), startedName(nextStarted()));
        click(root.findViewById(R.id.ll_line1));
        Intent profile = nextStarted();
        assertEquals(FriendDetailsActivity.class.getName(), startedName(profile));
        // This check is loose: the user id only has to appear somewhere in the extras' string
        // form, under whatever key.
        assertTrue(profile.getExtras().toString().contains(me.realmGet$userid()));
        click(root.findViewById(R.id.menu_his_digits));
        Intent logs = nextStarted();
        assertEquals(BrowserActivity.class.getName(), startedName(logs));
        // The call-log row opens the in-app browser, and the url extra is the exact page it loads.
        assertEquals("https://chatapp.example/user/call_logs.php", logs.getStringExtra("url"));
    }

    @Test
    public void mineCallSwitchTurnsCallsOffAndOnAtTheServer() {
        completeUser("13600000003", 1);
        MineFragment mine = mineTab(launch(MainActivity.class));
        // callaccept starts at 1. Each tap on the switch flips it, to 2 and then back to 1, as the
        // assertions after each tap show.
        waitFor("the call settings", () -> mine.systemSettings.realmGet$callaccept() == 1);
        settle();

        click(mine.call_switch);
        waitForToast(string(R.string.set_success));
        assertTrue(mine.call_switch.isSelected());
        // settings() asks the server again, so this checks the stored value and not only the
        // switch's selected state.
        assertEquals(2, settings().realmGet$callaccept());

        // Both toggles show the same success toast. Resetting the toast record keeps the second
        // waitForToast from being met by the first toggle's toast.
        ShadowToast.reset();
        click(mine.call_switch);
        waitForToast(string(R.string.set_success));
        assertFalse(mine.call_switch.isSelected());
        assertEquals(1, settings().realmGet$callaccept());
    }

    @Test
    public void mineMenuRowsActByTag() {
        // Gender 2 here. The lock overlay on the fourth row is checked only for this user.
        completeUser("13600000004", 2);
        MainActivity main = launch(MainActivity.class);
        MineControlView rows = controlView(mineTab(main));

        // The fourth configured row is shown locked.
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.ll_dark_up).getVisibility());
        // A locked row still opens its page: tapping row 3 starts SettingsActivity.
        click(rows.getChildAt(3));
        assertEquals(SettingsActivity.class.getName(), startedName(nextStarted()));
        click(rows.getChildAt(0));
        assertEquals(RealVerifyAct.class.getName(), startedName(nextStarted()));

        // The do-not-disturb row switches calls off at the server and tells the main screen.
        MineBaseView disturb = (MineBaseView) rows.getChildAt(2);
        // The row reads its own systemSettings copy, so the test waits until that copy shows calls
        // accepted (1). It then lets the page's other loads land before tapping.
        waitFor("the disturb state", () -> disturb.systemSettings.realmGet$callaccept() == 1);
        settle();
        click(disturb);
        waitForToast(string(R.string.set_success));
        assertTrue(disturb.switchIcon.isSelected());
        assertEquals(2, settings().realmGet$callaccept());
        // main.online is a Boolean object, so it is compared with Boolean.FALSE. Turning calls off
        // through this row also makes the main screen show its rl_fast_tips view.
        assertEquals(Boolean.FALSE, main.online);
        assertEquals(View.VISIBLE, main.rl_fast_tips.getVisibility());
    }

    @Test
    public void mineMenuOffersARowForEachTagItHandles() {
        completeUser("13600000016", 1);
        MineControlView rows = controlView(mineTab(launch(MainActivity.class)));
        String browser = BrowserActivity.class.getName();
        // Each pair is a row tag and the activity its tap must start. Four tags share
        // BrowserActivity, so for those only the class is checked, not which page the browser
        // loads.
        String[][] opens = {{"pay", ChargeCoinActivity.class.getName()}, {"vip", VipCenterActivity.class.getName()},
                {"charge_set_up", PriceSettingActivity.class.getName()}, {"privacy_set_up", browser},
                {"invitation", browser}, {"income", browser}, {"task", browser}};
        for (String[] row : opens) {
            // row() finds the row by its tag, not by its position, so the order of the configured
            // rows does not matter here.
            click(row(rows, row[0]));
            // The tag is passed as the assertion message, so a failure names the row that opened
            // the wrong screen.
            assertEquals(row[0], row[1], startedName(nextStarted()));
        }
        // The setskin row starts no activity; its only effect is a toast.
        click(row(rows, "setskin"));
        waitForToast("美颜功能暂未开启");
    }

    @Test
    public void coinShopAndVipCentreProductsLeadToAPaymentThatStaysUnpaid() {
        UserInfo me = completeUser("13600000017", 1);
        ChargeCoinActivity shop = launch(ChargeCoinActivity.class);
        // The product list arrives asynchronously. Waiting for a non-empty adapter means item() is
        // never asked for a position the adapter does not have yet.
        waitFor("the coin products", () -> !shop.adapter.getData().isEmpty());
        click(item(shop.rvProducts, 0));
        Intent choice = nextStarted();
        assertEquals(SelectChargeWayActivity.class.getName(), startedName(choice));
        // The intent captured from the shop is handed to launch, so the payment screen gets the
        // product the shop chose. Its shown name must equal the first product's name.
        SelectChargeWayActivity pay = launch(SelectChargeWayActivity.class, choice);
        assertEquals(shop.adapter.getItem(0).name, pay.tvProductName.getText().toString());
        click(pay.findViewById(R.id.tv_pay_wx));
        // Paying with the tv_pay_wx button ends unpaid here. The server balance for the user stays
        // at 0 coins.
        waitForToast("支付未完成，订单未支付");
        assertEquals(0, server.coins(me.realmGet$userid()));

        VipCenterActivity vip = launch(VipCenterActivity.class);
        waitFor("the VIP products", () -> !vip.adapter.getData().isEmpty());
        click(item(vip.rvProducts, 0));
        assertEquals(SelectChargeWayActivity.class.getName(), startedName(nextStarted()));
    }

    // ---- M4 / J22: the "alibaba" channel's mine page and its menus ----

    @Test
    public void alibabaMineShowsCoinsAndItsMenusAct() {
        UserInfo me = completeUser("13600000005", 1);
        // 25 coins are set on the server before launch, so the header must show exactly "25" once
        // the balance loads.
        server.setCoins(me.realmGet$userid(), 25);
        // setChannel writes the channel into the app's package meta-data before MainActivity
        // starts. With that channel the mine tab holds a MineAlibabaFragment, which the cast
        // relies on.
        setChannel("alibaba");
        MainActivity main = launch(MainActivity.class);
        main.bottomNavigation.getTabAt(MainActivity.TAB_MINE).select();
        MineAlibabaFragment mine = (MineAlibabaFragment) main.pages[MainActivity.TAB_MINE];

        // contentMenuAdapter stays null until the menu has arrived, so it marks the page as
        // loaded.
        waitFor("the menu", () -> mine.contentMenuAdapter != null);
        assertEquals("我的金币", mine.coin_title.getText().toString());
        waitFor("the balance", () -> "25".equals(mine.coin_num_tv.getText().toString()));

        RecyclerView grid = mine.content_rv;
        int disturb = indexOfTag(mine, "disturb");
        // Rows are located through indexOfTag, so the position of set_up and disturb in the
        // server's menu does not matter.
        click(item(grid, indexOfTag(mine, "set_up")));
        assertEquals(SettingsActivity.class.getName(), startedName(nextStarted()));
        // Without the pause, the second tap would fall inside the tap debounce after the first tap
        // and be dropped.
        pauseClicks();
        click(item(grid, disturb));
        waitForToast(string(R.string.set_success));
        assertEquals(2, settings().realmGet$callaccept());
        // As on the plain mine tab, turning calls off from the grid shows the main screen's
        // rl_fast_tips view.
        assertEquals(View.VISIBLE, main.rl_fast_tips.getVisibility());
    }

    @Test
    public void alibabaFunctionGridActsByTagAndSendsNoVerifiedUserToVerify() {
        UserInfo me = completeUser("13600000015", 2);
        // The server marks the user verified. The refreshed user is then saved locally too, so the
        // kept current user also carries the verified state.
        server.setVerified(me.realmGet$userid());
        UserManager.saveUserInfo(user(me.realmGet$userid()));
        setChannel("alibaba");
        MainActivity main = launch(MainActivity.class);
        main.bottomNavigation.getTabAt(MainActivity.TAB_MINE).select();
        MineAlibabaFragment mine = (MineAlibabaFragment) main.pages[MainActivity.TAB_MINE];
        waitFor("the menu", () -> mine.contentMenuAdapter != null);

        // The menu's groups are positional; an empty banner group hides the banner.
        MineMenuEntity menu = new MineMenuEntity();
        // Groups are read by position. Groups 0 and 1 are null and group 2 is the empty banner
        // group. Group 3 holds the function rows, so function_rv gets face_auth at position 0 and
        // set_up at position 1.
        menu.menu = Arrays.asList(null, null, new ArrayList<>(), Arrays.asList(menuRow("face_auth", "真人认证"), menuRow("set_up", "设置")));
        // showMenu is called directly and the looper is idled, so the grid's adapters bind before
        // the test looks up their items.
        mine.showMenu(menu);
        idle();
        assertEquals(View.GONE, mine.bannerView.getVisibility());
        click(item(mine.function_rv, 1));
        assertEquals(SettingsActivity.class.getName(), startedName(nextStarted()));
        pauseClicks();
        click(item(mine.function_rv, 0));
        // For an already verified user the face_auth row only shows a toast.
        // getNextStartedActivity returning null confirms that no verification screen was started.
        waitForToast("你已认证过了");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void alibabaHeaderButtonsOpenTheirPages() {
        UserInfo me = completeUser("13600000016", 1);
        setChannel("alibaba");
        MainActivity main = launch(MainActivity.class);
        main.bottomNavigation.getTabAt(MainActivity.TAB_MINE).select();
        MineAlibabaFragment mine = (MineAlibabaFragment) main.pages[MainActivity.TAB_MINE];
        waitFor("the menu", () -> mine.contentMenuAdapter != null);

        // Each header control is tapped once and its started intent is taken before the next tap.
        click(mine.charge_tv);
        assertEquals(ChargeCoinActivity.class.getName(), startedName(nextStarted()));
        click(mine.getView().findViewById(R.id.edit_rl));
        assertEquals(EditMainActivity.class.getName(), startedName(nextStarted()));
        click(mine.tv_arrow_right);
        Intent profile = nextStarted();
        assertEquals(FriendDetailsActivity.class.getName(), startedName(profile));
        // Unlike the plain mine tab, this profile intent is checked exactly: the user's own id
        // under the friendid extra.
        assertEquals(me.realmGet$userid(), profile.getStringExtra("friendid"));
        click(mine.getView().findViewById(R.id.attention_rl));
        // Only the end of the follow list url is checked, so the host part can differ.
        assertTrue(nextStarted().getStringExtra("url").endsWith("/user/followlist.php"));
    }

    // ---- M5: settings hub ----

    @Test
    public void settingsRowsOpenTheirPagesAndLogoutSignsOut() {
        completeUser("13600000006", 1);
        SettingsActivity settings = launch(SettingsActivity.class);

        // The rows are tapped in turn. tv_check_update leads to NotifySettingActivity, not to an
        // update check.
        click(settings.findViewById(R.id.tv_suggest));
        assertEquals(FeedbackActivity.class.getName(), startedName(nextStarted()));
        click(settings.findViewById(R.id.tv_about));
        assertEquals(AboutActivity.class.getName(), startedName(nextStarted()));
        click(settings.findViewById(R.id.tv_check_update));
        assertEquals(NotifySettingActivity.class.getName(), startedName(nextStarted()));
        click(settings.findViewById(R.id.write_off));
        // The write_off row opens a browser whose url extra is checked exactly.
        assertEquals("https://chat.example/user/logout.php", nextStarted().getStringExtra("url"));

        // Logout is tapped last because it clears the login info. After it the login screen is
        // started and getLoginInfo returns null.
        click(settings.findViewById(R.id.tv_logout));
        assertEquals(TPLoginActivity.class.getName(), startedName(nextStarted()));
        assertNull(UserManager.getLoginInfo());
    }

    // ---- M6: teenager mode ----

    @Test
    public void teenagerModeIsTurnedOnWithAPasswordAndOffOnlyWithIt() {
        completeUser("13600000007", 1);
        SettingsActivity settings = launch(SettingsActivity.class);
        // While the mode is off, the teenager row opens the page that turns it on.
        click(settings.findViewById(R.id.tv_teenager_mode));
        assertEquals(TeenagerModeOpenActivity.class.getName(), startedName(nextStarted()));

        // The password page is launched directly, not by going through the opening page.
        TeenagerModeSetPasswordActivity set = launch(TeenagerModeSetPasswordActivity.class);
        set.etPassword.setText("2468");
        set.etPasswordConfirm.setText("2468");
        click(set.tvConfirm);
        waitForToast(string(R.string.teenager_mode_opened));
        // The mode being on is recorded in two places: junior 1 on the server and the
        // TEENAGER_MODE_OPEN flag in local properties.
        assertEquals(1, settings().realmGet$junior());
        assertTrue(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false));

        // Once the mode is on, the same row opens the closing page instead.
        click(settings.findViewById(R.id.tv_teenager_mode));
        assertEquals(TeenagerModeCloseActivity.class.getName(), startedName(nextStarted()));
        TeenagerModeCloseActivity close = launch(TeenagerModeCloseActivity.class);
        close.etPassword.setText("2468");
        click(close.tvClose);
        waitForToast(string(R.string.teenager_mode_closed));
        assertEquals(0, settings().realmGet$junior());
        // After the correct password the closing page finishes itself.
        assertTrue(close.isFinishing());
    }

    @Test
    public void teenagerPasswordsMustMatchAndAWrongOneKeepsTheModeOn() {
        completeUser("13600000008", 1);
        TeenagerModeSetPasswordActivity set = launch(TeenagerModeSetPasswordActivity.class);
        set.etPassword.setText("1111");
        set.etPasswordConfirm.setText("2222");
        click(set.tvConfirm);
        // With fields 1111 and 2222 the pair is refused with password_not_match, and junior stays
        // 0 on the server.
        waitForToast(string(R.string.password_not_match));
        assertEquals(0, settings().realmGet$junior());

        // Only the confirm field changes. The first field still holds 1111, so the pair now
        // matches and the mode turns on.
        set.etPasswordConfirm.setText("1111");
        click(set.tvConfirm);
        waitForToast(string(R.string.teenager_mode_opened));

        // On the gate (type 2) a wrong password neither passes nor turns the mode off.
        Intent gate = new Intent(RuntimeEnvironment.getApplication(), TeenagerModeCloseActivity.class).putExtra("type", 2);
        TeenagerModeCloseActivity close = launch(TeenagerModeCloseActivity.class, gate);
        close.etPassword.setText("9999");
        click(close.tvClose);
        waitForToast("密码错误");
        assertEquals(1, settings().realmGet$junior());
        // After a wrong password the gate page stays open.
        assertFalse(close.isFinishing());
        close.etPassword.setText("1111");
        click(close.tvClose);
        // With the right password the gate page starts MainActivity, and junior goes back to 0.
        assertEquals(MainActivity.class.getName(), startedName(nextStarted()));
        assertEquals(0, settings().realmGet$junior());
    }

    // ---- M7: feedback ----

    @Test
    public void feedbackNeedsADescriptionAndIsSent() {
        completeUser("13600000009", 1);
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // The title bar's right text acts as the send button. With the description empty it
        // refuses, and the page stays open.
        click(feedback.getTitleBar().rightTextView);
        waitForToast(string(R.string.no_feedback_content));
        assertFalse(feedback.isFinishing());

        feedback.editTextContact.setText("13600000009");
        feedback.editTextDescription.setText("通话时没有声音");
        click(feedback.getTitleBar().rightTextView);
        waitForToast(string(R.string.feedback_success));
        // Once sent, the page finishes itself after the success toast.
        assertTrue(feedback.isFinishing());
    }

    // ---- M8: about and update check ----

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        completeUser("13600000010", 1);
        AboutActivity about = launch(AboutActivity.class);
        // contains is used so any label text around the version number does not matter.
        assertTrue(about.tvVersion.getText().toString().contains("1.2.1"));

        click(about.tvUpdate);
        // With no upgrade set on the server, the check ends in the no_update toast.
        waitForToast(string(R.string.no_update));

        // The server is now given version 1.3.0 and a file on the test server. The next check must
        // show UpdateApkDialog, which is looked up as a fragment of the about screen.
        server.setUpgrade(1, "1.3.0", "新版本", "修复问题", server.url() + "/files/app.apk");
        click(about.tvUpdate);
        waitFor("the update dialog", () -> fragment(about, UpdateApkDialog.class) != null);
    }

    // ---- M9: do-not-disturb and alerts ----

    @Test
    public void notifySettingsSwitchServerAcceptanceAndKeepLocalAlerts() {
        completeUser("13600000011", 1);
        NotifySettingActivity notify = launch(NotifySettingActivity.class);
        // The looper is idled so the page's settings are bound before the first tap.
        idle();
        click(notify.findViewById(R.id.checkbox_accept_msg));
        waitForToast(string(R.string.set_success));
        // Toggling message acceptance sets msgaccept to 2 and leaves callaccept at 1, so the two
        // settings are stored separately.
        assertEquals(2, settings().realmGet$msgaccept());
        assertEquals(1, settings().realmGet$callaccept());

        // The ring row changes nothing on the server. It writes a JSON string to local properties
        // under USER_NOTIFY plus the current account, and that string must contain msgRing true.
        click(notify.findViewById(R.id.ring_msg));
        String saved = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.USER_NOTIFY
                + com.netease.nim.demo.DemoCache.getAccount(), "");
        assertTrue(saved, saved.contains("\"msgRing\":true"));
    }

    // ---- M10: account panels ----

    @Test
    public void accountPanelsOpenRechargeVipShopAndVerification() {
        completeUser("13600000012", 1);
        // A bare Activity hosts the panels, so the panels are tested on their own, outside the
        // mine tab.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MineWoManView woman = new MineWoManView(host);
        // The women's panel is given the user whose verification state its verify row checks.
        woman.userInfo = UserManager.getCurrentUser();
        // The same three taps are checked on both panels. Each panel replaces the previous one as
        // the host's content view.
        for (ViewGroup panel : new ViewGroup[]{new MineManView(host), woman}) {
            host.setContentView(panel);
            click(panel.findViewById(R.id.option_view));
            assertEquals(ChargeCoinActivity.class.getName(), startedName(nextStarted()));
            click(panel.findViewById(R.id.vip_shop_view));
            // Only the start of the vip shop url is checked; whatever follows brand= is left open.
            assertTrue(nextStarted().getStringExtra("url").startsWith("https://chatapp.example/pay/vipshop.php?brand="));
            click(panel.findViewById(R.id.real_verify_view));
            assertEquals(RealVerifyAct.class.getName(), startedName(nextStarted()));
        }
    }

    // ---- J20 / J20b: edit profile and nickname ----

    @Test
    public void editProfileSetsTheBirthdayAndOpensItsEditors() {
        // Gender 2 here, so the sex row must read the gender_female string.
        UserInfo me = completeUser("13600000013", 2);
        EditMainActivity edit = launch(EditMainActivity.class);
        assertEquals(me.realmGet$nickname(), ((TextView) edit.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(string(R.string.gender_female), ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());

        click(edit.findViewById(R.id.ll_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 2 is March. The saved date reads 1992-3-7,
        // without zero padding, both on screen and on the server.
        picker.updateDate(1992, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(string(R.string.update_success));
        assertEquals("1992-3-7", ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("1992-3-7", user(me.realmGet$userid()).realmGet$birthday());

        click(edit.findViewById(R.id.ll_nickname));
        assertEquals(NickNameActivity.class.getName(), startedName(nextStarted()));
        click(edit.findViewById(R.id.ll_signature));
        assertEquals(SignatureActivity.class.getName(), startedName(nextStarted()));
        // An image video needs the real-person verification first.
        click(edit.findViewById(R.id.xxsp_line));
        // The verification tip is the latest popup window, and its last child view is the button
        // that starts RealVerifyAct.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) tip.getContentView();
        click(content.getChildAt(content.getChildCount() - 1));
        assertEquals(RealVerifyAct.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void nicknameIsSavedAndABlankOneRefused() {
        UserInfo me = completeUser("13600000014", 1);
        NickNameActivity nick = launch(NickNameActivity.class);
        EditText field = nick.findViewById(R.id.et_nickname);
        assertEquals(me.realmGet$nickname(), field.getText().toString());

        // A nickname made only of spaces counts as empty. It is refused, and the page stays open.
        field.setText("   ");
        click(nick.getTitleBar().rightTextView);
        waitForToast(string(R.string.nickname_empty));
        assertFalse(nick.isFinishing());

        field.setText("晚风");
        click(nick.getTitleBar().rightTextView);
        // The save reports success pending review, yet the server already returns the new
        // nickname.
        waitForToast("修改成功，等待后台审核");
        assertTrue(nick.isFinishing());
        assertEquals("晚风", user(me.realmGet$userid()).realmGet$nickname());
    }

    // ---- helpers ----

    /** Signs in and completes the profile through the server, and keeps the user as the app does. */
    private UserInfo completeUser(String mobile, int gender) {
        LoginInfo login = signIn(mobile);
        // The nickname is a fixed prefix plus the number from its eighth digit on; for example,
        // 13600000001 gives the suffix 0001. The birthday is always 1995-05-05, and the four
        // trailing fields are sent as null.
        await(UserManager.updateUserInfo("用户" + mobile.substring(7), "1995-05-05", gender, null, null, null, null));
        UserInfo user = user(login.userid);
        // Saving the fresh user makes it the current user that the screens read.
        UserManager.saveUserInfo(user);
        return user;
    }

    private UserInfo user(String userid) {
        // The user as the server returns it now, not the copy saved locally.
        return await(UserManager.requestUserInfo(userid));
    }

    /** The caller's settings as the server holds them. */
    private static SystemSettings settings() {
        return await(FeedbackApi.getSystemSettings(false));
    }


    private static MineFragment mineTab(MainActivity main) {
        // Selecting the tab and idling the looper lets the fragment attach and bind before it is
        // cast.
        main.bottomNavigation.getTabAt(MainActivity.TAB_MINE).select();
        idle();
        return (MineFragment) main.pages[MainActivity.TAB_MINE];
    }

    /** The menu rows, once the config's rows are in. */
    private static MineControlView controlView(MineFragment mine) {
        // The rows are counted only once the view exists, its menuList is set, and it has one
        // child per menu entry. Before that, indexing by position could reach a row that is not
        // there yet.
        waitFor("the menu rows", () -> mine.controlView != null && mine.controlView.menuList != null
                && mine.controlView.getChildCount() == mine.controlView.menuList.size());
        return mine.controlView;
    }

    private static View row(MineControlView rows, String tag) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every child is cast to MineBaseView, and a row matches when its menu entity's tag
            // equals the tag asked for.
            if (tag.equals(((MineBaseView) rows.getChildAt(i)).menuEntity.getTag())) {
                return rows.getChildAt(i);
            }
        }
        // A missing tag fails the test with the tag's name instead of returning null.
        throw new AssertionError("no row " + tag);
    }

    private static String label(MineControlView rows, int index) {
        // The row's label is the iv_tag view, read as a TextView.
        return ((TextView) rows.getChildAt(index).findViewById(R.id.iv_tag)).getText().toString();
    }

    private static int indexOfTag(MineAlibabaFragment mine, String tag) {
        // The index is a position in the adapter's data list, which item() then uses as the
        // adapter position to wait for.
        for (int i = 0; i < mine.contentMenuAdapter.getData().size(); i++) {
            if (tag.equals(mine.contentMenuAdapter.getData().get(i).getTag())) {
                return i;
            }
        }
        throw new AssertionError("no row " + tag);
    }

    private static View item(RecyclerView list, int position) {
        // A view holder exists only once its row is laid out, so the lookup waits first. After
        // that, the second lookup cannot return null.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MenuEntity menuRow(String tag, String label) {
        MenuEntity row = new MenuEntity();
        row.tag = tag;
        row.label = label;
        return row;
    }

    private static void setChannel(String channel) {
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The package may have no meta-data bundle yet, so one is created before the channel is
        // written under the UMENG_CHANNEL key.
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void idle() {
        // Runs every task already posted to the main looper that is now due.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Lets the settings loads the page started land first: a load answered after a toggle shows the
     * server's value it read before the toggle.
     */
    private static void settle() {
        // The deadline is fixed once, so the condition turns true one second of wall-clock time
        // after the call, however often it is checked.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the page's loads", () -> System.currentTimeMillis() > end);
    }

    /** Lets the app's tap debounce (ClickUtils) pass the next tap. */
    private static void pauseClicks() {
        // idleFor moves the main looper's clock forward by one second and runs what falls due in
        // that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void editProfileVideoRowWithNoCurrentUserDoesNothing() {
        // No user is signed in here, so tapping the video row must open no popup at all.
        EditMainActivity edit = launch(EditMainActivity.class);
        click(edit.findViewById(R.id.xxsp_line));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
