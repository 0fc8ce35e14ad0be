// Stand-in for the channel SDK (sign-in and billing, served by no registry).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class User {

    private static User instance;
    // the account signed in on the SDK, null when none
    public UserInfo account;
    public final List<String> roleReports = new ArrayList<>();

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        if (account == null) {
            QuickSDK.getInstance().loginNotifier.onFailed("no account signed in", "");
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        account = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        roleReports.add((isCreate ? "create " : "normal ") + roleInfo.fields);
    }
}
