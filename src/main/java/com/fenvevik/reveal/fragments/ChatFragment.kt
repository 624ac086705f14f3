/*
 * Runs a coaching chat screen: it pages message history from the PubNub-backed service, merges it
 * with live messages and the user's own sent messages, and shows them in a RecyclerView with date
 * separators. chatDetails is the one ordered message list; history pages, incoming messages and
 * published messages all change it and then call updateChatList, which rebuilds every adapter
 * item. History is fetched on onStart and again when the user scrolls up to the first item, with
 * isHistoryLoading preventing overlapping fetches and isInitialLoad choosing between replacing
 * overlapping messages and prepending a page. onCreate injects dependencies before onViewCreated
 * builds the toolbar and list, and onStart registers the live listener.
 */
package com.fenvevik.reveal.fragments

import app.ui.adapters.ChatAdapter
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenPage
import app.analytics.events.TrackableEvent
import app.analytics.events.CoachingChatScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinicdata.UserProfileStore
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.ChatActivity
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.NetworkUtils
import com.fenvevik.reveal.views.ChatInputField
import app.databinding.ChatInputBinding
import javax.inject.Inject
import org.joda.time.DateTime
import patientchat.ChatDateItem
import patientchat.ChatDetail
import patientchat.ChatItem
import patientchat.ChatMessageItem
import preferences.BooleanPreference
import preferences.LongPreference
import chat.pubnub.PubNubCallback
import chat.pubnub.PubNubService

class ChatFragment : BaseFragment(), ChatInputField.MessageListener, MenuProvider {

    @Inject
    lateinit var mPubNubService: PubNubService

    @Inject
    lateinit var chatRepository: BooleanPreference

    /**
     * Holds the newest message timestamp seen, written each time a message is appended or a
     * history load finishes.
     */
    @Inject
    lateinit var mLastSeenMessageTime: LongPreference

    @Inject
    lateinit var mAnalyticsService: AnalyticsTracker

    private var chatAdapter: ChatAdapter? = null

    private var mOnInfoClickListener: OnInfoClickListener? = null
    private var rootView: View? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Size of the most recent history page; updateChatList reads it to decide whether the first
     * message gets a date header.
     */
    private var loadedMessageCount = 0
    private var isKeyboardOpen = false
    private var chatScreenOpenTime: Long = 0
    private var binding: ChatInputBinding? = null
    private var chatDetails: ArrayList<ChatDetail> = ArrayList()
    /**
     * True from onStart until a non-empty page is applied; while true, getOldestMessageTime
     * returns null, so fetchHistory is given no cursor.
     */
    private var isInitialLoad = true
    /**
     * Cleared by both the success and the error callback, so a failed fetch does not block later
     * scroll-triggered loads.
     */
    private var isHistoryLoading = false
    /**
     * Registered only between onStart and onStop; the callback is moved to the UI thread before it
     * touches the list.
     */
    private val pubNubListener = object : PubNubCallback {
        override fun onChatMessage(chatDetail: ChatDetail) {
            activity?.runOnUiThread {
                appendMessage(chatDetail)
            }
        }
    }

    private fun showNetworkErrorDialog() {
        activity?.let { activity ->
            DialogUtils.showAlertWithTitleAndButtons(
                activity,
                R.string.network_error_message,
                R.string.network_error_title,
                R.string.txt_ok,
                -1
            )
        }
    }

