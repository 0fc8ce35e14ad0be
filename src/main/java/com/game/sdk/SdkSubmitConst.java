/*
 * Role fields start at index 1, after the event tag, and put gold at 7 before vipLev at 8, the
 * reverse of the purchase indices.
 */
package com.game.sdk;

/**
 * Positions of the fields in submitRoleInfo's info[]; position 0 is the event type.
 */
public class SdkSubmitConst {
    public static final int serverId = 1;
    public static final int serverName = 2;
    public static final int roleId = 3;
    public static final int roleName = 4;
    public static final int regTime = 5;
    public static final int roleLev = 6;
    public static final int gold = 7;
    public static final int vipLev = 8;
    public static final int power = 9;
}
