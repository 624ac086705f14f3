/*
 * A RelativeLayout cell that inflates a DualTextBinding into itself and may set the majorTxt text
 * size from a styled attribute. It shows a month-day date in the title and a value formatted
 * through GlucoseUnitFormatter in the subtitle, and tints the subtitle background by glucose
 * level.
 */
package com.fenvevik.reveal.views;

import app.databinding.DualTextBinding;

import app.content.GlucoseLevel;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.DateTimeUtils;

import app.styleable.StyleableAttrIds;

public class PatternsCellEventNode extends RelativeLayout {
    private GlucoseUnitFormatter settingsService;
    private DualTextBinding binding;

    public PatternsCellEventNode(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        Theme theme = context.getTheme();

        TypedArray a = theme.obtainStyledAttributes(attrs, StyleableAttrIds.patternsCellEventNodeAttrs, 0, 0);
        binding = DualTextBinding.inflate(LayoutInflater.from(getContext()));
        View view = binding.getRoot();
        addView(view);
        int hotSpotTextSize;
        // getDimension returns pixels, hence COMPLEX_UNIT_PX below, and the int cast truncates
        // 14.7 px to 14. The finally block recycles a even if reading fails.
        try {
            hotSpotTextSize = (int) a.getDimension(1, 0);
        } finally {
            a.recycle();
        }

        // 0 is the default when the attribute is absent, which leaves the layout's own text size.
        if (hotSpotTextSize != 0) {
            TextView text = (TextView) view.findViewById(R.id.majorTxt);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, hotSpotTextSize);
        }
    }

    public void setGlobalSettingsService(GlucoseUnitFormatter globalSettingsService) {
        settingsService = globalSettingsService;
    }

    public void setDate(long time) {
        String mm_dd = DateTimeUtils.formatMonthDay(time, false);
        binding.title.setText(mm_dd);
    }

    public void setType(GlucoseLevel type) {
        // mutate gives this view its own drawable state, so the tint does not reach other views
        // that share the same background resource.
        Drawable backgroundDrawable = binding.subtitle.getBackground().mutate();
        backgroundDrawable.setTint(ContextCompat.getColor(getContext(), type.getColorRes()));
    }

    public void setValue(float value) {
        // setGlobalSettingsService must be called first, because settingsService is otherwise null
        // here.
        binding.subtitle.setText(settingsService.formatRange(value, true));
    }
}