    private fun showErrorMessage(errorMessage: String) {
        activity?.let { activity ->
            DialogUtils.showSafeAlert(activity, errorMessage)
        }
    }

    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        rootView?.let { updateKeyboardState(it) }
    }

    private fun registerKeyboardListener() {
        rootView?.let { root ->
            root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        }
    }

    /**
     * The keyboard counts as open when the window's root view is more than 200 dp taller than this
     * fragment's root, e.g. 2400 px against 1500 px gives 900 px, above the 600 px that 200 dp is
     * at density 3.
     */
    private fun updateKeyboardState(root: View) {
        val heightDiffThreshold = 200f
        val heightDiff = root.rootView.height - root.height
        isKeyboardOpen = heightDiff > AppUtils.dpToPx(heightDiffThreshold, root.context)
    }

    /**
     * Adds at the end, rebuilds all items, and always schedules a scroll to the last item; the
     * delayed layout check runs only while the list is not yet stacked from the end.
     */
    private fun appendMessage(chatDetail: ChatDetail) {
        chatDetails.add(chatDetail)
        updateChatList(chatDetails, true)
        if (!layoutManager.stackFromEnd) {
            scrollToBottomDelayed()
        }
        scrollToLatest()
        mLastSeenMessageTime.value = chatDetail.timestamp
    }

    private fun scrollToBottomDelayed() {
        binding?.messageList?.postDelayed({
            scrollToBottom()
        }, 50)
    }

    /**
     * Does not scroll; it only switches the layout to stack from the end once content overflows.
     * With 20 items and item 11 the last fully visible, 12 < 20, so stacking starts if the
     * keyboard is closed.
     */
    private fun scrollToBottom() {
        val recyclerView = binding?.messageList
        val lastPosition = (recyclerView?.adapter?.itemCount ?: 0)

        // A result of 0, or -1 when nothing is fully visible, leaves the layout unchanged.
        if (layoutManager.findLastCompletelyVisibleItemPosition() > 0) {
            val lastCompleteVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition() + 1
            if (lastCompleteVisibleItemPosition < lastPosition && !isKeyboardOpen) {
                layoutManager.stackFromEnd = true
            }
        }


    }

    interface OnInfoClickListener {
        fun onInfoClick()
    }

    private fun recordPublishedMessage(publishedMessage: ChatDetail, chatScreenOpenTime: Long) {
        mPubNubService.sendMessage(publishedMessage, chatScreenOpenTime)
    }

    /**
     * The first element is the oldest shown message, so its timestamp is the cursor for the next
     * older page.
     */
    private fun getOldestMessageTime(): Long? {
        return if (chatDetails.isNotEmpty() && !isInitialLoad) {
            chatDetails[0].timestamp
        } else {
            null
        }
    }

    private fun loadHistory() {
        if (isHistoryLoading) return
        isHistoryLoading = true

        if (isInitialLoad) {
            hideLoading()
        }

        val oldestMessageTime = getOldestMessageTime();

        mPubNubService.fetchHistory(
            oldestMessageTime,
            { historyData ->
                onHistoryLoaded(historyData)
            },
            { message ->
                onHistoryError(message)
            }
        )
    }

    /**
     * List changes are posted to the UI thread, while the loading flag and progress dialog are
     * handled directly in this callback.
     */
    private fun onHistoryLoaded(historyData: List<ChatDetail>) {
        loadedMessageCount = historyData.size
        if (historyData.isNotEmpty()) {
            activity?.runOnUiThread {
                applyHistoryData(historyData)
            }
        } else {
            activity?.runOnUiThread {
                updateChatList(chatDetails, true)
            }
        }
        activity?.runOnUiThread {
            // Timestamps are kept in units of 100 ns
            mLastSeenMessageTime.value = chatDetails.lastOrNull()?.timestamp
                ?: DateTime.now().millis * 10000
        }
        isHistoryLoading = false
        dismissProgressDialog()
    }

    private fun applyHistoryData(historyData: List<ChatDetail>) {
        // On a first load, whether from creation or from onStart after a stop, messages covered
        // by the new page are dropped rather than kept, so the history already shown is not
        // duplicated.
        if (isInitialLoad) {
            // The page's last element is taken as its newest. With shown messages at 5, 8 and 12
            // and a page ending at 10, messages 5 and 8 are dropped, and 12 stays after the page.
            val newestHistoryTime = historyData.last().timestamp
            chatDetails.removeAll { it.timestamp <= newestHistoryTime }
            isInitialLoad = false
            chatDetails.addAll(0, historyData)
            updateChatList(chatDetails, true)
            scrollToBottomDelayed();
            scrollToLatest()
        } else {
            // Later pages are older messages, so they go to the front, and the adapter is told no
            // full refresh is needed.
            chatDetails.addAll(0, historyData)
            updateChatList(chatDetails, false)
        }
    }

    private fun onHistoryError(message: String?) {
        if (isInitialLoad && message != null) {
            showErrorMessage(message)
        }
        isHistoryLoading = false
        dismissProgressDialog()
    }

    /**
     * Rebuilds the whole item list from chatDetailList on each call and returns it, so
     * setupRecyclerView can seed the adapter.
     */
    private fun updateChatList(chatDetailList: List<ChatDetail>, isDataRefreshNeeded: Boolean): ArrayList<ChatItem> {
        val chatItems = ArrayList<ChatItem>()
        var prevDate: String? = null

        for (chatDetail in chatDetailList) {
            val currentDate = DateTimeUtils.formatDateOrRelative(
                context,
                DateTime().withMillis(chatDetail.timestamp / 10000),
                "MMM d, yyyy",
                false
            )

            // After the first message, a header goes in at each date change. Before the first, a
            // header goes in only when the last page had under 100 messages: days A, A, B give
            // headers before messages 1 and 3 with a page of 30, and only before message 3 with a
            // page of 100.
            if ((loadedMessageCount < 100 && prevDate != currentDate) || (prevDate != null && prevDate != currentDate)) {
                chatItems.add(ChatDateItem(currentDate))
            }
            chatItems.add(ChatMessageItem(chatDetail))
            prevDate = currentDate
        }
        chatAdapter?.updateChats(chatItems, isDataRefreshNeeded)
        return chatItems
    }

    /**
     * The returned message is appended to the list, then passed to sendMessage with the screen
     * open time.
     */
    private fun onMessagePublished(publishedMessage: ChatDetail) {
        activity?.runOnUiThread {
            appendMessage(publishedMessage)
        }
        recordPublishedMessage(publishedMessage, chatScreenOpenTime)
    }

    private fun onPublishError(message: String?) {
        message?.let {
            showErrorMessage(it)
        }
    }

    private fun scrollToLatest() {
        // Nothing is scheduled once the binding is cleared in onDestroyView.
        val recyclerView = binding?.messageList ?: return

        recyclerView.postDelayed({
            scrollRecyclerToEnd(recyclerView)
        }, 100)
    }

    private fun scrollRecyclerToEnd(view: RecyclerView) {
        // Targets itemCount, one past the last index, or 1 when there is no adapter.
        view.smoothScrollToPosition(view.adapter?.itemCount ?: 1)
    }

    /**
     * The adapter is seeded with items built from the current chatDetails, then the layout manager
     * starts top-stacked until scrollToBottom switches it.
     */
    private fun setupRecyclerView() {
        val context = activity?.baseContext
        chatAdapter = context?.let { ctx ->
            ChatAdapter(ctx, updateChatList(chatDetails, true))
        }
        // The profile email is given to the adapter as the user id, the same value sent as the
        // userId of outgoing messages.
        chatAdapter?.setUserId(UserProfileStore(this.context).profile.email)

        layoutManager = LinearLayoutManager(activity?.baseContext, LinearLayoutManager.VERTICAL, false)
        layoutManager.stackFromEnd = false

        binding?.messageList?.apply {
            layoutManager = this@ChatFragment.layoutManager
            adapter = chatAdapter

            // A shrinking bottom edge, such as when the keyboard opens, scrolls back to the latest
            // message.
            addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom < oldBottom) {
                    scrollToLatest()
                }
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only an upward scroll that reaches item 0 asks for older history.
                    if (dy < 0 && this@ChatFragment.layoutManager.findFirstVisibleItemPosition() == 0 && !isHistoryLoading) {
                        loadHistory()
                    }
                }
            })
        }
        registerKeyboardListener()
    }

    private fun setupToolbar() {
        // The menu is tied to the view lifecycle and shown only while the fragment is resumed.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        binding?.includedBinding?.let { toolbar ->
            val chatActivity = (activity as ChatActivity)
            chatActivity.setupToolbar(toolbar.toolbar)
            toolbar.toolbar.setNavigationOnClickListener {
                (activity as ChatActivity).finish()
            }
            toolbar.toolbarTitle.text = getString(R.string.Contact_Your_Coach)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_chat, menu)
    }

    override fun getTrackingScreen(): TrackableEvent {
        return CoachingChatScreen.ChatWindowScreen
    }

    override fun onMessageSent(message: String) {
        // Only empty text is ignored; whitespace-only text is still published.
        message.takeIf { !it.isNullOrEmpty() }?.let {
            if (NetworkUtils.isConnected(activity?.baseContext)) {
                val user = UserProfileStore(activity?.baseContext).profile
                val fullName = user.firstName + " " + user.lastName
                val userId = user.email
                val chatDetail = ChatDetail(fullName, userId, it)
                // The input is cleared when publishing starts, before its result is known.
                binding?.chatInputField?.clearInput()
                mPubNubService.publishMessage(
                    chatDetail,
                    { publishedMessage ->
                        onMessagePublished(publishedMessage)
                    },
                    { message ->
                        onPublishError(message)
                    }
                )
            } else {
                showNetworkErrorDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        mAnalyticsService.trackScreen(ScreenPage.SCREEN_CHAT)
        // Stored in the same units as message timestamps by multiplying milliseconds by 10000.
        chatScreenOpenTime = DateTime.now().millis * 10000
    }

    companion object {
        val TAG: String = ChatFragment::class.java.simpleName

        /**
         * Stores the listener used by the info menu item.
         */
        fun newInstance(listener: OnInfoClickListener): ChatFragment {
            val fragment = ChatFragment()
            listener.let {
                fragment.setOnInfoClickListener(it)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so no parent layout params are applied.
        binding = ChatInputBinding.inflate(LayoutInflater.from(context))
        rootView = binding?.root
        return rootView
    }

    override fun onDestroyView() {
        // The view is already detached here, so the listener is removed from the window's
        // observer, which holds it.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        mPubNubService.addListener(pubNubListener)
        // Each restart sets this flag again, so the newest page is fetched and any overlap with
        // messages already shown is removed.
        isInitialLoad = true
        loadHistory()
    }

    override fun onStop() {
        super.onStop()
        // Messages that arrive while stopped are not received here; the reload in onStart brings
        // them in.
        mPubNubService.removeListener(pubNubListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Sent text reaches this fragment through onMessageSent.
        binding?.chatInputField?.setListener(this)
    }

    fun setOnInfoClickListener(listener: OnInfoClickListener) {
        mOnInfoClickListener = listener
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Hides the keyboard before handing off to the info listener; other items return false
            // so they are handled elsewhere.
            R.id.action_get_info -> {
                hideKeyboard(rootView)
                mOnInfoClickListener?.onInfoClick()
                true
            }
            else -> false
        }
    }
}
