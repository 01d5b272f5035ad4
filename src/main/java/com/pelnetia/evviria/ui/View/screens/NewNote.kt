/*
 * Builds the screen for writing a new note or editing an existing one, holding title, body,
 * password and font size in remembered state holders. On the first composition these holders are
 * filled from the given note and the stored font size. The same holders go to the top bar, the
 * text fields and the two dialogs, so a change made in one place shows everywhere. Closing the
 * screen goes through the completion callback, which the cancel dialog's confirm button calls.
 */
package com.pelnetia.evviria.ui.View.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelnetia.evviria.R
import com.pelnetia.evviria.interactor.defaultValue
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.presenter.Presenter
import com.pelnetia.evviria.ui.View.components.admobBanner
import com.pelnetia.evviria.ui.View.components.ComPasswordDialog
import com.pelnetia.evviria.ui.theme.EvviRiaTheme

@Composable
fun NewNote(paddingValues: PaddingValues, note: NotEntity?, completion: () -> Unit) {
    // Default size of 12 is kept when the stored size is 0. The holders are passed as objects
    // rather than delegated values, so callees can write to them.
    var textFontSize = remember { mutableStateOf(12) }
    // Read on every recomposition but used only inside the first-composition block below.
    val yaziPuntoGetir = Presenter.yaziPuntoGetir()
    var noteTitle = remember { mutableStateOf("") }
    var noteText = remember { mutableStateOf("") }
    var notePassword = remember { mutableStateOf("") }

    var openCancelDialog = remember { mutableStateOf(false) }
    var openNotePasswordDialog = remember { mutableStateOf(false) }
    // Without this flag, each recomposition would copy the note's fields back and overwrite what
    // the user typed, for example resetting an edited title to the saved one.
    var firstComposition = remember { mutableStateOf(true) }

    val context = LocalContext.current

    // Fill the fields from the existing note and the stored font size only on the first composition
    if (firstComposition.value) {
        // With a null note, such as a new note, the three text holders keep their empty starting
        // values.
        note?.let {
            noteTitle.value = it.baslik.defaultValue()
            noteText.value = it.icerik.defaultValue()
            notePassword.value = it.notSifre.defaultValue()
        }
        // A stored size of 0 keeps 12, while a stored 16 gives 16.
        textFontSize.value =
            if (yaziPuntoGetir == 0) textFontSize.value else yaziPuntoGetir
        firstComposition.value = false
    }

    // The top bar gets the completion callback and the shared holders, including both dialog
    // flags, so it can open the dialogs by setting a flag to true.
    Scaffold(topBar = {
        NewNoteTopBar(
            completion,
            textFontSize,
            openNotePasswordDialog,
            noteTitle,
            noteText,
            openCancelDialog,
            note, notePassword
        )()
    }) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding() + 10.dp,
                )
                .imePadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 6 dp coloured rule separates the top bar from the editing area.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp),
                color = colorResource(R.color.ust_cizgi),
            )
            // Weight 1f makes this column fill the height left between the divider and the banner,
            // so the banner stays at the bottom.
            Column(
                modifier = Modifier
                    .padding(10.dp, 0.dp, 10.dp, 10.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                OutlinedTextField(
                    noteTitle.value,
                    { noteTitle.value = it },
                    label = { Text("Başlık") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )
                // Wrapping the body field lets its text be selected.
                SelectionContainer {
                    NewNoteTextField(noteText, textFontSize)()
                }
            }
            // Placed after the weighted column, so it sits below the editor and moves up with the
            // keyboard through imePadding.
            admobBanner(
                modifier = Modifier.fillMaxWidth(),
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            )
        }
    }
    // Confirming calls completion and then closes the dialog, while dismissing only closes it. The
    // message depends on whether an existing note was passed.
    if (openCancelDialog.value) {
        AlertDialog(onDismissRequest = { openCancelDialog.value = false }, confirmButton = {
            Button(onClick = {
                completion()
                openCancelDialog.value = false
            }) { Text("Evet") }
        }, dismissButton = {
            Button(onClick = { openCancelDialog.value = false }) { Text("Hayır") }
        }, title = { Text("Uyarı") }, text = {
            Text(
                if (note == null)
                    stringResource(R.string.notu_kaydetmeden_cikmak_istiyor_musunuz)
                else stringResource(R.string.degisiklikleri_kaydetmeden_cikmak_istiyor_musunuz)
            )
        })
    }

    // The strings are looked up here because stringResource needs a composable scope and cannot be
    // called inside the action lambdas.
    if (openNotePasswordDialog.value) {
        val notSifreOlusturuldu = stringResource(R.string.not_sifresi_olusturudu)
        val notSifresizAcilabilir = stringResource(R.string.sifre_yok)
        // Applying an empty password has the same visible result as reset: the password becomes
        // empty and the no-password toast is shown.
        ComPasswordDialog(
            onDismissRequest = { openNotePasswordDialog.value = false },
            applyAction = {
                notePassword.value = it
                Toast.makeText(
                    context,
                    if (it.isEmpty()) notSifresizAcilabilir else notSifreOlusturuldu,
                    Toast.LENGTH_LONG
                )
                    .show()
                openNotePasswordDialog.value = false
            },
            cancelAction = { openNotePasswordDialog.value = false },
            resetAction = {
                notePassword.value = ""
                Toast.makeText(context, notSifresizAcilabilir, Toast.LENGTH_LONG)
                    .show()
                openNotePasswordDialog.value = false
            })
    }
}

/**
 * The theme body is empty, so the preview draws no screen content.
 */
@Preview
@Composable
fun NewNotePreview() {
    EvviRiaTheme {
    }
}
