/*
 * Lets the user pick a country from CountryManager's list, offering the device locale's country as
 * a separate header row above the list when CountryManager finds one for it. Tapping the header or
 * a list row sets mSelectedCountry and enables the action bar Next item. Next persists the chosen
 * country through CountryManager, records analytics, writes a shared-preferences flag and opens
 * LandingActivity. The Next item starts dimmed and disabled: setMenuItemEnablement first installs
 * a LayoutInflater factory that captures the action menu item view when it is inflated, and a
 * later call, once that factory exists, makes the captured view opaque and enabled.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.CountrySelectionAdapter;
import com.fenvevik.reveal.entity.Country;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountrySelectionActivity extends Activity {

    /**
     * Framework class name the inflater factory matches to catch the Next button's view.
     */
    private final String MENU_ITEM_VIEW_NAME = "com.android.internal.view.menu.ActionMenuItemView";

    /**
     * Read by onCreateOptionsMenu to decide whether the action bar menu is inflated; loadMenuNext
     * sets it to MENU_NEXT.
     */
    protected BaseActivity.MenuRightIcons mTypeMenu;

    /**
     * Header check marks; both stay null when no header is built, which mListenerSelectedItem
     * tests before touching them.
     */
    private ImageView mImageViewChecked;

    private ImageView mImageViewUnchecked;

    private CountrySelectionAdapter mAdapter;

    /**
     * Starts as the locale's suggested country (or null), then holds the user's last tap; this is
     * what Next persists.
     */
    private Country mSelectedCountry;

    private ActionBarCallback mCallback;

    private List<Country> mCountryList = new ArrayList<>();

    private ListView mListView;

    /**
     * Filled by the inflater factory; null until the action menu item view is inflated.
     */
    private View mNextView;

    /**
     * Gate read by the Next callback: false until setMenuItemEnablement enables the button.
     */
    private boolean isAllowedNext;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        mListView = (ListView) findViewById(R.id.listViewRecentEvents);
        mCountryList.addAll(CountryManager.getInstance(this).getCountries(true));
        CountryManager.getInstance(this).clear(this);
        // Looks up the default locale's ISO country code; a null result means no header, and the
        // list then uses mListenerSelectedItems.
        mSelectedCountry = CountryManager.getInstance(this).getCountriesIso(Locale.getDefault().getCountry());
        if(mSelectedCountry != null) {
            mListView.addHeaderView(createHeader());
            // Removed so the suggested country is not shown both as the header and as a list row.
            mCountryList.remove(mSelectedCountry);
            findViewById(R.id.line_top).setVisibility(View.GONE);
        }
        loadListView();
        loadMenuNext();
        Analytics.recordScreenName(this.getApplicationContext(), "CountrySelectionPage");
    }

    private void loadListView() {
        mAdapter = new CountrySelectionAdapter(getApplicationContext(), mCountryList);
        mListView.setAdapter(mAdapter);
        // The header shifts every list position by one, so the listener must match whether a
        // header exists.
        mListView.setOnItemClickListener(mSelectedCountry != null? mListenerSelectedItem: mListenerSelectedItems);
    }

    @SuppressLint("InflateParams")
    private View createHeader(){
        // Inflated without a parent because it is handed to addHeaderView, which attaches it.
        View convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.adapter_country_selection, null, false);
        convertView.setBackgroundResource(R.color.color_common_bg);
        RelativeLayout suggestedCountry = (RelativeLayout) convertView.findViewById(R.id.country_locale_view);
        suggestedCountry.setBackgroundResource(android.R.color.white);
        TextView textSelectedCountry = (TextView) convertView.findViewById(R.id.country_selection_item_name);
        mImageViewChecked = (ImageView) convertView.findViewById(R.id.country_selection_item_checked);
        mImageViewUnchecked = (ImageView) convertView.findViewById(R.id.country_selection_item_unchecked);
        suggestedCountry.setOnClickListener(mListenerSuggestedItem);
        textSelectedCountry.setText(mSelectedCountry.getDefaultTranslation());
        return convertView;
    }

    private AdapterView.OnItemClickListener mListenerSelectedItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(mImageViewChecked != null && mImageViewUnchecked != null) {
                // Position 0 is the suggested country header
                if (position > 0) {
                    mImageViewUnchecked.setVisibility(View.VISIBLE);
                    // Unchecks the header so only the tapped list row shows as selected.
                    mImageViewChecked.setVisibility(View.GONE);
                    // Converts a list position to an adapter index: tapping position 3 selects
                    // adapter item 2.
                    position = position - 1;
                    mSelectedCountry = mAdapter.getItem(position);
                    mAdapter.setSelectedPosition(position);
                    mAdapter.notifyDataSetChanged();
                    setMenuItemEnablement();
                }
            }
        }
    };
    
    private AdapterView.OnItemClickListener mListenerSelectedItems = new AdapterView.OnItemClickListener() {
      @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          mSelectedCountry = mAdapter.getItem(position);
          mAdapter.setSelectedPosition(position);
          mAdapter.notifyDataSetChanged();
          setMenuItemEnablement();
        }
    };

    private View.OnClickListener mListenerSuggestedItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Re-fetches the locale country instead of relying on mSelectedCountry, which a list
            // tap may have overwritten.
            mSelectedCountry = CountryManager.getInstance(CountrySelectionActivity.this)
                    .getCountriesIso(Locale.getDefault().getCountry());
            // -1 matches no list row, so no list row keeps its selection while the header is
            // checked.
            mAdapter.setSelectedPosition(-1);
            mAdapter.notifyDataSetChanged();
            mImageViewChecked.setVisibility(View.VISIBLE);
            mImageViewUnchecked.setVisibility(View.GONE);
            setMenuItemEnablement();
        }
    };

    private void startNextActivity(){
        // Stores a flag in the "com.fenvevik.reveal.adapter" preferences before opening
        // LandingActivity.
        final SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
                "com.fenvevik.reveal.adapter", Context.MODE_APPEND);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("AFTER_BEFORE_ON", true);
        editor.apply();
        final Intent intent = new Intent(this, LandingActivity.class);
        // This activity is not finished, so it stays on the back stack.
        this.startActivity(intent);
    }

    protected void setRightMenu(){
        // Makes the system call onCreateOptionsMenu again with the current mTypeMenu.
        this.invalidateOptionsMenu();
    }

    protected void setCallback(ActionBarCallback callback){
        mCallback = callback;
    }

    
    private void loadMenuNext(){
        // Set before setRightMenu so the rebuilt menu sees MENU_NEXT and inflates the Next item.
        mTypeMenu = BaseActivity.MenuRightIcons.MENU_NEXT;
        mCallback = new ActionBarCallback() {
            @Override
            public void actionNext() {
                final Context context = CountrySelectionActivity.this.getApplicationContext();
                // Taps on Next do nothing until a country has been chosen and the button enabled.
                if (isAllowedNext) {
                    CountryManager.getInstance(context).persistCountry(context, mSelectedCountry);

                    Analytics.recordEvent(context, "Country",
                            "Success", mSelectedCountry.getText());

                    startNextActivity();
                }
            }
        };
        setRightMenu();
        setCallback(mCallback);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Next button
        if (item.getItemId() == R.id.action_next) {
            // mCallback is always set in loadMenuNext during onCreate, before the menu can be
            // tapped.
            mCallback.actionNext();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Wrapping mTypeMenu in a one-element list makes this an equals check: the menu is
        // inflated unless the type is MENU_NONE.
        if(!Collections.singletonList(mTypeMenu).contains(BaseActivity.MenuRightIcons.MENU_NONE)) {
            getMenuInflater().inflate(R.menu.menu_action_bar, menu);
            final MenuItem itemNext = menu.findItem(R.id.action_next);
            // On the first menu build no factory exists yet, so this call installs it and the Next
            // view comes up disabled.
            setMenuItemEnablement();
            itemNext.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Action bar hook that lets loadMenuNext define what the Next button does.
     */
    public interface ActionBarCallback {

        void actionNext();
    }

    /**
     * Uses an existing inflater factory as the sign that the Next view was already captured and
     * enables it; otherwise, while no view has been captured, installs the factory that captures
     * it disabled.
     */
    private void setMenuItemEnablement(){
        LayoutInflater layoutInflater = getLayoutInflater();
        if(layoutInflater.getFactory() != null) {
            mNextView.setAlpha(1f);
            mNextView.setEnabled(true);
            isAllowedNext = true;
        } else if(mNextView == null){
            // Catches the menu item view on inflation so it can be shown disabled
            layoutInflater.setFactory(new LayoutInflater.Factory() {
                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    // Only the first matching view is captured: it is built with createView,
                    // dimmed to 25% opacity and disabled.
                    if(name.equals(MENU_ITEM_VIEW_NAME) && mNextView == null){
                        try {
                            mNextView = layoutInflater.createView(name, null, attrs);
                            mNextView.setAlpha(0.25f);
                            mNextView.setEnabled(false);
                            isAllowedNext = false;
                        } catch (final InflateException ie) {
                            RLog.e("Inflate: " + ie.getLocalizedMessage());
                        } catch (final ClassNotFoundException cnfe) {
                            RLog.e("Class not found: " + cnfe.getLocalizedMessage());
                        }
                    }
                    // A non-null return replaces the view the inflater would have built; a null
                    // return lets the inflater build the view itself.
                    return mNextView;
                }
            });
        }
    }

}
