/*
 * Robolectric tests that drive the club screens end to end against the test server. Each test
 * signs users in with member, builds server state through awaited NearbyApi or UserApi calls, and
 * launches an activity with the room id in its "data" extra. It then polls with waitFor until
 * asynchronous loads land, and checks both the widgets and the server state read back through the
 * helpers at the bottom. The order of set-up matters: a club belongs to whoever is signed in when
 * createClub runs. The tests treat the user from the latest member or signIn call as the one
 * acting on screen.
 */
package cn.pelletec.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.club.ClubApplyInfo;
import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.net.ApiClient;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.UserManager;
import app.api.NearbyApi;
import app.api.UserApi;
import cn.pelletec.chat.module.club.activity.ClubApplyListActivity;
import cn.pelletec.chat.module.club.activity.ClubAvActivity;
import cn.pelletec.chat.module.club.activity.ClubAvPublicActivity;
import cn.pelletec.chat.module.club.activity.ClubCreateActivity;
import cn.pelletec.chat.module.club.activity.ClubInfoActivity;
import cn.pelletec.chat.module.club.activity.ClubInviteActivity;
import cn.pelletec.chat.module.club.activity.ClubListActivity;
import cn.pelletec.chat.module.club.activity.ClubMemberActivity;
import cn.pelletec.chat.module.club.activity.ClubMemberRemoveActivity;
import cn.pelletec.chat.module.club.activity.ClubTextEditActivity;
import cn.pelletec.chat.module.club.fragment.InviteListFragment;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Clubs: the list, creating one, its room, inviting, answering invitations, members and edits. */
public class ClubTest extends AppTestCase {

    // ---- jobs ----

