/*
 * Tests the level-1 menu built from the sample content: how each row is drawn, where its entries
 * lead and how the control panel sets the menu type. Row positions follow the sample level-1
 * block: 0 is a styled .Ring entry, 1 a banner, 2 a web entry with an icon, 3 the Settings entry
 * that opens the control panel and 4 the news row. Web entries need installBrowser(); without it,
 * tapping one starts nothing.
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorribex.library.CSMagStart;
import com.dorribex.library.CSMagStartLevel2;
import com.dorribex.library.controlPanel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level-1 menu, opening its entries, and the control panel. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTestBase {

	@Test
	public void levelOneRowsFollowTheirTypesAndStyles() {
		Activity menu = launchToMenu();
		List<View> rows = rows(menu);
		assertEquals(5, rows.size());
		int width = menu.getResources().getDisplayMetrics().widthPixels;
		int dpi = menu.getResources().getDisplayMetrics().densityDpi;

		TextView styled = rows.get(0).findViewById(R.id.menurownameid01);
		assertEquals("Level Two Menu", styled.getText().toString());
		assertEquals(Color.RED, styled.getCurrentTextColor());
		// The expected size is 20 times scaledDensity, the factor for sp units; at scaledDensity
		// 1.0 that is 20 px.
		assertEquals(20f * menu.getResources().getDisplayMetrics().scaledDensity, styled.getTextSize(), 0.01f);
		assertEquals(10, styled.getPaddingLeft());
		assertEquals(Typeface.BOLD, styled.getTypeface().getStyle());
		// A styled row without a bitmap gets a GradientDrawable in its image slot.
		assertTrue(((ImageView) rows.get(0).findViewById(R.id.flag)).getDrawable() instanceof GradientDrawable);

		ImageView banner = rows.get(1).findViewById(R.id.flag);
		assertEquals(64, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
		// The banner is stretched to the full screen width in pixels, while its bitmap stays 64
		// wide.
		assertEquals(width, banner.getLayoutParams().width);

		assertEquals("Author Website", text(rows.get(2)));
		ImageView icon = rows.get(2).findViewById(R.id.flag);
		assertEquals(16, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		// The icon width comes from density: a third of densityDpi by integer division, e.g. 53 px
		// at 160 dpi.
		assertEquals(dpi / 3, icon.getLayoutParams().width);

		TextView plain = rows.get(3).findViewById(R.id.menurownameid04);
		assertEquals("Settings", plain.getText().toString());
		// A plain row shows no image and does not use the styled row's red.
		assertNull(((ImageView) rows.get(3).findViewById(R.id.flag)).getDrawable());
		assertTrue(plain.getCurrentTextColor() != Color.RED);
		assertEquals("Latest News", text(rows.get(4)));
	}

	@Test
	public void levelOneEntriesOpenNextLevelControlPanelAndBrowser() {
		installBrowser();
		Activity menu = launchToMenu();
		Intent ring = open(menu, 0);
		assertEquals(CSMagStartLevel2.class, classOf(ring));
		assertEquals(BLOCKS + "SampleAuthorLevel2.Ring", ring.getStringExtra("Value2"));

		assertEquals(controlPanel.class, classOf(open(menu, 3)));

		Intent web = open(menu, 2);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(HOST + "/SampleAuthor/about.html", web.getDataString());
	}

	@Test
	public void webEntryWithoutBrowserOpensNothing() {
		// No activity resolves the web entry's VIEW intent, so the entry activity starts nothing.
		assertNull(shadowOf(tap(launchToMenu(), 2)).getNextStartedActivity());
	}

	@Test
	public void controlPanelSetsMenuType() {
		controlPanel panel = start(controlPanel.class, open(launchToMenu(), 3));
		// Each button sets both the level-1 and the level-2 menu type fields: textmenu sets them
		// to 2, fullmenu to 1.
		panel.findViewById(R.id.textmenu).performClick();
		assertEquals(2, CSMagStart.MenuTypeIndicatorGlobalL1);
		assertEquals(2, CSMagStartLevel2.MenuTypeIndicatorGlobalL2);
		panel.findViewById(R.id.fullmenu).performClick();
		assertEquals(1, CSMagStart.MenuTypeIndicatorGlobalL1);
		assertEquals(1, CSMagStartLevel2.MenuTypeIndicatorGlobalL2);
	}
}
