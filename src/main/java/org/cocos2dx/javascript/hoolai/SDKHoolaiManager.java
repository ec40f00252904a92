/*
 * Connects the game's JavaScript layer to the FastSdk channel SDK. Calls from JS start init,
 * login, payment, role reporting and exit, and the SDK callbacks answer by building JavaScript
 * source strings that dispatchEvent runs on the GL thread. A lazily created singleton has no
 * instance fields, so the static init flag and SDK name are the only shared state. initSDK must
 * run before login, because the login listener is registered only after init succeeds. The
 * lifecycle methods forward the activity's events to FastSdk, using AppActivity.getAppActivity()
 * as the context each time.
 */
package org.cocos2dx.javascript.hoolai;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.hoolai.open.fastaccess.channel.ExitCallback;
import com.hoolai.open.fastaccess.channel.FastSdk;
import com.hoolai.open.fastaccess.channel.InitCallback;
import com.hoolai.open.fastaccess.channel.PayCallback;
import com.hoolai.open.fastaccess.channel.PayParams;
import com.hoolai.open.fastaccess.channel.UserLoginResponse;
import com.hoolai.open.fastaccess.channel.callback.LoginCallback;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class SDKHoolaiManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SDKHoolaiManager instance;

    /**
     * Shared across all callers; it is true from the moment initSDK starts until onInitFail clears
     * it.
     */
    private static Boolean isInitSDK = false;

    /**
     * Defaults to HoolaiSdk and is overwritten by initSDK with the parsed name. Within this class
     * nothing reads it afterwards.
     */
    static SDKName curSDKName = SDKName.HoolaiSdk;

    public static SDKHoolaiManager getInstance() {
        if (instance == null) {
            instance = new SDKHoolaiManager();
        }
        return instance;
    }

    /**
     * Every SDK call, toast and script dispatch goes through the activity returned here, so it
     * must already exist when any method of this class runs.
     */
    public AppActivity getContext() {
        return AppActivity.getAppActivity();
    }

    //初始化 SDK
    public void initSDK( String sdkName) {
        // The flag is set before the SDK reports back, so later calls are ignored unless init
        // fails.
        if (!isInitSDK) {
            isInitSDK = true;
            // For example, "VIVOSDK" gives VIVOSDK, while "vivo" or null gives NOVALUE. The result
            // does not change which SDK is called below.
            curSDKName = SDKName.toSDKName(sdkName);
            InitCallback initCallback = new InitCallback() {
                @Override
                public void onInitSuccess(String param) {
                    // The login listener is tied to a successful init. login() passes no callback
                    // of its own, so login results reach JS only through this listener.
                    setLoginCallback();
                }

                @Override
                public void onInitFail(String param) {
                    // The next initSDK tries again; the game shows its login UI, as for a failed login.
                    isInitSDK = false;
                    getInstance().dispatchEvent("bs.SDKManager.getInstance().setLoginShowOrHide(true);");
                }
            };
            // Starts the SDK with the game activity; the outcome arrives later through
            // initCallback.
            FastSdk.onCreate(getContext(), initCallback);
        }
    }

    private void setLoginCallback() {
        FastSdk.setLoginCallback(new LoginCallback() {
            @Override
            public void onLoginSuccess(final UserLoginResponse userLoginResponse) {
                Log.d("---HoolAi-----", "登陆成功:");

                Integer product_id = FastSdk.getChannelInfo().getProductId();    // 获取平台分配给产品的ID
                String token = userLoginResponse.getAccessToken();    // 获取认证token
                Long userId = userLoginResponse.getUid();    // 获取用户的UID
                String channelName = userLoginResponse.getChannel();    // 获取平台渠道标识
                String channelUid = userLoginResponse.getChannelUid();    // 获取用户在平台渠道的ID

                // Stays empty if building the JSON fails. In that case the dispatched script
                // becomes onLoginEvent() with no argument.
                String sInfo = "";
                AppActivity appActivity= AppActivity.getAppActivity();
                TelephonyManager phone= (TelephonyManager) appActivity.getSystemService(Context.TELEPHONY_SERVICE);
                // Without the phone-state permission, or on Android 10 and later, the device id
                // can't be read and the login goes on without it.
                String imei = null;
                try {
                    imei = phone.getDeviceId();
                } catch (SecurityException se) {
                    se.printStackTrace();
                }

                try {
                    JSONObject loginInfo =  new JSONObject();
                    // errno is always 1 here, because failures take the onLoginFailed path and
                    // send no payload.
                    loginInfo.put("errno",1);
                    // JSONObject.put with a null value removes the key, so an unreadable device id
                    // leaves imei out of the payload.
                    loginInfo.put("imei",imei);
                    loginInfo.put("uid",userId);
                    loginInfo.put("channel",channelName);
                    loginInfo.put("channelUid",channelUid);
                    loginInfo.put("accessToken",token);
                    loginInfo.put("productId",product_id);
                    sInfo = loginInfo.toString();
                    Log.i("onLoginSuccess","onLoginSuccess=---- uid="+ userId);
                }catch (Exception ee) {
                    ee.printStackTrace();
                }
                // sInfo is spliced in unquoted as a JS object literal, so onLoginEvent receives an
                // object rather than a string.
                getInstance().dispatchEvent("bs.SDKManager.getInstance().onLoginEvent(" + sInfo+ ")");
            }

            @Override
            public void onLoginFailed(String param) {
                Log.d("---HoolAi-----", "登陆失败:" + param);
                getInstance().dispatchEvent("bs.SDKManager.getInstance().setLoginShowOrHide(true);");
            }

            @Override
            public void onLogout(Object... param) {
                    Log.i("onLogout","onLogout=---- ");
                // Runs two statements in one script, in order: the logout notice, then showing the
                // login UI again.
                getInstance().dispatchEvent("bs.SDKManager.getInstance().onLoginOutEvent();" +
                        "bs.SDKManager.getInstance().setLoginShowOrHide(true);");
            }
        });
    }

    public void pay(final String itemId, final String itemName, final String amount, final String count, final String callbackInfo) {

    // Building PayParams and calling FastSdk.pay are both posted to the UI thread, so this method
    // can be called from any thread.
    getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayParams payParams = new PayParams();
                payParams.setItemId(itemId);
                payParams.setItemName(itemName);
                // amount and count must be decimal integer strings. Otherwise parseInt throws
                // inside the posted Runnable on the UI thread, and FastSdk.pay is never reached.
                payParams.setAmount(Integer.parseInt(amount));
                payParams.setCount(Integer.parseInt(count));
                payParams.setCallbackInfo(callbackInfo);  // 设置透传数据
                FastSdk.pay(getContext(), payParams, new PayCallback() {
                    @Override
                    public void onSuccess(String param) {
                        Log.i("pay---","pay Success=---- ");
                        // Success and failure both only stop the JS loading indicator; the payment
                        // result is not passed to JS here.
                        getInstance().dispatchEvent("bs.LoadingChrysanthemum.getInstance().stop();");
                    }

                    @Override
                    public void onFail(String param) {
                        Log.i("pay---","pay fail=---- ");
                        getInstance().dispatchEvent("bs.LoadingChrysanthemum.getInstance().stop();");
                    }
                });
            }
        });
    }


    /**
     * Each forwarder from here down only passes its activity event to FastSdk, together with the
     * current activity where the SDK call takes one.
     */
    public void onDestroy() {
        FastSdk.onDestroy(getContext());
    }

    public void onPause() {
        FastSdk.onPause(getContext());
    }

    public void onResume() {
        FastSdk.onResume(getContext());
    }

    public void onStop() {
        FastSdk.onStop(getContext());
    }

    public void onRestart() {
        FastSdk.onRestart(getContext());
    }

    public void onStart() {
        FastSdk.onStart(getContext());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FastSdk.onActivityResult(getContext(), requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        FastSdk.onConfigurationChanged(getContext(), newConfig);
    }

    /**
     * onNewIntent, onSaveInstanceState and onBackPressed pass no context, unlike the forwarders
     * above.
     */
    public void onNewIntent(Intent intent) {
        FastSdk.onNewIntent(intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        FastSdk.onSaveInstanceState(outState);
    }

    public void onBackPressed() {
       FastSdk.onBackPressed();
    }

    //  执行 js 回调
    public void dispatchEvent(final String event) {
        // evalString runs on the Cocos GL thread, so scripts sent from SDK or UI threads are
        // queued there rather than run at once.
        getContext().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(event);
            }
        });
    }

    //安卓中弹出消息
    public void showAndroidText(final String text) {
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppActivity.getAppActivity(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    public enum SDKName {
        GoogleAPPStore,
        AnySDK,
        ZhongQingSDK,
        NOVALUE,
        VIVOSDK,//vivo
        QiHooSDK,//360
        TaoSYSDK,
        TalkingDataSdk,
        HoolaiSdk;
        /**
         * valueOf is case-sensitive and throws on unknown names or null. Any exception maps to
         * NOVALUE, so this method never throws.
         */
        public static SDKName toSDKName(String platform) {
            SDKName pf;
            try {
                pf = SDKName.valueOf(platform);
            } catch (Exception e) {
                pf = SDKName.NOVALUE;
            }
            return pf;
        }
    }


    public void login() {

        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes null as the extra argument. The result comes back through the listener
                // installed by setLoginCallback.
                FastSdk.login(getContext(), null);
            }
        });

    }
    public void exit() {
        // Unlike login and pay, this call runs on the caller's thread.
        FastSdk.exit(getContext(), null, new ExitCallback() {
            @Override
            public void onExitSuccess(String param) {
                Log.i("exit---","exit Success=---- ");
                // A successful exit kills the process at once, so no later cleanup in this class
                // runs.
                Process.killProcess(Process.myPid());
            }

            @Override
            public void onCustomExit(String param) {
                Log.i("exit---","Custom exit=---- ");
                // For a custom exit, the game shows its own dialog and the process keeps running.
                AppActivity.getAppActivity().showdialog();
            }
        });
    }

    public void setUserInfo(final String typeAction, final String playerId, final String name, final String lv,
                            final String zone, final String zoneName,final String severId, final String serverName,
                            final String balance ,final String vipLv,final String partyName) {
        Map<String, String> dataMap = new HashMap<>();

        Log.i("setUserInfo---","typeAction="+typeAction+" playerId="+playerId+" lv="+lv+" zone="+zone+
                " zoneName=" + zoneName + " severId=" +severId+ " serverName="+serverName+" balance="+balance
                +" vipLv="+vipLv+ " partyName="+partyName);
        // typeAction must parse as an integer, or parseInt throws before anything is sent. The
        // values 1, 2 and 3 set ACTION to the same digit, and any other number leaves ACTION out
        // of the map.
        if (Integer.parseInt(typeAction) == 1) {  // 1 为登陆  2 为升级  3 为创角
            Log.i("-dddeeee--","1");
            dataMap.put("ACTION","1");
        } else if (Integer.parseInt(typeAction) == 2) {
            Log.i("-dddeeee--","2");
            dataMap.put("ACTION","2");
        } else if (Integer.parseInt(typeAction) == 3){
            Log.i("-dddeeee--","3");
            dataMap.put("ACTION","3");
        }


        // severId, serverName, vipLv and partyName are only logged, never put in the map, so
        // FastSdk never receives them.
        dataMap.put("ROLE_ID",playerId);
        dataMap.put("ROLE_NAME", name);

        dataMap.put("ROLE_LEVEL", lv);
        dataMap.put("ZONE_ID",zone);

        dataMap.put("ZONE_NAME", zoneName);
        dataMap.put("BALANCE", balance);


        Log.i("setUserInfo---","setUserInfo=---- "+ dataMap.toString());
        FastSdk.setUserExtData(getContext(), dataMap);
    }
}
