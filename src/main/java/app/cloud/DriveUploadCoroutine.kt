package app.cloud

import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.model.File
import model.DriveResult
import model.Failure
import model.NotAuthorizedException
import model.Success
import model.UploadRequest

class DriveUploadCoroutine(
    private val service: DriveSyncService,
    private val request: UploadRequest
) {
    suspend operator fun invoke(): DriveResult {
        return try {
            if (!service.tokenSource.isSignedIn()) {
                return Failure(NotAuthorizedException())
            }

            // Make sure we have the drive service
            service.initServices()
            val drive = service.drive ?: throw NotAuthorizedException()

            // Prepare the file metadata
            val metadata = File()
            val contentBytes = request.content.toByteArray(Charsets.UTF_8)
            val mediaContent = ByteArrayContent(request.mimeType, contentBytes)

            // Set id and name
            request.fileId?.let { metadata.id = it }
            metadata.name = request.name

            // Set mime type
            metadata.mimeType = request.mimeType

            // Create the file first if it has no id yet
            var fileId = request.fileId ?: ""
            // A null or empty id both mean a new file: create sends only the metadata, then the
            // update below uploads the bytes.
            if (fileId.isEmpty()) {
                // Create new file
                fileId = drive.files().create(metadata)
                    .execute()
                    .id
            }

            // Upload the content
            val updatedId = drive.files().update(fileId, File(), mediaContent)
                .execute()
                .id

            // Success holds whether Drive returned a non-empty id.
            return Success(!updatedId.isNullOrEmpty())
        } catch (e: Exception) {
            Failure(DriveSyncService.mapError(e))
        }
    }

}
