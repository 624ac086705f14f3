package coaching

import app.model.DataCallback

interface PatientAssociationUseCase {

    /**
     * This is the callback form of update, and the callback receives update's result.
     */
    fun updateAsync(apiCallback: DataCallback<Boolean>)

    /**
     * performs network operation to retrieve latest key-value pairs from back-end that identify
     * a patient's clinic association, and stores them locally.
     * @return whether the fetch of the patient association succeeded or not.
     */
    suspend fun update() : Boolean
}
