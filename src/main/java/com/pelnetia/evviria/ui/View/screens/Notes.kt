package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pelnetia.evviria.R
import com.pelnetia.evviria.model.Constants
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.model.OrderType
import com.pelnetia.evviria.presenter.Presenter
import com.pelnetia.evviria.ui.View.components.ComPasswordDialog
import com.pelnetia.evviria.ui.View.components.ComSearchBar
import com.pelnetia.evviria.ui.View.components.ComTopBarView
import com.pelnetia.evviria.ui.View.components.NotListItem
import com.pelnetia.evviria.ui.theme.EvviRiaTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Notes(paddingValues: PaddingValues, toNoteEdit: (noteEntity: NotEntity) -> Unit) {
    var orderType by remember { mutableStateOf(OrderType.FirstNew) }
    var searchText by remember { mutableStateOf("") }
    var shouldLoadList by remember { mutableStateOf(true) }
    var notesList by remember { mutableStateOf(listOf<NotEntity>()) }
    if (shouldLoadList) {
        notesList = Presenter.getNotes(orderType, searchText)
        shouldLoadList = false
    }

    var showNoteDetailDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showWrongPasswordWarning by remember { mutableStateOf(false) }
    var showEnterPasswordDialog by remember { mutableStateOf(false) }
    var currentNote by remember { mutableStateOf<NotEntity?>(null) }
    var passwordSuccessAction by remember { mutableStateOf<(() -> Unit)?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    ComTopBarView(
                        onOrderTypeChange = { orderType = it },
                        shouldLoadList = { shouldLoadList = it }
                    )
                },
                actions = {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(end = 10.dp)
                    ) {
                        Icon(
                            painterResource(R.drawable.search), "Removed search icon",
                            modifier = Modifier.size(30.dp)
                        )
                        Icon(
                            painterResource(R.drawable.share), "Removed share button",
                            modifier = Modifier.size(30.dp)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.ust_bar_arkaplan),
                    titleContentColor = Color.White
                )
            )

        },
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .padding(paddingValues)
                    .background(Color(0xFFBDBAB5))
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ComSearchBar(
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .background(color = Color.White),
                    initValue = searchText,
                    leadingIcon = Icons.Default.Search,
                    hint = null,
                    onValueChange = { text ->
                        searchText = text
                        shouldLoadList = true
                    }
                )

                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 2.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    itemsIndexed(items = notesList, key = { _, not -> not.notId }) { _, note ->
                        NotListItem(
                            noteEntity = note,
                            modifier = Modifier.padding(
                                top = 2.dp,
                                bottom = if (note === notesList.last()) 2.dp else 0.dp
                            ),
                            onNoteClick = {
                                if (note.notSifre!!.isNotEmpty()) {
                                    showEnterPasswordDialog = true
                                    currentNote = note
                                    passwordSuccessAction = {
                                        showNoteDetailDialog = true
                                        currentNote = note
                                    }
                                } else {
                                    showNoteDetailDialog = true
                                    currentNote = note
                                }
                            },
                            onDeleteClick = {
                                if (note.notSifre!!.isNotEmpty()) {
                                    showEnterPasswordDialog = true
                                    currentNote = note
                                    passwordSuccessAction = {
                                        showDeleteDialog = true
                                        currentNote = note
                                    }
                                } else {
                                    showDeleteDialog = true
                                    currentNote = note
                                }
                            },
                            onFavoriClick = {
                                note.apply { favori = !favori }
                                Presenter.updateNote(note)
                                shouldLoadList = true
                            }
                        )
                    }
                    item { Spacer(modifier = Modifier.padding(bottom = 55.dp)) }
                }
            }
        }
    )


    if (showNoteDetailDialog) {
        if (currentNote == null) {
            showEnterPasswordDialog = false
        }
        currentNote?.let { not ->
            Dialog(
                onDismissRequest = { showNoteDetailDialog = false },
                properties = DialogProperties(true, true, false)
            ) {
                val context = LocalContext.current
                Scaffold(
                    modifier = Modifier.padding(paddingValues),
                    topBar = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = not.baslik,
                                style = MaterialTheme.typography.bodyLarge,
                                color = Color.White,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(color = colorResource(R.color.ust_bar_arkaplan))
                                    .padding(vertical = 16.dp, horizontal = 5.dp),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    },
                    bottomBar = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = colorResource(R.color.ust_bar_arkaplan)),
                            horizontalArrangement = Arrangement.End
                        ) {
                            IconButton(onClick = {
                                toNoteEdit(not)
                                showNoteDetailDialog = false
                            }) {
                                Icon(
                                    painter = painterResource(R.drawable.edit),
                                    contentDescription = "Removed edit icon",
                                    modifier = Modifier.size(25.dp),
                                    tint = Color.White
                                )
                            }
                            IconButton(onClick = {
                                val notToUpdate =
                                    not.apply { okundu = (okundu + 1).mod(3) }
                                Presenter.updateNote(notToUpdate)
                                shouldLoadList = true
                                showNoteDetailDialog = false
                            }) {
                                Icon(
                                    painter = painterResource(R.drawable.eye),
                                    contentDescription = "Removed eye",
                                    modifier = Modifier.size(25.dp),
                                    tint = Color.White
                                )
                            }
                            IconButton(onClick = {
                                Presenter.copyNotBody(not)
                                showNoteDetailDialog = false
                            }) {
                                Icon(
                                    painter = painterResource(R.drawable.copy),
                                    contentDescription = "Removed copy",
                                    modifier = Modifier.size(25.dp),
                                    tint = Color.White
                                )
                            }
                            IconButton(onClick = {
                                Presenter.shareNote(context = context, noteEntity = not)
                                showNoteDetailDialog = false
                            }) {
                                Icon(
                                    painter = painterResource(R.drawable.share),
                                    contentDescription = "Removed share",
                                    modifier = Modifier.size(25.dp),
                                    tint = Color.White
                                )
                            }
                        }
                    }
                ) { paddingVal ->
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = Color(0xFFB1ADA8))
                            .padding(paddingVal)
                    ) {
                        Icon(
                            imageVector = if (not.favori) Icons.Outlined.Star else Icons.Default.Star,
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp)
                        )
                        Text(
                            text = not.govde, style = MaterialTheme.typography.bodyLarge,
                            color = Color.Black, modifier = Modifier
                                .fillMaxSize(1f)
                                .verticalScroll(rememberScrollState())
                        )
                    }
                }
            }
        }
    }

    if (showEnterPasswordDialog) {
        if (currentNote == null) {
            showEnterPasswordDialog = false
        }
        currentNote?.let { not ->
            ComPasswordDialog(
                wrongPasswordWarning = showWrongPasswordWarning,
                onDismissRequest = { showEnterPasswordDialog = false },
                onPasswordEntered = { password ->
                    showWrongPasswordWarning = false
                    not.notSifre?.let { notPassword ->
                        // Varsayılan şifre de her notun kilidini açar
                        if (password == notPassword || password == Constants.defaultPassword) {
                            showEnterPasswordDialog = false
                            passwordSuccessAction?.invoke()
                        } else {
                            showWrongPasswordWarning = true
                        }
                    }

                },
                onPasswordDeleteEntered = {
                    currentNote = null
                    showEnterPasswordDialog = false
                },
                onPasswordCancelEntered = null
            )
        }

    }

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

@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun NotesPreview() {
    EvviRiaTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = "12 Not",
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.padding(start = 10.dp)
                        )
                    },
                    actions = {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(end = 10.dp)
                        ) {
                            Icon(
                                painterResource(R.drawable.search), "Removed search icon",
                                modifier = Modifier.size(30.dp)
                            )
                            Icon(
                                painterResource(R.drawable.share), "Removed share button",
                                modifier = Modifier.size(30.dp)
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = colorResource(R.color.ust_bar_arkaplan),
                        scrolledContainerColor = Color.Unspecified,
                        navigationIconContentColor = Color.Unspecified,
                        titleContentColor = Color.White,
                        actionIconContentColor = Color.Unspecified
                    )
                )
            }
        ) {
            Column(
                modifier = Modifier
                    .padding(it)
                    .background(Color(0xFFBDBAB5))
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ComSearchBar(
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .background(color = Color.White),
                    initValue = "",
                    leadingIcon = Icons.Default.Search,
                    hint = null,
                )
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 2.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    item {
                        NotListItem(
                            noteEntity = NotEntity(), onNoteClick = {}, modifier = Modifier,
                            onDeleteClick = {}, onFavoriClick = {})
                    }
                }
            }
        }
    }
}
