package app.network;

import v8.i_2;

public final class LogAdapter implements dc.a_2.a_3 {
    public final String tag = LogAdapter.class.getSimpleName();

    @Override
    public void a(String message) {
        i_2.f(message, "message");
        String logTag = this.tag;
        i_2.f(logTag, "tag");
        jc.a_2.a_3 logger = jc.a_2.a;
        logger.d(logTag);
        logger.a(message);
    }
}
