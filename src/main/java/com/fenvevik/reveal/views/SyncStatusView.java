package com.fenvevik.reveal.views;

import app.databinding.MessageBinding;

import app.content.SyncStatus;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

public final class SyncStatusView extends LinearLayout {

    private static final long shortDelayMillis = TimeUnit.SECONDS.toMillis(2);
    private static final long mediumDelayMillis = TimeUnit.SECONDS.toMillis(5);
    private static final long longDelayMillis = TimeUnit.SECONDS.toMillis(60);

    public interface StatusCallback {
        void onComplete();
    }

    /**
     * One Handler is shared by every SyncStatusView. removeCallbacksAndMessages(null) in
     * cancelPendingHide therefore drops pending hides and callbacks queued by any instance, not
     * just this one.
     */
    private static final Handler handler = new Handler();

    private MessageBinding binding;
    private SyncStatus status = SyncStatus.SYNC_IDLE;

    public SyncStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public void cancelPendingHide() {
        handler.removeCallbacksAndMessages(null);
    }

    public void hideAfterDelay(boolean shortDuration, boolean longDuration, @NonNull final StatusCallback callback) {
        // longDuration takes precedence over shortDuration. Both true gives 60 s, only
        // shortDuration gives 2 s, and neither gives 5 s.
        long delayMillis = longDuration ? longDelayMillis : (shortDuration ? shortDelayMillis : mediumDelayMillis);
        // The status goes back to idle as soon as the hide is scheduled, not when the view
        // actually hides.
        status = SyncStatus.SYNC_IDLE;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideView();
                callback.onComplete();
            }
        }, delayMillis);
    }

    public void hideView() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
        // This also clears every pending runnable on the shared handler, including a callback
        // queued by setStatusThenCallback, so that callback never runs.
        cancelPendingHide();
    }

    private void inflateLayout() {
        binding = MessageBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending hides and callbacks are dropped on detach, so none of them run against a
        // detached view.
        cancelPendingHide();
    }

    public void setStatus(SyncStatus status) {
        this.status = status;

        // Show the view and set content and attributes.
        showView();
        binding.messageText.setText(status.getTextRes());
        setBackgroundColor(ContextCompat.getColor(getContext(), status.getColorRes()));
    }

    public void setStatusThenCallback(SyncStatus newStatus, final StatusCallback callback) {
        // A new status is shown only if the current one is not idle, or if it is the Bluetooth-off
        // failure. Resetting to idle afterwards means a repeated call shows nothing unless it is
        // that failure.
        if (status != SyncStatus.SYNC_IDLE || newStatus == SyncStatus.SYNC_METER_FAILURE_BLUETOOTH_OFF) {
            setStatus(newStatus);
            status = SyncStatus.SYNC_IDLE;
        }
        // The callback fires after 2 s whether or not a status was shown.
        handler.postDelayed(new Runnable() {
            public void run() {
                callback.onComplete();
            }
        }, shortDelayMillis);
    }

    public void showView() {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }
}
