/*
 * A horizontal row of four toggle tabs, each paired with a row layout, inflated from a binding. A
 * tap on a button or on its row goes to checkTab, which unchecks the others, checks the chosen
 * one, recolors the rows and marks the pattern-count badge selected for one button id. Each change
 * to checked is then reported to the listener. Taps do nothing beyond the toggle's own flip until
 * a listener is set, while selectTab and clearSelection work regardless.
 */
package com.fenvevik.reveal.views;

import app.databinding.PatternItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;

public class CustomTabLayout extends LinearLayout {

    protected ToggleButton[] tabButtons;
    protected LinearLayout[] tabLayouts;
    private TabListener tabListener;
	private PatternItemBinding binding;

    public interface TabListener {
        void onTabSelected(ToggleButton selectedTab);
    }

    public CustomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    private void initViews() {
    	binding = PatternItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
		// The two arrays are parallel: index i of one pairs with index i of the other, which
		// updateTabColors and onLayoutTabClick rely on, so keep both orders the same.
		tabButtons = new ToggleButton[] {binding.toggle2, binding.toggle3, binding.toggle4, binding.toggle1 };
		tabLayouts = new LinearLayout[]{ binding.patternRow2, binding.patternRow3, binding.patternRow4, binding.patternRow1 };

        for (ToggleButton tabButton : tabButtons) {
            tabButton.setOnClickListener(this::onButtonClick);
			// The click drives selection; the check change notifies the listener.
			tabButton.setOnCheckedChangeListener(this::onButtonChecked);
		}

        for (LinearLayout tabLayout : tabLayouts) {
            tabLayout.setOnClickListener(this::onLayoutClick);
        }

        setOrientation(HORIZONTAL);
    }

    private void onButtonClick(View view) {
		onToggle((ToggleButton) view);
	}

    private void onButtonChecked(CompoundButton buttonView, boolean isChecked) {
        notifyTabChecked((ToggleButton) buttonView, isChecked);
    }

    private void onLayoutClick(View linearLayout) {
        onLayoutTabClick((LinearLayout) linearLayout);
    }

    private void checkTab(ToggleButton checkedButton) {
        for (ToggleButton tabButton : tabButtons) {
            // Compared by id, so each button needs a distinct id.
            if (tabButton.getId() != checkedButton.getId()) {
				tabButton.setChecked(false);
            }
        }

		// setChecked only fires the check-change listener when the state changes, so a selectTab
		// on the current tab sends no callback.
		checkedButton.setChecked(true);
        updateTabColors();
		binding.patternCount.setSelected(checkedButton.getId() == R.id.tb_patterns);
    }

    private void updateTabColors() {
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i].isChecked()) {
                // Each row takes one color resource while its paired button is checked and the
                // other color otherwise.
                tabLayouts[i].setBackgroundColor(ContextCompat.getColor(getContext(), 2131100554));
            } else {
                tabLayouts[i].setBackgroundColor(ContextCompat.getColor(getContext(), 2131099691));
            }
        }
    }

    public ToggleButton getTbAverages() {
        return binding.toggle1;
    }
    public ToggleButton getTbHome() {
        return binding.toggle2;
    }
    public ToggleButton getTbLogbook() {
        return binding.toggle3;
    }
    public ToggleButton getTbPatterns() {
        return binding.toggle4;
    }

    public void selectTab(ToggleButton toggleButton) {
        checkTab(toggleButton);
	}

    /**
     * With no listener nothing more happens here; the toggle has already flipped its own state as
     * part of the click.
     */
    protected void onToggle(ToggleButton toggleButton) {
        if (tabListener != null) {
            checkTab(toggleButton);
        }
    }

    protected void notifyTabChecked(ToggleButton toggleButton, boolean isChecked) {
		// Only newly checked buttons are reported; unchecks are not.
		if (tabListener != null && isChecked) {
            tabListener.onTabSelected(toggleButton);
        }
    }

    protected void onLayoutTabClick(LinearLayout linearLayout) {
        if (tabListener != null) {
            // Maps each row id to the button at the same array index.
            switch (linearLayout.getId()) {
                case R.id.patternRow2:
                    checkTab(tabButtons[0]);
                    break;
                case R.id.patternRow3:
                    checkTab(tabButtons[1]);
                    break;
                case R.id.patternRow4:
                    checkTab(tabButtons[2]);
                    break;
                case R.id.patternRow1:
                    checkTab(tabButtons[3]);
                    break;
				default: break;
            }
        }
    }

    public void clearSelection() {
        for (ToggleButton tabButton : tabButtons) {
			tabButton.setChecked(false);
        }
		binding.patternCount.setSelected(false);
		updateTabColors();
    }

    public void setCustomTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setPatternsCount(String count) {
		binding.patternCount.setText(count);
		// A null count hides the badge; any string, even an empty one, shows it.
		binding.patternCount.setVisibility(count != null ? View.VISIBLE : View.GONE);
    }
}
