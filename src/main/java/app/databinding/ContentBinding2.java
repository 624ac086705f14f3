package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.InfoCard;

/**
 * Base for data bindings of a single layout resource whose model is an InfoCard.
 */
public abstract class ContentBinding2 extends ViewDataBinding {

    protected InfoCard model;

    protected ContentBinding2(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ContentBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The four-argument overload it delegates to is
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ContentBinding2>inflateInternal(inflater, 2131558592, root, attachToRoot, component);
    }

    public abstract void setModel(InfoCard infoCard);
}
