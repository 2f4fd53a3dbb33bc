/*
 * Stand-in for the Pritalia platform (a host program, not rebuilt here): only what the bean uses.
 */
package com.pritalia.j2db.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.border.Border;

/**
 * A component the host places on a form and drives.
 */
public interface IComponent
{
	void setComponentEnabled(boolean enabled);

	void setComponentVisible(boolean visible);

	String getId();

	void setLocation(Point location);

	Point getLocation();

	void setSize(Dimension size);

	Dimension getSize();

	void setForeground(Color fg);

	Color getForeground();

	void setBackground(Color bg);

	Color getBackground();

	void setFont(Font font);

	Font getFont();

	void setBorder(Border border);

	Border getBorder();

	void setName(String name);

	String getName();

	void setOpaque(boolean isOpaque);

	boolean isOpaque();

	void setCursor(Cursor cursor);

	void setToolTipText(String toolTip);

	String getToolTipText();
}
