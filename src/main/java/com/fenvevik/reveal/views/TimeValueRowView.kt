/*
 * Provides an abstract Android row that shows a time slot, a left and a right editable value, and
 * add and delete buttons, for a list of time-segment configuration entries. A subclass assigns
 * mRootView and then calls bindViews, which finds the child views and attaches the click listener
 * and the shared text watcher. The divider type (1, 2 or 3) and viewType together decide which
 * children are shown and enabled, and what getTime and isValid return. Time is held in seconds and
 * shown as clock text in whole minutes. Text edits, time changes and button clicks are all
 * reported to one HcpConfigurationListener, and storeValueTags saves the current texts so the
 * has...Changed checks can compare against them later.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevik.reveal.R
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.DateTimeUtils

abstract class TimeValueRowView(context: Context, mAttrs: AttributeSet?, mDefStyleAttr: Int) :
    ConstraintLayout(context, mAttrs, mDefStyleAttr), View.OnClickListener {
    /**
     * Must be assigned by the subclass before bindViews runs, because every child lookup goes
     * through it; reading any of these lateinit views before bindViews throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mRootView: View
    private lateinit var mTimeSegmentDividerView: TimeSegmentsDividerView
    private lateinit var mTimeView: CustomTextView
    private lateinit var mLeftHeader: CustomTextView
    private lateinit var mColon1: CustomTextView
    private lateinit var mColon2: CustomTextView
    private lateinit var mRightHeader: CustomTextView
    protected lateinit var mLeftValue: EventValueEditText
    protected lateinit var mRightValue: EventValueEditText
    private lateinit var mAddView: ImageView
    private lateinit var mDeleteView: ImageView

    /**
     * Set to true when delete is clicked, before the listener is told; nothing in this class sets
     * it back to false.
     */
    protected var mIsDeleting: Boolean = false
    /**
     * Stored in seconds, but getTime ignores it for the no-time and all-day divider types.
     */
    private var time: Int = 0
    /**
     * 1 keeps the left value editable; any other value shows the colons, locks the left value, and
     * (through the setter) forces its text to "1".
     */
    private var viewType = 1

    private var listener: HcpConfigurationListener? = null
    protected lateinit var mGlobalSettingsService: GlucoseUnitFormatter

    /**
     * The same instance is attached to both value fields, so removeValueWatchers can detach
     * exactly this object; it fires after every text change, including programmatic setText calls.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            listener?.onValueChanged(this@TimeValueRowView)
        }
    }

    abstract fun hasInvalidInput(): Boolean

    abstract fun hasUnsavedData(): Boolean

    abstract fun checkAndShowDialog(shouldShowDialog: Boolean): Boolean

    abstract fun isValidValue(shouldMarkIt: Boolean, ignoreTimeField: Boolean = false): Boolean

    abstract fun setGlobalSettingsService(globalSettingsService: GlucoseUnitFormatter)

    /**
     * Called only from bindViews, so listeners and watchers are attached once the views exist.
     */
    private fun setupClickListeners() {
        mAddView.setOnClickListener(this)
        mDeleteView.setOnClickListener(this)
        mTimeView.setOnClickListener(this)

        addValueWatchers()
    }

    private fun updateTimeText() {
        // Converts seconds to whole minutes before formatting, dropping leftover seconds; for
        // example, 5430 s gives 90, which is formatted as a clock time.
        DateTimeUtils.formatMinutesAsClock(context, time / 60).let {
            mTimeView.text = it
        }
    }

    // Divider types: 1 = no time, 2 = duration, 3 = all day
    private fun applyDividerTypeLayout() {
        // A divider type other than 1, 2 or 3 leaves every view as it was; types 1 and 2 do not
        // touch add or delete visibility, so those buttons stay as type 3 or the setters last left
        // them.
        when (mTimeSegmentDividerView.mDividerType) {
            1 -> {
                mTimeView.isEnabled = false
                mLeftHeader.visibility = View.VISIBLE
                mRightHeader.visibility = View.VISIBLE
                mLeftValue.visibility = View.VISIBLE
                mRightValue.visibility = View.VISIBLE

                // With a non-1 view type the left value stays visible but disabled, with the
                // colons shown beside it.
                if (viewType == 1) {
                    mColon1.visibility = View.GONE
                    mColon2.visibility = View.GONE
                    mLeftValue.isEnabled = true
                } else {
                    mColon1.visibility = View.VISIBLE
                    mColon2.visibility = View.VISIBLE
                    mLeftValue.isEnabled = false
                }

                // The ?. call skips the height change when the view has no layout params yet, and
                // because requestLayout is not called here the new height applies on the next
                // layout pass.
                mRootView.layoutParams?.height =
                    resources.getDimensionPixelSize(R.dimen.dimen_80)
                mTimeSegmentDividerView.layoutParams?.height =
                    resources.getDimensionPixelSize(R.dimen.dimen_80)
            }
            2 -> {
                mTimeView.isEnabled = true
                mLeftHeader.visibility = View.GONE
                mColon1.visibility = View.GONE
                mRightHeader.visibility = View.GONE
                mLeftValue.visibility = View.VISIBLE
                mRightValue.visibility = View.VISIBLE

                if (viewType == 1) {
                    mColon2.visibility = View.GONE
                    mLeftValue.isEnabled = true
                } else {
                    mColon2.visibility = View.VISIBLE
                    mLeftValue.isEnabled = false
                }

                mRootView.layoutParams?.height =
                    resources.getDimensionPixelSize(R.dimen.dimen_80)
                mTimeSegmentDividerView.layoutParams?.height =
                    resources.getDimensionPixelSize(R.dimen.dimen_80)
            }
            3 -> {
                mTimeView.isEnabled = false
                mLeftHeader.visibility = View.GONE
                mColon1.visibility = View.GONE
                mColon2.visibility = View.GONE
                mRightHeader.visibility = View.GONE
                mAddView.visibility = View.GONE
                mDeleteView.visibility = View.GONE
                mLeftValue.visibility = View.GONE
                mRightValue.visibility = View.GONE
                mRootView.layoutParams?.height = resources.getDimensionPixelSize(R.dimen.dimen_48)
                mTimeSegmentDividerView.layoutParams?.height =
                        resources.getDimensionPixelSize(R.dimen.dimen_48)
            }
        }
    }

    protected fun removeValueWatchers() {
        mLeftValue.removeTextChangedListener(textWatcher)
        mRightValue.removeTextChangedListener(textWatcher)
    }

    fun setHeaders(leftHeader: String, rightHeader: String) {
        mLeftHeader.text = leftHeader
        mRightHeader.text = rightHeader
    }

    fun setAddViewVisible(show: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift; the
        // early return skips writing a visibility that is already set.
        val newVisibility: Int = if (show) View.VISIBLE else View.INVISIBLE
        if (newVisibility == mAddView.visibility) {
            return
        }

        mAddView.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setDeleteViewVisible(show: Boolean) {
        val newVisibility: Int = if (show) View.VISIBLE else View.INVISIBLE
        if (newVisibility == mDeleteView.visibility) {
            return
        }

        mDeleteView.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Saves the current texts as tags; hasTimeChanged and the two value checks compare against
     * these until they are saved again.
     */
    protected fun storeValueTags() {
        mLeftValue.tag = mLeftValue.text.toString()
        mRightValue.tag = mRightValue.text.toString()
        mTimeView.tag = mTimeView.text.toString()
    }

    protected fun addValueWatchers() {
        mLeftValue.addTextChangedListener(textWatcher)
        mRightValue.addTextChangedListener(textWatcher)
    }

    fun setFieldsEnabled(enable: Boolean) {
        // Even when enabling, the time field stays disabled for the no-time and all-day types,
        // matching applyDividerTypeLayout.
        mTimeView.isEnabled = if (enable && (isNoTimeType() || isAllDayType())) {
            false
        } else {
            enable
        }

        // The left value stays locked for view types 2 and 3, even when enabling.
        mLeftValue.isEnabled = if (enable) {
            if (viewType == 2 || viewType == 3) {
                false
            } else {
                enable
            }
        } else {
            enable
        }

        mRightValue.isEnabled = enable

        mAddView.isEnabled = enable
        mDeleteView.isEnabled = enable
    }

    fun setHCPConfigurationListener(hcpConfigurationEventListener: HcpConfigurationListener) {
        listener = hcpConfigurationEventListener
    }

    @get:JvmName("getHCPConfigurationViewType")
    @set:JvmName("setHCPConfigurationViewType")
    var hcpConfigurationViewType: Int
        get() = viewType
        set(type) {
            // Writing "1" goes through the text watcher, so if watchers are attached the listener
            // gets onValueChanged during this setter.
            this.viewType = type
            if (type != 1) {
                mLeftValue.setText("1")
            }

            applyDividerTypeLayout()
        }

    /**
     * Returns seconds: 0 for no-time, 86400 (one full day) for all-day, otherwise the stored
     * value.
     */
    fun getTime(): Int {
        when {
            isNoTimeType() -> return 0
            isAllDayType() -> return 86400
            else -> return time
        }
    }

    fun getTimeInMinutes(): Int {
        // Uses integer division, so 119 s returns 1 minute.
        return getTime() / 60
    }

    protected fun bindViews() {
        mTimeSegmentDividerView = mRootView.findViewById(R.id.htcConfigurationDurationDivider)
        mTimeView = mRootView.findViewById(R.id.htcConfigurationTime)
        mLeftHeader = mRootView.findViewById(R.id.htcConfigurationLeftHeader)
        mColon1 = mRootView.findViewById(R.id.columnOne1)
        mColon2 = mRootView.findViewById(R.id.columnOne2)
        mRightHeader = mRootView.findViewById(R.id.htcConfigurationRightHeader)
        mLeftValue = mRootView.findViewById(R.id.htcConfigurationLeftValue)
        mRightValue = mRootView.findViewById(R.id.htcConfigurationRightValue)
        mAddView = mRootView.findViewById(R.id.htcAddConfiguration)
        mDeleteView = mRootView.findViewById(R.id.htcDeleteConfiguration)

        // Attaches listeners only after every child has been found, because setupClickListeners
        // uses them.
        setupClickListeners()
    }

    protected fun setOnEditorActionListener(editorActionListener: TextView.OnEditorActionListener) {
        mLeftValue.setOnEditorActionListener(editorActionListener)
        mRightValue.setOnEditorActionListener(editorActionListener)
    }

    protected fun setOnValueFocusChangeListener(focusChangeListener: View.OnFocusChangeListener) {
        mLeftValue.onFocusChangeListener = focusChangeListener
        mRightValue.onFocusChangeListener = focusChangeListener
    }

    fun setTime(time: Int) {
        // The listener is called before the new value is stored, so a getTime call made inside the
        // callback still returns the old time.
        if (this.time != time) {
            listener?.onValueChanged(this)
        }

        this.time = time
        updateTimeText()
    }

    fun setTimeInMinutes(time: Int) {
        // Minutes are turned into seconds, so 90 is stored as 5400.
        setTime(time * 60)
    }

    fun setTimeSegmentDividerType(dividerType: Int) {
        mTimeSegmentDividerView.mDividerType = dividerType
        // The divider must redraw itself because its type changed; the child layout is then
        // updated to match the new type.
        mTimeSegmentDividerView.invalidate()
        applyDividerTypeLayout()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.htcAddConfiguration -> listener?.onAddClicked(this)
            R.id.htcDeleteConfiguration -> {
                // The flag is set first, so the listener and any subclass checks already see the
                // row as deleting.
                this.mIsDeleting = true
                listener?.onDeleteClicked(this)
            }
            R.id.htcConfigurationTime -> listener?.onTimeClicked(this)
        }
    }

    protected fun hasTimeChanged(): Boolean {
        // With no saved tag, the field counts as changed; after storeValueTags it compares the
        // saved text with the current text.
        var timeChanged = true
        val timeTag = this.mTimeView.tag
        if (null != timeTag) {
            timeChanged = (timeTag as String) != this.mTimeView.text.toString()
        }
        return timeChanged
    }

    protected fun hasLeftValueChanged(): Boolean {
        var leftValueChanged = true
        val leftValueTag = this.mLeftValue.tag
        if (null != leftValueTag) {
            leftValueChanged = (leftValueTag as String) != this.mLeftValue.text.toString()
        }
        return leftValueChanged
    }

    protected fun hasRightValueChanged(): Boolean {
        var rightValueChanged = true
        val rightValueTag = this.mRightValue.tag
        if (null != rightValueTag) {
            rightValueChanged = (rightValueTag as String) != this.mRightValue.text.toString()
        }
        return rightValueChanged
    }

    fun isNoTimeType(): Boolean = mTimeSegmentDividerView.mDividerType == 1

    fun isDurationType(): Boolean = mTimeSegmentDividerView.mDividerType == 2

    fun isAllDayType(): Boolean = mTimeSegmentDividerView.mDividerType == 3

    /**
     * No-time rows check only the value; duration rows also need a nonzero time unless
     * ignoreTimeField is true; all-day and any other type always pass. isValidValue is called with
     * its default ignoreTimeField of false.
     */
    open fun isValid(shouldMarkIt: Boolean, ignoreTimeField: Boolean): Boolean {
        return when {
            isNoTimeType() -> isValidValue(shouldMarkIt)
            isDurationType() -> isValidValue(shouldMarkIt) && (ignoreTimeField || getTime() != 0)
            else -> true
        }
    }

    /**
     * Reformats the stored time without notifying the listener, unlike setTime.
     */
    fun refreshTimeText() {
        updateTimeText()
    }

    companion object

    /**
     * Interface to listen events
     */
    interface HcpConfigurationListener {
        /**
         * Called both after text edits in either value field and from setTime when the new time
         * differs from the stored one.
         */
        fun onValueChanged(timeValueRowView: TimeValueRowView)

        fun onAddClicked(timeValueRowView: TimeValueRowView)

        fun onDeleteClicked(timeValueRowView: TimeValueRowView)

        fun onTimeClicked(timeValueRowView: TimeValueRowView)
    }
}
