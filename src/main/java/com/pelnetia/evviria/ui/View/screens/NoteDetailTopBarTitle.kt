/*
 * Title row for the note detail screen. Font-size buttons change the shared textFontSize, and a
 * weighted spacer pushes back, delete and share icons to the right. Back calls closePage with
 * true, and delete only raises deleteNoteState for whatever observes it. Share goes straight to
 * the presenter with the note given at construction.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.presenter.Presenter

internal class NoteDetailTopBarTitle(
    private val closePage: (Boolean) -> Unit,
    private val textFontSize: MutableState<Int>,
    private val deleteNoteState: MutableState<Boolean>,
    private val note: NotEntity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    // Font size never goes below 10
                    modifier = Modifier.clickable {
                        // At exactly 10 a tap is ignored, and a size already under 10 stays as it
                        // is.
                        if (textFontSize.value > 10) {
                            textFontSize.value -= 1
                        }
                    },
                    text = "A-",
                    color = Color.White,
                    fontSize = 40.sp
                )
                Spacer(Modifier.width(20.dp))
                Text(
                    modifier = Modifier.clickable {
                        // No upper limit is applied, and each tap adds one.
                        textFontSize.value += 1
                    },
                    text = "A+",
                    color = Color.White,
                    fontSize = 40.sp
                )
                Spacer(Modifier.weight(1f))
                IconButton(onClick = { closePage.invoke(true) }) {
                    Icon(Icons.Default.ArrowBack, "Geri")
                }
                // The note is not deleted here; only the flag is set.
                IconButton(onClick = { deleteNoteState.value = true }) {
                    Icon(Icons.Default.Delete, "Sil")
                }
                // Share uses the note captured when this object was built, so showing another note
                // needs a new NoteDetailTopBarTitle.
                IconButton(onClick = { Presenter.shareNote(note) }) {
                    Icon(Icons.Default.Share, "Paylaş")
                }
            }

        }

    }
}
