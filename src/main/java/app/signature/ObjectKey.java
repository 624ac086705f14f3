/*
 * Glide Key wrapping any non-null value: equality and hash come from the value, and the disk cache
 * digest comes from the value's toString bytes in Key.CHARSET.
 */
package app.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {

	private final Object value;

	/**
	 * @param object An object that overrides {@link Object#equals(Object)}, {@link Object#hashCode()}
	 *               and {@link Object#toString()}.
	 */
	public ObjectKey(@NonNull Object object) {
		this.value = Preconditions.checkNotNull(object);
	}

	/**
	 * Two values with the same toString feed the same bytes, so they share a disk cache entry even
	 * when equals tells them apart.
	 */
	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { messageDigest.update(value.toString().getBytes(CHARSET)); }

	@Override
	public boolean equals(Object o) {
		if (o instanceof ObjectKey) {
			final ObjectKey other = (ObjectKey) o;
			return this.value.equals(other.value);
		}
		return false;
	}

	@Override
	public int hashCode() { return value.hashCode(); }

	@Override
	public String toString() { return "ObjectKey{object=" + value + '}'; }
}
