/*
 * Reads the settings file from app assets on the first lookup and serves every later key from that
 * one cached Properties.
 */
package com.game.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game's SDK settings, read once from assets/sdk_params.properties.
 */
public class SdkParams {

    private static final String TAG = "SdkParams";
    static Properties params;

    // "" for a key the settings lack
    public static String getSdkParamValue(Context context, String key) {
        if (params == null) {
            params = new Properties();
            try (InputStream in = context.getAssets().open("sdk_params.properties")) {
                params.load(in);
            } catch (IOException e) {
                Log.e(TAG, "sdk params read error: " + e);
            }
        }
        return params.getProperty(key, "");
    }
}
