/*
 * Gives typed access to the 24 child views of a form layout and to its ScrollView root. Both
 * inflate overloads end in bind, which looks each child up by id in a fixed order and builds the
 * instance only when all are found. Otherwise bind throws, naming the first absent id. Apart from
 * these view references, an instance keeps no state, and its references stay tied to the one view
 * tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of a form whose root is a ScrollView. It has no variables or
 * observers.
 */
public final class ResetUserDataBinding implements ViewBinding
{
	@NonNull
	public final CustomButtonView primaryButton;
	@NonNull
	public final AppCompatCheckBox checkBoxFirst;
	@NonNull
	public final AppCompatCheckBox checkBoxSecond;
	@NonNull
	public final ConstraintLayout formLayout;
	/**
	 * The four EditText fields and the four input layouts below are separate lookups; the binding
	 * itself does not pair a given field with a given input layout.
	 */
	@NonNull
	public final EditText nameField;
	@NonNull
	public final EditText emailField;
	@NonNull
	public final EditText passwordField;
	@NonNull
	public final EditText confirmField;
	/**
	 * The three ImageViews and the logo are looked up in the order iconFirst, logo, iconSecond,
	 * iconThird, which is also the order in which a missing one is reported.
	 */
	@NonNull
	public final ImageView iconFirst;
	@NonNull
	public final LogoView logo;
	@NonNull
	public final ImageView iconSecond;
	@NonNull
	public final ImageView iconThird;
	@NonNull
	public final CustomTextInputLayout inputFirst;
	@NonNull
	public final CustomTextInputLayout inputSecond;
	@NonNull
	public final CustomTextInputLayout inputThird;
	@NonNull
	public final CustomTextInputLayout inputFourth;
	/**
	 * The title, html and text views are the last nine lookups, so a missing one is reported only
	 * when every earlier view was found.
	 */
	@NonNull
	public final CustomTextView titleFirst;
	@NonNull
	public final CustomTextView titleSecond;
	@NonNull
	public final ActiveHtmlTextView htmlText;
	@NonNull
	public final CustomTextView textA;
	@NonNull
	public final CustomTextView textB;
	@NonNull
	public final CustomTextView textC;
	@NonNull
	public final CustomTextView textD;
	@NonNull
	public final CustomTextView textE;
	/**
	 * The root is exposed only through getRoot.
	 */
	@NonNull
	private final ScrollView rootScrollView;

	/**
	 * Private: instances come only from bind, which checks that every view is present first.
	 */
	private ResetUserDataBinding( @NonNull ScrollView rootView, @NonNull CustomButtonView primaryButton, @NonNull AppCompatCheckBox checkBoxFirst,
		@NonNull AppCompatCheckBox checkBoxSecond, @NonNull ConstraintLayout formLayout, @NonNull EditText nameField, @NonNull EditText emailField,
		@NonNull EditText passwordField, @NonNull EditText confirmField, @NonNull ImageView iconFirst, @NonNull LogoView logo, @NonNull ImageView iconSecond,
		@NonNull ImageView iconThird, @NonNull CustomTextInputLayout inputFirst, @NonNull CustomTextInputLayout inputSecond, @NonNull CustomTextInputLayout inputThird,
		@NonNull CustomTextInputLayout inputFourth, @NonNull CustomTextView titleFirst, @NonNull CustomTextView titleSecond, @NonNull ActiveHtmlTextView htmlText,
		@NonNull CustomTextView textA, @NonNull CustomTextView textB, @NonNull CustomTextView textC, @NonNull CustomTextView textD, @NonNull CustomTextView textE )
	{
		// Every argument is stored as given; the constructor makes no checks of its own and relies
		// on bind having rejected nulls.
		this.rootScrollView = rootView;
		this.primaryButton = primaryButton;
		this.checkBoxFirst = checkBoxFirst;
		this.checkBoxSecond = checkBoxSecond;
		this.formLayout = formLayout;
		this.nameField = nameField;
		this.emailField = emailField;
		this.passwordField = passwordField;
		this.confirmField = confirmField;
		this.iconFirst = iconFirst;
		this.logo = logo;
		this.iconSecond = iconSecond;
		this.iconThird = iconThird;
		this.inputFirst = inputFirst;
		this.inputSecond = inputSecond;
		this.inputThird = inputThird;
		this.inputFourth = inputFourth;
		this.titleFirst = titleFirst;
		this.titleSecond = titleSecond;
		this.htmlText = htmlText;
		this.textA = textA;
		this.textB = textB;
		this.textC = textC;
		this.textD = textD;
		this.textE = textE;
	}

	/**
	 * Returns the same ScrollView that bind received; a caller that inflated without attaching
	 * must add this root to a view tree itself.
	 */
	@NonNull
	@Override
	public ScrollView getRoot()
	{
		return rootScrollView;
	}

	/**
	 * Equivalent to the three-argument overload with a null parent and attachToParent false.
	 */
	@NonNull
	public static ResetUserDataBinding inflate( @NonNull LayoutInflater inflater )
	{
		// With no parent, the root's layout params from the layout file are not applied by the
		// inflater.
		return inflate( inflater, null, false );
	}

	/**
	 * With a non-null parent and attachToParent false, the parent is used only to build layout
	 * params for the root; the root is not added to it.
	 */
	@NonNull
	public static ResetUserDataBinding inflate( @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent )
	{
		// The layout is always inflated detached and then added by hand. This way bind always
		// receives the inflated root; inflating with attach set to true would return the parent
		// instead.
		View root = inflater.inflate( 2131558480, parent, false );
		// Passing attachToParent true with a null parent throws NullPointerException at addView.
		if( attachToParent )
		{
			// The root is appended as the last child of parent, keeping the layout params made
			// during inflation.
			parent.addView( root );
		}
		// bind runs after attaching, so if a view is missing the exception is thrown with the root
		// already inside parent.
		return bind( root );
	}

