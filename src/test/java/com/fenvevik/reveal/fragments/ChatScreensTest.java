package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Coaching chat: the intro shows first; continuing opens the messages and the intro is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    @Test
    public void continuingFromTheIntroOpensTheChat() {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ChatIntroFragment intro = (ChatIntroFragment) shown(activity);

        intro.requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ChatFragment);

        ChatActivity again = Robolectric.buildActivity(ChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(again) instanceof ChatFragment);
    }

    private static Fragment shown(ChatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_activity_chat);
    }
}
