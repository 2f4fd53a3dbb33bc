/*
 * Stand-in for the Pritalia platform (a host program, not rebuilt here): the bean calls nothing
 * of it, it only hands it on.
 */
package com.pritalia.j2db.plugins;

public interface IClientPluginAccess
{
}
