/*
 * Abstract binding for a layout bound to one InfoCard, with inflate helpers that leave the choice
 * of concrete implementation to the data-binding library; SingleTextBindingImpl is one subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.InfoCard;

public abstract class ItemTutorialAsteriskBinding extends ViewDataBinding {

    /**
     * Written by SingleTextBindingImpl's setModel and read when it binds.
     */
    protected InfoCard model;

    protected ItemTutorialAsteriskBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ItemTutorialAsteriskBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTutorialAsteriskBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemTutorialAsteriskBinding>inflateInternal(inflater, 2131558592, root, attachToRoot, component);
    }

    public abstract void setModel(InfoCard infoCard);
}
