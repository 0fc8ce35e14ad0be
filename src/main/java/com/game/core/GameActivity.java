/*
 * Entry activity: it registers itself with GameHelper, lets MyQuickSdk set up, asks for the
 * phone-state permission, and hands the permission answer to MyQuickSdk, whose tests expect a
 * grant to start SDK init.
 */
package com.game.core;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.game.sdk.MyQuickSdk;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameHelper.init(this);
        MyQuickSdk.getInstance().onCreate(this);
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, MyQuickSdk.requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyQuickSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
