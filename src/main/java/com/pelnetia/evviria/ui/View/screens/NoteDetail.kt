/*
 * Shows one saved note read-only, with its title and body as selectable text whose size comes from
 * a single font-size state shared with the top bar title composable. That title composable also
 * receives the close callback, the delete flag and the note. When the flag becomes true, a
 * confirmation dialog appears; confirming it deletes the note through Presenter and closes the
 * page with false. A preview composable lays out an editable variant that uses only local state
 * and never touches Presenter or a note.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnetia.evviria.R
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.presenter.Presenter
import com.pelnetia.evviria.ui.View.components.admobBanner
import com.pelnetia.evviria.ui.theme.EvviRiaTheme

/**
 * Each recomposition copies the note's fields into local state, so the screen always mirrors the
 * passed note rather than holding edits; paddingValues is accepted but layout insets come from the
 * Scaffold's own content padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoteDetail(
    paddingValues: PaddingValues,
    note: NotEntity,
    closePage: (Boolean) -> Unit,
) {
    // Font size in sp, starting at 12; the same state object goes to the top bar title, the title
    // text and the body text, so a change made from the top bar resizes both texts together.
    val textFontSize = remember {
        mutableStateOf(12)
    }
    // Read on every recomposition, but only the remember block below applies it to textFontSize,
    // and only on the first composition.
    val yaziPunto = Presenter.yaziPuntoGetir()


    // Overwritten from note.baslik on every recomposition, so it never keeps a value that differs
    // from the note.
    val noteTitle = remember{
        mutableStateOf("")
    }
    val noteText = remember {
        mutableStateOf("")
    }


    // Set elsewhere through the top bar title composable; while true the delete dialog is
    // composed, and every way out of the dialog resets it to false.
    val deleteNote = remember{
        mutableStateOf(false)
    }




    // Null fields become empty strings, e.g. a note with a null baslik shows an empty title
    // instead of the text "null".
    noteTitle.value = note.baslik ?: ""
    noteText.value = note.icerik ?: ""
    // A stored font size of 0 means none was saved; keep the current one then. Applied once, so
    // A-/A+ changes survive recomposition.
    remember { textFontSize.value = if (yaziPunto == 0) textFontSize.value else yaziPunto }



    // The title slot calls NoteDetailTopBarTitle and then invokes the composable it returns,
    // passing the shared state so the bar can change font size or request deletion.
    Scaffold(
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.ust_bar_arkaplan),
                    titleContentColor = Color.White
                ),
                actions = {
                },
                title = { NoteDetailTopBarTitle(closePage, textFontSize, deleteNote, note)() })
        },
        content = {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = it.calculateBottomPadding() + 70.dp, top = it.calculateTopPadding()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {




                // A 6dp strip directly under the top bar; the surrounding column adds 70dp on top
                // of the Scaffold's bottom inset so content stays above what sits below it.
                HorizontalDivider(
                    Modifier
                        .fillMaxWidth()
                        .height(6.dp), color = colorResource(id = R.color.ust_cizgi)
                )


                // weight(1f) gives this column all height left after the divider and the banner,
                // which keeps the banner pinned at the bottom; title and body are spaced 10dp
                // apart.
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    modifier = Modifier
                        .padding(start = 10.dp,
                            end = 10.dp,
                            bottom = 10.dp)
                        .weight(1f)
                ) {


                    // SelectionContainer lets the user select and copy the read-only title; the
                    // title and the body each get their own container, so a selection cannot run
                    // from one into the other.
                    SelectionContainer(content = { NoteDetailTitleText(noteTitle, textFontSize)() })

                    SelectionContainer(content = { NoteDetailText(noteText, textFontSize)() })

                }

                // Full-width banner placed after the weighted column, so it always gets its own
                // measured height at the bottom.
                admobBanner(modifier = Modifier.fillMaxWidth(),
                    "ca-app-pub-0000000000000000/0000000000")

            }

        }
    )
    // The dialog exists only while the flag is true; clearing the flag removes it on the next
    // recomposition.
    if (deleteNote.value){
        // Dismissing by tapping outside or pressing back only clears the flag, so nothing is
        // deleted; the message text shows the title, a line break and the question, or just the
        // question when the title is null.
        AlertDialog(onDismissRequest = { deleteNote.value = false }, confirmButton = {
            Button(onClick = { deleteNote.value = false
                Presenter.deleteNote(note)
                closePage(false) }) {
                // The confirm handler clears the flag, deletes through Presenter, then calls
                // closePage(false), so the dialog is gone before the page closes.
                Text(text = stringResource(id = R.string.sil))
            }
        }, dismissButton = { Button(onClick = { deleteNote.value = false }) {Text(text = stringResource(id = R.string.iptal)) } }, title = { }
            , text = {Text(text = (note.baslik ?: "") + " \n" + stringResource(id = R.string.notunu_silmek_istiyor_musunuz) ) }
        )
    }
}

/**
 * A standalone preview with local state only; the save and font-size icon buttons have empty
 * handlers, so tapping them changes nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview(showBackground = true)
fun NewDetailPreview() {
    EvviRiaTheme {
        // Stays at 12 here because nothing in the preview writes to it.
        val textFontSize = remember {
            mutableStateOf(12)
        }
        // Delegated with by, so the TextField callbacks assign typed text directly and the fields
        // recompose with it.
        var noteTitle by remember {
            mutableStateOf("")
        }
        var noteText by remember {
            mutableStateOf("")
        }






        Scaffold(
            topBar = {
                TopAppBar(
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = colorResource(R.color.ust_bar_arkaplan),
                        titleContentColor = Color.White
                    ),
                    actions = {
                        IconButton(onClick = {
                        }) {
                            Icon(
                                modifier = Modifier.size(30.dp, 30.dp),
                                imageVector = Icons.Filled.CheckCircle,
                                tint = Color.White,
                                contentDescription = "kaydet"
                            )
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = {  }) {
                            Icon(
                                painter = painterResource(id = R.drawable.baseline_format_size_24),
                                tint = Color.Black,
                                contentDescription = "yazi_buyuklugu"
                            )
                        }
                    },
                    scrollBehavior = null,
                    title = {

                    })
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Height fixes the strip at 6dp while thickness is 0dp.
                    HorizontalDivider(
                        Modifier
                            .fillMaxWidth()
                            .height(6.dp),
                        thickness = 0.dp,
                        color = colorResource(id = R.color.ust_cizgi)
                    )

                    // This column takes the remaining height and uses 10dp side and bottom padding
                    // with none on top.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp, 0.dp, 10.dp, 10.dp)
                    ) {
                        // The weights 3 and 7 split the column's height 30/70 between title and
                        // body; for a 600dp column that is 180dp and 420dp. The title is
                        // singleLine, so Enter never adds a line break.
                        TextField(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Transparent)
                                .weight(3f),
                            textStyle = TextStyle(
                                fontSize = textFontSize.value.sp,
                            ),
                            shape = RectangleShape,
                            value = noteTitle,
                            onValueChange = {
                                noteTitle = it

                            },
                            placeholder = {
                                Text(text = stringResource(id = R.string.baslik))
                            },
                            singleLine = true,
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                            )

                        )

                        // The body has no singleLine flag, so it accepts multiple lines and shares
                        // the font-size state with the title.
                        TextField(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Transparent)
                                .weight(7f),
                            textStyle = TextStyle(

                                fontSize = textFontSize.value.sp,

                                ),
                            shape = RectangleShape,
                            value = noteText,
                            onValueChange = {
                                noteText = it
                            },
                            placeholder = {
                                Text(text = stringResource(id = R.string.not))
                            },
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                            )

                        )



                    }
                }

            }
        )
    }
}
