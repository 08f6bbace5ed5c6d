/*
 * Keeps a Handler field, while its callback reports every message as unhandled and its comparator
 * ties every pair.
 */
package app.log;

import android.os.Handler;
import android.os.Message;

import java.util.Comparator;

public class HandlerCallback implements Handler.Callback, Comparator<Object> {
    public Handler handler;

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return 0;
    }
}
