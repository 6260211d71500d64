/*
 * Only a nested callback type is declared here, through which a request's HttpResponse is handed
 * over.
 */
package app.http;

/** The HTTP requests of the analytics code; a request's answer goes to its ResponseListener. */
public final class HttpRequester {

    /** Told the answer of a request. */
    public interface ResponseListener {
        void onResponse(HttpResponse response);
    }
}
