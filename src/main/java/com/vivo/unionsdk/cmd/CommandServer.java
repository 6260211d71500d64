package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.AccountStore;

/** The SDK's record of the apps that use it and their app types, as the service side reads it. */
public class CommandServer {
    private static CommandServer instance;
    private final Context context;

    private CommandServer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer(context);
        }
        return instance;
    }

    /** The app type the package was set up with, -1 when it is not known. */
    public int getAppType(String packageName) {
        return AccountStore.getInstance(context).getAppType(packageName);
    }
}
