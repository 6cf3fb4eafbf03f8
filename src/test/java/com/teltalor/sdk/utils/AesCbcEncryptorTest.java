/*
 * Checks that the AesCbcEncryptor singleton decrypts its own output back to the input and throws
 * on text it did not produce.
 */
package com.teltalor.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCbcEncryptorTest {
    private final AesCbcEncryptor encryptor = AesCbcEncryptor.getInstance();

    @Test
    public void decryptGivesBackWhatEncryptGot() {
        // Accented, CJK and emoji characters make the round trip cover non-ASCII text.
        String text = "score=42; naïve 玩家 🎮";
        String cipherText = encryptor.encrypt(text);
        assertNotEquals(text, cipherText);
        assertEquals(text, encryptor.decrypt(cipherText));
    }

    @Test
    public void decryptRefusesTextThatIsNotItsCipherText() {
        // Any exception passes; one input uses only Base64 characters, the other does not.
        assertThrows(Exception.class, () -> encryptor.decrypt("bm90IGEgY2lwaGVyIHRleHQh"));
        assertThrows(Exception.class, () -> encryptor.decrypt("not base64 at all"));
    }
}
