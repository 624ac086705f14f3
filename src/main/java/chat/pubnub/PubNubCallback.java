package chat.pubnub;

import patientchat.ChatDetail;

/** Receives each chat message that arrives on the user's channel. */
public interface PubNubCallback {
    void onChatMessage(ChatDetail chatDetail);
}
