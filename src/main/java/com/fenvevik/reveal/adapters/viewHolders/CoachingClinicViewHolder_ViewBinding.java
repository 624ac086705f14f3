/*
 * Binds the clinic name and chat-now text views of a CoachingClinicViewHolder, both
 * CustomTextView, by id from the row layout, and clears them on unbind. Each lookup throws if its
 * view is missing or has another type.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public final class CoachingClinicViewHolder_ViewBinding implements Unbinder {
    private CoachingClinicViewHolder target;

    public CoachingClinicViewHolder_ViewBinding(CoachingClinicViewHolder target, View source) {
        this.target = target;

        target.coachingClinicNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_coaching_clinic_name, "field 'coachingClinicNameTextView'", CustomTextView.class);
        target.coachingClinicChatNowTextView = Utils.findRequiredViewAsType(source, R.id.tv_coaching_clinic_chat_now, "field 'coachingClinicChatNowTextView'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        CoachingClinicViewHolder target = this.target;
        // A repeated unbind throws, because the first call sets target to null before it clears
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coachingClinicNameTextView = null;
        target.coachingClinicChatNowTextView = null;
    }
}
