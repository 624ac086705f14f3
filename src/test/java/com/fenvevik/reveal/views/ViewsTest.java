package com.fenvevik.reveal.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import app.databinding.CodeFieldsBinding;

import com.fenvevik.reveal.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The custom views' own rules, each through the layout its binding inflates. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private static float weight(android.view.View v) {
        return ((LinearLayout.LayoutParams) v.getLayoutParams()).weight;
    }

    @Test
    public void rangeIndicatorSplitsTheGraphHeightByTheThresholds() {
        LogbookRangeIndicatorView view = new LogbookRangeIndicatorView(context, null);
        view.updateWeights(70f, 180f, 300f);
        LinearLayout row = (LinearLayout) view.getChildAt(0);
        float low = weight(row.getChildAt(0)), target = weight(row.getChildAt(1)), high = weight(row.getChildAt(2));
        assertEquals(230f / 300f, low, 1e-6);
        assertEquals(180f / 300f, target, 1e-6);
        assertEquals(1f, low + target + high, 1e-6);
    }

    @Test
    public void codeFieldsBindAndEachBoxReportsItsText() {
        CodeFieldsBinding binding = CodeFieldsBinding.bind(LayoutInflater.from(context).inflate(R.layout.code_fields, null));
        List<Object[]> seen = new ArrayList<>();
        binding.codeFieldThree.setListener((text, field) -> seen.add(new Object[]{text, field}));
        binding.codeFieldThree.setText("A");
        assertEquals(1, seen.size());
        assertEquals("A", seen.get(0)[0]);
        assertSame(binding.codeFieldThree, seen.get(0)[1]);
    }
}
