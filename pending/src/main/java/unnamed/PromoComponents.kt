/*
 * Builds the Compose UI of a promo banner card. PromoContent draws nothing when its state is
 * hidden. Otherwise it draws a shadowed white rounded card whose body follows the load state of
 * the promo info: a loading indicator, HTML text through HtmlText, or a PromoRow. An optional
 * button row and the caller's child slot follow the body. HtmlText parses the markup into an
 * Android Spanned, then converts each supported platform span into Compose span styles, paragraph
 * ranges or link and annotation ranges before drawing at most two lines. PromoRow passes its item
 * back through the callback when the details link is tapped.
 */
package unnamed

import android.graphics.Typeface
import android.text.Html
import android.text.Layout
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

/**
 * Promo link button.
 */
@Composable
fun PromoLinkButton(
    data: BadgeData,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The same data is rendered twice: with Start alignment in the badge slot and with End
    // alignment as the main content. The tap handler goes on the caller's modifier, which is
    // applied to the whole box rather than to either BadgeContent.
    BadgedBox(
        badge = { BadgeContent(data, AlignmentV2.Start) },
        modifier = modifier.tappable { onClick() },
    ) {
        BadgeContent(data, AlignmentV2.End)
    }
}

/**
 * Content of the promo banner.
 */
@Composable
fun PromoContent(
    state: CartInfoButtonUiState,
    onButtonClick: () -> Unit,
    onPromoDetailsClick: (PromoItem2) -> Unit,
    modifier: Modifier = Modifier,
    externalButton: @Composable () -> Unit = {},
    detailsButton: @Composable () -> Unit = {},
    child: @Composable () -> Unit = {},
) {
    // The early return happens before any layout, so a hidden state emits nothing at all,
    // including the caller's slots and child.
    if (!state.isVisible) return

    // Modifier order matters here. The first top padding offsets the card, the shadow and white
    // rounded background are drawn inside it, and the second top padding spaces the content inside
    // the card.
    Column(
        modifier = modifier
            .padding(top = 12.dp)
            .shadowed(ShadowInsets(3.dp, 3.dp, 3.dp, 3.dp), 20.dp, 6)
            .background(Color.White, CornerShapes.rounded(20.dp, 20.dp))
            .padding(top = 12.dp)
            .clickable { },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The button is read once and serves two purposes: it tells HtmlText how to align, and it
        // decides whether the button row appears below.
        val button = state.button
        when (val info = state.info) {
            // The loading and error states have no body content, but the spacer, optional button
            // row and child below are still drawn.
            LoadStateLoading -> LoadingIndicator()
            is LoadStateSuccess -> Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            ) {
                // Data of any other type leaves an empty padded box.
                when (val content = info.data) {
                    is HtmlPromoInfo -> HtmlText(content, button != null)
                    is PromoItem2 -> PromoRow(content, onPromoDetailsClick)
                    else -> Unit
                }
            }
            is LoadStateError -> Unit
        }

        Spacer(Modifier.height(8.dp))

        if (button != null) {
            // Together with the spacer above, this gives a 16dp gap before the button row, against
            // 8dp when there is no button.
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The details slot sits on the left, the weighted link button fills the remaining
                // width, and the external slot sits on the right.
                detailsButton()
                PromoLinkButton(
                    data = button,
                    onClick = onButtonClick,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
                externalButton()
            }
        }

        // The child is drawn last and appears whether or not a button exists.
        child()
    }
}

/**
 * Text with html support.
 */
