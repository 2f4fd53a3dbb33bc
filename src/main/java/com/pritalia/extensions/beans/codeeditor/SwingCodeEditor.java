package com.pritalia.extensions.beans.codeeditor;

import com.pritalia.j2db.documentation.PritaliaDocumented;
import com.pritalia.j2db.ui.IComponent;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Swing variant of the code editor. Currently not implemented.
 * 
 */
@PritaliaDocumented(category = "beans", publicName = "JS CodeEditor")
public class SwingCodeEditor extends JPanel implements IComponent, ICodeEditorScriptMethods
{
	private String style;
	private String configuration;

	/**
	 * Not implemented
	 */
	public SwingCodeEditor()
	{
		// Only a label is shown. Code text is never stored, so js_getCode always returns null and
		// js_setCode has no effect.
		setLayout(new BorderLayout());
		add(new JLabel("Code editor placeholder"), BorderLayout.CENTER);
	}

	public void setComponentEnabled(boolean b)
	{
		setEnabled(b);
	}

	public void setComponentVisible(boolean b)
	{
		setVisible(b);
	}

	public String getId()
	{
		// Returns null when no "Id" client property was put on this panel.
		return (String)getClientProperty("Id");
	}

	public void setCss(String css)
	{
		this.style = css;
	}

	public String getCss()
	{
		return style;
	}

	public String getConfiguration()
	{
		return configuration;
	}

	public void setConfiguration(String configuration)
	{
		this.configuration = configuration;
	}

	/**
	 * The javascript version of this bean is not implemented.
	 * 
	 * @return The code
	 */
	public String js_getCode()
	{
		return null;
	}

	/**
	 * The javascript version of this bean is not implemented.
	 * 
	 * @param code The text to set.
	 */
	public void js_setCode(String code)
	{
	}

	/**
	 * This uses the same field as getCss, so the scripting and bean views always agree.
	 */
	public String js_getCss()
	{
		return style;
	}

	public void js_setCss(String style)
	{
		this.style = style;
	}

	public String js_getConfiguration()
	{
		return configuration;
	}

	public void js_setConfiguration(String configuration)
	{
		this.configuration = configuration;
	}
}
