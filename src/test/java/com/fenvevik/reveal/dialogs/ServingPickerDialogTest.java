/*
 * Shows ServingPickerDialog with a starting servings count and fraction, takes the data binding of
 * its view, moves the first picker as a user would, taps the positive text, and checks what the
 * callback stored. The chosen array is a field, so within a test each confirmed dialog overwrites
 * what the previous one handed back.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.databinding.DialogServingPickerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a food serving: the pickers start on the food's serving and hand back servings and fraction. */
@RunWith(RobolectricTestRunner.class)
public class ServingPickerDialogTest {

    /**
     * Index 0 holds the fraction and index 1 the servings, in the order the callback passes them.
     * Only the latest confirmed dialog's values remain.
     */
    private final float[] chosen = new float[2];

    /**
     * Idling after show lets the fragment create its view, so requireView succeeds, and getBinding
     * then returns the binding attached to that root view.
     */
    private DialogServingPickerBinding show(FragmentActivity activity, int servings, float fraction) {
        ServingPickerDialog dialog = new ServingPickerDialog((fractionValue, serving) -> {
            chosen[0] = fractionValue;
            chosen[1] = serving;
        }, servings, fraction);
        dialog.show(activity.getSupportFragmentManager(), "dialog_serving_picker");
        shadowOf(Looper.getMainLooper()).idle();
        return DataBindingUtil.getBinding(dialog.requireView());
    }

    /**
     * NumberPicker.setValue does not call the value-change listener, so the test calls it through
     * the shadow with old and new values, as a user scroll would. The from value is only what the
     * listener is told.
     */
    private static void turn(NumberPicker picker, int from, int to) {
        picker.setValue(to);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, from, to);
    }

    /**
     * Case one confirms the starting values unchanged. Case two starts at 0 and 0 and moves only
     * the servings picker.
     */
    @Test
    public void handsBackTheChosenServingsAndFraction() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DialogServingPickerBinding binding = show(activity, 2, 0.5f);
        binding.positiveText.performClick();
        // With a zero tolerance, the callback must hand back exactly 0.5 and 2, the values the
        // dialog opened with.
        assertArrayEquals(new float[] {0.5f, 2f}, chosen, 0f);

        // Nothing chosen ("--" twice) cannot be submitted; three servings and no fraction can.
        binding = show(activity, 0, 0f);
        // Reporting a move from 2 to 0 leaves both pickers at nothing chosen.
        turn(binding.firstPicker, 2, 0);
        assertFalse(binding.positiveText.isEnabled());
        turn(binding.firstPicker, 0, 3);
        assertTrue(binding.positiveText.isEnabled());
        binding.positiveText.performClick();
        // Fraction 0 and servings 3 replace the 0.5 and 2 stored by the first dialog.
        assertArrayEquals(new float[] {0f, 3f}, chosen, 0f);
    }
}
