/*
 * Binds a mentor tip row from a plain view and checks how wide labelFive came out after its first
 * layout. If the label is wider than the threshold named in the comment below, the
 * ConstraintLayout is rewritten so that maskedImageSecond sits under the label at the parent's
 * start. The binding is exposed as a generic ViewDataBinding for callers.
 */
package app.ui.viewholder;

import app.databinding.ScreenBinding;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.utils.AppUtils2;

public class MentorTipViewHolder extends ClickableViewHolder {
    private ScreenBinding binding;
    private int counter = 0;

    public MentorTipViewHolder(View view) {
        super(view);
        // The view must be the root of a ScreenBinding layout, because every field read below goes
        // through this binding.
        binding = DataBindingUtil.bind(view);

        // The width is known only after layout, so the check waits for a global layout pass
        // instead of running in the constructor.
        binding.labelFive.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        // Removing the listener first makes this a one-time check. Without it,
                        // applyTo below would trigger another layout and the listener would run
                        // again on every pass.
                        binding.labelFive.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // When the label is wider than 86dp, move the second image below it
                        if (AppUtils2.pxToDp(binding.labelFive.getWidth(), binding.getRoot().getContext()) > 86) {

                            ConstraintLayout host = binding.rootLayout;

                            // Cloning the current constraints keeps every other view where it is,
                            // so only maskedImageSecond's edges change.
                            ConstraintSet set = new ConstraintSet();
                            set.clone(host);

                            set.clear(binding.maskedImageSecond.getId(), ConstraintSet.START);

                            set.clear(binding.maskedImageSecond.getId(), ConstraintSet.TOP);
                            set.connect(binding.maskedImageSecond.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                            // Anchoring the top to the label's bottom places the image under the
                            // label; the START connection puts it flush with the parent's start
                            // edge.
                            set.connect(binding.maskedImageSecond.getId(), ConstraintSet.TOP, binding.labelFive.getId(), ConstraintSet.BOTTOM, 0);
                            set.applyTo(host);
                        }


                    }
                });
    }

    public ViewDataBinding getDataBinding() {
        return binding;
    }
}
