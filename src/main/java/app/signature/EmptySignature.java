/*
 * Singleton Glide Key that writes nothing into the disk cache digest; with one instance and no
 * equals override, every reference to it compares equal.
 */
package app.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {

	private static final EmptySignature instance = new EmptySignature();
	
	private EmptySignature() { }

	@NonNull
	public static EmptySignature getInstance() {
		return instance;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { }

	/**
	 * Overrides Object.{@link #toString}.
	 */
	@Override
	public String toString() { return "EmptySignature"; }
}
