/*
 * Hosts EditUserDetailsFragment in a fragment container under a custom toolbar; the toolbar's own
 * title view shows the activity title and its up button uses a close icon.
 */
package com.fenvevik.reveal.activities;

import app.databinding.FragmentHostBinding;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.fragments.EditUserDetailsFragment;

public class EditUserDetailsActivity extends BaseActivity {
    private FragmentHostBinding binding;

    private void setupActionBar() {
        setSupportActionBar(binding.contentBinding.toolbar);

        binding.contentBinding.toolbarTitle.setText(getTitle());

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar's built-in title is hidden so only toolbarTitle shows text.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_close);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FragmentHostBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupActionBar();
        // After recreation the fragment manager restores the existing fragment, so adding only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new EditUserDetailsFragment()).commit();
        }
    }
}
