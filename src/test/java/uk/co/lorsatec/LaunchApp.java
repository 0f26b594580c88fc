/*
 * Runs the app once without assertions and prints what its screen shows. It builds the start
 * activity against a ContentServer over the shipped sample content, waits until the AsyncTask pool
 * is idle, and stops the server. It then dumps either the start screen's view tree or, if a menu
 * was started, each of that menu's list rows. print walks a view tree depth first, giving each
 * view's class, resource name, text or drawable size.
 */
package uk.co.lorsatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import contentserver.ContentServer;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way Android does, with Robolectric as its host and the content server
 * stand-in serving the sample content, and prints what the screen then shows.
 * Not part of the test run: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		ContentServer server = new ContentServer(ContentServer.SAMPLE_CONTENT);
		server.useAsProxy();
		Activity app = Robolectric.buildActivity(AndrewLaneStart.class).setup().get();
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Sleeps 50 ms and idles the main looper each round so posted results run; the loop ends
		// only when the AsyncTask pool has no running task and none queued.
		do {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		} while (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty());
		// One more idle runs whatever the last task posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();

		Intent next = shadowOf(app).getNextStartedActivity();
		System.out.println("==== AndrewLaneStart is up; latest toast: " + ShadowToast.getTextOfLatestToast());
		// No started activity means the app stayed on its own screen, so that screen's content
		// view is printed instead.
		if (next == null) {
			print(app.getWindow().getDecorView().findViewById(android.R.id.content), "");
			return;
		}
		Activity menu = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		ListView list = menu.findViewById(android.R.id.list);
		System.out.println("==== it opened " + menu.getClass().getSimpleName() + " with " + list.getCount() + " rows:");
		for (int i = 0; i < list.getCount(); i++) {
			// getView with no recycled view builds each row fresh, so every adapter row prints,
			// including rows the ListView has not laid out.
			print(list.getAdapter().getView(i, null, list), "row " + i + ": ");
		}
	}

	static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			// getResourceEntryName gives the id's name without package or type.
			line += " " + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof ImageView) {
			Drawable d = ((ImageView) view).getDrawable();
			line += d == null ? " (no image)" : " " + d.getClass().getSimpleName() + " " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight();
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// replaceAll(".", " ") turns the prefix into spaces of the same length, so
				// children line up under their parent; e.g. "row 0: " becomes seven spaces, plus
				// two more for each level.
				print(((ViewGroup) view).getChildAt(i), indent.replaceAll(".", " ") + "  ");
			}
		}
	}
}
