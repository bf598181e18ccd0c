/*
 * Runs stubs/sinocm_stub.py as a child process on port 0 and builds the base URL from the port
 * given in its first "listening on" output line; stop() destroys the process.
 */
package cn.net.dorrifen.cm.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Starts the stand-in server of stubs/ on a free port, for one test class.
 */
final class StubServer {

    private final Process process;

    final String url;

    private StubServer(Process process, String url) {
        this.process = process;
        this.url = url;
    }

    static StubServer start() throws IOException {
        Process process = new ProcessBuilder("python3", "stubs/sinocm_stub.py", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        return new StubServer(process, "http://127.0.0.1:" + line.substring("listening on ".length()));
    }

    void stop() {
        process.destroy();
    }
}
