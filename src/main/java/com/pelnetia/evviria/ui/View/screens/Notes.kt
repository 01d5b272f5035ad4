/*
 * Composable notes list screen whose state lives in remembered MutableState holders, with the
 * holders passed to NotesTopBarTitle, NotesContent and NoteDetailDialogContent so they can read
 * and write them. Presenter.getNotes fills the list whenever the shouldLoadList flag is true.
 * Three dialogs (note detail, password entry and delete confirmation) each appear only when their
 * flag is true and currentNote is non-null. A matching password runs the callback stored in
 * passwordSuccessActionState.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pelnetia.evviria.R
import com.pelnetia.evviria.model.Constants
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.model.OrderType
import com.pelnetia.evviria.presenter.Presenter
import com.pelnetia.evviria.ui.View.components.ComPasswordDialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Notes(paddingValues: PaddingValues, toNoteEdit: (noteEntity: NotEntity) -> Unit) {
    // The list starts sorted as FirstNew with an empty search text; both are passed to
    // Presenter.getNotes on every reload.
    val orderType = remember { mutableStateOf(OrderType.FirstNew) }
    val searchText = remember { mutableStateOf("") }
    val shouldLoadListState = remember { mutableStateOf(true) }
    var shouldLoadList by shouldLoadListState
    val notesList = remember { mutableStateOf(listOf<NotEntity>()) }
    // The fetch runs during composition. Clearing the flag straight away means later
    // recompositions reuse notesList instead of querying again. Any holder that sets the flag back
    // to true, such as the delete button below, causes one fresh load.
    if (shouldLoadList) {
        notesList.value = Presenter.getNotes(orderType.value, searchText.value)
        shouldLoadList = false
    }

    // The raw holders are kept alongside the delegated vars because the holders themselves are
    // passed to child composables, while the vars give short local reads and writes.
    val showNoteDetailDialog = remember { mutableStateOf(false) }
    val showDeleteDialogState = remember { mutableStateOf(false) }
    var showDeleteDialog by showDeleteDialogState
    var showWrongPasswordWarning by remember { mutableStateOf(false) }
    val showEnterPasswordDialogState = remember { mutableStateOf(false) }
    var showEnterPasswordDialog by showEnterPasswordDialogState
    val currentNoteState = remember { mutableStateOf<NotEntity?>(null) }
    var currentNote by currentNoteState
    // This file only invokes the stored callback and never assigns it; the holder is handed to
    // NotesContent. If it is still null, a correct password just closes the dialog.
    val passwordSuccessActionState = remember { mutableStateOf<(() -> Unit)?>(null) }
    val passwordSuccessAction by passwordSuccessActionState

    Scaffold(
        topBar = {
            TopAppBar(
                title = { NotesTopBarTitle(orderType, shouldLoadListState)() },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.ust_bar_arkaplan),
                    titleContentColor = Color.White
                )
            )

        },
        content = NotesContent(
            paddingValues,
            searchText,
            shouldLoadListState,
            notesList,
            currentNoteState,
            showNoteDetailDialog,
            passwordSuccessActionState,
            showEnterPasswordDialogState,
            showDeleteDialogState
        )
    )


    // If the flag is true but currentNote is null, no dialog is drawn and the flag stays true.
    if (showNoteDetailDialog.value) {
        currentNote?.let { not ->
            Dialog(
                onDismissRequest = { showNoteDetailDialog.value = false },
                properties = DialogProperties(true, true, false),
                content = NoteDetailDialogContent(paddingValues, not, toNoteEdit, showNoteDetailDialog, shouldLoadListState)
            )
        }
    }

    // The flag is reset when there is no note, so a stale true cannot keep the password dialog
    // pending.
    if (showEnterPasswordDialog) {
        if (currentNote == null) {
            showEnterPasswordDialog = false
        }
        currentNote?.let { not ->
            ComPasswordDialog(
                showWrongPasswordWarning = showWrongPasswordWarning,
                onDismissRequest = {
                    showEnterPasswordDialog = false
                    showWrongPasswordWarning = false
                },
                applyAction = { password ->
                    showWrongPasswordWarning = false
                    not.notSifre?.let { notPassword ->
                        // Varsayılan şifre de her notun kilidini açar
                        if (password == notPassword || password == Constants.defaultPassword) {
                            // The dialog is closed before the success action runs. If notSifre is
                            // null, the outer let skips this whole check, and the dialog stays
                            // open with no warning.
                            showEnterPasswordDialog = false
                            passwordSuccessAction?.invoke()
                        } else {
                            // A wrong entry keeps the dialog open. The warning is cleared again at
                            // the start of the next attempt.
                            showWrongPasswordWarning = true
                        }
                    }

                },
                cancelAction = {
                    currentNote = null
                    showEnterPasswordDialog = false
                    showWrongPasswordWarning = false
                },
                resetAction = null
            )
        }

    }

    // As with the password dialog, a missing note cancels the request instead of showing an empty
    // confirmation.
    if (showDeleteDialog) {
        if (currentNote == null) {
            showDeleteDialog = false
        }
        currentNote?.let { not ->
            AlertDialog(
                onDismissRequest = {
                    showDeleteDialog = false
                    currentNote = null
                },
                confirmButton = {
                    Button(
                        onClick = {
                            showDeleteDialog = false
                            currentNote?.let { deleteNot ->
                                Presenter.deleteNote(deleteNot)
                                // Clearing the note and raising the reload flag makes the next
                                // composition fetch the list without the deleted entry.
                                currentNote = null
                                shouldLoadList = true
                            }
                        }
                    ) {
                        Text(text = stringResource(id = R.string.evet))
                    }
                },
                dismissButton = {
                    Button(onClick = {
                        showDeleteDialog = false
                        currentNote = null
                    }) {
                        // Declining only closes the dialog and forgets the selected note; nothing
                        // is deleted.
                        Text(stringResource(R.string.hayir))
                    }
                },
                title = {
                    Text(text = stringResource(id = R.string.emin_misiniz))
                },
                text = {
                    Text(
                        text = "${not.baslik} \n${
                            stringResource(
                                R.string.notunu_silmek_istiyor_musunuz
                            )
                        }"
                    )
                }
            )
        }
    }
}
