/*
 * Binds the sign-up actions layout by resolving nine views from the inflated tree and routing
 * clicks on the two buttons and the image to the current SignUpViewModel. Each click listener is a
 * wrapper that carries a source id and calls back into _internalCallbackOnClick, which reads
 * mPresenter at click time. The listeners are attached in executeBindings when the invalidateAll
 * bit is set. Swapping the presenter only marks a dirty bit and needs no rebinding, because the
 * new presenter is picked up on the next click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import signup.SignUpViewModel;

public class ActionsScreenBinding extends ActionsBindingBase implements com.fenvevik.reveal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots of the bindings array that mapBindings fills. The slots must match
     * the casts in the private constructor; for example, R.id.logo lands at slot 4 and is passed
     * on as the LogoView.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.logo, 4);
        viewIdIndex.put(R.id.bodyText, 5);
        viewIdIndex.put(R.id.footerText, 6);
        viewIdIndex.put(R.id.titleText, 7);
        viewIdIndex.put(R.id.captionText, 8);
    }
    /**
     * Created once in the constructor. The number in each name differs from the source id it
     * carries; for example, mCallback11 carries 2 and ends in onSignUpDependent.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback12;

    public ActionsScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses a 9-slot array, indexes 0 to 8, which covers every cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdIndex));
    }
    private ActionsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomButtonView) bindings[3]
            , (CustomButtonView) bindings[2]
            , (LogoView) bindings[4]
            , (ImageView) bindings[1]
            , (ScrollView) bindings[0]
            , (CustomTextView) bindings[7]
            , (ActiveHtmlTextView) bindings[5]
            , (ActiveHtmlTextView) bindings[6]
            , (CustomTextView) bindings[8]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.image.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        mCallback11 = new com.fenvevik.reveal.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.fenvevik.reveal.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.fenvevik.reveal.generated.callback.OnClickListener(this, 1);
        // Sets the invalidateAll bit and schedules executeBindings, which is the step that
        // attaches the three click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 95 is the variable id this binding accepts for the presenter. Any other id is reported
        // as not set by returning false.
        if (95 == variableId) {
            setPresenter((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SignUpViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the property change. The rebind that follows leaves the views alone, since
        // executeBindings acts only on bit 0x2 and bit 0x1 by itself changes nothing.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is no field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes that arrive during binding
            // start a fresh dirty set instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(mCallback13);
            this.secondaryButton.setOnClickListener(mCallback11);
            this.image.setOnClickListener(mCallback12);
        }
    }

    // dispatches the clicks of the three callbacks by their source id
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the constructor. Id 1 is the image and calls onBack, id 2 is the
        // secondary button and calls onSignUpDependent, and id 3 is the primary button and calls
        // onSignUpMyself.
        switch(sourceId) {
            case 1: {
                // Read once into a local, so the null check and the call use the same presenter
                // even if setPresenter runs in between.
                SignUpViewModel presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBack();
                }
                break;
            }
            case 2: {
                SignUpViewModel presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSignUpDependent();
                }
                break;
            }
            case 3: {
                SignUpViewModel presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSignUpMyself();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
