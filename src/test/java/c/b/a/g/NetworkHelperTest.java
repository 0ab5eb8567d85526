/*
 * Tests getJSONString against a JDK HttpServer on loopback, and isNetworkAvailable against
 * Robolectric's shadow connectivity manager.
 */
package c.b.a.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {

    @Test
    public void getJSONStringGivesTheBodyOfAnOkAnswerOnly() throws Exception {
        String body = "{\"items\": [{\"title\": \"Morning Talk\"}]}";
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        // Binding to loopback keeps the server local.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/playlist.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, which is what the header must carry.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The body comes back unchanged, character for character.
            assertEquals(body, NetworkHelper.getJSONString(base + "/playlist.json"));
            // The server answers 404 for a path it has no context for.
            assertNull(NetworkHelper.getJSONString(base + "/missing.json"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
        // A malformed address gives null rather than an exception.
        assertNull(NetworkHelper.getJSONString("no url"));
    }

    private static boolean availableWith(NetworkInfo active) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // null stands for no active network at all.
        connectivity.setActiveNetworkInfo(active);
        return NetworkHelper.isNetworkAvailable(context);
    }

    private static NetworkInfo connected(int type) {
        // The arguments are detailed state, type, subtype 0, available and state.
        return ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void networkIsAvailableOnWifiOrMobileOnly() {
        assertTrue(availableWith(connected(ConnectivityManager.TYPE_WIFI)));
        assertTrue(availableWith(connected(ConnectivityManager.TYPE_MOBILE)));
        // A connected Ethernet network still counts as unavailable.
        assertFalse(availableWith(connected(ConnectivityManager.TYPE_ETHERNET)));
        assertFalse(availableWith(null));
    }
}
