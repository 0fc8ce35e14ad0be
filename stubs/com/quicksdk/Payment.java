// Stand-in for the channel SDK (sign-in and billing, served by no registry).
// Billing answers unpaid; only test code drives a paid or cancelled answer.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static Payment instance;
    // the last order and role paid for
    public OrderInfo order;
    public GameRoleInfo role;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        this.order = order;
        this.role = roleInfo;
        QuickSDK.getInstance().payNotifier.onFailed(order.fields.get("cpOrderID"), "not paid", "");
    }
}
