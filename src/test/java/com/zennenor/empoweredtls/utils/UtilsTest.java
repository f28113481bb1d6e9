/*
 * Pins three static helpers to exact outputs: HashUtils.encrypt as Base64 of the UTF-8 bytes,
 * HashUtils.getSalt as upper-case hex SHA-256, and DateUtils.getDatabaseName as trimmed,
 * lower-cased parts joined by an underscore.
 */
package com.zennenor.empoweredtls.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void encryptIsBase64OfTheUtf8Text() {
        assertEquals("YWJj", HashUtils.encrypt("abc"));
        // é is two UTF-8 bytes, so Base64 gives three characters plus one pad.
        assertEquals("w6k=", HashUtils.encrypt("\u00e9"));
    }

    @Test
    public void saltIsTheUpperHexSha256OfTheUserId() throws Exception {
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", HashUtils.getSalt("abc"));
    }

    @Test
    public void databaseNameJoinsCustomerCodeAndSubOrganisation() {
        assertEquals("cust-1001_sample-hq", DateUtils.getDatabaseName(" CUST-1001", "SAMPLE-HQ "));
        // An empty or null sub-organisation drops the underscore, while a null customer code
        // throws.
        assertEquals("cust-1001", DateUtils.getDatabaseName("CUST-1001", ""));
        assertEquals("ent", DateUtils.getDatabaseName("ent", null));
        assertThrows(NullPointerException.class, () -> DateUtils.getDatabaseName(null, "SAMPLE-HQ"));
    }
}
