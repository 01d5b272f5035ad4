/*
 * Builds the note list screen body as a lambda that receives the caller's inner padding. The body
 * is a divider, a search row, a lazy list of notes and a banner at the bottom. All state arrives
 * as MutableState parameters, so this code reads noteList, edits searchText and raises flags, but
 * loads nothing itself.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.pelnetia.evviria.R
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.ui.View.components.admobBanner

/**
 * Top padding comes from the inner padding, and bottom padding from the outer paddingValues plus
 * 10 dp, so a 56 dp bottom inset gives 66 dp. imePadding is applied after that, so an open soft
 * keyboard adds its own inset on top.
 */
fun NotesContent(
    paddingValues: PaddingValues,
    searchText: MutableState<String>,
    getList: MutableState<Boolean>,
    noteList: MutableState<List<NotEntity>>,
    currentNote: MutableState<NotEntity?>,
    showNoteDetailDialog: MutableState<Boolean>,
    passwordSuccessAction: MutableState<(() -> Unit)?>,
    showEnterPasswordDialog: MutableState<Boolean>,
    deleteNoteState: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Column(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = innerPadding.calculateTopPadding(),
                end = 0.dp,
                bottom = paddingValues.calculateBottomPadding() + 10.dp
            )
            .imePadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 6 dp full-width bar in the ust_cizgi color marks the top of the content.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp), color = colorResource(R.color.ust_cizgi)
        )
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Typing only updates searchText and raises no flag. Only the search button below
                // sets getList.
                OutlinedTextField(
                    value = searchText.value,
                    onValueChange = { newText ->
                        searchText.value = newText
                    },
                    modifier = Modifier.weight(1f),
                    label = { Text(text = "Ara") }
                )
                FilledIconButton(onClick = {
                    getList.value = true
                }) {
                    Icon(
                        painter = rememberVectorPainter(image = Icons.Default.Search),
                        contentDescription = null
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            // weight(1f) gives the list the height left over after the search row and the banner,
            // so the banner stays below it.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // One item per note in the current list
                val list = noteList.value
                // key = null keys rows by position, so removing a note shifts the rows below it
                // instead of moving their state with them. NoContentType gives every row the same
                // null content type.
                items(
                    count = list.size,
                    key = null,
                    contentType = ContentTypeByIndex(
                        NoContentType,
                        list
                    ),
                    itemContent = { index ->
                        NoteListItem(
                            list,
                            currentNote,
                            showNoteDetailDialog,
                            passwordSuccessAction,
                            showEnterPasswordDialog,
                            deleteNoteState
                        )(this, index)
                    }
                )
            }
            // Banner shown at full width under the list.
            admobBanner(modifier = Modifier.fillMaxWidth(),
                adId = "ca-app-pub-0000000000000000/0000000000"
            )
        }
    }
}
