/*
 * Turns one argument into a view binding object or a RecyclerView view holder, with the recipe
 * chosen by the constant switchingField set when the instance is built, so one class covers 29
 * numbered branches plus an else. Fragment branches read the fragment's inflated root through
 * requireView(), view holder branches read itemView, and ViewGroup branches pass the parent on to
 * a bind or create function of another class. Each branch that does its own lookups resolves ids
 * one at a time through CommonUtils2.findViewInChildren and goes one level deeper only while the
 * result is non-null, building the binding at the innermost level. The first id that comes back
 * null is stored in missingId and reported through a NullPointerException naming that resource, so
 * a layout lacking any listed id fails on the first call instead of later. An instance keeps no
 * mutable state; switchingField is the only value shared across calls.
 */
package unnamed

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.view.CreateOrderButton
import com.dorsaza.tanuki.ui.view.CustomButton
import com.dorsaza.tanuki.ui.view.CustomItemCardBasket

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.jvm.internal.Lambda

// Several view binding lambdas in one class; switchingField selects which binding is built.
class ViewBindingFactory5(arity: Int, @JvmField val switchingField: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * The return type is Any? because the branches produce unrelated binding and holder classes,
     * so the caller must cast the result to the type that matches the switchingField it chose. p1
     * must be a Fragment for 0, 1, 2, 7, 8, 10, 12, 15 and 16, a ViewHolder for 3, 4, 5, 9, 11 and
     * 14, and a ViewGroup for 6, 13, 17 to 28 and any other value. Every branch either returns
     * what it builds, returns what its helper returns, or throws.
     */
    override fun invoke(p1: Any?): Any? {
        // switchingField is a val, so a given instance takes the same branch on every call. Any
        // value above 28 or below 0, for example 29 or -1, takes the else branch at the end.
        when (switchingField) {
            0 -> {
                // When p1 is null or not a Fragment, this cast throws before any view is touched.
                // Every other cast of p1 below behaves the same way for its own type.
                val fragment = p1 as Fragment
                // requireView() throws IllegalStateException if the fragment has no view yet or
                // its view is already gone, so this function must only be called while the
                // fragment's view exists. All lookups are then left to SheetLayoutBinding.bind on
                // that root.
                return SheetLayoutBinding.bind(fragment.requireView())
            }
            1 -> {
                val fragment = p1 as Fragment
                // The root is fetched once and serves both as the search root for every lookup and
                // as the source of the resources used to name a missing id.
                val rootView = fragment.requireView()
                // No initial value is given. Kotlin's definite-assignment check proves that each
                // failure path below sets missingId exactly once before the throw at the end reads
                // it, and the success path returns without ever reading it.
                val missingId: Int
                // The nesting fixes the order of the checks, so when several ids are absent only
                // the first in this order is reported. For example, if both closeImageView and
                // collapsed_view are missing, the message names closeImageView and collapsed_view
                // is never searched. The nullable target type lets a null result reach the check,
                // but a view of another type under this id throws ClassCastException.
                val view = CommonUtils2.findViewInChildren(rootView, R.id.closeImageView) as ImageView?
                if (view != null) {
                    // There is no cast here, so any widget type under collapsed_view is accepted,
                    // as long as it exists.
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.collapsed_view)
                    if (view2 != null) {
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.ic_check_image_view) as ImageView?
                        if (view3 != null) {
                            val view4 = CommonUtils2.findViewInChildren(rootView, R.id.ic_toque_image_view) as ImageView?
                            if (view4 != null) {
                                // This cast has no null branch and runs after four ids have
                                // resolved but before the five text lookups. A root that is not a
                                // ConstraintLayout therefore throws ClassCastException, even if
                                // one of the later ids is also missing.
                                val view5 = rootView as ConstraintLayout
                                val view6 = CommonUtils2.findViewInChildren(rootView, R.id.text_accepted_order_description) as TextView?
                                if (view6 != null) {
                                    val view7 = CommonUtils2.findViewInChildren(rootView, R.id.text_accepted_order_title) as TextView?
                                    if (view7 != null) {
                                        // This id must hold a MaterialTextView specifically. A
                                        // plain TextView here makes the cast throw instead of
                                        // producing the missing-view message.
                                        val view8 = CommonUtils2.findViewInChildren(rootView, R.id.text_cancellation_conditions_title) as MaterialTextView?
                                        if (view8 != null) {
                                            val view9 = CommonUtils2.findViewInChildren(rootView, R.id.text_collected_order_description) as TextView?
                                            if (view9 != null) {
                                                val view10 = CommonUtils2.findViewInChildren(rootView, R.id.text_collected_order_title) as TextView?
                                                if (view10 != null) {
                                                    // Only the first two resolved views reach the
                                                    // constructor. Every other lookup in this branch
                                                    // still gates construction, because a null at any
                                                    // level skips this return and ends in the throw
                                                    // below.
                                                    return AcceptedOrderBinding(view,
                                                            view2)
                                                }
                                                // Reaching this line means all eight earlier lookups
                                                // and the root cast succeeded, and only
                                                // text_collected_order_title was null. Each else
                                                // level below records the id whose lookup failed at
                                                // its own depth.
                                                missingId = R.id.text_collected_order_title
                                            } else {
                                                missingId = R.id.text_collected_order_description
                                            }
                                        } else {
                                            missingId = R.id.text_cancellation_conditions_title
                                        }
                                    } else {
                                        missingId = R.id.text_accepted_order_title
                                    }
                                } else {
                                    missingId = R.id.text_accepted_order_description
                                }
                            } else {
                                missingId = R.id.ic_toque_image_view
                            }
                        } else {
                            missingId = R.id.ic_check_image_view
                        }
                    } else {
                        missingId = R.id.collapsed_view
                    }
                } else {
                    missingId = R.id.closeImageView
                }
                // getResources().getResourceName returns the qualified "package:type/entry" form,
                // so a missing close icon yields a message ending in "id/closeImageView". The
                // result is a NullPointerException rather than a custom exception type, so callers
                // that catch it cannot tell a missing view apart from other null failures.
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Builds CardBasketBinding from a fragment root. Seventeen ids are looked up, plus one
            // root cast, before the constructor runs.
            2 -> {
                val fragment = p1 as Fragment
                // As in branch 1, requireView() ties this branch to the span in which the
                // fragment's view exists.
                val rootView = fragment.requireView()
                val missingId: Int
                // This cast and the next require the project's own CreateOrderButton and
                // CustomItemCardBasket classes. A stock Button or layout placed under these ids
                // throws ClassCastException.
                val view = CommonUtils2.findViewInChildren(rootView, R.id.accept_button) as CreateOrderButton?
                if (view != null) {
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.add_new_card_button) as CustomItemCardBasket?
                    if (view2 != null) {
                        // card_holder_basket must be a RecyclerView. The binding receives the view
                        // itself and does not check here whether an adapter is attached.
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.card_holder_basket) as RecyclerView?
                        if (view3 != null) {
                            val view4 = CommonUtils2.findViewInChildren(rootView, R.id.card_scroll_container) as NestedScrollView?
                            if (view4 != null) {
                                val view5 = CommonUtils2.findViewInChildren(rootView, R.id.close_image) as ImageView?
                                if (view5 != null) {
                                    // As in branch 1, collapsed_view is taken as a plain View of
                                    // any type.
                                    val view6 = CommonUtils2.findViewInChildren(rootView, R.id.collapsed_view)
                                    if (view6 != null) {
                                        // The next several lookups cast to MaterialTextView,
                                        // LinearLayout and FrameLayout. A mismatch at any of them
                                        // throws ClassCastException, which is not caught by this
                                        // chain.
                                        val view7 = CommonUtils2.findViewInChildren(rootView, R.id.delivery) as MaterialTextView?
                                        if (view7 != null) {
                                            val view8 = CommonUtils2.findViewInChildren(rootView, R.id.deliveryLayout) as LinearLayout?
                                            if (view8 != null) {
                                                val view9 = CommonUtils2.findViewInChildren(rootView, R.id.delivery_price) as MaterialTextView?
                                                if (view9 != null) {
                                                    val view10 = CommonUtils2.findViewInChildren(rootView, R.id.discount) as MaterialTextView?
                                                    if (view10 != null) {
                                                        val view11 = CommonUtils2.findViewInChildren(rootView, R.id.discount_layout) as LinearLayout?
                                                        if (view11 != null) {
                                                            // The id header is cast to MaterialTextView here but
                                                            // to TextView in branch 7. One R.id can back
                                                            // different widget types in different layouts, so
                                                            // each cast only has to match the layout this branch
                                                            // reads.
                                                            val view12 = CommonUtils2.findViewInChildren(rootView, R.id.header) as MaterialTextView?
                                                            if (view12 != null) {
                                                                val view13 = CommonUtils2.findViewInChildren(rootView, R.id.header_layout) as FrameLayout?
                                                                if (view13 != null) {
                                                                    val view14 = CommonUtils2.findViewInChildren(rootView, R.id.label_sum) as MaterialTextView?
                                                                    if (view14 != null) {
                                                                        val view15 = CommonUtils2.findViewInChildren(rootView, R.id.linear_layout) as LinearLayout?
                                                                        if (view15 != null) {
                                                                            // The root cast sits between the linear_layout and
                                                                            // sum_layout lookups. A wrong root type is found
                                                                            // only after fifteen ids have resolved, and it hides
                                                                            // a missing sum_layout or sum_price.
                                                                            val view16 = rootView as ConstraintLayout
                                                                            val view17 = CommonUtils2.findViewInChildren(rootView, R.id.sum_layout) as LinearLayout?
                                                                            if (view17 != null) {
                                                                                val view18 = CommonUtils2.findViewInChildren(rootView, R.id.sum_price) as MaterialTextView?
                                                                                if (view18 != null) {
                                                                                    // The constructor takes ten of the seventeen views
                                                                                    // by position: accept_button, add_new_card_button,
                                                                                    // card_holder_basket, close_image, collapsed_view,
                                                                                    // delivery_price, discount, discount_layout,
                                                                                    // header_layout and sum_price. For example, the
                                                                                    // fourth argument is view5 (close_image), not view4
                                                                                    // (card_scroll_container), so reordering either the
                                                                                    // lookups or the constructor parameters must keep
                                                                                    // this mapping.
                                                                                    return CardBasketBinding(view,
                                                                                            view2,
                                                                                            view3,
                                                                                            view5,
                                                                                            view6,
                                                                                            view9,
                                                                                            view10,
                                                                                            view11,
                                                                                            view13,
                                                                                            view18)
                                                                                }
                                                                                // Reached only when sixteen lookups and the root
                                                                                // cast succeeded and sum_price alone was null, which
                                                                                // makes this the deepest failure in the branch.
                                                                                missingId = R.id.sum_price
                                                                            } else {
                                                                                missingId = R.id.sum_layout
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.linear_layout
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.label_sum
                                                                    }
                                                                } else {
                                                                    missingId = R.id.header_layout
                                                                }
                                                            } else {
                                                                missingId = R.id.header
                                                            }
                                                        } else {
                                                            missingId = R.id.discount_layout
                                                        }
                                                    } else {
                                                        missingId = R.id.discount
                                                    }
                                                } else {
                                                    missingId = R.id.delivery_price
                                                }
                                            } else {
                                                missingId = R.id.deliveryLayout
                                            }
                                        } else {
                                            missingId = R.id.delivery
                                        }
                                    } else {
                                        missingId = R.id.collapsed_view
                                    }
                                } else {
                                    missingId = R.id.close_image
                                }
                            } else {
                                missingId = R.id.card_scroll_container
                            }
                        } else {
                            missingId = R.id.card_holder_basket
                        }
                    } else {
                        missingId = R.id.add_new_card_button
                    }
                } else {
                    // The outermost failure: when accept_button is absent, no other id is searched
                    // and the message names accept_button.
                    missingId = R.id.accept_button
                }
                // If delivery and sum_price are both missing, the message names delivery, because
                // delivery is checked seventh and the chain stops there.
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Builds CategoryItemBinding from a view holder. The holder is used only as a carrier
            // for its itemView.
            3 -> {
                val viewHolder = p1 as ViewHolder
                // RecyclerView.ViewHolder rejects a null itemView in its constructor, so this root
                // is non-null and the lookups search the holder's item layout.
                val rootView = viewHolder.itemView
                val missingId: Int
                // Flow is a ConstraintLayout helper, not a drawn widget, yet its id is still
                // required. A layout without flow_category fails here.
                val view = CommonUtils2.findViewInChildren(rootView, R.id.flow_category) as Flow?
                if (view != null) {
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.image_category) as ImageView?
                    if (view2 != null) {
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.text_category) as MaterialTextView?
                        if (view3 != null) {
                            // In this branch the root cast comes after all three lookups, so
                            // missing ids are reported before a wrong root type is.
                            val view4 = rootView as ConstraintLayout
                            // The root itself is the first argument, followed by the image and the
                            // text. flow_category is checked but not passed on.
                            return CategoryItemBinding(view4, view2, view3)
                        }
                        missingId = R.id.text_category
                    } else {
                        missingId = R.id.image_category
                    }
                } else {
                    missingId = R.id.flow_category
                }
                // Example: an item layout with flow_category and image_category but no
                // text_category produces a message naming text_category.
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Builds CategoryMenuItemBinding from a holder's itemView, with the same three-step
            // chain as branch 3.
            4 -> {
                val viewHolder = p1 as ViewHolder
                val rootView = viewHolder.itemView
                val missingId: Int
                val view = CommonUtils2.findViewInChildren(rootView, R.id.categoryTitle) as MaterialTextView?
                if (view != null) {
                    // menu_products must be a RecyclerView, which gives this item a nested list
                    // inside the outer one.
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.menu_products) as RecyclerView?
                    if (view2 != null) {
                        // showAllButton must be a Button or a subclass of it. A MaterialButton
                        // passes this cast, but a TextView with a click listener does not.
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.showAllButton) as Button?
                        if (view3 != null) {
                            // The cast still requires a ConstraintLayout root and throws
                            // ClassCastException otherwise, even though the binding is built only
                            // from the three child views.
                            val view4 = rootView as ConstraintLayout
                            // The three looked-up views are passed in lookup order: title, product
                            // list, button.
                            return CategoryMenuItemBinding(view, view2, view3)
                        }
                        missingId = R.id.showAllButton
                    } else {
                        missingId = R.id.menu_products
                    }
                } else {
                    missingId = R.id.categoryTitle
                }
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Builds AddressItemBinding from a holder's itemView.
            5 -> {
                val viewHolder = p1 as ViewHolder
                val rootView = viewHolder.itemView
                val missingId: Int
                // Here the root cast comes before any lookup. A non-ConstraintLayout root throws
                // ClassCastException at once, even when every id is present.
                val view = rootView as ConstraintLayout
                val view2 = CommonUtils2.findViewInChildren(rootView, R.id.description_addresses) as MaterialTextView?
                if (view2 != null) {
                    val view3 = CommonUtils2.findViewInChildren(rootView, R.id.label_addresses) as MaterialTextView?
                    if (view3 != null) {
                        // save_address must be a MaterialCheckBox. A plain CheckBox under this id
                        // fails the cast.
                        val view4 = CommonUtils2.findViewInChildren(rootView, R.id.save_address) as MaterialCheckBox?
                        if (view4 != null) {
                            // All three looked-up children are passed in lookup order:
                            // description, label, checkbox.
                            return AddressItemBinding(view2, view3, view4)
                        }
                        missingId = R.id.save_address
                    } else {
                        missingId = R.id.label_addresses
                    }
                } else {
                    missingId = R.id.description_addresses
                }
                // The error path is the same as in the earlier branches; only the order differs:
                // description_addresses, then label_addresses, then save_address.
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // For this branch p1 is the parent ViewGroup, the same argument RecyclerView gives to
            // onCreateViewHolder. The holder is built entirely by ViewHolderFactoryA.
            6 -> {
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryA.create(viewGroup)
            }
            // Builds ServerSettingsBinding from a fragment root with sixteen lookups and a
            // LinearLayout root.
            7 -> {
                val fragment = p1 as Fragment
                val rootView = fragment.requireView()
                val missingId: Int
                // Seven of the lookups in this branch cast to CustomButton. Any of them holding a
                // different button class throws ClassCastException.
                val view = CommonUtils2.findViewInChildren(rootView, R.id.btn_custom_server) as CustomButton?
                if (view != null) {
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.clear_data_button) as CustomButton?
                    if (view2 != null) {
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.clear_db_button) as CustomButton?
                        if (view3 != null) {
                            // closeImageView is the same id as in branch 1, but here it is the
                            // fourth check rather than the first.
                            val view4 = CommonUtils2.findViewInChildren(rootView, R.id.closeImageView) as ImageView?
                            if (view4 != null) {
                                // collapsedView and collapsed_view (branches 1 and 2) are separate
                                // R.id entries. This layout must use this exact id, and any widget
                                // type is accepted under it.
                                val view5 = CommonUtils2.findViewInChildren(rootView, R.id.collapsedView)
                                if (view5 != null) {
                                    // et_custom_url must be an EditText. Subclasses pass the cast.
                                    val view6 = CommonUtils2.findViewInChildren(rootView, R.id.et_custom_url) as EditText?
                                    if (view6 != null) {
                                        val view7 = CommonUtils2.findViewInChildren(rootView, R.id.fake_token_button) as CustomButton?
                                        if (view7 != null) {
                                            val view8 = CommonUtils2.findViewInChildren(rootView, R.id.header) as TextView?
                                            if (view8 != null) {
                                                val view9 = CommonUtils2.findViewInChildren(rootView, R.id.preprodution_server_button) as CustomButton?
                                                if (view9 != null) {
                                                    val view10 = CommonUtils2.findViewInChildren(rootView, R.id.prodution_server_button) as CustomButton?
                                                    if (view10 != null) {
                                                        // separator is taken as a plain View of any type,
                                                        // like collapsedView.
                                                        val view11 = CommonUtils2.findViewInChildren(rootView, R.id.separator)
                                                        if (view11 != null) {
                                                            val view12 = CommonUtils2.findViewInChildren(rootView, R.id.test_server_button) as CustomButton?
                                                            if (view12 != null) {
                                                                // Four RadioButtons are required: wss_prod,
                                                                // wss_stage, ypay_prod and ypay_sandbox. Only
                                                                // wss_prod and ypay_prod are passed to the binding.
                                                                val view13 = CommonUtils2.findViewInChildren(rootView, R.id.wss_prod) as RadioButton?
                                                                if (view13 != null) {
                                                                    val view14 = CommonUtils2.findViewInChildren(rootView, R.id.wss_stage) as RadioButton?
                                                                    if (view14 != null) {
                                                                        val view15 = CommonUtils2.findViewInChildren(rootView, R.id.ypay_prod) as RadioButton?
                                                                        if (view15 != null) {
                                                                            val view16 = CommonUtils2.findViewInChildren(rootView, R.id.ypay_sandbox) as RadioButton?
                                                                            if (view16 != null) {
                                                                                // This root cast runs only after all sixteen lookups
                                                                                // succeed, so a wrong root type cannot hide a
                                                                                // missing id here.
                                                                                val view17 = rootView as LinearLayout
                                                                                // Thirteen views are passed by position. header
                                                                                // (view8), wss_stage (view14) and ypay_sandbox
                                                                                // (view16) are skipped, so the eighth argument is
                                                                                // view9 (preprodution_server_button).
                                                                                return ServerSettingsBinding(view,
                                                                                        view2,
                                                                                        view3,
                                                                                        view4,
                                                                                        view5,
                                                                                        view6,
                                                                                        view7,
                                                                                        view9,
                                                                                        view10,
                                                                                        view11,
                                                                                        view12,
                                                                                        view13,
                                                                                        view15)
                                                                            }
                                                                            // Deepest failure: fifteen ids resolved and
                                                                            // ypay_sandbox was null.
                                                                            missingId = R.id.ypay_sandbox
                                                                        } else {
                                                                            missingId = R.id.ypay_prod
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.wss_stage
                                                                    }
                                                                } else {
                                                                    missingId = R.id.wss_prod
                                                                }
                                                            } else {
                                                                missingId = R.id.test_server_button
                                                            }
                                                        } else {
                                                            missingId = R.id.separator
                                                        }
                                                    } else {
                                                        missingId = R.id.prodution_server_button
                                                    }
                                                } else {
                                                    missingId = R.id.preprodution_server_button
                                                }
                                            } else {
                                                missingId = R.id.header
                                            }
                                        } else {
                                            missingId = R.id.fake_token_button
                                        }
                                    } else {
                                        missingId = R.id.et_custom_url
                                    }
                                } else {
                                    missingId = R.id.collapsedView
                                }
                            } else {
                                missingId = R.id.closeImageView
                            }
                        } else {
                            missingId = R.id.clear_db_button
                        }
                    } else {
                        missingId = R.id.clear_data_button
                    }
                } else {
                    missingId = R.id.btn_custom_server
                }
                // If only wss_stage is absent, thirteen lookups succeed first and the message then
                // names wss_stage.
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Builds ChatBinding, the deepest chain in the file: thirty-three lookups and a
            // RelativeLayout root.
            8 -> {
                val fragment = p1 as Fragment
                val rootView = fragment.requireView()
                val missingId: Int
                // Five ids in this branch must be ImageButton: accept_changes_button, attach_file,
                // edit_message_button, imageButtonEditDelete and send_message. An ImageView under
                // any of them fails the cast.
                val view = CommonUtils2.findViewInChildren(rootView, R.id.accept_changes_button) as ImageButton?
                if (view != null) {
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.action_bar_subtitle) as TextView?
                    if (view2 != null) {
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.action_bar_title) as TextView?
                        if (view3 != null) {
                            // appBar2 must be a ConstraintLayout even though the root is a
                            // RelativeLayout. Nested layout types are checked one by one.
                            val view4 = CommonUtils2.findViewInChildren(rootView, R.id.appBar2) as ConstraintLayout?
                            if (view4 != null) {
                                val view5 = CommonUtils2.findViewInChildren(rootView, R.id.attach_file) as ImageButton?
                                if (view5 != null) {
                                    // back_button is a FrameLayout in this layout but an ImageView
                                    // in branch 15. The same id with different casts only works
                                    // because each branch reads its own layout.
                                    val view6 = CommonUtils2.findViewInChildren(rootView, R.id.back_button) as FrameLayout?
                                    if (view6 != null) {
                                        val view7 = CommonUtils2.findViewInChildren(rootView, R.id.bottom_container) as LinearLayout?
                                        if (view7 != null) {
                                            val view8 = CommonUtils2.findViewInChildren(rootView, R.id.chat_container) as FrameLayout?
                                            if (view8 != null) {
                                                // chat_recycler_view must be a RecyclerView.
                                                val view9 = CommonUtils2.findViewInChildren(rootView, R.id.chat_recycler_view) as RecyclerView?
                                                if (view9 != null) {
                                                    val view10 = CommonUtils2.findViewInChildren(rootView, R.id.chat_sender_name) as TextView?
                                                    if (view10 != null) {
                                                        // down_button is cast to FrameLayout, so this branch
                                                        // requires a container under the id and will not
                                                        // accept a button widget.
                                                        val view11 = CommonUtils2.findViewInChildren(rootView, R.id.down_button) as FrameLayout?
                                                        if (view11 != null) {
                                                            val view12 = CommonUtils2.findViewInChildren(rootView, R.id.edit_message_button) as ImageButton?
                                                            if (view12 != null) {
                                                                val view13 = CommonUtils2.findViewInChildren(rootView, R.id.edit_message_group) as LinearLayout?
                                                                if (view13 != null) {
                                                                    val view14 = CommonUtils2.findViewInChildren(rootView, R.id.edit_reply) as TextView?
                                                                    if (view14 != null) {
                                                                        val view15 = CommonUtils2.findViewInChildren(rootView, R.id.emptyHistoryView) as TextView?
                                                                        if (view15 != null) {
                                                                            val view16 = CommonUtils2.findViewInChildren(rootView, R.id.enter_message_group) as LinearLayout?
                                                                            if (view16 != null) {
                                                                                val view17 = CommonUtils2.findViewInChildren(rootView, R.id.imageButtonEditDelete) as ImageButton?
                                                                                if (view17 != null) {
                                                                                    val view18 = CommonUtils2.findViewInChildren(rootView, R.id.image_button_reply_delete) as ImageButton?
                                                                                    if (view18 != null) {
                                                                                        val view19 = CommonUtils2.findViewInChildren(rootView, R.id.image_button_reply_message) as ImageView?
                                                                                        if (view19 != null) {
                                                                                            val view20 = CommonUtils2.findViewInChildren(rootView, R.id.linLayEditBody) as LinearLayout?
                                                                                            if (view20 != null) {
                                                                                                // loading_spinner and syncProgressBar must both be
                                                                                                // ProgressBar or a subclass of it.
                                                                                                val view21 = CommonUtils2.findViewInChildren(rootView, R.id.loading_spinner) as ProgressBar?
                                                                                                if (view21 != null) {
                                                                                                    // quote_Id has a capital I. Ids are case-sensitive,
                                                                                                    // so the layout must use exactly this spelling.
                                                                                                    val view22 = CommonUtils2.findViewInChildren(rootView, R.id.quote_Id) as TextView?
                                                                                                    if (view22 != null) {
                                                                                                        val view23 = CommonUtils2.findViewInChildren(rootView, R.id.reply_container) as ConstraintLayout?
                                                                                                        if (view23 != null) {
                                                                                                            val view24 = CommonUtils2.findViewInChildren(rootView, R.id.reply_group) as LinearLayout?
                                                                                                            if (view24 != null) {
                                                                                                                val view25 = CommonUtils2.findViewInChildren(rootView, R.id.reply_thumbnail) as ImageView?
                                                                                                                if (view25 != null) {
                                                                                                                    val view26 = CommonUtils2.findViewInChildren(rootView, R.id.send_message) as ImageButton?
                                                                                                                    if (view26 != null) {
                                                                                                                        // sender_photo must be a CircleImageView from the
                                                                                                                        // imported image-view library. A plain ImageView
                                                                                                                        // under this id throws ClassCastException.
                                                                                                                        val view27 = CommonUtils2.findViewInChildren(rootView, R.id.sender_photo) as CircleImageView?
                                                                                                                        if (view27 != null) {
                                                                                                                            // syncDivider is taken as a plain View of any type.
                                                                                                                            val view28 = CommonUtils2.findViewInChildren(rootView, R.id.syncDivider)
                                                                                                                            if (view28 != null) {
                                                                                                                                val view29 = CommonUtils2.findViewInChildren(rootView, R.id.sync_group) as ConstraintLayout?
                                                                                                                                if (view29 != null) {
                                                                                                                                    val view30 = CommonUtils2.findViewInChildren(rootView, R.id.syncProgressBar) as ProgressBar?
                                                                                                                                    if (view30 != null) {
                                                                                                                                        // temp_edit_text is cast to TextView, which an
                                                                                                                                        // EditText also satisfies. text_input_field on the
                                                                                                                                        // next lookup requires an EditText.
                                                                                                                                        val view31 = CommonUtils2.findViewInChildren(rootView, R.id.temp_edit_text) as TextView?
                                                                                                                                        if (view31 != null) {
                                                                                                                                            val view32 = CommonUtils2.findViewInChildren(rootView, R.id.text_input_field) as EditText?
                                                                                                                                            if (view32 != null) {
                                                                                                                                                val view33 = CommonUtils2.findViewInChildren(rootView, R.id.textViewSyncTitle) as TextView?
                                                                                                                                                if (view33 != null) {
                                                                                                                                                    // The RelativeLayout cast runs last, after all
                                                                                                                                                    // thirty-three ids resolved.
                                                                                                                                                    val view34 = rootView as RelativeLayout
                                                                                                                                                    // Twenty-two views are passed by position. Eleven
                                                                                                                                                    // are skipped: appBar2, bottom_container,
                                                                                                                                                    // edit_message_button, edit_message_group,
                                                                                                                                                    // emptyHistoryView, enter_message_group,
                                                                                                                                                    // imageButtonEditDelete, linLayEditBody,
                                                                                                                                                    // syncProgressBar, temp_edit_text and
                                                                                                                                                    // textViewSyncTitle. For example, the fourth
                                                                                                                                                    // argument is attach_file (view5), not appBar2
                                                                                                                                                    // (view4).
                                                                                                                                                    return ChatBinding(view,
                                                                                                                                                            view2,
                                                                                                                                                            view3,
                                                                                                                                                            view5,
                                                                                                                                                            view6,
                                                                                                                                                            view8,
                                                                                                                                                            view9,
                                                                                                                                                            view10,
                                                                                                                                                            view11,
                                                                                                                                                            view14,
                                                                                                                                                            view18,
                                                                                                                                                            view19,
                                                                                                                                                            view21,
                                                                                                                                                            view22,
                                                                                                                                                            view23,
                                                                                                                                                            view24,
                                                                                                                                                            view25,
                                                                                                                                                            view26,
                                                                                                                                                            view27,
                                                                                                                                                            view28,
                                                                                                                                                            view29,
                                                                                                                                                            view32)
                                                                                                                                                }
                                                                                                                                                // Reached only when thirty-two lookups succeeded and
                                                                                                                                                // textViewSyncTitle alone was null.
                                                                                                                                                missingId = R.id.textViewSyncTitle
                                                                                                                                            } else {
                                                                                                                                                missingId = R.id.text_input_field
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            missingId = R.id.temp_edit_text
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        missingId = R.id.syncProgressBar
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    missingId = R.id.sync_group
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                missingId = R.id.syncDivider
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            missingId = R.id.sender_photo
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        missingId = R.id.send_message
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    missingId = R.id.reply_thumbnail
                                                                                                                }
                                                                                                            } else {
                                                                                                                missingId = R.id.reply_group
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = R.id.reply_container
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = R.id.quote_Id
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = R.id.loading_spinner
                                                                                                }
                                                                                            } else {
                                                                                                missingId = R.id.linLayEditBody
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.image_button_reply_message
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.image_button_reply_delete
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.imageButtonEditDelete
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.enter_message_group
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.emptyHistoryView
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.edit_reply
                                                                    }
                                                                } else {
                                                                    missingId = R.id.edit_message_group
                                                                }
                                                            } else {
                                                                missingId = R.id.edit_message_button
                                                            }
                                                        } else {
                                                            missingId = R.id.down_button
                                                        }
                                                    } else {
                                                        missingId = R.id.chat_sender_name
                                                    }
                                                } else {
                                                    missingId = R.id.chat_recycler_view
                                                }
                                            } else {
                                                missingId = R.id.chat_container
                                            }
                                        } else {
                                            missingId = R.id.bottom_container
                                        }
                                    } else {
                                        missingId = R.id.back_button
                                    }
                                } else {
                                    missingId = R.id.attach_file
                                }
                            } else {
                                missingId = R.id.appBar2
                            }
                        } else {
                            missingId = R.id.action_bar_title
                        }
                    } else {
                        missingId = R.id.action_bar_subtitle
                    }
                } else {
                    missingId = R.id.accept_changes_button
                }
                // Cost depends on the failure point: a missing accept_changes_button throws after
                // one search, while a missing textViewSyncTitle throws after thirty-three.
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Builds TextItemBinding for an item whose whole layout is a single text view.
            9 -> {
                val viewHolder = p1 as ViewHolder
                // The elvis guard throws a NullPointerException whose message is just "rootView",
                // unlike the missing-view messages in the other branches.
                val rootView = viewHolder.itemView ?: throw NullPointerException("rootView")
                // The item root itself must be a MaterialTextView. A layout that wraps the text in
                // a container throws ClassCastException here.
                val textView = rootView as MaterialTextView
                // The same view is passed twice, as both the root and the text field, because the
                // root is the text view.
                return TextItemBinding(textView, textView)
            }
            // Builds CitiesBinding from a fragment root with four lookups.
            10 -> {
                val fragment = p1 as Fragment
                val rootView = fragment.requireView()
                val missingId: Int
                val view = CommonUtils2.findViewInChildren(rootView, R.id.acceptButton) as CustomButton?
                if (view != null) {
                    // headerLayout must be a ConstraintLayout and is required, though it is not
                    // passed to the binding.
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.headerLayout) as ConstraintLayout?
                    if (view2 != null) {
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.listCitiesRecyclerView) as RecyclerView?
                        if (view3 != null) {
                            // separatorView is taken as a plain View of any type. Branch 11
                            // requires the same id in its own layout.
                            val view4 = CommonUtils2.findViewInChildren(rootView, R.id.separatorView)
                            if (view4 != null) {
                                // The root cast comes after all four lookups, so missing ids are
                                // reported first.
                                val view5 = rootView as ConstraintLayout
                                // The arguments are the accept button, the cities list and the
                                // separator. headerLayout is skipped.
                                return CitiesBinding(view, view3, view4)
                            }
                            missingId = R.id.separatorView
                        } else {
                            missingId = R.id.listCitiesRecyclerView
                        }
                    } else {
                        missingId = R.id.headerLayout
                    }
                } else {
                    missingId = R.id.acceptButton
                }
                // Example: a layout whose acceptButton is present but whose headerLayout is
                // missing produces a message naming headerLayout, and the list is never searched.
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Builds CheckedItemBinding from a holder's itemView.
            11 -> {
                val viewHolder = p1 as ViewHolder
                val rootView = viewHolder.itemView
                val missingId: Int
                // checkedImageView must be an ImageView. Subclasses such as ImageButton also pass.
                val view = CommonUtils2.findViewInChildren(rootView, R.id.checkedImageView) as ImageView?
                if (view != null) {
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.separatorView)
                    if (view2 != null) {
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.textView) as MaterialTextView?
                        if (view3 != null) {
                            // The root must be a ConstraintLayout. The cast runs after all three
                            // lookups.
                            val view4 = rootView as ConstraintLayout
                            // All three children are passed in lookup order: icon, separator,
                            // text.
                            return CheckedItemBinding(view, view2, view3)
                        }
                        missingId = R.id.textView
                    } else {
                        missingId = R.id.separatorView
                    }
                } else {
                    missingId = R.id.checkedImageView
                }
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Produces the same result as branches 0 and 16: SheetLayoutBinding bound to the
            // fragment's root.
            12 -> {
                val fragment = p1 as Fragment
                return SheetLayoutBinding.bind(fragment.requireView())
            }
            // For this branch p1 is a ViewGroup and is passed straight to FourDigitBinding.bind as
            // the root. Nothing is looked up here.
            13 -> {
                val viewGroup = p1 as ViewGroup
                return FourDigitBinding.bind(viewGroup)
            }
            // Builds ChannelItemBinding from a holder's itemView with five lookups and a root
            // cast.
            14 -> {
                val viewHolder = p1 as ViewHolder
                val rootView = viewHolder.itemView
                val missingId: Int
                // channel_switch must be a MaterialSwitch. An older SwitchMaterial or a plain
                // Switch under this id fails the cast.
                val view = CommonUtils2.findViewInChildren(rootView, R.id.channel_switch) as MaterialSwitch?
                if (view != null) {
                    // container must be a ConstraintLayout and is required, though it is not
                    // passed to the binding.
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.container) as ConstraintLayout?
                    if (view2 != null) {
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.description) as TextView?
                        if (view3 != null) {
                            // divider is taken as a plain View of any type.
                            val view4 = CommonUtils2.findViewInChildren(rootView, R.id.divider)
                            if (view4 != null) {
                                // This root cast sits between the divider and title lookups, so a
                                // wrong root type throws before title is checked.
                                val view5 = rootView as ConstraintLayout
                                val view6 = CommonUtils2.findViewInChildren(rootView, R.id.title) as TextView?
                                if (view6 != null) {
                                    // The arguments are the switch, description, divider and
                                    // title. container is skipped.
                                    return ChannelItemBinding(view, view3, view4, view6)
                                }
                                missingId = R.id.title
                            } else {
                                missingId = R.id.divider
                            }
                        } else {
                            missingId = R.id.description
                        }
                    } else {
                        missingId = R.id.container
                    }
                } else {
                    missingId = R.id.channel_switch
                }
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Builds SupportContactBinding from a fragment root with eight lookups.
            15 -> {
                val fragment = p1 as Fragment
                val rootView = fragment.requireView()
                val missingId: Int
                // Here back_button must be an ImageView. Compare branch 8, where the same id is a
                // FrameLayout.
                val view = CommonUtils2.findViewInChildren(rootView, R.id.back_button) as ImageView?
                if (view != null) {
                    val view2 = CommonUtils2.findViewInChildren(rootView, R.id.close_button) as FrameLayout?
                    if (view2 != null) {
                        val view3 = CommonUtils2.findViewInChildren(rootView, R.id.headerTextView) as TextView?
                        if (view3 != null) {
                            // layout_chat and layout_email must both be LinearLayout.
                            val view4 = CommonUtils2.findViewInChildren(rootView, R.id.layout_chat) as LinearLayout?
                            if (view4 != null) {
                                val view5 = CommonUtils2.findViewInChildren(rootView, R.id.layout_email) as LinearLayout?
                                if (view5 != null) {
                                    // nestedScrollView must be an androidx NestedScrollView. A
                                    // framework ScrollView fails the cast.
                                    val view6 = CommonUtils2.findViewInChildren(rootView, R.id.nestedScrollView) as NestedScrollView?
                                    if (view6 != null) {
                                        val view7 = CommonUtils2.findViewInChildren(rootView, R.id.phone_number) as TextView?
                                        if (view7 != null) {
                                            val view8 = CommonUtils2.findViewInChildren(rootView, R.id.profileInfoLayout) as ConstraintLayout?
                                            if (view8 != null) {
                                                // The root cast runs only after all eight ids
                                                // resolved.
                                                val view9 = rootView as ConstraintLayout
                                                // Five views are passed: back_button, close_button,
                                                // layout_chat, layout_email and phone_number.
                                                // headerTextView, nestedScrollView and
                                                // profileInfoLayout are checked but skipped.
                                                return SupportContactBinding(view,
                                                        view2,
                                                        view4,
                                                        view5,
                                                        view7)
                                            }
                                            missingId = R.id.profileInfoLayout
                                        } else {
                                            missingId = R.id.phone_number
                                        }
                                    } else {
                                        missingId = R.id.nestedScrollView
                                    }
                                } else {
                                    missingId = R.id.layout_email
                                }
                            } else {
                                missingId = R.id.layout_chat
                            }
                        } else {
                            missingId = R.id.headerTextView
                        }
                    } else {
                        missingId = R.id.close_button
                    }
                } else {
                    missingId = R.id.back_button
                }
                // If profileInfoLayout is the only missing id, seven lookups succeed before the
                // message names it.
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            // Same as branches 0 and 12: the fragment's root goes to SheetLayoutBinding.bind.
            16 -> {
                val fragment = p1 as Fragment
                return SheetLayoutBinding.bind(fragment.requireView())
            }
            // Branches 17 and 18 both call ViewHolderFactoryC.create with the parent, so they
            // produce the same kind of holder.
            17 -> {
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryC.create(viewGroup)
            }
            18 -> {
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryC.create(viewGroup)
            }
            19 -> {
                val viewGroup = p1 as ViewGroup
                // Branches 19 to 28, and the else branch, each hand the parent ViewGroup to a
                // single create or bind call and add no checks here.
                return ViewHolderFactoryD.create(viewGroup)
            }
            20 -> {
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryE.create(viewGroup)
            }
            21 -> {
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryF.create(viewGroup)
            }
            22 -> {
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryG.create(viewGroup)
            }
            23 -> {
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryH.create(viewGroup)
            }
            // HintBinding.bind receives the ViewGroup itself, as FourDigitBinding.bind does in
            // branch 13, rather than a fragment view.
            24 -> {
                val viewGroup = p1 as ViewGroup
                return HintBinding.bind(viewGroup)
            }
            25 -> {
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryJ.create(viewGroup)
            }
            26 -> {
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryK.create(viewGroup)
            }
            27 -> {
                val viewGroup = p1 as ViewGroup
                // CardItemBinding.create is called with the parent. Whatever it returns is passed
                // back unchanged.
                return CardItemBinding.create(viewGroup)
            }
            28 -> {
                val viewGroup = p1 as ViewGroup
                // Branch 28 and the else branch call the same factory, so 28 and any unmatched
                // value produce the same kind of holder.
                return ViewHolderFactoryM.create(viewGroup)
            }
            else -> {
                // Any switchingField outside 0 to 28 ends here. p1 must still be a ViewGroup, or
                // the cast throws.
                val viewGroup = p1 as ViewGroup
                return ViewHolderFactoryM.create(viewGroup)
            }
        }
    }
}
