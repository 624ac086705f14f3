/*
 * Reads a JSON array of State objects from an app asset at construction and keeps the parsed list.
 * The asset path is path + "/" + prefix + fileName + ".json", so "data", "us_" and "states" read
 * "data/us_states.json".
 */
package com.fenvevik.reveal.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvevik.reveal.models.State;

import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StateLoader {

    private List<State> states;

    public StateLoader(Context context, String path, String fileName, String prefix) {
        states = new ArrayList<>();
        String jsonString = readFile(context, path + "/" + prefix + fileName + ".json");
        if (jsonString != null) {
            parseStates(jsonString);
        }
    }

    private String readFile(Context context, String fileName) {
        String json = null;
        try {
            // A missing asset is swallowed. json then stays null, and the constructor keeps the
            // empty list it created first.
            json = AppUtils2.readAssetFile(context, fileName);
        } catch (FileNotFoundException e) {
        }
        return json;
    }

    private void parseStates(String json) {

        Type listType = new TypeToken<ArrayList<State>>() {
        }.getType();
        Gson gson = new Gson();
        states = gson.fromJson(json, listType);
    }

    public List<State> getStates() {
        return states;
    }

}
