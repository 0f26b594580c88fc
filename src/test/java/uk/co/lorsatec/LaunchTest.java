package uk.co.lorsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorribex.library.CSMagStart;
import com.dorribex.library.CSMagMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Job 1: launch and load. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

	@Test
	public void launchLoadsBlocksAndOpensLevelOneMenu() {
		AndrewLaneStart app = start(AndrewLaneStart.class, null);
		assertTrue(ShadowToast.showedToast("Loading..."));
		assertEquals(R.id.progress, app.findViewById(R.id.progress).getId());
		assertEquals(CSMagMenu.class, classOf(nextStarted(app)));
		assertEquals(2, server.requests.stream().filter(p -> p.endsWith("SampleAuthorLevel1.Menu")).count());
		for (String url : new String[] {HOST + MASTER, BLOCKS + "SampleAuthorLevel1.Menu",
				HOST + "/app/Bitmaps/SampleAuthor/SampleAuthorIcon.png"}) {
			assertEquals(url, false, CSMagStart.searchTablemenuoffers(url).equals("Empty"));
		}
	}

	@Test
	public void serverUnreachableToastsAndOpensNoMenu() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", Integer.toString(closed.getLocalPort()));
		}
		AndrewLaneStart app = start(AndrewLaneStart.class, null);
		assertEquals("No Internet Connection", toastAfter(1));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
