// Stand-in for com.inka.ncg2.Ncg2LocalWebServer of the commercial INKA NCG2 DRM SDK, which no
// registry serves. Written from the app's calls: clearPlaybackUrls() (ExoPlayerActivity,
// PlayerActivity onDestroy), setWebServerListener(WebServerListener) (both players),
// setEnableUserAgentChecking(boolean) (PlayerActivity); plus getPlaybackUrl(..), which
// playersample.Ncg2SdkWrapper.getPlaybackUrl uses.
//
// The real server decrypts licensed content on the device and serves it on a local URL. This
// stand-in registers the content and gives out a loopback URL
// (http://127.0.0.1:<port>/<token>/<file name>) served by a small HTTP server of its own
// (ServerSocket on 127.0.0.1, daemon thread). When a player requests that URL the server asks the
// agent for a valid licence; since no licence is ever granted (see Ncg2Agent) it answers
// HTTP 403 and reports the refusal to the WebServerListener (onError) and to the agent's
// exceptional-event listener. It has no decryptor and never serves content, so the subtitle/index
// callbacks of WebServerListener are not called. User-agent checking is only kept as a flag.
package com.inka.ncg2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Ncg2LocalWebServer {

    /**
     * ExoPlayerActivity 의 리스너는 자막/색인 요청(getSmiFileDataForUrl, getHtmlFileDataForUrl,
     * getIndexUrlFromSmiFileUrl)만, PlayerActivity 의 리스너는 알림/오류/플레이어 상태
     * (onNotification, onError, onCheckPlayerStatus)만 구현하므로 모두 default 로 둔다.
     */
    public interface WebServerListener {

        enum PlayerState {
            ReadyToPlay,
            Fail
        }

        default String getSmiFileDataForUrl(String playbackUrl) {
            return null;
        }

        default String getHtmlFileDataForUrl(String playbackUrl) {
            return null;
        }

        default String getIndexUrlFromSmiFileUrl(String smiFileUrl) {
            return null;
        }

        default void onNotification(int notifyCode, String notifyMsg) {
        }

        default void onError(int errorCode, String errorMessage) {
        }

        default PlayerState onCheckPlayerStatus(String path) {
            return PlayerState.ReadyToPlay;
        }
    }

    // 요청 머리글을 기다리는 최대 시간
    private static final int READ_TIMEOUT_MS = 5000;

    private final Ncg2Agent mAgent;
    private WebServerListener mWebServerListener;
    private boolean mUserAgentChecking = false;
    // 재생 URL 의 토큰 -> 콘텐츠 경로
    private final Map<String, String> mContents = new HashMap<>();
    private ServerSocket mServerSocket;

    Ncg2LocalWebServer(Ncg2Agent agent) {
        mAgent = agent;
    }

    public synchronized void setWebServerListener(WebServerListener listener) {
        mWebServerListener = listener;
    }

    public synchronized void setEnableUserAgentChecking(boolean enable) {
        mUserAgentChecking = enable;
    }

    /**
     * 내준 재생 URL 들을 잊는다. 이후 그 URL 요청은 404 로 답한다.
     */
    public synchronized void clearPlaybackUrls() {
        mContents.clear();
    }

    /**
     * contentPath (로컬 .ncg 파일 또는 원격 URL) 를 등록하고 로컬 웹서버의 재생 URL 을 돌려준다.
     * 라이선스는 플레이어가 이 URL 을 요청할 때 확인한다.
     * remoteUrlForDnp / fileSizeForDnp 는 다운로드하면서 재생할 때의 원격 주소와 전체 크기.
     */
    public String getPlaybackUrl(String contentPath, String remoteUrlForDnp, long fileSizeForDnp) throws Ncg2Exception {
        if (!mAgent.isInitialized()) {
            throw mAgent.report(new Ncg2Exception("getPlaybackUrl : agent is not initialized"));
        }
        if (contentPath == null || contentPath.length() == 0) {
            throw mAgent.report(new Ncg2Exception("getPlaybackUrl : content path is empty"));
        }
        int port;
        try {
            port = startServer();
        } catch (IOException e) {
            throw mAgent.report(new Ncg2Exception("getPlaybackUrl : local web server could not start : " + e.getMessage()));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            mContents.put(token, contentPath);
        }
        return "http://127.0.0.1:" + port + "/" + token + "/" + encodeSegment(getFileName(contentPath));
    }

    private synchronized int startServer() throws IOException {
        if (mServerSocket == null) {
            final ServerSocket serverSocket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(serverSocket);
                }
            }, "Ncg2LocalWebServer");
            thread.setDaemon(true);
            thread.start();
            mServerSocket = serverSocket;
        }
        return mServerSocket.getLocalPort();
    }

    // 요청을 하나씩 받아 답한다.
    private void serve(ServerSocket serverSocket) {
        while (!serverSocket.isClosed()) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                continue;
            }
            try {
                socket.setSoTimeout(READ_TIMEOUT_MS);
                handle(socket);
            } catch (IOException e) {
                // 끊긴 연결, 시간 초과 : 이 요청만 버린다.
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    // 이미 닫혔다.
                }
            }
        }
    }

    private void handle(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = reader.readLine();
        String header;
        while ((header = reader.readLine()) != null && header.length() > 0) {
            // 머리글은 쓰지 않는다.
        }

        OutputStream out = socket.getOutputStream();
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        if (parts.length < 2 || !parts[1].startsWith("/")) {
            respond(out, 400, "Bad Request", "bad request", false);
            return;
        }
        boolean headOnly = "HEAD".equals(parts[0]);
        String target = parts[1];
        String token = target.substring(1);
        int end = token.indexOf('/');
        if (end >= 0) {
            token = token.substring(0, end);
        }
        end = token.indexOf('?');
        if (end >= 0) {
            token = token.substring(0, end);
        }

        String contentPath;
        WebServerListener listener;
        synchronized (this) {
            contentPath = mContents.get(token);
            listener = mWebServerListener;
        }

        int status;
        String reason;
        String message;
        if (contentPath == null) {
            status = 404;
            reason = "Not Found";
            message = "local web server : no content is registered for " + target;
        } else if (!mAgent.isLicenseValid(contentPath)) {
            status = 403;
            reason = "Forbidden";
            message = "local web server : the license was refused for " + contentPath;
        } else {
            // 대역품에는 복호화기가 없다.
            status = 501;
            reason = "Not Implemented";
            message = "local web server : this stand-in cannot decrypt " + contentPath;
        }
        respond(out, status, reason, message, headOnly);

        mAgent.report(new Ncg2Exception(message));
        if (listener != null) {
            listener.onError(status, message);
        }
    }

    private static void respond(OutputStream out, int status, String reason, String message, boolean headOnly) throws IOException {
        byte[] body = (message + "\n").getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + " " + reason + "\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n"
                + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!headOnly) {
            out.write(body);
        }
        out.flush();
    }

    // 쿼리를 뺀 마지막 경로 조각. 예) "http://host/mobile/a/lec01.mp4.ncg?x=1" -> "lec01.mp4.ncg"
    private static String getFileName(String contentPath) {
        String path = contentPath;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String encodeSegment(String segment) {
        try {
            return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("UTF-8 is not available", e);
        }
    }
}
