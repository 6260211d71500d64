/*
 * Status code and body pair, set once in the constructor.
 */
package app.http;

/** An HTTP answer: status code and body text. */
public class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
