/*
 * Holds a title, a subtitle and a WebView inside a ConstraintLayout root. Both inflate overloads
 * build the view from a fixed layout resource and hand it to bind. bind finds the three children
 * by id in order and throws a NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding implements ViewBinding
{
	@NonNull
	public final CustomTextView titleView;
	@NonNull
	public final CustomTextView subtitleView;
	@NonNull
	public final WebView webView;
	@NonNull
	private final ConstraintLayout rootLayout;

	private WebPageBinding( @NonNull ConstraintLayout rootView, @NonNull CustomTextView titleView, @NonNull CustomTextView subtitleView,
		@NonNull WebView webView )
	{
		this.rootLayout = rootView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.webView = webView;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot()
	{
		return rootLayout;
	}

	@NonNull
	public static WebPageBinding inflate( @NonNull LayoutInflater inflater )
	{
		// Inflates detached with no parent; the caller must add getRoot to a view hierarchy
		// itself.
		return inflate( inflater, null, false );
	}

	@NonNull
	public static WebPageBinding inflate( @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent )
	{
		// Inflates unattached so bind gets the new view as root. A true attachToParent with a null
		// parent throws NullPointerException at addView.
		View root = inflater.inflate( 2131558441, parent, false );
		if( attachToParent )
		{
			parent.addView( root );
		}
		return bind( root );
	}

	@NonNull
	public static WebPageBinding bind( @NonNull View rootView )
	{
		int id;
		// Falling out of this block leaves id holding the first id whose lookup returned null, for
		// example R.id.webView when only the web view is missing.
		missingId:
		{
			id = R.id.titleView;
			CustomTextView titleView = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
			if( titleView != null )
			{
				id = R.id.subtitleView;
				CustomTextView subtitleView = (CustomTextView) ViewBindings.findChildViewById( rootView, id );
				if( subtitleView != null )
				{
					id = R.id.webView;
					WebView webView = (WebView) ViewBindings.findChildViewById( rootView, id );
					if( webView != null )
					{
						// This cast throws ClassCastException if the root view is not a
						// ConstraintLayout.
						return new WebPageBinding( (ConstraintLayout) rootView, titleView, subtitleView, webView );
					}
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
	}
}
