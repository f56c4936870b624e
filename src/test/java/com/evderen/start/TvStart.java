package com.evderen.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The program's start: runs the app in Robolectric the way a TV launcher would. The Application comes
 * from the manifest; the launcher activity is resolved from the manifest's LEANBACK_LAUNCHER (or
 * LAUNCHER) filter, or named with -Dactivity=. Then each of -Dkeys= (key names such as DPAD_DOWN,
 * DPAD_CENTER, BACK, or text:words to type) is pressed; after the start and after each key the loopers
 * run, the visible screen's text and the focused view are printed and a PNG is saved in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TvStart {

    @Test
    public void start() throws Exception {
        Deque<Screen> stack = new ArrayDeque<>(); // the task's activities, the front one first
        try {
            stack.push(Screen.launch(System.getProperty("activity", "")));
            follow(stack);
        } catch (Throwable t) {
            System.out.println("== The program could not start: " + describe(t)
                    + (t instanceof ClassNotFoundException ? "\n   (not built yet: see the NOT-COMPILING-YET list in pom.xml)" : ""));
            throw t;
        }
        stack.peek().print("start");
        String keys = System.getProperty("keys", "");
        int step = 0;
        for (String key : keys.isEmpty() ? new String[0] : keys.split(",")) {
            stack.peek().press(key);
            follow(stack);
            if (stack.isEmpty()) {
                System.out.print("== " + ++step + " " + key + ": the program closed its last activity\n" + notes);
                return;
            }
            stack.peek().print(++step + " " + key);
        }
    }

    private static int toasts;
    private static final StringBuilder notes = new StringBuilder(); // what the system saw in a step, printed with it

    /**
     * The system's part after a step: prints each intent the program started and the newest toast; an activity of
     * this app that was started comes to the front, created and resumed; a finished one is destroyed and the one
     * below it resumes.
     */
    static void follow(Deque<Screen> stack) throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            notes.append("-- started: action=").append(intent.getAction()).append(" data=").append(intent.getData())
                    .append(" type=").append(intent.getType()).append(" component=")
                    .append(intent.getComponent() == null ? null : intent.getComponent().getClassName()).append('\n');
            ResolveInfo own = app.getPackageManager().resolveActivity(intent, 0);
            if (own == null || !app.getPackageName().equals(own.activityInfo.packageName)) continue;
            if (!stack.isEmpty()) stack.peek().controller.pause();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(own.activityInfo.name);
            Screen next = new Screen(Robolectric.buildActivity(cls, intent).setup());
            if (!stack.isEmpty()) stack.peek().controller.stop();
            stack.push(next);
            next.settle();
        }
        boolean frontFinished = !stack.isEmpty() && stack.peek().activity.isFinishing();
        for (Screen finished : stack.stream().filter(s -> s.activity.isFinishing()).toArray(Screen[]::new)) {
            if (finished == stack.peek()) finished.controller.pause().stop();
            finished.controller.destroy();
            stack.remove(finished);
        }
        if (frontFinished && !stack.isEmpty()) {
            stack.peek().controller.restart().resume();
            stack.peek().settle();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            notes.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
    }

    static String describe(Throwable t) {
        StringBuilder sb = new StringBuilder();
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (sb.length() > 0) sb.append("\n   caused by: ");
            sb.append(c);
        }
        return sb.toString();
    }

    /** One started activity with the helpers the start and the tests share. */
    public static final class Screen {
        public final ActivityController<? extends Activity> controller;
        public final Activity activity;
        private static int shots; // one count for all the screens of a start

        public Screen(ActivityController<? extends Activity> controller) {
            this.controller = controller;
            this.activity = controller.get();
        }

        /** Starts the named activity, or the launcher activity that the manifest declares. */
        @SuppressWarnings("unchecked")
        public static Screen launch(String activityName) throws ClassNotFoundException {
            stubs.StubServers.start(); // the outside servers' stand-ins (stubs/server), before the program
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent intent;
            if (activityName == null || activityName.isEmpty()) {
                intent = launcherIntent(context, Intent.CATEGORY_LEANBACK_LAUNCHER);
                if (intent == null) intent = launcherIntent(context, Intent.CATEGORY_LAUNCHER);
                if (intent == null) throw new IllegalStateException("the manifest declares no launcher activity");
            } else {
                intent = new Intent(Intent.ACTION_MAIN).setClassName(context, activityName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A TV has no touch screen: like the device, the window is never in touch mode, so focus moves by keys.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Screen screen = new Screen(Robolectric.buildActivity(cls, intent).setup());
            screen.settle();
            return screen;
        }

        private static Intent launcherIntent(android.content.Context context, String category) {
            Intent query = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(query, 0);
            if (found.isEmpty()) return null;
            return new Intent(query).setClassName(context, found.get(0).activityInfo.name);
        }

        /** Runs the main looper and lets background work finish, advancing the clock in small steps. */
        public void settle() {
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** A key name (DPAD_DOWN, KEYCODE_BACK, ENTER...) or text:words to type. */
        public void press(String key) {
            if (key.startsWith("text:")) {
                KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(key.substring(5).toCharArray());
                for (KeyEvent e : events) dispatch(e);
            } else {
                int code = KeyEvent.keyCodeFromString(key.startsWith("KEYCODE_") ? key : "KEYCODE_" + key);
                if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("no such key: " + key);
                boolean handled = dispatch(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                dispatch(new KeyEvent(KeyEvent.ACTION_UP, code));
                if (!handled) moveFocus(code);
            }
            settle();
        }

        /** What the window's ViewRootImpl does with an arrow key that no view handled (Robolectric skips it). */
        private void moveFocus(int code) {
            int direction = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
            View focused = focused();
            if (direction != 0 && focused == null) front().restoreDefaultFocus();
            View next = direction == 0 || focused == null ? null : focused.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }

        /** This activity's showing dialog, newest first: its window is in front and takes the keys. */
        public android.app.Dialog dialog() {
            List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == activity) return shown.get(i);
            }
            return null;
        }

        private static android.content.Context owner(android.content.Context context) {
            while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            return context;
        }

        private boolean dispatch(KeyEvent event) {
            android.app.Dialog dialog = dialog();
            return dialog != null ? dialog.dispatchKeyEvent(event) : activity.dispatchKeyEvent(event);
        }

        /** The front window's views: the dialog's, or the activity's. */
        private View front() {
            android.app.Dialog dialog = dialog();
            return (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView();
        }

        /** The texts of the activity's visible views, in layout order. */
        public String text() {
            StringBuilder sb = new StringBuilder();
            collect(activity.getWindow().getDecorView(), sb);
            return sb.toString();
        }

        private static void collect(View view, StringBuilder sb) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                CharSequence t = ((TextView) view).getText();
                if (t != null && t.length() > 0) sb.append(t).append('\n');
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
            }
        }

        public View focused() {
            return front().findFocus();
        }

        public static String name(View view) {
            if (view == null) return "none";
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text;
        }

        /** Prints the screen and saves target/screens/NN.png. */
        public void print(String step) throws Exception {
            System.out.println("== " + step + ": " + activity.getClass().getName());
            System.out.print(notes);
            notes.setLength(0);
            System.out.print(text());
            android.app.Dialog dialog = dialog();
            if (dialog != null) {
                StringBuilder sb = new StringBuilder();
                collect(dialog.getWindow().getDecorView(), sb);
                System.out.print("-- dialog:\n" + sb);
            }
            System.out.println("-- focus: " + name(focused()));
            View root = activity.getWindow().getDecorView();
            int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialog != null) { // the dialog's window in the middle of the screen, over the activity
                View window = dialog.getWindow().getDecorView();
                canvas.translate((w - window.getWidth()) / 2f, (h - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, String.format("%02d.png", shots++));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("-- saved " + png.getPath());
        }
    }
}
