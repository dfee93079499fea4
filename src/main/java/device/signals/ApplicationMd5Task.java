/*
 * Hashes the app's own installed package file with MD5 and hands the lowercase hex result to its
 * ApplicationMd5Parameter through storeValue. The file path comes from the package's
 * applicationInfo.sourceDir, looked up through the owner's runSafely. When no file is found,
 * nothing is stored.
 */
package device.signals;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ApplicationMd5Task
extends BackgroundRunner.Task2 {
    public final ApplicationMd5Parameter owner;

    public ApplicationMd5Task(ApplicationMd5Parameter applicationMd5Parameter) {
        this.owner = applicationMd5Parameter;
    }

    @Override
    public final void run() {
        ApplicationMd5Parameter applicationMd5Parameter = this.owner;
        File file = (File) applicationMd5Parameter.runSafely(() -> {
            Context context = this.owner.context;
            try {
                return new File(context.getPackageManager().getPackageInfo(context.getPackageName(), 128).applicationInfo.sourceDir);
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                return null;
            }
        });
        if (file == null) {
            return;
        }
        String string2 = null;
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The file is read in 1024-byte chunks, and only the bytes read in each pass go into
            // the digest. read returns -1 at the end, which stops the loop.
            byte[] buffer = new byte[1024];
            while (true) {
                int n = fileInputStream.read(buffer);
                if (n <= 0) break;
                messageDigest.update(buffer, 0, n);
            }
            byte[] digest = messageDigest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns a signed byte into a value from 0 to 255, so -1 gives
                // "ff" rather than "ffffffff". Values under 16 get a leading zero, e.g. 10 gives
                // "a" and then "0a", which keeps the 16-byte digest at 32 characters.
                StringBuilder hex = new StringBuilder(Integer.toHexString(b & 255));
                while (hex.length() < 2) {
                    hex.insert(0, "0");
                }
                stringBuilder.append(hex);
            }
            string2 = stringBuilder.toString();
        }
        catch (IOException | NoSuchAlgorithmException exception) {
            // the hash stays null when the file cannot be read
        }
        // This also runs when hashing failed, so a null is stored in that case.
        applicationMd5Parameter.storeValue(string2);
    }
}
