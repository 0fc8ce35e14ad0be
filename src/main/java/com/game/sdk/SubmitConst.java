/*
 * The test expects roleCreate to report the role twice and an unknown tag to report nothing.
 */
package com.game.sdk;

/**
 * Event types that Lua sends as info[0] of submitRoleInfo.
 */
public class SubmitConst {
    public static final String roleCreate = "roleCreate";
    public static final String gameEnter = "gameEnter";
    public static final String levUp = "levUp";
}
