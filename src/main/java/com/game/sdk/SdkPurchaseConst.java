/*
 * Indices run 0 to 12, so info[] needs 13 entries; in the test order, amount at 9 holds "6", which
 * is expected to reach the SDK as 6.0.
 */
package com.game.sdk;

/**
 * Positions of the fields in purchase's info[].
 */
public class SdkPurchaseConst {
    public static final int channel = 0;
    public static final int serverId = 1;
    public static final int rid = 2;
    public static final int serverName = 3;
    public static final int name = 4;
    public static final int regTime = 5;
    public static final int lev = 6;
    public static final int vipLev = 7;
    public static final int gold = 8;
    public static final int amount = 9;
    public static final int orderId = 10;
    public static final int chargeName = 11;
    public static final int productId = 12;
}
