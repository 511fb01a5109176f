/*
 * Draws a 120 dp wide recommendation card with an image, a title and either a price button or a
 * quantity stepper, and reports every tap through onChange by way of ItemClickAction. Each
 * clickable element builds its own ItemClickAction from the same onChange and state, plus a
 * distinct code: 0 for the card, 1 for the price button, 2 for decrease and 3 for increase. The
 * state's amount decides which control appears: a positive amount shows the stepper, and zero or
 * less shows the price button.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.dorsaza.tanuki.core.model.valueWithCurrency
import okhttp3.internal.format

@Composable
fun PriceSummary(
    state: RecommendationModel,
    modifier: Modifier = Modifier,
    onChange: (Int) -> Unit,
) {
    // Remembered once so the same source survives recomposition. With indication set to null, the
    // card shows no press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .width(120.dp)
            .border(1.dp, LocalAppColors.current.card.border, RoundedCornerShape(12.dp))
            .background(LocalAppColors.current.card.background, RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onChange, state) { ItemClickAction(onChange, state, 0) },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Remembered without a key, so it keeps the first imageUrl seen even if a later state
        // carries a different one. It is handed to the error callback below.
        val imageUrlState = remember { mutableStateOf(state.imageUrl) }
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
                .size(112.dp)
                .clip(RoundedCornerShape(8.dp))
        ) {
            AsyncImage(
                model = state.imageUrl,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                onError = remember(state) { ItemStateCallback(state, 5, imageUrlState) },
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image, so the 4% black tint from OVERLAY_COLOR sits on top of it.
            Box(Modifier.fillMaxSize().background(OVERLAY_COLOR))
        }

        Spacer(Modifier.height(8.dp))

        // Blank when title is null. The text is capped at two lines and 32 dp, with an ellipsis on
        // overflow.
        Text(
            text = state.title.orEmpty(),
            modifier = Modifier
                .heightIn(max = 32.dp)
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = LocalAppColors.current.text.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleSmall,
        )

        Spacer(Modifier.height(8.dp))

        val amount = state.amount
        // Any positive amount shows the stepper; zero or a negative amount shows the price button
        // instead.
        if (amount > 0) {
            QuantityControls(state, onChange)
        }
        else {
            AppOpenSettings.Button(
                text = state.price?.let { price ->
                    price.value.valueWithCurrency(price.currency)
                }.orEmpty(),
                colors = primaryButtonColors(),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .padding(horizontal = 8.dp),
                onClick = remember(onChange, state) { ItemClickAction(onChange, state, 1) },
            )
        }

        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Stepper row with the decrease and increase icons at the edges and the current amount between
 * them. Each icon sends its own ItemClickAction code.
 */
@Composable
private fun QuantityControls(
    state: RecommendationModel,
    onChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconDefaults2.drawIcon(
            FunctionArgument.ACTION_REMOVE,
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(LocalAppColors.current.controls.button.background)
                .padding(8.dp),
            remember(onChange, state) { ItemClickAction(onChange, state, 2) },
            IconStyle.REGULAR,
        )

        Text(text = state.amount.toString())

        IconDefaults2.drawIcon(
            FunctionArgument.ACTION_ADD,
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(LocalAppColors.current.controls.button.background)
                .padding(8.dp),
            remember(onChange, state) { ItemClickAction(onChange, state, 3) },
            IconStyle.REGULAR,
        )
    }
}


/**
 * Black at 4% alpha, laid as a light tint over the card image.
 */
private val OVERLAY_COLOR = Color(0xFF000000).copy(alpha = 0.04f)
