/*
 * An immutable holder of an account id, name and mobile, set once by the constructor in that order
 * and read back through getters; no field is checked.
 */
package com.vivo.unionsdk.n;

/** The account the web pay runs for: its id, name and mobile. */
public class PayAccountInfo {
    private final String accountId;
    private final String name;
    private final String mobile;

    public PayAccountInfo(String accountId, String name, String mobile) {
        this.accountId = accountId;
        this.name = name;
        this.mobile = mobile;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
