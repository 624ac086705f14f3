/*
 * Renders every row of an option list adapter and reports which row has its name view painted in
 * the highlight color. The test checks that one selected value lands on different rows depending
 * on the list type.
 */
package app.ui.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The option list highlights the selected row: type 1 counts it from 0, other types from 1. */
@RunWith(RobolectricTestRunner.class)
public class OptionListAdapterTest {

    private static int highlightedRow(OptionListAdapter adapter, Context context) {
        int highlighted = -1;
        for (int row = 0; row < adapter.getCount(); row++) {
            View name = adapter.getView(row, null, new FrameLayout(context)).findViewById(R.id.name);
            // A row counts only when its name background is a plain color drawable in the clouds
            // color. If several rows match, the last one is reported, and -1 means none matched.
            if (name.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) name.getBackground()).getColor() == context.getColor(R.color.clouds)) {
                highlighted = row;
            }
        }
        return highlighted;
    }

    @Test
    public void selectedRowDependsOnTheListType() {
        Context context = RuntimeEnvironment.getApplication();
        CharSequence[] options = {"mg/dL", "mmol/L", "Other"};
        // The same value 2 highlights row 2 when the last argument is 1, and row 1 when it is 0.
        assertEquals(2, highlightedRow(new OptionListAdapter(context, options, 2, 1), context));
        assertEquals(1, highlightedRow(new OptionListAdapter(context, options, 2, 0), context));
    }
}
