package com.lorridor;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorridor.bean.LoginInfo;
import com.lorridor.bean.UserInfo;
import com.lorridor.database.dao.UserDao;
import com.lorridor.network.connection.HttpConnection;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

/** Test and start helpers: the backend stand-in, waiting on the main looper, the visible texts. */
public final class Host {

    private Host() {
    }

    public static void startBackend() {
        StubServer.start();
    }

    /**
     * Stores the stand-in's user of that sign the way UserDao stores one, then starts the app's own
     * loading again, as after a restart.
     */
    public static void signIn(String sign) {
        // The stub.data system property must name the data file. A read failure fails the test.
        try (FileReader reader = new FileReader(System.getProperty("stub.data"))) {
            Gson gson = new Gson();
            for (JsonElement user : gson.fromJson(reader, JsonObject.class).getAsJsonArray("users")) {
                // Every user with that sign is saved. If no user matches, nothing is stored, but
                // the app still restarts.
                if (sign.equals(user.getAsJsonObject().get("sign").getAsString())) {
                    LoginInfo login = new LoginInfo();
                    login.setSign(sign);
                    login.setUserInfo(gson.fromJson(user.getAsJsonObject().get("userInfo"), UserInfo.class));
                    UserDao.getInstance().saveLoginInfo(login);
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        restartApp();
    }

    /** Resets the stand-in with a copy of its data file as edited by edit. */
    public static void resetData(Consumer<JsonObject> edit) {
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data"))), UTF_8))
                    .getAsJsonObject();
            edit.accept(data);
            // The original data file stays unchanged; the edited copy is deleted when the JVM
            // exits.
            File copy = File.createTempFile("data-edited", ".json");
            copy.deleteOnExit();
            Files.write(copy.toPath(), data.toString().getBytes(UTF_8));
            StubServer.reset(copy.getPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Resets the stand-in with its data less the item of that id (its requests then fail). */
    public static void resetWithoutItem(String itemId) {
        // An unknown id fails the test before the server is reset.
        resetData(data -> data.getAsJsonArray("items").remove(item(data, itemId)));
    }

    /** The data file's item of that id (in an edit of resetData). */
    public static JsonObject item(JsonObject data, String itemId) {
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (itemId.equals(item.getAsJsonObject().get("itemId").getAsString())) {
                return item.getAsJsonObject();
            }
        }
        throw new AssertionError(itemId);
    }

    /** Runs the application's start again; it reloads the stored user and bound code. */
    public static void restartApp() {
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Waits until the app's requests in flight have answered, and runs their callbacks. */
    public static void drain() {
        try {
            // Reads HttpConnection's private client field by name; if that field is renamed, every
            // drain fails with an AssertionError.
            Field field = HttpConnection.class.getDeclaredField("client");
            field.setAccessible(true);
            final Dispatcher dispatcher = ((OkHttpClient) field.get(HttpConnection.getInstance())).dispatcher();
            // Running plus queued calls reach zero only once every response is in. The idle then
            // runs the callbacks those responses posted to the main looper.
            waitUntil(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (responses arrive from okhttp's threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        // Gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // Idles before each check, so callbacks posted in the meantime can make the
                // condition true.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // The 20 ms pause gives okhttp's threads time to deliver.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Timeouts and assertion failures from the condition pass through unchanged; other
            // exceptions are wrapped.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending requests finish: runs the looper for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the settling early, without an error.
                return;
            }
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. TextView subclasses such as buttons and edit fields count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
