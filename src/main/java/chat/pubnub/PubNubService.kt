package chat.pubnub

import android.content.Context
import chat.ChatServer
import com.fenvevik.reveal.services.MessageListener
import patientchat.ChatDetail
import preferences.EcommercePreference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The coaching chat: the user's channel (the channel id of the coaching association), its history
 * in pages, publishing, live messages and the count of unread coach messages.
 */
class PubNubService(
    private val context: Context,
    private val ecommercePreference: EcommercePreference
) {
    private val listeners = CopyOnWriteArrayList<PubNubCallback>()
    private val messageListeners = CopyOnWriteArrayList<MessageListener>()
    private var channel: String? = null
    private var ownSenderId = ""

    /** Live delivery skips the user's own messages: the send callback hands those back. */
    private val subscriber = ChatServer.Subscriber { _, message ->
        if (message.senderId == ownSenderId) return@Subscriber
        val detail = toDetail(message)
        listeners.forEach { it.onChatMessage(detail) }
        messageListeners.forEach { it.onMessageReceived(detail) }
    }

    companion object {
        private const val PAGE_SIZE = 25

        @Volatile
        private var connected = false

        @JvmStatic
        fun isEnabled(): Boolean = connected

        fun isChatEnabled(): Boolean = connected
    }

    private fun toDetail(message: ChatServer.Message): ChatDetail {
        return ChatDetail(message.senderName, message.senderId, message.text).also {
            it.timestamp = message.timetoken
        }
    }

    /**
     * Subscribes to the user's channel and then calls back. Without a channel id nothing is
     * connected and no call back follows.
     */
    fun connect(onConnected: () -> Unit) {
        val channelId = ecommercePreference.contactPreferences?.email
        if (channelId.isNullOrEmpty()) {
            return
        }
        channel?.let { ChatServer.get().unsubscribe(it, subscriber) }
        channel = channelId
        ChatServer.get().subscribe(channelId, subscriber)
        connected = true
        onConnected()
    }

    fun initializePubNub(onReady: () -> Unit) = connect(onReady)

    /** Subscribes again after the network comes back, if a channel was joined before. */
    fun reconnect() {
        if (channel != null) {
            connect {}
        }
    }

    fun addListener(listener: PubNubCallback) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: PubNubCallback) {
        listeners.remove(listener)
    }

    fun addMessageListener(listener: MessageListener) {
        messageListeners.addIfAbsent(listener)
    }

    fun removeMessageListener(listener: MessageListener) {
        messageListeners.remove(listener)
    }

    /** A page of messages older than before (the newest page when null), oldest first. */
    fun fetchHistory(before: Long?, onResult: (List<ChatDetail>) -> Unit, onError: (String?) -> Unit) {
        val channelId = channel ?: return onError("Chat is not connected")
        onResult(ChatServer.get().history(channelId, before, PAGE_SIZE).map { toDetail(it) })
    }

    fun publishMessage(chatDetail: ChatDetail, onResult: (ChatDetail) -> Unit, onError: (String?) -> Unit) {
        val channelId = channel ?: return onError("Chat is not connected")
        ownSenderId = chatDetail.senderId
        val sent = ChatServer.get().publish(channelId, chatDetail.senderName, chatDetail.senderId,
            chatDetail.message)
        chatDetail.timestamp = sent.timetoken
        onResult(chatDetail)
    }

    fun publish(chatDetail: ChatDetail, onResult: (ChatDetail) -> Unit, onError: (String?) -> Unit) =
        publishMessage(chatDetail, onResult, onError)

    /**
     * Marks the conversation read up to the sent message, so only later coach messages count as
     * unread.
     */
    fun sendMessage(chatDetail: ChatDetail, chatScreenOpenTime: Long) {
        updateTimetoken(chatDetail, chatScreenOpenTime)
    }

    fun updateTimetoken(chatDetail: ChatDetail, startTimestamp: Long) {
        lastRead = maxOf(lastRead, chatDetail.timestamp, startTimestamp)
    }

    private var lastRead = 0L

    /**
     * Counts the messages after the timetoken, and after anything this user sent since, that the
     * user did not send.
     */
    fun fetchMessageCount(since: Long, onCount: (Int) -> Unit) {
        val channelId = channel ?: return
        onCount(ChatServer.get().countSince(channelId, maxOf(since, lastRead), ownSenderId))
    }
}
