/*
 * Property set shared by the factory and both editors, which lets the factory copy layout, CSS and
 * configuration onto whichever editor it builds.
 */
package com.pritalia.extensions.beans.codeeditor;

import java.awt.Dimension;
import java.awt.Point;

public interface ICodeEditor
{
	void setLocation(Point location);

	Point getLocation();

	void setSize(Dimension size);

	Dimension getSize();

	String getCss();

	void setCss(String css);

	String getConfiguration();

	void setConfiguration(String configuration);
}
