// Stand-in for B4A's B4XEncryption library. The app uses it only to hide its own strings; by the
// project's rules that hiding is not decoded, so Decrypt refuses.
package anywheresoftware.b4a.object;

public class B4XEncryption {
    public byte[] Decrypt(byte[] data, String password) {
        throw new UnsupportedOperationException("B4XEncryption.Decrypt: hidden strings are not decoded here");
    }
}
