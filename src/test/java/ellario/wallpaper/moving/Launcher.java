/*
 * Runs the app from a plain main method. main starts BackendServer, then runs the one test method
 * through JUnitCore, then stops the server and exits with the result. run builds one activity at a
 * time. settle advances the main looper, prints the screen and reports the next started intent,
 * which becomes the next activity to build. Queued taps are spent only while the current screen
 * has started nothing.
 */
package ellario.wallpaper.moving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Starts the app on this machine: the backend stand-in, then the manifest's launcher activity
 * under Robolectric. It does only the host's part: it starts each activity the app starts, lets
 * time pass on the main looper and prints each screen (its views' ids and texts). TAPS in the
 * environment (comma separated) lists texts a user taps, in order, when a screen starts nothing.
 * Not a test: surefire leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) throws Exception {
        // The server must be listening before runClasses, because the app reaches it while it
        // starts. The data file path is resolved against the working directory.
        BackendServer backend = new BackendServer(8080, new File("stubs/backend/backend.json"));
        backend.start();
        // JUnitCore runs the method under RobolectricTestRunner, which is what supplies the
        // Android environment and the Application that run reads.
        Result result = JUnitCore.runClasses(Launcher.class);
        backend.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit code 0 only if the run raised nothing, else 1, so a shell script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Deque<String> taps = new ArrayDeque<>();
        // For TAPS "a,,b" the queue is [a, b]. If TAPS is unset, "" splits into [""], the filter
        // drops it, and the queue is empty.
        Arrays.stream(System.getenv().getOrDefault("TAPS", "").split(",")).filter(t -> !t.isEmpty()).forEach(taps::add);
        // Comes from the manifest's launcher entry. If it is null the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // Loads the activity class named by the intent's component. setup takes it through
            // create, start and resume.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = settle(activity);
            // Ends when a tap starts an activity, which the outer loop then builds, or when the
            // taps run out, which ends the whole run.
            while (intent == null && !taps.isEmpty()) {
                String text = taps.poll();
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A showing dialog covers the activity, so it is searched first. The activity
                // window is searched only if the text is not in the dialog.
                boolean tapped = dialog != null && dialog.isShowing() && Ui.tapText(dialog.getWindow().getDecorView(), text)
                        || Ui.tapText(activity.getWindow().getDecorView(), text);
                System.out.println("== tap \"" + text + "\"" + (tapped ? "" : ": not on the screen"));
                // A text that was not found is dropped, not retried later.
                if (tapped) {
                    intent = settle(activity);
                }
            }
        }
        System.out.println("== no more screens");
    }

    /** Lets three seconds pass, prints the screen and returns the activity it started, if any. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // Thirty rounds of 100 ms real sleep plus 100 ms of looper time, three seconds in all. The
        // sleep lets background threads finish and post back, and the idle runs what they posted
        // and any delayed tasks now due.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        // Starts made through the activity are recorded on its shadow, and starts made through the
        // application context on the application's shadow. The activity's record is checked first.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void print(View view, String indent) {
        // Skipping an invisible view also skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence text = Ui.text(view);
        // Views without an id (id of zero or below) have no resource entry name to look up.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        // Only views with an id or text are printed. Every child is still visited, at the same
        // indent.
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + (id == null ? "" : id + " ") + view.getClass().getSimpleName()
                    + (text == null || text.length() == 0 ? "" : ": " + text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

}
