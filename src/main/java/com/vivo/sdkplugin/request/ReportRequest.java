/*
 * Copies caller values into the inherited params map; an existing key takes the new value.
 */
package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/** Asks the service to verify a purchase for the account. */
public class ReportRequest extends BaseCommand {
    public void setParams(Map<String, String> values) {
        params.putAll(values);
    }
}
