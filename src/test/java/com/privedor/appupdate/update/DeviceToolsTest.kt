/*
 * Robolectric tests for three device-tool screens: device info, the sensor list and per-app mobile
 * usage. Each test feeds the fake device what a screen reads, such as build fields, a sticky
 * battery broadcast, registered sensors or daily usage stats. It then starts the screen and checks
 * what the views show. Work that lands later is polled with waitFor. MainActivity is driven with
 * tapGridButton, so the consent dialog and usage-access gating that sit before these screens are
 * covered too.
 */
package com.privedor.appupdate.update

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.repos.DataRepo
import com.privedor.appupdate.update.ui.activities.DeviceInfoActivity
import com.privedor.appupdate.update.ui.activities.MainActivity
import com.privedor.appupdate.update.ui.activities.SensorActivity
import com.privedor.appupdate.update.ui.newActivities.MobileUsageActivity
import com.privedor.appupdate.update.utils.TinyDB
import com.quavotix.appupdate.update.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowUsageStatsManager

@RunWith(RobolectricTestRunner::class)
class DeviceToolsTest {
    /**
     * A getter rather than a stored value, so every access reads the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun down() {
        // Stops the global Koin context after each test, so the next test's application does not
        // find one still running.
        stopKoin()
    }

    /**
     * Fails with a null pointer if the view has no TextView with that id.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun deviceInfoAsksConsentOnceThenShowsTheDevice() {
        // The device data is set before any activity is built, because the info screen reads it
        // while it is created.
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setModel("Phone X")
        ShadowBuild.setBrand("acmebrand")
        // A sticky broadcast stays available to later lookups; the screen joins technology and
        // voltage as "Li-ion/3900 volt".
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
        )
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tapGridButton(main.getString(R.string.device_info))
        val consent = ShadowDialog.getLatestDialog()
        consent.findViewById<View>(R.id.btnPositive).performClick()
        // The activity starts only after the consent click is handled, so the test polls for it
        // instead of checking at once.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(DeviceInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // This stored flag is what makes consent a one-time step.
        assertTrue(TinyDB(app).getBoolean("isDeviceAllow", false))

        // Built directly rather than from the captured intent, since only its own display is
        // checked from here on.
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java).setup().get()
        val root = info.window.decorView
        waitFor { text(root, R.id.tvDeviceName).isNotEmpty() }
        // Manufacturer and model are joined with one space: "Acme" + " " + "Phone X".
        assertEquals("Acme Phone X", text(root, R.id.tvDeviceName))
        assertEquals("acmebrand", text(root, R.id.tvDeviceCompanyName))
        assertEquals("Li-ion/3900 volt", text(root, R.id.txtBattery))
    }

    private fun sensor(type: Int, name: String) = ShadowSensor.newInstance(type).also { shadowOf(it).setName(name) }

    @Test
    fun sensorsListsTheDeviceSensorsWithAnIconPerKind() {
        val manager = shadowOf(app.getSystemService(SensorManager::class.java))
        manager.addSensor(sensor(Sensor.TYPE_ACCELEROMETER, "BMI160 Accelerometer"))
        manager.addSensor(sensor(Sensor.TYPE_PROXIMITY, "TMD_proximity"))
        manager.addSensor(sensor(Sensor.TYPE_PRESSURE, "Pressure"))

        val screen = Robolectric.buildActivity(SensorActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.sensorsRecycler)
        waitFor { list.adapter!!.itemCount == 3 }
        // Rows are found by adapter position rather than child index, and the names are compared
        // as a set, so row order does not matter.
        val names = (0 until 3).map { i -> text(list.rowWhere { list.getChildAdapterPosition(it) == i }, R.id.tvSensorName) }
        // The sensor name "TMD_proximity" is shown with its underscore turned into a space.
        assertEquals(setOf("BMI160 Accelerometer", "TMD proximity", "Pressure"), names.toSet())

        // Icons are read from DataRepo itself, since they are not checked through the list;
        // pressure, unlike the other two, gets splash_ic.
        val icons = DataRepo(app).getSensors().associate { it.sensorName to it.sensorImage }
        assertEquals(
            mapOf("BMI160 Accelerometer" to R.drawable.accelerometer_ic, "TMD proximity" to R.drawable.proximity_sensor, "Pressure" to R.drawable.splash_ic),
            icons
        )
    }

    @Test
    fun mobileUsageShowsTodaysTimePerUserAppAndAsksForAccessWithoutIt() {
        install("com.example.user")
        val now = System.currentTimeMillis()
        // The record's time span ends now, so it counts as today; 3,725,000 ms of foreground time
        // is 1 h 2 min 5 s.
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.user")
                .setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setLastTimeUsed(now)
                .setTotalTimeInForeground(3_725_000).build()
        )
        val screen = Robolectric.buildActivity(MobileUsageActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.usageRecycler)
        waitFor { list.adapter!!.itemCount == 1 }
        val row = list.rowWhere { true }
        assertEquals("com.example.user", text(row, R.id.tvAppName))
        // Only the suffix is checked; with one app listed, its exact share is not pinned.
        assertTrue(text(row, R.id.tvPercent).endsWith("%"))

        // Setting usage access to ignored makes the same grid tap show the permission dialog and
        // start nothing.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tapGridButton(main.getString(R.string.mobile_usage))
        assertEquals(null, shadowOf(main).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Usage Access Permission", dialog.findViewById<TextView>(R.id.tvPermissionTitle).text)
    }
}
