package patientchat

/**
 * One chat message: who sent it and what, and its timetoken (milliseconds times 10,000), which the
 * chat service sets when the message is published or received.
 */
class ChatDetail(val senderName: String, val senderId: String, val message: String) {
    var timestamp: Long = 0
}
