package chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the hosted chat network behind PubNubService (a server that can't be had here): an
 * in-process message server. Each channel keeps its messages in order with a timetoken
 * (milliseconds times 10,000, strictly increasing), hands history out in pages and delivers each
 * new message to the channel's subscribers. A coach's reply is simply a publish from another
 * sender.
 */
public final class ChatServer {
    /** One stored message. */
    public static final class Message {
        public final long timetoken;
        public final String senderName;
        public final String senderId;
        public final String text;

        Message(long timetoken, String senderName, String senderId, String text) {
            this.timetoken = timetoken;
            this.senderName = senderName;
            this.senderId = senderId;
            this.text = text;
        }
    }

    /** Receives the messages published on a subscribed channel. */
    public interface Subscriber {
        void onMessage(String channel, Message message);
    }

    private static final ChatServer INSTANCE = new ChatServer();
    private final Map<String, List<Message>> channels = new ConcurrentHashMap<>();
    private final Map<String, List<Subscriber>> subscribers = new ConcurrentHashMap<>();
    private long lastTimetoken;

    public static ChatServer get() {
        return INSTANCE;
    }

    public void subscribe(String channel, Subscriber subscriber) {
        List<Subscriber> list = subscribers.computeIfAbsent(channel, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public void unsubscribe(String channel, Subscriber subscriber) {
        List<Subscriber> list = subscribers.get(channel);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    public Message publish(String channel, String senderName, String senderId, String text) {
        if (channel == null || channel.isEmpty()) {
            throw new IllegalArgumentException("No channel");
        }
        Message message;
        synchronized (this) {
            lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10000L);
            message = new Message(lastTimetoken, senderName, senderId, text);
            channels.computeIfAbsent(channel, k -> new ArrayList<>()).add(message);
        }
        for (Subscriber subscriber : subscribers.getOrDefault(channel, new ArrayList<>())) {
            subscriber.onMessage(channel, message);
        }
        return message;
    }

    /** Up to count messages older than before (or the newest when before is null), oldest first. */
    public synchronized List<Message> history(String channel, Long before, int count) {
        List<Message> all = channels.getOrDefault(channel, new ArrayList<>());
        int end = all.size();
        while (before != null && end > 0 && all.get(end - 1).timetoken >= before) {
            end--;
        }
        return new ArrayList<>(all.subList(Math.max(0, end - count), end));
    }

    /** How many messages from senders other than senderId arrived after the timetoken. */
    public synchronized int countSince(String channel, long timetoken, String senderId) {
        int count = 0;
        for (Message message : channels.getOrDefault(channel, new ArrayList<>())) {
            if (message.timetoken > timetoken && !message.senderId.equals(senderId)) {
                count++;
            }
        }
        return count;
    }
}
