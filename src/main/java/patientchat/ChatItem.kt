package patientchat

/**
 * A row of the chat list: a date header (view type 0) or a message, sent by the logged-in user
 * (1) or by someone else (2).
 */
abstract class ChatItem {
    abstract fun getItemType(loggedInUserId: String): Int
}

class ChatDateItem(val date: String) : ChatItem() {
    override fun getItemType(loggedInUserId: String): Int = 0
}

class ChatMessageItem(val detail: ChatDetail) : ChatItem() {
    override fun getItemType(loggedInUserId: String): Int = if (detail.senderId == loggedInUserId) 1 else 2
}
