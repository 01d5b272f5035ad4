/*
 * Enumerates the backup and share kinds, each giving a numeric code, file extension, save MIME
 * type and share MIME type.
 */
package com.pelnetia.evviria.model

enum class BackupType(val value: Int, val fileExtension: String, val fileSaveType: String, val shareTypeExtension: String) {
    backup(0, ".ac", "application/octet-stream", "*/*"),
    textShare(1, ".txt", "text/plain", "text/plain"),
    backupShare(2, ".ac", "application/octet-stream", "*/*")
}
