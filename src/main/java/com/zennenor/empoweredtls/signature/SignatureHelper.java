package com.zennenor.empoweredtls.signature;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class SignatureHelper extends ContextWrapper {
    public static final String TAG = SignatureHelper.class.getSimpleName();

    public SignatureHelper(Context base) {
        super(base);
    }

    /**
     * Compute the hash of a specific package and its signature.
     *
     * @param packageName         Name of the package.
     * @param signatureCharString The signature as a char sequence.
     * @return The computed hash.
     */
    private static String computeHash(String packageName, String signatureCharString) {
        // Add one single space between the package and the signature
        String appInfo = packageName + " " + signatureCharString;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));

            // Truncate the hash to 12 bytes, then base64 encode the result.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, 12);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);

            // Truncate to 16 characters, and return.
            String truncatedHash = base64Hash.substring(0, 16);
            String.format("pkg: %s -- hash: %s", packageName, truncatedHash);
            return truncatedHash;

        } catch (NoSuchAlgorithmException ignored) {

        }
        return null;
    }

    /**
     * Get all valid application-specific hashes for an application. There will be one hash for
     * each signature present.
     *
     * @return A list of all the application-specific hashes for this app.
     */
    public ArrayList<String> getSignatureHashes() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();

            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                String hash = computeHash(packageName, signature.toCharsString());
                if (hash != null) {
                    appCodes.add(String.format("%s", hash));
                }
            }
            return appCodes;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return appCodes;
    }

}
