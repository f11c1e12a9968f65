// Stand-in for the host client's logger: each line goes to the client's action log.
package gg.normetro.client.util;

import net.unethicalite.client.Static;

public class Log {
    public static void info(String message) {
        Static.getClient().log("INFO " + message);
    }

    public static void warn(String message) {
        Static.getClient().log("WARN " + message);
    }

    public static void error(String message) {
        Static.getClient().log("ERROR " + message);
    }
}
