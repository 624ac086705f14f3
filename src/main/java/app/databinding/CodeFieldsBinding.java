/*
 * Wraps a layout of six code entry fields. bind looks up each field by id under the given root
 * and, if all are found, returns an object holding them, with the root cast to LinearLayout. The
 * first id that is not found ends the search and is reported by resource name in a
 * NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CodeFieldEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CodeFieldsBinding implements ViewBinding
{
	@NonNull
	public final CodeFieldEditText codeFieldOne;
	@NonNull
	public final CodeFieldEditText codeFieldTwo;
	@NonNull
	public final CodeFieldEditText codeFieldThree;
	@NonNull
	public final CodeFieldEditText codeFieldFour;
	@NonNull
	public final CodeFieldEditText codeFieldFive;
	@NonNull
	public final CodeFieldEditText codeFieldSix;
	/**
	 * The root view passed to bind, returned by getRoot.
	 */
	@NonNull
	private final LinearLayout rootLayout;

	private CodeFieldsBinding( @NonNull LinearLayout rootView, @NonNull CodeFieldEditText codeFieldOne, @NonNull CodeFieldEditText codeFieldTwo,
		@NonNull CodeFieldEditText codeFieldThree, @NonNull CodeFieldEditText codeFieldFour,
		@NonNull CodeFieldEditText codeFieldFive, @NonNull CodeFieldEditText codeFieldSix )
	{
		this.rootLayout = rootView;
		this.codeFieldOne = codeFieldOne;
		this.codeFieldTwo = codeFieldTwo;
		this.codeFieldThree = codeFieldThree;
		this.codeFieldFour = codeFieldFour;
		this.codeFieldFive = codeFieldFive;
		this.codeFieldSix = codeFieldSix;
	}

	@NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootLayout;
	}

	@NonNull
	public static CodeFieldsBinding bind( @NonNull View rootView )
	{
		int id;
		// Falling out of this block, which happens whenever a lookup returns null, leaves id
		// holding the id that failed.
		missingId:
		{
			// Lookups run in order, one to six. If codeFieldThree is missing, id ends as
			// R.id.codeFieldThree and the message names that resource, even if later fields are
			// also missing.
			id = R.id.codeFieldOne;
			CodeFieldEditText codeFieldOne = (CodeFieldEditText) ViewBindings.findChildViewById( rootView, id );
			if( codeFieldOne != null )
			{
				id = R.id.codeFieldTwo;
				CodeFieldEditText codeFieldTwo = (CodeFieldEditText) ViewBindings.findChildViewById( rootView, id );
				if( codeFieldTwo != null )
				{
					id = R.id.codeFieldThree;
					CodeFieldEditText codeFieldThree = (CodeFieldEditText) ViewBindings.findChildViewById( rootView, id );
					if( codeFieldThree != null )
					{
						id = R.id.codeFieldFour;
						CodeFieldEditText codeFieldFour = (CodeFieldEditText) ViewBindings.findChildViewById( rootView, id );
						if( codeFieldFour != null )
						{
							id = R.id.codeFieldFive;
							CodeFieldEditText codeFieldFive = (CodeFieldEditText) ViewBindings.findChildViewById( rootView, id );
							if( codeFieldFive != null )
							{
								id = R.id.codeFieldSix;
								CodeFieldEditText codeFieldSix = (CodeFieldEditText) ViewBindings.findChildViewById( rootView, id );
								if( codeFieldSix != null )
								{
									// This cast throws ClassCastException if the root view is not
									// a LinearLayout.
									return new CodeFieldsBinding( (LinearLayout) rootView, codeFieldOne, codeFieldTwo, codeFieldThree, codeFieldFour, codeFieldFive, codeFieldSix );
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the failed numeric id back into its resource name for the message.
		String resourceName = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
	}
}
