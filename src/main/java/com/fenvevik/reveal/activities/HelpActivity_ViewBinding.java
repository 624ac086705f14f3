/*
 * Binds HelpActivity's toolbar, title, help list, web view, no-results view, search container and
 * search field. Taps on list items and editor actions from the search field are forwarded to the
 * activity. unbind nulls all seven fields and clears both listeners.
 */
package com.fenvevik.reveal.activities;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Held only so unbind can clear the item-click listener on the same list.
   */
  private View helpListView;

  private View searchEditTextView;

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The ListView gets its item-click listener through AdapterView. The parent, the tapped row
    // view, the position and the row id are passed unchanged to onItemClick.
    view = Utils.findRequiredView(source, R.id.help_list, "field 'mHelpList' and method 'onItemClick'");
    target.mHelpList = Utils.castView(view, R.id.help_list, "field 'mHelpList'", ListView.class);
    helpListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.mHelpWebView = Utils.findRequiredViewAsType(source, R.id.help_web_view, "field 'mHelpWebView'", WebView.class);
    // mNoResultsView and mSearchView are bound without a type, so any view class in the layout is
    // accepted for them.
    target.mNoResultsView = Utils.findRequiredView(source, R.id.text_view_no_results, "field 'mNoResultsView'");
    target.mSearchView = Utils.findRequiredView(source, R.id.layout_search, "field 'mSearchView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.edit_text_search, "field 'mSearchEditText' and method 'onEditorAction'");
    target.mSearchEditText = Utils.castView(view, R.id.edit_text_search, "field 'mSearchEditText'", EditText.class);
    searchEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The activity's boolean is returned unchanged: true tells the TextView the editor action
        // was consumed, and false lets its default handling run.
        return target.onEditorAction(v, actionId, event);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener views are held separately from these fields, so nulling the fields first does
    // not affect detaching the listeners below.
    target.mToolbarTitle = null;
    target.mHelpList = null;
    target.mHelpWebView = null;
    target.mNoResultsView = null;
    target.mSearchView = null;
    target.mToolbar = null;
    target.mSearchEditText = null;

    ((AdapterView<?>) helpListView).setOnItemClickListener(null);
    helpListView = null;
    ((TextView) searchEditTextView).setOnEditorActionListener(null);
    searchEditTextView = null;
  }
}
