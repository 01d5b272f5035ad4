/*
 * Exports all notes, newest first, either as a JSON backup or as a plain-text share file into a
 * folder under Downloads. saveFileToDirectory builds the content, names the file from the current
 * time, and writes it through MediaStore on Android Q and later or directly through File on older
 * versions. On success it stores the backup time in shared preferences, and
 * Interactor.isBackupDelayed reads that value back. Every outcome is reported through the
 * completion callback rather than a return value.
 */
package com.pelnetia.evviria.interactor

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.pelnetia.evviria.R
import com.pelnetia.evviria.interactor.data.NotOperation
import com.pelnetia.evviria.model.BackupType
import com.pelnetia.evviria.model.Constants
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.model.OrderType
import com.google.gson.GsonBuilder

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date

object FileInteractor {

    private fun getDirectoryFile(): File {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Environment.getExternalStorageDirectory()
        } else {
            Environment.getDataDirectory()
        }
    }

    /**
     * The Uri given on success is a MediaStore content Uri on Q and later and a FileProvider Uri
     * below it, and either can be handed to other apps. The call returns nothing, so callers must
     * act inside completion.
     */
    fun saveFileToDirectory(
        context: Context,
        backUpType: BackupType,
        completion: (fileUri: Uri?, fileName: String?, isSuccess: Boolean) -> Unit
    ) {
        // The textShare type produces readable title and content text, and any other type produces
        // the JSON backup that saveBackupFileNotes can restore.
        val fileContent = if (backUpType == BackupType.textShare)
            createTextFileContent(context)
        else
            createBackupFileContent()
        // Null here means there are no notes, so no empty file is ever created.
        if (fileContent == null) {
            completion(null, null, false)
            return
        }

        // The kk pattern counts hours 1 to 24, so a save at 00:30 gets hour 24 in its name.
        val fileName =
            Date(System.currentTimeMillis())
                .toFormattedString("yyyy_MM_dd__kk_mm")
        // This pattern must stay identical to the one Interactor.isBackupDelayed parses, or the
        // stored date cannot be read back.
        val backupDate = Date(System.currentTimeMillis()).toFormattedString("dd_MM_yyyy_kk_mm")
        val folderName = context.getString(R.string.dosya_yolu)
        val backupFileName = context.getString(R.string.dosya_adi) + fileName + backUpType.fileExtension

        // Downloads klasörünü al
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage on Q and later lets the app write to Downloads only through
            // MediaStore, with the subfolder given as RELATIVE_PATH.
            val resolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, backupFileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, backUpType.fileSaveType)
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/$folderName/")
            var backupFileUri: Uri? = null
            var outputStream: OutputStream? = null
            try {
                backupFileUri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                if (backupFileUri == null) {
                    completion(null, null, false)
                    return
                }
                outputStream = resolver.openOutputStream(backupFileUri)
                outputStream?.use {
                    it.write(fileContent.toByteArray())
                }
                // The last-backup date is recorded only after the write has finished without
                // throwing.
                context.getSharedPreferences(
                    Constants.mainActivity.packageName,
                    Context.MODE_PRIVATE
                )?.edit()?.putString(Constants.SharedKeySonYedekTarihi, backupDate)?.apply()
                completion(backupFileUri, backupFileName, true)
            } catch (e: Exception) {
                e.printStackTrace()
                // This removes the MediaStore entry created by insert, so a failed write leaves no
                // empty file visible in Downloads.
                backupFileUri?.let { resolver.delete(it, null, null) }
                completion(null, null, false)
            } finally {
                outputStream?.close()
            }
        } else {
            // Below Q the public Downloads directory is written to directly as a file path.
            val downloadsFolder =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
            val backupFolder = File("$downloadsFolder/$folderName")

            // Klasör mevcut değilse oluştur
            if (!backupFolder.exists()) {
                // mkdir creates only the last folder level, and when that fails the method reports
                // failure.
                if (!backupFolder.mkdir()) {
                    completion(null, null, false)
                    return
                }
            }
            // If a file with this name already exists, FileOutputStream truncates it, so its old
            // content is replaced.
            val backupFile = File(backupFolder, backupFileName)
            try {
                if (!backupFile.exists()) {
                    backupFile.createNewFile()
                }

                // Dosyaya içerik yaz
                FileOutputStream(backupFile).use { fos ->
                    fos.write(fileContent.toByteArray())
                }

                // Dosya yolunu FileProvider üzerinden al
                val backupFileUri =
                    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", backupFile)
                // The date is written to the same preferences file and key as in the Q and later
                // branch.
                context.getSharedPreferences(
                    Constants.mainActivity.packageName,
                    Context.MODE_PRIVATE
                )?.edit()
                    ?.putString(Constants.SharedKeySonYedekTarihi, backupDate)?.apply()
                // FileProvider.getUriForFile throws IllegalArgumentException when no provider with
                // this authority covers the path, and the catch below then reports failure.
                completion(backupFileUri, backupFileName, true)
            } catch (e: Exception) {
                e.printStackTrace()
                completion(null, null, false)
            }
        }

    }

    /**
     * The date format must match the one jsonNotToNotArrayList uses, or restored note dates fail
     * to parse.
     */
    private fun createBackupFileContent(): String? {
        val notlar: List<NotEntity> = NotOperation.getNotes(OrderType.FirstNew)
        return if (notlar.isNotEmpty()) {
            val gson = GsonBuilder().setDateFormat("dd.MM.yyyy kk:mm").create()
            gson.toJson(notlar)
        } else null
    }

    /**
     * Each note becomes a title line and a content line followed by a blank line.
     */
    private fun createTextFileContent(context: Context): String? {
        val notlar: List<NotEntity> = NotOperation.getNotes(OrderType.FirstNew)
        return if (notlar.isNotEmpty()) {
            notlar.fold("") { acc, notEntity ->
                acc + "${context.getString(R.string.baslik)}: ${notEntity.baslik.defaultValue()}\n${context.getString(R.string.icerik)}: ${notEntity.icerik.defaultValue()}\n\n"
            }
        } else null
    }

}
