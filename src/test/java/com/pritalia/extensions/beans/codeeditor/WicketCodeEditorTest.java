/*
 * Renders the web editor through the CodeEditor factory with WicketTester, then checks the page
 * head, the textarea and the script that binds CodeMirror to it. It also checks the round trips of
 * code and settings. Each test first calls render, which builds a page around the type 5 instance
 * and keeps it in the editor field that textArea and the assertions use. Code set during an ajax
 * request reaches the client through the response script, while code set outside one appears only
 * at the next page render.
 */
package com.pritalia.extensions.beans.codeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.wicket.ajax.AjaxEventBehavior;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.markup.html.form.TextArea;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.util.tester.ITestPanelSource;
import org.apache.wicket.util.tester.WicketTester;
import org.junit.Test;

public class WicketCodeEditorTest
{
	private final WicketTester tester = new WicketTester();
	private WicketCodeEditor editor;

	// renders the editor as the host makes it, on a page of its own
	private String render()
	{
		tester.startPanel(new ITestPanelSource()
		{
			public Panel getTestPanel(String panelId)
			{
				CodeEditor factory = new CodeEditor();
				factory.setSize(new Dimension(300, 200));
				// Only a size is set, so the page must carry the default CSS and configuration;
				// the width renders as '100%' and the height as 200, taken from the size.
				return editor = (WicketCodeEditor)factory.getBeanInstance(5, null, new Object[]{panelId});
			}
		});
		return tester.getServletResponse().getDocument();
	}

	private TextArea<?> textArea()
	{
		return (TextArea<?>)editor.get("textarea");
	}

	@Test
	public void rendersEveryResourceAndTheDefaultsIntoTheHead()
	{
		String page = render();
		Set<String> files = new HashSet<String>();
		// Collects each distinct resource path under the editor's resource folder and checks that
		// the file exists beside WicketCodeEditor on the classpath; the set counts a file that is
		// linked twice only once.
		Matcher m = Pattern.compile("WicketCodeEditor/(resources/[\\w.-]+)").matcher(page);
		while (m.find())
		{
			files.add(m.group(1));
			assertNotNull(m.group(1), WicketCodeEditor.class.getResource(m.group(1)));
		}
		assertEquals(13, files.size());
		String id = textArea().getMarkupId();
		assertTrue(page.contains("<textarea") && page.contains("id=\"" + id + "\""));
		assertTrue(page.contains(".CodeMirror {border: 1px solid silver;}"));
		assertTrue(page.contains("{lineNumbers: true,matchBrackets: true,indentWithTabs: true,"));
		assertTrue(page.contains("setSize('100%',200)"));
		// The client editor is registered under the textarea's markup id, which is the key the
		// ajax responses in the tests below address.
		assertTrue(page.contains("window.codeeditors['" + id + "']=editor"));
	}

	@Test
	public void cssAndConfigurationSetByScriptReplaceTheDefaultsAtTheNextRender()
	{
		render();
		editor.js_setCss(".CodeMirror {height: auto;}");
		editor.js_setConfiguration("{readOnly: true}");
		// Re-rendering the same page instance shows that the script setters take effect at render
		// and replace the defaults entirely, as the final assertion confirms.
		tester.startPage(tester.getLastRenderedPage());
		String page = tester.getServletResponse().getDocument();
		assertTrue(page.contains("<style type='text/css'>.CodeMirror {height: auto;}</style>"));
		assertTrue(page.contains("CodeMirror.fromTextArea(document.getElementById('" + textArea().getMarkupId() + "'), {readOnly: true});"));
		assertFalse(page.contains("silver") || page.contains("lineNumbers"));
	}

	@Test
	public void editsSentOnChangeReachTheModelAsTyped()
	{
		render();
		// Holds markup-special characters and a literal entity, so the assertion catches double or
		// missing unescaping between the submitted value and js_getCode.
		String typed = "if (a < b && c > d)\n\ts = \"x\" + '&lt;';";
		tester.setupRequestAndResponse(true);
		tester.getServletRequest().setParameter(textArea().getInputName(), typed);
		tester.executeAjaxEvent(textArea(), "onchange");
		assertEquals(typed, editor.js_getCode());
	}

	@Test
	public void setCodeInAnAjaxRequestUpdatesTheClientEditor()
	{
		render();
		textArea().add(new AjaxEventBehavior("onclick")
		{
			@Override
			protected void onEvent(AjaxRequestTarget target)
			{
				editor.js_setCode("a('1');\nb");
			}
		});
		tester.executeAjaxEvent(textArea(), "onclick");
		String id = textArea().getMarkupId();
		// Wicket 1.4 encodes every ] in an evaluate block as ]^
		String response = tester.getServletResponse().getDocument().replace("]^", "]");
		// The single quotes and the newline arrive escaped for a single-quoted javascript string.
		assertTrue(response.contains("window.codeeditors['" + id + "'].setValue('a(\\'1\\');\\nb');"));
		assertTrue(response.contains("window.codeeditors['" + id + "'].refresh()"));
		assertEquals("a('1');\nb", editor.js_getCode());
	}

	@Test
	public void setCodeOutsideAnAjaxRequestShowsAtTheNextRender()
	{
		render();
		tester.setupRequestAndResponse();
		tester.createRequestCycle();
		editor.js_setCode("x < y");
		tester.startPage(tester.getLastRenderedPage());
		// Outside ajax the code lands in the textarea markup-escaped, so < shows as &lt;.
		assertTrue(tester.getServletResponse().getDocument().contains("x &lt; y</textarea>"));
	}
}
