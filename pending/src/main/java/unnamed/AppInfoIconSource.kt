/*
 * Bundles several unrelated jobs that share five untyped fields. Each method casts source,
 * sampleBuffer and payload to the type its own job needs, so an instance works only with the
 * methods that match how those fields were filled. As a DataSource, read strips length-prefixed
 * metadata blocks placed every count bytes in an upstream stream and posts them to a
 * MediaLoadTask. insert and swap keep a min-heap of longs with stable ids. The remaining methods
 * build an icon ImageView, load a ConstraintState from XML, and describe the app as JSON with a
 * cached Base64 icon.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.util.SparseArray
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.ads.internal.zzt
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class AppInfoIconSource : DataSource {

	var count = 0
	/**
	 * In read, the bytes left before the next metadata block; in insert, the head of the free-id
	 * list; a pixel size in createImageView and toAppInfoJson.
	 */
	var cursor = 0
	var source: Any? = null
	var sampleBuffer: Any? = null
	var payload: Any? = null

	override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
		var bytesUntilNext = cursor
		val upstream = source as DataSource
		// At a block boundary the next byte gives the metadata length in 16-byte units: a byte of
		// 2 means 32 bytes follow, and 0 means none.
		if (bytesUntilNext == 0) {
			val lengthHolder = payload as ByteArray
			var position = 0
			if (upstream.read(lengthHolder, 0, 1) == -1) {
				return -1
			}
			var size = (lengthHolder[0].toInt() and 0xff) shl 4
			if (size != 0) {
				val data = ByteArray(size)
				var left = size
				// This loops because upstream may return fewer bytes than asked for; if the stream
				// ends in the middle of a block, the whole read returns -1.
				while (left > 0) {
					val read = upstream.read(data, position, left)
					if (read == -1) {
						return -1
					}
					position += read
					left -= read
				}
				// trailing zero bytes are padding
				while (size > 0 && data[size - 1].toInt() == 0) {
					size--
				}
				if (size > 0) {
					val parsable = ParsableBytes(data, size)
					val loadTask = sampleBuffer as MediaLoadTask
					// Before the first metadata the sample is stamped at the seek time; after
					// that, at the later of the seek time and the largest queued timestamp, so it
					// does not land before media already queued.
					val timeUs = if (!loadTask.seenMetadata) {
						loadTask.seekTimeUs
					} else {
						Math.max(loadTask.mediaPeriod.largestQueuedTimestampUs(), loadTask.seekTimeUs)
					}
					val sampleSize = parsable.limit()
					val output = loadTask.metadataOutput!!
					output.appendData(sampleSize, parsable)
					output.appendSample(timeUs, 1, sampleSize, 0, null)
					loadTask.seenMetadata = true
				}
			}
			// This restarts the countdown, so the next block is expected after count more bytes.
			bytesUntilNext = count
			cursor = bytesUntilNext
		}
		// Capping at cursor stops one read from running into the next metadata block; for example,
		// cursor 5 and length 100 read at most 5 bytes.
		val read = upstream.read(buffer, offset, Math.min(bytesUntilNext, length))
		if (read != -1) {
			cursor -= read
		}
		return read
	}

	override fun open(dataSpec: DataSpec): Long {
		throw UnsupportedOperationException()
	}

	override fun addTransferListener(transferListener: TransferListener) {
		(source as DataSource).addTransferListener(transferListener)
	}

	/**
	 * Stores value in the min-heap and returns a stable id. payload maps each id to its heap
	 * index, and its free entries form a linked list whose head is cursor.
	 */
	fun insert(value: Long): Int {
		val newCount = count + 1
		val values = source as LongArray
		val capacity = values.size
		// Values and ids grow together by doubling, so their indices stay aligned.
		if (newCount > capacity) {
			val newCapacity = capacity * 2
			val grownValues = LongArray(newCapacity)
			val grownHeap = IntArray(newCapacity)
			values.copyInto(grownValues, 0, 0, values.size)
			(sampleBuffer as IntArray).copyInto(grownHeap)
			source = grownValues
			sampleBuffer = grownHeap
		}
		var index = count
		count = index + 1
		val slotCount = (payload as IntArray).size
		if (cursor >= slotCount) {
			val newSlotCount = slotCount * 2
			val grownSlots = IntArray(newSlotCount)
			// each free slot points to the next one
			var i = 0
			// Free slots past the old size chain forward; the copy below then puts the old entries
			// back over the front.
			while (i < newSlotCount) {
				grownSlots[i] = i + 1
				i++
			}
			(payload as IntArray).copyInto(grownSlots)
			payload = grownSlots
		}
		val id = cursor
		val positions = payload as IntArray
		// This pops the head of the free list; the slot held the next free id.
		cursor = positions[id]
		val heapValues = source as LongArray
		heapValues[index] = value
		(sampleBuffer as IntArray)[index] = id
		positions[id] = index
		// sift the new value up so the smallest stays at the root
		while (index > 0) {
			// Parent of a heap index: indices 1 and 2 map to 0, and 3 and 4 map to 1.
			val parent = (index + 1 shr 1) - 1
			if (heapValues[parent] <= value) {
				break
			}
			swap(parent, index)
			index = parent
		}
		return id
	}

	fun createImageView(): ImageView {
		// Width comes from cursor and height from count; the bitmap in payload is shown unchanged.
		val view = ImageView(source as Context)
		val params = LinearLayout.LayoutParams(cursor, count)
		params.gravity = 17
		view.layoutParams = params
		view.setImageBitmap(payload as Bitmap)
		return view
	}

	fun loadConstraintState(context: Context, parser: XmlResourceParser) {
		val state = ConstraintState()
		val attributeCount = parser.attributeCount
		var i = 0
		while (i < attributeCount) {
			val attributeName = parser.getAttributeName(i)
			val attributeValue = parser.getAttributeValue(i)
			// Only an attribute named id is used, and the loop stops after the first one; with no
			// such attribute, nothing is loaded or stored.
			if (attributeName == null || attributeValue == null || "id" != attributeName) {
				i++
				continue
			}
			// A value in @+id/name style is looked up by the part after the slash; a value without
			// a slash goes to the numeric parse below.
			var identifier = if (attributeValue.contains("/")) {
				val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
				context.resources.getIdentifier(name, "id", context.packageName)
			} else {
				-1
			}
			if (identifier == -1) {
				if (attributeValue.length > 1) {
					// This drops the first character and parses the rest as an int; if the rest
					// has non-digits, NumberFormatException is thrown.
					identifier = attributeValue.substring(1).toInt()
				} else {
					io.sentry.config.a.k("ConstraintLayoutStates", "error in parsing id")
				}
			}
			state.load(context, parser)
			(payload as SparseArray<ConstraintState>).put(identifier, state)
			break
		}
	}

	/**
	 * Exchanges two heap entries and their ids, then rewrites payload for both ids so that
	 * payload[heap[k]] == k still holds.
	 */
	fun swap(i: Int, j: Int) {
		val values = source as LongArray
		val heap = sampleBuffer as IntArray
		val positions = payload as IntArray
		val value = values[i]
		values[i] = values[j]
		values[j] = value
		val id = heap[i]
		heap[i] = heap[j]
		heap[j] = id
		positions[heap[i]] = i
		positions[id] = j
	}

	@Throws(JSONException::class)
	fun toAppInfoJson(): JSONObject {
		val appInfo = sampleBuffer as ApplicationInfo
		val context = source as Context
		val json = JSONObject()
		// A missing package only leaves out name; the rest of the JSON is still built.
		try {
			val helper = PackageManagerWrappers.forContext(context)
			val packageName = appInfo.packageName
			val helperContext = helper.context
			json.put(
				"name",
				helperContext.packageManager.getApplicationLabel(helperContext.packageManager.getApplicationInfo(packageName, 0))
			)
		} catch (e: PackageManager.NameNotFoundException) {
			// the name is left out
		}
		json.put("packageName", appInfo.packageName)
		zzt.zzq()
		json.put("adMobAppId", zzs.zzo(context))
		// payload caches the Base64 icon; an empty string means it has not been rendered yet, and
		// a filled one is reused on later calls.
		val empty = (payload as String).isEmpty()
		val height = cursor
		val width = count
		if (empty) {
			var drawable: Drawable? = null
			try {
				val helper = PackageManagerWrappers.forContext(context)
				val packageName = appInfo.packageName
				val helperContext = helper.context
				val applicationInfo = helperContext.packageManager.getApplicationInfo(packageName, 0)
				helperContext.packageManager.getApplicationLabel(applicationInfo)
				drawable = helperContext.packageManager.getApplicationIcon(applicationInfo)
			} catch (e: PackageManager.NameNotFoundException) {
				// no icon available
			}
			val icon: String
			if (drawable == null) {
				icon = ""
			} else {
				// Renders the app icon at count by cursor pixels into an ARGB bitmap, then
				// PNG-encodes it.
				drawable.setBounds(0, 0, width, height)
				val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
				drawable.draw(Canvas(bitmap))
				val stream = ByteArrayOutputStream()
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
				icon = Base64.encodeToString(stream.toByteArray(), 2)
			}
			// If no icon was found this stays empty, so the next call tries again and the icon
			// keys are left out.
			payload = icon
		}
		if ((payload as String).isNotEmpty()) {
			json.put("icon", payload as String)
			json.put("iconWidthPx", width)
			json.put("iconHeightPx", height)
		}
		return json
	}

	/**
	 * zzc and zze delegate to the upstream source; open and zzd throw
	 * UnsupportedOperationException.
	 */
	override fun zzc(): Uri? {
		return (source as DataSource).zzc()
	}

	override fun zzd() {
		throw UnsupportedOperationException()
	}

	override fun zze(): MutableMap<String?, MutableList<String?>?>? {
		return (source as DataSource).zze()
	}
}
