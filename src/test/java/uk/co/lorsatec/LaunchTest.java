/*
 * Tests the start activity against edited copies of the sample content. They cover a normal
 * launch, the LoadedScreen, DisableApp, Debug and DeviceInfo flags set through master(), and
 * returning to the start screen. They also cover two network failures, which point http.proxyPort
 * away from the ContentServer: either at a port that has just been closed or at a local socket
 * that sends a cut-off chunked response. Both failures expect the "No Internet Connection" toast
 * and no started menu.
 */
package uk.co.lorsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorribex.library.CSMagStart;
import com.dorribex.library.CSMagMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/** Launch and load, the loaded screen, the kill switch, debug and device info. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

	@Test
	public void launchLoadsBlocksAndOpensLevelOneMenu() {
		AndrewLaneStart app = start(AndrewLaneStart.class, null);
		// The loading toast and progress view are checked right after setup, before anything waits
		// for the load.
		assertTrue(ShadowToast.showedToast("Loading..."));
		assertNotNull(app.findViewById(R.id.progress));
		assertEquals(CSMagMenu.class, classOf(nextStarted(app)));
		for (String url : new String[] {HOST + MASTER, BLOCKS + "SampleAuthorLevel1.Menu",
				HOST + "/app/Bitmaps/SampleAuthor/SampleAuthorIcon.png", HOST + "/app/Bitmaps/SampleAuthor/SampleAuthorBanner.png"}) {
			// searchTablemenuoffers returns "Empty" for a URL with no cached row, so the master
			// block, the level-1 block and both images must all have been stored.
			assertNotEquals(url, "Empty", CSMagStart.searchTablemenuoffers(url));
		}
	}

	@Test
	public void loadedScreenFlagStaysOnButtonScreenUntilTapped() throws Exception {
		master("LoadedScreen", "1");
		AndrewLaneStart app = start(AndrewLaneStart.class, null);
		// Waits for the button screen rather than a started activity, then checks that no menu was
		// started while it showed.
		waitFor(() -> app.findViewById(R.id.Button01) != null);
		assertNull(shadowOf(app).getNextStartedActivity());
		app.findViewById(R.id.Button01).performClick();
		assertEquals(CSMagMenu.class, classOf(nextStarted(app)));
	}

	@Test
	public void comingBackShowsButtonScreen() {
		ActivityController<AndrewLaneStart> app = Robolectric.buildActivity(AndrewLaneStart.class).setup();
		// Consumes the menu start; after a plain load no button screen shows, and the pause and
		// resume is what brings it up.
		nextStarted(app.get());
		assertNull(app.get().findViewById(R.id.Button01));
		app.pause().resume();
		assertNotNull(app.get().findViewById(R.id.Button01));
	}

	@Test
	public void disableFlagToastsAppDisabledAndOpensNoMenu() throws Exception {
		master("DisableApp", "1");
		AndrewLaneStart app = start(AndrewLaneStart.class, null);
		// toastAfter(1) passes over the first toast, the loading one, and returns the next.
		assertEquals("App Disabled", toastAfter(1));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void debugFlagShowsErrorDetailAndLogs() throws Exception {
		String block = "/app/MenuBlocks/SampleAuthor/SampleAuthorLevel1.Menu";
		String text = new String(Files.readAllBytes(content.resolve(block.substring(1))), "UTF-8");
		// A served copy of the level-1 block with its BlockTokens count lowered by one makes the
		// load fail; with Debug off, the toast is only the default error message.
		serve(block, text.replace("BlockTokens 57", "BlockTokens 56"));
		start(AndrewLaneStart.class, null);
		assertEquals(AndrewLaneStart.DefaultToastErrorMessage, toastAfter(1));

		master("Debug", "1");
		// Counted after the first launch, so only toasts from the second launch are awaited.
		int shown = ShadowToast.shownToastCount();
		ActivityController<AndrewLaneStart> app = Robolectric.buildActivity(AndrewLaneStart.class).setup();
		assertTrue(toastAfter(shown + 1).contains("Block length incorrect"));
		app.pause();
		// Debug also turns on logging under the app's tag, which records onPause().
		assertTrue(ShadowLog.getLogsForTag(AndrewLaneStart.TAG).stream().anyMatch(l -> l.msg.equals("onPause()")));
	}

	@Test
	public void deviceInfoFlagToastsScreenSizeOnceIconRowDrawn() throws Exception {
		master("DeviceInfo", "1");
		Activity menu = launchToMenu();
		int shown = ShadowToast.shownToastCount();
		// A second level-1 menu built from the same intent after the count makes its device-info
		// toast the one awaited.
		start(CSMagMenu.class, menu.getIntent());
		assertTrue(toastAfter(shown).startsWith("DPI = " + menu.getResources().getDisplayMetrics().densityDpi + ", Width = "));
	}

	@Test
	public void serverUnreachableToastsAndOpensNoMenu() throws Exception {
		// Binding port 0 picks a free port, and closing it at once leaves a port nothing listens
		// on.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", Integer.toString(closed.getLocalPort()));
		}
		AndrewLaneStart app = start(AndrewLaneStart.class, null);
		assertEquals("No Internet Connection", toastAfter(1));
		// The progress view is still there after the failure.
		assertNotNull(app.findViewById(R.id.progress));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void serverBreakingOffMidBlockToastsNoConnection() throws Exception {
		// answers 200 and one line of the block, then breaks off
		try (ServerSocket broken = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			// Answers every connection the same way until accept throws, which happens once the
			// try block closes the socket; the thread then returns.
			new Thread(() -> {
				while (true) {
					try (Socket s = broken.accept()) {
						BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
						// Reads and drops request lines up to the blank line that ends the
						// headers.
						while (!in.readLine().isEmpty()) {}
						// The chunk header announces 0x40 bytes but only the 16-byte line follows
						// before the socket closes, so the app's read ends partway through the
						// block.
						s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n40\r\nMasterTokens 24\n".getBytes());
					} catch (IOException e) {
						return;
					}
				}
			}).start();
			// Only the port changes; http.proxyHost still holds the loopback address set by
			// useAsProxy.
			System.setProperty("http.proxyPort", Integer.toString(broken.getLocalPort()));
			AndrewLaneStart app = start(AndrewLaneStart.class, null);
			assertEquals("No Internet Connection", toastAfter(1));
			assertNull(shadowOf(app).getNextStartedActivity());
		}
	}
}
