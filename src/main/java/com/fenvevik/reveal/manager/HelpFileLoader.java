/*
 * Reads help content from XML assets with the Simple XML Persister. It tries the language-specific
 * file first and falls back to the en-US file when opening or parsing that file throws. Errors are
 * logged and sent to Crashlytics for the localized file but only logged for the fallback, and if
 * both fail loadHelp returns null.
 */
package com.fenvevik.reveal.manager;

import android.content.Context;
import android.content.res.AssetManager;

import help.HelpContent;

import logging.Logger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.InputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class HelpFileLoader {
    private Context context;
    private String defaultHelpPath;
    private String localizedHelpPath;

    public HelpFileLoader(Context context, String languageCode) {
        this.context = context;
        this.defaultHelpPath = "help/Help_en-US.xml";
        this.localizedHelpPath = "help/Help_" + languageCode + ".xml";
    }

    public HelpContent loadHelp() {
        AnnotationStrategy helpStrategy = new AnnotationStrategy();
        Serializer ret = new Persister(helpStrategy);
        AssetManager am = this.context.getAssets();
        InputStream in;
        HelpContent help = null;

        try {
            in = am.open(this.localizedHelpPath);
            if (in != null) {
                // Non-strict read, so XML elements that HelpContent does not map do not fail the
                // parse.
                help = ret.read(HelpContent.class, in, false);
            }
        } catch (Exception e) {
            Logger.logException(e);
            FirebaseCrashlytics.getInstance().log("Help file not found at: " + this.localizedHelpPath);
            FirebaseCrashlytics.getInstance().recordException(e);

            try {
                in = am.open(this.defaultHelpPath);
                if (in != null) {
                    help = ret.read(HelpContent.class, in, false);
                }
            } catch (Exception ex) {
                Logger.error("Help file not found: " + ex.toString());
            }
        }

        return help;
    }

    /**
     * Built from the localized path without checking that the asset exists.
     */
    public String getLocalizedHelpUrl() {
        return "file:///android_asset/" + this.localizedHelpPath;
    }
}
