/*
 * Sends one form-encoded POST on a new thread and keeps the reply text and a success flag on the
 * job. It then raises jobdone through the BA given to _initialize. _initialize must run before
 * _poststring so that ba and _jobname are set. The jobdone handler reads _success and _getstring,
 * and _release drops the reply text.
 */
package QuameRo.narsisteam2;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request. The reply is read off the main thread, then the jobdone sub of the module
 * whose BA started the job gets the job on the main thread.
 */
public class httpjob {
    public String _jobname = "";
    public boolean _success;
    private BA ba;
    private String reply;

    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        ba = _ba;
        _jobname = _name;
        return "";
    }

    public String _poststring(final String _link, final String _text) throws Exception {
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(_link).openConnection();
                    // Connecting and reading each give up after 30 s, which ends in the catch with
                    // _success false.
                    c.setConnectTimeout(30000);
                    c.setReadTimeout(30000);
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(_text.getBytes(StandardCharsets.UTF_8));
                    }
                    try (InputStream in = c.getInputStream()) {
                        // The whole body is read and decoded as UTF-8.
                        reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    _success = true;
                } catch (Exception e) {
                    // Any failure is only logged under the job name, including an HTTP error
                    // status, because getInputStream throws for such a status.
                    BA.LogInfo(_jobname + ": " + e);
                    _success = false;
                }
                // Raised on both paths, so the handler runs exactly once per request. It is passed
                // the job itself as its one argument.
                ba.raiseEventFromDifferentThread(httpjob.this, null, 0, "jobdone", true, new Object[] {httpjob.this});
            }
        }).start();
        // Returns at once; the result arrives only through jobdone.
        return "";
    }

    public String _getstring() throws Exception {
        return reply;
    }

    public String _release() throws Exception {
        reply = null;
        return "";
    }
}
