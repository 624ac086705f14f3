/*
 * Declares the operations that push user dimensions to analytics: refreshing or clearing them all,
 * and tracking login, logout, data sharing, insulin mentor and Fitbit state.
 */
package analytics

import com.fenvevik.reveal.utils.UserProfileData
import java.util.Calendar

interface UserPropertyUpdater {
    fun refreshAll()

    fun clearAll()

    fun trackLogin()

    fun trackLogout()

    fun trackDataSharing()

    fun setUserPropertyRegistration(
        value: String = Calendar.getInstance().get(Calendar.YEAR).toString(),
        loadOtherUserDimension: Boolean = true
    )

    fun trackInsulinMentor()

    fun trackFitbit()

    fun setInsulinMentorUser(loadOtherUserDimension: Boolean)

    fun setUserLegacyInformation(userLegacyInformation: UserProfileData)

}
