package com.lorridor.network.connection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorridor.XsjApp;
import com.lorridor.network.HttpType;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.network.bean.NameValuePair;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.utils.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests to its backend. Every request is a POST carrying the call's parameters
 * plus the common ones (sign, appId, version). The answer is a JSON envelope
 * {"code":0,"msg":"ok","data":{...}}: code 0 hands the data, parsed into the bean class, to the
 * callback; any other code hands it msg. Callbacks run on the main thread.
 */
public class HttpConnection {

    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    private static HttpConnection instance;

    /**
     * One client serves every request, so all calls share its connection pool and dispatcher
     * threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = GsonUtils.getInstance().getGson();
    /**
     * OkHttp answers on its own threads. Posting to the main looper makes every callback run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This starts as "" so that requests sent before sign-in still carry an empty sign field.
     */
    private String sign = "";

    /**
     * Synchronized so that two threads asking at the same moment get the same instance.
     */
    public static synchronized HttpConnection getInstance() {
        if (instance == null) {
            instance = new HttpConnection();
        }
        return instance;
    }

    /**
     * Sets the sign sent with every request; "" when no user is signed in.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Posts the parameters as a form to the URL of the request code.
     */
    public void sendReq(int reqCode, Class<?> beanClass, NetworkCallback callback, NameValuePair... params) {
        // A later param with a repeated name overwrites an earlier one. Otherwise the order is
        // kept.
        Map<String, String> fields = new LinkedHashMap<>();
        for (NameValuePair param : params) {
            fields.put(param.getName(), param.getValue());
        }
        sendPostReq(reqCode, HttpType.POST, beanClass, callback, fields);
    }

    /**
     * Posts the content as a form to the URL of the request code.
     */
    public void sendPostReq(int reqCode, HttpType method, Class<?> beanClass, NetworkCallback callback,
                            Map<String, String> content) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : content.entrySet()) {
            form.add(field.getKey(), valueOf(field.getValue()));
        }
        // The common fields are appended after the call's own fields. A call field with the same
        // name, such as sign, is sent twice rather than replaced.
        for (Map.Entry<String, String> field : getCommonParams().entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        execute(NetworkApi.getUrlByReqCode(reqCode), form.build(), beanClass, callback);
    }

    /**
     * Uploads a file as multipart form data under fileKey, with the common parameters and the
     * extra fields (may be null) as form fields.
     */
    public void postFile(String fileKey, String filePath, Class<?> beanClass, String url,
                         NetworkCallback callback, Map<String, String> extra) {
        // The file is only opened when OkHttp writes the body. A file that cannot be read ends in
        // onFailure with the network error.
        File file = new File(filePath);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // Here the extra fields are merged into the common map. An extra key named sign, appId or
        // version replaces the common value, unlike in sendPostReq.
        Map<String, String> fields = getCommonParams();
        if (extra != null) {
            fields.putAll(extra);
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.addFormDataPart(field.getKey(), valueOf(field.getValue()));
        }
        execute(url, body.build(), beanClass, callback);
    }

    private void execute(String url, RequestBody body, final Class<?> beanClass, final NetworkCallback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        // Every path through both callbacks ends in exactly one deliver, so the caller always gets
        // a single answer.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx statuses get the generic message. The server's msg is only read from
                    // a 2xx body.
                    if (!response.isSuccessful()) {
                        deliver(callback, false, NETWORK_ERROR);
                        return;
                    }
                    // An empty body, a body that is not a JSON object, or a missing code or msg
                    // throws here and falls to the catch, which gives the network error.
                    JsonObject envelope = gson.fromJson(response.body().string(), JsonObject.class);
                    if (envelope.get("code").getAsInt() == 0) {
                        // If data is missing, Gson returns null, so a success can carry a null
                        // bean.
                        JsonElement data = envelope.get("data");
                        deliver(callback, true, gson.fromJson(data, beanClass));
                    } else {
                        deliver(callback, false, envelope.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    deliver(callback, false, NETWORK_ERROR);
                } finally {
                    // The response is closed on every path, including the early return and
                    // exceptions.
                    response.close();
                }
            }
        });
    }

    private void deliver(final NetworkCallback callback, final boolean result, final Object msgOrBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, msgOrBean);
            }
        });
    }

    /**
     * sign, appId (the bound code's app id, "" when none is bound) and the app version name.
     */
    private Map<String, String> getCommonParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sign", valueOf(sign));
        // The bound code is read for each request, so binding or unbinding takes effect on the
        // next call.
        ActiveResp sqbInfo = XsjApp.getInstance().getSqbInfo();
        params.put("appId", sqbInfo != null ? String.valueOf(sqbInfo.getAppId()) : "");
        params.put("version", valueOf(getVersionName()));
        return params;
    }

    private static String getVersionName() {
        Context context = XsjApp.getContext();
        try {
            // Flag 0 is enough because only versionName is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A null value is sent as an empty parameter.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
