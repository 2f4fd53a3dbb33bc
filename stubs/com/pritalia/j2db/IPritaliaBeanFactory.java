/*
 * Stand-in for the Pritalia platform (a host program, not rebuilt here): only what the bean uses.
 */
package com.pritalia.j2db;

import com.pritalia.j2db.plugins.IClientPluginAccess;
import com.pritalia.j2db.ui.IComponent;

/**
 * What the host calls on a bean factory it found in a jar.
 */
public interface IPritaliaBeanFactory
{
	String getName();

	IComponent getBeanInstance(int applicationType, IClientPluginAccess access, Object[] cargs);
}
