/*
 * Shows a modal password dialog whose size follows its content. The typed password is held as
 * state inside the dialog. That state, the wrong-password flag and the apply, cancel and reset
 * callbacks are all handed to ComPasswordDialogContent.
 */
package com.pelnetia.evviria.ui.View.components

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pelnetia.evviria.ui.theme.EvviRiaTheme

/**
 * resetAction is nullable but has no default, so every caller must pass it, even when the value is
 * null. showWrongPasswordWarning defaults to false.
 */
@Composable
fun ComPasswordDialog(
    showWrongPasswordWarning: Boolean = false,
    onDismissRequest: () -> Unit,
    applyAction: (String) -> Unit,
    cancelAction: () -> Unit,
    resetAction: (() -> Unit)?,
) {
    // Tapping outside or pressing back calls onDismissRequest, not cancelAction. With
    // usePlatformDefaultWidth false, the platform's default dialog width is not applied, and the
    // Surface wraps its content.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            dismissOnBackPress = true
        )
    ) {
        // The state is remembered inside the Dialog content. It starts empty each time the dialog
        // enters composition and is lost when the dialog leaves. The MutableState itself is passed
        // down, not just its string.
        var password = remember { mutableStateOf("") }
        Surface(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            shape = MaterialTheme.shapes.large
        ) {
            ComPasswordDialogContent(
                showWrongPasswordWarning,
                resetAction,
                password,
                cancelAction,
                applyAction
            )
        }
    }
}

@Preview
@Composable
fun ComPasswordDialogPreview() {
    EvviRiaTheme {
        // The preview sets every callback to a no-op.
        ComPasswordDialog(
            showWrongPasswordWarning = false,
            onDismissRequest = {},
            cancelAction = {},
            applyAction = {},
            resetAction = {}
        )
    }
}
