/*
 * Holds the outcome of one HTTP call made by TaskExecutor: the status code, the reason message,
 * and the body, either as text in name or as raw bytes in data. No code here sets elapsed. When a
 * blocking call throws before a response arrives, the defaults of 500 and empty strings remain.
 */
package app.http.client.core.app;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DownloadCallback {
    public int code = 500;
    public String name = "";
    public long elapsed = 0;
    public String message = "";
    public byte[] data;

    @Override
    public String toString() {
        // Joins fixed fragments from the decrypt helpers with the name, code, elapsed and message
        // values, then closes the text with a quote and a brace.
        return HexDecryptUtils.decrypt(new byte[]{}, 244) + name + '\'' + HexDecryptUtils.decrypt(new byte[]{}, 19) + code + Base64DecryptUtils.decrypt(new byte[]{}, 70) + elapsed + HexDecryptUtils.decrypt(new byte[]{}, 99) + message + '\'' + '}';
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public byte[] getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
