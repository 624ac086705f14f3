package app.viewmodel.scope

/**
 * A plain monitor for synchronized blocks.
 */
internal class LockObject
