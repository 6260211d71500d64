/*
 * PluginContext runs each handler in turn, passing itself as the context.
 */
package com.vivo.sdkplugin.action;

/** One step of the purchase verification chain. */
public interface ActionHandler {
    void execute(ActionContext context);
}
