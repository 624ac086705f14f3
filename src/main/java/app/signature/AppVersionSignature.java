/*
 * Hands out one Glide Key per package name, built from the installed version code, so cached
 * entries change when the app version changes. getSignature checks a process-wide concurrent map
 * and builds a key on a miss. To build it, createSignature looks up PackageInfo, turns it into a
 * version string and wraps that string in an ObjectKey.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {

	/**
	 * Keyed by package name and kept for the whole process, so the key built on the first call is
	 * returned to every later caller.
	 */
	private static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

	private AppVersionSignature() {
	}

	@Nullable
	private static PackageInfo loadPackageInfo(@NonNull Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
		}
		return null;
	}

	@NonNull
	private static String getVersionString(@Nullable PackageInfo packageInfo) {
		// If the lookup failed, the version is a random UUID instead, so the key differs in each
		// process and disk entries written under it are never matched after a restart.
		return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
	}

	@NonNull
	public static Key getSignature(@NonNull Context context) {
		final String packageName = context.getPackageName();
		Key key = signatureCache.get(packageName);
		if (key == null) {
			key = createSignature(context);
			// another caller may have stored a signature first; keep that one
			final Key result = signatureCache.putIfAbsent(packageName, key);
			if (result != null) {
				key = result;
			}
		}
		return key;
	}

	@NonNull
	private static Key createSignature(@NonNull Context context) {
		final PackageInfo packageInfo = loadPackageInfo(context);
		final String versionString = getVersionString(packageInfo);
		return new ObjectKey(versionString);
	}
}
