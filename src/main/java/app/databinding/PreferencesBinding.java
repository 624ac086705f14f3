/*
 * Holds typed references to the preferences layout's icon, two sections, two switches and two
 * titles, all found by id under one root. inflate attaches the layout's views to a given parent
 * and binds that parent, so getRoot returns the caller's own container rather than a new view.
 * bind looks up the seven ids in the order of the constructor parameters and throws on the first
 * one that is absent, so a holder never has an unset field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferencesBinding implements ViewBinding {

    /**
     * For a binding created by inflate, this is the parent passed in, not a view taken from the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout sectionFirst;

    @NonNull
    public final LinearLayout sectionSecond;

    /**
     * The two switches and the two titles are separate lookups; this class links none of them to a
     * section or a title.
     */
    @NonNull
    public final SwitchCompat toggleFirst;

    @NonNull
    public final SwitchCompat toggleSecond;

    @NonNull
    public final CustomTextView titleFirst;

    @NonNull
    public final CustomTextView titleSecond;

    private PreferencesBinding(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull LinearLayout sectionFirst, @NonNull LinearLayout sectionSecond,
            @NonNull SwitchCompat toggleFirst, @NonNull SwitchCompat toggleSecond,
            @NonNull CustomTextView titleFirst, @NonNull CustomTextView titleSecond) {
        this.rootView = rootView;
        this.icon = icon;
        this.sectionFirst = sectionFirst;
        this.sectionSecond = sectionSecond;
        this.toggleFirst = toggleFirst;
        this.toggleSecond = toggleSecond;
        this.titleFirst = titleFirst;
        this.titleSecond = titleSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked before inflating, because the inflated views go straight into parent and bind
        // then searches parent itself; there is no detached variant of inflate here.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.preferences, parent);
        // Inflating twice into the same parent leaves two views with each id. Lookups then return
        // the one met first in child order, which is the earlier copy.
        return bind(parent);
    }

    @NonNull
    public static PreferencesBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.sectionFirst;
            LinearLayout sectionFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionFirst == null) {
                break missingId;
            }

            id = R.id.sectionSecond;
            LinearLayout sectionSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionSecond == null) {
                break missingId;
            }

            id = R.id.toggleFirst;
            SwitchCompat toggleFirst = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggleFirst == null) {
                break missingId;
            }

            id = R.id.toggleSecond;
            SwitchCompat toggleSecond = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggleSecond == null) {
                break missingId;
            }

            id = R.id.titleFirst;
            CustomTextView titleFirst = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleFirst == null) {
                break missingId;
            }

            id = R.id.titleSecond;
            CustomTextView titleSecond = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleSecond == null) {
                break missingId;
            }

            return new PreferencesBinding(rootView, icon, sectionFirst, sectionSecond, toggleFirst,
                    toggleSecond, titleFirst, titleSecond);
        }
        // id holds the failed lookup; for example, if toggleSecond is absent, the first four views
        // were found and the message ends in id/toggleSecond.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
