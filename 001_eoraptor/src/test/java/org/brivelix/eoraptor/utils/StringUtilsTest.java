/*
 * Checks that SPACE(n) gives n blanks and that SPACE(0) equals StringUtils.EMPTY.
 */
package org.brivelix.eoraptor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void spaceRepeatsTheBlank() {
		assertEquals("   ", StringUtils.SPACE(3));
		assertEquals(StringUtils.EMPTY, StringUtils.SPACE(0));
	}
}
