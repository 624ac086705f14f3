/*
 * Glide Key that pairs the app version signature with the night-mode bits of the current
 * configuration, so cached images differ between light and dark themes. equals, hashCode and the
 * digest each combine both parts.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeKey implements Key {

	private final int uiMode;
	private final Key key;

	private UiModeKey(int uiMode, Key key) {
		this.uiMode = uiMode;
		this.key = key;
	}

	@NonNull
	public static Key create(@NonNull final Context context) {
		final Key key = AppVersionSignature.getSignature(context);
		// The mask keeps only the night-mode field, so configurations that differ only in UI type
		// bits give the same key.
		final int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		return new UiModeKey(uiMode, key);
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		key.updateDiskCacheKey(messageDigest);
		// The mode is appended as four big-endian bytes after the version key's own digest.
		messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
	}

	/**
	 * Overrides Object.{@link #equals}.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof UiModeKey) {
			final UiModeKey other = (UiModeKey) o;
			return this.uiMode == other.uiMode && this.key.equals(other.key);
		}
		return false;
	}

	/**
	 * Overrides Object.{@link #hashCode}.
	 */
	@Override
	public int hashCode() {
		return Util.hashCode(key, uiMode);
	}
}
