/*
 * Routes log calls through one shared Logger whose tag can be changed. tag sets it, and every
 * later call from anywhere uses it until it changes again, so callers set the tag right before
 * logging. log and info both write at info level, debug writes at debug level and error at error
 * level.
 */
package app.log;

import android.util.Log;

/**
 * The app's logger: a shared Logger whose tag is set before each call, and static shortcuts to it.
 */
public final class AppLogger {
    public static final Logger logger = new Logger();
    /**
     * instance and logger are the same object, so a tag set through either one applies to both.
     */
    public static final Logger instance = logger;

    private AppLogger() {
    }

    public static void tag(String tag) {
        logger.setTag(tag);
    }

    public static void log(String msg) {
        logger.log(msg);
    }

    public static void debug(String msg) {
        logger.debug(msg);
    }

    public static void info(String msg) {
        logger.info(msg);
    }

    public static void error(String msg) {
        logger.error(msg);
    }

    public static final class Logger {
        private String tag = "Log2";

        public Logger() {
        }

        public Logger(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void log(String msg) {
            // String.valueOf writes a null message as the word null instead of passing null on to
            // Log.
            Log.i(tag, String.valueOf(msg));
        }

        public void debug(String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void info(String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void error(String msg) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
