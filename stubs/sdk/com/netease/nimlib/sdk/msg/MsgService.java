// Stand-in for the NetEase NIM SDK's message service: an in-memory history per account and session (a team's shared).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MsgService {

    /** Answer for sending, saving or querying while no account is logged in. */
    public static final int CODE_NOT_LOGGED_IN = 1000;

    // account -> "P2P:bob" / "Team:42" -> messages, oldest first
    private final Map<String, Map<String, List<IMMessage>>> histories = new HashMap<>();
    // team id -> the messages sent to the team, oldest first: the history its members share
    private final Map<String, List<IMMessage>> teams = new HashMap<>();
    // account -> the others' team messages already in its history
    private final Map<String, Set<IMMessage>> delivered = new HashMap<>();
    private MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /**
     * Keeps the message in the sender's history and tells the observers. A P2P message to another
     * account also lands, unread, in that account's history, seen when it logs in here; a team message
     * joins the team's shared history, which each other account reads as received.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored here; in the NIM SDK it marks the retry of a message that
        // failed earlier.
        String self = self();
        if (self == null) {
            message.setStatus(MsgStatusEnum.fail);
            return new InvocationFuture<>(null, CODE_NOT_LOGGED_IN);
        }
        message.setFromAccount(self);
        message.setStatus(MsgStatusEnum.success);
        add(self, message, true);
        if (message.getSessionType() == SessionTypeEnum.P2P && !self.equals(message.getSessionId())) {
            add(message.getSessionId(), receivedCopy(message, self), false);
        } else if (message.getSessionType() == SessionTypeEnum.Team) {
            synchronized (this) {
                teams.computeIfAbsent(message.getSessionId(), k -> new ArrayList<>()).add(message);
            }
        }
        return new InvocationFuture<>(null, InvocationFuture.CODE_SUCCESS);
    }

    /**
     * Keeps the message in the logged-in account's history only; the receive observers hear of it
     * when notify is true.
     */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        String self = self();
        if (self == null) {
            return new InvocationFuture<>(null, CODE_NOT_LOGGED_IN);
        }
        add(self, message, notify);
        return new InvocationFuture<>(null, InvocationFuture.CODE_SUCCESS);
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        message.setTime(time);
        return saveMessageToLocal(message, notify);
    }

    /**
     * Up to limit messages of the session, oldest first, ending before the newest offset ones.
     */
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        String self = self();
        if (self == null) {
            return new InvocationFuture<>(null, CODE_NOT_LOGGED_IN);
        }
        synchronized (this) {
            List<IMMessage> list = session(self, account, sessionType);
            int end = (int) Math.max(0, list.size() - offset);
            return new InvocationFuture<>(new ArrayList<>(list.subList(Math.max(0, end - limit), end)), InvocationFuture.CODE_SUCCESS);
        }
    }

    /** Null when the session has no message. */
    public synchronized RecentContact queryRecentContact(String account, SessionTypeEnum sessionType) {
        String self = self();
        return self == null ? null : recent(session(self, account, sessionType));
    }

    /** The logged-in account's sessions, newest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String self = self();
        if (self == null) {
            return new InvocationFuture<>(null, CODE_NOT_LOGGED_IN);
        }
        List<RecentContact> contacts = new ArrayList<>();
        synchronized (this) {
            for (List<IMMessage> list : sessions(self).values()) {
                if (!list.isEmpty()) {
                    contacts.add(recent(list));
                }
            }
        }
        contacts.sort(Comparator.comparingLong(RecentContact::getTime).reversed());
        return new InvocationFuture<>(contacts, InvocationFuture.CODE_SUCCESS);
    }

    /** Marks the session's received messages read. */
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        String self = self();
        if (self == null) {
            return;
        }
        RecentContact contact;
        synchronized (this) {
            List<IMMessage> list = session(self, account, sessionType);
            for (IMMessage message : list) {
                if (message.getDirect() == MsgDirectionEnum.In && message.getStatus() == MsgStatusEnum.unread) {
                    message.setStatus(MsgStatusEnum.read);
                }
            }
            contact = recent(list);
        }
        if (contact != null) {
            MsgServiceObserve.fire(observe().recentObservers, Collections.singletonList(contact));
        }
    }

    private void add(String account, IMMessage message, boolean notify) {
        RecentContact contact;
        synchronized (this) {
            List<IMMessage> list = session(account, message.getSessionId(), message.getSessionType());
            if (list.contains(message)) {
                return;
            }
            insert(list, message);
            contact = recent(list);
        }
        UserService users = NIMClient.getService(UserService.class);
        users.addAccount(message.getFromAccount());
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            users.addAccount(message.getSessionId());
        }
        if (account.equals(self())) {
            if (notify) {
                MsgServiceObserve.fire(observe().receiveObservers, Collections.singletonList(message));
            }
            MsgServiceObserve.fire(observe().recentObservers, Collections.singletonList(contact));
        }
    }

    private static void insert(List<IMMessage> list, IMMessage message) {
        int i = list.size();
        while (i > 0 && list.get(i - 1).getTime() > message.getTime()) {
            i--;
        }
        list.add(i, message);
    }

    /** The receiver's unread copy, kept in its session sessionId. */
    private IMMessage receivedCopy(IMMessage message, String sessionId) {
        IMMessage copy = new IMMessage(sessionId, message.getSessionType(), message.getFromAccount(), message.getMsgType(),
                message.getContent(), received(message));
        copy.setConfig(message.getConfig());
        copy.setDirect(MsgDirectionEnum.In);
        copy.setStatus(MsgStatusEnum.unread);
        copy.setAttachStatus(message.getAttachStatus());
        copy.setTime(message.getTime());
        return copy;
    }

    /** The receiver's attachment: a custom one goes through the registered parser, as off the wire. */
    private MsgAttachment received(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment == null || parser == null || message.getMsgType() != MsgTypeEnum.custom) {
            return attachment;
        }
        try {
            MsgAttachment parsed = parser.parse(attachment.toJson(true));
            return parsed != null ? parsed : attachment;
        } catch (RuntimeException e) {
            return attachment;
        }
    }

    private static RecentContact recent(List<IMMessage> list) {
        if (list.isEmpty()) {
            return null;
        }
        int unread = 0;
        for (IMMessage message : list) {
            if (message.getDirect() == MsgDirectionEnum.In && message.getStatus() == MsgStatusEnum.unread
                    && (message.getConfig() == null || message.getConfig().enableUnreadCount)) {
                unread++;
            }
        }
        return new RecentContact(list.get(list.size() - 1), unread);
    }

    private Map<String, List<IMMessage>> sessions(String account) {
        return histories.computeIfAbsent(account, a -> new HashMap<>());
    }

    /** A team session first takes in the others' messages of the team's shared history. */
    private List<IMMessage> session(String account, String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = sessions(account).computeIfAbsent(sessionType + ":" + sessionId, k -> new ArrayList<>());
        if (sessionType == SessionTypeEnum.Team) {
            Set<IMMessage> seen = delivered.computeIfAbsent(account, a -> new HashSet<>());
            for (IMMessage sent : teams.getOrDefault(sessionId, Collections.emptyList())) {
                if (!account.equals(sent.getFromAccount()) && seen.add(sent)) {
                    insert(list, receivedCopy(sent, sessionId));
                }
            }
        }
        return list;
    }

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    private static String self() {
        return NIMClient.getService(AuthService.class).getAccount();
    }
}
