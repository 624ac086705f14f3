/*
 * Shows the mock-data documentation by reading a markdown asset and rendering it with Markwon into
 * a text view under a toolbar. onCreate inflates the binding before setupToolbar and loadMarkdown
 * run, since both write into its views. The home button closes the screen.
 */
package com.fenvevik.reveal.demo.activities;

import app.databinding.TextAndSummaryBinding;
import logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.BaseActivity;
import com.fenvevik.reveal.utils.AppUtils2;

import io.noties.markwon.Markwon;

import java.io.FileNotFoundException;

public class MockDataDocumentActivity extends BaseActivity {
    private TextAndSummaryBinding binding;

    /**
     * If the asset is missing a warning is logged and an empty body is rendered, so the screen
     * opens blank instead of failing.
     */
    private void loadMarkdown() {
        String body = "";
        try {
            // The asset path is relative to the app's assets folder.
            body = AppUtils2.readAssetFile(this, "mock_doc/mock-data-api.md");
        } catch (FileNotFoundException e) {
            Logger.warn(e, "Error loading markdown file.");
        }

        Markwon.create(this)
                .setMarkdown(binding.titleText, body);
    }

    private void setupToolbar() {

        setSupportActionBar(binding.summaryRow.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        }

        binding.summaryRow.titleText.setText("Documentation");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MockDataDocumentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TextAndSummaryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupToolbar();
        loadMarkdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing returns to the screen that started this one.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
