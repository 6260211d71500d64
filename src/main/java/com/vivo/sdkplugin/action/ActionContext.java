/*
 * PluginContext implements this; its proceed runs the next action or reports success.
 */
package com.vivo.sdkplugin.action;

/** A chain of actions; each action calls proceed() to hand on to the next. */
public interface ActionContext {
    void proceed();
}
