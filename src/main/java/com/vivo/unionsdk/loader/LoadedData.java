/*
 * A mutable base holding a parsed payload and a status code. The data is null and the status code
 * is 0 until a setter runs.
 */
package com.vivo.unionsdk.loader;

/** A parsed response; subclasses add their own fields. */
public class LoadedData {
    private Object data;
    private int statusCode;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
