/*
 * Holds debug-logging state in public fields: an enabled flag, string arrays, a listener list, a
 * counter map and a JSON config. Every method hands its arguments to gdtadv with a numeric id and
 * returns what that call yields. Instance methods pass 0 together with this. Static methods pass 1
 * and take the instance as an explicit argument where they need one. Because the constructor runs
 * init, that dispatched setup happens for every new object, including the one InstanceHolder
 * creates.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import yaq.gdtadv;

// Method bodies are executed natively through gdtadv.
public class DebugLogger {

  /**
   * Resolved once, when the class loads.
   */
  public static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[] {  }, 221); //$NON-NLS-1$
  public boolean enabled;
  public String[] excludes;
  public String[] keys;
  public String[] tags;
  /**
   * These concurrent collections can be read and changed from several threads without external
   * locking.
   */
  public CopyOnWriteArrayList<String> listeners;
  public ConcurrentHashMap<String, Integer> counters;
  public String[] values;
  public JSONObject config;

  /**
   * Creates one DebugLogger eagerly when the holder class is first loaded. Its getInstance returns
   * that object, while the outer getInstance takes its result from gdtadv instead.
   */
  public static class InstanceHolder {
    public static DebugLogger INSTANCE = new DebugLogger();

    public static DebugLogger getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }

  public DebugLogger() {
    init();
  }

  private void init() {
    gdtadv.getVresult(291, 0, this);
  }

  public static DebugLogger getInstance() {
    // The dispatched result is cast, so a value of any other type would throw ClassCastException.
    return (DebugLogger) gdtadv.getobjresult(289, 1);
  }

  public void put(String key, int value) {
    gdtadv.getVresult(295, 0, this, key, value);
  }

  public int indexOf(String key) {
    return gdtadv.getIresult(293, 0, this, key);
  }

  private void logDebug(String txt) {
    gdtadv.getVresult(290, 0, this, txt);
  }

  public int size() {
    return gdtadv.getIresult(296, 0, this);
  }

  public int getCount(String key) {
    return gdtadv.getIresult(297, 0, this, key);
  }

  public void reset() {
    gdtadv.getVresult(294, 0, this);
  }

  public static String[] getKeys(DebugLogger instance) {
    // Static form: the instance is passed explicitly after flag 1 instead of as the receiver.
    return (String[]) gdtadv.getobjresult(286, 1, instance);
  }

  public static boolean shouldLogTrace(DebugLogger instance, StackTraceElement[] stack, String msg,
      int requestType) {
    // Static entry point that takes the instance explicitly; shouldLogTraceInstance is the
    // receiver-based call with its own id.
    return gdtadv.getZresult(283, 1, instance, stack, msg, requestType);
  }

  private boolean shouldLogTraceInstance(StackTraceElement[] stackTrace, String msg,
      int entry) {
    return gdtadv.getZresult(284, 0, this, stackTrace, msg, entry);
  }

  private boolean appendStack(StackTraceElement[] stackTrace, StringBuilder builder,
      boolean allow, String className) {
    return gdtadv.getZresult(285, 0, this, stackTrace, builder, allow, className);
  }

  public static boolean shouldLogStack(DebugLogger instance, int type, StackTraceElement[] stack,
      String msg, String[] patterns, int length) {
    // Static form with the instance passed explicitly; shouldLogStackInstance carries the same
    // arguments through the receiver.
    return gdtadv.getZresult(282, 1, instance, type, stack, msg, patterns, length);
  }

  private boolean shouldLogStackInstance(int type, StackTraceElement[] stackTrace, String msg,
      String[] patterns, int entry) {
    return gdtadv.getZresult(281, 0, this, type, stackTrace, msg, patterns, entry);
  }

  private void logMessage(String className, String msg) {
    gdtadv.getVresult(279, 0, this, className, msg);
  }

  private void logWarning(String txt) {
    gdtadv.getVresult(292, 0, this, txt);
  }

  private void logError(String className, String msg) {
    gdtadv.getVresult(287, 0, this, className, msg);
  }

  private void logErrorWithCode(String className, String msg, String tag, int entry) {
    gdtadv.getVresult(280, 0, this, className, msg, tag, entry);
  }

  private void logWithCode(String className, String msg, String tag, int entry) {
    gdtadv.getVresult(288, 0, this, className, msg, tag, entry);
  }

  private void recordEvent(int type, String tag, String src,
      int logCode, AdInfo adInfo) {
    // The AdInfo and the integer code are handed over as given, with no checks here.
    gdtadv.getVresult(278, 0, this, type, tag, src, logCode, adInfo);
  }

}
