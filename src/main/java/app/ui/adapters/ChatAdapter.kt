/*
 * Shows a chat thread in a RecyclerView, mixing date separator rows with message rows. Each
 * ChatItem picks its own view type from the logged-in user id. onCreateViewHolder inflates a
 * layout for that type, and onBindViewHolder casts the item to the matching subclass and fills the
 * holder. setUserId must run before the list is laid out, because view types are read from a
 * lateinit id. updateChats swaps in a new list and either redraws everything or reports rows added
 * at the top.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import patientchat.ChatDateItem
import patientchat.ChatDetail
import patientchat.ChatItem
import patientchat.ChatMessageItem
import com.fenvevik.reveal.R
import com.fenvevik.reveal.services.DateFormatHelper
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.views.CustomTextView
import javax.inject.Inject
import org.joda.time.DateTime

class ChatAdapter(private val context: Context, private var chatList: ArrayList<ChatItem>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType reads this for every row, so reading it before setUserId or
     * setLoggedInUserId has run throws UninitializedPropertyAccessException.
     */
    private lateinit var loggedInUserId: String

    @Inject
    lateinit var chatService: DateFormatHelper

    fun getLoggedInUserId(): String{
        return this.loggedInUserId
    }

  fun setLoggedInUserId(value: String){
        this.loggedInUserId = value
  }

    fun setUserId(userId: String){
        setLoggedInUserId(userId)
    }

    override fun getItemCount(): Int = chatList.size

    override fun getItemViewType(position: Int): Int
    {
        // The item, not the adapter, decides whether it is a date row or an outgoing or incoming
        // message. The result must be 0, 1 or 2 for onBindViewHolder to fill the holder that
        // onCreateViewHolder built for it.
        return chatList[position].getItemType(getLoggedInUserId())
    }

    // View types: 0 = date, 1 = outgoing message, 2 = incoming message
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                // The casts assume type 0 comes only from ChatDateItem and types 1 and 2 come only
                // from ChatMessageItem; any other pairing throws ClassCastException.
                val dateItem = chatList[position] as ChatDateItem
                (holder as DateViewHolder).bind(dateItem.date)
            }
            1 -> {
                val messageItem = chatList[position] as ChatMessageItem
                (holder as OutgoingMessageViewHolder).bind(messageItem.detail)
            }
            2 -> {
                val messageItem = chatList[position] as ChatMessageItem
                (holder as IncomingMessageViewHolder).bind(messageItem.detail)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> createDateViewHolder(parent)
            1 -> createOutgoingMessageViewHolder(parent)
            2 -> createIncomingMessageViewHolder(parent)
            else -> createOutgoingMessageViewHolder(parent)
        }
    }

    private fun createDateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DateViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_date_item, parent, false))
    }

    private fun createOutgoingMessageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OutgoingMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_message_rcv_item, parent, false))
    }

    private fun createIncomingMessageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return IncomingMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_message_sent_item, parent, false))
    }

    private inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if the inflated layout lacks the id, so a layout mismatch fails
         * when the holder is created rather than when it is bound.
         */
        private var dateView: CustomTextView = itemView.requireViewById(R.id.chat_date)

        fun bind(date: String){
            dateView.text = date
        }
    }

    /**
     * Declared inner so that bind can call the adapter's formatEventTime. The incoming holder
     * binds the same fields and differs only in the layout it is given.
     */
    private inner class OutgoingMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleView: CustomTextView = itemView.requireViewById(R.id.chat_message_title)
        private var timeView: CustomTextView = itemView.requireViewById(R.id.chat_message_time)

        fun bind(chatDetail: ChatDetail){
            titleView.text = chatDetail.message
            timeView.text = formatEventTime(chatDetail.timestamp)
        }
    }

    private inner class IncomingMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleView: CustomTextView = itemView.requireViewById(R.id.chat_message_title)
        private var timeView: CustomTextView = itemView.requireViewById(R.id.chat_message_time)

        fun bind(chatDetail: ChatDetail){
            titleView.text = chatDetail.message
            timeView.text = formatEventTime(chatDetail.timestamp)
        }
    }

    fun formatEventTime(time: Long): String {
        // The stored timestamp is divided by 10000 before DateTime.withMillis treats the result as
        // epoch milliseconds, so the timestamp must be in that scaled unit.
        return DateTimeUtils.formatDateAndTimeRelative(context, DateTime().withMillis(time / 10000), "")
    }

    fun updateChats(newChatList: ArrayList<ChatItem>, isDataRefreshNeeded: Boolean) {
        if(isDataRefreshNeeded) {
            this.chatList = newChatList
            notifyDataSetChanged()
        } else {
            // Only the size difference is counted, and it is reported as inserted at position 0.
            // This path therefore matches the display only when the new list is the old one with
            // items added at its head: with 5 old items and 8 new ones, rows 0 to 2 are announced
            // as new.
            val itemCount = newChatList.count() - this.chatList.count()
            this.chatList = newChatList
            notifyItemRangeInserted(0, itemCount)
        }
    }

}
