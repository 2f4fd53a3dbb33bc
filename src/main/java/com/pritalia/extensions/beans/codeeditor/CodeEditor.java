/*
 * Acts as the bean factory. It keeps the design-time location, size, CSS and configuration, and
 * each getBeanInstance call builds a new editor for the given application type and copies those
 * values onto it.
 */
package com.pritalia.extensions.beans.codeeditor;

import com.pritalia.j2db.IPritaliaBeanFactory;
import com.pritalia.j2db.plugins.IClientPluginAccess;
import com.pritalia.j2db.ui.IComponent;

import java.awt.Dimension;
import java.awt.Point;

public class CodeEditor implements IPritaliaBeanFactory, ICodeEditor
{
	private Point location;
	private Dimension size;
	private String style;
	private String configuration;

	public String getName()
	{
		return "CodeEditor";
	}

	public IComponent getBeanInstance(int applicationType, IClientPluginAccess access, Object[] cargs)
	{
		ICodeEditor editor;
		// application types 4 and 5 get the Wicket editor, all others the Swing one
		if (applicationType == 4 || applicationType == 5)
		{
			editor = getWicketCodeEditor(cargs, access);
		}
		else
		{
			editor = getSwingCodeEditor(cargs, access);

		}
		// Size and location are copied only when set, while configuration and CSS are passed even
		// when null; the Wicket editor treats null as "use the built-in defaults".
		if (size != null) editor.setSize(size);
		if (location != null) editor.setLocation(location);
		editor.setConfiguration(configuration);
		editor.setCss(style);
		return (IComponent)editor;
	}

	private ICodeEditor getSwingCodeEditor(Object[] cargs, IClientPluginAccess access)
	{
		return new SwingCodeEditor();
	}

	private ICodeEditor getWicketCodeEditor(Object[] cargs, IClientPluginAccess access)
	{
		// cargs[0] becomes the Wicket component id, so for these application types cargs must hold
		// a non-null first element.
		return new WicketCodeEditor(cargs[0].toString(), access);
	}

	public Point getLocation()
	{
		return location;
	}

	public void setLocation(Point location)
	{
		this.location = location;
	}

	public Dimension getSize()
	{
		return size;
	}

	public void setSize(Dimension size)
	{
		this.size = size;
	}

	public void setCss(String css)
	{
		this.style = css;
	}

	public String getCss()
	{
		return style;
	}

	public void setConfiguration(String configuration)
	{
		this.configuration = configuration;
	}

	public String getConfiguration()
	{
		return configuration;
	}
}
