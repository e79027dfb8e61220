/*
 * Runs hardware checks on the device, each chosen by an integer id that initTestId receives along
 * with a TestValueChanger that gets the readings. The light, accelerometer and proximity tests
 * share one SensorEventListener, which branches on sensor type. The microphone test polls the
 * recorder's amplitude on the main looper, and the speaker test saves the audio settings it
 * changes before raising the volume. destroyTest is the one teardown for all of them: it releases
 * the player, restores audio, stops recording, turns the torch off, cancels vibration and
 * unregisters the sensor listener, whichever test ran.
 */
package com.privedor.appupdate.update.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlin.math.sqrt

class TesterHelper(private val context: Context) {
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Wall-clock time when recording began; the poller turns the time elapsed since then into a
     * progress percentage.
     */
    private var startTime: Long = 0
    /**
     * While true, the amplitude poller keeps rescheduling itself; stopRecording clears it to end
     * the loop.
     */
    private var isRecording = false
    private var mediaPlayer: MediaPlayer? = null
    // Puts back the audio mode and volume that a speaker test changed.
    private var restoreAudio: (() -> Unit)? = null
    private val cameraManager by lazy { context.getSystemService(Context.CAMERA_SERVICE) as CameraManager }
    /**
     * Every callback has an empty default, so a caller overrides only the ones its test reports.
     */
    abstract class TestValueChanger {
        open fun earProximityChange(enable: Boolean) {}
        open fun micProgressChange(progress: Int) {}
        open fun onSensorNotFound(message: String) {}
        open fun onLightChange(value: Int) {}
    }

    private val vibration by lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    /**
     * initTestId saves the id here, but its when branches on the id argument itself.
     */
    private var testId = 1
    private var listener: TestValueChanger? = null
    /**
     * Both outcomes end the same way: destroyTest stops whatever is running.
     */
    fun negativeReview() {
        destroyTest()
    }

    fun positiveReview() {
        destroyTest()
    }


    /**
     * Ids map to tests: 1 speaker in call mode, 2 microphone, 4 fingerprint, 5 torch, 6 vibration,
     * 8 speaker in normal mode, 9 proximity, 12 accelerometer, 13 light. Any other id only stores
     * the id and listener. Nothing here stops an earlier test; destroyTest does that.
     */
    fun initTestId(id: Int, listener: TestValueChanger) {
        this.testId = id
        this.listener = listener
        when (id) {
            13 -> {
                startLightTest()
            }

            8 -> {
                startSpeaker(AudioManager.MODE_NORMAL)
            }

            12 -> {
                startAccelerometerTest()
            }

            1 -> {
                startSpeaker(AudioManager.MODE_IN_CALL)
            }

            9 -> {
                startEarProximityTest()
            }

            6 -> {
                startVibrationTest()
            }

            5 -> {
                turnOnFlashLight()
            }

            2 -> {
                startMicrophoneTest()
            }

            4 -> {
                // Only the fingerprint test reports a missing capability through the listener; the
                // other tests show a toast instead.
                if (!isBiometricAvailable(context)) {
                    listener?.onSensorNotFound("Device does not support fingerprint")
                } else {
                    requestForFingerPrint()
                }
            }
        }
    }

