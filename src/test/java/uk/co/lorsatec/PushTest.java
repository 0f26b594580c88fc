/*
 * Tests push handling, where registering broadcasts its result at once and the receivers pass each
 * broadcast straight to the app's handlers. Each test turns PushWooshStatus to 1 before starting
 * the app, and resetApp clears it again. The first test delivers a payload through the launch
 * intent; the second uses debug mode to check the toasts for registration, an incoming push
 * broadcast and unregistering.
 */
package uk.co.lorsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Push messages through the Pushwoosh stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {
	/**
	 * A push payload with a title and empty userdata; the title is what the news row is expected
	 * to show.
	 */
	static final String PUSH = "{\"title\":\"Sale today\",\"userdata\":\"\"}";

	@Test
	public void pushTitleShowsOnNewsRow() {
		AndrewLaneStart.PushWooshStatus = 1;
		// The payload travels in the launch intent's PUSH_RECEIVE_EVENT extra.
		Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("PUSH_RECEIVE_EVENT", PUSH);
		Intent menu = nextStarted(Robolectric.buildActivity(AndrewLaneStart.class, launch).setup().get());
		Activity levelOne = start(classOf(menu), menu);
		// Row 4 is the news row, and its label becomes the push title.
		assertEquals("Sale today", text(rows(levelOne).get(4)));
	}

	@Test
	public void debugShowsRegistrationPushAndUnregisterMessages() throws Exception {
		AndrewLaneStart.PushWooshStatus = 1;
		AndrewLaneStart.DEBUGSWITCH = 1;
		master("Debug", "1");
		ActivityController<AndrewLaneStart> app = Robolectric.buildActivity(AndrewLaneStart.class).setup();
		nextStarted(app.get());
		// Registration completes as soon as it is requested, so the welcome toast is there once
		// the menu has started.
		assertTrue(ShadowToast.showedToast("Welcome to the Sample Author App"));

		// The action is the app package followed by .action.PUSH_MESSAGE_RECEIVE, and the payload
		// goes in pw_data_json_string.
		app.get().sendBroadcast(new Intent("uk.co.lorsatec.action.PUSH_MESSAGE_RECEIVE").putExtra("pw_data_json_string", PUSH));
		assertEquals("push message is " + PUSH, toastAfter(ShadowToast.shownToastCount()));

		// newIntent delivers an UNREGISTER_EVENT extra to the running activity, which is expected
		// to show the toast "unregister".
		app.newIntent(new Intent().putExtra("UNREGISTER_EVENT", "done"));
		assertEquals("unregister", ShadowToast.getTextOfLatestToast());
	}
}
