/*
 * Shows the coaching chat intro card with two pairs of labels filled from newline-separated
 * strings. A back icon triggers the activity's back press. A continue button calls the listener
 * set through newInstance, and it is shown only while the injected boolean preference reads false.
 */
package com.fenvevik.reveal.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvevik.reveal.R
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.services.SymbolResources
import app.databinding.ButtonCardLayoutBinding
import app.analytics.events.CoachingChatScreen
import app.analytics.events.TrackableEvent
import preferences.BooleanPreference
import javax.inject.Inject

class ChatIntroFragment : BaseFragment() {

    companion object {
        private val FRAGMENT_TAG = ChatIntroFragment::class.java.simpleName
        fun getFragmentTag(): String = FRAGMENT_TAG

        /**
         * The listener is held in a field, not the arguments, so an instance recreated by the
         * system has none and continue clicks do nothing.
         */
        fun newInstance(listener: OnContinueChatListener): ChatIntroFragment {
            return ChatIntroFragment().apply {
                setOnContinueChatListener(listener)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; calls through binding? do nothing outside
     * that window.
     */
    private var binding: ButtonCardLayoutBinding? = null
    private lateinit var mOnContinueChatListener: OnContinueChatListener
    @Inject
    lateinit var globalSettingsStrings: RemoteConfigService
    @Inject
    lateinit var sensitiveStringInterface: SymbolResources
    @Inject
    lateinit var mChatIntroVisiblePref: BooleanPreference

    fun setOnContinueChatListener(listener: OnContinueChatListener) {
        mOnContinueChatListener = listener
    }

    override fun getTrackingScreen(): TrackableEvent = CoachingChatScreen.ChatIntroScreen

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // iconOne is nullable in the binding, so the back listener is attached only when the
        // layout contains it.
        binding = ButtonCardLayoutBinding.inflate(LayoutInflater.from(context)).apply {
            iconOne?.setOnClickListener(this@ChatIntroFragment::onBackClicked)
        }
        // Injection comes before onViewCreated, which reads the symbol resources and the
        // preference.
        getAppComponent().injectChatIntroFragment(this)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun onBackClicked(view: View) {
        goBack()
    }

    private fun onContinueClicked(view: View) {
        if (::mOnContinueChatListener.isInitialized) {
            mOnContinueChatListener.onContinueChat()
        }
    }

    private fun populateIntroText() {
        // Each string must split into at least two lines; otherwise, or when a string is null, the
        // labels keep their layout text. For "A\nB\nC" the first label of the pair gets A, the
        // second gets B, and C is ignored.
        val chatIntroContent = sensitiveStringInterface.getString(R.string.screen_chat_intro)?.split("\n") ?: return
        val chatIntroContentSub = sensitiveStringInterface.getString(R.string.screen_chat_intro_sub)?.split("\n") ?: return
        if (chatIntroContent.size < 2 || chatIntroContentSub.size < 2)
            return
        binding?.apply {
            labelThree.text = chatIntroContent[0]
            labelTwo.text = chatIntroContent[1]
            labelFive.text = chatIntroContentSub[0]
            labelFour.text = chatIntroContentSub[1]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateIntroText()
        if (!mChatIntroVisiblePref.get()) {
            binding?.button?.visibility = View.VISIBLE
        } else {
            binding?.button?.visibility = View.GONE
        }
        binding?.button?.setOnClickListener(this@ChatIntroFragment::onContinueClicked)
    }

    interface OnContinueChatListener {
        fun onContinueChat()
    }
}
