/*
 * Builds an information screen as a full-height column with a title, a black divider, a scrollable
 * body joining two string resources, and an ad banner at the bottom. The body's font size comes
 * from Presenter, and the body takes whatever height is left over. The preview renders the screen
 * inside the app theme.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnetia.evviria.R
import com.pelnetia.evviria.presenter.Presenter
import com.pelnetia.evviria.ui.View.components.admobBanner
import com.pelnetia.evviria.ui.theme.EvviRiaTheme

@Composable
fun Info(paddingValues: PaddingValues){
    
    // The padding modifiers add up, so the bottom inset is paddingValues' bottom plus 16 plus 30
    // plus 30 dp. The background comes before the padding, so it fills the padded area as well.
    Column( modifier = Modifier.background(colorResource(R.color.arkaplan)).fillMaxSize().padding(paddingValues).padding(16.dp).padding(vertical = 30.dp).padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.bilgi),
            fontSize = 25.sp)
        HorizontalDivider(
            modifier =Modifier.fillMaxWidth().height(2.dp),
            color= Color.Black)
        // Font size from settings; falls back to 12sp when not set
        val yaziPunto=Presenter.yaziPuntoGetir()
        // weight(1f) gives this Text the column's leftover height, which bounds verticalScroll and
        // keeps the banner pinned below however long the text is.
        Text(
            text = stringResource(R.string.uygulama_bilgi)+" "+stringResource(R.string.iletisim_metin),
            modifier = Modifier
                .weight(1f)
                .padding(top=16.dp)
                .verticalScroll(rememberScrollState())
                ,
            fontSize = if (yaziPunto>0) yaziPunto.sp else 12.sp,

        )
        admobBanner(Modifier.fillMaxWidth(), "ca-app-pub-0000000000000000/0000000000")
    }


}

@Preview
@Composable
fun InfoPreview() {

    EvviRiaTheme {
        // The preview's 16dp padding stacks on top of the screen's own padding.
        Info(paddingValues = PaddingValues(16.dp))
    }

}
