/*
 * Activates coaching through the coaching service and, only when that call succeeds, refreshes the
 * stored patient association through the association use case; an activation failure is returned
 * unchanged.
 */
package coaching

import com.fenvevik.reveal.services.CoachingService
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.Success
import javax.inject.Inject

class ActivateCoachingUseCaseImpl @Inject constructor(private val coachingService: CoachingService,
                                   private val getPatientAssociationUseCase: PatientAssociationUseCase
) : CoachingActivator {

    // activates coaching, then refreshes the stored patient association
    override suspend fun activateCoaching(activationCode: String): NetworkResult<Boolean> {
        with(coachingService.activateCoaching(activationCode)) {
            when (this) {
                is Failure -> {
                    return Failure(this.errorException)
                }
                is Success -> {
                    // The returned Success carries the refresh result, so an activation that
                    // succeeded but whose refresh failed yields Success(false).
                    val mostRecent = getPatientAssociationUseCase.update()
                    return Success(mostRecent)
                }
            }
        }
    }
}
