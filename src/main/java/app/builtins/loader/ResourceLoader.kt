/*
 * Opens a classpath resource as a stream, through this class's loader with URL caching turned off,
 * or through the system loader if the class has none; returns null when the resource is not found.
 */
package app.builtins.loader

import java.io.InputStream

class ResourceLoader {
    fun loadResource(path: String): InputStream? {
        val classLoader = javaClass.classLoader ?: return ClassLoader.getSystemResourceAsStream(path)
        return classLoader.getResource(path)?.let { url ->
            // Disable caching for this connection
            return url.openConnection().apply {
                useCaches = false
            }.getInputStream()
        }
    }
}
