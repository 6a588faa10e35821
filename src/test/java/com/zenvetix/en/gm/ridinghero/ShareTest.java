package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;

/** The share button starts a chooser for the share text and image. */
public class ShareTest extends GameTestCase {
	@Test
	public void shareStartsAChooserWithTextAndImage() {
		start();
		playIntro();
		tap("button_share");
		Intent chooser = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(mActivity.getString(R.string.share_description), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("image/*", send.getType());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream's URI path must point at an existing, non-empty file when the share starts.
		assertTrue(new File(image.getPath()).length() > 0);
	}
}
