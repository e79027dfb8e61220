/*
 * Robolectric tests for the hardware test screen, opened by id with a TestModel in its intent, and
 * for the list that launches it. Helpers prepare the fake device before the screen opens: sensors,
 * ringtone media, vibrator, camera and audio streams. They then push sensor events, key events or
 * touches at it. Where the screen's effect is held inside private objects, the tests reach them by
 * reflection, such as the lazily built TesterHelper and a view's touch map. Each case checks one
 * visible or system-level effect, for example audio mode and volume, torch state, vibration length
 * or a dialog.
 */
package com.privedor.appupdate.update

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.biometrics.BiometricManager
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaRecorder
import android.media.RingtoneManager
import android.os.SystemClock
import android.os.Vibrator
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.dataClasses.TestModel
import com.privedor.appupdate.update.ui.newActivities.TestActivity
import com.privedor.appupdate.update.ui.newActivities.TestMobileActivity
import com.privedor.appupdate.update.utils.TesterHelper
import com.quavotix.appupdate.update.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.SensorEventBuilder

/** The 13 hardware tests by id, each reacting to its input. */
@RunWith(RobolectricTestRunner::class)
class HardwareTestsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun down() {
        stopKoin()
    }

    /**
     * The model's title and icon are placeholders here; the "id" extra alone decides which
     * hardware test runs.
     */
    private fun open(id: Int) = Robolectric.buildActivity(
        TestActivity::class.java,
        Intent(app, TestActivity::class.java).putExtra("model", TestModel("Test $id", R.drawable.ic_display, "check")).putExtra("id", id)
    ).setup().get()

    /**
     * A `by lazy` property is stored in a field named after it plus "$delegate"; reading value
     * builds the helper if the screen has not yet done so.
     */
    private fun helper(screen: TestActivity): TesterHelper =
        ReflectionHelpers.getField<Lazy<TesterHelper>>(screen, "testerHelper\$delegate").value

    private val audio get() = app.getSystemService(AudioManager::class.java)
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java))

    /**
     * Registers a 1000 ms ringtone with no preparation delay for the default ringtone URI;
     * ShadowMediaPlayer rejects data sources it has no info for.
     */
    private fun ringtoneCanPlay() = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), ShadowMediaPlayer.MediaInfo(1000, 0)
    )

    private fun sensor(type: Int): Sensor {
        val sensor = ShadowSensor.newInstance(type)
        // Sensors are registered before the screen opens, so its listener registration can find
        // them.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(sensor)
        return sensor
    }

    /**
     * Delivers one event, stamped with the current elapsed time, to every listener registered on
     * the manager.
     */
    private fun send(sensor: Sensor, vararg values: Float) = shadowOf(app.getSystemService(SensorManager::class.java))
        .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build())

    @Test
    fun theListOpensATestWithItsModelAndId() {
        val list = Robolectric.buildActivity(TestMobileActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.testRecycler)
        // Ids are one-based, so adapter position 4 opens id 5, the flashlight test.
        assertEquals(13, rows.adapter!!.itemCount)
        rows.rowWhere { rows.getChildAdapterPosition(it) == 4 }.findViewById<View>(R.id.testItem).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(5, opened.getIntExtra("id", 0))
        assertEquals(list.getString(R.string.flash_light), (opened.getSerializableExtra("model") as TestModel).title)
    }

    @Test
    fun earSpeakerPlaysInCallAndLoudSpeakerAsMusicAtFullVolumeUntilReviewed() {
        ringtoneCanPlay()
        // Voice-call volume starts at 1 so the test can see it raised to the maximum and then put
        // back to 1 once the result is given.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 0)
        val ear = open(1)
        assertEquals(AudioManager.MODE_IN_CALL, audio.mode)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
        ear.findViewById<View>(R.id.btnYes).performClick()
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
        // Id 8, the loud speaker, leaves the mode at normal and uses the music stream instead.
        open(8)
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun microphoneRecordsWhenAllowed() {
        // Permission is granted before opening, so recording starts without a request and the
        // progress view is shown.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = open(2)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progress).visibility)
        val recorder = ReflectionHelpers.getField<MediaRecorder>(helper(screen), "mediaRecorder")
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, Shadow.extract<ShadowMediaRecorder>(recorder).state)
    }

    @Test
    fun multiTouchTracksEveryFinger() {
        val screen = open(3)
        val pad = screen.findViewById<View>(R.id.multiTouchTrackPad)
        assertEquals(View.VISIBLE, pad.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.testLayer).visibility)
        // Two pointers, ids 0 and 1, at (10,10) and (50,50) in one ACTION_MOVE; the pad keys its
        // points by pointer id, giving two entries.
        val ids = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
        val at = arrayOf(MotionEvent.PointerCoords().apply { x = 10f; y = 10f }, MotionEvent.PointerCoords().apply { x = 50f; y = 50f })
        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
        assertEquals(2, ReflectionHelpers.getField<Map<Int, Any>>(pad, "touchPoints").size)
    }

    @Test
    fun fingerprintWithoutHardwareSaysNotFound() {
        // With no biometric available, opening id 4 shows an AlertDialog with the not-supported
        // message.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        open(4)
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Device does not support fingerprint", shadowOf(dialog).message.toString())
    }

    @Test
    @Config(shadows = [ShadowWeakFingerprintOnly::class])
    fun aWeakFingerprintIsEnoughForTheFingerprintTest() {
        open(4)
        // No dialog means a weak-class fingerprint passes the capability check.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun flashlightTurnsTheTorchOn() {
        val camera = app.getSystemService(CameraManager::class.java)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Camera "0" must report a flash unit, or there is no torch to switch on.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(camera).addCamera("0", characteristics)
        open(5)
        assertTrue(shadowOf(camera).getTorchMode("0"))
    }

    @Test
    fun vibrationVibratesForTenSeconds() {
        // The shadow vibrator reports no hardware unless told otherwise; the test then expects a
        // 10000 ms vibration.
        vibrator.setHasVibrator(true)
        open(6)
        assertTrue(vibrator.isVibrating)
        assertEquals(10000, vibrator.milliseconds)
    }

    @Test
    fun displayFillsTheScreenWithColours() {
        val screen = open(7)
        // The colour view appears only after continue is pressed; it starts black and turns white
        // on a tap.
        screen.findViewById<View>(R.id.btnContinue).performClick()
        val display = screen.findViewById<View>(R.id.displayView)
        assertEquals(View.VISIBLE, display.visibility)
        assertEquals(Color.BLACK, (display.background as ColorDrawable).color)
        // Running the main looper lets layout happen, so the view's height can be compared with
        // the full window height.
        ShadowLooper.idleMainLooper()
        assertEquals(screen.window.decorView.height, display.height)
        display.performClick()
        assertEquals(Color.WHITE, (display.background as ColorDrawable).color)
    }

    @Test
    fun proximityBlacksOutTheScreenWhenCovered() {
        val proximity = sensor(Sensor.TYPE_PROXIMITY)
        val screen = open(9)
        // A reading of 0 means the sensor is covered and the black view shows; 5 means uncovered
        // and the view hides.
        send(proximity, 0f)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.displayView).visibility)
        send(proximity, 5f)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.displayView).visibility)
    }

    @Test
    fun eachVolumeTestReportsOnlyItsOwnKey() {
        val up = open(10)
        assertTrue(up.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        assertEquals("Volume Up Pressed", ShadowToast.getTextOfLatestToast())
        // False shows the volume-up test does not consume the other key, so the key passes on to
        // the system.
        assertFalse(up.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        val down = open(11)
        assertTrue(down.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        assertEquals("Volume Down Pressed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accelerometerVibratesOnAShake() {
        vibrator.setHasVibrator(true)
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        open(12)
        // Robolectric's clock is moved 200 ms on before the reading; 20 on the x axis then counts
        // as a shake and gives a 2000 ms vibration.
        SystemClock.sleep(200)
        send(accelerometer, 20f, 0f, 0f)
        assertEquals(2000, vibrator.milliseconds)
    }

    @Test
    fun lightShowsTheLux() {
        val light = sensor(Sensor.TYPE_LIGHT)
        val screen = open(13)
        send(light, 120f)
        // The float 120 is shown without decimals, followed by the unit text exactly as the screen
        // writes it.
        assertEquals("120 Ix", screen.findViewById<TextView>(R.id.tvLightValue).text)
    }
}

/** Test shadow: a device whose only biometric is a weak-class fingerprint, with no screen lock. */
@Implements(BiometricManager::class)
class ShadowWeakFingerprintOnly {
    @Implementation
    protected fun canAuthenticate(authenticators: Int): Int =
        if (authenticators == BiometricManager.Authenticators.BIOMETRIC_WEAK) BiometricManager.BIOMETRIC_SUCCESS
        else BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
}
