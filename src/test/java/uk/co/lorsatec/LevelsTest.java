/*
 * Tests the level-2 and level-3 loader activities and their menus. A loader is reached in one of
 * two ways. One is by tapping level 1's first row, which opens the level-2 loader for the .Ring
 * block. The other is by building its intent directly with loader(), which puts "1" in Value1 and
 * the block URL in Value2. Every test launches to level 1 first, even when it then builds a loader
 * intent itself. Missing blocks get a 404 from the ContentServer, and the tests expect the default
 * error toast and no started menu.
 */
package uk.co.lorsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorribex.library.CSMagMenuLevel2;
import com.dorribex.library.CSMagMenuLevel3;
import com.dorribex.library.CSMagStartLevel2;
import com.dorribex.library.CSMagStartLevel3;
import com.dorribex.library.controlPanel;

import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The level-2 and level-3 loaders and menus. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest extends AppTestBase {
	static final String LEVEL2 = BLOCKS + "SampleAuthorLevel2.Ring";
	static final String LEVEL3 = BLOCKS + "SampleAuthorLevel3.Menu";

	static Intent loader(Class<? extends Activity> cls, String url) {
		// setClassName with the app package names the loader explicitly; Value2 carries the block
		// URL, the same extra a level-1 ring entry sends.
		return new Intent().setClassName("uk.co.lorsatec", cls.getName()).putExtra("Value1", "1").putExtra("Value2", url);
	}

	/** Launches the app, opens level 1's .Ring entry and returns the level-2 menu its loader opens. */
	Activity levelTwoMenu() {
		// Row 0 of level 1 is the entry that opens the level-2 loader.
		Intent loader = open(launchToMenu(), 0);
		Intent menu = nextStarted(start(classOf(loader), loader));
		return start(classOf(menu), menu);
	}

	@Test
	public void levelTwoLoaderShowsProgressThenOpensMenu() {
		Intent intent = open(launchToMenu(), 0);
		Activity loader = start(CSMagStartLevel2.class, intent);
		// The retry button already exists once the loader is set up.
		assertTrue(loader.findViewById(R.id.Button11) != null);
		assertEquals(CSMagMenuLevel2.class, classOf(nextStarted(loader)));
		// After the loader has started the menu, its progress bar is full at 100.
		assertEquals(100, ((ProgressBar) loader.findViewById(R.id.progress)).getProgress());
		// After a successful load, Button01 opens the menu again.
		loader.findViewById(R.id.Button01).performClick();
		assertEquals(CSMagMenuLevel2.class, classOf(nextStarted(loader)));
	}

	@Test
	public void missingLevelTwoBlockToastsAndRetries() {
		launchToMenu();
		String missing = BLOCKS + "Missing.Ring";
		int shown = ShadowToast.shownToastCount();
		Activity loader = start(CSMagStartLevel2.class, loader(CSMagStartLevel2.class, missing));
		assertEquals(AndrewLaneStart.DefaultToastErrorMessage, toastAfter(shown + 1));
		// After a failed load, Button01 starts nothing, while Button11 runs the load again.
		loader.findViewById(R.id.Button01).performClick();
		assertNull(shadowOf(loader).getNextStartedActivity());
		shown = ShadowToast.shownToastCount();
		loader.findViewById(R.id.Button11).performClick();
		assertEquals(AndrewLaneStart.DefaultToastErrorMessage, toastAfter(shown + 1));
		// Two requests: the first load and the retry.
		assertEquals(2, server.requests.stream().filter(p -> p.endsWith("Missing.Ring")).count());
	}

	@Test
	public void levelTwoRowsUseTheirOwnStylesAndOpenEntries() {
		installBrowser();
		Activity menu = levelTwoMenu();
		List<View> rows = rows(menu);
		assertEquals(4, rows.size());
		TextView styled = rows.get(0).findViewById(R.id.menurownameid06);
		assertEquals("Level Three Menu", styled.getText().toString());
		assertEquals(Color.BLUE, styled.getCurrentTextColor());
		assertEquals(4, styled.getPaddingTop());
		assertEquals(Typeface.ITALIC, styled.getTypeface().getStyle());
		// Row 3's label is read through text(), from the row's second child.
		assertEquals("Author Blog", text(rows.get(3)));

		// Row 0 opens the level-3 loader with the level-3 block URL, row 2 opens the control panel
		// and row 3 opens the browser that installBrowser made resolvable.
		Intent menuEntry = open(menu, 0);
		assertEquals(CSMagStartLevel3.class, classOf(menuEntry));
		assertEquals(LEVEL3, menuEntry.getStringExtra("Value2"));
		assertEquals(controlPanel.class, classOf(open(menu, 2)));
		Intent web = open(menu, 3);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(HOST + "/SampleAuthor/blog.html", web.getDataString());
	}

	@Test
	public void levelTwoRingEntryReloadsMenuInPlace() throws Exception {
		Activity menu = levelTwoMenu();
		ListView list = menu.findViewById(android.R.id.list);
		ListAdapter before = list.getAdapter();
		long loads = server.requests.stream().filter(p -> p.endsWith("SampleAuthorLevel2.Ring")).count();
		// The second tap on the same row comes while the first reload is still loading.
		list.performItemClick(list.getChildAt(1), 1, 1);
		list.performItemClick(list.getChildAt(1), 1, 1); // a tap while it loads starts no second load
		// A new adapter on the list marks the reload as done.
		waitFor(() -> ((ListView) menu.findViewById(android.R.id.list)).getAdapter() != before);
		// let any load queued behind the first one run before counting
		FutureTask<Void> queued = new FutureTask<Void>(() -> null);
		// SERIAL_EXECUTOR runs tasks in order, so this empty task finishes only after any load
		// queued before it has made its request.
		AsyncTask.SERIAL_EXECUTOR.execute(queued);
		queued.get();
		// Idles so that results those tasks posted back reach the menu.
		shadowOf(Looper.getMainLooper()).idle();
		// Counted against the total from before the taps, so requests from the earlier loads are
		// left out.
		assertEquals(loads + 2, server.requests.stream().filter(p -> p.endsWith("SampleAuthorLevel2.Ring")).count());
		assertEquals("Reload This Menu", text(rows(menu).get(1)));
		// The reload happens in place, with no activity started.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void levelThreeLoadsMenuWhoseRingOpensLevelTwoLoader() {
		installBrowser();
		launchToMenu();
		// Builds the level-3 loader directly with the level-3 block URL.
		Activity loader = start(CSMagStartLevel3.class, loader(CSMagStartLevel3.class, LEVEL3));
		Intent intent = nextStarted(loader);
		assertEquals(CSMagMenuLevel3.class, classOf(intent));
		Activity menu = start(CSMagMenuLevel3.class, intent);
		assertEquals("Back To Level Two", text(rows(menu).get(0)));
		Intent ring = open(menu, 0);
		assertEquals(CSMagStartLevel2.class, classOf(ring));
		// The level-3 ring row sends the level-2 block URL back to the level-2 loader.
		assertEquals(LEVEL2, ring.getStringExtra("Value2"));
		assertEquals(HOST + "/SampleAuthor/blog.html", open(menu, 1).getDataString());
	}

	@Test
	public void missingLevelThreeBlockToastsWithoutCrash() {
		launchToMenu();
		int shown = ShadowToast.shownToastCount();
		// Missing.Menu is not in the content folder, so the server answers 404.
		Activity loader = start(CSMagStartLevel3.class, loader(CSMagStartLevel3.class, BLOCKS + "Missing.Menu"));
		assertEquals(AndrewLaneStart.DefaultToastErrorMessage, toastAfter(shown + 1));
		assertNull(shadowOf(loader).getNextStartedActivity());
	}
}
