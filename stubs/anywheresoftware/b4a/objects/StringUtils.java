// Stand-in for B4A's StringUtils library: the base64 decoding that callers use.
package anywheresoftware.b4a.objects;

import android.util.Base64;

public class StringUtils {
    public byte[] DecodeBase64(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
