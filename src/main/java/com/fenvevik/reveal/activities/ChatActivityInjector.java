/*
 * Dagger members injector for ChatActivity. injectMembers passes null, so mChatIntroVisiblePref
 * stays null unless the static injectMessageStore is called with a preference.
 */
package com.fenvevik.reveal.activities;

import preferences.BooleanPreference;

import dagger.MembersInjector;

public final class ChatActivityInjector implements MembersInjector<ChatActivity> {
    @Override
    public void injectMembers(ChatActivity instance) {
        injectMessageStore(instance, null);
    }

    public static void injectMessageStore(ChatActivity instance, BooleanPreference chatIntroPreference) {
        instance.mChatIntroVisiblePref = chatIntroPreference;
    }
}
