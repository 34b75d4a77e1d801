/*
 * Decrypts a DES-encrypted stream into a file, using the bytes of the app name as the key. The
 * constructor stores the stream and the path in static fields and then calls decryptToFile, which
 * reads them, so both fields must be set before that call. The whole plaintext is buffered in
 * memory and then written in one go.
 */
package renlerel.status;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DecryptedFileWriter {

    static String outputPath;
    static InputStream input;

    public DecryptedFileWriter(InputStream inputStream, String decryptedFilePath) throws IOException {
        outputPath = decryptedFilePath;
        input = inputStream;
        decryptToFile();
    }

    static void decryptToFile() throws IOException {
        // Try-with-resources closes both the input stream and the output file, even when
        // decryption throws.
        try (InputStream in = input; FileOutputStream output = new FileOutputStream(outputPath)) {
            // getBytes without a charset uses the platform default charset to turn the app name
            // into key bytes.
            SecretKeySpec secretKey = new SecretKeySpec(App.getInstance().getAppName().getBytes(), "DES");
            // A bare "DES" transformation leaves the mode and padding to the provider's defaults.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            CipherInputStream cin = new CipherInputStream(in, cipher);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;

            while ((read = cin.read(buffer, 0, buffer.length)) != -1) bos.write(buffer, 0, read);

            bos.flush();

            byte[] bytes = bos.toByteArray();

            // The UTF-8 string is built only for the log line; the raw decrypted bytes are what
            // get written to the file.
            String data = new String(bytes, "UTF-8");

            Log.d("", "data=" + data.trim());

            output.write(bytes);

            cin.close();

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            // Failures while setting up the cipher are wrapped in IOException, so callers handle a
            // single exception type.
            throw new IOException(e);
        }
    }
}
