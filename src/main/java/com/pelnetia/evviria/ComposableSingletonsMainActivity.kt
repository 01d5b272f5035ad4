/*
 * Holds two composable lambdas that are built once and reused, so Compose gets the same instances
 * on each recomposition instead of new ones.
 */
package com.pelnetia.evviria

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelnetia.evviria.R

/**
 * Composable lambdas that are created once and shared.
 */
object ComposableSingletonsMainActivity {
    /**
     * Row-scoped button content that shows the tamam string resource as text.
     */
    internal val tamamButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.tamam),
        )
    }

    /**
     * Shows Greeting with 16dp padding on every side, using the context read from the composition.
     */
    internal val paddedGreeting: @Composable () -> Unit = {
        Greeting(
            modifier = Modifier.padding(
                all = 16.dp,
            ),
            context = LocalContext.current,
        )
    }
}
