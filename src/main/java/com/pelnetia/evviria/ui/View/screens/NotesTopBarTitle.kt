/*
 * Draws a sort-order dropdown at the end of a padded row and writes each pick into two states
 * owned by the caller: the chosen OrderType and a flag asking for the list to be reloaded. A
 * label's position in the string array is used directly as an index into OrderType.values(), so
 * both must list the same options in the same order.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import com.pelnetia.evviria.R
import com.pelnetia.evviria.model.OrderType
import com.pelnetia.evviria.ui.View.components.ComDropDown

internal class NotesTopBarTitle(
    private val orderType: MutableState<OrderType>,
    private val getList: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
            // The weighted spacer takes all free width, so the dropdown sits at the row's end.
            Spacer(modifier = Modifier.weight(1f))
            val list: List<String> = stringArrayResource(R.array.SiralamaKriterleri).toList()
            // Picking a sort order stores it and requests the list to be reloaded
            val onItemSelected: (Int) -> Unit = remember {
                { index: Int ->
                    orderType.value = OrderType.values()[index]
                    getList.value = true
                }
            }

            ComDropDown(list, onItemSelected)
        }
    }
}
