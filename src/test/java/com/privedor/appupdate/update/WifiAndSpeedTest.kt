/*
 * Robolectric tests open the wifi-users and speed-test screens of HomeActivity's navigation graph
 * and check what they show. They steer the app through the JVM system properties "wifi.hosts" and
 * "speed.url" and through local sockets and HTTP servers. Each test first sets those properties
 * and servers, then calls open, which builds the activity, follows one navigation action and
 * returns the shown fragment. The test then waits on that fragment's views or state before
 * asserting. The sockets list and speedServer belong to the test instance and are torn down in
 * down, which also clears both properties and stops Koin, so nothing carries into the next test.
 */
package com.privedor.appupdate.update

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.ui.activities.HomeActivity
import com.privedor.appupdate.update.ui.fragments.WifiUsersFragment
import com.quavotix.appupdate.update.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SpeedServerStandIn
import states.EmptyState
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WifiAndSpeedTest {
    /**
     * Every ServerSocket a test binds is added here so that down can close it and free its port,
     * which happens even when an assertion failed first.
     */
    private val sockets = mutableListOf<ServerSocket>()
    /**
     * 256 * 1024 = 262144; the download test expects the screen to show "256 KB", so this size and
     * that string must change together.
     */
    private val speedServer = SpeedServerStandIn(256 * 1024)

    @After
    fun down() {
        sockets.forEach { it.close() }
        speedServer.stop()
        // System properties are global to the JVM, so a value left here would reach later tests;
        // the empty-list test depends on "wifi.hosts" being unset.
        System.clearProperty("wifi.hosts")
        System.clearProperty("speed.url")
        // Stops the global Koin context that is still running after the test, so the next test
        // begins without one.
        stopKoin()
    }

    private fun open(action: Int): Pair<HomeActivity, androidx.fragment.app.Fragment> {
        // setup() drives the activity through create, start and resume to a visible state, so its
        // NavHostFragment exists before it is looked up.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        // The action must be reachable from the graph's current destination;
        // NavController.navigate throws IllegalArgumentException for an action it cannot find
        // there.
        host.navController.navigate(action)
        // The destination's view is waited for rather than read straight after navigate, since the
        // fragment transaction that navigate starts need not have run by then.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        // The destination is the NavHostFragment's primary navigation fragment; the wait above
        // already required it to be non-null.
        return home to host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun wifiUsersListsTheHostsThatAnswer() {
        val port = ServerSocket(0, 5, InetAddress.getByName("127.0.0.2")).also { sockets += it }.localPort
        val other = ServerSocket(0, 5, InetAddress.getByName("127.0.0.3")).also { sockets += it }.localPort
        System.setProperty("wifi.hosts", "127.0.0.2:$port,127.0.0.3:$other,127.0.0.4:$port")

        val (_, screen) = open(R.id.action_home_fragment_to_wifi_scan_fragment)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.devicesList)
        // Rows are read only once the adapter holds both answering hosts; the silent third one
        // must never add a row.
        waitFor { list.adapter?.itemCount == 2 }
        // Each row is located by its adapter position rather than by child index, so the titles
        // come out in adapter order.
        val rows = (0 until 2).map { i -> list.rowWhere { list.getChildAdapterPosition(it) == i }.findViewById<TextView>(R.id.tvRowTitle).text }
        // Titles show the address without its port, in the order the hosts were given in the
        // property.
        assertEquals(listOf("127.0.0.2", "127.0.0.3"), rows)
    }

    @Test
    fun wifiUsersWithoutANetworkEndsEmpty() {
        // No "wifi.hosts" is set here because down clears it; the screen must then settle on
        // EmptyState with an empty adapter.
        val (_, screen) = open(R.id.action_home_fragment_to_wifi_scan_fragment)
        // The cast requires this action's destination to be a WifiUsersFragment; any other
        // fragment fails with ClassCastException.
        waitFor { (screen as WifiUsersFragment).state.value == EmptyState }
        assertEquals(EmptyState, (screen as WifiUsersFragment).state.value)
        assertEquals(0, screen.requireView().findViewById<RecyclerView>(R.id.devicesList).adapter!!.itemCount)
    }

    /**
     * Robolectric records the resource id a drawable was loaded from, which lets the tests compare
     * the shown icon with R.drawable ids.
     */
    private fun statusIcon(screen: androidx.fragment.app.Fragment) =
        shadowOf(screen.requireView().findViewById<ImageView>(R.id.statusIcon).drawable).createdFromResId

    @Test
    fun theSpeedTestTimesADownloadFromTheSpeedServer() {
        // A server that answers after 200 ms, in front of the speed server.
        val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val target = URL(speedServer.start())
        slow.createContext("/") { exchange ->
            Thread.sleep(200)
            val body = target.readBytes()
            // The declared length is the exact body size, so the client gets a complete
            // fixed-length response once the bytes are written and the stream is closed.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        slow.start()
        System.setProperty("speed.url", "http://${slow.address.hostString}:${slow.address.port}/download")
        val (_, screen) = open(R.id.action_home_fragment_to_speed_test_fragment)
        val view = screen.requireView()
        waitFor { view.findViewById<ImageView>(R.id.statusIcon).drawable != null }
        assertEquals(R.drawable.ic_speed_ok, statusIcon(screen))
        slow.stop(0)
        // The third text has the form "<n> ms", and the test expects n to be at least 200 because
        // every request sleeps 200 ms before answering. A text without the " ms" suffix makes
        // toLong throw NumberFormatException.
        assertTrue(view.findViewById<TextView>(R.id.thirdText).text.removeSuffix(" ms").toString().toLong() >= 200)
        assertTrue(view.findViewById<TextView>(R.id.fourthText).text.endsWith(" Mbps"))
        assertEquals("256 KB", view.findViewById<TextView>(R.id.fifthText).text)
    }

    @Test
    fun theSpeedTestWithTheServerDownFails() {
        System.setProperty("speed.url", speedServer.start())
        speedServer.stop()
        val (_, screen) = open(R.id.action_home_fragment_to_speed_test_fragment)
        waitFor { screen.requireView().findViewById<ImageView>(R.id.statusIcon).drawable != null }
        assertEquals(R.drawable.ic_speed_fail, statusIcon(screen))
    }
}
