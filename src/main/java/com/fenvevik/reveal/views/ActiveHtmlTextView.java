/*
 * Renders an HTML string as text whose links become clickable spans, and forwards the clicked
 * link's URL to a registered listener. The constructor reads optional link styling from the view's
 * attributes into fields. setHtmlText parses the HTML, swaps each URLSpan for a ClickableSpan over
 * the same range and flags, then sets the result. Each span reads the styling fields when it is
 * drawn and looks up the listener at click time, so the listener may be set before or after the
 * text.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import app.styleable.StyleableAttrIds;

import com.fenvevik.reveal.utils.FontCache;

/**
 * Displays HTML content and notifies a listener when a link is clicked.
 * Links take the underline, font, color, size and background color set in the view's attributes.
 */
public final class ActiveHtmlTextView extends CustomTextView {

    public interface UrlClickListener {
        void onUrlClick(final String url);
    }

    private UrlClickListener clickListener;
    private boolean underlineText;
    /**
     * Integer.MIN_VALUE marks an attribute absent from the view's attributes, and updateDrawState
     * then leaves that paint property unchanged.
     */
    private int textColorRes, textSizeRes, backgroundColorRes, typefaceStyle;

    public ActiveHtmlTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    private void replaceUrlSpan(final SpannableStringBuilder ssb, final URLSpan urlSpan) {
        final int start = ssb.getSpanStart(urlSpan);
        final int end = ssb.getSpanEnd(urlSpan);
        // Reusing the original start, end and flags keeps the clickable region identical to the
        // parsed link.
        final int flags = ssb.getSpanFlags(urlSpan);
        final ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(final View view) {
                // The URL comes from the captured URLSpan, so removing that span from the builder
                // still keeps the address; with no listener set, a click does nothing.
                if (clickListener!= null) clickListener.onUrlClick(urlSpan.getURL());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Underline is always applied, and is false when the attribute is absent, while
                // the other styles are skipped when unset.
                ds.setUnderlineText(underlineText);
                if (backgroundColorRes != Integer.MIN_VALUE) {
                    ds.bgColor = ContextCompat.getColor(getContext(), backgroundColorRes);
                }
                if (textColorRes != Integer.MIN_VALUE) {
                    ds.setColor(ContextCompat.getColor(getContext(), textColorRes));
                }
                if (typefaceStyle != Integer.MIN_VALUE) {
                    ds.setTypeface(FontCache.loadTypeface(getContext(), typefaceStyle));
                }
                if (textSizeRes != Integer.MIN_VALUE) {
                    ds.setTextSize(getContext().getResources().getDimension(textSizeRes));
                }
            }
        };
        ssb.setSpan(clickableSpan, start, end, flags);
        ssb.removeSpan(urlSpan);
    }

    private void loadAttributes(final AttributeSet attrs) {
        // LinkMovementMethod routes touches to ClickableSpan.onClick; without it the links would
        // not respond.
        setLinksClickable(true);
        setMovementMethod(LinkMovementMethod.getInstance());
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.activeHtmlTextView, 0, 0);
            underlineText = a.getBoolean(2, false);
            textColorRes = a.getResourceId(1, Integer.MIN_VALUE);
            typefaceStyle = a.getInt(4, Integer.MIN_VALUE);
            textSizeRes = a.getResourceId(3, Integer.MIN_VALUE);
            backgroundColorRes = a.getResourceId(0, Integer.MIN_VALUE);
            // The values are read into fields before recycling, because the TypedArray must not be
            // used afterwards.
            a.recycle();
        }
    }

    /**
     * Set the Text to be displayed. Also this method takes out all <a> HTML tag and replaces them with ClickableSpans.
     * @param text - string with HTML tags
     */
    public void setHtmlText(final String text) {
        final Spanned htmlCapable = HtmlCompat.fromHtml(text , HtmlCompat.FROM_HTML_MODE_LEGACY);
        final SpannableStringBuilder ssb = new SpannableStringBuilder(htmlCapable);
        // The spans are collected into an array first because replaceUrlSpan adds and removes
        // spans on the same builder.
        final URLSpan[] urlSpans = ssb.getSpans(0, htmlCapable.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            replaceUrlSpan(ssb, urlSpan);
        }
        setText(ssb);
    }

    /**
     * Set the URL Click listener to get callbacks.
     * @param clickListener - Url Click listener.
     */
    public void setLinkClickListener(final UrlClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
