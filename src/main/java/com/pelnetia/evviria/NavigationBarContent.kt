/*
 * Renders the bottom navigation bar's items inside a Compose RowScope, one NavigationBarItem per
 * entry in items, in list order. Every item reads and writes the shared selectedIndex state, so a
 * tap on one item recomposes the bar and moves the selection highlight. The item at index 1 gets
 * its own modifier and icon height as the centre item.
 */
package com.pelnetia.evviria

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.pelnetia.evviria.model.BottomNavItem

/**
 * The selectedIndex state is owned by the caller, so the same MutableIntState can also drive other
 * composables that react to the selected tab.
 */
class NavigationBarContent(
    private val items: List<BottomNavItem>,
    private val centerItemModifier: Modifier,
    private val otherItemModifier: Modifier,
    private val selectedIndex: MutableIntState,
    private val centerIconHeight: Float,
    private val otherIconHeight: Float,
) {

    @Composable
    operator fun RowScope.invoke() {
        items.forEachIndexed { index, item ->
            val modifier = when {
                // Only position 1 gets the centre modifier, so with fewer than two items no item
                // gets it.
                index == 1 -> centerItemModifier
                else -> otherItemModifier
            }
            // Selection is matched by position rather than by item identity, so reordering items
            // changes which entry looks selected.
            val selected = index == selectedIndex.intValue
            val colors = NavigationBarItemDefaults.colors(
                selectedIconColor = colorResource(id = R.color.bottom_navigation_selected_icon_color),
                unselectedIconColor = colorResource(id = R.color.bottom_navigation_unselected_icon_color),
                indicatorColor = colorResource(id = R.color.bottom_navigation_selected_bg),
            )
            // Keying remember on index keeps one stable click lambda per position across
            // recompositions, and writing intValue triggers the recomposition that updates every
            // item's selected flag.
            val onClick = remember(index) { { selectedIndex.intValue = index } }
            NavigationBarItem(
                modifier = modifier,
                selected = selected,
                onClick = onClick,
                icon = {
                    NavIconContent(
                        index = index,
                        centerIconHeight = centerIconHeight.dp,
                        otherIconHeight = otherIconHeight.dp,
                        navItem = item,
                        selectedIndex = selectedIndex
                    )
                },
                colors = colors,
            )
        }
    }
}
