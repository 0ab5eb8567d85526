/*
 * Fetches a URL's body with a plain GET and checks whether the device's active network is mobile
 * or Wi-Fi. getJSONString opens the connection, applies both timeouts, reads the body only on HTTP
 * 200 and disconnects once the connection exists, whatever the outcome.
 */
package c.b.a.g;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkHelper {
    private Context _context;

    public NetworkHelper(Context context) {
        this._context = context;
    }

    // Timeout parameters
    public static final int CONNECTION_TIMEOUT = 10000;
    /**
     * Both timeouts are in milliseconds: 10 s to connect and 15 s of silence while reading.
     */
    public static final int READ_TIMEOUT = 15000;


    /**
     * Returns the body on HTTP 200 and null on any other status, a malformed URL or a failed open
     * or read.
     */
    public static String getJSONString(String urlString) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        HttpURLConnection conn = null;
        try {
            // openConnection does not contact the server; the request goes out at getResponseCode,
            // whose failures, timeouts included, land in the catch below.
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setRequestMethod("GET");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream responseStream = conn.getInputStream();
                // Read the whole response.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int i;
                // Copies one byte per read call until read returns -1 at end of stream.
                while ((i = responseStream.read()) != -1) {
                    out.write(i);
                }
                // Decoded with the platform default charset, which on Android is UTF-8.
                return new String(out.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs after the return above, so the connection is released on success and on
            // failure.
            conn.disconnect();
        }
        return null;
    }


    /**
     * Asks for the active network once per listed type, so it returns true only when that network
     * is mobile or Wi-Fi; an active Wi-Fi network, for example, fails the first check and matches
     * the second. No active network, or any exception, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        int[] networkTypes = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int networkType : networkTypes) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == networkType) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
