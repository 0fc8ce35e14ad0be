/*
 * Checks MyQuickSdk against the com.quicksdk classes under Robolectric. Each test gets a new
 * GameActivity, whose onCreate has already asked for the permission. It then drives MyQuickSdk or
 * fires the notifiers QuickSDK holds, and asserts on the ordered LuaEngine.calls log and on what
 * Sdk, User, Extend and Payment recorded.
 */
package com.game.sdk;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.game.core.GameActivity;
import com.game.core.GameHelper;
import com.game.engine.LuaEngine;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MyQuickSdkTest {

    private static final String[] ROLE = {SubmitConst.roleCreate, "12", "S12", "345", "Hero", "1700", "30", "500", "2", "9000"};
    /**
     * Purchase in SdkPurchaseConst order, where VIP 2 precedes gold 500, the reverse of ROLE;
     * amount "6" is expected back as 6.0.
     */
    private static final String[] ORDER = {"ch1", "12", "345", "S12", "Hero", "1700", "30", "2", "500", "6", "ord-1", "Gems", "p60"};
    /**
     * Expected login reply. %s is the openid prefix, which the tests expect as 0 by default, as
     * the parent channel type once that is set, and as the channel extra once that is set too; abc
     * is the account's uid.
     */
    private static final String LOGIN = "sdkBackLogin(1, {\"openid\":\"%s_abc\",\"username\":\"alice\",\"token\":\"tok\",\"channelId\":\"10001\"})";

    private GameActivity activity;
    private MyQuickSdk sdk;

    @Before
    public void setUp() throws Exception {
        // MyQuickSdk, the SDK stand-ins and the settings outlive a test: start each from nothing
        for (Class<?> c : new Class<?>[]{MyQuickSdk.class, QuickSDK.class, Sdk.class, User.class, Extend.class, Payment.class}) {
            // Each listed class must keep a static field named exactly instance, or
            // getDeclaredField throws and every test fails here.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        SdkParams.params = null;
        LuaEngine.calls.clear();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        sdk = MyQuickSdk.getInstance();
        User.getInstance().account = new UserInfo("abc", "alice", "tok");
    }

    private void answerPermission(int result) {
        activity.onRequestPermissionsResult(MyQuickSdk.requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{result});
    }

    /**
     * Runs init, then clears the log so each test's assertions start after the sdkBackInit reply.
     */
    private void initSdk() {
        sdk.sdkInit();
        LuaEngine.calls.clear();
    }

    @Test
    public void startSetsLandscapeOnlyForUserLandscapeAndAsksPermission() {
        assertTrue(QuickSDK.getInstance().isLandScape);
        assertEquals(99999, shadowOf(activity).getLastRequestedPermission().requestCode);
        // params is non-null here only because setUp has already read the settings; otherwise this
        // line throws.
        SdkParams.params.setProperty("screenOrientation", "landscape");
        sdk.onCreate(activity);
        assertFalse(QuickSDK.getInstance().isLandScape);
    }

    @Test
    public void permissionGrantInitsSilentlyAndDenialExits() {
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(0, Sdk.getInstance().initCount);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, Sdk.getInstance().initCount);
        // After the grant has initialised, sdkInit is expected to report without calling Sdk.init
        // again, so initCount stays 1.
        sdk.sdkInit();
        assertEquals(1, Sdk.getInstance().initCount);
        assertEquals(asList("sdkOnExit(1, 申请权限失败)", "sdkBackInit(0, SDK初始化成功)"), LuaEngine.calls);
    }

    @Test
    public void sdkInitReportsResultAndRetriesAfterFailure() {
        // An empty productKey makes Sdk.init fail. sdkBackInit uses 1 for failure and 0 for
        // success, the reverse of sdkBackLogin.
        SdkParams.params.setProperty("productKey", "");
        sdk.sdkInit();
        // Dropping the cache restores the file's productKey; the retry is expected to call
        // Sdk.init again rather than remember the failure.
        SdkParams.params = null;
        sdk.sdkInit();
        assertEquals(2, Sdk.getInstance().initCount);
        assertEquals(asList("sdkBackInit(1, SDK初始化失败)", "sdkBackInit(0, SDK初始化成功)"), LuaEngine.calls);
    }

    @Test
    public void loginSendsAccountAndChannelId() {
        initSdk();
        sdk.login();
        assertEquals(asList(String.format(LOGIN, "0")), LuaEngine.calls);
    }

    @Test
    public void loginOpenIdPrefixAndFailures() {
        initSdk();
        Extend.getInstance().parentChannelType = 5;
        sdk.login();
        // The channel extra is expected to win over the parent channel type, which is still 5,
        // giving qq_abc.
        Extend.getInstance().extras.put("channel", "qq");
        sdk.login();
        // A success carrying no account and a cancel are each expected as a login reply with code
        // 0 and their own message.
        QuickSDK.getInstance().loginNotifier.onSuccess(null);
        QuickSDK.getInstance().loginNotifier.onCancel();
        User.getInstance().account = null;
        sdk.login();
        assertEquals(asList(String.format(LOGIN, "5"), String.format(LOGIN, "qq"), "sdkBackLogin(0, 账号信息获取失败)",
                "sdkBackLogin(0, 登录取消)", "sdkBackLogin(0, 登录失败)"), LuaEngine.calls);
    }

    @Test
    public void logoutReportsSwitchAccount() {
        initSdk();
        sdk.logout();
        assertNull(User.getInstance().account);
        assertEquals(asList("sdkBackSwitchAccount(1, 个人中心退出帐号成功)"), LuaEngine.calls);
    }

    @Test
    public void switchAccountUsesSdkWhenSupportedElseLogout() {
        initSdk();
        Extend.getInstance().supported.add(107);
        sdk.switchAccount();
        assertEquals(asList(107), Extend.getInstance().called);
        Extend.getInstance().supported.clear();
        // Without 107 supported, switchAccount is expected to fall back to logout: the account is
        // cleared, 107 is not called again, and Lua gets the same message.
        sdk.switchAccount();
        assertNull(User.getInstance().account);
        assertEquals(asList(107), Extend.getInstance().called);
        assertEquals(asList("sdkBackSwitchAccount(1, 个人中心退出帐号成功)", "sdkBackSwitchAccount(1, 个人中心退出帐号成功)"),
                LuaEngine.calls);
    }

    @Test
    public void accountCenterShownOnlyWhenSupported() {
        sdk.showAccountCenter();
        assertEquals(emptyList(), Extend.getInstance().called);
        Extend.getInstance().supported.add(102);
        sdk.showAccountCenter();
        assertEquals(asList(102), Extend.getInstance().called);
    }

    @Test
    public void exitAsksLuaOrUsesSdkExitDialog() {
        initSdk();
        sdk.exit();
        // Without the exit dialog, exit asks Lua to confirm through quitBack; with it, Sdk.exit
        // runs and Lua gets sdkBackGameExit with an empty message.
        QuickSDK.getInstance().showExitDialog = true;
        sdk.exit();
        assertEquals(asList("quitBack(0, 是否退出游戏？)", "sdkBackGameExit(0, )"), LuaEngine.calls);
    }

    @Test
    public void newRoleIsReportedTwiceAndOtherTypesIgnored() {
        sdk.submitRoleInfo(ROLE);
        // Fields come in the order they were set; those ROLE lacks, such as party, gender,
        // profession and friend list, are expected as 无.
        String role = "{serverID=12, serverName=S12, gameRoleID=s12_345, gameRoleName=Hero, roleCreateTime=1700,"
                + " gameUserLevel=30, gameBalance=500, vipLevel=2, gameRolePower=9000, partyName=无, partyId=无,"
                + " gameRoleGender=无, partyRoleId=无, partyRoleName=无, professionId=无, profession=无, friendlist=无}";
        assertEquals(asList("create " + role, "normal " + role), User.getInstance().roleReports);
        String[] other = ROLE.clone();
        other[0] = "chat";
        sdk.submitRoleInfo(other);
        assertEquals(2, User.getInstance().roleReports.size());
    }

    @Test
    public void purchasePaysOrderForRoleAndReportsUnpaid() {
        initSdk();
        sdk.purchase(ORDER);
        // count is expected as 1, goodsDesc as goodsName, and price as amount; the channel from
        // index 0 is wrapped as JSON in extrasParams.
        assertEquals("{cpOrderID=ord-1, goodsName=Gems, count=1, amount=6.0, goodsID=p60, goodsDesc=Gems, price=6.0,"
                + " extrasParams={\"channel\":\"ch1\"}}", Payment.getInstance().order.fields.toString());
        assertEquals("{serverID=12, serverName=S12, gameRoleName=Hero, gameRoleID=s12_345, roleCreateTime=1700,"
                + " gameUserLevel=30, vipLevel=2, gameBalance=500, partyName=无}", Payment.getInstance().role.fields.toString());
        assertEquals(asList("sdkBackInfo(0, 支付失败)"), LuaEngine.calls);
    }

    @Test
    public void purchaseRejectsBadAmountAndReportsPaidAndCancelled() {
        initSdk();
        String[] bad = ORDER.clone();
        bad[SdkPurchaseConst.amount] = "six";
        assertThrows(NumberFormatException.class, () -> sdk.purchase(bad));
        assertNull(Payment.getInstance().order);
        // Paid and cancelled answers come only from firing payNotifier. A success is expected as
        // code 1, with the SDK order id, game order id and extras joined by |.
        QuickSDK.getInstance().payNotifier.onSuccess("sdk-9", "ord-1", "x");
        QuickSDK.getInstance().payNotifier.onCancel("ord-1");
        assertEquals(asList("sdkBackInfo(1, 支付成功|sdk-9|ord-1|x)", "sdkBackInfo(0, 支付取消)"), LuaEngine.calls);
    }

    @Test
    public void channelFuncGivesConfiguredChannel() {
        assertEquals("10001", GameHelper.callFunc("channel", "", 0, 0, ""));
        assertEquals("", GameHelper.callFunc("level", "", 0, 0, ""));
    }
}
