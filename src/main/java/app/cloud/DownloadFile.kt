/*
 * Downloads a Drive file's content by id into memory and returns its bytes, after the same sign-in
 * check and initServices call as the other DriveSyncService operations; errors come back as
 * Failure through mapError.
 */
package app.cloud

import app.cloud.DriveSyncService.Companion.mapError
import model.Failure
import model.NotAuthorizedException
import model.Success
import java.io.ByteArrayOutputStream

suspend fun DriveSyncService.downloadFile(fileId: String): Result<ByteArray> {
    return try {
        if (!tokenSource.isSignedIn()) {
            return Failure(NotAuthorizedException())
        }

        initServices()
        val service = drive ?: throw NotAuthorizedException()

        val outputStream = ByteArrayOutputStream()
        service.files().get(fileId).executeMediaAndDownloadTo(outputStream)

        Success(outputStream.toByteArray())
    } catch (e: Exception) {
        Failure(mapError(e))
    }
}
