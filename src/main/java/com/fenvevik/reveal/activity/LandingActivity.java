package com.fenvevik.reveal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;

public class LandingActivity extends FragmentActivity {

	private Context mContext;
	private Button mSignInButton;
	private Button mCreateButton;
	private Button mSingLaterButton;
	/**
	 * Zero shows the create-account button and any other value hides it. It stays 0 when the
	 * "has_user" extra is absent, and getIntExtra also defaults to 0.
	 */
	private int mHideCreate = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_landing);
		getWindow().setBackgroundDrawableResource(R.color.color_action_bar_bg);

		mContext = getApplicationContext();

		// Set image
		ImageView img = (ImageView) findViewById(R.id.landing_img);
		img.setImageResource(R.drawable.icon_landing_account);

		Intent intent = getIntent();
		String copyright = CountryManager
				.getInstance(mContext)
				.getLocalizedStrings() 
				.getCopyright();
		TextView copyRightTxt = (TextView) findViewById(R.id.landing_message);
		copyRightTxt.setText(copyright);

		// This must be read before initUI below, because initUI chooses the create button's
		// visibility from mHideCreate.
		if (intent.hasExtra("has_user")) {
			mHideCreate = intent.getIntExtra("has_user", 0);
		}

		// Change actionbar title
		if (getActionBar() != null) {
			getActionBar().setTitle(
					CountryManager.getInstance(mContext).getSelectedCountry()
							.getDefaultTranslation());
		}
				
		// mapUI has to run first because initUI sets listeners on the buttons that mapUI looks up.
		// In the other order those fields would still be null.
		mapUI();
		initUI();

		Button btnTerms = (Button) findViewById(R.id.landing_terms);
		Button btnPrivacy = (Button) findViewById(R.id.landing_privacy);
		btnTerms.setOnClickListener(termsAndPrivacyListener);
		btnPrivacy.setOnClickListener(termsAndPrivacyListener);

		btnTerms.setPaintFlags(btnTerms.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		btnPrivacy.setPaintFlags(btnTerms.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);


		// Analytics
		Analytics.recordScreenName(getApplicationContext(), "FirstPage");
	}

	/**
	 * Both links share this listener. The view id tells them apart: "is_terms" is true only for
	 * the terms button and false for privacy, and "before_sign_in" is always true here.
	 */
	private OnClickListener termsAndPrivacyListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
	
			Intent intent = new Intent(LandingActivity.this,	TermsOfUseActivity.class);
			intent.putExtra("before_sign_in", true);
			intent.putExtra("is_terms", v.getId() == R.id.landing_terms);
			startActivity(intent);
		}
	};

	private void mapUI() {
		mSignInButton = (Button) findViewById(R.id.landing_signin_button);
		mCreateButton = (Button) findViewById(R.id.landing_create_button);
		mSingLaterButton = (Button) findViewById(R.id.landing_signuplater_button);
	}

	private void initUI() {
		mSignInButton.setOnClickListener(mActionListener);
		mSingLaterButton.setOnClickListener(mActionListener);

		if (mHideCreate == 0) {
			mCreateButton.setOnClickListener(mActionListener);
			mCreateButton.setVisibility(View.VISIBLE);
		} else {
			mCreateButton.setVisibility(View.GONE);
		}
	}

	private OnClickListener mActionListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = null;
			// Only the create-account branch sets this to 1, and the consent check below relies on
			// it. An unmatched id leaves intent null, so nothing is started.
			int type = -1;
			switch (v.getId()) {
			case R.id.landing_signin_button:
				intent = new Intent(LandingActivity.this, LoginActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing login activity in the task instead
				// of stacking a second copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

				// Analytics
				Analytics.recordEvent(getApplicationContext(), "UI Action",
						"Button Click", "SignInButton");
				break;

			case R.id.landing_create_button:
				intent = new Intent(LandingActivity.this,
						CreateAccountActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

				// Analytics
				Analytics.recordEvent(getApplicationContext(), "UI Action",
						"Button Click", "CreateAccountButton");
				type = 1;
				break;

			case R.id.landing_signuplater_button:
				intent = new Intent(LandingActivity.this, SummaryActivity.class);
				// The summary screen becomes the root of a fresh task, so pressing back from it
				// does not return here.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				break;
			}

			if (intent != null) {
				// EMEA countries ask for personal data consent before account creation
				if(type == 1 && CountryManager.getInstance(mContext).getSelectedCountry().isEMEA()){
					// This replaces the prepared create-account intent, so its flags are dropped.
					// The consent screen receives "extra_type_screen" = 1.
					intent = new Intent(LandingActivity.this,ConsentPersonalActivity.class);
					intent.putExtra("extra_type_screen", type);
				}
				startActivity(intent);
			}
		}
	};

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling has finished this activity.
		BuildSettingsGlobals.getInstance(this).resetInstance();
	}
	

}