    @Test
    public void listShowsMyClubsAndOpensThem() {
        // The club is created after this sign-in, so this user owns it and it is the single row
        // the list waits for.
        member("13700000101", "Ann");
        String roomid = createClub("Ann club");

        ClubListActivity list = launch(ClubListActivity.class);
        waitFor("the club", () -> list.adapter.getData().size() == 1);
        View row = list.rv_club_list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann club", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // Tapping the row starts the room screen. nextStarted takes that intent so its class and
        // its "data" extra, the room id, can be checked.
        click(row);
        Intent room = nextStarted();
        assertEquals(ClubAvActivity.class.getName(), startedName(room));
        assertEquals(roomid, room.getStringExtra("data"));

        // The title bar's right text opens the create page.
        click(list.getTitleBar().rightTextView);
        assertEquals(ClubCreateActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void createClubWithDefaultNameAndAvatarOpensItsRoom() {
        member("13700000111", "Ann");
        ClubCreateActivity create = launch(ClubCreateActivity.class);
        // With the name field left empty, the hint is the nickname followed by 的俱乐部. That same
        // text becomes the club name checked below.
        assertEquals("Ann的俱乐部", create.et_name.getHint().toString());
        // The picker (camera or album) hands back the uploaded picture's URL.
        String avatar = server.url() + "/files/club.jpg";
        // Calling the picker's callback directly skips the camera and album. Any URL string will
        // do, and here it is one under the test server.
        create.imagePicker.callback.onImageResult(avatar);

        // Create finishes this page and opens the new club's room. The room id in its "data" extra
        // is used to fetch the club from the server.
        click(create.btn_create);
        Intent room = nextStarted();
        assertEquals(ClubAvActivity.class.getName(), startedName(room));
        assertTrue(create.isFinishing());
        ClubInfo club = clubInfo(room.getStringExtra("data"));
        assertEquals("Ann的俱乐部", club.room_name);
        assertEquals(avatar, club.avatar);
    }

    @Test
    public void roomShowsClubAndSendsMessages() {
        member("13700000121", "Ann");
        String roomid = createClub("Talk club");

        ClubAvActivity room = openRoom(roomid);
        // The owner is the only member, so the count reads 1人. As a member, the owner sees both
        // the requests row and the input bar.
        assertEquals("1人", room.tv_level.getText().toString());
        assertEquals(View.VISIBLE, room.rl_apply.getVisibility());
        assertEquals(View.VISIBLE, room.bottom_rl.getVisibility());

        room.et_content.setText("hello club");
        click(room.inputPanel.findViewById(R.id.btn_send));
        // The sent message becomes the adapter's only item, and the text box is cleared once it is
        // sent.
        waitFor("the message", () -> room.adapter.getData().size() == 1);
        assertEquals("hello club", room.adapter.getItem(0).getContent());
        assertEquals("", room.et_content.getText().toString());
        // The server counts the sender as active.
        assertEquals(1, await(ApiClient.call(ApiClient.get(NearbyApi.class).getClubActiveUsers(roomid))).size());
    }

    @Test
    public void memberSeesTheOthersMessagesInTheRoom() {
        // Bob signs in first and Ann last, so Ann owns the club made by clubWith and sends from
        // her room. signIn then switches to Bob to read the message.
        LoginInfo bob = member("13700000221", "Bob");
        LoginInfo ann = member("13700000222", "Ann");
        String roomid = clubWith(bob);
        ClubAvActivity room = openRoom(roomid);
        room.et_content.setText("hello Bob");
        click(room.inputPanel.findViewById(R.id.btn_send));
        // A cleared input box is taken as the sign that the send went out; this room's adapter is
        // not checked here.
        waitFor("the message", () -> room.et_content.length() == 0);

        signIn("13700000221");
        ClubAvActivity bobsRoom = openRoom(roomid);
        waitFor("Ann's message", () -> !bobsRoom.adapter.getData().isEmpty());
        // The last item is taken rather than the first, so anything the room shows before it does
        // not matter. The message must arrive as In from Ann's account.
        IMMessage got = bobsRoom.adapter.getItem(bobsRoom.adapter.getData().size() - 1);
        assertEquals("hello Bob", got.getContent());
        assertEquals(ann.userid, got.getFromAccount());
        assertEquals(MsgDirectionEnum.In, got.getDirect());
    }

    @Test
    public void outsiderSeesRoomWithoutInputOrRequests() {
        member("13700000131", "Ann");
        String roomid = createClub("Closed club");
        // Bob signs in after the club is made, so he opens a club he does not belong to. Both the
        // input bar and the requests row are then GONE.
        member("13700000132", "Bob");

        ClubAvActivity room = openRoom(roomid);
        assertEquals(View.GONE, room.bottom_rl.getVisibility());
        assertEquals(View.GONE, room.rl_apply.getVisibility());
    }

    @Test
    public void publicRoomShowsNoticeAndLetsOwnerEditIt() {
        member("13700000191", "Ann");
        String roomid = createClub("Open club");

        ClubAvPublicActivity room = launch(ClubAvPublicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubAvPublicActivity.class).putExtra("data", roomid));
        waitFor("the club info", () -> room.clubInfo != null);
        // The notice shows its empty-state text until one is set. Tapping add starts the edit page
        // with type 2, the notice type that editNameAndNotice also uses.
        assertEquals("还没有公告，点击添加", room.tv_notice.getText().toString());
        click(room.tv_add_notice);
        Intent edit = nextStarted();
        assertEquals(ClubTextEditActivity.class.getName(), startedName(edit));
        assertEquals(2, edit.getIntExtra("type", 0));

        // The notice is set through the API, not through the edit page, which this test only
        // checks is started.
        await(ApiClient.call(ApiClient.get(NearbyApi.class).updateClubInfo(roomid, null, "Rules: be nice")));
        member("13700000192", "Bob");
        // Opened by a non-owner, the page shows the saved notice and hides the add action.
        ClubAvPublicActivity visit = launch(ClubAvPublicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubAvPublicActivity.class).putExtra("data", roomid));
        waitFor("the club info", () -> visit.clubInfo != null);
        assertEquals("Rules: be nice", visit.tv_notice.getText().toString());
        assertEquals(View.GONE, visit.tv_add_notice.getVisibility());
    }

    @Test
    public void inviteFollowedFriend() {
        LoginInfo bob = member("13700000141", "Bob");
        member("13700000142", "Ann");
        // Ann follows Bob before creating the club, so Bob is the only entry in the friend tab's
        // first child fragment.
        await(ApiClient.call(ApiClient.get(UserApi.class).addFollow(bob.userid)));
        String roomid = createClub("Invite club");

        ClubInviteActivity invite = launch(ClubInviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubInviteActivity.class).putExtra("data", roomid));
        InviteListFragment follows = (InviteListFragment) invite.friendFragment.getChildFragmentManager().getFragments().get(0);
        waitFor("the followed friend", () -> follows.adapter.getData().size() == 1);
        assertEquals("Bob", follows.adapter.getItem(0).realmGet$nickname());

