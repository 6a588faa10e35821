package com.zenvetix.plugins.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtil {
	/**
	 * Starts a share chooser with the listener's text and, when it can be written to external
	 * storage, its image as a PNG file; otherwise the text alone is shared.
	 */
	public static void share(ShareListener pListener) {
		Activity activity = pListener.getActivity();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(pListener.getTextId()));
		try {
			File file = new File(activity.getExternalCacheDir(), "share.png");
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), pListener.getImageId());
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		} catch (IOException e) {
			Log.e("ShareUtil", "share image not written", e);
		}
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
