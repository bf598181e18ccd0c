/*
 * Wraps an OkHttp client bound to one base URL and sends requests to paths appended to it. post
 * and getResult parse a successful JSON body into a ResultImpl, while put and getStream hand back
 * the live response or its byte stream. get builds the query string and returns the response
 * whatever its status. The other methods close the response and throw SinoCMException on a status
 * outside 200–299, and an IOException from the call itself propagates unchanged.
 */
package cn.net.dorrifen.cm.client.http;

import cn.net.dorrifen.cm.client.core.Result;
import cn.net.dorrifen.cm.client.core.impl.ResultImpl;
import cn.net.dorrifen.cm.client.exception.SinoCMException;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpConnection {

    private String serverUrl;

    /**
     * Each instance builds its own client, so connections and pools are not shared between
     * instances.
     */
    OkHttpClient okHttpClient;

    private HttpConnection(String serverUrl) {
        this.serverUrl = serverUrl;
        // Uses OkHttp's default timeouts and connection pool.
        okHttpClient = new OkHttpClient.Builder().build();
    }

    private HttpConnection(String serverUrl, int connectTimeOut, int readTimeOut) {
        this.serverUrl = serverUrl;
        // Timeouts are in seconds, and the pool keeps up to 5 idle connections alive for 300
        // seconds.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 300L, TimeUnit.SECONDS))
                .readTimeout(readTimeOut, TimeUnit.SECONDS)
                .build();
    }

    public static HttpConnection createConnection(String uri) {
        return new HttpConnection(uri);
    }

    public static HttpConnection createConnection(String uri, int connectTimeOut, int readTimeOut) {
        return new HttpConnection(uri, connectTimeOut, readTimeOut);
    }


    public Result post(String restUri, RequestBody requestBody) throws
            IOException {
        String uri = serverUrl + restUri;
        Request request = new Request.Builder()
                .url(uri)
                .post(requestBody)
                .build();
        final Response response = okHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, which releases the connection.
            final String resultStr = response.body().string();
            return JSON.parseObject(resultStr, ResultImpl.class);
        }
        response.close();
        // The message carries the response's string form, including its status code and URL.
        throw new SinoCMException("Unexpected code: " + response);
    }


    public Response put(String restUri, RequestBody requestBody) throws
            IOException {
        String uri = serverUrl + restUri;
        Request request = new Request.Builder()
                .url(uri)
                .put(requestBody)
                .build();

        final Response response = okHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            // The response is returned open, so the caller must close it.
            return response;
        }
        response.close();
        throw new SinoCMException("Unexpected code: " + response);
    }


    public Response get(String restUri, Map<String, String> requestParams) throws IOException {
        String uri;
        StringBuilder sb = new StringBuilder(serverUrl);
        sb.append(restUri);
        if (requestParams != null && requestParams.size() > 0) {
            sb.append("?");
            for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                // Only values are URL-encoded, as UTF-8 with a space written as '+'; keys are
                // appended as given, and a null value becomes the text "null". For example, {"id":
                // "a b"} with "/doc" gives base + "/doc?id=a+b".
                sb.append(entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append("&");
            }
            // drop the trailing '&'
            uri = sb.substring(0, sb.length() - 1);
        } else {
            uri = sb.toString();
        }

        Request request = new Request.Builder()
                .url(uri)
                .get()
                .build();
        // There is no status check here, so callers receive error responses too and must close
        // whatever they get.
        return okHttpClient.newCall(request).execute();
    }

    public Result getResult(String restUri, Map<String, String> requestParams) throws IOException {
        final Response response = get(restUri, requestParams);
        if (response.isSuccessful()) {
            final String resultStr = response.body().string();
            return JSON.parseObject(resultStr, ResultImpl.class);
        }
        response.close();
        throw new SinoCMException("Unexpected code: " + response);
    }


    public InputStream getStream(String restUri, Map<String, String> requestParams) throws IOException {
        final Response response = get(restUri, requestParams);
        if (response.isSuccessful()) {
            // The connection stays in use until the caller closes the returned stream.
            return response.body().byteStream();
        }
        response.close();
        throw new SinoCMException("Unexpected code: " + response);
    }

}
