/*
 * Stand-in for the Pritalia platform (a host program, not rebuilt here).
 */
package com.pritalia.j2db.documentation;

/**
 * Names a class in the host's scripting documentation.
 */
public @interface PritaliaDocumented
{
	String category();

	String publicName();
}
