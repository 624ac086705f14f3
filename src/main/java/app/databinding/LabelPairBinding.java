/*
 * Holds a pair of text labels inside a LinearLayout. inflate builds the view from a fixed layout
 * resource, and bind finds both labels by id, throwing a NullPointerException that names the first
 * one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabelPairBinding implements ViewBinding
{
	@NonNull
	public final LinearLayout contentLayout;
	@NonNull
	public final CustomTextView labelFirst;
	@NonNull
	public final CustomTextView labelSecond;
	@NonNull
	private final LinearLayout rootLayout;

	private LabelPairBinding( @NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull CustomTextView labelFirst,
		@NonNull CustomTextView labelSecond )
	{
		this.rootLayout = rootView;
		this.contentLayout = contentLayout;
		this.labelFirst = labelFirst;
		this.labelSecond = labelSecond;
	}

	@NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootLayout;
	}

	@NonNull
	public static LabelPairBinding inflate( @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent )
	{
		// Inflates without attaching so that bind sees the new view as the root. A true
		// attachToParent then adds it by hand, which needs a non-null parent.
		View root = inflater.inflate( 2131558716, parent, false );
		if( attachToParent )
		{
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static LabelPairBinding bind( @NonNull View rootView )
	{
		int id;
		missingId:
		{
			// The root itself serves as contentLayout, so no lookup is done here; a root that is
			// not a LinearLayout throws ClassCastException at this cast.
			LinearLayout contentLayout = (LinearLayout) rootView;
			id = R.id.labelFirst;
			CustomTextView labelFirst = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
			if( labelFirst != null )
			{
				// Reached only when labelFirst was found; if labelSecond is then missing, id keeps
				// R.id.labelSecond for the exception message.
				id = R.id.labelSecond;
				CustomTextView labelSecond = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
				if( labelSecond != null )
				{
					return new LabelPairBinding( (LinearLayout) rootView, contentLayout, labelFirst, labelSecond );
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
	}
}
