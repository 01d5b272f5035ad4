package com.pelnetia.evviria

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelnetia.evviria.model.BottomNavItem
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.ui.View.components.CustomNavigationBar
import com.pelnetia.evviria.ui.View.screens.NewNote
import com.pelnetia.evviria.ui.View.screens.Notes
import com.pelnetia.evviria.ui.View.screens.Operations
import com.pelnetia.evviria.ui.theme.EvviRiaTheme

@Composable
fun Greeting(
    modifier: Modifier = Modifier,
    context: Context
) {
    val infoDialogState = remember { mutableStateOf(false) }
    val infoDialogTitle = remember { mutableStateOf("") }
    val infoDialogText = remember { mutableStateOf("") }

    val bottomNavItems = listOf(
        BottomNavItem(
            selectedIcon = painterResource(R.drawable.bn_notes),
            unSelectedIcon = painterResource(R.drawable.bn_notes)
        ),
        BottomNavItem(
            selectedIcon = painterResource(R.drawable.bn_newnote),
            unSelectedIcon = painterResource(R.drawable.bn_newnote)
        ),
        BottomNavItem(
            selectedIcon = painterResource(R.drawable.bn_operations),
            unSelectedIcon = painterResource(R.drawable.bn_operations)
        )
    )

    val selectetItemIndex = remember { mutableIntStateOf(0) }
    val newNote = remember { mutableStateOf<NotEntity?>(null) }

    Scaffold(
        bottomBar = {
            val navigationTopPadding = 20.dp
            val bottomNavigationHeight = 60.dp
            // Non-selected icons shrink by the top padding so they sit lower than the selected one
            val bottomIconSize = bottomNavigationHeight - navigationTopPadding
            val menuBackgroundColor = colorResource(R.color.ayarlar_menu_arkaplan)

            val selectedItemModifier = Modifier
                .size(bottomNavigationHeight)
                .clip(shape = RoundedCornerShape(30.dp))
                .background(menuBackgroundColor)

            val notSelectedIconModifier = Modifier
                .size(bottomIconSize)
                .background(colorResource(R.color.transparent))
                .padding(top = navigationTopPadding)

            CustomNavigationBar(
                topPadding = navigationTopPadding,
                backgroundColor = colorResource(R.color.transparent),
                indicatorColor = menuBackgroundColor
            ) {
                bottomNavItems.forEachIndexed { index, item ->
                    NavigationBarItem(
                        selected = selectetItemIndex.intValue == index,
                        onClick = { selectetItemIndex.intValue = index },
                        icon = {
                            NavIconContent(
                                index = index,
                                centerIconHeight = bottomNavigationHeight,
                                otherIconHeight = bottomIconSize,
                                navItem = item,
                                selectedIndex = selectetItemIndex
                            )
                        },
                        modifier = if (selectetItemIndex.intValue == index) selectedItemModifier
                        else notSelectedIconModifier
                    )
                }
            }
        },
        content = { pad ->
            when(selectetItemIndex.intValue){
                0->{
                    newNote.value = null

                    Notes(pad) {
                        newNote.value = it
                        selectetItemIndex.intValue = 1
                    }
                }
                1->{
                    NewNote(pad, newNote.value){
                        selectetItemIndex.intValue = 0
                    }
                }
                2->{
                    newNote.value = null

                    Operations(pad)
                }
            }
        }
    )

    if (infoDialogState.value) {
        AlertDialog(
            onDismissRequest = { infoDialogState.value = false },
            confirmButton = {
                Button(onClick = { infoDialogState.value = false}) { androidx.compose.material3.Text("Corfirm") } },
            title = { Text(text = infoDialogTitle.value) },
            text = { Text(text = infoDialogText.value) }
        )
    }
}


@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    EvviRiaTheme {
        Greeting(context = MainActivity())
    }
}