@Composable
fun HtmlText(
    item: HtmlPromoInfo,
    hasButton: Boolean,
    modifier: Modifier = Modifier,
) {
    // Beside a button the content is start-aligned; without one it is centered.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = if (hasButton) Arrangement.Start else Arrangement.Center,
    ) {
        if (StringChecks.hasText(item.imageUrl)) {
            RemoteImage(
                model = item.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                alignment = Alignment.Center,
            )
            Spacer(Modifier.width(4.dp))
        }

        // The parsed Spanned supplies both the plain characters and every span read below.
        val spanned = Html.fromHtml(
            "<ContentHandlerReplacementTag />" + item.html,
            63,
            null,
            DimensionUtils.tagHandler,
        )

        // The capacity hint is the parsed length. Spanned input that is already an AnnotatedText
        // is appended as such; any other input has only its characters appended here, and its
        // styles come from the span loop.
        val annotatedTextBuilder = AnnotatedTextBuilder(spanned.length)
        if (spanned is AnnotatedText) {
            annotatedTextBuilder.append(spanned)
        } else {
            annotatedTextBuilder.text.append(spanned)
        }

        // Requesting Any returns spans of every type. Types that no branch below matches are
        // ignored.
        val spans = spanned.getSpans(0, annotatedTextBuilder.text.length, Any::class.java)

        for (span in spans) {
            // Start and end are packed into one Long: start in the high 32 bits, end in the low ones.
            val range = FlowUtils.packRange(
                spanned.getSpanStart(span),
                spanned.getSpanEnd(span)
            )
            // Worked example: start 3 and end 10 pack to (3 shl 32) or 10. Shifting right by 32
            // gives back 3, and masking the low 32 bits gives back 10.
            val startIndex = (range shr 32).toInt()
            val endIndex = (range and 0xffffffffL).toInt()

            // Absolute sizes from the markup are dropped, so the text size comes from the body
            // typography style.
            if (span is AbsoluteSizeSpan) {
                continue
            }

            // Paragraph styles, bullets, annotations and links go into this range list, while
            // character styles go through addStyle.
            val ranges = annotatedTextBuilder.ranges

            if (span is AlignmentSpan) {
                // Platform alignments map by direction: NORMAL becomes Start, CENTER becomes
                // Center, OPPOSITE becomes End. Any other value becomes Unspecified.
                val textAlign = when (span.alignment) {
                    Layout.Alignment.ALIGN_NORMAL -> TextAlign.Start
                    Layout.Alignment.ALIGN_CENTER -> TextAlign.Center
                    Layout.Alignment.ALIGN_OPPOSITE -> TextAlign.End
                    else -> TextAlign.Unspecified
                }
                val style = ParagraphStyle(textAlign = textAlign)
                ranges.add(AnnotatedTextRange(style, startIndex, endIndex))
            } else if (span is HtmlAnnotationSpan) {
                ranges.add(
                    AnnotatedTextRange(span.tag, startIndex, endIndex, StringAnnotationValue(span.annotation))
                )
            } else if (span is BackgroundColorSpan) {
                annotatedTextBuilder.addStyle(
                    SpanStyle(background = Color(span.backgroundColor)),
                    startIndex,
                    endIndex
                )
            } else if (span is LeveledBulletSpan) {
                // Indentation grows linearly with nesting: level 2 gets twice the default bullet
                // indentation. The same amount is used for the first line and for the following
                // lines.
                val indentation = BulletDefaults.indentation * span.indentationLevel
                val style = ParagraphStyle(textIndent = TextIndent(indentation, indentation))
                ranges.add(AnnotatedTextRange(style, startIndex, endIndex))
                // The bullet gets its own range over the same span, next to the indent style.
                ranges.add(AnnotatedTextRange(span.bullet, startIndex, endIndex))
            } else if (span is ForegroundColorSpan) {
                annotatedTextBuilder.addStyle(
                    SpanStyle(color = Color(span.foregroundColor)),
                    startIndex,
                    endIndex
                )
            } else if (span is RelativeSizeSpan) {
                // The size change becomes a relative em size, so 1.5 makes the text 1.5 times the
                // surrounding font size.
                annotatedTextBuilder.addStyle(
                    SpanStyle(fontSize = span.sizeChange.em),
                    startIndex,
                    endIndex
                )
            } else if (span is StrikethroughSpan) {
                annotatedTextBuilder.addStyle(
                    SpanStyle(textDecoration = TextDecoration.LineThrough),
                    startIndex,
                    endIndex
                )
            } else if (span is StyleSpan) {
                // Typeface styles other than bold, italic and bold-italic produce no style.
                val spanStyle = when (span.style) {
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    else -> null
                }
                if (spanStyle != null) {
                    annotatedTextBuilder.addStyle(spanStyle, startIndex, endIndex)
                }
            } else if (span is SubscriptSpan) {
                // Subscript and superscript shift the baseline by half, down and up respectively.
                annotatedTextBuilder.addStyle(
                    SpanStyle(baselineShift = BaselineShift(-0.5f)),
                    startIndex,
                    endIndex
                )
            } else if (span is SuperscriptSpan) {
                annotatedTextBuilder.addStyle(
                    SpanStyle(baselineShift = BaselineShift(0.5f)),
                    startIndex,
                    endIndex
                )
            } else if (span is TypefaceSpan) {
                val family = span.family
                // The four generic family names map directly to Compose families. Any other
                // non-empty name is resolved with Typeface.create.
                val fontFamily = when (family) {
                    "cursive" -> FontFamily.Cursive
                    "monospace" -> FontFamily.Monospace
                    "sans-serif" -> FontFamily.SansSerif
                    "serif" -> FontFamily.Serif
                    else -> {
                        val familyName = span.family
                        if (familyName != null && familyName.length != 0) {
                            var createFromName: Typeface? = Typeface.create(familyName, Typeface.NORMAL)
                            val defaultTypeface = Typeface.DEFAULT
                            // If the name resolves to the default typeface, it is treated as
                            // unknown. The resulting null family is still added, which leaves the
                            // family unset.
                            if (createFromName == defaultTypeface ||
                                createFromName == Typeface.create(defaultTypeface, Typeface.NORMAL)
                            ) {
                                createFromName = null
                            }
                            createFromName?.let { FontFamily(androidx.compose.ui.text.font.Typeface(it)) }
                        } else {
                            null
                        }
                    }
                }
                annotatedTextBuilder.addStyle(
                    SpanStyle(fontFamily = fontFamily),
                    startIndex,
                    endIndex
                )
            } else if (span is UnderlineSpan) {
                annotatedTextBuilder.addStyle(
                    SpanStyle(textDecoration = TextDecoration.Underline),
                    startIndex,
                    endIndex
                )
            } else if (span is URLSpan) {
                val url = span.url
                // A URL span with no URL adds no link.
                if (url != null) {
                    ranges.add(AnnotatedTextRange(LinkAnnotation.Url(url), startIndex, endIndex))
                }
            }
        }

        // The text is capped at two lines, and any overflow is ellipsized.
        ThemedText(
            text = annotatedTextBuilder.toAnnotatedText(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalAppTypography.current.body,
        )
    }
}

