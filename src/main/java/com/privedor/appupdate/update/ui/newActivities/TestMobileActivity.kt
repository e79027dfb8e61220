/*
 * Shows thirteen fixed device tests in a vertical list backed by MobileTestAdaptor, which Koin
 * provides with this activity as its parameter. A tap starts TestActivity with the chosen
 * TestModel under "model" and an int under "id", so the order of tests() decides every id. The
 * back button only finishes the activity.
 */
package com.privedor.appupdate.update.ui.newActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dataClasses.TestModel
import com.privedor.appupdate.update.recyclerAdaptor.MobileTestAdaptor
import com.quavotix.appupdate.update.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The list of hardware tests. A row opens TestActivity with the test and its id, which is the
 * row's position plus one, as TesterHelper numbers the tests.
 */
class TestMobileActivity : BaseActivity() {
    /**
     * by inject resolves lazily, on first use inside onCreate, so parametersOf receives an
     * activity that already exists.
     */
    private val testAdaptor: MobileTestAdaptor by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the findViewById calls, which would otherwise find no views.
        setContentView(R.layout.activity_test_mobile)

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.testRecycler).apply {
            layoutManager = LinearLayoutManager(this@TestMobileActivity)
            adapter = testAdaptor
        }
        // Position 0, the ear speaker, becomes id 1 and position 12, the light sensor, becomes id
        // 13.
        testAdaptor.onItemClick = { test, position ->
            startActivity(
                Intent(this, TestActivity::class.java).putExtra("model", test).putExtra("id", position + 1)
            )
        }
        testAdaptor.submitData(tests())
    }

    /**
     * Built from string resources on each onCreate, so labels follow the current locale; each
     * entry holds a name string, a drawable id and the matching _des string, and moving one entry
     * renumbers every test after it.
     */
    private fun tests() = listOf(
        TestModel(getString(R.string.ear_speaker), R.drawable.ic_ear, getString(R.string.ear_speaker_des)),
        TestModel(getString(R.string.micro_phone), R.drawable.ic_microphone, getString(R.string.micro_phone_des)),
        TestModel(getString(R.string.multi_touch), R.drawable.ic_multi_touch, getString(R.string.multi_touch_des)),
        TestModel(getString(R.string.finger_print), R.drawable.ic_finger_print, getString(R.string.finger_print_des)),
        TestModel(getString(R.string.flash_light), R.drawable.ic_flash, getString(R.string.flash_light_des)),
        TestModel(getString(R.string.vibration), R.drawable.ic_vibrate, getString(R.string.vibration_des)),
        TestModel(getString(R.string.display), R.drawable.ic_display, getString(R.string.display_des)),
        TestModel(getString(R.string.loud_speaker), R.drawable.ic_speaker, getString(R.string.loud_speaker_des)),
        TestModel(getString(R.string.ear_proximity), R.drawable.ic_ear_proximatly, getString(R.string.ear_proximity_des)),
        TestModel(getString(R.string.volume_up), R.drawable.ic_volume_up, getString(R.string.volume_up_des)),
        TestModel(getString(R.string.volume_down), R.drawable.ic_volume_down, getString(R.string.volume_down_des)),
        TestModel(getString(R.string.accelerometer), R.drawable.ic_accelerometer, getString(R.string.accelerometer_des)),
        TestModel(getString(R.string.light_sensor), R.drawable.ic_light_sensor, getString(R.string.light_sensor_des))
    )
}
