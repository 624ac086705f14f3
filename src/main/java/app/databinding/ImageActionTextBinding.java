/*
 * Implements the image-action binding for a layout with a clickable container, an icon and a
 * label. Each setter stores its value, sets one dirty bit (1 model, 2 enabled, 4 listener, 8 full
 * refresh) and requests a rebind. executeBindings then takes and clears those bits and updates
 * only the views that depend on them. The enabled flag picks both the label string and which model
 * image id the icon shows, while the model alone drives the label visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.InfoCard;
import app.ui.adapters.ViewExtensionsKt;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public class ImageActionTextBinding extends ImageActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToTag = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final CustomTextView label;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with bit 8,
     * which every mask in executeBindings includes.
     */
    private long dirtyFlags = -1L;
    public ImageActionTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdToTag));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (64 == variableId) {
            setModel((InfoCard) variable);
        } else if (80 == variableId) {
            setEnabled((Boolean) variable);
        } else if (34 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable InfoCard model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps any bit that a setter on another thread
            // sets during this pass for the next rebind, instead of wiping it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InfoCard model = this.model;
        String labelAndroidStringApplyImageActionLabelArrow = null;
        String labelAndroidStringApplyImageActionLabelGenericServing = null;
        int iconImageResourceId = 0;
        Boolean enabled = this.enabled;
        String labelAndroidStringApplyImageActionLabelReadyToGenerate = null;
        boolean enabledBoolean = false;
        View.OnClickListener clickListener = this.clickListener;
        int modelGetThumbnailVisibility = 0;
        int modelGetImageId = 0;
        int modelGetThumbnailImageId = 0;

        // Mask 9 is model plus full refresh. A null model leaves the visibility at 0, which is
        // View.VISIBLE, so the label shows.
        if ((dirtyFlags & 9) != 0) {



                if (model != null) {
                    // read model.getThumbnailVisibility()
                    modelGetThumbnailVisibility = model.getThumbnailVisibility();
                }
        }

        if ((dirtyFlags & 11) != 0) {


                // read Boolean.valueOf(enabled)
                enabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 10) != 0) {
                if (enabledBoolean) {
                        dirtyFlags |= 32L;
                } else {
                        dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 11) != 0) {
                if (enabledBoolean) {
                        // Bit 128 marks enabled and bit 64 disabled. They are set only on this
                        // local copy, so they steer this pass and never reach the stored flags.
                        dirtyFlags |= 128L;
                } else {
                        dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (enabledBoolean) {
                        labelAndroidStringApplyImageActionLabelReadyToGenerate = this.label.getResources().getString(R.string.apply_image_action_label_ready_to_generate);
                } else {
                        labelAndroidStringApplyImageActionLabelArrow = this.label.getResources().getString(R.string.apply_image_action_label_arrow);
                }
            }


                labelAndroidStringApplyImageActionLabelGenericServing = ((enabledBoolean) ? labelAndroidStringApplyImageActionLabelReadyToGenerate : labelAndroidStringApplyImageActionLabelArrow);
        }
        // the image ids are read only for the branch that the enabled flag selects
        if ((dirtyFlags & 192) != 0) {
                if ((dirtyFlags & 128) != 0 && model != null) {
                    // read model.getThumbnailImageId()
                    modelGetThumbnailImageId = model.getThumbnailImageId();
                }
                if ((dirtyFlags & 64) != 0 && model != null) {
                    // read model.getImageId()
                    modelGetImageId = model.getImageId();
                }
        }
        // For example, setEnabled(true) alone leaves the copy at 2. Masks 11 and 10 match, bit 128
        // is added, the icon gets the thumbnail id and the label the ready-to-generate string.
        // Mask 9 fails, so visibility is not reapplied. A null model leaves both ids at 0, and 0
        // is what the icon is given.
        if ((dirtyFlags & 11) != 0) {


                // read Boolean.valueOf(enabled) ? model.getThumbnailImageId() : model.getImageId()
                iconImageResourceId = ((enabledBoolean) ? modelGetThumbnailImageId : modelGetImageId);
        }
        if ((dirtyFlags & 11) != 0) {
            ViewExtensionsKt.setImageResourceById(this.icon, iconImageResourceId);
        }
        // Mask 12 is listener plus full refresh. A null listener is passed through, which removes
        // the container's click listener.
        if ((dirtyFlags & 12) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        // The label text depends only on enabled, so a model change alone never resets it.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.label, labelAndroidStringApplyImageActionLabelGenericServing);
        }
        if ((dirtyFlags & 9) != 0) {
            this.label.setVisibility(modelGetThumbnailVisibility);
        }
    }

    private ImageActionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings filled three slots: 0 is the container, 1 the icon, 2 the label. The local
        // field count is 0 because nothing here is observed. The tags used to find each view are
        // cleared afterwards.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.icon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (CustomTextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        // A full invalidation at the end makes the first binding pass apply every view.
        invalidateAll();
    }
}
