/*
 * The program's start under Robolectric, which stands in for an Android device here: the stand-in
 * API server comes up on 127.0.0.1, the app's base URL setting points at it, and LauncherActivity
 * starts as the launcher would start it. Tests and the start command (StartProgram) use it.
 */
package com.sybezo.union.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatix.kotlinbase.api.ApiBaseUrl;
import com.lordatix.plat_home_lib.launcher.LauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AppStart {

    private static ApiStandIn server;
    /** Held here so the level set on it stays (loggers are weakly referenced). */
    private static final java.util.logging.Logger OKHTTP_LOG = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient");
    /** The screens launch() and next() opened, bottom first, kept as a device keeps its task. */
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();

    private AppStart() {
    }

    /** The stand-in API server, started on first use and kept for the whole run. */
    public static synchronized ApiStandIn server() {
        if (server == null) {
            try {
                server = new ApiStandIn();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in API server", e);
            }
        }
        return server;
    }

    /** Points the app's API base URL setting at the stand-in server. */
    public static void pointAtServer() {
        // the app logs every request and response body; keep the output to what the screen shows
        OKHTTP_LOG.setLevel(java.util.logging.Level.WARNING);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(ApiBaseUrl.PREFS, Context.MODE_PRIVATE).edit()
                .putString(ApiBaseUrl.KEY_BASE_URL, server().baseUrl()).commit();
    }

    /** Starts the program as the launcher does and returns its first screen, settled. */
    public static Activity launch() {
        pointAtServer();
        freshRouter();
        SCREENS.clear();
        SCREENS.add(Robolectric.buildActivity(LauncherActivity.class).setup());
        settle();
        return SCREENS.get(0).get();
    }

    /**
     * ARouter keeps the application of its first init in a static field; Robolectric gives each
     * test a new application in the same class loader, so a route opened without a context would
     * start its screen in an earlier test's application. A device process has one application.
     */
    private static void freshRouter() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the screen the app asked to start last (an Intent or a route), or null if none. The
     * screen it covers pauses and stops, as on a device.
     */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // screens of an earlier test's application are no longer shown
            if (!SCREENS.isEmpty() && SCREENS.get(SCREENS.size() - 1).get().getApplication() != RuntimeEnvironment.getApplication()) {
                SCREENS.clear();
            }
            if (!SCREENS.isEmpty()) {
                SCREENS.get(SCREENS.size() - 1).pause().stop();
            }
            SCREENS.add(Robolectric.buildActivity(type, intent).setup());
            settle();
            return SCREENS.get(SCREENS.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Goes back as a device does: the top screen finishes (unless it has already), the finished
     * screens on top are taken off, and the screen below them resumes. Returns that screen, or null
     * when none is left.
     */
    public static Activity back() {
        if (SCREENS.isEmpty()) {
            return null;
        }
        ActivityController<? extends Activity> top = SCREENS.remove(SCREENS.size() - 1);
        if (!top.get().isFinishing()) {
            top.get().finish();
        }
        top.pause();
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        finished.add(top);
        while (!SCREENS.isEmpty() && SCREENS.get(SCREENS.size() - 1).get().isFinishing()) {
            finished.add(SCREENS.remove(SCREENS.size() - 1));
        }
        if (!SCREENS.isEmpty()) {
            SCREENS.get(SCREENS.size() - 1).restart().resume();
        }
        top.stop();
        for (ActivityController<? extends Activity> screen : finished) {
            screen.destroy();
        }
        settle();
        return SCREENS.isEmpty() ? null : SCREENS.get(SCREENS.size() - 1).get();
    }

    /**
     * Runs the main thread's queue until the app is quiet: requests to the stand-in server have
     * been answered and their results delivered.
     */
    public static void settle() {
        int seen = -1;
        int quiet = 0;
        for (int round = 0; round < 100 && quiet < 6; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = server().requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view whose text is exactly text, in any window (dialogs included). */
    public static void click(String text) {
        for (View root : windows()) {
            View view = find(root, text);
            if (view != null) {
                // a tap on a view that takes no clicks reaches the nearest parent that does
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                (target.hasOnClickListeners() ? target : view).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no shown view with text \"" + text + "\"");
    }

    /** What the screen shows: the activity and the texts of its shown views, window by window. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getName()).append('\n');
        for (View root : windows(activity)) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            out.append(root == activity.getWindow().getDecorView() ? "window: " : "dialog: ")
                    .append(texts).append('\n');
        }
        return out.toString();
    }

    /** True when some shown view in any window has exactly this text. */
    public static boolean shows(String text) {
        for (View root : windows()) {
            if (find(root, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Saves what the screen shows (activity window, dialogs on top) as target/screens/name.png. */
    public static File screenshot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View root : windows(activity)) {
            if (root == decor || root.getWidth() == 0) {
                continue;
            }
            canvas.drawColor(0xB3000000);
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The root views of the activity's shown windows (its own and its dialogs'), bottom first. */
    static List<View> windows(Activity activity) {
        List<View> out = new ArrayList<>();
        for (View root : windows()) {
            Context context = root.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (root == activity.getWindow().getDecorView()) {
                out.add(0, root);
            } else if (context == activity) {
                out.add(root);
            }
        }
        return out;
    }

    /** The root views of all shown windows, bottom first. */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = global.getDeclaredMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            for (View view : new ArrayList<>((List<View>) views.get(instance))) {
                if (view.isShown()) {
                    out.add(view);
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                into.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
    }
}
