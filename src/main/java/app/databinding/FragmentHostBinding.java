/*
 * View binding for a RelativeLayout that hosts a FragmentContainerView and an included toolbar
 * layout. inflate builds the view tree and hands it to bind. bind looks up the two required
 * children by id, wraps the included one in its own ViewToolbarWithTitleBinding, and fails with a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ViewToolbarWithTitleBinding contentBinding;

  private FragmentHostBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ViewToolbarWithTitleBinding contentBinding) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params, and attaching is done by
    // hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131558448, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id holds the missing view's id and
    // the message below names it.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      View contentBinding;
      id = R.id.content_binding;
      contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      ViewToolbarWithTitleBinding binding_contentBinding = ViewToolbarWithTitleBinding.bind(contentBinding);

      // The root is cast rather than looked up, so it must itself be a RelativeLayout.
      return new FragmentHostBinding((RelativeLayout) rootView, fragmentContainer,
          binding_contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
