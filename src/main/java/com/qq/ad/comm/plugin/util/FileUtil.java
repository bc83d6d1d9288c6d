/*
 * File helpers for the SDK: path builders for cache and private data folders, stream copy and
 * close helpers, recursive delete and size, and string read and write. Most cache paths hang off
 * getRootCacheDir, which sits under the external cache dir when there is one and the internal
 * cache dir otherwise. Private data paths hang off getPrivateDir. Many folder getters create their
 * folder on demand. getDataSubDir and the file getters only build paths.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 189);

    /**
     * Appends a decoded infix and the MD5 of the app id, so files for different app ids don't
     * collide. For a name "a", the result is "a" + infix + md5(appId). An empty name or app id
     * returns the name unchanged.
     */
    public static String appendHashedSuffix(String filename) {
        String sfx = "";
        if(!TextUtils.isEmpty(filename)) {
            String appId = SdkContext.getInstance().getConfig().getAppId();
            if(!TextUtils.isEmpty(appId)) {
                // The infix is left out when the app id already ends with another decoded marker,
                // so the hash follows the name directly.
                sfx = appId.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 92))?"":HexDecryptUtils.decrypt(new byte[]{}, 240);
                return filename + sfx + Md5Utils.stringMd5(appId);
            }
        }

        return filename;
    }

    /**
     * Copies the whole stream into the file in 16 KB chunks and returns true once the stream is
     * drained. The input stream is closed as well, so the caller hands over ownership of it.
     * Returns false on null arguments or a parent folder that cannot be created. Also returns
     * false on any error while opening, reading or writing, and in that case logs the target path.
     */
    public static boolean copyStreamToFile(InputStream is, File outputFile) {
        if(is != null && outputFile != null) {
            FileOutputStream os = null;

            try {
                File parentFile = outputFile.getParentFile();
                // A null parent means the path has no folder part, so there is nothing to create.
                if(parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                    os = new FileOutputStream(outputFile);
                    byte[] buffer = new byte[16384];

                    int readByteLength;
                    // read returns -1 at end of stream; a read of 0 bytes also ends the loop.
                    while((readByteLength = is.read(buffer)) > 0) {
                        os.write(buffer, 0, readByteLength);
                    }

                    boolean copied = true;
                    return copied;
                }
            } catch(Throwable t) {
                GDTLogger.d(String.format(HexDecryptUtils.decrypt(new byte[]{}, 179), new Object[] {outputFile.getAbsolutePath()}));
                return false;
            } finally {
                closeQuietly(is);
                closeQuietly(os);
            }

            // Reached only when the parent folder could not be created.
            return false;
        } else {
            return false;
        }
    }

    // 关闭流数据
    public static void closeQuietly(InputStream is) {
        // Close errors are swallowed, so a failed close inside a finally block does not replace
        // the real result or exception.
        if(is != null) {
            try {
                is.close();
            } catch (Exception e) {
                ;
            }
        }

    }

    // 关闭输出流
    public static void closeQuietly(OutputStream os) {
        if(os != null) {
            try {
                os.close();
            } catch (Exception e) {
                ;
            }
        }

    }

    /**
     * Works depth first, because File.delete only removes empty directories. A null argument or a
     * plain file does nothing. Delete results are ignored, so a child that fails to delete also
     * leaves its parent in place.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if(fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            int len = files.length;

            for(int i = 0; i < len; ++i) {
                File file = files[i];
                if(file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }

            fileOrDirectory.delete();
        }
    }

    /**
     * Sums file lengths through all nested folders; a null or non-directory argument gives 0. For
     * example, a folder holding a 10-byte file and a subfolder with a 5-byte file gives 15.
     */
    public static long getFolderSize(File directory) {
        long size = 0L;
        if(directory != null && directory.isDirectory()) {
            File[] files = directory.listFiles();
            int fileNum = files.length;

            for(int i = 0; i < fileNum; ++i) {
                File file = files[i];
                if (file.isDirectory()) {
                    size += getFolderSize(file);
                } else {
                    size += file.length();
                }
            }

            return size;
        } else {
            return size;
        }
    }

    /**
     * Creates the folder under the application context's internal cache dir on first use. The
     * mkdirs result is ignored, so the returned folder may still be missing.
     */
    public static File getAppCacheDir(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 94));
        if(!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }


    public static File getContextTempDir(Context context) {
        File tmpDir = new File(context.getApplicationContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 211));
        if(!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        return tmpDir;
    }

    /**
     * Only builds the path; nothing is created.
     */
    public static File getPluginCacheFile() {
        Context context = SdkContext.getInstance().getContext();
        return new File(context.getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 25));
    }

    /**
     * Returns the named file in the sub cache dir and bumps its modified time if it exists. A
     * missing file is still returned, as a path to write to. An empty name, or an exception while
     * resolving the folder, gives null.
     */
    public static File getCachedFile(String fileName) {
        try {
            File cacheDir = getSubCacheDir();
            if(!TextUtils.isEmpty(fileName) && cacheDir != null && cacheDir.exists()) {
                File file = new File(cacheDir, fileName);
                if(file.exists()) {
                    file.setLastModified(System.currentTimeMillis());
                }

                return file;
            }
        } catch (Exception e) {
            Logger.logError(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 172), e);
        }

        return null;
    }

    public static File getExternalOrInternalCacheDir() {
        File externalDir = SdkContext.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File internalDir = SdkContext.getInstance().getContext().getApplicationContext().getCacheDir();
        // A null external cache dir means external storage is unavailable, so the internal cache
        // dir is used.
        return externalDir == null?internalDir:externalDir;
    }

    /**
     * Created on demand under getPrivateDir, unlike getDataSubDir below, which only builds a path.
     */
    public static File getSubDataDir() {
        File folder = new File(getPrivateDir(), Base64DecryptUtils.decrypt(new byte[]{}, 19));
        if(!folder.exists()) {
            folder.mkdirs();
        }

        return folder;
    }

    public static File getDataSubDir() {
        return new File(getPrivateDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 172));
    }

    public static File getDataFile(String fileName) {
        return new File(getPrivateDir().getAbsolutePath() + File.separator + fileName);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, and getDir creates the folder if it is missing.
     */
    public static File getPrivateDir() {
        Context context = SdkContext.getInstance().getContext();
        return context.getDir(Base64DecryptUtils.decrypt(new byte[]{}, 255), 0);
    }

    public static File getPrivateStorageDir() {
        File storageDir = new File(SdkContext.getInstance().getContext().getDir(Base64DecryptUtils.decrypt(new byte[]{}, 177), 0).getAbsolutePath());
        storageDir.mkdirs();
        return storageDir;
    }

    public static File getSharedCacheDir() {
        Context context = SdkContext.getInstance().getContext();
        File sharedCacheDir = new File(context.getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 115));
        if(!sharedCacheDir.exists()) {
            sharedCacheDir.mkdirs();
        }

        return sharedCacheDir;
    }

    public static File getLogCacheDir() {
        Context context = SdkContext.getInstance().getContext();
        File logCacheDir = new File(context.getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 209));
        if(!logCacheDir.exists()) {
            logCacheDir.mkdirs();
        }

        return logCacheDir;
    }

    public static File getTempCacheDir() {
        Context context = SdkContext.getInstance().getContext();
        File tempCacheDir = new File(context.getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 93));
        if(!tempCacheDir.exists()) {
            tempCacheDir.mkdirs();
        }

        return tempCacheDir;
    }

    /**
     * Treats the data file for fileName as a folder and returns a fixed decoded entry inside it.
     * Only the path is built.
     */
    public static File getFileInDataSubdir(String fileName) {
        File dataFile = getDataFile(fileName);
        String dirPath = dataFile.getAbsolutePath();
        return new File(dirPath + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 22));
    }

    public static File getFileInSubDir(String fileName) {
        File dataSubDir = getDataSubDir();
        String dirPath = dataSubDir.getPath();
        return new File(dirPath + File.separator + fileName);
    }

    /**
     * Tries a rename first. When that fails, for example across storage volumes, it falls back to
     * a copy and leaves the source in place. Null or missing arguments return false. A
     * FileNotFoundException from opening the source is caught as an IOException.
     */
    public static boolean renameOrCopy(File from, File to) {
        if(from != null && to != null) {
            if(from.exists()) {
                try {
                    return from.renameTo(to)?true:copyStreamToFile(new FileInputStream(from), to);
                } catch(IOException e) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A decoded child of getRootCacheDir, created on first use; getCacheSubDataDir and
     * getTempFolder follow the same pattern.
     */
    public static File getSubDataFolder() {
        File rootDir = getRootCacheDir();
        if(rootDir == null) {
            return null;
        } else {
            File subDir = new File(rootDir, Base64DecryptUtils.decrypt(new byte[]{}, 67));
            if(!subDir.exists()) {
                subDir.mkdirs();
            }

            return subDir;
        }
    }

    public static File getCacheSubDataDir() {
        File rootDir = getRootCacheDir();
        if(rootDir == null) {
            return null;
        } else {
            File subDir = new File(rootDir, Base64DecryptUtils.decrypt(new byte[]{}, 19));
            if(!subDir.exists()) {
                subDir.mkdirs();
            }

            return subDir;
        }
    }

    /**
     * Both this and StringMd5 delegate to Md5Utils.stringMd5; the key-based lookups use hashName.
     */
    public static String hashName(String value) {
        return Md5Utils.stringMd5(value);
    }

    public static String StringMd5(String value) {
        return Md5Utils.stringMd5(value);
    }

    // A cached file only counts while its marker file beside it exists
    public static File getValidCachedFile(String key) {

        try {
            File tempDir = getTempFolder();
            if(tempDir == null) {
                return null;
            }

            String hashedName = hashName(key);
            if(TextUtils.isEmpty(hashedName)) {
                return null;
            }

            // The marker is the hashed name plus a decoded suffix, and the data file is the bare
            // hashed name; both live in getTempFolder.
            File file = new File(tempDir, hashedName + Base64DecryptUtils.decrypt(new byte[]{}, 177));
            File file2 = new File(tempDir, hashedName);
            if(!file.exists()) {
                return null;
            }

            // A marker without its data file is stale, so it is deleted and the lookup misses.
            if(!file2.exists()) {
                file.delete();
                return null;
            }

            // Both modified times are refreshed, so the pair records this access together.
            file2.setLastModified(System.currentTimeMillis());
            file.setLastModified(System.currentTimeMillis());
            Logger.logDebug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 123), new Object[] {file2.getName()});
            return file2;
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 217), ex);
            return null;
        }
    }

    public static File getTempFolder() {
        File rootDir = getRootCacheDir();
        if(rootDir == null) {
            return null;
        } else {
            File tempDir = new File(rootDir, HexDecryptUtils.decrypt(new byte[]{}, 146));
            if(!tempDir.exists()) {
                tempDir.mkdirs();
            }

            return tempDir;
        }
    }

    // 获得文件
    public static File getFileByKey(String key) {
        // Maps a key to a file named by its MD5 in the private data sub folder without creating
        // it. A hash that comes back empty gives null.
        File subDir = getSubDataDir();
        if(subDir != null) {
            String hashedName = hashName(key);
            if(!TextUtils.isEmpty(hashedName)) {
                return new File(subDir, hashedName);
            }
        }

        return null;
    }

    /**
     * Shared root for the cache helpers. Its parent comes from getExternalOrInternalCacheDir, so
     * the location moves when external storage appears or goes away.
     */
    public static File getRootCacheDir() {
        File externalOrInternalCacheDir = getExternalOrInternalCacheDir();
        File f = new File(externalOrInternalCacheDir, HexDecryptUtils.decrypt(new byte[]{}, 36));
        if(!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    // 获得缓存文件夹
    public static File getSubCacheDir() {
        File rootDir = getRootCacheDir();
        if(rootDir == null) {
            return null;
        } else {
            File subCacheDir = new File(rootDir, Base64DecryptUtils.decrypt(new byte[]{}, 216));
            if(!subCacheDir.exists()) {
                subCacheDir.mkdirs();
            }

            return subCacheDir;
        }
    }

    /**
     * Reads the file as one string in the SDK charset, with the buffer sized by available(). A
     * null or missing file, or an IOException, gives null. The stream is closed either way.
     */
    public static String readFileToString(File file) {
        FileInputStream fileInputStream = null;
        String fileContent = null;
        if(file != null && file.exists()) {
            try {
                fileInputStream = new FileInputStream(file);
                byte[] buffer = new byte[fileInputStream.available()];
                fileInputStream.read(buffer);
                String fileContentStr = new String(buffer, com.qq.e.comm.plugin.encoding.EncodingConstants.CHARSET);
                return fileContentStr;
            } catch (IOException e) {
                ;
            } finally {
                if(fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException closeError) {
                        ;
                    }
                }

            }

            return fileContent;
        } else {
            return fileContent;
        }
    }

    /**
     * Replaces the file's contents with the string's bytes in the SDK charset. A null file or
     * empty content writes nothing and returns false, and so does an IOException.
     */
    public static boolean writeStringToFile(File file, String content) {
        if(file != null && !TextUtils.isEmpty(content)) {
            try {
                FileOutputStream os = new FileOutputStream(file);
                os.write(content.getBytes(com.qq.e.comm.plugin.encoding.EncodingConstants.CHARSET));
                os.flush();
                os.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
