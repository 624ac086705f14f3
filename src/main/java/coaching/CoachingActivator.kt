/*
 * Contract for activating coaching with a code and reporting a network result.
 */
package coaching

import com.fenvevik.reveal.services.retrowrapper.NetworkResult

interface CoachingActivator {
    suspend fun activateCoaching(activationCode: String): NetworkResult<Boolean>
}
