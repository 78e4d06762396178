/*
 * Shows the IM's recent one-to-one conversations and keeps them current. Every path ends in
 * `loadContacts`: the first `initDo`, a change event from the IM observer, or the tab being shown
 * again. `loadContacts` queries the full recent list and hands it to `showContacts`, which
 * rebuilds the shared `contacts` list. `ContactAdapter` reads rows from that list by position. The
 * observer is registered in `onCreate` and removed in `onDestroy`, so changes still trigger
 * reloads while the tab is hidden or its view is gone. `showContacts` therefore checks the
 * empty-text view for null before using it.
 */
package cn.pelletec.chat.module;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.R;
import cn.pelletec.chat.base.BaseMainFragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * MainActivity's msg tab: the IM's one-to-one recent contacts, newest first, with the last
 * message and the unread count; a row opens the chat (P2PMessageActivity). The list is read again
 * whenever the IM reports a changed contact and when the tab becomes visible.
 */
public class RecentContactsFragment extends BaseMainFragment {
    public RecyclerView rv_recent;
    public TextView tv_recent_empty;

    /**
     * Holds only P2P sessions. It is owned by this fragment and read by the adapter, so it must
     * only change on the main thread, just before `notifyDataSetChanged`.
     */
    public final List<RecentContact> contacts = new ArrayList<>();
    public final ContactAdapter adapter = new ContactAdapter();
    /**
     * Bound to the main looper so that reloads from IM threads run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The IM calls observers on the thread that sent or saved, so the reload is posted. */
    public final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            // The changed entries are ignored; a full query replaces the list, so its order stays
            // the one the IM returns.
            mainHandler.post(RecentContactsFragment.this::loadContacts);
        }
    };

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recent_contacts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in `onDestroy`. Registering here rather than per view means
        // the observer outlives `onDestroyView`.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        // Drops reloads that the observer posted but that have not run yet, so none runs after the
        // fragment is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initView() {
        rv_recent = contentView.findViewById(R.id.rv_recent);
        tv_recent_empty = contentView.findViewById(R.id.tv_recent_empty);
        if (titleLayout != null) {
            titleLayout.setTitle(getString(R.string.msg));
        }
        rv_recent.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_recent.setAdapter(adapter);
    }

    @Override
    public void initDo() {
        loadContacts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view. Callbacks that arrive later still reach `showContacts`, which
        // only updates the empty text when it is non-null.
        rv_recent = null;
        tv_recent_empty = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadContacts();
        }
    }

    public void loadContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                showContacts(result);
            }

            @Override
            public void onFailed(int code) {
                // A failed or thrown query is shown as no contacts, so the empty text appears
                // instead of a stale list.
                showContacts(null);
            }

            @Override
            public void onException(Throwable exception) {
                showContacts(null);
            }
        });
    }

    public void showContacts(@Nullable List<RecentContact> result) {
        // Cleared before filtering so each load fully replaces the rows. For example, a result of
        // 5 sessions with 2 team sessions leaves 3 rows, and a null result leaves 0.
        contacts.clear();
        if (result != null) {
            for (RecentContact contact : result) {
                if (contact.getSessionType() == SessionTypeEnum.P2P) {
                    contacts.add(contact);
                }
            }
        }
        // A full refresh, because the list is rebuilt wholesale rather than changed item by item.
        adapter.notifyDataSetChanged();
        if (tv_recent_empty != null) {
            tv_recent_empty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public class ContactAdapter extends RecyclerView.Adapter<ContactHolder> {
        @NonNull
        @Override
        public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_contact, parent, false);
            return new ContactHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ContactHolder holder, int position) {
            holder.bind(contacts.get(position));
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView content;
        public final TextView time;
        public final TextView unread;

        public ContactHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_recent_avatar);
            name = itemView.findViewById(R.id.tv_recent_name);
            content = itemView.findViewById(R.id.tv_recent_content);
            time = itemView.findViewById(R.id.tv_recent_time);
            unread = itemView.findViewById(R.id.tv_recent_unread);
        }

        public void bind(final RecentContact contact) {
            final String account = contact.getContactId();
            UserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
            // Falls back to the account id when there is no cached user info or its name is empty.
            String displayName = info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
            name.setText(displayName);
            // The avatar URL is null when no user info is cached, and it goes to the loader as is.
            ImageLoader.loadCircle(info != null ? info.getAvatar() : null, avatar);
            content.setText(contact.getContent() != null ? contact.getContent() : "");
            // The contact time is in epoch milliseconds. An instant on 5 March at 14:07 shows as
            // "03-05 14:07", with no year.
            time.setText(DateFormat.format("MM-dd HH:mm", contact.getTime()));
            int count = contact.getUnreadCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // A count of 0 hides the badge, 7 shows "7", and 150 shows "99+".
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            // Set on every bind because holders are recycled. The lambda captures this row's
            // account, so a reused holder never opens the previous contact.
            itemView.setOnClickListener(v -> NimUIKit.startP2PSession(v.getContext(), account));
        }
    }
}
