/*
 * Binds the detail_panel layout, whose root is cast to FrameLayout, to twenty-three typed child
 * fields: seventeen text cells, two icons, two relative layouts, a subtitle and a title. inflate
 * builds the tree and passes the root to bind. bind finds each child by id in a fixed order, stops
 * at the first one that is absent, and otherwise hands all of them to the private constructor.
 * Every field is therefore non-null on any instance that bind returns. Lookup, parameter and field
 * order all follow one sequence, with the icons and layouts placed between cellText2 and
 * cellText3.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public final class DetailPanelBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to FrameLayout and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each numbered cell field is filled from the id with the same number, cellText1 from
   * R.id.cell_text1 through cellText17 from R.id.cell_text17.
   */
  @NonNull
  public final CustomTextView cellText1;

  @NonNull
  public final CustomTextView cellText2;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Typed as RelativeLayout, so the views with ids first_layout and second_layout must be
   * RelativeLayouts, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final CustomTextView cellText3;

  @NonNull
  public final CustomTextView cellText4;

  @NonNull
  public final CustomTextView cellText5;

  @NonNull
  public final CustomTextView cellText6;

  @NonNull
  public final CustomTextView cellText7;

  @NonNull
  public final CustomTextView cellText8;

  @NonNull
  public final CustomTextView cellText9;

  @NonNull
  public final CustomTextView cellText10;

  @NonNull
  public final CustomTextView cellText11;

  @NonNull
  public final CustomTextView cellText12;

  @NonNull
  public final CustomTextView cellText13;

  @NonNull
  public final CustomTextView cellText14;

  @NonNull
  public final CustomTextView cellText15;

  @NonNull
  public final CustomTextView cellText16;

  @NonNull
  public final CustomTextView cellText17;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Nineteen of these parameters share the type CustomTextView, so the compiler cannot catch two
   * of them swapped; the call in bind must pass its arguments in exactly this order.
   */
  private DetailPanelBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView cellText1,
      @NonNull CustomTextView cellText2, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull CustomTextView cellText3,
      @NonNull CustomTextView cellText4, @NonNull CustomTextView cellText5,
      @NonNull CustomTextView cellText6, @NonNull CustomTextView cellText7,
      @NonNull CustomTextView cellText8, @NonNull CustomTextView cellText9,
      @NonNull CustomTextView cellText10, @NonNull CustomTextView cellText11,
      @NonNull CustomTextView cellText12, @NonNull CustomTextView cellText13,
      @NonNull CustomTextView cellText14, @NonNull CustomTextView cellText15,
      @NonNull CustomTextView cellText16, @NonNull CustomTextView cellText17,
      @NonNull CustomTextView subtitleText, @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.cellText1 = cellText1;
    this.cellText2 = cellText2;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.cellText3 = cellText3;
    this.cellText4 = cellText4;
    this.cellText5 = cellText5;
    this.cellText6 = cellText6;
    this.cellText7 = cellText7;
    this.cellText8 = cellText8;
    this.cellText9 = cellText9;
    this.cellText10 = cellText10;
    this.cellText11 = cellText11;
    this.cellText12 = cellText12;
    this.cellText13 = cellText13;
    this.cellText14 = cellText14;
    this.cellText15 = cellText15;
    this.cellText16 = cellText16;
    this.cellText17 = cellText17;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the same FrameLayout reference that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so a caller wanting a detached panel passes a null
   * parent and false. A given parent is used only for the root's layout params unless
   * attachToParent is true, and then it must be non-null because addView is called on it.
   */
  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding the failing resource. For example, a missing cell_text5 leaves id at
    // R.id.cell_text5 even if later ids are also absent.
    missingId: {
      id = R.id.cell_text1;
      CustomTextView cellText1 = ViewBindings.findChildViewById(rootView, id);
      if (cellText1 == null) {
        break missingId;
      }

      id = R.id.cell_text2;
      CustomTextView cellText2 = ViewBindings.findChildViewById(rootView, id);
      if (cellText2 == null) {
        break missingId;
      }

      // The two icons and two layouts are checked between cell_text2 and cell_text3, so a tree
      // missing both second_icon and cell_text3 reports second_icon.
      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // From here, cell_text3 through cell_text17 are checked in numeric order.
      id = R.id.cell_text3;
      CustomTextView cellText3 = ViewBindings.findChildViewById(rootView, id);
      if (cellText3 == null) {
        break missingId;
      }

      id = R.id.cell_text4;
      CustomTextView cellText4 = ViewBindings.findChildViewById(rootView, id);
      if (cellText4 == null) {
        break missingId;
      }

      id = R.id.cell_text5;
      CustomTextView cellText5 = ViewBindings.findChildViewById(rootView, id);
      if (cellText5 == null) {
        break missingId;
      }

      id = R.id.cell_text6;
      CustomTextView cellText6 = ViewBindings.findChildViewById(rootView, id);
      if (cellText6 == null) {
        break missingId;
      }

      id = R.id.cell_text7;
      CustomTextView cellText7 = ViewBindings.findChildViewById(rootView, id);
      if (cellText7 == null) {
        break missingId;
      }

      id = R.id.cell_text8;
      CustomTextView cellText8 = ViewBindings.findChildViewById(rootView, id);
      if (cellText8 == null) {
        break missingId;
      }

      id = R.id.cell_text9;
      CustomTextView cellText9 = ViewBindings.findChildViewById(rootView, id);
      if (cellText9 == null) {
        break missingId;
      }

      id = R.id.cell_text10;
      CustomTextView cellText10 = ViewBindings.findChildViewById(rootView, id);
      if (cellText10 == null) {
        break missingId;
      }

      id = R.id.cell_text11;
      CustomTextView cellText11 = ViewBindings.findChildViewById(rootView, id);
      if (cellText11 == null) {
        break missingId;
      }

      id = R.id.cell_text12;
      CustomTextView cellText12 = ViewBindings.findChildViewById(rootView, id);
      if (cellText12 == null) {
        break missingId;
      }

      id = R.id.cell_text13;
      CustomTextView cellText13 = ViewBindings.findChildViewById(rootView, id);
      if (cellText13 == null) {
        break missingId;
      }

      id = R.id.cell_text14;
      CustomTextView cellText14 = ViewBindings.findChildViewById(rootView, id);
      if (cellText14 == null) {
        break missingId;
      }

      id = R.id.cell_text15;
      CustomTextView cellText15 = ViewBindings.findChildViewById(rootView, id);
      if (cellText15 == null) {
        break missingId;
      }

      id = R.id.cell_text16;
      CustomTextView cellText16 = ViewBindings.findChildViewById(rootView, id);
      if (cellText16 == null) {
        break missingId;
      }

      id = R.id.cell_text17;
      CustomTextView cellText17 = ViewBindings.findChildViewById(rootView, id);
      if (cellText17 == null) {
        break missingId;
      }

      // Subtitle and title are looked up last and are reported missing only when every earlier
      // child was found.
      id = R.id.subtitle_text;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all twenty-three lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new DetailPanelBinding((FrameLayout) rootView, cellText1, cellText2, firstIcon,
          secondIcon, firstLayout, secondLayout, cellText3, cellText4, cellText5, cellText6,
          cellText7, cellText8, cellText9, cellText10, cellText11, cellText12, cellText13,
          cellText14, cellText15, cellText16, cellText17, subtitleText, titleText);
    }
    // Reached only through a break; the id is resolved to its resource name through the root's
    // Resources so the message shows a name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
