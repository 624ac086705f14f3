/*
 * Wraps a scrolling report layout, resolving twenty text views and an included toolbar from a
 * ScrollView root and exposing them as fields. Both inflate overloads end in bind, which runs a
 * fixed chain of twenty-one ID lookups, stops at the first one that returns null and throws with
 * that view's resource name. The last lookup yields the included toolbar's root, which goes to
 * ToolbarBinding.bind and is kept as statsBinding. Every field is final and set once at
 * construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

public final class ReportDetailBinding implements ViewBinding {
    /**
     * Binding for the included toolbar, built from the view found under the last ID that bind
     * looks up.
     */
    @NonNull
    public final ToolbarBinding statsBinding;
    /**
     * The valueText fields are declared in name order (1, 10–19, 2, 20, 3–9), and the constructor
     * fills them in that same order.
     */
    @NonNull
    public final CustomTextView valueText1;
    @NonNull
    public final CustomTextView valueText10;
    @NonNull
    public final CustomTextView valueText11;
    @NonNull
    public final CustomTextView valueText12;
    @NonNull
    public final CustomTextView valueText13;
    @NonNull
    public final CustomTextView valueText14;
    @NonNull
    public final CustomTextView valueText15;
    @NonNull
    public final CustomTextView valueText16;
    @NonNull
    public final CustomTextView valueText17;
    @NonNull
    public final CustomTextView valueText18;
    @NonNull
    public final CustomTextView valueText19;
    @NonNull
    public final CustomTextView valueText2;
    @NonNull
    public final CustomTextView valueText20;
    @NonNull
    public final CustomTextView valueText3;
    @NonNull
    public final CustomTextView valueText4;
    @NonNull
    public final CustomTextView valueText5;
    @NonNull
    public final CustomTextView valueText6;
    @NonNull
    public final CustomTextView valueText7;
    @NonNull
    public final CustomTextView valueText8;
    @NonNull
    public final CustomTextView valueText9;
    @NonNull
    private final ScrollView rootView;

    /**
     * Parameter n does not feed valueTextn, because the parameters follow the fields' name order:
     * customTextView2 becomes valueText10 and customTextView12 becomes valueText2. bind passes its
     * lookups in sequence, so the k-th lookup lands in the k-th field of that list.
     */
    private ReportDetailBinding(@NonNull ScrollView scrollView,
            @NonNull CustomTextView customTextView,
            @NonNull CustomTextView customTextView2,
            @NonNull CustomTextView customTextView3,
            @NonNull CustomTextView customTextView4,
            @NonNull CustomTextView customTextView5,
            @NonNull CustomTextView customTextView6,
            @NonNull CustomTextView customTextView7,
            @NonNull CustomTextView customTextView8,
            @NonNull CustomTextView customTextView9,
            @NonNull CustomTextView customTextView10,
            @NonNull CustomTextView customTextView11,
            @NonNull CustomTextView customTextView12,
            @NonNull CustomTextView customTextView13,
            @NonNull CustomTextView customTextView14,
            @NonNull CustomTextView customTextView15,
            @NonNull CustomTextView customTextView16,
            @NonNull CustomTextView customTextView17,
            @NonNull CustomTextView customTextView18,
            @NonNull CustomTextView customTextView19,
            @NonNull CustomTextView customTextView20,
            @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = scrollView;
        this.valueText1 = customTextView;
        this.valueText10 = customTextView2;
        this.valueText11 = customTextView3;
        this.valueText12 = customTextView4;
        this.valueText13 = customTextView5;
        this.valueText14 = customTextView6;
        this.valueText15 = customTextView7;
        this.valueText16 = customTextView8;
        this.valueText17 = customTextView9;
        this.valueText18 = customTextView10;
        this.valueText19 = customTextView11;
        this.valueText2 = customTextView12;
        this.valueText20 = customTextView13;
        this.valueText3 = customTextView14;
        this.valueText4 = customTextView15;
        this.valueText5 = customTextView16;
        this.valueText6 = customTextView17;
        this.valueText7 = customTextView18;
        this.valueText8 = customTextView19;
        this.valueText9 = customTextView20;
        // The toolbar binding comes last among the arguments, even though statsBinding is the
        // first field declared.
        this.statsBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView passed to bind, the outermost view of the report.
        return this.rootView;
    }

    @NonNull
    public static ReportDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the root's own layout attributes have no
        // parent to produce layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ReportDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so the returned view is the report's own ScrollView; a
        // given parent only supplies layout params.
        View inflate = layoutInflater.inflate(2131558445, viewGroup, false);
        // Attaching by hand keeps the return value the inflated root; z true requires a non-null
        // viewGroup, or addView throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ReportDetailBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup about to run, so when a null result ends the chain,
        // the exception names exactly that view.
        int i = 2131361898;
        // First lookup; through the constructor order, this view becomes valueText1.
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, 2131361898);
        if (customTextView != null) {
            i = 2131361925;
            // Second lookup; this view becomes valueText10, not valueText2, because the
            // constructor follows name order.
            CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361925);
            if (customTextView2 != null) {
                i = 2131361926;
                CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361926);
                if (customTextView3 != null) {
                    i = 2131361927;
                    CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361927);
                    if (customTextView4 != null) {
                        i = 2131361928;
                        CustomTextView customTextView5 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361928);
                        if (customTextView5 != null) {
                            i = 2131361929;
                            CustomTextView customTextView6 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361929);
                            if (customTextView6 != null) {
                                i = 2131361930;
                                CustomTextView customTextView7 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361930);
                                if (customTextView7 != null) {
                                    i = 2131361931;
                                    CustomTextView customTextView8 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361931);
                                    if (customTextView8 != null) {
                                        i = 2131361932;
                                        CustomTextView customTextView9 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361932);
                                        if (customTextView9 != null) {
                                            // If this tenth lookup returns null, i already holds
                                            // its ID, and the nine views found so far are dropped
                                            // without building anything.
                                            i = 2131361933;
                                            CustomTextView customTextView10 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361933);
                                            if (customTextView10 != null) {
                                                i = 2131361934;
                                                CustomTextView customTextView11 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361934);
                                                if (customTextView11 != null) {
                                                    i = 2131361935;
                                                    // Twelfth lookup; this is the view stored as
                                                    // valueText2.
                                                    CustomTextView customTextView12 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361935);
                                                    if (customTextView12 != null) {
                                                        i = 2131361936;
                                                        // Thirteenth lookup, stored as valueText20. Lookups
                                                        // 14 to 20 then fill valueText3 through valueText9
                                                        // in turn.
                                                        CustomTextView customTextView13 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361936);
                                                        if (customTextView13 != null) {
                                                            i = 2131361937;
                                                            CustomTextView customTextView14 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361937);
                                                            if (customTextView14 != null) {
                                                                i = 2131361938;
                                                                CustomTextView customTextView15 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361938);
                                                                if (customTextView15 != null) {
                                                                    i = 2131361939;
                                                                    CustomTextView customTextView16 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361939);
                                                                    if (customTextView16 != null) {
                                                                        i = 2131361940;
                                                                        CustomTextView customTextView17 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361940);
                                                                        if (customTextView17 != null) {
                                                                            i = 2131361941;
                                                                            CustomTextView customTextView18 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361941);
                                                                            if (customTextView18 != null) {
                                                                                i = 2131361942;
                                                                                CustomTextView customTextView19 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361942);
                                                                                if (customTextView19 != null) {
                                                                                    i = 2131361943;
                                                                                    // Twentieth and last text lookup; it becomes
                                                                                    // valueText9, the final field in name order.
                                                                                    CustomTextView customTextView20 = (CustomTextView) ViewBindings.findChildViewById(view, 2131361943);
                                                                                    if (customTextView20 != null) {
                                                                                        i = 2131362196;
                                                                                        // The toolbar is fetched as a plain View, because
                                                                                        // only its root is needed here and
                                                                                        // ToolbarBinding.bind resolves its contents.
                                                                                        View findChildViewById = ViewBindings.findChildViewById(view, 2131362196);
                                                                                        if (findChildViewById != null) {
                                                                                            // The bound view must be a ScrollView, or this cast
                                                                                            // throws ClassCastException. ToolbarBinding.bind
                                                                                            // runs only after all twenty text views were found.
                                                                                            return new ReportDetailBinding((ScrollView) view, customTextView, customTextView2, customTextView3, customTextView4, customTextView5, customTextView6, customTextView7, customTextView8, customTextView9, customTextView10, customTextView11, customTextView12, customTextView13, customTextView14, customTextView15, customTextView16, customTextView17, customTextView18, customTextView19, customTextView20, ToolbarBinding.bind(findChildViewById));
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the twenty-one lookups returns null. For example, if every text view
        // exists but the toolbar root does not, i holds the toolbar's ID and its resource name
        // ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
