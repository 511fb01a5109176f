/*
 * Groups unrelated helpers under an abstract drag-callback base class, with all the shared code in
 * its companion object. The text-input helpers copy a window of an editor's text and its selection
 * into the EditorInfo extras bundle. The platform helpers pick a browser package that offers a
 * custom-tabs service and cache it in a companion field, check a permission together with its app
 * op, convert between ImageData and Drawable, empty a directory tree and read a regex validator
 * from JSON. The composables draw a family-members card: FamilyMembersContent splits members into
 * adults and children and passes them to FamilyMembersList, FamilyGroupHeader and the add and
 * bonus rows. A separate composable draws a four-corner order progress badge.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.FamilyMembersModel
import com.dorsaza.tanuki.core.model.getAdults
import com.dorsaza.tanuki.core.model.getChildren
import com.dorsaza.tanuki.core.model.getBirthDateString
import com.dorsaza.tanuki.data.network.model.response.OrderState
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyScreenModel

import java.io.FileNotFoundException
import java.io.IOException

import kotlin.math.abs

import org.json.JSONObject

/**
 * Subclasses must implement only tryCaptureView. Every other callback defaults to doing nothing or
 * returning 0.
 */
abstract class UiHelpers2 {
	abstract fun tryCaptureView(view: View, pointerId: Int): Boolean
	/**
	 * Unlike its horizontal counterpart, this range query takes no child view.
	 */
	open fun getViewVerticalDragRange(): Int = 0
	open fun getViewHorizontalDragRange(child: View): Int = 0
	/**
	 * Returns 0 whatever left position is proposed, so a subclass that moves views on this axis
	 * must override it.
	 */
	open fun clampViewPositionHorizontal(child: View, left: Int): Int = 0
	open fun clampViewPositionVertical(child: View, top: Int): Int = 0
	open fun onEdgeDragStarted(edgeFlags: Int) = Unit
	open fun onViewPositionChanged(view: View, currentXPosition: Int, topPx: Int) = Unit
	open fun onViewCaptured(view: View, activePointerId: Int) = Unit
	open fun onViewReleased(instructionView: View, velocityX: Float, velocityY: Float) = Unit
	open fun onViewDragStateChanged(state: Int) = Unit

