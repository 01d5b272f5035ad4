/*
 * Routes UI requests to the note, password, backup and file layers, and launches share and
 * store-page intents through Constants.mainActivity. That activity must be set before shareNote,
 * yaziPuntoGetir or openGooglePlayAccount run. The font-size preference handle prefs is shared
 * state: yaziPuntoGetir loads it and yaziPuntoYaz writes through it, so a write before any read
 * does nothing.
 */
package com.pelnetia.evviria.presenter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import com.pelnetia.evviria.R
import com.pelnetia.evviria.interactor.Controls
import com.pelnetia.evviria.interactor.FileInteractor
import com.pelnetia.evviria.interactor.Interactor
import com.pelnetia.evviria.interactor.data.AppBaseOperation
import com.pelnetia.evviria.interactor.data.NotOperation
import com.pelnetia.evviria.model.BackupType
import com.pelnetia.evviria.model.Constants
import com.pelnetia.evviria.model.HataBasari
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.model.OrderType

import java.io.IOException

object Presenter {

    /**
     * Set only inside yaziPuntoGetir.
     */
    var prefs: SharedPreferences? = null
    fun getNotes(orderType: OrderType, searchCriteria: String): List<NotEntity> {
        return NotOperation.getNotes(orderType, searchCriteria)
    }
    fun sifreGetir(): String? {
        return AppBaseOperation.sifreGetir()
    }
    fun saveNote(note: NotEntity) {
        // An id of 0 marks a note not yet stored, so it is inserted; any other id updates that
        // stored note.
        if (note.notId == 0)
            NotOperation.notKaydet(note)
        else
            NotOperation.notGuncelleById(note)
    }

    fun deleteNote(note: NotEntity) {
        NotOperation.deleteNote(note)
    }

    /**
     * Sends the title as subject and the content as body through a system chooser whose heading
     * comes from a string resource.
     */
    fun shareNote(note: NotEntity) {
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, note.baslik)
        shareIntent.putExtra(Intent.EXTRA_TEXT, note.icerik)
        shareIntent.setType("text/plain")
        val chooser =
            Intent.createChooser(shareIntent, Constants.mainActivity.getString(R.string.uygulama_seciniz))
        Constants.mainActivity.startActivity(chooser)
    }

    fun isBackupDelayed(): Boolean {
        return Interactor.isBackupDelayed()
    }

    fun yaziPuntoGetir(): Int{
        prefs = Constants.mainActivity.getSharedPreferences(Constants.mainActivity.packageName, Context.MODE_PRIVATE)
        // Reads the stored size, or 0 when none was saved.
        return prefs?.getInt(Constants.SharedKeyYaziPunto, 0) ?: 0
    }

    fun yaziPuntoYaz(punto : Int){
        // commit writes synchronously; the safe calls skip the write entirely while prefs is still
        // null.
        prefs?.edit()?.putInt(Constants.SharedKeyYaziPunto, punto)?.commit()
    }

    fun saveAppPassword(sifre: String?)
    {
        AppBaseOperation.sifreKaydet(sifre)
    }

    fun deleteAppPassword()
    {
        AppBaseOperation.sifreSil()
    }

    fun saveFileToDirectory(context: Context, backUpType: BackupType, completion: (uri: Uri?, message: String?, isSuccess: Boolean)->Unit)
    {
        FileInteractor.saveFileToDirectory(context, backUpType, completion)
    }

    fun openGooglePlayAccount(completion: (isSuccess: Boolean)->Unit)
    {
        // Without a network, the store page is not opened and completion gets false.
        if (Controls.isNetworkAvailable(Constants.mainActivity)) {
            try {
                // Tries the store-app URI first; if no app can handle it,
                // ActivityNotFoundException sends control to the web-page fallback.
                Constants.mainActivity.startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://developer?id=Example+Dev")
                    )
                )
                completion(true)
            } catch (e: ActivityNotFoundException) {
                Constants.mainActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev")
                    )
                )
                completion(true)
            }
        } else
            completion(false)
    }

    /**
     * An IOException from the backup layer propagates to the caller; otherwise the result carries
     * failed and successful operation counts.
     */
    @Throws(IOException::class)
    fun saveBackupFileNotes(fileUri: Uri): HataBasari
    {
        return Interactor.saveBackupFileNotes(fileUri)
    }
}
