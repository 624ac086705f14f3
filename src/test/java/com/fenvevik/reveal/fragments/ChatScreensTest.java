/*
 * Drives ChatActivity under Robolectric and idles the main looper after each step, so that
 * fragment transactions and posted work run before the checks. The first test checks which
 * fragment fills the chat container before and after continuing from the intro. It then checks
 * that a fresh activity goes straight to the messages, so that choice outlives the activity
 * instance. The second test sets a contact e-mail, connects the messaging service, sends a message
 * and publishes a coach's reply to the same address. It then counts the rows of the message list.
 */
package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import chat.ChatServer;
import chat.pubnub.PubNubService;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ChatActivity;
import com.fenvevik.reveal.entities.ContactPreferences;
import com.fenvevik.reveal.services.PortalTestSupport;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import preferences.EcommercePreference;

/** Coaching chat: the intro shows first; continuing opens the messages and the intro is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    @Test
    public void continuingFromTheIntroOpensTheChat() {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws if anything other than the intro fills the container.
        ChatIntroFragment intro = (ChatIntroFragment) shown(activity);

        intro.requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ChatFragment);

        // This is a new activity instance. If it shows ChatFragment at once, the intro's state was
        // stored outside the first activity.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(again) instanceof ChatFragment);
    }

    /** The message the user sends shows once, under the day's date, and the coach's reply arrives live. */
    @Test
    public void aSentMessageShowsOnceAndTheCoachsReplyFollows() throws Exception {
        ContactPreferences channel = new ContactPreferences();
        channel.setEmail("sent.once@example.com");
        // The channel is keyed by this e-mail, and the coach's reply below is published to the
        // same address.
        PortalTestSupport.provided(EcommercePreference.class).set(channel);
        // The connect callback is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        PortalTestSupport.provided(PubNubService.class).connect(() -> Unit.INSTANCE);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This taps through the intro, as the first test does, before the message field exists.
        activity.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.messageEditText)).setText("Fine, thanks");
        activity.findViewById(R.id.sendButton).performClick();
        // The reply is published before the looper is idled, so the send and the reply are both
        // handled in the idle that follows.
        ChatServer.get().publish("sent.once@example.com", "Coach", "coach@example.com", "Well done");
        shadowOf(Looper.getMainLooper()).idle();
        // The three rows are the day's date header, the sent message and the reply. A duplicated
        // sent message would make four.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.message_list)).getAdapter().getItemCount());
    }

    /**
     * Returns whatever fragment currently fills the chat container, which is null if none does.
     */
    private static Fragment shown(ChatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_activity_chat);
    }
}
