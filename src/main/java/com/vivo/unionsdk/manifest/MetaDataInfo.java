/*
 * A meta-data entry whose name is held as the component's class name, so getName returns it,
 * alongside the value.
 */
package com.vivo.unionsdk.manifest;

/** A meta-data entry the SDK's manifest asks for. */
public class MetaDataInfo extends ComponentInfo {
    private final String value;

    public MetaDataInfo(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
