/*
 * Packs many unrelated jobs into one Runnable. run switches on taskId and casts target to the type
 * that job needs, so each id must come with a target of that type or the cast throws
 * ClassCastException. Ids 0 to 28 have their own branches, and any other id runs target as a
 * PeriodicTask. Longer jobs sit in the private helpers and drainQueue; the short ones call one or
 * two methods on target.
 */
package unnamed

import android.os.Binder
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.ads.zzapg
import com.google.android.material.textfield.TextInputLayout
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam
import com.huawei.location.vdr.VdrManager
import com.dorsaza.tanuki.ui.view.TooltipCloud
import com.yandex.pay.wigets.button.YPayButton
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ArrayBlockingQueue

class TaskRunnable3(
	val target: Any?,
	val taskId: Int
) : Runnable {

	/**
	 * Always builds task 12, the YPayButton branch; the button parameter is not used.
	 */
	constructor(button: YPayButton, target: YPayButton) : this(target, 12)

	/**
	 * Allows one collection at a time per collector. running is tested and set under
	 * collector.lock, so an overlapping call returns at once. An Exception from collect is
	 * reported with 2023 and -1L, then running is cleared so the next call can proceed.
	 */
	private fun collectSignalsOnce() {
		val collector = target as SignalCollector
		synchronized(collector.lock) {
			if (collector.running) return
			collector.running = true
		}
		try {
			SignalCollector.collect(collector)
		} catch (e: Exception) {
			collector.errorReporter.report(2023, -1L, e)
		}
		synchronized(collector.lock) {
			collector.running = false
		}
	}

	/**
	 * Fills loader.enabled once: an unlocked null check comes first, then a second check inside
	 * the ShieldLoader.initialized monitor. enabled ends true only when the flag reads true and
	 * ShieldFactory.create succeeds. An IllegalStateException on the flag or any Throwable from
	 * create leaves it false. initialized.open() is called only after enabled is stored.
	 */
	private fun loadShieldFlag() {
		val loader = target as ShieldLoader
		if (loader.enabled != null) return
		synchronized(ShieldLoader.initialized) {
			if (loader.enabled == null) {
				var enabled = false
				var flagValue = false
				try {
					flagValue = FeatureFlags.adShieldFlag.value() as Boolean
				} catch (e: IllegalStateException) {
				}
				if (flagValue) {
					try {
						ShieldLoader.shield = ShieldFactory.create(loader.owner.context, "ADSHIELD")
						enabled = flagValue
					} catch (t: Throwable) {
					}
				} else {
					enabled = flagValue
				}
				loader.enabled = enabled
				ShieldLoader.initialized.open()
				return
			}
		}
	}

	/**
	 * Moves to background only when foreground and backgroundPending are both true. Each
	 * listener's onAppStateChanged(false) is called while the lock is still held, and an Exception
	 * from one listener is logged so the rest still run.
	 */
	private fun notifyBackground() {
		synchronized((target as AppStateMonitor).lock) {
			val monitor = target as AppStateMonitor
			if (monitor.foreground && monitor.backgroundPending) {
				monitor.foreground = false
				AdsLog.debug("App went background")
				@Suppress("UNCHECKED_CAST")
				for (listener in (target as AppStateMonitor).listeners as ArrayList<AppStateListener>) {
					try {
						listener.onAppStateChanged(false)
					} catch (e: Exception) {
						AdsLog.error("", e)
					}
				}
			} else {
				AdsLog.debug("App is still foreground")
			}
		}
	}

	/**
	 * Loops on this thread: take() blocks until an entry arrives, and an InterruptedException ends
	 * the loop. Reports whose name is null or empty are dropped. The others are submitted with the
	 * common params merged with the entry's params, which are read under entry.lock.
	 */
	private fun runCsiReportLoop() {
		val reporter = target as CsiReporter
		while (true) {
			val entry: CsiEntry
			val report: CsiReport
			try {
				entry = (reporter.queue as ArrayBlockingQueue<*>).take() as CsiEntry
				report = entry.toReport()
			} catch (e2: InterruptedException) {
				AdsLog.warn("CsiReporter:reporter interrupted", e2)
				return
			}
			if (!TextUtils.isEmpty(report.name)) {
				@Suppress("UNCHECKED_CAST")
				val commonParams = reporter.commonParams as LinkedHashMap<String, String>
				val entryParams: LinkedHashMap<String, String>
				synchronized(entry.lock) {
					zzt.zzp().b()
					entryParams = entry.params
				}
				reporter.submit(reporter.mergeParams(commonParams, entryParams), report)
			}
		}
	}

	/**
	 * Runs queued tasks on the calling thread until poll finds the queue empty. The first locked
	 * pass claims the worker role: if the state is already RUNNING, this call returns; otherwise
	 * workerRunCount is incremented and RUNNING is set. The empty poll and the switch to IDLE
	 * happen in one locked block.
	 */
	fun drainQueue() {
		var hasMarkedRunning = false
		var interruptedDuringTask = false
		try {
			while (true) {
				val executor = target as SerialTaskQueue
				val task = synchronized(executor.queue) {
					if (!hasMarkedRunning) {
						if (executor.state == QueueState.RUNNING) return
						executor.workerRunCount += 1L
						executor.state = QueueState.RUNNING
						hasMarkedRunning = true
					}
					val nextTask = executor.queue.poll() as Runnable?
					if (nextTask == null) {
						executor.state = QueueState.IDLE
						return
					}
					nextTask
				}
				// Thread.interrupted() clears the flag so an interrupt does not carry into the
				// next task. The flags are ORed together, and the finally block restores the
				// interrupt once on exit.
				interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
				try {
					task.run()
				} catch (t: RuntimeException) {
					CommonUtils2.logErrorWithCause("SequentialExecutor", "Exception while executing runnable $task", t)
				}
			}
		} finally {
			if (interruptedDuringTask) {
				Thread.currentThread().interrupt()
			}
		}
	}

	override fun run() {
		when (this.taskId) {
			0 -> {
				val factory = target as GlideLoaderFactory
				factory.owner.release(factory)
			}
			1 -> {
				val autoComplete = target as SearchView.SearchAutoComplete
				if (autoComplete.f) {
					val imm = autoComplete.context.getSystemService("input_method") as InputMethodManager
					imm.showSoftInput(autoComplete, 0)
					autoComplete.f = false
				}
			}
			2 -> try {
				drainQueue()
			} catch (e: Error) {
				synchronized((target as SerialTaskQueue).queue) {
					(target as SerialTaskQueue).state = QueueState.IDLE
				}
				throw e
			}
			3 -> (target as StaggeredGridLayoutManager).H()
			4 -> {
				val g = (target as TextInputLayout).c.g
				g.performClick()
				g.jumpDrawablesToCurrentState()
			}
			5 -> (target as Toolbar).v()
			6 -> {
				val e = target as NavBarButtonCallback
				val callback = e.windowCallback
				val menu = e.obtainMenu()
				// Item updates are suspended while the menu is cleared and rebuilt, and resumed in
				// finally even if a callback throws. If onCreatePanelMenu or onPreparePanel
				// returns false, the menu is left empty.
				val supportMenu = menu as? DispatchingMenu
				if (supportMenu != null) {
					supportMenu.suspendItemUpdates()
				}
				try {
					menu.clear()
					if (!callback.onCreatePanelMenu(0, menu) ||
						!callback.onPreparePanel(0, null, menu)) {
						menu.clear()
					}
				} finally {
					if (supportMenu != null) {
						supportMenu.resumeItemUpdates()
					}
				}
			}
			7 -> {
				val highlight = (target as TooltipCloud).binding.highlight
				highlight.visibility = View.VISIBLE
			}
			8 -> {
				Thread.currentThread().setName("Loc-Vdr-EphUpdate" + hashCode())
				val manager = target as VdrManager
				manager.currentEphemeris = manager.ephProvider.e()
				// currentEphemeris is overwritten even with null, but the expiry time and the
				// updateEphemeris flag change only for a non-null value.
				if (manager.currentEphemeris != null) {
					manager.ephExpiredTime = ExpiryClock.currentTime()
					manager.updateEphemeris.set(true)
				}
			}
			9 -> (target as StatefulComponent).applyState(0)
			10 -> {
				val pager = target as PagerView
				pager.setScrollState(0)
				pager.populate()
			}
			11 -> {
				val checker = target as LocationStatusChecker
				val fm = TaggedDelegate(checker, 16)
				checker.locationClient.getLocationStatus(checker.request, fm)
			}
			12 -> {
				YPayButton.h
				(target as YPayButton).a()
			}
			13 ->
				{
					Thread.currentThread().setName("Loc-VDR-CheckPlugin" + hashCode())
					val manager = target as VdrFileManager
					// 对libVdr文件操作同步
					synchronized(VdrFileManager::class.java) {
						// 获取配置文件
						val prefs = PrefsStore("sp_libVdrSo_filename")
						manager.prefs = prefs
						// 获取上次下载libVdr的时间
						val lastTime = prefs.readLong("libVdr_last_time")
						val timeRandomInt2 = System.currentTimeMillis() - lastTime
						// 获取上次下载libVdr的版本
						manager.versionNum = manager.prefs.readNumber("libVdr_version_num")
						//文件存在并且没有到更新时间,则不更新
						if (VdrFileManager.libraryFileExists() && timeRandomInt2 < 604800000L) {
							LocationLogger.log("VdrFileManager", "libVdr file is exists and is not need update")
							manager.loadCallback.handleLoadResult(true)
						} else {
							LocationLogger.log("VdrFileManager", "libVdr file is not exists or determine whether the libVdr file needs to be updated ")
							// 设置下载参数：（名称，保存位置，服务商，子服务商）
							val downloadParams = DownloadFileParam()
							downloadParams.setFileName("libVdr.7z")
							downloadParams.setSaveFilePath(VdrStoragePaths.downloadDir)
							downloadParams.setServiceType("Vdr")
							downloadParams.setSubType("libVdr")
							val callback = IndexedCallback(manager, 27)
							ComponentHolder(downloadParams, 10, callback).startDownload(VdrDownloadListener(manager))
						}
					}
				}
			14 ->
				{
					Thread.currentThread().setName("Loc-SDM-CheckPlugin" + hashCode())
					val holder = target as MultiTypeHolder
					// 对libSdm文件操作同步
					synchronized(MultiTypeHolder::class.java) {
						// 获取配置文件
						val prefs = PrefsStore("sp_libSdmSo_filename")
						holder.primary = prefs
						// 获取上次下载libSdm的时间
						val lastTime = prefs.readLong("libSdm_last_time")
						val timeRandomInt2 = System.currentTimeMillis() - lastTime
						// 获取上次下载libSdm的版本
						holder.secondary = (holder.primary as PrefsStore).readNumber("libSdm_version_num")
						// Unlike the libVdr branch, nothing is called back when the file is
						// current; only the log line is written.
						if (MultiTypeHolder.libraryFileExists() && timeRandomInt2 < 604800000L) {
							LocationLogger.log("SdmFileManager", "libSdm file is exists and is not need update")
						} else {
							LocationLogger.log("SdmFileManager", "libSdm file is not exists or determine whether the libSdm file needs to be updated ")
							// 设置下载参数：（名称，保存位置，服务商，子服务商）
							val downloadParams = DownloadFileParam()
							downloadParams.setFileName("libSdm.7z")
							downloadParams.setSaveFilePath(SdmStoragePaths.downloadDir)
							downloadParams.setServiceType("Sdm")
							downloadParams.setSubType("libSdm")
							ComponentHolder(downloadParams, 10, SdmDownloadCallback(holder)).startDownload(SdmDownloadListener(holder))
						}
					}
				}
			15 -> (target as ApiConnection).onSignedOut()
			16 -> {
				// The target is a TaggedDelegate whose own target must be an ApiConnection; that
				// connection's client is disconnected.
				val otherClient = ((target as TaggedDelegate).target as ApiConnection).client
				otherClient.disconnect(otherClient.javaClass.name + " disconnecting because it was signed out.")
			}
			17 -> (target as ConnectionReporter).listener.report(ConnectionResult(4))
			18 -> {
				val x = target as TimedWakeLock
				synchronized(x.lock) {
					// If the lock is still held after releaseAll, acquireCount is forced to 1 so
					// that a single release() drops the last hold.
					if (x.isHeld()) {
						io.sentry.config.a.k("WakeLock", "${x.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
						x.releaseAll()
						if (x.isHeld()) {
							x.acquireCount = 1
							x.release()
						}
					}
				}
			}
			19 -> collectSignalsOnce()
			20 -> loadShieldFlag()
			21 -> (target as PendingWork).process()
			22 -> {
				val this7 = target as ReflectiveMethodLoader
				// Class and method names are stored encoded and are decoded with source.key before
				// lookup. Any caught failure leaves method unset. countDown in finally runs every
				// time, so a waiter on the latch is released even when lookup fails.
				try {
					val source = this7.source
					val classLoader = source.classLoader
					val key = source.key
					val encodedClassName = this7.className
					val classNameBytes = ByteDecoder.decode(encodedClassName, key)
					val instanceClass = classLoader.loadClass(String(classNameBytes, Charsets.UTF_8))
					if (instanceClass != null) {
						val methodNameBytes = ByteDecoder.decode(this7.methodName, this7.source.key)
						this7.method = instanceClass.getMethod(String(methodNameBytes, Charsets.UTF_8), *this7.parameterTypes)
					}
				} catch (e: zzapg) {
				} catch (e: UnsupportedEncodingException) {
				} catch (e: ClassNotFoundException) {
				} catch (e: NoSuchMethodException) {
				} catch (npe: NullPointerException) {
				} finally {
					this7.latch.countDown()
				}
			}
			23 -> (target as EventDispatcher).dispatch(3)
			24 -> notifyBackground()
			25 -> ScheduledCheck.runCheck(target as ScheduledCheck)
			26 -> (target as DeferredAction).perform()
			27 -> runCsiReportLoop()
			28 -> {
				val this17 = target as ServiceConnectionHolder
				// Only a non-null client is disconnected, and Binder.flushPendingCommands()
				// follows.
				if ((this17.client as Task2?) != null) {
					(this17.client as Task2).disconnect()
					Binder.flushPendingCommands()
				}
			}
			else -> (target as PeriodicTask).execute()
		}
	}
}