	/**
	 * Works on any view, not only one from inflate. The search covers the children of rootView, so
	 * a root with no matching children fails at the first lookup and reports primaryButton.
	 */
	@NonNull
	public static ResetUserDataBinding bind( @NonNull View rootView )
	{
		// Holds the id of the lookup in progress. On failure it names the first view that was not
		// found.
		int id;
		// Any null lookup drops out of the nested checks to the throw below. Lookups run in field
		// order, so only the first missing view is reported.
		missingId:
		{
			id = R.id.primaryButton;
			// A view with the right id but the wrong type throws ClassCastException here rather
			// than the missing-view error.
			CustomButtonView primaryButton = (CustomButtonView) ViewBindings.findChildViewById( rootView, id );
			if( primaryButton != null )
			{
				id = R.id.checkBoxFirst;
				AppCompatCheckBox checkBoxFirst = (AppCompatCheckBox) ViewBindings.findChildViewById( rootView, id );
				if( checkBoxFirst != null )
				{
					id = R.id.checkBoxSecond;
					AppCompatCheckBox checkBoxSecond = (AppCompatCheckBox) ViewBindings.findChildViewById( rootView, id );
					if( checkBoxSecond != null )
					{
						id = R.id.formLayout;
						ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById( rootView, id );
						if( formLayout != null )
						{
							// For example, if nameField and textE are both absent, the checks for
							// primaryButton through formLayout pass, id is left at R.id.nameField,
							// and textE is never searched for.
							id = R.id.nameField;
							EditText nameField = (EditText) ViewBindings.findChildViewById( rootView, id );
							if( nameField != null )
							{
								id = R.id.emailField;
								EditText emailField = (EditText) ViewBindings.findChildViewById( rootView, id );
								if( emailField != null )
								{
									id = R.id.passwordField;
									EditText passwordField = (EditText) ViewBindings.findChildViewById( rootView, id );
									if( passwordField != null )
									{
										id = R.id.confirmField;
										EditText confirmField = (EditText) ViewBindings.findChildViewById( rootView, id );
										if( confirmField != null )
										{
											id = R.id.iconFirst;
											ImageView iconFirst = (ImageView) ViewBindings.findChildViewById( rootView, id );
											if( iconFirst != null )
											{
												id = R.id.logo;
												LogoView logo = (LogoView) ViewBindings.findChildViewById( rootView, id );
												if( logo != null )
												{
													id = R.id.iconSecond;
													ImageView iconSecond = (ImageView) ViewBindings.findChildViewById( rootView, id );
													if( iconSecond != null )
													{
														id = R.id.iconThird;
														ImageView iconThird = (ImageView) ViewBindings.findChildViewById( rootView, id );
														if( iconThird != null )
														{
															id = R.id.inputFirst;
															CustomTextInputLayout inputFirst = (CustomTextInputLayout) ViewBindings.findChildViewById( rootView, id );
															if( inputFirst != null )
															{
																id = R.id.inputSecond;
																CustomTextInputLayout inputSecond = (CustomTextInputLayout) ViewBindings.findChildViewById( rootView, id );
																if( inputSecond != null )
																{
																	id = R.id.inputThird;
																	CustomTextInputLayout inputThird = (CustomTextInputLayout) ViewBindings.findChildViewById( rootView, id );
																	if( inputThird != null )
																	{
																		id = R.id.inputFourth;
																		CustomTextInputLayout inputFourth = (CustomTextInputLayout) ViewBindings.findChildViewById( rootView, id );
																		if( inputFourth != null )
																		{
																			id = R.id.titleFirst;
																			CustomTextView titleFirst = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
																			if( titleFirst != null )
																			{
																				id = R.id.titleSecond;
																				CustomTextView titleSecond = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
																				if( titleSecond != null )
																				{
																					id = R.id.htmlText;
																					ActiveHtmlTextView htmlText = (ActiveHtmlTextView) ViewBindings.findChildViewById( rootView, id );
																					if( htmlText != null )
																					{
																						id = R.id.textA;
																						CustomTextView textA = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
																						if( textA != null )
																						{
																							id = R.id.textB;
																							CustomTextView textB = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
																							if( textB != null )
																							{
																								id = R.id.textC;
																								CustomTextView textC = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
																								if( textC != null )
																								{
																									id = R.id.textD;
																									CustomTextView textD = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
																									if( textD != null )
																									{
																										id = R.id.textE;
																										CustomTextView textE = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
																										// Reaching this test means the 23 earlier lookups
																										// succeeded; it is the last point at which the throw
																										// below can still be reached.
																										if( textE != null )
																										{
																											// A root that is not a ScrollView throws
																											// ClassCastException.
																											return new ResetUserDataBinding( (ScrollView) rootView,
																												primaryButton, checkBoxFirst, checkBoxSecond,
																												formLayout, nameField, emailField, passwordField,
																												confirmField, iconFirst, logo, iconSecond,
																												iconThird, inputFirst, inputSecond, inputThird, inputFourth,
																												titleFirst, titleSecond, htmlText, textA, textB, textC, textD, textE);
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Runs only after a null lookup; id still holds that lookup's value because it is assigned
		// before each search. getResourceName throws Resources.NotFoundException if the id is not
		// among the app's resources.
		String resourceName = rootView.getResources().getResourceName( id );
		// The message gives the full resource name of the missing view, such as a name ending in
		// ":id/textE".
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
	}
}
