package com.pritalia.extensions.beans.codeeditor;

import static org.junit.Assert.assertEquals;

import org.apache.wicket.util.string.Strings;
import org.junit.Test;

public class StringUtilsTest
{
	@Test
	public void unescapeUndoesWicketsModelStringEscaping()
	{
		String typed = "if (a < b && c > d) s = \"x\" + 'y';\n\tbell\u0007 &lt; &#039; &amp";
		assertEquals(typed, StringUtils.unescape(Strings.escapeMarkup(typed, false, false).toString()));
		assertEquals("", StringUtils.unescape(""));
	}

	@Test
	public void escapeJSKeepsTextInsideASingleQuotedScriptString()
	{
		assertEquals("a\\\\b\\'c\\\"d\\n\\r\\u0009\\u003c/script\\u003e\\u2028", StringUtils.escapeJS("a\\b'c\"d\n\r\t</script>\u2028"));
		assertEquals("", StringUtils.escapeJS(null));
	}
}
