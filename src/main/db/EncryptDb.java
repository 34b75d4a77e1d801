import java.nio.file.Files;
import java.nio.file.Paths;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Used by make-db.sh: encrypts args[0] into args[1] the way DecryptedFileWriter decrypts it.
public class EncryptDb {
    public static void main(String[] args) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("demoapps".getBytes(), "DES"));
        Files.write(Paths.get(args[1]), cipher.doFinal(Files.readAllBytes(Paths.get(args[0]))));
    }
}
