/*
 * Shows a confirm text that, when tapped, shrinks and fades out over 400 ms, then reveals an
 * animated check mark, reports the flag given to configure to the listener, and after 3000 ms
 * restores the text. The binding is inflated in the constructor, but nothing responds to taps
 * until configure installs the click handler, and configure must run first so the listener and
 * check drawable are set. The check drawable is loaded and animated only on API 21 and above.
 */
package com.fenvevik.reveal.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;

import r6.ConfirmButtonBinding;

/**
 * View with a confirmation TextView that shrinks away and reveals an animated check mark
 */
public class ConfirmButtonView extends LinearLayout {
    private ConfirmButtonBinding binding;
    private ConfirmListener listener;
    /**
     * Loaded in configure on API 21+ and reused by the click handler and the delayed reset; stays
     * null on older versions.
     */
    private AnimatedVectorDrawable checkDrawable;

    public interface ConfirmListener {
        void onConfirmed(boolean confirmed);
    }

    public ConfirmButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout();
    }

    private void inflateLayout() {
        binding = ConfirmButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setOrientation(LinearLayout.VERTICAL);
    }

    private void scheduleReset() {
        // Posted on the image view, so the runnable runs on the main thread 3000 ms after the
        // check animation begins.
        binding.imageCheck.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Context.getDrawable and AnimatedVectorDrawable need API 21, hence the version
                // check here and in configure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.imageCheck.setImageDrawable(checkDrawable);
                }
                // Restores scale and alpha and makes the text visible again.
                binding.imageCheck.setVisibility(INVISIBLE);
                binding.txtViewConfirm.setScaleX(1f);
                binding.txtViewConfirm.setScaleY(1f);
                binding.txtViewConfirm.setAlpha(1f);
                binding.txtViewConfirm.setVisibility(VISIBLE);
            }
        }, 3000);

    }

    /**
     * Each call replaces the listener and click handler; the confirmed flag is captured, so every
     * later tap reports that same value.
     */
    public void configure(final ConfirmListener listener, final boolean confirmed) {
        this.listener = listener;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkDrawable = (AnimatedVectorDrawable) getContext().getDrawable(R.drawable.animated_check);
            binding.imageCheck.setImageDrawable(checkDrawable);
            binding.txtViewConfirm.setVisibility(VISIBLE);
            binding.imageCheck.setVisibility(INVISIBLE);
        }

        binding.txtViewConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scale X, scale Y and alpha all run to 0 together for 400 ms through one
                // AnimatorSet.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.txtViewConfirm, "scaleX", 0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.txtViewConfirm, "scaleY", 0f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.txtViewConfirm, "alpha", 0f);
                scaleXAnimator.setDuration(400);
                scaleYAnimator.setDuration(400);
                alpha.setDuration(400);
                AnimatorSet set = new AnimatorSet();
                set.play(scaleXAnimator).with(scaleYAnimator).with(alpha);
                set.start();
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.imageCheck.setVisibility(VISIBLE);
                        // Called with no null check, so configure needs a non-null listener.
                        ConfirmButtonView.this.listener.onConfirmed(confirmed);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            checkDrawable.start();
                        }
                        scheduleReset();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            }
        });
    }

    /**
     * Returns the bound confirm text view, the view that carries the click handler.
     */
    public TextView getTxtViewConfirm() {
        return this.binding.txtViewConfirm;
    }
}
