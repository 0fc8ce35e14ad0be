// Stand-in for the channel SDK (sign-in and billing, served by no registry).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Extend {

    private static Extend instance;
    // function ids the run has enabled, and those called
    public final Set<Integer> supported = new HashSet<>();
    public final List<Integer> called = new ArrayList<>();
    public int parentChannelType;
    public final Map<String, String> extras = new HashMap<>();

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public boolean isFunctionSupported(int id) {
        return supported.contains(id);
    }

    // 107 switches account; others, such as 102 (user centre), are only kept as called
    public void callFunction(Activity activity, int id) {
        called.add(id);
        if (id != 107) {
            return;
        }
        UserInfo account = User.getInstance().account;
        if (account == null) {
            QuickSDK.getInstance().switchAccountNotifier.onFailed("no account signed in", "");
        } else {
            QuickSDK.getInstance().switchAccountNotifier.onSuccess(account);
        }
    }

    public int getParentChannelType() {
        return parentChannelType;
    }

    public String getExtrasConfig(String key) {
        return extras.get(key);
    }
}
