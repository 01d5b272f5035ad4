/*
 * Top bar of the note editor, built as a composable function object from the editor's shared
 * state. Its row holds font-size controls, a lock button that only raises the password-dialog
 * flag, a close button and a save button. Close leaves at once when both title and text are empty
 * and otherwise raises the cancel-dialog flag. Save cuts the title to at most twenty characters,
 * writes it back, fills a note and hands it to the presenter. Every branch that leaves the editor
 * does so through completion.
 */
package com.pelnetia.evviria.ui.View.screens

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnetia.evviria.R
import com.pelnetia.evviria.model.Constants
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.presenter.Presenter
import java.util.Date

/**
 * note is null for a new note and holds the edited note otherwise. notePassword supplies the
 * password stored with the note on save.
 */
class NewNoteTopBar(

    // MARK: - Completions
    private val completion: () -> Unit,

    // MARK: - Properties
    private val textFontSize: MutableState<Int>,
    private val openNotePasswordDialog: MutableState<Boolean>,
    private val noteTitle: MutableState<String>,
    private val noteText: MutableState<String>,
    private val openCancelDialogState: MutableState<Boolean>,
    private val note: NotEntity?,
    private val notePassword: MutableState<String>
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // Colors are resolved inside the composable because colorResource reads the current
        // resources.
        val containerColor = colorResource(id = R.color.ust_bar_arkaplan)
        val contentColor = Color.White
        val topAppBarColors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            titleContentColor = contentColor
        )
        TopAppBar(
            title = {
                Column {

                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                        // MARK: - Text Size Minus
                        Text(
                            "A-",
                            modifier = Modifier.clickable {
                                // Lower bound of 10: at 10 a tap does nothing, and at 11 it drops
                                // to 10.
                                if (textFontSize.value > 10) {
                                    textFontSize.value -= 1
                                }
                            },
                            color = Color.White,
                            fontSize = 40.sp,
                        )
                        Spacer(modifier = Modifier.width(20.dp))

                        // MARK: - Text Size Plus
                        Text(
                            "A+",
                            modifier = Modifier.clickable {
                                // Only the decrease is bounded, and each tap here adds one.
                                textFontSize.value += 1
                            },
                            color = Color.White,
                            fontSize = 40.sp,
                        )

                        // The weighted spacer takes all leftover width, pushing the lock, close
                        // and save buttons to the right end.
                        Spacer(modifier = Modifier.weight(1f))

                        // MARK: - Not Password
                        IconButton(
                            onClick = { openNotePasswordDialog.value = true },
                            content = {
                                Icon(
                                    painter = painterResource(
                                        id = R.drawable.lock_img
                                    ), contentDescription = "",
                                    tint = Color.White,
                                    modifier = Modifier
                                        .width(25.dp)
                                        .height(30.dp)
                                )
                            }
                        )

                        // MARK: - Close
                        IconButton(
                            onClick = {
                                if (noteTitle.value.isEmpty() && noteText.value.isEmpty()) {
                                    // Nothing has been typed, so there is nothing to lose and the
                                    // editor closes without asking.
                                    completion()
                                } else {
                                    // Typed text would be lost, so only the flag is raised.
                                    // Whatever shows the cancel dialog decides whether to leave.
                                    openCancelDialogState.value = true
                                }
                            },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.close_img),
                                    contentDescription = "",
                                    tint = Color.White,
                                    modifier = Modifier
                                        .width(25.dp)
                                        .height(30.dp)
                                )
                            }
                        )

                        // MARK: - Save
                        IconButton(
                            onClick = {
                                if (noteTitle.value.isEmpty()
                                    && noteText.value.isEmpty()) {
                                    // An empty note is not saved. A toast shown through the main
                                    // activity says so, and the editor still closes.
                                    Toast.makeText(
                                        Constants.mainActivity,
                                        Constants.mainActivity.getString(R.string.baslik_icerik_yazmadiginiz_icin_not_kaydedilmedi),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    completion()
                                }
                                else {
                                    // Line breaks in the title become spaces so the title stays on
                                    // one line.
                                    var title = noteTitle.value.replace("\n", " ")
                                    // An empty title is taken from the body: the whole body when
                                    // it has fewer than 20 characters, otherwise its first 20. For
                                    // example, a 35-character body gives a title made of
                                    // characters 0 to 19.
                                    if (title.isEmpty()) {
                                        if (noteText.value.count() < 20) {
                                            title = noteText.value
                                        } else {
                                            // 0..19 is inclusive, so substring returns exactly 20
                                            // characters. The body has at least 20 characters on
                                            // this branch, so the range is in bounds.
                                            title = noteText.value.substring(0..19)
                                        }
                                    } else if (title.count() >= 20) {
                                        // A typed title of 20 or more characters keeps only its
                                        // first 20, so a 26-character title loses its last 6.
                                        title = title.substring(0..19)
                                    }
                                    // Writing back lets the title field show the shortened title.
                                    noteTitle.value = title

                                    // Yeni not mu yoksa not düzenleme mi.
                                    val newNote: NotEntity = note ?: NotEntity()
                                    // When editing, the passed-in note object is changed in place,
                                    // so any other holder of that reference sees the new title,
                                    // text, password and date.
                                    newNote.baslik = noteTitle.value
                                    newNote.icerik = noteText.value
                                    newNote.notSifre = notePassword.value
                                    // Every save stamps the current time, so an edited note
                                    // carries its last save time.
                                    newNote.tarih = Date(System.currentTimeMillis())

                                    // The note is handed to the presenter before the confirmation
                                    // toast and before completion closes the editor.
                                    Presenter.saveNote(newNote)
                                    Toast.makeText(
                                        Constants.mainActivity,
                                        Constants.mainActivity.getString(R.string.not_kaydedildi),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    completion()
                                }
                            },
                            content = {
                                Icon(
                                    painter = painterResource(
                                        id = R.drawable.check
                                    ),
                                    contentDescription = "",
                                    tint = Color.White,
                                    modifier = Modifier
                                        .width(25.dp)
                                        .height(30.dp)
                                )
                            }
                        )
                    }
                }
            },
            actions = {

            },
            colors = topAppBarColors)
    }
}
