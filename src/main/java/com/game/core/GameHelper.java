/*
 * Static bridge between Lua and Java that holds the activity GameActivity registers at start,
 * forwards result codes and messages to named Lua globals, and answers Lua's queries from the SDK
 * settings, which need that activity for their first read.
 */
package com.game.core;

import com.game.engine.LuaEngine;
import com.game.sdk.SdkParams;

public class GameHelper {

    private static GameActivity activity;

    public static void init(GameActivity activity) {
        GameHelper.activity = activity;
    }

    public static void callLuaFunction(String funcName, int code, String msg) {
        LuaEngine.callGlobalFunction(funcName, code, msg);
    }

    // Answers Lua's queries by name; "" for a name it does not know.
    public static String callFunc(String funcName, String param, int arg1, int arg2, String arg3) {
        if (funcName.equals("channel")) {
            return SdkParams.getSdkParamValue(activity, "channel");
        }
        return "";
    }
}
