/*
 * Keeps three integers whose meaning depends on the role in use: kind, set by the constructor,
 * only changes toString, while width and height are shared between roles. As a packet filter it
 * rewrites the 32-bit little-endian operand after each accepted 0xE8/0xE9 byte, mainly by
 * subtracting that opcode's stream position. In that role width is the running stream position and
 * height is a three-bit history of recent opcodes. As a date adjuster width is a direction mode
 * and height the target day, and the drawing helpers center drawables vertically within height.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

class BadgeRenderer : PacketFilter, DateAdjuster {
    val kind: Int
    var width = 0
    var height = 0

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(width: Int, height: Int, kind: Int) {
        this.kind = kind
        this.width = width
        this.height = height
    }

    constructor() {
        kind = 5
        width = 0
        height = 32768
    }

    /**
     * Stores diff as width, which adjustInto reads as a mode: even moves forward, odd moves
     * backward, and below 2 keeps a date already on the target day.
     */
    constructor(diff: Int, value: WeekDay) {
        kind = 7
        Checks.notNull(value, "dayOfWeek")
        this.width = diff
        height = value.value
    }

    companion object {
        @JvmField
        val maskAllowed = booleanArrayOf(true, true, true, false, true, false, false, false)

        @JvmField
        val maskByteIndex = intArrayOf(0, 1, 2, 2, 3, 3, 3, 3)
    }

    // Rewrites the 32-bit operand after each 0xE8/0xE9 byte; width keeps the stream position,
    // height the mask of recent matches.
    override fun onPacketSent(
        data: ByteArray,
        offset: Int,
        len: Int
    ): Int {
        var prevPos = offset - 1
        // Stops five bytes before the end so pos + 4 stays inside the slice; with len 10 and
        // offset 0, pos runs 0..5, 6 is returned and the last four bytes wait for the next call.
        val end = len + offset - 5
        var pos = offset
        while (pos <= end) {
            if ((data[pos].toInt() and 0xFE) == 0xE8) {
                val distance = pos - prevPos
                var rejected = false
                if ((distance and 3.inv()) != 0) {
                    height = 0
                } else {
                    // Ages the history by the gap: with height 1 and distance 2 the mask is 2,
                    // which is allowed and tests data[pos + 2].
                    val mask = (height shl (distance - 1)) and 7
                    height = mask
                    if (mask != 0) {
                        if (!maskAllowed[mask]) {
                            height = (mask shl 1) or 1
                            rejected = true
                        } else {
                            val stamp = data[pos + 4 - maskByteIndex[mask]].toInt() and 0xFF
                            if (stamp == 0 || stamp == 0xFF) {
                                height = (mask shl 1) or 1
                                rejected = true
                            }
                        }
                    }
                }
                if (rejected) {
                    prevPos = pos
                } else {
                    val determinant = data[pos + 4].toInt() and 0xFF
                    // Only operands whose top byte is 0x00 or 0xFF are converted; otherwise a set
                    // bit is added to the history and this opcode becomes the gap reference.
                    if (determinant == 0 || determinant == 0xFF) {
                        var source = (determinant shl 24) or
                                ((data[pos + 1].toInt() and 0xFF) or
                                        ((data[pos + 2].toInt() and 0xFF) shl 8) or
                                        ((data[pos + 3].toInt() and 0xFF) shl 16))
                        var row: Int
                        while (true) {
                            // Subtracts the position; then, while the history is non-empty and the
                            // result byte it selects is still 0x00 or 0xFF, flips the low 32 -
                            // shift bits and subtracts again.
                            row = source - (width + pos - offset)
                            val mask = height
                            if (mask == 0) break
                            val shift = maskByteIndex[mask] * 8
                            val check = (row ushr (24 - shift)) and 0xFF
                            if (check != 0 && check != 0xFF) break
                            source = row xor ((1 shl (32 - shift)) - 1)
                        }
                        data[pos + 1] = row.toByte()
                        data[pos + 2] = (row ushr 8).toByte()
                        data[pos + 3] = (row ushr 16).toByte()
                        // Sign-extends bit 24 into the top byte: row 0x01000010 gives 0xFF, and
                        // row 0x00000010 gives 0x00.
                        data[pos + 4] = (((row ushr 24) and 1) - 1).inv().toByte()
                        prevPos = pos
                        pos += 4
                    } else {
                        height = (height shl 1) or 1
                        prevPos = pos
                    }
                }
            }
            pos++
        }
        val j = pos - prevPos
        // Carries the history into the next call, shifted by the bytes since the last opcode, or
        // cleared when that gap is four or more.
        height = if ((j and 3.inv()) == 0) height shl (j - 1) else 0
        val protectionAdvance = pos - offset
        width += protectionAdvance
        return protectionAdvance
    }

    override fun adjustInto(i: DateTimeValue): DateTimeValue {
        val dow = i.get(DateField.DAY_OF_WEEK)
        if (width < 2 && dow == height) {
            return i
        }
        // Even mode moves forward 1 to 7 days: day 3 to target 5 adds 2, and day 5 to target 5
        // adds 7. Odd mode moves backward the same way, so day 5 to target 3 subtracts 2.
        return if ((width and 1) == 0) {
            val diff = dow - height
            i.plus((if (diff >= 0) 7 - diff else -diff), DateUnit.DAYS)
        } else {
            val diff = height - dow
            i.minus((if (diff >= 0) 7 - diff else -diff), DateUnit.DAYS)
        }
    }

    fun drawCentered(
        canvas: Canvas, drawable: Drawable?, w: Int
    ) {
        if (drawable == null) return
        // Integer halving drops odd pixels: intrinsic width 7 gives bounds from w - 3 to w + 3.
        val halfWidth = drawable.intrinsicWidth / 2
        val top = height / 2 - drawable.intrinsicHeight / 2
        val bottom = drawable.intrinsicHeight / 2 + height / 2
        drawable.setBounds(w - halfWidth, top, w + halfWidth, bottom)
        drawable.draw(canvas)
    }

    // Draws the mark, then the badge with the count centered on the same position
    fun drawBadgeWithText(
        canvas: Canvas, w: Int,
        mark: Drawable?, count: Int,
        badge: BadgeDrawable?
    ) {
        drawCentered(canvas, mark, w)
        val badge = badge ?: return
        val s: String = count.toString()
        // The text and its half extents are stored before invalidateSelf and the draw, so the
        // badge draws this count.
        val state = badge.textState
        state.text = s
        val paint = state.paint
        val bounds = state.bounds
        paint.getTextBounds(s, 0, s.length, bounds)
        state.halfWidth = paint.measureText(state.text) / 2.0f
        state.halfHeight = bounds.height() / 2.0f
        badge.invalidateSelf()
        drawCentered(canvas, badge, w)
    }

    fun drawDrawableInRange(
        canvas: Canvas, drawable: Drawable?,
        minX: Int, maxX: Int
    ) {
        if (drawable == null) return
        val top = height / 2 - drawable.intrinsicHeight / 2
        val bottom = drawable.intrinsicHeight / 2 + height / 2
        drawable.setBounds(minX, top, maxX, bottom)
        drawable.draw(canvas)
    }

    fun measure(measureSpec: Int) {
        val mode = View.MeasureSpec.getMode(measureSpec)
        val value = View.MeasureSpec.getSize(measureSpec)
        when (mode) {
            View.MeasureSpec.AT_MOST -> {
                width = 0
                height = value
            }

            View.MeasureSpec.UNSPECIFIED -> {
                width = 0
                height = 32768
            }

            View.MeasureSpec.EXACTLY -> {
                width = value
                height = value
            }
        }
    }

    fun getMeasuredSize(): SizeSpec {
        return SizeSpec(width, height)
    }

    override fun toString(): String {
        return when (kind) {
            2 -> "<$width $height>"
            else -> super.toString()
        }
    }
}
