/*
 * Holds final references to the views of a form layout rooted at a LinearLayout: text inputs, some
 * with their TextInputLayouts, delivery buttons, radio buttons, Compose hosts, a list, tooltip
 * clouds and labels. It does no inflation or lookup itself. Every reference is taken as given from
 * the constructor and assigned exactly once.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dorsaza.tanuki.new_architercture.ui.components.other.DeliveryDataView;
import com.dorsaza.tanuki.ui.delivery.DeliveryButtonView;
import com.dorsaza.tanuki.ui.view.CreateOrderButton;
import com.dorsaza.tanuki.ui.view.CustomRadioButton;
import com.dorsaza.tanuki.ui.view.DeliveryHintCloud;
import com.dorsaza.tanuki.ui.view.TooltipCloud;

public final class FragmentCreateOrderBinding implements HolderBinding {
	/**
	 * The root passed first to the constructor; the other views are held beside it rather than
	 * looked up from it.
	 */
	public final LinearLayout root;
	public final CreateOrderButton createOrderButton;
	/**
	 * Two DeliveryButtonView and three CustomRadioButton fields are told apart only by name and by
	 * constructor position.
	 */
	public final DeliveryButtonView deliveryButton;
	public final DeliveryButtonView deliveryButtonTwo;
	public final DeliveryDataView deliveryData;
	public final TextInputEditText fifthInput;
	/**
	 * Only secondInput, fourthInput and fifthInput have a TextInputLayout field; no layout
	 * reference is kept for the other inputs.
	 */
	public final TextInputLayout fifthInputLayout;
	public final TextInputEditText firstInput;
	public final FrameLayout frameTwo;
	public final TextInputEditText fourthInput;
	public final TextInputLayout fourthInputLayout;
	public final DeliveryHintCloud hintCloud;
	public final ImageView iconFour;
	public final ImageView iconOne;
	public final ImageView iconThree;
	public final ImageView iconTwo;
	public final TextInputEditText inputEight;
	public final TextInputEditText inputNine;
	public final TextInputEditText inputSeven;
	public final TextInputEditText inputSix;
	public final LinearLayout layoutFive;
	public final ConstraintLayout layoutFour;
	public final ConstraintLayout layoutOne;
	public final ConstraintLayout layoutSeven;
	public final ConstraintLayout layoutSix;
	public final ConstraintLayout layoutThree;
	public final ConstraintLayout layoutTwo;
	/**
	 * containerFrame and frameTwo are both FrameLayouts and are distinguished only by their
	 * argument position.
	 */
	public final FrameLayout containerFrame;
	public final Flow flowHelper;
	public final TextInputEditText secondInput;
	public final TextInputLayout secondInputLayout;
	public final TextInputEditText thirdInput;

	/**
	 * Held as a plain View, so only View members are available without a cast.
	 */
	public final View divider;
	public final TextView labelOne;
	public final TextView labelTwo;
	public final CustomRadioButton radioOne;
	public final CustomRadioButton radioThree;
	public final CustomRadioButton radioTwo;
	/**
	 * Two Compose hosts; no content is set on them here.
	 */
	public final ComposeView composeHost;
	public final ComposeView composeHostTwo;
	public final RecyclerView recyclerList;
	public final TooltipCloud tooltipCloud;

	/**
	 * labelText, labelOne and labelTwo are plain TextViews, unlike the MaterialTextView fields
	 * below.
	 */
	public final TextView labelText;

	public final MaterialTextView titleView;
	public final MaterialTextView subtitleText;
	public final MaterialTextView captionText;
	public final MaterialTextView textNine;
	public final MaterialTextView textTen;
	public final MaterialTextView textSeven;
	public final MaterialTextView textEight;
	public final MaterialCardView cardView;

	/**
	 * Takes 51 views in an order unrelated to the field declarations. Nine TextInputEditText,
	 * seven MaterialTextView and six ConstraintLayout parameters share types, so two swapped
	 * arguments of one type still compile but bind the wrong views.
	 */
	public FragmentCreateOrderBinding(LinearLayout root, MaterialTextView titleView, TextInputEditText firstInput,
									  ComposeView composeHost, FrameLayout containerFrame, CustomRadioButton radioOne,
									  TextView labelOne, TextInputEditText secondInput, TextInputLayout secondInputLayout,
									  FrameLayout frameTwo, TextInputEditText thirdInput, CreateOrderButton createOrderButton,
									  TextInputEditText fourthInput, TextInputLayout fourthInputLayout,
									  ConstraintLayout layoutOne, DeliveryButtonView deliveryButton,
									  MaterialTextView subtitleText, DeliveryDataView deliveryData,
									  DeliveryHintCloud hintCloud, ImageView iconOne, ConstraintLayout layoutTwo,
									  MaterialTextView captionText, TextInputEditText fifthInput, ImageView iconTwo,
									  TextInputLayout fifthInputLayout, ConstraintLayout layoutThree,
									  TooltipCloud tooltipCloud, ConstraintLayout layoutFour, LinearLayout layoutFive,
									  ConstraintLayout layoutSix, CustomRadioButton radioTwo, MaterialTextView textSeven,
									  TextInputEditText inputSix, Flow flowHelper, MaterialTextView textEight,
									  TextInputEditText inputSeven, ImageView iconThree, TextInputEditText inputEight,
									  MaterialCardView cardView, RecyclerView recyclerList, CustomRadioButton radioThree,
									  ComposeView composeHostTwo, TextInputEditText inputNine, MaterialTextView textNine,
									  ImageView iconFour, ConstraintLayout layoutSeven, DeliveryButtonView deliveryButtonTwo,
									  View divider, MaterialTextView textTen, TextView labelTwo, TextView labelText) {
		// No argument is checked for null, so a missing view shows up only when its field is used.
		this.root = root;
		this.titleView = titleView;
		this.firstInput = firstInput;
		this.composeHost = composeHost;
		this.containerFrame = containerFrame;
		this.radioOne = radioOne;
		this.labelOne = labelOne;
		this.secondInput = secondInput;
		this.secondInputLayout = secondInputLayout;
		this.frameTwo = frameTwo;
		this.thirdInput = thirdInput;
		this.createOrderButton = createOrderButton;
		this.fourthInput = fourthInput;
		this.fourthInputLayout = fourthInputLayout;
		this.layoutOne = layoutOne;
		this.deliveryButton = deliveryButton;
		this.subtitleText = subtitleText;
		this.deliveryData = deliveryData;
		this.hintCloud = hintCloud;
		this.iconOne = iconOne;
		this.layoutTwo = layoutTwo;
		this.captionText = captionText;
		this.fifthInput = fifthInput;
		this.iconTwo = iconTwo;
		this.fifthInputLayout = fifthInputLayout;
		this.layoutThree = layoutThree;
		this.tooltipCloud = tooltipCloud;
		this.layoutFour = layoutFour;
		this.layoutFive = layoutFive;
		this.layoutSix = layoutSix;
		this.radioTwo = radioTwo;
		this.textSeven = textSeven;
		this.inputSix = inputSix;
		this.flowHelper = flowHelper;
		this.textEight = textEight;
		this.inputSeven = inputSeven;
		this.iconThree = iconThree;
		this.inputEight = inputEight;
		this.cardView = cardView;
		this.recyclerList = recyclerList;
		this.radioThree = radioThree;
		this.composeHostTwo = composeHostTwo;
		this.inputNine = inputNine;
		this.textNine = textNine;
		this.iconFour = iconFour;
		this.layoutSeven = layoutSeven;
		this.deliveryButtonTwo = deliveryButtonTwo;
		this.divider = divider;
		this.textTen = textTen;
		this.labelTwo = labelTwo;
		this.labelText = labelText;
	}
	
}
