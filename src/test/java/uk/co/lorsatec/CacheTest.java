/*
 * Checks the offline cache by launching the app twice in one test and counting the server's
 * requests. The images are expected to be fetched once and read back from the database on the
 * second load, and each block is expected to keep one database row rather than gain a row per
 * load. requests() counts requests whose path ends with the given name.
 */
package uk.co.lorsatec;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dorribex.library.DBmenuoffersData;
import com.dorribex.library.menuoffersDB01;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline cache. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest extends AppTestBase {

	long requests(String name) {
		return server.requests.stream().filter(p -> p.endsWith(name)).count();
	}

	@Test
	public void secondLoadReadsCachedBitmapsAndReplacesBlockRows() {
		// The first launch fills the cache; only the menu from the second launch is inspected.
		launchToMenu();
		Activity menu = launchToMenu();
		// One request for each image across two launches means the second load took the images
		// from the cache.
		assertEquals(1, requests("SampleAuthorIcon.png"));
		assertEquals(1, requests("SampleAuthorBanner.png"));
		assertEquals(4, requests("SampleAuthorLevel1.Menu"));
		ImageView icon = rows(menu).get(2).findViewById(R.id.flag);
		assertEquals(16, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		// A DBcount of 1 after two loads shows the second load replaced the earlier row instead of
		// adding one.
		assertEquals(1, menuoffersDB01.readmenuoffersDBmenuoffers(HOST + MASTER).DBcount);
		assertEquals(1, menuoffersDB01.readmenuoffersDBmenuoffers(BLOCKS + "SampleAuthorLevel1.Menu").DBcount);
	}

	@Test
	public void rowsKeepTheirOwnValuesAndBitmapsUpdateByUrl() {
		launchToMenu();
		DBmenuoffersData master = menuoffersDB01.readmenuoffersDBmenuoffers(HOST + MASTER);
		menuoffersDB01.readmenuoffersDBmenuoffers(BLOCKS + "SampleAuthorLevel1.Menu");
		assertEquals(HOST + MASTER, master.menuoffers_url);
		// The bitmap is written by URL, and reading by the same URL returns the new value.
		menuoffersDB01.writemenuoffersDB_newmenuoffers_bitmap(HOST + MASTER, "replaced");
		assertEquals("replaced", menuoffersDB01.readmenuoffersDBmenuoffers(HOST + MASTER).menuoffers_bitmap);
		// Row 100 was never written; the test expects "Empty" as its URL.
		assertEquals("Empty", menuoffersDB01.readmenuoffersDB(100).menuoffers_url);
	}
}
