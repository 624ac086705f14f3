/*
 * Abstract data binding base that holds eight views, a button, a scroll view and six text views,
 * as public final fields that a subclass such as DialogAlarmReminderBindingImpl fills through the
 * constructor. Its inflate methods build the concrete binding through the data binding library
 * without attaching it to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class SummaryPanelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomButtonView button;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomTextView firstText;
    @NonNull
    public final CustomTextView secondText;
    @NonNull
    public final CustomTextView thirdText;
    @NonNull
    public final CustomTextView fourthText;
    @NonNull
    public final CustomTextView fifthText;
    @NonNull
    public final CustomTextView sixthText;

    /**
     * Views arrive already cast by the subclass; the order of these parameters, not the order of
     * views in the layout, decides which view each field holds.
     */
    protected SummaryPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomButtonView button
        , ScrollView scrollView
        , CustomTextView firstText
        , CustomTextView secondText
        , CustomTextView thirdText
        , CustomTextView fourthText
        , CustomTextView fifthText
        , CustomTextView sixthText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    //static methods
    public static @NonNull SummaryPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }



    @Deprecated
    public static @NonNull SummaryPanelBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // No parent is passed and attachment is off, so the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, 2131558528, null, false, bindingComponent);
    }

}
