/*
 * Checks what the tests assert about the bean factory. For application types 4 and 5,
 * getBeanInstance returns a WicketCodeEditor whose id is the first constructor argument, and for
 * types 1 and 2 it returns a SwingCodeEditor. Any size, location, CSS and configuration set on the
 * factory reach the editor. The WicketTester field is built for each test, so Wicket components
 * can be made.
 */
package com.pritalia.extensions.beans.codeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLabel;

import org.apache.wicket.util.tester.WicketTester;
import org.junit.Test;

public class CodeEditorTest
{
	// a Wicket panel can only be made while an application is set up
	private final WicketTester tester = new WicketTester();

	/**
	 * Sets each of the four values that assertFactoryValues checks, so any value the factory fails
	 * to copy shows up as a mismatch.
	 */
	private static CodeEditor factory()
	{
		CodeEditor factory = new CodeEditor();
		factory.setSize(new Dimension(300, 200));
		factory.setLocation(new Point(10, 20));
		factory.setCss(".CodeMirror {}");
		factory.setConfiguration("{lineNumbers: false}");
		return factory;
	}

	private static void assertFactoryValues(ICodeEditor editor)
	{
		assertEquals(new Dimension(300, 200), editor.getSize());
		assertEquals(new Point(10, 20), editor.getLocation());
		assertEquals(".CodeMirror {}", editor.getCss());
		assertEquals("{lineNumbers: false}", editor.getConfiguration());
	}

	@Test
	public void webClientTypesGetTheWicketEditorWithTheFactoryValues()
	{
		CodeEditor factory = factory();
		assertEquals("CodeEditor", factory.getName());
		for (int type : new int[]{4, 5})
		{
			WicketCodeEditor editor = (WicketCodeEditor)factory.getBeanInstance(type, null, new Object[]{"editor" + type});
			assertEquals("editor" + type, editor.getId());
			assertFactoryValues(editor);
		}
	}

	@Test
	public void otherTypesGetTheSwingPlaceholderWithTheFactoryValues()
	{
		// The placeholder's own setters for CSS and configuration must still store the values for
		// the getters.
		SwingCodeEditor editor = (SwingCodeEditor)factory().getBeanInstance(2, null, new Object[]{"editor"});
		assertFactoryValues(editor);
		assertEquals("Code editor placeholder", ((JLabel)editor.getComponent(0)).getText());
		editor.js_setCss("b");
		editor.js_setConfiguration("{}");
		assertEquals("b", editor.getCss());
		assertEquals("{}", editor.getConfiguration());
	}

	@Test
	public void unsetSizeAndLocationAreNotCopied()
	{
		// With nothing set on the factory, the editor keeps a zero size and location; here type 1
		// is given an empty argument array.
		SwingCodeEditor editor = (SwingCodeEditor)new CodeEditor().getBeanInstance(1, null, new Object[0]);
		assertEquals(new Dimension(0, 0), editor.getSize());
		assertEquals(new Point(0, 0), editor.getLocation());
	}

	@Test
	public void hostDrivesBothEditors()
	{
		SwingCodeEditor swing = new SwingCodeEditor();
		swing.setComponentEnabled(false);
		swing.setComponentVisible(false);
		// The Swing editor's id comes back from the client property "Id", as the assertion below
		// shows.
		swing.putClientProperty("Id", "form.editor");
		assertFalse(swing.isEnabled());
		assertFalse(swing.isVisible());
		assertEquals("form.editor", swing.getId());

		WicketCodeEditor web = new WicketCodeEditor("editor", null);
		web.setComponentEnabled(false);
		web.setComponentVisible(false);
		assertFalse(web.isEnabled());
		assertFalse(web.isVisible());
	}
}
