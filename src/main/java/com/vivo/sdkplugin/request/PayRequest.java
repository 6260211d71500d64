/*
 * Adds caller-supplied key-value pairs to the params map it inherits from BaseCommand.
 */
package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/** Asks the service for the order of a confirmed purchase. */
public class PayRequest extends BaseCommand {
    public void setParams(Map<String, String> values) {
        params.putAll(values);
    }
}
