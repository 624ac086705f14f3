/*
 * Shows one chat conversation: it pages message history from PubNubService, merges it with live
 * messages pushed through a listener, renders everything into a RecyclerView through ChatAdapter,
 * and publishes what the user types. mMessages is the shared list, kept oldest first: history
 * pages are prepended and live or sent messages are appended. Each change rebuilds the whole item
 * list, with date headers, through buildListItems. Injection happens in onCreate, and views are
 * inflated and bound in onCreateView, then wired up in onViewCreated. The listener is registered
 * and the newest page fetched in onResume, and the listener is removed in onPause. Timestamps are
 * milliseconds times 10000 throughout.
 */
package com.fenvevik.reveal.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.ChatActivity
import app.ui.adapters.ChatAdapter
import app.analytics.events.ScreenPage
import app.analytics.events.AnalyticsTracker
import app.clinicdata.UserProfileStore
import patientchat.ChatDetail
import patientchat.ChatItem
import patientchat.ChatMessageItem
import patientchat.ChatDateItem
import preferences.BooleanPreference
import preferences.LongPreference
import com.fenvevik.reveal.services.MessageListener
import chat.pubnub.PubNubService
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.NetworkUtils
import com.fenvevik.reveal.views.ChatInputField

import javax.inject.Inject

import org.joda.time.DateTime

/**
 * Implements ChatInputField.MessageListener, so the bound input field delivers typed text to
 * onMessageSent.
 */
class ChatMessageFragment : BaseFragment(), ChatInputField.MessageListener {

    /**
     * The injected fields are filled by getAppComponent().inject(this) in onCreate and must not be
     * touched before then.
     */
    @Inject
    lateinit var mPubNubService: PubNubService

    @Inject
    lateinit var mChatPreferences: BooleanPreference

    @Inject
    lateinit var mLastSeenMessageTime: LongPreference

    @Inject
    lateinit var mAnalyticsService: AnalyticsTracker

    private lateinit var mUnBinder: Unbinder
    /**
     * Stays null until setupRecyclerView runs, or for good if the activity is gone by then. Until
     * set, buildListItems only computes its list, because the mAdapter?.updateChats call does
     * nothing.
     */
    private var mAdapter: ChatAdapter? = null
    private var mOnInfoClickListener: OnInfoClickListener? = null

    private lateinit var rootView: View

    @BindView(R.id.chat_input)
    lateinit var mChatInputField: ChatInputField

