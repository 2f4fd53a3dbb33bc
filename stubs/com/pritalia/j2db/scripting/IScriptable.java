/*
 * Stand-in for the Pritalia platform (a host program, not rebuilt here).
 */
package com.pritalia.j2db.scripting;

/**
 * Marks a class whose js_* methods scripts may call.
 */
public interface IScriptable
{
}
