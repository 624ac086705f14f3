/*
 * Binds a Presenter to a scrolling HTML panel and turns taps on its image into a call on that
 * presenter. The constructor maps eight views, passes them to HtmlContentBinding, creates one
 * ClickListener that routes back to onClick() and runs invalidateAll(). executeBindings() attaches
 * that listener to the image only on a full bind. onClick() reads the current viewModel field at
 * tap time, so a presenter set later still receives clicks without any rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;
import presenter.Presenter;
import com.fenvevik.reveal.generated.callback.ClickListener;

public class ClickablePanelBindingImpl extends HtmlContentBinding implements ClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps six view ids to slots 2 to 7; slots 0 and 1, the scroll view and the image, are not in
   * this map.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362518, 2);
    sViewsWithIds.put(2131363546, 3);
    sViewsWithIds.put(2131363544, 4);
    sViewsWithIds.put(2131363541, 5);
    sViewsWithIds.put(2131363542, 6);
    sViewsWithIds.put(2131363695, 7);
  }
  private final View.OnClickListener mClickListener;
  /**
   * Bit 0x1 marks a new view model and 0x2 is the initial bit from invalidateAll(). The value -1 keeps hasPendingBindings()
   * true until construction resets it.
   */
  private long mPendingFlags = -1L;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mPendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces rather than ORs, so a view model set earlier loses its 0x1 bit. executeBindings() never reads
      // 0x1.
      mPendingFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (95 == variableId) {
      setViewModel((Presenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(Presenter viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mPendingFlags |= 0x1L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mPendingFlags;
      mPendingFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.image.setOnClickListener(mClickListener);
    }
  }

  public ClickablePanelBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ClickablePanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order decides which base-class field gets which view: slot 1 becomes image and slot
    // 0 becomes scrollView.
    super(bindingComponent, root, 0, (LogoView) bindings[2],
        (ImageView) bindings[1],
        (ScrollView) bindings[0],
        (CustomTextView) bindings[5],
        (CustomTextView) bindings[6],
        (ActiveHtmlTextView) bindings[4],
        (ActiveHtmlTextView) bindings[3],
        (CustomTextView) bindings[7]);
    this.image.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    // Created before invalidateAll(), so the 0x2 branch of executeBindings() never attaches a null listener.
    mClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int callbackId, View callbackArg_0) {
    Presenter viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.onImageClicked();
    }
  }
}
