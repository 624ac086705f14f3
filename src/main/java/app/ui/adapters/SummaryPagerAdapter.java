/*
 * Hosts a single A1cSummaryFragment page on the host fragment's child fragment manager and view
 * lifecycle. It keeps that one instance so that refresh and visibility calls can reach it.
 */
package app.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvevik.reveal.fragments.A1cSummaryFragment;

public class SummaryPagerAdapter extends FragmentStateAdapter {

    public static interface VisibilityListener {
        public void onVisibilityChanged(boolean isVisible);
    }

    private A1cSummaryFragment fragment;

    private VisibilityListener listener;

    public SummaryPagerAdapter(Fragment fragment) {
        // Uses the view lifecycle, so the host's view must already exist when this constructor
        // runs.
        super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (this.fragment == null) {
            // The same instance is returned for every request and is also stored as the
            // VisibilityListener. Until the first page is created, refresh and dispatchVisibility
            // do nothing.
            this.listener = this.fragment = A1cSummaryFragment.newInstance();
        }

        return this.fragment;
    }

    public void refresh() {
        if (this.fragment != null) {
            this.fragment.refreshInfoBar();
        }
    }

    public void dispatchVisibility(boolean visible) {
        if (this.listener != null) {
            this.listener.onVisibilityChanged(visible);
        }
    }
}