    @BindView(R.id.chat_list)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.toolbar_title)
    lateinit var mToolbarTitle: TextView

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the size of the last history page. buildListItems reads it to decide whether the first
     * message gets a date header.
     */
    private var messageCount: Int = 0


    /**
     * Written by KeyboardVisibilityListener on every global layout. While it is true,
     * scrollToEndIfNeeded leaves stackFromEnd unchanged.
     */
    private var isKeyboardVisible = false

    /**
     * Set once in onCreate, in the same scaled units as message timestamps, and passed with every
     * published message to updateTimetoken.
     */
    private var startTimestamp: Long = 0

    /**
     * mMessages[0] must stay the oldest entry, because getOldestMessageTime uses it as the paging
     * cursor.
     */
    private var mMessages = ArrayList<ChatDetail>()
    /**
     * Reset to true on every onResume, so each resume starts again from the newest page. It is
     * cleared only when a non-empty first page arrives.
     */
    private var mIsInitialLoad = true

    /**
     * Belongs to this instance, so only one history fetch per fragment runs at a time. It is
     * cleared in both the result and error callbacks.
     */
    private var sLoading = false

    interface OnInfoClickListener {
        fun onInfoClick()
    }

    /**
     * Callbacks may arrive off the main thread, so the message is handed to the UI thread before
     * addMessage touches the list and views.
     */
    private val mMessageListener = object : MessageListener {
        override fun onMessageReceived(message: ChatDetail) {
            activity?.runOnUiThread {
                addMessage(message)
            }
        }
    }

    /**
     * Returns null to ask for the newest page, otherwise the oldest held timestamp as a cursor.
     * Example: mMessages at 500 and 900 with the initial load done gives 500.
     */
    private fun getOldestMessageTime(): Long? {
        return if (mMessages.isEmpty() || mIsInitialLoad) null else mMessages[0].timestamp
    }

    /**
     * The sLoading guard drops overlapping requests, whether they come from onResume or from
     * scrolling. The spinner shows only for the first page.
     */
    private fun loadHistory() {
        if (sLoading) {
            return
        }

        sLoading = true

        if (mIsInitialLoad) {
            showLoading()
        }

        mPubNubService.fetchHistory(
            getOldestMessageTime(),
            onResult = { messages ->
                messageCount = messages.size

                if (messages.isNotEmpty()) {
                    activity?.runOnUiThread {
                        // The first page replaces the messages it covers; live messages newer
                        // than it stay. Clearing the flag here makes later fetches page backwards
                        // from mMessages[0].
                        if (mIsInitialLoad) {
                            // The page's last entry is taken as its newest. Example: live messages
                            // at 100 and 200 arrived during the fetch, and the page holds 50, 100
                            // and 150. 100 is removed, 200 is kept, and the result is 50, 100,
                            // 150, 200.
                            val newestHistoryTime = messages.last().timestamp
                            mMessages.removeAll { it.timestamp <= newestHistoryTime }
                            mIsInitialLoad = false
                            mMessages.addAll(0, messages)
                            buildListItems(mMessages, true)
                            // The view may not be bound yet when the callback runs; scrollToBottom
                            // checks this itself.
                            if (::mRecyclerView.isInitialized)
                                scrollToEndIfNeeded()
                            scrollToBottom()
                        } else {
                            // Older pages go in front of existing messages, and no scroll is done,
                            // so the reading position is left to the adapter.
                            mMessages.addAll(0, messages)
                            buildListItems(mMessages, false)
                        }
                    }
                } else {
                    activity?.runOnUiThread {
                        // An empty page still rebuilds the items, so live messages that arrived
                        // during the fetch are shown.
                        buildListItems(mMessages, true)
                    }
                }

                // Timestamps are stored in milliseconds multiplied by 10000
                activity?.runOnUiThread {
                    val lastMessage = mMessages.lastOrNull()
                    lastMessage?.let {
                        // Saves the last entry of mMessages. When the list is empty, it saves the
                        // current time in the same scaled units.
                        lastSeenStore.set(it.timestamp)
                    } ?: lastSeenStore.set(DateTime.now().millis * 10000)
                }

                sLoading = false
                hideLoading()
            },
            onError = { error ->
                if (mIsInitialLoad && error != null) {
                    showError(error)
                }
                sLoading = false
                hideLoading()
            }
        )
    }

    /**
     * The scroll is posted with a delay so it runs after the pending adapter update. Target is
     * itemCount - 1, clamped to 0: no items or no adapter gives position 0.
     */
    private fun scrollToBottom(){
        if (::mRecyclerView.isInitialized)
            mRecyclerView.postDelayed({
                recyclerView.scrollToPosition(((recyclerView.adapter?.itemCount ?: 1) - 1).coerceAtLeast(0))
            }, 100)
    }

    private fun setupRecyclerView() {
        // buildListItems runs while mAdapter is still null, so its list only seeds the new
        // adapter.
        mAdapter = activity?.baseContext?.let { ChatAdapter(it, ArrayList(buildListItems(mMessages, true))) }
        // This is the same email that onMessageSent puts into outgoing ChatDetail objects.
        mAdapter?.setUserId(UserProfileStore(context).profile.email)

        // Starts anchored at the top; scrollToEndIfNeeded switches to bottom anchoring once the
        // list overflows.
        layoutManager = LinearLayoutManager(activity?.baseContext, LinearLayoutManager.VERTICAL, false).apply {
            stackFromEnd = false
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        // A shrinking bottom edge, such as the keyboard opening, scrolls to the newest message.
        recyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                scrollToBottom()
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // An upward scroll (dy < 0) that exposes item 0 requests the next older page.
                if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0 && !sLoading) {
                    loadHistory()
                }
            }
        })
        setupKeyboardListener()
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        (activity as ChatActivity).let {
            it.setupToolbar(mToolbar)
            mToolbar.setNavigationOnClickListener { (activity as ChatActivity).onBackPressed() }
            mToolbarTitle.text = getString(R.string.coaching_chat_screen_title)}
    }

    private fun showNetworkError() {
        activity?.let {
            DialogUtils.showAlertWithTitleAndButtons(
                it,
                R.string.auth_popup_error_title, R.string.network_error_no_network_connection,
                R.string.app_common_ok, -1
            )
        }
    }

    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun setupKeyboardListener() {
        val viewTreeObserver: ViewTreeObserver = rootView.viewTreeObserver
        keyboardListener = KeyboardVisibilityListener(rootView, this)
        viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * After 50 ms, a last visible item with entries after it means the list is taller than the
     * screen. Example: 30 items with item 12 last visible gives 13 < 30, so the list anchors to
     * the bottom. With 5 items and item 4 visible, 5 < 5 fails. Shown code never turns
     * stackFromEnd back off for this layout manager.
     */
    private fun scrollToEndIfNeeded() {
        recyclerView.postDelayed({
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            if (lastVisibleItem > 0 && lastVisibleItem + 1 < recyclerView.adapter!!.itemCount && !isKeyboardVisible) {
                layoutManager.stackFromEnd = true
            }
        }, 50)
    }

    // Treats a height difference of more than 200dp as an open keyboard
    private class KeyboardVisibilityListener(private val anchor: View, private val fragment: ChatMessageFragment) :
        ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * anchor.rootView is the top of the window hierarchy, and view is the fragment layout.
         * Example: window 2000 px, fragment 1200 px, diff 800; if 200 dp converts to 600 px, the
         * keyboard counts as visible.
         */
        override fun onGlobalLayout() {
            val view = fragment.rootView
            val diff = anchor.rootView.height - view.height
            fragment.isKeyboardVisible = diff > AppUtils.dpToPx(200f, view.context)
        }
    }

    /**
     * Written after every history result and every added message.
     */
    val lastSeenStore: LongPreference
        get() = mLastSeenMessageTime

    val recyclerView: RecyclerView
        get() = mRecyclerView

    override fun onDestroyView() {
        // The view is already detached here, so the listener is removed from the window's
        // observer, which holds it.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroyView()
        mUnBinder.unbind()
    }

    /**
     * The listener is registered before the fetch so messages arriving meanwhile are kept; the
     * first-page merge drops those the page covers.
     */
    override fun onResume() {
        super.onResume()
        mPubNubService.addMessageListener(mMessageListener)

        // If a fetch is still running, loadHistory returns at once and this reset only affects how
        // the running result is merged.
        mIsInitialLoad = true
        loadHistory()
    }

    override fun onPause() {
        super.onPause()
        mPubNubService.removeMessageListener(mMessageListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAppComponent().inject(this)
        mAnalyticsService.trackScreen(ScreenPage.SCREEN_CHAT)
        startTimestamp = DateTime.now().millis * 10000
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is consumed even when no info listener was set.
        return if (item.itemId == R.id.menu_coach_info) {
            hideKeyboard(rootView)
            mOnInfoClickListener?.onInfoClick()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun showError(message: String) {
        activity?.let {
            DialogUtils.showSafeAlert(
                it,
                message
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView must be assigned here, because setupKeyboardListener and
        // KeyboardVisibilityListener read it.
        rootView = inflater.inflate(R.layout.fragment_messaging, container, false)
        mUnBinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after binding, so the toolbar, list and input views exist.
        setupToolbar()
        setupRecyclerView()
        mChatInputField.setListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_coach_info, menu)
    }

    /**
     * Appends as the newest message and records its timestamp as last seen. While the list is
     * still top-anchored, it first checks whether to switch to bottom anchoring.
     */
    private fun addMessage(message: ChatDetail) {
        mMessages.add(message)
        buildListItems(mMessages, addAllItems = true)
        if (!layoutManager.stackFromEnd) {
            scrollToEndIfNeeded()
        }
        scrollToBottom()
        mLastSeenMessageTime.set(message.timestamp)
    }

    /**
     * Example with messageCount 100: the first message gets no header, because 100 < 100 fails and
     * currentDate is null; a later date change still adds one. With messageCount 20, the first
     * message also gets a header.
     */
    private fun buildListItems(messages: List<ChatDetail>, addAllItems: Boolean): List<ChatItem> {
        val messageList: MutableList<ChatItem> = ArrayList()
        var currentDate: String? = null
        for (message in messages) {
            // Dividing by 10000 turns the stored timestamp back into milliseconds before
            // formatting the date or relative label.
            val date = DateTimeUtils.formatDateOrRelative(context,
                DateTime().withMillis(((message.timestamp / 10000))), "MMM d, yyyy", false
            )
            if ((messageCount < 100 && currentDate != date) || (currentDate != null && currentDate != date)) {
                currentDate = date
                messageList.add(ChatDateItem(currentDate))
            }
            messageList.add(ChatMessageItem(message))
            currentDate = date
        }
        // The adapter gets its own copy; the returned list is what setupRecyclerView seeds the
        // adapter with.
        mAdapter?.updateChats(ArrayList(messageList), addAllItems)
        return messageList
    }

    /**
     * Empty text is ignored, and no network shows a dialog instead of publishing. The input is
     * cleared before the publish result is known.
     */
    override fun onMessageSent(text: String) {
        if (text != null && text.isNotEmpty()) {
            if (NetworkUtils.isNetworkAvailable(activity?.baseContext)) {
                val user = UserProfileStore(activity?.baseContext).profile
                val chatMessage = ChatDetail(
                    "${user.firstName} ${user.lastName}",
                    user.email,
                    text
                )
                mChatInputField.clearInput()
                mPubNubService.publish(
                    chatMessage,
                    onResult = { message ->
                        activity?.runOnUiThread {
                            addMessage(message)
                        }
                        updateTimetoken(message, startTimestamp)
                    },
                    onError = { error -> error?.let { showError(it) } }
                )
            } else {
                showNetworkError()
            }
        }
    }

    private fun updateTimetoken(message: ChatDetail, startTimestamp: Long) {
        mPubNubService.updateTimetoken(message, startTimestamp)
    }

    fun setOnInfoClickListener(listener: OnInfoClickListener) {
        mOnInfoClickListener = listener
    }

    companion object {
        private val TAG = ChatMessageFragment::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * The listener is held only in this instance and is not put into fragment arguments.
         */
        fun newInstance(listener: OnInfoClickListener): ChatMessageFragment {
            val fragment = ChatMessageFragment()
            fragment.setOnInfoClickListener(listener)
            return fragment
        }
    }

}
