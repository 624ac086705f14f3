/*
 * Hosts the chat feature in a single container, showing an intro fragment until the user continues
 * past it and the chat fragment after that. A boolean preference records that choice: false leads
 * to the intro, and continuing sets it true and swaps in the chat. From the chat, the info action
 * shows the intro again on the back stack.
 */
package com.fenvevik.reveal.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import preferences.BooleanPreference
import com.fenvevik.reveal.R
import com.fenvevik.reveal.fragments.ChatFragment
import com.fenvevik.reveal.fragments.ChatIntroFragment
import javax.inject.Inject

class ChatActivity : SyncBaseActivity(), ChatIntroFragment.OnContinueChatListener, ChatFragment.OnInfoClickListener {
    @Inject lateinit var mChatIntroVisiblePref: BooleanPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // Injection comes before showInitialFragment, which reads the injected preference.
        startupComponent.injectChatActivity(this)

        // Runs on every onCreate, including recreation, so any restored fragment is replaced with
        // a new instance.
        showInitialFragment()
    }

    private fun showInitialFragment() {
        if (!mChatIntroVisiblePref.get()) {
            replaceFragment(ChatIntroFragment.newInstance(this), ChatIntroFragment.getFragmentTag(), false)
        } else {
            replaceFragment(ChatFragment.newInstance(this), ChatFragment.TAG, false)
        }
    }

    private fun replaceFragment(fragment: Fragment, tagName: String, isAddToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        // Only the info path adds a back-stack entry, so pressing Back from a reopened intro
        // returns to the chat.
        if (isAddToBackStack) {
            transaction.replace(R.id.fl_activity_chat, fragment, tagName)
                .addToBackStack(tagName)
                .commit()
        } else {
            transaction.replace(R.id.fl_activity_chat, fragment, tagName).commit()
        }
    }

    override fun onContinueChat() {
        if (!mChatIntroVisiblePref.get()) {
            mChatIntroVisiblePref.set(true)
        }

        replaceFragment(ChatFragment.newInstance(this), ChatFragment.TAG, false)
    }

    override fun onInfoClick() {
        replaceFragment(ChatIntroFragment.newInstance(this), ChatIntroFragment.getFragmentTag(), true)
    }

    companion object Launcher {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, ChatActivity::class.java))
        }
    }
}
