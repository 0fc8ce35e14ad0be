/*
 * Drives GameActivity under Robolectric, then each MyQuickSdk entry point in turn, reading
 * LuaEngine.calls as one shared log. The order matters: the permission grant starts SDK init
 * before the sdkInit step, and the account must be set on User before login runs. step records the
 * log size before each call and prints only what that call appended.
 */
package com.game;

import android.Manifest;
import android.content.pm.PackageManager;

import com.game.core.GameActivity;
import com.game.engine.LuaEngine;
import com.game.sdk.MyQuickSdk;
import com.game.sdk.SubmitConst;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): Android launches GameActivity, its permission is granted, then this plays
 * the Lua scripts' part and prints what each step sent to Lua.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        activity.onRequestPermissionsResult(MyQuickSdk.requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        User.getInstance().account = new UserInfo("1001", "player", "token-1001");
        MyQuickSdk sdk = MyQuickSdk.getInstance();
        step("sdkInit", sdk::sdkInit);
        step("login", sdk::login);
        step("submitRoleInfo", () -> sdk.submitRoleInfo(new String[]{SubmitConst.roleCreate, "1", "S1", "42", "Hero", "1700", "1", "0", "0", "100"}));
        // Role reports go to User, not to the Lua log, so they are printed from User's recorded
        // list.
        System.out.println("  SDK got: " + User.getInstance().roleReports);
        // Payment.pay here always answers unpaid, so this step is expected to show a payment
        // failure.
        step("purchase", () -> sdk.purchase(new String[]{"10001", "1", "42", "S1", "Hero", "1700", "1", "0", "0", "6", "order-1", "Gems", "gems60"}));
        step("switchAccount", sdk::switchAccount);
        step("showAccountCenter", sdk::showAccountCenter);
        step("exit", sdk::exit);
    }

    private static void step(String name, Runnable lua) {
        int before = LuaEngine.calls.size();
        lua.run();
        System.out.println(name + " -> Lua " + LuaEngine.calls.subList(before, LuaEngine.calls.size()));
    }
}