	companion object {
		var enabled: Boolean = false
		var cachedHandler: SharedHandler? = null
		var initialized: Boolean = false
		val EMPTY_STRINGS: Array<String> = arrayOf()
		val sharedGate: InstallStateHandler = InstallStateHandler()
		/**
		 * Holds the result of getCustomTabsPackage. Only a non-null value is reused, so a search
		 * that found nothing runs again on the next call.
		 */
		var cachedBrowserPackage: String? = null
		/**
		 * On API 30 and later the work is delegated. Below that, the same extras are written by
		 * hand. A selection that falls outside the text, or one of the three listed input types,
		 * gets null text and a 0..0 selection.
		 */
		fun setSurroundingTextCompat(editorInfo: EditorInfo, charSequence: CharSequence?) {
			if (Build.VERSION.SDK_INT >= 30) {
				HashAndAppendUtil.setInitialSurroundingText(editorInfo, charSequence)
			} else {
				// Start and end may come in either order, so they are sorted into min and max
				// before the range checks.
				val initialSelStart = editorInfo.initialSelStart
				val initialSelEnd = editorInfo.initialSelEnd
				val min = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
				val max = if (initialSelStart > initialSelEnd) initialSelStart else initialSelEnd
				// The text must be non-null on this pre-30 path.
				val length: Int = charSequence!!.length
				if (min in 0..length) {
					if (max <= length) {
						// The check uses only the low twelve bits of inputType.
						val inputType = editorInfo.inputType and 4095
						if (inputType != 129 && inputType != 225 && inputType != 18) {
							if (length <= 2048) {
								// Short text is stored whole, with selection offsets unchanged.
								putSurroundingTextExtras(editorInfo, charSequence, min, max)
							} else {
								// Keep at most 2048 chars around the selection, dropping a selection longer than 1024
								val min2 = max - min
								val min3 = if (min2 > 1024) 0 else min2
								val available = 2048 - min3
								// Example: length 5000 with selection 3000..3010 gives min2 = 10
								// and available = 2038. Up to 1630 characters (80% of available)
								// may come before the selection, and min4 = min(1990, 408) = 408
								// characters after it.
								var min4 = minOf(length - max, available - minOf(min, (available * 0.8).toInt()))
								// Continuing the example, min5 = min(3000, 2048 - 10 - 408) = 1630
								// characters taken before the selection, so the window starts at i
								// = 1370.
								val min5 = minOf(min, 2048 - min3 - min4)
								var i = min - min5
								var i2 = min5
								// Moves the window start forward by one when it would begin on the
								// second half of a surrogate pair, so no broken character is sent.
								if (Character.isLowSurrogate(charSequence[i])) {
									i++
									i2--
								}
								// Likewise drops the last character after the selection when it is
								// the first half of a surrogate pair.
								if (Character.isHighSurrogate(charSequence[max + min4 - 1])) {
									min4--
								}
								val i3 = i2 + min3
								val i4 = i3 + min4
								// When the selection was dropped (min3 = 0), the text before and
								// after it is joined. Otherwise one slice is taken, in the example
								// 1370 until 3418, with the selection at 1630..1640 inside the new
								// text.
								val c = if (min3 != min2) TextUtils.concat(charSequence.subSequence(i, i + i2), charSequence.subSequence(max, max + min4)) else charSequence.subSequence(i, i + i4)
								putSurroundingTextExtras(editorInfo, c, i2, i3)
							}
						} else {
							putSurroundingTextExtras(editorInfo, null, 0, 0)
						}
					} else {
						putSurroundingTextExtras(editorInfo, null, 0, 0)
					}
				} else {
					putSurroundingTextExtras(editorInfo, null, 0, 0)
				}
			}
		}

		/**
		 * Creates the extras bundle when absent, then writes the text as a SpannableStringBuilder
		 * copy together with the selection head and end, under the keys that the androidx
		 * EditorInfoCompat helpers use.
		 */
		fun putSurroundingTextExtras(editorInfo: EditorInfo, charSequence: CharSequence?, n: Int, n2: Int) {
			if (editorInfo.extras == null) {
				editorInfo.extras = Bundle()
			}
			editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", charSequence?.let { SpannableStringBuilder(it) })
			editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", n)
			editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", n2)
		}

		/**
		 * Clamps to 0..1 and writes the result at result[index]. If clamping moved the value by
		 * more than 1.05e-6, NaN is written and 0 is returned. Examples: 1.0000005 writes 1.0 and
		 * returns 1, 1.5 writes NaN and returns 0, and a NaN input stays NaN and returns 0.
		 */
		fun clampFractionInto(clampedValue: Float, result: FloatArray, index: Int): Int {
			val minClamp = if (clampedValue < 0.0f) 0.0f else clampedValue
			val finalClamp = if (minClamp > 1.0f) 1.0f else minClamp
			val mathEpsilon = abs(finalClamp - clampedValue)
			val v = if (mathEpsilon <= 1.05E-6f) finalClamp else Float.NaN
			result[index] = v
			return if (!v.isNaN()) 1 else 0
		}

		/**
		 * Resolves the default VIEW handler for a generic web URL, then keeps the handlers that
		 * also answer the custom-tabs service action. Order of choice: none gives null, a single
		 * one wins, then the default handler if it qualifies, then a fixed list of browser
		 * packages in priority order.
		 */
		fun getCustomTabsPackage(context: Context): String? {
			if (cachedBrowserPackage != null) return cachedBrowserPackage
			val packageManager = context.packageManager
			val queryIntentAcitivitiesIntent = Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"))
			val activityInfo = packageManager.resolveActivity(queryIntentAcitivitiesIntent, 0)
			val defaultHandlerPackageName = if (activityInfo != null) activityInfo.activityInfo.packageName else null

			val resolvedActivityList = packageManager.queryIntentActivities(queryIntentAcitivitiesIntent, 0)
			val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
			for (info in resolvedActivityList) {
				val serviceIntent = Intent()
				serviceIntent.setAction("android.support.customtabs.action.CustomTabsService")
				serviceIntent.setPackage(info.activityInfo.packageName)
				if (packageManager.resolveService(serviceIntent, 0) != null) {
					packagesSupportingCustomTabs.add(info.activityInfo.packageName)
				}
			}

			// A single candidate is returned even when it is not the default handler.
			if (packagesSupportingCustomTabs.isEmpty()) {
				cachedBrowserPackage = null
			} else if (packagesSupportingCustomTabs.size == 1) {
				cachedBrowserPackage = packagesSupportingCustomTabs[0]
			} else if (!TextUtils.isEmpty(defaultHandlerPackageName) && !hasSpecializedHandlerIntents(context, queryIntentAcitivitiesIntent) && packagesSupportingCustomTabs.contains(defaultHandlerPackageName)) {
				cachedBrowserPackage = defaultHandlerPackageName
			} else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
				cachedBrowserPackage = "com.android.chrome"
			} else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
				cachedBrowserPackage = "com.chrome.beta"
			} else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
				cachedBrowserPackage = "com.chrome.dev"
			} else {
				if (!packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
					// Returns straight away without writing the cache. The earlier null branch
					// reaches the same result.
					return null
				}
				cachedBrowserPackage = "com.google.android.apps.chrome"
			}
			return cachedBrowserPackage
		}

		/**
		 * Reports true when any resolved activity's filter declares both data authorities and data
		 * paths, that is, an app claims particular URLs. A RuntimeException from the package
		 * manager is logged and treated as false.
		 */
		private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
			try {
				val resolvedActivityList = context.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
				if (resolvedActivityList != null) {
					for (info in resolvedActivityList) {
						val filter = info.filter
						if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0 && info.activityInfo != null) {
							return true
						}
					}
				}
			} catch (e: RuntimeException) {
				io.sentry.config.a.k("CustomTabsHelper", "Runtime exception while getting specialized handlers")
			}
			return false
		}

		/**
		 * The flag value is cast to Boolean on every call, so a flag holding another type throws
		 * here.
		 */
		fun logDebugIfEnabled(message: String) {
			if (DebugFlags.loggingEnabled.get() as Boolean) {
				DebugLog.debug(message)
			}
		}

		/**
		 * Clickable without a ripple. The leading icon and 8dp gap appear only when
		 * showChildrenTab is true, and otherwise a 24dp spacer takes their place. The weighted
		 * spacer pushes the add icon to the row's end.
		 */
		@Composable
		fun AddFamilyMemberRow(
			showChildrenTab: Boolean,
			onAddFamilyMember: () -> Unit,
		) {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.clickable(
						interactionSource = remember { MutableInteractionSource() },
						indication = null,
						onClick = onAddFamilyMember,
					)
					.padding(vertical = 16.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				if (showChildrenTab) {
					IconImage(
						icon = AppIcon.OTHER_USERS,
						size = IconSize.XS,
					)
					Spacer(
						modifier = Modifier
							.width(8.dp),
					)
				} else {
					Spacer(
						modifier = Modifier
							.width(24.dp),
					)
				}
				Text(
					text = stringResource(R.string.add_family_member),
					color = LocalAppColors.current.text.primary,
					style = LocalAppTypography.current.body,
				)
				Spacer(modifier = Modifier.weight(1f))
				IconImage(
					icon = AppIcon.ACTION_ADD,
					size = IconSize.S,
					colorFilter = ColorFilter.tint(LocalAppColors.current.text.icon),
				)
			}
		}

		/**
		 * Shows the bonus count prefixed with "+", for example 5 shows as "+5", next to a tinted
		 * loyalty icon, on a rounded background.
		 */
		@Composable
		fun FamilyBonusesRow(
			bonuses: Int,
		) {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.clip(RoundedCornerShape(8.dp))
					.background(LocalAppColors.current.background.primary)
					.padding(horizontal = 8.dp, vertical = 8.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				Text(
					text = stringResource(R.string.family_bonuses),
					modifier = Modifier.weight(1f),
					color = LocalAppColors.current.text.primary,
					style = LocalAppTypography.current.title,
				)
				Text(
					text =
						"+$bonuses",
					color = LocalAppColors.current.accent.primary,
					style = LocalAppTypography.current.caption,
				)
				IconImage(
					icon = AppIcon.OTHER_LOYALTY_PROGRAM_FILLED,
					size = IconSize.M,
					colorFilter = ColorFilter.tint(LocalAppColors.current.accent.primary),
				)
			}
		}

		/**
		 * Collapsed summary row. Tapping anywhere in it calls onToggle.
		 */
		@Composable
		fun ExpandableHeader(
			textAllMembers: String,
			onToggle: () -> Unit,
		) {
			Column(
				modifier = Modifier
					.padding(vertical = 16.dp)
					.clickable(
						interactionSource = remember { MutableInteractionSource() },
						indication = null,
						onClick = { onToggle() },
					),
			) {
				Row(
					modifier = Modifier.fillMaxWidth(),
					verticalAlignment = Alignment.Top,
				) {
					Column {
						// With top alignment, this 2dp spacer pushes the icon down within its
						// column.
						Spacer(modifier = Modifier.height(2.dp))
						IconImage(
							icon = AppIcon.OTHER_USERS,
							size = IconSize.XS,
						)
					}
					Spacer(modifier = Modifier.width(8.dp))
					Text(
						text = textAllMembers,
						modifier = Modifier.weight(1f),
						color = LocalAppColors.current.text.primary,
						style = LocalAppTypography.current.body,
					)
					Spacer(modifier = Modifier.width(8.dp))
					IconImage(
						icon = AppIcon.NAVIGATION_CHEVRON_DOWN,
						size = IconSize.S,
						colorFilter = ColorFilter.tint(LocalAppColors.current.text.icon),
					)
				}
			}
		}

		/**
		 * Renders the "my family" card. When collapsed and non-empty it shows only the joined
		 * names. Otherwise it shows the adults and children groups, then the add row and the bonus
		 * row.
		 */
		@Composable
		fun FamilyMembersContent(
			viewState: FamilyMembersViewState,
			onFamilyMemberClick: (FamilyMembersModel) -> Unit,
			modifier: Modifier = Modifier,
		) {
			val data = viewState.familyMembers
			val adults = data.getAdults
			val children = data.getChildren
			// The add row is hidden only when both the adult and the child limits are met.
			val maxReached = adults.size >= viewState.maxNumOfAdults && children.size >= viewState.maxNumOfChildren
			// Seeded from defaultClosed on first composition only; later changes to defaultClosed
			// do not reset it.
			val collapsed = remember { mutableStateOf(viewState.defaultClosed) }

			Column(
				modifier
					.fillMaxWidth()
					.background(LocalAppColors.current.background.primary),
			) {
				Text(
					text = stringResource(R.string.my_family),
					modifier = Modifier.padding(
						top = 32.dp,
					),
					color = LocalAppColors.current.text.title,
					style = LocalAppTypography.current.headline,
				)
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.padding(vertical = 8.dp)
						.clip(RoundedCornerShape(8.dp))
						.background(LocalAppColors.current.background.surface),
				) {
					Column(
						modifier = Modifier.padding(horizontal = 16.dp),
					) {
						// An empty member list always shows the expanded layout, because the
						// summary header needs names.
						if (collapsed.value && data.isNotEmpty()) {
							ExpandableHeader(
								textAllMembers = data.joinToString(", ") { it.name },
								onToggle = { collapsed.value = !collapsed.value },
							)
						} else {
							FamilyMembersList(
								list = adults,
								isChild = false,
								isEmptyList = children.isEmpty(),
								maxCountReached = maxReached,
								onFamilyMemberClick = onFamilyMemberClick,
								onOutsideClick = { collapsed.value = !collapsed.value },
							)
							FamilyMembersList(
								list = children,
								isChild = true,
								isEmptyList = adults.isEmpty(),
								maxCountReached = maxReached,
								onFamilyMemberClick = onFamilyMemberClick,
								onOutsideClick = { collapsed.value = !collapsed.value },
							)
							if (!maxReached) {
								AddFamilyMemberRow(
									showChildrenTab = data.isEmpty(),
									onAddFamilyMember = { onFamilyMemberClick(FamilyMembersModel()) },
								)
							}
							// The bonus hint appears only while no members exist yet.
							if (viewState.showBonuses && data.isEmpty() && viewState.numberOfBonuses > 0) {
								FamilyBonusesRow(bonuses = viewState.numberOfBonuses)
								Spacer(
									modifier = Modifier
										.height(16.dp),
								)
							}
						}
					}
				}
			}
		}

		/**
		 * The adults header always shows the icon and up chevron. The children header shows them
		 * only when isEmptyList is true, which FamilyMembersContent sets when there are no adults,
		 * so the first visible group carries the collapse control.
		 */
		@Composable
		fun FamilyGroupHeader(
			isChild: Boolean,
			isEmptyList: Boolean,
			onOutsideClick: () -> Unit,
		) {
			val labelResId = if (isChild) R.string.children else R.string.adults
			val shouldShowExpand = (isChild && isEmptyList) || !isChild
			Column(
				modifier = Modifier.clickable(
					interactionSource = remember { MutableInteractionSource() },
					indication = null,
					onClick = { onOutsideClick() },
				),
			) {
				Spacer(
					modifier = Modifier
						.height(16.dp),
				)
				Row(
					verticalAlignment = Alignment.CenterVertically,
				) {
					if (shouldShowExpand) {
						IconImage(
							icon = AppIcon.OTHER_USERS,
							size = IconSize.XS,
						)
					} else {
						Spacer(
							modifier = Modifier
								.width(16.dp),
						)
					}
					Spacer(
						modifier = Modifier
							.width(8.dp),
					)
					Text(
						text = stringResource(labelResId),
						color = LocalAppColors.current.text.title,
						style = LocalAppTypography.current.headline,
					)
					if (shouldShowExpand) {
						Spacer(
							modifier = Modifier
								.weight(1f),
						)
						IconImage(
							icon = AppIcon.NAVIGATION_CHEVRON_UP,
							size = IconSize.S,
							colorFilter = ColorFilter.tint(LocalAppColors.current.text.icon),
						)
					}
				}
			}
		}

		/**
		 * The whole row is the click target and passes its own model back to onFamilyMemberClick.
		 */
		@Composable
		fun FamilyMemberItem(
			model: FamilyMembersModel,
			onFamilyMemberClick: (FamilyMembersModel) -> Unit,
		) {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.clickable(
						interactionSource = remember { MutableInteractionSource() },
						indication = null,
						onClick = { onFamilyMemberClick(model) },
					),
				verticalAlignment = Alignment.CenterVertically,
			) {
				Column(
					modifier = Modifier.weight(1f),
				) {
					Text(
						text = model.name,
						color = LocalAppColors.current.text.primary,
						style = LocalAppTypography.current.body,
					)
					Text(
						text = model.getBirthDateString,
						color = LocalAppColors.current.text.secondary,
						style = LocalAppTypography.current.footnote,
					)
				}
				IconImage(
					icon = AppIcon.ACTION_EDIT,
					modifier = Modifier
						.align(Alignment.CenterVertically),
					size = IconSize.S,
					colorFilter = ColorFilter.tint(LocalAppColors.current.text.secondary),
				)
			}
		}

		/**
		 * Inset 24dp at the start, matching the member column's start padding in
		 * FamilyMembersList.
		 */
		@Composable
		fun FamilyDivider() {
			HorizontalDivider(
				modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp),
				thickness = 1.dp,
				color = LocalAppColors.current.background.divider,
			)
		}

		/**
		 * Draws nothing for an empty list. Otherwise it draws a header, a divider and one item per
		 * member, spaced 8dp apart.
		 */
		@Composable
		fun FamilyMembersList(
			list: List<FamilyMembersModel>,
			isChild: Boolean,
			isEmptyList: Boolean,
			maxCountReached: Boolean,
			onFamilyMemberClick: (FamilyMembersModel) -> Unit,
			onOutsideClick: () -> Unit,
		) {
			if (list.isEmpty()) return
			Column {
				FamilyGroupHeader(
					isChild = isChild,
					isEmptyList = isEmptyList,
					onOutsideClick = onOutsideClick,
				)
				FamilyDivider()
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.padding(start = 24.dp, top = 8.dp),
					verticalArrangement = Arrangement.spacedBy(8.dp),
				) {
					for (model in list) {
						FamilyMemberItem(
							model = model,
							onFamilyMemberClick = onFamilyMemberClick,
						)
					}
				}
				// When the limits are met no add row follows, so the children group ends with a
				// 12dp gap instead of a divider.
				if (isChild && maxCountReached) {
					Spacer(
						modifier = Modifier
							.height(12.dp),
					)
				}
				// The closing divider separates the last group from the add row. Adults draw it
				// only when there are no children, children always draw it, and neither draws it
				// once the limits are met.
				if ((!isChild && isEmptyList || isChild) && !maxCountReached) {
					FamilyDivider()
				}
			}
		}

		/**
		 * Maps the order status to a count of lit corners (0 to 4) and a tint. Corners light in
		 * the order top-left, bottom-left, bottom-right, top-right. Example: THREE gives 2, so the
		 * top-left and bottom-left corners are tinted. A tap passes the same state to onClick.
		 */
		@Composable
		fun OrderStateProgress(
			state: TeaserOrderData,
			modifier: Modifier = Modifier,
			onClick: (TeaserOrderData) -> Unit = {},
		) {
			Box(
				modifier = modifier
					.size(40.dp)
					.clickableWithoutIndication { onClick(state) },
			) {
				val accentColor = LocalAppColors.current.text.icon
				val successColor = LocalAppColors.current.status.success
				val warningColor = LocalAppColors.current.status.warning
				// There is no else branch here or in the icon mapping below, so a new status value
				// must be added to both.
				val (completedSteps, activeColor) = when (state.status) {
					OrderState.ONE -> 0 to accentColor
					OrderState.TWO -> 1 to accentColor
					OrderState.THREE -> 2 to accentColor
					OrderState.FOUR, OrderState.FIVE -> 4 to accentColor
					OrderState.SIX -> 3 to accentColor
					// SEVEN and EIGHT light the same three corners as SIX but use the success and
					// warning colours.
					OrderState.SEVEN -> 3 to successColor
					OrderState.EIGHT -> 3 to warningColor
					OrderState.NINE -> 3 to accentColor
				}
				// The same corner piece is rotated into each of the four corners
				IconImage(
					icon = AppIcon.BORDERS_TOP_LEFT,
					size = IconSize.XS,
					colorFilter = if (completedSteps >= 1) ColorFilter.tint(activeColor) else null,
				)
				IconImage(
					icon = AppIcon.BORDERS_TOP_LEFT,
					modifier = Modifier
						.align(Alignment.BottomStart)
						.graphicsLayer { rotationZ = 270f },
					size = IconSize.XS,
					colorFilter = if (completedSteps >= 2) ColorFilter.tint(activeColor) else null,
				)
				IconImage(
					icon = AppIcon.BORDERS_TOP_LEFT,
					modifier = Modifier
						.align(Alignment.BottomEnd)
						.graphicsLayer { rotationZ = 180f },
					size = IconSize.XS,
					colorFilter = if (completedSteps >= 3) ColorFilter.tint(activeColor) else null,
				)
				IconImage(
					icon = AppIcon.BORDERS_TOP_LEFT,
					modifier = Modifier
						.align(Alignment.TopEnd)
						.graphicsLayer { rotationZ = 90f },
					size = IconSize.XS,
					colorFilter = if (completedSteps == 4) ColorFilter.tint(activeColor) else null,
				)
				val statusIcon = when (state.status) {
					OrderState.ONE -> AppIcon.OTHER_RECENT
					OrderState.TWO -> AppIcon.ACTION_DONE
					OrderState.THREE -> AppIcon.OTHER_CHEF
					OrderState.FOUR, OrderState.FIVE -> AppIcon.OTHER_COURIER
					OrderState.SIX, OrderState.SEVEN, OrderState.EIGHT -> AppIcon.OTHER_DELIVERY
					OrderState.NINE -> AppIcon.OTHER_BAG
				}
				// The centre icon always uses the active tint, even at 0 lit corners.
				IconImage(
					icon = statusIcon,
					modifier = Modifier
						.align(Alignment.Center),
					colorFilter = ColorFilter.tint(activeColor),
				)
			}
		}

		/**
		 * Drawable-backed data is returned as is, and a bitmap is wrapped with the given
		 * resources. Any other ImageData is wrapped in ImageDataDrawable.
		 */
		fun toDrawable(image: ImageData, resources: Resources): Drawable {
			if (image is DrawableImageData) {
				return image.drawable
			}
			if (image is BitmapImageData) {
				return BitmapDrawable(resources, image.bitmap)
			}
			return ImageDataDrawable(image, 1)
		}

		/**
		 * The inverse of toDrawable for the two direct cases: a BitmapDrawable is unwrapped to its
		 * bitmap, and any other drawable is held as is.
		 */
		fun wrapDrawable(drawable: Drawable): ImageData {
			return if (drawable is BitmapDrawable) {
				BitmapImageData(drawable.bitmap, true)
			} else {
				DrawableImageData(drawable)
			}
		}

		/**
		 * Returns PERMISSION_DENIED when the runtime check fails or the uid has no packages.
		 * Returns PERMISSION_GRANTED when the check passes and the permission has no app op, or
		 * when the op mode is 0 (allowed). Any other op mode returns -2, which callers can tell
		 * apart from the plain denial.
		 */
		fun checkAppPermission(
			context: Context,
			permission: String,
			packageName: String?,
			pid: Int,
			uid: Int,
		): Int {
			var resolvedPackageName = packageName
			val result = context.checkPermission(permission, pid, uid)
			if (result == PackageManager.PERMISSION_DENIED) {
				return PackageManager.PERMISSION_DENIED
			}
			val op = AppOpsManager.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
			// Without a package name, the first package listed for the uid stands in.
			if (resolvedPackageName == null) {
				val packages = context.packageManager.getPackagesForUid(uid)
				if (packages == null || packages.isEmpty()) {
					return PackageManager.PERMISSION_DENIED
				}
				resolvedPackageName = packages[0]
			}
			// The op is only checked, not noted, when the caller is this very app on API 29 and
			// later. Every other case records a proxy note of the op.
			val opMode = if (android.os.Process.myUid() == uid && context.packageName == resolvedPackageName) {
				if (Build.VERSION.SDK_INT >= 29) {
					val appOpsManager = context.getSystemService(AppOpsManager::class.java)
					// A missing AppOpsManager gives mode 1, which counts as not allowed.
					var ownOpMode = appOpsManager?.checkOpNoThrow(op, Binder.getCallingUid(), resolvedPackageName) ?: 1
					// An allowed result is confirmed by a second check against the uid and the
					// package name from ContextHelper.getOpPackageName. Both checks must return 0.
					if (ownOpMode == 0) {
						val attributionTag = ContextHelper.getOpPackageName(context)
						ownOpMode = appOpsManager?.checkOpNoThrow(op, uid, attributionTag) ?: 1
					}
					ownOpMode
				} else {
					context.getSystemService(AppOpsManager::class.java)
						.noteProxyOpNoThrow(op, resolvedPackageName)
				}
			} else {
				context.getSystemService(AppOpsManager::class.java)
					.noteProxyOpNoThrow(op, resolvedPackageName)
			}
			return if (opMode == 0) PackageManager.PERMISSION_GRANTED else -2
		}

		/**
		 * Checks the permission for this process's own pid, uid and package.
		 */
		fun checkOwnPermission(context: Context, permission: String): Int {
			val pid = android.os.Process.myPid()
			val uid = android.os.Process.myUid()
			return checkAppPermission(context, permission, context.packageName, pid, uid)
		}

		/**
		 * Deletes everything below path but not path itself. A missing directory is ignored.
		 * Subdirectories are emptied before they are deleted.
		 */
		fun deleteRecursively(fileSystem: FileStore, path: FilePath) {
			val rootDirectory = try {
				fileSystem.list(path)
			} catch (_: FileNotFoundException) {
				return
			}
			var firstException: IOException? = null
			for (child in rootDirectory) {
				try {
					if (fileSystem.metadata(child).isDirectory) {
						deleteRecursively(fileSystem, child)
					}
					fileSystem.delete(child)
				} catch (e: IOException) {
					if (firstException == null) firstException = e
				}
			}
			if (firstException != null) {
				throw firstException
			}
		}

		/**
		 * Reads allow_empty as an optional boolean with a default, label_id and pattern as string
		 * expressions, and variable as a plain value. These four are passed to RegexValidator.
		 */
		fun parseVariableExpression(env: ParseEnvironment, json: JSONObject): RegexValidator {
			val logger = ParsingChecks.loggerOf(env, "env", json, "json")
			val allowEmptyExpr = JsonReader.readOptionalExpression(
				json,
				"allow_empty",
				ValueConverters.ANY_TO_BOOLEAN,
				JsonReader.alwaysValid,
				logger,
				RegexValidator.ALLOW_EMPTY_DEFAULT,
				TypeHelpers.BOOLEAN,
			)
			// Falls back to the same default again if the optional read returns null.
			val finalAllowEmpty = allowEmptyExpr ?: RegexValidator.ALLOW_EMPTY_DEFAULT
			val stringType = TypeHelpers.STRING
			val noConversion = JsonReader.noConversion
			val alwaysValid = JsonReader.alwaysValid
			val labelIdExpr = JsonReader.readExpression(json, "label_id", noConversion, alwaysValid, logger, stringType)
			val patternExpr = JsonReader.readExpression(json, "pattern", noConversion, alwaysValid, logger, stringType)
			// The cast throws if the variable value is not a String.
			val variableName = JsonReader.read(json, "variable", noConversion) as String
			return RegexValidator(finalAllowEmpty, labelIdExpr, patternExpr, variableName)
		}

		/**
		 * Returns the index of the first level whose status is "active". An empty list, or one
		 * with no active level, throws IllegalStateException.
		 */
		fun indexOfActiveLevel(levels: List<LoyaltyScreenModel>): Int {
			levels.forEachIndexed { index, level ->
				if (level.status == "active") return index
			}
			error("No active level found")
		}

		/**
		 * Unwraps WrappedNode layers recursively until a SourcedNode supplies the source. Any
		 * other node type ends the search with null.
		 */
		fun findSourceOf(node: ContentNode): ContentSource? {
			return when (node) {
				is SourcedNode -> node.source
				is WrappedNode -> findSourceOf(node.inner)
				else -> null
			}
		}

		/**
		 * The safe cast gives null when the child's parent data is missing or of another type.
		 */
		fun extractWeightData(child: MeasuredChild): WeightData? {
			return child.parentData() as? WeightData
		}

		/**
		 * A missing WeightData counts as weight 0.
		 */
		fun weightOrZero(data: WeightData?): Float {
			return data?.weight ?: 0f
		}
	}
}
