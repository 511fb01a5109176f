/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. The integer kind
 * chosen at construction picks which branch of invoke runs, and receiver, context and state hold
 * the values that branch casts back to the types it expects. The branches cover text-editing key
 * commands, context and dropdown menu building, link style merging, drawing of selection
 * highlights and text, scroll and fling handling, mapping of image load states, and handling of
 * network Result values for restaurants, quizzes, profiles and stop lists. Kinds 23, 24 and 25
 * hand off to private helpers, and the kind 25 helper builds another instance of kind 21 to
 * rewrite style ranges one by one. All three captured fields are typed Any?, so a kind paired with
 * fields of the wrong types fails at a cast inside invoke, not at construction.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.Toast

import coil3.compose.AsyncImagePainter.State.Error as AsyncImageError
import coil3.compose.AsyncImagePainter.State.Loading as AsyncImageLoading
import coil3.compose.AsyncImagePainter.State.Success as AsyncImageSuccess
import coil3.request.NullRequestDataException

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PaymentModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.ScheduleModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.compareUsers
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOther
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.ProductResponse
import com.dorsaza.tanuki.data.network.model.response.RestaurantResponse
import com.dorsaza.tanuki.data.network.model.response.UserResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import com.dorsaza.tanuki.ui.onboards.DivKitOnboardsFragment

import org.json.JSONObject

import timber.log.Timber

/**
 * Shared callback holder: [kind] selects which behaviour [invoke] runs,
 * the other three fields carry the captured values for that behaviour.
 */
