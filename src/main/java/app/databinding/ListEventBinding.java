/*
 * Binds the six required child views of the list_event layout, which has a LinearLayout root, to
 * typed fields. Both inflate overloads go through bind. bind fails fast with a
 * NullPointerException naming the first child id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.FooterEventView;
import com.fenvevik.reveal.views.HeaderEventViewHolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id footerEventView; the field name differs from the layout id.
   */
  @NonNull
  public final FooterEventView footer;

  /**
   * Looked up by the id includeHeaderView, not header.
   */
  @NonNull
  public final HeaderEventViewHolder header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomTextView selectAll;

  @NonNull
  public final CustomTextView smallTitle;

  @NonNull
  public final CustomTextView title;

  private ListEventBinding(@NonNull LinearLayout rootView, @NonNull FooterEventView footer,
      @NonNull HeaderEventViewHolder header, @NonNull RecyclerView list,
      @NonNull CustomTextView selectAll, @NonNull CustomTextView smallTitle,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.list = list;
    this.selectAll = selectAll;
    this.smallTitle = smallTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ListEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEventBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so layout params can be created. Attaching happens by addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failing lookup breaks out with id set to the view it was seeking. For example, if
    // list is missing, only footer and header were found and the message names list.
    missingId: {
      id = R.id.footerEventView;
      FooterEventView footer = (FooterEventView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.includeHeaderView;
      HeaderEventViewHolder header = (HeaderEventViewHolder) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CustomTextView selectAll = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.smallTitle;
      CustomTextView smallTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (smallTitle == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new ListEventBinding((LinearLayout) rootView, footer, header, list, selectAll,
          smallTitle, title);
    }
    // getResourceName turns the last assigned id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
