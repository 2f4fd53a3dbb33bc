/*
 * Script accessors, with the js_ prefix, for the editor's code, CSS and configuration, combined
 * with the plain ICodeEditor properties.
 */
package com.pritalia.extensions.beans.codeeditor;

import com.pritalia.j2db.scripting.IScriptable;

/**
 * Js methods for codeeditor.
 * 
 */
public interface ICodeEditorScriptMethods extends IScriptable, ICodeEditor
{
	String js_getCode();

	void js_setCode(String text);

	String js_getCss();

	void js_setCss(String css);

	String js_getConfiguration();

	void js_setConfiguration(String configuration);
}
