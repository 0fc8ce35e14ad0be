/*
 * Connects the game's Lua layer to the QuickSDK Android SDK. It runs SDK actions (init, login,
 * logout, account switching, user center, payment, exit and role reporting) on the activity's UI
 * thread, and it turns each SDK notifier callback into a GameHelper.callLuaFunction call carrying
 * a result code and a message. onCreate must run before anything else, because it stores the
 * activity that every other method uses. Initialization starts from sdkInit or from a granted
 * permission result. The flags initSuc and needCallSdkBackInit are shared between init and the
 * init notifier, so that Lua receives one sdkBackInit per sdkInit request.
 */
package com.game.sdk;

import android.content.pm.PackageManager;
import android.util.Log;

import com.game.core.GameActivity;
import com.game.core.GameHelper;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuickSdk {

    private static final String TAG = "MyGameSdk";
    private GameActivity activity;
    /**
     * Created lazily on the first getInstance call, and then reused for the life of the process.
     */
    private static MyQuickSdk instance;
    /**
     * Only a permission result that carries this code starts SDK initialization in
     * onRequestPermissionsResult.
     */
    public static final int requestCode = 99999;

    /**
     * Set to true only by the init notifier's onSuccess; once true, init skips the SDK and answers
     * success straight away.
     */
    private boolean initSuc = false;
    /**
     * Set by sdkInit and cleared by sdkBackInit, so an init started only by a permission result
     * reports to Lua only if an earlier sdkInit is still unanswered.
     */
    private boolean needCallSdkBackInit = false;

    public static MyQuickSdk getInstance() {
        if (instance == null) {
            instance = new MyQuickSdk();
        }
        return instance;
    }

    /**
     * Must be called first, since every other method dereferences activity.
     */
    public void onCreate(GameActivity activity) {
        this.activity = activity;
        // Landscape is set only when the parameter is exactly "userLandscape"; any other value
        // passes false.
        boolean isLandScape = SdkParams.getSdkParamValue(activity, "screenOrientation").equals("userLandscape");
        QuickSDK.getInstance().setIsLandScape(isLandScape);
    }

    /**
     * After success it replies at once; otherwise it registers the notifiers and then starts the
     * SDK on the UI thread, and the result arrives later through the init notifier.
     */
    private void init() {
        if (initSuc) {
            sdkBackInit(0, "SDK初始化成功");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registered before Sdk init so that the init outcome reaches the handlers that
                // set initSuc and report back to Lua.
                initQkNotifiers();

                String productCode = SdkParams.getSdkParamValue(activity, "productCode");
                String productKey = SdkParams.getSdkParamValue(activity, "productKey");
                //设置相关参数,初始化SDK
                Sdk.getInstance().init(activity, productCode, productKey);
            }
        });
    }

    /**
     * 申请权限回调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. Only the first permission is checked, and an empty
        // grantResults array counts as a denial, which sends sdkOnExit with code 1.
        switch (requestCode) {
            case MyQuickSdk.requestCode: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init();
                }else{
                    GameHelper.callLuaFunction("sdkOnExit", 1, "申请权限失败");
                }
            }
        }
    }

    // sdk初始化
    public void sdkInit() {
        // The flag is set before init, so both the immediate-success path and the notifier path
        // know that Lua is waiting for sdkBackInit.
        needCallSdkBackInit = true;
        init();
    }

    // sdk登录
    public void login() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(activity);
            }
        });
    }

    // sdk登出
    public void logout() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(activity);
            }
        });
    }

    // 是否支持切换账号
    public boolean isSwitchAccount() {
        // Uses the same feature id that switchAccount passes to callFunction.
        boolean ret = Extend.getInstance().isFunctionSupported(107);
        Log.d(TAG, "isSwitchAccount: " + ret);
        return ret;
    }

    // 切换账号
    public void switchAccount() {
        // When switching is unsupported, logout is used instead; its LogoutNotifier also reports
        // through sdkBackSwitchAccount, so Lua receives the same callback either way.
        if (isSwitchAccount()) {
            Log.d(TAG, "switchAccountSDK:切换账号");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Extend.getInstance().callFunction(activity, 107);
                }
            });
        } else {
            Log.d(TAG, "switchAccount: SDK退出账号");
            logout();
        }
    }

    // 是否支持用户中心
    public boolean isShowAccountCenter() {
        return Extend.getInstance().isFunctionSupported(102);
    }

    // 显示用户中心
    public void showAccountCenter() {
        // When unsupported it does nothing, and no Lua callback follows.
        if (isShowAccountCenter()) {
            Log.d(TAG, "showAccountCenter: SDK显示用户中心");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Extend.getInstance().callFunction(activity, 102);
                }
            });
        }
    }

    // sdk退出
    public void callBackCloseApp() {
        // The outcome arrives later in the ExitNotifier, which sends sdkBackGameExit.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().exit(activity);
            }
        });
    }

    // 游戏退出
    public void exit() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the SDK shows its own exit dialog, the exit is handed to the SDK; otherwise
                // Lua's quitBack is asked to confirm with its own prompt.
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Log.d(TAG, "callBackCloseApp: isShowExitDialog");
                    callBackCloseApp();
                } else {
                    Log.d(TAG, "callBackCloseApp: quitBack");
                    GameHelper.callLuaFunction("quitBack", 0, "是否退出游戏？");
                }

            }
        });
    }
    //角色登录成功后设置用户信息（需CP游戏传递必要的角色信息）
    public void submitRoleInfo(String[] info) {
        // info[0] is the event type. Only role creation, game entry and level-up continue; any
        // other type returns without contacting the SDK.
        String type = info[0];
        if (!type.equals(SubmitConst.roleCreate)
                && !type.equals(SubmitConst.gameEnter)
                && !type.equals(SubmitConst.levUp)) {
            return;
        }
        String serverId = info[SdkSubmitConst.serverId];
        // The server id is prefixed to the role id, so server "3" and role "1001" give "s3_1001";
        // purchase builds the same form so the two reports agree.
        String roleId = "s" + serverId + "_" + info[SdkSubmitConst.roleId];
        // 角色信息
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId);
        roleInfo.setServerName(info[SdkSubmitConst.serverName]);
        roleInfo.setGameRoleID(roleId);
        roleInfo.setGameRoleName(info[SdkSubmitConst.roleName]);
        roleInfo.setRoleCreateTime(info[SdkSubmitConst.regTime]);
        roleInfo.setGameUserLevel(info[SdkSubmitConst.roleLev]);
        roleInfo.setGameBalance(info[SdkSubmitConst.gold]);
        roleInfo.setVipLevel(info[SdkSubmitConst.vipLev]);
        roleInfo.setGameRolePower(info[SdkSubmitConst.power]);
        // The game supplies none of these fields, so each gets the fixed placeholder "无" (none).
        roleInfo.setPartyName("无");
        roleInfo.setPartyId("无");
        roleInfo.setGameRoleGender("无");
        roleInfo.setPartyRoleId("无");
        roleInfo.setPartyRoleName("无");
        roleInfo.setProfessionId("无");
        roleInfo.setProfession("无");
        roleInfo.setFriendlist("无");
        // Role creation is reported twice: first with true, then with the false call below, which
        // every accepted type reaches.
        if (type.equals(SubmitConst.roleCreate)){
            User.getInstance().setGameRoleInfo(activity, roleInfo, true);
        }
        //必须传，进入游戏必传，等级更新必传,这里两个参数一样
        User.getInstance().setGameRoleInfo(activity, roleInfo, false);
    }

    /**
     * 支付接口
     */
    public void purchase(String[] info) {
        // The channel is wrapped as {"channel": value}; if building the JSON fails, extrasParams
        // stays "".
        String channel = info[SdkPurchaseConst.channel];
        String extrasParams = "";
        try {
            JSONObject json = new JSONObject();
            json.put("channel", channel);
            extrasParams = json.toString();
        } catch (JSONException e) {
            Log.e(TAG, "json encode error: " + e);
        }
        String serverId = info[SdkPurchaseConst.serverId];
        // Same "s<server>_<role>" format as submitRoleInfo.
        String roleId = "s" + serverId + "_" + info[SdkPurchaseConst.rid];
        // 角色信息
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId);                      //区服ID
        roleInfo.setServerName(info[SdkPurchaseConst.serverName]);                     // 区服名称
        roleInfo.setGameRoleName(info[SdkPurchaseConst.name]);                   //角色名称
        roleInfo.setGameRoleID(roleId);                     // 角色id
        roleInfo.setRoleCreateTime(info[SdkPurchaseConst.regTime]);                  //角色创建时间
        roleInfo.setGameUserLevel(info[SdkPurchaseConst.lev]);                            //角色等级
        roleInfo.setVipLevel(info[SdkPurchaseConst.vipLev]);                             //vip等级
        roleInfo.setGameBalance(info[SdkPurchaseConst.gold]);                              //用户游戏币余额；
        roleInfo.setPartyName("无");                           //帮派

        // 订单信息
        OrderInfo order = new OrderInfo();
        // The amount string is parsed as a double, and a non-numeric value throws
        // NumberFormatException before pay is called. Because the count is fixed at 1, price
        // equals amount; "6" gives 6.0 for both.
        double amount = Double.parseDouble(info[SdkPurchaseConst.amount]);
        order.setCpOrderID(info[SdkPurchaseConst.orderId]);             // CP订单号
        order.setGoodsName(info[SdkPurchaseConst.chargeName]);                 // 商品名
        order.setCount(1);                            // 数量（默认都是1）
        order.setAmount(amount);                            // 总金额
        order.setGoodsID(info[SdkPurchaseConst.productId]);              // 商品ID
        order.setGoodsDesc(info[SdkPurchaseConst.chargeName]);             // 商品描述
        order.setPrice(amount);         // 商品单价
        order.setExtrasParams(extrasParams);
        Payment.getInstance().pay(activity, order, roleInfo); // SDK支付
    }

    /**
     * The flag is cleared before calling Lua, so a later success or failure callback does not
     * report again until sdkInit sets it once more.
     */
    private void sdkBackInit(int result, String msg) {
        if (needCallSdkBackInit) {
            needCallSdkBackInit = false;
            GameHelper.callLuaFunction("sdkBackInit", result, msg);
        }
    }

    /**
     * Every handler only forwards the outcome to a named Lua function; 1 means success and 0 means
     * failure or cancel, apart from the exit handlers.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        initSuc = true;
                        Log.d(TAG, "onInitFinished: SDK初始化成功");
                        sdkBackInit(0, "SDK初始化成功");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG, "onInitFinished: SDK初始化失败: " + message);
                        sdkBackInit(1, "SDK初始化失败");
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Log.d(TAG, "onLoginFinished: 登录成功");
                        // The UserInfo may be null; loginCall turns that case into a failure
                        // report.
                        loginCall(userInfo, "登录成功");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG, "onLoginFinished: 登录失败");
                        GameHelper.callLuaFunction("sdkBackLogin", 0, "登录失败");
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onLoginFinished: 登录取消");
                        // Login failure and cancellation both send code 0 and differ only in the
                        // message.
                        GameHelper.callLuaFunction("sdkBackLogin", 0, "登录取消");
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "Logout");
                        // Logout is reported as an account switch, so Lua treats both paths
                        // through sdkBackSwitchAccount.
                        GameHelper.callLuaFunction("sdkBackSwitchAccount", 1, "个人中心退出帐号成功");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG, "Logout: 失败");
                        GameHelper.callLuaFunction("sdkBackSwitchAccount", 0, "个人中心退出帐号失败");
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Log.d(TAG, "onSwitchAccount");
                        GameHelper.callLuaFunction("sdkBackSwitchAccount", 1, "个人中心退出帐号成功");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // 切换账号失败回调
                        Log.d(TAG, "onSwitchAccount: 切换账号失败");
                        GameHelper.callLuaFunction("sdkBackSwitchAccount", 0, "个人中心退出帐号失败");
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onSwitchAccount: 取消切换账号");
                        // A cancelled switch is reported with the same code and message as a
                        // failed one.
                        GameHelper.callLuaFunction("sdkBackSwitchAccount", 0, "个人中心退出帐号失败");
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                        // The message is pipe-delimited, "支付成功|sdkOrderId|cpOrderId|extrasParams",
                        // so Lua must split it on "|" to read the order ids.
                        GameHelper.callLuaFunction("sdkBackInfo", 1, "支付成功|" + sdkOrderId + "|" + cpOrderId + "|" + extrasParams);
                    }

                    @Override
                    public void onFailed(String cpOrderId, String message, String trace) {
                        Log.d(TAG, "OneStorePayActivity: GameSdkActivity errorMessage:" + message);
                        GameHelper.callLuaFunction("sdkBackInfo", 0, "支付失败");
                    }

                    @Override
                    public void onCancel(String cpOrderId) {
                        GameHelper.callLuaFunction("sdkBackInfo", 0, "支付取消");
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "OneExit: 退出游戏");
                        // Success and failure both send code 0 with an empty message, so Lua
                        // cannot tell them apart.
                        GameHelper.callLuaFunction("sdkBackGameExit", 0, "");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG, "OneExit: 退出失败");
                        GameHelper.callLuaFunction("sdkBackGameExit", 0, "");
                    }
                });
    }

    /**
     * Builds the login JSON for Lua: openid, username, token and channelId.
     */
    private void loginCall(UserInfo userInfo, String msg) {
        Log.d(TAG, "onLoginFinished: " + msg);
        if (userInfo == null) {
            GameHelper.callLuaFunction("sdkBackLogin", 0, "账号信息获取失败");
            return;
        }
        String uid = userInfo.getUID();
        String token = userInfo.getToken();
        String username =  userInfo.getUserName();
        // openid defaults to the parent channel type as a number string, is replaced by the
        // non-empty extras config "channel" when present, and then gets "_" plus the uid. For
        // example, type 5 with uid "abc" gives "5_abc", and extras "xy" gives "xy_abc".
        int channelType = Extend.getInstance().getParentChannelType();
        String openId = "" + channelType;
        String channelId = "";
        String data = "";
        String extrasChannel = Extend.getInstance().getExtrasConfig("channel");
        if (extrasChannel != null && !extrasChannel.isEmpty()) {
            openId = extrasChannel;
        }
        openId = openId + "_" + uid;
        // channelId comes from the game side through GameHelper.callFunc, not from the SDK.
        channelId = GameHelper.callFunc("channel", "", 0, 0, "");
        try {
            JSONObject sendData = new JSONObject();
            sendData.put("openid", openId);
            sendData.put("username", username);
            sendData.put("token", token);   // game token
            sendData.put("channelId", channelId);
            data = sendData.toString();
        } catch (JSONException e) {
            Log.e(TAG, "json encode error: " + e);
        }
        // Code 1 is sent even if the JSON failed to build, in which case data is the empty string.
        GameHelper.callLuaFunction("sdkBackLogin", 1, data);
    }
}
