/*
 * Robolectric binds this Binder in place of the service, so the SDK's calls land in its methods on
 * the test's side. doCommand records each command with its parsed arguments and picks an answer by
 * jump type or command key. The answer goes through the registered pay callback or as a reply to
 * the registered client. Answers to the client need registerClient to have run first; commands
 * that arrive before it are recorded but not answered. Flags set by the test are read when a
 * command arrives.
 */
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
import java.util.Map;

/**
 * Stand-in for the game service (sign-in and billing, not rebuilt): installed under the name the
 * SDK looks it up by and bound in its place. It records the commands it gets; a pay or sign pay is
 * answered unpaid (with unpaidCode) unless the test itself calls answerPaid. Through the SDK's client
 * (version 600 or more) it answers: exit (jump 31) cancelled unless the test sets confirmExit, the wait
 * on jump 25 as the player leaving the page unless the test sets goOn, real name as verified at 18, a
 * missed-order query with one order and a login with one account (their fields are read under hidden,
 * so empty, keys), community, the game's command, the vibrate status and the assistant's registration;
 * abilities are there as the test sets able.
 */
public class ServiceStandIn extends ExecuteServiceAIDL.Stub {
    /**
     * Command keys in arrival order; args holds each one's arguments at the same index.
     */
    public final List<String> commands = new ArrayList<>();
    public final List<JSONObject> args = new ArrayList<>();
    /**
     * Set by registerClient; every reply through answer goes to it.
     */
    public IClient client;
    public IAccountCallBack account;
    public IPayAndRechargeCallBack pay;
    /**
     * Private with a setter; both pay answers and sign-pay answers read it.
     */
    private boolean paid;
    public boolean confirmExit;
    public boolean goOn;
    public boolean able;
    /** The code of an unpaid answer: empty is the failure code (the SDK's hidden string for it is empty). */
    public String unpaidCode = "";

    /** Installs the service at that version under the SDK's (hidden) name for it, and binds it. */
    public static ServiceStandIn install(Application app, int versionCode) {
        // Only the package name and version are set; the version is what the SDK compares, for
        // example 6000 against 6040.
        PackageInfo info = new PackageInfo();
        info.packageName = LoginController.servicePackage();
        info.versionCode = versionCode;
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        ServiceStandIn service = new ServiceStandIn();
        // Binding to the component named after this class returns this instance to the SDK.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceStandIn.class), service);
        return service;
    }

    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * lastIndexOf finds the newest matching command; with none, the result is null rather than an
     * exception.
     */
    public JSONObject last(String command) {
        int i = commands.lastIndexOf(command);
        return i < 0 ? null : args.get(i);
    }

    @Override
    public void registerCallBack(String packageName, IAccountCallBack account, IPayAndRechargeCallBack pay,
                                 int orientation, ISinglePayCallBack singlePay) {
        // Keeps the callbacks so later pay jumps can be answered through pay.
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
        // Arguments that are not JSON become an empty object, so the command is still recorded and
        // reaches no branch by jump type.
        JSONObject json;
        try {
            json = new JSONObject(jsonArg);
        } catch (Exception e) {
            json = new JSONObject();
        }
        commands.add(key);
        args.add(json);
        // -1 means no jumpType, which matches no jump branch.
        int jump = json.optInt("jumpType", -1);
        // Jumps 13 and 45 are pay jumps that are not answered through the pay callback, so they
        // fall to reply 50209.
        boolean payJump = jump == 3 || jump == 13 || jump == 27 || jump == 39 || jump == 40 || jump == 45;
        // Jumps 3, 27, 39 and 40 are answered through the pay callback whenever one is registered,
        // even with no client.
        if (pay != null && (jump == 3 || jump == 27 || jump == 39 || jump == 40)) {
            // Uses transNo when the command carries one and the game's order number otherwise.
            String order = json.isNull("transNo") ? json.optString("cpOrderNumber") : json.optString("transNo");
            // Codes here are fixed: "0" when paid and "-1" when not; unpaidCode is not used on
            // this path.
            pay.payResult(order, paid, paid ? "0" : "-1", "", "");
        } else if (client == null) {
            return;
        } else if (payJump) {
            answer(50209, Map.of("transNo", json.isNull("transNo") ? "" : json.optString("transNo"),
                    "cpOrderNumber", json.optString("cpOrderNumber"), "success", paid, "code", paid ? "0" : unpaidCode));
        } else if (jump == 49) {
            answer(50210, Map.of("result", paid ? "0" : "-1", "agreementNumber", json.optString("cpAgreementNo")));
        } else if (jump == 2) {
            answer(50208, Map.of("", "player-1"));
        } else if (jump == 31) {
            // Reply 50204 carries confirmExit as a JSON boolean.
            client.doCommandCallback(50204, "{\"confirm\":" + confirmExit + "}");
        } else if (jump == 25) {
            // Reply 50207 says success when goOn is set and only that the page is visible
            // otherwise.
            client.doCommandCallback(50207, goOn ? "{\"success\":true}" : "{\"visible\":true}");
        } else if (key.equals("GetRealNameInfoCommand")) {
            // Jump branches come first, so a command with one of these keys and a known jump gets
            // the jump's answer.
            client.doCommandCallback(50205, "{\"passed\":true,\"status\":18}");
        } else if (key.equals("QueryOrderCommand")) {
            client.doCommandCallback(50206, "{\"orders\":[{\"\":\"order-1\"}]}");
        } else if (key.equals("RequestCommunityCommand")) {
            answer(50211, Map.of("hasAccount", true, "openId", "open-1", "ticket", "ticket-1"));
        } else if (key.equals("VivoUnionCommand")) {
            // Echoes the callback key and uses the section code as the message, so the game can
            // match the reply.
            answer(50212, Map.of("callbackKey", json.optString("callbackKey"), "code", "0",
                    "message", json.optString("sectionCode")));
        } else if (key.equals("QueryVibrateEnableStatusCommand")) {
            answer(50213, Map.of("status", 0));
        } else if (key.equals("RegisterSecretaryCommand")) {
            answer(50214, Map.of("result", true, "code", 0));
        }
    }

    /** Sends the SDK one of its reply commands, as the service does. */
    public void answer(int type, Map<String, ?> params) throws RemoteException {
        // Needs client to be registered; before that this throws a NullPointerException.
        client.doCommandCallback(type, new JSONObject(params).toString());
    }

    @Override
    public boolean checkApkAbility(String ability, String arg1, String arg2) {
        // Every ability asked about gets the same answer.
        return able;
    }
}
