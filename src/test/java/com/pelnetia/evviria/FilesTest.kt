/*
 * Provides the phone's file side for tests. MediaFiles keeps each inserted MediaStore row in
 * memory, with a temp file for its bytes, and FilesTest registers a new instance before every
 * test. Tests read what the app wrote through name and content, by insertion position. restore
 * answers the app's document picker with a local file, notesPassword fills in the locked-notes
 * dialog, and sharedText unwraps a chooser and reads the shared stream through the content
 * resolver.
 */
package com.pelnetia.evviria

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import android.provider.OpenableColumns
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The phone's MediaStore for `external` files: keeps each inserted row's bytes in a temp file. */
class MediaFiles : ContentProvider() {
    /**
     * The key is the id that insert hands out, and the linked map keeps insertion order. The pair
     * holds a copy of the inserted values and the file that receives the written bytes.
     */
    val rows = linkedMapOf<Long, Pair<ContentValues, File>>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Ids follow the current row count, so the first insert gets id 1 and the second gets 2.
        val id = rows.size + 1L
        rows[id] = ContentValues(values) to File.createTempFile("media", null, context!!.cacheDir)
        return ContentUris.withAppendedId(uri, id)
    }
    /**
     * getValue throws for an id that is not in the map, so reading or opening a removed row fails
     * instead of returning null.
     */
    private fun row(uri: Uri) = rows.getValue(ContentUris.parseId(uri))
    /**
     * parseMode turns the resolver's mode string, such as "w" or "r", into the flags that open
     * expects.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(row(uri).second, ParcelFileDescriptor.parseMode(mode))
    /**
     * Whatever projection is asked for, the cursor has one column, DISPLAY_NAME, holding the row's
     * display name.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(row(uri).first.getAsString(MediaColumns.DISPLAY_NAME))) }
    /**
     * Returns how many rows were removed, 1 or 0, which is the count ContentResolver.delete
     * reports.
     */
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0
    override fun getType(uri: Uri): String? = row(uri).first.getAsString(MediaColumns.MIME_TYPE)
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    /**
     * i is the insertion position starting at 0, not the row id.
     */
    fun name(i: Int): String = rows.values.elementAt(i).first.getAsString(MediaColumns.DISPLAY_NAME)
    fun content(i: Int): String = rows.values.elementAt(i).second.readText()
}

/** AppTest with the phone's file side: MediaStore, the document picker, a password dialog. */
abstract class FilesTest : AppTest() {
    lateinit var media: MediaFiles

    @Before
    fun mediaStore() {
        // setupContentProvider registers the provider under the authority media, so resolver calls
        // on MediaStore URIs reach this instance.
        media = Robolectric.setupContentProvider(MediaFiles::class.java, "media")
    }

    /** Taps "Yedekten al" and answers the document picker with [file]. */
    fun restore(scenario: ActivityScenario<MainActivity>, file: File) {
        click(text(R.string.yedekten_al))
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            // The app must have started the picker for a result with ACTION_OPEN_DOCUMENT.
            // receiveResult then delivers RESULT_OK with the file's URI as data, as if the user
            // had picked it.
            val picker = shadow.nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
            shadow.receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // Lets the app read the file and recompose before the test checks the toast.
        compose.waitForIdle()
    }

    fun backupFile(name: String, content: String) = File(context.cacheDir, name).apply { writeText(content) }

    /** Enters the locked notes' password (replacing a previous entry) and confirms. */
    fun notesPassword(password: String) {
        compose.onNodeWithText(text(R.string.notlara_uygulanan_sifreyi_girin)).assertExists()
        // Takes the single node with a set-text action, so the dialog's field must be the only
        // editable field found.
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextReplacement(password)
        click(text(R.string.tamam))
    }

    /** The file a chooser shares, read back through the resolver. */
    fun sharedText(chooser: Intent, type: String): String {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the shared file is that
        // intent's EXTRA_STREAM URI.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(type, send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        return context.contentResolver.openInputStream(uri)!!.bufferedReader().readText()
    }
}
