// Stand-in for the channel SDK (sign-in and billing, served by no registry).
package com.quicksdk;

import android.app.Activity;

public class Sdk {

    private static Sdk instance;
    public int initCount;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        initCount++;
        if (productCode.isEmpty() || productKey.isEmpty()) {
            QuickSDK.getInstance().initNotifier.onFailed("productCode or productKey missing", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}
