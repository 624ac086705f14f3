/*
 * Shows in-app help as a browsable, searchable list of help categories and topics, and renders a
 * chosen topic's HTML in a WebView. Each level of navigation starts a new instance of this
 * activity. The intent carries one of these: a topic id as URI data, a content source and title, a
 * node list, a position in the root list, or a topic id extra, and onCreate picks what to show
 * from them. Topics are found by matching the start of their ids, items and HTML elements are
 * hidden by feature flags, and link taps in the page go through handleDeepLink.
 */
package com.fenvevik.reveal.activities;

import app.ui.adapters.TextItemAdapter;

import app.analytics.events.ContactUsEvent;
import app.analytics.events.ContactUsScreens;
import app.analytics.events.TrackableEvent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.OnboardingTourDialog;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.AppUtils2;

import app.content.HelpTopicId;
import app.content.OverlayType;

import app.databinding.ListScreenBinding;

import help.HelpCategory;
import help.HelpContent;
import help.HelpNode;
import help.HelpTopic;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import kotlin.Pair;

import logging.Logger;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class HelpActivity extends SyncBaseActivity {

    @Inject
    GlucoseUnitFormatter tutorialService;
    private Context appContext;
    private ListScreenBinding binding;
    /**
     * The list the adapter shows, after feature-flag filtering; a clicked row's position is looked
     * up in it, and a search only covers it and its descendants.
     */
    private List<? extends HelpNode> currentNodes;
    /**
     * The unfiltered root list when this screen shows it, else null. A category's position is
     * taken in it, so the next screen can look the category up in the root list again.
     */
    private List<HelpNode> rootNodes;
    /**
     * Supplies the locale's help content, the language key and the base URL for loaded pages; it
     * is set in onCreate before any lookup.
     */
    private CountryLanguageManager helpManager;
    /**
     * Private preferences file "HELP_PREFERENCES", which holds at most the single
     * topicIdWithLocale entry.
     */
    private SharedPreferences preferences;

    public static void start(Context context, String topicId) {
        // The topic id travels as URI data; resolveSource later turns that URI's path back into a
        // topic.
        Intent intent = createIntent(context, topicId);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, String topicId) {
        Intent intent = new Intent(context, HelpActivity.class);
        if (!TextUtils.isEmpty(topicId)) {
            // With no topic id the intent has no data, so the new screen reads its extras and,
            // lacking them, shows the root list.
            Uri uri = AppUtils2.buildHelpUri(topicId);
            intent.setData(uri);
        }
        return intent;
    }

    public boolean onSearchSubmitted(TextView searchField, int actionId, KeyEvent event) {
        boolean handled = false;
        // Every action other than search is reported as unhandled. An empty query is still
        // consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchWord = searchField.getText().toString();
            if (!TextUtils.isEmpty(searchWord)) {
                // The results are one flat list with no hierarchy, passed as a serialized node
                // list to a new screen.
                ArrayList<? extends HelpNode> items = searchNodes(this.currentNodes, searchWord);
                Intent intent = new Intent(this, HelpActivity.class);
                intent.putExtra("current_node", items);
                String title = getString(R.string.search_results);
                // The search word is appended directly to the results label, and
                // resolvePositionExtra later checks for a title that starts with that label.
                intent.putExtra("title", title + searchWord);
                startActivity(intent);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Only top-level categories are scanned, but findTopic searches their whole subtree, so a
     * deeply nested topic yields its top-level category's title and direct children. Returns null
     * when no category holds a match.
     */
    private Pair<String, ArrayList<HelpNode>> findTopicGroup(String topicId) {
        List<HelpNode> nodes = getRootNodes();
        for (HelpNode node : nodes) {
            if (node instanceof HelpCategory) {
                HelpCategory category = (HelpCategory) node;
                HelpTopic topic = findTopic(category.children, topicId);
                if (topic != null) {
                    return new Pair<>(node.getTitle(), category.children);
                }
            }
        }
        return null;
    }

    /**
     * Depth-first, in list order, returning the first topic whose id starts with topicId. For
     * example, a query of "dosing" matches a topic with the id "dosing_en".
     */
    private HelpTopic findTopic(List<? extends HelpNode> nodes, String topicId) {
        for (HelpNode node : nodes) {
            if (node instanceof HelpTopic) {
                HelpTopic topic = (HelpTopic) node;
                if (topic.topicId.startsWith(topicId)) {
                    return topic;
                }
            } else if (node instanceof HelpCategory) {
                HelpTopic topic = findTopic(((HelpCategory) node).children, topicId);
                if (topic != null) {
                    return topic;
                }
            }
        }
        return null;
    }

    /**
     * Starts the recursion with a fresh result list, so each call returns only its own matches.
     */
    private ArrayList<? extends HelpNode> searchNodes(List<? extends HelpNode> nodes, String searchWord) {
        return collectMatches(nodes, searchWord, new ArrayList<>());
    }

    /**
     * Matching ignores case. A category whose title matches is added and its children are also
     * searched, so both the category and its matching topics can appear. A topic is added once,
     * for its title or for its first matching keyword.
     */
    private ArrayList<? extends HelpNode> collectMatches(List<? extends HelpNode> nodes, String searchWord, ArrayList<HelpNode> items) {
        for (HelpNode node : nodes) {
            if (node instanceof HelpCategory) {
                HelpCategory category = (HelpCategory) node;
                if (category.getTitle().toLowerCase().contains(searchWord.toLowerCase())) {
                    items.add(category);
                }
            }
            if (node instanceof HelpTopic) {
                HelpTopic topic = (HelpTopic) node;
                // Set when the title matches so the keyword loop cannot add the same topic a
                // second time.
                Boolean foundAlready = false;
                if (topic.getTitle().toLowerCase().contains(searchWord.toLowerCase())) {
                    items.add(topic);
                    Boolean foundAlready2 = true;
                    foundAlready = foundAlready2;
                }
                if (topic.keywords != null && !foundAlready.booleanValue()) {
                    for (String keyword : topic.keywords) {
                        if (keyword.toLowerCase().contains(searchWord.toLowerCase())) {
                            items.add(topic);
                            break;
                        }
                    }
                }
            } else if (node instanceof HelpCategory) {
                items.addAll(searchNodes(((HelpCategory) node).children, searchWord));
            }
        }
        return items;
    }

    /**
     * Reads the help content for the current locale on every call; nothing is cached.
     */
    private List<HelpNode> getRootNodes() {
        HelpContent contentForLocale = this.helpManager.getHelpData(this.appContext);
        return contentForLocale.nodes;
    }

    /**
     * The version text is only filled in on pages that contain the language-specific id of the
     * app-version topics. For other pages the HTML is returned unchanged.
     */
    private String fillVersionPlaceholder(String html) {
        CountryLanguageManager languageManager = CountryLanguageManager.getInstance(this);
        String locale = languageManager.getLanguageKey();
        if (html.contains(HelpTopicId.APP_VERSION_URL.getTopicIdForLanguage(locale)) || html.contains(HelpTopicId.APP_VERSION.getTopicIdForLanguage(locale))) {
            return html.replaceAll("#HELP_MOBILE_APP_VERSION#", "5.15.0");
        }
        return html;
    }

    /**
     * Returns a (source, title) pair. Without URI data it uses the "source" and "title" extras.
     * With data it returns null when the path is missing, the topic is not found, or the lookup
     * throws, and the exception is logged.
     */
    private Pair<String, String> resolveSource(Uri intentData) {
        if (intentData == null) {
            return new Pair<>(getIntent().getStringExtra("source"), getIntent().getStringExtra("title"));
        }
        String path = intentData.getPath();
        if (path == null) {
            return null;
        }
        try {
            HelpTopic topic = findTopicByPath(path, this.helpManager);
            if (topic != null) {
                return new Pair<>(topic.contentPath, topic.getTitle());
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
        return null;
    }

    private HelpTopic findTopicByPath(String path, CountryLanguageManager languageManager) {
        HelpContent contentForLocale = languageManager.getHelpData(this.appContext);
        // Removes every slash, so a path of "/dosing" is looked up as the prefix "dosing".
        return findTopic(contentForLocale.nodes, path.replace("/", ""));
    }

    /**
     * Returning false lets the WebView load the URL itself, which happens only when the URI has no
     * scheme. All other URIs are consumed, including an otr link that matches no topic, which then
     * does nothing.
     */
    private boolean handleDeepLink(Uri uri) {
        if (TextUtils.isEmpty(uri.getScheme())) {
            return false;
        }
        String deepLinkOnboardingBolus = "otr://open_bolus_calc_first_use_tutorial";
        // Only the bolus tutorial link itself opens the tutorial dialog instead of a help page.
        if (uri.getHost() != null && deepLinkOnboardingBolus.equals(uri.getScheme() + "://" + uri.getHost())) {
            OnboardingTourDialog.newSkippableInstance(this.tutorialService).show(getSupportFragmentManager(), "");
            return true;
        }
        if (uri.getScheme().startsWith("otr")) {
            if (!TextUtils.isEmpty(uri.getHost())) {
                HelpContent contentForLocale = this.helpManager.getHelpData(this.appContext);
                HelpTopic helpTopic = findTopic(contentForLocale.nodes, uri.getHost() + uri.getPath());
                if (helpTopic == null) {
                    helpTopic = findTopic(contentForLocale.nodes, uri.getHost());
                }
                if (helpTopic != null) {
                    Intent intent = new Intent(this, HelpActivity.class);
                    intent.putExtra("title", helpTopic.getTitle());
                    intent.putExtra("source", helpTopic.contentPath);
                    startActivity(intent);
                }
            }
        } else {
            // Any scheme not starting with "otr" is handed to AppUtils2.openUri instead of being
            // loaded in the page.
            AppUtils2.openUri(this, uri);
        }
        return true;
    }

    /**
     * Items with no flag are visible.
     */
    private boolean isNodeVisible(HelpNode node) {
        return isFlagEnabled(node.featureFlag).booleanValue();
    }

    // A "-NO" suffix inverts the flag: the item is shown only while the flag is off.
    private Boolean isFlagEnabled(String featureFlag) {
        if (featureFlag == null) {
            return true;
        }
        if (featureFlag.contains("-NO")) {
            // Only the part before the first hyphen is checked. For example, "CGM-NO" checks "CGM"
            // and returns the opposite of its state.
            String key = featureFlag.split("-")[0];
            return Boolean.valueOf(!accountStore.isFeatureEnabled(key));
        }
        return Boolean.valueOf(accountStore.isFeatureEnabled(featureFlag));
    }

    /**
     * Routes every URL load the page asks for to handleDeepLink.
     */
    private class CustomWebViewClient extends WebViewClient {
        private CustomWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return HelpActivity.this.handleDeepLink(uri);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void loadHtmlContent(String sourceString) {
        // Version text is filled in before flagged elements are removed, and both happen before
        // the page is handed to the WebView.
        String source = fillVersionPlaceholder(sourceString);
        source = filterFeatureFlags(source);
        // The list is hidden while the page is shown.
        this.binding.itemList.setVisibility(View.GONE);
        String url = this.helpManager.getHelpUrl(this.appContext);
        this.binding.webView.setVisibility(View.VISIBLE);
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setAllowFileAccess(true);
        this.binding.webView.getSettings().setAllowContentAccess(true);
        this.binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.binding.webView.setWebViewClient(new CustomWebViewClient());
        this.binding.webView.setVerticalScrollBarEnabled(true);
        // Relative links and resources in the page resolve against the locale's help URL.
        this.binding.webView.loadDataWithBaseURL(url, source, "text/html", "UTF-8", "");
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        // Reports this screen to analytics as the in-app help screen.
        return ContactUsScreens.InAppHelpScreen.INSTANCE;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ListScreenBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        // Injection must run before any dialog is shown, since tutorialService is only set here.
        getStartupComponent().injectHelpActivity(this);
        this.appContext = getApplicationContext();
        this.helpManager = CountryLanguageManager.getInstance(this.appContext);
        // Created before resolveSource and the branches below, which read and write it.
        this.preferences = this.appContext.getSharedPreferences("HELP_PREFERENCES", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        Pair<String, String> result = resolveSource(intent.getData());
        String title = null;
        // A null result from resolveSource leaves source and title null, so the list branches
        // below run.
        String source = result != null ? result.getFirst() : null;
        String title2 = result != null ? result.getSecond() : null;
        // A non-empty source shows an HTML page. Otherwise the list is built from a position extra
        // when the language key is refreshed, or from the saved topic or passed node list when it
        // is not.
        if (source != null && !source.equals("")) {
            // When refreshLanguageKey() returns true and a topicId extra is present, the topic is
            // looked up again from that extra for the current language instead of using the passed source.
            if (this.helpManager.refreshLanguageKey() && intent.getStringExtra("topicId") != null) {
                title = loadTopicFromExtras();
            } else {
                loadHtmlContent(source);
                title = title2;
            }
        } else if (this.helpManager.refreshLanguageKey()) {
            title = resolvePositionExtra(title2, intent);
        } else {
            title = restoreFromPreferences(title2, intent);
        }
        setupToolbar(this.binding.toolbarInclude.toolbar);
        // An empty or missing title falls back to the generic help title.
        if (title == null || title.equals("")) {
            this.binding.toolbarInclude.toolbarTitle.setText(R.string.help);
        } else {
            this.binding.toolbarInclude.toolbarTitle.setText(title);
        }
        this.binding.itemList.setOnItemClickListener(this::onTopicClicked);
        this.binding.searchField.setOnEditorActionListener(this::onSearchSubmitted);
    }

    /**
     * The saved topic is read once: clear() removes it together with the rest of the file, and the
     * screen shows the top-level category holding it. If no category holds it, both items and
     * title become null, which gives the root list with the default title.
     */
    private String restoreFromPreferences(String title, Intent intent) {
        ArrayList<HelpNode> items;
        String topicIdWithLocal = this.preferences.getString("topicIdWithLocale", null);
        if (topicIdWithLocal != null) {
            this.preferences.edit().clear().apply();
            Pair<String, ArrayList<HelpNode>> pair = findTopicGroup(topicIdWithLocal);
            if (pair != null) {
                String title2 = pair.getFirst();
                items = pair.getSecond();
                title = title2;
            } else {
                items = null;
                title = null;
            }
        } else {
            // Used only when nothing is saved; a missing extra is null and leads to the root list.
            items = (ArrayList) intent.getSerializableExtra("current_node");
        }
        showNodes(items);
        return title;
    }

    /**
     * A null list means the root list, and only then is rootNodes set. A non-null list leaves
     * rootNodes unchanged, so clicked categories get position -1. The empty-text check runs on the
     * list as passed, before flag filtering.
     */
    private void showNodes(ArrayList<? extends HelpNode> items) {
        this.currentNodes = items;
        if (this.currentNodes == null) {
            this.rootNodes = getRootNodes();
            this.currentNodes = this.rootNodes;
            this.binding.contentLayout.setVisibility(View.VISIBLE);
        } else if (this.currentNodes.size() == 0) {
            this.binding.emptyText.setVisibility(View.VISIBLE);
        }
        // Replaces currentNodes with a new filtered list, so click positions refer to visible rows
        // only.
        this.currentNodes = this.currentNodes.stream().filter(node -> isNodeVisible(node)).collect(Collectors.toList());
        TextItemAdapter adapter = new TextItemAdapter(this.appContext, this.currentNodes);
        this.binding.itemList.setAdapter(adapter);
    }

    private String loadTopicFromExtras() {
        // Builds the locale-specific id from the extra and the lowercased language key. For
        // example, "dosing" with key "EN" gives "dosing_en".
        String topicId = getIntent().getStringExtra("topicId").concat("_").concat(this.helpManager.getLanguageKey().toLowerCase());
        // Saved so that a later screen opened without a source and without a language refresh can
        // reopen this topic's category.
        this.preferences.edit().putString("topicIdWithLocale", topicId).apply();
        List<HelpNode> nodes = getRootNodes();
        HelpTopic topic = findTopic(nodes, topicId);
        String title = topic != null ? topic.getTitle() : "";
        if (topic != null) {
            // A topic whose flag is off loads no page, yet its title is still returned.
            if (isFlagEnabled(topic.featureFlag).booleanValue()) {
                loadHtmlContent(topic.contentPath);
            }
            return title;
        } else {
            // An unknown topic falls back to the root list with an empty title, which shows the
            // default help title.
            showNodes(null);
            return title;
        }
    }

    /**
     * With a position, the category at that index in the root list is shown again, so it is read
     * from content for the current language. A missing position or a non-category falls back to
     * the root list.
     */
    private String resolvePositionExtra(String title, Intent intent) {
        int position = intent.getIntExtra("position", -1);
        if (position > -1) {
            List<HelpNode> nodes = getRootNodes();
            HelpNode node = nodes.get(position);
            if (node instanceof HelpCategory) {
                showNodes(((HelpCategory) node).children);
                return node.getTitle();
            }
        }
        showNodes(null);
        // On the root list a search-results title is dropped, so the root list shown in place of
        // the results is not labelled as results.
        return (title == null || !title.startsWith(getString(R.string.search_results))) ? title : null;
    }

    // Removes every element whose data-feature-flag is not enabled.
    private String filterFeatureFlags(String htmlString) {
        // Jsoup wraps the fragment in a full document, so the returned HTML includes html, head
        // and body elements.
        Element doc = Jsoup.parse(htmlString);
        List<Element> elements = doc.getElementsByAttribute("data-feature-flag");
        Iterator<Element> it = elements.iterator();
        while (it.hasNext()) {
            Node htmlElement = it.next();
            String enabledFlag = htmlElement.attr("data-feature-flag");
            if (!isFlagEnabled(enabledFlag).booleanValue()) {
                htmlElement.remove();
            }
        }
        return doc.outerHtml();
    }

    public void onTopicClicked(AdapterView<?> parent, View view, int position, long id) {
        // Clears focus and selection on the search field before leaving this screen.
        this.binding.searchField.setFocusable(false);
        this.binding.searchField.setFocusableInTouchMode(true);
        this.binding.searchField.setSelected(false);
        Intent intent = new Intent(this, HelpActivity.class);
        HelpNode item = this.currentNodes.get(position);
        // Two tutorial deep links open an onboarding dialog on this screen instead of starting a
        // new screen, so nothing is tracked for them.
        if ((item instanceof HelpTopic) && TextUtils.equals(((HelpTopic) item).deepLink, "otr://open_first_use_tutorial")) {
            OnboardingTourDialog.newInstanceForPages(this.tutorialService, OverlayType.getAll(), null).show(getSupportFragmentManager(), "");
            return;
        }
        if ((item instanceof HelpTopic) && TextUtils.equals(((HelpTopic) item).deepLink, "otr://open_bolus_calc_first_use_tutorial")) {
            OnboardingTourDialog.newSkippableInstance(this.tutorialService).show(getSupportFragmentManager(), "");
            return;
        }
        intent.putExtra("title", item.getTitle());
        if (item instanceof HelpCategory) {
            intent.putExtra("current_node", ((HelpCategory) item).children);
            // -1 unless this screen shows the root list, because rootNodes is only set there.
            intent.putExtra("position", this.rootNodes != null ? this.rootNodes.indexOf(item) : -1);
        } else if (item instanceof HelpTopic) {
            HelpTopic topic = (HelpTopic) item;
            intent.putExtra("source", topic.contentPath);
            // Only the part before the first underscore is passed. For example, "dosing_en"
            // becomes "dosing", and loadTopicFromExtras appends the current language again.
            String[] topicIds = topic.topicId.split("_");
            intent.putExtra("topicId", topicIds[0]);
            analyticsTracker.track(ContactUsEvent.ViewHelpTopicEvent.INSTANCE);
        }
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up button acts as back.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
