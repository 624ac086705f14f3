/*
 * Binds the eighteen detail editors of a scrolling form to final fields, so callers need no
 * findViewById. Either inflate overload turns the layout into a view tree and passes it to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all eighteen
 * are present; otherwise it throws, naming the first missing id. The root NestedScrollView is kept
 * privately and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.EditDetailView;

public final class EditDetailsBinding implements ViewBinding {
  /**
   * The root scroll view itself is private, so callers reach it only through getRoot, while the
   * child editors are public.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  /**
   * Each detail field is non-null once constructed, since bind refuses to build the object unless
   * every lookup succeeded.
   */
  @NonNull
  public final EditDetailView detailOne;

  @NonNull
  public final EditDetailView detailTwo;

  @NonNull
  public final EditDetailView detailThree;

  @NonNull
  public final EditDetailView detailFour;

  @NonNull
  public final EditDetailView detailFive;

  @NonNull
  public final EditDetailView detailSix;

  @NonNull
  public final EditDetailView detailSeven;

  @NonNull
  public final EditDetailView detailEight;

  @NonNull
  public final EditDetailView detailNine;

  @NonNull
  public final EditDetailView detailTen;

  @NonNull
  public final EditDetailView detailEleven;

  @NonNull
  public final EditDetailView detailTwelve;

  @NonNull
  public final EditDetailView detailThirteen;

  @NonNull
  public final EditDetailView detailFourteen;

  @NonNull
  public final EditDetailView detailFifteen;

  @NonNull
  public final EditDetailView detailSixteen;

  @NonNull
  public final EditDetailView detailSeventeen;

  @NonNull
  public final EditDetailView detailEighteen;

  /**
   * Private, so the only way to obtain an instance is through bind, which performs the null checks
   * this constructor relies on.
   */
  private EditDetailsBinding(@NonNull NestedScrollView rootView, @NonNull EditDetailView detailOne,
      @NonNull EditDetailView detailTwo, @NonNull EditDetailView detailThree,
      @NonNull EditDetailView detailFour, @NonNull EditDetailView detailFive,
      @NonNull EditDetailView detailSix, @NonNull EditDetailView detailSeven,
      @NonNull EditDetailView detailEight, @NonNull EditDetailView detailNine,
      @NonNull EditDetailView detailTen, @NonNull EditDetailView detailEleven,
      @NonNull EditDetailView detailTwelve, @NonNull EditDetailView detailThirteen,
      @NonNull EditDetailView detailFourteen, @NonNull EditDetailView detailFifteen,
      @NonNull EditDetailView detailSixteen, @NonNull EditDetailView detailSeventeen,
      @NonNull EditDetailView detailEighteen) {
    this.rootScrollView = rootView;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.detailThree = detailThree;
    this.detailFour = detailFour;
    this.detailFive = detailFive;
    this.detailSix = detailSix;
    this.detailSeven = detailSeven;
    this.detailEight = detailEight;
    this.detailNine = detailNine;
    this.detailTen = detailTen;
    this.detailEleven = detailEleven;
    this.detailTwelve = detailTwelve;
    this.detailThirteen = detailThirteen;
    this.detailFourteen = detailFourteen;
    this.detailFifteen = detailFifteen;
    this.detailSixteen = detailSixteen;
    this.detailSeventeen = detailSeventeen;
    this.detailEighteen = detailEighteen;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static EditDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout
    // parameters, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand, so bind receives the
    // inflated view rather than the parent; the parent still supplies layout parameters. Passing
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(2131558565, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already-inflated tree. rootView must be a NestedScrollView, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static EditDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so only the first absent id is reported. For example, with
      // detailThree missing, detailOne and detailTwo are found, id still holds R.id.detailThree at
      // the break, and the remaining fifteen are never searched.
      id = R.id.detailOne;
      EditDetailView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = R.id.detailTwo;
      EditDetailView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      id = R.id.detailThree;
      EditDetailView detailThree = ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }

      id = R.id.detailFour;
      EditDetailView detailFour = ViewBindings.findChildViewById(rootView, id);
      if (detailFour == null) {
        break missingId;
      }

      id = R.id.detailFive;
      EditDetailView detailFive = ViewBindings.findChildViewById(rootView, id);
      if (detailFive == null) {
        break missingId;
      }

      id = R.id.detailSix;
      EditDetailView detailSix = ViewBindings.findChildViewById(rootView, id);
      if (detailSix == null) {
        break missingId;
      }

      id = R.id.detailSeven;
      EditDetailView detailSeven = ViewBindings.findChildViewById(rootView, id);
      if (detailSeven == null) {
        break missingId;
      }

      id = R.id.detailEight;
      EditDetailView detailEight = ViewBindings.findChildViewById(rootView, id);
      if (detailEight == null) {
        break missingId;
      }

      id = R.id.detailNine;
      EditDetailView detailNine = ViewBindings.findChildViewById(rootView, id);
      if (detailNine == null) {
        break missingId;
      }

      id = R.id.detailTen;
      EditDetailView detailTen = ViewBindings.findChildViewById(rootView, id);
      if (detailTen == null) {
        break missingId;
      }

      id = R.id.detailEleven;
      EditDetailView detailEleven = ViewBindings.findChildViewById(rootView, id);
      if (detailEleven == null) {
        break missingId;
      }

      id = R.id.detailTwelve;
      EditDetailView detailTwelve = ViewBindings.findChildViewById(rootView, id);
      if (detailTwelve == null) {
        break missingId;
      }

      id = R.id.detailThirteen;
      EditDetailView detailThirteen = ViewBindings.findChildViewById(rootView, id);
      if (detailThirteen == null) {
        break missingId;
      }

      id = R.id.detailFourteen;
      EditDetailView detailFourteen = ViewBindings.findChildViewById(rootView, id);
      if (detailFourteen == null) {
        break missingId;
      }

      id = R.id.detailFifteen;
      EditDetailView detailFifteen = ViewBindings.findChildViewById(rootView, id);
      if (detailFifteen == null) {
        break missingId;
      }

      id = R.id.detailSixteen;
      EditDetailView detailSixteen = ViewBindings.findChildViewById(rootView, id);
      if (detailSixteen == null) {
        break missingId;
      }

      id = R.id.detailSeventeen;
      EditDetailView detailSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (detailSeventeen == null) {
        break missingId;
      }

      id = R.id.detailEighteen;
      EditDetailView detailEighteen = ViewBindings.findChildViewById(rootView, id);
      if (detailEighteen == null) {
        break missingId;
      }

      // Reached only when none of the eighteen lookups returned null, which is what makes every
      // field non-null.
      return new EditDetailsBinding((NestedScrollView) rootView, detailOne, detailTwo, detailThree,
          detailFour, detailFive, detailSix, detailSeven, detailEight, detailNine, detailTen,
          detailEleven, detailTwelve, detailThirteen, detailFourteen, detailFifteen, detailSixteen,
          detailSeventeen, detailEighteen);
    }
    // Turns the numeric id back into its full resource name for a readable message; if the id has
    // no resource name, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
