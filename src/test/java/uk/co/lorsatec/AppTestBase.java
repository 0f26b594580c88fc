/*
 * Shared fixture for the Robolectric tests. Before each test it resets the app's static flags,
 * copies the sample content into a temporary folder and starts a ContentServer over that copy as
 * the JVM's HTTP proxy, so master() and serve() can edit content without touching the shipped
 * files. After each test it stops the server, clears the proxy properties and fails if any thread
 * left an uncaught exception. The static helpers drive activities through Robolectric: waitFor
 * idles the main looper until a condition holds, and nextStarted, tap, open and launchToMenu each
 * turn a started intent into the next activity.
 */
package uk.co.lorsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorribex.library.CSMagStart;
import com.dorribex.library.CSMagStartLevel2;
import com.dorribex.library.CSMagStartLevel3;

import contentserver.ContentServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Runs the app against the content server stand-in and fails a test on any exception a background task throws. */
public abstract class AppTestBase {
	static final String HOST = "http://www.appserver.example";
	/**
	 * A URL path starting with "/"; master() strips that slash to find the file under the content
	 * folder.
	 */
	static final String MASTER = "/app/MasterBlocks/SampleAuthor/csUrlMasterSampleAuthor_V6_01.Master";
	static final String BLOCKS = HOST + "/app/MenuBlocks/SampleAuthor/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	ContentServer server;
	Path content;
	/**
	 * Filled by the default uncaught-exception handler from any thread, so it is synchronized
	 * while background threads add to it.
	 */
	final List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<Throwable>());

	@Before
	public void resetApp() throws IOException {
		// Installed before anything starts, so an exception on a background thread is recorded for
		// stopServer to report instead of being lost.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
		// Static fields keep their values between tests run in the same class loader, so each flag
		// the app reads is set back to 0 here.
		AndrewLaneStart.PushWooshStatus = 0;
		AndrewLaneStart.DEBUGSWITCH = 0;
		AndrewLaneStart.unpackedMasterLoadedScreen = 0;
		CSMagStart.deviceInfoSwitchGlobal = 0;
		CSMagStart.dpiGlobal = 0;
		CSMagStartLevel2.appResumeFlagL2 = 0;
		CSMagStartLevel3.appResumeFlagL3 = 0;
		// A fresh copy for each test: master() and serve() rewrite files in it, and
		// TemporaryFolder deletes it after the test.
		content = folder.newFolder("content").toPath();
		try (Stream<Path> files = Files.walk(ContentServer.SAMPLE_CONTENT)) {
			// Files.walk yields each directory before its contents, so the target folder exists
			// before a file is copied into it.
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = content.resolve(ContentServer.SAMPLE_CONTENT.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to);
				else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		server = new ContentServer(content);
		// The app's absolute http URLs now reach this server through the proxy properties, so HOST
		// needs no name lookup.
		server.useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so no later code in the JVM keeps sending requests to the stopped server or to a
		// port a test pointed it at.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// Comparing with an empty list puts every recorded throwable into the failure message.
		assertEquals("exceptions in background tasks", new ArrayList<Throwable>(), uncaught);
	}

	/** Rewrites one value of the sample master block, e.g. master("Debug", "1"). */
	void master(String label, String value) throws IOException {
		Path file = content.resolve(MASTER.substring(1));
		String text = new String(Files.readAllBytes(file), "UTF-8");
		// replaceAll treats label as a regex and rewrites every occurrence of the label followed
		// by one non-blank token, e.g. master("Debug", "1") turns "Debug <old>" into "Debug 1"; a
		// label absent from the file leaves it unchanged.
		Files.write(file, text.replaceAll(label + " \\S+", label + " " + value).getBytes("UTF-8"));
	}

	/**
	 * Writes text as the file the server returns for the given URL path, creating its folders
	 * first; the path must start with "/".
	 */
	void serve(String path, String text) throws IOException {
		Path file = content.resolve(path.substring(1));
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes("UTF-8"));
	}

	static void waitFor(BooleanSupplier done) {
		// Polls for up to 20 seconds of wall-clock time, idling the main looper at the start of
		// each round so posted callbacks run before the condition is checked.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a test failure.
				throw new AssertionError(e);
			}
		}
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() runs the activity through create, start, postCreate, resume and visible, so its
		// views exist on return.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits for the activity to start another one and returns its intent. */
	static Intent nextStarted(Activity activity) {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// The peek waits without consuming; getNextStartedActivity then removes the intent, so a
		// later call sees only activities started after it.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the toasts shown to pass the count given. */
	static String toastAfter(int count) {
		// Waits until more than count toasts have been shown, then returns the latest; e.g. with
		// count 1 it returns once a second toast appears.
		waitFor(() -> ShadowToast.shownToastCount() > count);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Launches the app and opens the level-1 menu it starts. */
	static Activity launchToMenu() {
		// The start activity opens the menu itself; the intent it sent is used to build that menu
		// activity.
		Intent menu = nextStarted(start(AndrewLaneStart.class, null));
		return start(classOf(menu), menu);
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			// The component's class name names the activity to build; a class that cannot be found
			// fails the test.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The menu's rows as they are drawn. */
	static List<View> rows(Activity menu) {
		ListView list = menu.findViewById(android.R.id.list);
		List<View> rows = new ArrayList<View>();
		// getChildAt covers only the rows the ListView has laid out, not every adapter item.
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	/** Taps a menu row and starts the entry activity the menu sends. */
	static Activity tap(Activity menu, int position) {
		ListView list = menu.findViewById(android.R.id.list);
		// The click goes through the list's item listener with the same position and id the list
		// reports for that row.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		Intent entry = nextStarted(menu);
		return start(classOf(entry), entry);
	}

	/** Taps a menu row and returns what its entry activity opens. */
	static Intent open(Activity menu, int position) {
		return nextStarted(tap(menu, position));
	}

	/** Installs a browser that views http pages, as a device has. */
	static void installBrowser() {
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(browser);
		// An implicit VIEW intent for http resolves only against a filter with this action,
		// CATEGORY_DEFAULT and the http scheme.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		pm.addIntentFilterForActivity(browser, filter);
	}

	static String text(View row) {
		ViewGroup group = (ViewGroup) row;
		// Reads the row's label from the second child of the row's ViewGroup.
		return ((TextView) group.getChildAt(1)).getText().toString();
	}
}
