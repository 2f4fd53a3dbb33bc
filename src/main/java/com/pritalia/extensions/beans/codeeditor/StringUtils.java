package com.pritalia.extensions.beans.codeeditor;

/**
 * Text conversions between the textarea's model and the client-side editor.
 */
public class StringUtils
{
	/**
	 * Makes text safe inside a single-quoted javascript string in a script block.
	 * 
	 * @param s The text, null counts as empty
	 * @return The escaped text
	 */
	public static String escapeJS(String s)
	{
		if (s == null) return "";
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '\\' :
				case '\'' :
				case '"' :
					sb.append('\\').append(c);
					break;
				case '\n' :
					sb.append("\\n");
					break;
				case '\r' :
					sb.append("\\r");
					break;
				default :
					// control characters and line separators would end the string, '<' and '>'
					// could end the script block or the ajax response's CDATA section
					if (c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029')
					{
						sb.append(String.format("\\u%04x", (int)c));
					}
					else
					{
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	/**
	 * Undoes the markup escaping that Wicket applies to a component's model string: &amp;lt;
	 * &amp;gt; &amp;amp; &amp;quot; and numeric entities such as &amp;#039;.
	 * 
	 * @param s The escaped text
	 * @return The text as it was typed
	 */
	public static String unescape(String s)
	{
		if (s == null) return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			int end = c == '&' ? s.indexOf(';', i) : -1;
			String entity = end < 0 ? "" : s.substring(i + 1, end);
			if (entity.equals("lt")) c = '<';
			else if (entity.equals("gt")) c = '>';
			else if (entity.equals("amp")) c = '&';
			else if (entity.equals("quot")) c = '"';
			else if (entity.matches("#[0-9]{1,5}")) c = (char)Integer.parseInt(entity.substring(1));
			else end = i;
			sb.append(c);
			i = end;
		}
		return sb.toString();
	}
}
