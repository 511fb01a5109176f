package ru.dgis.sdk.platform

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

import androidx.annotation.RequiresApi

import ru.dgis.sdk.Logger

/**
 * Manage AudioFocus
 *
 * @param applicationContext - instance whose getSystemService we will use
 */
class AudioFocusManager(applicationContext: Context) {
    companion object {
        /**
         * Ignore AudioFocus changes; continue playing music
         */
        const val AUDIO_FOCUS_POLICY_IGNORE = 0

        /**
         * On loss of AudioFocus to other application will turn off SDK audio;
         * and will resume production on receiving AudioFocus
         */
        const val AUDIO_FOCUS_POLICY_MUTE = 1

        /**
         * On loss of AudioFocus to other application will lower volume of production SDK of audio
         * (audio ducking);
         * and will set the previous level of volume of production upon receiving AudioFocus
         */
        const val AUDIO_FOCUS_POLICY_DUCK = 2

        /**
         * Stream type used only by the listener-based request on devices below API 26.
         */
        private const val audioFocusStreamHint = AudioManager.STREAM_NOTIFICATION

        /**
         * AudioFocusRequest and abandonAudioFocusRequest exist only from API 26; older devices use
         * the listener-based calls.
         */
        private val hasAudioFocusRequestAPI: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O // was added by API 26
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Hint of the current request; null means no focus was requested, as under IGNORE or an
     * unknown policy.
     */
    private var audioFocusDurationHint: Int? = null

    private val audioManager: AudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * The old-API abandonAudioFocus matches the earlier request by this same listener instance.
     */
    private val audioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
        }
    }

    /**
     * Defaults to ducking; a changed policy takes effect only on the next requestFocus.
     */
    private var systemAudioPolicy = AUDIO_FOCUS_POLICY_DUCK
    private var playing = false

    private fun checkError(prefix: String?, status: Int) {
        // Only GRANTED is silent; DELAYED and unrecognised codes are logged as errors too.
        val message = when (status) {
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> "AUDIOFOCUS_REQUEST_FAILED"
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> return  // this code means success => no report
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> "AUDIOFOCUS_REQUEST_DELAYED"
            else -> "<unknown>"
        }
        Logger.e("AudioFocusManager error: $prefix - $message")
    }

    private fun makeAudioFocusDurationHint(): Int? {
        val audioFocusDurationHint: Int? = when (systemAudioPolicy) {
            AUDIO_FOCUS_POLICY_IGNORE -> null
            AUDIO_FOCUS_POLICY_MUTE -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            AUDIO_FOCUS_POLICY_DUCK -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            else -> {
                Logger.e("Unknown system sound policy value: $systemAudioPolicy")
                null
            }
        }
        return audioFocusDurationHint
    }

    /**
     * Abandons AudioFocus for AudioManager
     */
    fun abandonFocus() {

        // playing flips before the hint check, so request and abandon still pair up when the
        // policy skips AudioManager.
        if (!playing) {
            Logger.w("Redundant AudioFocusManager.abandonFocus")
            return
        }
        playing = false

        // Nothing was requested under IGNORE or an unknown policy, so there is nothing to abandon.
        if (audioFocusDurationHint == null)
            return

        if (hasAudioFocusRequestAPI) {
            if (audioFocusRequest != null) {
                val status = audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
                checkError("abandonAudioFocusRequest", status)
                audioFocusRequest = null
            }
        } else {
            val status = audioManager.abandonAudioFocus(audioFocusChangeListener)
            checkError("abandonAudioFocus", status)
        }
    }

    /**
     * Request AudioFocus from AudioManager
     */
    fun requestFocus() {

        if (playing) {
            Logger.w("Redundant AudioFocusManager.requestFocus")
            return
        }
        playing = true

        // Recomputed from the current policy and kept so abandonFocus knows whether focus was
        // taken.
        audioFocusDurationHint = makeAudioFocusDurationHint()
        audioFocusDurationHint ?: return

        if (hasAudioFocusRequestAPI) {
            // Attributes mark the audio as navigation guidance speech.
            val request: AudioFocusRequest =
              AudioFocusRequest.Builder(audioFocusDurationHint!!)
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build())
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build()
            val status = audioManager.requestAudioFocus(request)
            checkError("requestAudioFocus", status)
            // Stored whatever the status, so abandonFocus releases this same request.
            audioFocusRequest = request
        } else {
            val status = audioManager.requestAudioFocus(audioFocusChangeListener,
                                                        audioFocusStreamHint,
                                                        audioFocusDurationHint!!)
            checkError("requestAudioFocus", status)
        }
    }

    /**
     * Set policy for management sound being played from SDK
     *
     * @param policy - desired behavior
     */
    fun setAudioFocusPolicy(policy: Int) {
        systemAudioPolicy = policy
    }
}
