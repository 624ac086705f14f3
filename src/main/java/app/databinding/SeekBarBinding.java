/*
 * Declares an abstract data-binding base that holds a SeekBar, two layout containers and five
 * CustomTextView labels, plus a protected SummaryViewModel slot. A subclass passes every view
 * through the protected constructor, which calls ViewDataBinding first and then stores each view
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.progress.SummaryViewModel;

import com.fenvevik.reveal.views.CustomTextView;

public abstract class SeekBarBinding extends ViewDataBinding {

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final CustomTextView valueText;

    @NonNull
    public final CustomTextView minText;

    @NonNull
    public final CustomTextView maxText;

    @NonNull
    public final CustomTextView labelText;

    @NonNull
    public final CustomTextView unitText;

    /**
     * Left null by this constructor; only subclasses or classes in this package can assign it.
     */
    protected SummaryViewModel viewModel;

    /**
     * Views must arrive in this order. Five parameters share the CustomTextView type, so swapping
     * two still compiles but wires the wrong labels.
     */
    protected SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SeekBar seekBar, LinearLayout controlsLayout, RelativeLayout contentLayout,
            CustomTextView valueText, CustomTextView minText, CustomTextView maxText,
            CustomTextView labelText, CustomTextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.controlsLayout = controlsLayout;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.minText = minText;
        this.maxText = maxText;
        this.labelText = labelText;
        this.unitText = unitText;
    }
}