/**
 * Promo row with an optional details link and progress.
 */
@Composable
fun PromoRow(
    item: PromoItem2,
    onDetailsClick: (PromoItem2) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Row {
            // The description takes the remaining width through its weight, so the details link
            // keeps its natural size.
            ThemedText(
                text = item.description,
                modifier = Modifier.weight(1f),
                color = item.textColor ?: LocalAppColors.current.content.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalAppTypography.current.title1,
            )
            val detailsButton = item.detailsButton
            if (detailsButton != null) {
                Spacer(Modifier.width(4.dp))
                // The tap target covers both the label and the chevron, and it passes the whole
                // item back to the caller.
                Row(
                    modifier = Modifier.tappable { onDetailsClick(item) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ThemedText(
                        text = resolveString(detailsButton.text),
                        color = LocalAppColors.current.content.secondary,
                        style = LocalAppTypography.current.title1,
                    )
                    DesignIcon(
                        icon = IconType.NAVIGATION_CHEVRON_RIGHT,
                        size = IconSize.XS,
                        colorFilter = ColorFilter.tint(LocalAppColors.current.content.secondary),
                    )
                }
            }
        }

        // Progress is drawn only when the item has it, 4dp below the text row.
        item.progress?.let {
            Spacer(Modifier.height(4.dp))
            ProgressSpinner(it)
        }
    }
}