        // Tapping invite sends the invitation. The server's list then holds one entry for Bob with
        // status "0", the value a new invitation starts with.
        click(follows.adapter.getViewByPosition(0, R.id.tv_invite));
        waitForToast("邀请已发送");
        List<ClubApplyInfo> invites = invites(roomid);
        assertEquals(1, invites.size());
        assertEquals(bob.userid, invites.get(0).userid);
        assertEquals("0", invites.get(0).invite_status);
    }

    @Test
    public void ownerAcceptsAndRefusesInvitations() {
        LoginInfo bob = member("13700000151", "Bob");
        LoginInfo cat = member("13700000152", "Cat");
        member("13700000153", "Ann");
        String roomid = createClub("Door club");
        // Both invitations go in one call, with the user ids joined by a comma. The apply page
        // lists them in that order, Bob first.
        await(ApiClient.call(ApiClient.get(NearbyApi.class).inviteToClub(roomid, bob.userid + "," + cat.userid)));

        ClubApplyListActivity applies = launch(ClubApplyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubApplyListActivity.class).putExtra("data", roomid));
        waitFor("the invitations", () -> applies.adapter.getData().size() == 2);
        assertEquals("Bob", applies.adapter.getItem(0).nickname);

        // Agreeing sets row 0's status to "1", shown as 已同意, and hides that row's agree button.
        click(applies.adapter.getViewByPosition(0, R.id.tv_apply_agree));
        waitFor("the accepted row", () -> "1".equals(applies.adapter.getItem(0).invite_status));
        TextView status = (TextView) applies.adapter.getViewByPosition(0, R.id.tv_apply_status);
        assertEquals("已同意", status.getText().toString());
        assertEquals(View.GONE, applies.adapter.getViewByPosition(0, R.id.tv_apply_agree).getVisibility());

        // Taps that fall inside a short guard after the previous tap are ignored. The refuse tap
        // is therefore repeated on each poll until row 1's status becomes "2", shown as 已拒绝.
        waitFor("the debounce", () -> {
            click(applies.adapter.getViewByPosition(1, R.id.tv_apply_refuse));
            return "2".equals(applies.adapter.getItem(1).invite_status);
        });
        assertEquals("已拒绝", ((TextView) applies.adapter.getViewByPosition(1, R.id.tv_apply_status)).getText().toString());

        // Only the accepted invitee joins. The members are the owner first and Bob second; Cat,
        // who was refused, is absent.
        List<MsgUserInfo> members = members(roomid);
        assertEquals(2, members.size());
        assertEquals(bob.userid, members.get(1).userid);
    }

    @Test
    public void pickMemberToMentionInRoom() {
        LoginInfo bob = member("13700000161", "Bob");
        member("13700000162", "Ann");
        String roomid = clubWith(bob);

        ClubMemberActivity pick = launch(ClubMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubMemberActivity.class).putExtra("data", roomid));
        // The picker lists the owner and Bob. Tapping row 1 picks Bob and finishes the page with a
        // result that flags a mention and carries his id and nickname.
        waitFor("the members", () -> pick.memberAdapter.getData().size() == 2);
        click(pick.rv_list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        assertTrue(result.getBooleanExtra("EXTRA_AIT", false));
        assertEquals(bob.userid, result.getStringExtra("userid"));
        assertEquals("Bob", result.getStringExtra("nick"));

        // The room puts the picked member into its text box.
        ClubAvActivity room = openRoom(roomid);
        // The result is handed to the room directly with REQUEST_AIT. The room inserts @, the
        // nickname and a trailing space into its text box.
        room.onActivityResult(ClubAvActivity.REQUEST_AIT, android.app.Activity.RESULT_OK, result);
        assertEquals("@Bob ", room.et_content.getText().toString());
    }

    @Test
    public void ownerRemovesMembers() {
        LoginInfo bob = member("13700000171", "Bob");
        member("13700000172", "Ann");
        String roomid = clubWith(bob);

        // removePage waits for two members on the info page, but the remove list shows only one
        // row, because the owner is not offered for removal.
        ClubMemberRemoveActivity remove = removePage(roomid, 2);
        assertEquals(1, remove.adapter.getData().size());
        click(remove.adapter.getViewByPosition(0, R.id.iv_key_check));
        assertEquals("已选择1人", remove.tv_tips.getText().toString());
        confirmRemoval(remove);
        // After the confirmed removal, the list on screen is empty and the server keeps just the
        // owner.
        assertTrue(remove.adapter.getData().isEmpty());
        assertEquals(1, members(roomid).size());
    }

    @Test
    public void removedMembersLeaveTheSelection() {
        LoginInfo bob = member("13700000173", "Bob");
        LoginInfo cat = member("13700000174", "Cat");
        member("13700000175", "Ann");
        // With three members, the remove list has two rows. Removing row 0 clears the count text.
        ClubMemberRemoveActivity remove = removePage(clubWith(bob, cat), 3);
        click(remove.adapter.getViewByPosition(0, R.id.iv_key_check));
        confirmRemoval(remove);
        assertEquals("", remove.tv_tips.getText().toString());
        // Ticking the new row 0, the one left, shows a count of one. This proves the removed
        // member did not stay in the selection; a stale entry would make the count two.
        click(remove.adapter.getViewByPosition(0, R.id.iv_key_check));
        assertEquals("已选择1人", remove.tv_tips.getText().toString());
    }

    @Test
    public void editNameAndNotice() {
        member("13700000181", "Ann");
        String roomid = createClub("Old name");

        // Type 1 edits the name. The "data" extra seeds the text box and PARTY_ID carries the room
        // id.
        ClubTextEditActivity name = openEdit(roomid, "Old name", 1);
        // An empty name is refused with a toast before any save.
        name.et_content.setText("");
        click(name.getTitleBar().rightTextView);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        name.et_content.setText("New name");
        // The save tap is repeated on each poll to get past the tap guard. A successful save both
        // toasts 保存成功 and finishes the page.
        waitFor("the debounce", () -> {
            click(name.getTitleBar().rightTextView);
            return "保存成功".equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(name.isFinishing());
        assertEquals("New name", clubInfo(roomid).room_name);

        // Type 2 edits the notice, starting from empty text. The page finishing marks the save.
        ClubTextEditActivity notice = openEdit(roomid, "", 2);
        notice.et_content.setText("Meet on Friday");
        waitFor("the debounce", () -> {
            click(notice.getTitleBar().rightTextView);
            return notice.isFinishing();
        });
        assertEquals("Meet on Friday", clubInfo(roomid).notice);
    }

    // ---- helpers ----

    private String createClub(String name) {
        // Blocks until the server has created a club named name for the signed-in user, then
        // returns its room id.
        return await(ApiClient.call(ApiClient.get(NearbyApi.class).createClub(name))).roomid;
    }

    /** A club of the signed-in user that the other users have joined. */
    private String clubWith(LoginInfo... others) {
        String roomid = createClub("Two club");
        // Every other user is invited first. Then each invitation the server lists is accepted
        // with "1", the status the agree button also sets, so all of them end up as members.
        for (LoginInfo other : others) {
            await(ApiClient.call(ApiClient.get(NearbyApi.class).inviteToClub(roomid, other.userid)));
        }
        for (ClubApplyInfo invite : invites(roomid)) {
            await(ApiClient.call(ApiClient.get(NearbyApi.class).chooseClubInvite(invite.applyId, "1")));
        }
        return roomid;
    }

    /** The owner's remove page, opened from the club's info page once it lists all the members. */
    private ClubMemberRemoveActivity removePage(String roomid, int members) {
        // The info page must list members entries, the owner included, before remove is tapped.
        // The started intent is checked and then launched by hand, because Robolectric only
        // records started activities.
        ClubInfoActivity info = launch(ClubInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubInfoActivity.class).putExtra("data", roomid));
        waitFor("the members", () -> info.memberAdapter.getData().size() == members);
        click(info.findViewById(R.id.tv_remove));
        Intent intent = nextStarted();
        assertEquals(ClubMemberRemoveActivity.class.getName(), startedName(intent));
        return launch(ClubMemberRemoveActivity.class, intent);
    }

    private static void confirmRemoval(ClubMemberRemoveActivity remove) {
        // Confirm shows an AlertDialog. Its positive button performs the removal, which ends in
        // the 移除所选成员成功 toast that is waited for.
        click(remove.findViewById(R.id.tv_confirm));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("移除所选成员成功");
    }

    private List<ClubApplyInfo> invites(String roomid) {
        // Reads the invitations straight from the server and unwraps the response's list field.
        return await(ApiClient.call(ApiClient.get(NearbyApi.class).getClubInviteList(roomid))).list;
    }

    private List<MsgUserInfo> members(String roomid) {
        return await(ApiClient.call(ApiClient.get(NearbyApi.class).getClubMembers(roomid)));
    }

    private ClubInfo clubInfo(String roomid) {
        return await(ApiClient.call(ApiClient.get(NearbyApi.class).getClubInfo(roomid)));
    }

    /**
     * Opens the room and waits for its club info, which the tests read only after it has loaded.
     */
    private ClubAvActivity openRoom(String roomid) {
        ClubAvActivity room = launch(ClubAvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubAvActivity.class).putExtra("data", roomid));
        waitFor("the club info", () -> room.clubInfo != null);
        return room;
    }

    /**
     * Opens the text editor for type, with data as its starting text.
     */
    private ClubTextEditActivity openEdit(String roomid, String data, int type) {
        return launch(ClubTextEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClubTextEditActivity.class)
                .putExtra("PARTY_ID", roomid).putExtra("data", data).putExtra("type", type));
    }

}
