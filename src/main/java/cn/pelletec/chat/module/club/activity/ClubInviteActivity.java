/*
 * Lets the user pick people to invite: a friend list fragment is shown until the search box has
 * text, then a search-result list fragment replaces it and gets the typed keyword once typing
 * pauses. The "data" intent extra is read once in initDo and passed to both fragments.
 * SearchTextWatcher switches fragments on every edit and schedules a SearchRunnable, which shares
 * the watcher's lastChangeTime so that stale searches are dropped. switchFragment keeps exactly
 * one fragment visible in the R.id.fragment container by hiding whichever was shown before.
 */
package cn.pelletec.chat.module.club.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.module.club.fragment.InviteFriendFragment;
import cn.pelletec.chat.module.club.fragment.InviteListFragment;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseFragment;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;

/*
 * 邀请人选择页面
 * 包含全部好友
 * 包含搜索
 */
public class ClubInviteActivity extends BaseActivity {
    /**
     * The fragment now on screen; switchFragment compares against it, so switching to the fragment
     * already shown does nothing.
     */
    public BaseFragment currentFragment;
    public InviteFriendFragment friendFragment;
    public InviteListFragment listFragment;
    @BindView(R.id.et_search)
    public EditText et_search;
    /**
     * Raw "data" extra from the launching intent, possibly null, handed unchanged to both
     * fragments.
     */
    public String dataExtra;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_invite;
    }

    @Override
    public void initView() {

    }

    @OnClick
    public void OnClick(View view) {
        if (view.getId() == R.id.et_search) {
            et_search.findFocus();
        }

    }

    @Override
    public void initDo() {
        setBack();
        setTitle("选择邀请人");
        dataExtra = getIntent().getStringExtra("data");
        friendFragment = new InviteFriendFragment();
        friendFragment.setData(dataExtra);
        switchFragment(friendFragment);
        et_search.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Builds the search-result fragment with type 1 and the data extra in its arguments; it is
     * only called on the first non-empty search, and its result is then cached in listFragment.
     */
    public final Fragment createInviteListPagerFragment() {
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putString("data", dataExtra);
        return BasePagerFragment.newInstance(this, InviteListFragment.class, args, true);
    }

    public static class SearchTextWatcher implements TextWatcher {

        public final ClubInviteActivity activity;
        /**
         * Time of the latest edit in milliseconds; each SearchRunnable compares against it to tell
         * whether it is still the newest.
         */
        public long lastChangeTime;

        public SearchTextWatcher(ClubInviteActivity invite) {
            this.activity = invite;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            lastChangeTime = System.currentTimeMillis();
            String keywords = activity.et_search.getText().toString().trim();
            // Clearing the box, or leaving only spaces, goes back to the friend list without
            // scheduling a search.
            if (TextUtils.isEmpty(keywords)) {
                activity.switchFragment(activity.friendFragment);
            } else {
                if (activity.listFragment == null) {
                    activity.listFragment = (InviteListFragment) activity.createInviteListPagerFragment();
                }
                activity.switchFragment(activity.listFragment);
                // Every edit posts its own delayed check, but only the one posted after the last
                // edit passes the test in SearchRunnable.
                activity.et_search.postDelayed(new SearchRunnable(this), 800L);
            }

        }

        // Runs the search only when no further text change happened within the delay
        public static class SearchRunnable implements Runnable {
            public final SearchTextWatcher watcher;

            public SearchRunnable(SearchTextWatcher watcher) {
                this.watcher = watcher;
            }

            @Override
            public void run() {
                // Example: edits at t=0 and t=500 post checks that run near t=800 and t=1300; the
                // first sees 800-500=300 and returns, the second sees 800 and searches with the
                // latest text.
                if (System.currentTimeMillis() - watcher.lastChangeTime < 800L) {
                    return;
                }
                watcher.activity.listFragment.setKeyword(watcher.activity.et_search.getText().toString());

            }
        }
    }

    public final void switchFragment(BaseFragment current) {
        if (currentFragment != current) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // A fragment is added only the first time; after that it is just hidden and shown, so
            // its state survives switching back and forth.
            if (!current.isAdded()) {
                transaction.add(R.id.fragment, current);
            }
            transaction.show(current);
            transaction.commit();
            currentFragment = current;
        }
    }

}
