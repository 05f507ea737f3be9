/*
 * Pins the hash format to lowercase hex of SHA-1, with every byte as two digits: 0 gives "00" and
 * 10 gives "0a". A password hash therefore always has 40 characters.
 */
package de.elveria.util;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Logins and registrations send the password as this hash; the servers compare it as text.
 */
public class HasherTest {

	@Test
	public void passwordHashIsLowerCaseHexSha1KeepingLeadingZeros() {
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Hasher.getSHA1("abc".getBytes(StandardCharsets.UTF_8)));
		assertEquals("000aff", Hasher.byteArrayToHexString(new byte[]{0, 10, (byte) 0xff}));
	}
}