    private fun startLightTest() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        if (sensor != null) {
            // Readings arrive in sensorListener, which tells the three sensor tests apart by event
            // sensor type.
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        } else {
            // Without the sensor, the listener receives no calls at all; the toast is the only
            // signal.
            context.showToast("Sensor not found")
        }
    }

    private fun startAccelerometerTest() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (sensor != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        } else {
            context.showToast("Sensor not found")
        }
    }

    private fun startEarProximityTest() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        if (sensor != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        } else {
            context.showToast("Sensor not found")
        }
    }

    /**
     * unregisterListener with only the listener detaches it from every sensor, so this also ends
     * the light and accelerometer tests.
     */
    private fun stopEarProximityTest() {
        try {
            sensorManager.unregisterListener(sensorListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startVibrationTest() {
        if (vibration.hasVibrator()) {
            // A single 10,000 ms pulse at default strength; stopVibration can cut it short.
            vibration.vibrate(VibrationEffect.createOneShot(10000, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            context.showToast("Vibrator not found")
        }
    }

    private fun stopVibration() {
        try {
            if (vibration.hasVibrator()) {
                vibration.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnOnFlashLight() {
        try {
            // Only the first camera id is used. An empty list throws here and is caught below, so
            // the torch is left unchanged.
            val cameraId = cameraManager.cameraIdList[0]
            val isFlashAvailable =
                cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            // FLASH_INFO_AVAILABLE can come back null, and comparing with true treats null as no
            // flash.
            if (isFlashAvailable == true) {
                cameraManager.setTorchMode(cameraId, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnOffFlashLight() {
        try {
            // Targets the same first camera that turnOnFlashLight switched on.
            val cameraId = cameraManager.cameraIdList[0]
            val isFlashAvailable =
                cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            if (isFlashAvailable == true) {
                cameraManager.setTorchMode(cameraId, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestForFingerPrint() {
        val promptInfo = BiometricPrompt.PromptInfo
            .Builder()
            .setTitle("Test")
            .setSubtitle("Test your fingerprint")
            .setNegativeButtonText("Done")
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK
            )
            .build()
        // The context must be an AppCompatActivity, because BiometricPrompt needs a
        // FragmentActivity host; any other context throws ClassCastException here.
        val activity: FragmentActivity = context as AppCompatActivity
        val executor = ContextCompat.getMainExecutor(context)
        val biometricPrompt = BiometricPrompt(
            activity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                //Callback for authentication errors
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Errors include the user pressing the Done button, so cancelling shows the
                    // same message as a failed match.
                    super.onAuthenticationError(errorCode, errString)
                    Toast.makeText(
                        context, "Fail to match", Toast.LENGTH_SHORT
                    ).show()
                }

                //Callback for authentication success
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Toast.makeText(
                        context, "Working", Toast.LENGTH_SHORT
                    ).show()
                }

                //Callback for authentication failure
                override fun onAuthenticationFailed() {
                    // Called for each unrecognised finger while the prompt stays open, so several
                    // toasts can appear in one session.
                    super.onAuthenticationFailed()
                    Toast.makeText(
                        context, "Fail to match", Toast.LENGTH_SHORT
                    ).show()
                }
            })

        val handler = Handler(context.mainLooper)
        // The prompt opens 500 ms after this call, on the main thread.
        handler.postDelayed({ biometricPrompt.authenticate(promptInfo) }, 500)
    }

    private fun isBiometricAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)

        val weakBiometric = BiometricManager.Authenticators.BIOMETRIC_WEAK

        val weakBiometricResult = biometricManager.canAuthenticate(weakBiometric)

        // The prompt allows BIOMETRIC_WEAK, so a weak (or strong) biometric that reports
        // BIOMETRIC_SUCCESS is enough; any other result counts as no fingerprint.
        return weakBiometricResult == BiometricManager.BIOMETRIC_SUCCESS
    }

    private var micHandler: Handler? = null
    private var micRunnable: Runnable? = null
    /**
     * 10,000 ms, matching setMaxDuration below, so progress climbs from 0 to about 100 over the
     * whole recording.
     */
    private var totalDuration = 1000 * 10
    private fun startMicrophoneTest() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startTime = System.currentTimeMillis()
            mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(context)
            } else {
                MediaRecorder()
            }
            mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                // Each run writes a new file under the app's external ".temp" folder, named by the
                // current time in milliseconds.
                setOutputFile(context.getExternalFilesDir(".temp")?.absolutePath + "/" + System.currentTimeMillis() + ".wav")
                setMaxDuration(10000)
                // MediaRecorder requires this order: source, then format, then encoder and file,
                // then prepare before start.
                prepare()
                start()
                // When the 10,000 ms cap is reached, stopRecording releases the recorder and ends
                // the poller.
                setOnInfoListener { _, what, _ ->
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording()
                    }
                }
            }

            isRecording = true
            micHandler = Handler(context.mainLooper)
            micRunnable = object : Runnable {
                override fun run() {
                    if (isRecording) {
                        // maxAmplitude returns the peak since the previous call, so each poll
                        // covers only the last 100 ms. A value of 0, from silence or from no
                        // recorder, skips the progress update.
                        val maxAmplitude = mediaRecorder?.maxAmplitude ?: 0
                        if (maxAmplitude > 0) {
                            val currentTime = System.currentTimeMillis()
                            val elapsed = currentTime - startTime
                            // Example: 2,500 ms elapsed gives 2500 / 10000 * 100 = 25.
                            val progress = (elapsed.toDouble() / totalDuration * 100).toInt()
                            listener?.micProgressChange(progress)
                        }
                        // Reposts itself every 100 ms until isRecording turns false, even when the
                        // update was skipped.
                        micHandler?.postDelayed(this, 100)
                    }
                }
            }
            micHandler?.post(micRunnable!!)
        }
    }

    private fun stopRecording() {
        try {
            mediaRecorder?.apply {
                // stop() throws when nothing was recorded yet; the recorder is released all the same.
                runCatching { stop() }
                // A released recorder cannot be reused, which is why the field is set to null
                // next.
                release()
            }
            mediaRecorder = null
            isRecording = false
            micHandler?.removeCallbacks(micRunnable!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startSpeaker(type: Int) {
        val ringtone: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        // MediaPlayer.create returns null when the ringtone cannot be opened; then no audio
        // settings change and restoreAudio stays unset.
        mediaPlayer = MediaPlayer.create(context, ringtone)
        mediaPlayer?.let {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The mode and volume are captured before anything changes, so restoreAudio can put
            // them back.
            val previousMode = audioManager.mode
            audioManager.mode = type
            val streamType =
                if (type == AudioManager.MODE_IN_CALL) AudioManager.STREAM_VOICE_CALL else AudioManager.STREAM_MUSIC
            val previousVolume = audioManager.getStreamVolume(streamType)
            restoreAudio = {
                audioManager.mode = previousMode
                audioManager.setStreamVolume(streamType, previousVolume, 0)
            }
            // Forces the chosen stream to its maximum; flag 0 shows no volume UI.
            audioManager.setStreamVolume(streamType, audioManager.getStreamMaxVolume(streamType), 0)
            // Ties the player to the legacy stream whose volume was just raised, so playback
            // follows that volume.
            val audioAttributes = AudioAttributes.Builder().setLegacyStreamType(streamType).build()
            it.setAudioAttributes(audioAttributes)
            it.start()
        }
    }


    private val sensorManager by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private var lastUpdateTime: Long = 0
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    /**
     * Compared against the size of the change in acceleration between samples; only a sharp shake
     * goes above it.
     */
    private val threshold = 15
    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            event?.let {
                if (it.sensor?.type == Sensor.TYPE_PROXIMITY) {
                    // A reading of exactly 0 counts as near the ear; any other value counts as
                    // far.
                    it.values?.let { values ->
                        listener?.earProximityChange(values[0] == 0f)
                    }
                } else if (it.sensor?.type == Sensor.TYPE_LIGHT) {
                    val value = it.values[0]
                    // The lux reading is truncated to an Int, so 12.9 is reported as 12.
                    listener?.onLightChange(value.toInt())
                } else if (it.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
                    val currentTime = System.currentTimeMillis()
                    // Samples closer than 100 ms to the last one are dropped, so deltas span at
                    // least 100 ms.
                    if ((currentTime - lastUpdateTime) > 100) {
                        val x = event.values[0]
                        val y = event.values[1]
                        val z = event.values[2]
                        val deltaX = x - lastX
                        val deltaY = y - lastY
                        val deltaZ = z - lastZ
                        // Example: deltas of 10, 10 and 5 give sqrt(100+100+25) = 15, which is not
                        // above the threshold of 15, so there is no vibration.
                        val velocity = sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()).toFloat()
                        if (velocity > threshold) {
                            if (vibration.hasVibrator()) {
                                vibration.vibrate(VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE))
                            }
                        }
                        // The baseline moves on every accepted sample, whether or not it triggered
                        // a vibration.
                        lastX = x
                        lastY = y
                        lastZ = z
                        lastUpdateTime = currentTime
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /**
     * Safe to call whichever test ran, because each step does nothing, or catches the error, when
     * its part was never started.
     */
    fun destroyTest() {
        try {
            mediaPlayer?.release()
            // Cleared right after use, so a second destroyTest does not apply stale settings
            // again.
            restoreAudio?.invoke()
            restoreAudio = null
            stopRecording()
            turnOffFlashLight()
            stopVibration()
            stopEarProximityTest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
