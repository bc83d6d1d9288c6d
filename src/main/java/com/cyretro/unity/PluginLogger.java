/*
 * Static helpers write to the Android log at error, debug, info and warning level, building each
 * line as a fixed prefix, the caller's tag, a fixed separator and the message, under a fixed log
 * tag rather than the caller's tag. The instance write methods do nothing, and the two Message
 * variants hand over to their siblings with a null throwable, so they write nothing either.
 */
package com.cyretro.unity;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class PluginLogger
{
    public static void logError(final String tag, final String message, final Throwable throwable)
    {
        // Prefix and separator are decrypted on every call, not cached.
        final String prefix = HexDecryptUtils.decrypt( new byte[]{}, 36 );
        final String separator = Base64DecryptUtils.decrypt( new byte[]{}, 190 );
        // The caller's tag ends up inside the message text; the Android log tag is a fixed
        // decrypted value.
        Log.e( HexDecryptUtils.decrypt( new byte[]{}, 109 ), prefix + tag + separator + message, throwable );
    }

    public static void logDebug(final String tag, final String message)
    {
        final String prefix = HexDecryptUtils.decrypt( new byte[]{}, 188 );
        final String separator = HexDecryptUtils.decrypt( new byte[]{}, 172 );
        Log.d( HexDecryptUtils.decrypt( new byte[]{}, 206 ), prefix + tag + separator + message );
    }

    public static void logInfo(final String tag, final String message)
    {
        final String prefix = Base64DecryptUtils.decrypt( new byte[]{}, 198 );
        final String separator = Base64DecryptUtils.decrypt( new byte[]{}, 212 );
        Log.i( HexDecryptUtils.decrypt( new byte[]{}, 60 ), prefix + tag + separator + message );
    }

    public static void logWarning(final String tag, final String message)
    {
        final String prefix = HexDecryptUtils.decrypt( new byte[]{}, 83 );
        final String separator = Base64DecryptUtils.decrypt( new byte[]{}, 3 );
        Log.w( Base64DecryptUtils.decrypt( new byte[]{}, 238 ), prefix + tag + separator + message );
    }

    public static void logErrorMessage(final String tag, final String message)
    {
        // With a null throwable Log.e writes the text alone, without a stack trace.
        logError( tag, message, null );
    }

    private void writeVerbose(final String tag, final String message)
    {
    }

    public void writeWarning(final String tag, final String message)
    {
    }

    public void writeError(final String tag, final String message, final Throwable throwable)
    {
    }

    public void writeLog(final String tag, final String message)
    {
    }

    public void writeDebug(final String tag, final String message, final Throwable throwable)
    {
    }

    public void writeInfo(final String tag, final String message)
    {
    }

    public void writeErrorMessage(final String tag, final String message)
    {
        // writeError has an empty body, so this call writes nothing.
        writeError( tag, message, null );
    }

    public void writeDebugMessage(final String tag, final String message)
    {
        // Passes a null throwable to writeDebug, whose body is empty, so nothing is logged.
        writeDebug( tag, message, null );
    }
}
