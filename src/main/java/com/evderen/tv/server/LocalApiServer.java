/*
 * Minimal loopback HTTP server: one thread accepts connections and starts a ClientHandler thread
 * per socket, which reads only the request line, calls LocalApiHandler.handle and writes one
 * response before closing. port, isRunning and instance are static and shared; the constructor
 * binds the socket and fixes port before the thread starts, so getPort and getBaseUrl report a
 * fallback port only after startServer has run.
 */
package com.evderen.tv.server;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LocalApiServer extends Thread {
    private static final String TAG = "LocalApiServer";
    /**
     * Stays 8765 until a constructor binds; a fallback bind replaces it with the port the system
     * assigned.
     */
    private static int port = 8765;
    /**
     * volatile so the accept thread sees the value set by the starting thread.
     */
    private static volatile boolean isRunning = false;
    private static LocalApiServer instance = null;

    /**
     * synchronized so two callers cannot both create a server. If both binds fail the constructor
     * throws, the error is logged and instance keeps its earlier value.
     */
    public static synchronized void startServer() {
        if (instance != null && isRunning) {
            return;
        }
        try {
            instance = new LocalApiServer();
            // Set before start so the accept loop does not see a stale false and exit
            isRunning = true;
            instance.start();
            // Logged after construction, so it shows the fallback port if one was chosen.
            Log.i(TAG, "LocalApiServer started successfully on port " + port);
        } catch (Exception e) {
            Log.e(TAG, "Failed to start LocalApiServer", e);
        }
    }

    public static int getPort() {
        return port;
    }

    public static String getBaseUrl() {
        // Ends with a slash, unlike the base URL passed to the handler.
        return "http://127.0.0.1:" + port + "/";
    }

    private ServerSocket serverSocket;

    private LocalApiServer() throws Exception {
        setName("LocalApiServer-Thread");
        try {
            // Backlog of 50 pending connections, bound to loopback only so other devices cannot
            // connect.
            serverSocket = new ServerSocket(8765, 50, InetAddress.getByName("127.0.0.1"));
            port = 8765;
        } catch (Exception e) {
            // Preferred port is taken: fall back to any free port
            serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            port = serverSocket.getLocalPort();
        }
    }

    @Override
    public void run() {
        // Accept errors are logged and the loop continues; it ends only when the socket is closed
        // or isRunning is false.
        while (isRunning && !serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                // Every connection gets its own thread, so a slow upstream fetch does not block
                // accepting others.
                new ClientHandler(socket).start();
            } catch (Exception e) {
                if (isRunning) {
                    Log.w(TAG, "Socket accept error", e);
                }
            }
        }
    }

    private static class ClientHandler extends Thread {
        private final Socket socket;

        ClientHandler(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (InputStream in = socket.getInputStream();
                 OutputStream out = socket.getOutputStream()) {

                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                // Headers and body are never read and the method is ignored, so POST is served
                // like GET.
                String requestLine = reader.readLine();
                if (requestLine == null || requestLine.isEmpty()) {
                    return;
                }

                // e.g. "GET /trending/filter?page=1 HTTP/1.1"
                String[] parts = requestLine.split(" ");
                if (parts.length < 2) {
                    return;
                }
                String pathWithQuery = parts[1];

                // Prefixing scheme and host makes the request target absolute so Uri can split
                // path from query and decode the values.
                Uri uri = Uri.parse("http://127.0.0.1:" + port + pathWithQuery);
                String path = uri.getPath();
                if (path != null && path.startsWith("/")) {
                    path = path.substring(1);
                }

                Map<String, String> query = new HashMap<>();
                // For a repeated name getQueryParameter returns the first value, unlike the
                // interceptor which keeps the last.
                Set<String> queryParamNames = uri.getQueryParameterNames();
                if (queryParamNames != null) {
                    for (String pName : queryParamNames) {
                        query.put(pName, uri.getQueryParameter(pName));
                    }
                }

                LocalApiHandler.ResponseData responseData = LocalApiHandler.handle(path, query, "http://127.0.0.1:" + port);

                // Write HTTP response
                byte[] responseBytes = responseData.data != null ? responseData.data : new byte[0];
                // The reason phrase is always OK, e.g. "HTTP/1.1 404 OK". Content-Length counts
                // bytes, not characters, and Connection: close matches the socket being closed
                // after one response.
                String header = "HTTP/1.1 " + responseData.statusCode + " OK\r\n" +
                        "Content-Type: " + responseData.contentType + "\r\n" +
                        "Content-Length: " + responseBytes.length + "\r\n" +
                        "Access-Control-Allow-Origin: *\r\n" +
                        "Connection: close\r\n\r\n";
                out.write(header.getBytes(StandardCharsets.UTF_8));
                out.write(responseBytes);
                out.flush();

            } catch (Exception e) {
                Log.e(TAG, "ClientHandler error", e);
            } finally {
                // Runs after early returns and failures too, so no connection is left open.
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
