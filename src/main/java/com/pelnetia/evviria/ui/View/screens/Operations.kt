/*
 * Builds a screen of operations over the stored notes: a column of action buttons with a banner
 * below, and several dialogs, each shown while one of the remembered flags at the top of
 * Operations is true. The backup button and the two share buttons load every note into
 * noteListForBackUp and record a BackupType. Each then either runs the work at once or, when any
 * note has a non-empty notSifre, opens the all-notes password dialog, which reads those same two
 * states to choose between backUp and share. Restoring goes through the system document picker and
 * Presenter.saveBackupFileNotes. The private helpers get only MutableState holders, so their
 * results appear by writing those states and letting Compose recompose.
 */
package com.pelnetia.evviria.ui.View.screens

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.OpenableColumns
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pelnetia.evviria.R
import com.pelnetia.evviria.interactor.defaultValue
import com.pelnetia.evviria.model.BackupType
import com.pelnetia.evviria.model.Constants.mainActivity
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.model.OrderType
import com.pelnetia.evviria.presenter.Presenter
import com.pelnetia.evviria.ui.View.components.admobBanner
import com.pelnetia.evviria.ui.View.components.ComOperationsButton
import com.pelnetia.evviria.ui.View.components.ComPasswordDialog
import com.pelnetia.evviria.ui.theme.EvviRiaTheme

/**
 * Every flag and buffer below is remembered locally, so it lasts across recompositions but resets
 * if Operations leaves composition. The dialog blocks come after the main Column and are drawn
 * only while their flag is true.
 */
