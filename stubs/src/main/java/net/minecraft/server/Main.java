// Stands in for the dedicated server's main class and its console (net.minecraft.server.Main): starts the
// stand-in server with the mods, then reads console actions from standard input, one a line, until `stop`
// or the end of input (see StandInServer for the lines).
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = StandInServer.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.isStopped() && (line = input.readLine()) != null) {
            server.run(line);
        }
        server.stop();
    }
}
