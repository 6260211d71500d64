package com.vivo.unionsdk.remote;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;

import org.json.JSONObject;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game service (sign-in and billing, not rebuilt): installed under the name the
 * SDK looks it up by and bound in its place. It records the commands it gets; a pay command is
 * answered unpaid unless the test itself calls answerPaid. Through the SDK's client (version 600 or
 * more) it answers: exit (jump 31) cancelled unless the test sets confirmExit, the wait on jump 25 as
 * the player leaving the page, real name as verified at 18, and a missed-order query with one order
 * (its fields are read under hidden, so empty, keys).
 */
public class ServiceStandIn extends ExecuteServiceAIDL.Stub {
    public final List<String> commands = new ArrayList<>();
    public final List<JSONObject> args = new ArrayList<>();
    public IClient client;
    public IAccountCallBack account;
    public IPayAndRechargeCallBack pay;
    private boolean paid;
    public boolean confirmExit;

    /** Installs the service at that version under the SDK's (hidden) name for it, and binds it. */
    public static ServiceStandIn install(Application app, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = LoginController.servicePackage();
        info.versionCode = versionCode;
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        ServiceStandIn service = new ServiceStandIn();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceStandIn.class), service);
        return service;
    }

    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    public JSONObject last(String command) {
        int i = commands.lastIndexOf(command);
        return i < 0 ? null : args.get(i);
    }

    @Override
    public void registerCallBack(String packageName, IAccountCallBack account, IPayAndRechargeCallBack pay,
                                 int orientation, ISinglePayCallBack singlePay) {
        this.account = account;
        this.pay = pay;
    }

    @Override
    public void registerClient(IClient client, String packageName, String appId, int clientVersion, int sdkVersion) {
        this.client = client;
    }

    @Override
    public void registerProcessDeath(IBinder token, String packageName) {
    }

    @Override
    public void doCommand(String key, String jsonArg, String packageName, int sdkVersion) throws RemoteException {
        JSONObject json;
        try {
            json = new JSONObject(jsonArg);
        } catch (Exception e) {
            json = new JSONObject();
        }
        commands.add(key);
        args.add(json);
        int jump = json.optInt("jumpType", -1);
        if (pay != null && (jump == 3 || jump == 27 || jump == 39 || jump == 40)) {
            String order = json.isNull("transNo") ? json.optString("cpOrderNumber") : json.optString("transNo");
            pay.payResult(order, paid, paid ? "0" : "-1", "", "");
        } else if (client != null && jump == 31) {
            client.doCommandCallback(50204, "{\"confirm\":" + confirmExit + "}");
        } else if (client != null && jump == 25) {
            client.doCommandCallback(50207, "{\"visible\":true}");
        } else if (client != null && key.equals("GetRealNameInfoCommand")) {
            client.doCommandCallback(50205, "{\"passed\":true,\"status\":18}");
        } else if (client != null && key.equals("QueryOrderCommand")) {
            client.doCommandCallback(50206, "{\"orders\":[{\"\":\"order-1\"}]}");
        }
    }

    @Override
    public boolean checkApkAbility(String ability, String arg1, String arg2) {
        return false;
    }
}
