// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api), written from the app's calls, not the library's code.
package cn.com.chinatelecom.account.api;

/**
 * A log sink the SDK would write to.
 */
public interface TraceLogger {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg, Throwable throwable);
}
