// Stand-in for the game engine's Lua side, which this project does not hold: it logs each call that
// GameHelper hands to Lua and keeps the calls in order so that a run can read what Lua was sent.
package com.game.engine;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LuaEngine {

    public static final List<String> calls = new ArrayList<>();

    public static void callGlobalFunction(String funcName, int code, String msg) {
        String call = funcName + "(" + code + ", " + msg + ")";
        Log.i("Lua", call);
        calls.add(call);
    }
}
