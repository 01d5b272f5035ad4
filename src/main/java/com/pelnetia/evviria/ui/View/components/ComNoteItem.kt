/*
 * Draws one note as a clickable card that shows its title, an optional date and time, and delete
 * and share icons. The caller passes the note and three callbacks: tapping the card calls
 * itemClick, and each icon calls its own callback. Nothing is stored here, so deleting or sharing
 * happens wherever those lambdas lead. A preview draws the card with a sample note.
 */
package com.pelnetia.evviria.ui.View.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnetia.evviria.R
import com.pelnetia.evviria.interactor.toFormattedString
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.ui.theme.EvviRiaTheme
import java.util.Date

/**
 * Holds no state of its own; every change comes back through the parent, which must redraw the
 * item after deleting or editing.
 */
@Composable
fun ComNoteItem(
    note: NotEntity,
    itemClick: () -> Unit,
    deleteClick: () -> Unit,
    shareClick: () -> Unit
) {
    // The fixed 100dp height, less 8dp of padding above and below, leaves 84dp for the card
    // itself. This keeps every list item the same height whatever the title length.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(top = 8.dp, bottom = 8.dp)
            .wrapContentSize()
            .clickable(onClick = itemClick),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = colorResource(R.color.dark_text),
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 10.dp
        ),
        border = BorderStroke(2.dp, colorResource(R.color.white)),
    ) {
        // weight(1f) here is the Card's column weight, so the row fills the card's full inner
        // height.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .weight(1f)
                .padding(10.dp)
        ) {
            // Falls back to the localized empty-title text when baslik is null or empty. For
            // example, "" shows the placeholder while "Not" shows "Not".
            var baslik = stringResource(R.string.empty_title)
            note.baslik?.let { if (it.isNotEmpty()) baslik = it }
            // The weighted title takes whatever width is left, which pushes the date column and
            // the icons to the right edge.
            Text(
                text = baslik,
                fontSize = 16.sp,
                modifier = Modifier.weight(1f)
            )
            // When tarih is null the whole date column is skipped, so the title widens to fill the
            // space.
            note.tarih?.let {
                // date and time are shown on separate lines
                val tarihSeparated = it.toFormattedString().split(" ")
                Column (
                    horizontalAlignment = Alignment.End,
                ){
                    // Only the first two space-separated pieces are shown, one per line, and any
                    // later pieces are dropped.
                    Text(text = tarihSeparated[0], fontSize = 10.sp, textAlign = TextAlign.End, modifier = Modifier.height(32.dp))
                    Text(text = tarihSeparated[1], fontSize = 10.sp, textAlign = TextAlign.End, modifier = Modifier.height(32.dp))
                }
            }
            // The fixed 40dp width keeps the icons lined up from one item to the next.
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(40.dp)
                    .padding(start = 10.dp)
            ) {
                // This icon has its own clickable, so a tap on it runs deleteClick rather than
                // itemClick.
                Icon(
                    imageVector = Icons.Filled.DeleteForever  ,
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .clickable(
                            onClick = deleteClick
                        ),
                    tint = Color.Red
                )
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .clickable(
                            onClick = shareClick
                        ),
                    tint = Color.Green
                )
            }
        }
    }
}

/**
 * Renders a sample note titled "Not" with the current date, no-op callbacks and the app theme.
 */
@Preview
@Composable
fun ComNoteItemPreview() {
    EvviRiaTheme {
        ComNoteItem(
            note = NotEntity().apply { baslik = "Not"; tarih = Date() },
            itemClick = {},
            deleteClick = {},
            shareClick = {}
        )
    }
}