@Composable
fun Operations(
    paddingValues: PaddingValues,
) {

    // Each Boolean here gates one block in the Dialogs region below. A button click sets it true,
    // and that block's dismiss, cancel or finish path sets it back to false.
    val openApplicationPasswordDialog = remember { mutableStateOf(false) }

    val openTextSizeDialog = remember { mutableStateOf(false) }

    val openInfoPage = remember { mutableStateOf(false) }

    val openApplicationsPage = remember { mutableStateOf(false) }

    val openSettingsDialog = remember { mutableStateOf(false) }

    // infoDialogState, infoDialogTitle and infoDialogText feed one shared AlertDialog. backUp and
    // the applications block write its text and raise the flag.
    val infoDialogState = remember { mutableStateOf(false) }

    val openAllNotesPasswordDialog = remember { mutableStateOf(false) }

    val infoDialogTitle = remember { mutableStateOf("") }

    val infoDialogText = remember { mutableStateOf("") }

    // Must be set before the password dialog opens, because its OK button runs backUp only for
    // BackupType.backup and share for any other value.
    val backupType = remember { mutableStateOf(BackupType.backup) }

    // Holds the notes loaded by the most recent backup or share click. The permission callback and
    // the password dialog then act on that same list without loading it again.
    val noteListForBackUp = remember { mutableStateOf(emptyList<NotEntity>()) }

    val context = LocalContext.current


    Column(

        modifier = Modifier

            .background(colorResource(R.color.arkaplan))
            .fillMaxSize()
            .padding(paddingValues)
            .padding(16.dp),

        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.Start,

    ) {

        Text(
            text = stringResource(R.string.islemler),
            fontSize = 25.sp
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
            color = Color.Black
        )

        //region Buttons

        Column(

            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 24.dp,
                    start = 40.dp
                ),

            verticalArrangement = Arrangement.spacedBy(16.dp),

            horizontalAlignment = Alignment.Start,

            ) {

            // This only opens the dialog. The password is saved or removed in the dialog's own
            // callbacks further down.
            ComOperationsButton(
                title = stringResource(R.string.uygulama_sifresi_olustur),
                onClick = {
                    openApplicationPasswordDialog.value = true
                }
            )

            // Registered during composition, ahead of the backup button that launches it. On a
            // grant the backup goes on exactly as it would with the permission already held. On a
            // denial a long toast appears and nothing is written.
            val requestPermissionLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted: Boolean ->
                if (isGranted)
                    backUpPasswordControl(
                        noteList = noteListForBackUp,
                        context = context,
                        backupType = backupType,
                        infoDialogState = infoDialogState,
                        infoDialogText = infoDialogText,
                        openAllNotesPasswordDialog = openAllNotesPasswordDialog
                    )
                else
                    Toast.makeText(
                        mainActivity,
                        mainActivity.getString(R.string.load_backup_error),
                        Toast.LENGTH_LONG
                    ).show()
            }

            ComOperationsButton(
                title = stringResource(R.string.yedekle)

            ) {

                // An empty result stops here with a toast, so this button never asks for a backup
                // of zero notes.
                noteListForBackUp.value = Presenter.getNotes(OrderType.FirstNew, "")
                if (noteListForBackUp.value.isEmpty()) {

                    Toast.makeText(
                        context,
                        mainActivity.getString(R.string.liste_bos_oldugundan_yedekleme_yapilmadi),
                        Toast.LENGTH_LONG
                    ).show()

                } else {

                    // Set before either branch, since both can end in the password dialog, which
                    // checks this value.
                    backupType.value = BackupType.backup

                    // From API 29 (Q) on, the WRITE_EXTERNAL_STORAGE runtime check is skipped.
                    // Below that the permission is checked first and, if missing, requested; the
                    // launcher callback above then resumes the flow.
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        backUpPasswordControl(
                            noteList = noteListForBackUp,
                            context = context,
                            backupType = backupType,
                            infoDialogState = infoDialogState,
                            infoDialogText = infoDialogText,
                            openAllNotesPasswordDialog = openAllNotesPasswordDialog
                        )
                    } else {
                        if (
                            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED
                        )
                            backUpPasswordControl(
                                noteList = noteListForBackUp,
                                context = context,
                                backupType = backupType,
                                infoDialogState = infoDialogState,
                                infoDialogText = infoDialogText,
                                openAllNotesPasswordDialog = openAllNotesPasswordDialog
                            )
                        else
                            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            }


            // Only RESULT_OK is handled, so a cancelled picker does nothing. A null URI gives the
            // load-error toast, a name with the wrong ending gives the unsupported-type toast, and
            // any other file is imported.
            val pickFileLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {

                    val fileUri = result.data?.data
                    if (fileUri != null) {

                        val contentResolver = context.contentResolver
                        // getFileName prefers the provider's display name, because a content URI's
                        // path need not end in the real file name.
                        val fileName = getFileName(contentResolver, fileUri)

                        // The true argument makes the suffix match ignore case, so a name that
                        // differs from fileExtension only in letter case still passes.
                        if (fileName.endsWith(BackupType.backup.fileExtension, true)) {
                            // Any exception thrown by the import is caught here. Its stack trace
                            // is printed and the error toast replaces the success toast.
                            try {
                                Presenter.saveBackupFileNotes(fileUri)
                                Toast.makeText(
                                    mainActivity,
                                    mainActivity.getString(R.string.load_backup_success),
                                    Toast.LENGTH_LONG
                                ).show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(
                                    mainActivity,
                                    mainActivity.getString(R.string.load_backup_error),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else
                            Toast.makeText(
                                context,
                                R.string.unSportedFileTypeError,
                                Toast.LENGTH_LONG
                            ).show()

                    } else
                        Toast.makeText(
                            mainActivity,
                            mainActivity.getString(R.string.load_backup_error),
                            Toast.LENGTH_LONG
                        ).show()
                }
            }

            ComOperationsButton(
                title = stringResource(R.string.yedekten_al)
            ) {
                // CATEGORY_OPENABLE restricts the picker to documents that can be opened as a
                // stream. The type, taken from the backup type's shareTypeExtension, acts as the
                // MIME filter.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = BackupType.backup.shareTypeExtension
                }

                pickFileLauncher.launch(intent)
            }

            ComOperationsButton(
                title = stringResource(R.string.tum_notlar_paylas)
            ) {

                // This is the same empty-list guard as the backup button. No storage permission is
                // checked on the share paths.
                noteListForBackUp.value = Presenter.getNotes(OrderType.FirstNew, "")

                if (noteListForBackUp.value.isEmpty())
                    Toast.makeText(
                        context,
                        mainActivity.getString(R.string.liste_bos_oldugundan_yedekleme_yapilmadi),
                        Toast.LENGTH_LONG
                    ).show()
                else {
                    // If any note has a non-empty notSifre after defaultValue(), the password
                    // dialog opens. Otherwise sharePasswordControl runs, and since its filter is
                    // the same and yields an empty list, it shares straight away.
                    backupType.value = BackupType.textShare
                    val item = noteListForBackUp.value.filter { it.notSifre.defaultValue().isNotEmpty() }
                    if (item.isEmpty())
                        sharePasswordControl(
                            noteList = noteListForBackUp,
                            context = context,
                            backupType = backupType,
                            openAllNotesPasswordDialog = openAllNotesPasswordDialog
                        )
                    else
                        openAllNotesPasswordDialog.value = true
                }
            }

            ComOperationsButton(
                title = stringResource(R.string.tum_notlar_yedek_paylas)
            ) {

                noteListForBackUp.value = Presenter.getNotes(OrderType.FirstNew, "")

                if (noteListForBackUp.value.isEmpty())
                    Toast.makeText(
                        context,
                        mainActivity.getString(R.string.liste_bos_oldugundan_yedekleme_yapilmadi),
                        Toast.LENGTH_LONG
                    ).show()
                else {
                    // Same flow as the text share button, but with backupShare. The password
                    // dialog treats every value other than backup as a share.
                    backupType.value = BackupType.backupShare
                    val item = noteListForBackUp.value.filter { it.notSifre.defaultValue().isNotEmpty() }
                    if (item.isEmpty())
                        sharePasswordControl(
                            noteList = noteListForBackUp,
                            context = context,
                            backupType = backupType,
                            openAllNotesPasswordDialog = openAllNotesPasswordDialog
                        )
                    else
                        openAllNotesPasswordDialog.value = true
                }
            }

            ComOperationsButton(

                title = stringResource(R.string.yazi_punto_belirle)

            ) {
                // The dialog below reads the stored size when it opens and writes a new one only
                // on its confirm button.
                openTextSizeDialog.value = true
            }

            ComOperationsButton(
                title = stringResource(R.string.bilgi)
            ) {
                openInfoPage.value = true
            }

            ComOperationsButton(

                title = stringResource(R.string.uygulamalarimiz)

            ) {
                // This flag is acted on during composition in the Applications Page block, not by
                // a dialog.
                openApplicationsPage.value = true
            }
        }
        //endregion

        //region Banner
        Spacer(modifier = Modifier.weight(1F))

        // The weighted Spacer above takes all the height left over in the full-size Column, which
        // pushes the banner to the bottom edge.
        admobBanner(
            modifier = Modifier.fillMaxWidth(),
            adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        )
        //endregion
    }


    //region Dialogs

    //region Application Password Dialog

    if (openApplicationPasswordDialog.value) {
        // stringResource is composable and cannot be called inside the dialog callbacks. Both
        // messages are therefore resolved here, during composition, and captured by the lambdas.
        val createPasswordMessage = stringResource(R.string.uygulama_sifresi_olusturuldu)
        val deletePasswordMessage = stringResource(R.string.uygulama_sifresi_kaldirildi)
        // applyAction saves whatever was typed. An empty entry such as "" gets the removal message
        // instead of the creation one. resetAction removes the password through deleteAppPassword.
        // All three actions close the dialog.
        ComPasswordDialog(
            onDismissRequest = { openApplicationPasswordDialog.value = false },
            applyAction = { password ->
                Presenter.saveAppPassword(password)
                Toast.makeText(
                    context,
                    if (password.isNotEmpty()) createPasswordMessage else deletePasswordMessage,
                    Toast.LENGTH_LONG
                ).show()
                openApplicationPasswordDialog.value = false
            },
            cancelAction = { openApplicationPasswordDialog.value = false },
            resetAction = {
                Presenter.deleteAppPassword()
                Toast.makeText(
                    context,
                    deletePasswordMessage,
                    Toast.LENGTH_LONG
                ).show()
                openApplicationPasswordDialog.value = false
            }
        )
    }

    //endregion

    //region Settings Dialog

    if (openSettingsDialog.value)
        // The confirm button opens this app's system details page, addressed by a package: URI
        // built from context.packageName, and then closes the dialog.
        AlertDialog(
            onDismissRequest = { openSettingsDialog.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        val intent =
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        context.startActivity(intent)

                        openSettingsDialog.value = false
                    }
                ) {
                    Text(stringResource(R.string.evet))
                }
            },
            title = {
                Text(stringResource(R.string.depolama_icin_izin_ver))
            },
            text = {
                Text(stringResource(R.string.depolama_erisim_istegi))
            }
        )

    //endregion

    //region Important Information Dialog

    if (infoDialogState.value)
        // Shows whatever title and text the last writer left. OK and dismiss only clear the flag;
        // the text stays until the next writer overwrites it.
        AlertDialog(
            title = {
                Text(text = infoDialogTitle.value)
            },
            text = {
                Text(text = infoDialogText.value)
            },
            onDismissRequest = {
                infoDialogState.value = false
            },
            confirmButton = {
                Button(
                    onClick = {
                        infoDialogState.value = false
                    },
                ) {
                    Text(stringResource(R.string.tamam))
                }
            },
        )

    //endregion

    //region Info Page

    if (openInfoPage.value)
        // With usePlatformDefaultWidth set to false, Info is not held to the platform's default
        // dialog width. A back press or a tap outside closes it.
        Dialog(
            onDismissRequest = { openInfoPage.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {

            Info(paddingValues)

        }

    //endregion

    //region Applications Page

    if (openApplicationsPage.value) {

        // This block runs during composition while the flag is true. The warning title and text
        // are filled in before the call, so a failure reported by the callback shows a dialog that
        // already holds them. When the callback runs it clears the flag, so the block leaves
        // composition, and the info dialog stays up only if isSuccess is false.
        infoDialogTitle.value = stringResource(R.string.Uyari)
        infoDialogText.value =
            stringResource(R.string.internet_baglantisi_olmadan_bu_sayfayi_goruntuleyemezsin)
        Presenter.openGooglePlayAccount { isSuccess ->
            infoDialogState.value = !isSuccess
            openApplicationsPage.value = false
        }

    }

    //endregion

    //region Text Size Dialog

    if (openTextSizeDialog.value)
        Dialog(
            onDismissRequest = { openTextSizeDialog.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {

            // Starts at 12. It is replaced by the stored size only when Presenter.yaziPuntoGetir()
            // returns non-zero, so a result of 0 leaves 12.
            val textFontIndex = remember { mutableStateOf(12) }

            // This read runs on every recomposition of the dialog content, not once when the
            // dialog opens.
            Presenter.yaziPuntoGetir().also {
                if (it != 0)
                    textFontIndex.value = it
            }

            Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.large
            ) {

                // Remembered without a key, so the initial choice is fixed once. Sizes 10, 12 and
                // 14 pick the matching option, and any other value, such as 16, falls back to the
                // normal option.
                var selectedOption by remember {
                    mutableStateOf(
                        when (textFontIndex.value) {
                            10 -> context.getString(R.string.kucuk)
                            12 -> context.getString(R.string.normal)
                            14 -> context.getString(R.string.buyuk)
                            else -> context.getString(R.string.normal)
                        }
                    )
                }

                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {

                    // Options are identified by their localized strings. Choosing one only updates
                    // selectedOption; nothing is stored until the change button is pressed.
                    RadioButton(
                        text = context.getString(R.string.kucuk),
                        option = context.getString(R.string.kucuk),
                        selectedOption = selectedOption,
                        onOptionSelected = { selectedOption = it }
                    )
                    RadioButton(
                        text = context.getString(R.string.normal),
                        option = context.getString(R.string.normal),
                        selectedOption = selectedOption,
                        onOptionSelected = { selectedOption = it }
                    )
                    RadioButton(
                        text = context.getString(R.string.buyuk),
                        option = context.getString(R.string.buyuk),
                        selectedOption = selectedOption,
                        onOptionSelected = { selectedOption = it }
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {

                        // Cancel closes the dialog without storing anything. The pending choice is
                        // lost because its remembered state leaves composition with the dialog.
                        Button(
                            onClick = { openTextSizeDialog.value = false }
                        ) {
                            Text(
                                text = stringResource(R.string.iptal)
                            )
                        }

                        // Maps the chosen string back to a size: choosing buyuk stores 14, for
                        // example. A when expression takes its first matching branch, and a string
                        // that matches none stores 12.
                        Button(
                            onClick = {
                                Presenter.yaziPuntoYaz(
                                    when (selectedOption) {
                                        context.getString(R.string.normal) -> 12
                                        context.getString(R.string.buyuk) -> 14
                                        context.getString(R.string.kucuk) -> 10
                                        else -> 12
                                    }
                                )

                                openTextSizeDialog.value = false
                            },
                            modifier = Modifier.padding(start = 12.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.degistir)
                            )
                        }

                    }
                }
            }

        }

    //endregion

    //region Notes Password Dialog

    if (openAllNotesPasswordDialog.value) {
        // Remembered inside the if block, so closing the dialog discards them, and reopening it
        // starts with an empty password and no error.
        val isPasswordWrong = remember { mutableStateOf(false) }
        val password = remember { mutableStateOf("") }
        // The protected notes from the list loaded by the last click. They are listed by number
        // and baslik so the user can see which notes need the password.
        val betweenNotes = noteListForBackUp.value.filter { notEntity ->
            notEntity.notSifre.defaultValue().isNotEmpty()
        }

        Dialog(
            onDismissRequest = { openAllNotesPasswordDialog.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {

            Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.large
            ) {

                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {

                    Text(
                        text = stringResource(R.string.notlara_uygulanan_sifreyi_girin),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    TextField(
                        value = password.value,
                        onValueChange = { password.value = it },
                        isError = isPasswordWrong.value,
                        visualTransformation = PasswordVisualTransformation(),
                        label = {

                            if (isPasswordWrong.value)
                                Text(
                                    text = context.getString(R.string.sifre_kontrol)
                                )
                            else
                                Text(
                                    text = context.getString(R.string.sifre_giriniz)
                                )

                        },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        maxLines = 1,
                    )

                    // Numbering starts at 1, so the first protected note reads "1: " followed by
                    // its baslik.
                    betweenNotes.forEachIndexed { index, note ->
                        Text("${index + 1}: ${note.baslik}")
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {

                        Button(
                            onClick = { openAllNotesPasswordDialog.value = false }
                        ) {
                            Text(
                                text = stringResource(R.string.iptal)
                            )
                        }

                        // The entry is accepted only if every protected note's notSifre equals the
                        // typed text exactly. With two notes whose notSifre values are "a" and
                        // "b", no single entry can pass, and the dialog stays open with its error
                        // label.
                        Button(
                            onClick = {

                                var isPasswordRight = true

                                betweenNotes.forEach { note ->
                                    if (note.notSifre != password.value)
                                        isPasswordRight = false
                                }

                                isPasswordWrong.value = !isPasswordRight

                                if (isPasswordRight) {

                                    // The dialog closes before the work starts. BackupType.backup
                                    // goes to backUp, which reports through the info dialog;
                                    // textShare and backupShare go to share.
                                    openAllNotesPasswordDialog.value = false
                                    if (backupType.value == BackupType.backup)
                                        backUp(
                                            context = context,
                                            backupType = backupType,
                                            infoDialogState = infoDialogState,
                                            infoDialogText = infoDialogText
                                        )
                                    else
                                        share(
                                            context = context,
                                            backupType = backupType
                                        )
                                }

                            },
                            modifier = Modifier.padding(start = 12.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.tamam)
                            )
                        }

                    }
                }
            }

        }
    }

    //endregion

    //endregion

}


//region Functions

private fun backUp(
    context: Context,
    backupType: MutableState<BackupType>,
    infoDialogState: MutableState<Boolean>,
    infoDialogText: MutableState<String>
) {
    // Asks Presenter to write a file for the current type and ignores the callback's first
    // argument. The info dialog is raised on every callback. Success with a null fileInfo sets the
    // empty-list text; success with a fileInfo formats it into the yedekleme_aciklama resource
    // through String.format; failure sets the error text. The title is not touched here.
    Presenter.saveFileToDirectory(
        context = context,
        backUpType = backupType.value
    ) { _, fileInfo, isSuccess ->
        infoDialogState.value = true
        if (isSuccess)
            infoDialogText.value =
                if (fileInfo == null)
                    mainActivity.getString(R.string.liste_bos_oldugundan_yedekleme_yapilmadi)
                else {
                    mainActivity.getString(R.string.yedekleme_aciklama).format(fileInfo)
                }
        else
            infoDialogText.value =
                mainActivity.getString(R.string.yedeklemede_hata_olustu)
    }
}

/**
 * Shared gate for backup, used by both the button and the permission callback. With no protected
 * notes it calls backUp at once. Otherwise it opens the password dialog, which calls backUp after
 * a correct entry.
 */
private fun backUpPasswordControl(
    noteList: MutableState<List<NotEntity>>,
    context: Context,
    backupType: MutableState<BackupType>,
    infoDialogState: MutableState<Boolean>,
    infoDialogText: MutableState<String>,
    openAllNotesPasswordDialog: MutableState<Boolean>
) {
    val item = noteList.value.filter { it.notSifre.defaultValue().isNotEmpty() }
    if (item.isEmpty())
        backUp(
            context = context,
            backupType = backupType,
            infoDialogState = infoDialogState,
            infoDialogText = infoDialogText
        )
    else
        openAllNotesPasswordDialog.value = true
}

/**
 * Writes the file through the same Presenter call as backUp and sends the returned URI as
 * EXTRA_STREAM. FLAG_GRANT_READ_URI_PERMISSION lets the app the user picks read that URI. On
 * failure the empty-list toast is shown and no chooser appears.
 */
private fun share(
    context: Context,
    backupType: MutableState<BackupType>
) {
    Presenter.saveFileToDirectory(
        context = context,
        backUpType = backupType.value
    ) { uri, _, isSuccess ->

        if (!isSuccess)
            Toast.makeText(
                context,
                mainActivity.getString(R.string.liste_bos_oldugundan_yedekleme_yapilmadi),
                Toast.LENGTH_LONG
            ).show()
        else {
            // textShare gets the text-share title and every other type gets the backup-share
            // title. The same string is used as subject, title and chooser header.
            val title =
                context.getString(
                    if (backupType.value == BackupType.textShare)
                        R.string.not_defteri_text_paylasim_baslik
                    else
                        R.string.not_defteri_yedek_paylasim_baslik
                )
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TITLE, title)
            // The MIME type comes from the type's shareTypeExtension, so text and backup shares
            // can advertise different types.
            intent.type = backupType.value.shareTypeExtension
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(
                Intent.createChooser(intent, title)
            )
        }
    }
}

/**
 * The same gate as backUpPasswordControl, except it ends in share and never touches the info
 * dialog.
 */
private fun sharePasswordControl(
    noteList: MutableState<List<NotEntity>>,
    context: Context,
    backupType: MutableState<BackupType>,
    openAllNotesPasswordDialog: MutableState<Boolean>
) {
    val item = noteList.value.filter { it.notSifre.defaultValue().isNotEmpty() }
    if (item.isEmpty())
        share(
            context = context,
            backupType = backupType
        )
    else
        openAllNotesPasswordDialog.value = true
}

/**
 * Tries the provider's display name first and then the URI path, so only a URI with neither yields
 * the literal fallback name.
 */
private fun getFileName(contentResolver: ContentResolver, uri: Uri): String {
    var fileName: String? = null
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        // A null projection requests every column, and use closes the cursor. Only the first row
        // is read; a provider without a DISPLAY_NAME column returns index -1, which leaves
        // fileName null.
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index != -1)
                    fileName = cursor.getString(index)
            }
        }
    }
    if (fileName == null) {
        // Falls back to the text after the last '/': "/a/b/x.txt" gives "x.txt". A path with no
        // '/' is kept whole, and a null path reaches the literal fallback.
        fileName = uri.path
        val cut = fileName?.lastIndexOf('/')
        if (cut != null && cut != -1)
            fileName = fileName?.substring(cut + 1)
    }
    return fileName ?: "Bilinmeyen Dosya"
}

/**
 * Local wrapper that shares its name with the Material RadioButton, which is why the inner call is
 * fully qualified. Both a click on the row and a click on the button report the same option.
 */
@Composable
private fun RadioButton(
    text: String,
    option: String,
    selectedOption: String,
    onOptionSelected: (String) -> Unit
) {
    Row(
        modifier = Modifier.clickable { onOptionSelected(option) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        androidx.compose.material3.RadioButton(
            selected = option == selectedOption,
            onClick = { onOptionSelected(option) }
        )
        Text(text = text)
    }
}

//endregion


//region Preview

@Preview(
    showBackground = true, showSystemUi = true
)
/**
 * Renders the whole screen inside EvviRiaTheme with 2dp padding for the IDE preview.
 */
@Composable
fun OperationsPreview() {
    EvviRiaTheme {
        Operations(paddingValues = PaddingValues(2.dp))
    }
}

//endregion
