/*
 * Applies an RC4 keystream to a byte array in place, using a key string built into the code. Each
 * call builds a new cipher state from that key, so every call starts the keystream from the
 * beginning. Because the operation is an XOR, transforming a result a second time gives back the
 * original bytes.
 */
package app.util;

public class Rc4Cipher {

    /**
     * RC4 cipher state: substitution box and the two stream indices.
     */
    public static class CipherState {
        public int index;
        public int[] state;
        public int position;

        public CipherState() {
            index = 0;
            position = 0;
            state = new int[256];
        }
    }

    /**
     * RC4 XOR transformation. The data is transformed in place and returned,
     * or null if the key schedule could not be set up.
     */
    public static byte[] transform(byte[] data) {
        CipherState cipher;
        CipherState initial = new CipherState();
        // The substitution box starts as the identity permutation 0 to 255, before the key is
        // mixed in.
        for (int k = 0; k < 256; k++) {
            initial.state[k] = k;
        }
        initial.index = 0;
        initial.position = 0;
        int i = 0;
        int keyIndex = 0;
        int j = 0;
        // Key scheduling
        while (true) {
            if (i >= 256) {
                cipher = initial;
                break;
            }
            try {
                // Each of the 256 steps adds the current key character and the box entry to j,
                // modulo 256. The two entries are then swapped.
                j = (("QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK".charAt(keyIndex) + initial.state[i] + j) % 256);
                int swap = initial.state[i];
                initial.state[i] = initial.state[j];
                initial.state[j] = swap;
                keyIndex++;
                keyIndex %= 256;
                i++;
            } catch (Exception e) {
                cipher = null;
                break;
            }
        }
        // Keystream generation, XORed into the data
        if (cipher != null) {
            int x = cipher.index;
            int y = cipher.position;
            // For each byte, x moves forward by one and y adds state[x]. After the swap, the byte
            // at state[(state[x]+state[y]) % 256] is XORed into the data. The first byte uses x =
            // 1.
            for (int pos = 0; pos < data.length; pos++) {
                x = (x + 1) % 256;
                y = (cipher.state[x] + y) % 256;
                int swap = cipher.state[x];
                cipher.state[x] = cipher.state[y];
                cipher.state[y] = swap;
                int k = (cipher.state[x] + cipher.state[y]) % 256;
                data[pos] = (byte) (data[pos] ^ ((byte) cipher.state[k]));
            }
            cipher.index = x;
            cipher.position = y;
            return data;
        }
        return null;
    }
}
