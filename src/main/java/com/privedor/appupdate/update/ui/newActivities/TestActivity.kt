/*
 * Runs one device test screen chosen by an integer id from the launching intent, and shows the
 * title, icon and description from a serialized TestModel extra. TesterHelper is given the id and
 * the testListener, and reports readings back through that listener, which updates the progress
 * bar, overlay, light text or a not-found dialog. The Yes and No buttons record a review with the
 * helper and close the screen. Id 7 runs a tap-through sequence of colored full-screen views, and
 * ids 10 and 11 intercept a volume key.
 */
package com.privedor.appupdate.update.ui.newActivities

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dataClasses.TestModel
import com.privedor.appupdate.update.utils.AlertDialogUtil
import com.privedor.appupdate.update.utils.TesterHelper
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.setImage
import com.privedor.appupdate.update.utils.showToast
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityTestBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TestActivity : BaseActivity() {

    private lateinit var binding: ActivityTestBinding
    private var alertDialogUtil: AlertDialogUtil? = null

    /**
     * Koin builds this lazily with the activity as its parameter; first use is initTestId in
     * onCreate.
     */
    private val testerHelper by inject<TesterHelper> { parametersOf(this@TestActivity) }
    /**
     * Read from the intent; it falls back to 0 when the extra is absent.
     */
    private var id: Int = 0
    /**
     * Counts colored screens shown so far; 0 means none yet.
     */
    private var displayCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        alertDialogUtil = AlertDialogUtil(this)

        val model = if (Build.VERSION.SDK_INT >= 33)
            intent.extras?.getSerializable("model", TestModel::class.java)
        else
            intent.extras?.getSerializable("model") as TestModel

        id = intent.extras?.getInt("id", 0) ?: 0
        // testListener is declared lower down, but property initializers run at construction,
        // before onCreate, so it is already set here.
        testerHelper.initTestId(id, testListener)

        binding.btnBack.setOnClickListener { finish() }

        binding.btnNo.setOnClickListener {
            showToast("Try again")
            testerHelper.negativeReview()
            finish()
        }

        binding.btnYes.setOnClickListener {
            showToast("It's Working")
            testerHelper.positiveReview()
            finish()
        }

        binding.tvTitle.text = model?.title
        binding.testIcon.setImage(model?.icon)
        binding.tvDescription.text = model?.des
        updateTestView(id)
    }

    private fun updateTestView(id: Int) {
        // Any id other than 2, 3 or 7 keeps the default layout.
        when (id) {
            2 -> binding.progress.beVisible()
            3 -> {
                binding.testLayer.beGone()
                binding.multiTouchTrackPad.beVisible()
            }
            7 -> { // Display Test
                binding.btnLayout.beGone()
                binding.btnContinue.beVisible()
                // Trace: the first Continue tap makes the count 1 (black), and screen taps step
                // through 2 to 5 (white, red, green, blue). The tap on blue hides the view and
                // relabels the button, and the next Continue tap sees 5 and finishes.
                binding.btnContinue.setOnClickListener {
                    when {
                        displayCount >= 5 -> finish()
                        else -> showColoredDisplay()
                    }
                }
            }
        }
    }

    private fun showColoredDisplay() {
        // The count is raised before the color is chosen, so the first screen uses case 1.
        displayCount++
        binding.displayView.apply {
            setBackgroundColor(displayTestColor())
            beVisible()
            setOnClickListener {
                when {
                    displayCount >= 5 -> {
                        binding.btnContinue.text = context.getString(R.string.finish)
                        beGone()
                    }
                    else -> showColoredDisplay()
                }
            }
        }
    }

    private fun displayTestColor(): Int {
        return when (displayCount) {
            1 -> Color.BLACK
            2 -> Color.WHITE
            3 -> Color.RED
            4 -> Color.GREEN
            5 -> Color.BLUE
            else -> Color.WHITE
        }
    }

    /**
     * A volume key is consumed only when the matching test id is active; all other events go to
     * default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // User presses the Volume Up (+) button
        if ((event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) && event.action == KeyEvent.ACTION_DOWN && id == 10) {
            showToast("Volume Up Pressed")
            return true
        }
        // User presses the Volume Down (-) button
        else if ((event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && event.action == KeyEvent.ACTION_DOWN && id == 11) {
            showToast("Volume Down Pressed")
            return true
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    private val testListener = object : TesterHelper.TestValueChanger() {

        override fun micProgressChange(progress: Int) {
            super.micProgressChange(progress)
            // Once the bar reaches 100, later mic updates are ignored.
            if (binding.progress.progress < 100)
                binding.progress.setProgress(progress, true)
        }

        override fun earProximityChange(enable: Boolean) {
            super.earProximityChange(enable)
            // A black overlay covers the screen while enable is true.
            if (enable) {
                binding.displayView.setBackgroundColor(Color.BLACK)
                binding.displayView.beVisible()
            } else {
                binding.displayView.beGone()
            }
        }

        override fun onLightChange(value: Int) {
            super.onLightChange(value)
            binding.tvLightValue.text = "$value Ix"
        }

        override fun onSensorNotFound(message: String) {
            super.onSensorNotFound(message)
            // Dismissing with Ok ends the test screen.
            alertDialogUtil?.showAlertDialog(
                "Not Found",
                message,
                Pair("Ok", { finish() })
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper's test is torn down with the activity.
        testerHelper.destroyTest()
    }
}
