/*
 * Reads a named file from the held Context's assets and returns its text as one String, logging
 * I/O errors instead of throwing them.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtils {

    private Context mContext;
    
    public AssetsUtils(Context context) {
        mContext = context;
    }

    public String convertAssetsToString(String fileName) {
        StringBuilder out = new StringBuilder();
        InputStream is = null;
        InputStreamReader in = null;
        BufferedReader reader = null;
        try {
            is = mContext.getResources().getAssets().open(fileName, AssetManager.ACCESS_RANDOM);
            in = new InputStreamReader(is);
            reader = new BufferedReader(in);

            String line;
            // readLine strips line terminators and none are appended back, so "a\nb" comes back as
            // "ab".
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
        }
        catch (IOException e) {
            // After a failure the text read so far is still returned, which is empty if open
            // failed.
            RLog.e(e.getMessage());
        }
        finally {
            try {
                if (is != null) {
                    is.close();
                }
                if(in != null){
                    in.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                RLog.e(e.getMessage());
            }
        }
        return out.toString();
    }
}
