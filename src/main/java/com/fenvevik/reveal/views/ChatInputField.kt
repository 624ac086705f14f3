/*
 * A message entry bar with an edit field and a send button. The button is dimmed to half alpha
 * while the trimmed text is empty and fully opaque otherwise. Pressing send passes the trimmed
 * text to the MessageListener set through setListener. The dimming is only visual, so the button
 * still fires on empty text.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevik.reveal.R

class ChatInputField(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var mInput: EditText
    private lateinit var mSend: ImageButton

    /**
     * This is declared before the init block, so the layout is already inflated into this view
     * when initViews looks up its children.
     */
    private val rootView: View = View.inflate(context, R.layout.view_chat_input, this)

    private var listener: MessageListener? = null

    init {
        initViews()
    }

    interface MessageListener {
        fun onMessageSent(message: String)
    }

    private fun initViews() {
        mInput = rootView.requireViewById(R.id.messageEditText)
        mSend = rootView.requireViewById(R.id.sendButton)

        mSend.alpha = 0.5f

        mSend.setOnClickListener {
            listener?.onMessageSent(mInput.text.toString().trim { it <= ' ' })
        }

        mInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming drops each leading and trailing character at or below the space code
                // point, control characters included.
                val text = s.toString().trim { it <= ' ' }

                if (text.isNotEmpty()) {
                    mSend.alpha = 1f
                } else {
                    mSend.alpha = 0.5f
                }
            }
        })
    }

    /**
     * Setting empty text fires onTextChanged, which dims the send button again.
     */
    fun clearInput() {
        mInput.setText("")
    }

    fun setListener(listener: MessageListener?) {
        this.listener = listener
    }
}
