package annotations

/** Marks the members of an analytics tracker that the app calls to record what the user does. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class TrackerApi
