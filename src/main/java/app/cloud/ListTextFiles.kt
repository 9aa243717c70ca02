/*
 * Lists plain-text files in Drive and converts each into a DriveFile, turning missing string
 * fields into empty strings and Drive timestamps into RFC 3339 strings. It follows the shared
 * pattern: a sign-in check, initServices, one Drive files.list call, then Success or Failure via
 * mapError.
 */
package app.cloud

import app.cloud.DriveSyncService.Companion.mapError
import model.DriveFile
import model.Failure
import model.NotAuthorizedException
import model.Success

suspend fun DriveSyncService.listTextFiles(): Result<List<DriveFile>> {
    return try {
        if (!tokenSource.isSignedIn()) {
            return Failure(NotAuthorizedException())
        }

        initServices()
        val service = drive ?: throw NotAuthorizedException()

        // Only one page of up to 1000 results is requested; the fields mask must include every
        // attribute read below, or those getters return null and fall back to empty strings.
        val fileList = service.files()
            .list()
            .setPageSize(1000)
            .setQ("mimeType = 'text/plain'")
            .setFields("files(id,name,mimeType,size,createdTime,modifiedTime,webViewLink,webContentLink)")
            .execute()

        // text/plain is filtered in the query, and the check below keeps only matching entries.
        val files = fileList.files?.mapNotNull { file ->
            if (file.mimeType == "text/plain") {
                DriveFile(
                    id = file.id ?: "",
                    name = file.name ?: "",
                    mimeType = file.mimeType ?: "",
                    sizeBytes = file.getSize(),
                    createdTime = file.createdTime?.toStringRfc3339() ?: "",
                    modifiedTime = file.modifiedTime?.toStringRfc3339() ?: "",
                    webViewLink = file.webViewLink ?: "",
                    webContentLink = file.webContentLink ?: ""
                )
            } else null
        } ?: emptyList()

        Success(files)
    } catch (e: Exception) {
        Failure(mapError(e))
    }
}
