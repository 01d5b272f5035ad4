/*
 * Body of a password prompt: a title, a masked password field, an optional wrong-password message
 * and a row of buttons. The caller owns the typed text through the MutableState and decides what
 * each button does. This composable only edits that state and forwards clicks.
 */
package com.pelnetia.evviria.ui.View.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnetia.evviria.R

@Composable
fun ComPasswordDialogContent(
    showWrongPasswordWarning: Boolean,
    resetAction: (() -> Unit)?,
    password: MutableState<String>,
    cancelAction: () -> Unit,
    applyAction: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(R.string.sifre_gir),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // Every keystroke writes straight into the caller's state, and isError marks the field
        // while the warning flag is set.
        TextField(
            value = password.value,
            onValueChange = { password.value = it },
            isError = showWrongPasswordWarning,
            visualTransformation = PasswordVisualTransformation(),
            label = { Text(text = stringResource(R.string.sifre_giriniz)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true
        )
        if (showWrongPasswordWarning)
            Text(text = stringResource(R.string.wrong_password), color = Color.Red)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The reset button appears only when a reset action is given, so passing null leaves
            // just cancel and confirm.
            resetAction?.let {
                Button(onClick = it) { Text(text = stringResource(R.string.sifirla)) }
            }
            Button(onClick = cancelAction) { Text(text = stringResource(R.string.iptal)) }
            // Confirm passes the current text as an argument. Cancel gets nothing and leaves the
            // typed text in the caller's state.
            Button(onClick = { applyAction(password.value) }) { Text(text = stringResource(R.string.tamam)) }
        }
    }
}
