package app.util;

public class Constants {
    public static final String ENCODED_1;
    public static final String ENCODED_2;
    public static final String ENCODED_3;
    public static final String ENCODED_4;
    public static final String ENCODED_5;
    public static final String ENCODED_6;
    public static final String ENCODED_7;

    public static byte[] xorDecode(byte[] data, Integer key) {
        for (int i = data.length - 1; i > 0; i--) {
            data[i] ^= data[i - 1];
        }
        data[0] ^= key;
        return data;
    }
    static {
        ENCODED_1 = new String(xorDecode(new byte[]{}, 0));
        ENCODED_2 = new String(xorDecode(new byte[]{}, 38));
        ENCODED_3 = new String(xorDecode(new byte[]{}, 159));
        new String(xorDecode(new byte[]{}, 132));
        ENCODED_4 = new String(xorDecode(new byte[]{}, 112));
        new String(xorDecode(new byte[]{}, 112));
        ENCODED_5 = new String(xorDecode(new byte[]{}, 46));
        ENCODED_6 = new String(xorDecode(new byte[]{}, 143));
        ENCODED_7 = new String(xorDecode(new byte[]{}, 84));
        new String(xorDecode(new byte[]{}, 90));
    }
}
