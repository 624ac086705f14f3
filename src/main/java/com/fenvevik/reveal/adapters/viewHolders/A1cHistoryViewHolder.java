/*
 * Holds five text views for an A1c history row (Bg value, unit, Bg date and time, A1c value, A1c
 * date and time) and exposes them through getters so an adapter can fill them. The fields are
 * assigned from outside by A1cHistoryViewHolder_ViewBinding; until then each getter returns null.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

public final class A1cHistoryViewHolder extends BaseViewHolder {

    TextView mBgValueTextView;

    TextView mUnitOfMeasureTextView;

    TextView mBgDateTimeTextView;

    TextView mA1cValueTextView;

    TextView mA1cDateTimeTextView;


    public A1cHistoryViewHolder(View view) {
        super(view);
    }


    public TextView getBgValueTextView() {
        return mBgValueTextView;
    }


    public TextView getUnitOfMeasureTextView() {
        return mUnitOfMeasureTextView;
    }


    public TextView getBgDateTimeTextView() {
        return mBgDateTimeTextView;
    }


    public TextView getA1cValueTextView() {
        return mA1cValueTextView;
    }


    public TextView getA1cDateTimeTextView() {
        return mA1cDateTimeTextView;
    }
}