class DispatchLambda2 : Function1<Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 26 each have their own branch, and any other
     * value, negative ones included, falls to the final branch that forwards image states.
     */
    @JvmField
    val kind: Int

    /**
     * The first captured value; its type depends on kind, for example an AuthPhoneFragment for
     * kind 0, a List of items for kind 1, or an optional result callback for kind 10. receiver,
     * context and state are vals, so they never change after construction and are read only by
     * invoke and its helpers.
     */
    @JvmField
    val receiver: Any?

    @JvmField
    val context: Any?

    @JvmField
    val state: Any?

    @Suppress("UNUSED_PARAMETER")
    constructor(animation: ScrollAnimationState, target: AnimationTarget, job: CancellableJob, holder: ScrollScopeHolder) {
        // Scroll-animation form for kind 4. The target argument is not stored. invoke later reads
        // the animation's direction and scroll logic, scrolls through the holder's logic, and
        // cancels the job when a step is not fully consumed.
        kind = 4
        receiver = animation
        context = job
        state = holder
    }

    /**
     * Observer form for kind 11. The trailing flag is ignored. observers and previous are both
     * notified while the scope is marked active, and observedValue is read afterwards.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(observedValue: MutableValue, observers: ArrayList<*>, previous: List<*>, unused: Boolean) {
        kind = 11
        receiver = observedValue
        context = observers
        state = previous
    }

    /**
     * General form used by every other kind, including the kind 21 mapper built in
     * mergeLinkStyles. The arguments come in the order receiver, context, state and then kind,
     * which differs from the field declaration order, so callers must pass kind last.
     */
    constructor(receiver: Any?, context: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.context = context
        this.state = state
    }

    /**
     * Runs one text-editing key command against the editor passed as p1. receiver is the command,
     * context is the input handler whose selection manager, undo history and value callback are
     * used, and state is a BooleanBox whose flag is written only by the Enter and Tab branches in
     * single-line mode. Many caret moves first drop the cached horizontal caret position and do
     * nothing on empty text. The selection-extending variants make the same move and then call
     * extendSelection.
     */
    private fun handleKeyCommand(p1: Any?): Any {
        val editor = p1 as SelectionEditor
        val command = receiver as KeyCommandType
        val consumed = state as BooleanBox
        var restored: EditValue? = null
        val handler = context as KeyInputHandler
        // Branches follow the declaration order of the key command enum
        when (command.ordinal) {
            // Ordinals 17 to 19 go straight to the selection manager for copy, paste and cut; copy
            // is passed false.
            17 -> handler.selectionManager.copy(false)
            18 -> handler.selectionManager.paste()
            19 -> handler.selectionManager.cut()
            // Ordinal 0: a collapsed selection moves the caret one step left. A range instead
            // collapses to its left edge, which is its minimum offset in left-to-right text and
            // its maximum in right-to-left text. For example, selection 3..7 becomes caret 3 in
            // LTR text and caret 7 in RTL text.
            0 -> {
                editor.caretState.cachedX = null
                if (editor.content.text.length > 0) {
                    if (SelectionRange.isCollapsed(editor.selection)) {
                        editor.moveCaretLeft()
                    } else if (editor.isLtr()) {
                        val min = SelectionRange.minOf(editor.selection)
                        editor.setSelection(min, min)
                    } else {
                        val max = SelectionRange.maxOf(editor.selection)
                        editor.setSelection(max, max)
                    }
                }
            }
            // Ordinal 1 mirrors ordinal 0: a collapsed caret moves right, and a range collapses to
            // the maximum in LTR text and the minimum in RTL text.
            1 -> {
                editor.caretState.cachedX = null
                if (editor.content.text.length > 0) {
                    if (SelectionRange.isCollapsed(editor.selection)) {
                        editor.moveCaretRight()
                    } else if (editor.isLtr()) {
                        val max = SelectionRange.maxOf(editor.selection)
                        editor.setSelection(max, max)
                    } else {
                        val min = SelectionRange.minOf(editor.selection)
                        editor.setSelection(min, min)
                    }
                }
            }
            // Ordinal 3 uses previousWordOffset in LTR text and nextWordOffset in RTL text. A null
            // offset from the word lookup leaves the selection unchanged.
            3 -> {
                val caret = editor.caretState
                caret.cachedX = null
                if (editor.content.text.length > 0) {
                    if (editor.isLtr()) {
                        caret.cachedX = null
                        if (editor.content.text.length > 0) {
                            val offset = editor.previousWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                editor.setSelection(target, target)
                            }
                        }
                    } else {
                        caret.cachedX = null
                        if (editor.content.text.length > 0) {
                            val offset = editor.nextWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                editor.setSelection(target, target)
                            }
                        }
                    }
                }
            }
            // Ordinal 2 is the reverse of ordinal 3: next word in LTR text and previous word in
            // RTL text, with the same null check.
            2 -> {
                val caret = editor.caretState
                caret.cachedX = null
                if (editor.content.text.length > 0) {
                    if (editor.isLtr()) {
                        caret.cachedX = null
                        if (editor.content.text.length > 0) {
                            val offset = editor.nextWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                editor.setSelection(target, target)
                            }
                        }
                    } else {
                        caret.cachedX = null
                        if (editor.content.text.length > 0) {
                            val offset = editor.previousWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                editor.setSelection(target, target)
                            }
                        }
                    }
                }
            }
            // Ordinals 5 and 4 move by paragraph through editor helpers; this method does not
            // check for empty text first, unlike most other branches.
            5 -> editor.moveParagraphBackward()
            4 -> editor.moveParagraphForward()
            // Ordinals 10 and 11 move one line up or down through lineOffset with -1 or 1. They
            // need a layout, so before a layout exists the key does nothing.
            10 -> if (editor.content.text.length > 0) {
                val layout = editor.layout
                if (layout != null) {
                    val offset = editor.lineOffset(layout, -1)
                    editor.setSelection(offset, offset)
                }
            }
            11 -> if (editor.content.text.length > 0) {
                val layout = editor.layout
                if (layout != null) {
                    val offset = editor.lineOffset(layout, 1)
                    editor.setSelection(offset, offset)
                }
            }
            // Ordinals 13 and 14 move one page in either direction, which needs the layout proxy
            // rather than the plain layout.
            13 -> if (editor.content.text.length > 0) {
                val proxy = editor.layoutProxy
                if (proxy != null) {
                    val offset = editor.pageOffset(proxy, -1)
                    editor.setSelection(offset, offset)
                }
            }
            14 -> if (editor.content.text.length > 0) {
                val proxy = editor.layoutProxy
                if (proxy != null) {
                    val offset = editor.pageOffset(proxy, 1)
                    editor.setSelection(offset, offset)
                }
            }
            // Ordinals 6 and 7 go to line start or line end directly, while ordinals 8 and 9
            // choose start or end by text direction.
            6 -> editor.moveToLineStart()
            7 -> editor.moveToLineEnd()
            8 -> {
                editor.caretState.cachedX = null
                if (editor.content.text.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineStart()
                    } else {
                        editor.moveToLineEnd()
                    }
                }
            }
            9 -> {
                editor.caretState.cachedX = null
                if (editor.content.text.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineEnd()
                    } else {
                        editor.moveToLineStart()
                    }
                }
            }
            // Ordinal 15 puts the caret at offset 0. Ordinal 16 puts it at the text length, for
            // example offset 12 for twelve characters.
            15 -> {
                editor.caretState.cachedX = null
                if (editor.content.text.length > 0) {
                    editor.setSelection(0, 0)
                }
            }
            16 -> {
                editor.caretState.cachedX = null
                val content = editor.content
                if (content.text.length > 0) {
                    val length = content.text.length
                    editor.setSelection(length, length)
                }
            }
            // Ordinals 20 to 25 delete using a DeletionRange built from 5 to 10. When
            // deleteSelectionOr returns null, nothing is applied; otherwise the returned commands
            // go through the handler's applyCommands.
            20 -> {
                val commands = editor.deleteSelectionOr(DeletionRange(5))
                if (commands != null) {
                    handler.applyCommands(commands)
                }
            }
            21 -> {
                val commands = editor.deleteSelectionOr(DeletionRange(6))
                if (commands != null) {
                    handler.applyCommands(commands)
                }
            }
            22 -> {
                val commands = editor.deleteSelectionOr(DeletionRange(7))
                if (commands != null) {
                    handler.applyCommands(commands)
                }
            }
            23 -> {
                val commands = editor.deleteSelectionOr(DeletionRange(8))
                if (commands != null) {
                    handler.applyCommands(commands)
                }
            }
            24 -> {
                val commands = editor.deleteSelectionOr(DeletionRange(9))
                if (commands != null) {
                    handler.applyCommands(commands)
                }
            }
            25 -> {
                val commands = editor.deleteSelectionOr(DeletionRange(10))
                if (commands != null) {
                    handler.applyCommands(commands)
                }
            }
            // Ordinal 44 inserts a newline in multi-line fields. In single-line fields it instead
            // runs the keyboard action for the handler's IME action and stores whether that action
            // was performed in the BooleanBox.
            44 -> {
                if (!handler.singleLine) {
                    handler.applyCommands(listOf(CommitTextCommand("\n", 1)))
                } else {
                    val imeHandler = handler.inputState.imeHandler
                    consumed.flag = imeHandler.owner.keyboardActions.performAction(handler.imeAction)
                }
            }
            // Ordinal 45 inserts a tab only in multi-line fields; single-line fields clear the
            // BooleanBox flag instead.
            45 -> {
                if (!handler.singleLine) {
                    handler.applyCommands(listOf(CommitTextCommand("\t", 1)))
                } else {
                    consumed.flag = false
                }
            }
            // Ordinal 26 selects everything, from offset 0 to the text length, and does nothing on
            // empty text.
            26 -> {
                editor.caretState.cachedX = null
                val content = editor.content
                if (content.text.length > 0) {
                    editor.setSelection(0, content.text.length)
                }
            }
            // Ordinal 27 moves the caret left and extends the selection, without the
            // collapse-to-edge step that ordinal 0 applies to a range. Ordinal 28 does the same to
            // the right.
            27 -> {
                editor.moveCaretLeft()
                editor.extendSelection()
            }
            28 -> {
                editor.moveCaretRight()
                editor.extendSelection()
            }
            // Ordinals 35 and 36 repeat the word moves of ordinals 3 and 2 and then extend the
            // selection.
            35 -> {
                val caret = editor.caretState
                caret.cachedX = null
                if (editor.content.text.length > 0) {
                    if (editor.isLtr()) {
                        caret.cachedX = null
                        if (editor.content.text.length > 0) {
                            val offset = editor.previousWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                editor.setSelection(target, target)
                            }
                        }
                    } else {
                        caret.cachedX = null
                        if (editor.content.text.length > 0) {
                            val offset = editor.nextWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                editor.setSelection(target, target)
                            }
                        }
                    }
                }
                editor.extendSelection()
            }
            36 -> {
                val caret = editor.caretState
                caret.cachedX = null
                if (editor.content.text.length > 0) {
                    if (editor.isLtr()) {
                        caret.cachedX = null
                        if (editor.content.text.length > 0) {
                            val offset = editor.nextWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                editor.setSelection(target, target)
                            }
                        }
                    } else {
                        caret.cachedX = null
                        if (editor.content.text.length > 0) {
                            val offset = editor.previousWordOffset()
                            if (offset != null) {
                                val target = offset.toInt()
                                editor.setSelection(target, target)
                            }
                        }
                    }
                }
                editor.extendSelection()
            }
            // Ordinals 38 and 37 extend by paragraph, 39 and 40 extend to line start and line end,
            // and 41 and 42 extend by text direction like ordinals 8 and 9.
            38 -> {
                editor.moveParagraphBackward()
                editor.extendSelection()
            }
            37 -> {
                editor.moveParagraphForward()
                editor.extendSelection()
            }
            39 -> {
                editor.moveToLineStart()
                editor.extendSelection()
            }
            40 -> {
                editor.moveToLineEnd()
                editor.extendSelection()
            }
            41 -> {
                editor.caretState.cachedX = null
                if (editor.content.text.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineStart()
                    } else {
                        editor.moveToLineEnd()
                    }
                }
                editor.extendSelection()
            }
            42 -> {
                editor.caretState.cachedX = null
                if (editor.content.text.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineEnd()
                    } else {
                        editor.moveToLineStart()
                    }
                }
                editor.extendSelection()
            }
            // Ordinals 29 to 34 repeat the line, page and document-edge moves of ordinals 10, 11,
            // 13, 14, 15 and 16 and then extend the selection. The extend call runs even when the
            // move itself was skipped for empty text or a missing layout.
            29 -> {
                if (editor.content.text.length > 0) {
                    val layout = editor.layout
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, -1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }
            30 -> {
                if (editor.content.text.length > 0) {
                    val layout = editor.layout
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, 1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }
            31 -> {
                if (editor.content.text.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, -1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }
            32 -> {
                if (editor.content.text.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, 1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }
            33 -> {
                editor.caretState.cachedX = null
                if (editor.content.text.length > 0) {
                    editor.setSelection(0, 0)
                }
                editor.extendSelection()
            }
            34 -> {
                editor.caretState.cachedX = null
                val content = editor.content
                if (content.text.length > 0) {
                    val length = content.text.length
                    editor.setSelection(length, length)
                }
                editor.extendSelection()
            }
            // Ordinal 43 collapses the selection onto its end, whichever side of the start that
            // is. For example, start 2 and end 9 give caret 9, while start 9 and end 2 give caret
            // 2.
            43 -> {
                editor.caretState.cachedX = null
                if (editor.content.text.length > 0) {
                    // Lower 32 bits of the packed selection hold its end
                    val end = (editor.selection and 0xffffffffL).toInt()
                    editor.setSelection(end, end)
                }
            }
            // Ordinal 46 undoes. The current value is recorded into the history first. Then the
            // top undo node is popped, its text length is subtracted from storedLength, it is
            // pushed onto the redo stack, and the node below it supplies the restored value.
            46 -> {
                val history = handler.undoHistory
                if (history != null) {
                    history.record(EditValue.copyWith(editor.originalValue, editor.content, editor.selection, 4))
                }
                val undo = handler.undoHistory
                if (undo != null) {
                    val top = undo.undoStack
                    if (top != null) {
                        // A lone node is never popped, so the oldest entry stays as the base. For
                        // example, with A below B on top, B moves to the redo stack and A is
                        // restored.
                        val previous = top.next as StackNode?
                        if (previous != null) {
                            undo.undoStack = previous
                            undo.storedLength -= (top.value as EditValue).richText.text.length
                            val undone = top.value as EditValue
                            val redo = undo.redoStack
                            undo.redoStack = StackNode(redo, undone, false, 19)
                            restored = previous.value as EditValue
                        }
                    }
                    // onValueChange runs only when a value was restored, so an undo with nothing
                    // below the top leaves the field's value as it is.
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }
            // Ordinal 47 redoes. The top redo node moves back onto the undo stack, storedLength
            // grows by its text length, and its value goes to onValueChange. Unlike undo, nothing
            // is recorded first, and an empty redo stack does nothing.
            47 -> {
                val history = handler.undoHistory
                if (history != null) {
                    val top = history.redoStack
                    if (top != null) {
                        history.redoStack = top.next as StackNode?
                        val redone = top.value as EditValue
                        val undo = history.undoStack
                        history.undoStack = StackNode(undo, redone, false, 19)
                        val stored = history.storedLength
                        history.storedLength = redone.richText.text.length + stored
                        restored = top.value as EditValue
                    }
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }
            // Ordinals 48 and 12 are accepted but do nothing; any other ordinal throws
            // NoWhenBranchMatchedException.
            48, 12 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Fills the menu scope passed as p1 with Cut, Copy, Paste and Select All entries, plus
     * Autofill from API 26, with the shared separator at both ends. receiver is the selection
     * controller that decides each entry's visibility, context is the TaskScope that runs the cut,
     * copy and paste jobs, and state is the Context whose resources resolve the labels. Each
     * entry's click action is built before its visibility check, and only entries whose condition
     * holds are added.
     */
    private fun buildContextMenu(p1: Any?): Any {
        val scope = p1 as MenuBuilderScope
        val separator = MenuSeparator.shared
        scope.items.add(separator)
        val cut = ContextMenuAction.Cut
        val selection = receiver as SelectionController
        // Cut needs both something copyable and an editable field; editableState holds that
        // Boolean.
        val canCut = selection.canCopy() && ((selection.editableState as ObservableState).value as Boolean)
        val cutJob = CutJob(selection, null)
        val taskScope = context as TaskScope
        val cutAction = DeferredAction(taskScope, cutJob)
        val ctx = state as Context
        val resources = ctx.resources
        val cutClick = MenuClickAction(cutAction, 14, null)
        val items = scope.items
        if (canCut) {
            items.add(MenuActionItem(cut.key, cut.resolveString(resources), cut.drawableId, cutClick))
        }
        val copy = ContextMenuAction.Copy
        val canCopy = selection.canCopy()
        val copyJob = CopyJob(selection, null)
        val copyAction = DeferredAction(taskScope, copyJob)
        val copyResources = ctx.resources
        val copyClick = MenuClickAction(copyAction, 14, null)
        if (canCopy) {
            items.add(MenuActionItem(copy.key, copy.resolveString(copyResources), copy.drawableId, copyClick))
        }
        val paste = ContextMenuAction.Paste
        var canPaste = false
        // Paste is shown only for an editable field whose current clipboard entry declares a text
        // MIME type. With no entry, or an entry without a text type, the item is left out.
        if ((selection.editableState as ObservableState).value as Boolean) {
            val entry = (selection.clipEntryState as ObservableState).value as ClipboardEntry?
            if (entry != null) {
                canPaste = entry.clipData.description.hasMimeType("text/*")
            }
        }
        val pasteJob = PasteJob(selection, null)
        val pasteAction = DeferredAction(taskScope, pasteJob)
        val pasteResources = ctx.resources
        val pasteClick = MenuClickAction(pasteAction, 14, null)
        if (canPaste) {
            items.add(MenuActionItem(paste.key, paste.resolveString(pasteResources), paste.drawableId, pasteClick))
        }
        val selectAll = ContextMenuAction.SelectAll
        // Select All is hidden when the selection already spans the whole text, for example a
        // selection of length 10 in 10 characters.
        val canSelectAll =
            SelectionRange.lengthOf(selection.currentValue().selection) != selection.currentValue().richText.text.length
        // Select All is the only entry that passes a second SelectionCallback, the one built with
        // 0, next to its click callback built with 1; the other entries pass null in that
        // position.
        val closeCallback = SelectionCallback(selection, 0)
        val selectAllCallback = SelectionCallback(selection, 1)
        val selectAllResources = ctx.resources
        val selectAllClick = MenuClickAction(selectAllCallback, 14, closeCallback)
        if (canSelectAll) {
            items.add(
                MenuActionItem(selectAll.key, selectAll.resolveString(selectAllResources), selectAll.drawableId, selectAllClick),
            )
        }
        // Autofill is offered only from API 26, and only for an editable field with a collapsed
        // selection.
        if (Build.VERSION.SDK_INT >= 26) {
            val autofill = ContextMenuAction.Autofill
            val canAutofill = ((selection.editableState as ObservableState).value as Boolean) &&
                SelectionRange.isCollapsed(selection.currentValue().selection)
            val autofillCallback = SelectionCallback(selection, 2)
            val autofillResources = ctx.resources
            val autofillClick = MenuClickAction(autofillCallback, 14, null)
            if (canAutofill) {
                items.add(
                    MenuActionItem(autofill.key, autofill.resolveString(autofillResources), autofill.drawableId, autofillClick),
                )
            }
        }
        // The same separator object closes the list, so the entries sit between two separators.
        items.add(separator)
        return Unit
    }

    /**
     * Builds the displayed text for a link by layering its focused, hovered and pressed styles
     * over its base style, then rewriting the source's style ranges through a kind 21 instance.
     * context is the link's StyleRange, whose item supplies the styles, state holds the
     * interaction flags, and the result is written to the scope passed as p1. Each merge folds the
     * next state's style onto the style gathered so far, in the order base, focused, hovered,
     * pressed.
     */
    private fun mergeLinkStyles(p1: Any?): Any {
        val scope = p1 as TextTransformScope
        val link = context as StyleRange
        val source = link.item
        val styles = (source as LinkStyleSource).styles()
        var pressed: SpanStyling? = null
        val base: SpanStyling? = if (styles != null) styles.style else null
        val interaction = (state as LinkInteraction).interactionFlags
        val flags = interaction.currentFlags()
        // Bit 0: focused, bit 1: hovered, bit 2: pressed
        var focused: SpanStyling? = null
        // For example, flags 5 mean focused and pressed. The focused style is merged onto the
        // base. The hovered bit is clear, so hovered takes the merged focused value. The pressed
        // style is merged last.
        if (flags and 1 != 0) {
            val focusedStyles = (source as LinkStyleSource).styles()
            if (focusedStyles != null) {
                focused = focusedStyles.focusedStyle
            }
        }
        // With no base style, the focused style passes through unmerged, and it stays null when
        // the link is not focused.
        if (base != null) {
            focused = base.merge(focused)
        }
        var hovered: SpanStyling? = null
        if (interaction.currentFlags() and 2 != 0) {
            val hoveredStyles = (source as LinkStyleSource).styles()
            if (hoveredStyles != null) {
                hovered = hoveredStyles.hoveredStyle
            }
        }
        if (focused != null) {
            hovered = focused.merge(hovered)
        }
        if (interaction.currentFlags() and 4 != 0) {
            val pressedStyles = (source as LinkStyleSource).styles()
            if (pressedStyles != null) {
                pressed = pressedStyles.pressedStyle
            }
        }
        // With no base, focus or hover style, the pressed style is used alone, and it may itself
        // be null.
        val merged = if (hovered != null) hovered.merge(pressed) else pressed
        // The BooleanBox starts false and is shared with the kind 21 mapper. The mapper sets it
        // only after meeting the link's own range, so only the range right after the link can take
        // the merged style.
        val inheritFlag = BooleanBox(0)
        val mapper = DispatchLambda2(inheritFlag, link, merged, 21)
        val builder = RichTextBuilder(scope.source)
        val ranges = builder.ranges
        val size = ranges.size
        // Ranges are mapped in list order and written back in place. The order matters because the
        // mapper's flag carries from one range to the next.
        for (index in 0 until size) {
            val range = mapper.invoke((ranges[index] as MutableStyleRange).toRange(Int.MIN_VALUE)) as StyleRange
            ranges[index] = MutableStyleRange(range.tag, range.start, range.end, range.item)
        }
        scope.result = builder.build()
        return Unit
    }

    /**
     * Dispatches on kind; p1 is the single argument the caller passes. Most branches return Unit,
     * while kind 17 returns a RegistryDisposer, kind 21 a StyleRange and kind 26 an image load
     * state.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 handles an index picked on the phone auth screen. It stores the selection through
        // the auth repository on the application-wide scope rather than a screen scope, and hides
        // the sheet from state on the TaskScope in context. Both jobs are launched without
        // waiting, so neither waits for the other.
        0 -> {
            val index = p1 as Int
            val repository = ((receiver as AuthPhoneFragment).viewModel.interactor as AuthInteractor).repository
            CoroutineLauncher.launch(ApplicationScope.get(), null, null, UpdateSelectionJob(repository, index, null), 3)
            val sheetState = state as SheetState
            val hideJob = HideSheetJob(sheetState, null)
            CoroutineLauncher.launch(context as TaskScope, null, null, hideJob, 3)
            Unit
        }

        // Kind 1 adds the whole receiver list as one interval of rows, with keys and content types
        // taken per item. Each row's content gets the click callback from context and the
        // ItemStyle from state.
        1 -> {
            val scope = p1 as RowListScope
            val keyFactory = KeyFactory(14)
            val items = receiver as List<*>
            val size = items.size
            val keyProvider = ItemKeyProvider(keyFactory, 0, items)
            val typeProvider = ItemTypeProvider(items, 0)
            val onClick = context as Function1<*, *>
            val style = state as ItemStyle
            val content = ItemContent(items, onClick, style)
            val block = ComposableBlock(802480018, content, true)
            val interval = ListInterval(keyProvider, typeProvider, block, 15)
            // The interval is registered with the list's size, so an empty list adds an interval
            // of zero items.
            scope.intervals.addItems(size, interval)
            Unit
        }

        // Kind 2 turns a Filled model state into the recommended product list stored in the
        // ObjectBox receiver. Products whose id is in the context list are kept, repeated ids keep
        // only their first product, and each kept product's amount is set from the matching order
        // item in state, or to 0. An Empty state leaves the box alone, and any other state throws.
        2 -> {
            val modelState = p1 as ModelState<*>
            if (modelState is ModelState.Filled) {
                val products = ProductCollections.collectAll(modelState.data) as ArrayList<ProductModel>
                val recommended = products
                    .filter { (context as List<*>).contains(it.id) }
                    .distinctBy { it.id }
                    .map { model ->
                        val orderItem = (state as List<OrderItemModel>).firstOrNull { it.id == model.id }
                        model.amount = if (orderItem != null) orderItem.amount else 0
                        model
                    }
                (receiver as ObjectBox).element = recommended
            } else if (modelState != ModelState.Empty) {
                throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // Kind 3 toggles the image URL in context between the receiver's primary and fallback URLs
        // and sets the flag in state to true. A current value equal to the primary URL switches to
        // the fallback; any other value, null included, switches to the primary.
        3 -> {
            val urlState = context as MutableValue
            val current = urlState.value as String?
            val urls = receiver as ImageUrls
            val primary = urls.primaryUrl
            urlState.value = if (current == primary) urls.fallbackUrl else primary
            (state as MutableValue).value = true
            Unit
        }

        // Kind 4 applies one animation step of delta. The sign flips for backward animations, the
        // scaled value becomes an offset that is scrolled through the holder's logic, and the
        // consumed amount is converted back with the same sign. When less than the full step is
        // consumed, for example 30 of a step of 50, the job in context is cancelled with a message
        // naming both numbers.
        4 -> {
            val delta = p1 as Float
            val animation = receiver as ScrollAnimationState
            val sign = if (animation.forward) 1.0f else -1.0f
            val scaled = sign * delta
            val logic = animation.scrollLogic
            val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
            val targetLogic = (state as ScrollScopeHolder).logic
            val consumed =
                logic.toFloat(logic.reverseIfNeeded(targetLogic.performScroll(targetLogic.scrollScope, offset, 1))) * sign
            if (Math.abs(consumed) < Math.abs(delta)) {
                val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                (context as CancellableJob).cancel(CancellationErrors.create(message, null))
            }
            Unit
        }

        // Kind 5 draws a text field's content and does nothing until a layout proxy exists. It
        // highlights at most one range, chosen in this order: the live selection in the highlight
        // color; else a non-collapsed preview range in the text color at a fifth of its alpha;
        // else the selection of the EditValue in context. Offsets pass through the OffsetMapper in
        // state first, and a range whose mapped start equals its end draws nothing.
        5 -> {
            val drawing = p1 as DrawingScope
            val inputState = receiver as TextInputState
            val proxy = inputState.layoutProxy()
            if (proxy != null) {
                val canvas = drawing.drawContext().canvas()
                val selection = ((inputState.selectionState as ObservableState).value as SelectionRange).bits
                val preview = ((inputState.previewState as ObservableState).value as SelectionRange).bits
                val highlightColor = inputState.highlightColor
                val collapsed = SelectionRange.isCollapsed(selection)
                val layout = proxy.layout
                val paint = inputState.highlightPaint
                val mapper = state as OffsetMapper
                val input = layout.input
                if (!collapsed) {
                    paint.applyColor(highlightColor)
                    val start = mapper.toTransformed(SelectionRange.minOf(selection))
                    val end = mapper.toTransformed(SelectionRange.maxOf(selection))
                    if (start != end) {
                        canvas.drawPath(layout.pathForRange(start, end), paint)
                    }
                } else if (!SelectionRange.isCollapsed(preview)) {
                    val styleColor = input.style.color()
                    var wrapped: PackedColor? = PackedColor(styleColor)
                    // 16 marks an unspecified color
                    if (styleColor == 16L) {
                        wrapped = null
                    }
                    val baseColor = if (wrapped != null) wrapped.argb else PackedColor.FALLBACK
                    // For example, a text color with alpha 1.0 gives a preview highlight alpha of
                    // 0.2; an unspecified text color uses the fallback color's alpha instead.
                    paint.applyColor(PackedColor.withAlpha(baseColor, PackedColor.alphaOf(baseColor) * 0.2f))
                    val start = mapper.toTransformed(SelectionRange.minOf(preview))
                    val end = mapper.toTransformed(SelectionRange.maxOf(preview))
                    if (start != end) {
                        canvas.drawPath(layout.pathForRange(start, end), paint)
                    }
                } else {
                    val value = context as EditValue
                    if (!SelectionRange.isCollapsed(value.selection)) {
                        paint.applyColor(highlightColor)
                        val range = value.selection
                        val start = mapper.toTransformed(SelectionRange.minOf(range))
                        val end = mapper.toTransformed(SelectionRange.maxOf(range))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }
                }
                // The layout size packs width into the upper 32 bits and height into the lower 32
                // bits; the same packing is read in the clip test below.
                val size = layout.size
                val paragraphs = layout.paragraphs
                var clip = true
                // Clip only when the text overflows its bounds and overflow is not visible
                if (!((size shr 32).toInt() < paragraphs.contentWidth ||
                        paragraphs.didExceedMaxLines ||
                        (size and 0xffffffffL).toInt() < paragraphs.contentHeight) ||
                    OverflowMode.matches(input.overflow, 3)
                ) {
                    clip = false
                }
                // Clipping saves the canvas first, and the finally block restores it only in that
                // case, so save and restore stay paired even if painting throws.
                if (clip) {
                    // The clip rect starts at offset 0. Its size packs the integer width and
                    // height, converted to float bits, into the upper and lower halves, so a 200
                    // by 40 layout gives a 200.0 by 40.0 clip.
                    val bounds = Rects.fromOffsetAndSize(
                        0L,
                        ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                            (0xffffffffL and (size and 0xffffffffL).toInt().toFloat().toRawBits().toLong()),
                    )
                    canvas.save()
                    DrawCanvas.clipRectDefault(canvas, bounds)
                }
                // A missing shadow, decoration or draw style falls back to its named default
                // before painting.
                val spanStyle = input.style.spanStyle
                val shadow = spanStyle.shadow ?: ShadowSpec.NO_SHADOW
                val colorSource = spanStyle.colorSource
                val decoration = spanStyle.decoration ?: DecorationSpec.NO_DECORATION
                val drawStyle = spanStyle.drawStyle ?: FillStyle.DEFAULT_FILL
                try {
                    val brush = colorSource.brush()
                    val unspecified = UnspecifiedColorSource.UNSPECIFIED
                    // A color source with a brush paints with that brush and its alpha; otherwise
                    // a solid color is used. The unspecified source forces alpha 1.0 on the brush
                    // path and the fallback color on the solid path.
                    if (brush != null) {
                        ParagraphSet.paintWithBrush(
                            paragraphs,
                            canvas,
                            brush,
                            if (colorSource !== unspecified) colorSource.alpha() else 1.0f,
                            decoration,
                            shadow,
                            drawStyle,
                        )
                    } else {
                        ParagraphSet.paintWithColor(
                            paragraphs,
                            canvas,
                            if (colorSource !== unspecified) colorSource.color() else PackedColor.FALLBACK,
                            decoration,
                            shadow,
                            drawStyle,
                        )
                    }
                } finally {
                    if (clip) {
                        canvas.restore()
                    }
                }
            }
            Unit
        }

        // Kind 6 asks the StopListLoader to load the String in context and hands it the completion
        // callback from state.
        6 -> {
            (receiver as StopListLoader).load(context as String, state as () -> Unit)
            Unit
        }

        // Kind 7 turns the menu model's entries into dropdown items in order. Action items get a
        // label, an icon only when iconRes is non-zero, and a click that also receives the
        // dismisser from state. Text classification entries need API 28 and a non-null Context in
        // context. Separators add the shared divider composable.
        7 -> {
            val menu = p1 as MenuContentScope
            val entries = (receiver as MenuModel).items
            val size = (entries as Collection<*>).size
            for (index in 0 until size) {
                val entry = (entries as List<*>)[index] as MenuEntry
                if (entry is MenuActionItem) {
                    val label = LabelComposable(entry, 2)
                    val icon = if (entry.iconRes == 0) {
                        null
                    } else {
                        ComposableBlock(-1930700965, IconComposable(entry, 5), true)
                    }
                    val dismisser = state as MenuDismisser
                    MenuContentScope.addItem(menu, label, icon, MenuItemClick(entry, 25, dismisser), 6)
                } else if (entry is ClassificationItem) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        val ctx = context as Context?
                        if (ctx != null) {
                            val actionIndex = entry.actionIndex
                            val classification = entry.classification
                            // A negative actionIndex makes the classification itself the item,
                            // clicked through a DeferredAction on the Context. Otherwise the
                            // RemoteAction at that index is used: the first action always gets its
                            // icon, and later ones only when shouldShowIcon is true.
                            if (actionIndex < 0) {
                                val label = LabelComposable(classification, 11)
                                val drawable = classification.icon
                                val icon = if (drawable != null) {
                                    ComposableBlock(-1123224187, IconComposable(drawable, 8), true)
                                } else {
                                    null
                                }
                                MenuContentScope.addItem(menu, label, icon, DeferredAction(ctx, 17, classification), 6)
                            } else {
                                val action = classification.actions[actionIndex]
                                val first = actionIndex == 0
                                val label = LabelComposable(action, 12)
                                val icon = if (!first && !action.shouldShowIcon()) {
                                    null
                                } else {
                                    ComposableBlock(-1261173016, IconComposable(action, 9), true)
                                }
                                MenuContentScope.addItem(menu, label, icon, RemoteActionClick(action, 19), 6)
                            }
                        }
                    }
                } else if (entry is MenuSeparator) {
                    val divider = MenuDividers.separatorContent
                    menu.composables.add(divider)
                }
            }
            Unit
        }

        // Kind 8 renders onboarding content from a JSON object. A null object shows a toast, and
        // that path throws IllegalStateException when the ResourceAccessor has not been
        // initialised. Otherwise the templates object is parsed into the fragment's template
        // environment before the card is built from that same environment. A missing templates or
        // card key makes getJSONObject throw JSONException.
        8 -> {
            val json = p1 as JSONObject?
            val fragment = receiver as DivKitOnboardsFragment
            if (json == null) {
                val ctx = fragment.requireContext()
                val accessor = ResourceAccessor.current
                    ?: throw IllegalStateException("Init accessor via build before")
                accessor.resources()
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(ctx, "Empty Json!", 1).show()
            } else {
                val templates = json.getJSONObject("templates")
                val card = json.getJSONObject("card")
                val environment = fragment.templateEnvironment
                environment.parseTemplates(templates)
                val document = DivDocumentFactory.fromJson(environment, card)
                // The view is themed with the splash style and bound to the fragment's view
                // lifecycle owner, then added to the ViewGroup in state before its data is bound
                // under a fixed tag.
                val themed = ContextThemeWrapper(fragment.requireContext(), R.style.DefaultTheme_Splash)
                val lifecycleOwner = fragment.viewLifecycleOwner
                val settings = context as DivSettings
                val configContext = DivConfigContext(themed, settings, R.style.DefaultTheme_Splash, lifecycleOwner)
                val divView = DivContainerView(configContext, null, 6)
                (state as ViewGroup).addView(divView)
                divView.bindData(document, DivTag("onboards_div_tag"))
            }
            Unit
        }

        // Kind 9 turns tracked pointer movement into a fling. The pointer change is added to the
        // velocity tracker, velocity is computed per axis and capped by the view configuration's
        // maximum fling velocity, the trackers are reset, and a fling carrying that velocity goes
        // to the parent dispatcher when there is one.
        9 -> {
            val change = p1 as PointerChange
            val tracker = receiver as VelocityTrackerState
            VelocityTracking.addChange(tracker, change, 0L)
            val node = (context as ModifierNode) as ModifierNodeImpl
            val maxVelocity = NodeLookup.ownerOf(node).viewConfiguration.maximumFlingVelocity()
            val maximum = VelocityPacking.pack(maxVelocity, maxVelocity)
            // The same maximum is used for both axes. A value that is not positive on both axes is
            // reported as an illegal argument before any velocity is computed.
            if (!(VelocityParts.xOf(maximum) > 0.0f) || !(VelocityParts.yOf(maximum) > 0.0f)) {
                ErrorReporter.illegalArgument(
                    "maximumVelocity should be a positive value. You specified=" + VelocityParts.describe(maximum),
                )
            }
            val maxX = VelocityParts.xOf(maximum)
            val xTracker = tracker.xTracker as AxisVelocityTracker
            val velocityX = xTracker.computeVelocity(maxX)
            val maxY = VelocityParts.yOf(maximum)
            val yTracker = tracker.yTracker as AxisVelocityTracker
            val velocity = VelocityPacking.pack(velocityX, yTracker.computeVelocity(maxY))
            // Clearing the samples, the sample indexes and lastPosition resets both axis trackers,
            // so the next gesture starts with no history.
            ArrayUtils.fillAll(xTracker.samples, null)
            xTracker.sampleIndex = 0
            ArrayUtils.fillAll(yTracker.samples, null)
            yTracker.sampleIndex = 0
            tracker.lastPosition = 0L
            val dispatcher = (state as NestedScrollNode).parentDispatcher
            if (dispatcher != null) {
                // NaN components are replaced by 0, so the dispatched fling carries finite
                // numbers.
                val sanitized = VelocityPacking.pack(
                    if (VelocityParts.xOf(velocity).isNaN()) 0.0f else VelocityParts.xOf(velocity),
                    if (!VelocityParts.yOf(velocity).isNaN()) VelocityParts.yOf(velocity) else 0.0f,
                )
                dispatcher.dispatch(FlingEvent(sanitized))
            }
            Unit
        }

        // Kind 10 maps a successful list of restaurant responses to RestaurantModel objects.
        // Images, schedule and payment methods are copied, null lists and a null schedule stay
        // null, and null image entries become null. An Error result does nothing, and any other
        // result throws.
        10 -> {
            val result = p1 as Result<*>
            if (result is Result.Success) {
                val data = result.data as Iterable<RestaurantResponse>
                val restaurants = data.map { response ->
                    RestaurantModel(
                        response.id,
                        response.cityId,
                        response.title,
                        response.alias,
                        response.metro,
                        response.phone,
                        response.address,
                        response.lat,
                        response.lon,
                        response.tags,
                        response.omsId,
                        response.onlyDelivery,
                        response.takesOrders,
                        response.turboDelivery,
                        response.workingTime,
                        response.images?.map { file ->
                            if (file != null) FileModel(file.type, file.path) else null
                        },
                        if (response.schedule != null) {
                            val schedule = response.schedule!!
                            ScheduleModel(
                                schedule.mon,
                                schedule.tue,
                                schedule.wed,
                                schedule.thu,
                                schedule.fri,
                                schedule.sat,
                                schedule.sun,
                            )
                        } else {
                            null
                        },
                        response.paymentMethods?.map { payment ->
                            PaymentModel(payment.id, payment.title, payment.systemName)
                        },
                    )
                }
                // Every model gets the brand id from the BrandModel in state before either
                // consumer sees the list.
                restaurants.map { it.brandId = (state as BrandModel).id }
                val callback = receiver as Function1<Any?, Any?>?
                callback?.invoke(restaurants)
                // The same list goes first to the optional callback in receiver and then to the
                // repository's restaurants stream.
                val repository = (context as BrandRestaurantsHolder).repository as RestaurantRepository
                repository.restaurants.publish(restaurants)
            } else if (result !is Result.Error) {
                throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // Kind 11 marks the scope active and notifies the current observers from context, then the
        // earlier list from state. It then clears the active mark and reads the receiver's value.
        11 -> {
            val scope = p1 as ObserverScope
            val observers = context as ArrayList<*>
            scope.active = true
            for (index in 0 until observers.size) {
                (observers[index] as ScopeObserver).onScopeChanged(scope)
            }
            val previous = state as List<*>
            for (index in 0 until previous.size) {
                (previous[index] as ScopeObserver).onScopeChanged(scope)
            }
            scope.active = false
            (receiver as MutableValue).value
            Unit
        }

        // Kinds 12, 13 and 19 share one pattern for quiz results. On Success the quiz state is
        // logged and the success handler built on the view model in context runs. On Error the
        // result goes to the function in state and an error marker is logged. Either way the
        // receiver callback runs last, while any other result type throws before it.
        12 -> {
            val result = p1 as Result<*>
            val onSuccess = QuizSuccessHandler(context as QuizIntroViewModel, 25)
            val onError = ErrorForwarder(11, state as Function1<*, *>)
            if (result is Result.Success) {
                val quiz = result.data as QuizModel
                QuizStateLogger.log(quiz.currentState)
                onSuccess.invoke(quiz)
            } else {
                if (result !is Result.Error) {
                    throw NoWhenBranchMatchedException()
                }
                onError.invoke(result)
                QuizStateLogger.log("error")
            }
            (receiver as () -> Unit).invoke()
            Unit
        }

        // Same as kind 12, differing only in the view model type and the codes passed to the two
        // handlers.
        13 -> {
            val result = p1 as Result<*>
            val onSuccess = QuizSuccessHandler(context as QuizQuestionViewModel, 26)
            val onError = ErrorForwarder(12, state as Function1<*, *>)
            if (result is Result.Success) {
                val quiz = result.data as QuizModel
                QuizStateLogger.log(quiz.currentState)
                onSuccess.invoke(quiz)
            } else {
                if (result !is Result.Error) {
                    throw NoWhenBranchMatchedException()
                }
                onError.invoke(result)
                QuizStateLogger.log("error")
            }
            (receiver as () -> Unit).invoke()
            Unit
        }

        // Kind 14 mirrors kind 0 for a picker. The chosen index is sent to the view model on the
        // view model's own scope, and the sheet in state is hidden on the TaskScope in context,
        // both launched without waiting.
        14 -> {
            val index = p1 as Int
            val viewModel = receiver as PickerViewModel
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, SelectOptionJob(viewModel, index, null), 3)
            val sheetState = state as SheetState
            val hideJob = HidePickerJob(sheetState, null)
            CoroutineLauncher.launch(context as TaskScope, null, null, hideJob, 3)
            Unit
        }

        // Kind 15 draws the receiver string centred in the draw area, using an anti-aliased white
        // Paint (color -1 is opaque white). Its size comes from the TextStyleSpec in context, and
        // its typeface is resolved by the FontResolver in state, with the default family, normal
        // weight and style code 0 when those are unset.
        15 -> {
            val scope = p1 as ContentDrawingScope
            val canvas = NativeCanvases.unwrap(scope.drawScope.drawContext.canvas())
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = -1
            val textStyle = context as TextStyleSpec
            val fontSize = textStyle.spanStyle.fontSize
            val drawScope = scope.drawScope
            paint.textSize = drawScope.toPixels(fontSize)
            val spanStyle = textStyle.spanStyle
            val family = spanStyle.fontFamily ?: FontFamilySpec.DEFAULT_FAMILY
            val weight = spanStyle.fontWeight ?: FontWeightSpec.NORMAL_WEIGHT
            val fontStyle = spanStyle.fontStyle
            val styleCode = if (fontStyle != null) fontStyle.styleCode else 0
            val typeface = ((state as FontResolver) as FontResolverImpl).resolve(family, weight, styleCode, 65535).value
            paint.typeface = typeface as Typeface
            val text = receiver as String
            val textWidth = paint.measureText(text)
            val fontMetrics = paint.fontMetrics
            val textHeight = fontMetrics.descent - fontMetrics.ascent
            // Width and height come from the packed size's upper and lower 32 bits as float bits.
            // For example, height 100, ascent -30 and descent 10 give a text height of 40 and a
            // baseline of (100 + 40) / 2 - 10 = 60, so the text spans 30 to 70.
            val freeWidth = Float.fromBits((drawScope.size() shr 32).toInt()) - textWidth
            // Center the text inside the drawing area
            canvas.drawText(
                text,
                freeWidth / 2f,
                (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + textHeight) / 2f - fontMetrics.descent,
                paint,
            )
            Unit
        }

        // Kind 16 finishes a profile save. On Success, loading is hidden and the returned user is
        // compared with the previous UserModel in context so that the changed fields go to
        // analytics. The user is then saved, broadcast and set on the view model. savedState emits
        // true, and the completion callback in state runs in a launched job. On Error the message
        // is shown before loading is hidden, and any other result throws.
        16 -> {
            val result = p1 as Result<*>
            val viewModel = receiver as ProfileEditViewModel
            if (result is Result.Success) {
                viewModel.hideLoading()
                val model = (result.data as UserResponse).toModel()
                val changedFields = compareUsers(context as UserModel, model)
                AmplitudeTracker.track(
                    AnalyticsClients.amplitude(),
                    AmplitudeEvents.PROFILE_INFO_SAVE.event,
                    AmplitudeRequestOther(profileInfoSave = changedFields),
                )
                val profileAnalytics = viewModel.profileAnalytics
                profileAnalytics.trackChangedFields(changedFields)
                // Only selected entries are kept, keyed by id as a String. Preferences come before
                // allergens, so when both hold the same id the allergen's title wins in the map.
                val allergies = (model.preferences + model.allergens)
                    .filter { it.isSelected }
                    .associate { it.id.toString() to it.title }
                profileAnalytics.setAllergies(allergies)
                val userStore = viewModel.userStore as UserStore
                userStore.saveUser(model)
                userStore.notifyUser(model)
                viewModel.user = model
                // The same personal_info event name is logged to the attribution and Firebase
                // analytics clients, using the analytics context.
                val analyticsContext = viewModel.analytics.context
                AppsFlyerLib.getInstance().logEvent(analyticsContext, "personal_info", null)
                FirebaseAnalytics.getInstance(analyticsContext).logEvent("personal_info", null)
                Timber.a.b("personal_info")
                viewModel.savedState.emit(true)
                val scope = viewModel.scope()
                CoroutineLauncher.launch(scope, null, null, ProfileSavedJob(state as () -> Unit, null), 3)
            } else {
                if (result !is Result.Error) {
                    throw NoWhenBranchMatchedException()
                }
                viewModel.showError(result.error.exceptionMessage, ErrorDismissAction(19))
                viewModel.hideLoading()
            }
            Unit
        }

        // Kind 17 registers the entry in state under the key in context and returns a disposer for
        // it. A key that is already registered throws IllegalArgumentException. Any saved state
        // for the key is dropped once the entry takes its place.
        17 -> {
            val holder = receiver as StateRegistryHolder
            if (holder.registries.containsKey(context)) {
                throw IllegalArgumentException("Key $context was used multiple times ")
            }
            holder.savedStates.remove(context)
            val registries = holder.registries
            val entry = state as RegistryEntry
            registries.put(context, entry)
            RegistryDisposer(holder, context, entry)
        }

        // Kind 18 updates the selection for a pointer change only when the field has focus,
        // non-empty text, an input state and a layout proxy. In that case the change is consumed
        // and the BooleanBox in state is set; otherwise both are left untouched.
        18 -> {
            val change = p1 as PointerChange
            val position = change.position
            val adjuster = context as SelectionAdjuster
            val handler = receiver as SelectionGestureHandler
            val selection = handler.selectionState as SelectionController
            var handled = false
            if (selection.hasFocus() && selection.currentValue().richText.text.length != 0) {
                val inputState = selection.inputState
                if (inputState != null && inputState.layoutProxy() != null) {
                    // The adjuster in context decides how the raw pointer position is widened into
                    // a selection; false is passed as the third argument.
                    handler.updateSelection(selection.currentValue(), position, false, adjuster)
                    handled = true
                }
            }
            if (handled) {
                change.consume()
                (state as BooleanBox).flag = true
            }
            Unit
        }

        19 -> {
            val result = p1 as Result<*>
            val onSuccess = QuizStateHandler(context as QuizResultViewModel, 13)
            val onError = ErrorForwarder(16, state as Function1<*, *>)
            if (result is Result.Success) {
                val quiz = result.data as QuizModel
                QuizStateLogger.log(quiz.currentState)
                onSuccess.invoke(quiz)
            } else {
                if (result !is Result.Error) {
                    throw NoWhenBranchMatchedException()
                }
                onError.invoke(result)
                QuizStateLogger.log("error")
            }
            (receiver as () -> Unit).invoke()
            Unit
        }

        // Kind 20 stores a store's product ids. On Success with a current map, the ids from the
        // response are put under the store id from state, and a LinkedHashMap copy is pushed as
        // the new state value, so observers receive a new map instance. With no current map
        // nothing is stored.
        20 -> {
            val result = p1 as Result<*>
            if (result is Result.Success) {
                val stopListState = (receiver as StopListViewModel).stopListState
                val stores = stopListState.current() as MutableMap<Any?, Any?>?
                if (stores != null) {
                    val storeId = state as String
                    Timber.a.i("STOPLIST - store $storeId")
                    val productIds = (result.data as Iterable<ProductResponse>).map { it.id }
                    stores[storeId] = productIds
                    val updated = LinkedHashMap(stores)
                    stopListState.update(updated)
                }
            } else if (result !is Result.Error) {
                throw NoWhenBranchMatchedException()
            }
            (context as DeferredAction).invoke()
            Unit
        }

        // Kind 21 is the per-range mapper used by mergeLinkStyles. The flag is true only when the
        // previous range was the link itself. A SpanStyling range right after it with the same
        // start and end is then replaced by the merged link style, or by an empty SpanStyling when
        // that is null. For example, ranges link 4..9, style 4..9, style 4..9 replace only the
        // second.
        21 -> {
            val span = p1 as StyleRange
            val inherit = receiver as BooleanBox
            val link = context as StyleRange
            // A style span covering exactly the link range takes the link's interaction style
            val mapped = if (inherit.flag && span.item is SpanStyling && span.start == link.start && span.end == link.end) {
                val linkStyle = state as SpanStyling?
                StyleRange(
                    linkStyle ?: SpanStyling(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535),
                    span.start,
                    span.end,
                )
            } else {
                span
            }
            inherit.flag = link == span
            mapped
        }

        // Kind 22 applies a batch of edit commands through the processor. It pushes the new value
        // to the input session held in the ObjectBox when one exists, then passes the value to the
        // handler in context.
        22 -> {
            val commands = p1 as List<*>
            val session = (state as ObjectBox).element as InputSession?
            val newValue = (receiver as EditProcessor).process(commands)
            if (session != null) {
                session.updateState(null, newValue)
            }
            (context as ImeActionHandler).invoke(newValue)
            Unit
        }

        // Kinds 23 to 25 hand off to the private helpers above with the same argument.
        23 -> handleKeyCommand(p1)

        24 -> buildContextMenu(p1)

        25 -> mergeLinkStyles(p1)

        // Kind 26 substitutes painters into an image load state. Loading gets the placeholder from
        // receiver. Error gets the painter from context when a.c on the error state is a
        // NullRequestDataException, and the painter from state otherwise. A null painter, or any
        // other state, returns the input unchanged.
        26 -> {
            var imageState = p1 as ImageLoadState
            if (imageState is AsyncImageLoading) {
                val placeholder = receiver as ImagePainter?
                if (placeholder != null) {
                    imageState = AsyncImageLoading(placeholder)
                }
            } else if (imageState is AsyncImageError) {
                val errorState = imageState
                if (errorState.a.c is NullRequestDataException) {
                    val fallback = context as ImagePainter?
                    if (fallback != null) {
                        imageState = AsyncImageError.b(errorState, fallback)
                    }
                } else {
                    val error = state as ImagePainter?
                    if (error != null) {
                        imageState = AsyncImageError.b(errorState, error)
                    }
                }
            }
            imageState
        }

        else -> {
            // Every remaining kind forwards the image state to one of three optional callbacks:
            // Loading to receiver, Success to context and Error to state. An empty state is
            // ignored, and any other state throws.
            val imageState = p1 as ImageLoadState
            if (imageState is AsyncImageLoading) {
                (receiver as Function1<Any?, Any?>?)?.invoke(imageState)
            } else if (imageState is AsyncImageSuccess) {
                (context as Function1<Any?, Any?>?)?.invoke(imageState)
            } else if (imageState is AsyncImageError) {
                (state as Function1<Any?, Any?>?)?.invoke(imageState)
            } else if (imageState !is EmptyImageState) {
                throw NoWhenBranchMatchedException()
            }
            Unit
        }
    }
}
