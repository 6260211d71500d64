/*
 * Names a component by class name with an optional mode. getName and getClassName return the same
 * string and toString prints it too, so a list of components prints as its names.
 */
package com.vivo.unionsdk.manifest;

/** A manifest component (activity, service, receiver) by class name. */
public class ComponentInfo {
    private final String className;
    private int mode;

    public ComponentInfo(String className) {
        this.className = className;
    }

    public String getName() {
        return className;
    }

    public String getClassName() {
        return className;
    }

    /** The launch mode (activities) or 0. */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return className;
    }
}
